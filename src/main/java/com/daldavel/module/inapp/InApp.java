/*
 * Routes the game's billing calls to one market billing object that the constructor builds and
 * keeps in a static field. Only market 1 (Google) is accepted, and the constructor hands that
 * billing the game's callback and log switch. Every static call reads the field, so an InApp must
 * be constructed before any of them.
 */
package com.daldavel.module.inapp;

import android.app.Activity;

import com.daldavel.module.inapp.googleinapp.GoogleInAppBilling;

/**
 * The game's entry to in-app billing. The constructor picks the market's billing; the static calls
 * are handed on to it.
 */
public class InApp
{
	private static final int MARKET_GOOGLE = 1;
	
	private static DefaultBilling billing = null;
	
	public InApp(Activity activity, InAppCallback callback, boolean useLog, int market)
	{
		if(market != MARKET_GOOGLE){
			throw new IllegalArgumentException("Unknown billing market : " + market);
		}
		// A later construction replaces this billing for all static calls.
		billing = new GoogleInAppBilling(activity);
		billing.callback = callback;
		billing.useLog = useLog;
	}
	
	public int getVersion()
	{
		return billing.VERSION;
	}
	
	public static int iapInitialize(int cbRef, String[] pids, String appid, boolean useAutoLogging)
	{
		// cbRef comes first here but last in the billing's own signature.
		return billing.iapInitialize(pids, appid, useAutoLogging, cbRef);
	}
	
	public static void iapUseTestServer()
	{
		billing.iapUseTestServer();
	}
	
	public static void iapUninitialize()
	{
		billing.iapUninitialize();
	}
	
	public static void iapStoreStart()
	{
		billing.iapStoreStart();
	}
	
	public static void iapBuyItem(String pid, int quantity, String hubuid, String orderKey)
	{
		billing.iapBuyItem(pid, quantity, hubuid, orderKey);
	}
	
	public static void iapBuyFinish()
	{
		billing.iapBuyFinish();
	}
	
	public static void pause()
	{
		billing.pause();
	}
	
	public static void resume()
	{
		billing.resume();
	}
}
