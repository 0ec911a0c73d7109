/*
 * Lists the user's past conference calls and offers to start a new one or delete a record. Each
 * onStart asks the platform logic for the records; the answer reaches handleStateMessage, and
 * initDate then copies it into recordlist and switches between the list and the empty-state panel.
 * A long press reported by the adapter through onlong opens a confirm dialog. Confirming stores
 * the id in deletingId and sends the delete request, and a successful reply removes that row
 * locally.
 */
package com.lanrerix.client.ui.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.MeetingGroupAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDeleteItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingRecordItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingRecordModel;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.util.ArrayList;

public class MeetingFragment extends BaseFragment implements View.OnClickListener,MeetingGroupAdapter.OnClickLongLineneter {

	private LinearLayout ll_launchcall, ll_nogroup;// 发起通话,无群组的显隐
	private TextView tv_getfreecall, tv_meetinglaunch;
	private ScrollListView grouplist;
	private ArrayList<MeetingRecordModel> recordlist = new ArrayList<MeetingRecordModel>();// 列表数据
	private MeetingGroupAdapter adapter;
	/**
	 * Help page address taken from the latest records response; it is null until a response
	 * arrives.
	 */
	private String meeting_help_url;
	private RelativeLayout rl_getfreecall;// 攻略

	private INewPlatFormLogic mNewPlatFormLogic;
	private int positions;// 选中的条目
	/**
	 * Set when the user confirms and read by the delete-success handler to find the row; a later
	 * confirm overwrites it.
	 */
	private String deletingId;// 待删除的会议id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_meeting, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		TextView center = (TextView) view.findViewById(R.id.center);
		center.setText(R.string.meeting);
		center.setVisibility(View.VISIBLE);

		grouplist = (ScrollListView) view.findViewById(R.id.meetinggroup_list); 
		adapter = new MeetingGroupAdapter(getActivity(), recordlist,this);
		grouplist.setAdapter(adapter);

		ll_launchcall = (LinearLayout) view.findViewById(R.id.ll_launchcall);
		ll_launchcall.setOnClickListener(this);

		view.findViewById(R.id.rl_getfreecall).setOnClickListener(this);
		view.findViewById(R.id.tv_meetinglaunch).setOnClickListener(this);

		ll_nogroup = (LinearLayout) view.findViewById(R.id.ll_nogroup);
		ll_nogroup.setOnClickListener(this);

		tv_getfreecall = (TextView) view.findViewById(R.id.tv_getfreecall);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the fragment reloads the list; mNewPlatFormLogic
		// is assigned in initLogics.
		mNewPlatFormLogic.requestMeetingRecord();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_getfreecall:
			// 攻略
			Util.openByWebView(getActivity(), meeting_help_url, "攻略");
			break;

		case R.id.ll_launchcall:// 发起通话

			// All three entry points do the same thing: they set MeetingContactActivity's static
			// type to "newmeeting" before starting it.
			MeetingContactActivity.type = "newmeeting";
			startActivity(new Intent(getActivity(), MeetingContactActivity.class));// 新建通话
			break;

		case R.id.ll_nogroup:// 无列表发起通话
			MeetingContactActivity.type = "newmeeting";
			startActivity(new Intent(getActivity(), MeetingContactActivity.class));// 新建通话
			break;

			
		case R.id.tv_meetinglaunch:// 无列表发起通话
			MeetingContactActivity.type = "newmeeting";
			startActivity(new Intent(getActivity(), MeetingContactActivity.class));// 新建通话
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case HomeMessage.REQUEST_MEETINGRECORD_SUCCESS:// 会议记录
			MeetingRecordItem record = (MeetingRecordItem) message.obj;
			// Only code 1 updates the help text, the URL and the list; a null recordlist keeps the
			// rows already shown.
			if (record.code == 1) {
				tv_getfreecall.setText(record.meeting_help);
				meeting_help_url = record.meeting_help_url;
				if (record.recordlist != null) {
					initDate(record.recordlist);
				}
			}
			break;

		case HomeMessage.REQUEST_MEETINGDELETE_SUCCESS:// 删除
			MeetingDeleteItem delete = (MeetingDeleteItem) message.obj;
			if (delete.code == 1) {
				// The row whose id was confirmed for deletion is dropped locally
				// rather than by reloading the records.
				for (int i = 0; i < recordlist.size(); i++) {
					// TextUtils.equals treats two nulls as equal and does not throw; only the
					// first matching row is removed.
					if (TextUtils.equals(recordlist.get(i).id, deletingId)) {
						recordlist.remove(i);
						break;
					}
				}
				if (recordlist.isEmpty()) {
					ll_nogroup.setVisibility(View.VISIBLE);
					grouplist.setVisibility(View.GONE);
					ll_launchcall.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			}
			// The server message is shown whatever the code is.
			showToast(delete.msg);
			break;
		}
	}

	private void initDate(ArrayList<MeetingRecordModel> recordlists) {
		// The list is cleared and refilled, so the adapter keeps the same list object; an empty
		// response shows the no-group panel and hides the list and the launch row.
		recordlist.clear();
		recordlist.addAll(recordlists);
		if (recordlist != null && recordlist.size() > 0) {
			ll_nogroup.setVisibility(View.GONE);
			grouplist.setVisibility(View.VISIBLE);
			ll_launchcall.setVisibility(View.VISIBLE);
		} else {
			ll_nogroup.setVisibility(View.VISIBLE);
			grouplist.setVisibility(View.GONE);
			ll_launchcall.setVisibility(View.GONE);
		}

		adapter.notifyDataSetChanged();

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	// 确认删除弹窗
	private void showDeleteDialog( final String meetingid) {
		ConfirmDialog yuedialog = new ConfirmDialog(getActivity(),
				new ConfirmDialog.DialogCallBack() {

					@Override
					public void submit() {
						// Remembered here so the later success message can find which row to drop.
						deletingId = meetingid;
						mNewPlatFormLogic.requestMeetingDelete(meetingid);
					}

					@Override
					public void cancel() {
					}
				});
		yuedialog.setSureTip("确定");
		yuedialog.setTip("确认删除该会议记录吗？");
		yuedialog.show();
	}

	@Override
	public void onlong(int position) {
		// Saved as the selected row.
		positions = position;
		// The position reported by the adapter indexes recordlist, and that row's id is what the
		// dialog will delete.
		showDeleteDialog(recordlist.get(position).id);
	}

}
