/*
 * Gives uni-app JavaScript native helpers that read a channel string through HumeSDK, read a
 * META-INF entry from the installed APK, report Build fields and a set of device identifiers, and
 * request READ_PHONE_STATE. The channel and META-INF queries come in a sync form returning a
 * JSONObject and an async form passing one to a JSCallback. The device queries are async only.
 * Async methods skip their work when the callback is null. deciceidAsyncFunc registers
 * DeviceIdentifier with the Application itself, so it does not depend on registerAsyncFunc being
 * called first. requestPermissions and onRequestPermissionsResult share REQUEST_CODE.
 */
package com.telrolor.xwplugin;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.hume.readapk.HumeSDK;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.common.core.permission.PermissionControler;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class XwpluginModule extends UniModule {
	String TAG = "XwpluginModule";
	final int REQUEST_CODE = 1234;
	/**
	 * Passed to PermissionControler by requestPermissions. The result handler's parameter of the
	 * same name shadows it there.
	 */
	private static String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};



	//同步
	@UniJSMethod(uiThread = false)
	public JSONObject getBytedanceIdSyncFunc(){
		Log.e("xwplugin","getBytedanceIdSyncFunc");
		String bytedanceidtemp = HumeSDK.getChannel(mUniSDKInstance.getContext());
		Log.e("xwplugin","bytedanceid:"+bytedanceidtemp);
		JSONObject json = new JSONObject();
	    
		// Either branch leaves the bytedanceid key present, so JavaScript always finds it, with ""
		// when the channel is empty.
		if(!bytedanceidtemp.equals("")){
			json.put("bytedanceid", bytedanceidtemp);
		}else{
			json.put("bytedanceid", "");
		}
		return json;
	}
	//异步
	@UniJSMethod(uiThread = true)
	public void getBytedanceIdAsyncFunc(JSCallback callback){
		Log.e("xwplugin","getBytedanceIdSyncFunc");
		if (callback != null){
			String bytedanceidtemp = HumeSDK.getChannel(mUniSDKInstance.getContext());
			Log.e("xwplugin","bytedanceid:"+bytedanceidtemp);
			JSONObject json = new JSONObject();
		    
			if(!bytedanceidtemp.equals("")){
				json.put("bytedanceid", bytedanceidtemp);
			}else{
				json.put("bytedanceid", "");
			}
			callback.invoke(json);
		}
	}

	//同步
	@UniJSMethod(uiThread = false)
	public JSONObject getExtendSyncFunc(String filename){
		Log.e("xwplugin","getExtendSyncFunc");
		// META_INF yields null when there is no Activity context, no matching entry or a read
		// error. That null is mapped to "" so extendinfo is always a string.
		String extendinfo = META_INF(filename);
		if (extendinfo == null)
		{
			extendinfo = "";
		}
		JSONObject json = new JSONObject();
		json.put("extendinfo", extendinfo);
		return json;
	}
	//异步
	@UniJSMethod(uiThread = true)
	public void getExtendAsyncFunc(String filename,JSCallback callback){
		Log.e("xwplugin","getExtendAsyncFunc");
		Log.e("xwplugin","getExtendAsyncFunc filename:"+filename);
		if (callback != null){
			String extendinfo = META_INF(filename);
			if (extendinfo == null)
			{
				extendinfo = "";
			}
			JSONObject json = new JSONObject();
			json.put("extendinfo", extendinfo);
			callback.invoke(json);
		}
	}

	// 读取APK中META-INF下以filename开头的第一个条目的内容
	public String META_INF (String filename){
		// Reading requires the instance's context to be an Activity. Any other context makes
		// callers receive "".
		if (mWXSDKInstance == null || !(mWXSDKInstance.getContext() instanceof Activity))
		{
			return null;
		}


		// sourceDir is the path of the installed base APK, which is then opened as an ordinary zip
		// archive.
		String apkpath = mWXSDKInstance.getContext().getApplicationInfo().sourceDir;
		System.out.println(apkpath);
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(apkpath);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()){
				ZipEntry zipEntry = entries.nextElement();
				// This is a prefix match, so filename "channel" also matches "META-INF/channel_x".
				// The first match in the zip's enumeration order wins and later ones are ignored.
				if (zipEntry.getName().startsWith("META-INF/"+filename)){
					// The buffer is sized from the entry's declared uncompressed size. readFully
					// fills it exactly or throws EOFException, an IOException caught below.
					byte[] bytes = new byte[(int) zipEntry.getSize()];
					InputStream inputStream = zipFile.getInputStream(zipEntry);
					new java.io.DataInputStream(inputStream).readFully(bytes);
					// Returning here still runs the finally block, so the archive is closed on
					// every path.
					return new String(bytes,"UTF-8");
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (zipFile!=null){
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@JSMethod(uiThread = true)
	public void  registerAsyncFunc(JSCallback callback){
		Log.e("xwplugin","registerAsyncFunc");
		if (callback != null){
			// The context is cast to Activity to reach its Application. Code 200 is sent without
			// checking the registration outcome.
			DeviceIdentifier.register(((Activity) mUniSDKInstance.getContext()).getApplication());
			JSONObject json = new JSONObject();
		    json.put("code",200);
			json.put("msg","注册成功");
			callback.invoke(json);
		}
	}


	@JSMethod(uiThread = true)
	public void deciceinfoAsyncFunc(JSCallback callback){
		Log.e("xwplugin","deciceinfoAsyncFunc");
		if (callback != null){
			// The device info goes in as a JSON string rather than a nested object, so JavaScript
			// must parse the deviceinfo value again.
			String deviceinfotemp = obtainDeviceInfo();
			JSONObject json = new JSONObject();
		    json.put("code",200);
			json.put("deviceinfo", deviceinfotemp);

			callback.invoke(json);
		}
	}

	/**
	 * Level is stored as the numeric SDK_INT, for example 33. The other fields are strings from
	 * Build.
	 */
	private String obtainDeviceInfo() {
		JSONObject json = new JSONObject();
		json.put("Brand", Build.BRAND);
		json.put("model", Build.MODEL);
		json.put("Manufacturer", Build.MANUFACTURER);
		json.put("SystemVersion", Build.VERSION.RELEASE);
		json.put("Level", Build.VERSION.SDK_INT);

		return json.toString();
	}


	@JSMethod(uiThread = true)
	public void deciceidAsyncFunc(JSCallback callback){
		Log.e("xwplugin","deciceidAsyncFunc");
		// Registration happens before the null-callback check, so it runs even when no result is
		// wanted.
		DeviceIdentifier.register(((Activity) mUniSDKInstance.getContext()).getApplication());
		Log.e("xwplugin","deciceidAsyncFunc register");
		if (callback != null){
			final JSONObject deviceid = new JSONObject();

			String imei = DeviceIdentifier.getIMEI(mUniSDKInstance.getContext());
			// A null or empty identifier is stored as "", so the IMEI, AndroidID and WidevineID
			// keys are always present.
			if (TextUtils.isEmpty(imei)) {
				deviceid.put("IMEI", "");
			} else {
				deviceid.put("IMEI", imei);
			}

			String androidId = DeviceIdentifier.getAndroidID(mUniSDKInstance.getContext());
			if (TextUtils.isEmpty(androidId)) {
				deviceid.put("AndroidID", "");
			} else {
				deviceid.put("AndroidID", androidId);
			}

			String widevineId = DeviceIdentifier.getWidevineID();
			if (TextUtils.isEmpty(widevineId)) {
				deviceid.put("WidevineID", "");
			} else {
				deviceid.put("WidevineID", widevineId);
			}

			// PseudoID and GUID are stored as returned, without the empty-value check used above.
			String pseudoId = DeviceIdentifier.getPseudoID();
			deviceid.put("PseudoID", pseudoId);

			String guid = DeviceIdentifier.getGUID(mUniSDKInstance.getContext());
			deviceid.put("GUID", guid);

			//是否支持OAID/AAID
			boolean supported = DeviceID.supportedOAID(mUniSDKInstance.getContext());
			deviceid.put("supported", supported);

			String oaid = DeviceIdentifier.getOAID(mUniSDKInstance.getContext());
			deviceid.put("OAID", oaid);

			//异步获取OAID/AAID
			DeviceID.getOAID(mUniSDKInstance.getContext(), new IGetter() {
				@Override
				public void onOAIDGetComplete(String result) {
					deviceid.put("OAID/AAID", result);
					Log.e("xwplugin","deciceidAsyncFunc OAID/AAID:"+result);
					JSONObject json = new JSONObject();
					json.put("code",200);
					json.put("deviceid", deviceid.toString());
					json.put("oaidgetcomplet", "true");
					Log.e("xwplugin","deciceidAsyncFunc deviceid:"+deviceid.toString());
					callback.invoke(json);
				}

				@Override
				public void onOAIDGetError(Exception error) {
					// 获取OAID/AAID失败
					deviceid.put("OAID/AAID", error);
					Log.e("xwplugin","deciceidAsyncFunc OAID/AAID:"+error);
					JSONObject json = new JSONObject();
					json.put("code",200);
					json.put("deviceid", deviceid.toString());
					json.put("oaidgetcomplet", "error");
					Log.e("xwplugin","deciceidAsyncFunc deviceid:"+deviceid.toString());
					callback.invoke(json);
				}
			});
		}
	}

	@UniJSMethod(uiThread = true)
	public void requestPermissions() {
		// Without a context nothing is requested and no result callback follows.
		if (mUniSDKInstance.getContext() != null) {
			PermissionControler.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only results for this module's request code are inspected, while every result is still
		// forwarded to super.
		if (requestCode == REQUEST_CODE) {
			for (int i = 0; i < permissions.length; i++) {
				String permission = permissions[i];
				int grantResult = grantResults[i];
				// Any other permission or result than a granted READ_PHONE_STATE, even one, ends the
				// whole process.
				if (Manifest.permission.READ_PHONE_STATE.equals(permission) && grantResult == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(mUniSDKInstance.getContext(), "获取权限成功", Toast.LENGTH_LONG).show();
				} else {
					System.exit(0);
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
}
