/*
 * Runs Weibo client SSO authorization on start, then shares a text plus webpage message once a
 * valid token arrives. onCreate starts authorization, creates and registers the share API, and
 * caches whether the client is installed and its supported API level. The client's authorization
 * result comes back through onActivityResult, which hands it to the SsoHandler, which calls
 * AuthListener. On a valid token, AuthListener saves it and calls shareToWeiBo, which reads the
 * cached values. Share replies come back through onNewIntent and handleWeiboResponse to
 * onResponse, which shows a toast.
 */
package com.mitalin.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

public class wbshare extends Activity implements IWeiboHandler.Response {
	private IWeiboShareAPI mWeiboShareAPI;
	private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private Button mShareButton;
    /**
     * Read once in onCreate and never refreshed, so later installs or removals of the client are
     * not seen.
     */
    private int supportApiLevel;
    private boolean isInstalledWeibo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    mAuthInfo=new AuthInfo(this, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE);
	    mSsoHandler=new SsoHandler(this,mAuthInfo);
	    // The authorization result comes back later through onActivityResult, so mSsoHandler must
	    // stay set until then. The share fields below are filled before that callback can run.
	    mSsoHandler.authorizeClientSso(new AuthListener());
	    
	    mWeiboShareAPI=WeiboShareSDK.createWeiboAPI(this, Constants.APP_KEY);
		mWeiboShareAPI.registerApp();
		mWeiboShareAPI.handleWeiboResponse(getIntent(), this);//当Activity被重新初始化时（该Activity处于后台时，可能会由于内存不足被杀掉了）需要调用此方法。
		isInstalledWeibo=mWeiboShareAPI.isWeiboAppInstalled();
		supportApiLevel=mWeiboShareAPI.getWeiboAppSupportAPI();
		
	}
	
	/**
	 * Title and description both hold the same promotional sentence; the thumbnail is the launcher
	 * icon.
	 */
	private WebpageObject getWebpageObj(){
    	WebpageObject mediaObject=new WebpageObject();
    	mediaObject.actionUrl="http://www.site.example/";
    	mediaObject.identify=Utility.generateGUID();
    	mediaObject.title="我是#示例社区#顶级网红模特！@示例社区官方 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！";
    	mediaObject.description="我是#示例社区#顶级网红模特！@示例社区官方 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！";
    	Bitmap bmp=BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
    	mediaObject.setThumbImage(bmp);
    	return mediaObject;
    }
	
	/**
	 * shareToWeiBo is reached only from a successful AuthListener.onComplete.
	 */
	private void shareToWeiBo(){
		//检查sdk能否支持多媒体消息发送微博，并且当前安装的微博客户端是否支持
		if(isInstalledWeibo){
			if(mWeiboShareAPI.isWeiboAppSupportAPI()){
				// If the client is installed and supports the API but reports a level below 10351,
				// nothing is sent and no toast appears.
				if(supportApiLevel>=10351){
					WeiboMultiMessage weiboMessage=new WeiboMultiMessage();
					TextObject textObject=new TextObject();
					textObject.text="分享消息";
					weiboMessage.textObject=textObject;
					// The fixed text "分享消息" goes with the webpage object built by getWebpageObj.
					weiboMessage.mediaObject=getWebpageObj();
					SendMultiMessageToWeiboRequest request=new SendMultiMessageToWeiboRequest();
					request.transaction=String.valueOf(System.currentTimeMillis());
					request.multiMessage=weiboMessage;
					mWeiboShareAPI.sendRequest(wbshare.this, request);
				}
			}else{
				Toast.makeText(this, "SDK不支持", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "没有安装新浪微博客户端", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The SDK parses the client's reply from the intent and calls onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0: 成功, 1: 取消, 2: 失败
		switch (baseResp.errCode) {
        case 0:
            Toast.makeText(this, "成功", Toast.LENGTH_LONG).show();
            break;
        case 1:
            Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            break;
        case 2:
            Toast.makeText(this, 
                    "失败" + baseResp.errMsg, 
                    Toast.LENGTH_LONG).show();
            break;
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}

    /**auth**/
    class AuthListener implements WeiboAuthListener {

        /**
         * The token is parsed from the callback Bundle, saved through AccessTokenKeeper only if
         * the session is valid, and then the share starts.
         */
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(wbshare.this, mAccessToken);
                Toast.makeText(wbshare.this, 
                        "获取token成功", Toast.LENGTH_SHORT).show();
                shareToWeiBo();
            } else {
                // An invalid token is only printed to standard output; the user sees no toast and
                // no share is sent.
                System.out.println("认证失败");
            }
        }

        @Override
        public void onCancel() {
            // A cancelled authorization ends the flow, since nothing calls shareToWeiBo on this
            // path.
            Toast.makeText(wbshare.this, 
                    "取消", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // The exception message is shown to the user, and the share is not attempted.
            Toast.makeText(wbshare.this, 
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
