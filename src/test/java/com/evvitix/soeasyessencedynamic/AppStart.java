package com.evvitix.soeasyessencedynamic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host (not a test; run it with the README's start command): the web-service replacement on a
 * free local port, the launcher opened as a user opens it, and what the first screens show printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Started once for the whole class, so the server's root can be printed before the test runs.
	 */
	@BeforeClass
	public static void startServer() {
		AppHost.start();
		System.out.println("web service: " + AppHost.server.getRoot());
	}

	@Test
	public void start() {
		AppHost.setUpApp();
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Peek rather than get, so the started intent stays queued for AppHost.follow to open.
		System.out.println("launcher opens: " + shadowOf(index).peekNextStartedActivity().getComponent().getClassName());
		Activity home = AppHost.follow(index);
		System.out.println("home page shows:");
		print(home.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with its whole subtree, so only what the
		// screen shows gets printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
