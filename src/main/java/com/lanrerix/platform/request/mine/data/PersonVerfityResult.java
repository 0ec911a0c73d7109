/*
 * Verification details for a company (legal person, ID card number, name, area, address) and for a
 * person (real name, sex, ID card, phones, email), plus license, ID card and weituo_pic picture
 * fields. Several pictures have a plain field and a matching _show field, such as idcard_face and
 * idcard_face_show. Check state sits in is_check_company, is_check_idcard and check_remark.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class PersonVerfityResult extends CommonResult {
	public String legal_person ;// 法人
	public String legal_person_idcard ;
	public String company_name ;
	public String company_area ;
	public String company_address ;// 公司

	public String realname ;    // 个人
	public String sex ;
	public String idcard_id ;
	public String phone ;
	public String telphone ;
	public String email ;
	public String license_pic_show ;
	public String company_license ;
	public String idcard_face_show ;
	public String idcard_back_show ;
	public String idcard_face ;
	public String idcard_back ;
	public String weituo_pic_show ;
	public String weituo_pic ;
	public String cpprotocol ;
	public String check_remark ;
	public String is_check_company ;
	public String is_check_idcard;
	public String centent;
	public String head_person;
	public String license_pic;
	
	public int code;
	public String msg;
}
