package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class ShopData implements Serializable
{
	/**
	 * Tabs 0-5 hold the goods, tab 6 the cash items; 40 slots a tab.
	 */
	public ItemData[][] item = new ItemData[7][40];
	
	public ShopData()
	{
		for( int i = 0 ; i < item.length ; i++ )
			for( int j = 0 ; j < item[i].length ; j++ )
				item[i][j] = new ItemData();
	}
	
	/**
	 * Empties every slot (kind = -1).
	 */
	public void Set()
	{
		for( int i = 0 ; i < item.length ; i++ )
			for( int j = 0 ; j < item[i].length ; j++ )
				item[i][j].Set();
	}
}
