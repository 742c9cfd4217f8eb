/*
 * Launches the game in English and checks that every asset loads. It requires reaching the title
 * with no "FileLoad Error" info log, and expects positive sizes for each texture group, the 32 map
 * mobs, the mob names and the talk blocks. Character images, actions, the nine backgrounds with
 * their tile layouts, and the 110 map talks are then loaded on demand. A last test checks that
 * runs of numeric resource ids resolve, in order, to the music, map-layout and sound-effect entry
 * names.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest
{
	/**
	 * A texture counts as loaded only when both its width and height are positive; indices run
	 * from "from" up to but not including from + count, so a shorter array fails with an index
	 * exception.
	 */
	static void assertLoaded(String what, TextureEx[] tex, int from, int count)
	{
		for( int i = from ; i < from + count ; i++ )
			assertTrue(what + "[" + i + "] has no size", tex[i].w > 0 && tex[i].h > 0);
	}

	@Test
	public void startUpLoadsEveryTextureMobAndString() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		assertTrue(host.framesUntil(GameStateEnum.PLAYTITLE, 200));
		for( ShadowLog.LogItem item : ShadowLog.getLogs() )
			assertFalse(item.msg, item.type == Log.INFO && item.msg.startsWith("FileLoad Error"));

		Game g = host.game();
		assertLoaded("skilleffect", g.ui.EffectImg, 0, 42);
		assertLoaded("interfaceimg", g.ui.UIImg, 0, 38);
		assertLoaded("etceffectimg", g.ui.EtcEffectImg, 0, 29);
		assertLoaded("damagenum", g.ui.DamageNum, 0, 20);
		assertLoaded("smallnum", g.ui.SmallNum, 0, 21);
		assertLoaded("popupimg", g.ui.PImg, 0, 91);
		assertLoaded("panda", g.cProc.Panda, 0, 8);
		assertLoaded("maplevel", g.map.MapLevel, 0, 10);
		assertLoaded("mapimg00..03", g.map.MapBackImg, 0, 4);
		assertLoaded("titleimg", g.tm.TitleImg, 0, g.tm.TitleImg.length);
		// The 32 mobs form 8 groups of 4: mob i is compared with MobNumber[i / 4][i % 4][0], so
		// mob 13 uses [3][1]. Each mob needs positive hp and 3 to 10 image frames, of which the
		// first three must be loaded.
		for( int i = 0 ; i < 32 ; i++ ) {
			MobData mob = g.map.mapmobdat[i];
			assertTrue("mob " + i, mob.Hp[0] > 0 && mob.imgcount >= 3 && mob.imgcount <= 10);
			assertEquals(g.map.MobNumber[i / 4][i % 4][0], mob.ImgNum);
			assertLoaded("mob " + mob.ImgNum, g.map.MapMob[i], 0, 3);
		}
		// Talk() reads every block in turn; the last string read is the last mob name.
		assertEquals(host.activity.getString(R.string.mobname0 + 55), g.mProc.mobnames[55]);
		assertNotNull(host.thread().ctalk.SceneTalk_8[9][6]);
	}

	@Test
	public void characterActionMapAndTalkFilesLoad() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		assertTrue(host.framesUntil(GameStateEnum.PLAYTITLE, 200));
		Game g = host.game();

		g.cimg.LoadGameCh(true, true, true, true);
		assertLoaded("chhead", g.cimg.HeadImg, 0, 1);
		assertLoaded("chbody", g.cimg.BodyImg, 0, 1);
		assertLoaded("chwep0", g.cimg.Wep0Img, 0, 1);
		assertLoaded("chwep1", g.cimg.Wep1Img, 0, 1);

		g.cProc.LoadAction();
		// Action 23 counts as loaded if any of its first image number, x or y is non-zero.
		assertTrue(g.cProc.act[23].imgnum[0] != 0 || g.cProc.act[23].x[0] != 0 || g.cProc.act[23].y[0] != 0);

		for( int num = 0 ; num < 9 ; num++ ) {
			g.bg.SetGameBackground(num, true);
			g.bg.LoadTileImg(g.md.TileNum);
			// The tile sheet's width must be a positive multiple of 48: 480 passes, while 500 or 0
			// fails.
			assertTrue("tile sheet of background " + num, g.bg.BackImg[1].w >= 48 && g.bg.BackImg[1].w % 48 == 0);
			// Backgrounds 0 to 7 have 57 layouts and background 8 has 32. Each layout has 600
			// cells, and a cell is floor when its tile is non-negative and has bit 1 set in
			// md.opt. The negative check comes first, so empty cells never index opt.
			int layouts = num < 8 ? 57 : 32;
			for( int k = 0 ; k < layouts ; k++ ) {
				boolean floor = false;
				for( int cell = 0 ; cell < 600 ; cell++ ) {
					int tile = g.bg.savemap[k][cell];
					floor |= tile >= 0 && (g.md.opt[tile] & 1) != 0;
				}
				assertTrue("layout " + k + " of background " + num + " has no floor", floor);
			}
		}

		for( int talk = 0 ; talk < 110 ; talk++ ) {
			g.map.SetMapTalk(talk);
			assertNotNull("talk " + talk, g.map.talkdat[1]);
		}
	}

	@Test
	public void numericIdsOpenMusicMapLayoutsAndEffects() throws Exception
	{
		Resources res = GameHost.launch("en", true).activity.getResources();
		for( int i = 0 ; i < 10 ; i++ )
			assertEquals("bgm_" + i, res.getResourceEntryName(2130968578 + i));
		for( int i = 0 ; i < 9 ; i++ )
			assertEquals("map_" + i, res.getResourceEntryName(2130968605 + i));
		for( int j = 0 ; j < 41 ; j++ )
			assertEquals(String.format("se_%02d", j), res.getResourceEntryName(2130968637 + j));
		// ui_load10 must lie exactly ten ids after ui_load, so adding an offset to ui_load reaches
		// each frame.
		assertEquals(R.drawable.ui_load + 10, R.drawable.ui_load10);
	}
}
