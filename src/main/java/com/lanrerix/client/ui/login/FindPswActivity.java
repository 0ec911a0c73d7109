/*
 * Password recovery screen: the user enters a phone number, and the confirm button sends it
 * through mUserLogic.findpassword. The reply comes back to handleStateMessage, which shows either
 * a toast or an InfoDialog built by showdlg, depending on the result code. onCreate also sets up
 * the title bar, whose back area finishes the screen.
 */
package com.lanrerix.client.ui.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.dialog.InfoDialog;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.user.data.UserPswInfo;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

// 忘记密码界面
public class FindPswActivity extends BaseActivity implements View.OnClickListener {

    private IUserLogic mUserLogic;
    /**
     * Trimmed phone text from the last press of the confirm button.
     */
    public String misidn_text = null;
    public TextView msisdn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsw);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        TextView center = (TextView) findViewById(R.id.center);
        msisdn = (TextView) findViewById(R.id.user_find_phone);
        center.setText(R.string.findpsw);
        center.setVisibility(View.VISIBLE);
        Button sure_btn = (Button) findViewById(R.id.user_find_btn);
        sure_btn.setOnClickListener(this);

    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_find_btn:
                misidn_text = msisdn.getText().toString().trim();
                // Only the length is checked: fewer than 11 characters is rejected (for example
                // "12345"), while anything longer or with non-digits is sent as is.
                if (misidn_text.length() < 11) {
                    showToast(R.string.phone_illegal);

                    return;
                }
                // No progress dialog is shown; the outcome arrives later as FINDPSW_SUCCESS or
                // FINDPSW_ERROR.
                mUserLogic.findpassword(misidn_text);


                break;
            case R.id.left_ll:
                finish();
                break;

            default:
                break;
        }
    }

    public void showdlg(String result) {
        // 提示成功获取密码
        InfoDialog dia = new InfoDialog(this);
        // The phone_psw string resource is used as a format pattern, with the returned text as its
        // only argument.
        dia.setContent(String.format(getString(R.string.phone_psw), result));
        dia.show();

    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        UserPswInfo result;
        switch (message.what) {
            case UserMessage.FINDPSW_ERROR:
                showToast(R.string.phone_erroe);
                break;
            case UserMessage.FINDPSW_SUCCESS:
                // A null result shows the same message as FINDPSW_ERROR. Code 1 means an SMS was
                // sent, code 0 shows msg in a dialog, and any other code shows msg as a toast.
                result = (UserPswInfo) message.obj;
                if (result != null) {
                    if (result.code == 1) {
                        // 发送短信成功
                        showToast(R.string.send_success);
                    } else if (result.code == 0) {
                        // 显示密码
                        showdlg(result.msg);
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast(R.string.phone_erroe);
                }
                break;
            default:
                break;
        }
    }

}
