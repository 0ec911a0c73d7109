/*
 * Displays the real-name verification details of the card in the static model, which callers must
 * set before starting the screen: card number, name, ID number, check state, a tip and both ID
 * photos. The tip shows check_remark, or check_tips when the remark is empty. The screen only
 * reads model, makes no requests, and its back button closes it.
 */
package com.lanrerix.client.ui.flowcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.flowcard.data.CardDetail;
import com.lanrerix.platform.utils.StringUtil;

/**
 * 流量卡实名认证信息：姓名、身份证号、证件照片和审核状态；卡由FlowcardAdapter放进model
 */
public class FlowcardIdentify extends BaseActivity implements View.OnClickListener {

	public static CardDetail model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flowcard_identify);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("实名认证");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		((TextView) findViewById(R.id.tv_card_number)).setText(model.card_number);
		((TextView) findViewById(R.id.tv_realname)).setText(model.realname);
		((TextView) findViewById(R.id.tv_idnumber)).setText(model.idnumber);
		// is_check_idcard为"1"表示已通过实名认证
		((TextView) findViewById(R.id.tv_check_state)).setText("1".equals(model.is_check_idcard) ? "已实名认证" : "未实名认证");
		((TextView) findViewById(R.id.tv_check_tips)).setText(StringUtil.isEmpty(model.check_remark) ? model.check_tips : model.check_remark);
		// The front and back ID photos are loaded from the addresses in model into their two image
		// views.
		ImageLoaderManager.getIntance().display(this, model.idcard_face, (ImageView) findViewById(R.id.iv_idcard_face));
		ImageLoaderManager.getIntance().display(this, model.idcard_back, (ImageView) findViewById(R.id.iv_idcard_back));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}
}
