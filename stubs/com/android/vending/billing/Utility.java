// Stand-in for com.android.vending.billing.Utility of the billing library, whose getString(int)
// gave the billing action and extra names and the verification server's addresses. This one
// decodes nothing: it hands back plain names of its own, which BillingService compares, and
// addresses under the server named by the system property "billing.server" (this machine,
// 127.0.0.1, when unset; VerifyServer.start sets it).
package com.android.vending.billing;

public class Utility
{
	public static final String SERVER = "billing.server";
	
	public static String getString(int id)
	{
		String server = System.getProperty(SERVER, "http://127.0.0.1:8080");
		
		switch(id){
			case 14: return "CHECK_BILLING_SUPPORTED";
			case 15: return "REQUEST_PURCHASE";
			case 18: return "RESTORE_TRANSACTIONS";
			case 20: return "com.android.vending.billing.";
			case 28: return "ITEM_ID";
			case 29: return "DEVELOPER_PAYLOAD";
			case 48: return server + "/verify";
			case 49: return server + "/log";
			case 50: return server + "/test/log";
			case 51: return server + "/test/verify";
		}
		throw new IllegalArgumentException("Utility.getString(" + id + ")");
	}
}
