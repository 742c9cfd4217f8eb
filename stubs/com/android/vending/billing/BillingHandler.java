// Stand-in for com.android.vending.billing.BillingHandler of the billing library: the receiver of
// BillingService's answers. GoogleInAppBilling's handler extends it; BillingService calls it on the
// main thread.
package com.android.vending.billing;

import android.app.Activity;

public abstract class BillingHandler
{
	public BillingHandler(Activity activity)
	{
	}
	
	public abstract void onCheckBillingSupportedResponse(int response);
	public abstract void onPurchaseStateChange();
}
