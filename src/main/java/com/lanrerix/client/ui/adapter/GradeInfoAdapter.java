/*
 * Pages through member grade privileges, one page per Gradinfo showing the grade text and the
 * privilege text. Each page view is inflated in instantiateItem, added to the container and
 * returned as the page key. So isViewFromObject compares by identity and destroyItem removes the
 * same view. Pages keep no link to their list entry after binding, so a change to the list only
 * shows once the pages are rebuilt.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.distribution.data.Gradinfo;

import java.util.ArrayList;

/**
 * 会员中心的等级特权翻页：每页一个等级的名称和特权说明
 */
public class GradeInfoAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<Gradinfo> list;

	public GradeInfoAdapter(Context context, ArrayList<Gradinfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Gradinfo model = list.get(position);
		View view = View.inflate(context, R.layout.gradeinfo_grid, null);
		TextView tv_grade_name = (TextView) view.findViewById(R.id.tv_grade_name);
		TextView tv_grade_right = (TextView) view.findViewById(R.id.tv_grade_right);
		// 等级名称在grade_desc，特权说明在vip_desc
		tv_grade_name.setText(model.grade_desc);
		tv_grade_right.setText(model.vip_desc);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// 列表原地刷新后重建所有页面
		return POSITION_NONE;
	}
}
