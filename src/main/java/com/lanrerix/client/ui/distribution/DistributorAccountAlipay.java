/*
 * Adds or edits an Alipay withdrawal account. Before starting it, the caller sets the static type
 * to "add" or "edit", and also model for edit. In edit mode onCreate copies the id, bank_type,
 * type_id and both account fields from model. In add mode the defaults bank_type "0" and type_id
 * "1" stay. Save validates both inputs and sends AddAlipay or EditBank, and the replies arrive in
 * handleStateMessage.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

public class DistributorAccountAlipay extends BaseActivity implements View.OnClickListener {
    /**
     * These are set by the caller before launch. type must not be null because onCreate calls
     * equals on it. A value other than "add" or "edit" makes save send nothing.
     */
    public static String type, alipay_no, realname;
    private ClearEditText et_alipayacount_new, et_alipayacount_name;
    public static BankInfo model;
    public String ID;
    /**
     * These defaults are sent in add mode. Edit mode replaces them with model's values.
     */
    private String bank_type = "0", type_id = "1";
    private IUserLogic mUserLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_acountofalipay);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        TextView center = (TextView) findViewById(R.id.center);
        center.setText(R.string.alipay);
        center.setVisibility(View.VISIBLE);
        et_alipayacount_new = (ClearEditText) findViewById(R.id.et_alipayacount_new);
        et_alipayacount_name = (ClearEditText) findViewById(R.id.et_alipayacount_name);
        findViewById(R.id.btn_save).setOnClickListener(this);
        // Edit mode requires model to be set before launch.
        if (type.equals("edit")) {
            ID = model.id;
            bank_type = model.bank_type;
            type_id = model.type_id;
            et_alipayacount_new.setText(model.bank_num_all);
            et_alipayacount_name.setText(model.bank_user_all);
            ID = model.id;
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        switch (message.what) {
            // Both codes of the bank reply only show its message, and the screen stays open.
            case UserMessage.REQUEST_ADDBANK_SUCCESS:
                PublicResult res = (PublicResult) message.obj;
                if (res.code == 1) {
                    showToast(res.msg);
                } else {
                    showToast(res.msg);
                }
                break;
            case UserMessage.REQUEST_ADDALIPAY_SUCCESS:
                PublicResult result = (PublicResult) message.obj;
                // Only code 1 closes the screen. Any other code shows the message and keeps the
                // inputs for another try.
                if (result.code == 1) {
                    showToast(result.msg);
                    finish();
                } else {
                    showToast(result.msg);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.btn_save:
                if (isNoNull()) {
                    // The static copies are trimmed, and the requests below send them.
                    getText();
                    if (type.equals("add")) {
                        // Add sends an empty string as the third argument, while edit sends a
                        // fixed literal in that slot.
                        mUserLogic.AddAlipay(bank_type, type_id, "", alipay_no, realname);
                    } else if (type.equals("edit")) {
                        mUserLogic.EditBank(ID, bank_type, type_id, "支付宝", alipay_no, realname);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the account first, then the name. The first empty one shows its toast and stops the
     * save. Whitespace-only input counts as empty because it is trimmed first.
     */
    private boolean isNoNull() {
        if (StringUtil.isEmpty(et_alipayacount_new.getText().toString().trim())) {
            showToast("支付宝帐号不能为空");
            return false;
        }
        if (StringUtil.isEmpty(et_alipayacount_name.getText().toString().trim())) {
            showToast("支付宝账户姓名不能为空");
            return false;
        }
        return true;
    }

    private void getText() {
        alipay_no = et_alipayacount_new.getText().toString().trim();
        realname = et_alipayacount_name.getText().toString().trim();
    }
}
