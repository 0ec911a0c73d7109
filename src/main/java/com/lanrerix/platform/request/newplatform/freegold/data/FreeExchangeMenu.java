/*
 * Plain holder for one menu entry of the free-exchange reply.
 */
package com.lanrerix.platform.request.newplatform.freegold.data;

/**
 * 免费兑换菜单
 */
public class FreeExchangeMenu {

	public String id;
	
	public String field;
	
	public String title;
	
}
