/*
 * Holds one dropped item: its position, per-axis power values, a two-entry frame array and a
 * state. Set copies another drop's values into this instance's own arrays and item.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class DropItem implements Serializable
{
    int[] frame = new int[2];
    ItemData item;
   	int x, y, xpower, ypower;
   	int state;
   	
   	public DropItem()
   	{
   		item = new ItemData();
   	}
   	
   	public void Set(DropItem di)
   	{
   		state = di.state;
   		x = di.x;
   		y = di.y;
   		xpower = di.xpower;
   		ypower = di.ypower;
   		System.arraycopy(di.frame, 0, frame, 0, frame.length);
		item.Set(di.item);
   	}
}
