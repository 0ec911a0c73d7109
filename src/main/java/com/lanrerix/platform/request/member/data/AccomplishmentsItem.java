/*
 * Result of the accomplishments request. Unlike the other result lists, list starts null until
 * data is parsed.
 */
package com.lanrerix.platform.request.member.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class AccomplishmentsItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<AccomplishmentsList> list;
}
