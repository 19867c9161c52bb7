// Stand-in for the QQ open SDK's Tencent (no registry serves that SDK): shareToQQ hands the params to
// the QQ app (package com.tencent.mobileqq) as an Intent and answers the listener from what happened.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int ERROR_NOT_INSTALLED = -6;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		try {
			activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", QQ_PACKAGE));
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).putExtras(params)
				.putExtra("appId", appId);
		activity.startActivity(intent);
		// onComplete fires at once with the sent extras, while the SDK reports QQ's result later
		// through onActivityResult.
		listener.onComplete(intent.getExtras());
	}
}
