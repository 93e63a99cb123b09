// Stand-in for Android_CN_OAID's DeviceIdentifier, on Android's own APIs.
package com.github.gzuliyujiang.oaid;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Because DeviceID answers at once here, register fills the cached OAID before it returns, and
 * getOAID, which ignores its context, hands that value back; with the library that cache can stay
 * empty until a vendor service replies.
 */
public class DeviceIdentifier {
	private static String oaid = "";

	public static void register(Application application) {
		DeviceID.getOAID(application, new IGetter() {
			public void onOAIDGetComplete(String result) {
				oaid = result;
			}

			public void onOAIDGetError(Exception error) {
				oaid = "";
			}
		});
	}

	public static String getOAID(Context context) {
		return oaid;
	}

	public static String getIMEI(Context context) {
		if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return "";
		}
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getWidevineID() {
		MediaDrm drm = null;
		try {
			drm = new MediaDrm(new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL));
			StringBuilder hex = new StringBuilder();
			for (byte b : drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		} finally {
			if (drm != null) {
				drm.release();
			}
		}
	}

	public static String getPseudoID() {
		String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
		return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
	}

	public static String getGUID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
		String guid = prefs.getString("guid", null);
		if (guid == null) {
			guid = UUID.randomUUID().toString();
			prefs.edit().putString("guid", guid).apply();
		}
		return guid;
	}
}
