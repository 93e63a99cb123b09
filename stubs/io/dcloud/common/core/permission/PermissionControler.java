// Stand-in for uni-app's permission helper: it asks the Activity.
package io.dcloud.common.core.permission;

import android.app.Activity;

public class PermissionControler {
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
