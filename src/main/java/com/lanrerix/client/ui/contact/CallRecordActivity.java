/*
 * Shows the call-log entries for one contact in a list, with a back control that closes the
 * screen. The contact arrives through PassValueUtil under CONTACT_MODEL, which
 * ContactDetailActivity fills before starting this screen, and the entries come from the contact
 * logic set in initLogics.
 */
package com.lanrerix.client.ui.contact;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.ui.adapter.DetailCallLogAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class CallRecordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Key for the ContactModel handed over through PassValueUtil; ContactDetailActivity puts the
	 * model under this same constant.
	 */
	public static final String CONTACT_MODEL = "contact_model";
	private ListView logList;
	private ContactModel model;
	private ArrayList<CallLogModel> arrayLog;
	private DetailCallLogAdapter callLogAdapter;
	private IContactLogic mContactLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callrecordactivity);
		View leftView = findViewById(R.id.left_ll);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("通话记录");

		logList = (ListView) findViewById(R.id.calllog_list);
		model = (ContactModel) PassValueUtil.getValue(CONTACT_MODEL);

		// A contact with no name is looked up by its call number, otherwise by its name;
		// delCallLog in ContactDetailActivity follows the same rule.
		if (StringUtil.isNullOrEmpty(model.getName())) {
			arrayLog = mContactLogic.getCallLogByNumber(model.getCallNo());
		} else {
			arrayLog = mContactLogic.getCallLogByName(model.getName());
		}
		for (int i = 0; i < arrayLog.size(); i++) {
			Log.i("tag", "ccc" + arrayLog.get(i).getNumber());
		}
		callLogAdapter = new DetailCallLogAdapter(this, arrayLog);
		logList.setAdapter(callLogAdapter);

	}

	/**
	 * Supplies mContactLogic, which onCreate reads after super.onCreate, so it must be set before
	 * that lookup runs.
	 */
	protected void initLogics() {
		super.initLogics();
		mContactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		default:
			break;
		}

	}
}
