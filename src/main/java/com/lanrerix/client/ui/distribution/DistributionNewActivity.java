/*
 * Shows the member center screen: balances, nickname, shareholder badge, VIP name and picture, and
 * a pager of grade entries, all filled from one distribution-member request. The request goes out
 * from onCreate, on every onResume and on each pull-down refresh. Its reply arrives as a
 * REQUEST_DISTRIBUMEMBER_SUCCESS message in handleStateMessage, which fills the views, writes
 * several profile values to PlatformConfig and keeps shareurl and currentgrade for later clicks.
 * onClick opens the sub-screens and hands those kept values over through static fields on the
 * target activities before starting them.
 */
package com.lanrerix.client.ui.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.dialog.LoadingUpdateDialog;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.GradeInfoAdapter;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.request.member.data.MemberItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.util.ArrayList;

public class DistributionNewActivity extends BaseActivity implements View.OnClickListener {
    private CircleImageView iv_head;
    private TextView center, tv_jinbi, tv_is_gudong, tv_tuijian, tv_duihuan, phonenumber, tv_niname, tv_fenhong, tv_username, tv_upgrade, tv_vipname;
    private INewPlatFormLogic mNewPlatFormLogic;
    LoadingUpdateDialog updateDialog;
    ArrayList<AdItem> adList;
    AdItem coupon, fuli, score, buy;
    private ImageView iv_vip_pic;
    private PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * Share link from the last code-1 reply. It is null until such a reply arrives, and it is
     * passed to CodeActivty when the QR icon is tapped.
     */
    private String shareurl;
    private GradeInfoAdapter gradeinfoadapter;
    /**
     * Backing list given to gradeinfoadapter at construction. initdata refills this same instance,
     * so the reference must not be replaced or the adapter would stop seeing new entries.
     */
    private ArrayList<Gradinfo> gradeinfoLists = new ArrayList<Gradinfo>();
    private TipViewPager vip_viewpager;
    /**
     * Grade from the last code-1 reply, handed to BeDistributor on an upgrade click. It is null
     * before any reply.
     */
    private String currentgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdistribution);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        center = (TextView) findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText("会员中心");
        LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);
        right_ll.setVisibility(View.VISIBLE);
        ImageView right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setImageResource(R.drawable.qrcode);
        right_image.setOnClickListener(this);
        ImageView right_share = (ImageView) findViewById(R.id.right_share);
        right_share.setVisibility(View.GONE);
        iv_head = (CircleImageView) findViewById(R.id.head);
        iv_head.setOnClickListener(this);
        tv_jinbi = (TextView) findViewById(R.id.tv_jinbi);
        tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);
        tv_duihuan = (TextView) findViewById(R.id.tv_duihuan);
        tv_niname = (TextView) findViewById(R.id.tv_niname);
        tv_is_gudong = (TextView) findViewById(R.id.tv_is_gudong);
        tv_fenhong = (TextView) findViewById(R.id.tv_fenhong);
        tv_vipname = (TextView) findViewById(R.id.tv_vipname);
        iv_vip_pic = (ImageView) findViewById(R.id.iv_vip_pic);
        // The head is first drawn from the cached user_image_url, if one is stored. A later reply
        // with a non-empty headimage draws over it.
        if (PlatformConfig.getString("user_image_url") != null) {
            ImageLoaderManager.getIntance().display(
                    this, PlatformConfig.getString("user_image_url"),
                    iv_head);
        }
        PlatformConfig.getString("user_phoneno");
        findViewById(R.id.ll_cash).setOnClickListener(this);
        findViewById(R.id.ll_myrecommendation).setOnClickListener(this);
        findViewById(R.id.ll_accountflow).setOnClickListener(this);
        findViewById(R.id.ll_accountsetting).setOnClickListener(this);
        findViewById(R.id.ll_vip_grade).setOnClickListener(this);
        tv_upgrade = (TextView) findViewById(R.id.tv_upgrade);
        tv_upgrade.setOnClickListener(this);
        findViewById(R.id.ll_mine_exchange).setOnClickListener(this);
        vip_viewpager = (TipViewPager) findViewById(R.id.vip_viewpager);
        gradeinfoadapter = new GradeInfoAdapter(this, gradeinfoLists);
        vip_viewpager.setAdapter(gradeinfoadapter);
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Only pulling from the top is enabled. Each pull sends a fresh member request, and the
        // matching success message ends the spinner.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 下拉刷新事件
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mNewPlatFormLogic.requestDistribuMember();
            }
        });
        // Needs mNewPlatFormLogic already set by initLogics. On first launch onResume follows and
        // sends a second request, so two replies can arrive.
        mNewPlatFormLogic.requestDistribuMember();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNewPlatFormLogic.requestDistribuMember();
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        switch (message.what) {

            // onRefreshComplete runs for every reply of this type before the code check, so the
            // spinner stops even when code is not 1.
            case HomeMessage.REQUEST_DISTRIBUMEMBER_SUCCESS:
                mPullRefreshScrollView.onRefreshComplete();
                MemberItem member = (MemberItem) message.obj;
                // Code 1 fills the screen and code -9 starts ChooseActivity without finishing this
                // one. Any other code changes nothing except stopping the spinner.
                if (member.code == 1) {
                    tv_jinbi.setText(member.phone_fee);
                    tv_tuijian.setText(member.recommended_fee);
                    tv_duihuan.setText(member.exchange_fee);
                    shareurl = member.shareurl;

                    tv_niname.setText(member.from_user2);
                    tv_fenhong.setText(member.gudong_balance);
                    tv_vipname.setText(member.vip_name);
                    // A null gradeList leaves the pager showing the entries from the previous
                    // reply.
                    if (member.gradeList != null) {
                        initdata(member.gradeList);
                    }
                    //会员中心的广告图
                    ImageLoaderManager.getIntance().display(this, member.vip_pic, iv_vip_pic, R.drawable.call_ad, R.drawable.call_ad);
                    currentgrade = member.currentgrade;
                    // Only the value "1" switches the badge, turns the dividend text white and
                    // hides the upgrade button. No branch restores them, so once switched they
                    // stay that way for the rest of this activity's life.
                    if (member.is_gudong.equals("1")) {
                        tv_is_gudong.setBackgroundResource(R.drawable.txt_red_bg);
                        tv_is_gudong.setText("有效");
                        tv_fenhong.setTextColor(this.getResources().getColor(R.color.white));
                        tv_upgrade.setVisibility(View.GONE);
                    }
                    // These values go to PlatformConfig under fixed keys and are overwritten on
                    // every code-1 reply.
                    PlatformConfig.setValue("from_user2", member.from_user2);
                    PlatformConfig.setValue("sex", member.sex);
                    PlatformConfig.setValue("birthday", member.birthday);
                    PlatformConfig.setValue("headimage", member.headimage);
                    PlatformConfig.setValue("weixin", member.weixin);
                    // An empty headimage keeps whichever head image is already shown.
                    if (!StringUtil.isEmpty(member.headimage)) {
                        ImageLoaderManager.getIntance().display(
                                this, member.headimage,
                                iv_head, R.drawable.wo_touxiang, R.drawable.wo_touxiang);
                    }
                } else if (member.code == -9) {
                    Intent intent = new Intent(this, ChooseActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Replaces the pager's entries in place with the reply's list, then tells the pager to redraw.
     */
    private void initdata(ArrayList<Gradinfo> gradeList) {
        gradeinfoLists.clear();
        gradeinfoLists.addAll(gradeList);
        vip_viewpager.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vip_grade:
            case R.id.tv_upgrade:
                // The grade goes to BeDistributor through its static field before the start,
                // because nothing is put on the Intent.
                BeDistributor.currentgrade = currentgrade;
                startActivity(new Intent(this, BeDistributor.class));
                break;
            case R.id.head:
                startActivity(new Intent(this, PersonalDataActivity.class));
                break;
            case R.id.ll_cash:
                startActivity(new Intent(this, DistributorCash.class));
                break;
            case R.id.ll_myrecommendation:
                startActivity(new Intent(this, RecommendActivity.class));
                break;
            case R.id.ll_accountflow:
                // The static type is set to "1" before the flow screen starts.
                GoldDetailsActivity.type = "1";
                startActivity(new Intent(this, GoldDetailsActivity.class));
                break;
            case R.id.ll_accountsetting:
                startActivity(new Intent(this, DistributorAccount.class));
                break;
            case R.id.left_ll:
                finish();
                break;
            case R.id.right_image:
                // shopurl receives shareurl, which is still null if no code-1 reply has arrived
                // yet.
                CodeActivty.shopurl = shareurl;
                startActivity(new Intent(this, CodeActivty.class));
                break;
            default:
                break;
        }
    }
}
