/*
 * Shows a menu screen with a back button and coupon entries. Tapping the subsidy entry opens
 * CouponsButieActivity, and the back button closes this screen.
 */
package com.lanrerix.client.ui.wealth.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseActivity implements View.OnClickListener {

    private INewPlatFormLogic mNewPlatFormLogic;

    private TextView tv_money;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_mycoupons);
        initViews();
    }

    private void initViews() {
        TextView centerTv = (TextView) findViewById(R.id.center);
        centerTv.setVisibility(View.VISIBLE);
        centerTv.setText(getString(R.string.mycoupons));
        View leftLayout = findViewById(R.id.left_ll);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);

        // Both rows use this activity as their listener, so their taps are routed by view id
        // through onClick.
        findViewById(R.id.rl_coupon_butie).setOnClickListener(this);//补贴
        findViewById(R.id.rl_coupon_discount).setOnClickListener(this);//折扣券
    }

    /**
     * With no case of its own, every message is handled only by the base class.
     */
    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {

            default:
                break;
        }
    }


    @Override
    protected void initLogics() {
        super.initLogics();

        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);

    }

    /**
     * Routing is by view id; an id that matches no case falls to default and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.rl_coupon_butie:
                startActivity(new Intent(this, CouponsButieActivity.class));
                break;
            default:
                break;
        }
    }
}
