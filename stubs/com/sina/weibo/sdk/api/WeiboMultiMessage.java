// Stand-in for the Weibo SDK 3.x WeiboMultiMessage (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class WeiboMultiMessage {
	public TextObject textObject;
	public BaseMediaObject mediaObject;

	/** The message as Intent extras: textObject's fields behind "text_", mediaObject's behind "media_". */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		if (textObject != null) {
			textObject.writeTo(bundle, "text_");
		}
		if (mediaObject != null) {
			mediaObject.writeTo(bundle, "media_");
		}
		return bundle;
	}
}
