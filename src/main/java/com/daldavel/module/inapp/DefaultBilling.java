package com.daldavel.module.inapp;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import com.android.vending.billing.BillingDatabase;

/**
 * Base of a market's billing. InApp builds one and calls it through this class; results reach the
 * game's InAppCallback through resultPostInApp.
 */
public abstract class DefaultBilling
{
	protected static Activity activity = null;
	
	protected int VERSION = 0;
	protected String appid = "";
	protected boolean useAutoLogging = false;
	protected int CallBackRef = 0;
	protected boolean useRestoring = false;
	protected boolean isUseTestServer = false;
	
	// Set by InApp.
	InAppCallback callback = null;
	boolean useLog = false;
	
	/**
	 * One store product, as GET_ITEM_LIST hands them to the game.
	 */
	public static class ItemList
	{
		public String productID;
		public String formattedString;
		public String localizedTitle;
		public String localizedDescription;
	}
	
	public DefaultBilling(Activity _activity)
	{
		activity = _activity;
	}
	
	protected abstract int iapInitialize(String[] pids, String _appid, boolean _useAutoLogging, int cbRef);
	protected abstract void iapUninitialize();
	protected abstract void iapStoreStart();
	protected abstract void iapStoreEnd();
	protected abstract void iapRestoreItem(String _hubuid);
	protected abstract void iapBuyItem(String _pid, int _quantity, String _hubuid, String _orderKey);
	protected abstract void iapBuyFinish();
	protected abstract void pause();
	protected abstract void resume();
	
	protected void iapUseTestServer()
	{
		isUseTestServer = true;
	}
	
	/**
	 * Hands a result to the game's callback on the UI thread: 1 and 2 are a bought item, 3 a
	 * failure, 4 a cancel. Other codes are not delivered.
	 */
	protected void resultPostInApp(final int result, final String pid, final int quantity, final String hubuid, final String orderKey, final Object stateValue)
	{
		LogI("resultPostInApp : " + result + " " + pid + " " + stateValue);
		
		final InAppCallback cb = callback;
		if(cb == null){
			return;
		}
		
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				switch(result){
					case 1:
					case 2:
						cb.BUY_SUCCESS(pid, quantity, hubuid, orderKey, stateValue);
						break;
					case 3:
						cb.BUY_FAILED(pid, quantity, hubuid, orderKey, stateValue);
						break;
					case 4:
						cb.BUY_CANCELED(pid, quantity, hubuid, orderKey, stateValue);
						break;
				}
			}
		});
	}
	
	protected void LogI(String msg)
	{
		if(useLog){
			Log.i("InApp", msg);
		}
	}
	
	protected boolean checkNetworkState()
	{
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		
		return info != null && info.isConnected();
	}
	
	protected String GetUDID()
	{
		String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		return androidId == null ? "" : androidId;
	}
	
	protected String GetMACAddress()
	{
		WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		
		return (info == null || info.getMacAddress() == null) ? "" : info.getMacAddress();
	}
	
	/**
	 * The server gave no usable answer for the stored purchase rows (without auto logging): they
	 * are dropped, as the auto-logging path drops its row.
	 */
	protected void deleteOldPurchaseData()
	{
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		
		try{
			String itemList[][] = db.getPurchaseData();
			
			for(int i = 0; i < itemList.length; i++){
				db.deletePurchase(itemList[i][0]);
			}
		}finally{
			db.close();
		}
	}
}
