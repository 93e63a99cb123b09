// Stand-in for the uni-app SDK's annotation that marks a method the JS pages may call.
package io.dcloud.feature.uniapp.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
public @interface UniJSMethod {
	boolean uiThread() default true;
}
