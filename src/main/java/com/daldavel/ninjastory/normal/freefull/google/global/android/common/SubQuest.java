/*
 * Plain serializable record of one side quest: kind, target, progress counts, level, NPC and its
 * texts.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class SubQuest implements Serializable
{
	int num;
	int kind;
	int target;
	int cur;
	int count;
	int nowcount;
	int lev;
	int npcnum;
	String mobname = new String();
	String ment = new String();
	boolean npcdir; //npc이미지 방향 플래그
	int npcimg; //npc이미지번호
}
