package com.evvitix.soeasyessencedynamic;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host set-up for Robolectric (not app code): Fragment2's LocalActivityManager starts activities through
 * ActivityThread, which asks whether the intent is an SDK-sandbox activity; Robolectric's package manager
 * can't answer, so this answers what a device answers for the app's own activities.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false: the app's own activities are never sandbox activities, so ActivityThread
		// starts them the normal way.
		return false;
	}
}
