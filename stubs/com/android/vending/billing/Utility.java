// Stand-in for com.android.vending.billing.Utility of the billing library, whose getString(int)
// gave the billing action and extra names and the verification server's addresses. This one
// decodes nothing: a name is made from its number alone (BillingService compares the same), and
// the addresses are under the server named by the setting (system property) "billing.server":
// this machine, 127.0.0.1, when unset; VerifyServer.start sets it.
package com.android.vending.billing;

public class Utility
{
	public static final String SERVER = "billing.server";
	
	public static String getString(int id)
	{
		String server = System.getProperty(SERVER, "http://127.0.0.1:8080");
		
		switch(id){
			case 48: return server + "/verify";
			case 49: return server + "/log";
			case 50: return server + "/test/log";
			case 51: return server + "/test/verify";
		}
		return "billing." + id;
	}
}
