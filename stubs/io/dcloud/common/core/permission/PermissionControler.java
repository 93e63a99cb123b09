// Stand-in for the uni-app SDK's permission helper: it hands the request on to the Activity.
package io.dcloud.common.core.permission;

import android.app.Activity;

public class PermissionControler {
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
