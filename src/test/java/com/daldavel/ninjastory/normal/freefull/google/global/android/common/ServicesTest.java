/*
 * Drives the activity through GameHost to check three services. The news banner must show on the
 * title and main menu, hide in play, and follow the activity's lifecycle. The user service must
 * start only for a Korean locale, which also gives Korean name input and talk text. The
 * running-process check must show a notice and end the program with status 0 after a delay. The
 * helpers read the private activeUser by reflection, replace the process list that ActivityManager
 * reports, and poll GameHost.exitStatus for the exit.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;

import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.newsbanner2.NewsBanner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The news banner, the Korean user service and the memory-hack check. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
	static ActiveUser activeUser(GameHost host) throws Exception
	{
		// The field is private in NinjaActivity, so reflection reads it; it is null when the
		// launch did not create the service, as the English launch below shows.
		Field f = NinjaActivity.class.getDeclaredField("activeUser");
		f.setAccessible(true);
		return (ActiveUser) f.get(host.activity);
	}

	/** Taps rectangle n, then runs frames for the screen to change. */
	static void tap(GameHost host, int n, int frames)
	{
		host.tapPoint(n);
		host.frames(frames);
	}

	@Test
	public void newsBannerShowsOnTheTitleHidesInPlayAndFollowsTheActivity() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		NewsBanner banner = NinjaActivity.newsbanner;
		assertSame(host.activity, banner.activity);
		assertSame(host.activity, banner.callBack);
		assertTrue(banner.logged && banner.initialized && banner.resumed);

		assertTrue(host.framesUntil(GameStateEnum.PLAYTITLE, 200));
		host.frames(1);
		assertTrue(banner.shown);
		host.tap(400, 240);
		tap(host, 0, 20);	// Start
		tap(host, 1, 20);	// New game
		tap(host, 0, 5);	// class card
		tap(host, 3, 20);	// OK
		host.type("abc");
		host.tapPoint(0);
		assertTrue(host.framesUntil(GameStateEnum.PLAYSCENE, 200));
		host.frames(1);
		assertFalse(banner.shown);

		// through the scene to the map; the bag popup saves, then goes to the title
		for( int i = 0 ; i < 40 && host.thread().GameState == GameStateEnum.PLAYSCENE ; i++ )
			tap(host, 1, 3);
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 100));
		for( int i = 0 ; i < 40 && host.game().map.TState != 0 ; i++ )
			tap(host, 15, 5);
		tap(host, 51, 10);	// bag
		tap(host, 3, 10);	// system tab
		tap(host, 5, 10);	// save
		tap(host, 48, 30);
		tap(host, 8, 10);	// to the title
		tap(host, 15, 20);
		assertEquals(GameStateEnum.PLAYMAINMENU, host.thread().GameState);
		assertTrue(banner.shown);
		tap(host, 0, 20);	// Start
		host.tapPoint(0);	// Continue
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 100));
		host.frames(1);
		assertFalse(banner.shown);

		// Pause then stop must clear resumed, start must set it again, and stop then destroy must
		// set destroyed, so the banner mirrors each lifecycle step.
		host.controller.pause().stop();
		assertFalse(banner.resumed);
		host.controller.start();
		assertTrue(banner.resumed);
		host.controller.stop().destroy();
		assertTrue(banner.destroyed);
	}

	@Test
	public void koreanDeviceStartsTheUserServiceAndPlaysInKorean() throws Exception
	{
		GameHost host = GameHost.launch("ko", true);
		ActiveUser user = activeUser(host);
		assertSame(host.activity, user.activity);
		assertTrue(user.userAgreeUI && user.started);
		assertTrue(user.versionCheckListener != null);

		assertTrue(host.framesUntil(GameStateEnum.PLAYTITLE, 200));
		assertEquals("KO", host.thread().Language);
		// In Korean the filter keeps Hangul syllables together with a letter and a digit; the four
		// characters are within the six-character cap.
		host.type("닌자a1");
		assertEquals("닌자a1", host.thread().nameBox.getText().toString());
		host.game().map.SetMapTalk(0);
		assertTrue(host.game().map.mtd.talk[0].matches(".*[\uac00-\ud7a3].*"));

		host.controller.pause().stop().destroy();
		// Destroying the activity must stop the service, setting destroyed and clearing started.
		assertTrue(user.destroyed && !user.started);

		assertNull(activeUser(GameHost.launch("en", true)));
	}

	@Test
	public void aRunningHackAppShowsTheNoticeAndEndsTheProgram() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		ActivityManager am = (ActivityManager) host.activity.getSystemService(Context.ACTIVITY_SERVICE);
		// the names must match exactly
		running(am, host.activity.getPackageName(), "COM.CIH.GAMECIH", "cn.maocai.gamekiller2");
		// The list holds the game's own package, a name differing only in case, and one with an
		// extra suffix; none of them may raise the notice, whether on focus or on pause and
		// resume.
		host.activity.onWindowFocusChanged(true);
		host.controller.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		running(am, host.activity.getPackageName(), "cn.maocai.gamekiller");
		host.activity.onWindowFocusChanged(true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(host.activity.getString(R.string.util_context), shadowOf(dialog).getMessage().toString());
		assertEquals(R.drawable.alert_dialog_icon, shadowOf(dialog).getIconId());
		// The exit must follow the notice after at least 2.5 s and within 4.5 s.
		awaitExit(2500, 4500);

		// Clearing the dialog record means the notice asserted next must be new, raised by resume
		// alone while the process list still holds the matching name.
		ShadowAlertDialog.reset();
		host.controller.pause().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		awaitExit(2500, 4500);
	}

	static void running(ActivityManager am, String... names)
	{
		// Each fake process gets pid 1 and no package list; setProcesses replaces whatever the
		// shadow ActivityManager reported before.
		List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for( String name : names )
			list.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
		shadowOf(am).setProcesses(list);
	}

	/** Waits for the game's System.exit(0), which must come after min ms and before max ms. */
	static void awaitExit(long min, long max) throws InterruptedException
	{
		// The status is cleared first so an exit recorded earlier cannot end the wait. Polling
		// runs every 20 ms until max; if no exit arrives, the null status fails the equality
		// check. An exit at 3000 ms passes, while one at 2000 ms fails the minimum.
		GameHost.exitStatus = null;
		long start = System.currentTimeMillis();
		while( GameHost.exitStatus == null && System.currentTimeMillis() - start < max )
			Thread.sleep(20);
		long took = System.currentTimeMillis() - start;
		assertEquals(Integer.valueOf(0), GameHost.exitStatus);
		assertTrue("exit after " + took + " ms", took >= min);
	}
}
