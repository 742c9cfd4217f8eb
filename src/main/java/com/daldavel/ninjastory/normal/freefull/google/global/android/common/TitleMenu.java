/*
 * Runs the title screen and the main menu. Each frame a Play method draws the current screen, and
 * MainMenuTouch turns touches into state changes. MenuAni[2] holds the current menu screen, and
 * both the draw pass and the touch handler branch on it. A button press mostly stores an action
 * code with a frame countdown in mGame.ModeChange. MainMenuModeChange ticks that countdown and,
 * when it reaches zero, carries out the action: it changes MenuAni[2], starts a new game, begins
 * loading, or opens a web page. The falling-petal state in pani, sakuradat and sakurasize is
 * seeded by SetSakura and advanced by DrawSakura; both screens share it, and sakuradat[3] selects
 * which texture array slots are drawn.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

/**
 * Holds all title and main-menu state for one Game; textures, animation counters and touch
 * rectangles persist between frames, so calls must come from a single per-frame loop.
 */
public class TitleMenu
{
	Game mGame;
	ImageProcess im;

	/**
	 * Thirteen title textures: index 0 is the background, 1 the pulsing prompt, 3 and 4 the two
	 * cloud images, and from 5 on the petal images picked through sakuradat[3].
	 */
	TextureEx TitleImg[];
	boolean scrollMove;
	/**
	 * pani has room for 25 petals, so a SetSakura count above 25 would overrun it. Positions in
	 * pani are stored at 100 times pixel scale so that steps of 150 move a petal 1.5 px.
	 */
	int sakuradat[], pani[][];
	float sakurasize[];
	/**
	 * Three clouds, each holding x and y at 100 times pixel scale, an image offset added to 3 for
	 * TitleImg, and a leftward speed in hundredths of a pixel per frame.
	 */
	int clouddat[][];
	/**
	 * [0] is the prompt fade counter, which runs from 0 to 40 and back; [1] is the direction flag,
	 * 0 while counting up and 1 while counting down.
	 */
	int TouchPressAni[];
	/**
	 * Slots used by the menu: [0] the random backdrop variant, [1] the pressed menu button (0 to
	 * 3), [2] the current screen, [3] and [4] the step and frame count of the press animation, [5]
	 * the class card chosen on the class screen, or -1 for none.
	 */
	int MenuAni[];
	TextureEx MenuImg[];
	ChImage chimg[];
	/**
	 * Eight screen positions for MenuImg[14], indexed by MenuAni[0], which LoadMainMenu draws with
	 * Random(8).
	 */
	int MenuImgPo[][] = { {308, 157}, {363, 118}, {382, 102}, {168, 78}, {344, 102}, {336, 121}, {401, 40}, {366, 145} };
	byte HeadPos[][], BodyPos[][], Wep0Pos[][], Wep1Pos[][];

	String MenuMent[] = new String[2];
	String Menustr;
	boolean GoMainMenu, GoRanking;
	/**
	 * MainMenuTouch clamps list_x to the range -2000..0; DrawRanking adds it to every entry's x.
	 */
	int list_x, list_y; //랭킹 리스트 스크롤
	/**
	 * PresentCount is the number of pending presents and NowPresentCount the index of the one
	 * being shown; LoadRank and case 12 of MainMenuModeChange advance through them.
	 */
	int PresentCount, NowPresentCount, rankLoaded;

	/**
	 * agoTouch keeps the last press or move point so each move event adds only the distance since
	 * the previous event to the scroll offset.
	 */
	agoTouch agoTouch = new agoTouch();
	agoTouch nowTouch = new agoTouch();
	class agoTouch
	{
		int x, y;
	}

	/**
	 * The array sizes set here bound later loops: 25 petal slots, 20 ranking characters in chimg
	 * and 32 menu texture slots.
	 */
	public TitleMenu(Game game)
	{
		mGame = game;
		im = game.im;

		TitleImg = new TextureEx[13];
		TextureEx.alloc(TitleImg);

		scrollMove = false;

		sakuradat = new int[4];
		pani = new int[25][5];
		sakurasize = new float[25];

		clouddat = new int[3][4];

		TouchPressAni = new int[2];

		MenuAni = new int[20];
		MenuImg = new TextureEx[32];
		TextureEx.alloc(MenuImg);

		chimg = new ChImage[20];
		for(int i=0;i<20;i++)
			chimg[i] = new ChImage(mGame);

		HeadPos = new byte[2][2];
		BodyPos = new byte[23][2];
		Wep0Pos = new byte[7][2];
		Wep1Pos = new byte[3][2];
	}

	public void LoadTitle()
	{
		mGame.mMain.GameState = GameStateEnum.PLAYTITLE;
		// Seeds 15 petals over the whole logical screen with image base 5, so DrawSakura reads
		// TitleImg[5] to TitleImg[12].
		SetSakura(15, mGame.WIDTH, mGame.HEIGHT, 5);
		TouchPressAni[1] = TouchPressAni[0] = 0;

		// Sets the volume before starting sound 0 with looping on; LoadMainMenu(true) repeats this
		// pair.
		mGame.ch.sndvolume = 0.8f;
		mGame.PlaySnd(0, true);

		GoMainMenu = GoRanking = false;
		
		mGame.SaveOption();
	}

	/**
	 * Frees only the title textures; PlayTitle calls it just before switching to the menu.
	 */
	public void DeleteTitle()
	{
		im.DeleteTexture(TitleImg);
	}

	/**
	 * Resets every petal slot and then seeds the first count of them. It also reseeds the three
	 * clouds from mGame.WIDTH, whatever w and h are.
	 */
	public void SetSakura(int count, int w, int h, int imgpo)
	{
		/*
		 * pani[0], pani[1] - x, y pani[2] 이동하는 방향 pani[3] 방향을
		 * 바꾸는 시간
		 * 
		 * sakuradat[0] count sakuradat[1] w sakuradat[2] h sakuradat[3] 시작하는 인덱스
		 */
		int i;

		// Clears all 25 rows, not just count, so slots left over from an earlier, larger call hold
		// zeros.
		for (i = 0; i < pani.length; i++)
			mGame.cUtil.SetArray(pani[i], 0);

		for (i = 0; i < count; i++)
		{
			// The first direction comes from Random(8), but DrawSakura later cycles directions
			// modulo 10, so directions 8 and 9 only appear after the first change.
			pani[i][2] = mGame.cUtil.Random(8);
			pani[i][3] = mGame.cUtil.Random(5) + 5;
			// Stored at 100 times pixel scale: a draw of 200 gives 20000, which DrawSakura draws
			// at pixel 200. Subtracting 15 narrows the start range by 15 px.
			pani[i][0] = (mGame.cUtil.Random(w - 15)) * 100;
			pani[i][1] = (mGame.cUtil.Random(h - 15)) * 100;
			pani[i][4] = mGame.cUtil.Random(3);
			// Scale is 0.6 plus a whole number of tenths from Random(8), used for both axes when
			// drawing.
			sakurasize[i] = 0.6f + mGame.cUtil.Random(8) * 0.1f;
		}
		sakuradat[0] = count;
		sakuradat[1] = w;
		sakuradat[2] = h;
		sakuradat[3] = imgpo;

		for (i = 0; i < 3; i++)
		{
			// Clouds start anywhere across the width and in a 250 px band from the top;
			// clouddat[i][3] = Random(130) + 50 is their speed in hundredths of a pixel per frame.
			clouddat[i][0] = mGame.cUtil.Random(mGame.WIDTH) * 100;
			clouddat[i][1] = mGame.cUtil.Random(250) * 100;
			clouddat[i][2] = mGame.cUtil.Random(2);
			clouddat[i][3] = mGame.cUtil.Random(130) + 50;
		}
	}

	/**
	 * Moves, draws and ages the first sakuradat[0] petals from the texture array tex, offset by x
	 * and y. It then draws and scrolls the clouds, but only while the game state is PLAYTITLE.
	 * Positions are divided by 100 to get pixels.
	 */
	public void DrawSakura(int x, int y, TextureEx[] tex)
	{
		int i, imgnum = 0;

		for (i = 0; i < sakuradat[0]; i++)
		{
			// Each direction case nudges x and y by multiples of 150, that is 1.5 px, and picks
			// one of eight images. Directions 4 and 5 share image 4, and directions 9 and 0 share
			// both motion and image 0, so only images 0 to 7 from the base are used.
			switch (pani[i][2])
			{
			case 0:
				pani[i][0] += mGame.cUtil.Random(2) * 150;
				pani[i][1] += (mGame.cUtil.Random(2) + 1) * 150;
				imgnum = 0;
				break;

			case 1:
				pani[i][0] += (mGame.cUtil.Random(2) + 1) * 150;
				pani[i][1] += (mGame.cUtil.Random(2) + 2) * 150;
				imgnum = 1;
				break;

			case 2:
				pani[i][0] += (mGame.cUtil.Random(2) + 1) * 150;
				imgnum = 2;
				break;

			case 3:
				pani[i][0] += (mGame.cUtil.Random(2) + 1) * 150;
				pani[i][1] -= mGame.cUtil.Random(2) * 150;
				imgnum = 3;
				break;

			case 4:
				pani[i][0] += mGame.cUtil.Random(2) * 150;
				pani[i][1] -= (mGame.cUtil.Random(2) + 1) * 150;
				imgnum = 4;
				break;

			case 5:
				pani[i][0] -= mGame.cUtil.Random(2) * 150;
				pani[i][1] -= mGame.cUtil.Random(2) * 150;
				imgnum = 4;
				break;

			case 6:
				pani[i][0] -= (mGame.cUtil.Random(2) + 1) * 150;
				pani[i][1] -= mGame.cUtil.Random(2) * 150;
				imgnum = 5;
				break;

			case 7:
				pani[i][0] -= mGame.cUtil.Random(2) * 150;
				imgnum = 6;
				break;

			case 8:
				pani[i][0] -= mGame.cUtil.Random(2) * 150;
				pani[i][1] += mGame.cUtil.Random(2) * 150;
				imgnum = 7;
				break;

			case 9:
				pani[i][0] += mGame.cUtil.Random(2) * 150;
				pani[i][1] += (mGame.cUtil.Random(2) + 1) * 150;
				imgnum = 0;
				break;
			}
			if (pani[i][2] >= 0)
			{
				im.DrawImgBigExtension(tex[sakuradat[3] + imgnum],
						pani[i][0] / 100 + x, pani[i][1] / 100 + y,
						sakurasize[i], sakurasize[i]);

				// pani[i][3] counts frames left on the current direction; at zero a new hold of
				// Random(5) + 5 frames begins.
				pani[i][3]--;

				if (pani[i][3] <= 0)
				{
					pani[i][3] = mGame.cUtil.Random(5) + 5;
					// Directions advance in order and wrap from 9 to 0, so a petal sweeps through
					// every motion pattern instead of falling straight.
					pani[i][2] = (pani[i][2] + 1) % 10;

					// The exit test runs only when a hold expires and checks only the right and
					// bottom bounds. A petal leaving by the left or top edge is not respawned by
					// this test.
					if (pani[i][0] / 100 >= sakuradat[1]
							|| pani[i][1] / 100 >= sakuradat[2])
					{
						pani[i][2] = mGame.cUtil.Random(8);
						pani[i][3] = mGame.cUtil.Random(5) + 5;
						// With w = 800, a draw of 100 gives (100 - 400) * 100 = -30000, which is
						// -300 px. A respawned petal can therefore start off the left edge and
						// drift in, and its y starts within the top 10 px.
						pani[i][0] = (mGame.cUtil.Random(sakuradat[1]) - sakuradat[1] / 2) * 100;
						pani[i][1] = mGame.cUtil.Random(10) * 100;
						pani[i][4] = mGame.cUtil.Random(3);
						sakurasize[i] = 0.6f + mGame.cUtil.Random(8) * 0.1f;
					}
				}
			}
		}

		// Clouds belong only to the title; the main menu calls this method too but gets petals
		// only.
		if (mGame.mMain.GameState == GameStateEnum.PLAYTITLE)
		{
			for (i = 0; i < 3; i++)
			{
				im.DrawImgExtension(TitleImg[clouddat[i][2] + 3],
						clouddat[i][0] / 100, clouddat[i][1] / 100);
				// With a speed of 130 a cloud moves 1.3 px per frame. The -28000 test below equals
				// -280 px, after which it re-enters just past the right edge with a new height,
				// image and speed.
				clouddat[i][0] -= clouddat[i][3];
				if (clouddat[i][0] <= -28000)
				{
					clouddat[i][0] = (mGame.WIDTH + mGame.cUtil.Random(50)) * 100;
					clouddat[i][1] = mGame.cUtil.Random(250) * 100;
					clouddat[i][2] = mGame.cUtil.Random(2);
					clouddat[i][3] = mGame.cUtil.Random(130) + 50;
				}
			}
		}
	}

	/**
	 * Draws one title frame: background, petals and clouds, the fading prompt and the version
	 * text. It switches to the main menu once GoMainMenu is true.
	 */
	public void PlayTitle()
	{
		// TitleImg[0] : 배경
		im.DrawImg(TitleImg[0], 0, 0);

		// Uppercased each frame so the language comparisons in case 11 of MainMenuModeChange match
		// "KO" and "JA" whatever case mMain stores.
		mGame.mMain.Language = mGame.mMain.Language.toUpperCase();

		DrawSakura(0, 0, TitleImg);
		// Alpha = 255 - counter * 25 / 8 in integer math: counter 0 gives 255 and counter 40 gives
		// 255 - 125 = 130, so the prompt never fades out fully.
		im.DrawImgAlphaExtension(TitleImg[1], 222, 320, 255 - TouchPressAni[0] * 25 / 8);
		// A triangle wave: the counter climbs to 40, the flag flips, and it falls back to 0,
		// giving a pulse of roughly 80 frames.
		if (TouchPressAni[1] == 0)
		{
			if (++TouchPressAni[0] >= 40)
				TouchPressAni[1] = 1;
		}
		else if (--TouchPressAni[0] <= 0)
			TouchPressAni[1] = 0;

		im.ChangeFontSize(18);
		im.SetFontColor(Color.rgb(0, 0, 0));

		// LoadMainMenu(false) reloads only MenuImg[14], so the other MenuImg slots must already
		// hold textures by the time GoMainMenu is set.
		if (GoMainMenu)
		{
			DeleteTitle();
			LoadMainMenu(false);
		}

		im.DrawStr("Ver 1.2.0", mGame.mMain.RealWidth - 80, mGame.mMain.RealHeight - 40, im.POS_LEFT, false);
	}

	/**
	 * Enters the main menu with MenuAni cleared. MenuAni[2] = 0 is the idle menu and MenuAni[5] =
	 * 0 is the class selection. With LoadImg true it also loads every menu texture and restarts
	 * the music.
	 */
	public void LoadMainMenu(boolean LoadImg)
	{
		mGame.mMain.GameState = GameStateEnum.PLAYMAINMENU;

		mGame.cUtil.SetArray(MenuAni, 0);

		if (LoadImg)
		{
			im.LoadTexture(MenuImg, R.raw.mainmenuimg, 0, 14, 0, true);
			im.LoadTexture(MenuImg, R.raw.titleimg, 5, 8, 15, true);
			im.LoadTexture(MenuImg, R.raw.mainmenuimg, 22, 2, 23, false);
			im.LoadTexture(MenuImg, R.raw.mainmenuimg, 24, 5, 25, false);

			im.LoadTexture(MenuImg, R.raw.logo, 0, 1, 30, true);
			im.LoadTexture(MenuImg, R.raw.logo, 4, 1, 31, true);

			mGame.ch.sndvolume = 0.8f;
			mGame.PlaySnd(0, true);
		}

		// Picks one of eight backdrop variants and loads it into slot 14 on every entry.
		// PlayMainMenu positions it with MenuImgPo[MenuAni[0]].
		MenuAni[0] = mGame.cUtil.Random(8);
		im.LoadTexture(MenuImg, R.raw.mainmenuimg, 14 + MenuAni[0], 1, 14, true);

		// Moves the petal texture base to MenuImg[15], where LoadImg loaded images from the title
		// set, so DrawSakura reads MenuImg[15] to MenuImg[22]. The petal positions carry over from
		// the title.
		sakuradat[3] = 15;
	}

	public void DeleteMainMenu()
	{
		for (int i = 0; i < MenuImg.length; i++)
			im.DeleteTexture(MenuImg[i]);
	}

	/**
	 * Draws one menu frame in layers: backdrop and logo, the four menu buttons and the press
	 * animation, petals, then the overlay for the current MenuAni[2]. After that it ticks the
	 * pending ModeChange action. Because the overlays draw last, their SetTp calls for rectangles
	 * 0 to 4 overwrite the menu buttons' rectangles for that frame.
	 */
	public void PlayMainMenu()
	{
		im.DrawImg(MenuImg[0], 0.0f, 0.0f);
		im.DrawImgExtension(MenuImg[14], MenuImgPo[MenuAni[0]][0], MenuImgPo[MenuAni[0]][1]);

		im.DrawImgExtension(MenuImg[1], 0, mGame.HEIGHT - MenuImg[1].h);
		
		// The pattern "ModeChange[0] == code and ModeChange[1] >= 2" shows a button's pressed
		// image. Touches set the countdown to 3 and it drops by one per MainMenuModeChange call,
		// so the pressed look lasts two frames before the action fires.
		if( mGame.ModeChange[0] == 11 && mGame.ModeChange[1] >= 2 )
		{
			im.DrawImg(MenuImg[30], 20, mGame.mMain.RealHeight - MenuImg[30].h - 5);			//logo
		}
		else
		{
			im.DrawImg(MenuImg[31], 20, mGame.mMain.RealHeight - MenuImg[31].h - 5);			//logo
		}
		
		// Rectangle 103 is the logo hit area that MainMenuTouch tests in state 0.
		mGame.SetTp(103, 20, (int) (mGame.mMain.RealHeight - MenuImg[28].h - 5), 168, 51);
		
		// Keeps the pressed button's highlight visible while a dialog (states 1 to 99) or a
		// present overlay (300 and above) is open. During state 100 the animation below draws it
		// instead.
		if ((MenuAni[2] > 0 && MenuAni[2] < 100) || MenuAni[2] >= 300)
		{
			im.DrawImgExtension(MenuImg[11], 23, MenuAni[1] * 90 - 23);
			im.DrawImgExtension(MenuImg[13], 70, MenuAni[1] * 90 + 30);
		}

		// State 100 is the press animation. MenuAni[3] moves up one step every two frames, and
		// sound 44 plays on the first frame of steps 0 and 2.
		switch (MenuAni[2])
		{
		case 100:
			switch (MenuAni[3])
			{
			case 0:
				im.DrawImgExtension(MenuImg[10], 78, MenuAni[1] * 90 - 101);
				if (MenuAni[4] == 0)
				{
					mGame.PlaySnd(44, false);
				}
				break;

			case 1:
				im.DrawImgExtension(MenuImg[10], 3, MenuAni[1] * 90 - 26);
				break;

			case 2:
				im.DrawImgExtension(MenuImg[11], 23, MenuAni[1] * 90 - 23);
				im.DrawImgExtension(MenuImg[12], 12, MenuAni[1] * 90 - 18);
				if (MenuAni[4] == 0)
				{
					mGame.PlaySnd(44, false);
				}
				break;

			case 3:
				im.DrawImgExtension(MenuImg[11], 23, MenuAni[1] * 90 - 23);
				im.DrawImgExtension(MenuImg[12], 66, MenuAni[1] * 90 + 36);
				break;

			case 4:
			case 5:
				im.DrawImgExtension(MenuImg[11], 23, MenuAni[1] * 90 - 23);
				im.DrawImgExtension(MenuImg[13], 70, MenuAni[1] * 90 + 30);
				// At step 5, reached after ten frames, control passes to the chosen screen. Button
				// 0 opens the start dialog, 1 opens help, 2 opens options with pcur[2] reset, and
				// 3 takes the ranking path, which checks for a save first and then
				// mMain.isOffline.
				if (MenuAni[3] == 5)
				{
					switch (MenuAni[1])
					{
					case 0:
						MenuAni[2] = 1;
						break;

					case 1:
						mGame.ui.LoadGameHelp();
						MenuAni[2] = 10;
						break;

					case 2:
						MenuAni[2] = 11;
						mGame.ui.pcur[2] = 0;
						break;

					case 3:
						if (!mGame.ExistSaveFile())
							MenuAni[2] = 17;
						else
						{
							if (mGame.mMain.isOffline)
								MenuAni[2] = 19;
							else
								MenuAni[2] = 12;
						}
						break;
					}
				}
				break;
			}

			// MenuAni[4] counts frames within a step; after two frames it resets and the step
			// advances.
			if (++MenuAni[4] >= 2)
			{
				MenuAni[4] = 0;
				MenuAni[3]++;
			}
			break;
		}

		int i, x, y;

		// Four buttons 90 px apart from y = 94. Their touch boxes are padded 10 px on each side:
		// for i = 2, y = 274 and the box spans y 264 to 264 + height + 20.
		for (i = 0; i < 4; i++)
		{
			x = 145;
			y = 94 + i * 90;

			// The pressed image at i + 6 replaces the normal one at i + 2 only once a press has
			// started (MenuAni[2] > 0).
			if (MenuAni[2] > 0 && MenuAni[1] == i)
				im.DrawImgExtension(MenuImg[i + 6], x, y);
			else
				im.DrawImgExtension(MenuImg[i + 2], x, y);
			mGame.SetTp(i, 135, y - 10, (int)MenuImg[i + 2].w + 20, (int)MenuImg[i + 2].h + 20);
		}
		

		// Petals are drawn after the buttons but before any dialog, so dialogs cover them.
		DrawSakura(0, 0, MenuImg);

		int w, h;
		
		// Overlay by screen: 1 to 3 are the start dialog (2 and 3 add a second box), 4 class
		// select, 5 and 6 name entry, 10 help, 11 options, 12 and 300 to 302 ranking with the
		// present box, 17 no-save notice, 19 offline notice.
		switch (MenuAni[2])
		{
		case 1:
		case 2:
		case 3:
			w = 412;
			h = 241;
			x = (mGame.mMain.RealWidth - w) / 2;
			y = (mGame.mMain.RealHeight - h) / 2;

			mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

			for (i = 0; i < 2; i++)
			{
				x = (mGame.mMain.RealWidth - w) / 2 + 67;
				y = (mGame.mMain.RealHeight - h) / 2 + 30 + i * 60;

				// Button i shows pressed when ModeChange[0] is i + 1, the same code MainMenuTouch
				// passes to map.MapActChange for rectangle i in state 1.
				if (mGame.ModeChange[0] == i + 1 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 278, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 278, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(i, x, y, 278, 51);

				im.ChangeFontSize(26);
				im.SetFontColor(Color.rgb(70, 70, 70));
				im.DrawStr(MenuMent[i], x + 139, y + 6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}
			
			// The close button sits in rectangle 2 and shows pressed under code 3;
			// MainMenuModeChange turns code 3 into state 0.
			x = (mGame.mMain.RealWidth - w) / 2 + 122;
			y = (mGame.mMain.RealHeight - h) / 2 + 159;
			if (mGame.ModeChange[0] == 3 && mGame.ModeChange[1] >= 2) {
				mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
			} else {
				mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
			}
			
			mGame.SetTp(2, x, y, 168, 51);
			
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			
			im.DrawStr(mGame.ui.UIString[18], x + 84, y + 6, im.POS_CENTER, false);
			im.ChangeFontSize(22);
			
			// State 2 is reached through code 1 when no save exists. Its single button uses
			// rectangle 0 and code 4, which returns to state 1.
			if (MenuAni[2] == 2)
			{
				w = 452;
				h = 222;

				x = (mGame.mMain.RealWidth - w) / 2;
				y = (mGame.mMain.RealHeight - h) / 2;
				mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);
				
				im.ChangeFontSize(30);
				im.SetFontColor(Color.rgb(218, 154, 0));
				im.DrawStr(mGame.mMain.ctalk.etcTalk[67], x + 226, y + 51, im.POS_CENTER, false);
				
				x += 226 - 84;
				y += 141;
				if (mGame.ModeChange[0] == 4 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(0, x, y, 168, 51);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.ui.UIString[18], x + 84, y + 6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}
			else if (MenuAni[2] == 3)
			{
				// State 3 is reached through code 2 when a save exists and asks for confirmation.
				// Rectangle 1 (code 5) starts a new game, and rectangle 0 (code 4) returns to
				// state 1.
				w = 452;
				h = 222;

				x = (mGame.mMain.RealWidth - w) / 2;
				y = (mGame.mMain.RealHeight - h) / 2;
				mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);
				
				im.SetFontColor(Color.rgb(218, 154, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[68], x + 226, y + 38, im.POS_CENTER, false);
				im.DrawStr(mGame.mMain.ctalk.etcTalk[69], x + 226, y + 63, im.POS_CENTER, false);
				
				// The first button starts at 226 - 20 - 168 = 38 px into the box and the second at
				// 226 + 20 = 246. Two 168 px buttons are centred on the box with a 40 px gap.
				x += 226 - 20 - 168;
				y += 141;
				if (mGame.ModeChange[0] == 5 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				mGame.SetTp(1, x, y, 168, 51);

				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[70], x + 84, y + 6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				
				x = (mGame.mMain.RealWidth - w) / 2 + 226 + 20;
				if (mGame.ModeChange[0] == 4 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(0, x, y, 168, 51);

				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.ui.UIString[23], x + 84, y + 6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}
			break;

			case 4:
				DrawNewCh(0);
				break;

			case 5:
			case 6:
				DrawNewCh(1);
				break;

			case 10:
				mGame.ui.DrawHelp();
				break;
	
			case 11:
				mGame.ui.DrawOption();
				break;
	
			case 12:
			case 300:
			case 301:
			case 302:
				DrawRanking();
				// LoadRank may switch MenuAni[2] to 300 or 302 during the DrawRanking call above,
				// so this check reads the new value and the present box appears in the same frame.
				if (MenuAni[2] >= 300) DrawPresent();

				break;
	
			case 17:
				NotDrawRanking();
				break;
	
			case 19:
				NotNetwork();
				break;
		}
		// Runs after drawing so this frame's pressed images still see the countdown before it
		// drops.
		MainMenuModeChange();
		
		// Set when the ranking button is pressed in state 0; it reloads the character images once
		// and then clears itself.
		if( GoRanking )
		{
			mGame.cimg.LoadGameCh(true, true, true, true);
			GoRanking = !GoRanking;
		}
	}

	/**
	 * Draws the box over the ranking for states 300 to 302. 300 shows present NowPresentCount + 1
	 * of PresentCount, 301 a more-presents message and 302 an inventory-full message. Each has one
	 * button on rectangle 90.
	 */
	public void DrawPresent()
	{
		int w, h, x, y;

		w = 446;
		h = 250;
		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;
		mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

		im.SetFontColor(Color.rgb(49, 49, 49));

		switch (MenuAni[2])
		{
			case 300:
				// With NowPresentCount = 0 and PresentCount = 3 the counter reads "[1/3]".
				Menustr = mGame.mMain.ctalk.etcTalk[71] + "$05[" + (NowPresentCount + 1) + "/"
						+ PresentCount + "]";
	
				im.DrawStr(Menustr, x + 223, y + 20, im.POS_CENTER, false);
	
				// Kind 6 uses a fixed icon from EtcItemIcon; every other kind goes through
				// DrawItemIcon with the present's number and level.
				if (mGame.mMain.present[NowPresentCount].kind == 6)
					im.DrawImg(mGame.EtcItemIcon[6], x + 223 - 26, y + 60);
				else
					mGame.ui.DrawItemIcon(x + 223 - 16, y + 60, mGame.mMain.present[NowPresentCount].kind,
											mGame.mMain.present[NowPresentCount].num, mGame.mMain.present[NowPresentCount].level, -1, 0);
	
				mGame.ui.DrawItemExplan(x + 223, y + 120, mGame.mMain.present[NowPresentCount], 22, w, 5, 0);
				
				x += 139;
				y += 175;
				// Code 12 is what MainMenuTouch sets in state 300, and code 13 is what it sets in
				// 301 and 302, so the pressed image follows the same code that will act.
				if (mGame.ModeChange[0] == 12 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(90, x, y, 168, 51);
	
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[36], x + 84, y + 6, im.POS_CENTER, false);
				break;

			case 301:
				Menustr = mGame.mMain.ctalk.etcTalk[72];
	
				im.DrawStrWid(Menustr, x + 223, y + 60, im.POS_CENTER, 406, false);
				
				x += 139;
				y += 175;
				if (mGame.ModeChange[0] == 13 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(90, x, y, 168, 51);
	
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[36], x + 84, y + 6, im.POS_CENTER, false);
				break;
	
			case 302:
				Menustr = mGame.mMain.ctalk.etcTalk[73];
	
				im.DrawStrWid(Menustr, x + 223, y + 60, im.POS_CENTER, 406, false);
				
				x += 139;
				y += 175;
				if (mGame.ModeChange[0] == 13 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(90, x, y, 168, 51);
	
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[36], x + 84, y + 6, im.POS_CENTER, false);
				break;
			}

		// PlayMainMenu also calls MainMenuModeChange after this method returns, so in states 300
		// to 302 the countdown drops twice per frame. The same happens in states 17 and 19 through
		// NotDrawRanking and NotNetwork.
		MainMenuModeChange();
	}

	/**
	 * State 19: three lines of text and one button on rectangle 90 that sets code 3, which returns
	 * to the idle menu.
	 */
	public void NotNetwork()
	{
		int w = 446, h = 250, x, y;
		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

		im.SetFontColor(Color.rgb(70, 70, 70));

		im.ChangeFontSize(32);
		im.DrawStr(mGame.mMain.ctalk.etcTalk[43],
				mGame.mMain.RealWidth / 2, y + 15, im.POS_CENTER, false);
		im.ChangeFontSize(22);

		im.DrawStr(mGame.mMain.ctalk.etcTalk[44],
				mGame.mMain.RealWidth / 2, y + 70, im.POS_CENTER, false);

		im.DrawStr(mGame.mMain.ctalk.etcTalk[45],
						mGame.mMain.RealWidth / 2, y + 95, im.POS_CENTER, false);

		x += 139;
		y += 145;
		if (mGame.ModeChange[0] == 3 && mGame.ModeChange[1] >= 2) {
			mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
		} else {
			mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
		}
		
		mGame.SetTp(90, x, y, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		
		im.DrawStr(mGame.mMain.ctalk.etcTalk[36], x + 84, y + 6, im.POS_CENTER, false);

		MainMenuModeChange();
	}

	/**
	 * Mode 0 draws class selection (state 4) and mode 1 draws name entry (states 5 and 6, where 6
	 * adds an empty-name notice).
	 */
	public void DrawNewCh(int mode)
	{
		int w, h, x, y;

		switch (mode) {
			case 0:
				w = 578;
				h = 440;
				x = (mGame.mMain.RealWidth - w) / 2;
				y = (mGame.mMain.RealHeight - h) / 2;
				mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

				im.ChangeFontSize(34);
				im.SetFontColor(Color.rgb(216, 117, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[74],
						mGame.mMain.RealWidth / 2, y + 10, im.POS_CENTER, false);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(70, 70, 70));

				im.DrawStr(mGame.mMain.ctalk.etcTalk[75],
						mGame.mMain.RealWidth / 2, y + 10 + 38, im.POS_CENTER, false);
				
				im.ChangeFontSize(22);

				w = 499;
				h = 276;
				x = (mGame.mMain.RealWidth - 578) / 2 + 36;
				y = (mGame.mMain.RealHeight - 440) / 2 + 88;
				mGame.ui.MakeBox(mGame.ui.PImg, 21, x, y, w, h, 226, 226, 226);

				for (int i = 0; i < 3; i++) {
					// Three class cards 169 px apart, each on rectangle i. MainMenuTouch stores
					// the touched index in MenuAni[5], which picks the highlighted card and the
					// description below.
					x = (mGame.mMain.RealWidth - 578) / 2 + 12 + 36 + i * 169;
					y = (mGame.mMain.RealHeight - 440) / 2 + 9 + 88;

					if (MenuAni[5] == i)
						im.DrawImg(MenuImg[24], x, y);
					else
						im.DrawImg(MenuImg[23], x, y);
					mGame.SetTp(i, x, y, (int)MenuImg[23].w, (int)MenuImg[23].h);

					// The card icons come from SkillIcon[48 + i] and the labels from
					// itemdat.SkillOpt[i].
					im.DrawImg(mGame.SkillIcon[48 + i], x + 46, y + 108);

					switch (i) {
					case 0:
						im.SetFontColor(Color.rgb(160, 67, 65));
						im.DrawStr(mGame.itemdat.SkillOpt[0], (int) (x + MenuImg[23].w / 2.0f), y + 151, im.POS_CENTER, false);
						break;

					case 1:
						im.SetFontColor(Color.rgb(56, 107, 159));
						im.DrawStr(mGame.itemdat.SkillOpt[1], (int) (x + MenuImg[23].w / 2.0f), y + 151, im.POS_CENTER, false);
						break;

					case 2:
						im.SetFontColor(Color.rgb(116, 146, 62));
						im.DrawStr(mGame.itemdat.SkillOpt[2], (int) (x + MenuImg[23].w / 2.0f), y + 151, im.POS_CENTER, false);
						break;
					}
				}

				w = 446;
				h = 63;
				x = (mGame.mMain.RealWidth - 578) / 2 + 64;
				y = (mGame.mMain.RealHeight - 440) / 2 + 207 + 88;
				mGame.ui.MakeBox(mGame.ui.PImg, 39, x, y, w, h, 255, 255, 255);	//skill title
				im.SetFontColor(Color.rgb(50, 50, 50));

				// MenuAni[5] = -1 (no choice) matches no case, so no description is drawn.
				switch (MenuAni[5]) {
				case 0:
					im.DrawStrWid(mGame.mMain.ctalk.etcTalk[76], x + 20, y + 2, im.POS_LEFT, 420, false);
					break;

				case 1:
					im.DrawStrWid(mGame.mMain.ctalk.etcTalk[77], x + 20, y + 2, im.POS_LEFT, 420, false);
					break;

				case 2:
					im.DrawStrWid(mGame.mMain.ctalk.etcTalk[78], x + 20, y + 2, im.POS_LEFT, 420, false);
					break;
				}

				// The confirm button (rectangle 3, code 6) and back button (rectangle 4, code 7)
				// are drawn only once a class is chosen. MainMenuTouch tests these rectangles only
				// under the same condition.
				if (MenuAni[5] >= 0) {
					x = (mGame.mMain.RealWidth - 578) / 2 + 103;
					y = (mGame.mMain.RealHeight - 440) / 2 + 370;
					if (mGame.ModeChange[0] == 6 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
					} else {
						mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
					}
					
					mGame.SetTp(3, x, y, 168, 51);

					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					
					im.DrawStr(mGame.mMain.ctalk.etcTalk[36], x + 84, y + 6, im.POS_CENTER, false);
					im.ChangeFontSize(22);

					x = (mGame.mMain.RealWidth - 578) / 2 + 300;
					y = (mGame.mMain.RealHeight - 440) / 2 + 370;
					if (mGame.ModeChange[0] == 7 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
					} else {
						mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
					}
					mGame.SetTp(4, x, y, 168, 51);
					
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					
					im.DrawStr(mGame.ui.UIString[23], x + 84, y + 6, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				break;

			case 1:
				w = 578;
				h = 341;
				x = (mGame.mMain.RealWidth - w) / 2;
				y = (mGame.mMain.RealHeight - h) / 2;
				mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

				im.ChangeFontSize(34);
				im.SetFontColor(Color.rgb(216, 117, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[74],
						mGame.mMain.RealWidth / 2, y + 10, im.POS_CENTER, false);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(70, 70, 70));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[79],
						mGame.mMain.RealWidth / 2, y + 10 + 38, im.POS_CENTER, false);
				
				im.SetFontColor(Color.rgb(183, 82, 178));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[80],
						mGame.mMain.RealWidth / 2, y + 165 + 50, im.POS_CENTER, false);
				
				im.ChangeFontSize(22);

				x = (mGame.mMain.RealWidth - w) / 2 + 103;
				y = (mGame.mMain.RealHeight - h) / 2 + 179 + 88;
				if (mGame.ModeChange[0] == 8 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				// Rectangle 0 with code 8 reads the typed name; rectangle 1 with code 9 hides the
				// edit box and goes back to class selection.
				mGame.SetTp(0, x, y, 168, 51);
	
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.mMain.ctalk.etcTalk[36], x + 84, y + 6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				x = (mGame.mMain.RealWidth - w) / 2 + 300;
				y = (mGame.mMain.RealHeight - h) / 2 + 179 + 88;
				if (mGame.ModeChange[0] == 9 && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
				}
				
				mGame.SetTp(1, x, y, 168, 51);
	
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				
				im.DrawStr(mGame.ui.UIString[23], x + 84, y + 6, im.POS_CENTER, false);
				im.ChangeFontSize(22);

				// State 6 appears when code 8 finds an empty name. Its button (rectangle 0, code
				// 10) shows the edit box again and returns to state 5.
				if (MenuAni[2] == 6)
				{
					w = 452;
					h = 222;
					x = (mGame.mMain.RealWidth - w) / 2;
					y = (mGame.mMain.RealHeight - h) / 2;
					mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

					im.ChangeFontSize(30);
					im.SetFontColor(Color.rgb(218, 154, 0));
					
					im.DrawStr(mGame.mMain.ctalk.etcTalk[81],
						x + 226, y + 51, im.POS_CENTER, false);

					x += 226 - 84;
					y += 141;
					if (mGame.ModeChange[0] == 10 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 32);
					} else {
						mGame.ui.DrawButton(x, y, 168, mGame.ui.PImg, 29);
					}
					
					mGame.SetTp(0, x, y, 168, 51);
					
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					
					im.DrawStr(mGame.ui.UIString[18], x + 84, y + 6, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
				break;
		}
	}

	/**
	 * Loads the 20 ranking character images with the loading bar shown, then picks the next
	 * screen. Pending presents lead to state 300 and save the game; otherwise an inventory-full
	 * flag leads to 302, and anything else to the plain ranking at 12.
	 */
	public void LoadRank()
	{
		mGame.mMain.SetLoadingBar(1);

		// The four costume numbers are copied before and written back after the 20 loads, so
		// mGame.ch.costume ends with the values it had on entry.
		byte head = mGame.ch.costume[0].num;
		byte body = mGame.ch.costume[1].num;
		byte wep0 = mGame.ch.costume[2].num;
		byte wep1 = mGame.ch.costume[3].num;

		for (int i = 0; i < 20; i++)
		{
			for ( int j = 0; j < 4; j++ )
			{
			}
			
			chimg[i].LoadGameCh( true, true, true, true );
		}
		
		mGame.ch.costume[0].num = head;
		mGame.ch.costume[1].num = body;
		mGame.ch.costume[2].num = wep0;
		mGame.ch.costume[3].num = wep1;
		
		mGame.mMain.SetLoadingBar(2);

		if (PresentCount > 0)
		{
			MenuAni[2] = 300;
			NowPresentCount = 0;
			mGame.SaveGame();
		}
		else
		{
			if ( mGame.mMain.InventoryFull )
				MenuAni[2] = 302;
			else
				MenuAni[2] = 12;
		}
	}

	/**
	 * Draws the ranking panel: a close button, the player's own character and name, and a
	 * horizontally scrolling list of 20 entries clipped to its box. The first call also triggers
	 * LoadRank.
	 */
	public void DrawRanking()
	{
		int i;

		// rankLoaded latches after the first draw, so the twenty rank images and the present check in
		// LoadRank run once. It is set to 1 only here.
		if (rankLoaded == 0)
		{
			rankLoaded = 1;

			LoadRank();
		}

		int w = 700, h = 450, x, y, px, py;

		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;
		mGame.ui.MakeBox(mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

		mGame.ui.DrawButton(x + 20, y, (int)(MenuImg[25].w + 40), MenuImg, 18);
		im.DrawImg(MenuImg[25], x + 40, y + 10);
		
		// The close button uses rectangle 90; a press in state 12 sets HelpChangeMode to 11, which
		// selects the pressed image here. HelpChangeModeCheck at the end of this method handles
		// it.
		if( mGame.ui.HelpChangeMode[0] == 11 && mGame.ui.HelpChangeMode[1] >= 2 )
		{
			im.DrawImg(mGame.ui.PImg[9], x + w - mGame.ui.PImg[9].w - 10, y + 10);
		}
		else
		{
			im.DrawImg(mGame.ui.PImg[8], x + w - mGame.ui.PImg[8].w - 10, y + 10);
		}
		
		mGame.SetTp(90, (int) (x + w - mGame.ui.PImg[9].w - 10), y + 10, 55, 55);

		// 현재 캐릭터 그리기
		px = (int) (x + 110 + (mGame.cProc.act[0].x[3] + mGame.cimg.Wep1Pos[mGame.cProc.act[0].imgnum[3]][0])
						- mGame.cimg.Wep1Img[mGame.cProc.act[0].imgnum[3]].w);
		py = (int) (y + 150 + (mGame.cProc.act[0].y[3] + mGame.cimg.Wep1Pos[mGame.cProc.act[0].imgnum[3]][1])
						- mGame.cimg.Wep1Img[mGame.cProc.act[0].imgnum[3]].h);
		// Each part is anchored at (x + 110, y + 150), plus its animation offset from
		// cProc.act[0], plus the per-image position, minus the image size. The resulting point
		// marks the part's bottom-right corner.
		im.DrawImg(mGame.cimg.Wep1Img[mGame.cProc.act[0].imgnum[3]], px, py);

		px = (int) (x + 110 + (mGame.cProc.act[0].x[0] + mGame.cimg.HeadPos[mGame.cProc.act[0].imgnum[0]][0])
						- mGame.cimg.HeadImg[mGame.cProc.act[0].imgnum[0]].w);
		// The head uses a fixed 60 px height instead of its image height.
		py = y + 150 + (mGame.cProc.act[0].y[0] + mGame.cimg.HeadPos[mGame.cProc.act[0].imgnum[0]][1])
						- 60;
		// The head frame is (imgnum + EyeDelay / 54) % 2, so it alternates between head images 0
		// and 1 as EyeDelay crosses multiples of 54. For example, imgnum 0 with EyeDelay 60 gives
		// image 1.
		im.DrawImg(mGame.cimg.HeadImg[(mGame.cProc.act[0].imgnum[0] + mGame.ch.EyeDelay / 54) % 2], px, py);

		px = (int) (x + 110 + (mGame.cProc.act[0].x[1] + mGame.cimg.BodyPos[mGame.cProc.act[0].imgnum[1]][0])
						- mGame.cimg.BodyImg[mGame.cProc.act[0].imgnum[1]].w);
		py = (int) (y + 150 + (mGame.cProc.act[0].y[1] + mGame.cimg.BodyPos[mGame.cProc.act[0].imgnum[1]][1])
						- mGame.cimg.BodyImg[mGame.cProc.act[0].imgnum[1]].h);
		im.DrawImg(mGame.cimg.BodyImg[mGame.cProc.act[0].imgnum[1]], px, py);

		px = (int) (x + 110 + (mGame.cProc.act[0].x[2] + mGame.cimg.Wep0Pos[mGame.cProc.act[0].imgnum[2]][0])
						- mGame.cimg.Wep0Img[mGame.cProc.act[0].imgnum[2]].w);
		py = (int) (y + 150 + (mGame.cProc.act[0].y[2] + mGame.cimg.Wep0Pos[mGame.cProc.act[0].imgnum[2]][1])
						- mGame.cimg.Wep0Img[mGame.cProc.act[0].imgnum[2]].h);
		im.DrawImg(mGame.cimg.Wep0Img[mGame.cProc.act[0].imgnum[2]], px, py);

		im.SetColor(255, 255, 255);

		im.ChangeFontSize(25);
		im.SetFontColor( Color.rgb(53,53,53));
		
		// Builds the name and level string in mGame.ui.uistr; the list loop below draws the same
		// field.
		mGame.ui.uistr = mGame.ch.Name + " $20Lv." + mGame.ch.level;
		im.DrawStr(mGame.ui.uistr, x + 180, y + 75, im.POS_LEFT, false);

		im.SetFontColor(Color.rgb(42, 133, 152));
		String classStr = mGame.ui.UIString[27] + ": " + mGame.itemdat.classname[mGame.ch.classnum];
		im.DrawStr(classStr, x + 440, y + 75, im.POS_LEFT, false);

		im.SetFontColor(Color.rgb(53,53,53));
		im.DrawStr(mGame.ui.uistr, x + 180, y + 110, im.POS_LEFT, false);

		// The icon is placed from the last part's px and py (the Wep0 part) plus the measured
		// width of the string.
		im.DrawImg(mGame.ui.PImg[37], px + 17 + im.GetFontWidth(mGame.ui.uistr), py + 52);

		w = 660;
		h = 250;

		x = (mGame.mMain.RealWidth - w) / 2;
		// The list box starts 150 px below the panel top and is 660 px wide, centred on screen.
		y += 150;

		mGame.ui.MakeBox(mGame.ui.PImg, 21, x, y, w, h, 226, 226, 226);	//rankinglist

		// Horizontal clip bounds for DrawImgClip, so entries that scroll partly out of the box are
		// cut at its edges.
		mGame.im.setClip.left = x;
		mGame.im.setClip.right = x + w;
		// Entry i is centred at x + 61 + 132 * i + list_x and skipped when its 120 px span lies
		// fully outside the box. With list_x = -500, entry 5 is centred at x + 221, which is
		// visible.
		for (i = 0; i < 20; i++)
		{
			if (132 * i + 61 + x + list_x - 60 <= (x + w)
					&& 132 * i + 61 + x + list_x + 60 >= x)
			{
				// Entries 0 to 2 use DamageNum glyphs 15 px down and entries 3 to 8 use SmallNum
				// glyphs 25 px down, both at index i + 11.
				if (i < 9)
				{
					if (i < 3)
					{
						im.DrawImgClip(mGame.ui.DamageNum[i + 11],
								132 * i + 61 + x
										- mGame.ui.DamageNum[i + 11].w / 2.0f
										+ list_x, y + 15, 0);
						
					}
					else
					{
						im.DrawImgClip(mGame.ui.SmallNum[i + 11], 132 * i
										+ 61 + x
										- mGame.ui.SmallNum[i + 11].w / 2.0f
										+ list_x, y + 25, 0);
					}
				}
				else
				{
					// Entries 9 and up pair two glyphs 5 px either side of the centre:
					// SmallNum[11] with SmallNum[10] for i = 9, SmallNum[11] with SmallNum[i - 10
					// + 11] for 10 to 18, and SmallNum[12] with SmallNum[10] for 19.
					if (i == 9)
					{
						im.DrawImgClip(mGame.ui.SmallNum[11], -5 + 132
								* i + 61 + x
								- mGame.ui.SmallNum[11].w / 2.0f + list_x,
								y + 25, 0);
						im.DrawImgClip(mGame.ui.SmallNum[10], 5 + 132 * i
								+ 61 + x
								- mGame.ui.SmallNum[10].w / 2.0f + list_x,
								y + 25, 0);
					}
					else if (i >= 10 && i < 19)
					{
						int aa = i - 10;

						im.DrawImgClip(mGame.ui.SmallNum[11], -5 + 132
								* i + 61 + x
								- mGame.ui.SmallNum[11].w / 2.0f + list_x,
								y + 25, 0);
						im.DrawImgClip(mGame.ui.SmallNum[aa + 11], 5 + 132 * i
										+ 61
										+ x
										- mGame.ui.SmallNum[aa + 11].w / 2.0f
										+ list_x, y + 25, 0);
					}
					else
					{
						im.DrawImgClip(mGame.ui.SmallNum[12], -5 + 132
								* i + 61 + x
								- mGame.ui.SmallNum[12].w / 2.0f + list_x,
								y + 25, 0);
						im.DrawImgClip(mGame.ui.SmallNum[10], 5 + 132 * i
								+ 61
								+ x
								- mGame.ui.SmallNum[10].w / 2.0f + list_x,
								y + 25, 0);
					}
				}
				// The character x is computed from the screen-centred logical origin, not the box
				// x, but uses the same 132 px spacing and list_x offset.
				mGame.cProc.DrawChImgSize(chimg[i], (mGame.mMain.RealWidth - mGame.WIDTH) / 2 + 175 + i * 132
						- 30 + list_x,
						(mGame.mMain.RealHeight - mGame.HEIGHT) / 2 + 320, 0, 0, false);
				
				im.ChangeFontSize( 25 );
				im.SetFontColor( Color.rgb(53,53,53));
				
				if (mGame.ui.uistr == null)
					mGame.ui.uistr = "null";

				im.DrawStr(mGame.ui.uistr, 61 + x + 132 * i + list_x,
						y + 151, im.POS_CENTER, true);
				im.DrawStr(mGame.ui.uistr, 61 + x + 132 * i + list_x,
						y + 181, im.POS_CENTER, true);
			}
		}

		im.ChangeFontSize(22);
		im.SetColor(151, 151, 151);
		// Scroll bar: a 440 px track with a thumb at x + 110 - list_x / 5. list_x of 0 to -2000
		// moves the thumb 0 to 400 px; for example -1000 puts it 200 px along.
		im.FillRect(x + 110, y + h - 27, 440, 3.0f);
		im.DrawImg(mGame.ui.PImg[90], x + 110 - list_x / 5, y + h - 35);

		mGame.ui.HelpChangeModeCheck();
	}

	/**
	 * State 17 is shown when ranking is requested with no save file. Its one button on rectangle
	 * 104 sets code 3, which returns to the idle menu.
	 */
	public void NotDrawRanking()
	{
		int w = 700, h = 250, x, y;

		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;
		mGame.mMain.mGame.ui.MakeBox(mGame.mMain.mGame.ui.PImg, 55, x, y, w, h, 235, 235, 235);

		mGame.mMain.im.SetColor(0, 0, 0);

		mGame.mMain.im.ChangeFontSize(25);
		mGame.mMain.im.SetFontColor(Color.rgb(53,53,53));
		String uistr1 = mGame.mMain.ctalk.etcTalk[82];
		String uistr2 = mGame.mMain.ctalk.etcTalk[83];
		mGame.mMain.im.DrawStr(uistr1, x + 175 * 2, y + 55, mGame.mMain.im.POS_CENTER, false);
		mGame.mMain.im.DrawStr(uistr2, x + 175 * 2, y + 80, mGame.mMain.im.POS_CENTER, false);

		x += 175 * 2 - 84;
		y += 145;
		if (mGame.ModeChange[0] == 3 && mGame.ModeChange[1] >= 2) {
			mGame.mMain.mGame.ui.DrawButton(x, y, 168, mGame.mMain.mGame.ui.PImg, 32);
		} else {
			mGame.mMain.mGame.ui.DrawButton(x, y, 168, mGame.mMain.mGame.ui.PImg, 29);
		}
		mGame.mMain.mGame.SetTp(104, x, y, 168, 51);
		
		mGame.mMain.im.ChangeFontSize(28);
		mGame.mMain.im.SetFontColor(Color.rgb(133, 153, 0));
		mGame.mMain.im.DrawStr(mGame.ui.UIString[70], x + 84, y + 6, mGame.mMain.im.POS_CENTER, false);

		MainMenuModeChange();
	}

	/**
	 * Counts down mGame.ModeChange[1] while a code is pending in ModeChange[0]. At zero it carries
	 * out that code once and clears both slots. Codes 1 to 10 are the start, class and name
	 * dialogs, 11 the logo link, and 12 and 13 the present boxes.
	 */
	public void MainMenuModeChange()
	{
		if (mGame.ModeChange[0] > 0)
		{
			if (--mGame.ModeChange[1] <= 0)
			{
				switch (mGame.ModeChange[0])
				{
				// Code 1 with no save shows notice state 2; with a save it frees the menu textures
				// and starts the loading screen with argument 3.
				case 1:
					if (!mGame.ExistSaveFile())
						MenuAni[2] = 2;
					else
					{
						DeleteMainMenu();
						mGame.mMain.LoadLoading(3);
					}
					break;

				// With no save, a new game starts straight in class selection with no class
				// chosen. With a save it first asks for confirmation in state 3.
				case 2:
					if (!mGame.ExistSaveFile())
					{
						mGame.NewGame();
						MenuAni[2] = 4;
						MenuAni[5] = -1;
					}
					else
						MenuAni[2] = 3;
					break;

				case 3:	
					MenuAni[2] = 0;
					break;

				case 4:
					MenuAni[2] = 1;
					break;

				case 5:
					mGame.NewGame();
					MenuAni[2] = 4;
					MenuAni[5] = -1;
					break;

				// CH NAME 받음
				case 6:
					MenuAni[2] = 5;
					mGame.mMain.SetNameEditBox(1);
					break;

				case 7:
					MenuAni[2] = 1;
					break;

				// 이름 입력 후 새 캐릭터 생성
				case 8:
					// The name comes from the edit box and the box is hidden right away, whether
					// or not the name is empty.
					mGame.ch.Name = mGame.mMain.nameBox.getText().toString();
					mGame.mMain.SetNameEditBox(0);

					if( mGame.ch.Name.length() > 0 )
					{
						// MenuAni[5] is at least 0 here, because the name screen is reachable only
						// through the confirm button, which appears once a class is chosen.
						mGame.ch.classchoice[0] = MenuAni[5];

						// Deleting the save before loading means the new character replaces any
						// earlier save; state 3 reaches this path only after confirmation.
						mGame.DeleteSaveFile();

						DeleteMainMenu();
						mGame.mMain.LoadLoading(3);
					}
					else
					{
						MenuAni[2] = 6;
					}
					break;

				case 9:
					mGame.mMain.SetNameEditBox(0);
					MenuAni[2] = 4;
					break;

				case 10:
					mGame.mMain.SetNameEditBox(1);
					MenuAni[2] = 5;
					break;
	
				case 11:
					Intent it;
					
					// Picks the page by the uppercase Language set in PlayTitle: "KO", "JA", or a
					// default for everything else, then opens it with an ACTION_VIEW intent.
					if(mGame.mMain.Language.compareTo("KO") == 0)
					{
						it = new Intent(Intent.ACTION_VIEW , Uri.parse("http://m.publisher.example/ko"));
					}
					else if(mGame.mMain.Language.compareTo("JA") == 0)
					{
						it = new Intent(Intent.ACTION_VIEW , Uri.parse("http://m.publisher.example/jp/main/android"));
					}
					else
					{
						it = new Intent(Intent.ACTION_VIEW , Uri.parse("http://m.publisher.example/en/main/android"));		
					}
					
					mGame.mMain.mContext.startActivity(it);
					
					break;
	
				// Each press advances to the next present. After the last one, for example the
				// second press with PresentCount = 2, it moves to 301 if more presents are
				// flagged, to 302 if the inventory is full, and otherwise to the plain ranking.
				case 12:
					if (++NowPresentCount >= PresentCount)
					{
						if ( mGame.mMain.MorePresent )
							MenuAni[2] = 301;
						else
						{
							// 인벤토리가 가득차서 모든 선물 아이템을 받지 못하는 경우
							if ( mGame.mMain.InventoryFull )
								MenuAni[2] = 302;
							else
							{
								MenuAni[2] = 12;
							}
						}
					}
					break;
					
				case 13:
					MenuAni[2] = 12;
					break;
				}
				// Clearing both slots after the switch makes the action run exactly once, and lets
				// ModeChange[0] > 0 act as the pending test.
				mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
			}
		}
	}

	/**
	 * Handles one touch event for the current MenuAni[2]. Act 0 is a press; Act 2 and Act 1 serve
	 * as move and release for the drag scroll. Most branches act on a press inside a rectangle
	 * registered by the last draw and then return.
	 */
	public void MainMenuTouch(int Act, int x, int y, int ID)
	{
		int i;

		// States 100 to 299 are ignored, so touches do nothing while the press animation plays.
		if ((MenuAni[2] < 100) || (MenuAni[2] >= 300) )
		{
			switch (MenuAni[2])
			{
			// A press on menu button i starts the press animation with i as the selected button.
			// PlayMainMenu opens the matching screen once the animation reaches step 5.
			case 0:
				for (i = 0; i < 4; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						MenuAni[1] = i;
						MenuAni[2] = 100;
						MenuAni[3] = 0;
						MenuAni[4] = 0;
						// The ranking button also loads the save data and sets GoRanking, so the
						// character images are rebuilt on the next frame.
						if (mGame.cUtil.InRect(mGame.mMain.tpoint[3], x, y))
						{
							mGame.LoadGamefromFile(true);
							GoRanking = true;

							if (!mGame.mMain.isOffline)
								mGame.ExistSaveFile();
						}
						return;
					}
				}

				// 로고 버튼 누른 경우
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[103], x, y)) {
					mGame.ModeChange[0] = 11;
					mGame.ModeChange[1] = 3;
				}
				break;

			// States 1 to 6 pass codes to map.MapActChange: 1 to 3 from state 1, 4 from state 2, 4
			// and 5 from state 3, 6 and 7 from state 4, 8 and 9 from state 5, 10 from state 6.
			// These match the pressed-image codes in the draw methods.
			case 1:
				for (i = 0; i < 3; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.map.MapActChange(i + 1);
						return;
					}
				}
				break;

			case 2:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y))
				{
					mGame.PlaySnd(39, false);
					mGame.map.MapActChange(4);
					return;
				}
				break;

			case 3:
				for (i = 0; i < 2; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.map.MapActChange(i + 4);
						return;
					}
				}
				break;

			case 4:
				for (i = 0; i < 3; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						mGame.PlaySnd(39, false);
						MenuAni[5] = i;
						return;
					}
				}

				// The two buttons are tested only while a class is chosen, matching DrawNewCh,
				// which draws them only then.
				if (MenuAni[5] >= 0)
				{
					for (i = 0; i < 2; i++)
					{
						if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i + 3], x, y))
						{
							mGame.PlaySnd(39, false);
							mGame.map.MapActChange(i + 6);
							return;
						}
					}
				}

				// Any other press in state 4 clears the choice back to -1, hiding the description
				// and the buttons.
				if (Act == 0)
					MenuAni[5] = -1;
				break;

			case 5:
				for (i = 0; i < 2; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.map.MapActChange(i + 8);
						return;
					}
				}
				break;

			case 6:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y))
				{
					mGame.PlaySnd(39, false);
					mGame.map.MapActChange(10);
				}
				break;

			case 10:
				for (i = 0; i < 3; i++)
				{
					if (Act == 0
							&& mGame.cUtil.InRect(mGame.mMain.tpoint[i + 90], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.ui.HelpChangeMode[0] = i;
						mGame.ui.HelpChangeMode[1] = 3;
						return;
					}
				}
				break;

			// Help and options pages keep their own sub-page in ui.pcur[2] and store their action
			// in ui.HelpChangeMode with a countdown of 3, instead of in mGame.ModeChange.
			case 11:
				switch (mGame.ui.pcur[2])
				{
				case 0:
					for (i = 0; i < 3; i++)
					{
						if (Act == 0
								&& mGame.cUtil.InRect(mGame.mMain.tpoint[i + 90], x, y))
						{
							mGame.PlaySnd(39, false);
							mGame.ui.HelpChangeMode[0] = i + 3;
							mGame.ui.HelpChangeMode[1] = 3;
							return;
						}
					}

					// Rectangle 93 acts only when a save exists, but the return still ends
					// handling for that press.
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[93], x, y))
					{
						if ((mGame.ExistSaveFile()))
						{
							mGame.PlaySnd(39, false);
							mGame.ui.HelpChangeMode[0] = 6;
							mGame.ui.HelpChangeMode[1] = 3;
						}

						return;
					}

					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[94], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.ui.HelpChangeMode[0] = 7;
						mGame.ui.HelpChangeMode[1] = 3;
						return;
					}

					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[95], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.ui.HelpChangeMode[0] = 25;
						mGame.ui.HelpChangeMode[1] = 3;
						return;
					}
					break;

				case 1:
				case 2:
					for (i = 0; i < 2; i++)
					{
						if (Act == 0
								&& mGame.cUtil.InRect(mGame.mMain.tpoint[i + 90], x, y))
						{
							mGame.PlaySnd(39, false);
							mGame.ui.HelpChangeMode[0] = i + 8;
							mGame.ui.HelpChangeMode[1] = 3;
							return;
						}
					}
					break;

				case 4:
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.ui.HelpChangeMode[0] = 10;
						mGame.ui.HelpChangeMode[1] = 3;
						return;
					}
					break;

				case 6:
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
					{
						mGame.PlaySnd(39, false);
						mGame.ui.HelpChangeMode[0] = 1;
						mGame.ui.HelpChangeMode[1] = 3;
						return;
					}
					break;
				}
				break;

			case 12:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 11;
					mGame.ui.HelpChangeMode[1] = 3;
					return;
				}
				break;

			// These states use a countdown of 4 instead of 3.
			case 13:
				for (i = 0; i < 2; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						mGame.ui.HelpChangeMode[0] = i + 12;
						mGame.ui.HelpChangeMode[1] = 4;
						return;
					}
				}
				break;

			case 14:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 13;
					mGame.ui.HelpChangeMode[1] = 4;
					return;
				}
				break;

			case 15:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 14;
					mGame.ui.HelpChangeMode[1] = 4;
					return;
				}
				break;

			case 16:
				for (i = 0; i < 2; i++)
				{
					if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y))
					{
						mGame.ui.HelpChangeMode[0] = i + 15;
						mGame.ui.HelpChangeMode[1] = 4;
						return;
					}
				}
				break;

			case 17:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[104], x, y))
				{
					mGame.ModeChange[0] = 3;
					mGame.ModeChange[1] = 3;
				}
				break;

			case 18:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 17;
					mGame.ui.HelpChangeMode[1] = 3;
				}
				break;

			case 19:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
				{
					mGame.ModeChange[0] = 3;
					mGame.ModeChange[1] = 3;
				}
				break;

			case 20:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 18;
					mGame.ui.HelpChangeMode[1] = 3;
				}

				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[1], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 20;
					mGame.ui.HelpChangeMode[1] = 3;
				}

				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[2], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 21;
					mGame.ui.HelpChangeMode[1] = 3;
				}

				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[3], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 20;
					mGame.ui.HelpChangeMode[1] = 3;
				}
				break;

			case 30:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 19;
					mGame.ui.HelpChangeMode[1] = 3;
				}
				break;

			case 31:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[91], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 22;
					mGame.ui.HelpChangeMode[1] = 3;
				}
				break;

			case 32:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[92], x, y))
				{
					mGame.ui.HelpChangeMode[0] = 23;
					mGame.ui.HelpChangeMode[1] = 3;
				}
				break;

			case 300:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
				{
					mGame.ModeChange[0] = 12;
					mGame.ModeChange[1] = 3;
				}
				break;
				
			case 301:
			case 302:
				if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[90], x, y))
				{
					mGame.ModeChange[0] = 13;
					mGame.ModeChange[1] = 3;
				}
				break;
			}

			// The drag scroll runs in every state below 300, not only the ranking screen, so
			// list_x can change from drags on other screens. While a present box is open it stays
			// fixed.
			if (MenuAni[2] < 300)
			{
				if (Act == 0)
				{
					agoTouch.x = x;
					agoTouch.y = y;
					scrollMove = true;
				}
				else if (Act == 2)
				{
					// Only the distance since the last event is added, because agoTouch is updated
					// to the current point right after.
					list_x += x - agoTouch.x;
					list_y += y - agoTouch.y;

					nowTouch.x = agoTouch.x = x;
					nowTouch.y = agoTouch.y = y;
					scrollMove = true;
				}

				// 20 entries × 132 px = 2640 px in a 660 px box leaves 1980 px to scroll, which
				// fits inside the -2000 limit.
				if (list_x > 0) list_x = 0;
				if (list_x < -2000) list_x = -2000;

				if (Act == 1) scrollMove = false;
			}
		}
	}
}
