/*
 * Opens PlatformConfig storage at process start, before any component or request reads a setting.
 */
package com.lanrerix.platform;

import android.app.Application;

import com.lanrerix.platform.config.PlatformConfig;

/**
 * 平台application：启动时初始化平台配置
 */
public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PlatformConfig.init(this);
	}
}
