/*
 * Entry screen that combines phone and password login with links to registration, scan-based
 * registration and password reset. The click handler routes the login button to checkSubmitLogin,
 * which reads both fields, validates them in checkUser4Pwd, checks the network, shows a progress
 * dialog and sends the request through mUserLogic. The reply arrives as a message in
 * handleStateMessage, which dismisses the dialog and maps the result code to a toast. On success
 * it saves the account data into PlatformConfig and opens MainActivity. The back key uses a
 * two-press exit, with a delayed MESSAGE_KEYBACK clearing the armed flag after 2000 ms.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.mine.mysetting.ChangepasswordActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.NetworkUtil;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.zbar.lib.CaptureActivity;

//选择界面
public class ChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initLogics. checkSubmitLogin sends the login through it, and its replies come
     * back as messages to handleStateMessage.
     */
    private IUserLogic mUserLogic;

    /**
     * Created anew for each login attempt that is actually sent. Each login-result branch of
     * handleStateMessage dismisses it.
     */
    private Dialog progressDialog;

    private final int MESSAGE_KEYBACK = 100;
    /**
     * True only during the 2000 ms after a first back press; a second press inside that window
     * exits.
     */
    private boolean keybackFinish;
    private EditText et_phone;
    private EditText et_psw;
    private LinearLayout ll_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        findViewById(R.id.choose_register).setOnClickListener(this);
        findViewById(R.id.choose_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.bnt_longin).setOnClickListener(this);
        findViewById(R.id.btn_forget_passsword).setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.user_login_phone);
        et_psw = (EditText) findViewById(R.id.user_login_pwd);
        findViewById(R.id.ll_regist_normal).setOnClickListener(this);
        findViewById(R.id.ll_regist_scan).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast, arms the flag and schedules its reset. A second
        // press before the reset brings up the home screen and ends the process. Returning true
        // consumes the key, so the default back handling never finishes this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keybackFinish) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
                System.exit(0);
            } else {
                showToast("请重新登陆");
                keybackFinish = true;
                getHandler().sendEmptyMessageDelayed(MESSAGE_KEYBACK, 2000);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 登录
            case R.id.bnt_longin:
                checkSubmitLogin();
                break;
            // 注册
            case R.id.btn_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_forget_passsword:

                // The static type on ChangepasswordActivity must be set before startActivity,
                // because that is the value the launched screen finds.
                ChangepasswordActivity.type = "4";
                startActivity(new Intent(ChooseActivity.this, ChangepasswordActivity.class));
                break;

            case R.id.ll_regist_normal:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);

                break;
            case R.id.ll_regist_scan:
                // Like the password case, the static sourcefrom must be assigned before the
                // capture screen is started.
                CaptureActivity.sourcefrom = "regist";
                Intent intent2 = new Intent(this, CaptureActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        UserAuthResult result;
        switch (message.what) {
            // Disarms the two-press exit, so the next back press shows the toast again instead of
            // quitting.
            case MESSAGE_KEYBACK:
                keybackFinish = false;
                break;
            case UserMessage.LOGIN_SUCCESS_FRIST:
                dismissDialog(progressDialog);
                showToast(R.string.login_not_reg);
                break;
            case UserMessage.LOAD_LOGIN_SUCCESS:

                dismissDialog(progressDialog);
                result = (UserAuthResult) message.obj;
                // Only code 1 counts as success; any other code shows the message text sent back
                // in the result.
                if (result.code == 1) {
                    // 验证通过 跳转首页
                    PlatformConfig.setValue("userid", result.id);
                    // The same id is stored under both userid and tuijianid. The saved phone and
                    // password are the values captured at submit time, and LogoActivity checks
                    // them on the next start to decide whether to skip this screen.
                    PlatformConfig.setValue("tuijianid", result.id);
                    PlatformConfig.setValue("token", result.token);
                    PlatformConfig.setValue("user_phoneno", phone);
                    PlatformConfig.setValue("user_password", psw);
                    PlatformConfig.setValue("consumer_id", result.consumer_id);
                    PlatformConfig.setValue("company_id", result.company_id);
                    PlatformConfig.setValue("manager_id", result.manager_id);
                    PlatformConfig.setValue("avatar", result.avatar);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so back from MainActivity does not return to
                    // login.
                    finish();
                } else {
                    showToast(result.msg);
                }

                break;
            case UserMessage.LOAD_LOGIN_ERROR:

                dismissDialog(progressDialog);
                // Codes -1 and -3 get specific messages; -2, any other code and a missing result
                // object all fall back to the generic login error.
                if (message.obj != null) {
                    UserAuthResult rt = (UserAuthResult) message.obj;
                    if (rt.code == -1) {
                        showToast(R.string.login_pswerror);
                    } else if (rt.code == -2) {
                        showToast(R.string.login_error);
                    } else if (rt.code == -3) {
                        showToast(R.string.login_not_reg);
                    } else {
                        showToast(R.string.login_error);
                    }

                } else {
                    showToast(R.string.login_error);
                }

                break;
            // Registration or phone verification success also closes this screen.
            case UserMessage.REGISTER_SUCCESS:
            case UserMessage.VERIFICATION_PHONE_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
    }

    /**
     * Written by checkSubmitLogin and read back by handleStateMessage when the login succeeds.
     */
    String phone;
    String psw;

    /**
     * Checks run in order and stop at the first failure, so at most one toast is shown. For
     * example, an invalid phone plus an empty password shows only the phone message.
     */
    private boolean checkUser4Pwd(String phone, String psw) {
        if (!PhoneUtil.isMobileNumber(phone)) {
            showToast(R.string.phone_illegal);
            return false;
        }
        if (StringUtil.isNullOrEmpty(psw)) {
            showToast(R.string.psw_illegal);
            return false;
        }
        return true;
    }

    /**
     * The dialog is created only after validation and the network check pass, so every dialog
     * shown has a pending request whose reply will dismiss it.
     */
    private void checkSubmitLogin() {
        phone = et_phone.getEditableText().toString();
        psw = et_psw.getEditableText().toString();
        if (checkUser4Pwd(phone, psw)) {
            if (NetworkUtil.checkNetwork(this)) {
                progressDialog = showProgressDialog(R.string.dlg_wating);
                progressDialog.show();
                mUserLogic.login(phone, psw);
            } else {
                showToast(R.string.net_error);
            }
        }
    }
}
