/*
 * Drives GpsActivity under Robolectric and follows each page button's Intent into a freshly built
 * WebActivity, reading through the shadow what its WebView loaded. The WebView's chrome and web
 * clients are fetched from the shadow and called directly in place of real page loads.
 */
package com.mitalin.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeAndWebTest {

	@Test
	public void homeShowsFiveButtonsAndSetsUpShareApis() {
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		for (int id : new int[] { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5 }) {
			assertFalse(((Button) home.findViewById(id)).getText().toString().isEmpty());
		}
		assertNotNull(GpsActivity.mTencent);
		assertNotNull(GpsActivity.mWeiboShareAPI);
	}

	@Test
	public void eachPageButtonLoadsItsPageAndBackGoesHome() {
		int[] buttons = { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4 };
		String[] pages = { "http://www.site.example/", "http://www.site.example/blog/",
				"http://www.site.example/wh/", "http://www.site.example/geme/" };
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// Each click queues one Intent and this call pops it, so every round reads its own
			// button's Intent.
			Intent started = shadowOf(home).getNextStartedActivity();
			// setup runs the lifecycle through resume with that Intent, so WebActivity reads its
			// page number extra as it would on a device.
			WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
			WebView view = web.findViewById(R.id.web1);
			assertEquals(pages[i], shadowOf(view).getLastLoadedUrl());

			// The progress, link and back checks run once, on the last page.
			if (i == buttons.length - 1) {
				ProgressBar bar = web.findViewById(R.id.firstBar);
				shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
				assertEquals(View.VISIBLE, bar.getVisibility());
				assertEquals(40, bar.getProgress());
				shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
				assertEquals(View.INVISIBLE, bar.getVisibility());

				// A true result means the client handled the link itself by loading it into the
				// same WebView, which is why it becomes the last loaded URL.
				assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.site.example/a"));
				assertEquals("http://www.site.example/a", shadowOf(view).getLastLoadedUrl());

				web.findViewById(R.id.btn_back).performClick();
				assertEquals(GpsActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
				assertTrue(web.isFinishing());
			}
		}
	}

	@Test
	public void anOtherPageNumberLoadsNothing() {
		// 5 lies outside 1..4, so nothing is loaded and the last URL stays null.
		Intent intent = new Intent().putExtra("str", 5);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertNull(shadowOf((WebView) web.findViewById(R.id.web1)).getLastLoadedUrl());
	}
}
