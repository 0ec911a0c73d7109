/*
 * Shows the user's account balances and links to detail, recharge and about pages. onCreate shows
 * a progress dialog and calls IUserLogic.queryBalance. The answer comes back as a message, and
 * handleStateMessage writes its fields into the text views. The static `type`, set by the caller,
 * hides sections: "jinbi" hides the package and call-fee blocks, "taocan" hides the coin block and
 * button, and any other value shows everything. Before opening GoldDetailsActivity, the click
 * handlers set that activity's own static type.
 */
package com.lanrerix.client.ui.membership.money;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.balance.data.YueResult;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * This is a class used for show balance
 *
 */
public class YueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate; set it before starting this activity.
     */
    public static String type = "";
    private LinearLayout chongzhi_layout, ll_huafei, ll_jinbi, ll_taocan,
            ll_yue, ll_huafeiyue, ll_baoyue;
    private TextView tv_freeze_huafei, tv_coin, tv_account, tv_chongzhi,
            if_taocan, tv_taocan_time, tv_huafeiyue, tv_huafeiyue_time,
            tv_jingbi_time;
    private IUserLogic mUserLogic;
    private Dialog progressDialog;
    private Button save_userinfo_btn;
/**
 * Stays null until a successful balance reply, so until then the about entry does nothing.
 */
public String about_url;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yue);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);

        TextView center = (TextView) findViewById(R.id.center);
        center.setText(R.string.chaxun_yue);
        center.setVisibility(View.VISIBLE);
        ll_taocan = (LinearLayout) findViewById(R.id.ll_taocan);
        ll_huafei = (LinearLayout) findViewById(R.id.ll_huafei);
        ll_jinbi = (LinearLayout) findViewById(R.id.ll_jinbi);
        tv_freeze_huafei = (TextView) findViewById(R.id.tv_freeze_huafei);
        tv_coin = (TextView) findViewById(R.id.tv_coin);
        tv_account = (TextView) findViewById(R.id.ye_account);
        tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        tv_chongzhi.setOnClickListener(this);
        if_taocan = (TextView) findViewById(R.id.if_taocan);
        tv_taocan_time = (TextView) findViewById(R.id.tv_taocan_time);
        tv_huafeiyue = (TextView) findViewById(R.id.tv_huafeiyue);
        tv_huafeiyue_time = (TextView) findViewById(R.id.tv_huafeiyue_time);
        tv_jingbi_time = (TextView) findViewById(R.id.tv_jingbi_time);
        save_userinfo_btn = (Button) findViewById(R.id.save_userinfo_btn);
        save_userinfo_btn.setText("金币明细");
        save_userinfo_btn.setOnClickListener(this);

        findViewById(R.id.ll_huafei_charge).setOnClickListener(this);
        findViewById(R.id.ll_huafei_detail).setOnClickListener(this);
        findViewById(R.id.ll_huafei_about).setOnClickListener(this);
        findViewById(R.id.ll_huafeiyue).setOnClickListener(this);
        // Dismissed in the success, error and exchange-error branches of handleStateMessage.
        progressDialog = showProgressDialog(R.string.dlg_wating);
        progressDialog.show();
        // mUserLogic is assigned in initLogics, which must already have run.
        mUserLogic.queryBalance();
        // Applied right after the request is sent and does not depend on the reply.
        if (type.equals("jinbi")) {
            ll_taocan.setVisibility(View.GONE);
            ll_huafei.setVisibility(View.GONE);
            save_userinfo_btn.setVisibility(View.VISIBLE);
        } else if (type.equals("taocan")) {
            ll_jinbi.setVisibility(View.GONE);
            save_userinfo_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleStateMessage(Message message) {
        // Lets the base class see every message before this switch handles it.
        super.handleStateMessage(message);
        switch (message.what) {
            case UserMessage.QUERY_BALANCE_SUCCESS:// 查询话费余额成功
                dismissDialog(progressDialog);
                YueResult item = (YueResult) message.obj;
                // The account number comes from config and is shown whatever code the reply
                // carries.
                tv_account.setText(PlatformConfig.getString("user_phoneno"));
                // With any code other than 1, every field except the account keeps its layout
                // default.
                if (item.code == 1) {
                    // A null or empty expiry means no package: "无" with a blank time. Otherwise
                    // "有" is shown together with the expiry.
                    if ((item.phone_expired_time)==null || (item.phone_expired_time).equals("")) {
                        if_taocan.setText("无");
                        tv_taocan_time.setText("");
                    } else {
                        if_taocan.setText("有");
                        tv_taocan_time.setText(item.phone_expired_time);
                    }
                    tv_huafeiyue.setText(item.chat_time_length);
                    tv_huafeiyue_time.setText(item.chat_expired_time);

                    tv_jingbi_time.setText(item.expired_time);

                    tv_freeze_huafei.setText(item.freeze_chat_time_length);
                    tv_coin.setText(item.phone_fee);
                    about_url=item.about_url;
                }

                break;
            // On failure only three fields are set; the others keep their layout text.
            case UserMessage.QUERY_BALANCE_ERROR:// 查询话费余额失败
                dismissDialog(progressDialog);
                tv_account.setText(PlatformConfig.getString("user_phoneno"));
                if_taocan.setText(getString(R.string.wu));
                tv_huafeiyue.setText(getString(R.string.wu));
                break;
            case UserMessage.JIFEN_DUIHUAN_ERROR:
                dismissDialog(progressDialog);

                // The result may be null, in which case a fixed string resource is shown instead
                // of the server message.
                UserAuthResult rt = (UserAuthResult) message.obj;
                if (rt != null) {
                    showToast(rt.msg);
                } else {
                    showToast(R.string.jifen_duihuan_error);
                }
                break;
        }


    }

    protected void initLogics() {
        super.initLogics();
        this.mUserLogic = LogicFactory
                .getLogicByClass(IUserLogic.class);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chongzhi:
                Intent intent5 = new Intent(this, ChongzhiListActivity.class);

                startActivity(intent5);
                break;
            case R.id.left_ll:
                finish();
                break;
            case R.id.ll_huafeiyue:// 话费余额明细
                // The target reads this static, so it must be set before startActivity: "1" shows
                // call-fee balance detail and "0" shows coin detail.
                GoldDetailsActivity.type = "1";
                Intent intent6 = new Intent(this, GoldDetailsActivity.class);
                startActivity(intent6);

                break;
            case R.id.ll_huafei_detail:// 金币明细
                GoldDetailsActivity.type = "0";
                Intent intent0 = new Intent(this, GoldDetailsActivity.class);
                startActivity(intent0);

                break;
            case R.id.ll_huafei_charge:// 充值记录

                Intent intent2 = new Intent(this, ChongzhiListActivity.class);

                startActivity(intent2);
                break;

            case R.id.ll_huafei_about:// 关于

                // Skipped while about_url is still null or empty.
                if (about_url != null && !about_url.equals("")) {

                    Util.openByWebView(this, about_url, "关于");

                }
                break;

            case R.id.save_userinfo_btn:// 金币明细
                // Same target and type as ll_huafei_detail, so both entries open coin detail.
                GoldDetailsActivity.type = "0";
                Intent intente = new Intent(this, GoldDetailsActivity.class);
                startActivity(intente);
                break;
            default:
                break;
        }

    }
}
