// Stand-in for the Weibo SDK 3.x WebpageObject (no registry serves that SDK): only what the app calls.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
