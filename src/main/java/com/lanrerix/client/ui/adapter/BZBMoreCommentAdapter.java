/*
 * Reuses BZBMyCommentAdapter's row binding and overrides only its two hooks, `layout` and `name`.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 商铺的更多评价列表：评价人头像、昵称、星级、时间、内容和最多三张图片（同 BZBMyCommentAdapter，优先显示昵称）
 */
public class BZBMoreCommentAdapter extends BZBMyCommentAdapter {

	public BZBMoreCommentAdapter(Context context, ArrayList<MyCommentInfo> list) {
		super(context, list);
	}

	@Override
	protected int layout() {
		// This layout must contain every view id the parent's `getView` looks up.
		return R.layout.bzb_morecomment_grid;
	}

	/** 优先显示昵称 */
	@Override
	protected String name(MyCommentInfo model) {
		// The preference is the reverse of the parent's. For example, nickname "" with name "A"
		// shows "A".
		return StringUtil.isEmpty(model.nickname) ? model.name : model.nickname;
	}
}
