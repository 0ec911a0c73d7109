/*
 * Runs the dial-pad screen. Each key press appends a character to keyNumber, may play a DTMF tone,
 * and goes through switchSate, which toggles between idle mode (deduplicated call log plus
 * rotating ads) and search mode (contact matches for the typed digits). Call-log and ad data are
 * requested in onCreate and arrive later as messages in handleStateMessage. The periodic
 * VIEWPAGER_SCROLL message advances the ad pager and the headline text. onCreate calls
 * mContactLogic and mMarketLogic directly, so initLogics must have assigned them before it runs.
 */
package com.lanrerix.client.ui.keyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.ContactCallback;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.AutoTextView;
import com.lanrerix.client.component.widget.MarqueeTextView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.adapter.CallLogAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.SearchAdapter;
import com.lanrerix.client.ui.call.ContactActivity;
import com.lanrerix.client.ui.contact.ContactDetailActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.DensityUtil;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

public class KeyboardFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnLongClickListener {

	private View keyboardView;
	private MarqueeTextView marquee;
	private String marqueetext;
	/**
	 * Width in pixels available to the marquee: display width minus 20dp, set in onCreate.
	 */
	private int marqueeViewWidth;

	private LinearLayout ll_headline;
	private ListView listView;
	/**
	 * Guards mToneGenerator so playTone cannot use it while onDestroy is releasing it.
	 */
	private Object mToneGeneratorLock = new Object();
	private ToneGenerator mToneGenerator;
	public static String centerstr;
	/**
	 * Tone length in milliseconds, passed to ToneGenerator.startTone.
	 */
	private final int TONE_TIME = 150;
	private ArrayList<CallLogModel> arrayCallLog = new ArrayList<CallLogModel>();
	private ArrayList<ContactModel> arrayResult = new ArrayList<ContactModel>();
	private ArrayList<AdModel> adList = new ArrayList<AdModel>();
	/**
	 * Backing list for the ad pager adapter; showadlist refills it in place, and the pager click
	 * handler indexes into it.
	 */
	private ArrayList<AdModel> adLists = new ArrayList<AdModel>();
	private ArrayList<View> viewlist = new ArrayList<View>();
	private AudioManager audioManager;
	private CallLogAdapter callLogAdapter;
	/**
	 * Characters typed so far; the empty string means idle mode.
	 */
	private String keyNumber = "";
	/**
	 * True while keyNumber is non-empty; startCall uses it to choose which list a clicked position
	 * refers to.
	 */
	private boolean searching;
	/**
	 * Passed as the second argument of every searchContact call and never changed here.
	 */
	private boolean searchRest = true;

	private IContactLogic mContactLogic;

	private IMarketLogic mMarketLogic;

	private SearchAdapter searchAdapter;

	private TextView center;
	private ImageView charging_style;
	private ImageView daial_ad;
	private KeyboardAdapter headAdapter;
	private TipViewPager keyboard_viewpager;
	private Button save_userinfo_btn;

	private String[] callTypes;
	private View keyTextView;
	private AutoTextView headline_auto;
	private ArrayList<HeadLineModel> headlist;
	/**
	 * Index of the headline currently shown; it wraps to 0 after the last entry.
	 */
	private int indext;
	private AutoTextView tv_icontxt;
	private LinearLayout ad_ly,bottom_dial;
	private String web_title;
	
	
	
	private String headlin_url;
	private TextView centerText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both requests complete asynchronously and report back through handleStateMessage as
		// LOAD_CALLLOG_SUCCESS and REQUEST_SHOP_AD_SUCCESS.
		mContactLogic.loadCallLog();
		mMarketLogic.requestShopAd();
		initTonePlayer();

		// For example, on a 1080px-wide screen at density 3, 20dp is 60px, so the width is 1020.
		marqueeViewWidth = DensityUtil.getDisplayWidth(getActivity())
				- DensityUtil.dip2px(getActivity(), 20);
		callTypes = new String[] { getString(R.string.choose_call_back),
				getString(R.string.choose_call) };
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_keyboard, null);
		center = (TextView) view.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.dial));

		save_userinfo_btn = (Button) view.findViewById(R.id.save_userinfo_btn);
		save_userinfo_btn.setBackgroundResource(R.color.tab_color_selected);
		save_userinfo_btn.setText("通讯录");
		save_userinfo_btn.setVisibility(View.VISIBLE);
		save_userinfo_btn.setOnClickListener(this);

		LinearLayout left_ll = (LinearLayout) view.findViewById(R.id.left_ll);
		TextView left = (TextView) view.findViewById(R.id.left);
		left.setText("余额");
		left.setTextSize(14);
		left_ll.setVisibility(View.VISIBLE);
		ImageView left_iv = (ImageView) view.findViewById(R.id.left_iv);
		left_iv.setVisibility(View.GONE);
		left_ll.setOnClickListener(this);
		// This local variable only receives the click listener; the field with the same name is
		// assigned from the same id further down.
		LinearLayout ll_headline = (LinearLayout) view
				.findViewById(R.id.ll_headline);
		ll_headline.setOnClickListener(this);

		headline_auto = (AutoTextView) view.findViewById(R.id.headline_auto);
		tv_icontxt = (AutoTextView) view.findViewById(R.id.icontxt_auto);
		keyboardView = view.findViewById(R.id.keyboard);
		keyTextView = view.findViewById(R.id.centernumber1);
		ad_ly = (LinearLayout) view.findViewById(R.id.ad_layout);
		// Same view as keyboardView, since both use R.id.keyboard, so the weight changes in
		// switchSate resize the keypad itself.
		bottom_dial=(LinearLayout) view.findViewById(R.id.keyboard);
		this.ll_headline = (LinearLayout) view.findViewById(R.id.ll_headline);
		listView = (ListView) view.findViewById(R.id.calllog_list);
		centerText = (TextView) view.findViewById(R.id.centernumber);
		marquee = (MarqueeTextView) view.findViewById(R.id.marquee);

		// Saves the keypad's measured height into the static ClientConfig.KeyboardAdHeight while
		// it is still zero, then broadcasts KEYBOARD_AD_LAYOUT. If the measured height is 0, the
		// check simply runs again on the next frame. Returning true lets drawing continue.
		keyboardView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (ClientConfig.KeyboardAdHeight == 0) {

							ClientConfig.KeyboardAdHeight = keyboardView
									.getMeasuredHeight();
							// keyboard height measured
							MessageCenter.getInstance().sendEmptyMessage(
									ContactMessage.KEYBOARD_AD_LAYOUT);

						}
						return true;
					}
				});

		setupView(view);
		return view;
	}

	/**
	 * Pads short text with one space on each side per loop pass until it almost fills the view,
	 * then doubles it. Example: view 1020px, text 600px, space 10px. The loop runs while the width
	 * is below 1000 and adds 20px per pass, stopping at 1000 after 20 passes; the text is then
	 * doubled.
	 */
	private void startmarquee() {
		marqueetext = PlatformConfig.getString("user_marquee");
		if (!StringUtil.isNullOrEmpty(marqueetext)) {
			String space = " ";
			Paint p = new Paint();
			p.setTextSize(marquee.getTextSize());
			float marqueeWidth = p.measureText(marqueetext);
			float spaceWidth = p.measureText(space);
			// Text already at least as wide as the view is shown unchanged.
			if (marqueeWidth < marqueeViewWidth) {
				while (marqueeWidth < (marqueeViewWidth - (2 * spaceWidth))) {
					marqueetext = space + marqueetext + space;
					marqueeWidth = p.measureText(marqueetext);
				}
				marqueetext = marqueetext + marqueetext;
			}
			centerText.setVisibility(View.GONE);
			marquee.setText(marqueetext);

			marquee.setVisibility(View.VISIBLE);
			marquee.setSelected(true);
		}
	}

	private void stopmarquee() {
		centerText.setVisibility(View.VISIBLE);
		marquee.setVisibility(View.GONE);
	}

	/**
	 * Registers this fragment for every key. The delete key gets both a click handler, which
	 * removes one character, and a long-click handler, which clears everything. The list starts on
	 * callLogAdapter; searchAdapter is attached only by onSearchContact.
	 */
	private void setupView(View v) {

		centerText.setVisibility(View.VISIBLE);
		centerText.setText(getString(R.string.dial));

		v.findViewById(R.id.key_0).setOnClickListener(this);
		v.findViewById(R.id.key_1).setOnClickListener(this);
		v.findViewById(R.id.key_2).setOnClickListener(this);
		v.findViewById(R.id.key_3).setOnClickListener(this);
		v.findViewById(R.id.key_4).setOnClickListener(this);
		v.findViewById(R.id.key_5).setOnClickListener(this);
		v.findViewById(R.id.key_6).setOnClickListener(this);
		v.findViewById(R.id.key_7).setOnClickListener(this);
		v.findViewById(R.id.key_8).setOnClickListener(this);
		v.findViewById(R.id.key_9).setOnClickListener(this);
		v.findViewById(R.id.key_star).setOnClickListener(this);
		v.findViewById(R.id.key_husa).setOnClickListener(this);
		v.findViewById(R.id.key_fuc).setOnClickListener(this);
		v.findViewById(R.id.key_call).setOnClickListener(this);
		v.findViewById(R.id.key_del).setOnClickListener(this);
		v.findViewById(R.id.key_del).setOnLongClickListener(this);

		callLogAdapter = new CallLogAdapter(getActivity(), arrayCallLog);
		listView.setAdapter(callLogAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(scrollListener);

		callLogAdapter.setCallback(contactCallback);

		searchAdapter = new SearchAdapter(getActivity(), arrayResult);
		searchAdapter.setCallback(contactCallback);

		/* 设置广告变化 */
		daial_ad = (ImageView) v.findViewById(R.id.daial_ad);

		keyboard_viewpager = (TipViewPager) v
				.findViewById(R.id.keyboard_viewpager);
		headAdapter = new KeyboardAdapter(getActivity(), adLists);
		headAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				// The position is checked against adLists because the list can be refilled between
				// rendering and the click.
				if (adLists != null && adLists.size() > position) {
					Util.onAdClick(getActivity(), adLists.get(position));
				}
			}
		});
		keyboard_viewpager.setAdapter(headAdapter);
	}

	/**
	 * The pager or the fallback image copies the keypad's visibility, so ads stay hidden while the
	 * keypad is collapsed. Example: keypad GONE and three ads gives pager GONE and image GONE.
	 */
	public void showadlist(ArrayList<AdModel> adList) {
		adLists.clear();
		adLists.addAll(adList);
		int v = keyboardView.getVisibility();
		if (adLists.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(v);
		} else {
			keyboard_viewpager.setVisibility(v);
			daial_ad.setVisibility(View.GONE);
		}
		keyboard_viewpager.notifyDataSetChanged();
	}

	// 去掉重复的电话号码

	private void getCallLog() {
		for (int i = 0; i < arrayCallLog.size() - 1; i++) {
			for (int j = arrayCallLog.size() - 1; j > i; j--) {
				if (arrayCallLog.get(j).getNumber()
						.equals(arrayCallLog.get(i).getNumber())) {
					arrayCallLog.remove(j);
				}
			}
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// call log loaded
		case ContactMessage.LOAD_CALLLOG_SUCCESS:
			// Contents are replaced rather than the list object, so callLogAdapter, which was
			// built on arrayCallLog, sees the deduplicated result after notifyDataSetChanged.
			arrayCallLog.clear();
			arrayCallLog.addAll(mContactLogic.getCallLogList());
			getCallLog();
			callLogAdapter.notifyDataSetChanged();
			break;
		// ads and headlines received
		case MarketMessage.REQUEST_SHOP_AD_SUCCESS: {
			// A null result is ignored. An empty headline list leaves the previous headlist and
			// its text in place.
			TopAdResult result = (TopAdResult) msg.obj;
			if (result != null) {
				showadlist(result.adList);
				if (result.headlist != null && !result.headlist.isEmpty()) {
					headlist = result.headlist;
					headline_auto.setText(headlist.get(0).title);
					tv_icontxt.setText(headlist.get(0).sign);
				}
			}
			break;
		}
		// rotate ads and headlines
		case TaskMessage.VIEWPAGER_SCROLL: {
			if (headAdapter != null && headAdapter.getCount() > 0) {
				// Advances one page and wraps around. Example: 3 ads on page 2 gives (2+1)%3 = 0.
				int item = (keyboard_viewpager.getViewPager().getCurrentItem() + 1)
						% headAdapter.getCount();
				keyboard_viewpager.getViewPager().setCurrentItem(item, true);
			}

			if (headlist != null && !headlist.isEmpty()) {
				indext++;
				// Example: with 3 headlines, indext goes from 2 to 3, which exceeds 2, so it wraps
				// to 0.
				if (indext > headlist.size() - 1) {
					indext = 0;
				}
				headline_auto.next();
				tv_icontxt.next();
				headline_auto.setText(headlist.get(indext).title);
				tv_icontxt.setText(headlist.get(indext).sign);
				headlin_url = headlist.get(indext).url;
				web_title = headlist.get(indext).sign;
				Log.i("tag", headlist.get(indext).sign + indext);
			}
			break;
		}

		default:
			break;
		}

	}

	private void clearData() {
		adList.clear();
		keyboard_viewpager.notifyDataSetChanged();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mContactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	/**
	 * Flips keypad visibility and returns true when the keypad is now shown. Hiding collapses the
	 * ads and headline and tells MainActivity to hide the dialing tab. Showing restores the ads
	 * only when nothing is typed; otherwise it shows the dialing tab. The headline ends up GONE in
	 * both branches.
	 */
	public boolean toggleKeyboard() {
		if (keyboardView.getVisibility() == View.VISIBLE) {
			if (StringUtil.isNullOrEmpty(keyNumber)) {
				center.setText(R.string.dial_record);
			}
			keyboardView.setVisibility(View.GONE);
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.GONE);
			ll_headline.setVisibility(View.GONE);
			((MainActivity) getActivity()).showDialingTab(false);
			return false;
		} else {
			keyboardView.setVisibility(View.VISIBLE);
			if (StringUtil.isNullOrEmpty(keyNumber)) {
				center.setText(R.string.dial);
				if (adLists.isEmpty()) {
					daial_ad.setVisibility(View.VISIBLE);
					ll_headline.setVisibility(View.GONE);
				} else {
					keyboard_viewpager.setVisibility(View.VISIBLE);
					ll_headline.setVisibility(View.GONE);
				}
			} else {
				((MainActivity) getActivity()).showDialingTab(true);
			}
			return true;
		}
	}

	/**
	 * Hides the same views as the hide branch of toggleKeyboard but leaves the title and the
	 * dialing tab unchanged.
	 */
	public void toggleKeyboardExtra() {
		keyboardView.setVisibility(View.GONE);
		keyboard_viewpager.setVisibility(View.GONE);
		daial_ad.setVisibility(View.GONE);
		ll_headline.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.key_1: {
			playTone(1);
			keyNumber += "1";
			break;
		}
		case R.id.key_2: {
			playTone(2);
			keyNumber += "2";
			break;
		}
		case R.id.key_3: {
			playTone(3);
			keyNumber += "3";
			break;
		}
		case R.id.key_4: {
			playTone(4);
			keyNumber += "4";
			break;
		}
		case R.id.key_5: {
			playTone(5);
			keyNumber += "5";
			break;
		}
		case R.id.key_6: {
			playTone(6);
			keyNumber += "6";
			break;
		}
		case R.id.key_7: {
			playTone(7);
			keyNumber += "7";
			break;
		}
		case R.id.key_8: {
			playTone(8);
			keyNumber += "8";
			break;
		}
		case R.id.key_9: {
			playTone(9);
			keyNumber += "9";
			break;
		}
		case R.id.key_star: {
			playTone(10);
			keyNumber += "*";
			break;
		}
		case R.id.key_0: {
			playTone(0);
			keyNumber += "0";
			break;
		}
		case R.id.key_husa: {
			playTone(11);

			keyNumber += "#";

			break;
		}
		case R.id.key_fuc:
			// Hands the digits typed so far to the add-contact flow.
			ActivityUtil.addContact(getActivity(), keyNumber);
			break;
		case R.id.save_userinfo_btn:
			startActivity(new Intent(getActivity(), ContactActivity.class));
			break;
		case R.id.left_ll:
			startActivity(new Intent(getActivity(), YueActivity.class));
			break;

		case R.id.ll_headline:
			if (!StringUtil.isEmpty(headlin_url)) {
				Util.openByWebView(getActivity(), headlin_url, web_title);
			}
			break;

		case R.id.key_call:
		case R.id.tab_call: {
			// The model carries only the typed number; callNumber clears the input if the call
			// starts.
			ContactModel m2 = new ContactModel();
			m2.setCallNo(keyNumber);
			callNumber(m2);

			break;
		}

		case R.id.key_del:
		case R.id.tab_del: {
			int len = keyNumber.length();
			// Deleting on an empty input does nothing.
			if (len > 0) {
				keyNumber = keyNumber.substring(0, len - 1);
			}
			break;
		}
		default:
			break;
		}
		switchSate();
	}

	@Override
	public boolean onLongClick(View v) {
		// Clears the whole number; returning true consumes the long press, so the ordinary delete
		// click does not also fire.
		if (v.getId() == R.id.key_del) {
			keyNumber = "";
			switchSate();
			return true;
		}
		return false;
	}

	/**
	 * Search mode hides the marquee and ads, gives the ad area and keypad a weight ratio of 1 to
	 * 1.3, and runs a search. Idle mode switches the ratio to 1.2 to 1, puts the call log back,
	 * and shows either the pager or the fallback image to match keypad visibility. The dialing tab
	 * always follows searching.
	 */
	private void switchSate() {
		if (keyNumber.length() > 0) {
			searching = true;
			stopmarquee();
			centerText.setText(keyNumber);
			keyTextView.setVisibility(View.VISIBLE);
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.GONE);
			ll_headline.setVisibility(View.GONE);
			ad_ly.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			bottom_dial.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.3f));

			onSearchContact();
		} else {
			keyTextView.setVisibility(View.GONE);
			ad_ly.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.2f));
			bottom_dial.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			searching = false;
			listView.setAdapter(callLogAdapter);

			if (adLists.isEmpty()) {
				daial_ad.setVisibility(keyboardView.getVisibility());
				ll_headline.setVisibility(View.GONE);
			} else {
				keyboard_viewpager.setVisibility(keyboardView.getVisibility());
				ll_headline.setVisibility(View.GONE);
			}
		}

		((MainActivity) getActivity()).showDialingTab(searching);
	}

	/**
	 * Runs again on every change to keyNumber, replacing arrayResult and swapping the list over to
	 * searchAdapter.
	 */
	private void onSearchContact() {
		arrayResult.clear();
		arrayResult.addAll(mContactLogic.searchContact(keyNumber, searchRest));
		listView.setAdapter(searchAdapter);
		searchAdapter.notifyDataSetChanged();
	}

	private void callNumber(ContactModel model) {
		// On failure the typed number is kept so the user can retry; on success it is cleared and
		// the screen returns to idle mode.
		if (!Util.callNumber(getActivity(), model)) {
			showToast(R.string.call_error);
		} else {
			keyNumber = "";
			switchSate();
		}
	}

	/**
	 * Shared by both adapters. A contact opens its detail screen directly; a call-log entry is
	 * first resolved to a contact through mContactLogic. The model is passed through PassValueUtil
	 * under "contact_model", not through intent extras.
	 */
	private ContactCallback contactCallback = new ContactCallback() {

		@Override
		public void onDetail(ContactModel contact) {
			PassValueUtil.putValue("contact_model", contact);

			Intent i = new Intent();
			i.setClass(getActivity(), ContactDetailActivity.class);

			startActivity(i);
		}

		@Override
		public void onDetail(CallLogModel calllog) {

			showDetail(mContactLogic.getContactModel(calllog));
		}
	};

	/*
	 * 搜索时列表开始滑动则收起拨号盘
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView arg0, int scrollState) {
			if (scrollState==1) {
				if (searching &&keyboardView.getVisibility() == View.VISIBLE) {
					keyboardView.setVisibility(View.GONE);
					keyboard_viewpager.setVisibility(View.GONE);
				}
				
			}
		}

		@Override
		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		}
	};

	/**
	 * Does the same as contactCallback's onDetail(ContactModel).
	 */
	private void showDetail(ContactModel model) {

		PassValueUtil.putValue("contact_model", model);

		Intent i = new Intent();
		i.setClass(getActivity(), ContactDetailActivity.class);

		startActivity(i);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (PlatformConfig.getBoolean("ismanual_call")) {
			showCallTypeDialog(position);
		} else {
			startCall(position);
		}

	}

	private void initTonePlayer() {
		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);
		try {
			// The ToneGenerator constructor can throw a RuntimeException; the null it leaves
			// behind makes playTone return silently.
			mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 60);
		} catch (RuntimeException e) {
			mToneGenerator = null;
		}
	}

	private void playTone(int tone) {
		// Returns without sound if the app setting is off, the ringer is silent or on vibrate, or
		// the system dial-tone setting is off. A missing system setting defaults to 1, which
		// counts as on.
		if (!PlatformConfig.getBoolean("flag_dial_tone")) {
			return;
		}

		boolean sysOpen = (Settings.System.getInt(getActivity()
				.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING,
				1) == 1);

		int ringerMode = audioManager.getRingerMode();
		if (ringerMode == AudioManager.RINGER_MODE_SILENT
				|| ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			return;
		}

		if (!sysOpen) {
			return;
		}
		synchronized (mToneGeneratorLock) {
			if (mToneGenerator == null) {
				return;
			}

			mToneGenerator.startTone(tone, TONE_TIME);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Releases the tone generator under the lock and nulls it, so any later playTone call
		// returns early.
		synchronized (mToneGeneratorLock) {
			if (mToneGenerator != null) {
				mToneGenerator.release();
				mToneGenerator = null;
			}
		}
		super.onDestroy();
	}

	/**
	 * A choice at index 0 stores 1 and index 1 stores 2, so the preselected item is the stored
	 * value minus 1. Example: stored 2 preselects item 1. After the value is saved, the call
	 * starts and the dialog closes.
	 */
	private void showCallTypeDialog(final int position) {
		AlertDialog ad = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.choose_call_style))
				.setSingleChoiceItems(
						callTypes,
						PlatformConfig
								.getInt("flag_call_direct_or_back") - 1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									PlatformConfig
											.setValue(
													"flag_call_direct_or_back",
													1);
									startCall(position);
								} else if (which == 1) {
									PlatformConfig
											.setValue(
													"flag_call_direct_or_back",
													2);
									startCall(position);
								}
								dialog.dismiss();
							}
						}).create();
		ad.show();
	}

	/**
	 * In search mode, startCall prefers the contact number returned by getFullNumber(keyNumber)
	 * and falls back to the first phone entry. In call-log mode it uses the entry's number and
	 * name. A contact without phones leaves m with no number, but m is still passed to callNumber.
	 */
	private void startCall(int position) {
		ContactModel m = new ContactModel();
		if (searching) {
			if (arrayResult.get(position).getPhoneList() != null
					&& arrayResult.get(position).getPhoneList().size() > 0) {
				ContactModel model = arrayResult.get(position);
				String fullNumber = model.getFullNumber(keyNumber);
				if (!StringUtil.isNullOrEmpty(fullNumber)) {
					m.setCallNo(fullNumber);
				} else {
					m.setCallNo(((NumberModel) model.getPhoneList().get(0)).number);
				}
				m.setName(model.getName());
			}
		} else {
			if (arrayCallLog != null && arrayCallLog.size() > 0) {
				m.setCallNo(arrayCallLog.get(position).getNumber());
				m.setName(arrayCallLog.get(position).getName());
			}

		}
		callNumber(m);
	}
}
