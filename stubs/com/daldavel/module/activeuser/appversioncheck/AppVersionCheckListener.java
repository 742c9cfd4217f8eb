// Stand-in for the maker's active user module (sign-in and user agreement, not rebuilt): the
// listener that hears the app version check's answer.
package com.daldavel.module.activeuser.appversioncheck;

public interface AppVersionCheckListener
{
	void receivedResponse(String text, String ok, String cancel, String url);
}
