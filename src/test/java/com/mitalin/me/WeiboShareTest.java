/*
 * Tests both Weibo routes. The quick share reached from the dialog sends text and turns Weibo's
 * answer Intent into a toast and a return home. The login route requests a token, saves it through
 * AccessTokenKeeper and then shares a web page. The versionCode given to com.sina.weibo decides
 * whether Weibo counts as installed and whether sharing proceeds.
 */
package com.mitalin.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {

	/**
	 * The answer as Weibo sends it back: only an Intent that carries the error-code extra counts
	 * as one.
	 */
	private static Intent answer(int errCode, String errMsg) {
		return new Intent().putExtra(BaseResponse.EXTRA_ERR_CODE, errCode).putExtra(BaseResponse.EXTRA_ERR_MSG, errMsg);
	}

	/**
	 * Login result extras; expires_in is a string of seconds, so 3600 puts the expiry an hour
	 * ahead.
	 */
	private static Intent token(String accessToken) {
		return new Intent().putExtra("uid", "42").putExtra("access_token", accessToken)
				.putExtra("expires_in", "3600").putExtra("refresh_token", "r");
	}

	@Test
	public void quickShareFromDialogSendsTextAndAnswersGoHome() {
		// The last test shows that 10350 leaves the share unsent; with 10351 sharing proceeds
		// here.
		ShareDialogTest.install("com.sina.weibo", 10351);
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		ShareDialogTest.tap(ShareDialogTest.openDialog(home), ShareDialogTest.WEIBO);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(WbShareActivity.class.getName(), opened.getComponent().getClassName());

		String[] toasts = { "微博分享成功", "微博分享取消", "微博分享失败Error Message: busy" };
		// errCode runs 0, 1, 2, giving the success, cancel and failure toasts; only the failure
		// toast appends errMsg.
		for (int errCode = 0; errCode < toasts.length; errCode++) {
			ActivityController<WbShareActivity> controller = Robolectric.buildActivity(WbShareActivity.class, opened).setup();
			Intent sent = shadowOf(controller.get()).getNextStartedActivity();
			assertEquals("com.sina.weibo", sent.getPackage());
			assertTrue(sent.getStringExtra("text_text").endsWith("http://www.site.example/"));
			// The quick share is text only: the link ends the text and no media object goes along.
			assertNull(sent.getStringExtra("media_type"));
			// Recreating the activity, as after a rotation, must not send the share a second time.
			controller.recreate();
			assertNull(shadowOf(controller.get()).getNextStartedActivity());

			controller.newIntent(answer(errCode, "busy"));
			assertEquals(GpsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
			assertTrue(controller.get().isFinishing());
			assertEquals(toasts[errCode], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void quickShareIgnoresEmptyAndNullAnswers() {
		ShareDialogTest.install("com.sina.weibo", 10351);
		ActivityController<WbShareActivity> controller = Robolectric.buildActivity(WbShareActivity.class).setup();
		// Discards the share sent on create, so the null check below sees only what the answers
		// cause.
		shadowOf(controller.get()).getNextStartedActivity();
		controller.newIntent(new Intent());
		controller.get().onResponse(null);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertFalse(controller.get().isFinishing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void loginKeepsTheTokenAndSharesTheWebPage() {
		ShareDialogTest.install("com.sina.weibo", 10351);
		wbshare activity = Robolectric.setupActivity(wbshare.class);
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.sina.weibo", login.intent.getPackage());

		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, token("t0k"));
		SharedPreferences prefs = activity.getSharedPreferences(AccessTokenKeeper.PREFERENCES_NAME, 0);
		assertEquals("t0k", prefs.getString("access_token", null));
		assertTrue(prefs.getLong("expires_in", 0) > System.currentTimeMillis());
		assertEquals("获取token成功", ShadowToast.getTextOfLatestToast());
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.sina.weibo", sent.getPackage());
		// After login the media is a WebpageObject carrying the site URL, unlike the quick share.
		assertEquals("WebpageObject", sent.getStringExtra("media_type"));
		assertEquals("http://www.site.example/", sent.getStringExtra("media_actionUrl"));
	}

	@Test
	public void loginFailuresToast() {
		wbshare missing = Robolectric.setupActivity(wbshare.class);
		// With Weibo absent, login fails at once through the exception callback.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Auth exception : "));
		shadowOf(missing).callOnActivityResult(SsoHandler.REQUEST_CODE_SSO_AUTH, Activity.RESULT_OK, token("t0k"));
		assertEquals("没有安装新浪微博客户端", ShadowToast.getTextOfLatestToast());

		ShareDialogTest.install("com.sina.weibo", 10351);
		wbshare cancelled = Robolectric.setupActivity(wbshare.class);
		// RESULT_CANCELED reaches onCancel; any other non-OK code, here RESULT_FIRST_USER, reaches
		// the exception callback.
		shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("取消", ShadowToast.getTextOfLatestToast());

		wbshare failed = Robolectric.setupActivity(wbshare.class);
		shadowOf(failed).receiveResult(shadowOf(failed).getNextStartedActivityForResult().intent, Activity.RESULT_FIRST_USER, null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Auth exception : "));
	}

	@Test
	public void shareNeedsAValidTokenAndASupportingWeibo() {
		// versionCode 0 counts as installed but not as supporting the share API.
		ShareDialogTest.install("com.sina.weibo", 0);
		wbshare invalid = Robolectric.setupActivity(wbshare.class);
		// An empty access token fails the validity check: nothing is saved and no toast appears.
		shadowOf(invalid).callOnActivityResult(SsoHandler.REQUEST_CODE_SSO_AUTH, Activity.RESULT_OK, token(""));
		assertNull(ShadowToast.getLatestToast());
		assertNull(invalid.getSharedPreferences(AccessTokenKeeper.PREFERENCES_NAME, 0).getString("access_token", null));

		wbshare unsupported = Robolectric.setupActivity(wbshare.class);
		shadowOf(unsupported).callOnActivityResult(SsoHandler.REQUEST_CODE_SSO_AUTH, Activity.RESULT_OK, token("t0k"));
		assertEquals("SDK不支持", ShadowToast.getTextOfLatestToast());

		ShareDialogTest.install("com.sina.weibo", 10350);
		wbshare old = Robolectric.setupActivity(wbshare.class);
		// Clears the Intents started so far, including the login request, so the null check below
		// concerns only the share.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		shadowOf(old).callOnActivityResult(SsoHandler.REQUEST_CODE_SSO_AUTH, Activity.RESULT_OK, token("t0k"));
		assertEquals("获取token成功", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(old).getNextStartedActivity());
	}
}
