// Stand-in for uni-app's callback to the JS page.
package com.taobao.weex.bridge;

public interface JSCallback {
	void invoke(Object data);
}
