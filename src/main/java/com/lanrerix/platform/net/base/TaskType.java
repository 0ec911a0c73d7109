/*
 * Outcome that a BaseRequest reports to its callback: SUCCESS or ERROR.
 */
package com.lanrerix.platform.net.base;

/**
 * 网络任务的结果类型
 */
public class TaskType {

	public enum ResponseEvent {
		SUCCESS, ERROR
	}
}
