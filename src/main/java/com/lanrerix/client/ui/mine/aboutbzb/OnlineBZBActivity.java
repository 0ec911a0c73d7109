/*
 * Shows a contact screen whose rows reach customer service outside the app. initViews, run from
 * onCreate after the layout is set, registers this activity as listener on the back button and the
 * contact rows. onClick turns a tap into an ACTION_VIEW Intent for a messaging-app chat URI or an
 * ACTION_CALL Intent built from the phone field. The wallet-result handling and the logic lookup
 * follow the other help screens.
 */
package com.lanrerix.client.ui.mine.aboutbzb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class OnlineBZBActivity extends BaseActivity implements View.OnClickListener {
    private INewPlatFormLogic mNewPlatFormLogic;

    /**
     * Appended after the tel: scheme in onClick; the dashes stay in the resulting URI.
     */
    private String phone = "400-555-0100";//客服电话
    private String wx = "servicewx";//微信号码
    private String qq = "http://wpa.qq.com/msgrd?v=3&uin=10000001&site=qq&menu=yes";


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_onlinebzb);
        initViews();
    }

    private void initViews() {
        TextView center = (TextView) this.findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.onlinebzb));
        View left = this.findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);


        this.findViewById(R.id.rl_online_qq).setOnClickListener(this);
        this.findViewById(R.id.rl_online_wx).setOnClickListener(this);
        this.findViewById(R.id.rl_online_phone).setOnClickListener(this);

    }

    /**
     * After the base class runs, a wallet-success message whose WealthInfoResult code is not 1
     * shows its msg as a toast.
     */
    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case BMBMessage.REQUEST_MYWALLET_SUCCESS:
                WealthInfoResult getWealthInfoResult = (WealthInfoResult) msg.obj;
                if (getWealthInfoResult.code != 1) {
                    showToast(getWealthInfoResult.msg);
                }

                break;
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:// 标题栏左按钮： 返回
                this.finish();
                break;
            // The custom chat scheme resolves only when an app that handles it is installed;
            // otherwise startActivity throws ActivityNotFoundException, which this method does not
            // catch.
            case R.id.rl_online_qq:
                //QQ客服
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=10000001";//uin是发送过去的qq号码
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.startActivity(intent);
                break;
            // ACTION_CALL places the call at once instead of opening the dialer, and Android
            // permits it only when the app holds the CALL_PHONE permission; without it,
            // startActivity throws SecurityException.
            case R.id.rl_online_phone:
                //在线电话
                Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                this.startActivity(intent1);
                break;
        }
    }

}
