/*
 * Lists the activities the user has joined, one RaceDetail per row, showing the image, title,
 * period number, count, status text and, once an end time exists, a nickname. The "mine" label
 * passes the row's code to the ShowNumber callback. A tap on the row opens the activity's shop_url
 * in a web view with the stored token appended.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.common.Util;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.race.data.RaceDetail;

import java.util.ArrayList;

/**
 * 我参与的活动列表
 */
public class MyRaceListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Public and shared with the caller; getCount tolerates null but getView and getItem do not.
	 */
	public ArrayList<RaceDetail> list;
	
	private ShowNumber shownumber;
	/**
	 * Implemented by the host to display a row's code when its "mine" label is tapped.
	 */
	public interface ShowNumber{
		public void showNo(String num);
	}
	
	public MyRaceListAdapter(Context context, ArrayList<RaceDetail> list,ShowNumber shownumber) {
		super();
		this.context = context;
		this.list = list;
		this.shownumber=shownumber;
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Declared final so both click listeners capture this row's model rather than whatever the
		// recycled view held.
		final RaceDetail model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.race_list, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.tv_race_title);
			holder.statics =  (TextView) convertView.findViewById(R.id.tv_race_static);
			holder.issue = (TextView) convertView.findViewById(R.id.tv_race_issue);
			holder.issue_num = (TextView) convertView.findViewById(R.id.tv_race_issue_num);
			holder.ll_nickname = (LinearLayout) convertView.findViewById(R.id.ll_nickname);
			holder.tv_race_nickname = (TextView) convertView.findViewById(R.id.tv_race_nickname);
			holder.tv_race_mine = (TextView)convertView.findViewById(R.id.tv_race_mine);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ImageLoaderManager.getIntance().display(context,model.thumb, holder.iv,R.drawable.call_ad,R.drawable.call_ad);
		holder.title.setText(model.title);
		holder.issue.setText("期号："+model.period_number);
		holder.issue_num.setText(model.allcount);
		// Status "1", "2" and "3" map to in progress, awaiting reveal and revealed.
		if(model.status.equals("1")){
			holder.statics.setText("进行中");
		}else if(model.status.equals("2")){
			holder.statics.setText("待揭晓");
		}else if(model.status.equals("3")){
			holder.statics.setText("已揭晓");
		}
		//有结束时间时显示昵称
		if(model.endtime==null||model.endtime.equals("")){
			holder.ll_nickname.setVisibility(View.GONE);
			
		}else{
			// The nickname text is only set in this branch; the empty-end-time branch hides the
			// whole container instead of clearing it.
			holder.tv_race_nickname.setText(model.nickname);
			holder.ll_nickname.setVisibility(View.VISIBLE);
		}
		holder.tv_race_mine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shownumber.showNo(model.code);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The token is joined with "&", so shop_url must already contain a query string.
				// For example, "…?id=5" becomes "…?id=5&token=" followed by the stored token.
				Util.openByWebView(context,model.shop_url + "&token="+ PlatformConfig.getString("token"), "");
			}
		});
		return convertView;

	}

	private class ViewHolder {
		public ImageView iv;
		public TextView title;
		public TextView statics;
		public TextView issue;
		public TextView issue_num;
		public LinearLayout ll_nickname;
		public TextView tv_race_nickname;
		public TextView tv_race_mine;

	}
}
