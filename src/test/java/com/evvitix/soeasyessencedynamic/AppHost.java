package com.evvitix.soeasyessencedynamic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.evvitix.soeasyessencedynamic.util.FileUtil;

import webservice.WebServiceServer;

/**
 * Test host: starts the web-service replacement once on a free local port and points the app's server setting at it
 * (before BaseApplication.onCreate reads it), runs the app's AsyncTasks in order, and lets the main looper settle.
 * The tests of the jobs extend it.
 */
public abstract class AppHost {

	public static WebServiceServer server;

	/** Called before Robolectric creates the application. */
	public static synchronized void start() {
		// Started once per JVM on a free port. The property must be set before the application is
		// created, because AutoInitData reads it in onCreate.
		if (server == null) {
			server = WebServiceServer.start(0);
			System.setProperty("soeasy.webservice", server.getRoot());
			System.setProperty("soeasy.location", "113.3245,23.1064");
		}
	}

	@BeforeClass
	public static void startHost() {
		start();
	}

	@Before
	public void setUpHost() {
		setUpApp();
	}

	/** Per test: background work in order, and a mounted SD card for the app's cache folders. */
	public static void setUpApp() {
		// AsyncTasks run inline on the calling thread, so background work finishes in order before
		// its results are posted.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new FileUtil(BaseApplication.PATH_ROOT);// the card was mounted after BaseApplication.onCreate: as if mounted at start
		// The field is static and outlives each test, so it is cleared here.
		BaseApplication.userAccount = null;
	}

	/** Runs the main looper until the app's background work has been delivered. */
	public static void settle() {
		// Five rounds of idling with a 20ms pause each let work from other threads post back to
		// the main looper.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens the activity that the given one started last, as the system would, and lets it load. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) {
		// getNextStartedActivity removes the intent from the queue. It is null when nothing was
		// started.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// The intent is passed on so its extras reach the new activity.
			T activity = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The text a screen shows in the view with that id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types into the field with that id. */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}
}
