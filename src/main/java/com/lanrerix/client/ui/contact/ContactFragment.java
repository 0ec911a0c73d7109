/*
 * Shows the phone's contacts as an alphabetical list, with a search box, a letter side bar, an
 * optional top banner ad and a service-hotline entry. onCreate dereferences mContactLogic, so it
 * depends on initLogics having run first. It asks the logic to load contacts when none are cached.
 * handleStateMessage then refills the shared mContactList when LOAD_SUCCESS arrives. Text typed in
 * the box switches between search results and the full list. Tapping a row passes the chosen
 * ContactModel through PassValueUtil and opens ContactDetailActivity.
 */
package com.lanrerix.client.ui.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.SideBar;
import com.lanrerix.client.logic.db.AdDao;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.client.ui.adapter.ContactListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderListener;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * 通讯录
 */
public class ContactFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private IContactLogic mContactLogic;// 联系人业务实现类
    private ListView mListView;// 联系人列表视图
    private SideBar mSideBar;// 侧边栏
    private TextView mLetterText;// 侧边栏显示当前字母的文本框

    private ContactListAdapter mAdapter;
    /**
     * The list the adapter displays; setContactList and onSearchContact clear and refill it in
     * place, so its contents always match what is on screen.
     */
    private ArrayList<ContactModel> mContactList = new ArrayList<ContactModel>();
    /**
     * Maps a side-bar letter to the list position to scroll to; it is replaced whenever
     * LOAD_LETTERMAP arrives.
     */
    private HashMap<String, Integer> letterMap;
    /**
     * Index 0 is call-back and index 1 is direct call, matching the stored flag values 1 and 2 in
     * showCallTypeDialog.
     */
    private String[] callTypes;
    private TextView center = null;
    private ImageView ivTopRight;
    private EditText editSearch;
    private ArrayList<ContactModel> arrayResult = new ArrayList<ContactModel>();
    /**
     * Last non-empty search text, kept so a search can be rerun when loading finishes.
     */
    private String keyNumber = "";
    /**
     * True while the search box holds text; it decides which refill path LOAD_SUCCESS takes.
     */
    private boolean searching;
    /**
     * Passed to searchContact on every search and not reassigned anywhere in this class.
     */
    private boolean searchRest = true;
    private ImageView contact_top_iv;
    private ImageView contact_top_iv_clean;
    /**
     * The banner ad actually shown, or null when none was found; the banner click handler passes
     * it to Util.onAdClick.
     */
    private AdModel ad = null;
    private ArrayList<AdModel> adModels;
    /**
     * 通讯录服务热线
     **/
    private ArrayList<NumberModel> service_number_list;
    private ContactModel service_number;
    private NumberModel snumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads only when the cached list is null or empty, so a recreated fragment reuses
        // contacts already loaded.
        if (null == mContactLogic.getContactList()
                || mContactLogic.getContactList().isEmpty()) {
            mContactLogic.loadContact();
        }
        letterMap = mContactLogic.getLetterMap();
        callTypes = new String[]{getString(R.string.choose_call_back),
                getString(R.string.choose_call)};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window rather than resizing it when the keyboard opens for the search box.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.fragment_contact, null);

        editSearch = (EditText) view.findViewById(R.id.ev_search);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mListView.setVisibility(View.VISIBLE);
                // Non-empty text runs a search and empty text restores the full list; typing "13"
                // and then deleting both characters ends back on the full list.
                if (s.length() > 0) {
                    keyNumber = s.toString();
                    searching = true;
                    onSearchContact();

                } else {
                    searching = false;
                    setContactList();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 设置右侧图片
        ivTopRight = (ImageView) view.findViewById(R.id.right_image);
        ivTopRight.setImageResource(R.drawable.add_contact);
        ivTopRight.setVisibility(View.VISIBLE);
        view.findViewById(R.id.right_ll).setVisibility(View.VISIBLE);
        ivTopRight.setOnClickListener(this);
        // 设置title布局
        center = (TextView) view.findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        // 设置标题
        center.setText(getString(R.string.contact));

        mListView = (ListView) view.findViewById(R.id.contact_list);
        mLetterText = (TextView) view.findViewById(R.id.tv_letter);
        mSideBar = (SideBar) view.findViewById(R.id.sidebar);
        mSideBar.setTextView(mLetterText);
        mSideBar.setOnTouchingBarHeadListener(barHeadListener);
        mSideBar.setOnTouchingLetterChangedListener(letterChangedListener);

        // 为ListView 设置Adapter
        mAdapter = new ContactListAdapter(getActivity(), mContactList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // 顶部广告
        contact_top_iv = (ImageView) view.findViewById(R.id.contact_top_iv);
        contact_top_iv_clean = (ImageView) view
                .findViewById(R.id.contact_top_iv_delete);
        contact_top_iv.setOnClickListener(this);
        contact_top_iv_clean.setOnClickListener(this);
        // If several ads come back, one is picked at random; with 3 ads, nextInt(3) returns 0, 1
        // or 2.
        adModels = AdDao.getInstance(getActivity()).getAdList(2);
        // pos:2通讯录banner
        if (adModels != null && adModels.size() > 0) {
            if (adModels.size() == 1) {
                ad = adModels.get(0);
            } else {
                Random random = new Random();
                int j = random.nextInt(adModels.size());
                ad = adModels.get(j);
            }
            // Only an HTTP URL is loaded; any other value hides both the banner and its close
            // button.
            if (ad.imgurl != null && StringUtil.isHttpUrl(ad.imgurl)) {
                ImageLoaderManager.getIntance().display(this, ad.imgurl,
                        contact_top_iv, new ImageLoaderListener() {
                            @Override
                            public void onLoadFinish(Object operation,
                                                     ImageView imageView, Bitmap loadedImage) {
                                // A failed load yields a null bitmap, and then the banner and
                                // close button are hidden too.
                                if (loadedImage != null) {
                                    imageView.setImageBitmap(loadedImage);
                                } else {
                                    contact_top_iv.setVisibility(View.GONE);
                                    contact_top_iv_clean
                                            .setVisibility(View.GONE);
                                }
                            }
                        });
            } else {
                contact_top_iv.setVisibility(View.GONE);
                contact_top_iv_clean.setVisibility(View.GONE);
            }
        } else {
            contact_top_iv.setVisibility(View.GONE);
            contact_top_iv_clean.setVisibility(View.GONE);
        }
        // Fills the list now only if contacts are ready and no load is in progress; otherwise the
        // LOAD_SUCCESS message fills it later.
        if (!mContactLogic.isLoadContactRunning()
                && mContactLogic.getContactList() != null
                && !mContactLogic.getContactList().isEmpty()) {
            setContactList();
        }
        return view;
    }

    /**
     * 搜索返回数据
     **/
    private void onSearchContact() {
        // Copies the results into mContactList and installs a fresh adapter over that same list,
        // so later notifyDataSetChanged calls from setContactList still reach the adapter now on
        // screen.
        arrayResult = mContactLogic.searchContact(keyNumber, searchRest);
        mContactList.clear();
        mContactList.addAll(arrayResult);
        mAdapter = new ContactListAdapter(getActivity(), mContactList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Refilling according to the search state means a load that finishes mid-search does not
     * overwrite the filtered results with the full list.
     */
    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case ContactMessage.LOAD_SUCCESS:
                if (searching) {
                    onSearchContact();
                } else {
                    setContactList();
                }
                break;
            case ContactMessage.LOAD_LETTERMAP:
                letterMap = mContactLogic.getLetterMap();
                break;
        }
    }

    /**
     * 为ListView填充数据
     */
    private void setContactList() {
        // When a user_tel value is configured, the hotline entry is added first at position 0,
        // ahead of every loaded contact.
        mContactList.clear();
        if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_tel"))) {
            service_number();
        }
        mContactList.addAll(mContactLogic.getContactList());
        mAdapter.notifyDataSetChanged();
        // Publishes the full list and letter map under these keys for other screens to read.
        PassValueUtil.putValue("contact_alllist", mContactList);
        PassValueUtil.putValue("letterMap", letterMap);
    }

    /**
     * 设置通讯录服务热线
     */
    protected void service_number() {
        // A new hotline model is built on each call, holding one number of type 3 and using the
        // same number as its call number.
        service_number = new ContactModel();
        service_number_list = new ArrayList<NumberModel>();
        snumber = new NumberModel();
        snumber.number = PlatformConfig.getString("user_tel");
        snumber.type = 3;
        service_number_list.add(snumber);
        service_number.setPhoneList(service_number_list);
        // getString needs an attached fragment, and this can run from a message while detached, in
        // which case the name stays unset.
        if (isAdded()) {
            service_number.setName(getString(R.string.service_callnumber));
        }
        service_number.setCallNo(snumber.number);
        mContactList.add(service_number);
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        // Resolves the contact logic by its interface through the factory.
        mContactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes mContactList, which holds either the search results or the full
        // list, whichever is currently shown.
        startContactDetailActivity(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_top_iv:
                Util.onAdClick(getActivity(), ad);
                break;
            case R.id.contact_top_iv_delete:
                contact_top_iv.setVisibility(View.GONE);
                contact_top_iv_clean.setVisibility(View.GONE);
                break;
            case R.id.right_image:
                // Opens the add-contact flow with an empty string argument.
                ActivityUtil.addContact(getActivity(), "");
                break;
        }

    }

    /**
     * 显示选择拨打类型的对话框
     */
    @SuppressWarnings("unused")
    private void showCallTypeDialog(final int position) {
        // Preselects the item at flag minus one: stored flag 1 checks index 0 (call-back) and flag
        // 2 checks index 1.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.choose_call_style))
                .setSingleChoiceItems(
                        callTypes,
                        PlatformConfig
                                .getInt("flag_call_direct_or_back") - 1,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Stores the picked call type as flag 1 or 2, then opens the
                                // detail screen for the same row.
                                if (which == 0) {
                                    PlatformConfig
                                            .setValue(
                                                    "flag_call_direct_or_back",
                                                    1);
                                    startContactDetailActivity(position);

                                } else if (which == 1) {
                                    PlatformConfig
                                            .setValue(
                                                    "flag_call_direct_or_back",
                                                    2);
                                    startContactDetailActivity(position);

                                }
                                // Closes the dialog after any pick, including an index other than
                                // 0 or 1.
                                dialog.dismiss();

                            }
                        }).create();
        alertDialog.show();
    }

    private void startContactDetailActivity(int position) {
        // The selected contact is handed over through PassValueUtil under "contact_model" instead
        // of as an Intent extra.
        PassValueUtil.putValue("contact_model", mContactList.get(position));
        Intent intent = new Intent();
        intent.setClass(getActivity(), ContactDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 侧边栏顶部点击事件
     */
    SideBar.OnTouchingBarHeadListener barHeadListener = new SideBar.OnTouchingBarHeadListener() {

        @Override
        public void onTouchingBarHead() {
            // Touching the bar head jumps to the top of the list, where the hotline entry sits
            // when present.
            mListView.setSelection(0);

        }
    };
    /**
     * 侧边栏点击事件
     */
    SideBar.OnTouchingLetterChangedListener letterChangedListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters missing from the map are ignored, as is a null map, so the list does not
            // move.
            if (letterMap != null) {
                Integer pos = letterMap.get(s);
                if (pos != null) {
                    mListView.setSelection(pos);
                }
            }
        }
    };
}
