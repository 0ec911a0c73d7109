/*
 * A vertical LinearLayout holding a zero-height header TextView above a view built by the
 * subclass, which fills the rest. Touch events drive a small state machine. INIT becomes PULLING
 * once a downward drag passes the touch slop while the inner view is at its top, and the header
 * then grows by half the drag. On release the header either snaps to the threshold height as
 * REFRESHING and calls the listener, or collapses back to INIT. onRefreshComplete is the only way
 * out of REFRESHING.
 */
package com.lanrerix.client.component.widget.Refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新控件的基类：上方是状态文字头部，下方是可刷新的控件（由子类创建）。布局中写在本控件里的子控件
 * 都放进可刷新控件中。可刷新控件在顶部时下拉超过一定距离松手，调用一次onRefresh，调用方加载完后调用
 * onRefreshComplete()收起头部。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final int INIT = 0, PULLING = 1, REFRESHING = 2;
	private static final float RATIO = 2f;// 拉动阻力

	/** 可拉动的方向 */
	public enum Mode {
		/** 不能拉动 */
		DISABLED,
		/** 只能从顶部下拉刷新 */
		PULL_FROM_START
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private T mRefreshableView;
	private TextView headView;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mListener;
	private int state = INIT;
	private float downY;
	/**
	 * touchSlop is the platform drag threshold. threshold is 60 dp in pixels, the header height
	 * that a release must reach to start a refresh.
	 */
	private final int touchSlop, threshold;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		headView.setTextColor(Color.parseColor("#666666"));
		// Calls super.addView directly because this class's own addView override redirects
		// children into the refreshable view.
		super.addView(headView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** 子类创建可刷新的控件 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新控件是否已在顶部 */
	protected boolean isReadyForPull() {
		// canScrollVertically(-1) is false once the view cannot scroll any further up, which means
		// it sits at its top.
		return !mRefreshableView.canScrollVertically(-1);
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	/** 刷新结束，收起头部 */
	public void onRefreshComplete() {
		// Calls made outside REFRESHING have no effect, so finishing twice is harmless.
		if (state == REFRESHING) {
			state = INIT;
			setHeadHeight(0);
		}
	}

	/** 布局中的子控件放入可刷新控件 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Children inflated from the layout arrive here and go into the refreshable view. The
		// index is ignored, so they are appended in order. A refreshable view that is not a
		// ViewGroup cannot take children.
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
		}
	}

	private void setHeadHeight(int height) {
		ViewGroup.LayoutParams lp = headView.getLayoutParams();
		lp.height = Math.max(height, 0);
		headView.setLayoutParams(lp);
	}

	private boolean startPull(float y) {
		// No new pull can start while PULLING or REFRESHING, or when the mode is DISABLED.
		if (state != INIT || mMode != Mode.PULL_FROM_START) {
			return false;
		}
		if (y - downY > touchSlop && isReadyForPull()) {
			state = PULLING;
			// Resetting downY to the point where the pull begins makes the header height count
			// from here, so the slop distance is not added to it.
			downY = y;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true once the pull starts takes the rest of the gesture away from the
			// child and sends it to onTouchEvent.
			return startPull(ev.getY());
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claiming DOWN keeps MOVE events coming when no child consumed the touch.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == PULLING) {
				// Example at density 2, with a threshold of 120 px: a 250 px drag gives a 125 px
				// header and the release prompt. Dragging back above the start gives a negative
				// height, which is clamped to 0.
				int h = (int) ((ev.getY() - downY) / RATIO);
				setHeadHeight(h);
				headView.setText(h >= threshold ? "释放立即刷新" : "下拉刷新");
			} else {
				startPull(ev.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == PULLING) {
				// Without a listener even a full pull collapses, so REFRESHING is only entered
				// when there is a listener to notify.
				if (headView.getLayoutParams().height >= threshold && mListener != null) {
					state = REFRESHING;
					setHeadHeight(threshold);
					headView.setText("正在刷新...");
					mListener.onRefresh(this);
				} else {
					state = INIT;
					setHeadHeight(0);
				}
			}
			return true;
		default:
			return true;
		}
	}
}
