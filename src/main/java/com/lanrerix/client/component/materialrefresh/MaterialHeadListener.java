/*
 * Callbacks that a refresh header gets from MaterialRefreshLayout at each stage: begin, pull and
 * release with a fraction, refreshing, and completion.
 */
package com.lanrerix.client.component.materialrefresh;

/**
 * 刷新接口
 *
 * @类名 MaterialHeadListener
 */
public interface MaterialHeadListener {
    void onBegin(MaterialRefreshLayout mrl);

    void onPull(MaterialRefreshLayout mrl, float fraction);

    void onRelease(MaterialRefreshLayout mrl, float fraction);

    void onComlete(MaterialRefreshLayout mrl);

    void onRefreshing(MaterialRefreshLayout mrl);
}
