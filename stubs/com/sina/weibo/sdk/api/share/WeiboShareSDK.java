// Stand-in for the Weibo SDK 3.x WeiboShareSDK (no registry serves that SDK): requests go to the Weibo
// app (package com.sina.weibo) as an Intent carrying the message's fields; answers come back as an Intent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShareSDK {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareAPI(context, appKey);
	}

	private static class WeiboShareAPI implements IWeiboShareAPI {
		private final Context context;
		private final String appKey;
		private boolean registered;

		WeiboShareAPI(Context context, String appKey) {
			this.context = context;
			this.appKey = appKey;
		}

		@Override
		public void registerApp() {
			// Unlike the Weibo SDK, whose registerApp sends the app key to the Weibo app, this
			// stub only sets the flag that sendRequest and handleWeiboResponse check, and nothing
			// leaves the process.
			registered = true;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
			if (!registered || !isWeiboAppInstalled()) {
				return false;
			}
			Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
					.putExtra("appKey", appKey)
					.putExtra("transaction", request.transaction)
					.putExtras(request.multiMessage.toBundle());
			activity.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (!registered || intent == null || !intent.hasExtra(BaseResponse.EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResponse response = new BaseResponse();
			response.errCode = intent.getIntExtra(BaseResponse.EXTRA_ERR_CODE, 0);
			response.errMsg = intent.getStringExtra(BaseResponse.EXTRA_ERR_MSG);
			handler.onResponse(response);
			return true;
		}

		@Override
		public boolean isWeiboAppInstalled() {
			return getWeiboAppSupportAPI() != -1;
		}

		@Override
		public boolean isWeiboAppSupportAPI() {
			return getWeiboAppSupportAPI() > 0;
		}

		@Override
		public int getWeiboAppSupportAPI() {
			try {
				return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				return -1;
			}
		}
	}
}
