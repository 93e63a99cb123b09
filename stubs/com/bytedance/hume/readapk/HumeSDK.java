// Stand-in for ByteDance's Hume SDK: the channel is the installed APK's zip comment.
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {
	public static String getChannel(Context context) {
		try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
			String comment = apk.getComment();
			return comment == null ? "" : comment;
		} catch (IOException e) {
			return "";
		}
	}
}
