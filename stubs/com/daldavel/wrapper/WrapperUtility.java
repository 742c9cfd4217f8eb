// Stand-in for the maker's wrapper library: sendSMSAgreement would text the user's answer to the
// SMS agreement to the maker's service, which is not rebuilt; it keeps the last answer instead.
package com.daldavel.wrapper;

import android.app.Activity;

public class WrapperUtility
{
	public static boolean lastAgreement;
	public static String lastAppId;

	public static void sendSMSAgreement(Activity activity, boolean agree, String appId)
	{
		lastAgreement = agree;
		lastAppId = appId;
	}
}
