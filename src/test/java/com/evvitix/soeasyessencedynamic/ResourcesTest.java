/*
 * Confirms that under Robolectric the running Application is the app's BaseApplication with its
 * own package, and that its R ids reach the expected string and drawable.
 */
package com.evvitix.soeasyessencedynamic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evvitix.doumenyizhong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The app's manifest and resources are joined to the committed R numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void committedNumbersReachTheResources() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(BaseApplication.class, app.getClass());
		assertEquals("com.evvitix.doumenyizhong", app.getPackageName());
		assertEquals("购物车", app.getString(R.string.title_shoppingcart));
		// getResourceName returns package:type/name, so splitting on ':' leaves only type/name to
		// compare.
		assertEquals("drawable/meun_defualt", app.getResources().getResourceName(R.drawable.meun_defualt).split(":")[1]);
	}
}
