/*
 * Checks under Robolectric that the app's packaged parts fit together: the WeChat callback
 * activity resolves by class name under the application id, is exported and is finishing once set
 * up, and the blur library's layout and styleable attributes resolve from the merged resources.
 */
package com.elvimex.bjbhz;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elvimex.bjbhz.wxapi.WXEntryActivity;
import com.jallavel.snplugin.blur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void weChatCallbackResolvesAndRuns() {
		// The class is named as a string, so only the merged manifest can make it resolve;
		// resolveActivity gives null when nothing matches, and the next line then fails with a
		// NullPointerException rather than an assertion.
		Intent intent = new Intent().setClassName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity");
		ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
		assertEquals(WXEntryActivity.class.getName(), info.name);
		// Exported must be true, since Android lets another app start only an exported activity.
		assertTrue(info.exported);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
	}

	@Test
	public void blurLayoutInflatesAndStyleableReadsTheAttributes() {
		assertEquals(FrameLayout.class, LayoutInflater.from(context).inflate(R.layout.blur_temp, null).getClass());
		// Attributes are given as raw strings, the way a layout file would give them; "12px" reads
		// back as 12 because getDimension returns pixels and px takes no density scaling.
		TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(R.attr.blk_alpha, "0.5")
				.addAttribute(R.attr.blk_blurRadius, "12px")
				.addAttribute(R.attr.blk_fps, "60")
				.build(), R.styleable.BlurLayout);
		// A delta of 0 asks for exact equality, which holds because 0.5 is exact in a float.
		assertEquals(0.5f, a.getFloat(R.styleable.BlurLayout_blk_alpha, 0), 0);
		assertEquals(12f, a.getDimension(R.styleable.BlurLayout_blk_blurRadius, 0), 0);
		assertEquals(60, a.getInt(R.styleable.BlurLayout_blk_fps, 0));
	}
}
