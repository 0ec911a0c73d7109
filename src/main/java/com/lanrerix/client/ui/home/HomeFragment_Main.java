/*
 * Hosts one HomeFragment in the fl_exchange container of its layout, and copies the static weid
 * and name values into the launching intent's extras so the fragment side can read them from
 * there.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenlerio.bzb.R;

public class HomeFragment_Main extends FragmentActivity {

	public static String weid;
	public static String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_exchangefragment);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fl_exchange, new HomeFragment());
		getIntent().putExtra("weid", weid);
		getIntent().putExtra("name", name);
		ft.commit();

	}

}
