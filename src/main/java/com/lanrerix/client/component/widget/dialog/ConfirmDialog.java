/*
 * Shows a two-button confirmation prompt and reports which button was pressed through a
 * DialogCallBack. The caller builds it with the callback, may set the prompt and both button
 * labels, then shows it. onCreate inflates the layout, and initView copies any non-empty texts
 * onto the views. Either button runs its callback method first and then the dialog is dismissed.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.utils.StringUtil;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {
    private TextView tipTV;
    private Button sureBtn;
    private Button cancelBtn;
    /**
     * May be null, in which case a button press only dismisses the dialog.
     */
    private DialogCallBack callback;
    private String tip;
    private String tipCancel;
    private String tipSure;


    public interface DialogCallBack {
        public abstract void submit();

        public abstract void cancel();
    }

    public ConfirmDialog(Context context, DialogCallBack callback) {
        super(context, R.style.dialogTheme);
        this.callback = callback;
    }

    /**
     * Must be called before the dialog is first shown, as are the other two setters. The text is
     * copied to the view only in initView, so later calls do not change what is displayed.
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setCancelTip(String tip) {
        tipCancel = tip;
    }

    public void setSureTip(String tip) {
        tipSure = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tipTV = (TextView) findViewById(R.id.tv_dialog_text);
        sureBtn = (Button) findViewById(R.id.bn_sure);
        cancelBtn = (Button) findViewById(R.id.bn_cancel);
        // A null or empty string keeps the text defined in the layout, so each setter is optional.
        if (!StringUtil.isNullOrEmpty(tip))
            tipTV.setText(tip);
        if (!StringUtil.isNullOrEmpty(tipCancel)) {
            cancelBtn.setText(tipCancel);
        }
        if (!StringUtil.isNullOrEmpty(tipSure)) {
            sureBtn.setText(tipSure);
        }
        sureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                break;
            case R.id.bn_sure:
                if (callback != null) {
                    callback.submit();
                }
                break;
            default:
                break;
        }
        // Runs after every click, including ids not matched above, so neither callback method can
        // keep the dialog open.
        dismiss();
    }
}
