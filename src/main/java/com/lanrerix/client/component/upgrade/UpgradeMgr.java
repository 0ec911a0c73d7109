/*
 * Singleton that downloads one file at a time over HTTP into the public Downloads directory, on a
 * background thread from ExecutorFactory. Data goes to a .tmp file beside the target and is
 * renamed into place only after the whole body arrives. Progress, result and error callbacks are
 * posted to the main looper and go to whichever listener was set last. The volatile flags
 * downloading, completed and canceled are shared between the caller's thread and the worker, while
 * url and filePath remember the last download so that a repeat request can be answered without
 * downloading again.
 */
package com.lanrerix.client.component.upgrade;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.base.ExecutorFactory;
import com.lanrerix.platform.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本安装包下载：在后台线程用 HTTP 把 apk 下载到系统下载目录（默认文件名为"应用名.apk"，
 * 与 MainActivity 安装时用的路径一致），进度和结果在主线程交给监听者。同一时间只下载一个文件。
 */
public class UpgradeMgr {

	public static final int ERROR_NETWORK = 1;
	public static final int ERROR_FILE = 2;

	private static final int TIMEOUT = 15000;
	/** 两次进度回调的最短间隔（毫秒） */
	private static final long PROCESS_INTERVAL = 200;

	private static UpgradeMgr instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * downloading is set in startDownload and cleared in finish(). completed becomes true only
	 * after a successful rename.
	 */
	private volatile boolean downloading;
	private volatile boolean completed;
	private volatile boolean canceled;
	private String url;
	private String filePath;
	private IUpgradeListener listener;

	private UpgradeMgr(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized UpgradeMgr getInstance(Context context) {
		if (instance == null) {
			instance = new UpgradeMgr(context);
		}
		return instance;
	}

	/**
	 * 开始下载。fileName 为 null 时用"应用名.apk"。正在下载时只换成新的监听者；
	 * 同一地址已下载完成且文件还在时直接回调 onResult(路径, true)
	 */
	public synchronized void startDownload(String url, String fileName, IUpgradeListener listener) {
		// The listener is replaced before the busy check, so a second caller takes over the
		// callbacks of the running download.
		this.listener = listener;
		if (downloading) {
			return;
		}
		if (StringUtil.isNullOrEmpty(url)) {
			// This error is also posted through the handler, so it arrives on the main thread like
			// the other callbacks.
			postError(ERROR_NETWORK, new IOException("empty url"));
			return;
		}
		if (StringUtil.isNullOrEmpty(fileName)) {
			fileName = context.getString(R.string.app_name) + ".apk";
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		final File file = new File(dir, fileName);
		// A repeat request is answered from disk only when the url, the resolved path and a
		// still-existing file all match the last success.
		if (completed && url.equals(this.url) && file.getAbsolutePath().equals(filePath)
				&& file.exists()) {
			final String path = filePath;
			final IUpgradeListener l = listener;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (l != null) {
						l.onResult(path, true);
					}
				}
			});
			return;
		}
		this.url = url;
		this.filePath = file.getAbsolutePath();
		// The flags are set while holding the lock and before the worker starts, so a second call
		// during startup sees downloading and returns.
		completed = false;
		canceled = false;
		downloading = true;
		final String downloadUrl = url;
		ExecutorFactory.executeThread(new Runnable() {
			@Override
			public void run() {
				download(downloadUrl, file);
			}
		});
	}

	public boolean isDownloading() {
		return downloading;
	}

	public boolean isCompleted() {
		return completed;
	}

	/**
	 * 当前（或最近一次）下载文件的完整路径
	 */
	public String getFileName() {
		return filePath;
	}

	/**
	 * 取消下载，已下载的部分被删除，不再回调
	 */
	public void cancelDownload() {
		if (downloading) {
			canceled = true;
		}
	}

	private void download(String downloadUrl, File file) {
		// Writing to a temp file means a partial download never sits at the target path.
		File temp = new File(file.getAbsolutePath() + ".tmp");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		// errCode tracks the phase: network until the input stream opens, file while creating the
		// output, network during the copy, and file for the rename.
		int errCode = ERROR_NETWORK;
		try {
			conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setInstanceFollowRedirects(true);
			// Any status outside 2xx, after redirects have been followed, fails as a network
			// error.
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + downloadUrl);
			}
			// getContentLength returns -1 when the server sends no length, and that value is
			// passed on as totalLen.
			long total = conn.getContentLength();
			in = conn.getInputStream();
			errCode = ERROR_FILE;
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			out = new FileOutputStream(temp);
			errCode = ERROR_NETWORK;
			byte[] buffer = new byte[8192];
			long current = 0;
			long lastReport = 0;
			int n;
			while ((n = in.read(buffer)) > 0) {
				// Cancellation is checked after each read, so it takes effect within one buffer.
				if (canceled) {
					break;
				}
				out.write(buffer, 0, n);
				current += n;
				long now = System.currentTimeMillis();
				// Progress is limited to one post every 200 ms, plus a report when the byte count
				// reaches a known total.
				if (now - lastReport >= PROCESS_INTERVAL || current == total) {
					lastReport = now;
					postProcess(current, total);
				}
			}
			out.close();
			out = null;
			if (canceled) {
				temp.delete();
				finish(false);
				return;
			}
			// The final progress post; when the length was unknown, the reported total equals the
			// bytes read.
			postProcess(current, total > 0 ? total : current);
			errCode = ERROR_FILE;
			// Any older file at the target path is removed before the temp file is renamed onto
			// it.
			if (file.exists()) {
				file.delete();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("cannot rename " + temp + " to " + file);
			}
			// The state is marked complete before the result is posted, so isCompleted is already
			// true when onResult runs.
			finish(true);
			postResult(file.getAbsolutePath());
		} catch (IOException e) {
			temp.delete();
			finish(false);
			// After a cancel, a failure is not reported, which matches the silent cancel path.
			if (!canceled) {
				postError(errCode, e);
			}
		} finally {
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Synchronized with startDownload, so a new request sees consistent flags.
	 */
	private synchronized void finish(boolean success) {
		completed = success;
		downloading = false;
	}

	private synchronized IUpgradeListener getListener() {
		return listener;
	}

	private void postProcess(final long current, final long total) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				IUpgradeListener l = getListener();
				// Progress posts that are already queued are dropped once the download is
				// canceled.
				if (l != null && !canceled) {
					l.onProcess(current, total);
				}
			}
		});
	}

	private void postResult(final String path) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				IUpgradeListener l = getListener();
				if (l != null) {
					l.onResult(path, false);
				}
			}
		});
	}

	private void postError(final int errCode, final Throwable e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				IUpgradeListener l = getListener();
				if (l != null) {
					l.onError(errCode, e);
				}
			}
		});
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
