/*
 * Shows one conference call's members as a grid and, for a past meeting, its call history, and
 * lets the user rename it, add or remove members, and call again. The static type field picks the
 * source in intiData: "newmeeting" splits the static memberliststr into numbers, while
 * "historymember" asks the platform logic for details, and the answer comes back through
 * handleStateMessage. Additions in onActivityResult and removals in showDeleteDialog keep
 * memberlist, which holds display names, in step with two comma-separated number strings,
 * addnewmemberlist and addmemberlist, and set addnewmember to "1". The again-meeting click copies
 * the matching id, numbers and title into MeetingCallActivity's static fields before starting it.
 */
package com.lanrerix.client.ui.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.MeetingDetailGridAdapter;
import com.lanrerix.client.ui.adapter.MeetingDetailListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDetailsItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDetailsModel;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingEditItem;
import com.lanrerix.platform.utils.Base64_change;
import com.lanrerix.platform.utils.ContactUtil;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.util.ArrayList;
import java.util.Arrays;

public class MeetingDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout ll_meeting_callrecord;// 通话记录区域
	private LinearLayout ll_meeting_againmeeting;// 再次开会
	private EditText tv_meetingname;// 会议名称
	private ScrollGridView gv_meeting_member;// 成员列表
	private ListView lv_meeting_callrecord;// 通话历史列表

	/**
	 * Display names in grid order; index i is expected to match the i-th number in the number
	 * strings, and member deletion relies on that alignment.
	 */
	private ArrayList<String> memberlist = new ArrayList<String>();
	private ArrayList<MeetingDetailsModel> detaillist = new ArrayList<MeetingDetailsModel>();

	private MeetingDetailGridAdapter gridadapter;
	private MeetingDetailListAdapter listadapter;

	private ImageView iv_edit;
	/**
	 * True while the title is read-only; the edit icon flips it, and the flip back to true is what
	 * sends the new title.
	 */
	private boolean flag = true;
	private INewPlatFormLogic mNewPlatFormLogic;
	/**
	 * Static, like memberliststr and type below, and read in intiData and onClick, so a caller has
	 * to set them before this activity starts.
	 */
	public static String meetingid;// 会议id
	private String callee;// 成员号码
	private String title;// 会议主题
	public static String memberliststr = "";  
	public static String type = "";
	/**
	 * Numbers for calling again after members change: this one is built from memberliststr for a
	 * new meeting, and addmemberlist is built from callee for a history meeting.
	 */
	public String addnewmemberlist;
	public String addmemberlist;
	/**
	 * Becomes "1" after the first add or remove; after that, edits build on the two strings above
	 * instead of starting again from memberliststr or callee.
	 */
	public String addnewmember = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingdetailactivity);
		initViews();
		intiData();
	}

	private void initViews() {
		View left = this.findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView center = (TextView) this.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("会议详情");

		ll_meeting_callrecord = (LinearLayout) this
				.findViewById(R.id.ll_meeting_callrecord);
		gv_meeting_member = (ScrollGridView) this
				.findViewById(R.id.gv_meeting_member);
		lv_meeting_callrecord = (ListView) this
				.findViewById(R.id.lv_meeting_callrecord);
		tv_meetingname = (EditText) this.findViewById(R.id.tv_meetingname);

		gridadapter = new MeetingDetailGridAdapter(this, memberlist);
		gv_meeting_member.setAdapter(gridadapter);

		listadapter = new MeetingDetailListAdapter(this, detaillist);
		lv_meeting_callrecord.setAdapter(listadapter);

		findViewById(R.id.ll_meeting_againmeeting).setOnClickListener(this);
		iv_edit = (ImageView) findViewById(R.id.iv_edit);
		iv_edit.setOnClickListener(this);
		// The title starts read-only with the keyboard hidden.
		fFocusable();
		
		// 最后一项为添加成员
		gv_meeting_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The last grid cell is treated as the add-member tile. Tapping it hands the
				// current names and their count to MeetingContactActivity and waits for result
				// code 1 in onActivityResult.
				if(position == gv_meeting_member.getChildCount() - 1){
					MeetingContactActivity.type= "add";
					MeetingContactActivity.sizenum = memberlist.size();
					PassValueUtil.putValue("contact_list",memberlist);
					startActivityForResult(new Intent(MeetingDetailActivity.this, MeetingContactActivity.class),1);
				}
			}
		});
		
		gv_meeting_member.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view,
							final int position, long id) {
						// A long press on the add tile is ignored. For a member, deletion is
						// offered only when the grid has more than three children, meaning at
						// least three members plus the tile. Returning false leaves the long press
						// unconsumed.
						if(position !=  gv_meeting_member.getChildCount() - 1){
							if(gv_meeting_member.getChildCount() >3){
								showDeleteDialog(position);
							}else{
								showToast("会议通话的成员不低于3人");
							}
						}
						return false;
					}
				});
	}

	private void intiData() {
		if (type.equals("newmeeting")) {// 新建会议
			// Each comma-separated number becomes one contact name; for example "111,222" gives
			// two grid entries. The adapter is rebuilt over the same list.
			String[] str = memberliststr.split(",");
			for (int i = 0; i < str.length; i++) {
				memberlist.add(ContactUtil.getContactName(MeetingDetailActivity.this, str[i]));
			}
			gridadapter = new MeetingDetailGridAdapter(this, memberlist);
			gv_meeting_member.setAdapter(gridadapter);
			ll_meeting_callrecord.setVisibility(View.GONE);
		} else if (type.equals("historymember")) {// 历史纪录
			// The result arrives later as REQUEST_MEETINGDETAILS_SUCCESS in handleStateMessage.
			mNewPlatFormLogic.requestMeetingDetails(meetingid);
			ll_meeting_callrecord.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case HomeMessage.REQUEST_MEETINGDETAILS_SUCCESS:// 会议详情
			MeetingDetailsItem details = (MeetingDetailsItem) message.obj;
			// Only code 1 refreshes the screen. Both lists are cleared first, so a repeated
			// response replaces the rows instead of appending to them; callee keeps the raw
			// numbers for calling again and as the base of addmemberlist.
			if (details.code == 1) {
				memberlist.clear();
				detaillist.clear();
				tv_meetingname.setText(details.title);
				callee = details.callee;
				title = details.title;
				if (details.callee != null) {
					String[] str = details.callee.split(",");
					for (int i = 0; i < str.length; i++) {
						memberlist.add(ContactUtil.getContactName(MeetingDetailActivity.this,str[i]));
					}
					gridadapter.notifyDataSetChanged();
				}
				if (details.detaillist != null) {
					detaillist.addAll(details.detaillist);
					listadapter.notifyDataSetChanged();
					for (int i = 0; i < detaillist.size(); i++) {
						Log.i("tag", "tag1"+ detaillist.get(i).create_time);
					}
				}
			}
			break;

		case HomeMessage.REQUEST_MEETINGEDIT_SUCCESS:// 编辑会议主题
			MeetingEditItem edit = (MeetingEditItem) message.obj;
			showToast(edit.msg);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		case R.id.iv_edit:
			// The first tap makes the title editable and shows the keyboard. The second tap sends
			// the text as Base64 of its platform-default-charset bytes and stores it in title, so
			// calling again uses the new name.
			if (flag) {
				flag = false;
				iv_edit.setImageResource(R.drawable.meeting_detail_wc);
				tFocusable();
			} else {
				flag = true;
				iv_edit.setImageResource(R.drawable.meeting_detail_bj);
				mNewPlatFormLogic.requestMeetingEdit(meetingid,Base64_change.encode(tv_meetingname.getText().toString().getBytes()));
				title = tv_meetingname.getText().toString();
				fFocusable();
			}

			break;

		case R.id.ll_meeting_againmeeting:
			// Once members have been added or removed, the call starts as a new meeting with no id
			// or title, using the combined number string kept up to date. Otherwise a history
			// meeting reuses its own id, numbers and title.
			if (type.equals("newmeeting")) {
				if (addnewmember.equals("1")) {
					MeetingCallActivity.meetingid = "";
					MeetingCallActivity.phonelist = addnewmemberlist;
					MeetingCallActivity.title = "";
				} else {
					MeetingCallActivity.meetingid = "";
					MeetingCallActivity.phonelist = memberliststr;
					MeetingCallActivity.title = "";
				}
			} else {
				if (addnewmember.equals("1")) {
					MeetingCallActivity.meetingid = "";
					MeetingCallActivity.phonelist = addmemberlist;
					MeetingCallActivity.title = "";
				}else{
					MeetingCallActivity.meetingid = meetingid;
					MeetingCallActivity.phonelist = callee;
					MeetingCallActivity.title = title;
				}
			}
			startActivity(new Intent(MeetingDetailActivity.this,MeetingCallActivity.class));
			break;
		}
	}

	// 会议主题可编辑
	private void tFocusable() {
		tv_meetingname.setFocusable(true);
		tv_meetingname.setFocusableInTouchMode(true);
		tv_meetingname.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(tv_meetingname, InputMethodManager.SHOW_IMPLICIT);
	}

	private void fFocusable() {
		tv_meetingname.setFocusable(false);
		tv_meetingname.setFocusableInTouchMode(false);
		hideIM(tv_meetingname);
	}

	/**
	 * Hides the keyboard only when the view is attached to a window (the token is non-null); any
	 * exception is only logged.
	 */
	private void hideIM(View edt) {
		try {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}

		} catch (Exception e) {
			Log.i("tag", "键盘异常");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode; only 1 is handled, and an empty "list"
		// extra changes nothing.
		switch (resultCode) {
		case 1:
			if (data.getStringExtra("list").length() == 0) {
				break;
			}
			// Worked example: with memberliststr "111,222", callee "444,555" and a first result of
			// "333", addnewmemberlist becomes "111,222,333" and addmemberlist becomes
			// "444,555,333". Later additions append to these strings.
			addnewmemberlist = ("1".equals(addnewmember) ? addnewmemberlist : memberliststr) + "," + data.getStringExtra("list").toString();
			addmemberlist = ("1".equals(addnewmember) ? addmemberlist : callee) + "," + data.getStringExtra("list").toString();
			String[] list = data.getStringExtra("list").split(",");
			for (int i = 0; i < list.length; i++) {
				memberlist.add(ContactUtil.getContactName(MeetingDetailActivity.this,list[i]));
			}
			gridadapter = new MeetingDetailGridAdapter(this,memberlist);
			gv_meeting_member.setAdapter(gridadapter);
			addnewmember = "1";
			break;
		}
		return;
	}

	// 确认删除成员弹窗
		private void showDeleteDialog(final int postion) {
			ConfirmDialog yuedialog = new ConfirmDialog(
					MeetingDetailActivity.this, new ConfirmDialog.DialogCallBack() {
						@Override
						public void submit() {
							// postion is the index taken at the long press. The displayed
							// names and the number strings used for the call both change here.
							memberlist.remove(postion);
							gridadapter.notifyDataSetChanged();
							// Removing the same index from both number strings keeps them aligned
							// with memberlist; for example, index 1 turns "111,222,333" into
							// "111,333".
							addnewmemberlist = removeAt("1".equals(addnewmember) ? addnewmemberlist : memberliststr, postion);
							addmemberlist = removeAt("1".equals(addnewmember) ? addmemberlist : callee, postion);
							addnewmember = "1";
						}
						
						@Override
						public void cancel() {
							
						}
					});
			yuedialog.setSureTip("确定");
			yuedialog.setTip("确认删除该会议成员吗？");
			yuedialog.show();
		}

		/**
		 * Splits the string on commas, drops the entry at index when it is in range, and joins the
		 * rest again. A null string stays null, and an out-of-range index returns the entries
		 * unchanged, although split drops any trailing empty ones.
		 */
		private static String removeAt(String s, int index) {
			if (s == null) {
				return null;
			}
			ArrayList<String> parts = new ArrayList<String>(Arrays.asList(s.split(",")));
			if (index >= 0 && index < parts.size()) {
				parts.remove(index);
			}
			return TextUtils.join(",", parts);
		}

}
