/*
 * ImageView that draws its image through a BitmapShader into the largest circle that fits inside
 * the padding, in place of ImageView's own drawing. The drawable is turned into a bitmap, scaled
 * to cover the padded area and centered, so the circle shows the middle of the image.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按中心裁剪缩放后画在控件内切圆里。
 */
public class CircleImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn when there is no image or no room inside the padding.
		if (bitmap == null || w <= 0 || h <= 0) {
			return;
		}
		// 中心裁剪：取较大的缩放比，让图片铺满圆
		float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		// Example: a 100 by 100 padded area with a 200 by 100 bitmap gives scale max(0.5, 1) = 1
		// and an x offset of (100 - 200) / 2 = -50, so the middle 100 columns fill the circle.
		matrix.setScale(scale, scale);
		matrix.postTranslate(getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2f,
				getPaddingTop() + (h - bitmap.getHeight() * scale) / 2f);
		// CLAMP repeats the edge pixels wherever the shader reaches past the bitmap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// The radius is half the shorter padded side, and the circle is centered in the padded
		// area.
		canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, paint);
	}

	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables that are not bitmaps are rendered into a new bitmap on every draw, at their
		// intrinsic size or, when they have none, at the view size with a minimum of 1 px.
		int dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
		int dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		drawable.setBounds(0, 0, dw, dh);
		drawable.draw(c);
		return bitmap;
	}
}
