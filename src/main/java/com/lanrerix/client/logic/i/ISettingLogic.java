package com.lanrerix.client.logic.i;

import com.lanrerix.client.model.InfoModel;
import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * 设置模块：说明文字（type 2 资费、4 帮助、5 关于）和广告
 */
public interface ISettingLogic extends IBaseLogic {

	/**
	 * 请求说明文字，成功后存入缓存并发送 SettingMessage.MESSAGE_SETTING_SUCCESS（结果为 InfoResult）
	 */
	public void requestInfo(int type);

	/**
	 * 取缓存的说明文字，没有时返回 null
	 */
	public InfoModel getInfo(int type);

	/**
	 * 请求广告并缓存，成功后发送 SettingMessage.REQUEST_AD_SUCCESS
	 */
	public void requestAd();

	public void checkUpdate(String version);
}
