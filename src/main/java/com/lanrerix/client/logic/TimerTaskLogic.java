/*
 * Drives two repeating timer jobs on one lazily created daemon Timer: an ad-pager scroll tick and
 * a call-duration counter. Each start method cancels the previous task of its kind first, so at
 * most one of each kind is scheduled. All start and cancel methods are synchronized because they
 * share the task fields. Ticks run on the timer thread and reach the rest of the app only through
 * BaseLogic's send methods.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.common.LogicMessageType.TaskMessage;
import com.lanrerix.client.logic.i.ITimerTaskLogic;
import com.lanrerix.platform.base.logic.BaseLogic;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：广告轮播每 INTERVAL_VIEWPAGER 发一次 TaskMessage.VIEWPAGER_SCROLL；
 * 通话计时每 INTERVAL_CALLTIME 发一次 TaskMessage.CALLTIME_COUNT（obj 为已通话的秒数 Integer）
 */
public class TimerTaskLogic extends BaseLogic implements ITimerTaskLogic {

	private Timer timer;
	private TimerTask viewPagerTask;
	private TimerTask callTimeTask;

	public TimerTaskLogic(Context context) {
		super(context);
	}

	@Override
	public synchronized void startViewPagerTask() {
		cancelViewPagerTask();
		viewPagerTask = new Task(TASKTYPE_VIEWPAGER);
		// The first tick comes after one full interval, not immediately.
		getTimer().schedule(viewPagerTask, INTERVAL_VIEWPAGER, INTERVAL_VIEWPAGER);
	}

	@Override
	public synchronized void startCallTimeTask() {
		canceCallTimeTask();
		callTimeTask = new Task(TASKTYPE_CALLTIME);
		// A fresh Task restarts its count, so every call-time session counts from 1.
		getTimer().schedule(callTimeTask, INTERVAL_CALLTIME, INTERVAL_CALLTIME);
	}

	@Override
	public synchronized void cancelViewPagerTask() {
		if (viewPagerTask != null) {
			viewPagerTask.cancel();
			viewPagerTask = null;
		}
	}

	@Override
	public synchronized void canceCallTimeTask() {
		if (callTimeTask != null) {
			callTimeTask.cancel();
			callTimeTask = null;
		}
	}

	private Timer getTimer() {
		if (timer == null) {
			// A daemon thread does not keep the process alive. Only individual tasks are
			// cancelled; the Timer stays and is reused.
			timer = new Timer("TimerTaskLogic", true);
		}
		return timer;
	}

	private class Task extends TimerTask {
		private final int type;
		/**
		 * Each Task keeps its own count, touched only on the timer thread.
		 */
		private int count;

		Task(int type) {
			this.type = type;
		}

		@Override
		public void run() {
			switch (type) {
			case TASKTYPE_VIEWPAGER:
				sendEmptyMesage(TaskMessage.VIEWPAGER_SCROLL);
				break;
			case TASKTYPE_CALLTIME:
				// The count is incremented before sending, so the first message carries 1, sent
				// one INTERVAL_CALLTIME after start.
				count++;
				sendMessage(TaskMessage.CALLTIME_COUNT, Integer.valueOf(count));
				break;
			}
		}
	}
}
