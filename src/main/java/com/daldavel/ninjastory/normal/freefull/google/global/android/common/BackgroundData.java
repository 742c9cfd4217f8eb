/*
 * Serializable scroll state; NewBackDataSet() zeroes both scroll coordinates and the vertical
 * scroll target together.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class BackgroundData implements Serializable {
	int scx,scy;
	int scytarget;
	
	public void NewBackDataSet() {
		scx = scy = scytarget = 0;
	}
}
