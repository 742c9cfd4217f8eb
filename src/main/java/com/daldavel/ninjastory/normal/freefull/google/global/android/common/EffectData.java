/*
 * Holds one effect's position, image number, frame and state; Set copies all five.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class EffectData
{
    int frame;
   	int x, y, imgnum, state;
   	   	
   	public void Set(EffectData efd)
   	{
   		x = efd.x;
   		y = efd.y;
   		imgnum = efd.imgnum;
   		frame = efd.frame;
   		state = efd.state;
   	}
}
