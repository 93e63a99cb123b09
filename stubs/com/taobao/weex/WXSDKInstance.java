// Stand-in for the uni-app SDK's page instance: it holds the page's Activity.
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
