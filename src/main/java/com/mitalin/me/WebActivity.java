/*
 * Shows a web page inside a full-screen WebView, choosing the page from the integer extra "str". A
 * chrome client drives a progress bar while pages load. A view client keeps followed links inside
 * the same WebView. The back button starts GpsActivity and closes this screen.
 */
package com.mitalin.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class WebActivity extends Activity{
	private WebView webView; 
	private ImageView back;
	
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

	   // requestWindowFeature must run before setContentView, which the platform enforces with an
	   // exception.
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.web_activity);
			Intent intent = getIntent();
			// The launching intent must carry extras. A missing "str" key gives 0, which matches
			// no branch at the end, so nothing is loaded.
			int page=intent.getExtras().getInt("str");
			
			
			progressBar = findViewById(R.id.firstBar);
			webView = findViewById(R.id.web1);
			back=findViewById(R.id.btn_back);
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.requestFocus();
			webView.getSettings().setSupportZoom(true); 
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden. For a value such as 40, a hidden bar is shown again
				// and set to 40.
				if (newProgress == 100) {
					progressBar.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == progressBar.getVisibility()) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
				}
				});
			webView.setWebViewClient(new WebViewClient() { 
					// Loading the url here and returning true keeps navigation in this WebView
					// rather than passing it to another app.
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
			back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A new GpsActivity is started instead of returning through the back stack,
					// then this one is finished.
					WebActivity.this.startActivity(new Intent(WebActivity.this,GpsActivity.class));
					finish();
					
				}
			});
	   // Only 1 to 4 map to a URL; any other value leaves the WebView empty.
	   if(page==1){
		   webView.loadUrl("http://www.site.example/");
	   }else if(page==2){
		   webView.loadUrl("http://www.site.example/blog/"); 
	   }else if(page==3){
		   webView.loadUrl("http://www.site.example/wh/");
	   }else if(page==4){
		   webView.loadUrl("http://www.site.example/geme/");
	   }
	  
	  
	 
	}
}
