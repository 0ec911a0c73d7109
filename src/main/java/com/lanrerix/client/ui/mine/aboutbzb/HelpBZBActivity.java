/*
 * Shows a help menu screen whose title-bar back button closes it and whose rows start other
 * activities. onCreate inflates the layout before initViews registers this activity as click
 * listener on the back button and four rows. onClick then maps a tapped view id either to finish()
 * or to an explicit Intent for the online service, feedback or shop info screens.
 * handleStateMessage and initLogics repeat the about screen's wallet-result toast and logic
 * lookup.
 */
package com.lanrerix.client.ui.mine.aboutbzb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.membership.member.FeedBackActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopAboutActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class HelpBZBActivity extends BaseActivity implements View.OnClickListener {
    private INewPlatFormLogic mNewPlatFormLogic;


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews, since the view lookups there need this layout in place.
        setContentView(R.layout.mine_helpbzb);
        initViews();
    }

    private TextView tv_realname;

    private void initViews() {
        TextView center = (TextView) this.findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.helpbzb));
        View left = this.findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        // Each row is found by id in mine_helpbzb; an id absent from that layout would return
        // null, and the setOnClickListener call would throw.
        this.findViewById(R.id.rl_help_service).setOnClickListener(this);
        this.findViewById(R.id.rl_help_yijian).setOnClickListener(this);
        this.findViewById(R.id.rl_help_shopclient).setOnClickListener(this);
        this.findViewById(R.id.rl_help_protocol).setOnClickListener(this);
    }

    /**
     * Same handling as the about screen: after the base class runs, a wallet-success result whose
     * code is not 1 shows its msg as a toast.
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
        // Explicit Intents start each target on top of this screen without finishing it, so
        // pressing back returns here.
        switch (v.getId()) {
            case R.id.left_ll:// 标题栏左按钮： 返回
                this.finish();
                break;
            case R.id.rl_help_service://在线客服
                startActivity(new Intent(this, OnlineBZBActivity.class));
                break;
            case R.id.rl_help_yijian:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_help_shopclient:
                startActivity(new Intent(this, ShopAboutActivity.class));
                break;
        }
    }

}
