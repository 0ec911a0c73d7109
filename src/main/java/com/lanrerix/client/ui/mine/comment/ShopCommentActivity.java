/*
 * Collects a shop review for the order held in the static comment field: three star ratings,
 * review text and an anonymity flag. These are sent through mNewPlatFormLogic.requestShopComment.
 * On a reply with code 1, the share fields of the reply are copied into CommentFinishActivity's
 * static fields, that screen is started, and this one closes. On any other code only the server
 * message is shown, and the user can submit again.
 */
package com.lanrerix.client.ui.mine.comment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

/**
 * 评价店铺：总体、服务、环境打分和评价内容，提交后进入CommentFinishActivity分享
 */
public class ShopCommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 要评价的订单（name店名，id店铺id，order_id订单号），启动前由调用方设置
	 */
	public static MyCommentInfo comment;

	/**
	 * Assigned in initLogics; used only for the submit request.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private RatingBar rb_total, rb_serve, rb_environment;
	private EditText et_comment;
	private CheckBox cb_hidename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_shopcomment);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("评价");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView tv_shop_comment = (TextView) findViewById(R.id.tv_shop_comment);
		// comment can be null when the screen opens without an order. The shop name then keeps its
		// layout text, and submit is refused later.
		if (comment != null) {
			tv_shop_comment.setText(comment.name);
		}
		rb_total = (RatingBar) findViewById(R.id.rb_total);
		rb_serve = (RatingBar) findViewById(R.id.rb_serve);
		rb_environment = (RatingBar) findViewById(R.id.rb_environment);
		et_comment = (EditText) findViewById(R.id.et_comment);
		cb_hidename = (CheckBox) findViewById(R.id.cb_hidename);
		findViewById(R.id.btn_comment_submit).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// 评价提交结果，成功后带着分享内容进入完成页
		case BMBMessage.REQUEST_SUBMITCOMMENT_SUCCESS:
			PublicResult result = (PublicResult) msg.obj;
			// The share fields are written before startActivity because CommentFinishActivity
			// receives them through static fields, not Intent extras.
			if (result.code == 1) {
				showToast(result.msg);
				CommentFinishActivity.share_url = result.share_url;
				CommentFinishActivity.share_title = result.share_title;
				CommentFinishActivity.share_desc = result.share_desc;
				CommentFinishActivity.share_thumb = result.share_thumb;
				startActivity(new Intent(this, CommentFinishActivity.class));
				// Finishing after starting the next screen removes this form from the back stack.
				finish();
			} else {
				showToast(result.msg);
			}
			break;
		case BMBMessage.REQUEST_SUBMITCOMMENT_ERROR:
			showToast("评价提交失败，请稍候重试");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_comment_submit:
			String text = et_comment.getText().toString().trim();
			// Validation order is: an order is present, the overall rating is at least 1, and the
			// text is not empty. The first failure is shown and nothing is sent.
			if (comment == null) {
				showToast("没有要评价的订单");
			} else if (rb_total.getRating() < 1) {
				showToast("请给店铺打分");
			} else if (StringUtil.isNullOrEmpty(text)) {
				showToast("请输入评价内容");
			} else {
				// Arguments in order: three scores, the trimmed text, the shop id, the order id,
				// then "1" for an anonymous review or "0" otherwise, followed by three empty
				// strings.
				mNewPlatFormLogic.requestShopComment(score(rb_total), score(rb_serve),
						score(rb_environment), text, comment.id, comment.order_id,
						cb_hidename.isChecked() ? "1" : "0", "", "", "");
			}
			break;
		}
	}

	/**
	 * The cast drops any fraction. For example, 3.5 stars becomes "3" and 0 becomes "0".
	 */
	private String score(RatingBar bar) {
		return String.valueOf((int) bar.getRating());
	}
}
