// Stand-in for the Weibo SDK 3.x IWeiboShareAPI (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

	void registerApp();

	/** Hands the request to the Weibo app; false when not registered or Weibo is not installed. */
	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

	/** Calls handler.onResponse when intent carries Weibo's answer, and tells whether it did. */
	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

	boolean isWeiboAppInstalled();

	boolean isWeiboAppSupportAPI();

	/** The installed Weibo app's versionCode, -1 when it is not installed. */
	int getWeiboAppSupportAPI();
}
