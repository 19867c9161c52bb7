// Stand-in for the Weibo SDK 3.x TextObject (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class TextObject extends BaseMediaObject {
	public String text;

	@Override
	void writeTo(Bundle bundle, String prefix) {
		super.writeTo(bundle, prefix);
		bundle.putString(prefix + "text", text);
	}
}
