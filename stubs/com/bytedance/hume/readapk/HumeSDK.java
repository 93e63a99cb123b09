// Stand-in for ByteDance's Hume SDK: the channel a packer wrote into the installed APK, as its zip comment.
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
