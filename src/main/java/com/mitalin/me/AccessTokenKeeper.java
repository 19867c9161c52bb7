/*
 * Saves a Weibo OAuth token's four fields into a private SharedPreferences file under fixed keys.
 */
package com.mitalin.me;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 把微博授权得到的 Token 保存在 SharedPreferences 中。
 */
public class AccessTokenKeeper {
	public static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putString("refresh_token", token.getRefreshToken());
		// Stores getExpiresTime as is, a moment in milliseconds rather than a duration; the login
		// test expects it to be later than now.
		editor.putLong("expires_in", token.getExpiresTime());
		editor.commit();
	}
}
