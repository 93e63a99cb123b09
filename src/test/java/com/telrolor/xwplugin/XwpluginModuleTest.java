/*
 * Tests XwpluginModule under Robolectric, with a fresh Activity for each test wrapped in a
 * WXSDKInstance, and checks the JSONObject the module returns or passes to its callback. Fake APKs
 * are written as zip files into a temporary folder and set as the app's sourceDir; the channel
 * comes from the zip comment and extend info from META-INF entries. Device identifiers are fed in
 * through Robolectric shadows and secure settings, which the stubbed OAID library reads. For the
 * refusal case a SecurityManager turns System.exit into an exception, so the test JVM keeps
 * running.
 */
package com.telrolor.xwplugin;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class XwpluginModuleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Activity activity;
	XwpluginModule module = new XwpluginModule();
	/**
	 * Holds the last value any callback passed; the assertions read it right after each call, so
	 * they rely on the module invoking the callback before it returns.
	 */
	JSONObject got;
	/**
	 * The cast means a callback value that is not a JSONObject fails the test with a
	 * ClassCastException.
	 */
	JSCallback keep = data -> got = (JSONObject) data;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// JUnit builds a new test object per test, so the module and activity never carry state
		// from one test to the next.
		module.mUniSDKInstance = module.mWXSDKInstance = new WXSDKInstance(activity);
	}

	/**
	 * Entries come as name/content pairs, each name prefixed with META-INF/; apk(null, "abc_2",
	 * big, "abc_1", "one") writes META-INF/abc_2 and then META-INF/abc_1. An odd count overruns
	 * the array, and a null comment writes no comment at all.
	 */
	void apk(String comment, String... entries) throws Exception {
		File file = tmp.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.setComment(comment);
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry("META-INF/" + entries[i]));
				zip.write(entries[i + 1].getBytes("UTF-8"));
			}
		}
		// Setting sourceDir again later in a test swaps the APK that the next call reads.
		activity.getApplicationInfo().sourceDir = file.getPath();
	}

	/**
	 * The ids arrive as a JSON string under deviceid, so it is parsed again after code 200 is
	 * confirmed.
	 */
	JSONObject deviceIds() {
		module.deciceidAsyncFunc(keep);
		assertEquals(200, got.get("code"));
		return JSON.parseObject(got.getString("deviceid"));
	}

	@Test
	public void bytedanceIdIsTheApksChannel() throws Exception {
		apk("bd_7");
		assertEquals("bd_7", module.getBytedanceIdSyncFunc().get("bytedanceid"));
		module.getBytedanceIdAsyncFunc(keep);
		assertEquals("bd_7", got.get("bytedanceid"));
		apk(null);
		// An APK with no comment yields an empty string, not null.
		assertEquals("", module.getBytedanceIdSyncFunc().get("bytedanceid"));
	}

	@Test
	public void extendInfoIsTheFirstPrefixMatchElseEmpty() throws Exception {
		// A 999999-bit number gives roughly 301,000 decimal digits behind non-ASCII text, so the
		// whole UTF-8 content must be read. Seed 1 keeps it the same on every run.
		String big = "扩展" + new java.math.BigInteger(999999, new java.util.Random(1));
		// abc_2 is written before abc_1, so expecting big shows the first match in entry order
		// wins, not the first in name order.
		apk(null, "abc_2", big, "abc_1", "one");
		assertEquals(big, module.getExtendSyncFunc("abc").get("extendinfo"));
		module.getExtendAsyncFunc("abc", keep);
		assertEquals(big, got.get("extendinfo"));
		assertEquals("", module.getExtendSyncFunc("abd").get("extendinfo"));
		// With the Application rather than the Activity as context, the lookup gives an empty
		// string even though abc entries exist.
		module.mUniSDKInstance = module.mWXSDKInstance = new WXSDKInstance(activity.getApplication());
		assertEquals("", module.getExtendSyncFunc("abc").get("extendinfo"));
	}

	@Test
	public void registerHandsTheApplicationToTheOaidLibrary() {
		// This secure setting is what the stubbed DeviceID reads as the OAID; DeviceIdentifier
		// only stores it when register runs.
		Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "oaid-1");
		module.registerAsyncFunc(keep);
		assertEquals(200, got.get("code"));
		assertEquals("注册成功", got.get("msg"));
		assertEquals("oaid-1", DeviceIdentifier.getOAID(activity));
	}

	@Test
	public void deviceInfoCarriesBuildValues() {
		module.deciceinfoAsyncFunc(keep);
		JSONObject info = JSON.parseObject(got.getString("deviceinfo"));
		assertEquals(Build.MODEL, info.get("model"));
		// The key Level is capitalised and holds SDK_INT as an Integer.
		assertEquals(Build.VERSION.SDK_INT, info.get("Level"));
	}

	@Test
	public void deviceIdsAreFilled() {
		// Without this grant the stubbed getIMEI returns an empty string, as the next test shows.
		shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("861234567890123");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "oaid-1");
		JSONObject ids = deviceIds();
		// The key is spelled oaidgetcomplet, and its value is the string "true" or "error", not a
		// boolean.
		assertEquals("true", got.get("oaidgetcomplet"));
		assertEquals("861234567890123", ids.get("IMEI"));
		assertEquals("a1b2c3", ids.get("AndroidID"));
		assertEquals(true, ids.get("supported"));
		assertEquals("oaid-1", ids.get("OAID"));
		assertEquals("oaid-1", ids.get("OAID/AAID"));
	}

	@Test
	public void deviceIdsWithoutOaidOrGrant() {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("861234567890123");
		JSONObject ids = deviceIds();
		// With no advertising_id the OAID lookup takes its error path, so the result is "error",
		// supported is false and OAID is empty.
		assertEquals("error", got.get("oaidgetcomplet"));
		// The IMEI was set but READ_PHONE_STATE was never granted, so it comes back empty.
		assertEquals("", ids.get("IMEI"));
		assertEquals(false, ids.get("supported"));
		assertEquals("", ids.get("OAID"));
	}

	@Test
	public void grantedPhoneStateShowsTheToast() {
		module.requestPermissions();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The module asks with request code 1234 and only for READ_PHONE_STATE.
		assertEquals(1234, request.requestCode);
		assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);
		module.onRequestPermissionsResult(1234, request.requestedPermissions, new int[]{0});
		assertEquals("获取权限成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherCodesAreLeftAloneAndRefusalEndsTheProcess() {
		String[] asked = {READ_PHONE_STATE};
		// Code 1 is not the module's 1234, so the refusal is ignored: no toast and no exit.
		module.onRequestPermissionsResult(1, asked, new int[]{-1});
		assertNull(ShadowToast.getTextOfLatestToast());
		// Allowing every permission check keeps the rest of the test and the reset in finally
		// working, while checkExit turns System.exit into an exception. On Java 18 and later this
		// call also needs -Djava.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			module.onRequestPermissionsResult(1234, asked, new int[]{-1});
			fail();
		} catch (SecurityException e) {
			// Status 0 shows a refusal of the module's own request ends the process with a normal
			// exit code.
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removing the manager again lets later tests and the runner exit normally.
			System.setSecurityManager(null);
		}
	}
}
