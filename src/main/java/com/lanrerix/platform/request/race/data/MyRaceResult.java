package com.lanrerix.platform.request.race.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 我的夺宝记录
 */
public class MyRaceResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<RaceDetail> racetList;
}
