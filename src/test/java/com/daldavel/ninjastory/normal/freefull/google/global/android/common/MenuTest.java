package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menus from the start: first run, title and main menu, new game, continue, help, options,
 * cut scenes, back key, pause and resume.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	static GameHost mainMenu() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		assertTrue(host.framesUntil(GameStateEnum.PLAYTITLE, 150));
		host.tap(400, 240);
		assertEquals(GameStateEnum.PLAYMAINMENU, host.thread().GameState);
		return host;
	}

	/** Main menu button n: the press animation, then its screen. */
	static void menuButton(GameHost host, int n)
	{
		host.tapPoint(n);
		host.frames(12);
	}

	/** Start, New game, a class card, OK: the name box. */
	static void toNameBox(GameHost host, int card)
	{
		menuButton(host, 0);
		host.tapPoint(1);
		host.tapPoint(card);
		host.tapPoint(3);
	}

	/** From the name box with a name: the opening scene. */
	static void nameAndStart(GameHost host, String name)
	{
		host.type(name);
		host.tapPoint(0);
		assertTrue(host.framesUntil(GameStateEnum.PLAYSCENE, 10));
		host.frames(1);	// the first page sets the page buttons
	}

	/** From the main menu a new game, through the opening scene and the first talk, to the map. */
	static void toMap(GameHost host)
	{
		toNameBox(host, 0);
		nameAndStart(host, "Ab12");
		for( int i = 0 ; i < 7 ; i++ )
			host.tapPoint(1);
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 15));
		for( int i = 0 ; i < 20 && host.game().map.TState == 1000 ; i++ ) {
			host.tapPoint(15);
			host.frames(10);
		}
		assertEquals(0, host.game().map.TState);
	}

	static byte[] optionFile(GameHost host) throws Exception
	{
		FileInputStream in = host.activity.openFileInput("NinjaOption");
		byte[] b = new byte[in.available()];
		in.read(b);
		in.close();
		return b;
	}

	@Test
	public void firstRunNoticeSavesTheOptionsAndEndsTheProgram() throws Exception
	{
		GameHost host = GameHost.launch("en", false);
		host.frames(10);
		host.back();	// ignored during the logo
		host.frames(80);
		assertEquals(GameStateEnum.LOGO, host.thread().GameState);
		assertEquals(8, host.game().Lg.TAni[0]);
		assertEquals(31, host.game().tm.MenuAni[2]);
		assertThrows(java.io.FileNotFoundException.class, () -> host.activity.openFileInput("NinjaOption"));

		assertThrows(GameHost.ExitCalled.class, () -> host.tapPoint(91));
		assertEquals(Integer.valueOf(0), GameHost.exitStatus);
		assertArrayEquals(new byte[4], optionFile(host));
	}

	@Test
	public void titleTouchOpensTheMainMenuWhoseButtonsOpenStartHelpAndOptions() throws Exception
	{
		GameHost host = mainMenu();
		TitleMenu tm = host.game().tm;
		assertEquals(0, tm.MenuAni[2]);

		host.tapPoint(0);
		host.tapPoint(1);	// during the press animation touches are ignored
		assertEquals(0, tm.MenuAni[1]);
		host.frames(8);
		assertEquals(1, tm.MenuAni[2]);
		host.tapPoint(2);	// the start dialog's close
		assertEquals(0, tm.MenuAni[2]);

		menuButton(host, 1);
		assertEquals(10, tm.MenuAni[2]);
		host.tapPoint(91);
		menuButton(host, 2);
		assertEquals(11, tm.MenuAni[2]);
		host.tapPoint(94);

		// the fourth button, ranking, is drawn and takes its own touch; without a save a notice
		host.tap(200, 94 + 3 * 90 + 20);
		host.frames(8);
		assertEquals(3, tm.MenuAni[1]);
		assertEquals(17, tm.MenuAni[2]);
	}

	@Test
	public void newGameTakesClassAndNameWarnsOnAnEmptyNameAndStartsTheOpeningScene() throws Exception
	{
		GameHost host = mainMenu();
		TitleMenu tm = host.game().tm;
		menuButton(host, 0);
		host.tapPoint(1);	// no save: straight to the class cards
		assertEquals(4, tm.MenuAni[2]);
		assertEquals(-1, tm.MenuAni[5]);
		host.tapPoint(2);
		assertEquals(2, tm.MenuAni[5]);
		host.tap(790, 10);	// beside the cards: no class chosen
		assertEquals(-1, tm.MenuAni[5]);
		host.tapPoint(1);
		host.tapPoint(3);
		assertEquals(5, tm.MenuAni[2]);
		assertTrue(host.thread().nameBox.isShown());

		host.type("");
		host.tapPoint(0);
		assertEquals(6, tm.MenuAni[2]);	// the warning
		assertFalse(host.thread().nameBox.isShown());
		host.tapPoint(0);
		assertEquals(5, tm.MenuAni[2]);
		assertTrue(host.thread().nameBox.isShown());

		nameAndStart(host, "Ab12");
		Game g = host.game();
		assertEquals("Ab12", g.ch.Name);
		assertEquals(1, g.ch.classchoice[0]);
		assertEquals(0, g.sProc.num);
		assertEquals(0, g.ch.QuestNum);
		assertFalse(host.thread().nameBox.isShown());
	}

	@Test
	public void continueWithoutASaveShowsTheNoticeWithOneLoadsItAndNewGameAsksFirst() throws Exception
	{
		GameHost host = mainMenu();
		Game g = host.game();
		TitleMenu tm = g.tm;
		menuButton(host, 0);
		host.tapPoint(0);
		assertEquals(2, tm.MenuAni[2]);	// no save
		host.tapPoint(0);
		assertEquals(1, tm.MenuAni[2]);
		host.tapPoint(2);

		toMap(host);
		assertFalse(g.ExistSaveFile());
		// the bag's system page: save, then quit to the main menu
		host.tapPoint(51);
		host.tapPoint(3);
		host.tapPoint(5);
		host.frames(5);
		assertEquals(GameStateEnum.PLAYPOPUP, host.thread().GameState);
		assertTrue(g.ExistSaveFile());
		host.tapPoint(3);
		host.tapPoint(8);
		host.frames(1);	// the question sets its buttons
		host.tapPoint(15);
		host.frames(2);
		assertEquals(GameStateEnum.PLAYMAINMENU, host.thread().GameState);

		// ranking with a save and a network: the ranking screen, whose close returns to the menu
		menuButton(host, 3);
		assertEquals(12, tm.MenuAni[2]);
		host.tapPoint(90);
		host.frames(5);
		assertEquals(0, tm.MenuAni[2]);

		menuButton(host, 0);
		host.tapPoint(1);
		assertEquals(3, tm.MenuAni[2]);	// overwrite the save?
		host.tapPoint(0);
		assertEquals(1, tm.MenuAni[2]);
		host.tapPoint(1);
		host.tapPoint(1);	// yes: a new character, the save stays until a name is given
		assertEquals(4, tm.MenuAni[2]);
		assertEquals("", g.ch.Name);
		host.tapPoint(0);
		host.tapPoint(4);
		assertEquals(1, tm.MenuAni[2]);

		ChData before = g.ch;
		host.tapPoint(0);
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 5));
		assertEquals(3, host.thread().LoadingState);
		assertNotSame(before, g.ch);
		assertEquals("Ab12", g.ch.Name);
		assertEquals(1, g.sd.num);
	}

	@Test
	public void helpPagesTurnBothWaysAndWrapAndCloseReturns() throws Exception
	{
		GameHost host = mainMenu();
		UI ui = host.game().ui;
		menuButton(host, 1);
		assertEquals(0, ui.pcur[2]);
		assertTrue(ui.HelpImg[0].ID[0] > 0);
		host.tapPoint(92);
		assertEquals(1, ui.pcur[2]);
		host.tapPoint(90);
		host.tapPoint(90);
		assertEquals(17, ui.pcur[2]);	// 18 pages outside KO and JA
		host.tapPoint(92);
		assertEquals(0, ui.pcur[2]);
		host.tapPoint(91);
		assertEquals(0, host.game().tm.MenuAni[2]);
		assertEquals(-1, ui.HelpImg[0].ID[0]);
	}

	@Test
	public void optionsToggleAreSavedToNinjaOptionAndReadAtTheNextStart() throws Exception
	{
		GameHost host = mainMenu();
		byte[] option = host.thread().option;
		assertTrue(host.game().mp.isPlaying());
		menuButton(host, 2);
		host.tapPoint(90);
		host.tapPoint(91);
		host.tapPoint(92);
		assertArrayEquals(new byte[] { 1, 1, 1, 0 }, option);
		assertNull(host.game().mp);	// music off stops it
		host.tapPoint(92);
		assertEquals(0, option[2]);
		assertEquals(200, shadowOf(host.thread().vi).getMilliseconds());	// vibration on vibrates
		host.tapPoint(92);
		host.tapPoint(94);
		assertEquals(0, host.game().tm.MenuAni[2]);
		assertArrayEquals(new byte[] { 1, 1, 1, 0 }, optionFile(host));

		host.controller.pause().stop().destroy();
		GameHost next = GameHost.launch("en", false);
		assertArrayEquals(new byte[] { 1, 1, 1, 0 }, next.thread().option);
		assertTrue(next.framesUntil(GameStateEnum.PLAYTITLE, 150));
		assertNull(next.game().mp);	// the title's music stays off
	}

	@Test
	public void openingScenePagesTurnThenTheMapBackgroundsLoadAndTheMapFollows() throws Exception
	{
		GameHost host = mainMenu();
		toNameBox(host, 0);
		nameAndStart(host, "Ab12");
		SceneProcess scene = host.game().sProc;
		TextureEx[] back = host.game().map.MapBackImg;
		assertEquals(-1, back[0].ID[0]);
		host.tapPoint(0);	// nothing before the first page
		assertEquals(0, scene.nowpage);
		host.tapPoint(1);
		host.tapPoint(1);
		host.tapPoint(0);
		assertEquals(1, scene.nowpage);
		for( int i = 0 ; i < 5 ; i++ )
			host.tapPoint(1);
		assertEquals(6, scene.nowpage);
		assertEquals(GameStateEnum.PLAYSCENE, host.thread().GameState);

		host.tapPoint(1);
		assertEquals(GameStateEnum.MAPLOADINGTOSCENE, host.thread().GameState);
		host.back();	// ignored while loading
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 11));
		assertEquals(11, host.thread().MapLoadingState);
		for( TextureEx t : back ) {
			assertTrue(t.ID[0] > 0);
			assertEquals(800f, t.w, 0f);
		}
		assertEquals(1000, host.game().map.TState);	// MainQuestCheck opened the first talk
	}

	@Test
	public void backKeyOpensTheExitDialogWhoseReturnRestoresTheNameBoxAndWhoseExitEnds() throws Exception
	{
		GameHost host = mainMenu();
		toNameBox(host, 0);
		host.type("Zz");
		host.back();
		host.frames(2);
		assertEquals(GameStateEnum.EXITGAME, host.thread().GameState);
		assertFalse(host.thread().nameBox.isShown());
		assertFalse(host.game().mp.isPlaying());

		host.tapPoint(81);
		assertEquals(GameStateEnum.PLAYMAINMENU, host.thread().GameState);
		assertEquals(5, host.game().tm.MenuAni[2]);
		assertTrue(host.thread().nameBox.isShown());
		assertTrue(host.game().mp.isPlaying());

		host.back();
		host.frames(2);
		assertThrows(GameHost.ExitCalled.class, () -> host.tapPoint(80));
		assertEquals(Integer.valueOf(0), GameHost.exitStatus);
	}

	@Test
	public void pauseInAStageOpensTheBagAndInAMiniGameThePauseScreenAndPlayGoesOn() throws Exception
	{
		GameHost host = mainMenu();
		toMap(host);
		Game g = host.game();
		host.tapPoint(11);	// the first stage slot, then enter
		host.tapPoint(15);
		assertTrue(host.framesUntil(GameStateEnum.PLAYGAME, 5));
		host.frames(5);
		host.controller.pause();
		assertEquals(GameStateEnum.PLAYPOPUP, host.thread().GameState);
		assertSame(GameStateEnum.PLAYGAME, g.ui.Comback);
		host.controller.resume();
		int start = g.ch.StartAni;
		host.frames(5);
		assertEquals(start, g.ch.StartAni);
		host.tapPoint(4);	// close the bag
		assertEquals(GameStateEnum.PLAYGAME, host.thread().GameState);
		host.frames(5);
		assertTrue(g.ch.StartAni > start);

		// leave the stage; on the map the mini-game trader's action starts mini-game 1
		host.tapPoint(9);
		host.tapPoint(0);
		assertTrue(host.framesUntil(GameStateEnum.PLAYMAP, 5));
		g.LoadMiniGame(1);
		host.frames(3);
		host.controller.pause();
		assertEquals(GameStateEnum.PAUSEGAME, host.thread().GameState);
		host.controller.resume();
		host.frames(5);
		assertEquals(GameStateEnum.PAUSEGAME, host.thread().GameState);
		host.tap(400, 240);
		assertEquals(GameStateEnum.PLAYGAME, host.thread().GameState);
		assertEquals(2, g.mg.State);
		host.tapPoint(10);	// the mini-game's help closes and play starts
		assertEquals(0, g.mg.State);
		assertEquals(1, g.MiniGamePlay);
	}
}
