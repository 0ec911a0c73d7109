/*
 * Public-field holder for one gold-coin detail row; it has no behavior.
 */
package com.lanrerix.client.model;

/**
 * 金币明细的一行，数值按收到的字符串保存
 */
public class GoldDetailsModel {
	public String id;
	public String title;// 来源说明
	public String num;// 变动数量
	public String createtime;
}
