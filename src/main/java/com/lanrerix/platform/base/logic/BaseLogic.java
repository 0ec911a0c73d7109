/*
 * Base for logic objects: it holds a Context and publishes results as numbered messages through
 * the shared MessageCenter, so every registered Handler receives them.
 */
package com.lanrerix.platform.base.logic;

import android.content.Context;

import com.lanrerix.platform.base.MessageCenter;

/**
 * logic基类：结果通过MessageCenter以消息号发给界面
 */
public class BaseLogic implements IBaseLogic {

	protected Context mcontext;

	public BaseLogic(Context context) {
		this.mcontext = context;
	}

	protected void sendMessage(int what, Object obj) {
		MessageCenter.getInstance().sendMessage(what, obj);
	}

	protected void sendEmptyMesage(int what) {
		MessageCenter.getInstance().sendEmptyMessage(what);
	}
}
