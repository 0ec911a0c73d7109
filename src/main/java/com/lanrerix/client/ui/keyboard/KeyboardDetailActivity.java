/*
 * Shows the detail page for one contact or bare number, which the caller must store in
 * PassValueUtil under CONTACT_MODEL before starting it. onCreate reads that model, and initView
 * fills the title, the call-log list and the phone-number list from it through mContactLogic. That
 * field is assigned only in initLogics, so initView depends on it being set first. Clicks open the
 * call-record page, call, text or start log deletion, and handleStateMessage closes the page on a
 * DEL_CALLLOG_SUCCESS message.
 */
package com.lanrerix.client.ui.keyboard;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.client.ui.adapter.DetailCallLogAdapter;
import com.lanrerix.client.ui.adapter.DetailNumberAdapter;
import com.lanrerix.client.ui.contact.CallRecordActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 号码详情页
 * 
 */

public class KeyboardDetailActivity extends BaseActivity implements
		View.OnClickListener, DetailNumberAdapter.onClick {
	/**
	 * Key shared with callers: it is read in onCreate and written again in onClick so
	 * CallRecordActivity receives the same model.
	 */
	public static final String CONTACT_MODEL = "contact_model";
	private ListView logList;
	private DetailCallLogAdapter callLogAdapter;
	private ArrayList<CallLogModel> arrayLog;
	private ContactModel model;
	private IContactLogic mContactLogic;
	private TextView name;
	private ImageView calllog_head;
	private Button detail_call_btn;
	private Button send_message_btn;
	private ScrollListView phoneList;
	/**
	 * Starts empty and is filled once in initView, with a single entry built from the call number
	 * for an unnamed model, or with the model's phone list otherwise.
	 */
	private ArrayList<NumberModel> arrayNumber = new ArrayList<NumberModel>();
	private DetailNumberAdapter numberAdapter;
	private TextView center;
	private Button btn_contact;
	private LinearLayout ll_contactdetail_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard_detail);
		// If nothing was stored under the key, model is null and initView is skipped, so the
		// layout shows no data and has no click listeners.
		model = (ContactModel) PassValueUtil.getValue(CONTACT_MODEL);
		if (model != null) {
			initView();
		}
	}

	private void initView() {
		View leftLayout = findViewById(R.id.left_ll);
		leftLayout.setVisibility(View.VISIBLE);
		leftLayout.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.call_details));
		name = (TextView) findViewById(R.id.calllog_name);
		phoneList = (ScrollListView) findViewById(R.id.phone_list);
		logList = (ListView) findViewById(R.id.calllog_list);
		// A null or empty name marks a bare number, and then the title, the call-log query and the
		// number list all use the call number; a named contact is looked up by name instead.
		if (StringUtil.isNullOrEmpty(model.getName())) {
			name.setText(model.getCallNo());
			arrayLog = mContactLogic.getCallLogByNumber(model.getCallNo());
			NumberModel number = new NumberModel();
			number.number = model.getCallNo();
			arrayNumber.add(number);
		} else {
			name.setText(model.getName());
			arrayLog = mContactLogic.getCallLogByName(model.getName());
			// A null phone list leaves arrayNumber empty, which makes the SMS button do nothing.
			if (model.getPhoneList() != null) {
				arrayNumber.addAll(model.getPhoneList());
			}
		}
		calllog_head = (ImageView) findViewById(R.id.calllog_head);
		getHeadPhoto(calllog_head);
		findViewById(R.id.calllog_del_log).setOnClickListener(this);
		callLogAdapter = new DetailCallLogAdapter(this, arrayLog);
		logList.setAdapter(callLogAdapter);
		numberAdapter = new DetailNumberAdapter(this, arrayNumber, this);
		phoneList.setAdapter(numberAdapter);
		detail_call_btn = (Button) findViewById(R.id.detail_call_btn);
		send_message_btn = (Button) findViewById(R.id.send_message_btn);
		send_message_btn.setOnClickListener(this);
		detail_call_btn.setOnClickListener(this);
		ll_contactdetail_record = (LinearLayout) findViewById(R.id.ll_contactdetail_record);
		ll_contactdetail_record.setOnClickListener(this);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// After a successful delete, a toast is shown and this page closes.
		case UserMessage.DEL_CALLLOG_SUCCESS:
			showToast(R.string.callog_del_success);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mContactLogic = LogicFactory
				.getLogicByClass(IContactLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_contactdetail_record:
			// Stores the model again under the same key, because the next activity reads it from
			// PassValueUtil rather than from the intent.
			PassValueUtil.putValue(CONTACT_MODEL, model);
			Intent intent = new Intent();
			intent.setClass(this, CallRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.calllog_del_log:// 删除通话记录
			delCallLog();
			break;
		case R.id.send_message_btn:
			// With no entry in arrayNumber nothing is sent; otherwise it texts the first one.
			if (!arrayNumber.isEmpty()) {
				ActivityUtil.sendSms(this, arrayNumber.get(0).number, "");
			}
			break;
		case R.id.detail_call_btn:
			Util.callNumber(this, model);
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}

	// 删除通话记录
	private void delCallLog() {
		// Uses the same name-or-number test as initView, so deletion targets the records the page
		// loaded: by number when the name is empty, by name otherwise.
		if (StringUtil.isNullOrEmpty(model.getName())) {
			mContactLogic.delCallLogByNumber(model.getCallNo());
		} else {
			mContactLogic.delCallLogByName(model.getName());
		}
	}

	// 只负责编辑系统联系人
	private void editContact() {
		if (StringUtil.isNullOrEmpty(model.getName())) {
			ActivityUtil.addContact(this, model.getCallNo());
		} else {
			ActivityUtil.editContact(this, model.getName());
		}
	}

	@Override
	public void iscall(String num) {
		Util.callNumber(this, model);
	}

	@Override
	public void ismsg(String num) {
		// The SMS goes to the tapped num.
		ActivityUtil.sendSms(this, num, "");
	}

	/**
	 * Looks up the system contact whose ID is model.getId() and decodes its photo stream. If there
	 * is no stream or it does not decode, photo is null and the default head drawable is shown
	 * instead.
	 */
	private void getHeadPhoto(ImageView image) {
		ContentResolver resolver = getContentResolver();
		Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, model.getId());
		InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
				resolver, uri);
		Bitmap photo = BitmapFactory.decodeStream(inputStream);
		if (null != photo) {
			image.setImageBitmap(photo);
		} else {
			photo = BitmapFactory.decodeResource(getResources(),
					R.drawable.call_head_default);
			image.setImageBitmap(photo);
		}
	}
}
