/*
 * Runs the real-name verification screen, with one tab for a personal ID check and one for a
 * company check that becomes available only after the personal check has passed. onCreate wires
 * the views, clears the three crop flags and requests both stored records, and handleStateMessage
 * then shows a form, a pass panel or a fail panel according to each status ("0", "1", "2").
 * Tapping a picture slot opens a camera-or-album sheet; the picture is cropped, uploaded on a
 * worker thread, and the server's image reference lands in pic1_url or pic2_url. Submitting posts
 * the personal form from a worker thread, or sends the company form through the logic layer. The
 * tab choice, the picked slot and the picture references are fields that all these steps read and
 * write.
 */
package com.lanrerix.client.ui.mine.vertify;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.numberpicker.CityPicker;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog.DialogCallBack;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.membership.HeadActivity;
import com.lanrerix.client.ui.mine.shopabout.MyshopActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.PersonVerfityResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 实名认证界面
 */

public class MinePersonalVertifyActivity extends BaseActivity implements
		OnClickListener {
	/* 常量 */
	private static final int TYPE_ALBUM = 1; // 相册
	/**
	 * The TYPE_ values do two jobs: they choose which intent getPictureIntent builds, and they are
	 * the request codes that onActivityResult branches on.
	 */
	private static final int TYPE_CAMERA = 2; // 相机
	private static final int TYPE_CLIP = 3; // 裁减

	/**
	 * Extra keys for the crop screen's intent: SAVE_PATH carries the file the cropped image should
	 * be written to, which onActivityResult later decodes, and EXTRA_PATH carries the source image
	 * file.
	 */
	public static final String SAVE_PATH = "save_path";
	public static final String EXTRA_PATH = "extra_path";

	/**
	 * Reassigned every time getPhotoShow inflates a new sheet; their clicks reach onClick by view
	 * id.
	 */
	private TextView pztxt, tptxt, qxtxt;
	/* 界面控件 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private LinearLayout ll_sex_man, ll_sex_woman, ll_protocol, ll_verfity,
			ll_verfity_info, ll_verfity_person, ll_verfity_company;
	private ImageView iv_sex_man, iv_sex_woman, iv_IDcard_positive,
			iv_business_license, iv_IDcard_opposite, iv_agree, iv_if_pass;
	private ClearEditText tv_user_name, tv_ID_card, tv_cp_name, et_yinyeID,
			tv_cp_address, et_cp_manager, et_cp_faren, et_cp_cardid,
			tv_business_license, et_cp_phone;
	private TextView tv_title_cs, tv_title_cp, tv_reason, tv_pic_1, tv_pic_2,
			tv_user_agreement, tv_address, tv_cp_area;
	private Button btn_submit, btn_open_shop, btn_submit_again;
	/**
	 * dialog is the photo-source sheet and is replaced on each getPhotoShow call. progressDialog
	 * covers the initial load and is dismissed only when the personal reply arrives. dialog_pic
	 * covers a single picture upload.
	 */
	private Dialog dialog, progressDialog, dialog_pic;
	private Uri picUri;
	/**
	 * path is the file the camera writes its capture to, and it is then handed to the crop screen
	 * as the source; the three fields below are the crop output files, one for each picture slot.
	 */
	public static String path = ClientConfig.Path.UserCameraPicPath;
	public static String IDcardpositivePath = ClientConfig.Path.IDcardpositivePath;
	public static String IDcardoppositePath = ClientConfig.Path.IDcardoppositePath;
	public static String businesslicensePath = ClientConfig.Path.businesslicensePath;
	public static String pay_online = "offline";
	private CityPicker citypicker;

	/**
	 * sex stays "0" until a gender is chosen, and checkdata rejects "0"; onClick sets "1" for man
	 * and "2" for woman. if_agree only changes from "0" to "1". The province, city and area fields
	 * (personal and company) receive the picker's IDs, not display text.
	 */
	private String user_name, ID_card, business_license, sex = "0", province_name,
			city_name, area_name, company_name, company_license,
			company_address, head_person, legal_person, legal_person_idcard,
			if_agree = "0", cp_phone, cp_provincename, cp_cityname, cp_areaname;
	/**
	 * idcard_face and idcard_back are the stored server references for the personal ID pictures,
	 * and license_pic and weituo_pic are those for the company pictures; each form reload copies
	 * them into pic1_url and pic2_url. The *_show fields are the URLs used to display those
	 * pictures.
	 */
	private String idcard_face, idcard_back, license_pic, weituo_pic, cpweituo_pic,
			cplicense_pic;
	private String sex_txt, reason, idcard_back_show, idcard_face_show,
			license_pic_show, weituo_pic_show, cpprotocol = "";
	// Without a company reply (or with a failed one) the company tab offers the empty form, as for "".
	private String company_reason, company_check = "";
	/**
	 * Each upload thread builds a new map here before it writes its form parts.
	 */
	private Map<String, String> param;
	/**
	 * Both limits are 10 000 ms.
	 */
	private int readTimeOut = 10 * 1000;
	private int connectTimeout = 10 * 1000;
	/**
	 * viewname holds the slot id string given to getPhotoShow and decides which save path and
	 * which ImageView the crop result goes to. current_pic ("pic1" or "pic2") decides the upload's
	 * type field and which reference the reply fills.
	 */
	private String viewname, current_pic;
	/**
	 * person_check_idcard stays "" until a personal reply arrives with a non-null status, and
	 * while it is "" the tab handlers match no branch. current_select is "person" or "company" and
	 * controls both submit and the area picker.
	 */
	private String person_check_idcard = "", current_select = "person";
	/**
	 * These constants build multipart bodies by hand: every part begins with
	 * PREFIX+BOUNDARY+LINE_END, and the body ends with PREFIX+BOUNDARY+PREFIX+LINE_END.
	 */
	private static final String CONTENT_TYPE = "multipart/form-data";
	private static final String PREFIX = "--";
	private static final String LINE_END = "\r\n";
	private static final String CHARSET = "utf-8";
	/**
	 * These server-side picture references are sent with either submission; the upload reply fills
	 * them, and form reloads refill them from the stored values.
	 */
	private String pic1_url = "", pic2_url = "";
	/**
	 * The boundary is generated once when the class loads, and both upload threads use it in the
	 * Content-Type header and in every part delimiter.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString();

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The two requests at the end of this method use mNewPlatFormLogic, so initLogics must
		// already have assigned it by then.
		setContentView(R.layout.mine_personal_vertify);
		// 标题
		View btn_left = findViewById(R.id.left_ll);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.center);
		// 标题
		tv.setText("实名认证");
		tv.setVisibility(View.VISIBLE);
		// 控件初始化
		tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);
		tv_title_cp = (TextView) findViewById(R.id.tv_title_cp);
		tv_title_cp.setOnClickListener(this);
		tv_title_cs.setOnClickListener(this);
		ll_verfity = (LinearLayout) findViewById(R.id.ll_verfity);
		ll_verfity_info = (LinearLayout) findViewById(R.id.ll_verfity_info);
		ll_verfity_person = (LinearLayout) findViewById(R.id.ll_verfity_person);
		ll_verfity_company = (LinearLayout) findViewById(R.id.ll_verfity_company);
		ll_protocol = (LinearLayout) findViewById(R.id.ll_protocol);
		iv_if_pass = (ImageView) findViewById(R.id.iv_if_pass);
		tv_reason = (TextView) findViewById(R.id.tv_reason);
		tv_pic_1 = (TextView) findViewById(R.id.tv_pic_1);
		tv_pic_2 = (TextView) findViewById(R.id.tv_pic_2);

		ll_sex_man = (LinearLayout) findViewById(R.id.ll_sex_man);
		ll_sex_man.setOnClickListener(this);
		ll_sex_woman = (LinearLayout) findViewById(R.id.ll_sex_woman);
		ll_sex_woman.setOnClickListener(this);
		iv_sex_man = (ImageView) findViewById(R.id.iv_sex_man);
		iv_sex_woman = (ImageView) findViewById(R.id.iv_sex_woman);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		btn_open_shop = (Button) findViewById(R.id.btn_open_shop);
		btn_open_shop.setOnClickListener(this);
		btn_submit_again = (Button) findViewById(R.id.btn_submit_again);
		btn_submit_again.setOnClickListener(this);

		// 个人认证控件
		tv_user_name = (ClearEditText) findViewById(R.id.tv_user_name);
		tv_ID_card = (ClearEditText) findViewById(R.id.tv_ID_card);
		tv_business_license = (ClearEditText) findViewById(R.id.tv_business_license);
		iv_IDcard_positive = (ImageView) findViewById(R.id.iv_IDcard_positive);
		iv_IDcard_opposite = (ImageView) findViewById(R.id.iv_IDcard_opposite);
		iv_business_license = (ImageView) findViewById(R.id.iv_business_license);
		iv_agree = (ImageView) findViewById(R.id.iv_agree);
		iv_IDcard_positive.setOnClickListener(this);
		iv_IDcard_opposite.setOnClickListener(this);
		iv_business_license.setOnClickListener(this);
		iv_agree.setOnClickListener(this);
		tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);
		tv_user_agreement.setOnClickListener(this);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address.setOnClickListener(this);
		// 企业认证控件
		tv_cp_name = (ClearEditText) findViewById(R.id.tv_cp_name);
		et_yinyeID = (ClearEditText) findViewById(R.id.et_yinyeID);
		tv_cp_address = (ClearEditText) findViewById(R.id.tv_cp_address);
		tv_cp_area = (TextView) findViewById(R.id.tv_cp_area);
		tv_cp_area.setOnClickListener(this);
		et_cp_manager = (ClearEditText) findViewById(R.id.et_cp_manager);
		et_cp_faren = (ClearEditText) findViewById(R.id.et_cp_faren);
		et_cp_cardid = (ClearEditText) findViewById(R.id.et_cp_cardid);
		et_cp_phone = (ClearEditText) findViewById(R.id.et_cp_phone);

		// The flags are cleared so that a crop left over from an earlier visit is not uploaded.
		// onActivityResult sets "pic1" for the business license, "pic2" for the ID front and
		// "pic3" for the ID back, and getJsonObject_pic checks "pic2" and "pic3" before it
		// attaches a file.
		PlatformConfig.setValue("pic1", false);
		PlatformConfig.setValue("pic2", false);
		PlatformConfig.setValue("pic3", false);

		// Both requests go out together and the replies can arrive in either order. The company
		// reply loads its pictures only when person_check_idcard is already "1", so if it arrives
		// first those pictures are not shown.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		mNewPlatFormLogic.requestPersonVerfityInfo();
		mNewPlatFormLogic.requestCompanyVerfityInfo();

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Requests made through the logic layer reply with result objects; the two worker threads
		// reply with raw response bodies that are parsed here as JSON.
		switch (msg.what) {
		case BMBMessage.REQUEST_PERSONVERTIFY_SUCCESS:
			dismissDialog(progressDialog);
			PersonVerfityResult mResult = (PersonVerfityResult) msg.obj;
			// Only code 1 counts as success; for any other code the server's msg is shown as a
			// toast and the panels stay as they are.
			if (mResult.code == 1) {
				idcard_face = mResult.idcard_face;
				idcard_face_show = mResult.idcard_face_show;
				idcard_back = mResult.idcard_back;
				idcard_back_show = mResult.idcard_back_show;
				reason = mResult.check_remark;
				// A null status leaves person_check_idcard at "" and changes no panel.
				if (mResult.is_check_idcard == null) {
				} else {
					person_check_idcard = mResult.is_check_idcard;
					// Status "0" shows the personal form, filled with whatever the server already
					// holds for this user.
					if (person_check_idcard.equals("0")) { // 未认证状态
						ll_verfity.setVisibility(View.GONE);
						ll_verfity_info.setVisibility(View.VISIBLE);
						ll_verfity_person.setVisibility(View.VISIBLE);
						tv_user_name.setText(mResult.realname);
						sex = mResult.sex;
						// Any sex other than "1" or "2" leaves both gender images as they were.
						if (mResult.sex.equals("1")) {
							iv_sex_man.setImageResource(R.drawable.flow_check);
							iv_sex_woman
									.setImageResource(R.drawable.flow_uncheck);
						} else if (mResult.sex.equals("2")) {
							iv_sex_man.setImageResource(R.drawable.flow_uncheck);
							iv_sex_woman.setImageResource(R.drawable.flow_check);
						}
						tv_ID_card.setText(mResult.idcard_id);
						// The stored references are preset here, so a resubmission without new
						// photos still sends the earlier pictures.
						pic1_url = idcard_face;
						pic2_url = idcard_back;
						ImageLoaderManager.getIntance().display(this,
								mResult.idcard_face_show, iv_IDcard_positive,
								R.drawable.registershop_defalt_pic,
								R.drawable.registershop_defalt_pic);
						ImageLoaderManager.getIntance().display(this,
								mResult.idcard_back_show, iv_IDcard_opposite,
								R.drawable.registershop_defalt_pic,
								R.drawable.registershop_defalt_pic);
					} else if (person_check_idcard.equals("1")) {// 审核通过
						// Status "1" shows only the pass panel; the form stays hidden.
						iv_if_pass.setImageResource(R.drawable.vertify_pass);
						tv_reason.setText("");
						ll_verfity.setVisibility(View.VISIBLE);
						ll_verfity_info.setVisibility(View.GONE);
						ll_verfity_person.setVisibility(View.GONE);

					} else if (person_check_idcard.equals("2")) {// 审核未通过

						// Status "2" shows the rejection reason and the resubmit button, and it
						// quietly fills the hidden form so that btn_submit_again can reveal it
						// ready to edit.
						iv_if_pass.setImageResource(R.drawable.vertify_unpass);
						tv_reason.setText("原因：" + mResult.check_remark);
						ll_verfity.setVisibility(View.VISIBLE);
						ll_verfity_info.setVisibility(View.GONE);
						ll_verfity_person.setVisibility(View.GONE);
						btn_submit_again.setVisibility(View.VISIBLE);
						tv_user_name.setText(mResult.realname);
						sex = mResult.sex;
						if (mResult.sex.equals("1")) {
							iv_sex_man.setImageResource(R.drawable.flow_check);
							iv_sex_woman
									.setImageResource(R.drawable.flow_uncheck);
						} else if (mResult.sex.equals("2")) {
							iv_sex_man.setImageResource(R.drawable.flow_uncheck);
							iv_sex_woman.setImageResource(R.drawable.flow_check);
						}
						tv_ID_card.setText(mResult.idcard_id);
						pic1_url = idcard_face;
						pic2_url = idcard_back;
						ImageLoaderManager.getIntance().display(this,
								mResult.idcard_face_show, iv_IDcard_positive,
								R.drawable.registershop_defalt_pic,
								R.drawable.registershop_defalt_pic);
						ImageLoaderManager.getIntance().display(this,
								mResult.idcard_back_show, iv_IDcard_opposite,
								R.drawable.registershop_defalt_pic,
								R.drawable.registershop_defalt_pic);

					}
				}

			} else {
				showToast(mResult.msg);
			}

			break;
		case BMBMessage.REQUEST_COMPANYVERTIFY_SUCCESS:
			// Unlike the personal case, this reply does not dismiss progressDialog.
			PersonVerfityResult mResult2 = (PersonVerfityResult) msg.obj;
			if (mResult2.code == 1) {
				license_pic = mResult2.license_pic;
				license_pic_show = mResult2.license_pic_show;
				weituo_pic = mResult2.weituo_pic;
				weituo_pic_show = mResult2.weituo_pic_show;
				cpprotocol = mResult2.cpprotocol;
				company_reason = mResult2.check_remark;
				// A missing status and the literal text "null" are both treated as no company
				// record, which leaves company_check at "".
				if (mResult2.is_check_company == null
						|| mResult2.is_check_company.equals("null")) {
					company_check = "";
				} else {
					company_check = mResult2.is_check_company;
					// The company form is filled for every status except "1", so a rejected or
					// pending application can be edited in place.
					if (!company_check.equals("1")) {
						tv_cp_name.setText(mResult2.company_name);
						et_yinyeID.setText(mResult2.company_license);
						tv_cp_area.setText(mResult2.company_area);
						tv_cp_address.setText(mResult2.company_address);
						et_cp_manager.setText(mResult2.head_person);
						et_cp_faren.setText(mResult2.legal_person);
						et_cp_cardid.setText(mResult2.legal_person_idcard);
						et_cp_phone.setText(mResult2.phone);
						legal_person_idcard = mResult2.legal_person_idcard;
						// The two picture views are shared by both tabs, and only their labels
						// change. Company pictures are loaded into them only when the personal
						// check has already passed.
						if (person_check_idcard.equals("1")) {
							ImageLoaderManager.getIntance().display(this,
									mResult2.license_pic, iv_IDcard_positive,
									R.drawable.registershop_defalt_pic,
									R.drawable.registershop_defalt_pic);
							ImageLoaderManager.getIntance().display(this,
									mResult2.weituo_pic, iv_IDcard_opposite,
									R.drawable.registershop_defalt_pic,
									R.drawable.registershop_defalt_pic);
						}
					}
				}

			} else {
				showToast(mResult2.msg);
			}

			break;
		case BMBMessage.REQUEST_COMPANYVERTIFYSUBMIT_SUCCESS:
			// When the server returns a company_id, it is saved in PlatformConfig for other
			// screens to use.
			PublicResult mResult3 = (PublicResult) msg.obj;
			if (mResult3.code == 1) {
				showToast("企业信息提交成功，请耐心等待审核");
				if (mResult3.company_id != null) {
					PlatformConfig.setValue("company_id", mResult3.company_id);
				}

			} else {
				showToast(mResult3.msg);
			}
			break;
		case HomeMessage.REQUEST_SHOPDATA_SUCCESS:// 个人认证提交结果
			try {
				// The UTF-8 byte order mark is removed before parsing, because JSONObject would
				// otherwise reject the body. If parsing fails, the error is only logged.
				JSONObject j = new JSONObject(
						Util.removeUtf8_BOM((String) msg.obj));
				if (j.getInt("code") == 1) {
					showToast("上传个人认证成功，请等待审核");
					// After a successful submit the personal record is requested again, so the
					// panel switches to the new status.
					mNewPlatFormLogic.requestPersonVerfityInfo();
				} else {
					showToast(j.getString("msg").toString());
				}
			} catch (Exception e) {
				Log.i("tag", "错误");
			}

			break;
		case HomeMessage.REQUEST_PICSHOPDATA_SUCCESS:
			// The upload progress dialog is closed first, whatever the reply says.
			dismissDialog(dialog_pic);
			try {
				JSONObject j = new JSONObject(
						Util.removeUtf8_BOM((String) msg.obj));
				if (j.getInt("code") == 1) {// 图片上传成功
					// current_pic chooses the slot. For example, with current_pic "pic2" and the
					// reply {"code":1,"data":{"img":"X"}}, pic2_url becomes "X".
					if (current_pic.equals("pic1")) {
						JSONObject data = j.getJSONObject("data");
						pic1_url = data.getString("img").toString();
					} else if (current_pic.equals("pic2")) {
						JSONObject data = j.getJSONObject("data");
						pic2_url = data.getString("img").toString();
					}
				} else {
					showToast(j.getString("msg").toString() + "feshypic");
				}
			} catch (Exception e) {
				Log.i("tag", "错误");
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The ids of views inside the photo sheet (txpztxt, txtptxt, txqxtxt) are handled here as
		// well, because getPhotoShow registers this activity as their listener.
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		// ShowDialog writes the picked area to the personal or the company fields according to
		// current_select.
		case R.id.tv_address:
			ShowDialog();
			break;
		case R.id.ll_sex_man:
			sex = "1";
			iv_sex_man.setImageResource(R.drawable.flow_check);
			iv_sex_woman.setImageResource(R.drawable.flow_uncheck);
			break;
		case R.id.ll_sex_woman:
			sex = "2";
			iv_sex_woman.setImageResource(R.drawable.flow_check);
			iv_sex_man.setImageResource(R.drawable.flow_uncheck);
			break;
		case R.id.btn_submit:
			// The personal form is posted from a new thread because it does network I/O. The
			// company form goes through the logic layer, using the fields that checkdata_company
			// has just copied; the area IDs stay null if the area picker was never confirmed.
			if (current_select.equals("person")) {
				if (checkdata()) {
					new Thread(new EditProfileThread()).start();
				}
			} else if (current_select.equals("company")) {
				if (checkdata_company()) {

					mNewPlatFormLogic.requestCompanyVertify(company_name,
							company_license, cp_provincename, cp_cityname,
							cp_areaname, company_address, head_person,
							legal_person, legal_person_idcard, pic1_url,
							pic2_url, cp_phone);

				}
			}
			break;
		case R.id.tv_title_cs:
			// The personal tab hides the agreement row and shows the panel for
			// person_check_idcard. With "" no branch matches and the panels keep their current
			// visibility.
			current_select = "person";
			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_cs.setTextColor(getResources().getColor(R.color.white));
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_pic_1.setText("身份证正面");
			tv_pic_2.setText("身份证反面");
			ll_protocol.setVisibility(View.GONE);
			if (person_check_idcard.equals("0")) {
				// 未认证状态
				ll_verfity.setVisibility(View.GONE);
				ll_verfity_info.setVisibility(View.VISIBLE);
				ll_verfity_person.setVisibility(View.VISIBLE);
				ll_verfity_company.setVisibility(View.GONE);

			} else if (person_check_idcard.equals("1")) {
				// 审核通过
				iv_if_pass.setImageResource(R.drawable.vertify_pass);
				tv_reason.setText("");
				ll_verfity.setVisibility(View.VISIBLE);
				ll_verfity_info.setVisibility(View.GONE);
				ll_verfity_person.setVisibility(View.GONE);
				ll_verfity_company.setVisibility(View.GONE);
				btn_open_shop.setVisibility(View.GONE);
				btn_submit_again.setVisibility(View.GONE);

			} else if (person_check_idcard.equals("2")) {
				// 审核未通过
				iv_if_pass.setImageResource(R.drawable.vertify_unpass);
				tv_reason.setText("原因：" + reason);
				ll_verfity.setVisibility(View.VISIBLE);
				ll_verfity_info.setVisibility(View.GONE);
				ll_verfity_person.setVisibility(View.GONE);
				ll_verfity_company.setVisibility(View.GONE);
				btn_open_shop.setVisibility(View.GONE);

			}

			break;
		case R.id.tv_title_cp:
			// The picture labels are changed to the company documents because the same two
			// ImageViews serve both tabs.
			current_select = "company";
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_cp.setTextColor(getResources().getColor(R.color.white));
			tv_pic_1.setText("企业营业执照");
			tv_pic_2.setText("授权委托书");
			// Without a passed personal check the company panels are hidden and a confirm dialog
			// asks for the personal check first; choosing "好的" reopens the personal form with the
			// stored ID pictures. current_select remains "company" in both cases. When the
			// personal check has passed, company_check "0" or "" shows the company form with the
			// agreement row (only "0" also loads the stored pictures), "1" shows the pass panel
			// and the open-shop button, and "2" shows the reason and the resubmit button.
			if (!person_check_idcard.equals("1")) {
				ll_verfity.setVisibility(View.GONE);
				ll_verfity_info.setVisibility(View.GONE);
				ll_verfity_company.setVisibility(View.GONE);
				ConfirmDialog cTragetDialog = new ConfirmDialog(this,
						new DialogCallBack() {

							@Override
							public void submit() {
								ll_verfity.setVisibility(View.GONE);
								ll_verfity_info.setVisibility(View.VISIBLE);
								ll_verfity_person.setVisibility(View.VISIBLE);
								ll_verfity_company.setVisibility(View.GONE);
								ImageLoaderManager.getIntance().display(this,
										idcard_face_show,
										iv_IDcard_positive,
										R.drawable.registershop_defalt_pic,
										R.drawable.registershop_defalt_pic);
								ImageLoaderManager.getIntance().display(this,
										idcard_back_show,
										iv_IDcard_opposite,
										R.drawable.registershop_defalt_pic,
										R.drawable.registershop_defalt_pic);

							}

							@Override
							public void cancel() {

							}
						});
				cTragetDialog.setTip("你个人认证未审核通过，请先提交个人认证");
				cTragetDialog.setSureTip("好的");
				cTragetDialog.setCancelTip(getString(R.string.qx));
				cTragetDialog.show();
			} else {

				// 获取当前企业认证信息
				if (company_check.equals("0")) {
					// 未认证状态
					ll_verfity.setVisibility(View.GONE);
					ll_verfity_info.setVisibility(View.VISIBLE);
					ll_verfity_person.setVisibility(View.GONE);
					ll_verfity_company.setVisibility(View.VISIBLE);
					ll_protocol.setVisibility(View.VISIBLE);
					ImageLoaderManager.getIntance().display(this,
							license_pic_show, iv_IDcard_positive,
							R.drawable.registershop_defalt_pic,
							R.drawable.registershop_defalt_pic);
					ImageLoaderManager.getIntance().display(this,
							weituo_pic_show, iv_IDcard_opposite,
							R.drawable.registershop_defalt_pic,
							R.drawable.registershop_defalt_pic);
				} else if (company_check.equals("1")) {// 审核通过
					iv_if_pass.setImageResource(R.drawable.vertify_pass);
					tv_reason.setText("");
					ll_verfity.setVisibility(View.VISIBLE);
					ll_verfity_info.setVisibility(View.GONE);
					ll_verfity_person.setVisibility(View.GONE);
					ll_verfity_company.setVisibility(View.GONE);
					btn_open_shop.setVisibility(View.VISIBLE);

				} else if (company_check.equals("2")) {// 审核未通过

					iv_if_pass.setImageResource(R.drawable.vertify_unpass);
					tv_reason.setText("原因：" + company_reason);
					ll_verfity.setVisibility(View.VISIBLE);
					ll_verfity_info.setVisibility(View.GONE);
					ll_verfity_person.setVisibility(View.GONE);
					ll_verfity_company.setVisibility(View.GONE);
					btn_open_shop.setVisibility(View.GONE);
					btn_submit_again.setVisibility(View.VISIBLE);

				} else if (company_check.equals("")) {
					// "" means no company record, or a failed company reply, so the empty form is
					// offered.
					ll_verfity.setVisibility(View.GONE);
					ll_verfity_info.setVisibility(View.VISIBLE);
					ll_verfity_person.setVisibility(View.GONE);
					ll_verfity_company.setVisibility(View.VISIBLE);
					ll_protocol.setVisibility(View.VISIBLE);

				}

			}
			break;
		case R.id.iv_IDcard_positive:
			// current_pic must be set before the sheet opens, because the upload and its reply
			// both read it. The business-license slot below leaves it unchanged.
			current_pic = "pic1";
			getPhotoShow("iv_IDcard_positive");

			break;
		case R.id.iv_IDcard_opposite:
			current_pic = "pic2";
			getPhotoShow("iv_IDcard_opposite");
			break;
		case R.id.iv_business_license:
			getPhotoShow("iv_business_license");
			break;
		case R.id.iv_agree:
			// Agreeing is one-way: nothing on this screen sets if_agree back to "0" or disables
			// the button again.
			iv_agree.setImageResource(R.drawable.registershop_agree);
			btn_submit.setBackgroundColor(getResources().getColor(R.color.color_blue));
			btn_submit.setEnabled(true);
			if_agree = "1";
			break;
		case R.id.tv_user_agreement:
			// cpprotocol is "" until a successful company reply supplies it, so the link does
			// nothing before then.
			if (!cpprotocol.equals("")) {
				Util.openByWebView(this, cpprotocol, "开店用户协议");
			}

			break;
		case R.id.txpztxt:
			// The camera writes its image to path, and onActivityResult picks up the result under
			// request code TYPE_CAMERA.
			startActivityForResult(getPictureIntent(TYPE_CAMERA), TYPE_CAMERA);
			dialog.dismiss();
			break;
		case R.id.txtptxt:
			startActivityForResult(getPictureIntent(TYPE_ALBUM), TYPE_ALBUM);
			dialog.dismiss();
			break;
		case R.id.txqxtxt:
			dialog.dismiss();
			break;
		case R.id.btn_open_shop:

			startActivity(new Intent(this, MyshopActivity.class));

			break;
		case R.id.tv_cp_area:
			ShowDialog();

			break;
		case R.id.btn_submit_again:
			// Resubmitting restores the stored picture references for the active tab, so pictures
			// the user does not replace are still sent.
			if (current_select.equals("person")) {
				ll_verfity.setVisibility(View.GONE);
				ll_verfity_info.setVisibility(View.VISIBLE);
				ll_verfity_person.setVisibility(View.VISIBLE);
				pic1_url = idcard_face;
				pic2_url = idcard_back;
				ImageLoaderManager.getIntance().display(this, idcard_face_show,
						iv_IDcard_positive,
						R.drawable.registershop_defalt_pic,
						R.drawable.registershop_defalt_pic);
				ImageLoaderManager.getIntance().display(this, idcard_back_show,
						iv_IDcard_opposite,
						R.drawable.registershop_defalt_pic,
						R.drawable.registershop_defalt_pic);
			} else if (current_select.equals("company")) {
				ll_verfity.setVisibility(View.GONE);
				ll_verfity_info.setVisibility(View.VISIBLE);
				ll_verfity_person.setVisibility(View.GONE);
				ll_verfity_company.setVisibility(View.VISIBLE);
				ll_protocol.setVisibility(View.VISIBLE);
				pic1_url = license_pic;
				pic2_url = weituo_pic;
				ImageLoaderManager.getIntance().display(this, license_pic_show,
						iv_IDcard_positive,
						R.drawable.registershop_defalt_pic,
						R.drawable.registershop_defalt_pic);
				ImageLoaderManager.getIntance().display(this, weituo_pic_show,
						iv_IDcard_opposite,
						R.drawable.registershop_defalt_pic,
						R.drawable.registershop_defalt_pic);

			}
			break;
		default:
			break;
		}

	}

	private boolean checkdata_company() {
		// Copies every company field into the member fields that the submit call reads, whether or
		// not validation passes. The checks run in order and only the first failure is shown: for
		// example, agreed with an empty company name gives "请输入企业名称" and false. These values are
		// not trimmed, and legal_person_idcard is not checked.
		boolean result = false;
		company_name = tv_cp_name.getText().toString();
		company_license = et_yinyeID.getText().toString();
		company_address = tv_cp_address.getText().toString();
		head_person = et_cp_manager.getText().toString();
		legal_person = et_cp_faren.getText().toString();
		legal_person_idcard = et_cp_cardid.getText().toString();
		cp_phone = et_cp_phone.getText().toString();
		if (!if_agree.equals("1")) {
			showToast("请阅读并同意示例服务平台协议");
		} else if (StringUtil.isNullOrEmpty(company_name)) {
			showToast("请输入企业名称");
		} else if (StringUtil.isNullOrEmpty(company_license)) {
			showToast("请输入营业执照号码");
		}

		else if (StringUtil.isNullOrEmpty(company_address)) {
			showToast("请输入企业详细地址");
		} else if (StringUtil.isNullOrEmpty(head_person)) {
			showToast("请输入负责人姓名");
		}

		else if (StringUtil.isNullOrEmpty(legal_person)) {
			showToast("请输入法人姓名");
		} else if (StringUtil.isNullOrEmpty(cp_phone)) {
			showToast("请输入联系电话");
		}

		else {
			result = true;
		}
		return result;
	}

	private void ShowDialog() {
		// Builds a new area picker sheet on each call; citypicker is replaced, and closing the
		// sheet without confirming leaves the previous selection in place.
		View contentView = getLayoutInflater().inflate(
				R.layout.shengjiliandong, null);
		final Dialog d = new Dialog(this, R.style.Translucent_NoTitle);
		d.setContentView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		citypicker = (CityPicker) contentView.findViewById(R.id.citypicker);
		TextView ttxt = (TextView) contentView.findViewById(R.id.ttxt);
		ttxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker's IDs are stored in the *_name fields, which are the fields the
				// requests send.
				if (current_select.equals("person")) {
					tv_address.setText(citypicker.getCity_string());
					province_name = citypicker.getProvince_id();
					city_name = citypicker.getCity_id();
					area_name = citypicker.getArea_id();
				} else if (current_select.equals("company")) {
					tv_cp_area.setText(citypicker.getCity_string());
					cp_provincename = citypicker.getProvince_id();
					cp_cityname = citypicker.getCity_id();
					cp_areaname = citypicker.getArea_id();
				}

				d.dismiss();
			}
		});
		Window dialogWindow = d.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.x = 0; // 新位置X坐标
		// The vertical offset is set to the full display height, which pushes the sheet toward the
		// bottom edge.
		lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		d.onWindowAttributesChanged(lp);
		d.setCanceledOnTouchOutside(true);
		d.show();

	}

	private boolean checkdata() {
		// Name and ID number are trimmed, so input made only of spaces fails. Gender is checked
		// before either of them.
		boolean result = false;
		user_name = tv_user_name.getText().toString().trim();
		ID_card = tv_ID_card.getText().toString().trim();
		if (sex.equals("0")) {
			showToast("请选择性别");
		} else if (StringUtil.isNullOrEmpty(user_name)) {
			showToast("请输入姓名");
		} else if (StringUtil.isNullOrEmpty(ID_card)) {
			showToast("请输入身份证号");
		}

		else {
			result = true;
		}
		return result;
	}

	private void getPhotoShow(String iamgename) {
		// viewname is recorded before the sheet opens, because onActivityResult uses it to choose
		// the save path and the target ImageView.
		viewname = iamgename;
		View contentView = getLayoutInflater().inflate(R.layout.shezhitouxiang,
				null);
		dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(contentView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pztxt = (TextView) contentView.findViewById(R.id.txpztxt);
		tptxt = (TextView) contentView.findViewById(R.id.txtptxt);
		qxtxt = (TextView) contentView.findViewById(R.id.txqxtxt);
		pztxt.setOnClickListener(this);
		tptxt.setOnClickListener(this);
		qxtxt.setOnClickListener(this);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.x = 0; // 新位置X坐标
		lp.y = getWindowManager().getDefaultDisplay().getWidth(); // 新位置Y坐标
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * 获取图片
	 */
	private Intent getPictureIntent(int type) {
		// TYPE_ALBUM picks from the shared external image store, and TYPE_CAMERA asks for a
		// capture written to the file at path. TYPE_CLIP returns an explicit intent for
		// HeadActivity, and the caller adds its extras. Any other type gives an empty intent.
		Intent intent = new Intent();
		if (type == TYPE_ALBUM) {
			intent.setAction(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
		} else if (type == TYPE_CAMERA) {
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(path)));
		} else if (type == TYPE_CLIP) {
			// 裁剪图片
			intent.setClass(this, HeadActivity.class);
		}
		return intent;
	}

	/**
	 * 
	 * @param uri
	 * @return 路径
	 */
	private String getFilePathFromContentUri(Uri uri) {
		// Resolves a content Uri to a file path through the MediaStore DATA column and returns
		// null when the query yields no row.
		String filePath = null;
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
				null, null);
		if (cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			filePath = cursor.getString(columnIndex);
		}
		cursor.close();

		return filePath;
	}

	/**
	 * 回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == TYPE_ALBUM) {
			// For the album, only a non-null data is checked, not resultCode. The preview is
			// replaced at once from the chosen bitmap. Crop, and therefore upload, follows only if
			// a file path can be resolved; otherwise only the preview changes.
			if (data != null) {
				picUri = data.getData();
				Intent i = getPictureIntent(TYPE_CLIP);	
				if(viewname.equals("iv_business_license")){
					i.putExtra(SAVE_PATH, businesslicensePath);
				}else if(viewname.equals("iv_IDcard_positive")){
					i.putExtra(SAVE_PATH, IDcardpositivePath);
				}else if(viewname.equals("iv_IDcard_opposite")){
					i.putExtra(SAVE_PATH, IDcardoppositePath);
				}				
				// This local path hides the static camera path field for the rest of this branch.
				String path = getFilePathFromContentUri(picUri);
				Bitmap image;
				try {
					image = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
					if(image!=null){
						if(viewname.equals("iv_business_license")){
							iv_business_license.setImageBitmap(image);
						}else if(viewname.equals("iv_IDcard_positive")){
							iv_IDcard_positive.setImageBitmap(image);
						}else if(viewname.equals("iv_IDcard_opposite")){
							iv_IDcard_opposite.setImageBitmap(image);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (!StringUtil.isNullOrEmpty(path)) {
					i.putExtra(EXTRA_PATH, path);
					startActivityForResult(i, TYPE_CLIP);
				}
			}

		} else if (requestCode == TYPE_CAMERA) {
			// The capture is already in the static path, so that file is passed to the crop screen
			// as its source.
			if (resultCode == RESULT_OK) {
				Intent i = getPictureIntent(TYPE_CLIP);
				if(viewname.equals("iv_business_license")){
					i.putExtra(SAVE_PATH, businesslicensePath);
				}else if(viewname.equals("iv_IDcard_positive")){
					i.putExtra(SAVE_PATH, IDcardpositivePath);
				}else if(viewname.equals("iv_IDcard_opposite")){
					i.putExtra(SAVE_PATH, IDcardoppositePath);
				}
			    i.putExtra(EXTRA_PATH, path);
			    startActivityForResult(i, TYPE_CLIP);
			}

		} else if (requestCode == TYPE_CLIP) {
			// After a successful crop, the slot's output file is decoded into its view and its
			// flag is set. The business license sets "pic1", the ID front "pic2" and the ID back
			// "pic3". An upload is then started for every slot.
			if (resultCode == RESULT_OK) {
				Bitmap logoBitmap;
				if (viewname.equals("iv_business_license")) {
					logoBitmap = BitmapFactory
							.decodeFile(businesslicensePath);
					iv_business_license.setImageBitmap(logoBitmap);
					PlatformConfig.setValue("pic1", true);
				} else if (viewname.equals("iv_IDcard_positive")) {
					logoBitmap = BitmapFactory
							.decodeFile(IDcardpositivePath);
					iv_IDcard_positive.setImageBitmap(logoBitmap);
					PlatformConfig.setValue("pic2", true);
					showToast(IDcardpositivePath);
				} else if (viewname.equals("iv_IDcard_opposite")) {
					logoBitmap = BitmapFactory
							.decodeFile(IDcardoppositePath);
					iv_IDcard_opposite.setImageBitmap(logoBitmap);
					PlatformConfig.setValue("pic3", true);
				}				
				// This progress dialog is closed in the handler for message 1879048280, which the
				// upload thread sends when a response body comes back, or by that thread when none does.
				dialog_pic = showProgressDialog(R.string.dlg_wating);
				dialog_pic.show();
			    // The upload reads current_pic, which the latest slot tap set, to choose its type
			    // field and its file.
			    new Thread(new EditProfileThread_pic()).start();
			}
		}
	}

	class EditProfileThread implements Runnable {
		/**
		 * Runs on a worker thread. A response body goes to handleStateMessage through sendMessage;
		 * a null result (non-200 status or I/O error) produces a toast instead.
		 */
		@Override
		public void run() {
			String jsonString = getJsonObject();
			if (jsonString != null) {
				sendMessage(HomeMessage.REQUEST_SHOPDATA_SUCCESS, jsonString);
			} else {
				showToast("上传数据不匹配");
			}
		}

		private String getJsonObject() {
			String requst = null;
			// Reads the fields that checkdata and the area picker filled. StringBuffer.append
			// writes a null String as "null", so an area that was never picked is sent as the text
			// "null".
			param = new HashMap<String, String>();
			param.put("user_id", PlatformConfig.getString("userid"));
			param.put("token", PlatformConfig.getString("token"));
			param.put("realname", user_name);
			param.put("idcard_id", ID_card);
			param.put("sex", sex);

			param.put("provincename", province_name);
			param.put("cityname", city_name);
			param.put("areaname", area_name);
			param.put("idcard_face", pic1_url);
			param.put("idcard_back", pic2_url);

			try {
				URL url = new URL("https://app.example/Api2/addrz?");
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setReadTimeout(readTimeOut);
				conn.setConnectTimeout(connectTimeout);
				conn.setDoInput(true); // 允许输入流
				conn.setDoOutput(true); // 允许输出流
				conn.setUseCaches(false); // 不允许使用缓存
				conn.setRequestMethod("POST"); // 请求方式
				conn.setRequestProperty("Charset", CHARSET); // 设置编码
				conn.setRequestProperty("connection", "keep-alive");
				conn.setRequestProperty("user-agent",
						"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
				conn.setRequestProperty("Content-Type", CONTENT_TYPE
						+ ";boundary=" + BOUNDARY);
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream()); // 输出流
				// Each entry becomes one part: "--" + BOUNDARY + CRLF, a Content-Disposition line
				// naming the key, a blank line, then the value and CRLF. String.getBytes uses the
				// platform default charset.
				if (param != null && param.size() > 0) {
					Iterator<String> it = param.keySet().iterator();
					while (it.hasNext()) {
						StringBuffer sb = new StringBuffer();
						String key = it.next();
						String value = param.get(key);
						sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
						sb.append("Content-Disposition: form-data; name=\"")
								.append(key).append("\"").append(LINE_END)
								.append(LINE_END);
						sb.append(value).append(LINE_END);
						String params = sb.toString();
						Log.i(TAG, key + "##");
						dos.write(params.getBytes());

					}
					dos.flush();

				}
				// The closing delimiter --<boundary>--\r\n ends the form after its last part.
				dos.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
				dos.flush();
				// getResponseCode completes the request. Only status 200 has its body read, one
				// char at a time until -1; any other status leaves requst null.
				int res = conn.getResponseCode();
				if (res == 200) {
					Log.i(TAG, "request success");
					InputStream input = conn.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(input, "utf-8"));
					StringBuffer response = new StringBuffer();
					int ch;
					while ((ch = reader.read()) > -1) {
						response.append((char) ch);
					}
					requst = response.toString();
					Log.i("tag", "results:" + requst);
					return requst;

				} else {
					Log.i(TAG, "result : 不成功");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached only after a non-200 status or a caught exception, so the value is null.
			return requst;
		}
	}
	
	class EditProfileThread_pic implements Runnable {
		@Override
		public void run() {
			 // Every Throwable is caught, so a failure here never reaches the thread's default
			 // handler. On a null result the progress dialog is closed on the UI thread, because a
			 // worker thread cannot touch views.
			 try {
				String jsonStringPic = getJsonObject_pic();
				if (jsonStringPic != null) {
					  sendMessage(HomeMessage.REQUEST_PICSHOPDATA_SUCCESS, jsonStringPic);
					 
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissDialog(dialog_pic);
						}
					});
					showToast("上传数据不匹配");
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		/**
		 * The type field is "1" for the first slot and "2" for the second; any other current_pic
		 * sends no type.
		 */
		public String getJsonObject_pic() throws Throwable {
			String requst = null;
			param = new HashMap<String, String>();
			param.put("user_id", PlatformConfig.getString("userid"));
			param.put("token", PlatformConfig.getString("token"));			
			if (current_pic.equals("pic1")) {
				param.put("type", "1");
			} else if (current_pic.equals("pic2")) {
				param.put("type", "2");
			}
			try {
				URL url = new URL("https://app.example/Api2/picAdd?");
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setReadTimeout(readTimeOut);
				conn.setConnectTimeout(connectTimeout);
				conn.setDoInput(true); // 允许输入流
				conn.setDoOutput(true); // 允许输出流
				conn.setUseCaches(false); // 不允许使用缓存
				conn.setRequestMethod("POST"); // 请求方式
				conn.setRequestProperty("Charset", CHARSET); // 设置编码
				conn.setRequestProperty("connection", "keep-alive");
				conn.setRequestProperty("user-agent",
						"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
				conn.setRequestProperty("Content-Type", CONTENT_TYPE
						+ ";boundary=" + BOUNDARY);
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream()); // 输出流
				// The text parts use the same layout as the personal form: delimiter,
				// Content-Disposition line, blank line, value.
				if (param != null && param.size() > 0) {
					Iterator<String> it = param.keySet().iterator();
					while (it.hasNext()) {
						StringBuffer sb = new StringBuffer();
						String key = it.next();
						String value = param.get(key);
						sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
						sb.append("Content-Disposition: form-data; name=\"")
								.append(key).append("\"").append(LINE_END)
								.append(LINE_END);
						sb.append(value).append(LINE_END);
						String params = sb.toString();
						Log.i(TAG, key + "##");
						dos.write(params.getBytes());

					}
					dos.flush();

				}
				// A file part is added only when its crop flag is set: the ID front needs "pic2"
				// and the ID back needs "pic3". Without it the request carries only the text
				// fields.
				if (current_pic.equals("pic1")) {
							
					if (!StringUtil.isEmpty(IDcardpositivePath) && PlatformConfig.getBoolean("pic2")) {
						File file = new File(IDcardpositivePath);
						StringBuffer sb = new StringBuffer();
						sb.append("--");
						sb.append(BOUNDARY);
						sb.append("\r\n");
						sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
								+ file.getName() + "\"\r\n");
						// Every file is declared as image/png, whatever its real format.
						sb.append("Content-Type: image/png; charset=utf-8\r\n");
						sb.append("\r\n");
						dos.write(sb.toString().getBytes());
						InputStream is = new FileInputStream(file);
						// The file is streamed in 1024-byte chunks, and the trailing CRLF ends the
						// part before the closing delimiter.
						byte[] bytes = new byte[1024];
						int len = 0;
						while ((len = is.read(bytes)) != -1) {
							dos.write(bytes, 0, len);
						}
						is.close();
						dos.write("\r\n".getBytes());
						Log.i("tag", "chb===>" + file.getName());
					}

				} else if (current_pic.equals("pic2")){
					if (!StringUtil.isEmpty(IDcardoppositePath) && PlatformConfig.getBoolean("pic3")) {
						File file = new File(IDcardoppositePath);
						StringBuffer sb = new StringBuffer();
						sb.append("--");
						sb.append(BOUNDARY);
						sb.append("\r\n");
						sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
								+ file.getName() + "\"\r\n");
						sb.append("Content-Type: image/png; charset=utf-8\r\n");
						sb.append("\r\n");
						dos.write(sb.toString().getBytes());
						InputStream is = new FileInputStream(file);
						byte[] bytes = new byte[1024];
						int len = 0;
						while ((len = is.read(bytes)) != -1) {
							dos.write(bytes, 0, len);
						}
						is.close();
						dos.write("\r\n".getBytes());
						Log.i("tag", "chb===>" + file.getName());
					}

				}
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();
				dos.write(end_data);
				dos.flush();
				// Reply handling is the same as in getJsonObject: only status 200 gives a body,
				// and anything else gives null.
				int res = conn.getResponseCode();
				if (res == 200) {
					Log.i(TAG, "request success");
					InputStream input = conn.getInputStream();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(input, "utf-8"));
					StringBuffer response = new StringBuffer();
					int ch;
					while ((ch = reader.read()) > -1) {
						response.append((char) ch);
					}
					requst = response.toString();
					Log.i("tag", "results:" + requst);
					return requst;

				} else {
					Log.i(TAG, "result : 不成功");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// This null is what makes run close the dialog and show the mismatch toast.
			return requst;
		}
	}
}
