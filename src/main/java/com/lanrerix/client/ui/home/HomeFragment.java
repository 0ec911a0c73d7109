/*
 * Shows a shop home screen. Each start shows a waiting dialog, picks the static weid from
 * PlatformConfig according to "shangjia", and asks marketLogic for the shop home data. Replies
 * arrive as messages in handleStateMessage, which fills the header, the top ad pager, the paged
 * category grid, up to three special tiles and the product list. Pull-to-refresh repeats the home
 * request, and load-more asks for activity-area items using the page counter that each home
 * success resets to 2. Taps open other activities, passing their parameters through those
 * activities' static fields.
 */
package com.lanrerix.client.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter1;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.mall.FreeExchangeActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;
import com.lanrerix.platform.request.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.product.data.Product;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

/**
 * 主界面Fragment类
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,ICollection,View.OnClickListener{
    /**
     * Product list whose adapter is replaced on every successful home reply and appended to by
     * load-more replies.
     */
    private ScrollListView listView;
    /**
     * 列表数据适配器
     */
    private HomeListAdapter adapter;
    /**
     * 图片轮询
     */
    private KeyboardAdapter1 adPagerAdapter;
    /**
     * 会员广告展示
     */
    private ImageView daial_ad;
    /**
     * 直接购买图
     */
    AdItem buy;
    /**
     * 获优惠券图
     */
    AdItem coupon;

    /**
     * 会员推广图
     */
    AdItem fuli;
    /**
     * 会员特权图
     */
    AdItem privilege;
    /**
     * 等待Dialog
     */
    private Dialog progressDialog;
    /**
     * Set in onResume and cleared in onDestroy only while it still points to this instance, so
     * destroying an old instance does not clear a newer one.
     */
    public static HomeFragment self;
    /**
     * Taken from the first special entry on each home success and passed as weid to
     * FreeExchangeActivity or DiscountActivity when a tile is tapped.
     */
    private String current_weid;
    /**
     * Filled from rt.shop_gift_type on home success and sent with requestHomeGift when tv_gift is
     * tapped, so it is null until the first successful reply.
     */
    private String gift_type;
    private String likeName;
    ArrayList<AdItem> adList;

    /**
     * Set in initLogics; onCreateView and onStart call marketLogic, so they depend on initLogics
     * having run before them.
     */
    private IContactLogic contactLogic;
    private IMarketLogic marketLogic;
    private IUserLogic userLogic;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown on every start and is dismissed only in the
        // REQUEST_SHOP_HOME_SUCCESS branch of handleStateMessage.
        progressDialog = showProgressDialog(R.string.dlg_wating);
        progressDialog.show();
        // A "shangjia" value of "1" uses belong_to_weid and hides the switch button; any other
        // value uses weid and shows it.
        if(PlatformConfig.getString("shangjia").equals("1")){
            weid = PlatformConfig.getString("belong_to_weid");
            save_userinfo_btn.setVisibility(View.GONE);
            left.setVisibility(View.VISIBLE);
            Log.i("tag", "wo1" + PlatformConfig.getString("shangjia"));
            Log.i("tag", "weid1" + weid);
        }else{
            weid = PlatformConfig.getString("weid");
            save_userinfo_btn.setVisibility(View.VISIBLE);
            Log.i("tag", "wo0" + PlatformConfig.getString("shangjia"));
            Log.i("tag", "weid0" + weid);
        }
        // The reply comes back as MarketMessage.REQUEST_SHOP_HOME_SUCCESS and is handled in
        // handleStateMessage.
        marketLogic.requestSHOPHome("0", weid);
    }

    private ArrayList<AdModel> adArray = new ArrayList<AdModel>();
    private ArrayList<AdModel> appArray = new ArrayList<AdModel>();
    private ArrayList<Product> productList = new ArrayList<Product>();
    private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
    /**
     * Initialised once from the "weid" config value when the class loads, then overwritten by
     * onStart, onRefresh and onLoadMore before each request.
     */
    public static String weid = PlatformConfig.getString("weid");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout_* attributes are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        likeTitle = (TextView) view.findViewById(R.id.tv_like_title);
        center = (TextView) view.findViewById(R.id.center);
        // Placeholder title; replaced by rt.wechatsName when the home data arrives.
        center.setText("首页");
        center.setVisibility(View.VISIBLE);
        left= (LinearLayout) view.findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        rl_goodssearch = (RelativeLayout) view.findViewById(R.id.rl_goodssearch);
        rl_goodssearch.setOnClickListener(this);
        refresh_home = (PullToRefreshLayout) view.findViewById(R.id.refresh_home);
        // 点击弹出右上菜单
        View right = view.findViewById(R.id.right_ll);
        right.setVisibility(View.VISIBLE);
        ImageView right_share = (ImageView) view.findViewById(R.id.right_share);
        right_share.setVisibility(View.GONE);
        ImageView right_image = (ImageView) view.findViewById(R.id.right_image);
        right_image.setVisibility(View.GONE);
        rightiv = (ImageView) view.findViewById(R.id.right_image1);
        rightiv.setVisibility(View.VISIBLE);
        rightiv.setBackgroundResource(R.drawable.tou_r_off);
        rightiv.setOnClickListener(this);
        // The popup is shown anchored to rightiv when that image is tapped.
        popupMenu = new PopupMenuActivity(getActivity(), this);
        shop_logo = (ImageView) view.findViewById(R.id.shop_logo);
        shop_name = (TextView) view.findViewById(R.id.shop_name);
        tv_gift= (TextView) view.findViewById(R.id.tv_gift);
        tv_gift.setOnClickListener(this);
        tv_shop_desc = (TextView) view.findViewById(R.id.tv_shop_desc);


        // 导航页选中指示器
        ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
        // 导航viewpager
        vp_id = (ViewPager) view.findViewById(R.id.vp_id);
        vp_id.setOnPageChangeListener(new MyOnPageChangeListener("home"));
        ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);

        save_userinfo_btn = (Button) view.findViewById(R.id.save_userinfo_btn);
        save_userinfo_btn.setText(getString(R.string.lht_sjqh));
        // The static from_where is set before the activity is started so SJLBActivity can read it
        // once it opens.
        save_userinfo_btn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SJLBActivity.from_where = "home";
                Intent intent = new Intent(getActivity(), SJLBActivity.class);
                startActivity(intent);
            }
        });

        iv_zhekuo = (ImageView) view.findViewById(R.id.iv_zhekuo);
        iv_xinpin = (ImageView) view.findViewById(R.id.iv_xinpin);
        iv_youhui = (ImageView) view.findViewById(R.id.iv_youhui);
        iv_zhekuo.setOnClickListener(this);
        iv_xinpin.setOnClickListener(this);
        iv_youhui.setOnClickListener(this);

        view.findViewById(R.id.tv_like_more).setOnClickListener(this);
        daial_ad = (ImageView) view.findViewById(R.id.daial_ad);

        keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
        keyboard_viewpager.setVisibility(View.VISIBLE);
        gridView = (ScrollGridView) view.findViewById(R.id.member_grid);
        listView = (ScrollListView) view.findViewById(R.id.product_list);
        // Item clicks on the product list reach onItemClick, whose body is empty.
        listView.setOnItemClickListener(this);
        //获取大广告商城列表
        marketLogic.requestShopAd();

        //查询购物车数量
        marketLogic.resquesShoppingCart(PlatformConfig.getString("shop_typ"),"");
        //轮询的广告信息
        marketLogic.requestShopAd();
        // Must run after refresh_home is found above, since the listener is attached to it.
        initRefreshLoader();
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        self = this;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (self == this) {
            self = null;
        }
    }

    /**
     * 初始化逻辑层
     */
    @Override
    protected void initLogics() {
        super.initLogics();
        marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
        contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
        userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
    }

    ArrayList<Product> list = new ArrayList<Product>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
    ArrayList<AdModel> applist = new ArrayList<AdModel>();
    ArrayList<AdModel> keyboard_adList = new ArrayList<AdModel>();
    private ImageView iv_xinpin;
    private ImageView iv_chat;
    /**
     * 轮询图片
     */
    private TipViewPager keyboard_viewpager;
    /**
     * 会员推广展示
     */
    private ScrollGridView gridView;
    /**
     * 会员等级数据适配器
     */
    private HomeGridAdapter gridAdapter;
    private PullToRefreshLayout refresh_home;
    private LinearLayout ll_honetitle;
    private ImageView shop_logo;
    private ImageView iv_zhekuo;
    private ImageView iv_youhui;
    public LinearLayout ll_vp_selected_index;
    private TextView shop_name,tv_gift;
    private TextView tv_shop_desc;
    private TextView likeTitle;
    //首页标题
    private TextView center;
    private ImageView rightiv;
    private LinearLayout left;
    private ImageView left_iv;
    private PopupMenuActivity popupMenu;
    private RelativeLayout rl_goodssearch;
    //顶部广告集合
    public ArrayList<HomeSpecialModel> specialist;

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        // Messages from the logic layer are dispatched on message.what; unknown codes fall through
        // to default and are ignored.
        switch (message.what) {

            case TaskMessage.VIEWPAGER_SCROLL:
                // The null and zero-count guard keeps the modulo below from dividing by zero
                // before any ads are loaded.
                if (adPagerAdapter != null
                        && adPagerAdapter.getCount() > 0) {
                    // Advances one page and wraps round; with 3 pages and current item 2, (2 + 1)
                    // % 3 = 0 returns to the first page.
                    int item = (keyboard_viewpager.getViewPager()
                            .getCurrentItem() + 1)
                            % adPagerAdapter.getCount();
                    keyboard_viewpager.getViewPager()
                            .setCurrentItem(item, true);
                }
                break;
            case MarketMessage.REQUEST_SHOP_HOME_SUCCESS:
                dismissDialog(progressDialog);
                // Categories are cleared before the reply is read, so a reply with a null category
                // list leaves the grid data empty.
                homecategoryList.clear();
                ShopHomeItem rt = (ShopHomeItem) message.obj;
                // A code of 1 means success; any other code only shows rt.msg as a toast.
                if (rt.code == 1) {
                    gift_type = rt.shop_gift_type;
                    shop_name.setText(rt.shop_name);
                    tv_gift.setText(rt.shop_gift_desc);
                    tv_shop_desc.setText(rt.shop_desc);
                    ImageLoaderManager.getIntance().display(getActivity(),rt.shop_thumb,shop_logo,R.drawable.call_ad,
                            R.drawable.call_ad);
                    center.setText(rt.wechatsName);
                    // Stores the reply's ads under the "startad" config key.
                    PlatformConfig.setValue("startad",rt.ads);
                    // With a null homeTopList the pager keeps whatever adapter it had before.
                    if(rt.homeTopList!=null){
                        showadlist(rt.homeTopList);
                    }

                    // A fresh adapter is built from the reply, which drops any items added by
                    // earlier load-more replies.
                    adapter = new HomeListAdapter(getActivity(),
                            rt.homeproductList);
                    listView.setAdapter(adapter);

                    if (rt.homecategoryList != null) {
                        homecategoryList = rt.homecategoryList;
                        setHorlGridView();
                        ll_icon.setVisibility(View.VISIBLE);
                    } else {
                        ll_icon.setVisibility(View.GONE);
                    }
                    if(PlatformConfig.getString("shangjia").equals("0")){
                        save_userinfo_btn.setVisibility(View.VISIBLE);
                    }
                    specialist = rt.specialist;
                    // Each index goes through getImage, which only draws the first three entries;
                    // later entries get no tile.
                    if(specialist!=null && !specialist.isEmpty()){
                        current_weid = specialist.get(0).weid;
                        // 轮询展示图片
                        for (int i = 0; i < specialist.size(); i++) {
                            getImage(i);
                        }
                    }
                    // The "zhuanxianpeizi" flag value "1" makes contactLogic.PostLine() run.
                    if(rt.zhuanxianpeizi.equals("1")){
                        contactLogic.PostLine();
                    }
                    // Resets paging so the next load-more after a refresh asks for page 2 again.
                    page = 2;
                } else {
                    showToast(rt.msg);
                }
                break;
            case MarketMessage.REQUEST_HOME_ACTIVITYAREA_SUCCESS:
                ActivityAreaItem areaitem = (ActivityAreaItem) message.obj;
                if (areaitem.code == 1) {
                    if(areaitem.arealist!=null){
                        // Appends to the adapter built by the last home success; a null arealist
                        // still counts as a loaded page.
                        adapter.list.addAll(areaitem.arealist);
                    }
                    adapter.notifyDataSetChanged();
                    // The page counter advances only on success, so a failed page is asked for
                    // again by the next load-more.
                    page++;
                } else {
                    showToast(areaitem.msg);
                }
                break;
            // This numeric case casts its payload to HomeGiftResult and shows data on code 1,
            // otherwise msg.
            case 268435566:
                HomeGiftResult giftres = (HomeGiftResult) message.obj;
                if(giftres.code==1) {
                    showToast(giftres.data);
                } else {
                    showToast(giftres.msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the top ad pager from topModel; an empty list hides the pager and shows daial_ad
     * instead, and any exception while building ends in a toast.
     */
    public void showadlist(ArrayList<HomeTopModel> topModel){
        try{
            topModels = new ArrayList<HomeTopModel>();
            topModels.clear();
            topModels.addAll(topModel);
            if (topModels.isEmpty()) {
                keyboard_viewpager.setVisibility(View.GONE);
                daial_ad.setVisibility(View.VISIBLE);
            } else {
                keyboard_viewpager.setVisibility(View.VISIBLE);
                daial_ad.setVisibility(View.GONE);
            }
            adPagerAdapter = new KeyboardAdapter1(getActivity(),
                    topModels, null, "home");
            // A tap opens the tapped model's link in a web view only when the link is non-null and
            // non-empty.
            adPagerAdapter.setListener(new PagerCallback() {

                @Override
                public void onClick(int position) {
                    // Reads the field topModels at tap time, so it indexes whichever list the
                    // latest showadlist call stored.
                    HomeTopModel cmodel = topModels.get(position);
                    if(cmodel.link != null &&
                            !cmodel.link.equals("")){
                        Util.openByWebView(getActivity(), cmodel.link, "");
                    }
                }
            });
            keyboard_viewpager.setAdapter(adPagerAdapter);
            keyboard_viewpager.notifyDataSetChanged();
        }catch(Exception e) {
            showToast("广告获取失败");
        }
    }

    /**
     * 获取商家不同的轮询信息
     * @param position
     */
    private void getImage(int position) {
        // Maps special entry 0 to iv_xinpin, 1 to iv_youhui and 2 to iv_zhekuo; other positions do
        // nothing.
        switch (position) {
            case 0:
                ImageLoaderManager.getIntance().display(getActivity(), specialist.get(0).thumb, iv_xinpin, R.drawable.call_ad, R.drawable.call_ad);
                break;
            case 1:
                ImageLoaderManager.getIntance().display(getActivity(), specialist.get(1).thumb, iv_youhui, R.drawable.call_ad, R.drawable.call_ad);
                break;
            case 2:
                ImageLoaderManager.getIntance().display(getActivity(), specialist.get(2).thumb, iv_zhekuo, R.drawable.call_ad, R.drawable.call_ad);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so every view registered with this listener needs a
        // case or it falls to default.
        switch(v.getId()){
            case R.id.left_ll:
                getActivity().finish();
                break;
            case R.id.right_image1:
                popupMenu.showLocation(rightiv);
                break;
            case R.id.tv_gift:
                // Sends the "weid" config value, not the static weid chosen in onStart, together
                // with gift_type.
                userLogic.requestHomeGift(PlatformConfig.getString("weid"), gift_type);
                break;
            case R.id.rl_goodssearch:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
            case R.id.iv_xinpin:
                // The size check keeps get(0) in range when fewer tiles came back; "freemall"
                // opens the free exchange screen, any other advname opens DiscountActivity.
                if(specialist != null && specialist.size() >= 1){
                    if(specialist.get(0).advname.equals("freemall")){
                        FreeExchangeActivity.if_shangjia = "yes";
                        FreeExchangeActivity.weid = current_weid;
                        startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
                    }else{
                        // DiscountActivity's static fields are set before startActivity so the new
                        // screen can read them.
                        DiscountActivity.field = specialist.get(0).advname;
                        DiscountActivity.shoptype = "0";
                        DiscountActivity.titlestr = specialist.get(0).title;
                        DiscountActivity.weid = current_weid;
                        DiscountActivity.platform = "home";
                        startActivity(new Intent(getActivity(),DiscountActivity.class));
                    }

                }
                break;
            case R.id.iv_youhui:
                // Same as the first tile, using entry 1, and only when at least two entries exist.
                if(specialist != null && specialist.size() >= 2){
                    if(specialist.get(1).advname.equals("freemall")){
                        FreeExchangeActivity.if_shangjia = "yes";
                        FreeExchangeActivity.weid = current_weid;
                        startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
                    }else{
                        DiscountActivity.field = specialist.get(1).advname;
                        DiscountActivity.shoptype = "0";
                        DiscountActivity.titlestr = specialist.get(1).title;
                        DiscountActivity.weid = current_weid;
                        DiscountActivity.platform = "home";
                        startActivity(new Intent(getActivity(),DiscountActivity.class));
                    }
                }
                break;
            case R.id.iv_zhekuo:
                // Same as the first tile, using entry 2, and only when at least three entries
                // exist.
                if(specialist != null && specialist.size() >= 3){
                    if(specialist.get(2).advname.equals("freemall")){
                        FreeExchangeActivity.if_shangjia = "yes";
                        FreeExchangeActivity.weid = current_weid;
                        startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
                    }else{
                        DiscountActivity.field = specialist.get(2).advname;
                        DiscountActivity.shoptype = "0";
                        DiscountActivity.titlestr = specialist.get(2).title;
                        DiscountActivity.weid = current_weid;
                        DiscountActivity.platform = "home";
                        startActivity(new Intent(getActivity(),DiscountActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the same DiscountActivity fields as the tile taps except platform, and returns early
     * when there is no list or the entry's advname is empty.
     */
    private void startActivity(int position, String type) {
        if(specialist==null){
            return;
        }
        if(StringUtil.isEmpty(specialist.get(position).advname)){
            return;
        }
        DiscountActivity.field = specialist.get(position).advname;
        DiscountActivity.shoptype = "0";
        DiscountActivity.titlestr = specialist.get(position).title;
        DiscountActivity.weid = current_weid;
        startActivity(new Intent(getActivity(),DiscountActivity.class));
    }

    private ArrayList<GridView> grids;// 最内部的GridView
    private MyPagerAdapter myPagerAdapter;
    private HomeGridAdapter imageAdapter;
    private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<HomeCategoryModel>();
    private int columns = 4;
    private int rows = 2;
    /**
     * 每页分类个数
     */
    private int pageExpressionCount = columns * rows;
    /**
     * 首页apager适配器
     */
    ArrayList<ArrayList<HomeCategoryModel>> lists = null;
    /**
     * Next page number for load-more; reset to 2 by each home success and increased only by a
     * successful activity-area reply.
     */
    private int page = 2;

    /**
     * 首页分类方块view_pager
     */
    private ViewPager vp_id;
    private LinearLayout ll_icon;
    private Button save_userinfo_btn;

    /**
     * 设置首页分类翻页网格
     */
    private void setHorlGridView() {
        // Old pages and indicator dots are removed first so a refresh does not stack new pages on
        // old ones.
        vp_id.removeAllViews();
        myPagerAdapter = null;
        ll_vp_selected_index.removeAllViews();
        // Splits homecategoryList into pages of pageExpressionCount items; an empty list gives no
        // pages and an empty pager.
        lists = initGridViewData();
        grids = new ArrayList<GridView>();
        int gv_padding_lr = (int) getResources().getDimension(
                R.dimen.arrow);
        int gv_padding_bottom = (int) getResources().getDimension(
                R.dimen.arrow);
        int gv_spacing = (int) getResources().getDimension(
                R.dimen.chat_gv_spacing);
        int chat_dot_margin_lr = (int) getResources().getDimension(
                R.dimen.chat_dot_margin_lr);
        int chat_dot_wh = (int) getResources().getDimension(R.dimen.chat_dot_wh);
        for (int i = 0; i < lists.size(); i++) {
            ArrayList<HomeCategoryModel> l = lists.get(i);
            // Height follows the first page: more than 4 items fill a second row and use
            // grid_h1/vp_h1; 4 or fewer use the one-row sizes. For 6 categories the first page
            // holds 6, so the taller sizes apply.
            if (lists.get(0).size() > 4) {
                ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h1)));
                vp_id.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.vp_h1)));
            } else {
                ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h_one)));
                vp_id.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.vp_h)));
            }
            if (null != l) {
                GridView gv = new GridView(getActivity());
                gv.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gv.setVerticalScrollBarEnabled(false);
                gv.setNumColumns(columns);
                // The top padding of 25 is raw pixels, unlike the dimension-based side padding.
                gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
                gv.setHorizontalSpacing(gv_spacing);
                imageAdapter = new HomeGridAdapter(getActivity(), l);
                gv.setAdapter(imageAdapter);
                gv.setSelector(R.color.white);
                // Each page's listener keeps its own list, so position indexes into that page;
                // position 0 on the second page is overall item 8.
                final ArrayList<HomeCategoryModel> data = l;
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        HomeCategoryModel cmodel = data.get(position);
                        // A non-empty url opens in a web view with the category title; otherwise
                        // the goods list screen opens.
                        if(cmodel.url != null &&
                                !cmodel.url.equals("")){
                            Util.openByWebView(getActivity(), cmodel.url, cmodel.title);
                        }else{
                            startActivity(
                                    new Intent(getActivity(),
                                            HomeGoodsListActivtiy.class));
                            // These statics are set after startActivity is called, unlike the tile
                            // taps, which set them before.
                            HomeGoodsListActivtiy.typeid= cmodel.id;
                            HomeGoodsListActivtiy.shoptype = "0";
                            HomeGoodsListActivtiy.listname=cmodel.title;
                            HomeGoodsListActivtiy.page = 1;
                        }
                    }
                });
                grids.add(gv);
                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
                lp.leftMargin = chat_dot_margin_lr;
                lp.rightMargin = chat_dot_margin_lr;
                iv.setLayoutParams(lp);
                // Only the first dot starts with the selected look; page changes are tracked by
                // the listener set in onCreateView.
                if (i == 0) {
                    iv.setBackgroundResource(R.drawable.page_control01);
                } else {
                    iv.setBackgroundResource(R.drawable.page_control02);
                }
                ll_vp_selected_index.addView(iv);
            }
        }
        // One GridView per page, in the same order as the dots added above.
        myPagerAdapter = new MyPagerAdapter(grids);
        vp_id.setAdapter(myPagerAdapter);
    }

    private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<HomeCategoryModel>();

    /**
     * 按页拆分分类数据，供vp使用
     *
     * @return
     */
    private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
        // Each page list is added to lists when the next page starts or when the last item is
        // reached.
        ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
        ArrayList<HomeCategoryModel> list = null;
        setGridView();
        for (int i = 0; i < homecategoryLists.size(); i++) {
            // Starts a new page at each multiple of pageExpressionCount. With 10 items: indexes
            // 0–7 fill page one, index 8 stores it and opens page two, index 9 is last and stores
            // page two, giving pages of 8 and 2.
            if (i % pageExpressionCount == 0) {// 把集合进行分割，自己知道分割的数
                if (null != list) {
                    lists.add(list);
                }
                list = new ArrayList<HomeCategoryModel>();
            }
            list.add(homecategoryLists.get(i));

            // 将最后一页加入集合
            if (i >= homecategoryLists.size() - 1) {// 这个必须放在for循环中
                lists.add(list);
            }
        }
        return lists;
    }

    /**
     * 首页标题是分类add进去不会重新赋值
     */
    private void setGridView() {
        // Copies the current homecategoryList into homecategoryLists, which initGridViewData then
        // splits.
        homecategoryLists.clear();
        if (null != homecategoryLists) {
            homecategoryLists.addAll(homecategoryList);
        }
    }

    @Override
    public void collection() {
        // Sends "post", "1" and the belong_to_weid config value through userLogic.collection.
        userLogic.collection("post","1", PlatformConfig.getString("belong_to_weid"));
    }


    /**
     * Wires pull-to-refresh to reload the home data and load-more to fetch the next page of
     * activity-area items.
     */
    private void initRefreshLoader() {
        refresh_home.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {


            @Override
            @SuppressLint("HandlerLeak")
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Repeats the weid choice from onStart, but without the waiting dialog or logging.
                if(PlatformConfig.getString("shangjia").equals("1")){
                    weid = PlatformConfig.getString("belong_to_weid");
                    save_userinfo_btn.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                }else{
                    weid = PlatformConfig.getString("weid");
                    save_userinfo_btn.setVisibility(View.VISIBLE);
                }
                // The reply is handled by the same REQUEST_SHOP_HOME_SUCCESS branch, which
                // rebuilds every section and resets page.
                marketLogic.requestSHOPHome("0", weid);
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
                // 加载操作
                if(PlatformConfig.getString("shangjia").equals("1")){
                    // Same weid choice as refresh, so load-more asks for the shop currently shown.
                    weid = PlatformConfig.getString("belong_to_weid");
                }else{
                    weid = PlatformConfig.getString("weid");
                }
                // Asks for page number page as a string; the reply is handled as
                // REQUEST_HOME_ACTIVITYAREA_SUCCESS, which appends the items and advances page.
                marketLogic.requestActivityArea("0", "isrecommand",weid,String.valueOf(page),"home");
                // Ends the load-more indicator after a fixed 1000 ms, independent of the request's
                // outcome.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }
}
