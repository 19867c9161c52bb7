// Stand-in for the Weibo SDK 3.x ImageObject (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
	public byte[] imageData;

	public void setImageObject(Bitmap bitmap) {
		imageData = toPng(bitmap);
	}
}
