/*
 * Builds a dialog anchored to the bottom of the window that shows a grid of five share targets; a
 * tap on one either sends a webpage message through the WeChat API, hands a Bundle to the QQ share
 * call, or starts WbShareActivity. The constructors that take an image argument either store it as
 * a local path or, when it matches a web URL, start a thread that downloads it into the cache
 * directory from getFileCache and stores the result in mImgPath. onCreate calls init to build the
 * list and views, then polls the screen shape every second through mHandler to switch between 4
 * and 6 columns, and the dismiss listener stops that polling.
 */
package com.mitalin.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid click listener: onCreate registers this instance, so onItemClick receives
 * each tap.
 */
public class AndroidShare extends Dialog implements OnItemClickListener {
	
	private GridView mGridView;
	private LinearLayout mLayout;
	private List<ShareItem> mListData;
	private float mDensity;
	/**
	 * 0 when the window width is not larger than its height, 1 otherwise, as returned by
	 * getScreenOrientation; work compares against it to detect a change.
	 */
	private int mScreenOrientation;//当前屏幕方向
	private String msgText = "告诉朋友";
	/**
	 * Written by the download thread in the URL case, so it stays null until the download finishes
	 * and remains null if getImagePath returns null or throws.
	 */
	private String mImgPath;//图片路径本地
	/**
	 * Set only by the constructor that takes an Activity; the QQ share call and the listener's
	 * toasts use it.
	 */
	private Activity activity;
	// 应用程序在微信开发平台上申请的APP_ID
	private static final String APP_ID = "YOUR_WECHAT_APP_ID"; //替换为自己的Appid
	// IWXAPI是第三方app和微信通信的openapi接口
	private IWXAPI api;

	/**
	 * Leaves msgText at its default and mImgPath and activity null.
	 */
	public AndroidShare(Context context) {
		super(context, R.style.shareDialogTheme);
		
	}

	
	public AndroidShare(Context context, int theme, String msgTitle,
			String imgUrl) {
		super(context, theme);
		msgText = msgTitle;
		// A string matching Patterns.WEB_URL is treated as a remote image and fetched off the main
		// thread, because getImagePath opens a network connection; anything else is kept as a file
		// path.
		if (Patterns.WEB_URL.matcher(imgUrl).matches()) {
			// 这是个URL
			new Thread(new Runnable() {

				@Override
				public void run() {
					// 网络上的图片
					try {
						// Exceptions from the download are only printed, leaving mImgPath null.
						mImgPath = getImagePath(imgUrl, getFileCache());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			// 不是URL，当做图片的本地路径
			mImgPath = imgUrl;
		}
	}
	
	/**
	 * Same image handling as the themed constructor, but uses shareDialogTheme and keeps the
	 * Activity for QQ sharing.
	 */
	public AndroidShare(Context context, String msgTitle,Activity activity,
			String imgUrl) {
		super(context, R.style.shareDialogTheme);
		msgText = msgTitle;
		this.activity=activity;
		if (Patterns.WEB_URL.matcher(imgUrl).matches()) {
			// 这是个URL
			new Thread(new Runnable() {

				@Override
				public void run() {
					// 网络上的图片
					try {
						mImgPath = getImagePath(imgUrl, getFileCache());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			// 不是URL，当做图片的本地路径
			mImgPath = imgUrl;
		}
	}
	

	/**
	 * Must run before setContentView, since it creates mLayout and mGridView; onCreate calls it
	 * first.
	 */
	void init(Context context){
		
		api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
		api.registerApp(APP_ID);

		mDensity = context.getResources().getDisplayMetrics().density;
		
		mListData = new ArrayList<ShareItem>();

		// The list order is the grid order, and shareMsg picks the platform by comparing these
		// titles, so a title changed here must be changed in shareMsg too.
		mListData.add(new ShareItem("新浪微博", R.drawable.weib, "com.sina.weibo.EditActivity","com.sina.weibo"));
		mListData.add(new ShareItem("微信", R.drawable.weix, "com.tencent.mm.ui.tools.ShareImgUI","com.tencent.mm"));
		mListData.add(new ShareItem("朋友圈", R.drawable.py, "com.tencent.mm.ui.tools.ShareToTimeLineUI","com.tencent.mm"));
		mListData.add(new ShareItem("QQ", R.drawable.qq, "com.tencent.mobileqq.activity.JumpActivity","com.tencent.mobileqq"));
		mListData.add(new ShareItem("QQ空间", R.drawable.qz, "com.qzone.ui.operation.QZonePublishMoodActivity","com.qzone"));

		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Sizes are given in dp and multiplied by density, e.g. 10 dp at density 2.0 gives 20 px.
		params.leftMargin = (int) (10 * mDensity);
		params.rightMargin = (int) (10 * mDensity);
		mLayout.setLayoutParams(params);
		mLayout.setBackgroundColor(Color.parseColor("#D9DEDF"));

		mGridView = new GridView(context);
		mGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mGridView.setGravity(Gravity.CENTER);
		mGridView.setHorizontalSpacing((int) (10 * mDensity));
		mGridView.setVerticalSpacing((int) (10 * mDensity));
		// With a 90 dp column width and STRETCH_SPACING, leftover row width goes into the gaps
		// between columns rather than widening the icons.
		mGridView.setStretchMode(GridView.STRETCH_SPACING);
		mGridView.setColumnWidth((int) (90 * mDensity));
		mGridView.setHorizontalScrollBarEnabled(false);
		mGridView.setVerticalScrollBarEnabled(false);
		mLayout.addView(mGridView);
	}
	
	/**
	 * Collects a ComponentName for every activity the package manager reports as handling
	 * ACTION_SEND with an image MIME type.
	 */
	public List<ComponentName> queryPackage() { 
	    List<ComponentName> cns = new ArrayList<ComponentName>(); 
	    Intent i = new Intent(Intent.ACTION_SEND); 
	    i.setType("image/*"); 
	    List<ResolveInfo> resolveInfo = getContext().getPackageManager().queryIntentActivities(i, 0); 
	    for (ResolveInfo info : resolveInfo) { 
	        ActivityInfo ac = info.activityInfo; 
	        ComponentName cn = new ComponentName(ac.packageName, ac.name); 
	        cns.add(cn); 
	    } 
	    return cns; 
	} 
	

	/**
	 * Scans every installed package and compares names ignoring case; returns false when none
	 * matches.
	 */
	public boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
				return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(getContext());
		
		setContentView(mLayout);
		
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);

		// Sets the starting column count and records the matching orientation so the first poll of
		// work sees no change.
		if (getScreenOrientation() == 0) {
			mScreenOrientation = 0;
			mGridView.setNumColumns(4);
		} else {
			mGridView.setNumColumns(6);
			mScreenOrientation = 1;
		}
		mGridView.setAdapter(new MyAdapter());
		mGridView.setOnItemClickListener(this);
		// The first check runs one second after creation; work then reposts itself, so removing it
		// in onDismiss is what stops the loop.
		mHandler.postDelayed(work, 1000);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mHandler.removeCallbacks(work);
			}
		});
	}
	@Override
	public void show() {
		super.show();
	}
	/**
	 * 获取屏幕方向
	 * 
	 * @return 宽度不大于高度时为0，否则为1
	 */
	public int getScreenOrientation() {
		// Compares the display size in pixels, e.g. 1080x1920 gives 0, 1920x1080 gives 1, and a
		// square display gives 0.
		Point pt = new Point();
	    getWindow().getWindowManager().getDefaultDisplay().getSize(pt);
	    int width = pt.x;
	    int height = pt.y;

		return (width <= height ? 0 : 1);
	}

	private Handler mHandler = new Handler();
	/**
	 * Runs on the main thread through mHandler, so it can change the grid directly.
	 */
	private Runnable work = new Runnable() {
		public void run() {
			int orientation = getScreenOrientation();
			// Only a change of orientation updates the column count and refreshes the adapter;
			// otherwise the poll does nothing but reschedule.
			if (orientation != mScreenOrientation) {
				if (orientation == 0) {
					mGridView.setNumColumns(4);
				} else {
					mGridView.setNumColumns(6);
				}
				mScreenOrientation = orientation;
				((MyAdapter) mGridView.getAdapter()).notifyDataSetChanged();
			}
			// Reschedules unconditionally, so polling continues until the dismiss listener removes
			// the callback.
			mHandler.postDelayed(this, 1000);
		};
	};

	/**
	 * Holds a grid label, its drawable id and two names; shareMsg reads only the title.
	 */
	private class ShareItem {

		String title;

		int logo;

		String activityName;
		String packageName;

		public ShareItem(String title, int logo, String activityName,
				String packageName) {
			this.title = title;
			this.logo = logo;
			this.activityName = activityName;
			this.packageName = packageName;
		}
	}

	private final class MyAdapter extends BaseAdapter {

		/**
		 * Fixed ids given to the icon and title views so getView can find them again in a reused
		 * row.
		 */
		private static final int image_id = 0x100;

		private static final int tv_id = 0x200;

		@Override
		public int getCount() {
			// 返回分享项的总数
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			// onItemClick reads mListData by position directly, so it does not depend on getItem
			// or getItemId.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds one cell: a vertical, centred layout with an icon and, 5 dp below it, a title.
		 */
		private View getItemView() {
			LinearLayout ll = new LinearLayout(getContext());

			ll.setOrientation(LinearLayout.VERTICAL);

			int padding = (int) (10 * mDensity);
			ll.setPadding(padding, padding, padding, padding);

			ll.setGravity(Gravity.CENTER);

			ImageView iv = new ImageView(getContext());
			ll.addView(iv);
			iv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			iv.setId(image_id);

			TextView tv = new TextView(getContext());
			ll.addView(tv);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = (int) (5 * mDensity);

			tv.setLayoutParams(lp);
			tv.setTextColor(Color.parseColor("#212121"));
			tv.setTextSize(16);
			tv.setId(tv_id);
			return ll;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Item views are built once and reused; the icon and title are rebound for each position.
			if (convertView == null) {
				convertView = getItemView();
			}

			ImageView iv = convertView.findViewById(image_id);
			// 设置第 position 项的图片
			ShareItem item = mListData.get(position);

			iv.setImageResource(item.logo);
			((TextView) convertView.findViewById(tv_id)).setText(item.title);

			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The grid position indexes mListData directly because the adapter shows the list in the
		// same order.
		ShareItem share = mListData.get(position);
		shareMsg(getContext(),"分享到...", msgText, mImgPath, share);

	}

	/**
	 * 按所选平台（微信、朋友圈、QQ、QQ空间、新浪微博）分享
	 * @param context
	 * @param title
	 * @param msgTitle
	 * @param imgPath
	 * @param share 所选的分享平台
	 * @return 所选平台的名称
	 */
	private String shareMsg(Context context,String title, String msgTitle,
			String imgPath, ShareItem share) {
		// The WeChat request is built on every tap but sent only for the two WeChat titles; its
		// title, description and link are fixed strings, and the launcher icon becomes the
		// thumbnail.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.fashion-app.example/";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "我加入了星光俱乐部，全国最大的网红模特平台，推荐网红模特快来参与吧！";
		msg.description = "我加入了星光俱乐部，全国最大的网红模特平台，推荐网红模特快来参与吧！";
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		msg.thumbData = Util.bmpToByteArray(thumb, false);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// 微信 sends to a chat session, 朋友圈 to the timeline; both reuse the same request.
		if (share.title.equals("微信")) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
		}
		if (share.title.equals("朋友圈")) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		}
		// The QQ Bundle is also built on every tap and used only by the two QQ branches.
		final Bundle params=new Bundle();
		params.putString("title","我加入了星光俱乐部，全国最大的网红模特平台，推荐网红模特快来参与吧！");
		params.putString("targetUrl","http://www.fashion-app.example/");
		params.putString("summary","我加入了星光俱乐部，全国最大的网红模特平台，推荐网红模特快来参与吧！");
		params.putString("imageUrl","http://www.fashion-app.example/images/logo.png");//图文
		params.putString("appName","星光俱乐部");
		params.putInt("req_type", 1);
		// QQ and QQ空间 differ only in the cflag value put into the shared Bundle.
		if (share.title.equals("QQ")) {
			params.putInt("cflag", 0x00);
			doShareToQQ(params);
			
		}
		if (share.title.equals("QQ空间")) {
			params.putInt("cflag", 0x01);// 分享时自动打开分享到QZone的对话框
			doShareToQQ(params);
			
		}
		// For Weibo no message is built here; the work is handed to WbShareActivity.
		if (share.title.equals("新浪微博")) {
			
			context.startActivity(new Intent(getContext(), WbShareActivity.class));
		}
		// Returns the chosen title; onItemClick ignores it.
		return share.title;
	}
	/**
	 * qq 分享 
	 * @param params 
	 */
	private void doShareToQQ(final Bundle params){
				// The share call is posted to the main thread's handler; if GpsActivity.mTencent
				// is null the tap does nothing.
				ThreadManager.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						if (null != GpsActivity.mTencent) {
							GpsActivity.mTencent.shareToQQ(activity, params, qqShareListener);	
						}
					}
				});
	}
	
	/**
	 * qq 分享 监听
	 */
	IUiListener qqShareListener = new IUiListener() {
	    @Override
	    public void onCancel() {
	    	Util.toastMessage(activity, "onCancel: ");
	    }
	    @Override
	    public void onComplete(Object response) {
	    	Util.toastMessage(activity, "onComplete: " + response.toString());
	    }
	    @Override
	    public void onError(UiError e) {
	    	Util.toastMessage(activity, "onError: " + e.errorMessage, "e");
	    }
	};
	
	
	
	  /**
	    * 通过微博 SDK 发送文本分享请求
		*/
		private void sendMultiMessage() {
			// 1. 初始化微博的分享消息
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// The text comes from getSharedText, which returns null.
			weiboMessage.textObject = getTextObj();

			// 2. 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			// The timestamp set on the request just above serves as the transaction id, so two
			// requests made in the same millisecond share it.
			request.multiMessage = weiboMessage;

			// 3. 发送请求消息到微博，唤起微博分享界面
			GpsActivity.mWeiboShareAPI.sendRequest(activity, request);
		}

	 private TextObject getTextObj() {
			TextObject textObject = new TextObject();
			textObject.text = getSharedText();
			return textObject;
		}

		/**
		 * 创建多媒体（网页）消息对象。
		 * 
		 * @return 多媒体（网页）消息对象。
		 */
		private WebpageObject getWebpageObj() {
			WebpageObject mediaObject = new WebpageObject();
			mediaObject.actionUrl = "http://www.fashion-app.example/";
			
			// A new GUID is generated on each call.
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = "我是#星光俱乐部#顶级网红模特！@星光俱乐部网 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！";
			mediaObject.description = "我是#星光俱乐部#顶级网红模特！@星光俱乐部网 最大的模特演员网红平台！平面模特，T台模特，礼仪模特，公关模特，摄影师，化妆师，快来加入吧！";
			// 设置 Bitmap 类型的缩略图到网页对象里
			Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(),
					R.drawable.ic_launcher);
			// The launcher icon is decoded from resources each time as the thumbnail.
			mediaObject.setThumbImage(bmp);

			return mediaObject;
		}
	
	private String getSharedText() {
		return null;
	}
	
	/**
	 * Uses external storage when it is mounted, otherwise the internal cache dir; either way a
	 * hidden directory "." plus the package name, e.g. ".com.mitalin.me", created if missing.
	 */
	private File getFileCache() {
		File dir = null;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// 已连接到sd卡
			dir = new File(Environment.getExternalStorageDirectory()
					+ "/." + getContext().getPackageName());
		} else {
			dir = new File(getContext().getCacheDir().getAbsolutePath() + "/."
					+ getContext().getPackageName());
		}
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 根据图片的网络地址和缓存目录获取图片的本地路径。<br>
	 * 已缓存则直接返回缓存文件路径，否则下载后返回图片下载的路径，下载失败返回null
	 * 
	 * @param imageUrl
	 * @param cache
	 * @return
	 * @throws Exception
	 */
	public String getImagePath(String imageUrl, File cache) throws Exception {
		// 图片的名称
		String image = imageUrl.hashCode()
				+ imageUrl.substring(Math.max(imageUrl.lastIndexOf("."), imageUrl.lastIndexOf("/") + 1));
		// The name is the URL's hashCode plus everything from its last '.', e.g. a URL ending
		// "a.png" gives "<hash>.png"; when the last path segment has no '.', that whole segment.
		File imageFile = new File(cache, image);
		// A cache hit skips the network entirely, so a file saved earlier under the same name is
		// reused for that URL.
		if (imageFile.exists()) {
			return imageFile.getAbsolutePath();
		} else {
			URL url = new URL(imageUrl);
			// 连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Only the connect phase has a timeout, 5000 ms.
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);// 使用输入流
			// Any status other than HTTP_OK falls through to return null, while I/O exceptions
			// propagate to the caller.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				try (InputStream is = conn.getInputStream();
						FileOutputStream fos = new FileOutputStream(imageFile)) {
					byte[] buffer = new byte[1024];
					int len = 0;
					// Copies in 1024-byte chunks until read returns -1 at end of stream.
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
				} catch (IOException e) {
					// 下载中断时删除不完整的文件，下次重新下载
					imageFile.delete();
					throw e;
				}
				// Reached only after the whole body was written, so the path always points to a
				// complete file.
				return imageFile.getAbsolutePath();
			}
		}
		return null;
	}
}
