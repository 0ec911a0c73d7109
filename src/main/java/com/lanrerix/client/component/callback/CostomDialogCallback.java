/*
 * Callback that reports which item of a choice dialog was picked, numbered from one.
 */
package com.lanrerix.client.component.callback;

/**
 * 选择对话框的回调，选中项从1开始编号（第一项为1，第二项为2）。
 */
public interface CostomDialogCallback {

	void onSelected(int which);
}
