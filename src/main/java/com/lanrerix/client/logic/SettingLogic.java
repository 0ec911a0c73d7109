/*
 * Requests info pages and ads from the server, caches each result through InfoDao or AdDao, then
 * posts a message carrying the raw result. Cached info is read back per type with getInfo. Only
 * SUCCESS events are handled, so a failed request produces no message and leaves the cache as it
 * was.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.db.AdDao;
import com.lanrerix.client.logic.db.InfoDao;
import com.lanrerix.client.logic.i.ISettingLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.InfoModel;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.net.base.TaskType;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.RequestAd;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.ad.data.AdResult;
import com.lanrerix.platform.request.setting.RequestInfo;
import com.lanrerix.platform.request.setting.data.InfoResult;
import com.lanrerix.client.common.LogicMessageType.SettingMessage;

import java.util.ArrayList;

public class SettingLogic extends BaseLogic implements ISettingLogic {

	public SettingLogic(Context context) {
		super(context);
	}

	@Override
	public void requestInfo(final int type) {

		RequestInfo req = new RequestInfo(
				new IReturnCallback<InfoResult>() {

					@Override
					public void onReturn(TaskType.ResponseEvent event, InfoResult t) {

						if (event == TaskType.ResponseEvent.SUCCESS) {

							InfoModel model = new InfoModel(t);
							// The requested type is stored on the model so that getInfo with the
							// same type can find this entry later.
							model.type = type;
							
							InfoDao.getInstance(mcontext).insert(model);
							
							sendMessage(SettingMessage.MESSAGE_SETTING_SUCCESS,t);
						}
					}
				});

		req.type = type;
		req.version = "1.0";
		req.exec();
	}

	@Override
	public InfoModel getInfo(int type) {
		return InfoDao.getInstance(mcontext).getInfo(type);
	}

	@Override
	public void requestAd() {

		RequestAd req = new RequestAd(
				new IReturnCallback<AdResult>() {

					@Override
					public void onReturn(TaskType.ResponseEvent event, AdResult t) {

						if (event == TaskType.ResponseEvent.SUCCESS) {
							
							// A code of -4 empties both ad sets in the store, delete(true) and
							// delete(false), before any new list is inserted; the success message
							// is still sent in that case.
							if (t.code == -4) {
								
								AdDao.getInstance(mcontext).delete(true);
								AdDao.getInstance(mcontext).delete(false);
								// 清空缓存
							}
							
							// A null list inserts nothing, so after a -4 the store stays empty.
							if (t.adList != null) {

								ArrayList<AdModel> modelList = new ArrayList<AdModel>();
								for (AdItem item : t.adList) {
									AdModel model = new AdModel(item);

									modelList.add(model);
								}

								AdDao.getInstance(mcontext).insert(modelList);
							}
						
							sendMessage(SettingMessage.REQUEST_AD_SUCCESS,t);
						}
					}
				});

		req.exec();
	}

	@Override
	public void checkUpdate(String version) {
		
	}
	
}
