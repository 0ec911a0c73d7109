/*
 * Shows the user's referrer, share link and QR code, and the counts of members they recommended.
 * onCreate starts two independent requests whose replies may arrive in either order, and each
 * reply fills only its own views. Tapping the member area sets MyAccomplishments' static id to the
 * stored user id and num to 1 before starting that screen, so its list begins at the first level.
 */
package com.lanrerix.client.ui.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;
import com.lanrerix.platform.request.member.data.RecommendItem;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * 我的推荐：我的推荐人、推荐二维码和链接，我推荐的会员人数；点会员进入业绩列表
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

	private INewPlatFormLogic mNewPlatFormLogic;
	private IUserLogic mUserLogic;
	private TextView tv_tjren, tv_shareurl, tv_totalcount, tv_vipcount1, tv_vipcount2, tv_vipcount3;
	private ImageView iv_qrcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommendactivity);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("我的推荐");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_tjren = (TextView) findViewById(R.id.tv_tjren);
		tv_shareurl = (TextView) findViewById(R.id.tv_shareurl);
		iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
		tv_totalcount = (TextView) findViewById(R.id.tv_totalcount);
		tv_vipcount1 = (TextView) findViewById(R.id.tv_vipcount1);
		tv_vipcount2 = (TextView) findViewById(R.id.tv_vipcount2);
		tv_vipcount3 = (TextView) findViewById(R.id.tv_vipcount3);
		findViewById(R.id.rl_members).setOnClickListener(this);

		mNewPlatFormLogic.requestRecommend();
		// Runs alongside the first request; nothing here depends on which reply arrives first.
		mUserLogic.memberstatistics();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case HomeMessage.REQUEST_RECOMMEND_SUCCESS:// 推荐信息
			RecommendItem item = (RecommendItem) message.obj;
			if (item.code == 1) {
				tv_tjren.setText(item.tjren);
				tv_shareurl.setText(item.shareurl);
				// The QR code is loaded from the address in the reply, not generated locally.
				ImageLoaderManager.getIntance().display(this, item.qrcode, iv_qrcode);
			} else {
				showToast(item.msg);
			}
			break;
		case HomeMessage.REQUEST_RECOMMEND_ERROR:
			showToast("获取推荐信息失败，请稍后重试");
			break;
		case 268435558:// 会员人数
			MenberStatisticsResult result = (MenberStatisticsResult) message.obj;
			if (result.code == 1) {
				// Only the first entry of membernumList is shown. On a successful reply, an empty
				// or null list leaves the count views unchanged.
				if (result.membernumList != null && result.membernumList.size() > 0) {
					MemberNum num = result.membernumList.get(0);
					tv_totalcount.setText(num.totalcount);
					tv_vipcount1.setText(num.vipcount1);
					tv_vipcount2.setText(num.vipcount2);
					tv_vipcount3.setText(num.vipcount3);
				}
			} else {
				showToast(result.msg);
			}
			break;
		case 268435559:
			showToast("获取会员人数失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_members:// 我推荐的会员（第一级）
			// Both statics must be set before startActivity, because MyAccomplishments reads them
			// in its onCreate; num 1 gives the first-level title.
			MyAccomplishments.id = PlatformConfig.getString("userid");
			MyAccomplishments.num = 1;
			startActivity(new Intent(this, MyAccomplishments.class));
			break;
		default:
			break;
		}
	}
}
