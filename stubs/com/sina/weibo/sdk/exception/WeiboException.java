// Stand-in for the Weibo SDK 3.x WeiboException (no registry serves that SDK).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
