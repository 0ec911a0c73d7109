package com.fenlerio.bzb;

import android.webkit.WebChromeClient;

/**
 * 首页、商家页的 WebChromeClient：标题、进度、定位权限由使用者覆盖
 */
public class MyFirstWebChromeClient extends WebChromeClient {
}
