/*
 * A CommonResult subtype that bundles a goodsList of ActivityAreaModel entries and a menuList of
 * FreeExchangeMenu entries with code and msg; both lists start as null.
 */
package com.lanrerix.platform.request.goods.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeMenu;

import java.util.ArrayList;

public class GoodsListItem extends CommonResult {
	public int code;
	public ArrayList<ActivityAreaModel> goodsList;
	public ArrayList<FreeExchangeMenu> menuList;
	public String msg;
}
