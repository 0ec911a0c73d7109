/*
 * Hosts ContactFragment in the fl_contact container as a standalone contacts screen.
 */
package com.lanrerix.client.ui.call;

import android.os.Bundle;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragmentActivity;
import com.lanrerix.client.ui.contact.ContactFragment;

/**
 * 通讯录：拨号盘的"通讯录"按钮打开，承载 ContactFragment
 */
public class ContactActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// Adding only on first creation avoids a second ContactFragment, because after a restore
		// the fragment manager brings back the existing one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_contact, new ContactFragment()).commit();
		}
	}
}
