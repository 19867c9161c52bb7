/*
 * Stateless static helpers; toastMessage may be called from any thread because the toast itself is
 * posted through runOnUiThread.
 */
package com.mitalin.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * 分享用的小工具：缩略图转字节，在界面线程上提示。
 */
public class Util {
	private static final String TAG = "AndroidShare";

	/**
	 * Bitmap 转 PNG 字节；needRecycle 为 true 时随后回收 bmp。
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect; compressing must finish before the
		// recycle below, since a recycled bitmap cannot be read.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	public static void toastMessage(final Activity activity, final String message) {
		toastMessage(activity, message, null);
	}

	/**
	 * logLevel 为 "e"、"w"、"i" 时按该级别记日志，其它按 debug 记。
	 */
	public static void toastMessage(final Activity activity, final String message, String logLevel) {
		// Comparing from the literal side lets a null logLevel fall through to the debug branch
		// without throwing.
		if ("e".equals(logLevel)) {
			Log.e(TAG, message);
		} else if ("w".equals(logLevel)) {
			Log.w(TAG, message);
		} else if ("i".equals(logLevel)) {
			Log.i(TAG, message);
		} else {
			Log.d(TAG, message);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
