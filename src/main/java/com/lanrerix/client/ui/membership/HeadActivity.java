/*
 * Crops an image to a centered square and saves it as a JPEG. onCreate decodes the file named by
 * the extra_path extra into source and displays it. The confirm button passes the save_path extra
 * to save and finishes with RESULT_OK only when writing succeeded. Back finishes with
 * RESULT_CANCELED.
 */
package com.lanrerix.client.ui.membership;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：显示extra_path的图片，确定后按正方形居中裁剪，保存到save_path并返回RESULT_OK
 */
public class HeadActivity extends BaseActivity implements View.OnClickListener {

	private static final String EXTRA_PATH = "extra_path";// 原图
	private static final String SAVE_PATH = "save_path";// 裁剪后保存的位置
	/**
	 * Side length in pixels of the saved square; crops larger than this are scaled down to it.
	 */
	private static final int MAX_SIZE = 600;

	private Bitmap source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_head);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("裁剪图片");
		center.setVisibility(View.VISIBLE);

		// decodeFile gives null for an unreadable path; the confirm handler checks for null before
		// saving.
		source = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH));
		((ImageView) findViewById(R.id.iv_head_clip)).setImageBitmap(source);
		findViewById(R.id.btn_head_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_head_ok:
			if (source == null) {
				showToast("图片读取失败");
			} else if (save(getIntent().getStringExtra(SAVE_PATH))) {
				setResult(RESULT_OK);
				finish();
			} else {
				showToast("图片保存失败");
			}
			break;
		}
	}

	/** 居中取正方形，超过MAX_SIZE时缩小 */
	private boolean save(String path) {
		if (path == null) {
			return false;
		}
		// The square side is the shorter edge, offset by half the surplus of the longer one. For
		// example, a 1200x800 image gives size 800 starting at x=200, y=0, which is then scaled to
		// 600x600.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap clip = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
				(source.getHeight() - size) / 2, size, size);
		if (size > MAX_SIZE) {
			clip = Bitmap.createScaledBitmap(clip, MAX_SIZE, MAX_SIZE, true);
		}
		File file = new File(path);
		// Creates missing parent folders so the stream can open; if creation fails, opening the
		// stream throws an IOException below.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 90; the boolean from compress becomes the save result and decides
			// RESULT_OK.
			return clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
