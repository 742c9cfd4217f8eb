/*
 * Describes an item by kind, level, count, an extra byte and four option kind/value pairs; one Set
 * marks it empty, the other copies another item.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class ItemData implements Serializable
{
    public int kind, level;
    public byte num, etc;
    public short[] optkind = new short[4];
    public int[] opt = new int[4];
    
    public ItemData()
    {
    	
    }
    
    public void Set()
    {
    	// -1 marks the item as unset, while etc and opt keep their previous values.
    	kind = -1;
    	num = -1;
    	level = -1;
    	optkind[3] = optkind[2] = optkind[1] = optkind[0] = -1;
    }
    
    public void Set(ItemData id)
    {
    	kind = id.kind;
    	num = id.num;
    	level = id.level;
    	etc = id.etc;
    	System.arraycopy(id.optkind, 0, optkind, 0, optkind.length);
		System.arraycopy(id.opt, 0, opt, 0, opt.length);
    }
}
