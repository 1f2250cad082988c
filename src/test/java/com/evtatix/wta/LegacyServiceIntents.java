/*
 * Replaces Robolectric's ContextImpl check on service intents so the framework check runs only for
 * a target SDK of Lollipop or later, letting this app's action-only intents reach
 * Host.startRequestedServices. It takes effect only where registered as a shadow.
 */
package com.evtatix.wta;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's rule for implicit service intents, as the system applies it: refused only for apps
 * that target Lollipop or later. Robolectric refuses them whatever the target; this app targets
 * KitKat and starts its own services by action.
 */
@Implements(className = "android.app.ContextImpl")
public class LegacyServiceIntents extends ShadowContextImpl {

	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
