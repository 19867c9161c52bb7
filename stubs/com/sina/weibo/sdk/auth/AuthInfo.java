// Stand-in for the Weibo SDK 3.x AuthInfo (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

public class AuthInfo {
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	/**
	 * Ignores context; the real class reads the app's key hash there.
	 */
	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public String getAppKey() {
		return appKey;
	}

	/** What a login request tells the Weibo app. */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("appKey", appKey);
		bundle.putString("redirectUri", redirectUrl);
		bundle.putString("scope", scope);
		return bundle;
	}
}
