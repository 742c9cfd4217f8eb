// Stand-in for the maker's news banner module (an ad and news service, not rebuilt). It fetches
// and draws no banner; it only keeps the state that its host sets.
package com.daldavel.module.newsbanner2;

import android.app.Activity;

public class NewsBanner
{
	public Activity activity;
	public NewsBannerCallBack callBack;
	public boolean logged;
	public boolean initialized;
	public boolean resumed;
	public boolean shown;
	public boolean destroyed;

	public NewsBanner(Activity _activity)
	{
		activity = _activity;
	}

	public void setLogged(boolean _logged)
	{
		logged = _logged;
	}

	public void newsBannerInit(int kind, int position, int offerwall, NewsBannerCallBack _callBack)
	{
		callBack = _callBack;
		initialized = true;
	}

	public void newsBannerResume()
	{
		resumed = true;
	}

	public void newsBannerSuspend()
	{
		resumed = false;
	}

	public void newsBannerDestroy()
	{
		shown = false;
		destroyed = true;
	}

	public void newsBannerShow()
	{
		shown = true;
	}

	public void newsBannerHide()
	{
		shown = false;
	}
}
