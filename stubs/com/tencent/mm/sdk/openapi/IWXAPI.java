// Stand-in for the WeChat SDK's IWXAPI (no registry serves that SDK): only what the app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

	/** Keeps the app id that later requests carry; false when WeChat is not installed. */
	boolean registerApp(String appId);

	/** Hands the message to the WeChat app; false, and nothing sent, when it is not installed. */
	boolean sendReq(SendMessageToWX.Req req);
}
