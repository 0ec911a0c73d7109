/*
 * Shows a discovery page with three rows, each opening MywebActivity. When the activity is
 * created, it binds the rows, loads the session values from the shared "user" preferences into
 * fields, and then attaches the click listeners. The listeners depend on setView having run first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FaxianFragment extends Fragment {
    public static final String KEY = "key";
    private String user_id,token,cs_id,cp_id,mn_id;
    private ImageView faxian;
    private TextView faxiantxt;
    private SharedPreferences preferences;
    
	private RelativeLayout RL_bzbmiss,RL_wsq,RL_news;
   
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_faxian, container, false);
	}

	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// setView runs before the superclass call; getView is already valid because onCreateView
		// has returned the inflated fragment_faxian layout.
		setView();
		super.onActivityCreated(savedInstanceState);
		
		// The same "user" preferences file and keys are used by the account fragment, so both read
		// one stored session.
		preferences = getActivity().getSharedPreferences("user", getActivity().MODE_MULTI_PROCESS);
    	user_id=preferences.getString("user_id", ""); 
    	token=preferences.getString("token", ""); 
    	cs_id=preferences.getString("cs_id", ""); 	
    	cp_id=preferences.getString("cp_id", ""); 
    	mn_id=preferences.getString("mn_id", "");
    	
    	getArguments();
		
		// setListener must come after setView, or the row fields would still be null.
		setListener();
	}
	private void setView() {
        RL_bzbmiss=(RelativeLayout)getView().findViewById(R.id.RL_bzbmiss);
        RL_wsq=(RelativeLayout)getView().findViewById(R.id.RL_wsq);
        RL_news=(RelativeLayout)getView().findViewById(R.id.RL_news);
	}
	
	/**
	 * All three rows send dotype "8" and differ only in domenu: "bzbmiss", "wsq" or "news". Each
	 * starts MywebActivity through the host activity.
	 */
	private void setListener() {
		RL_bzbmiss.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "bzbmiss");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}
			
		});
		RL_wsq.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "wsq");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}
			
		});
		RL_news.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "news");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}
			
		});
	}
	

}
