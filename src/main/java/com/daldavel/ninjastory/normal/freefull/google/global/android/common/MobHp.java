/*
 * Plain holder of a mob's two hp values, screen position, boss flag and level.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class MobHp
{
	int[] hp = new int[2];	
	int x;
	int y;
	byte Boss;
	int level;
}
