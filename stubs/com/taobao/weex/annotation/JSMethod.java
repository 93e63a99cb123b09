// Stand-in for the uni-app SDK's annotation that marks a method the JS pages may call.
package com.taobao.weex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
public @interface JSMethod {
	boolean uiThread() default true;
}
