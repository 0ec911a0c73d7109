package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

public interface ITimerTaskLogic extends IBaseLogic {
	/**
	 * Intervals are in milliseconds: 6*1000L is 6000 ms and 1*1000L is 1000 ms.
	 */
	public static final long INTERVAL_VIEWPAGER = 6*1000L;
	public static final long INTERVAL_CALLTIME = 1*1000L;
	
	public static final int TASKTYPE_VIEWPAGER = 0X01;
	public static final int TASKTYPE_CALLTIME = 0X02;
	
	public void startViewPagerTask();
	public void startCallTimeTask();
	
	public void cancelViewPagerTask();
	public void canceCallTimeTask();
}
