/*
 * Pairs a Bitmap with a width and height that SetSize stores unchanged.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Bitmap;

public class IMG
{
	public Bitmap bit;
	public int w, h;
	
	public void SetSize(int _w, int _h)
	{
		w = _w;
		h = _h;
	}
}
