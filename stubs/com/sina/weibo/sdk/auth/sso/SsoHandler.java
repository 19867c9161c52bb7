// Stand-in for the Weibo SDK 3.x SsoHandler (no registry serves that SDK): login asks the Weibo app
// (package com.sina.weibo) for a result, and authorizeCallBack turns that result into the listener's call.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
	public static final int REQUEST_CODE_SSO_AUTH = 32973;
	public static final String ACTION_SSO = "com.sina.weibo.action.SSO";

	private final Activity activity;
	private final AuthInfo authInfo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorizeClientSso(WeiboAuthListener listener) {
		this.listener = listener;
		if (!WeiboShareSDK.createWeiboAPI(activity, authInfo.getAppKey()).isWeiboAppInstalled()) {
			listener.onWeiboException(new WeiboException("Weibo client is not installed"));
			return;
		}
		Intent intent = new Intent(ACTION_SSO).setPackage(WeiboShareSDK.WEIBO_PACKAGE).putExtras(authInfo.toBundle());
		activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO_AUTH) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			listener.onComplete(data.getExtras());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException("SSO login failed, result code " + resultCode));
		}
	}
}
