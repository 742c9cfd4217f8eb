/*
 * Serializable bundle of position, frame counters, hit points, a message with its delay and ten
 * scratch slots. Set() resets every field to zero and the message to empty, so one instance can be
 * reused without reallocating its arrays.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class AIData implements Serializable {
	
	byte current,NoneDamage;
	int xpower,dep;
	int target,state;
	int[] frame = new int[3];
	int x,y,imgnum;
	int[] dat = new int[10];
	int mentdelay;
	String ment = new String();
	int[] hp = new int[2];
	
	public void Set() {
		imgnum = state = target = xpower = y = x = 0;
		for(int i=0;i<3;i++) frame[i] = 0;
		for(int i=0;i<10;i++) dat[i] = 0;
		hp[0] = hp[1] = dep = 0;
		NoneDamage = current = 0;
		ment = "";
		mentdelay = 0;
	}
}
