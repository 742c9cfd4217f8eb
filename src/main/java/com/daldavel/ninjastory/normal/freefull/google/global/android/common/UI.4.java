package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Color;

public class UI {
	Game mGame;
	ImageProcess im;

	TextureEx PImg[];
	String UIString[];

	int popw, poph;
	int popx, popy;

	GameStateEnum Comback, CombackExit;

	int poptitlexy[][];

	TextureEx PopupMob[];

	boolean keyshow;

	int pcur[];

	String uistr;

	public void PlayExitGame() {
		int x, y, w, h, bx, by;
		if (mGame.mMain.useBuffer == false)
			im.RestoreLCD(1);

		w = 492;
		h = 253;
		// Both dialogs centre a 492x253 box: on an 800-wide screen x = (800 - 492) / 2 = 154, and
		// x + 246 is the box's horizontal centre.
		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;

		MakeBox(PImg, 55, x, y, w, h, 235, 235, 235);

		im.SetFontColor(Color.rgb(53, 53, 53));
		im.ChangeFontSize(22);
		im.DrawStr(UIString[21], x + 246, y + 80, 2, false);

		w = 168;
		// The left button spans centre-178 to centre-10 and the right one starts at centre+10,
		// leaving a 20 px gap. Text at bx + 84 is centred on the 168-wide button.
		bx = x + 246 - 178;
		by = y + 145;
		// A press sets ModeChange[1] to 3. The pressed image (32) shows while it is 3 and then 2,
		// and the action runs on the third frame.
		if (mGame.ModeChange[0] == 1 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 80);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 80);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[22], bx + 84, by + 6, 2, false);
		im.ChangeFontSize(22);

		w = 168;
		bx = x + 246 + 10;
		by = y + 145;
		if (mGame.ModeChange[0] == 2 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 81);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 81);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[23], bx + 84, by + 6, 2, false);
		im.ChangeFontSize(22);

		// ModeChange[0] is the chosen button, ModeChange[1] the frames left before acting on it
		if (mGame.ModeChange[0] > 0) {
			// Counting down here gives the pressed button a few frames on screen before the state
			// changes.
			mGame.ModeChange[1]--;
			if (mGame.ModeChange[1] <= 0) {
				switch (mGame.ModeChange[0]) {
				case 1:
					System.exit(0);
					break;
				case 2:
					mGame.mMain.GameState = CombackExit;
					// Both states restore touch areas because this dialog overwrote slots 80 and
					// 81. A popup also reuses many slots, so page pcur[0] is rebuilt.
					if (CombackExit == GameStateEnum.PLAYGAME)
						mGame.GameTouchSet();
					else if (CombackExit == GameStateEnum.PLAYPOPUP)
						PopupPageSet(pcur[0]);
					mGame.mMain.LastPauseSnd = true;
					mGame.mMain.BackKey = false;
					// Reopens the name edit box only if it was showing when this dialog opened.
					if (keyshow == true) {
						mGame.mMain.SetNameEditBox(1);
						keyshow = false;
					}
					break;
				}
				// Clearing both values stops the choice from firing again next frame and lets the
				// touch handler accept input again.
				mGame.ModeChange[1] = mGame.ModeChange[0] = 0;
			}
		}
	}

	public void ExitGameTouch(int Act, int x, int y, int ID) {
		// Ignores touches while a choice is counting down, so a second tap cannot replace the
		// first.
		if (mGame.ModeChange[0] > 0)
			return;
		if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[80], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 1;
			mGame.ModeChange[1] = 3;
		} else if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[81], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 2;
			mGame.ModeChange[1] = 3;
		}
	}

	public void LoadPauseGame() {
		mGame.mMain.GoSaveLCD = false;
		mGame.mMain.GameState = GameStateEnum.PAUSEGAME;
	}

	public void PlayPauseGame() {
		im.SetColor(0.0f, 0.0f, 0.0f);
		im.FillRectAlpha(0, 0, mGame.mMain.RealWidth, mGame.mMain.RealHeight, 100.0f);
		im.SetFontColor(0xffffffff);
		im.ChangeFontSize(40);
		im.DrawStr("Touch to resume", mGame.mMain.RealWidth/2, (mGame.mMain.RealHeight/2)-20, 2, false);
		im.ChangeFontSize(22);
	}

	public void LoadGameOut() {
		mGame.ch.TotalClear = mGame.check.GetTotalClear();
		// Saves the current screen before switching states.
		im.SaveLCD(0);
		mGame.mMain.GameState = GameStateEnum.PLAYOUT;
	}

	public void DeleteGameOut() {
	}

	public void PlayGameOut() {
		int x, y, w, h, bx, by;

		im.SetColor(0.0f, 0.0f, 0.0f);
		im.FillRect(0, 0, mGame.mMain.RealWidth, mGame.mMain.RealHeight);

		w = 492;
		h = 253;
		x = (mGame.mMain.RealWidth - w) / 2;
		y = (mGame.mMain.RealHeight - h) / 2;

		MakeBox(PImg, 55, x, y, w, h, 235, 235, 235);

		im.SetFontColor(Color.rgb(53, 53, 53));
		im.DrawStr(UIString[24], x + 246, y + 60, 2, false);
		im.SetFontColor(Color.rgb(230, 141, 0));
		im.DrawStr(UIString[25], x + 246, y + 90, 2, false);

		w = 168;
		bx = x + 246 - 178;
		by = y + 145;
		if (mGame.ModeChange[0] == 1 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 0);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 0);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[26], bx + 84, by + 6, 2, false);
		im.ChangeFontSize(22);

		w = 168;
		bx = x + 246 + 10;
		by = y + 145;
		if (mGame.ModeChange[0] == 2 && mGame.ModeChange[1] >= 2)
			DrawButtonTp(bx, by, w, PImg, 32, 1);
		else
			DrawButtonTp(bx, by, w, PImg, 29, 1);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], bx + 84, by + 6, 2, false);
		im.ChangeFontSize(22);

		if (mGame.ModeChange[0] > 0) {
			mGame.ModeChange[1]--;
			if (mGame.ModeChange[1] <= 0) {
				switch (mGame.ModeChange[0]) {
				case 1:
					DeleteGameOut();
					mGame.DeleteGame();
					if (mGame.ch.BossKill == -1) {
						// Short-circuit means kind is only incremented while negative. SetSubQuest
						// runs once, on the step that brings it to 0.
						if (mGame.ch.sq.kind < 0
								&& (++mGame.ch.sq.kind) >= 0)
							mGame.map.SetSubQuest();
						if (mGame.ch.BonusExp[0] < 0)
							mGame.cProc.CheckBonusExp();
						mGame.map.LoadTotalMap(false, true);
					} else
						mGame.map.LoadTotalMap(false, false);
					break;
				case 2:
					DeleteGameOut();
					mGame.GameTouchSet();
					mGame.mMain.GameState = GameStateEnum.PLAYGAME;
					break;
				}
				mGame.ModeChange[1] = mGame.ModeChange[0] = 0;
			}
		}
	}

	public void GameOutTouch(int Act, int x, int y, int ID) {
		if (mGame.ModeChange[0] > 0)
			return;
		if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[0], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 1;
			mGame.ModeChange[1] = 3;
		} else if (Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[1], x, y)) {
			mGame.PlaySnd(39, false);
			mGame.ModeChange[0] = 2;
			mGame.ModeChange[1] = 3;
		}
	}

	public void LoadGamePopupUI(GameStateEnum CombackState) {
		im.SaveLCD(0);
		Comback = CombackState;
		im.MobImgLoad(PopupMob, 1, 4, 4, false);

		mGame.cProc.ChStatSet();
		mGame.cUtil.SetArray(pcur, 0);
		pcur[1] = -1;
		pcur[7] = -1;
		pcur[8] = -1;
		mGame.PlaySnd(38, false);
		// popx and popy must be set before PopupPageSet(0), which places every touch area relative
		// to them.
		SetPopupBuff();
		mGame.mMain.GameState = GameStateEnum.PLAYPOPUP;
		PopupPageSet(0);
	}

	public void DeletePopup() {
		int i;
		// Frees PopupMob[0..19], so the array must hold at least 20 entries.
		for (i = 0; i < 20; i++)
			im.DeleteTexture(PopupMob[i]);
	}

	public void PopupPageSet(int num) {
		int i;

		for (i = 0; i < 4; i++) {
			// Each tab's touch area is 20 px wider on both sides and 30 px taller than its image.
			mGame.SetTp(i, popx + poptitlexy[i][0] - 20, popy, (int)PImg[i + 10].w + 40,
					(int)PImg[i + 10].h + 30);
		}
		// 640 + 64 - 60 puts this 60-wide area flush with the right edge, since popx + 704 equals
		// popx + popw.
		mGame.SetTp(4, popx + 640 + 64 - 60, popy, 60, 60);

		switch (num) {
		case 0:
			for (i = 0; i < 3; i++) {
				mGame.SetTp(i + 5, popx + 17, (popy + 162) + i * 58, 278, 51);
				mGame.SetTp(i + 8, popx + 17 + 227, (popy + 162) + i * 58, 50,
						50);
			}
			uistr = UIString[27] + " :"
					+ mGame.itemdat.classname[mGame.ch.classnum];
			// Placed just after uistr, so its x depends on the font size in effect when this runs.
			mGame.SetTp(11, popx + 296 + 17 + im.GetFontWidth(uistr)
					- 10, popy + 63 + 42, 50, 50);

			for (i = 0; i < 5; i++)
				mGame
						.SetTp(i + 12, popx + 65 + 36,
								(popy + 10 + 56) + i * 60, 485, 51);
			mGame.SetTp(17, popx + 65 + 200, popy + 10 + 356, 168, 51);
			break;
		case 1:
			for (i = 0; i < 5; i++) {
				mGame.SetTp(i + 5, popx + 239 + i * 68, popy + (71), 56, 56);
			}
			for (i = 0; i < 27; i++) {
				// 9 slots per row on a 68 px pitch. Slot i = 10 sits in column 1, row 1, at (popx
				// + 117, popy + 231).
				mGame.SetTp(i + 10, popx + 49 + (i % 9 * 68), popy + (163)
						+ (i / 9 * 68), 56, 56);
			}
			mGame.SetTp(37, popx + 576, popy + (76), 79, 73);

			mGame.SetTp(38, popx + 266, popy + (305), 168, 51);

			mGame.SetTp(44, popx + 488, popy + (380), 168, 51);

			mGame.SetTp(45, popx + 137, popy + (296), 122, 51);
			mGame.SetTp(46, popx + 265, popy + (296), 180, 51);
			mGame.SetTp(47, popx + 451, popy + (296), 122, 51);

			mGame.SetTp(48, popx + 261, popy + (263), 168, 51);

			mGame.SetTp(49, popx + 179, popy + (296), 166, 51);
			mGame.SetTp(50, popx + 365, popy + (296), 166, 51);
			mGame.SetTp(51, popx + 109 + 163, popy + 101 + 195, 166, 51);
			mGame.SetTp(52, popx + 266, popy + 302, 168, 51);
			mGame.SetTp(102, popx + 265, popy + 296, 180, 51);
			break;
		case 2:
			for (i = 0; i < 24; i++) {
				mGame.SetTp(i + 5, popx + 17 + (i % 12 * 56), popy + (69)
						+ (i / 12 * 56), 50, 50);
			}
			for (i = 0; i < 27; i++) {
				mGame.SetTp(i + 29, popx + 49 + (i % 9 * 68), popy + (187)
						+ (i / 9 * 68), 56, 56);
			}
			mGame.SetTp(59, popx + 65 + 200, popy + 10 + 356, 168, 51);
			mGame.SetTp(60, popx + 7, popy + 382, 79, 73);
			mGame.SetTp(61, popx + 488, popy + 386, 168, 51);
			mGame.SetTp(62, popx + 109 + 28, popy + 101 + 195, 122, 51);
			mGame.SetTp(63, popx + 109 + 156, popy + 101 + 195, 180, 51);
			mGame.SetTp(64, popx + 109 + 342, popy + 101 + 195, 122, 51);
			mGame.SetTp(65, popx + 143 + 118, popy + 122 + 141, 168, 51);
			mGame.SetTp(102, popx + 265, popy + 296, 180, 51);
			break;
		case 3:
			// Page 3 moves only slot 48. All other slots keep whatever the previous page set.
			mGame.SetTp(48, popx + 143 + 118, popy + 122 + 141, 168, 51);
			break;
		}
	}

	// Draws a filled box framed by corner textures (imgsp..imgsp+3) and tiled edge textures (imgsp+4..imgsp+7)
	public void MakeBox(TextureEx tex[], int imgsp, int x, int y, int w, int h, int rr,
			int gg, int bb) {
		int i;
		int fillwid = (int) (w - tex[imgsp].w - tex[imgsp + 1].w);
		int fillhei = (int) (h - tex[imgsp].h - tex[imgsp + 2].h);

		im.SetColor(rr, gg, bb);
		im.FillRect(x + tex[imgsp].w, y + tex[imgsp].h, fillwid,
				fillhei);

		// Whole edge tiles are drawn while a full tile still fits. The last piece is stretched to
		// the remaining width, at most one tile. For example, fillwid 100 with 30 px tiles draws
		// at 0, 30 and 60, then stretches a 10 px piece.
		for (i = 0; i < fillwid - tex[imgsp + 4].w; i += tex[imgsp + 4].w) {
			im.DrawImg(tex[imgsp + 4], x + tex[imgsp].w + i, y);
		}
		im.DrawImgSize(tex[imgsp + 4], x + tex[imgsp].w + i, y, 0,
				0.0f, 0.0f, (x + w - tex[imgsp + 1].w)
						- (x + tex[imgsp].w + i), tex[imgsp + 4].h);

		for (i = 0; i < fillwid - tex[imgsp + 5].w; i += tex[imgsp + 5].w) {
			im.DrawImg(tex[imgsp + 5], x + tex[imgsp + 2].w + i, y + h
					- tex[imgsp + 5].h);
		}
		im.DrawImgSize(tex[imgsp + 5], x + tex[imgsp + 2].w + i, y
				+ h - tex[imgsp + 5].h, 0, 0.0f, 0.0f, (x + w
				- tex[imgsp + 3].w)
				- (x + tex[imgsp + 2].w + i), tex[imgsp + 5].h);

		for (i = 0; i < fillhei - tex[imgsp + 6].h; i += tex[imgsp + 6].h) {
			im.DrawImg(tex[imgsp + 6], x, y + tex[imgsp].h + i);
		}
		im.DrawImgSize(tex[imgsp + 6], x, y + tex[imgsp].h + i, 0,
				0.0f, 0.0f, tex[imgsp + 6].w, (y + h
						- tex[imgsp + 2].h)
						- (y + tex[imgsp].h + i));

		for (i = 0; i < fillhei - tex[imgsp + 7].h; i += tex[imgsp + 7].h) {
			im.DrawImg(tex[imgsp + 7], x + w
					- tex[imgsp + 7].w, y + tex[imgsp].h + i);
		}
		im.DrawImgSize(tex[imgsp + 7], x + w - tex[imgsp + 7].w, y
				+ tex[imgsp].h + i, 0, 0.0f, 0.0f, tex[imgsp + 7].w, (y
				+ h - tex[imgsp + 3].h)
				- (y + tex[imgsp].h + i));

		// Corners are drawn last so they cover the ends of the edge strips.
		im.DrawImg(tex[imgsp], x, y);
		im.DrawImg(tex[imgsp + 1], x + w - tex[imgsp + 1].w, y);
		im.DrawImg(tex[imgsp + 2], x, y + h - tex[imgsp + 2].h);
		im
				.DrawImg(tex[imgsp + 3], x + w - tex[imgsp + 3].w, y + h - tex[imgsp + 3].h);
	}

	public void SetPopupBuff() {
		popw = 704;
		poph = 462;
		popx = (mGame.mMain.RealWidth - popw) / 2;
		popy = (mGame.mMain.RealHeight - poph) / 2;
	}

	// Draws a three-part button from PImg and registers its touch area as tpnum
	public void DrawButtonTp(int x, int y, int w, TextureEx tex[], int imgsp,
			int tpnum) {
		int i;
		im.DrawImg(PImg[imgsp], x, y);

		// x now marks the start of the middle section, and x - PImg[imgsp].w recovers the button's
		// left edge.
		x = (int) (x + PImg[imgsp].w);
		for (i = x; i < (x + w) - PImg[imgsp].w - PImg[imgsp + 1].w
				- PImg[imgsp + 2].w; i += PImg[imgsp + 1].w) {
			im.DrawImg(PImg[imgsp + 1], i, y);
		}
		im.DrawImgSize(PImg[imgsp + 1], i, y, 0, 0.0f, 0.0f,
				((x - PImg[imgsp].w) + w - PImg[imgsp + 2].w) - i,
				PImg[imgsp + 1].h);

		im.DrawImg(PImg[imgsp + 2], (x - PImg[imgsp].w) + w
				- PImg[imgsp + 2].w, y);

		mGame.SetTp(tpnum, x, y, w, (int) PImg[imgsp].h);
	}
}
