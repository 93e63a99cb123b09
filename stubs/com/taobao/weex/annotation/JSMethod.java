// Stand-in for uni-app's mark of a JS-callable method.
package com.taobao.weex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JSMethod {
	boolean uiThread() default true;
}
