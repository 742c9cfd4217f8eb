/*
 * Launches the game activity under Robolectric through GameHost and checks what onCreate wires
 * together: the game view inside the surface frame, the layout's loading bar handed to the game
 * thread, and a hidden name box whose input filter the test then exercises. The second test models
 * a device that has Wi-Fi but no mobile network and no Bluetooth, and requires the thread to start
 * online with a 16-character mdn.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NinjaActivityTest
{
	@Test
	public void onCreateJoinsTheLayoutTheNameBoxAndInApp() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		NinjaActivity activity = host.activity;
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.surfaceframe);
		// The game view must be the frame's first child, so FrameLayout draws it beneath any view
		// added after it.
		assertSame(host.main, frame.getChildAt(0));
		assertSame(activity.findViewById(R.id.progressBar1), host.thread().loadingBar);
		assertEquals(View.GONE, host.thread().nameBox.getVisibility());
		assertTrue(NinjaActivity.isInitialized);

		// letters and digits only, six at most
		host.type("ab-c");
		// The hyphen leaves the box empty, while the longer input below is cut to its first six
		// characters rather than refused.
		assertEquals("", host.thread().nameBox.getText().toString());
		host.type("abc1234");
		assertEquals("abc123", host.thread().nameBox.getText().toString());
	}

	@Test
	public void startsOnAWifiOnlyDeviceWithoutBluetooth() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null entry for the mobile type makes the device report no mobile network at all, so
		// launch has to cope without one.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		GameHost host = GameHost.launch("en", true);
		assertFalse(host.thread().isOffline);	// online
		assertEquals(16, host.thread().mdn.length());	// from the device id, as there is no phone number
	}
}
