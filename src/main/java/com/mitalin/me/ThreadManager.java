/*
 * Each call builds a new Handler bound to the main looper.
 */
package com.mitalin.me;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务交给主线程执行。
 */
public class ThreadManager {

	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
