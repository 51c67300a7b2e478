/*
 * Replaces Robolectric's handling of Activity.showDialog(int, Bundle), so that managed dialogs run
 * through the framework's real code.
 */
package com.nornelio.worldexplorer;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's managed dialogs, as the app relies on them: Robolectric's ShadowActivity calls
 * onCreateDialog(int) and prepares a dialog only once, where the device calls
 * onCreateDialog(int, Bundle) and onPrepareDialog on every show. This runs the framework's own code.
 */
@Implements(Activity.class)
public class ShadowManagedDialogActivity extends ShadowActivity {
	@RealObject
	private Activity realActivity;

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		// @Direct makes the reflector call the real method body instead of this shadow, which
		// would otherwise call itself without end.
		return reflector(ActivityDirect.class, realActivity).showDialog(id, args);
	}

	/**
	 * Names Activity as the class whose direct method the reflector calls.
	 */
	@ForType(Activity.class)
	interface ActivityDirect {
		@Direct
		boolean showDialog(int id, Bundle args);
	}
}
