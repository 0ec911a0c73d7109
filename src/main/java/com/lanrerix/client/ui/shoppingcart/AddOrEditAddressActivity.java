/*
 * One form serves for both adding and editing a delivery address. The mode and the old values
 * arrive through static fields. type "edit" fills the form from them, and any other value clears
 * id so the save request carries an empty id. Save shows a progress dialog and sends all trimmed
 * fields plus id. The reply closes the dialog, shows its message, and on code 1 closes the screen.
 */
package com.lanrerix.client.ui.shoppingcart;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.address.data.EditorAddAddressItem;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

/**
 * 新增或编辑收货地址。编辑时 AddressAdapter 写入下面的静态字段和 type = "edit"。
 */
public class AddOrEditAddressActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so the values outlive the screen. type has to be set before every start, or an
	 * earlier "edit" would still apply.
	 */
	public static String id, name, phone, provinces, city, area, address, type;

	private IMarketLogic marketLogic;
	private EditText et_name, et_phone, et_province, et_city, et_area, et_address;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addordeleteaddress);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_province = (EditText) findViewById(R.id.et_province);
		et_city = (EditText) findViewById(R.id.et_city);
		et_area = (EditText) findViewById(R.id.et_area);
		et_address = (EditText) findViewById(R.id.et_address);
		findViewById(R.id.tv_save).setOnClickListener(this);
		// Any type other than "edit", including null, is handled as adding.
		if ("edit".equals(type)) {
			center.setText("编辑收货地址");
			et_name.setText(name);
			et_phone.setText(phone);
			et_province.setText(provinces);
			et_city.setText(city);
			et_area.setText(area);
			et_address.setText(address);
		} else {
			center.setText("新增收货地址");
			// The empty id is what the save request carries in add mode. The other static fields
			// are ignored in this mode.
			id = "";
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_save:
			// Reassigned on each tap; the reply handler dismisses whichever dialog is current.
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			// No fields are checked on the client. Empty values are sent, and the server's reply
			// message reports any problem.
			marketLogic.requestAddOrEditAddress(text(et_name), text(et_phone), text(et_province),
					text(et_city), text(et_area), text(et_address), id);
			break;
		default:
			break;
		}
	}

	private static String text(EditText et) {
		return et.getText().toString().trim();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_SHOPPINGCART_ADDADDRESS_SUCCESS:
			dismissDialog(progressDialog);
			EditorAddAddressItem result = (EditorAddAddressItem) msg.obj;
			showToast(result.msg);
			// The message is shown either way; only code 1 closes the form.
			if (result.code == 1) {
				finish();
			}
			break;
		case MarketMessage.REQUEST_SHOPPINGCART_ADDADDRESS_ERROR:
			dismissDialog(progressDialog);
			showToast("保存失败，请稍后再试");
			break;
		default:
			break;
		}
	}
}
