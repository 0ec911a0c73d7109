/*
 * Adds or edits a withdrawal bank card. Before starting it, the caller sets the static type to
 * "add" or "edit", and also model for edit. Edit mode prefills the card number, holder name,
 * branch name, chosen bank and account type from model. The bank is picked in a dialog listing a
 * copy of the static allbanks, and the account type in a second dialog with two rows. Both dialogs
 * write the ids that isNoNull checks and the save request sends. A code-1 REQUEST_ADDBANK_SUCCESS
 * reply closes the screen.
 */
package com.lanrerix.client.ui.distribution;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.BankTypeAdapter;
import com.lanrerix.client.ui.adapter.BanksAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.util.ArrayList;

public class DistributorAccountBank extends BaseActivity implements View.OnClickListener {
    /**
     * type must be set before launch because onCreate calls equals on it. The other three receive
     * the trimmed inputs from getText.
     */
    public static String type, bank_name, realname, bankacount_no;
    private ClearEditText et_bankacount_new, et_bankacount_name, et_bank_name;
    public String ID;
    private IUserLogic mUserLogic;
    public static BankInfo model;
    /**
     * Bank choices for the picker, set from outside this class. While it is null, tapping the bank
     * name opens nothing.
     */
    public static ArrayList<BankInfo> allbanks;
    /**
     * Copy of allbanks taken on each bank-name tap. The picker's item positions index into this
     * copy.
     */
    private ArrayList<BankInfo> cardlist;
    private BanksAdapter adapter;
    private TextView tv_bankname, tv_banktype;
    /**
     * In add mode both stay null until chosen in the dialogs. isNoNull requires both before a
     * save is sent.
     */
    private String type_id, bank_type;
    private BankTypeAdapter typeadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distribution_acountofbank);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        TextView center = (TextView) findViewById(R.id.center);
        center.setText(R.string.bank);
        center.setVisibility(View.VISIBLE);
        et_bankacount_new = (ClearEditText) findViewById(R.id.et_bankacount_new);
        et_bankacount_name = (ClearEditText) findViewById(R.id.et_bankacount_name);
        et_bank_name = (ClearEditText) findViewById(R.id.et_bank_name);
        findViewById(R.id.btn_save).setOnClickListener(this);
        tv_bankname = (TextView) findViewById(R.id.tv_bankname);
        tv_banktype = (TextView) findViewById(R.id.tv_banktype);
        tv_bankname.setOnClickListener(this);
        tv_banktype.setOnClickListener(this);
        if (type.equals("edit")) {
            ID = model.id;
            bank_type = model.bank_type;
            type_id = model.type_id;
            tv_bankname.setText(model.bankname);
            // type_id "1" and "2" each get a label. Any other value leaves the label as laid out,
            // but type_id still holds that value and passes validation.
            if (model.type_id.equals("1")) {
                tv_banktype.setText("个人");
            } else if (model.type_id.equals("2")) {
                tv_banktype.setText("企业");
            }
            et_bankacount_new.setText(model.bank_num_all);
            et_bankacount_name.setText(model.bank_user_all);
            et_bank_name.setText(model.bank_name);
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
    }

    @Override
    protected void handleStateMessage(Message message) {
        super.handleStateMessage(message);
        switch (message.what) {
            case UserMessage.REQUEST_ADDBANK_SUCCESS:
                PublicResult result = (PublicResult) message.obj;
                // Only code 1 closes the screen. Other codes show the message and keep the inputs.
                if (result.code == 1) {
                    showToast(result.msg);
                    finish();
                } else {
                    showToast(result.msg);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.btn_save:
                if (isNoNull()) {
                    getText();
                    if (type.equals("add")) {
                        mUserLogic.AddBank(bank_type, type_id, bank_name, bankacount_no, realname);
                    } else if (type.equals("edit")) {
                        mUserLogic.EditBank(ID, bank_type, type_id, bank_name, bankacount_no, realname);
                    }
                }
                break;
            // Each tap rebuilds the copy and its adapter, so changes to allbanks show up the next
            // time the dialog opens.
            case R.id.tv_bankname:
                if (allbanks != null) {
                    cardlist = new ArrayList<BankInfo>();
                    cardlist.clear();
                    cardlist.addAll(allbanks);
                    adapter = new BanksAdapter(this, cardlist);
                    ShowPlayDialog();
                }
                break;
            case R.id.tv_banktype:
                // A new BankTypeAdapter is made on each tap. Its row order must match the position
                // mapping in ShowTypeDialog.
                typeadapter = new BankTypeAdapter(this);
                ShowTypeDialog();
            default:
                break;
        }
    }

    /**
     * Builds a full-width dialog from bankdialog with its title set for the type choice. Touching
     * outside it closes it.
     */
    private void ShowTypeDialog() {
        View view = getLayoutInflater().inflate(R.layout.bankdialog, null);
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PullableListView gv = (PullableListView) view.findViewById(R.id.lv_card);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_desc.setText("选择类型");
        gv.setAdapter(typeadapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                // Row 0 sets type_id "1" and row 1 sets "2". Any other row only closes the dialog
                // and keeps the previous choice.
                if (position == 0) {
                    tv_banktype.setText("个人");
                    type_id = "1";
                } else if (position == 1) {
                    tv_banktype.setText("企业");
                    type_id = "2";
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y gets the display height in pixels, for example 1920 on a 1080x1920 screen, while x
        // stays at 0.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);

        // 设置点击外围可消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Builds the same dialog as ShowTypeDialog, but it lists adapter over cardlist and leaves
     * tv_desc as laid out.
     */
    private void ShowPlayDialog() {
        View view = getLayoutInflater().inflate(R.layout.bankdialog, null);
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        PullableListView gv = (PullableListView) view.findViewById(R.id.lv_card);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                BankInfo card = cardlist.get(position);
                tv_bankname.setText(card.bankname);
                // The picked entry's id, not its name, is stored as bank_type and sent with the
                // save.
                bank_type = card.id;
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();

        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);

        // 设置点击外围可消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Checks run in field order and stop at the first failure. A card number needs at least 15
     * characters after trimming, so 14 digits fail with the second toast and 15 pass. Bank and
     * type are checked last, so in add mode they are reported only once all text fields are
     * filled.
     */
    private boolean isNoNull() {
        if (StringUtil.isEmpty(et_bankacount_new.getText().toString().trim())) {
            showToast("银行卡号不能为空");
            return false;
        } else if (et_bankacount_new.getText().toString().trim().length() < 15) {
            showToast("银行卡号不正确");
            return false;
        }
        if (StringUtil.isEmpty(et_bankacount_name.getText().toString().trim())) {
            showToast("开户名不能为空");
            return false;
        }
        if (StringUtil.isEmpty(et_bank_name.getText().toString().trim())) {
            showToast("开户行不能为空");
            return false;
        }
        if (bank_type == null) {
            showToast("请选择银行");
            return false;
        }
        if (type_id == null) {
            showToast("请选择类型");
            return false;
        }
        return true;
    }

    /**
     * Trimmed copies go to the static fields. The save requests send these trimmed values.
     */
    private void getText() {
        bankacount_no = et_bankacount_new.getText().toString().trim();
        realname = et_bankacount_name.getText().toString().trim();
        bank_name = et_bank_name.getText().toString().trim();
    }
}
