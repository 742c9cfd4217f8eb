/*
 * Hosts the game: onCreate gathers device, locale and network details into the game thread of
 * NinjaMain, attaches its view plus a hidden loading bar and name box, then starts the in-app
 * purchase module and a news banner. Purchases are polled: each accelerometer event checks for a
 * buy request flagged by the game thread, maps the item code to a store product ID and display
 * index, and hands it to the purchase module, whose callbacks in the inner class update the game.
 * Lifecycle methods pause and resume the GL view, game thread, purchase module and banner, and
 * release the module, banner, sensor listener and ActiveUser in onDestroy. On resume and on focus
 * change, running processes are checked against a fixed name list, and a match shows a dialog and
 * ends the process after three seconds.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.daldavel.module.activeuser.ActiveUser;
import com.daldavel.module.activeuser.appversioncheck.AppVersionCheckListener;
import com.daldavel.module.inapp.DefaultBilling;
import com.daldavel.module.inapp.InApp;
import com.daldavel.module.inapp.InAppCallback;
import com.daldavel.module.newsbanner2.NewsBanner;
import com.daldavel.module.newsbanner2.NewsBannerCallBack;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class NinjaActivity extends Activity implements SensorEventListener, NewsBannerCallBack{
	/**
	 * APPID and VERSION are copied into the game thread at the end of onCreate; ARM is copied into
	 * thread.Arm as soon as NinjaMain is built.
	 */
	private String APPID = "YOUR_APP_ID"; 
	private String VERSION ="120"; 
	private boolean ARM = true;
	/**
	 * Both statics are set in onCreate and then read by the lifecycle methods and purchase
	 * callbacks; onStart, onStop and onDestroy call newsbanner with no null check, so they depend
	 * on onCreate having run.
	 */
	public static NewsBanner newsbanner;
	public static Context mContext;
	public static final boolean DEBUG=true;
	
	int ID;
	int sendAction;
	/**
	 * Same object as mContext; used for the package name in buyItem and initialize, and for
	 * runOnUiThread in the callbacks.
	 */
	Activity activity;
	int action;
	int pointer_index;
	int x, y;
	/**
	 * Guards onSensorChanged so one pending buy request starts at most one purchase; buyItem sets
	 * it back to false once the request is handed to the store.
	 */
	boolean CashPopup = false;
	/**
	 * Set by buyItem to the price text of the chosen item.
	 */
	String mPayloadContents = null; 
	
	private GLSurfaceView mGLView;
    private SensorManager sensorManager; 
    
    ConnectivityManager manager;
    TelephonyManager telManager; 
    NinjaMain mMain;
    
    /////////////인앱 통합 모듈 관련//////////////
	private static InApp inApp = null; 
	/**
	 * Shared by every instance; isInitialized turns true only when iapInitialize returns 1, and
	 * gates the module's pause, resume and uninitialize calls.
	 */
	private static inAppCallback inAppCB = null;
	static boolean isInitialized = false;
	/**
	 * When true, initialize switches the module to its test server and every callback logs its
	 * arguments and shows a toast.
	 */
	static boolean useTestServer = false;
	private ActiveUser activeUser;
	/**
	 * Store product ID picked by the switch in buyItem.
	 */
	private String mSku;
	/////////////////////////////////////////////
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	public void onAccuracyChanged(Sensor arg0, int arg1) {
		
	}
	/**
	 * Used as a frequent tick, since the accelerometer is registered at SENSOR_DELAY_GAME: when
	 * the game thread has set buyCache with a positive item code, the purchase is started and both
	 * request fields are cleared so the next event does not start it again.
	 */
	public void onSensorChanged(SensorEvent event) {
		if(mMain.thread.buyCache && mMain.thread.mGame.bCache > 0 && !CashPopup){
			CashPopup = true;
			buyItem(mMain.thread.mGame.bCache); 
			mMain.thread.mGame.bCache = 0;
			mMain.thread.buyCache = false;
			mMain.thread.mGame.ui.obj.mAlive = false;
		}
	}
	
	/**
	 * Each code is the price digits followed by an item-kind digit: 1 lives, 2 treasure chests, 3
	 * sets, 4 coins, 5 initialization. For example 2993 picks the boneset product at "2.99" and
	 * sets TAni[2] to 7; any unlisted code changes neither mSku nor TAni[2].
	 */
	public void buyItem(int cashIndex) {  
		String devString="";
		switch(cashIndex){ 
			case 991:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.life10";mPayloadContents ="0.99";mMain.thread.mGame.map.TAni[2]=0;break;
			case 992:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.treasurechest5";mPayloadContents ="0.99";mMain.thread.mGame.map.TAni[2]=3;break;
			case 993:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.ninjaset";mPayloadContents ="0.99";mMain.thread.mGame.map.TAni[2]=6;break;
			case 994:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.coin1000000";mPayloadContents ="0.99";mMain.thread.mGame.map.TAni[2]=10;break; 
			case 1995:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.initialization";mPayloadContents ="1.99";mMain.thread.mGame.map.TAni[2]=16;break;
			case 2991:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.life33";mPayloadContents ="2.99";mMain.thread.mGame.map.TAni[2]=1;break;
			case 2992:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.treasurechest16";mPayloadContents ="2.99";mMain.thread.mGame.map.TAni[2]=4;break;
			case 2993:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.boneset";mPayloadContents ="2.99";mMain.thread.mGame.map.TAni[2]=7;break;
			case 2994:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.coin3000000";mPayloadContents ="2.99";mMain.thread.mGame.map.TAni[2]=11;break;
			case 4991:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.life60"; mPayloadContents ="4.99";mMain.thread.mGame.map.TAni[2]=2;break;
			case 4992:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.treasurechest30";mPayloadContents ="4.99";mMain.thread.mGame.map.TAni[2]=5;break;
			case 4993:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.koreaset";mPayloadContents ="4.99";mMain.thread.mGame.map.TAni[2]=8;break;
			case 4994:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.coin5500000";mPayloadContents ="4.99";mMain.thread.mGame.map.TAni[2]=12;break;
			case 9993:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.dragonset";mPayloadContents ="9.99";mMain.thread.mGame.map.TAni[2]=9;break;
			case 9994:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.coin12000000";mPayloadContents ="9.99";mMain.thread.mGame.map.TAni[2]=13;break;
			case 29994:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.coin40000000";mPayloadContents ="29.99";mMain.thread.mGame.map.TAni[2]=14;break;
			case 49994:mSku="com.daldavel.ninjastory.normal.freefull.google.global.android.common.coin75000000";mPayloadContents ="49.99";mMain.thread.mGame.map.TAni[2]=15;break; 
		}
		// These run after the switch and before the store call, closing the popup, hiding the UI
		// object and putting the game into CACHEState 1.
		CashPopup = false;
		mMain.thread.mGame.ui.obj.mAlive = false;
		mMain.thread.mGame.CACHEState = 1;
		

		System.err.println("LogResponseCode_TAni[2] : "+mMain.thread.mGame.map.TAni[2] );
		
		// The device ID only feeds the hubuid string; a null from the telephony service is
		// replaced with the text "NULLERROR" so concatenation has a fixed value.
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String szDeviceId = null;

	    if( szDeviceId == null || szDeviceId.equals("NULLERROR")){  
	    	szDeviceId = telephonyManager.getDeviceId(); 
	    	
	    	if( szDeviceId == null ){
	    		szDeviceId = "NULLERROR";    
	    	}
	    }
	    // Appending the current time in milliseconds and the package name makes each purchase
	    // request carry a different hubuid even on the same device.
	    String hubuid =  ( szDeviceId + String.valueOf(System.currentTimeMillis()) + activity.getPackageName() );
	    System.err.println("11111111111111111111111111111111111111111111111111111");
	    //////////////////////////////////////////////
	    InApp.iapStoreStart();
	    // Requests quantity 1 with an empty developer string; the outcome arrives later through
	    // one of the inAppCallback methods.
	    InApp.iapBuyItem(mSku, 1, devString, hubuid);
	    ////////////////////////////////////////////// 
	}
	
	public void LoadingSet(){
	
	}
	/**
	 * Attached to the name box in onCreate, after the game thread's Language has been set, which
	 * filter reads on every edit.
	 */
	public InputFilter filterAlphaNum = new InputFilter() { 
        
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
        	// The pattern is rebuilt per edit from the language: Korean adds the Hangul
        	// compatibility jamo and syllable ranges, Japanese adds hiragana, katakana and the
        	// katakana phonetic extensions, and any other language allows ASCII letters and digits
        	// only.
        	Pattern ps;
    		if(mMain.thread.Language.compareToIgnoreCase("KO") ==0){
    			ps = Pattern.compile("^[a-zA-Z0-9\u3131-\u3163\uac00-\ud7a3]*$"); //Korean
    		}else if(mMain.thread.Language.compareToIgnoreCase("JA") ==0){
    			ps = Pattern.compile("^[a-zA-Z0-9\u3040-\u30ff\u31f0-\u31ff]*$"); //Japan
    		}else{
    			ps = Pattern.compile("^[a-zA-Z0-9]*$");
    		}
            // The whole inserted chunk is judged at once, so typing "a!" under any language drops
            // both characters, while returning source keeps the input unchanged.
            if (!ps.matcher(source).matches()) {
                return "";
            }
            return source;
            
        }
    };
    
	/**
	 * Order matters here: the game thread needs its Language before the name-box filter is used,
	 * and initialize must run before inApp.getVersion is read.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   
		mContext = this;
		activity = this; 
		System.err.println("onCreate()");
		
		sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);  
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Only the first accelerometer found is registered; on a device with none, onSensorChanged
		// never runs and buy requests are not polled.
		List<Sensor> sensors=sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);  
		if(sensors.size()>0){  
			sensorManager.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);  
		} 
        
		// 화면 해상도
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	 
		manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);    
		telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		// NinjaMain is sized from the display metrics in pixels and owns the game thread that
		// every later assignment fills in.
		mMain = new NinjaMain(this, dm.widthPixels, dm.heightPixels); 
		mMain.thread.Arm = ARM;
		mMain.thread.manager = manager;
		/////  system information     
		mMain.thread.model      	= android.os.Build.MODEL;
		mMain.thread.OSVersion  	= android.os.Build.VERSION.INCREMENTAL.toString();
		mMain.thread.device     	= android.os.Build.DEVICE;
		mMain.thread.deviceID 		= telManager.getDeviceId(); 
		System.err.println("### Log DeviceID : "+ mMain.thread.deviceID );
		
		/////DeviceID && min && MDN(전화번호)
		String MDN = telManager.getLine1Number();
		// min and MDN both start as the line-1 number and are reshaped below only when the device
		// is online.
		String min = telManager.getLine1Number();

		///// Country && Language
		Locale systemLocale = getResources().getConfiguration().locale;
		mMain.thread.Country  		= systemLocale.getCountry();
		// getLanguage gives a lowercase code, which the exact compareTo("ko") check below relies
		// on; the input filter compares ignoring case.
		mMain.thread.Language 		= systemLocale.getLanguage();
		/////비행기 모드     
		mMain.thread.isOffline = android.provider.Settings.System.getInt(getContentResolver(), 
				android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1;
		
		
		//한국어 사용자의 경우에만 ActiveUser를 적용합니다.
		if(mMain.thread.Language.compareTo("ko") ==0){
			// Only for Korean-language devices; elsewhere activeUser stays null, which onDestroy
			// checks and showAppVersionCheckDialog does not.
			activeUser = new ActiveUser(this);
			activeUser.setEnableUserAgreeUI(); // 사용자 개인화 정보 이용에 동의하는 체크박스가 있는 UI를 사용한다.
			activeUser.setAppVersionCheckListener(new AppVersionCheckListener() {
				public void receivedResponse(String text, String ok, String cancel, String url) {
					Log.i("activeuser", "text=" + text + "," + "ok=" + ok + "," + "cancel=" + cancel);
				}
			});
			activeUser.start(); // activeUser start
		}
		////////네트워크 체크  
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi   = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Both branches assign, so the airplane-mode value read above is always replaced.
		// isOffline ends up true only when neither mobile nor wifi is connected.
		if ((mobile != null && mobile.isConnected()) || wifi.isConnected()){
			mMain.thread.isOffline = false;
		}else{
			mMain.thread.isOffline = true;        			
		}
		
		///////네트워크에 연결된 경우, MDN이 없으면 UDID로 min/MDN을 만들고 길면 앞자리를 정리합니다.
		if(mMain.thread.isOffline != true){
			// With no number, the 32-character UDID is split in half: characters 0 to 15 become
			// min and 16 to 31 become MDN.
			if(MDN == null){
				MDN = getUDID(); 
				min = MDN.substring(0, 16); 
				MDN =  MDN.substring(16, 32); 
			}else if (MDN.length() > 11){
				// A number over 11 characters loses its first three characters and gains a leading
				// "0", so a 13-character number becomes 11 characters; min keeps the raw number.
				MDN = MDN.substring(3,MDN.length()); 
				MDN = "0"+MDN;
			}
		}
		
		mMain.thread.min = min;
		mMain.thread.mdn = MDN;
		mMain.thread.APPID = APPID;
		mMain.thread.VERSION = VERSION;
		
		/* Ninja */
		mGLView = new GLSurfaceView(this);
		// The GL view gets mMain as renderer and is paused and resumed with the activity, while
		// the layout frame holds mMain itself.
		mGLView.setRenderer(mMain);
		setContentView(R.layout.main);
		FrameLayout frame = (FrameLayout) findViewById(R.id.surfaceframe);
		frame.addView(mMain);
		/////////////////////////////////////////////////////////////////
		mMain.thread.loadingBar = (ProgressBar) findViewById(R.id.progressBar1);
		mMain.thread.loadingBar.setVisibility(View.GONE);
		
		mMain.thread.nameBox = (EditText) findViewById(R.id.name_box);
		mMain.thread.nameBox.setVisibility(View.GONE); 
		// The character filter runs first and the 6-character limit after it.
		mMain.thread.nameBox.setFilters(new InputFilter[] {  filterAlphaNum ,new InputFilter.LengthFilter(6) });
		/////////////////////////////////////////////////////////////////
		initialize(1);
		System.err.println("daldavel Inapp Ver : " + inApp.getVersion());
		 
		setVisible(true);
		
		// daldavel newsBanner create ,Binding
		newsbanner = new NewsBanner(this);
		newsbanner.setLogged(true);
        newsbanner.newsBannerInit( 3,1, 0,  this);
	}
	
	protected void onStart ()
    {
        super.onStart();
    	// Paired with newsBannerSuspend in onStop.
    	newsbanner.newsBannerResume(); 
    }
	
	/**
	 * A back-key down is always consumed: during play it only raises flags for the game thread to
	 * handle the exit, and during logo, loading, map loading or exit states it is swallowed with
	 * no effect. Other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;	
		if ((event.getAction() == KeyEvent.ACTION_DOWN)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
		    if (mMain.thread.GameState !=  GameStateEnum.LOGO && mMain.thread.GameState !=  GameStateEnum.LOADING &&
		    		mMain.thread.GameState !=  GameStateEnum.MAPLOADING && mMain.thread.GameState !=  GameStateEnum.MAPLOADINGTOSCENE && mMain.thread.GameState !=  GameStateEnum.EXITGAME){
				mMain.thread.mGame.ui.obj.mAlive = false;
			    mMain.thread.BackKey = true;
			    mMain.thread.mGame.ui.GoExit = true;
		    }
         }else 
			 returnValue = super.onKeyDown(keyCode, event);
		return returnValue;
	}
	
	
	public void onStop() {
		super.onStop();
		System.err.println("onStop()");
		
		// daldavel newsBanner suspend
	  	newsbanner.newsBannerSuspend();
	}
	  
	/**
	 * Unregistering the sensor also stops purchase polling; the module is uninitialized only if
	 * initialize succeeded, and ActiveUser exists only for Korean-language devices.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (isInitialized == true) { 
			InApp.iapUninitialize();
		}	
		
		System.err.println("onDestroy()");
		sensorManager.unregisterListener(this);

		// daldavel newsBanner destroy
		newsbanner.newsBannerDestroy();
		if (activeUser != null) {
			activeUser.destroy(); 
		}
	}

	/**
	 * The GL view and game thread resume before the purchase module, and the process check runs
	 * last.
	 */
	protected void onResume() { 
		super.onResume();
		mGLView.onResume();
		System.err.println("onResume()"); 
		mMain.thread.ResumeGame();
		if (isInitialized == true) { 
			InApp.resume();
		}
		if (isActivateHackApp() == true) {
			ShowDialogBeforeExit("Memory Hack Application Detected", getResources().getString(R.string.util_context));
		}
	}
	
	public void onRestart() {
		super.onRestart();
		System.err.println("onRestart()");  
	}

	protected void onPause() {
		// Set before the GL view and game thread pause so the game thread sees the save request.
		mMain.thread.GoSaveLCD = true;
		mGLView.onPause();
		super.onPause();
		mMain.thread.PauseGame(); 
		if (isInitialized == true) { 
			InApp.pause();
		}
		System.err.println("onPause()");
	} 

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (isActivateHackApp() == true) {
			ShowDialogBeforeExit("Memory Hack Application Detected", getResources().getString(R.string.util_context));
		}
	}

	/**
	 * Stops at the first running process whose name exactly equals a listed package name and
	 * returns true, else false after checking every process.
	 */
	public boolean isActivateHackApp() {
		// Running 중인 프로세스 정보들을 얻어서, 그 이름이 매핑 테이블에 있으면 true/false 여부를 리턴합니다.
		String hackAppPackageName[] = {
				"com.cih.gamecih", 
				"cn.luomao.gamekiller", 
				"idv.aqua.bulldog", 
				"cn.maocai.gamekiller"
		};
		boolean returnValue = false;
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningTask = am.getRunningAppProcesses();

		search:
			for (int i = 0; i < runningTask.size(); i++) { // 실행중Getting running process info
				System.err.println(runningTask.get(i).processName);
				for (int j = 0; j < hackAppPackageName.length; j++) { // Check with hack app list
					if (runningTask.get(i).processName.compareTo(hackAppPackageName[j]) == 0) {
						returnValue = true;
						break search;
					}
				}
			}
		return returnValue;
	}
	
	/**
	 * The dialog has no buttons; a background thread sleeps 3000 ms and then calls System.exit(0)
	 * whatever the user does.
	 */
	public void ShowDialogBeforeExit(String title, String message) {

		AlertDialog.Builder resultDialog = new AlertDialog.Builder(this);
		resultDialog.setTitle(title);
		resultDialog.setIcon(R.drawable.alert_dialog_icon);
		resultDialog.setMessage(message);
		resultDialog.create();
		resultDialog.show();
		Thread delayThread = new Thread() { 
			public void run() {
				try {
					sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.exit(0); 
			}
		};
 
		delayThread.start();
	}
	/////////////////////////////////////////////////////////////////
	private void initialize(int billingmarket) { 
		inAppCB = new inAppCallback();
		inApp = new InApp(this, inAppCB, false, billingmarket);

		if(useTestServer){
			InApp.iapUseTestServer();
		}

		System.err.println( " PackageName : "+ activity.getPackageName() ); 
		System.err.println( " ###Log Initialize 들어옴");
		int result = InApp.iapInitialize(billingmarket,  null ,activity.getPackageName() , true);  
		if (result == 1) {
			if(useTestServer){
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, "Initialize Complete", Toast.LENGTH_SHORT).show();
					}
				});
			}	
			isInitialized = true;
		}
	}

	/**
	 * Every method logs and toasts only when useTestServer is true; toasts are posted through
	 * runOnUiThread so they show on the UI thread. Only BUY_SUCCESS and RESTORE_SUCCESS change
	 * game state.
	 */
	class inAppCallback implements InAppCallback {
		public void BUY_SUCCESS(String pid,  int quantity, String hubuid, String orderKey, Object stateValue) {
			if(useTestServer){			
				Log.i("InApp", "BUY_SUCCESS");
				Log.i("InApp", "pid : " + pid); 
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);
				Log.i("InApp", "orderKey : " + orderKey);
				Log.i("InApp", "stateValue : " + stateValue);

				final String toast = "BUY_SUCCESS : " + stateValue;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			} 	

			System.err.println( "Buy_Success"); 
			
			// Flags the game that a purchase result arrived, confirms the item in the map, then
			// tells the module the purchase is finished.
			mMain.thread.mGame.inAppCallback = true;
			mMain.thread.mGame.map.BuyCashItemConfirm();
			InApp.iapBuyFinish();
		}
		
		public void BUY_CANCELED(String pid, int quantity, String hubuid,String orderKey, Object stateValue) {
			if(useTestServer){
				Log.i("InApp", "BUY_CANCELED");
				Log.i("InApp", "pid : " + pid);
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);
				Log.i("InApp", "orderKey : " + orderKey);
				Log.i("InApp", "stateValue : " + stateValue);
				System.err.println( "2222222222222222222222222222222222222222222222"); 
				final String toast = "BUY_CANCELED : " + stateValue;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		
		public void BUY_FAILED(String pid,  int quantity, String hubuid, String orderKey, Object stateValue) {
			if(useTestServer){
				Log.i("InApp", "BUY_FAILED");
				Log.i("InApp", "pid : " + pid);
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);  
				Log.i("InApp", "orderKey : " + orderKey);
				Log.i("InApp", "stateValue : " + stateValue);  

				final String toast = "BUY_FAILED : " + stateValue;
				runOnUiThread(new Runnable() { 
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			} 
		}
 
		public void GET_ITEM_LIST(String pid,  int quantity, String hubuid, String orderKey, Object stateValue) {	
			if(useTestServer){
				Log.i("InApp", "GET_ITEM_LIST"); 			
				Log.i("InApp", "pid : " + pid);
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);
				Log.i("InApp", "orderKey : " + orderKey); 
				
				// For this event stateValue carries the store's item list, cast here to read
				// product ID, price text, title and description.
				DefaultBilling.ItemList [] itemList = (DefaultBilling.ItemList[]) stateValue;
				for(int i =0; i < itemList.length; i++){
					Log.i("InApp", "itemList[" + i + "] (pid) : " + itemList[i].productID);
					Log.i("InApp", "itemList[" + i + "] (price)    : " + itemList[i].formattedString);
					Log.i("InApp", "itemList[" + i + "] (itemname) : " + itemList[i].localizedTitle);
					Log.i("InApp", "itemList[" + i + "] (itemdiv)  : " + itemList[i].localizedDescription);
				}
				
				final String toast = "GET_ITEM_LIST : " + stateValue;
				activity.runOnUiThread(new Runnable() { 
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		public void RESTORE_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue) {
			if(useTestServer){
				Log.i("InApp", "RESTORE_SUCCESS");
				Log.i("InApp", "pid : " + pid);
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);
				Log.i("InApp", "orderKey : " + orderKey);
				Log.i("InApp", "stateValue : " + stateValue);

				final String toast = "RESTORE_SUCCESS : " + stateValue;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			} 	

			System.err.println( "Restore_Success"); 
			// Restore sets the same game flag as a purchase but does not confirm an item or call
			// iapBuyFinish.
			mMain.thread.mGame.inAppCallback = true;
		}
		
		public void SEND_LOG_FAILED(String pid,  int quantity, String hubuid, String orderKey, Object stateValue) {
			if(useTestServer){	
				Log.i("InApp", "SEND_LOG_FAILED");
				Log.i("InApp", "pid : " + pid);
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);  
				Log.i("InApp", "orderKey : " + orderKey);
				Log.i("InApp", "stateValue : " + stateValue);  

				final String toast = "SEND_LOG_FAILED : " + stateValue;
				activity.runOnUiThread(new Runnable() { 
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		public void SEND_LOG_SUCCESS(String pid,  int quantity, String hubuid, String orderKey, Object stateValue) {
			if(useTestServer){	
				Log.i("InApp", "SEND_LOG_SUCCESS");
				Log.i("InApp", "pid : " + pid);
				Log.i("InApp", "quantity : " + quantity);
				Log.i("InApp", "hubuid : " + hubuid);  
				Log.i("InApp", "orderKey : " + orderKey);
				Log.i("InApp", "stateValue : " + stateValue);                 

				final String toast = "SEND_LOG_SUCCESS : " + stateValue;
				activity.runOnUiThread(new Runnable() { 
					public void run() {
						Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	
	/**
	 * Concatenates the IMEI, a 15-character string of "35" plus 13 digits each taken as a Build
	 * field's length mod 10, the Android ID, the Wi-Fi MAC and the Bluetooth MAC, then MD5-hashes
	 * it. A null part joins as the text "null"; a MODEL of length 12 contributes the digit 2.
	 */
	public String getUDID(){
    	TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
    	//// Device Serial Number (IMEI/MEID)
    	String m_szImei = TelephonyMgr.getDeviceId();       

    	/// Android Device Info Serial
    	String m_szDevIDShort = "35" + (Build.BOARD.length()%10)+ (Build.BRAND.length()%10) + (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + (Build.DISPLAY.length()%10) + (Build.HOST.length()%10) + (Build.ID.length()%10) + (Build.MANUFACTURER.length()%10) + (Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) + (Build.TAGS.length()%10) + (Build.TYPE.length()%10) + (Build.USER.length()%10); //13 digits

    	String m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 

    	/// WLAN MAC Address Serial
    	WifiManager wm = (WifiManager)getSystemService(WIFI_SERVICE);
    	String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
    	
    	/// BT MAC Address Serial
    	BluetoothAdapter m_BluetoothAdapter = null; 
    	m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	String m_szBTMAC = m_BluetoothAdapter != null ? m_BluetoothAdapter.getAddress() : null;
    	
    	String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID+ m_szWLANMAC + m_szBTMAC;	
		// compute md5
     	MessageDigest m=null;
    	try {
    	m = MessageDigest.getInstance("MD5");
    	} catch (NoSuchAlgorithmException e) {
    	e.printStackTrace(); 
    	} 
       	m.update(m_szLongID.getBytes(),0,m_szLongID.length());
    	// get md5 bytes
       	byte p_md5Data[] = m.digest();
       	// create a hex string
       	String m_szUniqueID = new String();
       	// Each of the 16 digest bytes becomes two hex characters, with a leading "0" for values up
       	// to 0xF, so byte 0x0A gives "0a" and the result is always 32 characters, which the split
       	// in onCreate relies on.
       	for (int i=0;i<p_md5Data.length;i++) {
       	int b =  (0xFF & p_md5Data[i]);
    	// if it is a single digit, make sure it have 0 in front (proper padding)
    	if (b <= 0xF) m_szUniqueID+="0";
    	// add number to string
    	m_szUniqueID+=Integer.toHexString(b); 
       	}   // hex string to lowercase
    	m_szUniqueID = m_szUniqueID.toLowerCase();
       	return m_szUniqueID;
    }
	 
	/**
	 * daldavel ActiveUser
	 */
	public void showAppVersionCheckDialog() {
		// activeUser is created only in onCreate for Korean-language devices.
		activeUser.showAppVersionCheckDialog();
	}
	
	/**
	 * daldavel NewsBanner
	 */
	@Override
	public void POST_NEWSBANNER_SUCCESS_READY()				{ }
	/**
	 * Every banner callback from here down is empty, so banner results do not reach the game.
	 */
	@Override
	public void POST_NEWSBANNER_FAIL_NO_HUBUID()			{ }
	@Override
	public void POST_NEWSBANNER_FAIL_NO_BANNER()			{ }
	@Override
	public void POST_NEWSBANNER_FAIL_BACKOFFICE()			{ }
	@Override
	public void POST_NEWSBANNER_FAIL_CONNECT_ERROR()		{ }
	@Override
	public void POST_NEWSBANNER_FAIL_HTTP_ERROR()			{ }
	@Override
	public void POST_NEWSBANNER_FAIL_IMAGE_DATA()			{ }
	@Override
	public void POST_NEWSBANNER_OPEN()		{ }
	@Override
	public void POST_NEWSBANNER_CLOSE() 	{ }
	@Override
	public void POST_NEWSBANNER_SUCCESS_CPI(int offerwall) 	{ }
	
	/**
	 * Pass-throughs so other code can show or hide the banner through the activity.
	 */
	public void newsBannerShow(){	
		newsbanner.newsBannerShow();
	}
	public void newsBannerHide(){
		newsbanner.newsBannerHide();
	}
}
