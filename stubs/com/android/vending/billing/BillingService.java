// Stand-in for com.android.vending.billing.BillingService of the billing library, the service that
// carried GoogleInAppBilling's requests to the market. It answers the requests itself: billing is
// supported; a purchase ends unpaid (the handler hears "user canceled", nothing is stored) unless a
// test has called payNextPurchase(). Then that one purchase is paid: its row {"key": product id,
// "orderKey": payload} is stored in BillingDatabase and the handler hears of the state change.
// Under Robolectric, startService only records the intent: a test runs it with
// Robolectric.buildService(BillingService.class, intent).create().startCommand(0, 1).
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.daldavel.module.inapp.googleinapp.GoogleInAppBilling;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingService extends Service
{
	// Market response codes the handler reads.
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	
	private static BillingHandler handler = null;
	private static boolean payNext = false;
	
	public static void registerHandler(BillingHandler _handler)
	{
		handler = _handler;
	}
	
	public static void unregisterHandler()
	{
		handler = null;
	}
	
	/**
	 * For tests only: the next purchase request is paid.
	 */
	public static void payNextPurchase()
	{
		payNext = true;
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = (intent == null) ? null : intent.getAction();
		
		if((Utility.getString(20) + Utility.getString(14)).equals(action)){
			if(handler != null){
				handler.onCheckBillingSupportedResponse(RESULT_OK);
			}
		}else if((Utility.getString(20) + Utility.getString(15)).equals(action)){
			requestPurchase(intent.getStringExtra(Utility.getString(28)), intent.getStringExtra(Utility.getString(29)));
		}
		
		stopSelf(startId);
		return START_NOT_STICKY;
	}
	
	private void requestPurchase(String pid, String payload)
	{
		if(payNext == false){
			if(handler != null){
				handler.onCheckBillingSupportedResponse(RESULT_USER_CANCELED);
			}
			return;
		}
		payNext = false;
		
		JSONObject row = new JSONObject();
		try {
			row.put("key", pid);
			row.put("orderKey", payload);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		
		BillingDatabase db = new BillingDatabase(this);
		try{
			db.registerPurchase(row.toString());
		}finally{
			db.close();
		}
		
		// With no handler (the game is paused) the game picks the row up in resume.
		if(handler != null){
			handler.onPurchaseStateChange();
		}else{
			GoogleInAppBilling.isCBSuccess = false;
		}
	}
}
