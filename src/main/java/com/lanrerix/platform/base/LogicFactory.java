/*
 * Keeps one logic object per interface key in a static map, with both methods synchronized.
 * Registering a key again replaces the earlier object, and looking up an unregistered key returns
 * null.
 */
package com.lanrerix.platform.base;

import java.util.HashMap;
import java.util.Map;

import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * 按接口登记logic实现，界面通过接口取得
 */
public class LogicFactory {

	private static final Map<Class<?>, IBaseLogic> logics = new HashMap<Class<?>, IBaseLogic>();

	public static synchronized <T extends IBaseLogic> void registerLogic(Class<T> clazz, T logic) {
		logics.put(clazz, logic);
	}

	/**
	 * The cast matches what was stored, because registerLogic only accepts a value of the key's
	 * type.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T extends IBaseLogic> T getLogicByClass(Class<T> clazz) {
		return (T) logics.get(clazz);
	}
}
