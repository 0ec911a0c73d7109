/*
 * Turns a Bitmap into PNG bytes, optionally freeing the bitmap once it has been encoded.
 */
package com.lanrerix.client.component.wx;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享用的工具方法
 */
public class Utils {

	/**
	 * 把图片压成 PNG 字节（分享的缩略图 thumbData），needRecycle 为 true 时随后回收图片
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 does not change the output.
		bmp.compress(CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling is safe at this point because `compress` has already written every byte to
			// `output`.
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (IOException e) {
			// ignore
		}
		return result;
	}
}
