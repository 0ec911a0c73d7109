package com.lanrerix.client;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.lanrerix.client.logic.ContactLogic;
import com.lanrerix.client.logic.MarketLogic;
import com.lanrerix.client.logic.MessageLogic;
import com.lanrerix.client.logic.NewPlatFormLogic;
import com.lanrerix.client.logic.SettingLogic;
import com.lanrerix.client.logic.TimerTaskLogic;
import com.lanrerix.client.logic.UserLogic;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IMessageLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.ISettingLogic;
import com.lanrerix.client.logic.i.ITimerTaskLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;

/**
 * What ClientApplication.onCreate does for the screens (server settings and the logic classes),
 * for screen tests until ClientApplication itself is in the build.
 */
final class TestApplication {

	static void start() {
		Context context = RuntimeEnvironment.getApplication();
		PlatformConfig.setValue("services_url", "http://api.example/Api2/");
		PlatformConfig.setValue("services_url_ad_admin", "http://ads.example:8011/api/");
		PlatformConfig.setValue("services_url_shop", "http://shop.example:8081/");
		PlatformConfig.setValue("client_mcid", "8442");
		PlatformConfig.setValue("client_market_appid", "1000");
		PlatformConfig.setValue("flag_call_path", 1);
		PlatformConfig.setValue("weid", "19");
		LogicFactory.registerLogic(IContactLogic.class, new ContactLogic(context));
		LogicFactory.registerLogic(IUserLogic.class, new UserLogic(context));
		LogicFactory.registerLogic(ISettingLogic.class, new SettingLogic(context));
		LogicFactory.registerLogic(IMessageLogic.class, new MessageLogic(context));
		LogicFactory.registerLogic(ITimerTaskLogic.class, new TimerTaskLogic(context));
		LogicFactory.registerLogic(IMarketLogic.class, new MarketLogic(context));
		LogicFactory.registerLogic(INewPlatFormLogic.class, new NewPlatFormLogic(context));
	}
}
