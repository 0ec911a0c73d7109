/*
 * Collects a shop application and submits it through the platform logic: name, content, discount,
 * address, region, categories, phone and the stop_car and wifi flags. onStart requests the
 * top-level categories, which handleStateMessage stores in typelist. Tapping the category field
 * then builds a popup listing them. Choosing one requests its second-level categories, and that
 * reply fills the popup's child list. Picks in the child list are gathered into shop_cat_id as a
 * comma-separated id string. Submitting checks the text fields first, and a successful reply
 * closes the screen.
 */
package com.lanrerix.client.ui.mine.shopabout;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.numberpicker.CityPicker;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.BzbSecondCateAdapter;
import com.lanrerix.client.ui.adapter.GoodsListTypeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mall.data.GoodsListType;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class OpenShopActivity extends BaseActivity implements View.OnClickListener,
		GoodsListTypeAdapter.onSelectItem,BzbSecondCateAdapter.onCheckItem {

	private INewPlatFormLogic mNewPlatFormLogic;
	private ClearEditText tv_shop_name;
	private ClearEditText et_shop_content;
	private ClearEditText et_shop_discount;
	private TextView tv_cp_area;
	private ClearEditText tv_shop_address;
	private ClearEditText et_shop_phone;
	private Button btn_submit_setting;
	private CityPicker citypicker;
	/**
	 * Filled from the city picker's id getters when its confirm text is tapped. They stay null
	 * until the picker has been confirmed once.
	 */
	private String province_name, city_name, area_name;
	/**
	 * Copied from the edit fields by checkdata_company just before each submit.
	 */
	private String shop_name, shop_jianjie, shop_discount, shop_address,
			shop_phone;

	private ListView slv_goodstype;
	private ListView slv_goodstype_child;
	private GoodsListTypeAdapter goodstypegroupadapter;
	private BzbSecondCateAdapter secondadapter;
	private PopupWindow popgoodstype;
	/**
	 * Holds the top-level categories from the last category reply. The popup is only built while
	 * this list is non-empty.
	 */
	public ArrayList<GoodsListType> typelist = new ArrayList<GoodsListType>();
	public ArrayList<GoodsListType> secondtypelist = new ArrayList<GoodsListType>();
	private TextView tv_shop_category;
	/**
	 * Comma-separated ids of the checked second-level categories, for example "5,7". Cleared
	 * whenever a top-level category is chosen.
	 */
	private String shop_cat_id="";
	private ImageView iv_stop_car,iv_wifi;
	/**
	 * Each is "0" or "1", flipped by tapping the matching icon and sent as it stands with the
	 * application.
	 */
	private String shop_stop_car="0",shop_wifi="0";

	/**
	 * Runs on every start, so the category list is fetched again each time the screen becomes
	 * visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		mNewPlatFormLogic.requestBzbShopCategory("");
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_openshop);
		initViews();
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("开店申请");
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		tv_shop_name = (ClearEditText) findViewById(R.id.tv_shop_name);
		et_shop_content = (ClearEditText) findViewById(R.id.et_shop_content);
		et_shop_discount = (ClearEditText) findViewById(R.id.et_shop_discount);
		tv_shop_address = (ClearEditText) findViewById(R.id.tv_shop_address);
		et_shop_phone = (ClearEditText) findViewById(R.id.et_shop_phone);
		tv_cp_area = (TextView) findViewById(R.id.tv_cp_area);
		tv_cp_area.setOnClickListener(this);
		tv_shop_category = (TextView) findViewById(R.id.tv_shop_category);
		tv_shop_category.setOnClickListener(this);
		btn_submit_setting = (Button) findViewById(R.id.btn_submit_setting);
		btn_submit_setting.setOnClickListener(this);
		iv_stop_car=(ImageView) findViewById(R.id.iv_stop_car);
		iv_stop_car.setOnClickListener(this);
		iv_wifi=(ImageView) findViewById(R.id.iv_wifi);
		iv_wifi.setOnClickListener(this);
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// shop application submitted
		case BMBMessage.REQUEST_BZBSHOPAPPLAY_SUCCESS:
			PublicResult result = (PublicResult) msg.obj;
			// On success the screen closes. Otherwise the form stays filled so the user can submit
			// again.
			if (result.code == 1) {
				showToast("店铺申请成功");
				finish();
			} else {
				showToast(result.msg);
			}
			break;
		// top-level shop categories loaded
		case BMBMessage.REQUEST_BZBSHOPCATEGORY_SUCCESS:
			GoodsListTypeResult re = (GoodsListTypeResult) msg.obj;
			if(re.code==1){
				if(re.goodstypelist!=null){
					initcategory(re.goodstypelist);
					
				}
			}else{
				showToast(re.msg);
			}	
			break;
		// second-level shop categories loaded
		case BMBMessage.REQUEST_BZBSHOPSECONDCATEGORY_SUCCESS:
			GoodsListTypeResult second = (GoodsListTypeResult) msg.obj;
			if(second.code==1){
				if(second.goodstypelist!=null){
					initsecondcategory(second.goodstypelist);
				}
			}else{
				showToast(second.msg);
			}	
			break;


		default:
			break;
		}
	}
	/**
	 * Builds a new adapter over a copy of the reply and shows the child list. slv_goodstype_child
	 * only exists after PopGoodsTypeShow has inflated the popup. That holds here because this
	 * request is only made from onTypeClick, a callback of the popup's group list.
	 */
	private void initsecondcategory(ArrayList<GoodsListType> goodstypelist) {
		secondtypelist=new ArrayList<GoodsListType>();
		secondtypelist.clear();
		secondtypelist.addAll(goodstypelist);
		secondadapter=new BzbSecondCateAdapter(this, secondtypelist,this);
		slv_goodstype_child.setAdapter(secondadapter);
		slv_goodstype_child.setVisibility(View.VISIBLE);
	
		
	}
	/**
	 * Replaces typelist with a copy of the reply. The popup is not built here but on the next tap
	 * of the category field.
	 */
	private void initcategory(ArrayList<GoodsListType> goodstypelist) {
		typelist=new ArrayList<GoodsListType>();
		typelist.clear();
		typelist.addAll(goodstypelist);
		
		
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_cp_area:
			ShowDialog();
			break;
		case R.id.btn_submit_setting:
			// checkdata_company checks only the text fields. The region fields and shop_cat_id are
			// sent as they stand.
			if (checkdata_company()) {
				mNewPlatFormLogic.requestShopApplay(shop_name,shop_jianjie, shop_discount,
						province_name, city_name, area_name,shop_address,shop_cat_id,shop_phone,shop_stop_car,shop_wifi);
			}
			break;
		case R.id.tv_shop_category:
			// Rebuilds the popup on each tap so it lists the current typelist. popgoodstype stays
			// null until typelist has been non-empty at least once. The -180 x offset shifts the
			// drop-down to the left of the tapped field.
			PopGoodsTypeShow();
			if (popgoodstype != null) {
				popgoodstype.showAsDropDown(v, -180, 0);
			}
			break;
		case R.id.iv_stop_car:
			// Toggles between "0" and "1" and swaps the icon to match. For example, "0" becomes
			// "1" and the image becomes shop_yes.
			if(shop_stop_car.equals("0")){
				shop_stop_car="1";
				iv_stop_car.setImageResource(R.drawable.shop_yes);	
			}else{
				shop_stop_car="0";
				iv_stop_car.setImageResource(R.drawable.shop_no);	
			}	
			break;
		case R.id.iv_wifi:
			if(shop_wifi.equals("0")){
				shop_wifi="1";
				iv_wifi.setImageResource(R.drawable.shop_yes);	
			}else{
				shop_wifi="0";
				iv_wifi.setImageResource(R.drawable.shop_no);	
			}
			break;

		}

	}

	/**
	 * Shows a region picker in a translucent dialog at the bottom of the screen. Tapping its
	 * confirm text copies the picker's display string to tv_cp_area, copies its province, city and
	 * area ids into the matching fields, then dismisses the dialog.
	 */
	private void ShowDialog() {
		final View view = getLayoutInflater().inflate(
				R.layout.shengjiliandong, null);
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		citypicker = (CityPicker) view.findViewById(R.id.citypicker);
		TextView rv = (TextView) view.findViewById(R.id.ttxt);
		rv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_cp_area.setText(citypicker.getCity_string());
				province_name = citypicker.getProvince_id();
				city_name = citypicker.getCity_id();
				area_name = citypicker.getArea_id();
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle); // 设置窗口弹出动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height pushes the dialog down to the bottom edge, and the
		// width fills the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Reads all five text fields into the shop_* members. It then checks name, content, address
	 * and phone in that order and toasts a prompt for the first empty one. Discount may be empty.
	 */
	private boolean checkdata_company() {
		boolean check = false;

		shop_name = tv_shop_name.getText().toString();
		shop_jianjie = et_shop_content.getText().toString();
		shop_discount = et_shop_discount.getText().toString();
		shop_address = tv_shop_address.getText().toString();
		shop_phone = et_shop_phone.getText().toString();

		if (StringUtil.isNullOrEmpty(shop_name)) {
			showToast("请输入店铺名称");
		} else if (StringUtil.isNullOrEmpty(shop_jianjie)) {
			showToast("请输入广告语");
		} else if (StringUtil.isNullOrEmpty(shop_address)) {
			showToast("请输入详细地址");
		} else if (StringUtil.isNullOrEmpty(shop_phone)) {
			showToast("请输入联系手机");
		} else {
			check = true;
		}

		return check;
	}
	/**
	 * Inflates a fresh popup with a group list over typelist and a hidden child list, which
	 * appears once second-level categories arrive. The popup is focusable and dismisses on outside
	 * touch. It is given a background because outside-touch dismissal needs one.
	 */
	private void PopGoodsTypeShow() {
		if (typelist != null && typelist.size() > 0) {
			View pop_content = LayoutInflater.from(this).inflate(R.layout.pop_bzb_goodstype, null);
			slv_goodstype = (ListView) pop_content.findViewById(R.id.slv_goodstype);
			slv_goodstype_child = (ListView) pop_content.findViewById(R.id.slv_goodstype_child);
			TextView tv_ok = (TextView) pop_content.findViewById(R.id.tv_ok);
			LinearLayout ll_goodstype_child = (LinearLayout)pop_content.findViewById(R.id.ll_goodstype_child);
			LinearLayout ll_child_goods = (LinearLayout)pop_content.findViewById(R.id.ll_child_goods);
			slv_goodstype.setVisibility(View.VISIBLE);
			slv_goodstype_child.setVisibility(View.GONE);
			goodstypegroupadapter = new GoodsListTypeAdapter(this,typelist, this,"group");
			slv_goodstype.setAdapter(goodstypegroupadapter);
			tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popgoodstype.dismiss();
				}
			});
					popgoodstype = new PopupWindow(pop_content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					popgoodstype.setOutsideTouchable(true);
					popgoodstype.setFocusable(true);
					// BitmapDrawable 实现无边框
					popgoodstype.setBackgroundDrawable(new BitmapDrawable());

		} else {
			showToast("暂无分类");
		}
	}

	/**
	 * Shows the chosen name and clears shop_cat_id so that checks from another category do not
	 * carry over. It then requests that category's children, tells the adapter the selected
	 * position and redraws it.
	 */
	@Override
	public void onTypeClick(int position) {
		GoodsListType cate=typelist.get(position);
		String cate_id=typelist.get(position).id;
        tv_shop_category.setText(cate.name);
		mNewPlatFormLogic.requestBzbShopSecondCategory("",cate_id);
		shop_cat_id="";
		goodstypegroupadapter.getItemPosition(position);
		goodstypegroupadapter.notifyDataSetChanged();
		
	}

	/**
	 * Does nothing; only group clicks and second-level clicks change state on this screen.
	 */
	@Override
	public void onSunTypeClick(int position) {
		
	}

	/**
	 * Keeps shop_cat_id in step with the child clicks. The branch depends on the if_check value
	 * read after the adapter has been told the position. An id is added only when the flag is "0"
	 * and the id is not already listed, and removed when the flag is "1".
	 */
	@Override
	public void onItemClick(int position) {
		GoodsListType goodmodel=secondtypelist.get(position);
		String check_id=secondtypelist.get(position).id;
		secondadapter.getItemPosition(position);
		secondadapter.notifyDataSetChanged();
		
		// Wrapping both sides in commas makes the test match whole ids only, so id 5 is not found
		// inside "15".
		if(goodmodel.if_check.equals("0")&&!(","+shop_cat_id+",").contains(","+check_id+",")){
			if(shop_cat_id.equals("")){
				shop_cat_id=check_id;
			
			}else{
				shop_cat_id +=","+check_id;
			}
		}else if(goodmodel.if_check.equals("1")){
			// Example: from "5,7", removing 5 wraps it to ",5,7,", replaces ",5," with "," to get
			// ",7,", then trims the edge commas to "7". Removing the only id gives ",", which
			// trims to "".
			shop_cat_id=(","+shop_cat_id+",").replace(","+check_id+",", ",").replaceAll("^,|,$", "");
			
		}
		
	}

}
