package com.lanrerix.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.component.Observer.CallLogObserver;
import com.lanrerix.client.component.Observer.ContactObserver;
import com.lanrerix.client.component.sound.SoundManager;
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
import com.lanrerix.client.ui.home.NewHomeFragment;
import com.lanrerix.client.ui.mall.MallFragment;
import com.lanrerix.client.ui.membership.VKMemFragment;
import com.fenlerio.bzb.LocationApplication;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.FileUtil;

/**
 * 客户端application实现：<br>
 * 初始化服务器地址:PlatformConfig(services_url)、logic逻辑、目录、声音、监听和定位
 */
public class ClientApplication extends LocationApplication {

    private ContactObserver contactObserver;
    private CallLogObserver callLogObserver;
    private LocationClient mLocClient;

    /**
     * 客户端初始化工作
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: logics must be registered before loadContact below looks up IContactLogic
        // through LogicFactory.
        initServices();
        initLogic();
        setDefaultConfig();
        initDirAndPath();
        initSound();
        initListener();
        LogicFactory.getLogicByClass(IContactLogic.class).loadContact();
        // JPush debug logging is always on.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Location starts only with an active network. Otherwise mLocClient is never created and
        // the location statics keep their defaults.
        if (isNetAvailable(getApplicationContext())) {
        	location();
        } else {
        	// Duration 1 is Toast.LENGTH_LONG.
        	Toast.makeText(getApplicationContext(), "当前网络不可用", Toast.LENGTH_LONG).show();
        }
		taobaologin();
    }

    private void initSound() {
        SoundManager.getInstance().loadAll(getApplicationContext());
    }

    private void initDirAndPath() {
        FileUtil.createDirIfNotExist(ClientConfig.Path.ClientDir);
        FileUtil.createFileIfNotExist(ClientConfig.Path.NoMediaPath);
        FileUtil.createDirIfNotExist(ClientConfig.Path.ClientCacheDir);
        FileUtil.createDirIfNotExist(ClientConfig.Path.ClientCacheImageDir);
        FileUtil.createDirIfNotExist(ClientConfig.Path.ClientCacheAdDir);
        FileUtil.createDirIfNotExist(ClientConfig.Path.ClientDownloadDir);
        ImageLoaderManager.getIntance().setCachePath(ClientConfig.Path.ClientCacheImageDir);
    }

    /**
     * 设置默认用户配置（仅在尚未设置时）
     */
    private void setDefaultConfig() {
        // Each hasValue guard writes a default only when the key is absent, so user changes
        // survive restarts.
        if (!PlatformConfig.hasValue("flag_auto_answer")) {
            PlatformConfig.setValue("flag_auto_answer", true);
        }
        if (!PlatformConfig.hasValue("flag_call_direct_or_back")) {
            PlatformConfig.setValue("flag_call_direct_or_back", 1);
        }
        if (!PlatformConfig.hasValue("flag_dial_tone")) {
            PlatformConfig.setValue("flag_dial_tone", true);
        }
        if (!PlatformConfig.hasValue("flag_hide_call_number")) {
            PlatformConfig.setValue("flag_hide_call_number", true);
        }
    }

    /**
     * 初始化服务器地址
     */
    private void initServices() {
        // These values are rewritten on every launch, so changes to these keys elsewhere last only
        // until the next start.
        PlatformConfig.setValue("services_url", "http://api.example/Api2/");
        PlatformConfig.setValue("services_url_ad_admin", "http://ads.example:8011/api/");
        PlatformConfig.setValue("services_url_shop", "http://shop.example:8081/");
        PlatformConfig.setValue("client_mcid", "8442");
        PlatformConfig.setValue("client_market_appid", "1000");
        PlatformConfig.setValue("flag_call_path", 1);
        PlatformConfig.setValue("weid", "19");
        PlatformConfig.setValue("user_weixinkey", "YOUR_WECHAT_APP_ID");
        PlatformConfig.setValue("download", true);
    }

    /**
     * 初始化 logic逻辑
     */
    private void initLogic() {
        LogicFactory.registerLogic(IContactLogic.class, new ContactLogic(getApplicationContext()));
        LogicFactory.registerLogic(IUserLogic.class, new UserLogic(getApplicationContext()));
        LogicFactory.registerLogic(ISettingLogic.class, new SettingLogic(getApplicationContext()));
        LogicFactory.registerLogic(IMessageLogic.class, new MessageLogic(getApplicationContext()));
        LogicFactory.registerLogic(ITimerTaskLogic.class, new TimerTaskLogic(getApplicationContext()));
        LogicFactory.registerLogic(IMarketLogic.class, new MarketLogic(getApplicationContext()));
        LogicFactory.registerLogic(INewPlatFormLogic.class, new NewPlatFormLogic(getApplicationContext()));
    }

    private void initListener() {
        // With a null handler, onChange is delivered on a binder thread, not the main thread.
        contactObserver = new ContactObserver(null);
        callLogObserver = new CallLogObserver(null);
        getContentResolver().registerContentObserver(ContactObserver.CONTENT_URI, false, contactObserver);
        getContentResolver().registerContentObserver(CallLogObserver.CONTENT_URI, false, callLogObserver);
    }

    private void unregisterListener() {
        if (contactObserver != null) {
            getContentResolver().unregisterContentObserver(contactObserver);
        }

        if (callLogObserver != null) {
            getContentResolver().unregisterContentObserver(callLogObserver);
        }

    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on real devices, so the observers normally stay
        // registered for the life of the process.
        unregisterListener();
        super.onTerminate();
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network at all.
        return (networkInfo != null && networkInfo.isAvailable());
    }

    // 定位信息回调
    private BDLocationListener bdlLocationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored and the client keeps running until a non-null one arrives.
            if (location != null) {  //BD09ll表示百度经纬度坐标
                VKMemFragment.longitude=location.getLongitude();
                VKMemFragment.latitude=location.getLatitude();
                NewHomeFragment.longitude=location.getLongitude();
                NewHomeFragment.latitude=location.getLatitude();
                String city = location.getCity();
                if (city != null) {
                    // Removes the city suffix for display, e.g. "北京市" becomes "北京". This is
                    // skipped when the city is null.
                    NewHomeFragment.dingwei=city.replace("市", "");
                    MallFragment.dingwei=city.replace("市", "");
                }
                // Stores the raw city, suffix included and possibly null.
                PlatformConfig.setValue("current_city", location.getCity());
                PlatformConfig.setValue("current_lon", location.getLongitude());
                PlatformConfig.setValue("current_lat", location.getLatitude());
                // Stops after the first usable fix, so the scan span only matters until then.
                mLocClient.stop();
            }
        }
    };

    /**
     * 初始化定位
     */
    private void location() {
        mLocClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocClient.registerLocationListener(bdlLocationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true); // 是否包含地址信息
        // Longitude and latitude stored above are therefore Baidu BD09 values, not raw GPS.
        option.setCoorType("bd09ll"); // 设置我们想要的坐标
        // The interval is in milliseconds: 520000 ms is about 8 min 40 s between periodic
        // requests.
        option.setScanSpan(520000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

	private void taobaologin() {
	}
}
