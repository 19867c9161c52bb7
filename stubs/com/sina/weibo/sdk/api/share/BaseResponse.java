// Stand-in for the Weibo SDK 3.x BaseResponse (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	/** Extras of the answer Intent that the Weibo app sends back. */
	public static final String EXTRA_ERR_CODE = "com.sina.weibo.sdk.errCode";
	public static final String EXTRA_ERR_MSG = "com.sina.weibo.sdk.errMsg";

	public int errCode;
	public String errMsg;
}
