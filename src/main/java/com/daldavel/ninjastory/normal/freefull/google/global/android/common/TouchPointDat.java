/*
 * Stores one touch point: position, id, pressed flag, a last number and a key flag.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class TouchPointDat
{
	boolean press;
	int lastnum;
	int x,y;
	int ID;
	boolean usekey;
	
	
	/**
	 * ID and lastnum start at -1 and press at false until SetTouchDat records a touch.
	 */
	public TouchPointDat()
	{
		ID = -1;
		press = false;
		lastnum = -1;
	}
	
	
	/**
	 * Always marks the point pressed and clears usekey, whatever its earlier state was.
	 */
	public void SetTouchDat(int x, int y, int ID, int lastnum)
	{
		this.x = x;
		this.y = y;
		this.ID = ID;
		press = true;
		this.lastnum = lastnum;
		usekey = false;
	}
}
