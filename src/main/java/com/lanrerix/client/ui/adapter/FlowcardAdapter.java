/*
 * Binds a list of CardDetail records to rows of the flowcardlist layout, showing card number,
 * remark, flow amount, expiry, a status label, a carrier logo and an identity-check icon. The
 * row's buttons open the recharge, remark-edit or identity screens. Each does this by storing the
 * row's CardDetail in a static model field of the target activity and then starting that activity.
 * Activation is handed back to the owning screen through the WakeUp callback given to the
 * constructor, sometimes after a confirmation dialog. Status, carrier and flag fields are all
 * compared as strings with equals, so they must be non-null when a row is bound.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.ui.flowcard.FlowcardCharge;
import com.lanrerix.client.ui.flowcard.FlowcardIdentify;
import com.lanrerix.client.ui.flowcard.FlowcardModifyActivity;
import com.lanrerix.platform.request.flowcard.data.CardDetail;

import java.util.ArrayList;

/**
 * 我的流量卡适配器
 */
public class FlowcardAdapter extends BaseAdapter {
	private Context context;
	/**
	 * A null list gives a count of zero and a null item, but getView reads it directly; ListView
	 * only asks getView for positions below getCount.
	 */
	private ArrayList<CardDetail> gradinfoList;
	private String gradincode;
	/**
	 * Receives activation requests from the row's wake-up button, either straight away or from the
	 * confirm dialog's submit.
	 */
	private WakeUp wakeup;

	public FlowcardAdapter(Context context, ArrayList<CardDetail> list,WakeUp wakeup) {
		this.context = context;
		this.gradinfoList = list;
		this.wakeup = wakeup;
	}

	@Override
	public int getCount() {
		return gradinfoList == null ? 0 : gradinfoList.size();
	}

	public void myGradincode(String gradincode) {
		this.gradincode = gradincode;
	}

	@Override
	public Object getItem(int position) {
		return gradinfoList == null ? null : gradinfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Declared final so the click listeners created below capture this row's record.
		final CardDetail model = gradinfoList.get(position);
		// Row views are inflated and looked up once, then kept in a ViewHolder tag so a recycled
		// convertView skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.flowcardlist, null);
			holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.iv_goods_pic = (ImageView) convertView
					.findViewById(R.id.iv_goods_pic);
			holder.tv_flowcard_no = (TextView) convertView
					.findViewById(R.id.tv_flowcard_no);
			holder.tv_flowcard_mark = (TextView) convertView
					.findViewById(R.id.tv_flowcard_mark);
			holder.tv_flowcard_num = (TextView) convertView
					.findViewById(R.id.tv_flowcard_num);
			holder.btn_charge = (TextView) convertView
					.findViewById(R.id.btn_charge);
			holder.tv_valid_time = (TextView) convertView
					.findViewById(R.id.tv_valid_time);
			holder.iv_remark_modify = (ImageView) convertView
					.findViewById(R.id.iv_remark_modify);
			holder.tv_taocan_go = (TextView) convertView
					.findViewById(R.id.tv_taocan_go);
			holder.tv_statics = (TextView) convertView
					.findViewById(R.id.tv_statics);
			holder.tv_taocan = (TextView) convertView
					.findViewById(R.id.tv_taocan);
			holder.tv_taocan_desc = (TextView) convertView
					.findViewById(R.id.tv_taocan_desc);
			holder.tv_wakeup = (TextView) convertView
					.findViewById(R.id.tv_wakeup);
			holder.iv_identify = (ImageView) convertView
					.findViewById(R.id.iv_identify);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// An is_check_idcard of "1" shows the identified icon; any other value shows the
		// unidentified one.
		if(model.is_check_idcard.equals("1")){
			holder.iv_identify.setImageResource(R.drawable.flowcard_identify);
		}else {
			holder.iv_identify.setImageResource(R.drawable.flowcard_unidentify);
		}
		// Operator codes "1", "2" and "3" each pick a logo, and states "1" to "4" each pick a
		// label; any other code sets nothing, so a recycled row keeps what its earlier record
		// showed.
		if (model.operators.equals("1")) {
			holder.iv_vip.setImageResource(R.drawable.flow_chinamobile);
		} else if (model.operators.equals("2")) {
			holder.iv_vip.setImageResource(R.drawable.flow_chinaunion);
		} else if (model.operators.equals("3")) {
			holder.iv_vip.setImageResource(R.drawable.flow_chinatele);
		}
		if (model.state.equals("1")) {
			holder.tv_statics.setText("可测试");
		}else if(model.state.equals("2")){
			holder.tv_statics.setText("未激活");
		}else if(model.state.equals("3")){
			holder.tv_statics.setText("已激活");
		}else if(model.state.equals("4")){
			holder.tv_statics.setText("已停用");
		}
		
		holder.tv_flowcard_no.setText(model.card_number);
		holder.tv_flowcard_mark.setText(model.remark);
		// Appends the unit to the raw value, e.g. flow_num 500 becomes "500M".
		holder.tv_flowcard_num.setText(new StringBuilder().append("" + model.flow_num).append("M").toString());
		holder.tv_valid_time.setText(model.expire_time);
		// Listeners are set on every bind, not only at inflation, so a recycled row acts on its
		// current record rather than the one it was first built for.
		holder.btn_charge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When forbit_identity is "1", recharge needs is_check_idcard "1", or else a toast
				// asks for real-name verification. With any other forbit_identity value, recharge
				// opens directly.
				if(model.forbit_identity.equals("1")){
					if(model.is_check_idcard.equals("1")){
						FlowcardCharge.model = model;
						context.startActivity(new Intent(context,
								FlowcardCharge.class));
					}else {
						Toast.makeText(context, "请先实名认证", Toast.LENGTH_SHORT).show();
					}
				}else {
					FlowcardCharge.model = model;
					context.startActivity(new Intent(context,
							FlowcardCharge.class));
				}
			}
		});
		holder.iv_remark_modify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FlowcardModifyActivity.model = model;
				context.startActivity(new Intent(context,
						FlowcardModifyActivity.class));

			}
		});
		holder.iv_identify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				FlowcardIdentify.model = model;
				context.startActivity(new Intent(context, FlowcardIdentify.class));
			}
		});
		holder.tv_wakeup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same gate as recharge: with forbit_identity "1" an unverified card only gets the
				// toast. A verified card in state "2" with positive pre_flow_num asks for
				// confirmation first, one in state "4" is activated at once, and any other state
				// does nothing.
				if(model.forbit_identity.equals("1")){
					if(model.is_check_idcard.equals("1")){
						// Example: state "2" with pre_flow_num "12.5" gives 12.5 > 0, so a dialog
						// shows model.tips with an 激活 button. A value of "0" or null skips the
						// dialog, and a non-numeric value makes Float.valueOf throw
						// NumberFormatException.
						if(model.state.equals("2") && model.pre_flow_num!=null && Float.valueOf(model.pre_flow_num)>0){ //已经在返流量的，弹框提示
							ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogCallBack() {

								@Override
								public void submit() {
									wakeup.wakeup(model);
								}

								// Cancel does nothing, so only submit triggers activation.
								@Override
								public void cancel() {
									
								}
							});
							dialog.setSureTip("激活");
							dialog.setTip(model.tips);
							dialog.show();
							
						}else if(model.state.equals("4")){
							wakeup.wakeup(model);
						}
					}else {
						Toast.makeText(context, "请先实名认证", Toast.LENGTH_SHORT).show();
					}
				}else {
					// Without the identity gate, every case except state "2" with positive
					// pre_flow_num calls wakeup immediately, whatever the state.
					if(model.state.equals("2") && model.pre_flow_num!=null && Float.valueOf(model.pre_flow_num)>0){ //已经在返流量的，弹框提示
						ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogCallBack() {

							@Override
							public void submit() {
								wakeup.wakeup(model);
							}

							@Override
							public void cancel() {
								
							}
						});
						dialog.setSureTip("激活");
						dialog.setTip(model.tips);
						dialog.show();
						
					}else{
						wakeup.wakeup(model);
					}
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_vip;
		public ImageView iv_goods_pic;
		public TextView tv_flowcard_no;
		public TextView tv_flowcard_mark;
		public TextView tv_flowcard_num;
		public TextView btn_charge;
		public TextView tv_valid_time;
		public ImageView iv_remark_modify;
		public TextView tv_taocan_go;
		public TextView tv_statics;
		public TextView tv_taocan;
		public TextView tv_taocan_desc;
		public TextView tv_wakeup;
		public ImageView iv_identify;
	};
	
	/**
	 * Implemented by the hosting screen; wakeup receives the card whose activation was requested.
	 */
	public interface WakeUp{
		void wakeup(CardDetail model);
	}
}
