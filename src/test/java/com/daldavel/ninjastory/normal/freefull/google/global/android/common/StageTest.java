package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stage play from the program's start: playing a stage, leaving it, the bag popup and the
 * mini-games. CommonUtil.random is seeded at launch, so a run plays the same
 * way every time; each seed was picked so that its play reaches what the test needs (a skill
 * dropped in the first clear, gear and a second potion before the bag opens), so a change in the
 * data or in the taps before may need another seed.
 */
@RunWith(RobolectricTestRunner.class)
public class StageTest
{
	GameHost h;
	Game g;
	ChData c;

	/** Launches with a seeded random, makes a new game through the menus and reaches the map. */
	void start(long seed) throws Exception
	{
		h = GameHost.launch("en", true);
		g = h.game();
		g.cUtil.random.setSeed(seed);
		assertTrue(h.framesUntil(GameStateEnum.PLAYTITLE, 200));
		h.tap(400, 240);
		h.frames(20);
		h.tapPoint(0);	// Start
		h.frames(20);
		h.tapPoint(1);	// New game
		h.frames(20);
		h.tapPoint(0);	// class card
		h.frames(5);
		h.tapPoint(3);	// OK
		h.frames(20);
		h.type("ninja");
		h.tapPoint(0);
		h.frames(20);
		c = g.ch;
		talks();
	}

	/** Turns scene and talk pages until the map waits for a touch. */
	void talks()
	{
		for( int i = 0 ; i < 200 ; i++ ) {
			GameStateEnum s = h.thread().GameState;
			if( s == GameStateEnum.PLAYSCENE )
				h.tapPoint(1);
			else if( s == GameStateEnum.PLAYMAP && g.map.TState == 1000 )
				h.tapPoint(15);
			else if( s == GameStateEnum.PLAYMAP && g.ModeChange[0] == 0 )
				return;
			h.frames(5);
		}
		throw new AssertionError("no map: " + h.state());
	}

	/** Picks a slot of the map's stage and enters it. */
	void enter(int slot)
	{
		h.tapPoint(11 + slot);
		h.frames(5);
		assertEquals(3, g.map.TState);
		h.tapPoint(15);
		h.frames(5);
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
		until(300, () -> !c.Start);
	}

	void until(int max, BooleanSupplier done)
	{
		for( int i = 0 ; i < max && !done.getAsBoolean() ; i++ )
			h.frames(1);
		assertTrue(h.state(), done.getAsBoolean());
	}

	/** Plays as a player would: dash, attack, darts, potions, down from platforms, stat points. */
	void play(int max, BooleanSupplier done)
	{
		for( int i = 0 ; i < max && !done.getAsBoolean() && !c.Die ; i++ ) {
			if( spend && c.stat[3] > 0 ) {
				h.tapPoint(8);
				h.tapPoint(5);
				while( c.stat[3] > 0 )
					h.tapPoint(8);
				h.tapPoint(4);
			}
			if( c.ActKind == 1 ) {
				h.tapPoint(3);
				h.tapPoint(3);
			} else if( c.ActKind == 2 && i % 4 == 0 )
				h.tapPoint(0);
			if( c.y < 0 && c.y % 48 == 0 && c.ActKind == 2 && g.check.FindUnderCheck() ) {
				// on a platform: down, held for two frames (the drop act lasts four)
				Rect r = h.thread().tpoint[1];
				h.touch(MotionEvent.ACTION_DOWN, r.left + r.right / 2, r.top + r.bottom / 2);
				h.frames(2);
				dropped |= c.ActKind == 5;
				h.touch(MotionEvent.ACTION_UP, r.left + r.right / 2, r.top + r.bottom / 2);
			}
			h.tapPoint(5);
			if( i % 3 == 0 )
				h.tapPoint(4);
			if( c.hp[0] < c.hp[1] / 2 )
				h.tapPoint(6);
			if( c.mp[0] < c.mp[1] / 4 )
				h.tapPoint(7);
			for( int m = 0 ; m < g.md.MobCount ; m++ ) {
				MobInfo mob = g.mProc.mob[m];
				killed |= mob.state == 0 && mob.hp[0] == 0;
				if( mob.state != 0 )
					seen.add(g.mProc.mobdat[mob.kind].ImgNum * 100 + mob.state);
			}
			loot |= g.md.ditemcount > 0;
		}
		assertTrue(h.state(), done.getAsBoolean());
	}

	boolean dropped, killed, loot, spend = true;
	Set<Integer> seen = new HashSet<Integer>();

	boolean dead()
	{
		return c.Die && c.ActFrame >= 50;
	}

	/** Taps a popup button and waits for its delayed action. */
	void press(int n)
	{
		h.tapPoint(n);
		h.frames(3);
	}

	// ---- stage play ----

	@Test
	public void stagePlay() throws Exception
	{
		start(1);
		enter(0);
		// the buttons: jump, dash (mana), brake, darts (mana), melee
		h.tapPoint(0);
		assertEquals(3, c.ActKind);
		assertTrue(c.y < 0);
		until(60, () -> c.ActKind == 1);
		int mp = c.mp[0];
		h.tapPoint(3);
		h.tapPoint(3);
		assertEquals(2, c.ActKind);
		assertEquals(mp - 1, c.mp[0]);
		h.tapPoint(2);
		assertEquals(7, c.ActKind);
		until(30, () -> c.ActKind == 1);
		mp = c.mp[0];
		h.tapPoint(4);
		assertEquals(3, c.AttackNum);
		assertEquals(mp - g.itemdat.DartUseMp[c.costume[3].num], c.mp[0]);
		h.frames(20);
		h.tapPoint(5);
		assertEquals(0, c.AttackNum);
		// mobs hurt the player, a quick potion heals
		until(2000, () -> c.hp[0] < c.hp[1] - 60);
		int potions = c.inven[0].level;
		h.tapPoint(6);
		assertEquals(c.hp[1], c.hp[0]);
		assertEquals(potions - 1, c.inven[0].level);
		// death before any clear offers revival only
		until(3000, this::dead);
		assertEquals(0, c.TotalClear);
		h.tapPoint(10);
		h.frames(5);
		assertFalse(c.Die);
		assertEquals(c.hp[1], c.hp[0]);
		play(1000, () -> c.BossKill > 0);
		assertTrue(dropped);
		// walkers (mobs 2, 8) walk and never chase or swing; mob 14 chases, swings, runs at low hp
		assertTrue(seen.containsAll(Arrays.asList(202, 802, 1405, 1409, 1406)));
		for( int s : new int[] { 205, 209, 805, 809 } )
			assertFalse(seen.contains(s));
		// mobs died and dropped items; kills gave experience (levels), drops were picked up (gold
		// before the boss's, a skill)
		assertTrue(killed && loot);
		assertTrue(c.level >= 5);
		assertTrue(c.Money > c.BossData[6]);
		assertEquals(1, c.skill[2]);
		until(200, () -> c.StartAni >= 80);
		assertEquals(1, c.ClearCount[1][0]);
		h.frames(2);
		h.tapPoint(10);	// next stage
		h.frames(10);
		assertEquals(GameStateEnum.PLAYMAP, h.thread().GameState);
		talks();
		enter(0);
		// dash, then attack: skill 2, not while it is locked in the bag's skill tab
		lockSkill2();
		assertTrue(c.skilllock[2]);
		h.tapPoint(3);
		h.tapPoint(3);
		h.tapPoint(5);
		assertEquals(-1, c.SkillNum);
		lockSkill2();
		assertFalse(c.skilllock[2]);
		h.tapPoint(3);
		h.tapPoint(3);
		h.tapPoint(5);
		assertEquals(2, c.SkillNum);
		play(1000, () -> c.BossKill > 0);
		until(200, () -> c.StartAni >= 80);
		assertEquals(2, c.ClearCount[1][0]);
		h.frames(2);
		h.tapPoint(9);	// the top bar is shut on the boss screen
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
		h.tapPoint(11);	// keep playing, offered from the second clear
		h.frames(10);
		assertEquals(-1, c.BossKill);
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
		// death after a clear: use a life, restart, back to the map
		until(4000, this::dead);
		int lives = c.lifecount;
		assertTrue(lives > 0);
		h.tapPoint(12);
		h.frames(5);
		assertFalse(c.Die);
		assertEquals(lives - 1, g.check.GetLifeCount());
		until(4000, this::dead);
		int ex = c.ex[0];
		h.tapPoint(10);
		h.frames(5);
		assertTrue(c.Start);
		assertEquals(Math.max(0, ex - c.ex[1] * 3 / 10), c.ex[0]);
		until(4000, this::dead);
		h.tapPoint(9);	// the top bar is shut while dead
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
		h.tapPoint(11);
		h.frames(5);
		assertEquals(GameStateEnum.PLAYMAP, h.thread().GameState);
	}

	/** Bag, skill tab, skill 2 (the first icon), its lock button, close. */
	void lockSkill2()
	{
		h.tapPoint(8);
		h.tapPoint(2);
		h.tapPoint(5);
		h.tapPoint(5);
		press(56);
		press(4);
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
	}

	@Test
	public void throwerThrows() throws Exception
	{
		start(1);
		// Throwers (mob 29) first come in stage tab 2's second slot, which opens after stage tab 1's
		// four bosses and tab 2's first: beyond a test's play, so the test opens it.
		c.OpenStage[2] = true;
		c.ClearCount[2][0] = 1;
		h.tapPoint(2);
		h.frames(5);
		enter(1);
		h.tapPoint(6);	// a quick potion at full hp is kept
		assertEquals(5, c.inven[0].level);
		until(1000, () -> g.mProc.miscount > 0);
		MissileData m = g.mProc.misdat[0];
		assertEquals(29, m.state);
		int x = m.x;
		h.frames(5);
		assertTrue(m.x < x);
		for( MobInfo mob : g.mProc.mob )
			if( mob.state == 8 )
				assertEquals(29, g.mProc.mobdat[mob.kind].ImgNum);
	}

	// ---- leaving a stage ----

	@Test
	public void leaveStage() throws Exception
	{
		start(1);
		enter(0);
		Rect jump = new Rect(h.thread().tpoint[0]);
		h.tapPoint(9);
		assertEquals(GameStateEnum.PLAYOUT, h.thread().GameState);
		h.tapPoint(1);	// resume
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
		h.tap(jump.left + jump.right / 2, jump.top + jump.bottom / 2);	// the jump button works again
		assertEquals(3, c.ActKind);
		h.frames(30);
		h.tapPoint(9);
		h.tapPoint(0);	// leave
		assertEquals(GameStateEnum.PLAYMAP, h.thread().GameState);
		assertEquals(1, g.sd.num);
		assertEquals(0, c.ClearCount[1][0]);
	}

	// ---- bag popup ----

	/** An inventory slot with gear that can be worn without clears, or -1. */
	int gear()
	{
		for( int i = 0 ; i < 27 ; i++ )
			if( c.inven[i].kind >= 0 && c.inven[i].kind <= 3 && g.itemdat.ItemStatData[c.inven[i].kind * 20 + c.inven[i].num][2] == 0 )
				return i;
		return -1;
	}

	/** A potion slot that is not on a quick slot, or -1. */
	int spare()
	{
		for( int i = 0 ; i < 27 ; i++ )
			if( (c.inven[i].kind == 7 || c.inven[i].kind == 8) && c.MulYakNum[c.inven[i].kind - 7] != i )
				return i;
		return -1;
	}

	String save()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("save", 0).getAll().toString();
	}

	@Test
	public void bagPopup() throws Exception
	{
		start(3);
		enter(0);
		spend = false;
		play(400, () -> c.level >= 2 && gear() >= 0 && spare() >= 0 && c.hp[0] < c.hp[1]);
		Rect jump = new Rect(h.thread().tpoint[0]);
		h.tapPoint(8);
		assertEquals(GameStateEnum.PLAYPOPUP, h.thread().GameState);
		// stats: spend a point on strength
		int points = c.stat[3], hp1 = c.hp[1];
		h.tapPoint(5);
		press(8);
		assertEquals(2, c.stat[0]);
		assertEquals(points - 1, c.stat[3]);
		assertTrue(c.hp[1] > hp1);
		// items: wear gear, drink a potion, put a potion on a quick slot, discard, sort
		h.tapPoint(1);
		int e = gear();
		ItemData item = c.inven[e], worn = c.costume[item.kind];
		h.tapPoint(10 + e);
		h.tapPoint(10 + e);
		press(40);
		assertSame(item, c.costume[item.kind]);
		assertSame(worn, c.inven[e]);
		int hp = c.hp[0], n = c.inven[0].level;
		h.tapPoint(10);
		h.tapPoint(10);
		press(39);
		assertTrue(c.hp[0] > hp);
		assertEquals(n - 1, c.inven[0].level);
		int s = spare(), k = c.inven[s].kind - 7;
		h.tapPoint(10 + s);
		h.tapPoint(10 + s);
		press(40);
		assertEquals(s, c.MulYakNum[k]);
		h.tapPoint(10 + e);
		h.tapPoint(10 + e);
		press(42);
		assertEquals(-1, c.inven[e].kind);
		press(37);
		assertTrue(c.itemsort);
		for( int i = 1 ; i < 81 ; i++ )
			assertTrue(c.inven[i - 1].kind >= 0 || c.inven[i].kind < 0);
		h.tapPoint(2);
		assertEquals(2, g.ui.pcur[0]);
		// system: save, help pages, options
		h.tapPoint(3);
		String before = save();
		press(5);
		assertFalse(before.equals(save()));
		press(48);
		press(6);
		assertEquals(1, g.ui.pcur[1]);
		h.tapPoint(92);
		assertEquals(1, g.ui.pcur[2]);
		h.tapPoint(91);
		assertEquals(-1, g.ui.pcur[1]);
		press(7);
		byte music = h.thread().option[0];
		h.tapPoint(90);
		assertEquals(1 - music, h.thread().option[0]);
		h.tapPoint(94);
		assertEquals(-1, g.ui.pcur[1]);
		// closing returns to the stage, its buttons work again
		press(4);
		assertEquals(GameStateEnum.PLAYGAME, h.thread().GameState);
		h.tap(jump.left + jump.right / 2, jump.top + jump.bottom / 2);
		assertEquals(3, c.ActKind);
		// from the map: close returns to the map, quit goes to the main menu
		h.tapPoint(9);
		h.tapPoint(0);
		h.tapPoint(51);
		assertEquals(GameStateEnum.PLAYPOPUP, h.thread().GameState);
		press(4);
		assertEquals(GameStateEnum.PLAYMAP, h.thread().GameState);
		h.tapPoint(51);
		h.tapPoint(3);
		press(8);
		press(15);
		assertEquals(GameStateEnum.PLAYMAINMENU, h.thread().GameState);
	}

	// ---- mini-games ----

	/** Trader 3 of a town map: the first tap talks, later taps offer the game; tp15 takes it. */
	void offer()
	{
		h.tapPoint(14);
		h.frames(5);
		if( g.map.TState != 6 ) {
			talks();
			h.tapPoint(14);
			h.frames(5);
		}
		assertEquals(6, g.map.TState);
		h.tapPoint(15);
		h.frames(8);
	}

	/** Refused: a talk opens, no game, the gold stays. */
	String refused()
	{
		assertEquals(1000, g.map.TState);
		assertEquals(0, g.MiniGamePlay);
		String talk = g.map.mtd.talk[0];
		talks();
		return talk;
	}

	/** Takes the offer with exactly the gold, plays until hit, ends, back on the map. */
	void miniGame(int num, boolean jump)
	{
		offer();
		assertEquals(num, g.MiniGamePlay);
		assertEquals(0, c.Money);
		assertEquals(2, g.mg.State);	// help
		h.frames(3);
		h.tapPoint(10);
		assertEquals(0, g.mg.State);
		for( int f = 0 ; f < 600 && g.mg.State == 0 ; f++ ) {
			h.frames(10);
			if( jump && f % 3 == 0 )
				h.tapPoint(0);
		}
		assertEquals(1, g.mg.State);	// hit: the end screen
		assertTrue(g.mg.totalpoint > 0);
		int level = c.level;
		h.frames(3);
		h.tapPoint(10);
		h.frames(5);
		assertEquals(GameStateEnum.PLAYMAP, h.thread().GameState);
		assertEquals(0, g.MiniGamePlay);
		assertTrue(c.level > level);
	}

	@Test
	public void miniGames() throws Exception
	{
		start(1);
		// Towns 4 and 8 open after stage tab 3's boss, and the games cost more gold than many
		// stages give: beyond a test's play, so the test opens the towns and sets skill and gold.
		c.OpenStage[4] = c.OpenStage[8] = true;
		h.tapPoint(4);
		h.frames(5);
		offer();
		String noSkill = refused();
		c.skill[2] = 1;
		offer();
		assertFalse(noSkill.equals(refused()));
		c.Money = 10000;
		miniGame(1, true);
		h.tapPoint(8);
		h.frames(5);
		offer();
		refused();	// skill 0 missing
		c.skill[0] = 1;
		c.Money = 29999;
		offer();
		assertEquals(29999, c.Money);
		refused();
		c.Money = 30000;
		miniGame(2, false);
		assertTrue(c.DrawWep && c.DrawWep1);
	}
}
