/*
 * Connects the shared billing base class to a Google in-app billing service and a purchase server.
 * Buy and restore requests keep their arguments in static fields and start BillingService.
 * GoogleInAppHandler then receives the service's replies, but only while registered by
 * iapInitialize or resume. Purchases stored in BillingDatabase are posted to the server one row at
 * a time on a background thread, and the server's numeric result decides whether the row is
 * deleted and which resultPostInApp code is reported. With auto logging on, rows go through a sent
 * table and a log table, and sendLog empties the log table on its own thread.
 */
package com.daldavel.module.inapp.googleinapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.vending.billing.BillingDatabase;
import com.android.vending.billing.BillingHandler;
import com.android.vending.billing.BillingService;
import com.android.vending.billing.Utility;
import com.daldavel.module.inapp.DefaultBilling;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleInAppBilling extends DefaultBilling
{
	/**
	 * Static, so all instances share them. While a worker of that kind is alive, a new request is
	 * dropped, not queued.
	 */
	private static Thread sendThread = null;
	private static Thread logThread = null;
	
	private static ProgressDialog progressDialog = null;
	
	static BillingService googleBillingService = null;
	static BillingHandler googleInAppHandler = null;
	
	/**
	 * Request arguments stay here because the billing-support reply arrives later in the handler,
	 * which reads them to build the purchase intent or the failure report. A second request sent
	 * before that reply overwrites them.
	 */
	static String pid = "";
	static int quantity = 0;
	static String hubuid = "";
	static String orderKey = "";
	
	/**
	 * Read by onCheckBillingSupportedResponse: true continues as a purchase, false as a restore.
	 */
	private static boolean googleIsPurchase = true;
	
	/**
	 * When false, the next resume posts stored purchases again, clears useRestoring and sets this
	 * back to true.
	 */
	public static boolean isCBSuccess = true;

	public GoogleInAppBilling(Activity _activity)
	{
		super(_activity);
		VERSION = 206;
		googleBillingService = new BillingService();
		googleInAppHandler = new GoogleInAppHandler(activity);
	}

	protected int iapInitialize(String[] pids, String _appid, boolean _useAutoLogging, int cbRef)
	{
		LogI("initialize");
	
		appid = _appid;
		useAutoLogging = _useAutoLogging;
		CallBackRef = cbRef;
	
		// Always returns 1, because registering the handler reports no failure here.
		int result = 1;
		
		BillingService.registerHandler(googleInAppHandler);
		
		return result;
	}

	protected void iapUninitialize()
	{
		LogI("uninitialize");
		
		BillingService.unregisterHandler();
		
		CallBackRef = 0;
		appid = "";
	}

	protected void iapStoreStart()
	{
		LogI("StoreStart");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		
		// With auto logging, sent rows come first. If any exist they are posted and the log waits,
		// since iapBuyFinish calls sendLog once the last sent row is removed. Pending logs are
		// sent now only when the sent table is empty.
		if(useAutoLogging){
			String itemList[][] = db.getSendedData();
			String logData[][] = db.getLogData();
			
			// Closed before a worker starts, because each worker opens its own BillingDatabase.
			db.close();
	
			if(itemList != null && itemList.length > 0){
				processPurchasedData();
			}else if(logData != null && logData.length > 0){
				sendLog();
			}
		}else{
			String itemList[][] = db.getPurchaseData();
			db.close();
			
			if(itemList != null && itemList.length > 0){
				processPurchasedData();
			}
		}
		
		
	}

	protected void iapStoreEnd()
	{
		LogI("StoreEnd");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		
		// Only logs are flushed here. Unsent purchases wait until the next store start or a later
		// callback.
		if(useAutoLogging){
			String logData[][] = db.getLogData();
			db.close();
			
			if(logData != null && logData.length > 0){
				sendLog();
			}
		}
	}

	protected void iapRestoreItem(String _hubuid)
	{
		LogI("RestoreItem");
		
		if(checkNetworkState() == false){
			return;
		}
		
		// While a restore is in progress, another restore only shows a toast and does not contact
		// billing again.
		if(useRestoring){
			activity.runOnUiThread(new Runnable() {
				
				public void run() {
					// A duration of 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(activity, "Now being restored...", 0).show();
				}
			});
		}else{
			// Only hubuid is refreshed. pid, quantity and orderKey keep the last purchase's
			// values, and failure reports on this path use them.
			googleIsPurchase = false;
			hubuid = _hubuid;
			
			googleInAppCheckBillSupport();
		}
		
	}

	protected void iapBuyItem(String _pid, int _quantity, String _hubuid, String _orderKey)
	{
		LogI("BuyItem");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		String itemList[][] = db.getPurchaseData();
		db.close();
		
		
		// The purchase table is checked whatever useAutoLogging is, so any leftover row blocks a
		// new purchase and gets posted instead.
		if(itemList != null && itemList.length > 0){
			activity.runOnUiThread(new Runnable() {
				
				public void run() {
					Toast.makeText(activity, "Found previous progress. Please try again later.", 0).show();
				}
			});
			
			processPurchasedData();
		}else{
			// Stored before the service starts, because the support reply reads these fields.
			googleIsPurchase = true;
			
			pid = _pid;
			quantity = _quantity;
			hubuid = _hubuid;
			orderKey = _orderKey;
			
			googleInAppCheckBillSupport();
		}
	}

	protected void iapBuyFinish()
	{
		LogI("BuyFinish, Receive CB");
		
		BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
		
		try{
			if(useAutoLogging){
				String itemList[][] = db.getSendedData();
				
				if(itemList != null && itemList.length > 0){
					// Removes the head row, the index processPurchasedData posts. With three rows,
					// one is deleted and the other two start another round. With one row, it is
					// deleted and the log is flushed.
					db.deleteSendedData(itemList[0][0]);
					if(itemList.length > 1){
						processPurchasedData();
					}else{
						sendLog();
					}
				}
			}else{
				String itemList[][] = db.getPurchaseData();
				
				if(itemList != null && itemList.length > 0){
					db.deletePurchase(itemList[0][0]);
					if(itemList.length > 1){
						processPurchasedData();
					}
				}
			}
		}finally {
			// Closed in finally, so a failing query or delete still releases the database.
			db.close();
		}
	}
	
	protected void pause(){
		LogI("pause");
		// While unregistered, service replies do not reach GoogleInAppHandler. resume registers it
		// again.
		BillingService.unregisterHandler();
	}
	
	protected void resume(){
		LogI("resume");
		BillingService.registerHandler(googleInAppHandler);
		
		if(isCBSuccess == false){
			LogI("resume = onPurchaseStateChange");
			processPurchasedData();
			
			useRestoring = false;
			
			isCBSuccess = true;
		}
	}
	
	/******************************************************************************/
	/** 	Google In-App 전용 함수 									    ****/
	/******************************************************************************/
	
	// Google In-App 상품 준비 함수
	private static void googleInAppCheckBillSupport()
	{
		// Starts BillingService with an action joined from two Utility strings. The purchase or
		// restore step continues in onCheckBillingSupportedResponse.
		activity.runOnUiThread(new Runnable() {
			
			public void run() {
				Intent intent = new Intent(Utility.getString(20) + Utility.getString(14));
				
				intent.setClass(activity.getBaseContext(), BillingService.class);
				activity.startService(intent);
			}
		});
		
	}
	
	// 구매내역을 처리하는 함수
	private void processPurchasedData()
	{
		LogI("processPurchasedData");
		
		// An alive worker means a post is already running, so this call does nothing.
		if (sendThread != null && sendThread.isAlive()) {
		} else {
			sendThread = new Thread(new Runnable() {

				public void run() {
					BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
					
					String purchaseData[][] = null;
					
					// The table read here must match the one iapBuyFinish and iapStoreStart check.
					if(useAutoLogging){
						purchaseData = db.getSendedData();
					}else{
						purchaseData = db.getPurchaseData();
					}
					
					String pData = null;
					
					try {
						if(purchaseData != null && purchaseData.length > 0){
							// Only the head row is posted per run; the loop below just logs every
							// row. Later rows wait for another call, for example from
							// iapBuyFinish.
							pData = purchaseData[0][0];
							
							for(int y = 0; y<purchaseData.length; y++){
								LogI("purchaseData["+y+"][0] : " + purchaseData[y][0]); 
							}

							if(useAutoLogging){
								// Copies the row into the log table before posting, so a record
								// exists even if the post fails.
								db.registerLog(purchaseData[0][0]);
							}
							
							LogI("purchaseData[i][0] : " + purchaseData[0][0]); 
							
							// These locals hide the static orderKey. They hold values from the
							// row's own JSON, and optString gives "" for missing keys or if
							// parsing fails.
							String orderKey = "";
							String key = "";
							
							try {
								JSONObject tobeParsed = new JSONObject(purchaseData[0][0]);
								
								orderKey = tobeParsed.optString("orderKey");
								key = tobeParsed.optString("key");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							// The stored row's JSON is posted as it is. Which Utility string gives
							// the URL depends on isUseTestServer.
							String responseStr = sendToServer(purchaseData[0][0], isUseTestServer ? Utility.getString(51):Utility.getString(48));
		
							// Stays -1 if there is no response, the JSON is unreadable, or
							// "result" is missing (getInt throws), which leads to the default
							// branch.
							int result = -1;
							
							if(responseStr != null){
								
								try {
									JSONObject tobeParsed = new JSONObject(responseStr);
									
									result = tobeParsed.getInt("result");
									String errormag = tobeParsed.optString("errormsg");
									
									LogI("ErrorMsg : "+errormag);
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}else{
								LogI("responseStr is null");
							}
							
							// 0 and 2 are handled alike: the row is deleted and success is
							// reported, with code 1 for auto logging or 2 otherwise. 1 keeps the
							// row for a retry. 3 deletes and reports only with auto logging. Any
							// other value deletes the sent row, or calls deleteOldPurchaseData
							// without auto logging.
							switch(result){
								case 0:
									if(useAutoLogging){
										db.deleteSendedData(pData);
										db.registerLog(purchaseData[0][0]);
	
										// The row's key goes in the product argument with quantity
										// 0, while hubuid is the static one from the last request.
										resultPostInApp(1, key, 0, hubuid, orderKey, "SUCCESS");
									}else{
										db.deletePurchase(pData);
										
										resultPostInApp(2, key, 0, hubuid, orderKey, "SUCCESS");
									}
									break;
								
								case 1:
	
									break;
									
								case 2:
									if(useAutoLogging){
										db.deleteSendedData(pData);
										db.registerLog(purchaseData[0][0]);
										
										resultPostInApp(1, key, 0, hubuid, orderKey, "SUCCESS");
									}else{
										db.deletePurchase(pData);
										
										resultPostInApp(2, key, 0, hubuid, orderKey, "SUCCESS");
									}
									break;
									
								case 3:
									if(useAutoLogging){
										db.deleteSendedData(pData);
										resultPostInApp(3, key, 0, hubuid, orderKey, "Error");
									}
									break;
									
								default :
									if(useAutoLogging){
										db.deleteSendedData(pData);
									}else{
										deleteOldPurchaseData();
									}
									break;
							}
						}
					} finally {
						db.close();
						
					}
				}
				
			});
			sendThread.start();
		}
	}
	
	private void sendLog() {
		LogI("sendLog");
		
		if (logThread != null && logThread.isAlive()) {
		} else {
			logThread = new Thread(new Runnable() {
				
				public void run() {
					BillingDatabase db = new BillingDatabase(activity.getApplicationContext());
					
					try{
						String logData[][] = db.getLogData();
						
						for(int y = 0; y<logData.length; y++){
							LogI("logData[" + y + "][0] : " + logData[y][0]);
						}
						
						if(logData != null){
							// Each log row is posted in order within one pass, and each result is
							// handled on its own.
							for(int i = 0; i < logData.length; i++){
								// Uses its own pair of Utility URL strings, separate from the
								// purchase post.
								String responseStr = sendToServer(logData[i][0], isUseTestServer ? Utility.getString(50):Utility.getString(49));
							
								int result = -1;
								
								if(responseStr!=null){
									try{
										JSONObject tobeParsed = new JSONObject(responseStr);
										
										result = tobeParsed.getInt("result");
										String errormag = tobeParsed.optString("errormsg");
										
										LogI("ErrorMsg : "+errormag);
										
									} catch (JSONException e){
										e.printStackTrace();
									}
								}else{
									LogI("responseStr is null");
								}
								
								// entries stay queued unless the server answers 0 or 2
								switch(result){
									case 0:
										db.deleteLogData(logData[i][0]);
										break;	
									
									case 1:
										
										break;
									
									case 2:
										db.deleteLogData(logData[i][0]);
										break;
										
									case 3:
										break;
										
									default :
										break;
								}
							}
						}
					}finally {
						db.close();
					}
				}
			});
			logThread.start();
		}
	}
	
	private class GoogleInAppHandler extends BillingHandler {

		public GoogleInAppHandler(Activity activity) {
			super(activity);
		}


		public void onCheckBillingSupportedResponse(int response) {
			// Only response 0 goes on to the purchase or restore request. 1 reports code 4 and
			// every other value reports code 3, each with the current request fields.
			switch (response) {
			case 0:
				{
					LogI("BillingSupported Response Code : result_ok");
					
					if (googleIsPurchase == true) {
						activity.runOnUiThread(new Runnable() {
							
							public void run() {
								Intent intent = new Intent(Utility.getString(20) + Utility.getString(15));
								
								intent.setClass(activity.getBaseContext(), BillingService.class);
								intent.putExtra(Utility.getString(28), pid);
								intent.putExtra(Utility.getString(29), orderKey);
								activity.startService(intent);
							}
						});
					}else{
						// Set before the restore intent, so repeated restores are held off until a
						// handler callback clears it.
						useRestoring = true;
					
						activity.runOnUiThread(new Runnable() {
							
							public void run() {
								Intent intent = new Intent(Utility.getString(20) + Utility.getString(18));

								intent.setClass(activity.getBaseContext(), BillingService.class);
								activity.startService(intent);
							}
						});
					}
				}
				break;
			case 1:
				{
					LogI("BillingSupported Response Code : result_user_canceled");
					resultPostInApp(4, pid, quantity, hubuid, orderKey, "User canceled");
				}
				break;
			case 2:
				{
					LogI("BillingSupported Response Code : network connection is down");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, "Network connection is down");
				}
				break;
			case 4:
				{
					LogI("BillingSupported Response Code : Android Market cannot find the requested item in the application's product list");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, "Cannot find the requested item");
				}
				break;
			case 3:
				{
					LogI("BillingSupported Response Code : billing is not available. because the API_VERSION");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, "billing is not available. because the API_VERSION");
				}
				break;
			case 6:
				{
					LogI("BillingSupported Response Code : unexpected server error");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, "Server error");
				}
				break;
			case 5:
				{
					LogI("BillingSupported Response Code : need billing permission");
					resultPostInApp(3, pid, quantity, hubuid, orderKey, "Need billing permission");
				}
				break;
			default:
				{
					LogI("BillingSupported Response Code : " + response);
					resultPostInApp(3, pid, quantity, hubuid, orderKey, "BUY_FAILED");
				}
				break;
			}
			
			// Any response other than 0 clears useRestoring. On 0 it keeps what case 0 set: true
			// for a restore, unchanged for a purchase.
			useRestoring = (response == 0) ? useRestoring : false;
		}

		public void onRestoreTransactionResponse(int response) {
			LogI("onRestoreTransactionResponse");
			
			useRestoring = false;
		}

		public void onError(int response, int errorCode) {
			LogI("onError : " + response + "-" + errorCode);
			
			useRestoring = false;
			
			// Reports with whatever request fields are current, which after a restore are the last
			// purchase's pid and orderKey.
			resultPostInApp(3, pid, quantity, hubuid, orderKey, "ErrorCode : " + response + "-" + errorCode);
		}

		public void onPurchaseStateChange() {
			LogI("onPurchaseStateChange");
			
			// The service changed purchase state, so stored rows are posted to the server.
			processPurchasedData();
			
			useRestoring = false;
		}
	}

	/**
	 * Cancelable spinner dialog built fresh on each show.
	 */
	private ProgressDialog onCreateProgressDialog() {
		ProgressDialog pDialog = new ProgressDialog(activity);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Checking your billing information...");
        pDialog.setCancelable(true);
		return pDialog;
	}
	
	final void ProgressDialogShow()
	{
		LogI("Show Dialog");
		
		try {
			activity.runOnUiThread(new Runnable() {
			     public void run() {
			    	 // Replaces the shared field each time, so a later dismiss closes only the
			    	 // most recent dialog.
			    	 progressDialog = onCreateProgressDialog();
			    	 progressDialog.show();
			     }
			});
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	final void ProgressDialogDismiss()
	{
		LogI("Dismiss Dialog");
		
		try {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					progressDialog.dismiss();
				}
			});
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the JSON body from package, device, locale and identifier values plus the static
	 * hubuid. transaction and signature are added only for bMode 1 or 2, and mdn only when the
	 * phone number is non-null. A failed put is caught, so the string returned may hold only the
	 * fields added before it.
	 */
	final String strPostDataBuilder(int bMode, String subData, String subData2)
	{
		JSONObject jsonObjectPostData = new JSONObject();
		
		String appversion = "";
		
		try {
			PackageInfo packageInfo  = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			
			appversion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String mdn = telManager.getLine1Number();

		try {
			jsonObjectPostData.put("market", "google");
			jsonObjectPostData.put("appid", activity.getPackageName());
			jsonObjectPostData.put("appversion", appversion);
			jsonObjectPostData.put("device", Build.MODEL);
			jsonObjectPostData.put("udid", GetUDID());
			jsonObjectPostData.put("osversion", Build.VERSION.RELEASE);
			jsonObjectPostData.put("country", activity.getResources().getConfiguration().locale.getCountry().toUpperCase());
			jsonObjectPostData.put("language", activity.getResources().getConfiguration().locale.getLanguage().toUpperCase());
			jsonObjectPostData.put("mac", GetMACAddress());
			
			if(mdn != null)
				jsonObjectPostData.put("mdn", mdn);
			
			jsonObjectPostData.put("androidid", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
			
			jsonObjectPostData.put("uid", hubuid);
			
			switch(bMode)
			{
			case 1:
			case 2:
				jsonObjectPostData.put("transaction", subData);
				jsonObjectPostData.put("signature", subData2);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LogI("jsonObjectPostData : " + jsonObjectPostData.toString());
		return jsonObjectPostData.toString();
	}
	
	/**
	 * Posts the body with 10-second connect and read timeouts. Any exception, or a response with
	 * no entity, returns null, which callers treat as result -1.
	 */
	final String sendToServer(String strPostData, String postUrl)
	{
		String responseString = null;
		
		// Create a new HttpClient and Post Header
		try
		{
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(postUrl);
			
			// The body is encoded as UTF-8 and sent with a text/html content type.
			StringEntity entity = new StringEntity(strPostData, "UTF-8");
			
			httppost.setHeader("Content-type", "text/html");
			httppost.setEntity(entity);
	
			HttpResponse httpResponse = null;
			
			httpResponse = httpclient.execute(httppost);

			HttpEntity resEntity = httpResponse.getEntity();
			if (resEntity != null) {        
				responseString = EntityUtils.toString(resEntity);
				LogI("sendToPost RESPONSE : " + responseString);
			}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return responseString;
	}
}
