// Stand-in for the WeChat SDK's SendMessageToWX (no registry serves that SDK): only what the app calls.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
