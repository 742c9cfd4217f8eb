/*
 * Holds one live mob's changing state: kind, position, level, stats, animation frames, movement,
 * attack pattern, target, per-weapon damage flags and a speech bubble. Set() zeroes every field
 * and empties the message, so an instance can be cleared and used again. Set(mf) copies every
 * field from another instance, copying array contents into this object's own arrays.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class MobInfo implements Serializable
{
	int kind;
	int state;
	int laststate;
	int x;
	int y;
	int level;
	int[] hp = new int[2];
	int[] att = new int[2];
	int dep;
	int ex;
	int imgnum;
	int[] frame = new int[5]; //엑션 번호 프레임번호 플롵s번호 현재프레임
	int rundelay;
	int[] dat = new int[10];
	int MovePower;
	int current; //현재 공격중인 패턴번호
	short target; //타겟(0이면 케릭터 몹번호임)
	
	int lastx,lasty;
	
	byte SkillNoneDamage;
	byte DartNoneDamage;
	byte PandaNoneDamage;
	byte NoneDamageFrame; //데미지 판정 갯수
	byte Boss;
	
	int[] mentdelay = new int[2]; //현재 말풍선 출력 딜레이
	String ment = new String(); //출력 하는 멘트
	
	
	/**
	 * Resets each field that Set(mf) copies, so a cleared mob carries nothing over from its last
	 * use.
	 */
	public void Set()
	{
		kind = 0;
		state = laststate = 0;
		x = y = 0;
		level = 0;
		hp[0] = hp[1] = 0;
		att[0] = att[1] = 0;
		dep = 0;
		ex = 0;
		imgnum = 0;
		frame[0] = frame[1] = frame[2] = frame[3] = frame[4] = 0;
		rundelay = 0;
		dat[0] = dat[1] = dat[2] = dat[3] = dat[4] = dat[5] = dat[6] = dat[7] = dat[8] = dat[9] = 0;
		MovePower = 0;
		current = 0;
		target = 0;
		
		lastx = lasty = 0;
		
		SkillNoneDamage = DartNoneDamage = PandaNoneDamage = NoneDamageFrame = 0;
		Boss = 0;
		
		mentdelay[0] = mentdelay[1] = 0;
		ment = "";		
	}
	
	
	/**
	 * Arrays are copied element by element, so this mob never shares hp, att, frame, dat or
	 * mentdelay arrays with mf; ment shares the same String, which is harmless because Java
	 * strings are immutable.
	 */
	public void Set(MobInfo mf)
	{
		kind = mf.kind;
		state = mf.state;
		laststate = mf.laststate;
		x = mf.x;
		y = mf.y;
		level = mf.level;
		System.arraycopy(mf.hp, 0, this.hp, 0, this.hp.length);
		System.arraycopy(mf.att, 0, this.att, 0, this.att.length);
		dep = mf.dep;
		ex = mf.ex;
		imgnum = mf.imgnum;
		System.arraycopy(mf.frame, 0, this.frame, 0, this.frame.length);
		rundelay = mf.rundelay;
		System.arraycopy(mf.dat, 0, this.dat, 0, this.dat.length);
		MovePower = mf.MovePower;
		current = mf.current;
		target = mf.target;
		lastx = mf.lastx;
		lasty = mf.lasty;
		Boss = mf.Boss;
		NoneDamageFrame = mf.NoneDamageFrame;
		PandaNoneDamage = mf.PandaNoneDamage;
		DartNoneDamage = mf.DartNoneDamage;
		SkillNoneDamage = mf.SkillNoneDamage;
		System.arraycopy(mf.mentdelay, 0, this.mentdelay, 0, this.mentdelay.length);
		ment = mf.ment;
	}
}
