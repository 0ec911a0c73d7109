/*
 * One-method callback that lets another screen ask the page implementing it to collect its item.
 */
package com.lanrerix.client.logic.i;

/**
 * 收藏当前店铺：首页弹出菜单（PopupMenuActivity）通过它回调所在页面
 */
public interface ICollection {
	public void collection();
}
