/*
 * Builds a Weibo share request holding only a text object and hands it to the Weibo client as soon
 * as the activity starts fresh. The share API object is created and registered in onCreate, and
 * onNewIntent reuses it to parse the client's reply. handleWeiboResponse turns that reply into a
 * call to onResponse. onResponse opens GpsActivity, closes this screen and shows a toast that
 * depends on the result code.
 */
package com.mitalin.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

public class WbShareActivity extends Activity implements IWeiboHandler.Response{
	   /**
	    * Set in onCreate before either branch, so onNewIntent can rely on it being non-null.
	    */
	   IWeiboShareAPI mWeiboShareAPI;
	   
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	         mWeiboShareAPI=WeiboShareSDK.createWeiboAPI(this, Constants.APP_KEY);
             // Registration runs before both handleWeiboResponse and sendRequest below, so neither
             // branch uses an unregistered API.
             mWeiboShareAPI.registerApp();
	    		    		
	         // The launch intent is passed to the SDK only when the activity is rebuilt from saved
	         // state, and then no new request is sent. On a fresh start the response instead arrives
	         // through onNewIntent.
	         if(savedInstanceState!=null){
	        	 mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
	        	 return;
	         }
	         
	         WeiboMultiMessage weiboMessage=new WeiboMultiMessage();
	         // Only textObject is filled; no media or image object is attached, so the post is
	         // just the text from getTextObj.
	         weiboMessage.textObject=getTextObj();
	         // 创建发送消息至微博客户端请求消息体
	         SendMultiMessageToWeiboRequest request=new SendMultiMessageToWeiboRequest();
	         /* 用transaction唯一标识一个请求 */
	         request.transaction=String.valueOf(System.currentTimeMillis());
	         request.multiMessage=weiboMessage;
	         
	         // 发送请求消息到微博，唤起微博分享界面
	         mWeiboShareAPI.sendRequest(this, request);
	        
	    }
	  
	    private ImageObject getImageObj(){
	    	ImageObject imageObject=new ImageObject();
	    	 
	    	 // The drawable is decoded into a Bitmap that setImageObject then carries.
	    	 Bitmap bmp=BitmapFactory.decodeResource(getResources(),R.drawable.jpush_notification_icon);
	    	imageObject.setImageObject(bmp);
	    	return imageObject;
	    }
	    private TextObject getTextObj(){
	    	TextObject textObject=new TextObject();
	    	
	    	// Same sentence as getSharedText plus the site URL at the end.
	    	textObject.text="我是#示例社区#顶级网红模特！@示例社区官方 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！   http://www.site.example/";
			return textObject;
	    	
	    }
	    private String getSharedText() {
	        return "我是#示例社区#顶级网红模特！@示例社区官方 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！";
	    }
	    
	    private WebpageObject getWebpageObj(){
	    	WebpageObject mediaObject=new WebpageObject();
	    	mediaObject.actionUrl="http://www.site.example/";
	    	// A new GUID is generated on every call, so each webpage object gets its own id.
	    	mediaObject.identify=Utility.generateGUID();
	    	// Title is a single space, so the description carries the visible text.
	    	mediaObject.title=" ";
	    	mediaObject.description="我是#示例社区#顶级网红模特！@示例社区官方 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！ ";
	    	Bitmap bmp=BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
	    	mediaObject.setThumbImage(bmp);
	    	return mediaObject;
	    }
	    
	    
	    
	    @Override
	    protected void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
	        
	        // The SDK reads the reply out of the new intent and calls onResponse on this activity.
	        mWeiboShareAPI.handleWeiboResponse(intent, this);
	       
	    }
	    @Override
	    public void onResponse(BaseResponse baseResp) {
	        if (baseResp != null) {
	        	// Any non-null reply, whatever its code, leads to GpsActivity and finish; a null
	        	// reply leaves this activity open.
	        	startActivity(new Intent (WbShareActivity.this,GpsActivity.class));
	        	finish();
	            // 0: 成功, 1: 取消, 2: 失败
	            switch (baseResp.errCode) {
	            case 0:
	                Toast.makeText(this, "微博分享成功", Toast.LENGTH_LONG).show();
	                break;
	            case 1:
	                Toast.makeText(this, "微博分享取消", Toast.LENGTH_LONG).show();
	                break;
	            case 2:
	                // errMsg is joined straight onto the fixed labels, with no separator before
	                // it.
	                Toast.makeText(this, 
	                        "微博分享失败" + "Error Message: " + baseResp.errMsg, 
	                        Toast.LENGTH_LONG).show();
	                break;
	            }
	        }
	    }
}
