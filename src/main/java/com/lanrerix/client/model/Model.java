package com.lanrerix.client.model;

/**
 * All three fields are strings and stay null until assigned.
 */
public class Model {
	public String type;
	public String o_id;// 被检测对象的id
	public String checktype;// o_id 所代表的实体类型
}
