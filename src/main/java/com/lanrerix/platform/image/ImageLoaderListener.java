/*
 * Callback that ImageLoaderManager posts to the main thread; operation comes back unchanged.
 */
package com.lanrerix.platform.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载结束的回调；加载失败时loadedImage为null
 */
public interface ImageLoaderListener {

	void onLoadFinish(Object operation, ImageView imageView, Bitmap loadedImage);
}
