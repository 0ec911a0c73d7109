/*
 * Home fragment that shows flow card, ticket and coin counts, an ad carousel, two interaction
 * lists and a paged shop list, all filled by one market-logic interaction request. onStart and
 * pull-to-refresh reset page to 1 and request it with the static coordinates, while load-more
 * requests the current page. Each result comes back through handleStateMessage, which refills the
 * interaction lists, rebuilds the carousel via showad, replaces or appends shops and advances
 * page. A VIEWPAGER_SCROLL message steps the carousel forward, clicks on the summary entries start
 * other screens, and ShowUpdateDialog runs an APK download with a progress dialog.
 */
package com.lanrerix.client.ui.membership;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MemberGridAdapter;
import com.lanrerix.client.ui.adapter.ShopAdapter_flow;
import com.lanrerix.client.ui.flowcard.FlowcardManager;
import com.lanrerix.client.ui.home.CouponQueryActivity;
import com.lanrerix.client.ui.mall.FreeExchangeActivity;
import com.lanrerix.client.ui.membership.find.FreeGoldActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.interact.data.BasicClassIfication;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.platform.request.shop.data.ShopDetail;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

public class VKMemFragment extends BaseFragment implements android.view.View.OnClickListener {

    /**
     * Shared by every instance; when either is null, requests send empty strings for both
     * coordinates instead of numbers.
     */
    public static Double latitude;
    public static Double longitude;
    private ArrayList<AdModel> adArray = new ArrayList<AdModel>();
    private ArrayList<AdModel> appArray = new ArrayList<AdModel>();
    private ArrayList<AdModel> fixedArray = new ArrayList<AdModel>();
    /**
     * Filled from classList and shown as a list; item clicks index it by adapter position, so it
     * must stay in step with interactionAdapter.
     */
    private ArrayList<InteractionBodyModel> bodylist = new ArrayList<InteractionBodyModel>();
    /**
     * Same role for linklist, shown as a grid through bianmingAdapter.
     */
    private ArrayList<InteractionBodyModel> bodylist1 = new ArrayList<InteractionBodyModel>();
    private ArrayList<BasicClassIfication> arraylist = new ArrayList<BasicClassIfication>();
    private ArrayList<ShopDetail> shop_list = new ArrayList<ShopDetail>();
    private IMarketLogic mMarketLogic;
    private TextView center;
    private ScrollListView listView;
    private KeyboardAdapter adPagerAdapter;
    private MemberGridAdapter interactionAdapter;
    private MemberGridAdapter bianmingAdapter;
    private LinearLayout hdLayout, ad_high;
    private ImageView setting, iv_user, daial_ad;
    private TipViewPager keyboard_viewpager;
    private ScrollGridView gv_bianming;
    private ScrollListView lv_interaction;
    private ShopAdapter_flow shopadapter;
    private PullToRefreshLayout refresh_home;
    /**
     * Next shop page to request: set to 1 by onStart and pull-to-refresh, and raised by one after
     * each successful result.
     */
    private int page = 1;
    private TextView tv_flow_accounts, flow_ticket_num, flow_coin_num, flow_charge, flow_ticket, flow_coin_charge;
    /**
     * Set from a successful result; the lucky-draw entry does nothing while it is empty.
     */
    private String luckdraw_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root of fragment_member_vk are not
        // applied by a container.
        View view = inflater.inflate(R.layout.fragment_member_vk, null);
        refresh_home = (PullToRefreshLayout) view.findViewById(R.id.refresh_home);
        View tv = view.findViewById(R.id.tv_test);
        tv.setOnClickListener(this);
        center = (TextView) view.findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.home));
        view.findViewById(R.id.ll_find_exchange).setOnClickListener(this);
        view.findViewById(R.id.ll_find_earngold).setOnClickListener(this);
        view.findViewById(R.id.ll_find_luckdraw).setOnClickListener(this);

        tv_flow_accounts = (TextView) view.findViewById(R.id.tv_flow_accounts);
        flow_charge = (TextView) view.findViewById(R.id.flow_charge);
        flow_charge.setOnClickListener(this);
        flow_ticket_num = (TextView) view.findViewById(R.id.flow_ticket_num);
        flow_ticket = (TextView) view.findViewById(R.id.flow_ticket);
        flow_ticket.setOnClickListener(this);
        flow_coin_num = (TextView) view.findViewById(R.id.flow_coin_num);
        flow_coin_charge = (TextView) view.findViewById(R.id.flow_coin_charge);
        flow_coin_charge.setOnClickListener(this);
        daial_ad = (ImageView) view.findViewById(R.id.daial_ad);

        keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);

        gv_bianming = (ScrollGridView) view.findViewById(R.id.gv_bianming);
        lv_interaction = (ScrollListView) view.findViewById(R.id.product_list);
        interactionAdapter = new MemberGridAdapter(getActivity(), bodylist, "list");
        lv_interaction.setAdapter(interactionAdapter);
        bianmingAdapter = new MemberGridAdapter(getActivity(), bodylist1, "grid");
        gv_bianming.setAdapter(bianmingAdapter);
        lv_interaction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Util.onAppClick(getActivity(), bodylist.get(position));

            }
        });
        gv_bianming.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Util.onAppClick(getActivity(), bodylist1.get(position));
            }
        });
        listView = (ScrollListView) view.findViewById(R.id.shop_list);
        shopadapter = new ShopAdapter_flow(getActivity(), shop_list);
        listView.setAdapter(shopadapter);
        initRefreshLoader();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment reloads the first page and replaces
        // the shop list.
        mMarketLogic.requestShopAd();
        page = 1;
        if (longitude != null && latitude != null) {
            mMarketLogic.requestInteraction(String.valueOf(longitude), String
                    .valueOf(latitude), String.valueOf(page));
        } else {
            mMarketLogic.requestInteraction("", "", String.valueOf(page));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleStateMessage(Message message) {

        super.handleStateMessage(message);

        switch (message.what) {
            case MarketMessage.REQUEST_INTERECT_SUCCESS:// 互动数据获取结果
                // Both interaction lists are emptied before the result code is checked, and each
                // response replaces them outright; only the shop list is paged.
                bodylist.clear();
                bodylist1.clear();
                ShopInteractionResult rt = (ShopInteractionResult) message.obj;
                // A code of 1 marks success; any other code only shows the returned msg and leaves
                // page unchanged.
                if (rt.code == 1) {
                    luckdraw_url = rt.choujiang_url;
                    // The card count is shown with a counting-unit suffix appended.
                    tv_flow_accounts.setText(rt.flow_card_num + "张");
                    flow_ticket_num.setText(rt.flow_ticket_num);
                    flow_coin_num.setText(rt.flow_coin_num);
                    //更新广告位
                    if (rt != null && rt.adlsit != null) {
                        showad(rt.adlsit);
                    }
                    if (rt.classList != null) {
                        bodylist.addAll(rt.classList);
                        interactionAdapter.notifyDataSetChanged();
                    }
                    if (rt.linklist != null) {
                        bodylist1.addAll(rt.linklist);
                        bianmingAdapter.notifyDataSetChanged();
                    }
                    if (rt.shoplist != null) {
                        // Page 1 swaps in the response list, later pages append. Example: onStart
                        // sends page 1, the result replaces the list and page becomes 2; a
                        // load-more then sends 2, appends, and page becomes 3.
                        if (page == 1) {
                            shopadapter.list = rt.shoplist;
                        } else {
                            shopadapter.list.addAll(rt.shoplist);
                        }
                        shopadapter.notifyDataSetChanged();
                    }
                    // Raised only here, so a load-more fired before the previous result arrives
                    // asks for the same page again.
                    page++;
                } else {
                    showToast(rt.msg);
                }
                break;
            case TaskMessage.VIEWPAGER_SCROLL:// 广告轮播翻到下一页
                // The count check keeps the modulo below from dividing by zero when no ads are
                // loaded.
                if (adPagerAdapter != null && adPagerAdapter.getCount() > 0) {
                    int currentPosition = keyboard_viewpager.getViewPager().getCurrentItem();
                    // Wraps to the first ad after the last: with 3 ads, position 2 gives (2 + 1) %
                    // 3 = 0.
                    int nextPosition = (currentPosition + 1) % adPagerAdapter.getCount();
                    keyboard_viewpager.getViewPager().setCurrentItem(nextPosition, true);
                }
                break;
        }
    }

    /**
     * Rebuilds the carousel adapter for a new ad list; an empty list hides the pager and shows the
     * static daial_ad image instead, but an adapter is still set.
     */
    private void showad(ArrayList<AdModel> adlsit) {
        adArray = new ArrayList<AdModel>();
        adArray.clear();
        // The field now refers to the response list itself, and the click handler below reads
        // whatever list adArray holds at click time.
        adArray = adlsit;
        if (adArray.isEmpty()) {
            keyboard_viewpager.setVisibility(View.GONE);
            daial_ad.setVisibility(View.VISIBLE);
        } else {
            keyboard_viewpager.setVisibility(View.VISIBLE);
            daial_ad.setVisibility(View.GONE);
        }
        //获取广告图
        adPagerAdapter = new KeyboardAdapter(getActivity(), adArray);
        adPagerAdapter.setListener(new PagerCallback() {
            @Override
            public void onClick(int position) {
                AdModel cmodel = adArray.get(position);
                // Ads whose link is null or empty are not clickable; others pass their link and
                // advname to Util.openByWebView.
                if (!(cmodel.link == null || cmodel.link.equals(""))) {
                    Util.openByWebView(getActivity(), cmodel.link, cmodel.advname);
                }
            }
        });
        keyboard_viewpager.setAdapter(adPagerAdapter);
        keyboard_viewpager.notifyDataSetChanged();
    }

    /**
     * Empties the ad and app lists and tells the pager to redraw.
     */
    private void clearData() {
        adArray.clear();
        keyboard_viewpager.notifyDataSetChanged();
        appArray.clear();
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        // onStart and the refresh handlers call through this logic, so it must be assigned before
        // they run.
        mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flow_charge://流量卡充值
                startActivity(new Intent(getActivity(), FlowcardManager.class));
                break;
            case R.id.flow_ticket://流量券账户
                startActivity(new Intent(getActivity(), CouponQueryActivity.class));
                break;
            case R.id.flow_coin_charge://流量币充值
                startActivity(new Intent(getActivity(), ChongzhiListActivity.class));
                break;
            case R.id.right_image1://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_find_exchange://免费兑换区
                startActivity(new Intent(getActivity(), FreeExchangeActivity.class));
                break;
            case R.id.ll_find_luckdraw://抽奖区
                // The URL arrives with a successful interaction result, so this entry has no
                // effect until one has been handled.
                if (!StringUtil.isEmpty(luckdraw_url)) {
                    Util.openByWebView(getActivity(), luckdraw_url, "抽奖");
                }
                break;
            case R.id.ll_find_earngold://赚金达人
                startActivity(new Intent(getActivity(), FreeGoldActivity.class));
                break;
        }
    }

    /**
     * Detaches the drawable's callback and clears both image and background so the view holds no
     * drawable.
     */
    private void releaseImageView(ImageView imageView) {
        Drawable d = imageView.getDrawable();
        if (d != null)
            d.setCallback(null);
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    private void initRefreshLoader() {
        refresh_home.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // Refresh restarts paging, while load-more below keeps the current page so its
                // results append.
                page = 1;
                if (longitude != null && latitude != null) {
                    mMarketLogic.requestInteraction(String.valueOf(longitude), String
                            .valueOf(latitude), String.valueOf(page));
                } else {
                    mMarketLogic.requestInteraction("", "", String.valueOf(page));
                }
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Sends the page left by the last successful result without resetting it.
                if (longitude != null && latitude != null) {
                    mMarketLogic.requestInteraction(String.valueOf(longitude), String
                            .valueOf(latitude), String.valueOf(page));
                } else {
                    mMarketLogic.requestInteraction("", "", String.valueOf(page));
                }
                // 上拉加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    /*app下载更新*/
    public void ShowUpdateDialog(String url, Boolean flag) {
        // Nothing happens unless flag is true and no download is already running.
        if (flag) {
            if (!UpgradeMgr.getInstance(getActivity()).isDownloading()) {
                final UpdateDialog dialog = new UpdateDialog(getActivity());
                dialog.setTip(getString(R.string.update));
                // Not cancelable, so the dialog stays up until the download finishes or fails.
                dialog.setCancelable(false);

                UpgradeMgr.getInstance(getActivity()).startDownload(url, null, new IUpgradeListener() {
                    @Override
                    public void onResult(String filePath, boolean alreadyExist) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Only paths ending in .apk are launched; any other result just closes the
                        // dialog.
                        if (filePath != null && filePath.endsWith(".apk")) {
                            Intent intent = new Intent();
                            // NEW_TASK lets the install view start as its own task, and the data
                            // pairs the file URI with the package-archive MIME type so the system
                            // installer handles it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onProcess(long curLen, long totalLen) {
                        // Skips updates when the total size is unknown or zero, avoiding division
                        // by zero; e.g. 512 of 2048 bytes gives 0.25, which the default-locale
                        // percent format renders as 25%.
                        if (totalLen > 0) {
                            float p = (float) curLen / totalLen;
                            NumberFormat percentFormat = NumberFormat.getPercentInstance();
                            String progress = percentFormat.format(p);
                            dialog.setprogress(progress);
                        }
                    }

                    @Override
                    public void onError(int errCode, Throwable e) {
                        // Errors only close the dialog; nothing is retried or shown.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                // The dialog is shown after the download has been started, and only if it is not
                // already visible.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

}
