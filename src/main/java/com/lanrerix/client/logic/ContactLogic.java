/*
 * Loads the device's contacts and call log from Android content providers on worker threads into
 * in-memory lists, and answers searches, lookups and edits against those lists. Each load clears
 * and refills its list in place and then posts a message, so the UI reads results through the
 * getters after the message arrives rather than from a return value. A running flag for each load
 * makes repeat calls during a load do nothing. A pending outgoing call set by setCurrentCall is
 * later written into the call log by handleCallLog, which then reloads the list. Callback and line
 * requests go to the server and report their outcome as messages too.
 */
package com.lanrerix.client.logic;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;

import com.lanrerix.client.common.ContactComparator;
import com.lanrerix.client.common.PinyinUtil;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.client.model.Contact;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.platform.base.ExecutorFactory;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.TaskType;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.call.subCallback;
import com.lanrerix.platform.request.contact.RequestLine;
import com.lanrerix.platform.request.contact.data.LineItem;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ContactLogic extends BaseLogic implements IContactLogic {

	/**
	 * Maps a keypad digit, used as the index, to a regex character class of its letters; 0 and 1
	 * map to empty strings, so those digits add nothing to a pattern, and input "23" becomes
	 * "[abc][def]".
	 */
	private static String[] KEY_STRS = { "", "", "[abc]", "[def]", "[ghi]",
			"[jkl]", "[mno]", "[pqrs]", "[tuv]", "[wxyz]" };
	/**
	 * Each first letter, or "#", mapped to the index of its first contact in the sorted
	 * contactList; rebuilt after every contact load, so the indexes only hold for the list from
	 * that same load.
	 */
	private HashMap<String, Integer> letterMap = new HashMap<String, Integer>();

	/**
	 * Each flag is set under the method lock and cleared by the worker thread when its load ends;
	 * volatile so the worker's reset is seen by the next caller.
	 */
	private volatile boolean FLAG_RUN_CONTACT;
	private volatile boolean FLAG_RUN_CALLLOG;

	/**
	 * Handed to callers by reference: a load clears and refills this same instance on a worker
	 * thread, so a reader can see it empty or partly filled during a load.
	 */
	private ArrayList<ContactModel> contactList = new ArrayList<ContactModel>();
	private ArrayList<CallLogModel> callLogList = new ArrayList<CallLogModel>();
	/**
	 * Results of the last search; searchContact clears, refills and returns this instance, and a
	 * call with isNew false narrows from it instead of from contactList.
	 */
	private ArrayList<ContactModel> searchList = new ArrayList<ContactModel>();
	private ArrayList<ContactModel> collectionList = new ArrayList<ContactModel>();

	public ContactLogic(Context context) {
		super(context);
	}

	@Override
	public synchronized void loadContact() {

		// A call made while a load is running returns at once and is not queued, so changes made
		// to contacts during that load are seen only by a later call.
		if (!FLAG_RUN_CONTACT) {
			FLAG_RUN_CONTACT = true;

			ExecutorFactory.executeThread(new Runnable() {

				@Override
				public void run() {

					contactList.clear();

					ContentResolver cr = mcontext.getContentResolver();
					Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
							new String[] { ContactsContract.Contacts._ID,
									ContactsContract.Contacts.DISPLAY_NAME,
									ContactsContract.Contacts.HAS_PHONE_NUMBER },
							null, null,
							ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC");

					if (cur != null) {

						while (cur.moveToNext()) {

							ContactModel model = new ContactModel();

							long id = cur.getLong(0);
							model.setId(id);

							String name = cur.getString(1);
							// Rows with a null display name are skipped, so every loaded contact
							// has a non-null name, which searchContact and getContactModel call
							// methods on.
							if (name != null) {
								model.setName(name);

								// 拼音
								String jianpin = PinyinUtil.getInstance(
										mcontext).getJianPin(name);
								String pinyin = PinyinUtil
										.getInstance(mcontext).getPinyin(name);

								model.setJianpin(jianpin);
								model.setPinyin(pinyin);

								// 首字母
								String firstLetter = "";
								// Only a single uppercase letter A to Z is kept as the index
								// letter; an empty jianpin or any other first character, such as a
								// digit, becomes "#".
								if (jianpin.length() > 0) {
									firstLetter = jianpin.substring(0, 1);
								}
								if (!firstLetter.matches("[A-Z]")) {
									firstLetter = "#";
								}

								model.setFirstLetter(firstLetter);
								// phone
								if (cur.getInt(2) > 0) {

									// Reached only when HAS_PHONE_NUMBER is positive; for other
									// contacts setPhoneList is never called, which is why
									// searchContact checks getPhoneList for null.
									ArrayList<NumberModel> phoneList = new ArrayList<NumberModel>();

									// One extra query per contact, matching phone rows on its id;
									// each number goes through PhoneUtil.formatPhonenumber and is
									// stored with its phone type.
									Cursor pCur = cr
											.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
													null,
													ContactsContract.CommonDataKinds.Phone.CONTACT_ID
															+ " = ?",
													new String[] { String
															.valueOf(id) }, null);

									while (pCur.moveToNext()) {
										NumberModel numberModel = new NumberModel();
										numberModel.number = PhoneUtil
												.formatPhonenumber(pCur.getString(pCur
														.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));

										numberModel.type = pCur.getInt(pCur
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

										phoneList.add(numberModel);
									}

									pCur.close();

									model.setPhoneList(phoneList);
								}

								contactList.add(model);
							}
						}

						cur.close();
					}

					// Re-sorts with ContactComparator after the provider's name order; the letter
					// map records positions in this final order, so it must be built after the
					// sort.
					Collections.sort(contactList, new ContactComparator());

					// Sent before the letter map is rebuilt, so a handler acting on it may still
					// read the previous map; LOAD_LETTERMAP marks the map as ready.
					sendEmptyMesage(ContactMessage.LOAD_SUCCESS);

					// 每个首字母在列表中第一次出现的位置
					letterMap.clear();
					int length = contactList.size();
					// Keeps only the first index per letter: for sorted letters A, A, B the map
					// becomes A to 0 and B to 2.
					for (int i = 0; i < length; i++) {

						String firstLetter = contactList.get(i)
								.getFirstLetter();
						if (!letterMap.containsKey(firstLetter)) {
							letterMap.put(firstLetter, i);
						}
					}

					sendEmptyMesage(ContactMessage.LOAD_LETTERMAP);

					// Cleared only after both messages, so isLoadContactRunning stays true until
					// the letter map is published.
					FLAG_RUN_CONTACT = false;
				}
			});

		}
	}

	@Override
	public ArrayList<ContactModel> getContactList() {
		return contactList;
	}

	@Override
	public HashMap<String, Integer> getLetterMap() {
		return letterMap;
	}

	@Override
	public synchronized void loadCallLog() {

		// Same guard as loadContact but with its own flag, so a contact load and a call-log load
		// can run at the same time.
		if (!FLAG_RUN_CALLLOG) {
			FLAG_RUN_CALLLOG = true;

			ExecutorFactory.executeThread(new Runnable() {

				@Override
				public void run() {

					callLogList.clear();

					ContentResolver cr = mcontext.getContentResolver();
					// Ordered by DATE descending, so callLogList holds the newest call first.
					Cursor cur = cr.query(CallLog.Calls.CONTENT_URI,
							new String[] { CallLog.Calls._ID,
									CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
									CallLog.Calls.TYPE,
									CallLog.Calls.DURATION, CallLog.Calls.DATE }, null,
									null, CallLog.Calls.DATE + " COLLATE LOCALIZED DESC");

					if (cur != null) {

						while (cur.moveToNext()) {
							CallLogModel callLogModel = new CallLogModel();
							callLogModel.setId(cur.getLong(0));
							callLogModel.setNumber(PhoneUtil
									.formatPhonenumber(cur.getString(1)));
							callLogModel.setName(cur.getString(2));
							callLogModel.setType(cur.getInt(3));
							callLogModel.setDuration(cur.getLong(4));
							callLogModel.setDate(cur.getLong(5));

							// Entries whose formatted number is two characters or fewer after
							// trimming are left out: "12" is dropped, "110" is kept.
							if (callLogModel.getNumber().trim().toString()
									.length() > 2) {
								callLogList.add(callLogModel);
							}
						}

						cur.close();
					}

					sendEmptyMesage(ContactMessage.LOAD_CALLLOG_SUCCESS);
					FLAG_RUN_CALLLOG = false;
				}
			});
		}
	}

	@Override
	public ArrayList<CallLogModel> getCallLogList() {
		return callLogList;
	}

	@Override
	public ArrayList<CallLogModel> getCallLogByName(String name) {

		ArrayList<CallLogModel> resultList = new ArrayList<CallLogModel>();

		// Case-insensitive exact match on cached names in the current callLogList; name must be
		// non-null, and an unloaded list gives an empty result.
		for (CallLogModel model : callLogList) {
			if (name.equalsIgnoreCase(model.getName())) {
				resultList.add(model);
			}
		}

		return resultList;
	}

	@Override
	public ArrayList<CallLogModel> getCallLogByNumber(String number) {

		ArrayList<CallLogModel> resultList = new ArrayList<CallLogModel>();

		for (CallLogModel model : callLogList) {
			// Exact match apart from letter case, so the argument must be formatted like the
			// stored numbers, which went through PhoneUtil.formatPhonenumber.
			if (number.equalsIgnoreCase(model.getNumber())) {
				resultList.add(model);
			}
		}

		return resultList;

	}

	/*联系人搜索*/
	@Override
	public ArrayList<ContactModel> searchContact(String keys, boolean isNew) {

		ArrayList<ContactModel> baseList = new ArrayList<ContactModel>();

		// isNew true searches all loaded contacts; false searches only the previous results,
		// narrowing them as more keys are typed.
		if (isNew) {
			baseList.addAll(contactList);
		} else {
			baseList.addAll(searchList);
		}

		// With nothing to search, the empty copy is returned and searchList keeps its old
		// contents.
		if (!baseList.isEmpty()) {

			searchList.clear();

			// Keys starting with 0 or 1 skip the keypad-letter match, leaving only the plain name
			// and number checks below.
			if (keys.startsWith("0") || keys.startsWith("1")) {

			} else {

				StringBuffer sb = new StringBuffer();
				// Digits become their keypad letter classes and other characters are copied
				// unchanged; "64" gives "[mno][ghi]", which PinyinUtil.contains tests against each
				// contact.
				for (int i = 0; i < keys.length(); i++) {

					char ch = keys.charAt(i);
					if (ch >= '0' && ch <= '9') {
						sb.append(KEY_STRS[ch - '0']);
					} else {
						sb.append(ch);
					}
				}

				for (ContactModel m : baseList) {

					if (PinyinUtil.getInstance(mcontext).contains(
							sb.toString(), m)) {
						searchList.add(m);
					}
				}
			}

			// Second pass over the same base: contacts already matched are skipped to avoid
			// duplicates, and a contact is added when its name, or any of its numbers, contains
			// the raw keys.
			for (ContactModel m : baseList) {

				if (searchList.contains(m)) {
					continue;
				}

				String name = m.getName();
				ArrayList<NumberModel> numList = m.getPhoneList();

				if (name.contains(keys)) {
					searchList.add(m);
				} else if (numList != null) {
					for (NumberModel num : numList) {
						if (num.number.contains(keys)) {
							// Records the first matching number on the shared ContactModel from
							// contactList, so the value stays on that object after the search.
							m.setFullnumber(num.number);
							searchList.add(m);
							break;
						}
					}
				}
			}

			// Returns searchList itself, not a copy; the next call clears and refills it, so a
			// list the caller still holds changes then.
			baseList = searchList;
		}

		return baseList;
	}

	/*删除通话记录*/
	@Override
	public void delCallLogByNumber(final String number) {
		ExecutorFactory.executeThread(new Runnable() {

			@Override
			public void run() {
				ContentResolver cr = mcontext.getContentResolver();
				// Deletes every call-log row whose NUMBER equals the argument exactly.
				cr.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER
						+ "=?", new String[] { number });
				// No success message for an empty number, so the cleanup call that handleCallLog
				// makes with "" stays silent.
				if (!StringUtil.isNullOrEmpty(number)) {
					sendEmptyMesage(UserMessage.DEL_CALLLOG_SUCCESS);
				}
				// The reload runs on this worker thread and is skipped by the flag if a call-log
				// load is already running.
				loadCallLog();
			}
		});
	}

	@Override
	public void delCallLogByName(final String name) {
		ExecutorFactory.executeThread(new Runnable() {

			@Override
			public void run() {
				ContentResolver cr = mcontext.getContentResolver();
				cr.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.CACHED_NAME
						+ "=?", new String[] { name });
				// Success is reported whether or not any row matched.
				sendEmptyMesage(UserMessage.DEL_CALLLOG_SUCCESS);
				loadCallLog();
			}
		});
	}

	@Override
	public ContactModel getContactModel(CallLogModel callLog) {

		ContactModel contactModel = null;

		for (ContactModel m : contactList) {
			if (m.getName().equals(callLog.getName())) {
				contactModel = m;
				break;
			}
		}

		// When no contact matches, including before contacts are loaded or when the cached name is
		// null, a bare ContactModel with only the call's number as callNo is returned.
		if (contactModel == null) {
			contactModel = new ContactModel();
			contactModel.setCallNo(callLog.getNumber());
		}

		return contactModel;
	}

	/**
	 * Pending outgoing call: set by setCurrentCall, read by getCurrentCall and written once by
	 * handleCallLog.
	 */
	private CallLogModel currentCall;

	@Override
	public void handleCallLog() {
		ExecutorFactory.executeThread(new Runnable() {

			@Override
			public void run() {

				if (currentCall != null) {
					// 插入数据库
					ContentValues cv = new ContentValues();

					if (!StringUtil.isNullOrEmpty(currentCall.getName()))
						cv.put(CallLog.Calls.CACHED_NAME, currentCall.getName());
					cv.put(CallLog.Calls.NUMBER, currentCall.getNumber());

					cv.put(CallLog.Calls.DATE, currentCall.getDate());
					// Divided by 1000 because the call-log DURATION column holds seconds; a stored
					// 65000 becomes 65.
					cv.put(CallLog.Calls.DURATION,
							currentCall.getDuration() / 1000);
					cv.put(CallLog.Calls.TYPE, currentCall.getType());
					// NEW set to 0 marks the entry as already seen.
					cv.put(CallLog.Calls.NEW, 0);
					// Cleared before the insert, so a later handleCallLog writes nothing until
					// setCurrentCall is called again.
					currentCall = null;

					ContentResolver cr = mcontext.getContentResolver();
					cr.insert(CallLog.Calls.CONTENT_URI, cv);
					// Removes rows with an empty number and starts a reload; the loadCallLog right
					// after is skipped if that reload is still running.
					delCallLogByNumber("");
					loadCallLog();
				}
			}
		});
	}

	/**
	 * Latest callback request, kept so cancelCallback can cancel it; each submitCallback replaces
	 * it, so an earlier request can no longer be cancelled here.
	 */
	private subCallback callbackRequest;

	/***用户回拨*/
	@Override
	public void submitCallback(String act, String callNumber) {

		callbackRequest = new subCallback(
				new IReturnCallback<CommonResult>() {

					@Override
					public void onReturn(TaskType.ResponseEvent event, CommonResult t) {

						// Success forwards the CommonResult with its message; events other than
						// SUCCESS and ERROR send nothing.
						if (event == TaskType.ResponseEvent.SUCCESS) {
							sendMessage(
									UserMessage.SUBMIT_CALLBACK_SUCCESS,
									t);
						} else if (event == TaskType.ResponseEvent.ERROR) {
							sendEmptyMesage(UserMessage.SUBMIT_CALLBACK_ERROR);
						}
					}
				});

		callbackRequest.act = act;

		callbackRequest.token = PlatformConfig
				.getString("token");
		callbackRequest.phone = PlatformConfig
				.getString("user_phoneno");

		callbackRequest.callNumber = callNumber;
		
		String callprex = "";
		// The prefix key depends on flag_hide_call_number: true reads user_showcallprex, false
		// reads user_hidecallprex.
		if (PlatformConfig
				.getBoolean("flag_hide_call_number")) {
			callprex = PlatformConfig
					.getString("user_showcallprex");
		} else {
			callprex = PlatformConfig
					.getString("user_hidecallprex");
		}

		// A non-empty prefix goes in front of the number, so prefix "9" with "123" sends "9123";
		// otherwise the number is sent unchanged.
		if (!StringUtil.isNullOrEmpty(callprex)) {
			callbackRequest.callNumber = callprex + callNumber;
		}
		callbackRequest.exec();
	}

	@Override
	public void cancelCallback() {
		if (callbackRequest != null) {
			callbackRequest.cancel();
		}
	}

	@Override
	public CallLogModel getCurrentCall() {
		return currentCall;
	}

	@Override
	public void setCurrentCall(String number, String name) {
		// Replaces any pending call with a new outgoing one; date and duration are not set here.
		currentCall = null;
		currentCall = new CallLogModel();
		currentCall.setNumber(number);
		currentCall.setName(name);
		currentCall.setType(CallLog.Calls.OUTGOING_TYPE);
	}

	@Override
	public boolean isLoadContactRunning() {
		return FLAG_RUN_CONTACT;
	}

	/**
	 **添加线路联系人
	 */
	@Override
	public void addLeHuiTongLine(final Context mcontext, final String number, final String name) {
		ExecutorFactory.executeThread(new Runnable() {

			@Override
			public void run() {
				ContactsManager cManager = new ContactsManager(mcontext
						.getContentResolver());
				// Does nothing for a null or empty number.
				if (number != null && number.length() > 0) {
					// An existing contact is recognised by a non-null number: with none, a contact
					// with this name and number is added, otherwise the found one is updated with
					// them.
					Contact oldContact = cManager.searchContact(name);
					// 判断联系人是否存在，不存在则创建联系人，同时设置姓名和号码，存在只编辑联系人
					if (oldContact.getNumber() == null) {
						Contact newContact = new Contact();
						newContact.setName(name);
						newContact.setNumber(number);
						cManager.addContact(newContact);
					} else {
						Contact subContact = new Contact();
						subContact.setName(name);
						subContact.setNumber(number);
						cManager.updateContact(oldContact, subContact);
					}
				}
			}
		});
	}

	/**
	 *      * 功能描述：添加或更新联系人
	 */
	@Override
	public void addPlatformLine(final Context mContext,
			final ArrayList<String> numberlist, final String name) {
		ExecutorFactory.executeThread(new Runnable() {
			@Override
			public void run() {
				ContactsManager cManager = new ContactsManager(mcontext.getContentResolver());
				if (numberlist != null && numberlist.size() > 0) {
					Contact oldContact = cManager.searchContact(name);

					if (oldContact.getNumber() == null) {
						Contact newContact = new Contact();
						newContact.setName(name);

						cManager.addContact1(newContact, numberlist);

					} else {
						// An existing contact with this name is deleted and created again with the
						// full list, so its old numbers are replaced, not merged.
						cManager.deleteContact(oldContact);

						Contact subContact = new Contact();
						subContact.setName(name);

						cManager.addContact1(subContact, numberlist);
					}
				}
			}
		});
	}

	// 功能描述：根据拨号界面最近通话记录的item的id，给那条数据加个星，就收藏到phone的contact里去了
	@Override
	public void addKeepedContacts(final long _id) {
		ExecutorFactory.executeThread(new Runnable() {

			@Override
			public void run() {
				Log.i("tag", "ccid" + _id);
				ContentResolver contentResolver = ContactLogic.this.mcontext
						.getContentResolver();
				// 按 id 查询联系人
				String[] projection = { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME,
						ContactsContract.Contacts.HAS_PHONE_NUMBER };
				Cursor cusor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
						projection, ContactsContract.Contacts._ID + "=?", new String[] { _id
								+ "" }, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

				// No contact with this id: the cursor is closed and no message is sent.
				if (!cusor.moveToFirst()) {
					cusor.close();
					return;
				}

				ContentValues values = new ContentValues();
				// Builds the contact URI from the queried _ID, sets STARRED to 1 on it, then posts
				// a message.
				Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
						cusor.getString(cusor.getColumnIndex(ContactsContract.Contacts._ID)));
				cusor.close();
				values.put(ContactsContract.Contacts.STARRED, 1);
				contentResolver.update(uri, values, null, null);
				sendEmptyMesage(268435532);
			}
		});
	}

	/**
	 * 功能描述：获取phone里的收藏的联系人
	 */
	@Override
	public void getKeepedContacts(final Activity context) {
		ExecutorFactory.executeThread(new Runnable() {

			@Override
			public void run() {
				// Cleared and refilled on the worker thread with no message afterwards, so callers
				// read the result through getCollectionList.
				collectionList.clear();

				Cursor cur = ContactLogic.this.mcontext.getContentResolver().query(
						ContactsContract.Contacts.CONTENT_URI, null,
						ContactsContract.Contacts.STARRED + " =  1 ", null, null);
				// The cursor is handed to the activity to manage and is closed here only below SDK
				// level 14.
				context.startManagingCursor(cur);
				int num = cur.getCount();
				System.out.println(num + "");
				int i = 0;

				while (cur.moveToNext()) {
					i++;
					ContactModel coll = new ContactModel();
					long id = cur.getLong(cur.getColumnIndex(ContactsContract.Contacts._ID));
					Cursor pcur = ContactLogic.this.mcontext
							.getContentResolver()
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
											+ Long.toString(id), null, null);
					String phoneNumbers = "";
					while (pcur.moveToNext()) {
						String strPhoneNumber = pcur.getString(pcur
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						// Numbers are joined with ":" and split again below: "111:222:" gives
						// "111" and "222", while a contact with no numbers yields one entry with
						// an empty number.
						phoneNumbers = phoneNumbers + strPhoneNumber + ":";
					}
					pcur.close();
					String name = cur.getString(cur
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					coll.setName(name);
					Log.i("tag", "phone" + phoneNumbers);
					ArrayList<NumberModel> phoneList = new ArrayList<NumberModel>();
					String phoneNumberss[] = phoneNumbers.split(":");
					for (int j = 0; j < phoneNumberss.length; j++) {
						NumberModel number = new NumberModel();
						number.number = phoneNumberss[j].replace(":", "");
						phoneList.add(number);
						Log.i("tag", "phonelist" + number.number);
					}
					coll.setPhoneList(phoneList);
					collectionList.add(coll);

				}
				if (Build.VERSION.SDK_INT < 14) {
					cur.close();
				}
			}
		});
	}

	@Override
	public ArrayList<ContactModel> getCollectionList() {
		return collectionList;
	}

	@Override
	public void DeleteKeepedContacts(long _id) {

	}

	@Override
	public void PostLine() {
		final RequestLine line = new RequestLine(
				new IReturnCallback<LineItem>() {
					@Override
					public void onReturn(TaskType.ResponseEvent event, LineItem t) {

						if (event == TaskType.ResponseEvent.SUCCESS) {

							// Success forwards the LineItem with its message, ERROR sends an empty
							// one, and other events send nothing.
							sendMessage(268435562, t);
						} else if (event == TaskType.ResponseEvent.ERROR) {
							sendEmptyMesage(268435563);
						}
					}
				});
		line.exec();
	}

}
