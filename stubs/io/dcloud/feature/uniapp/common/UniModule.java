// Stand-in for uni-app's UniModule: the host sets both fields to the page's instance.
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.WXSDKInstance;

public class UniModule {
	public WXSDKInstance mUniSDKInstance;
	public WXSDKInstance mWXSDKInstance;

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
