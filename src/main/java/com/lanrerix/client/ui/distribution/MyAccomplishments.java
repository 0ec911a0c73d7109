/*
 * Lists the members recommended by the member whose id is in the static field id, with a title
 * showing the level number in num. Callers set both statics before starting the screen. onCreate
 * copies id into memberid and requests that member's list, and each reply puts a new
 * AccomplishmentsAdapter on the ListView. When a child screen started with request code 1 returns,
 * num is decremented and the same member's list is requested again.
 */
package com.lanrerix.client.ui.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.AccomplishmentsAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * 我的业绩：id会员推荐的会员；点一行的下级进入该会员的下一级（AccomplishmentsAdapter设置id、num）
 */
public class MyAccomplishments extends BaseActivity implements View.OnClickListener {

	/** 要查看的会员，启动前设置 */
	public static String id;
	/** 当前看到第几级会员，进入下级时加一，返回时减一 */
	public static int num;
	/**
	 * Private copy of the static id, taken at creation. A child screen that overwrites id
	 * therefore does not change which member this screen reloads.
	 */
	private String memberid;
	private INewPlatFormLogic mNewPlatFormLogic;
	private ListView lv_accomplishments;
	private TextView tv_nomember, center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccomplishmentsactivity);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		// num is read once, here; e.g. num 2 gives the title for level 2.
		center.setText("第" + num + "级会员");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_nomember = (TextView) findViewById(R.id.tv_nomember);
		lv_accomplishments = (ListView) findViewById(R.id.lv_accomplishments);
		memberid = id;
		mNewPlatFormLogic.requestAccomplishments(memberid, "1");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	/**
	 * 从下级返回：级数减一，重新取本级会员（下级的结果也送到了本界面）
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			num = num - 1;
			// Reloads with memberid rather than the static id, because the child may have set id
			// to its own member.
			mNewPlatFormLogic.requestAccomplishments(memberid, "1");
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case HomeMessage.REQUEST_ACCOM_SUCCESS:// 会员列表
			AccomplishmentsItem item = (AccomplishmentsItem) message.obj;
			if (item.code == 1) {
				// A new adapter is set on every reply. The empty-state check below counts a null
				// list as zero members.
				lv_accomplishments.setAdapter(new AccomplishmentsAdapter(this, item.list));
				tv_nomember.setVisibility(item.list != null && item.list.size() > 0 ? View.GONE : View.VISIBLE);
			} else {
				showToast(item.msg);
			}
			break;
		case HomeMessage.REQUEST_ACCOM_ERROR:
			showToast("获取会员失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}
}
