/*
 * The "me" tab. Once the hosting activity exists, it fills the name and phone from the "user"
 * preferences written at login and wires two rows to open SettingActivity and AboutbzbActivity.
 * The values are read once in onActivityCreated, so a login made while this fragment lives shows
 * only after its view is recreated.
 */
package com.fenlerio.bzb;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * "我的"标签：登录的用户，设置和关于报账宝
 */
public class WodeFragment extends Fragment {
	public static final String KEY = "key";
	private SharedPreferences preferences;
	private TextView username, userphone;
	private RelativeLayout RL_setting, RL_aboutbzb;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates; the views are looked up later through getView() in onActivityCreated.
		return inflater.inflate(R.layout.fragment_wode, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		username = (TextView) getView().findViewById(R.id.wode_username);
		userphone = (TextView) getView().findViewById(R.id.wode_phone);
		RL_setting = (RelativeLayout) getView().findViewById(R.id.RL_setting);
		RL_aboutbzb = (RelativeLayout) getView().findViewById(R.id.RL_aboutbzb);

		// MODE_MULTI_PROCESS makes SharedPreferences recheck the file when fetched, so values
		// written by another process are seen. Missing keys show as empty text.
		preferences = getActivity().getSharedPreferences("user", Activity.MODE_MULTI_PROCESS);
		username.setText(preferences.getString("user_name", ""));
		userphone.setText(preferences.getString("user_phone", ""));

		RL_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), SettingActivity.class));
			}
		});
		RL_aboutbzb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getActivity(), AboutbzbActivity.class));
			}
		});
	}
}
