package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NinjaActivityTest
{
	@Test
	public void onCreateJoinsTheLayoutTheNameBoxAndInApp() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		NinjaActivity activity = host.activity;
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.surfaceframe);
		assertSame(host.main, frame.getChildAt(0));
		assertSame(activity.findViewById(R.id.progressBar1), host.thread().loadingBar);
		assertEquals(View.GONE, host.thread().nameBox.getVisibility());
		assertTrue(NinjaActivity.isInitialized);

		// letters and digits only, six at most
		host.type("ab-c");
		assertEquals("", host.thread().nameBox.getText().toString());
		host.type("abc1234");
		assertEquals("abc123", host.thread().nameBox.getText().toString());
	}
}
