/*
 * Shows three subsidy record lists keyed csp, cpp and mnp, each with its own grid, adapter, page
 * cursor and total, and only one grid visible at a time. onStart and pull-to-refresh request the
 * first page of all three. That reply rebuilds every adapter and stores the cursors returned by
 * the server. Loading more sends the visible tab's cursor and remembers that tab in more_select,
 * and the reply appends its records to that tab's adapter. current_select, set by the tab titles,
 * decides which total tv_money shows and which cursor the next load uses.
 */
package com.lanrerix.client.ui.wealth.coupons;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.WealthCouponButieAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 优惠券（补贴）
 */
public class CouponsButieActivity extends BaseActivity implements View.OnClickListener {

    private INewPlatFormLogic mNewPlatFormLogic;

    private PullToRefreshLayout refresh_tuijain;
    private ScrollGridView wealth_tuijian, wealth_tuijian_cp, wealth_tuijian_mn;

    private ArrayList<WealthOrderInfo> recordlist, recordlist_cp, recordlist_mn;
    private WealthCouponButieAdapter adapter, cp_adapter, mn_adapter;

    private TextView tv_money;
    private TextView tv_title_cs, tv_title_cp, tv_title_mn;

    /**
     * Holds "csp", "cpp" or "mnp", the same keys passed to requestWealthCouponButieMore; the
     * screen starts on the csp list.
     */
    private String current_select = "csp";
    // 上次加载更多时的标签，结果回到那个标签
    private String more_select = "csp";

    /**
     * Per-tab paging cursors kept exactly as the server returned them; each load-more sends the
     * current one back and replaces it with the reply's value.
     */
    private String csp, cpp, mnp;

    /**
     * Per-tab totals shown in tv_money; all are null until the first reply arrives, after which
     * mntjmoney is set to "0.00" by the first-load handler.
     */
    private String cstjmoney, cptjmoney, mntjmoney;

    /**
     * The first pages are requested on every start, including a return from another screen, so
     * each start rebuilds all three lists from page one.
     */
    @Override
    public void onStart() {
        super.onStart();
        mNewPlatFormLogic.requestWealthCouponButie();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_coupon_butie);
        initViews();
    }

    private void initViews() {
        TextView centerTv = (TextView) findViewById(R.id.center);
        centerTv.setVisibility(View.VISIBLE);
        centerTv.setText(getString(R.string.couponsbutie));
        View leftLayout = findViewById(R.id.left_ll);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);

        tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);
        tv_title_cp = (TextView) findViewById(R.id.tv_title_cp);
        tv_title_mn = (TextView) findViewById(R.id.tv_title_mn);
        tv_title_cs.setOnClickListener(this);
        tv_title_cp.setOnClickListener(this);
        tv_title_mn.setOnClickListener(this);

        refresh_tuijain = (PullToRefreshLayout) findViewById(R.id.refresh_tuijain);
        wealth_tuijian_cp = (ScrollGridView) findViewById(R.id.wealth_tuijian_cp);
        wealth_tuijian_mn = (ScrollGridView) findViewById(R.id.wealth_tuijian_mn);
        wealth_tuijian = (ScrollGridView) findViewById(R.id.wealth_tuijian);
        tv_money = (TextView) findViewById(R.id.tv_money);

        initRefreshLoader();
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            // 补贴列表首次加载结果
            case BMBMessage.REQUEST_WEALTHCOUPONBUTIE_SUCCESS:
                // A successful first load replaces all three cursors and adapters, discarding rows
                // added by earlier load-more replies. The total shown follows current_select; e.g.
                // with the cpp tab selected tv_money gets cptjmoney.
                WealthOrderResult result = (WealthOrderResult) msg.obj;
                if (result.code == 1) {
                    csp = result.csp;
                    cpp = result.cpp;
                    mnp = result.mnp;

                    cstjmoney = result.cstjmoney;
                    cptjmoney = result.cptjmoney;
                    mntjmoney = "0.00";
                    tv_money.setText(current_select.equals("cpp") ? cptjmoney
                            : current_select.equals("mnp") ? mntjmoney : cstjmoney);
                    initRecod(result.recordList);
                    initRecod_cp(result.cp_recordList);
                    initRecod_mn(result.mn_recordList);
                } else {
                    showToast(result.msg);
                }
                break;
            // 补贴列表加载更多结果
            case BMBMessage.REQUEST_WEALTHCOUPONBUTIEMORE_SUCCESS:
                // more_select, not current_select, routes this reply, so records reach the tab
                // that requested them even if the user has switched tabs meanwhile.
                WealthOrderResult res = (WealthOrderResult) msg.obj;
                if (res.code == 1) {
                    if (more_select.equals("csp")) {
                        // The cursor advances even for an empty page; an empty page leaves the
                        // list and adapter untouched.
                        csp = res.csp;
                        if (res.recordList.size() > 0) {
                            // adapter is null only while no first-load reply has arrived, in which
                            // case this page becomes the whole list.
                            if (adapter == null) {
                                initRecod(res.recordList);
                            } else {
                                // Rows are appended through the adapter's own array, and
                                // notifyDataSetChanged then makes the grid redraw with them.
                                adapter.array.addAll(res.recordList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (more_select.equals("cpp")) {
                        cpp = res.cpp;
                        if (res.cp_recordList.size() > 0) {
                            if (cp_adapter == null) {
                                initRecod_cp(res.cp_recordList);
                            } else {
                                cp_adapter.array.addAll(res.cp_recordList);
                                cp_adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (more_select.equals("mnp")) {
                        mnp = res.mnp;
                        if (res.mn_recordList.size() > 0) {
                            if (mn_adapter == null) {
                                initRecod_mn(res.mn_recordList);
                            } else {
                                mn_adapter.array.addAll(res.mn_recordList);
                                mn_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    showToast(res.msg);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Each initRecod method copies the records into a fresh recordlist field, but the new adapter
     * is built on the list passed in rather than on that copy, and setAdapter replaces whatever
     * the grid showed before.
     */
    private void initRecod_mn(ArrayList<WealthOrderInfo> mn_recordList) {
        recordlist_mn = new ArrayList<>();
        recordlist_mn.clear();
        recordlist_mn.addAll(mn_recordList);
        mn_adapter = new WealthCouponButieAdapter(this, mn_recordList);
        wealth_tuijian_mn.setAdapter(mn_adapter);
    }

    /**
     * Same steps as initRecod_mn, for the cp grid.
     */
    private void initRecod_cp(ArrayList<WealthOrderInfo> cp_recordList) {
        recordlist_cp = new ArrayList<>();
        recordlist_cp.clear();
        recordlist_cp.addAll(cp_recordList);
        cp_adapter = new WealthCouponButieAdapter(this, cp_recordList);
        wealth_tuijian_cp.setAdapter(cp_adapter);
    }

    /**
     * Same steps as initRecod_mn, for the csp grid.
     */
    private void initRecod(ArrayList<WealthOrderInfo> recordList) {
        recordlist = new ArrayList<>();
        recordlist.clear();
        recordlist.addAll(recordList);
        adapter = new WealthCouponButieAdapter(this, recordList);
        wealth_tuijian.setAdapter(adapter);
    }

    @Override
    protected void initLogics() {
        super.initLogics();

        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
    }

    /**
     * Each tab case sets current_select first, then the total, the title styles and which single
     * grid is visible; the next load-more uses the new current_select.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.tv_title_cs:
                current_select = "csp";
                // Before the first reply arrives this total is still null.
                tv_money.setText(cstjmoney);

                tv_title_cs
                        .setTextColor(getResources().getColor(R.color.white));
                tv_title_cp
                        .setTextColor(getResources().getColor(R.color.color_blue));
                tv_title_mn
                        .setTextColor(getResources().getColor(R.color.color_blue));

                tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
                tv_title_cp.setBackgroundResource(R.drawable.txt_service);
                tv_title_mn.setBackgroundResource(R.drawable.txt_service);


                wealth_tuijian.setVisibility(View.VISIBLE);
                wealth_tuijian_cp.setVisibility(View.GONE);
                wealth_tuijian_mn.setVisibility(View.GONE);
                break;
            case R.id.tv_title_mn:
                current_select = "mnp";
                tv_money.setText(mntjmoney);

                tv_title_cs
                        .setTextColor(getResources().getColor(
                                R.color.color_blue));
                tv_title_cp
                        .setTextColor(getResources().getColor(R.color.color_blue));
                tv_title_mn
                        .setTextColor(getResources().getColor(R.color.white));

                tv_title_cs.setBackgroundResource(R.drawable.txt_service);
                tv_title_cp.setBackgroundResource(R.drawable.txt_service);
                tv_title_mn
                        .setBackgroundResource(R.drawable.txt_blue_bg);

                wealth_tuijian.setVisibility(View.GONE);
                wealth_tuijian_cp.setVisibility(View.GONE);
                wealth_tuijian_mn.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_title_cp:
                current_select = "cpp";
                tv_money.setText(cptjmoney);

                tv_title_cs
                        .setTextColor(getResources().getColor(
                                R.color.color_blue));
                tv_title_cp
                        .setTextColor(getResources().getColor(R.color.white));
                tv_title_mn
                        .setTextColor(getResources().getColor(R.color.color_blue));

                tv_title_cs.setBackgroundResource(R.drawable.txt_service);
                tv_title_cp
                        .setBackgroundResource(R.drawable.txt_blue_bg);
                tv_title_mn.setBackgroundResource(R.drawable.txt_service);

                wealth_tuijian.setVisibility(View.GONE);
                wealth_tuijian_cp.setVisibility(View.VISIBLE);
                wealth_tuijian_mn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks close their spinner after a fixed 1000 ms, whether or not the reply has come
     * back. Each uses a Handler bound to the looper of the thread running the callback. The
     * results are applied later by handleStateMessage.
     */
    private void initRefreshLoader() {

        refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Refresh reissues the same first-page request as onStart, so it resets all three
                // tabs, not only the visible one.
                mNewPlatFormLogic.requestWealthCouponButie();
                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(0);
                    }

                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The tab is saved before sending. For example, loading more on cpp and then
                // switching to csp still appends the reply to the cpp grid with the cpp cursor.
                more_select = current_select;
                if (current_select.equals("csp")) {
                    mNewPlatFormLogic.requestWealthCouponButieMore("csp", csp);
                } else if (current_select.equals("cpp")) {
                    mNewPlatFormLogic.requestWealthCouponButieMore("cpp", cpp);
                } else if (current_select.equals("mnp")) {
                    mNewPlatFormLogic.requestWealthCouponButieMore("mnp", mnp);
                }

                new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                }.sendEmptyMessageDelayed(0, 1000);

            }
        });


    }
}
