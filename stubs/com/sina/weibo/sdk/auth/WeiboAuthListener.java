// Stand-in for the Weibo SDK 3.x WeiboAuthListener (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
