// Stand-in for the Weibo SDK 3.x Oauth2AccessToken (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
	private String uid;
	private String token;
	private String refreshToken;
	private long expiresTime;

	/** Reads uid, access_token, expires_in (seconds from now) and refresh_token. */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.uid = bundle.getString("uid");
		accessToken.token = bundle.getString("access_token");
		accessToken.refreshToken = bundle.getString("refresh_token");
		String expiresIn = bundle.getString("expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
		return accessToken;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}
