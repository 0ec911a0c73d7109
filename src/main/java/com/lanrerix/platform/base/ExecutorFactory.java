/*
 * Runs background work on one shared cached thread pool: threads are created when needed and
 * reused when idle, each is named "executor", and each is a daemon so it does not hold up process
 * exit.
 */
package com.lanrerix.platform.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台线程池
 */
public class ExecutorFactory {

	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "executor");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static void executeThread(Runnable runnable) {
		executor.execute(runnable);
	}
}
