/*
 * Runs a paged, illustrated story sequence that is chosen by number, drawn over the map view and
 * stepped with two on-screen buttons. LoadScene sets the PLAYSCENE state, loads the chosen scene's
 * backgrounds into ABack and its sprites into AImg, and sets the page count. PlayScene is called
 * each frame and routes by num to a DrawScene method, which draws page nowpage. SceneTouch moves
 * nowpage back or forward; past the last page it calls DeleteScene, which frees both arrays and
 * returns the state to map loading. LoadScene must run first, since it sets num, maxpage, WIDTHH
 * and the textures the other methods read.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

public class SceneProcess {

	/**
	 * Shared game object. Through it this class reaches the renderer, the map, the UI popups,
	 * sound playback, touch points, the game state fields and the ctalk text tables that hold
	 * every string drawn here.
	 */
	Game			mGame;
	/**
	 * nowpage is the zero-based page being shown and maxpage is the page count, so valid pages run
	 * from 0 to maxpage - 1. num is the scene number picked in LoadScene. WIDTHH is half the
	 * screen width and is the x of every centered caption line. LoadScene sets all five of these
	 * fields.
	 */
	int				nowpage, maxpage, num, WIDTHH, delay;
	/**
	 * ABack holds full-screen backgrounds drawn at 0,0, in slots 0 to 23. AImg holds sprites and
	 * overlays in slots 0 to 79; slots 77 and 78 are the back and next buttons in every scene. The
	 * sizes 24 and 80 are exactly one past the highest slot any scene loads, so a slot beyond them
	 * needs a larger array in the constructor.
	 */
	TextureEx[]		ABack, AImg;
	/**
	 * Renderer taken from the game once, at construction. Drawing goes through this field, while
	 * PlayScene sets the clip through mGame.im.
	 */
	ImageProcess	im;

	/**
	 * Creates the two texture arrays and passes them to TextureEx.alloc. No scene image is read
	 * here; LoadScene loads the images for each scene.
	 */
	public SceneProcess(Game game) {
		mGame = game;
		im = mGame.im;

		ABack = new TextureEx[24];
		TextureEx.alloc(ABack);
		AImg = new TextureEx[80];
		TextureEx.alloc(AImg);
	}

	/**
	 * Ends the sequence. It passes both whole texture arrays to DeleteTexture and plays sound 1 +
	 * Random(3) with the flag true. It then sets GameState to MAPLOADINGTOSCENE and resets
	 * MapLoadingState to 0. SceneTouch reaches it when next is pressed on the last page. nowpage
	 * and num keep their values; the next LoadScene resets them.
	 */
	public void DeleteScene() {
		im.DeleteTexture(ABack);
		im.DeleteTexture(AImg);
		mGame.PlaySnd(1 + mGame.cUtil.Random(3), true);

		mGame.mMain.GameState = GameStateEnum.MAPLOADINGTOSCENE;
		mGame.mMain.MapLoadingState = 0;
	}

	/**
	 * Prepares scene SceneNum for PlayScene and SceneTouch. The state becomes PLAYSCENE first, and
	 * the page position and maxpage are reset to 0. The switch then loads textures and sets
	 * maxpage to the number of cases in the matching DrawScene method. A number outside 0 to 8
	 * loads only the shared textures and leaves maxpage at 0, so the first press of next calls
	 * DeleteScene at once.
	 */
	public void LoadScene(int SceneNum) {
		mGame.mMain.GameState = GameStateEnum.PLAYSCENE;

		delay = 0;
		nowpage = 0;
		maxpage = 0;
		num = SceneNum;
		// Integer half of the width, cached once per load: a WIDTH of 800 gives 400, and 801 also
		// gives 400. Every caption line is centered on this x.
		WIDTHH = mGame.WIDTH / 2;

		// Frees MapBackImg[0] through [10], the eleven map background slots, before any scene
		// texture is loaded. Nothing in this class loads them again.
		for (int i = 0; i < 11; i++)
			im.DeleteTexture(mGame.map.MapBackImg[i]);
		// Loads TabEdge into the map's own array. PlayScene draws it every frame through
		// map.DrawTabEdge.
		im.LoadTexture(mGame.map.TabEdge, R.raw.tabedge, 0, 4, 0, false);
		// Loads two frames into AImg[77] and [78], the back and next buttons. This happens for
		// every scene number, including unknown ones, because PlayScene draws both buttons
		// whatever num is.
		im.LoadTexture(AImg, R.raw.sceneimg, 77, 2, 77, false);

		// Each case loads the slots its DrawScene method reads and sets maxpage to that method's
		// case count. For example, scene 0 loads ABack[0..4] and AImg[0..4] and sets 7, giving
		// pages 0 to 6. Slots shared by several scenes, such as AImg[12] or ABack[3], are loaded
		// again by each scene that uses them, since DeleteScene hands both whole arrays to
		// DeleteTexture at the end of every scene.
		switch (num) {
			case 0 :
				im.LoadTexture(ABack, R.raw.sceneback, 0, 5, 0, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 0, 5, 0, false);
				maxpage = 7;
				break;
			case 1 :
				im.LoadTexture(ABack, R.raw.sceneback, 1, 1, 1, false);
				im.LoadTexture(ABack, R.raw.sceneback, 3, 1, 3, false);
				im.LoadTexture(ABack, R.raw.sceneback, 5, 2, 5, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 2, 1, 2, false);
				// Ten frames starting at 5 fill AImg[5] to [14], the sprites DrawScene1 reads on
				// its six pages. ABack[1], [3], [5] and [6] come from the three calls above.
				im.LoadTexture(AImg, R.raw.sceneimg, 5, 10, 5, false);
				maxpage = 6;
				break;
			case 2 :
				im.LoadTexture(ABack, R.raw.sceneback, 1, 2, 1, false);
				im.LoadTexture(ABack, R.raw.sceneback, 6, 1, 6, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 2, 1, 2, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 5, 3, 5, false);
				// AImg[15] to [24] hold scene 2's own sprites. AImg[2] and [5] to [7] are loaded
				// because page 3 draws the same arrangement of [5], [6], [7] and [2] as DrawScene1
				// page 0, shifted by about one pixel.
				im.LoadTexture(AImg, R.raw.sceneimg, 15, 10, 15, false);
				maxpage = 6;
				break;
			case 3 :
				im.LoadTexture(ABack, R.raw.sceneback, 3, 1, 3, false);
				im.LoadTexture(ABack, R.raw.sceneback, 7, 2, 7, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 2, 1, 2, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 12, 1, 12, false);
				// Six frames fill AImg[25] to [30]. Scenes 4 and 5 read AImg[27] from this range
				// and load it on its own, without the rest.
				im.LoadTexture(AImg, R.raw.sceneimg, 25, 6, 25, false);
				maxpage = 6;
				break;
			case 4 :
				im.LoadTexture(ABack, R.raw.sceneback, 9, 1, 9, false);
				// For sceneback1 the third argument is always 10 less than the fifth, the first
				// slot filled. Here frame 0 goes to ABack[10], and below, 1, 3, 11 fills ABack[11]
				// to [13], the backgrounds DrawScene5 uses.
				im.LoadTexture(ABack, R.raw.sceneback1, 0, 1, 10, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 27, 1, 27, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 12, 1, 12, false);
				// Two frames fill AImg[31] and [32], the two variants DrawScene4 places at x 238
				// on its pages.
				im.LoadTexture(AImg, R.raw.sceneimg, 31, 2, 31, false);
				maxpage = 6;
				break;
			case 5 :
				// Three backgrounds go into ABack[11] to [13] and nine sprites into AImg[33] to
				// [41]. Together they cover the seven pages of DrawScene5.
				im.LoadTexture(ABack, R.raw.sceneback1, 1, 3, 11, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 12, 1, 12, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 27, 1, 27, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 33, 9, 33, false);
				maxpage = 7;
				break;
			case 6 :
				// Four backgrounds fill ABack[14] to [17] and thirteen sprites fill AImg[42] to
				// [54]. Page 5 of DrawScene6 reads AImg[54], the last slot of that range.
				im.LoadTexture(ABack, R.raw.sceneback1, 4, 4, 14, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 12, 1, 12, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 42, 13, 42, false);
				maxpage = 7;
				break;
			case 7 :
				im.LoadTexture(ABack, R.raw.sceneback, 3, 1, 3, false);
				im.LoadTexture(ABack, R.raw.sceneback1, 6, 1, 16, false);
				// Four backgrounds fill ABack[18] to [21], read by pages 2 to 5 of DrawScene7.
				im.LoadTexture(ABack, R.raw.sceneback1, 8, 4, 18, false);
				// AImg[54] to [58] are the five sprites for DrawScene7. Slot 54 overlaps scene 6's
				// range, so it is loaded again here.
				im.LoadTexture(AImg, R.raw.sceneimg, 54, 5, 54, false);
				// AImg[79] is loaded only by this case and is drawn on page 1 of DrawScene7.
				im.LoadTexture(AImg, R.raw.sceneimg, 79, 1, 79, false);
				maxpage = 6;
				break;
			case 8 :
				im.LoadTexture(ABack, R.raw.sceneback1, 4, 1, 14, false);
				im.LoadTexture(ABack, R.raw.sceneback1, 6, 1, 16, false);
				im.LoadTexture(ABack, R.raw.sceneback1, 12, 2, 22, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 12, 1, 12, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 28, 1, 28, false);
				im.LoadTexture(AImg, R.raw.sceneimg, 41, 1, 41, false);
				// Eighteen frames fill AImg[59] to [76], the most of any scene. With maxpage 14,
				// pages 10 to 13 of DrawScene8 read the SceneTalk_9 table instead of SceneTalk_8.
				im.LoadTexture(AImg, R.raw.sceneimg, 59, 18, 59, false);
				maxpage = 14;
				break;
			// Unknown numbers load nothing more, and maxpage stays 0.
			default :
				break;
		}
		// Scenes 2, 7 and 8 start sound 9, and every other number, unknown ones included, starts
		// sound 8. Both calls pass true, unlike the false passed with the page-turn sound 39 in
		// SceneTouch.
		if (num == 2 || num == 7 || num == 8)
			mGame.PlaySnd(9, true);
		else
			mGame.PlaySnd(8, true);
	}

	/**
	 * Per-frame draw. It draws the tab edge, then limits the clip horizontally to mapx through
	 * mapx + WIDTH. It then pushes a matrix translated by mapx, mapy, so every scene coordinate
	 * below is relative to the top-left of the view. The page, the button images and the touch
	 * rectangles are all set inside that push. The pop at the end must stay paired with the push,
	 * or the translation stays in effect for later drawing.
	 */
	public void PlayScene() {
		// Drawn before the matrix push, so the mapx, mapy translation does not apply to it.
		mGame.map.DrawTabEdge();
		// Only left and right are set here; top and bottom keep whatever values setClip already
		// holds.
		mGame.im.setClip.left = mGame.map.mapx;
		mGame.im.setClip.right = mGame.map.mapx + mGame.WIDTH;

		GLES11.glPushMatrix();
		GLES11.glTranslatef(mGame.map.mapx, mGame.map.mapy, 0);

		// An unknown number draws no page, only the two buttons below.
		switch (num) {
			case 0 :
				DrawScene0();
				break;
			case 1 :
				DrawScene1();
				break;
			case 2 :
				DrawScene2();
				break;
			case 3 :
				DrawScene3();
				break;
			case 4 :
				DrawScene4();
				break;
			case 5 :
				DrawScene5();
				break;
			case 6 :
				DrawScene6();
				break;
			case 7 :
				DrawScene7();
				break;
			case 8 :
				DrawScene8();
				break;
			default :
				break;
		}

		// Both buttons sit 40 px above the bottom edge. Back is at x 20, and next is right-aligned
		// with a 20 px margin: a WIDTH of 800 and a 40 px wide image put it at x 740.
		im.DrawImg(AImg[77], 20, mGame.HEIGHT - 40);
		// The touch rectangles add mapx and mapy explicitly, unlike the DrawImg calls, which rely
		// on the translation. Each is a 100 by 100 square in its bottom corner, larger than the
		// image; for a WIDTH of 800 the next rectangle starts at mapx + 700. Indices 0 and 1 are
		// the tpoint entries that SceneTouch tests.
		mGame.SetTp(0, mGame.map.mapx + 0, mGame.map.mapy + mGame.HEIGHT - 100, 100, 100);
		im.DrawImg(AImg[78], mGame.WIDTH - AImg[78].w - 20.0F, mGame.HEIGHT - 40);
		mGame.SetTp(1, mGame.map.mapx + mGame.WIDTH - 100, mGame.map.mapy + mGame.HEIGHT - 100, 100, 100);

		GLES11.glPopMatrix();
	}

	/**
	 * Draws the current page of scene 0, pages 0 to 6. Like every DrawScene method, it draws a
	 * background at 0,0, then sprites, a talk popup at font size 20, small labels at 16, and
	 * caption lines at size 28 centered on WIDTHH at y 344, 376 and 408. A nowpage value with no
	 * case draws nothing.
	 */
	public void DrawScene0() {
		// Black is set again each frame, so a red, white or grey colour set on a page here or in
		// another scene never carries into the next frame.
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[0], 0, 0);
				im.ChangeFontSize(20);
				// The last argument is -1 here, while every other talk popup in this class passes
				// 150.
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_0[0][0], 263, 110, -1);
				// For KO and JA the three lines are centered at x 351; for other languages they
				// are right-aligned at x 230.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(16);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][1], 351, 148, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][2], 351, 166, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][3], 351, 184, im.POS_CENTER, false);
				} else {
					im.ChangeFontSize(16);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][1], 230, 148, im.POS_RIGHT, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][2], 230, 166, im.POS_RIGHT, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][3], 230, 184, im.POS_RIGHT, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[0][5], WIDTHH, 376, im.POS_CENTER, false);
				// Each page ends at size 22, so a page that changes the font size must restore it
				// the same way.
				im.ChangeFontSize(22);

				break;
			case 1 :
				im.DrawImg(ABack[1], 0, 0);
				// AImg[0] is loaded only by scene 0; every sprite on these pages comes from the 0
				// to 4 range loaded by case 0.
				im.DrawImg(AImg[0], 247, 244);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_0[1][3], 334, 243, 150);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_0[1][4], 506, 252, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[1][0], 206, 264, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[1][1], 206, 282, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[1][2], 206, 300, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[1][5], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[1][6], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[2], 0, 0);
				im.DrawImg(AImg[1], 306, 242);
				im.DrawImg(AImg[2], 417, 226);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_0[2][0], 461, 234, 150);
				im.ChangeFontSize(28);
				// The branches differ only in that other languages get a third caption line at y
				// 408. The caption rows are 32 px apart.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[2][1], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[2][2], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[2][1], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[2][2], WIDTHH, 376, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[2][3], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 3 :
				// Pages 2 and 3 draw the same background and sprites at the same places; only the
				// text differs.
				im.DrawImg(ABack[2], 0, 0);
				im.DrawImg(AImg[1], 306, 242);
				im.DrawImg(AImg[2], 417, 226);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_0[3][0], 335, 238, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[3][1], 526, 278, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[3][2], 526, 296, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[3][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[3][4], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[3][5], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[3], 0, 0);
				im.DrawImg(AImg[3], 351, 161);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_0[4][0], 397, 160, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[4][1], 462, 273, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[4][2], 478, 291, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[4][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[4][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				// Page 5 uses page 4's background with a different sprite and no popup.
				im.DrawImg(ABack[3], 0, 0);
				im.DrawImg(AImg[4], 350, 199);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[5][0], 462, 273, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[5][1], 470, 291, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[5][2], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 6 :
				// Final page: the background with one centered line at y 220 instead of the usual
				// caption rows.
				im.DrawImg(ABack[4], 0, 0);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_0[6][0], WIDTHH, 220, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 1, pages 0 to 5, from the textures loaded by case 1: ABack[1], [3], [5] and [6],
	 * and AImg[2] and [5] to [14].
	 */
	public void DrawScene1() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[1], 0, 0);
				// Later draws cover earlier ones: AImg[7] goes down before AImg[6], so [6] is on
				// top where the two meet.
				im.DrawImg(AImg[5], 243, 240);
				im.DrawImg(AImg[7], 354, 255);
				im.DrawImg(AImg[6], 332, 227);
				im.DrawImg(AImg[2], 454, 226);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_1[0][0], 507, 225, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[0][1], 296, 205, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[0][2], 320, 223, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[0][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[0][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[1], 0, 0);
				im.DrawImg(AImg[8], 258, 238);
				im.DrawImg(AImg[7], 354, 255);
				im.DrawImg(AImg[9], 450, 225);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_1[1][0], 507, 225, 150);
				// This page has two popups, and both use the size 20 set above.
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_1[1][1], 289, 225, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][2], 552, 288, im.POS_CENTER, false);
				// The language only moves the second label, from x 552 to 557; the caption lines
				// are the same in both branches.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][3], 552, 306, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][4], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][5], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][3], 557, 306, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][4], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[1][5], WIDTHH, 376, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[5], 0, 0);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_1[2][0], 343, 237, 150);
				im.ChangeFontSize(16);
				// For other languages the labels move, and a third caption line at y 408 reads
				// SceneTalk_1[2][6]. The KO and JA branch reads only up to index 5.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][1], 284, 282, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][2], 284, 300, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][3], 488, 271, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][4], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][5], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][1], 267, 282, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][2], 254, 300, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][3], 500, 271, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][4], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][5], WIDTHH, 376, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[2][6], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[6], 0, 0);
				im.DrawImg(AImg[10], 232, 250);
				im.DrawImg(AImg[11], 397, 187);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_1[3][0], 299, 248, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[3][1], 540, 256, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[3][1], 560, 256, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[3][2], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[3][3], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				// Same background as page 3, ABack[6], with different sprites.
				im.DrawImg(ABack[6], 0, 0);
				im.DrawImg(AImg[12], 292, 238);
				im.DrawImg(AImg[13], 430, 276);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_1[4][0], 326, 237, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][1], 505, 280, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][2], 264, 275, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][3], 268, 293, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][1], 509, 280, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][2], 260, 275, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][3], 264, 293, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[4][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				// ABack[3] is read by this page only, among scene 1's pages.
				im.DrawImg(ABack[3], 0, 0);
				im.DrawImg(AImg[14], 370, 186);
				im.ChangeFontSize(16);
				// Only the first label shifts with the language, to x 464 or 504; the second stays
				// at 464.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[5][0], 464, 259, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[5][0], 504, 259, im.POS_CENTER, false);
				}
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[5][1], 464, 277, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_1[5][2], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 2, pages 0 to 5. Its own sprites are AImg[15] to [24]; ABack[1], [2] and [6] and
	 * AImg[2] and [5] to [7] are also used by other scenes.
	 */
	public void DrawScene2() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[6], 0, 0);
				im.DrawImg(AImg[15], 91, 252);
				im.DrawImg(AImg[16], 337, 244);
				im.DrawImg(AImg[17], 448, 241);
				im.DrawImg(AImg[18], 447, 229);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_2[0][0], 392, 243, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[0][1], 170, 254, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[0][2], 186, 273, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[0][3], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[6], 0, 0);
				im.DrawImg(AImg[19], 91, 252);
				im.DrawImg(AImg[20], 296, 233);
				im.DrawImg(AImg[21], 400, 249);
				// Size 40 for one large string above the sprites, then back to 16 for the labels.
				im.ChangeFontSize(40);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[1][0], 364, 184, im.POS_CENTER, false);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[1][1], 173, 251, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[1][1], 182, 251, im.POS_CENTER, false); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[1][2], 477, 246, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[1][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[1][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[1], 0, 0);
				// AImg[22] is placed near the top, at 173, 40, away from the band around y 220 to
				// 260 where most sprites sit.
				im.DrawImg(AImg[22], 173, 40);
				im.DrawImg(AImg[2], 502, 226);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_2[2][0], 550, 228, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[2][1], 476, 264, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[2][2], 476, 282, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[2][2], 436, 282, im.POS_CENTER, false); }
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[2][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[2][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[1], 0, 0);
				im.DrawImg(AImg[5], 242, 241);
				im.DrawImg(AImg[7], 353, 255);
				im.DrawImg(AImg[6], 331, 228);
				im.DrawImg(AImg[2], 453, 226);
				// AImg[23] is drawn over AImg[2] at almost the same spot: 453, 226, then 453, 222.
				im.DrawImg(AImg[23], 453, 222);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_2[3][0], 506, 220, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[3][1], 288, 206, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[3][2], 243, 219, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[3][3], 218, 256, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[3][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[3][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[6], 0, 0);
				// DrawImgDir with 1 draws AImg[2], which other pages draw with plain DrawImg.
				im.DrawImgDir(AImg[2], 360, 226, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_2[4][0], 406, 226, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[4][1], 488, 266, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[4][2], 488, 284, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[4][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[4][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[2], 0, 0);
				im.DrawImg(AImg[24], 303, 238);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_2[5][0], 333, 238, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					// For KO and JA the string is centered at 388, 273; other languages draw it
					// left-aligned from 363, 253.
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[5][1], 388, 273, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[5][1], 363, 253, im.POS_LEFT, false); }
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_2[5][2], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 3, pages 0 to 5, from ABack[3], [7] and [8] and AImg[2], [12] and [25] to [30].
	 */
	public void DrawScene3() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[7], 0, 0);
				im.DrawImgDir(AImg[2], 255, 226, 1);
				im.DrawImg(AImg[25], 400, 135);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_3[0][0], 450, 129, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][1], 219, 265, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][2], 219, 283, im.POS_CENTER, false);
				// On this page the branches differ only in two x positions: 219 or 199, and 515 or
				// 535.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][3], 219, 301, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][4], 515, 135, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][5], 515, 153, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][3], 199, 301, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][4], 515, 135, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][5], 535, 153, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][6], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[0][7], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[7], 0, 0);
				im.DrawImg(AImg[12], 270, 238);
				im.DrawImg(AImg[2], 423, 226);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_3[1][0], 468, 224, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[1][1], 299, 196, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[1][2], 299, 214, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[1][3], 543, 278, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[1][4], 553, 296, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[1][5], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[8], 0, 0);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_3[2][0], 402, 215, 150);
				im.ChangeFontSize(16);
				// This page's labels spread across the picture, from x 124 to 607, rather than
				// sitting next to one sprite.
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][1], 124, 84, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][2], 124, 102, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][3], 607, 85, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][4], 346, 246, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][5], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][6], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][5], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][6], WIDTHH, 376, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[2][7], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[7], 0, 0);
				im.DrawImg(AImg[26], 190, 287);
				im.DrawImg(AImg[27], 254, 236);
				im.DrawImg(AImg[28], 467, 48);
				im.DrawImg(AImg[29], 414, 143);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_3[3][0], 302, 235, 150);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[3][1], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[3][2], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[7], 0, 0);
				// AImg[26] is drawn here at x 377, where page 3 puts it at x 190.
				im.DrawImg(AImg[26], 377, 287);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[4][0], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[4][1], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[4][2], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[3], 0, 0);
				im.DrawImg(AImg[30], 351, 275);
				// Both the size and the position of this string depend on the language: size 40 at
				// 347, 239 for KO and JA, and size 34 at 410, 225 otherwise.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(40);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[5][0], 347, 239, im.POS_CENTER, false);
				} else {
					im.ChangeFontSize(34);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[5][0], 410, 225, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_3[5][1], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 4, pages 0 to 5, with ABack[9] and [10] and AImg[12], [27], [31] and [32]. Pages
	 * 4 and 5 turn the captions red, and the red lasts until the next frame's black reset.
	 */
	public void DrawScene4() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[9], 0, 0);
				im.DrawImg(AImg[31], 238, 263);
				// Pages 0 to 3 draw AImg[27] and [12] with direction 1. Page 4 draws AImg[27]
				// plainly at the same position, so for that sprite only the direction changes
				// between pages 3 and 4.
				im.DrawImgDir(AImg[27], 394, 236, 1);
				im.DrawImgDir(AImg[12], 509, 238, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_4[0][0], 275, 256, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][1], 406, 231, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][2], 201, 286, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][3], 218, 304, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][1], 456, 216, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][2], 167, 264, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][3], 213, 282, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[0][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[10], 0, 0);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[1][0], 214, 238, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[1][1], 469, 205, im.POS_CENTER, false);
					// The caption size, 28 or 24, is set inside the branch, and the three caption
					// lines below use whichever was chosen.
					im.ChangeFontSize(28);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[1][1], 460, 205, im.POS_CENTER, false);
					im.ChangeFontSize(24);
				}
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[1][2], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[1][3], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[1][4], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[9], 0, 0);
				im.DrawImg(AImg[31], 238, 263);
				im.DrawImgDir(AImg[27], 394, 236, 1);
				im.DrawImgDir(AImg[12], 509, 238, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_4[2][0], 444, 234, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[2][1], 368, 283, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[2][2], 374, 301, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[2][2], 352, 301, im.POS_CENTER, false); }
				// Size 23 here, between the 22 base and the usual 28.
				im.ChangeFontSize(23);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[2][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[2][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[9], 0, 0);
				im.DrawImg(AImg[32], 238, 278);
				im.DrawImgDir(AImg[27], 394, 236, 1);
				im.DrawImgDir(AImg[12], 509, 238, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_4[3][0], 281, 273, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][1], 417, 204, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][2], 417, 222, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][1], 447, 199, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][2], 447, 217, im.POS_CENTER, false);
				}
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][3], 214, 300, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[3][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[9], 0, 0);
				im.DrawImg(AImg[32], 238, 278);
				im.DrawImg(AImg[27], 394, 236);
				im.DrawImgDir(AImg[12], 509, 238, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_4[4][0], 541, 235, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[4][1], 280, 252, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				// Red is set after the labels, so only the caption lines below are red.
				im.SetFontColor(Color.rgb(157, 30, 30));
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[4][2], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[4][3], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[4][2], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[4][3], WIDTHH, 376, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[4][4], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[9], 0, 0);
				im.DrawImg(AImg[27], 306, 236);
				im.DrawImgDir(AImg[12], 421, 238, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_4[5][0], 354, 235, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[5][1], 514, 292, im.POS_CENTER, false);
					im.ChangeFontSize(28);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[5][1], 594, 272, im.POS_CENTER, false);
					im.ChangeFontSize(24);
				}
				im.SetFontColor(Color.rgb(157, 30, 30));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[5][2], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[5][3], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_4[5][4], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 5, pages 0 to 6, using ABack[11] to [13] and AImg[12], [27] and [33] to [41].
	 */
	public void DrawScene5() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[11], 0, 0);
				im.DrawImg(AImg[33], 195, 227);
				im.DrawImg(AImg[34], 449, 120);
				im.DrawImg(AImg[35], 352, 238);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_5[0][0], 516, 125, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[0][1], 298, 238, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(157, 30, 30));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[0][2], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[0][3], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[0][4], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[12], 0, 0);
				im.DrawImg(AImg[27], 250, 215);
				im.DrawImgDir(AImg[12], 496, 216, 1);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_5[1][0], 299, 215, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][1], 205, 238, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][2], 200, 256, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][3], 216, 274, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][4], 588, 250, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][5], 588, 268, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(157, 30, 30));
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][6], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][7], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][5], 592, 268, im.POS_CENTER, false);
					// Other languages use size 26 for three caption lines, where KO and JA use 28
					// for two.
					im.ChangeFontSize(26);
					im.SetFontColor(Color.rgb(157, 30, 30));
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][6], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][7], WIDTHH, 376, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[1][8], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[12], 0, 0);
				im.DrawImg(AImg[36], 250, 215);
				im.DrawImg(AImg[12], 499, 216);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_5[2][0], 298, 216, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[2][1], 235, 217, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[2][2], 596, 265, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(157, 30, 30));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[2][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[2][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[11], 0, 0);
				im.DrawImg(AImg[37], 149, 211);
				im.DrawImg(AImg[38], 369, 298);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_5[3][0], 199, 216, 150);
				// One string at size 40 at 321, 226, then labels at 16.
				im.ChangeFontSize(40);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[3][1], 321, 226, im.POS_CENTER, false);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[3][2], 116, 241, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[3][3], 116, 259, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[3][4], 116, 277, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(28);
				} else { im.ChangeFontSize(24); }
				// These red lines sit at the top right, at 517, 116 and 516, 148, rather than in
				// the bottom caption rows.
				im.SetFontColor(Color.rgb(157, 30, 30));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[3][5], 517, 116, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[3][6], 516, 148, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[13], 0, 0);
				im.DrawImg(AImg[39], 341, 114);
				// AImg[40] and its two labels, at x 54 to 74 and y 34 to 52, sit in the top-left
				// corner.
				im.DrawImg(AImg[40], 20, 7);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_5[4][0], 406, 104, 150);
				im.ChangeFontSize(32);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[4][1], 408, 246, im.POS_CENTER, false);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[4][2], 54, 34, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[4][2], 74, 34, im.POS_CENTER, false); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[4][3], 66, 52, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[13], 0, 0);
				im.DrawImg(AImg[41], 360, 229);
				// Size 50 is the largest font size in this class.
				im.ChangeFontSize(50);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[5][0], 422, 150, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 6 :
				im.DrawImg(ABack[13], 0, 0);
				// Closing page: a title at size 28, then eight lines at size 22, 24 px apart from
				// y 122 to 290. The final ChangeFontSize(22) repeats the size already set.
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][0], WIDTHH, 70, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][1], WIDTHH, 122, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][2], WIDTHH, 146, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][3], WIDTHH, 170, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][4], WIDTHH, 194, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][5], WIDTHH, 218, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][6], WIDTHH, 242, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][7], WIDTHH, 266, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_5[6][8], WIDTHH, 290, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 6, pages 0 to 6, using ABack[14] to [17] and AImg[12] and [42] to [54].
	 */
	public void DrawScene6() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[14], 0, 0);
				im.DrawImg(AImg[42], 376, 262);
				im.ChangeFontSize(36);
				// The title sits at the top, at y 20, in size 36.
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][0], WIDTHH, 20, im.POS_CENTER, false);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][1], 482, 280, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][2], 482, 296, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][1], 519, 280, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][2], 482, 296, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][4], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[0][5], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[14], 0, 0);
				im.DrawImg(AImg[43], 153, 187);
				im.DrawImg(AImg[44], 486, 254);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_6[1][0], 522, 241, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][1], 170, 228, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][2], 310, 185, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][1], 153, 228, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][2], 267, 155, im.POS_CENTER, false);
				}
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][3], 386, 245, im.POS_CENTER, false);
				// The caption size is 28 for KO and JA and 23 otherwise, for three caption rows.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(28);
				} else { im.ChangeFontSize(23); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][5], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[1][6], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[15], 0, 0);
				im.DrawImg(AImg[45], 57, 240);
				im.DrawImg(AImg[46], 372, 261);
				im.DrawImg(AImg[47], 511, 94);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][0], 205, 302, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][1], 467, 290, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][2], 664, 120, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][3], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][4], WIDTHH, 376, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][0], 200, 302, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][1], 478, 290, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][2], 672, 120, im.POS_CENTER, false);
					im.ChangeFontSize(28);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][3], WIDTHH, 344, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][4], WIDTHH, 376, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[2][5], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[15], 0, 0);
				im.DrawImg(AImg[42], 289, 262);
				im.DrawImgDir(AImg[12], 493, 237, 1);
				im.DrawImg(AImg[48], 617, 155);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][0], 393, 264, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][1], 393, 282, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][2], 393, 300, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][0], 393, 264, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][1], 402, 282, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][2], 422, 300, im.POS_CENTER, false);
				}
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][3], 536, 212, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[3][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[16], 0, 0);
				im.DrawImg(AImg[51], 517, 219);
				im.DrawImg(AImg[49], 0, 44);
				im.DrawImg(AImg[50], 279, 302);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_6[4][0], 550, 217, 150);
				// These two lines are drawn at the popup's size 20, before the switch to 16.
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[4][1], 161, 135, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[4][2], 161, 160, im.POS_CENTER, false);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[4][3], 626, 273, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(28);
				} else { im.ChangeFontSize(27); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[4][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[4][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[17], 0, 0);
				// AImg[54] is the last sprite loaded by case 6; scene 7 loads it again for its own
				// first page.
				im.DrawImgDir(AImg[54], 539, 90, 1);
				im.DrawImgDir(AImg[42], 299, 262, 1);
				im.DrawImg(AImg[50], 279, 302);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_6[5][0], 326, 257, 150);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_6[5][1], 564, 90, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[5][2], 402, 256, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[5][3], 402, 274, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[5][2], 415, 256, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[5][3], 444, 274, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[5][4], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[5][5], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 6 :
				im.DrawImg(ABack[15], 0, 0);
				im.DrawImg(AImg[42], 289, 262);
				im.DrawImg(AImg[52], 533, 203);
				im.DrawImg(AImg[48], 617, 153);
				im.DrawImg(AImg[53], 489, 273);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[6][0], 569, 163, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[6][1], 569, 181, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_6[6][2], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 7, pages 0 to 5, using ABack[16] and [18] to [21] and AImg[54] to [58] and [79].
	 * No page in this scene uses a talk popup.
	 */
	public void DrawScene7() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[16], 0, 0);
				im.DrawImg(AImg[54], 374, 268);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[0][0], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[0][1], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[16], 0, 0);
				im.DrawImg(AImg[55], 371, 257);
				// AImg[79] is the one slot above the button pair, loaded only by case 7.
				im.DrawImg(AImg[79], 36, 11);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[1][0], 468, 280, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[1][1], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[1][2], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[18], 0, 0);
				// The first two lines are white on this background. Both branches then switch back
				// to black and size 16 before the labels.
				im.SetFontColor(Color.WHITE);
				im.ChangeFontSize(22);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][0], 323, 229, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][1], 267, 245, im.POS_CENTER, false);
					im.SetFontColor(Color.BLACK);
					im.ChangeFontSize(16);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][2], 415, 91, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][3], 415, 109, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][4], 415, 127, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][0], 303, 229, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][1], 303, 245, im.POS_CENTER, false);
					im.SetFontColor(Color.BLACK);
					im.ChangeFontSize(16);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][2], 405, 91, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][3], 405, 109, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][4], 405, 127, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][5], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[2][6], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[19], 0, 0);
				im.DrawImg(AImg[56], 380, 257);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[3][0], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[3][1], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[3][2], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[20], 0, 0);
				im.DrawImg(AImg[57], 341, 221);
				// Only the caption size depends on the language here.
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(28);
				} else { im.ChangeFontSize(27); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[4][0], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[4][1], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[21], 0, 0);
				im.DrawImg(AImg[58], 323, 221);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.ChangeFontSize(28);
				} else { im.ChangeFontSize(24); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[5][0], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[5][1], WIDTHH, 376, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_7[5][2], WIDTHH, 408, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Draws scene 8, pages 0 to 13, the longest sequence. Pages 0 to 9 read SceneTalk_8 rows 0 to
	 * 9, and pages 10 to 13 read SceneTalk_9 rows 0 to 3, so page n uses SceneTalk_9[n - 10].
	 */
	public void DrawScene8() {
		im.SetFontColor(Color.BLACK);

		switch (nowpage) {
			case 0 :
				im.DrawImg(ABack[22], 0, 0);
				im.DrawImg(AImg[12], 213, 238);
				im.DrawImg(AImg[59], 499, 240);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_8[0][0], 243, 236, 150);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[0][1], 553, 201, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[0][2], 585, 219, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[0][1], 553, 201, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[0][2], 553, 219, im.POS_CENTER, false);
				}
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[0][3], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 1 :
				im.DrawImg(ABack[16], 0, 0);
				im.DrawImg(AImg[60], 103, 236);
				im.DrawImg(AImg[61], 519, 257);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_8[1][0], 144, 239, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[1][1], 232, 249, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[1][2], 232, 267, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[1][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[1][4], WIDTHH, 376, im.POS_CENTER, false);
				// The test is inverted: the third caption line is drawn only for languages other
				// than KO and JA.
				if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[1][5], WIDTHH, 408, im.POS_CENTER, false);
				}
				im.ChangeFontSize(22);
				break;
			case 2 :
				im.DrawImg(ABack[22], 0, 0);
				im.DrawImg(AImg[12], 213, 238);
				im.DrawImg(AImg[59], 499, 240);
				// Pages 0 and 2 share the background and both sprites; page 2 adds AImg[62] and
				// shows labels instead of the popup.
				im.DrawImg(AImg[62], 94, 193);
				im.ChangeFontSize(16);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[2][0], 306, 266, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[2][0], 321, 266, im.POS_CENTER, false); }
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[2][1], 306, 284, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[2][2], 545, 210, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[2][3], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[2][4], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 3 :
				im.DrawImg(ABack[22], 0, 0);
				im.DrawImg(AImg[63], 111, 234);
				im.DrawImg(AImg[64], 499, 240);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[3][0], 116, 218, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[3][1], 538, 215, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[3][2], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[3][3], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 4 :
				im.DrawImg(ABack[22], 0, 0);
				im.DrawImg(AImg[65], 111, 184);
				im.DrawImg(AImg[64], 499, 240);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_8[4][0], 166, 178, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[4][1], 243, 239, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[4][2], 243, 257, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[4][3], 538, 215, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[4][4], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 5 :
				im.DrawImg(ABack[22], 0, 0);
				// AImg[28] is loaded on its own by case 8 for this page.
				im.DrawImg(AImg[28], 137, 27);
				im.DrawImg(AImg[66], 106, 201);
				im.DrawImg(AImg[67], 497, 239);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[5][0], 231, 205, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[5][1], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[5][2], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 6 :
				im.DrawImg(ABack[22], 0, 0);
				// AImg[41] is the last sprite of scene 5's range and is loaded separately by case
				// 8. The caption is a single line at size 44.
				im.DrawImg(AImg[41], 124, 240);
				im.DrawImg(AImg[67], 497, 239);
				im.ChangeFontSize(44);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[6][0], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 7 :
				// Pages 7 to 9 draw ABack[14]. Page 7 has a size 36 title at y 20, the same layout
				// as scene 6 page 0.
				im.DrawImg(ABack[14], 0, 0);
				im.DrawImg(AImg[68], 333, 201);
				im.DrawImg(AImg[69], 0, 267);
				im.ChangeFontSize(36);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[7][0], WIDTHH, 20, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[7][1], 345, 160, im.POS_CENTER, false);
				} else { im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[7][1], 405, 160, im.POS_CENTER, false); }
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[7][2], 163, 227, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[7][3], 491, 276, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 8 :
				im.DrawImg(ABack[14], 0, 0);
				im.DrawImg(AImg[70], 74, 201);
				im.DrawImg(AImg[71], 357, 236);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_8[8][0], 419, 234, 150);
				im.ChangeFontSize(16);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][1], 315, 255, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][2], 315, 273, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][3], 315, 291, im.POS_CENTER, false);
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][4], 495, 255, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][5], 495, 273, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][4], 545, 255, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][5], 505, 273, im.POS_CENTER, false);
				}
				// The third right-hand label stays at x 495 for every language.
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[8][6], 495, 291, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 9 :
				im.DrawImg(ABack[14], 0, 0);
				im.DrawImg(AImg[72], 476, 103);
				im.DrawImg(AImg[73], 103, 213);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_8[9][0], 521, 104, 150);
				im.ChangeFontSize(40);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[9][1], 333, 151, im.POS_CENTER, false);
				im.ChangeFontSize(24);
				// Size 24 for two labels, at 190, 333 and 524, 215.
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[9][2], 190, 333, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_8[9][3], 524, 215, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 10 :
				// Pages 10 to 13 draw ABack[23], with grey (181, 181, 181) text set after any
				// popup.
				im.DrawImg(ABack[23], 0, 0);
				im.DrawImg(AImg[12], 292, 237);
				im.DrawImg(AImg[74], 410, 224);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_9[0][0], 320, 231, 150);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(181, 181, 181));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[0][1], WIDTHH, 344, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[0][2], WIDTHH, 376, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 11 :
				im.DrawImg(ABack[23], 0, 0);
				im.DrawImg(AImg[12], 292, 237);
				im.DrawImg(AImg[75], 412, 224);
				im.ChangeFontSize(16);
				// Grey is set before the label here, so both the label and the caption are grey.
				im.SetFontColor(Color.rgb(181, 181, 181));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[1][0], 459, 191, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[1][1], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 12 :
				im.DrawImg(ABack[23], 0, 0);
				im.DrawImg(AImg[12], 292, 237);
				im.DrawImg(AImg[76], 412, 224);
				im.ChangeFontSize(20);
				mGame.ui.DrawTalkPopup(0, mGame.mMain.ctalk.SceneTalk_9[2][0], 320, 231, 150);
				im.ChangeFontSize(16);
				im.SetFontColor(Color.rgb(181, 181, 181));
				if (mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[2][1], 252, 254, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[2][2], 252, 272, im.POS_CENTER, false);
				} else {
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[2][1], 228, 254, im.POS_CENTER, false);
					im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[2][2], 240, 272, im.POS_CENTER, false);
				}
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[2][3], 532, 278, im.POS_CENTER, false);
				im.ChangeFontSize(28);
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[2][4], WIDTHH, 344, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
			case 13 :
				// Last page: fills a dark 35, 35, 35 band over the top 80 px across the full
				// width, then draws the background 80 px lower so that it starts below the band.
				im.SetColor(35, 35, 35);
				im.FillRect(0, 0, mGame.WIDTH, 80);
				im.DrawImg(ABack[23], 0, 80);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(181, 181, 181));
				im.DrawStr(mGame.mMain.ctalk.SceneTalk_9[3][0], WIDTHH, 215, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				break;
		}
	}

	/**
	 * Handles a touch while a scene is shown; only Act 0 is acted on. The point is tested against
	 * rectangle 0 (back) first and rectangle 1 (next) second, so a point inside both counts as
	 * back. Back on page 0 does nothing and plays no sound. Next always plays sound 39, then
	 * either advances or ends the scene: with maxpage 7, pressing next on page 6 finds 6 < 6 false
	 * and calls DeleteScene. With maxpage 0, the first press of next ends the scene.
	 */
	public void SceneTouch(int Act, int x, int y, int ID) {
		if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y)) {
			if (nowpage > 0) {
				mGame.PlaySnd(39, false);
				nowpage--;
			}
		} else if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[1], x, y)) {
			mGame.PlaySnd(39, false);
			if (nowpage < maxpage - 1)
				nowpage++;
			else
				DeleteScene();
		}
	}
}
