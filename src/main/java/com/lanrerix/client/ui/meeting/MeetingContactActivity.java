/*
 * Lets the user pick meeting participants from contacts or by typing a number, then hands the
 * selection on. The contacts come from PassValueUtil or, if none were passed, are loaded through
 * the contact logic. Its LOAD_SUCCESS and LOAD_LETTERMAP messages refresh the list and the
 * side-bar index, and the search box switches between search results and the full list. The
 * adapter reports each selection change through ischeck, and manual entries come from the input
 * dialog; both rebuild a strip of round avatars and the comma-separated phone buffer sb. The
 * confirm button either returns that buffer as a result or opens MeetingDetailActivity, depending
 * on type.
 */
package com.lanrerix.client.ui.meeting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.CircleView;
import com.lanrerix.client.component.widget.MeetingInputPhoneDialog;
import com.lanrerix.client.component.widget.SideBar;
import com.lanrerix.client.logic.db.AdDao;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.MeetingMemberModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.client.ui.adapter.MeetingContactListAdapter;
import com.lanrerix.client.ui.contact.ContactDetailActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderListener;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.DensityUtil;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MeetingContactActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,MeetingContactListAdapter.setSelectListener,View.OnClickListener {

	/**
	 * PassValueUtil keys under which the caller stores the full contact list, the current member
	 * list and the letter-to-position index.
	 */
	public static final String CONTACT_ALLLIST = "contact_alllist";
	public static final String CONTACT_LIST = "contact_list";
	public static final String CONTACT_LETTER = "letterMap";

	private IContactLogic mContactLogic;
	private MeetingContactListAdapter mAdapter;

	private LinearLayout ll_meetingmenber;
	private CircleView mCircle;
	/**
	 * Members currently shown in the strip. ischeck replaces this list with the adapter's, and the
	 * manual-input dialog appends to it.
	 */
	private ArrayList<MeetingMemberModel> addmemberlists = new ArrayList<MeetingMemberModel>();
	private int mColor;

	private LinearLayout ll_manualinput_phone;
	private TextView tv_explain;
	private TextView tv_determine;

	/**
	 * Phones of every member in the strip, each followed by a comma, e.g. "111,222,". It is
	 * rebuilt from addmemberlists on each change.
	 */
	private StringBuffer sb;
	/**
	 * Static state shared with other screens. type picks what the confirm button does, sizenum is
	 * passed to the adapter and grows with each manual entry, and minnum holds the member count
	 * used for the minimum check.
	 */
	public static String type = "";
	public static  int sizenum=0;
	public static int minnum=0;
	public static int havemember = 0;
	private ArrayList<String> memberlist;

	private ArrayList<ContactModel> mContactList = new ArrayList<ContactModel>();
	private ContactModel service_number;
	private ArrayList<NumberModel> service_number_list;
	private NumberModel snumber;
	private TextView center = null;
	private AdModel ad = null;

	private ArrayList<AdModel> adModels;

	private ListView mListView;
	private TextView mLetterText;
	private SideBar mSideBar;
	private ImageView contact_top_iv;
	private EditText editSearch;

	private ArrayList<ContactModel> arrayResult = new ArrayList<ContactModel>();
	private HashMap<String, Integer> letterMap;
	private ArrayList<String> namestr =new ArrayList<String>();

	/**
	 * True while the search box has text, so a LOAD_SUCCESS message refreshes the search results
	 * instead of the full list.
	 */
	private boolean searching;
	private String keyNumber = "";
	private Dialog progressDialog;
	private boolean searchRest = true;
	private Random random=new Random();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingcontactivity);
		memberlist = (ArrayList<String>) PassValueUtil.getValue(CONTACT_LIST);

		editSearch = (EditText) findViewById(R.id.ev_search);
		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
				mListView.setVisibility(View.VISIBLE);
				// Any text is stored as keyNumber and searched; an empty box restores the full
				// list.
				if (arg0.length() > 0) {
					keyNumber = arg0.toString();
					searching = true;
					onSearchContact();
				} else {
					searching = false;
					setContactList();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		sb=new StringBuffer();
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("通讯录");
		ll_meetingmenber=(LinearLayout) findViewById(R.id.ll_meetingmenber);
		ll_manualinput_phone =(LinearLayout) findViewById(R.id.ll_manualinput_phone);
		ll_manualinput_phone.setOnClickListener(this);
		mListView=(ListView) findViewById(R.id.contact_list);
		mLetterText = (TextView) findViewById(R.id.tv_letter);
		tv_explain=(TextView) findViewById(R.id.tv_explain);
		tv_determine=(TextView) findViewById(R.id.tv_determine);
		tv_determine.setOnClickListener(this);
		mSideBar = (SideBar) findViewById(R.id.sidebar);
		mSideBar.setTextView(mLetterText);
		mSideBar.setOnTouchingBarHeadListener(barHeadListener);
		mSideBar.setOnTouchingLetterChangedListener(letterChangedListener);

		// The adapter gets sizenum, memberlist and type as they are at creation; selection changes
		// come back through ischeck.
		mAdapter = new MeetingContactListAdapter(this, mContactList,this,sizenum,memberlist,type);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

		contact_top_iv=(ImageView) findViewById(R.id.contact_top_iv);
		adModels=AdDao.getInstance(this).getAdList(2);
		if (adModels != null && adModels.size() > 0) {
			// With one ad it is used directly; with several, one is picked at random, e.g. 3 ads
			// give index 0, 1 or 2.
			if (adModels.size() == 1) {
				ad = adModels.get(0);
			}else{
				Random random=new Random();
				ad = adModels.get(random.nextInt(adModels.size()));
			}
			// The banner stays only if the image URL is an http URL and the loader returns a
			// bitmap; otherwise the banner view is hidden.
			if (ad.imgurl != null &&
					StringUtil.isHttpUrl(ad.imgurl)) {
				ImageLoaderManager.getIntance().display(MeetingContactActivity.this, ad.imgurl, contact_top_iv,
						new ImageLoaderListener() {
							@Override
							public void onLoadFinish(Object operation,
													 ImageView imageView, Bitmap loadedImage) {
								if (loadedImage != null)
									imageView.setImageBitmap(loadedImage);
								else {
									contact_top_iv.setVisibility(View.GONE);
								}
							}
						});

			}else {
				contact_top_iv.setVisibility(View.GONE);
			}

		}else {
			contact_top_iv.setVisibility(View.GONE);
		}
		setContactLists();
	}

	private void onSearchContact() {
		// Replaces the adapter's rows with the logic's matches for keyNumber. searchRest is never
		// changed in this class, so it is always true here.
		arrayResult = mContactLogic.searchContact(keyNumber,
				searchRest);
		mAdapter.contactList.clear();
		mAdapter.contactList.addAll(arrayResult);
		mAdapter.notifyDataSetChanged();
		showToast("yes");
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// contacts refreshed
		case ContactMessage.LOAD_SUCCESS:
			// After a reload, redraws whichever view is active, so the search filter survives a
			// refresh.
			if (searching) {
				onSearchContact();
			} else {
				setContactList();
			}
			break;
		// letter index ready
		case ContactMessage.LOAD_LETTERMAP:
			letterMap = mContactLogic.getLetterMap();
			// The dialog dismissed here is the one shown in setContactLists when no contacts were
			// passed in.
			progressDialog.dismiss();
			break;
		default:
			break;
		}
	}
	/**
	 * Initial fill: appends the contacts passed through PassValueUtil to the adapter and takes the
	 * letter index from the same source. If no contacts were passed, it shows a waiting dialog and
	 * starts loadContact and getKeepedContacts; their results arrive as the messages handled
	 * above.
	 */
	private void setContactLists() {
		mContactList.clear();
		if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_tel"))) {
			service_number();
		}
		letterMap = (HashMap<String, Integer>) PassValueUtil
				.getValue(CONTACT_LETTER);
		mContactList = (ArrayList<ContactModel>) PassValueUtil
				.getValue(CONTACT_ALLLIST);
		if(mContactList==null){
			mContactList = new ArrayList<ContactModel>();
		}
		mAdapter.contactList.addAll(mContactList);
		mAdapter.notifyDataSetChanged();
		
		if(mContactList.size()<=0){
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			mContactLogic.loadContact();
			mContactLogic.getKeepedContacts(this);	
		}
	}

	/**
	 * Full-list refresh: rebuilds mContactList from the service entry, added when a user phone is
	 * configured, plus the collection list. It then replaces the adapter's rows with the logic's
	 * contact list.
	 */
	private void setContactList() {
		mContactList.clear();
		if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_tel"))) {
			service_number();
		}
		mContactList.addAll(mContactLogic.getCollectionList());

		mAdapter.contactList.clear();
		mAdapter.contactList.addAll(mContactLogic.getContactList());
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Builds a single-number contact from the configured user_tel, named by the service_callnumber
	 * string and with number type 3, and appends it to mContactList.
	 */
	protected void service_number() {
		service_number = new ContactModel();
		service_number_list = new ArrayList<NumberModel>();
		snumber = new NumberModel();
		snumber.number = PlatformConfig.getString("user_tel");
		snumber.type = 3;
		service_number_list.add(snumber);
		service_number.setPhoneList(service_number_list);
		service_number.setName(getString(R.string.service_callnumber));
		service_number.setCallNo(snumber.number);
		mContactList.add(service_number);
		
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mContactLogic = LogicFactory
				.getLogicByClass(IContactLogic.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
			// The tapped contact is handed to ContactDetailActivity through PassValueUtil under
			// "contact_model", not through the intent. The position indexes the adapter's current
			// rows, so it points into search results while searching.
			PassValueUtil.putValue("contact_model",
					mAdapter.contactList.get(position));
			Intent i = new Intent();
			i.setClass(MeetingContactActivity.this, ContactDetailActivity.class);
			startActivity(i);
	}

	@Override
	public void ischeck(int num,ArrayList<MeetingMemberModel> addmemberlist) {
			ll_meetingmenber.removeAllViews();
			sb.delete(0, sb.length());
			addmemberlists=addmemberlist;
			for(int i=0;i<addmemberlists.size();i++){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 36),DensityUtil.dip2px(this, 36));
				params.setMargins(18, 0, 0, 0);
				int r=random.nextInt(256);
				int g=random.nextInt(256);
				int b=random.nextInt(256);
				mColor=Color.rgb(r, g, b);
				mCircle=new CircleView(this);
				mCircle.setGravity(Gravity.CENTER);
				String laststr=addmemberlists.get(i).name;
				mCircle.setText(laststr.substring(laststr.length()-1));
				mCircle.setTextColor(Color.WHITE);
				mCircle.setLayoutParams(params);
				mCircle.setBackgroundColor(mColor);ll_meetingmenber.addView(mCircle);
				String phone=addmemberlists.get(i).phone;
							sb.append(phone+",");
			}
			// The count is kept in minnum for the confirm check. With no members, a hint is added
			// to the strip and tv_explain stays as it is.
			minnum=num;
			if(num>=1){
				tv_explain.setVisibility(View.GONE);
			}else{
					TextView texte=new TextView(this);
					texte.setText("请选择2~7位联系人进行通话");
					texte.setTextColor(Color.WHITE);
					texte.setTextSize(14);
					ll_meetingmenber.addView(texte);
			}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.ll_manualinput_phone:
			showInputPhoneDialog();
			break;
			case R.id.tv_determine:
				// "add" returns the phones without the trailing comma as the "list" extra with
				// result code 1, e.g. "111,222," becomes "111,222".
				if(type.equals("add")){
					Intent intent = new Intent();
					// drop the trailing comma, if any
					if(sb.length()>0){
						sb.deleteCharAt(sb.length()-1);
					}
					intent.putExtra("list",sb+"");
					setResult(1, intent);
					finish();
				}else if(type.equals("newmeeting")){
					// "newmeeting" needs minnum of at least 2 before the trimmed phones and the
					// type are put into MeetingDetailActivity's static fields. Any other type
					// value does nothing.
					if(minnum<2){
						showToast("会议成员不低于3人");
					}else{
						MeetingDetailActivity.memberliststr=sb.substring(0, sb.length()-1);
						MeetingDetailActivity.type="newmeeting";
						Intent intent=new Intent(MeetingContactActivity.this,MeetingDetailActivity.class);
						startActivity(intent);
					}
				}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the selection held here and calls the adapter's isNoSelect.
		addmemberlists.clear();
		mAdapter.isNoSelect();
	}

	private boolean havename(String name){
		// Linear, case-sensitive scan of namestr that returns true at the first equal entry, and
		// false when the list is empty.
		boolean havename=false;
		for(int i=0;i<namestr.size();i++){
			if (name.equals(namestr.get(i).toString())){
				havename=true;
				Log.i("tag", "ddd"+name+"/"+namestr.get(i).toString());
				break;
			}
		}
		return havename;
	}

	private void showInputPhoneDialog() {
		// The submitted text serves as both name and phone of a new member appended to
		// addmemberlists. The strip and sb are then rebuilt as in ischeck, so the circle shows the
		// last digit, e.g. "12345" shows "5". sizenum and minnum each grow by one, and the adapter
		// is refreshed.
		MeetingInputPhoneDialog inputdialog=new MeetingInputPhoneDialog(this, new MeetingInputPhoneDialog.DialogCallBack() {
			@Override
			public void submit(String inputstr) {
				ll_meetingmenber.removeAllViews();
				sb.delete(0, sb.length());
				MeetingMemberModel model=new MeetingMemberModel();
				model.name=inputstr;
				model.phone=inputstr;
				addmemberlists.add(model);
				for(int i=0;i<addmemberlists.size();i++){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(MeetingContactActivity.this, 36),DensityUtil.dip2px(MeetingContactActivity.this, 36));
					params.setMargins(18, 0, 0, 0);
					int r=random.nextInt(256);
					int g=random.nextInt(256);
					int b=random.nextInt(256);
					mColor=Color.rgb(r, g, b);
					mCircle=new CircleView(MeetingContactActivity.this);
					mCircle.setGravity(Gravity.CENTER);
					String laststr=addmemberlists.get(i).name;
					mCircle.setText(laststr.substring(laststr.length()-1));
					mCircle.setTextColor(Color.WHITE);
					mCircle.setLayoutParams(params);
					mCircle.setBackgroundColor(mColor);ll_meetingmenber.addView(mCircle);
					String phone=addmemberlists.get(i).phone;
						sb.append(phone+",");
				}
				tv_explain.setVisibility(View.GONE);
				sizenum++;
				minnum++;
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void cancel() {

			}
		});
		inputdialog.getInput();
		inputdialog.show();
	}

	SideBar.OnTouchingBarHeadListener barHeadListener = new SideBar.OnTouchingBarHeadListener() {
		@Override
		public void onTouchingBarHead() {
			// Touching the head of the side bar scrolls the list to its first row.
			mListView.setSelection(0);
		}
	};

	SideBar.OnTouchingLetterChangedListener letterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
		public void onTouchingLetterChanged(String s) {
			// Jumps to the row recorded for the touched letter. Nothing happens before the letter
			// map is loaded, or when the letter has no entry.
			if (letterMap != null) {
				Integer pos = letterMap.get(s);
				if (pos != null)
					mListView.setSelection(pos);
			}
		}
	};


}
