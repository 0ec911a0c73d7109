/*
 * TextSwitcher whose two TextView children come from makeView. setText writes into the hidden
 * child and switches to it, so the change uses whatever animations are set. next() installs the
 * upward slide pair built in the constructor.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 上下翻动的头条文字。先调用next()装上翻动动画，再setText()：旧文字向上移出，新文字从下方移入。
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private static final long DURATION = 300;
	private Animation inAnim, outAnim;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(this);
		// The offsets are fractions of the view's own height. The incoming text starts one height
		// below and ends in place, and the outgoing text moves from its place to one height above.
		inAnim = createAnim(1f, 0f);
		outAnim = createAnim(0f, -1f);
	}

	private Animation createAnim(float fromY, float toY) {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(DURATION);
		return anim;
	}

	@Override
	public View makeView() {
		TextView t = new TextView(getContext());
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		t.setTextColor(Color.parseColor("#333333"));
		t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return t;
	}

	/** 文字放进另一个TextView并翻过去显示（同TextSwitcher，按当前显示的序号选另一个） */
	@Override
	public void setText(CharSequence text) {
		// With two children the index alternates 0, 1, 0, so the text always goes into the child
		// that is not currently shown.
		int next = getDisplayedChild() == 0 ? 1 : 0;
		((TextView) getChildAt(next)).setText(text);
		setDisplayedChild(next);
	}

	/** 设置向上翻动的动画，之后的setText会翻到下一条 */
	public void next() {
		// The reference checks skip setting an animation that is already in place.
		if (getInAnimation() != inAnim) {
			setInAnimation(inAnim);
		}
		if (getOutAnimation() != outAnim) {
			setOutAnimation(outAnim);
		}
	}
}
