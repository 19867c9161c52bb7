// Stand-in for the Weibo SDK 3.x media object base (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public abstract class BaseMediaObject {
	public String actionUrl;
	public String identify;
	public String title;
	public String description;
	public byte[] thumbData;

	public void setThumbImage(Bitmap bitmap) {
		thumbData = toPng(bitmap);
	}

	static byte[] toPng(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Puts this object's fields into the share Intent's extras, each key behind prefix. */
	void writeTo(Bundle bundle, String prefix) {
		bundle.putString(prefix + "type", getClass().getSimpleName());
		bundle.putString(prefix + "actionUrl", actionUrl);
		bundle.putString(prefix + "identify", identify);
		bundle.putString(prefix + "title", title);
		bundle.putString(prefix + "description", description);
		bundle.putByteArray(prefix + "thumbData", thumbData);
	}
}
