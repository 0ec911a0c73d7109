/*
 * Asks for a shop login password and passes the entered text back through its DialogCallBack.
 * Before showing it, the caller may set a hint for the password field and a label for the confirm
 * view. initView applies whichever of these is non-empty. The confirm and cancel views each call
 * the matching callback method, and the dialog is dismissed after either one.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.platform.utils.StringUtil;

public class RegisteredStoreDialog extends Dialog implements android.view.View.OnClickListener {
    
    private TextView sureBtn;
    private TextView  tv_cancel;
    private DialogCallBack callback;
    /**
     * Used as the password field's hint, not as its text.
     */
    private String shoploginpwd;
    private ClearEditText shop_login_pwd;
    private String tipSure;


    public interface DialogCallBack {
        public abstract void submit(String tip);

        public abstract void cancel();
    }

    public RegisteredStoreDialog(Context context, DialogCallBack callback) {
        super(context, R.style.dialogTheme);
        this.callback = callback;
    }

    /**
     * Must be called before the first show, because initView reads the value only once.
     */
    public void setShopLoginPWDTip(String tip) {
      shoploginpwd = tip;
    }

   

    public void setSureTip(String tip) {
        tipSure = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_registeredstore);
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        shop_login_pwd = (ClearEditText) findViewById(R.id.shop_login_pwd);
        sureBtn = (TextView) findViewById(R.id.tv_sure);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        if (!StringUtil.isNullOrEmpty(tipSure)) {
        	sureBtn.setText(tipSure);
        }
        if (!StringUtil.isNullOrEmpty(shoploginpwd)) {
            shop_login_pwd.setHint(shoploginpwd);
        }
        sureBtn.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                break;
            case R.id.tv_sure:
                if (callback != null) {
                    // Sends whatever is in the field at that moment, which is an empty string if
                    // nothing was typed.
                    callback.submit(shop_login_pwd.getText().toString());
                }
                break;
            default:
                break;
        }
        // Runs after every click, so submit cannot keep the dialog open, for example after a wrong
        // password.
        dismiss();
    }
}
