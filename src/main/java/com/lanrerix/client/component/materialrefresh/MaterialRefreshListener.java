package com.lanrerix.client.component.materialrefresh;

/**
 * MaterialRefreshLayout的回调：下拉刷新、上拉加载更多，以及刷新/加载结束。
 */
public abstract class MaterialRefreshListener {

	/** 刷新或加载结束后调用 */
	public void onfinish() {
	}

	/** 下拉刷新 */
	public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

	/** 上拉加载更多（setLoadMore(true)后才会调用） */
	public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
	}
}
