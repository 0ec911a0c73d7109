package com.fenlerio.bzb;

import com.zbar.lib.CaptureActivity;

/**
 * web 壳的扫一扫：与主程序的扫码界面是同一个，扫到的内容以 extra "result" 返回
 */
public class MipcaActivityCapture extends CaptureActivity {
}
