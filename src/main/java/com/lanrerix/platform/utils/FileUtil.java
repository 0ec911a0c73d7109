/*
 * Creates directories and empty files on demand, without reporting whether creation succeeded.
 */
package com.lanrerix.platform.utils;

import java.io.File;
import java.io.IOException;

import android.content.Context;
import android.os.Environment;

/**
 * @ClassName: FileUtil
 * @Description: 文件及目录帮助
 */
public class FileUtil {
	/**
	 * 目录不存在时创建（含父目录）
	 */
	public static void createDirIfNotExist(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 文件不存在时创建一个空文件，父目录一并创建
	 */
	public static void createFileIfNotExist(String path) {
		File file = new File(path);
		if (file.exists()) {
			return;
		}
		// getParentFile is null for a bare name like a.txt, which is then created relative to the
		// working directory.
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在外部存储根目录下创建名为 dirName 的目录并返回，例如 /sdcard/yypic（调用方从这里读回文件）。
	 */
	public static File createFile(Context context, String dirName) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The directory is returned even if mkdirs failed, so callers cannot assume it exists.
		return dir;
	}
}
