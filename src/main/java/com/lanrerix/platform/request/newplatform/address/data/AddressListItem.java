/*
 * Response holder for an address list: a status code, a message and a list of address entries.
 */
package com.lanrerix.platform.request.newplatform.address.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class AddressListItem extends CommonResult{
	public int code;
	public String msg;
	public ArrayList<AdressListModel> addresslist;
}
