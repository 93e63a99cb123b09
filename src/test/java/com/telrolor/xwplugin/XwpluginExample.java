/*
 * Runs each of XwpluginModule's JS-callable methods once against a Robolectric Activity and prints
 * every result or callback value instead of asserting it. System properties steer the run: apk
 * points the app's sourceDir at a real file, extend is the prefix for the extend lookups, and deny
 * turns the permission answer into a refusal. After the module calls it moves on to the WeChat
 * callback activity and the blur layout. The steps run in order, and a refusal stops the whole run
 * at the permission step.
 */
package com.telrolor.xwplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.elvimex.bjbhz.BuildConfig;
import com.elvimex.bjbhz.wxapi.WXEntryActivity;
import com.jallavel.snplugin.blur.R;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start: plays the uni-app runtime's part for XwpluginModule, as the README says. */
@RunWith(RobolectricTestRunner.class)
public class XwpluginExample {
	static void print(String call, Object result) {
		System.out.println(call + ": " + result);
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Only when -Dapk is set is sourceDir replaced, so the channel and extend values are read
		// from that file.
		if (System.getProperty("apk") != null) {
			activity.getApplicationInfo().sourceDir = System.getProperty("apk");
		}
		XwpluginModule module = new XwpluginModule();
		// One instance wrapping the Activity fills both fields, the same setup the unit tests use.
		module.mUniSDKInstance = module.mWXSDKInstance = new WXSDKInstance(activity);
		// With no -Dextend, an empty prefix is passed to both extend lookups.
		String extend = System.getProperty("extend", "");

		print("getBytedanceIdSyncFunc", module.getBytedanceIdSyncFunc());
		module.getBytedanceIdAsyncFunc(data -> print("getBytedanceIdAsyncFunc", data));
		print("getExtendSyncFunc", module.getExtendSyncFunc(extend));
		module.getExtendAsyncFunc(extend, data -> print("getExtendAsyncFunc", data));
		module.registerAsyncFunc(data -> print("registerAsyncFunc", data));
		module.deciceinfoAsyncFunc(data -> print("deciceinfoAsyncFunc", data));
		module.deciceidAsyncFunc(data -> print("deciceidAsyncFunc", data));

		module.requestPermissions();
		// The shadow records the last requestPermissions call; if the module made none this gives
		// null and the next line throws.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		print("requestPermissions", request.requestCode + " " + request.requestedPermissions[0]);
		// A grant result of 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
		boolean deny = System.getProperty("deny") != null;
		print("onRequestPermissionsResult", deny ? "refused, so the process ends" : "granted");
		// The unit tests show that a refusal for the module's own request code calls
		// System.exit(0), so with -Ddeny nothing after this line runs.
		module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{deny ? -1 : 0});
		print("toast", ShadowToast.getTextOfLatestToast());

		// This is the same lookup as in AppPartsTest, but here it is printed, so an undeclared
		// activity shows up as null.
		Intent intent = new Intent().setClassName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity");
		print("resolve WXEntryActivity", activity.getPackageManager().resolveActivity(intent, 0));
		print("WXEntryActivity finished", Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());

		print("inflate blur_temp", LayoutInflater.from(activity).inflate(R.layout.blur_temp, null));
	}
}
