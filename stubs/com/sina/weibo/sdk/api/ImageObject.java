// Stand-in for the Weibo SDK 3.x ImageObject (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;
import android.os.Bundle;

public class ImageObject extends BaseMediaObject {
	public byte[] imageData;

	public void setImageObject(Bitmap bitmap) {
		imageData = toPng(bitmap);
	}

	@Override
	void writeTo(Bundle bundle, String prefix) {
		super.writeTo(bundle, prefix);
		bundle.putByteArray(prefix + "imageData", imageData);
	}
}
