// Stand-in for the WeChat SDK's WXAPIFactory (no registry serves that SDK): it hands messages to the
// WeChat app (package com.tencent.mm) as an Intent carrying the message's fields.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored; the SDK uses it to check WeChat's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId = appId;

			@Override
			public boolean registerApp(String appId) {
				registeredAppId = appId;
				return isInstalled();
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				// Unlike the SDK, there are no argument checks: a null message throws instead of
				// returning false.
				if (!isInstalled()) {
					return false;
				}
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("appId", registeredAppId)
						.putExtra("scene", req.scene)
						.putExtra("title", req.message.title)
						.putExtra("description", req.message.description)
						.putExtra("thumbData", req.message.thumbData)
						.putExtra("webpageUrl", req.message.mediaObject.webpageUrl);
				context.startActivity(intent);
				return true;
			}

			private boolean isInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}
		};
	}
}
