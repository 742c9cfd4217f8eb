package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.security.Permission;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import com.android.vending.billing.BillingService;
import com.daldavel.module.inapp.googleinapp.GoogleInAppBilling;

import device.GLStandIn;

/**
 * The device's part: builds NinjaActivity under Robolectric (800x480 landscape, see
 * robolectric.properties), does the GL thread's work (surface callbacks and one onDrawFrame a
 * frame), sends the accelerometer event that comes with each frame, and delivers touches through
 * the view and keys through the activity. It writes no game field.
 */
public class GameHost
{
	/** Thrown in place of System.exit, which would end the test JVM. */
	public static class ExitCalled extends SecurityException
	{
		public ExitCalled(int status)
		{
			super("System.exit(" + status + ")");
		}
	}

	/** The status of the last System.exit call, or null. */
	public static volatile Integer exitStatus;

	/**
	 * Stops the game's System.exit calls. launch() sets it each time: a test in another Robolectric
	 * sandbox (e.g. @GraphicsMode) has its own GameHost, ExitCalled and exitStatus.
	 */
	static void guardExit()
	{
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Only the game's calls are stopped; the test runner ends its JVM as usual.
				boolean game = false;
				for( StackTraceElement e : new Throwable().getStackTrace() )
					game |= e.getClassName().startsWith("com.daldavel.") && !e.getClassName().contains("GameHost");
				if( !game )
					return;
				exitStatus = status;
				throw new ExitCalled(status);
			}
		});
	}

	static final GL10 GL = GLStandIn.create();

	public ActivityController<NinjaActivity> controller;
	public NinjaActivity activity;
	public NinjaMain main;
	SensorManager sensorManager;
	Sensor accelerometer;

	/**
	 * Starts the game in a device language ("en", "ko", "ja"), with or without the NinjaOption
	 * file that the first run writes.
	 */
	public static GameHost launch(String language, boolean optionFile) throws Exception
	{
		guardExit();
		exitStatus = null;
		RuntimeEnvironment.setQualifiers("+" + language);
		Application app = RuntimeEnvironment.getApplication();
		if( optionFile )
			app.openFileOutput("NinjaOption", 0).close();
		for( int i = 0 ; i < 10 ; i++ )
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + (R.raw.bgm_0 + i)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameHost host = new GameHost();
		host.sensorManager = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
		host.accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(host.sensorManager).addSensor(host.accelerometer);
		host.controller = Robolectric.buildActivity(NinjaActivity.class).setup();
		host.activity = host.controller.get();
		host.main = host.activity.mMain;
		host.main.onSurfaceCreated(GL, null);
		host.main.onSurfaceChanged(GL, 800, 480);
		return host;
	}

	public NinjaMain.MainThread thread()
	{
		return main.thread;
	}

	public Game game()
	{
		return main.thread.mGame;
	}

	/** Runs n frames of the game. */
	public void frames(int n)
	{
		for( int i = 0 ; i < n ; i++ ) {
			main.onDrawFrame(GL);
			SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0f, 0f, SensorManager.GRAVITY_EARTH }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
			shadowOf(sensorManager).sendSensorEventToListeners(event);
			runServices();
		}
	}

	/** Runs frames until the game reaches the state, at most max frames; true when it did. */
	public boolean framesUntil(GameStateEnum state, int max)
	{
		for( int i = 0 ; i < max && thread().GameState != state ; i++ )
			frames(1);
		return thread().GameState == state;
	}

	public void touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		main.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A press and a release a frame later, then the frames the game takes to act on it. */
	public void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(4);
	}

	/** Taps the middle of the game's touch rectangle n (right holds its width, bottom its height). */
	public void tapPoint(int n)
	{
		android.graphics.Rect r = thread().tpoint[n];
		tap(r.left + r.right / 2, r.top + r.bottom / 2);
	}

	public void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Types into the name box as the soft keyboard does (through its filters). */
	public void type(String text)
	{
		thread().nameBox.getText().clear();
		thread().nameBox.append(text);
	}

	/** One line with the game state and what the screen shows. */
	public String state()
	{
		NinjaMain.MainThread t = thread();
		Game g = t.mGame;
		return "state=" + t.GameState + " logo=" + g.Lg.TAni[0] + " menu=" + g.tm.MenuAni[2] + " popup=" + g.ui.obj.mAlive
			+ " stage=" + g.sd.num + " mapstage=" + g.sd.cur + " money=" + g.ch.Money + " level=" + g.ch.level + " hp=" + g.ch.hp[0] + "/" + g.ch.hp[1]
			+ (t.nameBox.isShown() ? " namebox=" + t.nameBox.getText() : "") + (exitStatus != null ? " exit=" + exitStatus : "");
	}

	/**
	 * The device's part of billing: runs each BillingService start the game asked for (Robolectric
	 * only records them), waits for the billing module's verification and log threads, then runs
	 * the main looper. frames() calls it each frame.
	 */
	public void runServices()
	{
		for( Intent i ; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null ; )
			Robolectric.buildService(BillingService.class, i).create().startCommand(0, 1);
		for( String name : new String[] { "sendThread", "logThread" } )
			try {
				java.lang.reflect.Field f = GoogleInAppBilling.class.getDeclaredField(name);
				f.setAccessible(true);
				Thread t = (Thread) f.get(null);
				if( t != null )
					t.join(30000);
			} catch( ReflectiveOperationException | InterruptedException e ) {
				throw new IllegalStateException(e);
			}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
