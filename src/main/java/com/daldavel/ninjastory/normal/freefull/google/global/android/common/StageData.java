/*
 * Plain serializable record of stage counters, level, map count and up to five mob numbers.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class StageData implements Serializable
{
	int cur;
	int num;
	int level;
	int mapcount;
	int[] mobnum = new int[5];
	int mobcount;
	int stmap;
}
