/*
 * A vertical LinearLayout that, once inflated, arranges a header TextView, the single content
 * child and a footer TextView, with both status views starting at zero height. Touches drive a
 * state machine. A drag past the touch slop with the content at its top or bottom starts PULL_DOWN
 * or PULL_UP, and the status view grows by half the drag. On release the layout either enters
 * REFRESHING or LOADING and calls the listener, or collapses back to INIT. refreshFinish and
 * loadmoreFinish show a result, return to INIT and collapse the view 500 ms later.
 */
package com.lanrerix.client.component.widget.pullableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器，布局中只放一个内容控件（列表、ScrollView等）。
 * 内容已在顶部时下拉、已在底部时上拉，拉过一定距离松手即调用一次onRefresh/onLoadMore，
 * 之后由调用方调用refreshFinish/loadmoreFinish结束并收起头部/底部。
 */
public class PullToRefreshLayout extends LinearLayout {
	/** 结束结果：成功 */
	public static final int SUCCEED = 0;
	/** 结束结果：失败 */
	public static final int FAIL = 1;

	private static final int INIT = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
	private static final float RATIO = 2f;// 拉动阻力：手指移动两像素，头部伸出一像素

	private int state = INIT;
	private TextView headView, footView;
	private View content;
	private float downY;
	/**
	 * threshold is 60 dp in pixels, the status-view height that a release must reach to trigger
	 * the listener.
	 */
	private final int touchSlop, threshold;
	private OnRefreshListener mListener;

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 上拉加载更多 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headView = createStateView(context);
		footView = createStateView(context);
	}

	private TextView createStateView(Context context) {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		t.setTextColor(Color.parseColor("#666666"));
		t.setBackgroundColor(Color.parseColor("#F2F2F2"));
		return t;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only the first child is treated as content. The cast needs LinearLayout params, which
		// children inflated inside this layout receive.
		if (getChildCount() > 0) {
			content = getChildAt(0);
			// 内容占满头部和底部之外的高度
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
		}
		// Added after inflation so the header lands before the content and the footer after it.
		addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** 刷新结束，result为SUCCEED或FAIL */
	public void refreshFinish(int result) {
		// Has no effect unless a refresh is in progress. Any result other than SUCCEED is shown as
		// a failure.
		if (state != REFRESHING) {
			return;
		}
		finish(headView, result == SUCCEED ? "刷新成功" : "刷新失败");
	}

	/** 加载结束，result为SUCCEED或FAIL */
	public void loadmoreFinish(int result) {
		if (state != LOADING) {
			return;
		}
		finish(footView, result == SUCCEED ? "加载成功" : "加载失败");
	}

	private void finish(final TextView v, String text) {
		state = INIT;
		v.setText(text);
		// 结果文字停留片刻后收起（期间又开始新的拉动则不收）
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// If a new pull has started, the state is no longer INIT and the view is left
				// alone; startPull has already reset both heights.
				if (state == INIT) {
					setHeight(v, 0);
				}
			}
		}, 500);
	}

	private void setHeight(View v, int height) {
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		lp.height = Math.max(height, 0);
		v.setLayoutParams(lp);
	}

	/** 根据手指移动判断是否开始拉动：内容在顶部时下拉，在底部时上拉 */
	private boolean startPull(float y) {
		if (state != INIT || content == null) {
			return false;
		}
		float dy = y - downY;
		// dy must exceed the slop in either direction, so small jitters start nothing. Example
		// with a slop of 24: dy 30 at the top pulls down, and dy -30 at the bottom pulls up.
		if (dy > touchSlop && !content.canScrollVertically(-1)) {
			state = PULL_DOWN;
		} else if (dy < -touchSlop && !content.canScrollVertically(1)) {
			state = PULL_UP;
		} else {
			return false;
		}
		// Collapses any result text still showing from an earlier finish before the new pull
		// begins.
		setHeight(footView, 0);
		setHeight(headView, 0);
		// Measuring later heights from this point keeps the slop distance out of the status
		// height.
		downY = y;
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the rest of the gesture from the content and routes it to
			// onTouchEvent.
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
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == PULL_DOWN) {
				// Example at density 3, with a threshold of 180 px: dragging 400 px gives a 200 px
				// header and the release prompt. Negative heights are clamped to 0.
				int h = (int) ((ev.getY() - downY) / RATIO);
				setHeight(headView, h);
				headView.setText(h >= threshold ? "释放立即刷新" : "下拉刷新");
			} else if (state == PULL_UP) {
				int h = (int) ((downY - ev.getY()) / RATIO);
				setHeight(footView, h);
				footView.setText(h >= threshold ? "释放立即加载" : "上拉加载更多");
			} else {
				startPull(ev.getY());
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			release();
			return true;
		default:
			return true;
		}
	}

	/** 松手：拉过阈值则开始刷新/加载，否则收起 */
	private void release() {
		if (state == PULL_DOWN) {
			// Without a listener a full pull just collapses, so REFRESHING and LOADING are only
			// entered when there is a listener to notify.
			if (headView.getLayoutParams().height >= threshold && mListener != null) {
				state = REFRESHING;
				setHeight(headView, threshold);
				headView.setText("正在刷新...");
				mListener.onRefresh(this);
				return;
			}
			setHeight(headView, 0);
		} else if (state == PULL_UP) {
			if (footView.getLayoutParams().height >= threshold && mListener != null) {
				state = LOADING;
				setHeight(footView, threshold);
				footView.setText("正在加载...");
				mListener.onLoadMore(this);
				return;
			}
			setHeight(footView, 0);
		} else {
			// In REFRESHING or LOADING, a stray release changes nothing.
			return;
		}
		state = INIT;
	}
}
