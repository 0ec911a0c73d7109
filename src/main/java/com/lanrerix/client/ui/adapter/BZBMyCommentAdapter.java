/*
 * Binds a list of MyCommentInfo to rows showing an image, name, star rating, time, text and up to
 * three photos. `getView` inflates `layout()` only for new views and caches the widgets in a
 * ViewHolder. Every field is rebound each time because rows are recycled. Subclasses change only
 * the layout and the name choice through the protected hooks.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 评价列表（我的评价、商铺页的默认评价）：图片、名称、星级、时间、内容和最多三张评价图片
 */
public class BZBMyCommentAdapter extends BaseAdapter {
	private Context context;
	/** 评价列表，翻页时调用方整体替换或追加 */
	public ArrayList<MyCommentInfo> list;

	public BZBMyCommentAdapter(Context context, ArrayList<MyCommentInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so `getView` is not reached for it.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCommentInfo model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout comes from a hook, so a subclass layout must provide all the ids found
			// below.
			convertView = View.inflate(context, layout(), null);
			holder.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
			holder.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
			holder.rb_start_comment = (RatingBar) convertView.findViewById(R.id.rb_start_comment);
			holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.ll_pic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
			holder.iv_pic1 = (ImageView) convertView.findViewById(R.id.iv_pic1);
			holder.iv_pic2 = (ImageView) convertView.findViewById(R.id.iv_pic2);
			holder.iv_pic3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 商铺或评价人图片
		holder.iv_user_pic.setImageResource(R.drawable.shangcheng);
		// The placeholder is set just above, before this check, so a recycled row never keeps the
		// previous item's image when `shop_img` is empty.
		if (!StringUtil.isEmpty(model.shop_img)) {
			ImageLoaderManager.getIntance().display(context, model.shop_img,
					holder.iv_user_pic, R.drawable.shangcheng, R.drawable.shangcheng);
		}
		holder.tv_comment_name.setText(name(model));
		float stars = 0;
		try {
			// For example, "4.5" gives 4.5 stars. A null or non-numeric value throws and leaves 0.
			stars = Float.valueOf(model.stars);
		} catch (Exception e) {
			// 星级不是数字时按0星显示
		}
		holder.rb_start_comment.setRating(stars);
		holder.tv_comment_time.setText(model.create_time);
		holder.tv_comment_content.setText(model.comment);
		// 评价图片：有几张显示几张，一张都没有时整行隐藏
		boolean p1 = showPic(holder.iv_pic1, model.pic1_url);
		boolean p2 = showPic(holder.iv_pic2, model.pic2_url);
		boolean p3 = showPic(holder.iv_pic3, model.pic3_url);
		// For example, with only pic2 set, pic1 and pic3 are hidden and the row stays visible.
		// With none set, the whole row is hidden.
		holder.ll_pic.setVisibility(p1 || p2 || p3 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Subclasses override this to use another row layout.
	 */
	protected int layout() {
		return R.layout.bzb_mycomment_grid;
	}

	/** 优先显示名称，没有名称时显示昵称 */
	protected String name(MyCommentInfo model) {
		return StringUtil.isEmpty(model.name) ? model.nickname : model.name;
	}

	/**
	 * Visibility is set in both branches because the ImageView may come from a recycled row. The
	 * return value tells the caller whether this slot is shown.
	 */
	private boolean showPic(ImageView iv, String url) {
		if (StringUtil.isEmpty(url)) {
			iv.setVisibility(View.GONE);
			return false;
		}
		iv.setVisibility(View.VISIBLE);
		ImageLoaderManager.getIntance().display(context, url, iv,
				R.drawable.registershop_defalt_pic, R.drawable.registershop_defalt_pic);
		return true;
	}

	/**
	 * Caches the row widgets so `findViewById` runs only when a view is first inflated.
	 */
	private class ViewHolder {
		public ImageView iv_user_pic;// 商铺或评价人图片
		public TextView tv_comment_name;// 名称
		public RatingBar rb_start_comment;// 星级
		public TextView tv_comment_time;// 评价时间
		public TextView tv_comment_content;// 评价内容
		public LinearLayout ll_pic;
		public ImageView iv_pic1;
		public ImageView iv_pic2;
		public ImageView iv_pic3;
	}
}
