/*
 * Displays upgrade download progress with a cancel button. instance() keeps one dialog per
 * context: the same context gets the existing dialog back, and a different context replaces it.
 * onCreate inflates the layout, hides the sure button and shows the tip. The progress and label
 * setters write straight to the views, so they need onCreate to have run first. Cancel stops the
 * download through UpgradeMgr, stores false under the "download" config key and closes the dialog.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.platform.config.PlatformConfig;

public class UpdateDialog extends Dialog implements android.view.View.OnClickListener {
	/**
	 * Holds the last dialog built by instance(). Dialogs built with the public constructor are not
	 * stored here.
	 */
	private static UpdateDialog instance = null;
    private TextView tipTV;
    private Button sureBtn;
    private Button cancelBtn;
    private TextView progress;
    private String tip;
    private Context mContext;
    /**
     * Shared instance. Later calls with the same context return that same dialog; a different
     * context gets a new dialog bound to it.
     */
    public static synchronized UpdateDialog instance(Context context) {
    	if (instance == null || instance.mContext != context) {
    		instance = new UpdateDialog(context);
    	}
    	return instance;
    	
    }

    public UpdateDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    /**
     * Read once in initView, so it must be set before the first show to appear.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Writes to the view directly, so it works only after onCreate has looked up the buttons.
     */
    public void setCancelTip(String tip) {
        cancelBtn.setText(tip);
    }

    public void setSureTip(String tip) {
        sureBtn.setText(tip);
    }
    /**
     * Each call replaces the whole progress text. It requires onCreate to have assigned the
     * progress view.
     */
    public void setprogress(String progress) {
    	this.progress.setText(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initView();
    }

    private void initView() {
        tipTV = (TextView) findViewById(R.id.tv_dialog_text);
        sureBtn = (Button) findViewById(R.id.bn_sure);
        // The sure button stays hidden, so in practice onClick only receives the cancel button.
        sureBtn.setVisibility(View.GONE);
        cancelBtn = (Button) findViewById(R.id.bn_cancel);
        progress = (TextView) findViewById(R.id.progress_dialog_text);
        tipTV.setText(tip);
        
        
        
        sureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_cancel:
            	UpgradeMgr.getInstance(getContext()).cancelDownload();
            	PlatformConfig.setValue("download", false);
            	dismiss();
                break;
        }
    }
}
