/*
 * Holds one brand entry's id, remark, logo and brand as strings.
 */
package com.lanrerix.platform.request.mall.data;

public class BrandModel {
	public String id;
	public String remark;
	public String logo;
	public String brand;
}
