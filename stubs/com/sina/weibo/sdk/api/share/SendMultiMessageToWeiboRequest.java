// Stand-in for the Weibo SDK 3.x SendMultiMessageToWeiboRequest (no registry serves that SDK).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
