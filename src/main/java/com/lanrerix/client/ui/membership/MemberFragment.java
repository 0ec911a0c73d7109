/*
 * Builds the member ("mine") page. onStart and pull-to-refresh ask the platform logic for member
 * data, and the result comes back as REQUEST_MEMBER_SUCCESS in handleStateMessage. That handler
 * fills the text views, stores profile values in PlatformConfig and keeps the share title,
 * description, link and thumbnail URL in fields. It also starts a PicShowTask, which downloads the
 * thumbnail and saves it as goodspic.png in the folder made in onCreate. The invite-friends item
 * opens a dialog whose grid sends the share fields to WeChat, QQ, Qzone, Weibo or SMS, so these
 * work only as well as the last member response. Other clicks open activities, some after setting
 * a static type on the target class.
 */
package com.lanrerix.client.ui.membership;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.jpush.TestActivity;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.dialog.LoadingUpdateDialog;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.distribution.BeDistributor;
import com.lanrerix.client.ui.distribution.DistributorAccount;
import com.lanrerix.client.ui.distribution.DistributorCash;
import com.lanrerix.client.ui.distribution.DistributorCashRecords;
import com.lanrerix.client.ui.distribution.RecommendActivity;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.membership.member.FeedBackActivity;
import com.lanrerix.client.ui.membership.member.PersonalDataActivity;
import com.lanrerix.client.ui.membership.member.RemoveBindingActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.member.data.MemberItem;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 *
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener, IWeiboHandler.Response {

    private TextView center, tv_username, phonenumber, tv_tuijian, tv_receive;
    private ImageView iv_vipimg, iv_oldtime, iv_shopewm;
    private View viewline;
    private Button save_userinfo_btn;
    private TextView tv_user_name, tv_member_commission, tv_member_huafei, tv_member_package, tv_jinbi, tv_duihuan;
    private TextView tv_member_binding, tv_member_vip, tv_niname;
    private CircleImageView menber_head;
    private LinearLayout ll_member_upgrade;
    private PullToRefreshScrollView mPullRefreshScrollView;//刷新控件
    LoadingUpdateDialog updateDialog;

    ArrayList<AdItem> adList;
    AdItem fuli, buy, coupon, score;//广告
    private INewPlatFormLogic mNewPlatFormLogic;
    /**
     * Starts as an empty string and is replaced on each successful member response, as are the
     * title, description and thumbnail fields below; every share target reads these fields when
     * the user taps it.
     */
    private String share_url = "";
    private String share_title, share_thumb, share_desc;
    /**
     * Edge length in pixels of the square WeChat thumbnail; ShareMessage scales the saved image to
     * this size on both sides.
     */
    private static final int THUMB_SIZE = 100;
    /**
     * Created and registered with the wxappid value in onCreate; only ShareMessage sends requests
     * through it.
     */
    private IWXAPI api; // 微信分享
    /**
     * Created in onCreate from qqappid; doShareToQQ and doShareToQzone skip the share entirely
     * while it is null.
     */
    private Tencent tencent = null;
    /**
     * Sent as req_type to QQ and Qzone. It is only ever read and stays 1, so the dialog takes the
     * branches for type 1: title, link and summary are sent, and the image goes under imageUrl.
     */
    private int shareType = 1;
    private String shareurl;
    /**
     * Sent to QQ as cflag. Bit 1 and bit 2 pick which toast is shown before sharing; at 0 neither
     * bit is set, so no toast appears.
     */
    private int mExtarFlag = 0x00;
    /**
     * Folder returned by FileUtil.createFile for "yypic". PicShowTask writes goodspic.png into it,
     * while ShareMessage builds its own path to yypic/goodspic.png under external storage.
     */
    private File file;

    /**
     * Handles the replies to requestMember, and only REQUEST_MEMBER_SUCCESS is acted on. The
     * refresh spinner is stopped first, so it stops whatever code the item carries.
     */
    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case HomeMessage.REQUEST_MEMBER_SUCCESS://成功
                mPullRefreshScrollView.onRefreshComplete();
                MemberItem item = (MemberItem) msg.obj;
                // Code 1 means usable data and -9 sends the user to ChooseActivity. Any other code
                // changes nothing on screen beyond stopping the spinner.
                if (item.code == 1) {
                    tv_user_name.setText(item.mobile);
                    tv_member_commission.setText(item.recommended_fee);
                    tv_member_huafei.setText(item.phone_fee);
                    tv_member_binding.setText(item.mobile);
                    // Overwriting these fields here means the next share uses this response's text
                    // and link, even if an earlier response set them.
                    share_url = item.share_url;
                    share_title = item.share_title;
                    share_desc = item.share_desc;
                    share_thumb = item.share_thumb;
                    tv_member_package.setText(item.phone_expired_time);
                    // The download runs off the main thread and its bitmap goes to disk, not to a
                    // field. A WeChat share made before it finishes uses whatever goodspic.png
                    // already exists, or no thumbnail.
                    PicShowTask task = new PicShowTask(this.getActivity(), item.share_thumb);
                    task.execute();
                    item.is_bind.equals("1");
                    // Profile values are written to PlatformConfig under these keys on every
                    // successful response.
                    PlatformConfig.setValue("from_user2", item.from_user2);
                    PlatformConfig.setValue("sex", item.sex);
                    PlatformConfig.setValue("birthday", item.birthday);
                    PlatformConfig.setValue("headimage", item.headimage);
                    PlatformConfig.setValue("weixin", item.weixin);
                    // The avatar is replaced only when headimage is non-empty; otherwise the image
                    // set in onCreateView stays.
                    if (!StringUtil.isEmpty(item.headimage)) {
                        ImageLoaderManager.getIntance().display(getActivity(), item.headimage, menber_head, R.drawable.wo_touxiang, R.drawable.wo_touxiang);
                    }
                } else if (item.code == -9) {
                    // Starts ChooseActivity on top of the current screen; nothing here finishes
                    // this fragment's activity.
                    Intent intent = new Intent(getActivity(), ChooseActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the WeChat and QQ clients once per fragment instance, before any view exists.
        // Both app IDs are read from PlatformConfig.
        super.onCreate(savedInstanceState);
        // The folder must exist before PicShowTask saves into it, so it is created here rather
        // than when the download starts.
        file = FileUtil.createFile(getActivity(), "yypic");
        api = WXAPIFactory.createWXAPI(getActivity(),
                PlatformConfig.getString("wxappid"));
        // Registers the app with the same wxappid used to create api, before any share request is
        // sent through it.
        api.registerApp(PlatformConfig.getString("wxappid"));
        tencent = Tencent.createInstance(PlatformConfig.getString("qqappid"),getActivity());
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        // onStart and the refresh listener call this logic object without a null check.
        mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
    }

    /**
     * 显示
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up again each time the view is created, so the view fields always point
        // at the current layout.
        View view = inflater.inflate(R.layout.fragment_membership, null);
        center = (TextView) view.findViewById(R.id.center);
        // The header's center text and save_userinfo_btn are reused here as the page title and a
        // Settings button.
        center.setVisibility(View.VISIBLE);
        center.setText(getString(R.string.mine));
        save_userinfo_btn = (Button) view.findViewById(R.id.save_userinfo_btn);
        save_userinfo_btn.setText("设置");
        save_userinfo_btn.setVisibility(View.VISIBLE);
        save_userinfo_btn.setOnClickListener(this);
        menber_head = (CircleImageView) view.findViewById(R.id.menber_head);
        menber_head.setOnClickListener(this);
        tv_jinbi = (TextView) view.findViewById(R.id.tv_jinbi);
        tv_tuijian = (TextView) view.findViewById(R.id.tv_tuijian);
        tv_duihuan = (TextView) view.findViewById(R.id.tv_duihuan);

        tv_member_commission = (TextView) view.findViewById(R.id.tv_member_commission);
        tv_member_huafei = (TextView) view.findViewById(R.id.tv_member_huafei);
        tv_member_package = (TextView) view.findViewById(R.id.tv_member_package);

        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_member_vip = (TextView) view.findViewById(R.id.tv_member_vip);
        iv_vipimg = (ImageView) view.findViewById(R.id.iv_vipimg);
        tv_member_binding = (TextView) view.findViewById(R.id.tv_member_binding);
        viewline = view.findViewById(R.id.view);
        tv_receive = (TextView) view.findViewById(R.id.tv_receive);
        iv_oldtime = (ImageView) view.findViewById(R.id.iv_oldtime);

        // Shows the stored user_image_url right away; a later member response may replace it with
        // headimage.
        if(PlatformConfig.getString("user_image_url")!=null)
            ImageLoaderManager.getIntance().display(getActivity(),PlatformConfig.getString("user_image_url"),menber_head);

        String name = PlatformConfig.getString("user_phoneno");
        phonenumber = (TextView) view.findViewById(R.id.number);
        // The number shown comes from user_tel as stored when the view is created; member
        // responses write mobile to other views, not to this one.
        phonenumber.setText(PlatformConfig.getString("user_tel"));

        // Each registered id is dispatched by view id in onClick.
        view.findViewById(R.id.rl_recommend).setOnClickListener(this);//我的推荐
        view.findViewById(R.id.ll_mine_exchange).setOnClickListener(this);//我的兑换码
        view.findViewById(R.id.rl_chongzhi).setOnClickListener(this);//充值
        view.findViewById(R.id.rl_VIP).setOnClickListener(this);//VIP会员
        view.findViewById(R.id.rl_accountflow).setOnClickListener(this);//金币账流明细
        view.findViewById(R.id.rl_cashrecords).setOnClickListener(this);//现金提现记录
        view.findViewById(R.id.rl_storage).setOnClickListener(this);//我的户头
        view.findViewById(R.id.rl_duixian).setOnClickListener(this);//申请兑现
        view.findViewById(R.id.rl_myhuafei).setOnClickListener(this);//我的话费
        ll_member_upgrade = (LinearLayout) view.findViewById(R.id.ll_member_upgrade);
        ll_member_upgrade.setOnClickListener(this);//升级分销商
        view.findViewById(R.id.ll_member_message).setOnClickListener(this);//消息列表
        view.findViewById(R.id.ll_member_invitefriends).setOnClickListener(this);//邀请好友
        view.findViewById(R.id.ll_member_myrecommendation).setOnClickListener(this);//我的推荐
        view.findViewById(R.id.ll_member_accountflow).setOnClickListener(this);//金币账流明细
        view.findViewById(R.id.ll_member_commissioncash).setOnClickListener(this);//佣金提现
        view.findViewById(R.id.ll_member_myaccount).setOnClickListener(this);//我的户头
        view.findViewById(R.id.rl_mywallet).setOnClickListener(this);//充值记录
        view.findViewById(R.id.ll_member_huafei).setOnClickListener(this);//话费
        view.findViewById(R.id.ll_member_package).setOnClickListener(this);//套餐
        view.findViewById(R.id.rl_removebindin).setOnClickListener(this);//解除绑定
        view.findViewById(R.id.rl_help).setOnClickListener(this);//帮助

        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // Only a pull from the start of the scroll view triggers a refresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The answer arrives through handleStateMessage, which calls onRefreshComplete.
                mNewPlatFormLogic.requestMember();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests fresh member data every time the fragment starts, so the page is reloaded on
        // each start, not just on first display.
        mNewPlatFormLogic.requestMember();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Maps each clickable id to an activity. Several ids share a destination; for example,
        // rl_recommend and ll_member_myrecommendation both open RecommendActivity.
        switch (v.getId()) {
            case R.id.rl_help: //帮助
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.menber_head://头像
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            case R.id.ll_member_upgrade://升级分销商
                startActivity(new Intent(getActivity(), BeDistributor.class));
                break;
            case R.id.rl_mywallet://充值记录
                startActivity(new Intent(getActivity(), ChongzhiListActivity.class));
                break;
            case R.id.ll_member_invitefriends://邀请好友
                ShowShareDialog();
                break;
            case R.id.ll_member_message://消息列表
                startActivity(new Intent(getActivity(), TestActivity.class));
                break;
            case R.id.rl_removebindin://解绑
                startActivity(new Intent(getActivity(), RemoveBindingActivity.class));
                break;
            case R.id.ll_member_huafei://话费
                // type is a static field on YueActivity, set before launch instead of being sent
                // in the Intent. It keeps its value afterwards, so rl_myhuafei, which sets
                // nothing, opens YueActivity with whatever the last click stored.
                YueActivity.type = "jinbi";
                startActivity(new Intent(getActivity(), YueActivity.class));
                break;
            case R.id.ll_member_package://套餐
                YueActivity.type = "taocan";
                startActivity(new Intent(getActivity(), YueActivity.class));
                break;
            case R.id.ll_member_myrecommendation://我的推荐
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            case R.id.ll_member_accountflow://金币账流明细
                // Same pattern as YueActivity: the static type stays "1" after this.
                // rl_accountflow opens GoldDetailsActivity without setting it.
                GoldDetailsActivity.type = "1";
                startActivity(new Intent(getActivity(), GoldDetailsActivity.class));
                break;
            case R.id.ll_member_commissioncash://佣金提现
                startActivity(new Intent(getActivity(), DistributorCash.class));
                break;
            case R.id.ll_member_myaccount://我的户头
                startActivity(new Intent(getActivity(), DistributorAccount.class));
                break;
            case R.id.rl_myhuafei://我的话费
                startActivity(new Intent(getActivity(), YueActivity.class));
                break;
            case R.id.rl_chongzhi://充值
                startActivity(new Intent(getActivity(), ChongzhiListActivity.class));
                break;
            case R.id.rl_recommend://我的推荐
                startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            case R.id.rl_accountflow://我的金币账流明细
                startActivity(new Intent(getActivity(), GoldDetailsActivity.class));
                break;
            case R.id.rl_cashrecords://现金提现记录
                startActivity(new Intent(getActivity(), DistributorCashRecords.class));
                break;
            case R.id.rl_storage://我的户头
                startActivity(new Intent(getActivity(), DistributorAccount.class));
                break;
            case R.id.rl_duixian://申请兑现
                startActivity(new Intent(getActivity(), DistributorCash.class));
                break;
            case R.id.save_userinfo_btn://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            default:
                break;
        }
    }

    // 分享弹出框
    private void ShowShareDialog() {
        // pic and str are parallel arrays: index i of both makes one grid cell, and the clicked
        // position in onItemClick is that same index. Reordering one array without the other, or
        // without the switch, mislabels the targets.
        final int[] pic = {R.drawable.share_wechat, R.drawable.share_wechatmoments, R.drawable.qq,
                R.drawable.qqone, R.drawable.share_sinaweibo,
                R.drawable.share_shortmessage};
        String[] str = {"微信好友", "朋友圈", "QQ", "QQ空间", "微博", "短信"};
        List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < pic.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("pic", pic[i]);
            map.put("str", str[i]);
            gvlist.add(map);
        }
        // Inflated without a parent; setContentView below gives the content full width and its own
        // height.
        View view = getActivity().getLayoutInflater().inflate(R.layout.sharedialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final GridView gv = (GridView) view.findViewById(R.id.gv_share);
        final TextView tv_share = (TextView) view.findViewById(R.id.tv_quxiao);
        // SimpleAdapter puts each map's pic value into grid_iv and its str value into grid_tv of
        // one home_grid cell.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), gvlist,
                R.layout.home_grid, new String[]{"pic", "str"}, new int[]{
                R.id.grid_iv, R.id.grid_tv});
        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                // Positions 0 to 5 follow the arrays above. Each branch starts its share and then
                // dismisses the dialog.
                switch (position) {
                    case 0: // 微信好友
                        ShareMessage(false);

                        dialog.dismiss();
                        break;
                    case 1: // 朋友圈
                        ShareMessage(true);

                        dialog.dismiss();
                        break;
                    case 2: // QQ
                        // With shareType 1, title, targetUrl and summary are added and share_thumb
                        // goes under imageUrl. With 5, only imageLocalUrl would carry the image.
                        final Bundle params = new Bundle();
                        // 5 为纯图片分享
                        if (shareType != 5) {
                            params.putString("title", share_title);
                            params.putString("targetUrl", share_url);
                            params.putString("summary", share_desc);
                        }

                        if (shareType == 5) {
                            params.putString("imageLocalUrl", share_thumb);
                        } else {
                            params.putString("imageUrl", share_thumb);
                        }

                        params.putString(shareType == 5 ? "imageLocalUrl" : "imageUrl",
                                share_thumb);
                        params.putString("appName", getString(R.string.app_name));

                        params.putInt("req_type", shareType);
                        // cflag carries mExtarFlag unchanged. Bit 1 is tested first, so a value of
                        // 3 shows only the first toast.
                        params.putInt("cflag", mExtarFlag);

                        if ((mExtarFlag & 1) != 0) {
                            showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                        } else if ((mExtarFlag & 2) != 0) {
                            showToast("在好友选择列表隐藏了qzone分享选项~~~");
                        }

                        // The share is posted to the main handler and the dialog closes at once,
                        // without waiting; the result arrives later in qqShareListener.
                        doShareToQQ(params);
                        dialog.dismiss();
                        break;
                    case 3: // QQ空间
                        // Qzone gets the thumbnail as a one-element list under imageUrl. targetUrl
                        // is left out only when shareType is 6.
                        Bundle params1 = new Bundle();
                        params1.putInt("req_type", shareType);
                        params1.putString("title", share_title);
                        params1.putString("summary", share_desc);
                        // 6 为应用分享，不带链接
                        if (shareType != 6) {
                            params1.putString("targetUrl", share_url);
                        }

                        ArrayList<String> imageUrls = new ArrayList<String>();
                        imageUrls.add(share_thumb);
                        params1.putStringArrayList("imageUrl", imageUrls);
                        doShareToQzone(params1);

                        dialog.dismiss();
                        break;
                    case 4: // 微博
                        // Util.weibo is used when no user_sinawb_key is stored, and Util.sinaweibo
                        // when one is. Both get the description followed directly by the link,
                        // with no separator.
                        if (StringUtil.isNullOrEmpty(PlatformConfig.getString("user_sinawb_key"))) {
                            Util.weibo(getActivity(), 1, share_desc + share_url);
                        } else {
                            Util.sinaweibo(getActivity(), share_desc + share_url);
                        }
                        dialog.dismiss();
                        break;
                    case 5: // 短信
                        // No recipient number is given; the body is the description with the link
                        // appended.
                        ActivityUtil.sendSms(getActivity(), "", share_desc + share_url);
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });
        // The cancel text only closes the dialog; a touch outside it also closes it, as set below.
        tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Gives the window main_menu_animstyle for its animation, full width, content height, x of
        // 0 and y equal to the display height.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited attributes to the dialog's window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    // 微信分享，flag 为 true 时分享到朋友圈
    private void ShareMessage(boolean flag) {

        // 1.初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        // Uses share_url as it is at the moment of the call; before any member response it is the
        // empty initial value.
        webpage.webpageUrl = share_url;


        // 2.用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // For the timeline, share_desc fills both title and description; for a chat, the title is
        // share_title.
        if (flag) {
            msg.title = share_desc;
            msg.description = share_desc;
        } else {
            msg.title = share_title;
            msg.description = share_desc;
        }

        // 3.把缩略图bitmap转为字节数组
        Bitmap thumb = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/yypic/goodspic.png");
        // Scales to THUMB_SIZE by THUMB_SIZE, 100 by 100, before conversion. The full-size bitmap
        // is recycled straight after, unless scaling returned it, and must not be used again.
        if (thumb != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,
                    THUMB_SIZE, true);
            if (thumbBmp != thumb) {
                thumb.recycle();
            }
            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
        }

        // 4.构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is "webpage" followed by the current time in milliseconds, such
        // as "webpage123456".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // false sends to a chat session and true to the timeline.
        req.scene = !flag ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;

        // 5.发送请求
        api.sendReq(req);
    }

    /**
     * A null type gives just the millisecond digits; otherwise type is the prefix. Two calls in
     * the same millisecond with the same type return equal strings.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();

    }

    /**
     * Qzone share callbacks; each outcome only shows a toast.
     */
    IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
            showToast("取消分享！");
        }

        @Override
        public void onError(UiError e) {
            showToast("分享失败！ ");
        }

        @Override
        public void onComplete(Object response) {
            showToast("分享成功！");
        }

    };

    /**
     * QQ share callbacks. Unlike the Qzone listener, cancel is silent when shareType is 5.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != 5) {
                showToast("取消分享！ ");

            }
        }

        @Override
        public void onComplete(Object response) {
            showToast("分享成功！ ");


        }

        @Override
        public void onError(UiError e) {
            showToast("分享失败！ ");
        }
    };

    /**
     * Runs the share on the main handler from the QQ SDK's ThreadManager; params is final so the
     * Runnable can capture it. When tencent is null no share starts and no listener is called.
     */
    private void doShareToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != tencent) {
                    tencent.shareToQzone(getActivity(), params, qZoneShareListener);
                }
            }

        });
    }

    /**
     * Same main-thread posting as doShareToQzone, but the result goes to qqShareListener.
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {

                if (null != tencent) {
                    tencent.shareToQQ(getActivity(), params, qqShareListener);
                }
            }
        });
    }

    /**
     * Weibo share result. Cancel (1) and failure (2) both show sina_share_error; any other code
     * shows nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // 0 成功，1 取消，2 失败
        switch (baseResp.errCode) {
            case 0:
                showToast(R.string.sina_share_success);
                break;
            case 1:
                showToast(R.string.sina_share_error);
                break;
            case 2:
                showToast(R.string.sina_share_error);
                break;
            default:
                break;
        }
    }


    /**
     * Downloads url in the background and saves the decoded image as goodspic.png in file. The
     * execute arguments are ignored; the URL comes from the constructor.
     */
    class PicShowTask extends AsyncTask<String, Void, Bitmap> {
        Context context;
        String url;

        public PicShowTask(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(String... arg0) {

            // Any exception, including from a null or malformed URL, is only logged and leaves
            // bitmap null.
            Bitmap bitmap = null;
            HttpURLConnection conn = null;
            try {
                URL urls = new URL(url);
                conn = (HttpURLConnection) urls.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                Log.i("tag", "网络连接或服务器异常");
            } finally {
                // The connection is disconnected on both the success and failure paths.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Runs on the main thread and passes result to savaBitmap as it is, including when the
            // download failed and result is null.
            ImageUtil.savaBitmap(file, "goodspic.png", result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
