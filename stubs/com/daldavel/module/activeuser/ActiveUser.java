// Stand-in for the maker's active user module (sign-in, user agreement and app version check
// against the maker's server, not rebuilt). It signs in nobody; it keeps the state its host sets.
package com.daldavel.module.activeuser;

import android.app.Activity;

import com.daldavel.module.activeuser.appversioncheck.AppVersionCheckListener;

public class ActiveUser
{
	public Activity activity;
	public boolean userAgreeUI;
	public AppVersionCheckListener versionCheckListener;
	public boolean started;
	public boolean destroyed;

	public ActiveUser(Activity _activity)
	{
		activity = _activity;
	}

	public void setEnableUserAgreeUI()
	{
		userAgreeUI = true;
	}

	public void setAppVersionCheckListener(AppVersionCheckListener listener)
	{
		versionCheckListener = listener;
	}

	public void start()
	{
		started = true;
	}

	public void destroy()
	{
		started = false;
		destroyed = true;
	}

	public void showAppVersionCheckDialog()
	{
	}
}
