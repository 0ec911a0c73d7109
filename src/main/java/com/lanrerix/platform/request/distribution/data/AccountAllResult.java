/*
 * Holds an account summary: a fee scale string, three lists that start empty rather than null, and
 * a code and msg beside whatever CommonResult carries.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.wealth.data.BankInfo;

import java.util.ArrayList;

public class AccountAllResult extends CommonResult {
    public String phone_fee_scale;
    public ArrayList<AccountDetail> accountdetailList = new ArrayList<AccountDetail>();
    public ArrayList<BankInfo> bankList = new ArrayList<BankInfo>();
    public ArrayList<BankInfo> Allbanks = new ArrayList<BankInfo>();
    public int code;
    public String msg;
}
