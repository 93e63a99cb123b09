// Stand-in for Android_CN_OAID's DeviceID: the maker's OAID service is the secure setting "advertising_id".
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Calls the getter before getOAID returns, whereas the library's vendor lookups may answer later.
 */
public class DeviceID {
	private static String advertisingId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
	}

	public static boolean supportedOAID(Context context) {
		return !TextUtils.isEmpty(advertisingId(context));
	}

	public static void getOAID(Context context, IGetter getter) {
		String id = advertisingId(context);
		if (TextUtils.isEmpty(id)) {
			getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
		} else {
			getter.onOAIDGetComplete(id);
		}
	}
}
