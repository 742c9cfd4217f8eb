/*
 * Runs the player character each frame. DrawCh moves it through the action state in ch.ActKind,
 * swaps in attack and skill poses, then draws through DrawChImg, DrawDart and DrawSkillEffect and
 * ticks timers and regeneration. Button input reaches ChTouchProcess and CheckActChange, which
 * start actions with ChangeAct and skills with UseSkill. ChStatSet rebuilds maximums and damage
 * from stats, item levels (via GetItemStat), skills and class bonuses, while ChExpUp, ChDamage and
 * CHUseManaPoint change experience, HP and MP. The panda helper, the dart list and the intro,
 * boss-kill and death screens share ch fields such as ActFrame and StartAni, and LoadAction must
 * fill act before any pose is drawn.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Rect;
import java.io.InputStream;
import android.graphics.Color;

public class ChProcess {
	/**
	 * Action codes for ChangeAct and ch.ActKind. DrawCh, CheckActChange and DrawSkillEffect also
	 * test the raw numbers, for example case 4 for a drop and case 10 for a teleport. Renumbering
	 * a constant here therefore means updating those literals as well.
	 */
	static final short ACT_STAY = 0;
	/**
	 * ACT_SPRING has no DrawCh case of its own. A spring plays as ACT_JUMP with ch.ActLastKind set
	 * to 8, and that value makes the jump read JumpFrameSpring. ACT_HIGHDROP is the landing pose
	 * after a fall of more than 288 pixels.
	 */
	final short ACT_WALK = 1, ACT_RUN = 2, ACT_JUMP = 3, ACT_DROP = 4,
			ACT_DOWN = 5, ACT_ATTACK = 6, ACT_HIGHDROP = 7, ACT_SPRING = 8, ACT_MOBJUMP = 9, ACT_TELEPORT = 10,
			ACT_DART = 11;
	/**
	 * Screen position of the body layer from the last DrawChImg or DrawChImgSize call. DrawCh
	 * reads them right after drawing to anchor the teleport effects of ActKind 10.
	 */
	int savex, savey;
	/**
	 * Alias that DrawPanda points at panda on entry, so the panda code can use the short name.
	 * Both names refer to the same AIData.
	 */
	AIData p;
	/**
	 * Names for panda.state values. DrawPanda compares against the literals, and -1 means no panda
	 * is out: CharacterSet sets it, and CheckActChange only summons skill 14 while the state is
	 * -1.
	 */
	final int PANDA_WALK = 0, PANDA_JUMP = 1, PANDA_DROP = 2, PANDA_ATTACK = 3, PANDA_SPRING = 4, PANDA_START = 5, PANDA_DIE = 6;
	/**
	 * Popup and button rectangles shared by DrawBossKill and DrawDiePopup. Each drawer overwrites
	 * them before use. NewCh reads boxw, boxh and butw as they stand at that moment to place touch
	 * points 100 and 101.
	 */
	int butx, buty, butw, buth, boxw, boxh, boxx, boxy;
	/**
	 * Button numbers as ChTouchProcess receives them. Up (0) jumps through CheckActChange mode 3,
	 * down (1) uses mode 5, left (2) uses mode 7, right (3) buffers or runs through mode 2. ATT1
	 * (4) throws darts with mode 11, ATT0 (5) attacks with mode 6, and 6 and 7 use the items in
	 * MulYakNum.
	 */
	final int KEY_UP = 0, KEY_DOWN = 1, KEY_LEFT = 2, KEY_RIGHT = 3, KEY_ATT0 = 5, KEY_ATT1 = 4, KEY_HP = 6, KEY_MP = 7;
	final int CH_FRAME_DELAY = 4;
	/**
	 * Fall speed per frame once a drop has lasted past the ten entries of DropFrame. Both the
	 * character's drop (DrawCh case 4) and the panda's drop state use it.
	 */
	final int MAX_DROP_POWER = 26;
	/**
	 * Frames of no input before DrawCh calls SetUserMent(0, 0, 0) for an idle line. CharacterSet
	 * loads it into ch.mentdat[1]; the other resets write 300 directly.
	 */
	final int NO_CONTROL_MENT_DELAY = 300;
	// HP and MP gained per stat point
	final int HP_LEV_UP = 12;
	final int MP_LEV_UP = 6;
	/**
	 * Side result of GetItemStat for kinds 2 and 3: the level-scaled gap between the item's two
	 * ItemStatData columns. ChStatSet reads it right after each matching GetItemStat call, because
	 * the next call overwrites it. Kinds 0 and 1 leave it unchanged.
	 */
	int LastItemOpt;
	/**
	 * Walk cycle. DrawCh steps ch.ActFrame through 0 to 5 and draws the act pose stored at that
	 * index.
	 */
	byte[] WalkActData = new byte[] { 2, 3, 4, 5, 6, 7 };
	/**
	 * Run cycle. Four poses with the middle one repeated, so the legs swing back and forth. DrawCh
	 * advances one entry every 2 frames.
	 */
	byte[] RunActData = new byte[] { 8, 9, 10, 9 };
	/**
	 * Pose table indexed by [AttackNum][AttackFrame] for the three melee swings. CheckActChange
	 * mode 6 cycles AttackNum 0, 1, 2 through ch.dat[2], so consecutive attacks play the rows in
	 * turn.
	 */
	byte[][] AttackFrame = new byte[][] { { 14, 15, 16 }, { 13, 19, 17 }, { 18, 19, 15 } };
	/**
	 * Panda image index per walk frame. DrawPanda steps frame[0] modulo 4 and advances it every 3
	 * frames.
	 */
	byte[] PandaWalk = new byte[] { 1, 2, 3, 2 };
	/**
	 * Upward pixels per frame for a jump started while running (LastWalkMode 2). The ten entries
	 * sum to 147 pixels, against 108 for JumpFrame.
	 */
	byte[] JumpFrame1 = new byte[] { 48, 37, 24, 14, 7, 6, 5, 3, 2, 1 };
	/**
	 * Upward pixels per frame for a normal jump, 108 pixels over ten frames. The panda's jump
	 * state reads the same table.
	 */
	byte[] JumpFrame = new byte[] { 34, 24, 14, 9, 7, 6, 5, 4, 3, 2 };
	/**
	 * Rise per frame for a spring jump: twelve entries summing to 256 pixels. DrawCh takes away an
	 * extra quarter of the step while ch.y >= 0, and the panda an extra fifth. From y 0 the first
	 * character step is therefore 72 + 18 = 90.
	 */
	byte[] JumpFrameSpring = new byte[] { 72, 51, 36, 27, 21, 15, 10, 8, 6, 5, 3, 2 };
	/**
	 * Fall speed for the first ten frames of a drop, 92 pixels in total. After that the speed is
	 * MAX_DROP_POWER.
	 */
	byte[] DropFrame = new byte[] { 1, 2, 2, 3, 5, 7, 12, 17, 19, 24 };
	/**
	 * Rise after bouncing off a mob: 49 pixels over eight frames. DrawCh case 9 then switches to a
	 * drop.
	 */
	byte[] MobJumpFrame = new byte[] { 14, 10, 8, 6, 5, 3, 2, 1 };
	/**
	 * Help lines shown by DrawHelpMent, indexed by ch.helpment[0]. There are eight slots.
	 */
	String[] chHelpMent = new String[8];
	/**
	 * Intro lines. CharacterSet picks ch.StartMent with cUtil.Random(10), matching these ten
	 * slots, and DrawCh shows the picked line once ch.StartAni reaches 70.
	 */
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
	/**
	 * Plain ints copied from mGame in the constructor. Later changes to mGame.CX or mGame.CY do
	 * not reach these fields. CheckActChange mode 9 reads mGame.CX directly instead.
	 */
	int CX = 0;
	int CY = 0;
	/**
	 * Pose table filled by LoadAction. Each entry holds four image numbers with matching x and y
	 * offsets, and every actnum chosen in DrawCh is an index into it. There are 50 slots.
	 */
	ActionData act[];
	/**
	 * Two-slot input buffer. [0] is the last buffered button and [1] the frames it stays valid.
	 * DrawCh counts [1] down and clears both at 0. CheckActChange clears both whenever it reaches
	 * its end rather than returning early.
	 */
	int[] LastKey;
	/**
	 * Eight panda images. 0 and 1 are the standing and jumping bodies, 1 to 3 are the walk cycle,
	 * 4 to 6 the attack frames, and 7 the image drawn while the panda is dying.
	 */
	TextureEx[] Panda;
	AIData panda;
	String chstr;

	/**
	 * Caches the shared objects from g, so g must have them built before this runs. The act slots
	 * are created empty here and only hold poses after LoadAction.
	 */
	public ChProcess(Game g) {
		mGame = g;
		cUtil = mGame.cUtil;
		im = mGame.im;
		ch = mGame.ch;
		bd = mGame.bd;
		sd = mGame.sd;
		itemdat = mGame.itemdat;
		check = mGame.check;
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
		// Starts 432 units (nine steps of 48) to the left for the stage intro walk. In a mini-game
		// the branch below moves it to x 0 and skips the intro.
		ch.x = (short) (-48 * 9);
		ch.y = 0;

		ch.Die = false;
		ch.BossKill = 0;
		ch.BossKillDraw = 0;
		cUtil.SetArray(ch.BossData, -1);
		// Must run before the copies below, because it recomputes hp[1] and mp[1] from the current
		// level, stats and skills.
		ChStatSet();
		if (mGame.MiniGamePlay == 0) {
			ch.Start = true;
			ch.StartMent = cUtil.Random(10);
		} else {
			ch.Start = false;
			ch.x = 0;
		}

		// Slot 1 is the maximum, slot 0 the current value and slot 2 the value before the last
		// change (ChDamage and CHUseManaPoint write it). All three start equal, at full.
		ch.hp[0] = ch.hp[2] = ch.hp[1];
		ch.mp[0] = ch.mp[2] = ch.mp[1];

		cUtil.SetArray(ch.dat, 0);
		ch.LastJumpMob = 0;
		ch.JumpCount = 0;

		ch.AttackNum = -1;
		ch.AttackEffect = -1;
		ch.SkillNum = -1;
		// ChangeAct zeroes ActFrame and ActFrameDelay and records the previous kind in
		// ActLastKind, so the new stage begins on the first walk frame.
		ChangeAct(ACT_WALK);
		ch.LastWalkMode = ACT_WALK;

		panda.Set();
		// 192 is the right edge of the 144 to 192 band that DrawPanda holds an idle panda in.
		panda.x = 192;
		panda.xpower = 3;
		panda.target = -1;
		ch.dartcount = 0;
		ch.SkillTargetMob = -1;
		cUtil.SetArray(LastKey, -1);
		ch.StartAni = 0;
		panda.state = -1;
		// Moves the melee hit box to -1000, the value DrawCh writes whenever no attack effect is
		// running.
		mGame.atteff[0].left = mGame.atteff[0].top = mGame.atteff[0].right = mGame.atteff[0].bottom = -1000;
		// mentdat[0] is how long the speech bubble stays, [1] the idle countdown and [2] the
		// priority of the current bubble. All are cleared, then the idle countdown is restarted.
		cUtil.SetArray(ch.mentdat, 0);
		ch.mentdat[1] = NO_CONTROL_MENT_DELAY;
		// -1 means no help text is showing. DrawHelpMent writes -1 again when its countdown ends.
		ch.helpment[0] = -1;
	}

	/**
	 * Builds a fresh save: level 1 with one point in each stat, two starter consumables and one
	 * more item, costume slots reset, two stages open and no quest. ex[1] is primed through
	 * SetEx1.
	 */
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
		// At level 1 SetEx1 sets the requirement to 142 outright instead of growing the old value.
		SetEx1();
		cUtil.SetArray(ch.skillinven, (byte) -1);
		cUtil.SetArray(ch.skilllock, false);
		mGame.ch.CashCount = 0;
		// All 81 inventory slots are reset through Set before the starter items are written.
		for (int i = 0; i < 81; i++) {
			ch.inven[i].Set();
		}
		// Costume slots 0 to 3 take their own index as kind. ChStatSet reads slots 0 and 1 for
		// defence, 2 for melee damage and 3 for darts. Slot 4 is set empty (kind -1) after this
		// loop.
		for (int i = 0; i < 4; i++) {
			ch.costume[i].kind = (short) i;
			ch.costume[i].num = 0;
			ch.costume[i].level = 1;
			cUtil.SetArray(ch.costume[i].opt, 0);
			cUtil.SetArray(ch.costume[i].optkind, (short) -1);
		}
		ch.MulYakNum[0] = ch.MulYakNum[1] = -1;
		// Inventory slots 0 and 1 get item kinds 7 and 8 at level 5 and are linked through
		// MulYakNum. ChTouchProcess buttons 6 and 7 use them.
		for (int i = 0; i < 2; i++) {
			ch.inven[i].kind = (short) (i + 7);
			ch.inven[i].num = 0;
			ch.inven[i].level = 5;
			ch.inven[i].etc = 1;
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
		// Only the first two entries of OpenStage start true. CheckBonusExp counts the open
		// entries to size its random pick.
		cUtil.SetArray(ch.OpenStage, false);
		ch.OpenStage[0] = true;
		ch.OpenStage[1] = true;

		ch.QuestNum = -1;

		mGame.map.SetShop();
		ch.Money = 0;
		// A negative countdown. ChangeMode 5 and 7 each add one and call SetSubQuest once it
		// reaches 0, so the first subquest comes after that many finished stages.
		ch.sq.kind = cUtil.Random(2) - 4;
		// A negative countdown for CheckBonusExp, which adds one per call and picks a bonus stage
		// when it reaches 0. BonusExp[1] -1 means no bonus stage is active.
		ch.BonusExp[0] = -3 + cUtil.Random(2);
		ch.BonusExp[1] = -1;
		ch.classnum = 0;

		cUtil.SetArray(ch.helpcheck, false);
		cUtil.SetArray(ch.helpment, -1);

		// Places touch areas 100 and 101 where DrawDiePopup draws its two buttons, 90 units left
		// and right of centre and 150 below the top of the box. The result matches only while
		// boxw, boxh and butw hold 470, 240 and 110.
		mGame.SetTp(100, (mGame.mMain.RealWidth - boxw) / 2 + (boxw - butw) / 2 - 90, (mGame.mMain.RealHeight - boxh) / 2 + 150,
				110, 50);
		mGame.SetTp(101, (mGame.mMain.RealWidth - boxw) / 2 + (boxw - butw) / 2 + 90, (mGame.mMain.RealHeight - boxh) / 2 + 150,
				110, 50);
	}

	/**
	 * Grows the experience needed for the next level by a rate that shrinks with level: 14 percent
	 * below 40, then 6, 4, 2 and 1 percent, then 0.7, 0.5 and 0.2 percent. It works on the current
	 * ex[1], so it must run exactly once per level gained, after ch.level is raised.
	 */
	public void SetEx1() {
		if (ch.level == 1) {
			ch.ex[1] = 142;
		} else if (ch.level < 40) {
			// Integer growth. Level 2 needs 142 + 142*14/100 = 161, and level 3 needs 161 + 22 =
			// 183.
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
			// At 0.2 percent the division truncates to 0 until ex[1] reaches 500, so smaller
			// requirements would stop growing there.
			ch.ex[1] += ch.ex[1] * 2 / 1000;
		}
	}

	/**
	 * Reads the raw action resource into act. The layout is a 4-byte count followed by 12 bytes
	 * per action. The count may not exceed the 50 slots of act. Any exception is caught with no
	 * action, which leaves the remaining slots as the constructor made them.
	 */
	public void LoadAction() {
		int pos;

		try {
			InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.action);
			byte[] dat = new byte[is.available()];

			is.read(dat);

			is.close();

			// Each action entry holds 4 image numbers, 4 x offsets and 4 y offsets
			int ActCount = cUtil.getInt(dat, 0);
			// Skips the 4-byte count. Action i therefore starts at 4 + 12*i, so action 2 starts at
			// byte 28.
			pos = 4;
			for (int i = 0; i < ActCount; i++) {
				// Bytes are copied as they are, so offsets are signed bytes. An image number below
				// 0 means that layer is skipped: DrawChImg only draws weapons when imgnum[2] or
				// imgnum[3] is at least 0.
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

	/**
	 * Returns an item's main stat scaled by level. The base comes from ItemStatData row kind*20 +
	 * num, column 0, and then one compound step is applied for each level above 1. Kinds 0 and 1
	 * grow by 6 percent per step and kinds 2 and 3 by 5 percent. The rate drops one point every 30
	 * steps but never below 2. Other kinds return 0.
	 */
	public int GetItemStat(ItemData id) {
		int ret = 0, gob;
		switch (id.kind) {
		case 0:
		case 1:
			ret = mGame.itemdat.ItemStatData[id.kind * 20 + id.num][0];
			// Base 100 at level 3 gives 100 + 6 = 106, then 106 + 6 = 112. A base below 17 never
			// grows at 6 percent, because 16*6/100 truncates to 0.
			for (int i = 0; i < id.level - 1; i++) {
				// At step 30 the rate becomes 5, at step 60 it becomes 4, and so on. Both 6 - 4
				// and 6 - 5 end at the 2 percent floor.
				gob = 6 - (i + 1) / 30;
				if (gob <= 1)
					gob = 2;
				ret += ret * gob / 100;
			}
			break;
		case 2:
		case 3:
			ret = mGame.itemdat.ItemStatData[id.kind * 20 + id.num][0];
			// ret1 starts at the sum of columns 0 and 1 and grows alongside ret. The difference
			// becomes LastItemOpt. Base 20 with column 1 at 10 gives, at level 2, ret 21 and ret1
			// 31, so the option is 10.
			int ret1 = ret + mGame.itemdat.ItemStatData[id.kind * 20 + id.num][1];

			for (int i = 0; i < id.level - 1; i++) {
				gob = 5 - (i + 1) / 30;
				if (gob <= 1)
					gob = 2;
				ret += ret * gob / 100;
				ret1 += ret1 * gob / 100;
			}
			LastItemOpt = ret1 - ret;
			break;
		}
		return ret;
	}

	/**
	 * Recomputes maximum HP and MP, melee and dart damage ranges, defence and critical chance.
	 * check.GetBonusState runs first so that bonusstat and bonusskill are current, and
	 * check.SetOptData runs last. Current HP and MP are not clamped here. A passive skill counts
	 * its bonus levels only once at least one base level is learned, because each test reads
	 * ch.skill alone.
	 */
	public void ChStatSet() {
		check.GetBonusState();
		// Stat 5, no bonus and level 10 give 90 + 60 + 180 = 330 HP.
		ch.hp[1] = 90 + (ch.stat[0] + ch.bonusstat[0]) * HP_LEV_UP + ch.level * 18;
		// SkillDatNum[19][0] is 5, so each level adds 5 percent. Two levels on 330 give 330 + 33 =
		// 363.
		if (ch.skill[19] > 0) {
			ch.hp[1] += ch.hp[1] * (ch.skill[19] + ch.bonusskill[19]) * SkillDatNum[19][0] / 100;
		}

		// MP uses stat 1 at MP_LEV_UP per point plus 6 per level. Skill 20 then adds 5 percent per
		// level.
		ch.mp[1] = 45 + (ch.stat[1] + ch.bonusstat[1]) * MP_LEV_UP + ch.level * 6;

		if (ch.skill[20] > 0) {
			ch.mp[1] += ch.mp[1] * (ch.skill[20] + ch.bonusskill[20]) * SkillDatNum[20][0] / 100;
		}

		// The melee minimum comes from stat 0 times 1.5 plus the weapon in costume slot 2. The
		// next line must read LastItemOpt right after this call, before another GetItemStat
		// overwrites it.
		ch.damage[0] = (ch.stat[0] + ch.bonusstat[0]) * 3 / 2 + GetItemStat(ch.costume[2]);
		ch.damage[1] = LastItemOpt;

		// Class bonuses are in hundredths of a percent: a classbonus of 500 raises both parts by 5
		// percent.
		if (ch.classnum >= 2 && ch.classchoice[2] == 0) {
			ch.damage[0] += ch.damage[0] * itemdat.classbonus[2][0] / 10000;
			ch.damage[1] += ch.damage[1] * itemdat.classbonus[2][0] / 10000;
		}

		// Skill 15 adds 1 percent per level (SkillDatNum[15][0]) to the minimum and to the total
		// separately, then rebuilds the spread from the new total. Minimum 100 and spread 20 at
		// level 10 give a minimum of 110, a total of 132 and a spread of 22.
		if (ch.skill[15] > 0) {
			int dmg = ch.damage[0] + ch.damage[1];
			ch.damage[0] += ch.damage[0] * (ch.skill[15] + ch.bonusskill[15]) * SkillDatNum[15][0] / 100;
			dmg += (ch.skill[15] + ch.bonusskill[15]) * dmg * SkillDatNum[15][0] / 100;
			ch.damage[1] = dmg - ch.damage[0];
		}

		// The dart minimum uses stat 1 instead of stat 0, and the dart item in costume slot 3. Its
		// spread again comes from the LastItemOpt of this exact call.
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

		// Defence is the sum of costume slots 0 and 1 plus 3 per level. Skill 17 then adds 1
		// percent per level.
		ch.dep = GetItemStat(ch.costume[0]) + GetItemStat(ch.costume[1]) + ch.level * 3;

		if (ch.skill[17] > 0) {
			ch.dep += ch.dep * (ch.skill[17] + ch.bonusskill[17]) * SkillDatNum[17][0] / 100;
		}

		// Critical chance is 7 per stat 2 point. Skill 18 adds a flat 15 per level, so stat 4 with
		// skill level 2 gives 28 + 30 = 58.
		ch.cri = (ch.stat[2] + ch.bonusstat[2]) * 7;

		if (ch.skill[18] > 0) {
			ch.cri += (ch.skill[18] + ch.bonusskill[18]) * SkillDatNum[18][0];
		}

		// This bonus is added flat, not as a percentage like the two damage bonuses above.
		if (ch.classnum >= 2 && ch.classchoice[2] == 2)
			ch.cri += itemdat.classbonus[2][ch.classchoice[2]];

		check.SetOptData();
	}

	/**
	 * Each call adds one to the BonusExp[0] countdown. At 0 it picks a bonus stage BonusExp[1], a
	 * sd.cur value BonusExp[2] and a length BonusExp[3], and resets the countdown and the frame
	 * counter BonusExp[4]. ChExpUp doubles experience while both picks match the current stage.
	 */
	public void CheckBonusExp() {
		int maxclear = 0;
		for (int i = 0; i < 11; i++) {
			if (ch.OpenStage[i]) {
				maxclear++;
			}
		}
		// The pick covers roughly three quarters of the open stages. Eight open stages give 8 - 2
		// - 1 = 5 choices.
		maxclear = maxclear - maxclear / 4 - 1;

		if (++ch.BonusExp[0] >= 0) {
			ch.BonusExp[1] = cUtil.Random(maxclear);
			maxclear = 0;
			// Counts how many of the four ClearCount entries of the chosen stage are above 0, and
			// picks BonusExp[2] within that count.
			for (int i = 0; i < 4; i++)
				if (ch.ClearCount[mGame.map.GetStateNum1(ch.BonusExp[1])][i] > 0)
					maxclear++;
			ch.BonusExp[2] = cUtil.Random(maxclear);
			// DrawCh takes one from BonusExp[3] every 45 frames, so a length of 50 lasts 2250
			// frames before BonusExp[1] returns to -1.
			ch.BonusExp[3] = 50 + cUtil.Random(5) * 10;
			ch.BonusExp[4] = 0;
			ch.BonusExp[0] = 0;
		}
	}


	
	// Per-frame update and drawing of the player character.
	public void DrawCh() {
		// actnum and Dir are chosen in three passes: the ActKind movement case, then an attack or
		// skill override, then the blink that forces Dir 200. Only after that are they passed to
		// DrawChImg.
		int actnum = 0;
		int Dir = 0;

		// Movement freezes while BossKillDraw is nonzero, except for the teleport kind 10. During
		// the freeze the pose saved in lastactnum is shown again.
		if(!ch.Die && (ch.BossKillDraw == 0 || ch.ActKind == 10)) {
			switch(ch.ActKind) {
			case 0: actnum = 0;
				break;

			case 1: 
				// The walk animation speeds up with clears of the current stage. ClearCount 3
				// gives one step every 3 frames and 6 gives every 2. From 12 on the step happens
				// every frame.
				if((++ch.ActFrameDelay) >= (4 - ch.ClearCount[sd.num][sd.cur] / 3)) {
					ch.ActFrame = (short)((ch.ActFrame + 1)%6);
					ch.ActFrameDelay = 0;
				}
				// In mini-games 1 and 2 walking turns straight into running unless the mini-game
				// state is 2.
				if((mGame.MiniGamePlay == 1) || (mGame.MiniGamePlay == 2)) {
					if(mGame.mg.State != 2)
						CheckActChange(2, 0);
				}
				actnum = WalkActData[ch.ActFrame];
				// Floor probes run at the upper heights (y <= 144), outside skill 7 and once past
				// x -96, or whenever y sits between 48-unit rows. FindCheck type 0 returning false
				// starts a drop, and type 1 returning true starts a spring.
				if((ch.y <= 144 && ch.SkillNum != 7 && ch.x > -96) || ch.y % 48 != 0) {
					if(check.FloorCheck((CX + ch.x - 6), (ch.y), 0) != true)
						ChangeAct(ACT_DROP);

					if(check.FloorCheck((CX + ch.x - 6), (ch.y), 1))
						CheckActChange(8, 0);
				}
				break;

			case 2: 
				if((++ch.ActFrameDelay) >= 2) {
					ch.ActFrame = (short)((ch.ActFrame + 1)%4);
					ch.ActFrameDelay = 0;
				}
				actnum = RunActData[ch.ActFrame];

				// In mini-game 1 the dash skill 2 is started whenever no skill is running.
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);

				// The run probes 6 units ahead of the character instead of 6 behind as walking
				// does.
				if(ch.y <= 144) {
					if(check.FloorCheck((CX + ch.x + 6), ch.y, 0) != true)
						ChangeAct(ACT_DROP);

					if(check.FloorCheck((CX + ch.x + 6), ch.y, 1))
						CheckActChange(8, 0);
				}
				break;

			case 3: 
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);
				// Jump pose 12 is used when the jump came from running, pose 6 otherwise.
				actnum = (ch.LastWalkMode == 2 ? 12 : 6);
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);
				// ActFrame 0 is the rise and ActFrame 1 a 6-frame hang before the drop.
				if(ch.ActFrame == 0) {
					// ActLastKind 8 marks a spring jump, set by CheckActChange mode 8. It uses the
					// 12-step table and pose 12.
					if(ch.ActLastKind == 8) {
						if(ch.y >= 0)
							ch.y -= JumpFrameSpring[ch.ActFrameDelay]/4;

						ch.y -= JumpFrameSpring[ch.ActFrameDelay];
						actnum = 12;
						if((++ch.ActFrameDelay) >= 12) {
							ch.ActFrame = 1;
							ch.ActFrameDelay = 0;
						}
					} else {
						// A running jump rises 147 pixels and a walking jump 108.
						if(ch.LastWalkMode == 2)
							ch.y -= JumpFrame1[ch.ActFrameDelay];
						else
							ch.y -= JumpFrame[ch.ActFrameDelay];

						if((++ch.ActFrameDelay) >= 10) {
							ch.ActFrame = 1;
							ch.ActFrameDelay = 0;
						}
					}
				} else if(ch.ActFrame == 1) {
					// ChangeAct(ACT_DROP) records the height at the top of the jump in dat[3],
					// which the high-drop test measures from.
					if((++ch.ActFrameDelay) >= 6) {
						ChangeAct(ACT_DROP);
					}
				}
				break;

			case 4: 
				actnum = 6;
				int power;

				// The speed is read once to move, and then again after the increment into dat[0].
				// That second value is next frame's step, used as a look-ahead by the mob test
				// further below.
				if(ch.ActFrameDelay < 10)
					power = DropFrame[ch.ActFrameDelay];
				else
					power = MAX_DROP_POWER;

				ch.y += power;
				ch.ActFrameDelay++;

				if(ch.ActFrameDelay < 10)
					power = DropFrame[ch.ActFrameDelay];
				else
					power = MAX_DROP_POWER;

				ch.dat[0] = power;
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);

				// On a landing any LastJumpMob value except 2 is cleared. Value 2 comes from the
				// end of skill 6 and is handled below.
				if(check.DropCheck()) {
					if(ch.LastJumpMob != 2)
						ch.LastJumpMob = 0;
					// Uses the feet of the body layer (pose offsets plus BodyPos) to see whether a
					// landing is on a mob. If so it bounces to the height and landing y taken from
					// mobjump[mobjumpindex[0]].
					if(check.MobJumpCheck((CX + ch.x + (act[actnum].x[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]) - 12), (CY + ch.y + 
							(act[actnum].y[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]) + bd.scy), 1) == true) {
						CheckActChange(9, mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].jumpy);
						ch.y = mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].usery;
						ch.JumpCount = 1;
					} else {
						// The three probes look for spring tiles at and behind the feet. If any
						// finds one, the else branch springs at once.
						if(!(check.FloorCheck(CX + ch.x, (ch.y + 6), 1)) && 
								!(check.FloorCheck((CX + ch.x - 21 + 6), ch.y, 1)) &&
								!(check.FloorCheck((CX + ch.x * 2 - 42 + 6), ch.y, 1))) {
							if(ch.y - 288 > ch.dat[3]) {
								ChangeAct(ACT_HIGHDROP);
								SetUserMent(10, 0, 0);
							} else {
								// Landing from skill 6 (LastJumpMob 2) adds 32 to bd.scy, which
								// shifts every drawn y, and vibrates. It then drops again or
								// springs, depending on the same probes.
								if(ch.LastJumpMob == 2) {
									if(!(check.FloorCheck(CX + ch.x, (ch.y + 6), 1)) && 
											!(check.FloorCheck((CX + ch.x - 21 + 6), ch.y, 1)) &&
											!(check.FloorCheck((CX + ch.x * 2 - 42 + 6), ch.y, 1)))
											{
										ChangeAct(ACT_HIGHDROP);
										check.DropCheck();
									} else {
										CheckActChange(8, 0);
										ch.JumpCount = 1;
									}
									
									bd.scy += 32;
									mGame.vib(20, 200);
									
								} else 
									ChangeAct(ch.LastWalkMode);
								
								// Clearing JumpCount re-allows the double jump that CheckActChange
								// mode 3 limits to two.
								ch.JumpCount = 0;
								ch.LastJumpMob = 0;
							}
						} else {
							CheckActChange(8, 0);
							ch.JumpCount = 1;
						}
					}
				} else { // 수직으로 떨어지는 중
					// Fall damage is hp[1]/5 reduced by skill[21] times SkillDatNum[21][0]
					// percent. With hp[1]=500, skill level 2 and a table value of 10, that is 100
					// - 100*2*10/100 = 80. When hp[0] is at or below that amount, only hp[0]-1 is dealt,
					// so this fall leaves at least 1 HP. Damage is skipped while dat[5] is
					// nonzero, and dat[5]=50 then starts the blink window.
					if(ch.y > 288) {
						// fell below the stage: put back and take fall damage
						ch.y = 241;
						// After being put back at y 241 the character springs upward at once.
						CheckActChange(8, 0);

						if(ch.dat[5] == 0) {
							if(ch.hp[0] <= ch.hp[1]/5 - (ch.hp[1]/5 * ch.skill[21] * SkillDatNum[21][0])/100) {
								ChDamage(ch.hp[0] - 1);
								mGame.ui.InsertDamage(CX + ch.x + 24, CY, ch.hp[0] - 1, 0);
							} else {
								ChDamage(ch.hp[1]/5 - (ch.hp[1]/5 * ch.skill[21] * SkillDatNum[21][0])/100);
								mGame.ui.InsertDamage(CX + ch.x + 24, CY, ch.hp[1]/5 - (ch.hp[1]/5 * ch.skill[21] * SkillDatNum[21][0])/100, 0);
							}
							ch.dat[5] = 50;
						}
						// JumpCount 1 after the spring leaves exactly one more jump in the air.
						ch.JumpCount = 1;
						ch.LastJumpMob = 0;
					} else {
						// Adds dat[0], next frame's fall step, so the mob test looks at where the
						// feet will be rather than where they are.
						if(check.MobJumpCheck((CX + ch.x + (act[actnum].x[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]) - 12), (CY + ch.y + 
								(act[actnum].y[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]) + bd.scy + ch.dat[0]), 0) == true) {
							CheckActChange(9, mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].jumpy);
							ch.y = mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].usery;
							ch.JumpCount = 1;
						}
					}
				}
				break;

			// The drop-through action shows pose 11 for 4 frames, then drops with a 6-pixel push
			// downward. ChangeAct(ACT_DOWN) has already set JumpCount to 1.
			case 5: 
				actnum = 11;
				if((++ch.ActFrameDelay) >= 4) {
					ChangeAct(ACT_DROP);
					ch.y += 6;
					actnum = 6;
				}
				break;

			// The hard landing holds pose 11 for 7 steps of 2 frames, 14 frames in all. It then
			// clears ScrollPower and resumes the last walk mode. Its dust images are drawn further
			// down while ActFrame < 3.
			case 7: 
				actnum = 11;
				if((++ch.ActFrameDelay) >= 2) {
					ch.ActFrameDelay = 0;
					if(++ch.ActFrame >= 7) {
						ch.ScrollPower = 0;
						ChangeAct(ch.LastWalkMode);
					}
				}
				break;

			case 9: 
				actnum = 6;
				// The bounce off a mob rises 49 pixels over 8 frames and then drops.
				ch.y -= MobJumpFrame[ch.ActFrameDelay];

				if((++ch.ActFrameDelay) >= 8)
					ChangeAct(ACT_DROP);
				break;

			// Teleport. Frames 1 to 3 use Dir 100, which places the layers without drawing them,
			// so the character is hidden. ActFrame 0, 1 and 3 to 6 advance in the effect block
			// further down. Frames 2 and 7 advance here.
			case 10: 
				switch(ch.ActFrame) {
				case 0:
					actnum = 6;
					Dir = 1;
					break;
				case 1: Dir = 100; break;

				case 2:
					Dir = 100;
					if(ch.BossKillDraw == 0) {
						if((++ch.ActFrameDelay) >= 3) {
							// dat[4] holds the direction chosen by CheckActChange: 0 from the jump
							// button moves up 144 (no higher than -624), 1 from the down button
							// moves down 240 (no lower than 0), and 2 from the run button moves
							// 144 right.
							switch(ch.dat[4]) {
							case 0: 
								ch.y -= 144;
								if(ch.y <= -624) ch.y = -624;
								break;
							case 1: 
								ch.y += 240;
								if(ch.y > 0) ch.y = 0;
								break;
							case 2: 
								ch.x += 144;
								break;
							}
							ch.ActFrame = 3;
							ch.ActFrameDelay = 0;
						}
					}
					break;
				case 3: Dir = 100; break;
				// After the jump the character rises 18, 9 and 6 pixels per frame for two frames
				// each. Frame 7 adds 3 per frame for 4 frames, a total rise of 78.
				case 4:
					if(ch.BossKillDraw == 0)
						ch.y -= 18;
					Dir = 1;
					actnum = 12;
					break;
				case 5: 
					if(ch.BossKillDraw == 0)
						ch.y -= 9;
					actnum = 12;
					break;
				case 6: 
					if(ch.BossKillDraw == 0)
						ch.y -= 6;
					Dir = 1;
					actnum = 12;
					break;
				case 7: 
					if(ch.BossKillDraw == 0) ch.y -= 3;
					actnum = 12;
					// The teleport ends as a drop with JumpDelay 9 and SkillNum cleared.
					// ChangeAct(ACT_TELEPORT) had set SkillNum to 0 to block other skills during
					// it.
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 4) {
						ch.JumpDelay = 9;
						ChangeAct(ACT_DROP);
						ch.SkillNum = -1;
					}
					break;
				}	
				break;
			}
		} else if(ch.BossKillDraw > 0)
			actnum = ch.lastactnum;

		// Attacks outrank skills for the pose. AttackNum 0 to 2 are melee swings read from
		// AttackFrame. AttackNum 3 is the dart throw, whose frames 0 to 4 map to poses 20, 21, 22,
		// 20 and 11.
		if(ch.AttackNum >= 0) {
			if(ch.AttackNum <= 2)
				actnum = AttackFrame[ch.AttackNum][ch.AttackFrame];
			else {
				switch(ch.AttackFrame) {
				case 0: actnum = 13 + 7; break;
				case 1: actnum = 13 + 8; break;
				case 2: actnum = 13 + 9; break;
				case 3: actnum = 13 + 7; break;
				case 4: actnum = 11; break;
				}
			}
		} else if(ch.SkillNum >= 0) {
			// Skill poses follow the skill's phase counter SkillFrame[0], which DrawSkillEffect
			// advances. Some phases also pick a rotated Dir.
			switch(ch.SkillNum) {
			case 1: 
				actnum = 13 + 3;
				switch(ch.SkillFrame[0]) {
				case 0: Dir = 0; break;
				case 1: Dir = 2; break;
				case 2: Dir = 3; break;
				case 3: Dir = 4; break;
				}
				break;
			case 2: actnum = 13 + ch.SkillFrame[0]; break;
			case 3: 
				switch(ch.SkillFrame[0]) {
				case 0: actnum = 11; break;
				case 1: case 4: case 5:
					actnum = 11;
					Dir = 1;
					break;
				case 2: actnum = 11 + 8; break;
				case 3: actnum = 11 + 6; break;
				}
				break;
			case 4: 
				switch(ch.SkillFrame[0]) {
				case 0: actnum = 18; break;
				case 1: actnum = 13; break;
				case 2: case 3: case 4: case 5:
					actnum = 11;
					break;
				}
				break;
			case 5: 
				switch(ch.SkillFrame[0]) {
				case 0: 
					actnum = 13;
					Dir = 2;
					break;
				case 1: 
					actnum = 13;
					Dir = 3;
					break;
				case 2: 
					actnum = 13;
					Dir = 4;
					break;
				case 3: actnum = 13; break;
				case 4: case 5: case 6: case 7:
					actnum = 11;
					break;
				}
				break;
			case 6: 
				actnum = 12;
				switch(ch.SkillFrame[0]) {
				case 0: Dir = 5; break;
				case 1: Dir = 6; break;
				case 2: Dir = 7; break;
				case 3: Dir = 1; break;
				}
				break;
			case 7: 
				switch(ch.SkillFrame[0]) {
				case 0: actnum = 13 - 2; break;
				case 1: case 2: actnum = 13 + 4; break;
				case 3: actnum = 13 - 2; Dir = 1; break;
				case 4: actnum = 13 + 4; Dir = 1; break;
				case 5: actnum = 13 - 2; Dir = 1; break;
				}
				break;
			case 11: case 13: actnum = 14 + ch.SkillFrame[0]; break;
			}
		}

		// blink while invulnerable
		if(!ch.Die && ch.dat[5] > 0) {
			// dat[5] counts down every frame. On even values Dir 200 makes DrawChImg draw no
			// layer, so after fall damage sets 50 the character disappears every other frame.
			ch.dat[5]--;
			if(ch.dat[5] % 2 == 0) Dir = 200;
		}

		// Darts are drawn and moved before the character, so they appear behind it.
		DrawDart(mGame.cimg);
		// Death animation. ActFrame counts to 50 while image 26 slides left. Sound 33 plays on
		// frame 1.
		if(ch.Die) {
			if(ch.ActFrame == 1) mGame.PlaySnd(33, false);
			if(ch.ActFrame <= 2) {
				im.DrawImgFilter(mGame.ui.EtcEffectImg[26], 
						CX + ch.x - 60, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f,
						0);
				im.DrawImg(mGame.ui.EffectImg[15], CX + ch.x - 90, CY + ch.y + bd.scy - 114);
			} else if(ch.ActFrame <= 4) im.DrawImgFilter(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 24, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 22.0f,
					0);
			else if(ch.ActFrame <= 6) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 48, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 8) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 72, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 15.0f);
			else if(ch.ActFrame <= 10) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 82, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 6.0f);
			else if(ch.ActFrame <= 12) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 114, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 14) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 136, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 14.0f);
			else if(ch.ActFrame <= 16) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 152, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 8.0f);
			else if(ch.ActFrame <= 18) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 166, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 20) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 190, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 10.0f);
			else if(ch.ActFrame <= 22) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 204, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 5.0f);
			else if(ch.ActFrame <= 24) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 218, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 26) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 230, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 6.0f);
			else if(ch.ActFrame <= 28) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 242, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 3.0f);
			else if(ch.ActFrame <= 30) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 253, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 32) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 263, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 2.0f);
			else if(ch.ActFrame <= 34) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 272, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 1.0f);
			else if(ch.ActFrame <= 36) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 280, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 38) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 288, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 1.0f);
			else if(ch.ActFrame <= 40) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 296, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);

			if(ch.ActFrame < 50) {
				// In the main game reaching 50 reads TotalClear and lifecount once, and every
				// later frame shows DrawDiePopup. Mini-games hold the count at 49, so the popup
				// never shows from here.
				if(++ch.ActFrame >= 50) {
					if(mGame.MiniGamePlay == 0) {
						ch.TotalClear = check.GetTotalClear();
						ch.lifecount = check.GetLifeCount();
					} else ch.ActFrame = 49;
				}
			} else
				DrawDiePopup();
		} else if(ch.Start) {
			// During the intro only the pose is drawn, with the intro line from StartAni 70 on.
			// DrawStart advances StartAni and ends the intro.
			DrawChImg(mGame.cimg, CX + ch.x, CY + ch.y + bd.scy, actnum, Dir, true);
			if(ch.StartAni >= 70)
				mGame.ui.DrawTalkPopup(0, StartMent[ch.StartMent], CX + ch.x - 15, CY + ch.y + bd.scy - 90, -1);
		} else {
			if(ch.sndvolume > 0.4f) {
				// The music volume fades by 0.002 per frame down to 0.4, so each 0.1 of volume
				// takes 50 frames.
				ch.sndvolume -= 0.002f;
				if((mGame.mp != null) && (mGame.mp.isPlaying())) {
					mGame.mp.setVolume(ch.sndvolume, ch.sndvolume);
				}
			}
			if(mGame.MiniGamePlay != 0) {
				if(mGame.mg.State == 2) actnum = 0;
			}
			DrawChImg(mGame.cimg, CX + ch.x, CY + ch.y + bd.scy, actnum, Dir, true);

			// A mini-game message shows while its countdown runs. When the countdown expires the
			// mini-game point value is reset.
			if(mGame.MiniGamePlay > 0 && mGame.mg.mentdelay > 0) {if(--mGame.mg.mentdelay <= 0) mGame.mg.point = 0;
				mGame.ui.DrawTalkPopup(0, mGame.mg.ment, CX + ch.x - 15, CY + ch.y + bd.scy - 90, 200);
}
			// Subquest kind 102 at this stage takes one from sq.count every 45 frames. When count
			// reaches 0 the subquest fails.
			if(ch.sq.kind == 102 && ch.sq.num == sd.num && ch.sq.cur == sd.cur) {
				if((++ch.sq.nowcount) >= 45) {
					ch.sq.nowcount = 0;
					if(--ch.sq.count <= 0)
						mGame.map.FailSubQuest();
				} 
			}

			// The bonus length counts down once per 45 frames while the bonus stage and sd.cur
			// match. It pauses once a boss kill reaches StartAni 60. At 0, BonusExp[1] -1 ends the
			// doubling in ChExpUp.
			if(ch.BonusExp[0] == 1 && ch.BonusExp[1] == mGame.map.GetStageNum(sd.num) 
				&& ch.BonusExp[2] == sd.cur) {
				if(ch.BossKill > 0 && ch.StartAni >= 60) {
				} else {
					if((++ch.BonusExp[4]) >= 45) {
						ch.BonusExp[4] = 0;
						if(--ch.BonusExp[3] <= 0) {ch.BonusExp[1] = -1;
						}
					}

				}
			}

			// When the bubble time mentdat[0] runs out, priority mentdat[2] drops to 0 so any new
			// line can replace it. With no bubble showing, the idle countdown mentdat[1] runs
			// instead, and at 0 SetUserMent(0, 0, 0) picks an idle line and restarts it at 300.
			if(ch.mentdat[0] > 0) {if(--ch.mentdat[0] <= 0) ch.mentdat[2] = 0;
				mGame.ui.DrawTalkPopup(0, ch.ment, CX + ch.x - 15, CY + ch.y + bd.scy - 90, -1);
			} else if(--ch.mentdat[1] <= 0) SetUserMent(0, 0, 0);

			// Body position from the DrawChImg call just above. The teleport effects below are
			// anchored to it.
			int x = savex;
			int y = savey;

			// running costs mana; fall back to walking when it runs out
			if(ch.LastWalkMode == 2 && (mGame.MiniGamePlay != 2)) {if((++ch.runmpdelay) >= 8) {
				CHUseManaPoint((ch.stat[1] + ch.bonusstat[1])/50 + 1);
				ch.runmpdelay = 0;
				if(ch.mp[0] <= 0) {
					if(ch.ActKind == 2) ChangeAct(ACT_WALK);
					ch.LastWalkMode = 1;
					mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
				}
			}
}
			// Two dust images spread from the body during the first three frames of a hard
			// landing, moving 7 units outward per frame: 5*3/2 truncates to 7, and 15 on frame 2.
			if(ch.ActKind == 7 && ch.ActFrame < 3) {
				x = (int)(CX + ch.x + (act[11].x[1] + mGame.cimg.BodyPos[act[11].imgnum[1]][0]) - mGame.cimg.BodyImg[act[11].imgnum[1]].w);
				y = (int)(CY + ch.y + (act[11].y[1] + mGame.cimg.BodyPos[act[11].imgnum[1]][1]) - mGame.cimg.BodyImg[act[11].imgnum[1]].h + bd.scy);
				im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], 
						x + 2 - (ch.ActFrame * 5*3/2), y + 15 - (ch.ActFrame * 4*3/2));
				im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], 
						x + 42 + (ch.ActFrame * 5*3/2), y + 15 - (ch.ActFrame * 4*3/2));
			}

			// AttackEffect is the effect index itself, advanced every frame until it reaches a
			// multiple of 3. Attack 1 sets 3 and shows effects 3, 4 and 5 over three frames. While
			// mGame.mProc.effcount is above 0, the decrement and increment cancel out and the
			// effect holds.
			if(ch.AttackEffect >= 0 ) {
				mGame.ui.DrawEffect(CX + ch.x + ch.AttackEffectXY[0], CY + ch.y + bd.scy + ch.AttackEffectXY[1], ch.AttackEffect, true);
			}
			if(ch.AttackEffect >= 0 && ch.BossKillDraw == 0) {
				if(mGame.mProc.effcount > 0) ch.AttackEffect--;
				if((++ch.AttackEffect)%3 == 0) ch.AttackEffect = -1;
				
			} else if(ch.BossKillDraw == 0) {
				// With no effect running the melee hit box is moved to -1000.
				mGame.atteff[0].left = mGame.atteff[0].top = mGame.atteff[0].right = mGame.atteff[0].bottom = -1000;
			}

			// Teleport effects 13 to 17, each held for 2 frames. This block also advances ActFrame
			// for frames 0, 1 and 3 to 6. Frame 5 adds a vibration.
			if(ch.ActKind == 10) {
				switch (ch.ActFrame) {
				case 0:
					mGame.ui.DrawEffect(x - 28, y - 105, 13, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame = 1;
						ch.ActFrameDelay = 0;
					}
					break;
				case 1: case 3:
					mGame.ui.DrawEffect(x - 16, y - 60, 14, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
					}
					break;
				case 4:
					mGame.ui.DrawEffect(x - 35, y - 100, 15, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
					}
					break;
				case 5:
					mGame.ui.DrawEffect(x - 40, y - 69, 16, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
						mGame.vib(10, 100);
					}
					break;
				case 6:
					mGame.ui.DrawEffect(x - 40, y - 74, 17, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
					}
					break;
				}
			}

			// A melee swing advances AttackFrame every 2 frames and ends after the third pose, 6
			// frames in all. At the end the hit box is set to -1.
			if(ch.AttackNum >= 0 && ch.BossKillDraw == 0) {
				if(ch.AttackNum <= 2) {
					if((++ch.AttackFrameDelay) >= 2) {
						ch.AttackFrameDelay = 0;
						if((++ch.AttackFrame) >= 3) {
							ch.AttackNum = -1;
							mGame.atteff[0].left = mGame.atteff[0].top = mGame.atteff[0].right = mGame.atteff[0].bottom = -1;
						}
					}
				}
				switch(ch.AttackNum) {
				// Each swing starts its slash effect on the first frame of one pose, the one where
				// AttackFrameDelay has just returned to 0.
				case 0: 
					if(ch.AttackFrame == 1 && ch.AttackFrameDelay == 0) {
						ch.AttackEffect = 0 * 3;
						ch.AttackEffectXY[0] = -57;
						ch.AttackEffectXY[1] = -97;
					}
					break;
				case 1: 
					if(ch.AttackFrame == 2 && ch.AttackFrameDelay == 0) {
						ch.AttackEffect = 1 * 3;
						ch.AttackEffectXY[0] = -80;
						ch.AttackEffectXY[1] = -57;
					}
					break;
				case 2: 
					if(ch.AttackFrame == 1 && ch.AttackFrameDelay == 0) {
						ch.AttackEffect = 2 * 3;
						ch.AttackEffectXY[0] = -60;
						ch.AttackEffectXY[1] = -50;
					}
					break;

				// Dart throws and dart skills. x and y are recomputed from the current pose's body
				// so the darts start from the hand position.
				case 3:
					x = (int)(CX + ch.x + (act[actnum].x[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]) - mGame.cimg.BodyImg[act[actnum].imgnum[1]].w);
					y = (int)(CY + ch.y + (act[actnum].y[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]) - mGame.cimg.BodyImg[act[actnum].imgnum[1]].h + bd.scy);

					switch(ch.AttackFrame) {
					// The wind-up lasts 2 frames for plain throws and skills 9 and 10, and 5
					// frames for skills 8 and 12.
					case 0: 
						if(ch.SkillNum != 12) mGame.ui.DrawEffect(x - 27, y - 25, 19 + 12, false);
						switch(ch.SkillNum) {
						case -1: case 10:
							if((++ch.AttackFrameDelay) >= 2) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;
							}
							break;
						case 8: case 12:
							if((++ch.AttackFrameDelay) >= 5) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;
							}
							break;
						case 9:
							if((++ch.AttackFrameDelay) >= 2) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;
							}
							break;
						}
						break;

					case 1: 
						if(ch.SkillNum != 12) mGame.ui.DrawEffect(x - 22, y - 30, 28, false);
						// Darts are released on the second frame of pose 1. Skill damage is the
						// rolled dart damage times (SkillDatNum column 1 + level * column 2) /
						// 100. Skill 8 at level 3 gives 72 + 12 = 84 percent, so a roll of 100
						// deals 84.
						if((++ch.AttackFrameDelay) >= 2) {
							ch.AttackFrame++;
							ch.AttackFrameDelay = 0;
							// throw the darts of the current attack or skill
							switch(ch.SkillNum) {
							// With StageSPower 0 the speed 750 becomes 1125 in InsertDart, about
							// 11 pixels per frame before the scroll is taken away.
							case -1: InsertDart(x + 21, y - bd.scy - 21, mGame.bg.StageSPower * 100 + 750, 0, ch.damagedart[0] + cUtil.Random(ch.damagedart[1]), 0); break;

							case 8:
								InsertDart(x + 36 - (int)mGame.cimg.Wep1Img[1].w / 2, (int)(y - bd.scy - 21 - mGame.cimg.Wep1Img[1].h / 2.0f), mGame.bg.StageSPower * 100 + 50, 0 , 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[8] + ch.bonusskill[8]) * SkillDatNum[ch.SkillNum][2])
										/100, 1); 
								break;

							// Skill 9 throws five darts in a fan from steep up to steep down, each
							// rolled separately.
							case 9:
								InsertDart(x + 21, y - bd.scy - 21, 400, -710, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 710, -350, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 850, 0, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 710, 350, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 400, 710, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								break;

							// Skill 10 throws a boomerang (state 2) that follows its own path in
							// DrawDart. The character is put into the run kind directly, without
							// ChangeAct.
							case 10:
								InsertDart(x + 21, y - bd.scy - 21, 0, 0 , 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[10] + ch.bonusskill[10]) * SkillDatNum[ch.SkillNum][2])/100, 2); ch.ActKind = 2; ch.ActFrame = 0;
								break;

							// Skill 12 throws three guided darts (state 5) from points 60 units
							// apart vertically.
							case 12:
								InsertDart(x + 21, y - bd.scy - 66, 0, -110, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[12] + ch.bonusskill[12]) * SkillDatNum[ch.SkillNum][2])/100, 5); 
								InsertDart(x + 21, y - bd.scy - 6, 0, 0 , 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[12] + ch.bonusskill[12]) * SkillDatNum[ch.SkillNum][2])/100, 5); 
								InsertDart(x + 21, y - bd.scy + 54, 0, 110, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[12] + ch.bonusskill[12]) * SkillDatNum[ch.SkillNum][2])/100, 5); 
								break;

							}
						}
						break;
					// Recovery: plain throws and skill 9 end after 5 frames, skills 8 and 12 after
					// 18. Skill 10 moves on to frame 3.
					case 2: 
						switch(ch.SkillNum) {
						case -1: 
							if((++ch.AttackFrameDelay) >= 5) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						case 8:
							if((++ch.AttackFrameDelay) >= 18) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						case 9: 
							if((++ch.AttackFrameDelay) >= 5) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						case 10:
							if((++ch.AttackFrameDelay) >= 2) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;	
							}
							break;

						case 12:
							if((++ch.AttackFrameDelay) >= 18) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						}
						break;

					// Skill 10 rises 12, 10 and so on down to -6 over ten frames, 30 up in all.
					// The 20 added back afterwards leaves a net rise of 10.
					case 3: 
						ch.y -= (12 - ch.AttackFrameDelay * 2);
						if((++ch.AttackFrameDelay) >= 10) {
							ch.AttackFrame++;
							ch.AttackFrameDelay = 0;
							ch.y += 20;
						}
						break;

					case 4: 
						if(ch.KeyDown) { //Y좌표 변화
							// While the jump button is held (CheckActChange mode 3 sets KeyDown)
							// the upward speed grows by 75 per frame to 900, which is 9 pixels per
							// frame. Otherwise it falls by 90 per frame to -1200, which is 12
							// pixels per frame down.
							ch.YMove += 75;
							if(ch.YMove >= 900) ch.YMove = 900;
						} else {
							ch.YMove -= 90;
							if(ch.YMove < -1200) ch.YMove = -1200;
							// At ground level with the button up the speed is reset, so no fall
							// speed builds up while resting.
							if(ch.y == 0) ch.YMove = 0;
						}
						ch.y -= ch.YMove/100;
						// The vertical move is clamped between -540 and 0 for the 150 frames of
						// this phase.
						if(ch.y > 0) {
							ch.y = 0;
						} else if(ch.y < -540) ch.y = -540;

						if((++ch.AttackFrameDelay) >= 150) {
							ch.AttackFrame++;
							ch.AttackFrameDelay = 0;
							ch.YMove = 0;
						}
						break;

					// Ending skill 10: walking first sets LastWalkMode, then a jump starts at
					// delay 2, skipping its first two rising steps.
					case 5: 
						ch.YMove = 0;
						ch.AttackNum = -1;
						ch.SkillNum = -1;
						ChangeAct(ACT_WALK);
						ChangeAct(ACT_JUMP);
						ch.ActFrameDelay = 2;
						break;
					} 

					break;
				}
			}

			// Skill effects are placed from the body position of the pose chosen above.
			if(ch.SkillNum >= 0) 
				DrawSkillEffect(GetSkillEffectX(actnum, CX + ch.x), GetSkillEffectY(actnum, CY + ch.y + bd.scy));
			

			if(ch.BossKillDraw == 0) {
				// HP and MP regeneration
				if(mGame.MiniGamePlay == 0) {
					// HP regeneration adds stat 0 divided by 3 (at least 1) each frame and heals 1
					// HP per 400 collected. Stat 30 therefore heals 1 HP every 40 frames. The
					// remainder carries over through the modulo.
					if(((ch.stat[0] + ch.bonusstat[0])/3) < 1) ch.hprecovery++;
					else ch.hprecovery += (ch.stat[0] + ch.bonusstat[0])/3;
					// The class bonus is stat times classbonus / 10000 extra per frame, for class
					// choice 0 only.
					if(ch.classnum >= 4 && ch.classchoice[4] == 0)
						ch.hprecovery += ((ch.stat[0] + ch.bonusstat[0]) * mGame.itemdat.classbonus[4][ch.classchoice[4]])/10000;
					if(ch.hprecovery >= 400) {ChDamage(-ch.hprecovery/400);
						ch.hprecovery %= 400;

					}

					// MP works the same way with stat 1 and 300 points per MP.
					if(((ch.stat[1] + ch.bonusstat[1])/3) < 1) ch.mprecovery++;
					else ch.mprecovery += (ch.stat[1] + ch.bonusstat[1])/3;
					if(ch.classnum >= 4 && ch.classchoice[4] == 1)
						ch.mprecovery += ((ch.stat[1] + ch.bonusstat[1]) * mGame.itemdat.classbonus[4][ch.classchoice[4]])/10000;
					// An item of kind 4, num 1 in costume slot 4 adds stat 1 times
					// (ItemStatData[81][0] * its level) / 100 per frame.
					if(ch.costume[4].kind == 4 && ch.costume[4].num == 1)
						ch.mprecovery += (ch.stat[1] + ch.bonusstat[1]) * 
								(mGame.itemdat.ItemStatData[81][0]*ch.costume[4].level)/100;

					if(ch.mprecovery >= 300) {CHUseManaPoint(-ch.mprecovery/300);
						ch.mprecovery %= 300;
					}
				} else if(mGame.MiniGamePlay == 2) {
					if((++ch.mprecovery) >= 800) {CHUseManaPoint(-100);
						ch.mprecovery = 0;
					}
				}

				// JumpDelay is the window after a jump in which CheckActChange mode 3 turns a
				// second jump press into an upward teleport.
				if(ch.JumpDelay > 0) ch.JumpDelay--;
				// A buffered button expires when its frame count reaches 0.
				if(LastKey[1] >= 0 && --LastKey[1] <= 0) cUtil.SetArray(LastKey, -1);
			}
			
			// Remembers the pose during a boss kill, so frozen frames redraw it.
			if(ch.BossKill > 0) ch.lastactnum = actnum;
		}
	}



    /*************************************** 말풍선 *******************************************************/
    boolean SetUserMent(int num,int mode,int power){
        // Sets the speech bubble text when power is at least the current priority mentdat[2]. In
        // mini-games it also waits until no mini-game message is showing. Returns true only when a
        // new line was set.
        boolean ok = false;

        if(power >= ch.mentdat[2]) {
            // The old text is cleared as soon as the priority allows, even if the mini-game check
            // below then blocks the new line.
            ch.ment = "";

            if(mGame.MiniGamePlay == 0 || mGame.mg.mentdelay <= 0){
                ch.mentdat[0] = 100;
                ch.mentdat[1] = 300;
                ch.mentdat[2] =  power;

                switch(mode) {
                    case  0: //공격
                        switch(num) {
                            // Mode 0 picks one of five lines for each num: num 3 picks from
                            // UserMent[15] to UserMent[19].
                            case  0: ch.ment = mGame.itemdat.UserMent[cUtil.Random(5)];break;
                            case  1: ch.ment = mGame.itemdat.UserMent[5+cUtil.Random(5)];break;
                            case  2: ch.ment = mGame.itemdat.UserMent[10+cUtil.Random(5)];break;
                            case  3: ch.ment = mGame.itemdat.UserMent[15+cUtil.Random(5)];break;
                            case  4: ch.ment = mGame.itemdat.UserMent[20+cUtil.Random(5)];break;
                            case  5: ch.ment = mGame.itemdat.UserMent[25+cUtil.Random(5)];break;
                            case  6: ch.ment = mGame.itemdat.UserMent[30+cUtil.Random(5)];break;
                            case  7: ch.ment = mGame.itemdat.UserMent[35+cUtil.Random(5)];break;
                            case  8: ch.ment = mGame.itemdat.UserMent[40+cUtil.Random(5)];break;
                            case  9: ch.ment = mGame.itemdat.UserMent[45+cUtil.Random(5)];break;
                            case 10: ch.ment = mGame.itemdat.UserMent[50+cUtil.Random(5)];break;
                            case 11: ch.ment = mGame.itemdat.UserMent[55+cUtil.Random(5)];ch.mentdat[0] = 50;break;
                            case 12: ch.ment = mGame.itemdat.UserMent[60+cUtil.Random(5)];ch.mentdat[0] = 50;break;
                            case 13: ch.ment = mGame.itemdat.UserMent[65+cUtil.Random(5)];ch.mentdat[0] = 50;break;
                        }
                        break;
                    case  1: //기타
                        switch(num) {
                            case  0: //보스 만남
                                if(ch.sq.kind == 104 && ch.sq.num == sd.num && ch.sq.cur == sd.cur){
                                    switch(cUtil.Random(3)){
                                        case 0:ch.ment = mGame.mMain.ctalk.etcTalk[16];break;
                                        case 1:ch.ment = mGame.mMain.ctalk.etcTalk[17];break;
                                        case 2:ch.ment = mGame.mMain.ctalk.etcTalk[18];break;
                                    }
                                }
                                else {
                                    switch(cUtil.Random(5)){
                                        case 0:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[19];break;
                                        case 1:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[20];break;
                                        case 2:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[21];break;
                                        case 3:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[22];break;
                                        case 4:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[23];break;
                                    }
                                }
                                break;
                            case 1: //보스 격파
                                // Defeating a boss also triggers help 7 the first time.
                                if(!ch.helpcheck[7])check.CheckHelp(7);
                                switch(cUtil.Random(5)){
                                    case 0:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[24];break;
                                    case 1:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[25];break;
                                    case 2:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[26];break;
                                    case 3:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[27];break;
                                    case 4:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[28];break;
                                }
                                break;
                        }
                        break;
                    case  2: //스킬(num은 스킬번호)
                        // Mode 2 quotes the name of skill num inside the line.
                        ch.ment = "$16'"+mGame.itemdat.SkillName[num]+"'"+mGame.mMain.ctalk.etcTalk[29];
                        break;
                }
                ok = true;
            }
        }
        return ok;
    }

    /**************** 이펙트 ***************************************************************************/
    int GetSkillEffectX(int actnum,int cx){ //스킬 이펙트의 화면 x 좌표
        int x;
        // The same body anchor DrawChImg uses for Dir 0: pose offset plus BodyPos plus cx, minus
        // the body image width.
        x = (int)(act[actnum].x[1]+mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]+cx-mGame.cimg.BodyImg[act[actnum].imgnum[1]].w);
        return x;
    }
    int GetSkillEffectY(int actnum,int cy){ //스킬 이펙트의 화면 y 좌표
        int y;
        // The vertical counterpart: pose offset plus BodyPos plus cy, minus the body image height.
        y = (int)(act[actnum].y[1]+mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]+cy-mGame.cimg.BodyImg[act[actnum].imgnum[1]].h);
        return y;
    }



   // Draws the effect of the current skill and advances its frames,
   // moving the character and the background as the skill goes on.
   public void DrawSkillEffect( int drawx, int drawy ) {
      // Each case is one skill and SkillFrame[0] is its phase. SkillFrame[1] counts the frames in
      // that phase. When BossKillDraw is nonzero the effect is still drawn but no counter moves.
      switch( ch.SkillNum ) {
         case 1: {
            // Skill 1 plays four phases of 2 frames each, then clears SkillNum.
            switch( ch.SkillFrame[0]) {
               case 0:
                  mGame.ui.DrawEffect( drawx - 39, drawy - 79, 20, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 1;
                     ch.SkillFrame[1] = 0;

                     // During a drop, resetting ActFrameDelay to 3 restarts the fall at
                     // DropFrame[3]. Setting dat[3] to the current y measures the hard-landing
                     // height from here, so attacking in the air delays both.
                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;

               case 1:
                  mGame.ui.DrawEffect( drawx - 18, drawy - 59, 21, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 2;
                     ch.SkillFrame[1] = 0;

                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 21, drawy - 75, 22, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;

                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 21, drawy - 75,23 , true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillNum = -1;

                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;
            }
            break;
         }

         case 2: {
            // Skill 2 loops four one-frame phases. At the end of each loop it stops when
            // check.CanUseSkill(2) refuses, and outside mini-game 1 after 8 loops counted in
            // dat[7]. That makes at most 32 frames.
            switch(ch.SkillFrame[0]) {
               case 0:
                  mGame.ui.DrawEffect( drawx - 21, drawy - 21, 24, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     ch.SkillFrame[0] = 1;
                     ch.SkillFrame[1] = 0;

                     // Outside mini-games the first phase of every loop vibrates.
                     if (mGame.MiniGamePlay == 0) {
                        mGame.vib( 5, 100 );
                     }
                  }
                  break;

               case 1:
                  mGame.ui.DrawEffect( drawx + 2, drawy - 24, 25, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     ch.SkillFrame[0] = 2;
                     ch.SkillFrame[1] = 0;

                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 30, drawy - 67, 26, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 16, drawy - 45, 27, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     if( !check.CanUseSkill( 2 ) ) {
                        ch.SkillNum = -1;
                        break;
                     }

                     if( mGame.MiniGamePlay != 1 ) {
                        ch.dat[7]++;
                        if( ch.dat[7] >= 8 ) {
                           ch.SkillNum = -1;
                           break;
                        }
                     }

                     ch.SkillFrame[0] = 0;
                     ch.SkillFrame[1] = 0;
                  }
                  break;
            }
            break;
         }

         case 3: {
            // Skill 3 waits 8 frames and steps 12 right. It then pulls back 3 per frame for 3
            // frames, and lunges 18 right and 3 up per frame for 6 frames, 108 right in total.
            switch(ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 8 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                        ch.x += 12;
                     }
                  }
                  break;

               case 1:
                  mGame.ui.DrawEffect( drawx - 54, drawy - 21, 37, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.x -= 3;
                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 78, drawy - 30, 38, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 6 ) {
                        ch.SkillFrame[0] = 3;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if( ch.BossKillDraw == 0 ) {
                     // The walk kind is forced every frame of the lunge with ActLastKind 3, so the
                     // movement code does not start a fall mid-lunge.
                     ChangeAct( (short)1 );
                     ch.ActLastKind = (short)3;
                     ch.y -= 3;
                     ch.x += 18;
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 87, drawy - 45, 39, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 4;
                        ch.SkillFrame[1] = 0;
                        // After the lunge the character drops, and the last two phases play while
                        // it falls.
                        ChangeAct( (short)4 );
                     }
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.ActLastKind = (short)3;
                     ch.x += 6;
                  }
                  break;

               case 4:
                  mGame.ui.DrawEffect( drawx - 66, drawy - 36, 40, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 4 ) {
                     ch.SkillFrame[0] = 5;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 5:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 6 ) {
                     // If the attack button was pressed during the skill (CheckActChange mode 6
                     // sets SkillChangeAct to 6), skill 3 chains into skill 7. Otherwise it ends.
                     if(ch.SkillChangeAct == 6 && check.CanUseSkill( 7 )) {
                        UseSkill( 7 );
                     } else {
                        ch.SkillNum = -1;
                     }
                  }
                  break;
            }
            break;
         }

         case 4: {
            // Skill 4 waits 3 frames, then climbs 3 right and 3 up per frame for 8 frames. It then
            // jumps 24 right and falls 24 unless DropCheck reports a landing.
            switch(ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if( ch.BossKillDraw == 0 ) {
                     ch.x += 3;
                     ch.y -= 3;
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 8 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                        ch.x += 24;
                        // Setting dat[0] to 24 makes the landing test look 24 units ahead,
                        // matching the jump about to be made.
                        ch.dat[0] = 24;

                        if( !check.DropCheck() ) {
                           ch.y += 24;
                        }
                     }
                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 93, drawy - 261, 33, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 195, 34, true );

                  if(ch.BossKillDraw != 0) {
                        break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 4;
                     ch.SkillFrame[1] = 0;
                  }
                  if( ch.BossKillDraw == 0 ) {
                     // The impact adds 24 to bd.scy on each of its 2 frames and vibrates.
                     bd.scy += 24;
                     mGame.vib( 10, 200 );
                  }
                  break;

               case 4:
                  mGame.ui.DrawEffect( drawx - 57, drawy - 141, 35, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 5;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 5:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 138, 36, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     // A queued attack chains skill 4 into skill 5.
                     if(ch.SkillChangeAct == 6 && check.CanUseSkill( 5 )) {
                        UseSkill( 5 );
                     } else {
                        ch.SkillNum = -1;
                     }
                  }
                  break;
            }
            break;
         }

         case 5: {
            // Skill 5 climbs 3 right and 5 up per frame for 10 frames, 30 right and 50 up. It then
            // slams down 50 with a matching 50-unit look-ahead.
            switch(ch.SkillFrame[0]) {
               case 0:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 2:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 3;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 3:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 1 ) {
                        ch.SkillFrame[0] = 4;
                        ch.SkillFrame[1] = 0;
                        ch.x += 24;
                        ch.dat[0] = 50;

                        if( !check.DropCheck() ) {
                           ch.y += 50;
                        }
                     }
                  }
                  break;

               case 4:
                  mGame.ui.DrawEffect( drawx - 93, drawy - 261, 33, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 5;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 5:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 195, 34, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 6;
                        ch.SkillFrame[1] = 0;
                        // DownMob is raised when the second impact phase ends.
                        ch.DownMob = true;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     // The heavier impact adds 48 to bd.scy per frame for 2 frames.
                     bd.scy += 48;
                     mGame.vib( 30, 300 );
                  }
                  break;

               case 6:
                  mGame.ui.DrawEffect( drawx - 57, drawy - 151, 35, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 7;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 7:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 138, 36, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        // A queued attack chains skill 5 into skill 3, so repeated presses run 4,
                        // 5, 3 and then 7.
                        if(ch.SkillChangeAct == 6 && check.CanUseSkill( 3 )) {
                           UseSkill( 3 );
                        } else {
                           ch.SkillNum = -1;
                        }
                     }
                  }
                  break;
            }
            break;
         }

         case 6: {
            // Skill 6 keeps ActKind at the walk mode every frame, so the movement code does not
            // treat the dip as a fall.
            ch.ActKind = ch.LastWalkMode;
            // It sinks 6 per frame for 6 frames and rises 6 per frame for 6 frames, a net change
            // of 0. It then drops with LastJumpMob 2, which DrawCh's landing code handles.
            switch(ch.SkillFrame[0]) {
               case 0:
                  if(ch.BossKillDraw == 0) {
                     ch.y += 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if(ch.BossKillDraw == 0) {
                     ch.y += 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 2:
                  if(ch.BossKillDraw == 0) {
                     ch.y += 6;
                  }

                  mGame.ui.DrawEffect( drawx - 42, drawy - 3, 32, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 3;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 3:
                  if(ch.BossKillDraw == 0) {
                     ch.y -= 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 4;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 4:
                  if(ch.BossKillDraw == 0) {
                     ch.y -= 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillNum = -1;
                        ChangeAct( (short)4 );
                        ch.LastJumpMob = 2;
                     }
                  }
                  break;
            }
            break;
         }

         case 7: {
            // Skill 7 winds up for 10 frames, then sweeps 60 right per frame for 7 frames, pauses
            // 6 and 5 frames, and sweeps 75 left per frame for 7 frames. It ends with 20 frames
            // drifting left by the scroll speed plus 1.
            switch(ch.SkillFrame[0]) {
               case 0:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 10 ) {
                     ch.SkillFrame[0] = 1;
                     ch.SkillFrame[1] = 0;

                     // The floor probes can end the skill. If they start a drop or a spring,
                     // ActKind is no longer walk and SkillNum is cleared.
                     if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                              ChangeAct( (short)4 );
                     }


                     if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                        CheckActChange( 8, 0 );
                     }

                     if( ch.ActKind != 1 ) {
                        ch.SkillNum = -1;
                     }
                  }
                  break;

               case 1:
                  if(ch.SkillFrame[1] == 6) {
                     // The sweep effect moves across the screen in fifths of WIDTH. The seventh
                     // frame is drawn with the last flag false.
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, false );
                  } else {
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, true );
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 7 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.x += 60;
                  }
                  break;

               case 2:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 6 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;

                     if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                        ChangeAct( (short)4 );
                     }

                     if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                        CheckActChange( 8, 0 );
                     }

                     if( ch.ActKind != 1 ) {
                        ch.SkillNum = -1;
                     }
                  }
                  break;

               case 3:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 5 ) {
                     ch.SkillFrame[0] = 4;
                     ch.SkillFrame[1] = 0;

                     if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                        ChangeAct( (short)4 );
                     }

                     if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                        CheckActChange( 8, 0 );
                     }

                     if( ch.ActKind != 1 ) {
                        ch.SkillNum = -1;
                     }

                     if( ch.SkillNum != -1 ) {
                        mGame.PlaySnd( 50, false );
                     }
                  }
                  break;

               case 4:
                  if(ch.SkillFrame[1] == 6) {
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH - mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, false );
                  } else {
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH - mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, true );
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 7 ) {
                        ch.SkillFrame[0] = 5;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.x -= 75;
                  }
                  break;

               case 5:
                  if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                     ChangeAct( (short)4 );
                  }

                  if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                     CheckActChange( 8, 0 );
                  }

                  if( ch.ActKind != 1 ) {
                     ch.SkillNum = -1;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 20 ) {
                        ch.SkillNum = -1;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.x -= mGame.Spower + 1;
                  }
                  break;
            }
            break;
         }

         case 11: {
            switch( ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;

                        // Skill 11 marks a random jumping mob as SkillTargetMob after 4 frames and
                        // ends 14 frames later. CheckActChange only starts it when mobjumpcount is
                        // above 0, so the random pick has something to choose.
                        ch.SkillTargetMob = mGame.mProc.mobjump[cUtil.Random( mGame.mProc.mobjumpcount )].index;
                        mGame.vib( 5, 400 );
                     }
                  }
                  break;

               case 2:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 14 ) {
                        ch.SkillNum = -1;
                        ch.SkillTargetMob = -1;
                     }
                  }
                  break;
            }
            break;
         }

         case 13: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;

                        // Puts every jumping mob into state 10 that is not in it yet
                        for( int ran = 0; ran < mGame.mProc.mobjumpcount; ran++ ) {
                           if(mGame.mProc.mob[mGame.mProc.mobjump[ran].index].state != 10) {
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].state = 10;
                              // The mob's frame[0] is taken from its old frame[1] (modulo 6,
                              // halved). frame[1] becomes 84 plus a random multiple of 6 up to 30,
                              // and the mob is lifted 9 units.
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].frame[0] = mGame.mProc.mob[mGame.mProc.mobjump[ran].index].frame[1] % 6 / 2;
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].frame[1] = 84 + cUtil.Random( 6 ) * 6;
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].y -= 9;
                           }
                        }
                     }
                  }
                  break;

               case 2:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 6 ) {
                        ch.SkillNum = -1;
                        ch.SkillTargetMob = -1;
                     }
                  }
                  break;
            }
            break;
         }
      }
   }




	/**
	 * Saves the current kind in ActLastKind, switches to Act and zeroes ActFrame and
	 * ActFrameDelay, then applies the setup for that kind. Callers that need a different start
	 * delay set it after the call.
	 */
	public void ChangeAct(short Act)
	{
		ch.ActLastKind = ch.ActKind;
		ch.ActKind = Act;
		ch.ActFrame = ch.ActFrameDelay = 0;

		switch(Act)
		{
			case 1:
			case 2:
				// Walk and run remember themselves in LastWalkMode for landings to resume. They
				// clear dat[4] so every teleport direction is open again, and restart the run cost
				// counter.
				ch.LastWalkMode = ch.ActKind; ch.dat[4] = -1; ch.runmpdelay = 0;
			break;
			case 3:
				// JumpDelay 9 opens the window for the double-press teleport. CheckActChange
				// raises JumpCount before calling, so the second jump plays the other sound.
				ch.JumpDelay = 9; ch.dat[4] = -1;

				if(ch.JumpCount >= 2)
					mGame.PlaySnd(21, false);
				else
					mGame.PlaySnd(20, false);
			break;
			case 4:
				// dat[0] 2 is the first look-ahead step. dat[1] and dat[3] record the starting
				// height for the 288-pixel hard-landing test. During skill 10 the drop keeps the
				// run kind.
				ch.dat[0] = 2; ch.dat[1] = ch.dat[3] = ch.y;

				if(ch.SkillNum == 10)
					ch.ActKind = 2;
			break;
			case 5:
				ch.JumpCount = 1;
			break;
			case 7:
				ch.SkillNum = -1;
			break;
			case 9:
				ch.JumpDelay = 9; ch.dat[4] = -1;
				mGame.PlaySnd(23, false);
			break;
			case 10:
				// SkillNum 0 makes every SkillNum == -1 test refuse during the teleport, and
				// JumpCount 2 blocks jumping.
				ch.SkillNum = 0;
				ch.JumpCount = 2;
				mGame.PlaySnd(43, false);
			break;
		}
	}

	/**
	 * Starts skill skillnum. It clears the chain request, the input buffer and both SkillFrame
	 * counters, runs the per-skill setup and plays sound skillnum + 43. It does not check
	 * CanUseSkill; every caller here does that first.
	 */
	public void UseSkill(int skillnum)
    {
		ch.SkillNum = (short)skillnum; ch.SkillChangeAct = -1; cUtil.SetArray(LastKey, -1); cUtil.SetArray(ch.SkillFrame, (short)0);

		switch(skillnum)
		{
			case 1:
				// Skill 1 in the middle of a drop restarts the fall timing and the height measure.
				if(ch.ActKind == 4) {
					ch.ActFrameDelay = 0; ch.dat[3] = ch.y; }
			break;
			case 2:
				ch.dat[7] = 0;
			break;
			case 7:
				if(ch.ActKind == 2) {
					ChangeAct(ACT_WALK); }
			break;
			case 3:
				if(ch.ActKind == 2) {
					ChangeAct(ACT_WALK); }
				else
					ch.LastWalkMode = 1;
			break;
			case 14:
				// Skill 14 is instant. It clears SkillNum and hands control to the panda entrance,
				// state 5 in DrawPanda.
				SetUserMent(11, 0, 40);

				ch.SkillNum = -1;
				panda.state = 5;
				// The panda appears 360 above the character. frame[1] stores the landing y and
				// frame[2] the first fall step of 4, which doubles each frame up to 32.
				panda.x = CX + ch.x; panda.y = ch.y - 360; panda.current = 0; panda.frame[0] = 0; panda.frame[1] = ch.y;
				panda.frame[2] = 4; panda.imgnum = 1; panda.mentdelay = 0;
				panda.dep = (ch.skill[14] + ch.bonusskill[14]) * SkillDatNum[14][2];

				// Panda HP is 1000 + 700 per skill level + 50 per stat 1 point. Level 2 with stat
				// 20 gives 1000 + 1400 + 1000 = 3400. Defence is 50 per level.
				panda.hp[0] = panda.hp[1] = SkillDatNum[14][3] + (ch.skill[14] + ch.bonusskill[14]) * SkillDatNum[14][4] + (ch.stat[1] + ch.bonusstat[1]) * 50;
			break;
		}
		mGame.PlaySnd(skillnum + 43, false);
	}
	


	

	
	/**
	 * Draws the stage intro banner from ch.StartAni. A dark band opens over frames 5 to 11, holds
	 * the map image and stage text until 47, and fades out in two-frame steps until 57.
	 */
	public void DrawStart()
	{
		if(ch.StartAni >= 5)
		{
			if(ch.StartAni <= 7) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 67, mGame.mMain.RealWidth, 40, 0xc6);
			} else if(ch.StartAni <= 9) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 50, mGame.mMain.RealWidth, 74, 0xc6);
			} else if(ch.StartAni <= 11) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 28, mGame.mMain.RealWidth, 118, 0xc6);
			} else if(ch.StartAni <= 47) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0xc6);
				
				if(ch.StartAni <= 13) {
					im.SetAlpha(0x8c);
				} else if(ch.StartAni <= 15) {
					im.SetAlpha(0xcc);
				}
				
				im.DrawImg(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36);

				im.SetFontColor(Color.rgb(221, 200, 96));
				// The label shows the map name, then the stage as (GetStageNum + 1) - (sd.cur +
				// 1), so stage index 2 with sd.cur 0 reads 3-1, followed by the boss name.
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;

				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, im.POS_CENTER, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 49) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x7f);
				im.SetAlpha(0xe5);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, im.POS_CENTER, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 51) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x66);
				im.SetAlpha(0xcc);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, im.POS_CENTER, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 53) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x4c);
				im.SetAlpha(0xb2);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, im.POS_CENTER, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 55) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x33);
				im.SetAlpha(0x99);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, im.POS_CENTER, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 57) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x19);
				im.SetAlpha(0x7f);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, im.POS_CENTER, false);
				im.SetAlpha(-1);
			}
		}
		
		// At 100 the intro ends, StartAni is reused from 0, and the idle countdown restarts. Quest
		// 1 also triggers help 0.
		if(++ch.StartAni >= 100) {
			ch.Start=false; ch.mentdat[1]=300; ch.StartAni=0;
			
			if(ch.QuestNum == 1)
				check.CheckHelp(0);
		}
	}







	
	// Boss-kill banner animation followed by the reward box, driven by ch.StartAni
	public void DrawBossKill() {
		// Vertical top of the 112-unit banner band, centred on the screen.
		int ky = (mGame.mMain.RealHeight - 112) / 2;
		
		// While BossKill is 1 the draw counter cycles 1, 2, 3, 0. Code that tests BossKillDraw ==
		// 0 therefore updates only one frame in four.
		if (ch.BossKill == 1) {
			ch.BossKillDraw = (ch.BossKillDraw + 1) % 4;
		}
		
		if (ch.StartAni == 1) {
			mGame.PlaySnd(34, false);
		}
		
		// Frames 5 to 45: the band grows, the two title images slide in from 510 units to the
		// right, drift slowly left from 21 to 39, then leave up to 700 units to the left. DrawStar
		// follows below them.
		if (ch.StartAni >= 5 && ch.StartAni <= 45) {
			float kw = mGame.ui.EtcEffectImg[23].w + 1 + mGame.ui.EtcEffectImg[24].w;
			int sx = (int)((mGame.mMain.RealWidth - kw) / 2);
			
			if (ch.StartAni <= 7) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+54, mGame.mMain.RealWidth, 4, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+510, ky+3);
			}
			else if (ch.StartAni <= 9) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+36, mGame.mMain.RealWidth, 40, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+130, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+130+mGame.ui.EtcEffectImg[23].w+1, ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 0, 50);
			}
			else if (ch.StartAni <= 11) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+2, mGame.mMain.RealWidth, 108, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+5, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+5+mGame.ui.EtcEffectImg[23].w+1, ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 0, 101);
			}
			else if (ch.StartAni <= 13) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+1, mGame.mMain.RealWidth, 110, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+4, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+4+mGame.ui.EtcEffectImg[23].w+1, ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 0, 200);
			}
			else if (ch.StartAni <= 15) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky, mGame.mMain.RealWidth, 112, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+3, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+3+mGame.ui.EtcEffectImg[23].w+1, ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 0, -1);
			}
			else if (ch.StartAni <= 17) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky, mGame.mMain.RealWidth, 112, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+2, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+2+mGame.ui.EtcEffectImg[23].w+1, ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 1, -1);
			}
			else if (ch.StartAni <= 19) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky, mGame.mMain.RealWidth, 112, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx+1, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+1+mGame.ui.EtcEffectImg[23].w+1, ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 2, -1);
			}
			else if (ch.StartAni <= 39) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky, mGame.mMain.RealWidth, 112, 67);
				// (StartAni - 21) / 2 truncates toward zero, so the drift is 0 at 20 and 21 and
				// reaches 9 at 39.
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx-((ch.StartAni-21)/2), ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+mGame.ui.EtcEffectImg[23].w+1-((ch.StartAni-21)/2), ky+3);
				DrawStar(mGame.mMain.RealWidth/2, ky+75, 3, -1);
			}
			else if (ch.StartAni <= 41) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+2, mGame.mMain.RealWidth, 108, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx-160, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+mGame.ui.EtcEffectImg[23].w+1-160, ky+3);
				DrawStar(mGame.mMain.RealWidth/2+160, ky+75, 3, -1);
			}
			else if (ch.StartAni <= 43) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+36, mGame.mMain.RealWidth, 40, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx-400, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+mGame.ui.EtcEffectImg[23].w+1-400, ky+3);
				DrawStar(mGame.mMain.RealWidth/2+400, ky+75, 3, -1);
			}
			else if (ch.StartAni <= 45) {
				im.SetColor(0, 0, 0);
				im.FillRectAlpha(0, ky+54, mGame.mMain.RealWidth, 4, 67);
				im.DrawImg(mGame.ui.EtcEffectImg[23], sx-700, ky+3);
				im.DrawImg(mGame.ui.EtcEffectImg[24], sx+mGame.ui.EtcEffectImg[23].w+1-700, ky+3);
				DrawStar(mGame.mMain.RealWidth/2+700, ky+75, 3, -1);
				
				// BossKill 2 stops the BossKillDraw cycle once the banner has left the screen.
				if (ch.StartAni == 45) {
					ch.BossKill = 2;
					ch.BossKillDraw = 2;
				}
			}
		}
		else if (ch.StartAni >= 60) {
			if (ch.StartAni == 60) {
				mGame.PlaySnd(35, false);
			}
			
			// From 60 on the reward box is drawn: the character on the left, the boss on the right
			// with its line.
			boxw = 700; boxh = 374;
			boxx = (mGame.mMain.RealWidth-boxw)/2; boxy = (mGame.mMain.RealHeight-boxh)/2;
			mGame.ui.MakeBox(mGame.ui.PImg, 55, boxx, boxy, boxw, boxh, 235, 235, 235);
			
			mGame.ui.MakeBox(mGame.ui.PImg, 21, boxx+103, boxy+182, 244, 96, 226, 226, 226);
			DrawChImg(mGame.cimg, boxx+240, boxy+182, 0, 0, false);
			
			mGame.ui.MakeBox(mGame.ui.PImg, 21, boxx+353, boxy+182, 244, 96, 226, 226, 226);
			mGame.mProc.DrawMobEtc(mGame.map.GetBossNum(), boxx+455, boxy+182, ((mGame.map.GetBossNum()/3)+1)%2);
			mGame.ui.DrawTalkPopup(0, mGame.itemdat.BossDieMent[(mGame.map.GetStageNum(sd.num)*4)+sd.cur], boxx+530, boxy+60, 200);
			
			if (ch.StartAni > 65) {
				int ix = boxx+103;
				int iy = boxy+182;
				
				// Reward items pop in one by one, two frames apart between 66 and 73. Each moves
				// through DrawBossItem modes 1 and 2 before settling at 0.
				if (ch.StartAni <= 67) {
					if (ch.BossData[1] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[1], ix+29, iy+22, 1);
					}
				}
				else if (ch.StartAni <= 69) {
					if (ch.BossData[1] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[1], ix+29, iy+22, 2);
					}
					if (ch.BossData[2] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[2], ix+97, iy+22, 1);
					}
				}
				else if (ch.StartAni <= 71) {
					if (ch.BossData[1] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[1], ix+29, iy+22, 0);
					}
					if (ch.BossData[2] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[2], ix+97, iy+22, 2);
					}
					if (ch.BossData[3] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[3], ix+164, iy+22, 1);
					}
				}
				else if (ch.StartAni <= 73) {
					if (ch.BossData[1] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[1], ix+29, iy+22, 0);
					}
					if (ch.BossData[2] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[2], ix+97, iy+22, 0);
					}
					if (ch.BossData[3] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[3], ix+164, iy+22, 2);
					}
				}
				else {
					if (ch.BossData[1] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[1], ix+29, iy+22, 0);
					}
					if (ch.BossData[2] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[2], ix+97, iy+22, 0);
					}
					if (ch.BossData[3] >= 0) {
						mGame.ui.DrawBossItem(ch.BossData[3], ix+164, iy+22, 0);
					}
				}
				
				im.SetFontColor(Color.rgb(53, 53, 53));
				chstr = mGame.mMain.ctalk.etcTalk[30] + " + $24" + ch.BossData[5];
				im.DrawStr(chstr, boxx+353+122, boxy+182+14, im.POS_CENTER, false);
				// The shown value climbs toward the target BossData[4] by one sixth of the
				// remaining gap, or by 1 when fewer than 6 remain. From 0 to 100 it shows 16, then
				// 30, and so on.
				if (ch.BossData[5] < ch.BossData[4]) {
					if ((ch.BossData[4]-ch.BossData[5]) < 6) {
						ch.BossData[5]++;
					}
					else {
						ch.BossData[5] += (ch.BossData[4]-ch.BossData[5])/6;
					}
				}
				
				im.SetFontColor(Color.rgb(53, 53, 53));
				chstr = "" + (ch.BossData[7]);
				int cx_size = (int)(boxx+353+((244.0f-(mGame.EtcItemIcon[0].w+6.0f+im.GetFontWidth(chstr)))/2.0f));
				im.DrawImg(mGame.EtcItemIcon[0], cx_size, boxy+182+50);
				cx_size += mGame.EtcItemIcon[0].w+6;
				im.DrawStr(chstr, cx_size, boxy+182+51, im.POS_LEFT, false);
				// The second counter, BossData[7] toward BossData[6], uses the same easing.
				if (ch.BossData[7] < ch.BossData[6]) {
					if ((ch.BossData[6]-ch.BossData[7]) < 6) {
						ch.BossData[7]++;
					}
					else {
						ch.BossData[7] += (ch.BossData[6]-ch.BossData[7])/6;
					}
				}
			}
			
			// The title images drop 4 units into place between 68 and 75 and then stay.
			if (ch.StartAni > 67) {
				if (ch.StartAni <= 75) {
					im.DrawImg(mGame.ui.EtcEffectImg[23], (int)(boxx+35), boxy-37+((ch.StartAni-67)/2));
					im.DrawImg(mGame.ui.EtcEffectImg[24], (int)(boxx+179), boxy+12+((ch.StartAni-67)/2));
				}
				else {
					im.DrawImg(mGame.ui.EtcEffectImg[23], (int)(boxx+35), boxy-33);
					im.DrawImg(mGame.ui.EtcEffectImg[24], (int)(boxx+179), boxy+16);
				}
			}
			
			// From 80 the buttons appear. After a first clear there is one centred button; later
			// there are two. CheckChButton tests tpoint 10 and 11 for them. The highlighted style
			// is used while ModeChange matches and its second entry is at least 2.
			if (ch.StartAni >= 80) {
				if (ch.ClearCount[sd.num][sd.cur] <= 1) {
					butw = 180;
					butx = boxx+((boxw-butw)/2); buty = boxy+289;
					if (mGame.ModeChange[0] == 7 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 32, 10);
					}
					else {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 29, 10);
					}
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					im.DrawStr(mGame.mMain.ctalk.etcTalk[31], butx+(butw/2), buty+6, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				else {
					butw = 180;
					butx = (boxx+(boxw/2))-200+10; buty = boxy+289;
					if (mGame.ModeChange[0] == 7 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 32, 10);
					}
					else {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 29, 10);
					}
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					im.DrawStr(mGame.mMain.ctalk.etcTalk[31], butx+(butw/2), buty+6, im.POS_CENTER, false);
					im.ChangeFontSize(22);
					
					butw = 180;
					butx = (boxx+(boxw/2))+10; buty = boxy+289;
					if (mGame.ModeChange[0] == 8 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 32, 11);
					}
					else {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 29, 11);
					}
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					im.DrawStr(mGame.mMain.ctalk.etcTalk[32], butx+(butw/2), buty+6, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
			}
		}
		
		// StartAni stops at 80, so the buttons and CheckChButton's StartAni >= 80 test stay in
		// effect.
		if (ch.StartAni < 80) {
			ch.StartAni++;
		}
	}
	
	/**
	 * Draws one star per ClearCount of the current stage, centred on sx with 10 units of overlap.
	 * When a new star was earned (BossData[0] set) the last star is left out until Mode 3. Modes 1
	 * and 2 draw an appearing image in its place. Alpha is applied through ImageAlpha and reset to
	 * -1 at the end.
	 */
	public void DrawStar(int sx, int sy, int Mode, int Alpha) {
		im.ImageAlpha = Alpha;
		
		int pox = (int)(sx-((((ch.ClearCount[sd.num][sd.cur]*mGame.ui.EtcEffectImg[25].w)-10.0f)/2.0f)));
		int Count;
		
		if (ch.BossData[0] != -1 && Mode != 3) {
			Count = ch.ClearCount[sd.num][sd.cur]-1;
		}
		else {
			Count = ch.ClearCount[sd.num][sd.cur];
		}
		for (int i = 0; i < Count; i++) {
			im.DrawImg(mGame.ui.EtcEffectImg[25],pox,sy);
			pox += mGame.ui.EtcEffectImg[25].w-10;
		}
		if (ch.BossData[0] > -1) {
			if (Mode == 1) {
				im.DrawImg(mGame.ui.EtcEffectImg[28],pox,sy);
			}
			else if (Mode == 2) {
				im.DrawImg(mGame.ui.EtcEffectImg[27],pox,sy);
			}
		}
		
		im.ImageAlpha = -1;
	}
	

	
	
	
	/**
	 * Turns an input or event code into an action. Modes: 1 walk, 2 run button, 3 jump, 5 down, 6
	 * attack, 7 left button, 8 spring, 9 mob bounce (with Data as the landing y), 11 darts. Paths
	 * that reach the end clear LastKey, and paths that return keep the buffered key.
	 */
	public void CheckActChange(int Mode, int Data)
	{
		switch(Mode)
		{
			case 1:
				if(ch.ActKind==2||ch.ActKind==0)
				{
				    ChangeAct(ACT_WALK);
				}
				break;
			case 2:
				// The run button does nothing while any skill runs.
				if(ch.SkillNum>=0)return;
				// In the air, or while a skill 6 landing is pending, the run button teleports
				// forward once. dat[4] 2 blocks a second forward teleport until ChangeAct to walk,
				// run, jump or bounce clears it.
				if((ch.ActKind==3||ch.ActKind==4||ch.LastJumpMob==2)&&ch.dat[4]!=2&&ch.SkillNum==-1&&check.CanUseSkill(0))
				{
					ChangeAct(ACT_TELEPORT);
					if(mGame.MiniGamePlay==2)ch.mprecovery=0;
					ch.dat[4]=2;
					return;
				}
				if(ch.ActKind==1||ch.ActKind==0)
				{
				    // Running needs at least 1 MP and pays the first stat-based cost at once.
				    if(ch.mp[0]>=1)
				    {
					    ChangeAct(ACT_RUN);
					    if(mGame.MiniGamePlay!=2)CHUseManaPoint((ch.stat[1]+ch.bonusstat[1])/50+1);
					}
					else
					{
						mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
					}
				}
				break;
			case 3:
				if(ch.SkillNum==10)
				{
					ch.KeyDown=true;
					return;
				}
				if(ch.ActKind!=7&&ch.SkillNum!=4&&ch.SkillNum!=5&&ch.LastJumpMob!=2&&ch.SkillNum!=3&&ch.SkillNum!=7)
				{
					// Left then jump while walking, with jumping mobs present, starts skill 11.
					// Right then jump with no panda out starts skill 14.
					if(ch.AttackNum==-1&&ch.SkillNum==-1&&LastKey[0]==2&&mGame.mProc.mobjumpcount>0&&ch.ActKind==1&&check.CanUseSkill(11))
					{
						UseSkill(11);
						return;
					}
					else if(ch.AttackNum==-1&&ch.SkillNum==-1&&LastKey[0]==3&&ch.ActKind==1&&panda.state==-1&&check.CanUseSkill(14))
					{
						UseSkill(14);
						return;
					}
					else
					{
						// A second jump press within JumpDelay teleports upward, unless the last
						// teleport was already upward.
						if(ch.ActKind!=10&&ch.JumpDelay>0&&ch.dat[4]!=0&&ch.SkillNum==-1&&check.CanUseSkill(0))
						{
							ChangeAct(ACT_TELEPORT);
							if(mGame.MiniGamePlay==2)ch.mprecovery=0;
							ch.dat[4]=0;
							break;
						}
					}
				    // Up to two jumps per airtime, and none while rising from a spring
				    // (ActLastKind 8).
				    if(ch.JumpCount<2&&ch.ActLastKind!=8)
					{
						ch.JumpCount++;
				    	ChangeAct(ACT_JUMP);
				    }
					break;
				}
				return;
			case 5:
				if(ch.SkillNum!=4&&ch.SkillNum!=5&&ch.LastJumpMob!=2&&ch.SkillNum!=10)
				{
					// Left then down starts the dart skill 12 as a throw, AttackNum 3.
					if(ch.AttackNum==-1&&ch.SkillNum==-1&&LastKey[0]==2&&check.CanUseSkill(12))
					{
						ch.AttackNum=3;	ch.AttackFrameDelay=ch.AttackFrame=0;
						UseSkill(12);
						return;
					}
					// In the air the down button teleports down once. dat[4] 1 marks it as used.
					if((ch.ActKind==3||ch.ActKind==4)&&ch.dat[4]!=1&&ch.SkillNum==-1&&check.CanUseSkill(0)){
						ChangeAct(ACT_TELEPORT);
						if(mGame.MiniGamePlay==2)ch.mprecovery=0;
						ch.dat[4]=1;
						return;
					}
					else if(ch.ActKind!=1&&ch.ActKind!=2)
						return;
					// Drop-through happens only from walk or run, above the bottom row (y < 0),
					// and where check.FindUnderCheck reports a floor below.
					if(ch.y<0&&check.FindUnderCheck())
						ChangeAct(ACT_DOWN);
					break;
				}
				return;
			case 6:
				if(ch.SkillNum!=10&&ch.AttackNum<0 &&ch.ActKind!=10&&ch.LastJumpMob!=2)
				{
					// Attack during the dash skill 2 chains into skill 3. If that is refused, it
					// falls back to the left-button action.
					if(ch.SkillNum==2 &&ch.ActKind==2)
				    {
					 	if(check.CanUseSkill(3))
					 		UseSkill(3);
					 	else
					 	{
					 		ch.SkillNum=-1;
					 		CheckActChange(7, 0);
					 	}
					    return;
				    }
					// During skills 3 to 6 the attack press is stored as a chain request for
					// DrawSkillEffect.
					if(ch.SkillNum==3||ch.SkillNum==4||ch.SkillNum==5||ch.SkillNum==6)
					{
						ch.SkillChangeAct=6;
						return;
					}
					if(ch.ActKind==7&&ch.SkillNum==-1&&check.CanUseSkill(4)){
						UseSkill(4);
					}
					// In the air, except right after a mob bounce (ActLastKind 9), attack starts
					// skill 1. After a bounce it starts skill 6, and while running it starts skill
					// 2.
					if((ch.ActKind==4||ch.ActKind==3)&&ch.ActLastKind!=9){
						if (ch.SkillNum == -1 && check.CanUseSkill(1)) {
										UseSkill(1);
								}
					}else	if(ch.LastJumpMob==1&&ch.SkillNum==-1&&check.CanUseSkill(6)){
									UseSkill(6);
					}else	if((ch.ActKind==2||ch.LastWalkMode==2)&&ch.SkillNum==-1&&check.CanUseSkill(2)){
						UseSkill(2);
					}
					
					if(ch.SkillNum<0)
					{
						// With no skill started this is a melee swing. dat[2] cycles 0, 1, 2,
						// picking the pose row and one of sounds 24 to 26. In a drop the fall
						// timing restarts.
						mGame.PlaySnd(ch.dat[2]+24, false);
						ch.AttackNum=(short) (ch.dat[2]);	ch.AttackFrameDelay=ch.AttackFrame=0;
						ch.dat[2]=(ch.dat[2]+1)%3;
						if(ch.ActKind==4){
							ch.ActFrameDelay=0;ch.dat[3]=ch.y;
						}
						break;
					}
				}
				return;
			case 7:
				if(ch.SkillNum==10)
				{
					// The left button ends skill 10 the same way its timeout does. It also
					// releases the first dart still flying or held, which fades out over 10
					// frames.
					ch.YMove=0;
					ch.AttackNum=-1;
					ch.SkillNum=-1;
					ChangeAct(ACT_WALK);
					ChangeAct(ACT_JUMP);
					ch.ActFrameDelay=2;
					// release only the first dart that is still flying or held
					for(int i=0;i<ch.dartcount;i++)
					{
						if(ch.dartdat[i].state==2||ch.dartdat[i].state==3)
						{
							ch.dartdat[i].state=4;
							ch.dartdat[i].power[3]=10;
							i=ch.dartcount;
						}
					}
					return;
				}
				// Left twice while walking starts skill 13.
				if(LastKey[0]==2&&ch.ActKind==1&&ch.AttackNum==-1&&ch.SkillNum==-1&&check.CanUseSkill(13))
				{
					UseSkill(13);
					return;
				}
				// Left while running on a 48-unit row stops into the hard-landing pose and
				// switches back to walking.
				if(ch.ActKind==2&&ch.y%48==0){
					ch.SkillNum=-1;
					ChangeAct(ACT_HIGHDROP);
					ch.LastWalkMode=1;
					break;
				}
				if(ch.ActKind==3||ch.ActKind==4)
				{
					// In the air left throws the skill 9 fan when allowed. If an attack or skill
					// is busy, the method returns and keeps the key buffered.
					if(ch.AttackNum<=-1&&ch.SkillNum<=-1)
					{
						if(check.CanUseSkill(9))
						{
							ch.AttackNum=3;	ch.AttackFrameDelay=ch.AttackFrame=0;
							UseSkill(9);
						}
						break;
					}
					return;
				}
				break;
			case 8:
				if(ch.SkillNum!=10)
				{
					// The spring jump is a normal jump with ActLastKind 8, which selects the
					// spring table and sound 22.
					ChangeAct(ACT_JUMP);
					ch.ActLastKind=8;
					mGame.PlaySnd(22, false);
					break;
				}
				return;
			case 9:
				if(ch.SkillNum!=10)
				{
					ChangeAct(ACT_MOBJUMP);
					ch.LastJumpMob=1;
					// Data is the landing y from mobjump. In mini-game 2 each bounce deducts
					// points: with BossCount 4, ((4 - 2)*50 + 500)*2 = 1200.
					ch.y=(short) Data;
					if(mGame.MiniGamePlay==2)
					{
						mGame.mg.point=((mGame.md.BossCount-2)*50+500)*2;
						mGame.mg.totalpoint-=mGame.mg.point;
						mGame.ui.InsertDamage(mGame.CX+ch.x, CY+ch.y-95, mGame.mg.point, 0);
					}
					break;
				}
				return;
			case 11:
				if(ch.AttackNum<=-1&&ch.SkillNum<=-1)
				{
					// Right then darts starts skill 8, and left then darts at x 0 on the ground
					// starts skill 10. Without a skill, a plain throw needs the MP listed in
					// DartUseMp for the equipped dart. Only plain throws pay it here.
					if(LastKey[0]==3&&check.CanUseSkill(8))
						UseSkill(8);
					else if(LastKey[0]==2&&ch.x==0&&ch.ActKind!=3&&ch.ActKind!=4&&check.CanUseSkill(10))
						UseSkill(10);
					if( (ch.SkillNum < 0) && ch.mp[0] < mGame.itemdat.DartUseMp[ch.costume[3].num] ) {
						if ((ch.mp[0] < mGame.itemdat.DartUseMp[ch.costume[3].num]))
							mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
						break;
					}
					if( (ch.SkillNum == -1) )
					{
						CHUseManaPoint(mGame.itemdat.DartUseMp[ch.costume[3].num]);
					}
					ch.AttackNum=3;		ch.AttackFrameDelay=ch.AttackFrame=0;
					mGame.PlaySnd(27,false);
					break;
				}
				return;
			default:
				break;
		}
		// the buffered key input has been consumed
		LastKey[0] = LastKey[1] = -1;
	}




	// 캐릭터 그림 출력
	public void DrawChImg(ChImage cimg, int cx, int cy, int actnum, int Dir, boolean DrawEff) { // 분산된 이미지를 이어서 출력, EyeDelay-눈깜빡임 딜레이
		// imgnum-[0]머리,[1]몸,[2]무기0,[3]무기1
		// Dir- 0:정면,1:반전,2~7:회전된 방향
		// 100,200-위치만 계산하고 출력하지 않음
		// DrawEff-이펙트 출력 여부
		int x = 0, y = 0;
		
		// The alpha set here is undone by the identical test before the beam. Both tests must stay the
		// same, or later drawing keeps alpha 90. Every part drawn between them, weapon1 through
		// weapon0, uses this alpha.
		if(DrawEff == true && ch.sq.kind == 104 && ch.sq.num == sd.num && ch.sq.cur == sd.cur){
			// ImageAlpha is also set on im so later draws inside this call pick it up.
			im.ImageAlpha = 90;
			im.SetAlpha(im.ImageAlpha);
		}

		// Layer order is weapon 1, head, body, weapon 0, so weapon 0 ends up on top.
		if(act[actnum].imgnum[3] >= 0 && ch.DrawWep1 == true){ // 무기1 출력
			y = (int) (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].h);
			switch (Dir) {
			case 0://정면
				x = (int) (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cx	- cimg.Wep1Img[act[actnum].imgnum[3]].w);
				im.DrawImg(cimg.Wep1Img[act[actnum].imgnum[3]], x, y);

				// 캐릭터 음영처리
				if( ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
					// The tint overlay shows while dat[5] is above 40. Fall damage sets 50, so it
					// shows for the first 10 frames, while a revive sets 40 and shows none.
					im.DrawImgFilter(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 1);
				}
				break;

			case 100:
			case 1: // 좌향//반전
				// Dir 100 computes the mirrored position without drawing. The teleport uses it to
				// hide the character while savex, savey and the hit box still update.
				x = cx - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) - 30;
				if(Dir == 1) im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 1);
				break;

			case 2: // 위(오른) 캐릭터가 정면 바라보고 머리를 오른쪽으로 90도 틀었을때
				x = (int) (cx	- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = (int) (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].w - 15);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 2);
				break;

			case 3: // 오른쪽(위) 캐릭터를 머리쪽에서 봤을때
				x = (int) (cx - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) - 15 + cimg.Wep1Img[act[actnum].imgnum[3]].w);
				y = (int) (cy	- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 70);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 3);
				break;

			case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h	+ 28);
				y = (int) (cy - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) + cimg.Wep1Img[act[actnum].imgnum[3]].w - 40);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 4);
				break;

			case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h	+ 20);
				y = cy + (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 5);
				break;

			case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
				x = cx + (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]);
				y = (int) (cy - (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 80);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 6);
				break;

			case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
				x = (int) (cx	- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = cy - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) - 36;
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 7);
				break;
			}
		}

		////////////////////////////////////////////////////////////////////////////////
		y = act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1] + cy - 60;
		switch (Dir) { // 머리
		case 0:
		case 200: // 정면
			x = (int) (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0] + cx - cimg.HeadImg[act[actnum].imgnum[0]].w);
			if(Dir == 0){
				// The head image is (imgnum + EyeDelay/54) modulo 2, so only head images 0 and 1
				// are drawn. EyeDelay from 54 to 107 shows image 1 for an imgnum of 0. HeadPos
				// still uses the unmodified imgnum.
				im.DrawImg(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y);
				
				// 캐릭터 음영처리
				if(ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
					im.DrawImgFilter(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 1);
				}
			}
			break;

		case 100:
		case 1: // 좌향//반전
			x = cx	- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) - 30;
			if(Dir == 1) im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 1);
			break;

		case 2: // 위(오른)
			x = cx - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 38;
			y = (int) (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0] + cy	- cimg.HeadImg[act[actnum].imgnum[0]].w - 15);
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54)	% 2], x, y, 2);
			break;

		case 3: // 오른쪽(위) 캐릭터를 머리에서 봤을때
			x = (int) (cx - (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) - 15 + cimg.HeadImg[act[actnum].imgnum[0]].w);
			y = cy - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 70;
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54)	% 2], x, y, 3);
			break;

		case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
			x = act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1] + cx	- 60 + 28;
			y = (int) (cy	- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) + cimg.HeadImg[act[actnum].imgnum[0]].w - 40);
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 4);
			break;

		case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
			x = act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1] + cx	- 60 + 20;
			y = cy + (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]);
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 5);
			break;

		case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
			x = cx + (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]);
			y = cy - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 80;
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 6);
			break;

		case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
			x = cx - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 38;
			y = cy - (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) - 36;
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 7);
			break;
		}

		// 머리 위치를 기준으로 한 캐릭터 충돌 영역 갱신
		if ((ch.ActKind == 9) && (ch.ActFrameDelay < 2)) {  // 이 동작 중에는 충돌 영역을 끔(right = -1)
			mGame.chrect[1].right = -1;
		} else {
			// The hit box is stored as left and top plus width and height in right and bottom. A
			// 40 by 40 head at x, y gives left x + 17, top y + 30, width 16 and height 30.
			mGame.chrect[1].left = (int) (x + mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 2.0f - 3);
			mGame.chrect[1].top = (int) (y + mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10);
			mGame.chrect[1].right = (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 4.0f + 6);
			mGame.chrect[1].bottom = (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10);
		}
		/////////////////////////////////////////////////////////////////////////////////

		y = (int) (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1] + cy - cimg.BodyImg[act[actnum].imgnum[1]].h);
		switch (Dir) { // 몸
		case 0: // 정면
			x = (int) (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0] + cx - cimg.BodyImg[act[actnum].imgnum[1]].w);
			im.DrawImg(cimg.BodyImg[act[actnum].imgnum[1]], x, y);
			
			// 캐릭터 음영처리
			if(ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
				im.DrawImgFilter(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 1);
			}
			break;

		case 100:
		case 1: // 좌향//반전
			x = cx	- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) - 30;
			if(Dir == 1) im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 1);
			break;

		case 2: // 위(오른)
			x = (int) (cx - (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 38);
			y = (int) (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0] + cy	- cimg.BodyImg[act[actnum].imgnum[1]].w - 15);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 2);
			break;

		case 3: // 오른쪽(위) 캐릭터를 머리에서 봤을때
			x = (int) (cx - (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) - 15	+ cimg.BodyImg[act[actnum].imgnum[1]].w);
			y = (int) (cy - (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 70);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 3);
			break;

		case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
			x = (int) (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 28);
			y = (int) (cy	- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) + cimg.BodyImg[act[actnum].imgnum[1]].w - 40);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 4);
			break;

		case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
			x = (int) (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 20);
			y = cy + (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 5);
			break;

		case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
			x = cx + (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]);
			y = (int) (cy - (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 80);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 6);
			break;

		case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
			x = (int) (cx	- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 38);
			y = cy - (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) - 36;
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 7);
			break;
		}

		// 동작 초반 프레임의 이펙트 출력
		if(DrawEff == true && ch.ActKind == 2 && ch.SkillNum == -1 && ch.ActFrame < 3){
			// The run dust shows on the first three run frames only, moving 6 units further left
			// each frame.
			im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], x - 14 - (ch.ActFrame * 6), y + 15);
		}

		// DrawCh reads these right after this call to place the teleport effects.
		savex = x;
		savey = y;

		// Weapon 0 has no Dir 200 drawing, so the blink frames hide every layer.
		if(act[actnum].imgnum[2] >= 0 && ch.DrawWep == true){ // 무기0 출력
			y = (int) (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].h);
			switch (Dir) {
			case 0: // 정면
			case 200:
				x = (int) (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cx	- cimg.Wep0Img[act[actnum].imgnum[2]].w);
				if(Dir == 0 && ch.DrawWep == true){
					im.DrawImg(cimg.Wep0Img[act[actnum].imgnum[2]], x, y);
					
					// 캐릭터 음영처리
					if(ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
						im.DrawImgFilter(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 1);
					}
				}
				break;

			case 100:
			case 1: // 좌향//반전
				x = cx	- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]) - 30;
				if(Dir == 1 && ch.DrawWep == true){
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 1);
				}
				break;

			case 2: // 위(오른)
				x = (int) (cx	- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = (int) (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].w - 15);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 2);
				break;

			case 3: // 오른쪽(위) 캐릭터를 머리에서 봤을때
				x = (int) (cx - (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]) - 15	+ cimg.Wep0Img[act[actnum].imgnum[2]].w);
				y = (int) (cy	- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 70);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 3);
				break;

			case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx	- cimg.Wep0Img[act[actnum].imgnum[2]].h + 28);
				y = (int) (cy - (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])	+ cimg.Wep0Img[act[actnum].imgnum[2]].w - 40);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 4);
				break;

			case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx	- cimg.Wep0Img[act[actnum].imgnum[2]].h + 20);
				y = cy + (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 5);
				break;

			case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
				x = cx + (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]);
				y = (int) (cy -	(act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 80);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 6);
				break;

			case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
				x = (int) (cx	- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = cy - (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]) - 36;
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 7);
				break;
			}
		}

		// Alpha -1 ends the alpha set at the start of DrawChImg before the beam is drawn.
		if(DrawEff == true && ch.sq.kind == 104 && ch.sq.num == sd.num && ch.sq.cur == sd.cur){
			im.ImageAlpha = -1;
			im.SetAlpha(im.ImageAlpha);
		}

		// 캐릭터 광선 출력
		if(mGame.mMain.GameState == GameStateEnum.PLAYGAME && DrawEff == true && ch.dat[6] > 0){
			// The beam runs from the top of the screen down to the character's feet, and uses ch.y
			// rather than cy. ChExpUp sets dat[6] to 20 on a level up.
			x = cx - 12;
			y = CY + ch.y + bd.scy + 1;
			
			// Each two counts of dat[6] is one stage. 20 and 19 draw the thin beam, and lower
			// values widen it to 91 units while the fill alpha falls from 90 to 10 and the top
			// image rises.
			if(ch.dat[6] > 18){ //가는 광선
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRect(x - 3, 0, 7, y);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRect(x - 4, 0, 1, y);
				im.FillRect(x + 4, 0, 1, y);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRect(x - 5, 0, 1, y);
				im.FillRect(x + 5, 0, 1, y);
			} else if(ch.dat[6] > 16){ //광선이 넓어지기 시작
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 25, 0, 51, y, 90);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 26, 0, 1, y, 90);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 26, 0, 1, y, 90);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 27, 0, 1, y, 90);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 27, 0, 1, y, 90);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 74, 25);
			} else if(ch.dat[6] > 14){ //남은 시간에 따라 점점 옅어짐
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 39, 0, 79, y, 80);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 40, 0, 1, y, 80);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 40, 0, 1, y, 80);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 41, 0, 1, y, 80);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 41, 0, 1, y, 80);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 86, 50);
			} else if(ch.dat[6] > 12){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 70);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 70);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 70);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 70);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 70);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 99, 75);
			} else if(ch.dat[6] > 10){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 60);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 60);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 60);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 60);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 60);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 106);
			} else if(ch.dat[6] > 8){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 50);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 50);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 50);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 50);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 50);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 112);
			} else if(ch.dat[6] > 6){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 40);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 40);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 40);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 40);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 40);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 114);
			} else if(ch.dat[6] > 4){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 30);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 30);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 30);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 30);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 30);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 116);
			} else if(ch.dat[6] > 2){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 20);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 20);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 20);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 20);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 20);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 117);
			} else { //마지막 단계
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha(x - 45, 0, 91, y, 10);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x - 46, 0, 1, y, 10);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha(x + 46, 0, 1, y, 10);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x - 47, 0, 1, y, 10);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha(x + 47, 0, 1, y, 10);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 118);
			}

			// The countdown pauses while the boss-kill banner freezes updates.
			if(ch.BossKillDraw == 0){
				ch.dat[6]--;
			}
		}
	}


   
   
	
	// Draws the character's second weapon, head, body and first weapon layers for the
	// given direction and action frame, then the optional effects on top.
	public void DrawChImgSize (	ChImage cimg , int cx ,int cy, int actnum , int Dir , boolean DrawEff)
	{
		int x = 0 , y = 0;

		// Same alpha rule as DrawChImg: the matching test before the beam resets it, so both
		// conditions must stay identical.
		if (DrawEff && ch.sq.kind == 104 && ch.sq.num == sd.num
				&& ch.sq.cur == sd.cur) {
			im.ImageAlpha = 90;
			im.SetAlpha(90);
		}

		if (act[actnum].imgnum[3] >= 0 && ch.DrawWep1 == true) {
			y = (int) (act[actnum].y[3]
					+ cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].h);

			switch (Dir) {
			case 0:
				x = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].w);
				// Front-facing layers use DrawImgClip here with mode 0. Several rotated directions
				// (3, 5 and 6) use different offsets from DrawChImg.
				im.DrawImgClip(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 0);
				if (ch.dat[5] > 40
						&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
					im.DrawImgFilter(cimg.Wep1Img[act[actnum].imgnum[3]], x, y , 1);
				}					
				break;
			case 1: 
			case 100:   
				x = (int) cx
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						- 30;
				if (Dir == 1)
					im.DrawImgDir(
							cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 1);
				break;
			case 2: 
				x = (int) (cx
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].w - 15);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 2);
				break;
			case 3: 
				x = (int) cx
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						- 15;

				y = (int) (cy
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 70);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 3);
				break;

			case 4: 
				x = (int) (act[actnum].y[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h + 28);
				y = (int) (cy
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].w - 40);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 4);
				break;
			case 5: 
				x = (int) (act[actnum].y[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h + 20);
				y = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].w * 2.0f - 23);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 5);
				break;
			case 6: 
				x = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].w);
				y = (int) (cy
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 80);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 6);
				break;
			case 7: 
				x = (int) (cx
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = cy
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						- 36;
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 7);
				break;
			}

		}

		// The head layer follows the same order and blink rule as in DrawChImg.
		y = (int) (act[actnum].y[0]
				+ cimg.HeadPos[act[actnum].imgnum[0]][1] + cy - 60);

		// The head image alternates between two frames to make the eyes blink
		switch (Dir) {
		case 100:   
			x = (int) cx
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(
						cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x,
						y, 1);
			break;
		case 200: 
		case 0: 
			x = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cx - cimg.HeadImg[act[actnum].imgnum[0]].w);
			if (Dir == 0) {
				im.DrawImgClip(
						cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x,
						y, 0);
				if (ch.dat[5] > 40
						&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
					im.DrawImgFilter(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x,
							y, 1);
				}
			}
			break;
		case 1: 
			x = (int) cx
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(
						cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
						1);
			break;

		case 2: 
			x = (int) (cx
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 38);
			y = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cy - cimg.HeadImg[act[actnum].imgnum[0]].w - 15);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					2);
			break;
		case 3: 
			x = (int) cx
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 15;

			y = (int) (cy
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 70);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					3);
			break;

		case 4: 
			x = (int) (act[actnum].y[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][1] + cx - 60 + 28);
			y = (int) (cy
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					+ cimg.HeadImg[act[actnum].imgnum[0]].w - 40);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					4);
			break;
		case 5: 
			x = (int) (act[actnum].y[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][1] + cx - 60 + 20);
			y = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cy - cimg.HeadImg[act[actnum].imgnum[0]].w * 2.0f - 23);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					5);
			break;
		case 6: 
			x = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cx - cimg.HeadImg[act[actnum].imgnum[0]].w);
			y = (int) (cy
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 80);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					6);
			break;
		case 7:
			x = (int) (cx
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 38);

			y = (int) cy
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 36;
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					7);
			break;

		}

		// Head hit box; a negative width disables it
		if (ch.ActKind == 9 && ch.ActFrameDelay < 2) {
			mGame.chrect[1].right = -1;
		} else {
			mGame.chrect[1].left = (int) (x
					+ mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 2.0f - 3);
					mGame.chrect[1].top = (int) (y + mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10) ;
					mGame.chrect[1].right
					= (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 4.0f + 6);
					mGame.chrect[1].bottom = (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10);
		}

		y = (int) (act[actnum].y[1]
				+ cimg.BodyPos[act[actnum].imgnum[1]][1] + cy - cimg.BodyImg[act[actnum].imgnum[1]].h);

		switch (Dir) {
		case 0: 
			x = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cx - cimg.BodyImg[act[actnum].imgnum[1]].w);
			im.DrawImgClip(cimg.BodyImg[act[actnum].imgnum[1]], x, y,
					0);
			if (ch.dat[5] > 40
					&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
				im.DrawImgFilter(cimg.BodyImg[act[actnum].imgnum[1]], x, y,
						1);
			}
			break;
		case 100: 
			x = (int) cx
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
						y, 1);
			break;

		case 1:   
			x = (int) cx
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
						y, 1);
			break;
		case 2: 
			x = (int) (cx
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 38);
			y = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cy - cimg.BodyImg[act[actnum].imgnum[1]].w - 15);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 2);
			break;
		case 3: 
			x = (int) cx
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 15;
			y = (int) (cy
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 70);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 3);
			break;

		case 4: 
			x = (int) (act[actnum].y[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 28);
			y = (int) (cy
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					+ cimg.BodyImg[act[actnum].imgnum[1]].w - 40);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 4);
			break;
		case 5: 
			x = (int) (act[actnum].y[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 20);
			y = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cy - cimg.BodyImg[act[actnum].imgnum[1]].w * 2.0f - 23);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 5);
			break;
		case 6: 
			x = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cx - cimg.BodyImg[act[actnum].imgnum[1]].w);
			y = (int) (cy
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 80);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 6);
			break;
		case 7:
			x = (int) (cx
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 38);

			y = cy
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 36;
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 7);
			break;
		}

		if(DrawEff)
		if (ch.ActKind == 2 && ch.SkillNum == -1) {
			if (ch.ActFrame < 3)
				im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], x - 14
						- ch.ActFrame * 6, y + 15);
		}

		// The body position is saved for DrawCh as in DrawChImg.
		savex = x;
		savey = y;

		if (act[actnum].imgnum[2] >= 0 && ch.DrawWep) {
			y = (int) (act[actnum].y[2]
					+ cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].h);

			switch (Dir) {
			case 0:
			case 200:
				x = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].w);
				if(Dir == 0)
				if (ch.DrawWep) {
					im.DrawImgClip(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 0);
					if (ch.dat[5] > 40
							&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
						im.DrawImgFilter(cimg.Wep0Img[act[actnum].imgnum[2]], x, y,
								1);
					}
				}

				break;
			case 100:  
			case 1:
				x = (int) cx
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						- 30;
				if (Dir == 1)
					if (ch.DrawWep) {
						im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
								y, 1);
					}
				break;

			case 2:
				x = (int) (cx
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].w - 15);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 2);
				}
				break;

			case 3:
				x = (int) cx
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						- 15;
				y = (int) (cy
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 70);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 3);
				}
				break;

			case 4:
				x = (int) (act[actnum].y[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].h + 28);
				y = (int) (cy
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].w - 40);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 4);
				}
				break;
			case 5:
				x = (int) (act[actnum].y[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].h + 20);
				y = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].w * 2.0f - 23);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 5);
				}
				break;
			case 6:
				x = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].w);
				y = (int) (cy
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 80);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 6);
				}
				break;
			case 7:
				x = (int) (cx
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = cy
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						- 36;
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 7);
				}
				break;
			}
		}

		
		if (DrawEff && ch.sq.kind == 104 && ch.sq.num == sd.num
				&& ch.sq.cur == sd.cur) {
			im.ImageAlpha = -1;
			im.SetAlpha(-1);
		}
		
		// Light pillar effect that widens and fades as dat[6] counts down
		if (mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.dat[6] > 0&&DrawEff) {
			x = cx - 12;
			y = CY + ch.y + bd.scy + 1;
			if (ch.dat[6] > 18) {
				im.SetColor(255, 248, 107);
				im.FillRect(x - 3, 0, 7, y); 
				im.SetColor(247, 224, 92);
				im.FillRect(x - 4, 0, 1, y); 
				im.FillRect(x + 4, 0, 1, y); 
				im.SetColor(255, 189, 0);
				im.FillRect(x - 5, 0, 1, y);
				im.FillRect(x + 5, 0, 1, y);
			} else if (ch.dat[6] > 16) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 25, 0, 51, y, 90); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 26, 0, 1, y, 90); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 26, 0, 1, y, 90); 
				im.SetColor(255, 189, 0); 
				im.FillRectAlpha(x - 27, 0, 1, y, 90);
				im.SetColor(255, 189, 0); 
				im.FillRectAlpha(x + 27, 0, 1, y, 90);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 74, 25);

			} else if (ch.dat[6] > 14) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 39, 0, 79, y, 80); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 40, 0, 1, y, 80); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 40, 0, 1, y, 80); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 41, 0, 1, y, 80);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 41, 0, 1, y, 80);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 86, 50);

			} else if (ch.dat[6] > 12) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 70); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 70); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 70); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 70);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 70);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 99, 75);
			} else if (ch.dat[6] > 10) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 60); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 60); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 60); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 60);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 60);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 106);
			} else if (ch.dat[6] > 8) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 50); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 50); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 50); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 50);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 50);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 112);
			} else if (ch.dat[6] > 6) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 40); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 40); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 40); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 40);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 40);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 114);
			} else if (ch.dat[6] > 4) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 30); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 30); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 30); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 30);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 30);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 116);
			} else if (ch.dat[6] > 2) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 20); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 20); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 20); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 20);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 20);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 117);
			} else {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 10); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 10); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 10); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 10);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 10);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 118);
			}
			// The beam countdown only runs while the boss-kill banner is not freezing updates.
			if(ch.BossKillDraw==0)
				ch.dat[6]--;
		}
	}




	// Help Ment
	public void DrawHelpMent() {
		// ch.helpment[1] counts down once per call. Above 95 only the band is drawn. Between 6 and
		// 95 the text and icon show on a band of alpha 125. At 5 or below the band fades as value
		// times 25: 125 at 5, 25 at 1.
		if (ch.helpment[1] > 95) {
			im.SetColor(0, 0, 0);
			im.FillRectAlpha(0, 120, mGame.mMain.RealWidth, 48, (125-ch.helpment[1])*25);
		} else if (ch.helpment[1] > 5) {
			im.SetColor(0, 0, 0);
			im.FillRectAlpha(0, 120, mGame.mMain.RealWidth, 48, 125);
			
			im.SetFontColor(Color.rgb(211, 211, 211));
			// The text is centred 14 units right of middle. The icon sits just left of where the
			// centred text begins.
			im.DrawStr(chHelpMent[ch.helpment[0]], mGame.mMain.RealWidth/2
					+ 14, 130, im.POS_CENTER, false);
			
			
			im.DrawImg(mGame.ui.EtcEffectImg[3], (mGame.mMain.RealWidth
					- im.GetFontWidth(chHelpMent[ch.helpment[0]]))/2 - 10 + 12, 130);
			
			
			
		} else {
			im.SetColor(0, 0, 0);
			im.FillRectAlpha(0, 120, mGame.mMain.RealWidth, 48, ch.helpment[1]*25);
		}
		ch.helpment[1]--;
		// At 0 the index is set back to -1, the no-help marker.
		if (ch.helpment[1] <= 0) ch.helpment[0] = -1;
	}

	
	
	
	



	/**************************************************************************************
	 * Dart
	 **************************************************************************************/

	public void DrawDart(ChImage cimg) {
		// Coordinates are in hundredths of a pixel. States: 0 plain, 1 large and fading, 2
		// boomerang path, 3 held at the character, 4 fading, 5 guided. Deleting an entry shifts
		// the later ones down, so the loop steps i back after each DeleteDart.
		for (int i = 0; i < ch.dartcount; i++ ) {
			int x = ch.dartdat[i].x / 100;

			if (ch.dartdat[i].state == 3) {
				// A held dart follows the character's height each frame.
				ch.dartdat[i].y = (CY + ch.y - 20) * 100;
			}
			int y = ch.dartdat[i].y / 100 + bd.scy;
			
			
			// power[2] cycles 0 to 3. Values 0 and 1 draw image 1 and values 2 and 3 draw image 2,
			// so the two alternate every two frames.
			if (ch.dartdat[i].power[2] < 2) {
				if (ch.dartdat[i].state == 0) {
					im.DrawImg(cimg.Wep1Img[1], x, y);
				} else if (ch.dartdat[i].state == 1) {
					if (ch.dartdat[i].power[3] < 10) {
						im.DrawImgBigAlpha(mGame.cimg.Wep1Img[1], x, y, 2f, 2f, ch.dartdat[i].power[3]*10);
					} else {
						im.DrawImgBig(mGame.cimg.Wep1Img[1], x, y, 2f, 2f);
					}
				} else if (ch.dartdat[i].state == 2 || ch.dartdat[i].state == 3) {
					im.DrawImgBig(mGame.cimg.Wep1Img[1], x, y, 2f, 1f);
				} else if (ch.dartdat[i].state == 4) {
					if (ch.dartdat[i].power[3] < 10) {
						im.DrawImgBigAlpha(mGame.cimg.Wep1Img[1], x, y, 2f, 1f, ch.dartdat[i].power[3]*10);
					} else {
						im.DrawImgBig(mGame.cimg.Wep1Img[1], x, y, 2f, 1f);
					}
				} else if (ch.dartdat[i].state == 5) {
					if (ch.dartdat[i].power[3] < 10) {
						im.DrawImgBigAlpha(mGame.cimg.Wep1Img[1], x, y, 
								0.5f, 0.5f, ch.dartdat[i].power[3]*10);
					} else {
						im.DrawImgBig(mGame.cimg.Wep1Img[1], x, y, 0.5f, 0.5f);
					}
				}
			} else {
				if (ch.dartdat[i].state == 0) {
					im.DrawImg(cimg.Wep1Img[2], 
							x - (cimg.Wep1Img[2].w - cimg.Wep1Img[1].w) / 2f, 
							y - (cimg.Wep1Img[2].h - cimg.Wep1Img[1].h) / 2f);
				} else if (ch.dartdat[i].state == 1) {
					if (ch.dartdat[i].power[3] < 10) {
						im.DrawImgBigAlpha(mGame.cimg.Wep1Img[2], 
								x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), 
								y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 
								2f, 2f, ch.dartdat[i].power[3]*10);
					} else {
						im.DrawImgBig(mGame.cimg.Wep1Img[2], 
								x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), 
								y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 
								2f, 2f);
					}
				} else if (ch.dartdat[i].state == 2 || ch.dartdat[i].state == 3) {
					im.DrawImgBig(mGame.cimg.Wep1Img[2], 
							x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), 
							y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 
							2f, 1f);
				} else if (ch.dartdat[i].state == 4) {
					if (ch.dartdat[i].power[3] < 10) {
						im.DrawImgBigAlpha(mGame.cimg.Wep1Img[2], 
								x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), 
								y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 
								2f, 1f, ch.dartdat[i].power[3]*10);
					} else {
						im.DrawImgBig(mGame.cimg.Wep1Img[2], 
								x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w), 
								y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h), 
								2f, 1f);
					}
				} else if (ch.dartdat[i].state == 5) {
					if (ch.dartdat[i].power[3] < 10) {
						im.DrawImgBigAlpha(mGame.cimg.Wep1Img[2], 
								x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w) / 2f, 
								y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h) / 2f, 
								0.5f, 0.5f, ch.dartdat[i].power[3]*10);
					} else {
						im.DrawImgBig(mGame.cimg.Wep1Img[2], 
								x - (mGame.cimg.Wep1Img[2].w - mGame.cimg.Wep1Img[1].w) / 2f, 
								y - (mGame.cimg.Wep1Img[2].h - mGame.cimg.Wep1Img[1].h) / 2f, 0.5f, 0.5f);
					}
				}
			}

			if (ch.BossKillDraw == 0) {
				// States 1, 4 and 5 live for power[3] frames. Below 10 remaining they are drawn
				// with alpha power[3]*10, and at 0 they are deleted.
				if (ch.dartdat[i].state == 1 || ch.dartdat[i].state == 4 || ch.dartdat[i].state == 5) {
					ch.dartdat[i].power[3]--;
					if (ch.dartdat[i].power[3] <= 0) {
						DeleteDart(i);
						i--;
						continue;
					}
				} else if (ch.dartdat[i].state == 2) {
					// boomerang path, one step per frame
					switch (++ch.dartdat[i].power[3])
					{
						// Boomerang steps in hundredths: the outward steps shrink while the dart
						// sinks, then the returning steps grow. After step 12 it becomes a held
						// dart for 144 frames.
						case 0:
							ch.dartdat[i].x += 1050;
							break;
						case 1:
							ch.dartdat[i].x += 900;
							break;
						case 2:
							ch.dartdat[i].x += 750;
							break;
						case 3:
							ch.dartdat[i].x += 450;
							ch.dartdat[i].y += 225;
							break;
						case 4:
							ch.dartdat[i].x += 150;
							ch.dartdat[i].y += 375;
							break;
						case 5:
							ch.dartdat[i].x += 0;
							ch.dartdat[i].y += 600;
							break;
						case 6:
							ch.dartdat[i].x -= 150;
							ch.dartdat[i].y += 375;
							break;
						case 7:
							ch.dartdat[i].x -= 600;
							ch.dartdat[i].y += 225;
							break;
						case 8:
							ch.dartdat[i].x -= 900;
							break;
						case 9:
							ch.dartdat[i].x -= 1350;
							break;
						case 10:
							ch.dartdat[i].x -= 1650;
							break;
						case 11:
							ch.dartdat[i].x -= 2250;
							break;
						case 12:
							ch.dartdat[i].state = 3;
							ch.dartdat[i].power[3] = 144;
							break;
					}
				} else if (ch.dartdat[i].state == 3) {
					ch.dartdat[i].power[3]--;
					if (ch.dartdat[i].power[3] <= 0) {
						ch.dartdat[i].state = 4;
						ch.dartdat[i].power[3] = 10;
						// Switching to the fade state skips this frame's movement and its
						// off-screen test.
						continue;
					}					
				}

				if (ch.dartdat[i].state == 5) {
					switch (ch.dartdat[i].guidestate) {
					// A guided dart flies straight and looks for an enemy missile near its centre
					// (+9). Finding one starts steering. Without a target it is deleted once it
					// passes 16 pixels beyond the left edge.
					case 0 :
						// 칠 대상이 있나 점검
						ch.dartdat[i].x += ch.dartdat[i].power[0] - mGame.Spower * 100;
						ch.dartdat[i].y += ch.dartdat[i].power[1];
						ch.dartdat[i].target = check.FindEnemyMissile(
								ch.dartdat[i].x / 100 + 9, ch.dartdat[i].y / 100 + 9);
						if (ch.dartdat[i].target >= 0) ch.dartdat[i].guidestate = 1;
						else
						{
							if (ch.dartdat[i].x / 100 < -16)
							{
								DeleteDart(i);
								i--;
								continue;
							}
						}
		                break;
		            case 1 :
		                ch.dartdat[i].target = check.FindEnemyMissile(
		                		ch.dartdat[i].x / 100 + 9, ch.dartdat[i].y / 100 + 9);
		                if (ch.dartdat[i].target == -1) {
		                	ch.dartdat[i].guidestate = 0;
		                    ch.dartdat[i].power[0] = 0;
		                    ch.dartdat[i].power[1] = 0;
		                } else {
		                	int Angle;
		                	// Steering aims from the dart's centre, 900 hundredths in, at the
		                	// mob's centre. The per-frame velocity is SIN(Angle) and -COS(Angle)
		                	// times speed, divided by 10000.
		                	Angle = cUtil.GetAngle(ch.dartdat[i].x + 900,
		                			ch.dartdat[i].y + 900,
		                			mGame.mProc.GetMobCenterX(ch.dartdat[i].target) * 100,
		                			(CY +
		                					mGame.mProc.GetMobCenterY(ch.dartdat[i].target))
		                					* 100);
		                	// close enough to the target: squared distance of 40 or less
		                	if (Math.abs(
		                			Math.abs(ch.dartdat[i].x / 100) - 
									Math.abs(mGame.mProc.GetMobCenterX(ch.dartdat[i].target))
									) *
									Math.abs(
											Math.abs(ch.dartdat[i].x / 100) - 
											Math.abs(mGame.mProc.GetMobCenterX(ch.dartdat[i].target))
									) +
									Math.abs(
											Math.abs(ch.dartdat[i].y / 100) - 
											Math.abs((CY + mGame.mProc.GetMobCenterY(ch.dartdat[i].target)))
									) *
									Math.abs(
											Math.abs(ch.dartdat[i].y / 100) - 
											Math.abs((CY + mGame.mProc.GetMobCenterY(ch.dartdat[i].target)))
									) <= 1600) {
		                		// Within range it dashes at 1200 for 6 frames, counted down in
		                		// imgnum, then returns to searching with zero speed.
		                		ch.dartdat[i].guidestate = 2;
		                		ch.dartdat[i].power[0] = cUtil.SIN(Angle) * 1200 / 10000;
		                		ch.dartdat[i].power[1] = -cUtil.COS(Angle) * 1200 / 10000;
		                		ch.dartdat[i].imgnum = 6;
		                	} else {
		                		ch.dartdat[i].power[0] = cUtil.SIN(Angle) * ch.dartdat[i].speed / 10000;
		                		ch.dartdat[i].power[1] = -cUtil.COS(Angle) * ch.dartdat[i].speed / 10000;
		                		ch.dartdat[i].x += ch.dartdat[i].power[0] - mGame.Spower * 100;
		                		ch.dartdat[i].y += ch.dartdat[i].power[1];
		                	}
		                }
		                break;
		            case 2 :

		                ch.dartdat[i].x += ch.dartdat[i].power[0] - mGame.Spower * 100;
		                ch.dartdat[i].y += ch.dartdat[i].power[1];
		                
		                ch.dartdat[i].imgnum--;
		                if (ch.dartdat[i].imgnum <= 0) {
		                	ch.dartdat[i].guidestate = 0;
		                    ch.dartdat[i].power[0] = 0;
		                    ch.dartdat[i].power[1] = 0;
		                }
		                break;
					}
				} else {
					// Other moving states take the scroll speed Spower*100 from x each frame.
					// States 2 and 3 move only by their own rules.
					if (ch.dartdat[i].state != 2
							&& ch.dartdat[i].state != 3){
						ch.dartdat[i].x += ch.dartdat[i].power[0] - mGame.Spower * 100;
						ch.dartdat[i].y += ch.dartdat[i].power[1] ;
					}
				}
				ch.dartdat[i].power[2] = (ch.dartdat[i].power[2]+1) % 4;
			}
			
			
			// remove darts that have left the screen
			if (x >= mGame.mMain.RealWidth + 75
					|| (y - bd.scy < - 450)
					|| (y - bd.scy > mGame.mMain.RealHeight)) {
				// The bounds use the x and y read at the start of the frame: 75 past the right
				// edge, 450 above the screen, or below its bottom.
				DeleteDart(i);
				i--;
			}
		}

	}

	

	
    

    /**
     * With TotalClear 0 there is one button (tpoint 10) that leads to ModeChange 3. Otherwise
     * three buttons with ids 10 to 12 lead to ModeChange 4, 5 and 6. ActFrameDelay 1, set by
     * ChangeMode 6 when no life is left, adds the box with buttons 100 and 101.
     */
    public void DrawDiePopup() {
    	
    	if( ch.TotalClear == 0 ){
            boxw = 470;
            boxh = 240;
            boxx = (mGame.mMain.RealWidth - boxw)/2;
            boxy = (mGame.mMain.RealHeight - boxh)/2;
            
            mGame.ui.MakeBox(mGame.ui.PImg,55,boxx,boxy,boxw,boxh,235,235,235);
            
            
            im.SetFontColor(Color.rgb(53,53,53));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[33],boxx+boxw/2, boxy+30,  1<<1, false);
            im.DrawStr(mGame.mMain.ctalk.etcTalk[34],boxx+boxw/2, boxy+60,  1<<1, false);
            im.DrawStr(mGame.mMain.ctalk.etcTalk[35],boxx+boxw/2, boxy+90,  1<<1, false);
            
            butw = 168;
            butx = boxx + (boxw - butw)/2;
            buty = boxy+145;
    		if( mGame.ModeChange[0] == 3 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,10);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,10);
    		
    		im.ChangeFontSize(28);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[36],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);

    	}
    	else{

            boxw = 570;
            boxh = 290;
            boxx = (mGame.mMain.RealWidth - boxw)/2;
            boxy = (mGame.mMain.RealHeight - boxh)/2;
            
            mGame.ui.MakeBox(mGame.ui.PImg,55,boxx,boxy,boxw,boxh,235,235,235);
            
            
            im.SetFontColor(Color.rgb(53,53,53));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[33],boxx+boxw/2, boxy+30,  1<<1, false);
            
            im.SetFontColor(Color.RED);
            // The -30% text matches the ex[1]*3/10 that ChangeMode 4 and 5 take away.
            im.DrawStr(mGame.mMain.ctalk.etcTalk[37] + " -30%",boxx+boxw/2, boxy+60,  1<<1, false);
            
            im.SetFontColor(Color.rgb(53,53,53));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[38],boxx+boxw/2, boxy+90,  1<<1, false);
        	
        	// 부활석 수량
        	chstr = mGame.ui.UIString[197]+" x "+(ch.lifecount);
        	
        	// butw에는 아이템 길이 총합 길이 
        	butw = (int)(mGame.EtcItemIcon[17].w + 4.0f + im.GetFontWidth(chstr));
        	
        	// The icon and life count line is centred as a unit. butw first holds that line's
        	// width before being reused for the buttons.
        	butx = (mGame.mMain.RealWidth - butw)/2;
            im.DrawImg(mGame.EtcItemIcon[17], butx, boxy+130);

            butx += (4+mGame.EtcItemIcon[17].w);
            
            im.SetFontColor( Color.rgb(205, 124, 0) );
            im.DrawStr(chstr, butx, boxy+140, im.POS_LEFT, false);
            
            butw = 168;
            butx = boxx + (boxw - butw)/2 - 180;
            buty = boxy+200;
    		if( mGame.ModeChange[0] == 4 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,10);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,10);
    		
    		im.ChangeFontSize(28);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[39],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);
            
            
            butw = 168;
            butx = boxx + (boxw - butw)/2;
            buty = boxy+200;
    		if( mGame.ModeChange[0] == 5 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,11);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,11);

    		im.ChangeFontSize(28);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[31],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);
            
            
            butw = 168;
            butx = boxx + (boxw - butw)/2 + 180;
            buty = boxy+200;
    		if( mGame.ModeChange[0] == 6 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,12);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,12);
    		
    		im.ChangeFontSize(26);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[40],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);
            
            if( ch.ActFrameDelay == 1 ){
                boxw = 470;
                boxh = 240;
                boxx = (mGame.mMain.RealWidth - boxw)/2;
                boxy = (mGame.mMain.RealHeight - boxh)/2;
                
                mGame.ui.MakeBox(mGame.ui.PImg,55,boxx,boxy,boxw,boxh,235,235,235);
                
                
                im.DrawStr(mGame.mMain.ctalk.etcTalk[41],boxx+boxw/2, boxy+30,  1<<1, false);
                // Shows the amount 991, the same value ChangeMode 9 stores in mGame.bCache.
                String cstr = "$05"+mGame.ui.UIString[227]+" $$"+mGame.cUtil.SetMoneyNumber2(991)+"$21";
                im.DrawStr(" "+cstr+" ",boxx+boxw/2, boxy+70,  1<<1, false);
                cstr = mGame.mMain.ctalk.etcTalk[42];
                im.DrawStr(" "+cstr+" ",boxx+boxw/2, boxy+100,  1<<1, false);
                
                butw = 110;
                butx = boxx + (boxw - butw)/2 - 90;
                buty = boxy+150;
                if( mGame.ModeChange[0] == 9 && mGame.ModeChange[1] >= 2 )
                	mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,100);
                else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,100);
                
                im.ChangeFontSize(26);
                im.SetFontColor(Color.rgb(133,153,0));
                im.DrawStr(mGame.map.MapTraderInfo[0],butx+butw/2, buty+6,  1<<1, false);
                im.ChangeFontSize(22);
                
                butx = boxx + (boxw - butw)/2 + 90;
                buty = boxy+150;
                if( mGame.ModeChange[0] == 10 && mGame.ModeChange[1] >= 2 )
                	mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,101);
                else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,101);
                
                im.ChangeFontSize(26);
                im.SetFontColor(Color.rgb(133,153,0));
                im.DrawStr(mGame.map.MapTraderInfo[2],butx+butw/2, buty+6,  1<<1, false);
                im.ChangeFontSize(22);
            }
    		
    	}
    	
    	
    }

    /**
     * Appends a dart and does nothing once 100 are live. Positions become hundredths and speeds
     * are scaled by 3/2, so xpow 750 becomes 1125. po holds the per-state values for the hit box.
     */
    public void InsertDart(int x, int y, int xpow, int ypow, int dmg, int State) {
        if (ch.dartcount >= 100) {
            return;
        }
        ch.dartdat[ch.dartcount].state = State;
        ch.dartdat[ch.dartcount].x = x * 100;
        ch.dartdat[ch.dartcount].y = y * 100;
        ch.dartdat[ch.dartcount].power[0] = ((xpow * 3) / 2);
        ch.dartdat[ch.dartcount].power[1] = ((ypow * 3) / 2);
        ch.dartdat[ch.dartcount].power[2] = 0;
        ch.dartdat[ch.dartcount].power[3] = 0;
        ch.dartdat[ch.dartcount].dmg[0] = dmg;
        ch.dartdat[ch.dartcount].imgnum = 1;

        if (State == 0) {
            ch.dartdat[ch.dartcount].po[0] = 16;
            ch.dartdat[ch.dartcount].po[1] = 12;
            ch.dartdat[ch.dartcount].po[2] = 39;
            ch.dartdat[ch.dartcount].po[3] = 39;

            // A plain dart is shifted to centre the image in a 51-unit cell. An image 21 tall
            // moves 15 pixels.
            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 100;
            ch.dartdat[ch.dartcount].y += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 100;
        } else if (State == 1) {
            ch.dartdat[ch.dartcount].po[0] = 16;
            ch.dartdat[ch.dartcount].po[1] = 12;
            ch.dartdat[ch.dartcount].po[2] = 78;
            ch.dartdat[ch.dartcount].po[3] = 78;

            // A large dart lives 50 frames and is shifted twice as far to stay centred at double
            // size.
            ch.dartdat[ch.dartcount].power[3] = 50;

            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 200;
            ch.dartdat[ch.dartcount].y += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 200;
        } else if (State == 2) {
            ch.dartdat[ch.dartcount].po[0] = 16;
            ch.dartdat[ch.dartcount].po[1] = 6;
            ch.dartdat[ch.dartcount].po[2] = 78;
            ch.dartdat[ch.dartcount].po[3] = 78;

            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 100;
        } else if (State == 5) {
            ch.dartdat[ch.dartcount].po[0] = 3;
            ch.dartdat[ch.dartcount].po[1] = 3;
            ch.dartdat[ch.dartcount].po[2] = 18;
            ch.dartdat[ch.dartcount].po[3] = 18;

            ch.dartdat[ch.dartcount].guidestate = 0;
            ch.dartdat[ch.dartcount].target = -1;
            // A guided dart lives 160 frames with a random speed starting at 750 hundredths per
            // frame.
            ch.dartdat[ch.dartcount].power[3] = 160;
            ch.dartdat[ch.dartcount].speed = cUtil.Random(450) + 750;

            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 50;
            ch.dartdat[ch.dartcount].y += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 50;
        }
        ch.dartcount++;
    }

    /**
     * Removes entry num by copying each later entry one slot down through Set, keeping their
     * order. Callers looping forward must step their index back by one.
     */
    public void DeleteDart(int num) {
        for (int i = num; i < ch.dartcount-1; i++) {
            ch.dartdat[i].Set(ch.dartdat[i + 1]);
        }
        ch.dartcount--;
    }






 /**
  * Draws and runs the panda once per frame. p.x is a screen x, set from CX + ch.x when summoned.
  * States 1 to 6 skip target choosing, and a frozen boss-kill frame skips all movement.
  */
 public void DrawPanda() {
  int x;
  int y;

  p = panda;
  x = (int) (p.x - Panda[p.imgnum].w + 9.0f);
  // The y uses CY and bd.scy like the character.
  y = (int) (CY + p.y - Panda[p.imgnum].h + bd.scy);
  im.DrawImgDir(Panda[p.imgnum], x, y, p.current);
  if (panda.mentdelay > 0) {
   mGame.ui.DrawTalkPopup(0, panda.ment, (int) (x + (Panda[1].w / 2)), y, 0xffffffff);
   panda.mentdelay--;
  }
  // The panda drifts left by the scroll speed each frame, and the steering below adds xpower back, so the
  // net motion is xpower minus Spower. Spower + 3 moves it 3 right per frame.
  p.x -= mGame.Spower;
  // Target choosing runs only from state 0 (walking). A found attack switches to state 3, which
  // then skips this block until it ends.
  if (ch.BossKillDraw != 0 || p.state == 5 || p.state == 1 || p.state == 2 || p.state == 3 || p.state == 4
      || p.state == 6) {
  } else {
   int attwho = check.FindPandaAttack(p);
   if (attwho >= 0) {
    p.state = 3;
    cUtil.SetArray(p.frame, 0);
   } else {
    p.state = 0;
   }

   if (p.target >= 0) {
    // A mob ahead (within 15 behind) makes the panda walk right 3 per frame net. A mob more than
    // 60 behind turns it left at 6 per frame net, but only while the panda is past x 48.
    if (mGame.mProc.mob[p.target].x > p.x - 15) {
     p.xpower = mGame.Spower + 3;
     p.current = 0;
    } else if (mGame.mProc.mob[p.target].x < (p.x - 60) && p.x > 48) {
     p.xpower = mGame.Spower - 6;
     p.current = 1;
    }

    // Larger y is lower. If the target is below, within 48 across and over a gap no deeper than 5,
    // the panda steps 2 down and drops.
    if (p.y < 0 && p.y < mGame.mProc.mob[p.target].y && (check.FindJumpUnderCheck(p, 0, 0) <= 5) && (Math.abs(p.x - mGame.mProc.mob[p.target].x) <= 48)) {
     p.y += 2;
     p.state = 2;
    } else if (p.y > mGame.mProc.mob[p.target].y && Math.abs(p.x - mGame.mProc.mob[p.target].x) <= 48 && Math.abs(p.y - mGame.mProc.mob[p.target].y) >= 48
        && p.y - 144 >= mGame.mProc.mob[p.target].y && (check.FindJumpUnderCheck(p, 0, 1) < 5 || check.FindJumpUnderCheck(p, 1, 1) < 5)) {
     // If the target is at least 144 higher and 48 across, the panda jumps with one extra jump
     // queued in dat[0].
     if (p.current == 0)
      p.xpower = mGame.Spower + 2;
     else
      p.xpower = mGame.Spower - 2;
     p.state = 1;
     cUtil.SetArray(p.frame, 0);
     p.dat[0] = 1;
    } else if (p.y > mGame.mProc.mob[p.target].y && Math.abs(p.x - mGame.mProc.mob[p.target].x) <= 48 && Math.abs(p.y - mGame.mProc.mob[p.target].y) >= 48
        && check.FindJumpUnderCheck(p, 0, 1) < 2) {
     if (p.current == 0)
      p.xpower = mGame.Spower + 2;
     else
      p.xpower = mGame.Spower - 2;
     p.state = 1;
     cUtil.SetArray(p.frame, 0);
    }
   } else {

    // With no target it holds the 144 to 192 band, 2 per frame toward it.
    if (p.x < 144) {
     p.xpower = mGame.Spower + 2;
    } else if (p.x > 192) {
     p.xpower = mGame.Spower - 2;
    } else {
     p.xpower = mGame.Spower;
    }
    p.current = 0;
   }

   // Past the left edge it walks right 5 per frame net.
   if (p.x < 0) {
    p.xpower = mGame.Spower + 5;
   }

  }

  if (ch.BossKillDraw != 0 || p.state == 5 || p.state == 6) {

  } else {
   // The movement set above is applied, and the target is found again unless the panda is
   // attacking.
   p.x += p.xpower;

   if (p.state != 3) {
    p.target = check.FindPandaEnemy(p);
   }
  }

  if (p.state == 5 || p.state == 6) {
   // In the entrance and death states the hit box is disabled with a width of -10000.
   mGame.chrect[2].right = -10000;
  } else {
   int x1 = (int) (x + ((Panda[0].w - 44.0f) / 2));
   int y1 = CY + p.y + 5 + bd.scy;

   im.SetColor(52, 52, 52);
   im.FillRect(x1, y1, 44, 6);
   im.SetColor(117, 117, 117);
   im.FillRect(x1 + 1, y1 + 1, 42, 4);
   im.SetColor(255, 180, 0);
   // The 42-unit HP bar fill is hp[0]*42/hp[1], so 1700 of 3400 fills 21.
   im.FillRect(x1 + 1, y1 + 1, p.hp[0] * 42 / p.hp[1], 4);

   // Hit box as left and top plus width and height, like the character's.
   mGame.chrect[2].left = x + 11;
   mGame.chrect[2].top = y + 12;
   mGame.chrect[2].right = (int) (Panda[0].w - 21);
   mGame.chrect[2].bottom = (int) (Panda[1].h - 18);
  }

  if (ch.BossKillDraw > 0) {

  } else {

   switch (p.state) {
   case 0:
    // Walking steps the image every 3 frames. Reaching a drop or wall without a target turns into
    // a drop, and otherwise into a jump with dat[0] extra jumps.
    if (check.PandaJumpCheck(p)) {
     if (p.current == 0 && p.target == -1 && check.FindJumpUnderCheck(p, 0, 0) < 6) {
      x = p.x - 15;

      if (check.CanMoveMob(x, p.y, 0)) {
       if (++p.frame[1] >= 3) {
        p.frame[1] = 0;
        p.frame[0] = (p.frame[0] + 1) % 4;
       }
      } else {
       p.state = 2;
       cUtil.SetArray(p.frame, 0);
      }
      p.imgnum = PandaWalk[p.frame[0]];
     } else {

      p.state = 1;
      cUtil.SetArray(p.frame, 0);

      if (p.current == 0) {
       x = p.x + p.xpower - 9;
       if (p.target == -1) {
        if (check.CanMoveMob(x + 48, p.y, p.current) || check.CanMoveMob(x + 48, p.y - 48, p.current)
            || check.CanMoveMob(x + 48, p.y + 48, p.current)) {
         p.dat[0] = 0;
        } else {
         if (check.FindJumpUnderCheck(p, 1, 0) < 10)
          p.dat[0] = 0;
         else
          p.dat[0] = 1;

        }
       } else {
        // The panda is raised two tiles only while the landing spots ahead are probed, and the
        // p.y += 96 after the probes restores it.
        p.y -= 96;
        if (p.target < 0) {
         p.dat[0] = 0;
        } else {
         // While raised two tiles, both landing probes returning 999 queue one extra jump.
         if (check.FindJumpUnderCheck(p, 1, 0) == 999 && check.FindJumpUnderCheck(p, 2, 0) == 999)
          p.dat[0] = 1;
         else
          p.dat[0] = 0;
        }
        p.y += 96;
       }
      }
     }
    } else {
     if (++p.frame[1] >= 3) {
      p.frame[1] = 0;
      p.frame[0] = (p.frame[0] + 1) % 4;
     }
     p.imgnum = PandaWalk[p.frame[0]];

     if ((!check.CanMoveMob(p.x - 15, p.y, 0)) && (!check.CanMoveMob(p.x - 7, p.y, 0))) {
      p.state = 1;
      cUtil.SetArray(p.frame, 0);
     }
    }
    break;
   case 1:
    p.imgnum = 1;
    // The jump reuses the character's 108-pixel table, then hangs 6 frames. A queued extra jump
    // restarts it, otherwise it drops.
    if (p.frame[0] == 0) {
     p.y -= JumpFrame[p.frame[1]];
     if (++p.frame[1] >= 10) {
      p.frame[0] = 1;
      p.frame[1] = 0;
     }
    } else if (p.frame[0] == 1) {
     if (++p.frame[1] >= 6) {

      if (p.dat[0] > 0) {
       p.dat[0]--;
       p.state = 1;
       cUtil.SetArray(p.frame, 0);
      } else {
       p.state = 2;
       cUtil.SetArray(p.frame, 0);
      }
     }
    }
    break;
   case 2:
    if (p.frame[1] < 10)
     p.y += DropFrame[p.frame[1]];
    else
     p.y += MAX_DROP_POWER;
    p.frame[1]++;
    if (p.frame[1] < 10)
     p.dat[1] = DropFrame[p.frame[1]];
    else
     p.dat[1] = MAX_DROP_POWER;

    // Landing on a spring tile gives a spring jump (state 4). Any other landing walks.
    if (check.DropCheckPanda(p, x - 72, 62)) {
     if (check.FloorCheck(p.x - 41, p.y, 1) || check.FloorCheck(p.x - 72, p.y, 1) || check.FloorCheck(p.x - 10, p.y, 1)) {
      cUtil.SetArray(p.frame, 0);
      p.state = 4;

     } else {
      cUtil.SetArray(p.frame, 0);
      p.state = 0;
     }
    } else if (p.y >= 240) {
     // Falling to 240 costs a fifth of the maximum HP (680 of 3400) and springs back up.
     p.y = 240;
     cUtil.SetArray(p.frame, 0);
     p.state = 4;
     p.hp[0] -= p.hp[1] / 5;
    }
    break;
   case 3:
    // If a jump is needed, or the way right is blocked, the attack turns into a jump.
    if (check.PandaJumpCheck(p) || (!check.CanMoveMob(p.x - 7, p.y, 0) && p.current == 0)) {

     p.state = 1;
     cUtil.SetArray(p.frame, 0);

     if (Math.abs(p.xpower) < 4 && !check.CanMoveMob(x + 48, p.y, p.current))
      p.dat[0] = 1;
     else p.dat[0] = 0;

     break;
    }

    // Blocked while facing left, the panda turns and reverses its speed.
    if (p.current == 1 && !check.CanMoveMob(p.x - 52, p.y, 0)) {
     p.current = (byte) ((p.current + 1) % 2);
     p.xpower = 0 - p.xpower;
    }

    // Three attack images (4 to 6), each for 2 frames, with a 15 by 15 hit box just ahead of the
    // facing side.
    if (++p.frame[1] >= 2) {
     p.frame[1] = 0;
     if (++p.frame[0] >= 3) {
      p.state = 0;
      cUtil.SetArray(p.frame, 0);
     }
    }
    p.imgnum = p.frame[0] + 4;

    if (p.current == 1) {
     mGame.atteff[1].left = p.x - 60;
    } else {
     mGame.atteff[1].left = p.x - 15;
    }
    mGame.atteff[1].top = CY + p.y - 22 + bd.scy;
    mGame.atteff[1].right = 15;
    mGame.atteff[1].bottom = 15;

    if (p.mentdelay <= 0) {
     // While no line is showing, each attack frame has a 30 in 1000 chance of a line from
     // PandaMent 5 to 14.
     if (cUtil.Random(1000) < 30) {
      p.ment = mGame.itemdat.PandaMent[5 + cUtil.Random(10)];
      p.mentdelay = 60;
     }
    }

    break;
   case 4:
    p.imgnum = 1;
    if (p.frame[0] == 0) {
     // The spring jump rises 256 pixels plus an extra fifth of each step while y >= 0.
     if (p.y >= 0)
      p.y -= JumpFrameSpring[p.frame[1]] / 5;
     p.y -= JumpFrameSpring[p.frame[1]];
     if (++p.frame[1] >= 12) {
      p.frame[0] = 1;
      p.frame[1] = 0;
     }
    } else if (p.frame[0] == 1) {
     if (++p.frame[1] >= 6) {

      if (p.dat[0] > 0) {
       p.dat[0]--;
       p.state = 1;
       cUtil.SetArray(p.frame, 0);
      } else {
       p.state = 2;
       cUtil.SetArray(p.frame, 0);
      }
     }

    }
    break;
   case 5:
    switch (p.frame[0]) {
    case 0:
     // Falls 4, 8, 16 and then 32 per frame until frame[1], the landing y, and then bounces.
     p.y += p.frame[2];
     p.frame[2] *= 2;
     if (p.frame[2] >= 32)
      p.frame[2] = 32;
     if (p.y >= p.frame[1]) {
      p.y = p.frame[1];
      p.frame[0] = 1;
      p.imgnum = 0;
      p.frame[1] = 6;
     }

     break;
    case 1:

     if (p.frame[1] >= 3) {
      mGame.ui.DrawEffect(p.x - 96, CY + p.y - 127 + bd.scy - p.frame[1] * 2, 15, false);
     }
     // The bounce rises 6, 5, 4, 3, 2 and 1, 21 in all, then drops and greets with PandaMent 0 to
     // 4.
     p.y -= p.frame[1];

     p.frame[1]--;
     if (p.frame[1] <= 0) {
      p.state = 2;
      cUtil.SetArray(p.frame, 0);
      p.imgnum = 1;
      p.ment = mGame.itemdat.PandaMent[cUtil.Random(5)];
      p.mentdelay = 80;
     }
     break;

    }
    break;

   case 6:
    // While dying, image 7 follows a fixed arc. The panda still loses Spower each frame with no
    // xpower added, so it slides left until it leaves the screen and its state returns to -1.
    switch (p.frame[0]) {
    case 0:
     im.DrawImg(Panda[7], x + 9, y - 30);
     break;
    case 1:
     im.DrawImg(Panda[7], x + 16, y - 28);
     break;
    case 2:
     im.DrawImg(Panda[7], x + 22, y - 27);
     break;
    case 3:
     im.DrawImg(Panda[7], x + 28, y - 25);
     break;
    case 4:
     im.DrawImg(Panda[7], x + 33, y - 24);
     break;
    case 5:
     im.DrawImg(Panda[7], x + 36, y - 22);
     break;
    case 6:
     im.DrawImg(Panda[7], x + 37, y - 22);
     break;
    case 7:
     im.DrawImg(Panda[7], x + 36, y - 21);
     break;
    case 8:
     im.DrawImg(Panda[7], x + 33, y - 19);
     break;
    case 9:
     im.DrawImg(Panda[7], x + 28, y - 18);
     break;
    case 10:
     im.DrawImg(Panda[7], x + 22, y - 16);
     break;
    case 11:
     im.DrawImg(Panda[7], x + 18, y - 15);
     break;
    case 12:
     im.DrawImg(Panda[7], x + 15, y - 13);
     break;
    case 13:
     im.DrawImg(Panda[7], x + 13, y - 13);
     break;
    case 14:
     im.DrawImg(Panda[7], x + 15, y - 12);
     break;
    case 15:
     im.DrawImg(Panda[7], x + 18, y - 10);
     break;
    case 16:
     im.DrawImg(Panda[7], x + 22, y - 9);
     break;
    case 17:
     im.DrawImg(Panda[7], x + 25, y - 7);
     break;
    case 18:
     im.DrawImg(Panda[7], x + 24, y - 7);
     break;
    case 19:
     im.DrawImg(Panda[7], x + 22, y - 6);
     break;
    case 20:
     im.DrawImg(Panda[7], x + 21, y - 4);
     break;
    case 21:
     im.DrawImg(Panda[7], x + 22, y - 3);
     break;
    default:
     im.DrawImg(Panda[7], x + 22, y - 1);
     break;
    }

    p.frame[0]++;

    if (p.x < 0 - Panda[0].w) {

     p.state = -1;
    }
    break;
   }

   if (p.NoneDamage > 0)
    p.NoneDamage--;

   // The panda dies only from walk or attack. ChDamage sets its HP to 0 when the character dies.
   if (p.hp[0] <= 0 && (p.state == 0 || p.state == 3)) {
    p.imgnum = 0;
    p.state = 6;
    cUtil.SetArray(p.frame, 0);
    p.ment = mGame.itemdat.PandaMent[15 + cUtil.Random(5)];
    p.mentdelay = 60;
   } else if (p.x < (-48 * 4)) {
    p.state = -1;
   }
  }
 }

 /**
  * Adds experience for a defeated mob of level moblevel. In the main game the base drops by one
  * per level the mob is below the character and by 2 more, to a minimum of 1. It is doubled when
  * the current stage matches the BonusExp picks.
  */
 public void ChExpUp(int dat, int moblevel) {
  ch.ex[2] = ch.ex[0];

  if (mGame.MiniGamePlay == 0) {
   // 래벨 낮은 몹 잡았을때
   if (moblevel < ch.level) {
    // Base 10, mob level 5, character level 8: 10 - 3 - 2 = 5, or 10 on the bonus stage.
    dat -= ch.level - moblevel;
   }
   dat -= 2;
   if (dat <= 0)
    dat = 1;

   // 아이템 효과 쓰면 경험치 2배
   if (ch.BonusExp[1] == mGame.map.GetStageNum(sd.num) && ch.BonusExp[2] == sd.cur)
    ch.ex[0] += dat * 2;
   else
    ch.ex[0] += dat;

  }
  else
   ch.ex[0] += dat;

  if (ch.level >= 999) {
   ch.ex[0] = 0;
  }

  // The i-- repeats the body, so one call can gain several levels until ex[0] is below the new
  // ex[1].
  for (int i = 0; i < 1; i++) {

   if (ch.ex[0] >= ch.ex[1]) {
    ch.level++;
    ch.ex[0] = ch.ex[0] - ch.ex[1];
    // ChStatSet runs before the full heal so the heal uses the new maximum. SetEx1 runs after the
    // level rises so the new level's rate applies.
    ChStatSet();
    SetEx1();
    ch.dat[6] = 20;
    SetUserMent(2, 0, 50);

    ch.ex[2] = ch.ex[1];

    // Each level grants 3 points in stat[3].
    ch.stat[3] += 3;

    ChDamage(-ch.hp[1]);

    CHUseManaPoint(-ch.mp[1]);

    mGame.vib(10, 100);
    mGame.PlaySnd(37, false);

    i--;

    if (!ch.helpcheck[2])
     check.CheckHelp(2);
    else if (!ch.helpcheck[3])
     check.CheckHelp(3);
   }
  } // for

 }

 /**
  * Removes dat from current MP, where a negative dat restores it, clamped to 0 and mp[1]. It is
  * skipped in mini-game 1 and once BossKill is 2 or more. mp[2] keeps the previous value.
  */
 public void CHUseManaPoint(int dat) {
  if (mGame.MiniGamePlay != 1 && ch.BossKill < 2) {
   ch.mp[2] = ch.mp[0];

   ch.mp[0] -= dat;
   if (ch.mp[0] <= 0)
    ch.mp[0] = 0;
   else if (ch.mp[0] > ch.mp[1])
    ch.mp[0] = ch.mp[1];
  }

 }




	/**
	 * Removes damage from current HP, where a negative damage heals, clamped to mp[1]'s
	 * counterpart hp[1]. In mini-games every call, heals included, becomes full damage and sets
	 * the mini-game state to 1.
	 */
	public void ChDamage(int damage) {
		/*미니게임이 붙어 있다면 데미지 입는게 아니라 게임 종료다 */
		if (mGame.MiniGamePlay > 0) {
			damage = ch.hp[1]; // 100% 데미지 입고
			mGame.mg.State = 1;
		}
		
		/* 서브 퀘스트가 데미지를 입으면 무조건 동물을 놓치는 것이다 */
		if ((ch.sq.kind == 104 || ch.sq.kind == 105)
				&& ch.sq.num == sd.num
				&& ch.sq.cur == sd.cur && damage > 0) {
			mGame.map.FailSubQuest();
		}

		/* 데미지를 막 입었을 점은 HP를 기억해 놓는다 */
		ch.hp[2] = ch.hp[0];

		ch.hp[0] -= damage;
		// During a boss kill (BossKill above 0) HP stops at 1 instead of killing.
		if (ch.hp[0] <= 0) {
			/* 보스와 싸우는 중이 아니면 사망한다 */
			if (ch.BossKill <= 0) {
				mGame.vib(30, 500);
				ch.hp[0] = 0;
				ch.Die = true;
				// Death resets the action to walking frame 0, which DrawCh's death animation then
				// counts up from, and saves.
				ChangeAct(ACT_WALK);
				ch.LastWalkMode = 1;
				ch.ActFrame = 0;
				ch.ActFrameDelay = 0;
				mGame.SaveGame();

				/* 사망했다는 것은 진저리가 같이 사망했다는 뜻이다 */
				if (panda.state >= 0)
					panda.hp[0] = 0;
			} else
				ch.hp[0] = 1;
		}
		/* 아닌 경우는 오버 스팩 제거 */
		else if (ch.hp[0] > ch.hp[1])
			ch.hp[0] = ch.hp[1];

		/* 멘트 대기 시간 리셋 */
		ch.mentdat[1] = 300;
	}

	/* section : 모드 전환 처리
	 * Input : 모드 */
	public void ChangeMode(int num) {
		// num uses the codes CheckChButton writes to ModeChange[0]. 3 and 6 revive in place, 4
		// restarts, 5 returns to the map, 7 moves to the next stage, 8 is the boss-kill option,
		// and 9 and 10 close the no-life box.
		switch (num) {
		/****************** 런치 한다 ************************/
		case 3:
			ChDamage(-ch.hp[1]);
			CHUseManaPoint(-ch.mp[1]);
			ch.Die = false;
			// The revive lifts the character 4 units and drops it. dat[5] 40 gives 40 frames of
			// blinking without the tint, which needs more than 40.
			ch.y -= 4;
			ChangeAct(ACT_DROP);
			ch.dat[5] = 40;
			ch.ActFrame = 0;
			ch.SkillNum = -1;
			mGame.SaveGame();
			SetUserMent(4, 0, 100);
			break;

		/****************** 다시 시작한다 *********************/
		case 4:
			/* 점수나 경험치를 감소시킨다 */
			ch.ex[2] = ch.ex[0];
			// With ex[1] 1000 the loss is 300, so 200 experience becomes 0 after the clamp.
			ch.ex[0] -= ch.ex[1] * 3 / 10;
			if (ch.ex[0] < 0)
				ch.ex[0] = 0;

			mGame.DeleteGame();

			/* 서브 퀘스트였다면 실패다 */
			if (ch.sq.kind >= 100 && ch.sq.kind < 200)
				mGame.map.FailSubQuest();
			mGame.LoadGame(true);
			mGame.SaveGame();
			SetUserMent(5, 0, 100);
			break;

		/****************** 시작화면으로 돌간다 *********************/
		case 5:
			/* 점수나 경험치를 감소시킨다 */
			ch.ex[2] = ch.ex[0];
			ch.ex[0] -= ch.ex[1] * 3 / 10;
			if (ch.ex[0] < 0)
				ch.ex[0] = 0;

			mGame.map.SetShop();
			if (ch.sq.kind < 0) {
				ch.sq.kind++;
				if (ch.sq.kind >= 0)
					mGame.map.SetSubQuest();
			}
			mGame.DeleteGame();
			mGame.SaveGame();
			mGame.map.LoadTotalMap(false, false);
			break;

		/************* 라이프를 이용해서 지금 위치에서 부활한다 *************/
		case 6:
			if (ch.lifecount > 0) {
				ChDamage(-ch.hp[1]);
				CHUseManaPoint(-ch.mp[1]);
				ch.Die = false;
				ch.y -= 4;
				ChangeAct(ACT_DROP);
				ch.dat[5] = 40;
				ch.ActFrame = 0;
				ch.SkillNum = -1;

				check.UseLife();
				mGame.SaveGame();
				SetUserMent(3, 0, 100);
			} else
				ch.ActFrameDelay = 1;
			break;

		/************* 다음 스테이지로 넘어간다 *************/
		case 7:
			mGame.DeleteGame();
			
			/* 스토리 모드 중이라면 다음 스테이지로 넘어간다 */
			if (mGame.ch.sq.kind < 0) {
				// Like ChangeMode 5, finishing a stage moves the negative subquest countdown
				// toward 0.
				mGame.ch.sq.kind++;
				if (mGame.ch.sq.kind >= 0)
					mGame.map.SetSubQuest();
			}
			/* 전 스토리에 보너스 경험치도 몽땅 먹는다 */
			if (mGame.ch.BonusExp[0] < 0)
				mGame.cProc.CheckBonusExp();
			mGame.map.LoadTotalMap(false, true);
			mGame.map.SetShop();
			break;

		/*************** 파멸의 검을 설게한다 *****************/
		case 8:
			// BossKill -1 ends the boss-kill state, so ChDamage can kill again and CHUseManaPoint
			// works again.
			ch.BossKill = -1;
			ch.BossKillDraw = 0;
			mGame.map.SetShop();

			/* 멘트를 날리자 */
			SetUserMent(9, 0, 130);
			break;

		/***************** 게임을 로딩 한다 *******************/
		case 9:
			mGame.bCache = 991;
			ch.ActFrameDelay = 0;
			break;

		/***************** 아무일도 하지 않는다 *******************/
		case 10:
			ch.ActFrameDelay = 0;
			break;

		}

	}

	
	/* section : 터치 프로세스
	 *  Input :  num - 버튼 번호
	 *  			PressMode - 입력 상태
	 *  */
	public void ChTouchProcess(int num, int PressMode) {
		// PressMode 0 handles a button released. PressMode 1 with button 0 ends the hold that
		// skill 10 reads through KeyDown.
		switch (PressMode) {
		// 버튼을 눌렀다가 뗀 경우 & 특정 액션을 못 하는 경우
		case 0:
			/* 멘트 대기 시간 리셋 */
			ch.mentdat[1] = 300;

			switch (num) {
			case 0:
				// Jumping is ignored during the intro and during skill 6.
				if (!ch.Start && ch.SkillNum != 6) {
					CheckActChange(3, 0);
				}
				break;
				
			case 1:
				CheckActChange(5, 0);
				break;
				
			case 2:
				if (mGame.MiniGamePlay > 0)
					break;
				/* 45도 위로 슛했을때 순간 이동을 할 수 있는지 실행	
				 * 	   * 조건 1 : 지금 점프 공격중이어야 한다
				 	* 조건 2 : 지금 유저가 폼에 변신중이지 않아야 한다
				 	* 조건 3 : 유저의 x 좌표가 0이어야 한다
				 	* 조건 4 : 지금 액션이 달리는 동작이었어야 한다
				 	* 조건 5 : 스킬 순간이동을 쓸수 있는 상태여야 한다
				 */
				if (LastKey[0] == 3 && ch.SkillNum == -1
						&& ch.x == 0
						&& (ch.ActKind == 1 || ch.ActKind == 2)) {
					if (check.CanUseSkill(7))
						UseSkill(7);
					else {
						// Without the combo, the left action runs. If nothing consumed it and no
						// hard landing started, left is buffered for 10 frames for combos.
						CheckActChange(7, 0);
						if (ch.ActKind != 7 && LastKey[0] == -1) {
							LastKey[0] = 2;
							LastKey[1] = 10;
						}
					}
				} else {

					/* 커맨드 동작을 넣는다 */
					CheckActChange(7, 0);
					if (ch.ActKind != 7 && LastKey[0] == -1) {
						LastKey[0] = 2;
						LastKey[1] = 10;
					}
				}
				break;
				
			case 3:
				if (ch.SkillNum == 6)
					break;
				/* 점프 동작을 넣는다 */
				if (LastKey[0] == -1) {
					// The first right press only buffers key 3 for 12 frames. A second press
					// inside that window starts the run. If another key is buffered, the press
					// does nothing.
					LastKey[0] = 3;
					LastKey[1] = 12;
				} else if (LastKey[0] == 3) {
					CheckActChange(2, 0);
				}
				break;

			case 4:
				if (mGame.MiniGamePlay > 0)
					break;
				if (!ch.Start)
					CheckActChange(11, 0);
				break;

			case 5:
				if (mGame.MiniGamePlay > 0)
					break;
				if (!ch.Start)
					CheckActChange(6, 0);
				break;

			case 6:
				if (mGame.MiniGamePlay != 0)
					break;
				// Items can only be used in the main game and after the intro.
				if (!ch.Start)
					check.UseMulYak(ch.MulYakNum[0], true);
				break;

			case 7:
				if (mGame.MiniGamePlay != 0)
					break;
				if (!ch.Start)
					check.UseMulYak(ch.MulYakNum[1], true);
				break;
			}
			break;
			
		case 1:
			switch (num) {
			case 0:
				ch.KeyDown = false;
				break;
			case 1:
				break;

			}
			break;
		}
	}

	
	/**
	 * Taps are ignored while a mode change is pending. Each hit sets ModeChange[0] to the choice
	 * and ModeChange[1] to 3. The drawers show the pressed style while that is 2 or more.
	 */
	public void CheckChButton(int x, int y) {

		/* 씬이 변하지 않아야 할때는 데이터를 검사하지마라 */
		if (mGame.ModeChange[0] > 0)
			return;

		/* 사망한 경우의 조작을 검사한다 */
		if (ch.Die) {
			/* 사망후 일정 프레임이 지나야 한다 */
			if (ch.ActFrame >= 50) {
				/* 일반 사망의 경우 */
				if (ch.TotalClear == 0) {
					// A normal death offers only tpoint 10, which leads to mode 3.
					if (cUtil.InRect(mGame.mMain.tpoint[10], x, y)) {
						mGame.ModeChange[0] = 3;
						mGame.ModeChange[1] = 3;
					}
				}
				/* 게임을 클리어 한 경우의 사망 */
				else {
					switch (ch.ActFrameDelay) {
					case 0:
						// The first matching of tpoint 10 to 12 picks mode 4, 5 or 6.
						for (int i = 0; i < 3; i++) {
							if (cUtil.InRect(mGame.mMain.tpoint[10 + i], x, y)) {
								mGame.ModeChange[0] = i + 4;
								mGame.ModeChange[1] = 3;
								break;
							}
						}
						break;
					case 1:
						if (cUtil
								.InRect(mGame.mMain.tpoint[100], x, y)) {
							mGame.ModeChange[0] = 9;
							mGame.ModeChange[1] = 3;
						}
						else if (cUtil.InRect(mGame.mMain.tpoint[101],
								x, y)) {
							mGame.ModeChange[0] = 10;
							mGame.ModeChange[1] = 3;
						}
						break;

					}
				}
			}
		}
		/* 아닌 경우의 조작을 검사한다 */
		else {
			/* 스테이지 클리어라면 */
			if (ch.BossKill > 0) {
				/* 완전히 보스가 사라져 있어야 한다 */
				if (ch.StartAni >= 80) {
					/* 클리어 단계 이상이라면 */
					if (ch.ClearCount[sd.num][sd.cur] > 1) {
						/* 다음 스테이지로 */
						if (cUtil
								.InRect(mGame.mMain.tpoint[10], x, y)) {
							// After a repeat clear tpoint 10 leads to the next stage and tpoint 11
							// to mode 8. A first clear offers only the next-stage button.
							mGame.ModeChange[0] = 7;
							mGame.ModeChange[1] = 3;
						}
						/* 파멸의 검 설계도면 */
						else if (cUtil.InRect(mGame.mMain.tpoint[11],
								x, y)) {
							mGame.ModeChange[0] = 8;
							mGame.ModeChange[1] = 3;
						}
					} else if (cUtil
							.InRect(mGame.mMain.tpoint[10], x, y)) {
						mGame.ModeChange[0] = 7;
						mGame.ModeChange[1] = 3;
					}
				}
			}

		}

	}
}
