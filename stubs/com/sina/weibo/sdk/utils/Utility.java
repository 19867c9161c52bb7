// Stand-in for the Weibo SDK 3.x Utility (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
