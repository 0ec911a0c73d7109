/*
 * Shows an about screen with a title bar, the installed app's version name and four menu rows
 * whose taps hand a URL and a title to Util.openByWebView. onCreate inflates the layout and then
 * wires the views, and onClick turns a row tap into a portal URL that carries the stored session
 * and account IDs from PlatformConfig. handleStateMessage reacts only to the wallet-result message
 * type, and initLogics fetches the platform logic object from LogicFactory.
 */
package com.lanrerix.client.ui.mine.aboutbzb;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class AboutBZBActivity extends BaseActivity implements View.OnClickListener {
    private INewPlatFormLogic mNewPlatFormLogic;


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches the current
        // content view and would return null, making the first setVisibility call throw.
        setContentView(R.layout.mine_aboutbzb);
        initViews();
    }

    /**
     * Holds the version label; it is assigned in initViews before the version lookup writes to it.
     */
    private TextView tv_realname;

    private void initViews() {
        TextView center = (TextView) this.findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.aboutbzb));
        View left = this.findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        tv_realname = (TextView) this
                .findViewById(R.id.tv_realname);
        // The rows share this activity as their listener, and onClick tells them apart by view id.
        this.findViewById(R.id.rl_about_qustion).setOnClickListener(this);
        this.findViewById(R.id.rl_aboutbzb).setOnClickListener(this);
        this.findViewById(R.id.rl_about_help).setOnClickListener(this);
        this.findViewById(R.id.rl_service).setOnClickListener(this);

        //获取当前程序的版本号
        PackageManager pm = getPackageManager();
        // Looks up this app's own package with no extra flags, so versionName comes from the
        // manifest; if the lookup fails, the exception is only logged and the label keeps its
        // layout text.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            // For a versionName of 2.1.0, the label reads the fixed prefix, a full-width space,
            // then 2.1.0.
            String version = packageInfo.versionName;
            // 获取软件版本名，对应AndroidManifest.xml下android:versionName
            tv_realname.setText("报账宝　" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The base class handles the message first; then only the wallet-success type is acted on:
     * msg.obj is cast to WealthInfoResult, a code of 1 counts as success and shows nothing, and
     * any other code shows the result's msg as a toast.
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

    /**
     * Runs the base setup, then obtains the platform logic instance from LogicFactory by its
     * interface class.
     */
    @Override
    protected void initLogics() {
        super.initLogics();
        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity; the four rows build the same query URL, which
        // differs only in the domenu value and the web view title.
        switch (v.getId()) {
            case R.id.left_ll:// 标题栏左按钮： 返回
                this.finish();
                break;
            case R.id.rl_about_qustion:
                // Parameters come straight from PlatformConfig in the order userid, token,
                // company_id, consumer_id, manager_id; with a userid of 42, the query holds
                // user_id=42 followed by the token and the three account IDs.
                String bzb_question = "http://www.app-portal.example/Api2/menu?domenu=bzbgn&user_id=" + PlatformConfig.getString("userid") + "&token=" + PlatformConfig.getString("token") + "&cp_id=" + PlatformConfig.getString("company_id") + "&cs_id=" + PlatformConfig.getString("consumer_id") + "&mn_id=" + PlatformConfig.getString("manager_id");
                Util.openByWebView(this, bzb_question, "报账宝问答");
                break;
            case R.id.rl_aboutbzb:
                String bzb_about = "http://www.app-portal.example/Api2/menu?domenu=aboutbzb&user_id=" + PlatformConfig.getString("userid") + "&token=" + PlatformConfig.getString("token") + "&cp_id=" + PlatformConfig.getString("company_id") + "&cs_id=" + PlatformConfig.getString("consumer_id") + "&mn_id=" + PlatformConfig.getString("manager_id");
                Util.openByWebView(this, bzb_about, "报账宝介绍");
                break;
            case R.id.rl_about_help:
                String bzb_help = "http://www.app-portal.example/Api2/menu?domenu=bzbfeedback&user_id=" + PlatformConfig.getString("userid") + "&token=" + PlatformConfig.getString("token") + "&cp_id=" + PlatformConfig.getString("company_id") + "&cs_id=" + PlatformConfig.getString("consumer_id") + "&mn_id=" + PlatformConfig.getString("manager_id");
                Util.openByWebView(this, bzb_help, "帮助与反馈");
                break;
            case R.id.rl_service:
                String bzb_service = "http://www.app-portal.example/Api2/menu?domenu=bzbcontect&user_id=" + PlatformConfig.getString("userid") + "&token=" + PlatformConfig.getString("token") + "&cp_id=" + PlatformConfig.getString("company_id") + "&cs_id=" + PlatformConfig.getString("consumer_id") + "&mn_id=" + PlatformConfig.getString("manager_id");
                Util.openByWebView(this, bzb_service, "客户服务");
                break;
        }
    }

}
