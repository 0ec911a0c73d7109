/*
 * display records the view's latest url, a pooled background thread reads the cached file or
 * downloads the image, and the bitmap is posted back to the main looper. The resource-based
 * display drops results that are no longer the view's latest request. display must be called on
 * the main thread, because latestUrls is an unsynchronized WeakHashMap and its entries disappear
 * once a view is collected.
 */
package com.lanrerix.platform.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lanrerix.platform.base.ExecutorFactory;

/**
 * 网络图片加载：后台下载（有缓存目录时先读写缓存文件），在主线程显示
 */
public class ImageLoaderManager {

	private static final ImageLoaderManager instance = new ImageLoaderManager();

	/**
	 * When null, loaded images are decoded straight from the network and are not written to disk.
	 */
	private String cachePath;

	/** 每个ImageView最近一次请求的url，只在主线程访问 */
	private final Map<ImageView, String> latestUrls = new WeakHashMap<ImageView, String>();

	public static ImageLoaderManager getIntance() {
		return instance;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	public void display(Object operation, String url, ImageView imageView) {
		display(operation, url, imageView, 0, 0);
	}

	/** 加载时显示loadingRes，失败时显示failRes（为0时不改） */
	public void display(Object operation, final String url, ImageView imageView, int loadingRes,
			final int failRes) {
		if (loadingRes != 0) {
			imageView.setImageResource(loadingRes);
		}
		display(operation, url, imageView, new ImageLoaderListener() {
			@Override
			public void onLoadFinish(Object operation, ImageView view, Bitmap loadedImage) {
				// This is a reference comparison: only the callback from the view's most recent
				// display call passes, unless both calls were given the same String object.
				if (latestUrls.get(view) != url) {
					return;
				}
				if (loadedImage != null) {
					view.setImageBitmap(loadedImage);
				} else if (failRes != 0) {
					view.setImageResource(failRes);
				}
			}
		});
	}

	/** operation：发起加载的对象（界面或适配器），原样交回给listener */
	public void display(final Object operation, final String url, final ImageView imageView,
			final ImageLoaderListener listener) {
		// Built on the calling thread but bound to the main looper, so the listener runs on the UI
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		latestUrls.put(imageView, url);
		ExecutorFactory.executeThread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onLoadFinish(operation, imageView, bitmap);
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			// The cache file name is the url's hashCode in hex; for example, a hash of 255 gives
			// "ff".
			File cache = cachePath == null ? null
					: new File(cachePath, Integer.toHexString(url.hashCode()));
			// A cached file is decoded without any network access; decodeFile returns null if the
			// file is not a valid image.
			if (cache != null && cache.exists()) {
				return BitmapFactory.decodeFile(cache.getPath());
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				InputStream in = conn.getInputStream();
				// If the cache directory does not exist, nothing is saved and the stream is
				// decoded directly.
				if (cache == null || !cache.getParentFile().isDirectory()) {
					return BitmapFactory.decodeStream(in);
				}
				OutputStream out = new FileOutputStream(cache);
				boolean done = false;
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
					out.close();
					done = true;
				} finally {
					// When the copy fails, the partial file is closed and deleted, so a later load
					// does not decode a truncated cache.
					if (!done) {
						try {
							out.close();
						} catch (Exception ignored) {
						}
						cache.delete();
					}
				}
				in.close();
				return BitmapFactory.decodeFile(cache.getPath());
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			// Any failure, including a malformed url or a timeout, yields null, which listeners
			// treat as a failed load.
			return null;
		}
	}
}
