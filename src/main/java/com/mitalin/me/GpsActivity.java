/*
 * Each create fills the two static share handles first and then attaches the button listeners.
 * Share code that reads mTencent or mWeiboShareAPI must therefore run after this activity has been
 * created, and any later create replaces both handles.
 */
package com.mitalin.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;

/**
 * 首页：btn_1..btn_4 打开四个网页，btn_5 打开分享对话框。分享代码读取这里建立的 QQ 和微博接口。
 */
public class GpsActivity extends Activity {
	// 应用程序在QQ互联上申请的APP_ID
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID"; //替换为自己的Appid
	private static final String SHARE_TEXT = "我加入了星光俱乐部，全国最大的网红模特平台，推荐网红模特快来参与吧！";
	private static final String SHARE_IMAGE = "http://www.fashion-app.example/images/logo.png";
	// WebActivity 按 "str" 的值 1..4 选择网页，顺序与这些按钮相同
	private static final int[] PAGE_BUTTONS = { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4 };

	public static Tencent mTencent;
	public static IWeiboShareAPI mWeiboShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_activity);
		mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, Constants.APP_KEY);
		// Registered right after creation, because the Weibo requests that the share code sends
		// later depend on it.
		mWeiboShareAPI.registerApp();

		for (int i = 0; i < PAGE_BUTTONS.length; i++) {
			// A final copy per iteration, since the listener runs after the loop and cannot
			// capture i; index 0 gives page 1 and index 3 gives page 4.
			final int page = i + 1;
			findViewById(PAGE_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GpsActivity.this, WebActivity.class);
					intent.putExtra("str", page);
					startActivity(intent);
				}
			});
		}
		findViewById(R.id.btn_5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AndroidShare(GpsActivity.this, SHARE_TEXT, GpsActivity.this, SHARE_IMAGE).show();
			}
		});
	}
}
