package com.lanrerix.client.logic.i;

import android.app.Activity;
import android.content.Context;

import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.platform.base.logic.IBaseLogic;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists come back as ArrayList and letters as a HashMap from String to Integer, so callers depend
 * on these concrete types.
 */
public interface IContactLogic extends IBaseLogic {

	/**
	 * 开启加载联系人线程
	 */
	public void loadContact();

	/**
	 * 加载异常联系人
	 */
	public void handleCallLog();

	/**
	 * 开启加载通话记录线程
	 */
	public void loadCallLog();

	/**
	 * 保存当前呼叫信息
	 * 
	 * @param name
	 *            呼叫人姓名
	 * @param number
	 *            呼叫号码
	 */
	public void setCurrentCall(String number, String name);

	/**
	 * 获取当前呼叫记录
	 * 
	 * @return 当前呼叫记录
	 */
	public CallLogModel getCurrentCall();

	/**
	 * 提交回拨
	 * 
	 * @param act
	 *            主叫
	 * @param callNumber
	 *            被叫
	 */
	public void submitCallback(String act, String callNumber);

	
	/**
	 * 取消当前呼叫
	 */
	public void cancelCallback();
	
	/**
	 * 是否存在加载线程
	 */
	public boolean isLoadContactRunning();

	/**
	 * 获取首字母集合
	 * 
	 * @return 首字母集合
	 */
	public HashMap<String, Integer> getLetterMap();

	/**
	 * 获取联系人集合
	 * 
	 * @return 联系人集合
	 */
	public ArrayList<ContactModel> getContactList();
	/**
	 * 获取收藏联系人集合
	 * @return 收藏联系人集合
	 */
	public ArrayList<ContactModel> getCollectionList();
	/**
	 * 获取通话记录集合
	 * 
	 * @return 通话记录集合
	 */
	public ArrayList<CallLogModel> getCallLogList();

	/**
	 * 根据姓名获取联系人
	 * 
	 * @param keys
	 *            姓名
	 * @param isNew
	 *            true: 完全匹配 false: 模糊匹配
	 * @return 联系人
	 */
	public ArrayList<ContactModel> searchContact(String keys, boolean isNew);

	/**
	 * 根据姓名获取通话记录
	 * 
	 * @param name
	 * @return
	 */
	public ArrayList<CallLogModel> getCallLogByName(String name);

	/**
	 * 根据号码获取通话记录
	 * 
	 * @param number
	 * @return
	 */
	public ArrayList<CallLogModel> getCallLogByNumber(String number);

	/**
	 * 删除通话记录
	 * 
	 * @param name
	 */
	public void delCallLogByName(String name);

	/**
	 * 删除通话记录
	 * 
	 * @param number
	 */
	public void delCallLogByNumber(String number);

	/**
	 * 通话关联好友
	 * 
	 * @param callLog
	 * @return
	 */
	public ContactModel getContactModel(CallLogModel callLog);

	/**
	 * Takes an Activity rather than a Context, so it needs a live Activity to run.
	 */
	void getKeepedContacts(Activity context);

	/**
	 * Kept contacts are keyed by a long id, and DeleteKeepedContacts takes the same id.
	 */
	void addKeepedContacts(long id);

	void DeleteKeepedContacts(long id);

	/**
	 * ip and port are both Strings, so this signature puts no numeric range on the port.
	 */
	void addLeHuiTongLine(Context mcontext, String number, String name);
	
	//乐会通线路检测
		public void PostLine();

	/**
	 * One country applies to every address in the list.
	 */
	void addPlatformLine(Context context, ArrayList<String> numberlist, String name);



}
