package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The map from the start: map screen, talks and story, shops, sub-quests, class upgrade, save and
 * load.
 *
 * Where a case needs money, clears or a sub-quest, the test continues a save the game itself wrote
 * (saves/NAME.save: the MD5 hash the game stored, then the save's bytes gzipped in Base64). Each
 * was written by SaveGame after a new game (class card 0, name NINJA) and its opening talks, with
 * this state set up first: town-5000-gold: 5000 gold on the town map; three-clears: stage 1 slots
 * 0-2 cleared; subquest-offered: slots 0-1 cleared and SetSubQuest's kill-count sub-quest one
 * kill short; subquest-met: the same after ClearSubQuest (reward: gold); stage1-boss-killed:
 * slots 0-2 cleared, then in slot 3's stage after its start the boss kill's fields (ClearCount,
 * BossKill 1, StartAni 0, LastMapPage), saved in the stage as the kill saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest
{
	GameHost host;
	Game g;
	MapProcess map;

	void bind()
	{
		g = host.game();
		map = g.map;
	}

	/** A new game with a class card and a name, through the opening scene to the map. */
	void newGame(int card, String name) throws Exception
	{
		host = MenuTest.mainMenu();
		MenuTest.toNameBox(host, card);
		MenuTest.nameAndStart(host, name);
		while( host.thread().GameState == GameStateEnum.PLAYSCENE )
			host.tapPoint(1);
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 15));
		bind();
	}

	/** Main menu, Start, Continue: the save loads (to the map, or a stage). */
	void continueGame() throws Exception
	{
		continueGame(GameStateEnum.PLAYMAP);
	}

	void continueGame(GameStateEnum to) throws Exception
	{
		if( host != null )
			host.controller.pause().stop().destroy();
		host = MenuTest.mainMenu();
		MenuTest.menuButton(host, 0);
		host.tapPoint(0);
		assertTrue(host.framesUntil(to, 10));
		host.frames(2);
		bind();
	}

	/** Puts a save the game wrote where the game keeps it, then continues it. */
	void continueFrom(String save) throws Exception
	{
		continueFrom(save, GameStateEnum.PLAYMAP);
	}

	void continueFrom(String save, GameStateEnum to) throws Exception
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("saves/" + save + ".save")));
		String hash = in.readLine();
		StringBuilder b64 = new StringBuilder();
		for( String line ; (line = in.readLine()) != null ; )
			b64.append(line);
		byte[] data = new GZIPInputStream(new ByteArrayInputStream(java.util.Base64.getDecoder().decode(b64.toString()))).readAllBytes();
		prefs("save").edit().putString("data", ddd.engine.Base64.encodeBytes(data)).putString("hash", hash).putBoolean("exist", true).commit();
		prefs("convert").edit().putBoolean("is", true).commit();
		continueGame(to);
	}

	static SharedPreferences prefs(String name)
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Taps the open talk's button until it closes, checking each page shows; gives the talks seen. */
	int talk()
	{
		int talks = 0;
		for( int i = 0 ; i < 60 && map.TState == 1000 ; i++ ) {
			host.frames(map.mtd.delay + 1);	// the button is set the frame after the delay
			int page = map.mtd.nowpage;
			assertFalse(map.mtd.talk[page].isEmpty());
			if( page == 0 )
				talks++;
			host.tapPoint(15);
			if( page < map.mtd.maxpage - 1 )
				assertEquals(page + 1, map.mtd.nowpage);
		}
		return talks;
	}

	void drag(int x0, int y0, int x1, int y1)
	{
		host.touch(MotionEvent.ACTION_DOWN, x0, y0);
		host.frames(1);
		host.touch(MotionEvent.ACTION_MOVE, x1, y1);
		host.frames(2);
		host.touch(MotionEvent.ACTION_UP, x1, y1);
		host.frames(2);
	}

	@Test
	public void mapTabsOnlyOpenStagesDragSlidesAndASlotMenuEntersTheStage() throws Exception
	{
		newGame(0, "Kage");
		talk();
		assertEquals(0, map.TState);
		assertEquals(1, g.sd.num);
		host.tapPoint(3);	// stage 3 is not open
		assertEquals(1, g.sd.num);
		host.tapPoint(0);
		assertEquals(0, g.sd.num);

		drag(400, 300, 380, 300);	// 20 px: nothing
		assertEquals(0, map.TState);
		drag(400, 300, 340, 300);	// 60 px to the left: the next stage slides in
		assertEquals(1, map.TState);
		host.frames(30);
		assertEquals(0, map.TState);
		assertEquals(1, g.sd.num);
		drag(400, 300, 340, 300);	// stage 2 is not open
		assertEquals(0, map.TState);

		host.tapPoint(12);	// slot 1 waits for slot 0's clear
		assertEquals(0, map.TState);
		host.tapPoint(11);
		assertEquals(3, map.TState);
		host.tapPoint(16);	// info, with the first mob's page
		assertEquals(40, map.TState);
		host.tapPoint(20);
		assertEquals(0, map.TAni[6]);
		host.tapPoint(19);
		assertEquals(0, map.TState);
		host.tapPoint(11);
		host.tapPoint(17);	// close
		assertEquals(0, map.TState);
		host.tapPoint(11);
		host.tapPoint(15);	// enter
		assertEquals(GameStateEnum.PLAYGAME, host.thread().GameState);
		assertEquals(1, g.sd.num);
		assertEquals(0, g.sd.cur);
	}

	@Test
	public void talksShowTheirPagesAndTheirEndsMoveTheStoryOn() throws Exception
	{
		newGame(0, "Kage");
		assertEquals(1000, map.TState);	// MainQuestCheck: the opening talk, after its delay
		assertTrue(map.mtd.delay > 0);
		assertEquals(8, talk());	// each talk chains to the next, the last sets the quest number
		assertEquals(1, g.ch.QuestNum);
		assertEquals(0, map.TState);

		host.tapPoint(0);
		host.tapPoint(11);	// a trader's first tap: its talk
		assertEquals(1000, map.TState);
		assertEquals(1, talk());
		assertTrue(g.ch.FirstTalkCheck[0]);
		host.tapPoint(11);	// then its menu
		assertEquals(4, map.TState);

		continueFrom("stage1-boss-killed", GameStateEnum.PLAYGAME);
		host.frames(80);
		host.tapPoint(10);	// next stage: to the map, where MainQuestCheck opens the boss's talk
		assertEquals(GameStateEnum.PLAYMAP, host.thread().GameState);
		assertEquals(1000, map.TState);
		assertEquals(3, talk());	// its end: quest number 2 and cut scene 1
		assertEquals(2, g.ch.QuestNum);
		assertEquals(GameStateEnum.PLAYSCENE, host.thread().GameState);
		assertEquals(1, g.sProc.num);
		while( host.thread().GameState == GameStateEnum.PLAYSCENE )
			host.tapPoint(1);
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 15));
		assertEquals(1000, map.TState);	// MainQuestCheck, then CheckEtcAni: the talks that open stage 2
		assertFalse(g.ch.OpenStage[2]);
		assertEquals(10, talk());
		assertEquals(10, g.ch.QuestNum);
		assertEquals(10000, map.TState);	// the stage opens with its animation
		host.frames(12);
		assertTrue(g.ch.OpenStage[2]);
		host.frames(40);
		assertEquals(2, g.sd.num);	// and the map slides to it
	}

	/**
	 * Native graphics measure the text as a device does (the default measures 1 px a character,
	 * so every talk is one page): talk 1, the opening's second, wraps to several pages.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLongTalkTurnsItsPagesThenItsChainGoesOn() throws Exception
	{
		newGame(0, "Kage");
		host.frames(map.mtd.delay + 1);
		host.tapPoint(15);	// talk 0 ends: talk 1
		assertEquals(1000, map.TState);
		int pages = map.mtd.maxpage;
		assertTrue(pages > 1);
		for( int p = 0 ; p < pages ; p++ ) {
			assertEquals(p, map.mtd.nowpage);
			assertEquals(2, map.mtd.nextact[0][1]);	// still talk 1, which chains to talk 2
			assertFalse(map.mtd.talk[p].isEmpty());
			host.tapPoint(15);	// the next page; on the last, the talk's end
		}
		assertEquals(1000, map.TState);	// talk 2: one page, chaining to talk 3
		assertEquals(0, map.mtd.nowpage);
		assertEquals(1, map.mtd.maxpage);
		assertEquals(3, map.mtd.nextact[0][1]);
	}

	@Test
	public void shopBuysForItsPriceRefusesWhatMoneyDoesNotCoverSellsAndSaves() throws Exception
	{
		continueFrom("town-5000-gold");
		host.tapPoint(12);
		talk();
		host.tapPoint(12);
		host.tapPoint(15);	// the item shop
		assertEquals(21, map.TState);
		host.tapPoint(41);
		assertEquals(1, map.TAni[4]);
		host.tapPoint(40);
		assertEquals(0, map.TAni[4]);
		drag(400, 300, 400, 260);
		assertEquals(4, map.TAni[3]);
		drag(400, 300, 400, 340);
		assertEquals(0, map.TAni[3]);

		ItemData item = map.shop[0].item[1][0];
		int kind = item.kind, price = item.opt[3], money = g.ch.Money;
		String save = prefs("save").getString("data", "");
		host.tapPoint(20);
		host.tapPoint(20);	// the second tap asks
		assertEquals(1, map.ShopState);
		host.tapPoint(15);
		host.frames(3);
		assertEquals(money - price, g.ch.Money);
		assertEquals(kind, g.ch.inven[3].kind);
		assertEquals(-1, item.kind);
		assertNotEquals(save, prefs("save").getString("data", ""));

		money = g.ch.Money;
		host.tapPoint(21);
		host.tapPoint(21);
		host.tapPoint(15);
		assertEquals(100, map.ShopState);	// not enough money
		assertEquals(money, g.ch.Money);
		assertTrue(map.shop[0].item[1][1].kind >= 0);
		host.tapPoint(15);
		assertEquals(0, map.ShopState);

		host.tapPoint(19);
		host.tapPoint(12);
		host.tapPoint(16);	// selling
		assertEquals(31, map.TState);
		int gain = g.check.GetItemMoney(g.ch.inven[3]) * 5 / 100;
		host.tapPoint(23);
		host.tapPoint(23);
		host.tapPoint(15);
		host.frames(3);
		assertEquals(money + gain, g.ch.Money);
		assertEquals(-1, g.ch.inven[3].kind);
		assertEquals(0, g.ch.MulYakNum[0]);	// the potion in quick slot 0: sold, the slot empties
		gain += g.check.GetItemMoney(g.ch.inven[0]) * 5 / 100;
		host.tapPoint(20);
		host.tapPoint(20);
		host.tapPoint(15);
		host.frames(3);
		assertEquals(-1, g.ch.MulYakNum[0]);
		assertTrue(g.LoadGamefromFile(true));	// what the game saved
		assertEquals(money + gain, g.ch.Money);
		assertEquals(-1, g.ch.inven[3].kind);
		assertEquals(-1, g.ch.inven[0].kind);

		// the skill trader buys a skill back for the price its sell screen shows
		g.ch.skillinven[0][0] = 0;
		g.ch.skillinven[0][1] = 1;
		money = g.ch.Money;
		host.tapPoint(19);
		host.tapPoint(11);
		talk();
		host.tapPoint(11);
		host.tapPoint(16);
		assertEquals(30, map.TState);
		host.tapPoint(20);
		host.tapPoint(20);
		host.tapPoint(15);
		host.frames(3);
		assertEquals(money + g.itemdat.SkillPrice[0] * 5 / 100, g.ch.Money);
		assertEquals(-1, g.ch.skillinven[0][0]);
	}

	@Test
	public void subQuestClosesRefusesOrEntersAndItsMetTargetIsRewardedAndSaved() throws Exception
	{
		continueFrom("subquest-offered");
		SubQuest sq = g.ch.sq;
		assertEquals(1, sq.kind);
		host.tapPoint(11 + sq.cur);
		host.tapPoint(15);
		assertEquals(2000, map.TState);
		host.tapPoint(17);	// close
		assertEquals(0, map.TState);
		assertEquals(1, sq.kind);
		host.tapPoint(11 + sq.cur);
		host.tapPoint(15);
		host.tap(196 + 84, 470);	// refuse, on the lower edge of its button (drawn at y 422)
		assertEquals(0, map.TState);
		assertTrue(sq.kind < 0);

		continueGame();	// refusing saved nothing: it is offered again
		sq = g.ch.sq;
		host.tapPoint(11 + sq.cur);
		host.tapPoint(15);
		host.tapPoint(15);	// accept and enter
		assertEquals(GameStateEnum.PLAYGAME, host.thread().GameState);
		assertEquals(sq.cur, g.sd.cur);
		assertEquals(101, sq.kind);

		continueFrom("subquest-met");
		sq = g.ch.sq;
		assertEquals(3000, map.TState);
		int money = g.ch.Money;
		host.tapPoint(15);
		host.frames(3);
		assertEquals(0, map.TState);
		assertEquals(money + sq.count, g.ch.Money);
		assertTrue(sq.kind < 0);
		assertTrue(g.LoadGamefromFile(true));
		assertEquals(money + sq.count, g.ch.Money);
		assertTrue(g.ch.sq.kind < 0);
	}

	@Test
	public void classUpgradeChoiceIsStoredAndSaved() throws Exception
	{
		continueFrom("three-clears");
		assertEquals(20000, map.TState);
		assertEquals(1, g.ch.classnum);
		host.tapPoint(16);
		assertEquals(1, map.TAni[2]);
		host.tapPoint(18);
		host.frames(3);
		assertEquals(0, map.TState);
		assertEquals(1, g.ch.classchoice[1]);
		assertTrue(g.LoadGamefromFile(true));
		assertEquals(1, g.ch.classchoice[1]);
		assertEquals(1, g.ch.classnum);
	}

	@Test
	public void saveHoldsDataHashAndFlagContinueRestoresItADamagedOneDoesNotLoad() throws Exception
	{
		newGame(1, "Rin");
		talk();
		host.tapPoint(0);
		host.tapPoint(12);
		talk();
		host.tapPoint(12);
		host.tapPoint(16);
		host.tapPoint(22);
		host.tapPoint(22);
		host.tapPoint(15);	// sell: the game saves
		host.frames(3);
		SharedPreferences save = prefs("save");
		assertTrue(save.getBoolean("exist", false));
		byte[] data = ddd.engine.Base64.decode(save.getString("data", ""));
		assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data))), save.getString("hash", ""));

		ChData ch = g.ch;
		continueGame();
		assertEquals("Rin", g.ch.Name);
		assertEquals(1, g.ch.classchoice[0]);
		assertEquals(ch.level, g.ch.level);
		assertEquals(750, g.ch.Money);
		for( int i = 0 ; i < 81 ; i++ )
			assertEquals(ch.inven[i].kind, g.ch.inven[i].kind);
		assertTrue(java.util.Arrays.equals(ch.OpenStage, g.ch.OpenStage));
		assertEquals(1, g.ch.QuestNum);

		save.edit().putString("data", save.getString("data", "").substring(0, 4000)).commit();
		continueGame();
		assertEquals(GameStateEnum.PLAYMAP, host.thread().GameState);
		assertEquals("", g.ch.Name);
		assertEquals(0, g.ch.Money);
		assertNotEquals(ch.level, g.ch.level);
		assertSame(g.ch, g.cProc.ch);
	}
}
