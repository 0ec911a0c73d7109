/*
 * Shows the wealth center: account balances, voucher counts and links to wallet, orders, coupons
 * and finance pages. Data is fetched with requestWealth from onStart and from the pull-to-refresh
 * gesture. The reply arrives in handleStateMessage as REQUEST_WEALTH_SUCCESS with a
 * WealthInfoResult in msg.obj. That handler first shows or hides the company-only sections based
 * on the stored company_id, then stops the refresh spinner and fills the views, shows the error,
 * or opens ChooseActivity. onClick routes each clickable row to its activity, and onResponse turns
 * a Weibo share result into a toast.
 */
package com.lanrerix.client.ui.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.membership.member.PersonalDataActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.wealth.bean.BeanMyActivity;
import com.lanrerix.client.ui.wealth.butie.ButieActivity;
import com.lanrerix.client.ui.wealth.coupons.MyCouponsActivity;
import com.lanrerix.client.ui.wealth.coupons.VertifyCouponsActivity;
import com.lanrerix.client.ui.wealth.finance.FinanceDetailActivity;
import com.lanrerix.client.ui.wealth.orderlist.WealthOrderListActivity;
import com.lanrerix.client.ui.wealth.profit.ProfitActivity;
import com.lanrerix.client.ui.wealth.tuijian.TuiJianActivity;
import com.lanrerix.client.ui.wealth.wallet.WalletMyActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

/**
 * 财富中心
 */
public class WealthFragment extends BaseFragment implements View.OnClickListener,
		IWeiboHandler.Response {
	/**
	 * Kept as fields, unlike the other click rows, because handleStateMessage changes their
	 * visibility according to company_id.
	 */
	private RelativeLayout rl_mybean, rl_tickey_vertify;
	private CircleImageView menber_head;
	private TextView tv_user_name;// 用户名
	private TextView tv_user_jifen;// 积分
	private TextView tv_user_coin;// 报账豆
	private TextView tv_ticket_wait;// 等待审核凭证
	private TextView tv_ticket_finish; // 成功凭证
	private TextView tv_commission;// 待拿佣金
	private TextView tv_subsidizedvoucher;
	private TextView tv_reward_money;// 待拿奖励金额
	private TextView tv_reward_and_subsidy;
	private TextView tv_reward_get;
	private TextView tv_user_todaymoeny;// 今日资金
	private TextView tv_caiwu_num;
	private TextView center;
	private LinearLayout ll_commission_finish,ll_reward_creadit;
	/**
	 * Assigned in initLogics; onStart and the refresh listener call it, so it must be set before
	 * either runs.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView mPullRefreshScrollView;
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this screen always re-requests the figures.
		mNewPlatFormLogic.requestWealth();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the root's layout_* attributes are not applied, and the view is not
		// attached here, which the fragment host requires.
		View mView = inflater.inflate(R.layout.fragment_wealth, null);
		center = (TextView)mView.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("财富中心");
		menber_head = (CircleImageView) mView.findViewById(R.id.menber_head);
		menber_head.setOnClickListener(this);

		tv_user_name = (TextView) mView.findViewById(R.id.tv_user_name);
		tv_user_jifen = (TextView) mView.findViewById(R.id.tv_user_jifen);
		tv_user_coin = (TextView) mView.findViewById(R.id.tv_user_coin);
		tv_user_coin.setOnClickListener(this);
		tv_ticket_wait = (TextView) mView.findViewById(R.id.tv_ticket_wait);
		tv_ticket_finish = (TextView) mView.findViewById(R.id.tv_ticket_finish);
		tv_commission = (TextView) mView.findViewById(R.id.tv_commission);
		tv_reward_money = (TextView) mView.findViewById(R.id.tv_reward_money);
		tv_reward_and_subsidy = (TextView) mView
				.findViewById(R.id.tv_reward_and_subsidy);
		tv_reward_get = (TextView) mView.findViewById(R.id.tv_reward_get);
		tv_user_todaymoeny = (TextView) mView
				.findViewById(R.id.tv_user_todaymoeny);
		tv_caiwu_num = (TextView) mView.findViewById(R.id.tv_caiwu_num);

		tv_subsidizedvoucher = (TextView) mView
				.findViewById(R.id.tv_subsidizedvoucher);
		
		ll_commission_finish = (LinearLayout)mView.findViewById(R.id.ll_commission_finish);
		ll_reward_creadit = (LinearLayout)mView.findViewById(R.id.ll_reward_creadit);
		mView.findViewById(R.id.rl_mywallet).setOnClickListener(this);// 我的钱包
		rl_mybean = (RelativeLayout) mView.findViewById(R.id.rl_mybean);
		rl_mybean.setOnClickListener(this);// 我的报账豆
		mView.findViewById(R.id.rl_recomment).setOnClickListener(this);// 推荐
		mView.findViewById(R.id.rl_detail).setOnClickListener(this);// 财务明细
		mView.findViewById(R.id.rl_orders).setOnClickListener(this);// 我的订单
		mView.findViewById(R.id.rl_mytickey).setOnClickListener(this);// 我的优惠券
		rl_tickey_vertify = (RelativeLayout) mView.findViewById(R.id.rl_tickey_vertify);
		rl_tickey_vertify.setOnClickListener(this);//优惠券验证
		mView.findViewById(R.id.ll_butie).setOnClickListener(this);//津贴
		mView.findViewById(R.id.ll_profit).setOnClickListener(this);//利润
		mPullRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pull_refresh_scrollview);
		// Only pulling down from the top triggers a refresh; the spinner keeps spinning until
		// handleStateMessage calls onRefreshComplete.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Same request as onStart, so a refresh goes through the same
				// REQUEST_WEALTH_SUCCESS handling.
				mNewPlatFormLogic.requestWealth();
			}
		});
		return mView;
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case BMBMessage.REQUEST_WEALTH_SUCCESS:// 财富信息请求结果
			// A missing or empty company_id leaves all four sections at their layout defaults. For
			// a value such as "12", the voucher check, commission and bean rows are shown. For "0"
			// or a negative value they are hidden. The reward-credit block is hidden in both
			// branches. The value is parsed with Integer.valueOf, so it must be a numeric string.
			if(PlatformConfig.getString("company_id")!= null && !PlatformConfig.getString("company_id").equals("")){
				if(Integer.valueOf(PlatformConfig.getString("company_id")) > 0){
					rl_tickey_vertify.setVisibility(View.VISIBLE);
					ll_commission_finish.setVisibility(View.VISIBLE);
					ll_reward_creadit.setVisibility(View.GONE);
					rl_mybean.setVisibility(View.VISIBLE);
				}else{
					rl_tickey_vertify.setVisibility(View.GONE);
					ll_commission_finish.setVisibility(View.GONE);
					ll_reward_creadit.setVisibility(View.GONE);
					rl_mybean.setVisibility(View.GONE);
				}
			}
			
			// Called before the result code is checked, so the spinner stops whatever the outcome.
			mPullRefreshScrollView.onRefreshComplete();
			WealthInfoResult result = (WealthInfoResult) msg.obj;
			// Code 1 fills every view; -2 shows the message and opens ChooseActivity; any other
			// code only shows the message.
			if(result.code == 1){
				ImageLoaderManager.getIntance().display(getActivity(),result.avatar, menber_head);
				tv_user_name.setText(result.real_name);
				tv_user_jifen.setText("消费积分："+ result.bz_jifen);
				tv_user_coin.setText("报账豆：" + result.phone_fee);
				tv_ticket_wait.setText(result.bz_proof + "张");
				tv_ticket_finish.setText(result.out_proof + "张");
				tv_commission.setText(result.order_total + "元");
				tv_reward_money.setText(result.ok_proof + "元");
				tv_reward_and_subsidy.setText(result.bz_can_out + "元");
				tv_reward_get.setText(result.bz_ok_out + "元");
				tv_user_todaymoeny.setText(result.today_order+ "元");
				tv_subsidizedvoucher.setText(result.waitproofs+"张");
				// ordernum is a numeric string: "3" shows a badge reading 3, while "0" hides it.
				if (Integer.valueOf(result.ordernum) > 0) {
					tv_caiwu_num.setText(result.ordernum);
					tv_caiwu_num.setVisibility(View.VISIBLE);
				} else {
					tv_caiwu_num.setVisibility(View.GONE);
				}
			}else if(result.code == -2){
				showToast(result.msg);
				startActivity(new Intent(getActivity(), ChooseActivity.class));
			}
			else{
				showToast(result.msg);
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		// Looks the logic up by its interface, so this fragment depends only on INewPlatFormLogic.
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menber_head:// 头像
			startActivity(new Intent(getActivity(), PersonalDataActivity.class));
			break;
		case R.id.rl_mywallet:// 我的钱包
			startActivity(new Intent(getActivity(), WalletMyActivity.class));
			break;
		case R.id.tv_user_coin:
			// GoldDetailsActivity reads this static field rather than an intent extra, so it has
			// to be set before the activity is started.
			GoldDetailsActivity.type = "1";
			startActivity(new Intent(getActivity(),
					GoldDetailsActivity.class));// 报账明细
			break;
		case R.id.ll_butie:
			startActivity(new Intent(getActivity(), ButieActivity.class));// 津贴
			break;
		case R.id.ll_profit://利润
			startActivity(new Intent(getActivity(), ProfitActivity.class));
			break;
		case R.id.rl_mybean:// 我的报账豆
			startActivity(new Intent(getActivity(), BeanMyActivity.class));
			break;
		case R.id.rl_recomment:// 推荐
			startActivity(new Intent(getActivity(), TuiJianActivity.class));
			break;
		case R.id.rl_detail:// 财务明细
			startActivity(new Intent(getActivity(),
					FinanceDetailActivity.class));
			break;
		case R.id.rl_orders:// 我的订单
			startActivity(new Intent(getActivity(),
					WealthOrderListActivity.class));
			break;
		case R.id.rl_mytickey:// 我的优惠券
			startActivity(new Intent(getActivity(),
					MyCouponsActivity.class));
			break;
		case R.id.rl_tickey_vertify://优惠券验证
			startActivity(new Intent(getActivity(),
					VertifyCouponsActivity.class));
			break;
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0 means the share succeeded; 1 and 2 both show the error toast; any other code shows
		// nothing.
		switch (baseResp.errCode) {
		case 0:// 分享成功
			showToast(R.string.sina_share_success);
			break;
		case 1:
			showToast(R.string.sina_share_error);
			break;
		case 2:
			showToast(R.string.sina_share_error);
			break;
		}
	}

}
