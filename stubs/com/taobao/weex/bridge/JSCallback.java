// Stand-in for the uni-app SDK's callback that hands a result back to the JS page.
package com.taobao.weex.bridge;

public interface JSCallback {
	void invoke(Object data);
}
