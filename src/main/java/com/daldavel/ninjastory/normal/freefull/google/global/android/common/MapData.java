/*
 * Holds one map: two byte grids sized by the constructor's width and height, a three-row grid, 200
 * option bytes, boss settings, 100 preallocated drop slots and 2 boxes. All arrays are allocated
 * once in the constructor so the object can be reused.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class MapData implements Serializable {
    int MAP_WID;
    int MAP_HEI;
    	
	int num, mapwid, maphei, nextnum, TileNum, MobCount, LastTile, BossCount, Count;
	byte[][] dat;
	byte[][] nextdat;
	byte[][] lastdat;
	byte[] opt;
	byte po, tilewidth, tileheight, tilecount;
	short ditemcount;
	int BossGap, BossGapPlusX;	
	String BossName;
	byte BossNum;
	int[] BossTileCount,BossHP;	
	DropItem[] ditem;
	BoxData[] box;

	public MapData(int wid,int hei)
	{
		MAP_WID = wid;
		MAP_HEI = hei;
		
		dat = new byte[MAP_WID][MAP_HEI];
		nextdat = new byte[MAP_WID][MAP_HEI];
		lastdat = new byte[3][MAP_HEI];
		opt = new byte[200];
		BossTileCount = new int[3];
		BossHP = new int[2];
		ditem = new DropItem[100];
		for(int i=0;i<100;i++)
			ditem[i] = new DropItem();
		box = new BoxData[2];
		for(int i=0;i<2;i++)
			box[i] = new BoxData();
	}
	
	public void NewMapSet()
	{
		// Zeroes only sizes, counters and boss values; the contents of dat, nextdat, lastdat, opt,
		// ditem and box stay as they were.
		maphei = mapwid = nextnum = num = 0;
		BossNum = po = 0;
		BossGapPlusX = BossGap = BossCount = Count = MobCount = BossTileCount[2] = BossTileCount[1] = BossTileCount[0] = BossHP[1] = BossHP[0] = ditemcount = 0;
	}
}
