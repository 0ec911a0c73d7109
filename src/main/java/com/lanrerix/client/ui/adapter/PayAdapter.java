/*
 * Shows a fixed two-row picker for payment method, with a radio mark on the selected row. A row
 * tap records the choice in the adapter and redraws the list. It also writes the choice to
 * SubmitOrdersActivity.paytypeid as index plus one and saves the index under the "pay" key. On
 * construction that key is read back, so the last choice is preselected.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.config.PlatformConfig;

/**
 * 支付适配器
 *
 */
public class PayAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * paystr, paystrss and pic are parallel arrays: index 0 is Alipay and index 1 is WeChat in all
	 * three, and getCount uses paystr's length of 2.
	 */
	private String[] paystr={"支付宝","微信"};
	private String[] paystrss={"支持有支付宝，网银的用户使用","支持有微信账号的用户使用"};
	private int[] pic={R.drawable.zfb,R.drawable.wx};
	/**
	 * Index of the selected row; -1 selects nothing. The constructor replaces it with the saved
	 * "pay" value.
	 */
	private int postion=-1;
	public PayAdapter(Context context){
		this.context=context;
		inflater=LayoutInflater.from(context);
		postion=PlatformConfig.getInt("pay");
	}
	/**
	 * Only stores the index; callers must call notifyDataSetChanged for the radio marks to update.
	 */
	public void getSelect(int postion){
		this.postion=postion;
	}
	@Override
	public int getCount() {
		return paystr.length;
	}

	@Override
	public Object getItem(int position) {
		return paystr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if(convertView==null){
			vh=new ViewHolder();
			convertView=inflater.inflate(R.layout.paylist, null);
			vh.iv_pic=(ImageView) convertView.findViewById(R.id.iv_goodspic);
			vh.iv_payname=(TextView) convertView.findViewById(R.id.tv_paytype);
			vh.iv_wenzi=(TextView) convertView.findViewById(R.id.tv_str);
			vh.rb_check=(RadioButton) convertView.findViewById(R.id.rb_check);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder) convertView.getTag();
		}
		vh.iv_pic.setBackgroundResource(pic[position]);
		vh.iv_payname.setText(paystr[position]);
		vh.iv_wenzi.setText(paystrss[position]);
		// The radio button is made non-clickable so taps fall through to the row listener, which
		// alone changes the selection.
		vh.rb_check.setClickable(false);
		if(postion==position){
			// Binding the selected row also sets paytypeid, so a preselected method reaches the
			// order screen without a tap. Index 0 gives 1 for Alipay and index 1 gives 2 for
			// WeChat.
			SubmitOrdersActivity.paytypeid=position+1;
			vh.rb_check.setChecked(true);	
		}else{
			vh.rb_check.setChecked(false);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores the selection, sets paytypeid, redraws all rows so only this radio stays
				// checked, then saves the index for the next time the adapter is built.
				getSelect(position);
				SubmitOrdersActivity.paytypeid=position+1;
				notifyDataSetChanged();
				Log.i("tag", ""+SubmitOrdersActivity.paytypeid);
				PlatformConfig.setValue("pay", position);
			}
		});
		return convertView;
	}
	class ViewHolder{
		 ImageView iv_pic;
		 TextView iv_payname;
		 TextView iv_wenzi;
		 RadioButton rb_check;
	}
}
