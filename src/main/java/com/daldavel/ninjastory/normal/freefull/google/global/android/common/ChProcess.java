package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Rect;

import java.io.InputStream;

public class ChProcess {
	static final short ACT_STAY = 0;
	final short ACT_WALK = 1, ACT_RUN = 2, ACT_JUMP = 3, ACT_DROP = 4,
			ACT_DOWN = 5, ACT_ATTACK = 6, ACT_HIGHDROP = 7, ACT_SPRING = 8, ACT_MOBJUMP = 9, ACT_TELEPORT = 10,
			ACT_DART = 11;
	int savex, savey;
	AIData p;
	final int PANDA_WALK = 0, PANDA_JUMP = 1, PANDA_DROP = 2, PANDA_ATTACK = 3, PANDA_SPRING = 4, PANDA_START = 5, PANDA_DIE = 6;
	int butx, buty, butw, buth, boxw, boxh, boxx, boxy;
	final int KEY_UP = 0, KEY_DOWN = 1, KEY_LEFT = 2, KEY_RIGHT = 3, KEY_ATT0 = 5, KEY_ATT1 = 4, KEY_HP = 6, KEY_MP = 7;
	final int CH_FRAME_DELAY = 4;
	final int MAX_DROP_POWER = 26;
	final int NO_CONTROL_MENT_DELAY = 300;
	// HP and MP gained per stat point
	final int HP_LEV_UP = 12;
	final int MP_LEV_UP = 6;
	int LastItemOpt;
	byte[] WalkActData = new byte[] { 2, 3, 4, 5, 6, 7 };
	byte[] RunActData = new byte[] { 8, 9, 10, 9 };
	byte[][] AttackFrame = new byte[][] { { 14, 15, 16 }, { 13, 19, 17 }, { 18, 19, 15 } };
	byte[] PandaWalk = new byte[] { 1, 2, 3, 2 };
	byte[] JumpFrame1 = new byte[] { 48, 37, 24, 14, 7, 6, 5, 3, 2, 1 };
	byte[] JumpFrame = new byte[] { 34, 24, 14, 9, 7, 6, 5, 4, 3, 2 };
	byte[] JumpFrameSpring = new byte[] { 72, 51, 36, 27, 21, 15, 10, 8, 6, 5, 3, 2 };
	byte[] DropFrame = new byte[] { 1, 2, 2, 3, 5, 7, 12, 17, 19, 24 };
	byte[] MobJumpFrame = new byte[] { 14, 10, 8, 6, 5, 3, 2, 1 };
	String[] chHelpMent = new String[8];
	String[] StartMent = new String[10];
	// Tuning values per skill, indexed by skill number
	short SkillDatNum[][] = new short[][] {
			{ 1, 37, 2, 5, 3, 0, 0, 0 },
			{ 0, 80, 4, 5, 3, 0, 0, 0 },
			{ 0, 58, 2, 1, 2, 0, 0, 0 },
			{ 0, 70, 5, 50, 10, 0, 0, 0 },
			{ 0, 115, 5, 55, 5, 0, 0, 0 },
			{ 0, 120, 7, 60, 8, 0, 0, 0 },
			{ 0, 70, 5, 25, 4, 0, 0, 0 },
			{ 0, 81, 5, 80, 10, 0, 0, 0 },
			{ 3, 72, 4, 36, 9, 0, 0, 0 },
			{ 3, 80, 5, 15, 6, 0, 0, 0 },
			{ 3, 53, 4, 60, 10, 0, 0, 0 },
			{ 1, 56, 4, 120, 10, 0, 0, 0 },
			{ 3, 47, 3, 61, 9, 0, 0, 0 },
			{ 1, 25, 2, 100, 10, 0, 0, 0 },
			{ 40, 30, 50, 1000, 700, 100, 30, 0 },
			{ 1, 0, 0, 0, 0, 0, 0, 0 },
			{ 1, 0, 0, 0, 0, 0, 0, 0 },
			{ 1, 0, 0, 0, 0, 0, 0, 0 },
			{ 15, 0, 0, 0, 0, 0, 0, 0 },
			{ 5, 0, 0, 0, 0, 0, 0, 0 },
			{ 5, 0, 0, 0, 0, 0, 0, 0 },
			{ 1, 0, 0, 0, 0, 0, 0, 0 },
			{ 3, 0, 0, 0, 0, 0, 0, 0 },
			{ 5, 0, 0, 0, 0, 0, 0, 0 },
	};
	Game mGame;
	CommonUtil cUtil;
	ImageProcess im;
	ChData ch;
	BackgroundData bd;
	StageData sd;
	ItemStatData itemdat;
	CheckCh check;
	int CX = 0;
	int CY = 0;
	ActionData act[];
	int[] LastKey;
	TextureEx[] Panda;
	AIData panda;
	String chstr;

	public ChProcess(Game g) {
		mGame = g;
		cUtil = mGame.cUtil;
		im = mGame.im;
		ch = mGame.ch;
		bd = mGame.bd;
		sd = mGame.sd;
		itemdat = mGame.itemdat;
		check = mGame.check;
		// These are copied by value, so later changes to mGame.CX and mGame.CY are not seen here.
		CX = mGame.CX;
		CY = mGame.CY;

		act = new ActionData[50];
		for (int i = 0; i < 50; i++) {
			act[i] = new ActionData();
		}
		LastKey = new int[2];

		Panda = new TextureEx[8];
		TextureEx.alloc(Panda);
		panda = new AIData();
		chstr = new String();

	}

	public void CharacterSet() {
		// The character starts at -432, left of the origin, for the start sequence. Mini-games
		// start at 0 instead.
		ch.x = (short) (-48 * 9);
		ch.y = 0;

		ch.Die = false;
		ch.BossKill = 0;
		ch.BossKillDraw = 0;
		cUtil.SetArray(ch.BossData, -1);
		ChStatSet();
		if (mGame.MiniGamePlay == 0) {
			ch.Start = true;
			ch.StartMent = cUtil.Random(10);
		} else {
			ch.Start = false;
			ch.x = 0;
		}

		// This comes after ChStatSet, which computes the maxima in hp[1] and mp[1]. Current and
		// other values then start full.
		ch.hp[0] = ch.hp[2] = ch.hp[1];
		ch.mp[0] = ch.mp[2] = ch.mp[1];

		cUtil.SetArray(ch.dat, 0);
		ch.LastJumpMob = 0;
		ch.JumpCount = 0;

		ch.AttackNum = -1;
		ch.AttackEffect = -1;
		ch.SkillNum = -1;
		ChangeAct(ACT_WALK);
		ch.LastWalkMode = ACT_WALK;

		panda.Set();
		panda.x = 192;
		panda.xpower = 3;
		panda.target = -1;
		ch.dartcount = 0;
		ch.SkillTargetMob = -1;
		cUtil.SetArray(LastKey, -1);
		ch.StartAni = 0;
		panda.state = -1;
		mGame.atteff[0].left = mGame.atteff[0].top = mGame.atteff[0].right = mGame.atteff[0].bottom = -1000;
		cUtil.SetArray(ch.mentdat, 0);
		ch.mentdat[1] = NO_CONTROL_MENT_DELAY;
		ch.helpment[0] = -1;
	}

	public void NewCh() {
		mGame.NewChData();
		cUtil.SetArray(ch.FirstTalkCheck, false);

		ch.Name = "";
		ch.level = 1;
		ch.stat[0] = 1;
		ch.stat[1] = 1;
		ch.stat[2] = 1;
		ch.DrawWep = true;
		ch.DrawWep1 = true;
		ch.hp[0] = ch.hp[2] = ch.hp[1];
		ch.mp[0] = ch.mp[2] = ch.mp[1];
		ch.ex[0] = 0;
		SetEx1();
		cUtil.SetArray(ch.skillinven, (byte) -1);
		cUtil.SetArray(ch.skilllock, false);
		mGame.ch.CashCount = 0;
		for (int i = 0; i < 81; i++) {
			ch.inven[i].Set();
		}
		for (int i = 0; i < 4; i++) {
			ch.costume[i].kind = (short) i;
			ch.costume[i].num = 0;
			ch.costume[i].level = 1;
			cUtil.SetArray(ch.costume[i].opt, 0);
			cUtil.SetArray(ch.costume[i].optkind, (short) -1);
		}
		ch.MulYakNum[0] = ch.MulYakNum[1] = -1;
		for (int i = 0; i < 2; i++) {
			ch.inven[i].kind = (short) (i + 7);
			ch.inven[i].num = 0;
			ch.inven[i].level = 5;
			ch.inven[i].etc = 1;
			// MulYakNum points at inventory slots 0 and 1, which hold the starting items set just
			// above.
			ch.MulYakNum[i] = (short) i;
		}
		ch.inven[2].kind = 9;
		ch.inven[2].level = 3;
		ch.inven[2].num = 0;
		ch.costume[4].kind = -1;
		ch.costume[4].num = -1;

		for (int i = 0; i < 11; i++) {
			cUtil.SetArray(ch.ClearTalk[i], false);
		}
		cUtil.SetArray(ch.OpenStage, false);
		ch.OpenStage[0] = true;
		ch.OpenStage[1] = true;

		ch.QuestNum = -1;

		mGame.map.SetShop();
		ch.Money = 0;
		ch.sq.kind = cUtil.Random(2) - 4;
		ch.BonusExp[0] = -3 + cUtil.Random(2);
		ch.BonusExp[1] = -1;
		ch.classnum = 0;

		cUtil.SetArray(ch.helpcheck, false);
		cUtil.SetArray(ch.helpment, -1);

		mGame.SetTp(100, (mGame.mMain.RealWidth - boxw) / 2 + (boxw - butw) / 2 - 90, (mGame.mMain.RealHeight - boxh) / 2 + 150,
				110, 50);
		mGame.SetTp(101, (mGame.mMain.RealWidth - boxw) / 2 + (boxw - butw) / 2 + 90, (mGame.mMain.RealHeight - boxh) / 2 + 150,
				110, 50);
	}

	/**
	 * Each call grows ex[1] from its current value, so it must run exactly once per level gained.
	 * Level 1 resets it to 142. Level 2 then gives 142 + 19 = 161.
	 */
	public void SetEx1() {
		if (ch.level == 1) {
			ch.ex[1] = 142;
		} else if (ch.level < 40) {
			ch.ex[1] += ch.ex[1] * 14 / 100;
		} else if (ch.level < 80) {
			ch.ex[1] += ch.ex[1] * 6 / 100;
		} else if (ch.level < 120) {
			ch.ex[1] += ch.ex[1] * 4 / 100;
		} else if (ch.level < 160) {
			ch.ex[1] += ch.ex[1] * 2 / 100;
		} else if (ch.level < 300) {
			ch.ex[1] += ch.ex[1] / 100;
		} else if (ch.level < 480) {
			ch.ex[1] += ch.ex[1] * 7 / 1000;
		} else if (ch.level < 700) {
			ch.ex[1] += ch.ex[1] * 5 / 1000;
		} else {
			ch.ex[1] += ch.ex[1] * 2 / 1000;
		}
	}

	public void LoadAction() {
		int pos;

		try {
			InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.action);
			byte[] dat = new byte[is.available()];

			is.read(dat);

			is.close();

			// Each action entry holds 4 image numbers, 4 x offsets and 4 y offsets
			int ActCount = cUtil.getInt(dat, 0);
			pos = 4;
			for (int i = 0; i < ActCount; i++) {
				System.arraycopy(dat, pos, act[i].imgnum, 0, 4);
				pos += 4;
				System.arraycopy(dat, pos, act[i].x, 0, 4);
				pos += 4;
				System.arraycopy(dat, pos, act[i].y, 0, 4);
				pos += 4;
			}
			dat = null;
		} catch (Exception e) {
		}
	}

	public int GetItemStat(ItemData id) {
		int ret = 0, gob;
		switch (id.kind) {
		case 0:
		case 1:
			ret = mGame.itemdat.ItemStatData[id.kind * 20 + id.num][0];
			// Each level past 1 compounds the stat by gob percent. That is 6% for the first 29
			// steps, then one point less every 30 steps, and never below 2%. Truncation means a
			// stat under 17 does not grow at 6%. Example: 100 at level 3 gives 100, 106, 112.
			for (int i = 0; i < id.level - 1; i++) {
				gob = 6 - (i + 1) / 30;
				if (gob <= 1)
					gob = 2;
				ret += ret * gob / 100;
			}
			break;
		case 2:
		case 3:
			ret = mGame.itemdat.ItemStatData[id.kind * 20 + id.num][0];
			// The second table value is added to the base and grown separately. Their difference
			// is the option value.
			int ret1 = ret + mGame.itemdat.ItemStatData[id.kind * 20 + id.num][1];

			for (int i = 0; i < id.level - 1; i++) {
				gob = 5 - (i + 1) / 30;
				if (gob <= 1)
					gob = 2;
				ret += ret * gob / 100;
				ret1 += ret1 * gob / 100;
			}
			// LastItemOpt is written only for kinds 2 and 3. For other kinds it keeps the value
			// from the previous call, so the caller must read it straight after the call it
			// belongs to.
			LastItemOpt = ret1 - ret;
			break;
		}
		return ret;
	}

	public void ChStatSet() {
		// This runs first because bonusstat and bonusskill below come from it.
		check.GetBonusState();
		// Example: stat 1, no bonus, level 1 gives 90 + 12 + 18 = 120 HP.
		ch.hp[1] = 90 + (ch.stat[0] + ch.bonusstat[0]) * HP_LEV_UP + ch.level * 18;
		// A skill bonus applies only when the learned skill level is above zero. Bonus levels
		// alone add nothing. Example: skill 19 at level 2 with table value 5 adds 10% HP.
		if (ch.skill[19] > 0) {
			ch.hp[1] += ch.hp[1] * (ch.skill[19] + ch.bonusskill[19]) * SkillDatNum[19][0] / 100;
		}

		ch.mp[1] = 45 + (ch.stat[1] + ch.bonusstat[1]) * MP_LEV_UP + ch.level * 6;

		if (ch.skill[20] > 0) {
			ch.mp[1] += ch.mp[1] * (ch.skill[20] + ch.bonusskill[20]) * SkillDatNum[20][0] / 100;
		}

		ch.damage[0] = (ch.stat[0] + ch.bonusstat[0]) * 3 / 2 + GetItemStat(ch.costume[2]);
		// This must follow the GetItemStat(costume[2]) call above, because it reads the option
		// that call left in LastItemOpt.
		ch.damage[1] = LastItemOpt;

		if (ch.classnum >= 2 && ch.classchoice[2] == 0) {
			// The class bonus is divided by 10000, so it counts hundredths of a percent.
			ch.damage[0] += ch.damage[0] * itemdat.classbonus[2][0] / 10000;
			ch.damage[1] += ch.damage[1] * itemdat.classbonus[2][0] / 10000;
		}

		// The percentage is applied to base plus option together, and the option is taken as the
		// remainder. Rounding loss then stays in damage[1] and the sum stays consistent.
		if (ch.skill[15] > 0) {
			int dmg = ch.damage[0] + ch.damage[1];
			ch.damage[0] += ch.damage[0] * (ch.skill[15] + ch.bonusskill[15]) * SkillDatNum[15][0] / 100;
			dmg += (ch.skill[15] + ch.bonusskill[15]) * dmg * SkillDatNum[15][0] / 100;
			ch.damage[1] = dmg - ch.damage[0];
		}

		ch.damagedart[0] = (ch.stat[1] + ch.bonusstat[1]) * 3 / 2 + GetItemStat(ch.costume[3]);
		ch.damagedart[1] = LastItemOpt;

		if (ch.classnum >= 2 && ch.classchoice[2] == 1) {
			ch.damagedart[0] += ch.damagedart[0] * itemdat.classbonus[2][1] / 10000;
			ch.damagedart[1] += ch.damagedart[1] * itemdat.classbonus[2][1] / 10000;
		}

		if (ch.skill[16] > 0) {
			int dmg = ch.damagedart[0] + ch.damagedart[1];
			ch.damagedart[0] += ch.damagedart[0] * (ch.skill[16] + ch.bonusskill[16]) * SkillDatNum[16][0]
					/ 100;
			dmg += (ch.skill[16] + ch.bonusskill[16]) * dmg * SkillDatNum[16][0] / 100;
			ch.damagedart[1] = dmg - ch.damagedart[0];
		}

		ch.dep = GetItemStat(ch.costume[0]) + GetItemStat(ch.costume[1]) + ch.level * 3;

		if (ch.skill[17] > 0) {
			ch.dep += ch.dep * (ch.skill[17] + ch.bonusskill[17]) * SkillDatNum[17][0] / 100;
		}

		ch.cri = (ch.stat[2] + ch.bonusstat[2]) * 7;

		// Skill 18 adds a flat amount per level rather than a percentage.
		if (ch.skill[18] > 0) {
			ch.cri += (ch.skill[18] + ch.bonusskill[18]) * SkillDatNum[18][0];
		}

		if (ch.classnum >= 2 && ch.classchoice[2] == 2)
			ch.cri += itemdat.classbonus[2][ch.classchoice[2]];

		check.SetOptData();
	}

	public void CheckBonusExp() {
		int maxclear = 0;
		for (int i = 0; i < 11; i++) {
			if (ch.OpenStage[i]) {
				maxclear++;
			}
		}
		// Example: 2 open stages gives 1 choice and 8 open stages gives 5.
		maxclear = maxclear - maxclear / 4 - 1;

		// Once the counter reaches zero it is left at 0, so every later call draws a new bonus
		// unless something sets it negative again.
		if (++ch.BonusExp[0] >= 0) {
			ch.BonusExp[1] = cUtil.Random(maxclear);
			maxclear = 0;
			for (int i = 0; i < 4; i++)
				if (ch.ClearCount[mGame.map.GetStateNum1(ch.BonusExp[1])][i] > 0)
					maxclear++;
			ch.BonusExp[2] = cUtil.Random(maxclear);
			ch.BonusExp[3] = 50 + cUtil.Random(5) * 10;
			ch.BonusExp[4] = 0;
			ch.BonusExp[0] = 0;
		}
	}

}
