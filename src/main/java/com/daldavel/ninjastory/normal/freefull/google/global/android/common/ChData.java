/*
 * Serializable bundle of one character's whole state: action and attack timers, hit and mana
 * points, experience, skills, stats, missiles, equipment, inventory, stage progress, quest data
 * and settings. It has no logic beyond the constructor. The constructor fills the missile, costume
 * and inventory arrays with fresh objects and sets default sort flags and sound volume.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.Serializable;

public class ChData implements Serializable {
	
	public short ActFrame,ActKind,ActLastKind;
	public short AttackNum,AttackFrame;
	public short AttackEffect;
	public short LastWalkMode;
	public byte JumpDelay,JumpCount;
	public byte EyeDelay,LastJumpMob;
	public int[] AttackEffectXY = new int[2];

	
	public boolean CanJump,DownMob,KeyDown;
	public boolean LastEffectAngle;
	public short ActFrameDelay;
	public short AttackFrameDelay;
	
	public int x,y,dep;
	public int YMove;
	public int[] dat = new int[10];
	int classnum;
	boolean Start;
	
	public int[] damage = new int[2];
	public int[] damagedart = new int[2];
	int lastactnum;
	public int[] hp = new int[3];
	public int[] mp = new int[3];
	public short mprecovery,hprecovery,runmpdelay;
	public int LastDartDmg;
	
	public int[] ex = new int[3];
	public short level;
	
	public int cri;
	/**
	 * skill, bonusskill and skilllock are parallel arrays of 24 entries, read at the same skill
	 * index.
	 */
	public int[] skill = new int[24];
	public short SkillNum;
	public int SkillTargetMob;
	public short SkillChangeAct;
	public short[] bonusskill = new short[24];
	public boolean[] skilllock = new boolean[24];
	public int[] stat = new int[4];
	public int[] bonusstat = new int[4];
	public int[] cashstat = new int[4];
	
	public short ScrollPower;		//Skill
	public short ScrollPowerDelay;
	public short[] SkillFrame = new short[2];
	
	
	public short dartcount;
	/**
	 * The constructor fills all 100 slots; dartcount is tracked separately from the array length.
	 */
	public MissileData[] dartdat = new MissileData[100];
	
	public byte[][] skillinven = new byte[81][2];	//skill code,skilllevel
	/**
	 * Index 4 is used too: ChImage tests costume[4].kind and can pass costume[4].num when loading
	 * the head.
	 */
	public ItemData[] costume = new ItemData[5];//0=Head,1=Body,2=Weapon0,3=Weapon1
	public ItemData[] inven = new ItemData[81];

	/**
	 * The per-stage tables are sized for 11 stages, and ClearCount, ClearTalk and MobLevel share
	 * the same [stage][4] shape.
	 */
	boolean[] OpenStage = new boolean[11];
	int[][] ClearCount = new int[11][4];	//0=time 1=count 2=type 3=bonus mission
	boolean[][] ClearTalk = new boolean[11][4];
	int[][] MobLevel = new int[11][4];
	
	int TotalClear;
	int BossKill,BossKillDraw;	//BossKill=Number of BossMonster  //BossKillDraw=Bonus number.
	int[] BossData = new int[8];//0=BossStage 1=BossMob 2=BossClear 3=BossBest time 4=BossBonus mob count 5=BossBonus clear count
	
	int CashCount;
	
	int[] BonusExp = new int[5];		//Bonus
	boolean[] BonusCheck = new boolean[10];
	
	short[] MulYakNum = new short[2];
	
	int[] LastMapPage = new int[2];//0=Memorised Map 1=Curiousity Map
	
	int QuestNum;		//Quest stage
	boolean Die;
	int StartAni,StartMent;
	String ment = new String();
	int[] mentdat = new int[5];
	boolean DrawWep,DrawWep1;
	boolean NoneDamage;
	
	public int Money;
	int BonusClear;
	
	SubQuest sq = new SubQuest();
	
	int[] classchoice = new int[18];  //0=mode(0=choice 1=choice Complete 10=creating 20=creating complete)
	String Name = new String();
	
	boolean[] FirstTalkCheck = new boolean[20];
	
	boolean itemsort,skillsort;
	
	float sndvolume;
	
	int lifecount;
	
	int[] helpment = new int[2]; 	//0=Mode,1=Count
	boolean[] helpcheck = new boolean[8];
	
	
	public ChData() {
		// New Java object arrays hold nulls, so without these loops reads such as costume[0].num
		// in ChImage would throw NullPointerException.
		for(int i=0;i<100;i++) dartdat[i] = new MissileData();
		for(int i=0;i<5;i++) costume[i] = new ItemData();
		for(int i=0;i<81;i++) inven[i] = new ItemData();
		
		itemsort = skillsort = false;
		
		sndvolume = 0.8f;
	}
}
