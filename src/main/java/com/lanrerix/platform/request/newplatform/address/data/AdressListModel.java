/*
 * One address entry held as plain string fields: contact, region and street details, plus the
 * deleted and default flags.
 */
package com.lanrerix.platform.request.newplatform.address.data;

public class AdressListModel{
	public String id;
	public String weid;
	public String openid;
	public String realname;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;
	public String deleted;
	public String isdefault;
}
