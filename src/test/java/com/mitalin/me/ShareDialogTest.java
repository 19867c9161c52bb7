/*
 * Tests the AndroidShare dialog opened from the home screen. Packages installed in the shadow
 * PackageManager decide which share apps exist, grid items are tapped by position, and the started
 * Intents and toasts are read back. QQ answers through the main looper, so those tests idle it
 * before checking.
 */
package com.mitalin.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
	/**
	 * Grid positions of the targets in adapter order, as the icon test pins them.
	 */
	static final int WEIBO = 0, WECHAT = 1, MOMENTS = 2, QQ = 3, QZONE = 4;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Adds a fake installed package to the test application; versionCode matters for Weibo,
	 * because getWeiboAppSupportAPI returns it.
	 */
	static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Opens the share dialog from the home screen's btn_5 and returns its grid. */
	static GridView openDialog(GpsActivity home) {
		home.findViewById(R.id.btn_5).performClick();
		// Runs whatever the click posted to the main looper before the latest dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AndroidShare dialog = (AndroidShare) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Relies on the dialog's view structure: its content holds one layout whose first child is
		// the grid, so reshaping that layout breaks every test here.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return (GridView) layout.getChildAt(0);
	}

	static void tap(GridView grid, int position) {
		// Builds the item view fresh from the adapter and hands it to the click listener the way a
		// tap at that position would.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
	}

	@Test
	public void dialogShowsFiveTargetsAtTheBottomAndFollowsTheOrientation() {
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		GridView grid = openDialog(home);
		assertEquals(Gravity.BOTTOM, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
		int[] icons = { R.drawable.weib, R.drawable.weix, R.drawable.py, R.drawable.qq, R.drawable.qz };
		assertEquals(icons.length, grid.getAdapter().getCount());
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = grid.getAdapter().getView(i, null, grid).findViewById(0x100);
			// Checks the drawable resource each icon came from, which ties each grid position to
			// its target.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// Portrait gives 4 columns; after the switch to landscape and one second of main-looper
		// time, the grid must show 6.
		assertEquals(4, grid.getNumColumns());

		RuntimeEnvironment.setQualifiers("+land");
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(6, grid.getNumColumns());

		// Once the dialog is dismissed, nothing may stay scheduled on the main looper, so whatever
		// the dialog keeps posting must stop when it closes.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void wechatTargetsHandTheWebPageToWechatWithTheirScene() {
		install("com.tencent.mm", 1);
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		GridView grid = openDialog(home);
		// Pairs of grid position and expected scene extra: 0 for the chat target, 1 for Moments.
		int[][] targets = { { WECHAT, 0 }, { MOMENTS, 1 } };
		for (int[] target : targets) {
			tap(grid, target[0]);
			Intent sent = shadowOf(home).getNextStartedActivity();
			assertEquals("com.tencent.mm", sent.getPackage());
			assertEquals(target[1], sent.getIntExtra("scene", -1));
			assertEquals("http://www.fashion-app.example/", sent.getStringExtra("webpageUrl"));
			assertTrue(sent.getByteArrayExtra("thumbData").length > 0);
		}
	}

	@Test
	public void wechatMissingSendsNothing() {
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		tap(openDialog(home), WECHAT);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void qqTargetsHandTheParamsToQqAndToastTheAnswer() {
		install("com.tencent.mobileqq", 1);
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		GridView grid = openDialog(home);
		int[][] targets = { { QQ, 0 }, { QZONE, 1 } };
		for (int[] target : targets) {
			tap(grid, target[0]);
			shadowOf(Looper.getMainLooper()).idle();
			Intent sent = shadowOf(home).getNextStartedActivity();
			assertEquals("com.tencent.mobileqq", sent.getPackage());
			assertEquals(target[1], sent.getIntExtra("cflag", -1));
			assertEquals("http://www.fashion-app.example/", sent.getStringExtra("targetUrl"));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onComplete: "));
		}
	}

	@Test
	public void qqMissingToastsTheError() {
		GpsActivity home = Robolectric.setupActivity(GpsActivity.class);
		tap(openDialog(home), QQ);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(home).getNextStartedActivity());
		// When QQ is missing, the listener's error callback runs, and its name leads the toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError: "));
	}

	@Test
	public void shareImageIsDownloadedOnceIntoTheCache() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] body = { 1, 2, 3 };
			// Every path gets the same three-byte body; only /logo.png answers 200, so other paths
			// are 404s.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/logo.png") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			AndroidShare share = new AndroidShare(RuntimeEnvironment.getApplication());
			File cache = folder.newFolder();
			// The temporary folder is new, so this first call must download; the file it writes
			// holds the three bytes served.
			String path = share.getImagePath(base + "/logo.png", cache);
			assertEquals(3, Files.readAllBytes(new File(path).toPath()).length);
			// The second call returns the same path while the request count stays at 1, which
			// shows the cached file is reused without another download.
			assertEquals(path, share.getImagePath(base + "/logo.png", cache));
			assertEquals(1, requests.get());

			// A 404 yields null rather than a path.
			assertNull(share.getImagePath(base + "/missing.png", cache));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void deviceChecksSeeInstalledPackagesAndImageSenders() throws Exception {
		ComponentName sender = new ComponentName("com.example.gallery", "com.example.gallery.Send");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sender);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sender, filter);

		AndroidShare share = new AndroidShare(RuntimeEnvironment.getApplication());
		assertTrue(share.queryPackage().contains(sender));
		// The installed check ignores case: the upper-case name still matches.
		assertTrue(share.isAvilible(RuntimeEnvironment.getApplication(), "COM.EXAMPLE.GALLERY"));
		assertFalse(share.isAvilible(RuntimeEnvironment.getApplication(), "com.example.none"));
	}
}
