// Stand-in for the Weibo SDK 3.x IWeiboHandler (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
