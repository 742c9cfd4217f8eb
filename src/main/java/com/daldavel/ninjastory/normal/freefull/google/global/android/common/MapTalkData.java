/*
 * Holds an NPC dialogue: a name, up to ten talk lines, page counters and ten two-int next actions;
 * Set clears everything except delay.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class MapTalkData
{
	int npcimgnum, npcnum, delay;
	String name;
	String[] talk;
	int actcount,nowpage,maxpage;
	int[][] nextact; 
	
	public MapTalkData()
	{
		talk = new String[10];		
		nextact = new int[10][2];
	}
	
	public void Set()
	{
		npcimgnum = npcnum = 0;
		name = "";
		for(int i=0;i<talk.length;i++)
			talk[i] = "";
		actcount = nowpage = maxpage = 0;
		for(int i=0;i<nextact.length;i++)
			nextact[i][1] = nextact[i][0] = 0;
	}
}
