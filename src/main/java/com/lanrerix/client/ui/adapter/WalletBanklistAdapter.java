/*
 * Binds saved bank accounts to recycled rows built from R.layout.wallet_bank_grid, and gives each
 * row a delete icon. Tapping the icon opens a ConfirmDialog. Only its submit path calls the
 * BANKDEL callback passed to the constructor, and that callback does the actual deletion.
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
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.platform.request.wealth.data.BankInfo;

import java.util.ArrayList;

public class WalletBanklistAdapter extends BaseAdapter
{

	private Context context;
	private int currentposition = -1;// 当前选中的条目
	private ArrayList<BankInfo> array;
	private BANKDEL bankdel;

	public void isCheck(int position)
	{
		this.currentposition = position;
	}

	public WalletBanklistAdapter(Context context, ArrayList<BankInfo> array, BANKDEL bankdel)
	{
		super();
		this.context = context;
		this.array = array;
		this.bankdel = bankdel;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so no rows are drawn.
		return array == null ? 0 : array.size();
	}

	public Object getItem(int position)
	{
		return array == null ? null : array.get(position);
	}

	public long getItemId(int position)
	{
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 首先取得数据
		final BankInfo model = array.get(position);
		// The holder keeps the child views on the row's tag, so a recycled row skips the
		// findViewById lookups.
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wallet_bank_grid, null);
			holder.tv_bank_style = (TextView) convertView.findViewById(R.id.tv_bank_style);
			holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			holder.tv_bank_zhihang = (TextView) convertView.findViewById(R.id.tv_bank_zhihang);
			holder.tv_bank_realname = (TextView) convertView.findViewById(R.id.tv_bank_realname);
			holder.tv_bank_num = (TextView) convertView.findViewById(R.id.tv_bank_num);
			holder.ll_bank = (LinearLayout) convertView.findViewById(R.id.ll_bank);
			
			holder.iv_del=(ImageView) convertView.findViewById(R.id.iv_del);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		if(model.type_id.equals("1")){
			// type_id "1" gives the personal label and "2" the business label. Any other value
			// sets nothing, so a recycled row keeps its earlier label.
			holder.tv_bank_style.setText("个人");
		}
		else if(model.type_id.equals("2")){
			holder.tv_bank_style.setText("企业");
		}
		holder.tv_bank_name.setText(model.bankname);
		holder.tv_bank_zhihang.setText(model.bank_name);
		holder.tv_bank_realname.setText(model.bank_user);
		holder.tv_bank_num.setText(model.bank_num);
		// The listener is replaced on every bind, so it captures this row's model and not the one
		// a recycled view showed before.
		holder.iv_del.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				String account_name;
				// bank_type "0" names the account by a fixed prefix plus bank_num. Any other type
				// joins bankname and bank_name with a dash. bank_type must be non-null.
				if(model.bank_type.equals("0")){
					account_name="支付宝-"+model.bank_num;
				}
				else{
					account_name=model.bankname+"-"+model.bank_name;
				}
			ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogCallBack()
			{
				@Override
				public void submit()
				{
					// Runs only when the dialog is confirmed; cancel does nothing.
					bankdel.deletebzbBank(model);
				}

				@Override
				public void cancel()
				{
					
				}
			});
			dialog.setTip("确认删除 "+account_name+" ？");
			dialog.setSureTip("删除");
			dialog.setCancelTip("取消");
			dialog.show();
				
			}
		});
	
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_bank_style;
		public TextView tv_bank_name;
		public TextView tv_bank_num;
		public TextView tv_bank_zhihang;
		public TextView tv_bank_realname;
		public LinearLayout ll_bank;
		public ImageView iv_del;
	}
	/**
	 * Receives the exact BankInfo instance held in the adapter's list, so the host can remove that
	 * element before refreshing.
	 */
	public interface BANKDEL{
		void deletebzbBank(BankInfo model); 
	}
}
