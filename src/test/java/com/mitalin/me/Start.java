/*
 * One test: setupActivity lays out the window, print walks it, and the decor view's own size fixes
 * the size of the bitmap it is drawn into.
 */
package com.mitalin.me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would: GpsActivity under Robolectric, the Android host here.
 * Prints what the home screen holds and saves target/home.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		GpsActivity activity = Robolectric.setupActivity(GpsActivity.class);
		View decor = activity.getWindow().getDecorView();
		System.out.println(activity.getTitle() + ":");
		print(decor, "  ");
		// createBitmap throws on a zero width or height, so this needs the decor view to be laid
		// out first.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative, so the target folder must already exist in the working directory,
		// or opening the stream fails.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/home.png");
	}

	/**
	 * Walks depth first with a fixed indent, so nesting is not shown; Buttons print too, because
	 * they are TextViews.
	 */
	private static void print(View view, String indent) {
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
