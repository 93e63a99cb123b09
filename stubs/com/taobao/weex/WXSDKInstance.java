// Stand-in for uni-app's page instance, holding the page's Activity.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
	private final Context context;

	public WXSDKInstance(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
