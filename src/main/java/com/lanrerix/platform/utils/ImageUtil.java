/*
 * Helps with photo capture and gallery selection. takeBigPicture and choosePicture build the
 * launch intents, retrievePath turns the result back into a file path, and savaBitmap writes a
 * bitmap to disk. The capture intent carries its own output URI, so that same intent must be
 * passed back to retrievePath to find the photo.
 */
package com.lanrerix.platform.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

/**
 * @ClassName: ImageUtil
 * @Description: 图片保存、拍照及选图帮助
 */
public class ImageUtil {
	/**
	 * 将图片保存到 dir/fileName，.png 存为 PNG，其它存为 JPEG。bitmap 为 null 时不做任何事。
	 */
	public static void savaBitmap(File dir, String fileName, Bitmap bitmap) {
		if (dir == null || fileName == null || bitmap == null) {
			return;
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The format follows the extension regardless of case: a.PNG gives PNG, while a.jpeg or
		// a.webp give JPEG.
		Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			// Quality 100 matters only for JPEG, since PNG ignores it.
			bitmap.compress(format, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 拍照图片存放目录
	 */
	public static String getDirPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/yypic/camera";
	}

	/**
	 * 拍照 Intent，照片写入 getDirPath() 下以时间命名的 jpg 文件
	 */
	public static Intent takeBigPicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(getDirPath(), System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/**
	 * 从相册选择图片的 Intent
	 */
	public static Intent choosePicture() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

	/**
	 * 取得拍照或选图结果的文件路径
	 * @param sourceIntent 发起时的 Intent（takeBigPicture 或 choosePicture 返回的）
	 * @param data onActivityResult 返回的 Intent
	 * @return 文件路径，取不到时返回 null
	 */
	public static String retrievePath(Context context, Intent sourceIntent, Intent data) {
		Uri uri = null;
		// The capture case is checked first because a camera writing to EXTRA_OUTPUT may return no
		// data intent, or one without a URI.
		if (sourceIntent != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(sourceIntent.getAction())) {
			uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		}
		if (uri == null && data != null) {
			uri = data.getData();
		}
		if (uri == null) {
			return null;
		}
		// A file URI already is the path, a content URI needs a MediaStore query, and any other
		// scheme gives null.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (!"content".equalsIgnoreCase(uri.getScheme())) {
			return null;
		}
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			// A provider without the DATA column makes getColumnIndexOrThrow throw; the exception
			// ends up here and the method returns null.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}
}
