/*
 * Vertical container that wraps one content child between a header text view and a footer text
 * view, whose heights grow as the user drags. onInterceptTouchEvent watches touches, and once a
 * pull starts at the top or bottom edge of the content, the rest of the gesture goes to
 * onTouchEvent, which resizes the header or footer. When the finger lifts, release() either pins
 * the view at threshold and calls the listener, or collapses it. The state field allows only one
 * pull or refresh at a time, and finishRefresh or finishRefreshLoadMore returns it to INIT.
 */
package com.lanrerix.client.component.materialrefresh;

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
 * 下拉刷新、上拉加载更多的容器，布局中只放一个内容控件（如ScrollView）。内容在顶部时下拉、在底部时上拉
 * （需setLoadMore(true)），拉过一定距离松手即调用一次onRefresh/onRefreshLoadMore；调用方加载完后调用
 * finishRefresh()/finishRefreshLoadMore()收起，随后回调onfinish()。
 */
public class MaterialRefreshLayout extends LinearLayout {
	/**
	 * A new pull can begin only in INIT. REFRESHING and LOADING last until the matching finish
	 * call.
	 */
	private static final int INIT = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
	private static final float RATIO = 2f;// 拉动阻力

	private int state = INIT;
	private StateView headView, footView;
	private View content;
	private boolean isLoadMore;
	private float downY;
	private final int touchSlop, threshold;
	private MaterialRefreshListener refreshListener;

	public MaterialRefreshLayout(Context context) {
		this(context, null);
	}

	public MaterialRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The pull distance that triggers a refresh, which is 60 dp converted to pixels; at
		// density 2 it is 120 px.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headView = new StateView(context, "下拉刷新", "释放立即刷新", "正在刷新...", "刷新完成");
		footView = new StateView(context, "上拉加载更多", "释放立即加载", "正在加载...", "加载完成");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			content = getChildAt(0);
			// Height 0 with weight 1 lets the content fill whatever space the header and footer
			// leave as they grow.
			LayoutParams lp = (LayoutParams) content.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
		}
		// The header goes before the content and the footer after it, and both start collapsed at
		// height 0.
		addView(headView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 是否允许上拉加载更多 */
	public void setLoadMore(boolean isLoadMore) {
		this.isLoadMore = isLoadMore;
	}

	/** 下拉刷新结束 */
	public void finishRefresh() {
		if (state == REFRESHING) {
			finish(headView);
		}
	}

	/** 上拉加载结束 */
	public void finishRefreshLoadMore() {
		if (state == LOADING) {
			finish(footView);
		}
	}

	/**
	 * Shows the completion text, collapses the view at once, and then notifies the listener.
	 */
	private void finish(StateView v) {
		state = INIT;
		v.onComlete(this);
		v.setPullHeight(0);
		if (refreshListener != null) {
			refreshListener.onfinish();
		}
	}

	private boolean startPull(float y) {
		// No pull starts while another pull or refresh is in progress, or when the layout has no
		// content child.
		if (state != INIT || content == null) {
			return false;
		}
		float dy = y - downY;
		// canScrollVertically(-1) returning false means the content is already at its top, so a
		// downward move past touchSlop starts a pull-down.
		if (dy > touchSlop && !content.canScrollVertically(-1)) {
			state = PULL_DOWN;
			headView.onBegin(this);
		} else if (isLoadMore && dy < -touchSlop && !content.canScrollVertically(1)) {
			state = PULL_UP;
			footView.onBegin(this);
		} else {
			return false;
		}
		// The pull height is measured from this point, so the slop distance already moved does not
		// make the header jump open.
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
			// Returning true once a pull starts takes the rest of the gesture away from the
			// content child.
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
			// Claiming ACTION_DOWN keeps the later events of the gesture coming here when no child
			// takes the touch.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == PULL_DOWN) {
				// Example: a finger 150 px below downY gives a height of 75; with threshold 120
				// the fraction is 0.625, so the pull text stays.
				int h = (int) ((ev.getY() - downY) / RATIO);
				headView.setPullHeight(h);
				headView.onPull(this, (float) h / threshold);
			} else if (state == PULL_UP) {
				int h = (int) ((downY - ev.getY()) / RATIO);
				footView.setPullHeight(h);
				footView.onPull(this, (float) h / threshold);
			} else {
				// Handles gestures that reach here without being intercepted, by trying to start a
				// pull from the current position.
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
		if (state != PULL_DOWN && state != PULL_UP) {
			return;
		}
		StateView v = state == PULL_DOWN ? headView : footView;
		// The fraction comes from the view's current height. Example: a height of 130 against
		// threshold 120 gives 1.08, which is enough to trigger.
		float fraction = (float) v.getLayoutParams().height / threshold;
		v.onRelease(this, fraction);
		// Without a listener, the view collapses even when it was pulled past the threshold.
		if (fraction >= 1 && refreshListener != null) {
			v.setPullHeight(threshold);
			v.onRefreshing(this);
			if (state == PULL_DOWN) {
				state = REFRESHING;
				refreshListener.onRefresh(this);
			} else {
				state = LOADING;
				refreshListener.onRefreshLoadMore(this);
			}
		} else {
			state = INIT;
			v.setPullHeight(0);
		}
	}

	/** 头部/底部：一行状态文字，随拉动过程变化 */
	private static class StateView extends TextView implements MaterialHeadListener {
		/**
		 * The texts shown for the four phases: pulling, ready to release, refreshing, and done.
		 */
		private final String pullText, releaseText, refreshingText, completeText;

		StateView(Context context, String pullText, String releaseText, String refreshingText,
				String completeText) {
			super(context);
			this.pullText = pullText;
			this.releaseText = releaseText;
			this.refreshingText = refreshingText;
			this.completeText = completeText;
			setGravity(Gravity.CENTER);
			setTextColor(Color.parseColor("#666666"));
			setBackgroundColor(Color.parseColor("#F2F2F2"));
		}

		void setPullHeight(int height) {
			// Needs the view to have been added with LinearLayout params, as onFinishInflate does.
			// A drag back past downY gives a negative height, which is clamped to 0.
			LayoutParams lp = (LayoutParams) getLayoutParams();
			lp.height = Math.max(height, 0);
			setLayoutParams(lp);
		}

		@Override
		public void onBegin(MaterialRefreshLayout mrl) {
			setText(pullText);
		}

		@Override
		public void onPull(MaterialRefreshLayout mrl, float fraction) {
			// Switches to the release text once the pull reaches the threshold, using the same
			// test as release().
			setText(fraction >= 1 ? releaseText : pullText);
		}

		@Override
		public void onRelease(MaterialRefreshLayout mrl, float fraction) {
		}

		@Override
		public void onComlete(MaterialRefreshLayout mrl) {
			setText(completeText);
		}

		@Override
		public void onRefreshing(MaterialRefreshLayout mrl) {
			setText(refreshingText);
		}
	}
}
