package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

public class UI {
	int[] pcur;
	TextureEx[] UIImg;
	TextureEx[] EtcEffectImg;
	TextureEx[] EffectImg;
	TextureEx[] HelpImg;
	TextureEx[] PImg;
	EffectData[] dnum;

	TextureEx[] H_Img;
	TextureEx[] DamageNum;
	boolean keyshow;
	GameStateEnum CombackExit;
	ImageProcess im;
	Game mGame;
	String uistr;
	String[] UIString;
	String[] EatMent;
	int[] EatDelay;
	int EatCount;
	int dnumcount;

	/**
	 * Keeps at most three messages, oldest first. When full, the oldest is shifted out so the new
	 * one lands in slot 2.
	 */
	public void InsertEatMent(String Ment) {
		if (EatCount >= 3) {
			for (int i = 0; i < 2; i++) {
				EatMent[i] = EatMent[i + 1];
				EatDelay[i] = EatDelay[i + 1];
			}

			EatCount--;
		}

		EatMent[EatCount] = Ment;
		EatDelay[EatCount] = 100;
		EatCount++;
	}

	public void DrawEffect(int x, int y, int num, boolean Clash) {
		int ax = 0;
		int ay = ax;
		int aw = ax;
		int ah = ax;

		// Cases 1-2 reuse EffectImg[0]'s size, 4-5 reuse [3] and 7-8 reuse [6] for the hit box, so
		// each group shares one box while its image is offset. Cases 9-17 and 28-31 leave the box
		// at zero.
		switch (num) {
		case 0:
			im.DrawImg(EffectImg[0], x, y);
			ax = x + 20;
			ay = y + 20;
			aw = (int) (EffectImg[0].w - 20);
			ah = (int) (EffectImg[0].h - 20);
			break;
		case 1:
			im.DrawImg(EffectImg[1], x + 20, y + 2);
			ax = x + 20;
			ay = y + 20;
			aw = (int) (EffectImg[0].w - 20);
			ah = (int) (EffectImg[0].h - 20);
			break;
		case 2:
			im.DrawImg(EffectImg[2], x + 20, y + 2);
			ax = x + 20;
			ay = y + 20;
			aw = (int) (EffectImg[0].w - 20);
			ah = (int) (EffectImg[0].h - 20);
			break;
		case 3:
			im.DrawImg(EffectImg[3], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[3].w);
			ah = (int) (EffectImg[3].h);
			break;
		case 4:
			im.DrawImg(EffectImg[4], x - 10, y + 25);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[3].w);
			ah = (int) (EffectImg[3].h);
			break;
		case 5:
			im.DrawImg(EffectImg[5], x - 10, y + 22);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[3].w);
			ah = (int) (EffectImg[3].h);
			break;
		case 6:
			im.DrawImg(EffectImg[6], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[6].w);
			ah = (int) (EffectImg[6].h);
			break;
		case 7:
			im.DrawImg(EffectImg[7], x + 30, y + 10);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[6].w);
			ah = (int) (EffectImg[6].h);
			break;
		case 8:
			im.DrawImg(EffectImg[8], x + 45, y + 18);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[6].w);
			ah = (int) (EffectImg[6].h);
			break;
		case 9:
			im.DrawImg(EffectImg[9], x + 25, y + 39);
			break;
		case 10:
			im.DrawImg(EffectImg[10], x + 9, y + 13);
			break;
		case 11:
			im.DrawImg(EffectImg[11], x + 25, y + 40);
			break;
		case 12:
			im.DrawImg(EffectImg[12], x + 10, y + 2);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			im.DrawImg(EffectImg[num], x, y);
			break;
		case 20:
		case 21:
		case 22:
		case 23:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[20].w);
			ah = (int) (EffectImg[20].h);
			break;
		case 24:
		case 25:
		case 26:
		case 27:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[24].w);
			ah = (int) (EffectImg[24].h);
			break;
		case 28:
		case 29:
		case 30:
		case 31:
			im.DrawImg(EffectImg[num], x, y);
			break;
		case 32:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[32].w);
			ah = (int) (EffectImg[32].h + 48);
			break;
		case 33:
		case 34:
		case 35:
		case 36:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[33].w);
			ah = (int) (EffectImg[33].h);
			break;
		case 37:
		case 38:
		case 39:
		case 40:
			im.DrawImg(EffectImg[num], x, y);
			ax = x;
			ay = y;
			aw = (int) (EffectImg[37].w);
			ah = (int) (EffectImg[37].h);
			break;
		case 41:
			im.DrawImg(EffectImg[num], x, y);
			ax = x - 40;
			ay = y;
			aw = (int) (EffectImg[41].w);
			ah = (int) (EffectImg[41].h + 60);
			break;
		// Each segment steps up-left, alternating the longer step between x and y. A bolt ends
		// only once both coordinates are negative.
		case 50: // zigzag lightning bolts from (x, y) toward the top-left corner
			int nowx;
			int nowy;
			int offx;
			int offy;
			boolean lastangle;
			for (int ab = 0; ab < 10; ab++) {
				nowx = x;
				nowy = y;
				lastangle = mGame.ch.LastEffectAngle;
				while (true) {
					if (lastangle == false) {
						offx = nowx - x / 5 - mGame.cUtil.Random(60);
						offy = nowy - y / 10 - mGame.cUtil.Random(52);
					} else {
						offx = nowx - x / 10 - mGame.cUtil.Random(52);
						offy = nowy - y / 5 - mGame.cUtil.Random(60);
					}
					if (mGame.cUtil.Random(100) < 50) {
						im.SetColor(199, 0, 255);
					} else {
						im.SetColor(156, 0, 192);
					}

					im.DrawLine(offx, offy, nowx, nowy);

					nowx = offx;
					nowy = offy;

					if (lastangle == true) {
						lastangle = false;
					} else {
						lastangle = true;
					}

					if (nowx < 0 && nowy < 0) {
						break;
					}
				}
			}

			nowx = x;
			nowy = y;
			// The final bolt is seven 1-px lines side by side, purple at i == 0 and i == 6 and
			// black between, giving an outlined thick bolt.
			lastangle = mGame.ch.LastEffectAngle;
			while (true) {
				if (lastangle == false) {
					offx = nowx - x / 5 - mGame.cUtil.Random(60);
					offy = nowy - y / 10 - mGame.cUtil.Random(52);
				} else {
					offx = nowx - x / 10 - mGame.cUtil.Random(52);
					offy = nowy - y / 5 - mGame.cUtil.Random(60);
				}
				for (int i = 0; i < 7; i++) {
					if (i == 0 || i == 6) {
						im.SetColor(199, 0, 255);
					} else {
						im.SetColor(0, 0, 0);
					}
					im.DrawLine(offx + i, offy, nowx + i, nowy);
				}
				nowx = offx;
				nowy = offy;

				if (lastangle == true) {
					lastangle = false;
				} else {
					lastangle = true;
				}

				if (nowx < 0 && nowy < 0) {
					break;
				}
			}

			if (mGame.ch.LastEffectAngle) {
				im.DrawImg(EtcEffectImg[7], x - EtcEffectImg[7].w / 2 + 6, y - EtcEffectImg[7].h / 2);
			} else {
				im.DrawImg(EtcEffectImg[8], x - EtcEffectImg[8].w / 2 + 5, y - EtcEffectImg[8].h / 2);
			}

			// Flipping the flag makes the next call start its zigzag and end image on the other
			// side.
			mGame.ch.LastEffectAngle = !mGame.ch.LastEffectAngle;
			break;
		default:
			break;
		}

		// atteff[0].right and bottom receive a width and height, not edge coordinates. The x + 20
		// cases shrink the box by 20 on each axis.
		if (Clash == true) {
			mGame.atteff[0].left = ax;
			mGame.atteff[0].top = ay;
			mGame.atteff[0].right = aw;
			mGame.atteff[0].bottom = ah;
		}
	}

	/**
	 * Requires dnumcount below dnum.length.
	 */
	public void InsertDamage(int x, int y, int damage, int state) {
		dnum[dnumcount].x = x;
		dnum[dnumcount].y = y;
		dnum[dnumcount].imgnum = damage;
		dnum[dnumcount].state = state;
		dnum[dnumcount].frame = 0;
		dnumcount++;
	}

	/**
	 * Entries are copied down one slot to keep order. The old last slot still holds a copy but
	 * lies beyond dnumcount.
	 */
	void DeleteDamageNum(int num) {
		for (int i = num; i < dnumcount - 1; i++) {
			dnum[i].Set(dnum[i + 1]);
		}
		dnumcount--;
	}

	void DrawDamageNum() { // 데미지 플로팅 이펙트
		int y;
		for (int i = 0; i < dnumcount; i++) {
			// Numbers rise 3 px per frame and follow the vertical scroll.
			y = dnum[i].y - dnum[i].frame * 3 + mGame.bd.scy;
			// A state of 10 or more draws an extra image. Only state % 10 picks the value passed
			// on, e.g. state 12 passes 20.
			if (dnum[i].state >= 10) {
				im.DrawImg(EtcEffectImg[6], dnum[i].x - EtcEffectImg[6].w / 2 + 20, y - 60);
			}
			im.DrawNum(dnum[i].x, y, dnum[i].imgnum, DamageNum, -5, 0, 2, dnum[i].state % 10 * 10);
			if (mGame.MiniGamePlay == 2) {
				if (++dnum[i].frame >= 12) {
					// Step back so the entry shifted into slot i is drawn this pass too.
					DeleteDamageNum(i);
					i--;
				}
			} else {
				// Outside MiniGamePlay 2, numbers drift left by Spower and last 6 frames instead
				// of 12.
				dnum[i].x -= mGame.Spower;
				if (++dnum[i].frame >= 6) {
					DeleteDamageNum(i);
					i--;
				}
			}
		}
	}

	/**
	 * The box's bottom centre sits at (x, y). Mode 0 fits text plus 30 px, capped at wmax (180
	 * when wid is negative), and wraps past it. Mode 1 is a fixed 76x40 box. Mode 2 draws text
	 * only.
	 */
	void DrawTalkPopup(int mode, String text, int x, int y, int wid) {
		int wmax = wid;
		int w = 0, h = 0;
		boolean MultiLine = false;

		switch (mode) {
		case 0:
			if (wmax < 0) {
				wmax = 180;
			}
			w = im.GetFontWidth(text) + 30;
			h = 15 + im.Font_Width + 7;
			if (w > wmax) {
				w = wmax;
				h = im.GetFontHeigth(text, wmax - im.Font_Width) + 27;
				MultiLine = true;
			}
			break;
		case 1:
			w = 76;
			h = 40;
			break;
		default:
			break;
		}

		if (mode != 2) {
			MakeBox(UIImg, 29, x - w / 2, y - h, w, h, 255, 237, 175);
			im.DrawImg(UIImg[37], x - UIImg[37].w / 2, y - 18);
		}

		im.SetFontColor(0xFF000000);
		switch (mode) {
		case 0:
			if (MultiLine) {
				im.DrawStrWid(text, 4 + x, y - h + 7, 2, wmax - im.Font_Width, false);
			} else {
				im.DrawStr(text, x, y - h + 7, 2, false);
			}
			break;
		case 2:
			im.DrawStrWid(text, 4 + x, y - h + 7, 0, wmax - im.Font_Width, true);
			break;
		default:
			break;
		}
	}

	public void DrawMiniGameHelp() {
		int bw = 546;
		int bh = 403;
		final int bx = (mGame.mMain.RealWidth - bw) / 2;
		final int by = (mGame.mMain.RealHeight - bh) / 2;

		final int Button_y = 320;

		MakeBox(PImg, 55, bx, by, bw, bh, 235, 235, 235);

		// Drawing between push and pop uses box-local coordinates. SetTp takes screen coordinates,
		// so bx and by are added back.
		GLES11.glPushMatrix();

		GLES11.glTranslatef(bx, by, 0);

		im.ChangeFontSize(36);
		im.SetFontColor(Color.rgb(70, 70, 70)); // 회색
		im.DrawStr(UIString[11], 40, 20, 0, false);
		im.ChangeFontSize(22); // 원래대로

		if (mGame.MiniGamePlay == 1) {
			im.DrawStr(UIString[12], 273, 90, 2, false);
			im.DrawStr(UIString[13], 273, 108 + 141, 2, false);

			im.DrawImg(mGame.MiniGameImg[0], 43, 136);
			im.DrawImg(mGame.MiniGameImg[1], 200, 133);
			im.DrawImg(mGame.MiniGameImg[2], 359, 133);
			im.DrawImg(mGame.MiniGameImg[3], 38, 188);
			im.DrawImg(mGame.MiniGameImg[4], 196, 184);
			im.DrawImg(mGame.mProc.MobImg[0][1], 341, 180);

			im.SetFontColor(Color.rgb(36, 148, 158));
			im.DrawStr("50" + UIString[0], 93, 134, 0, false);
			im.DrawStr("40" + UIString[0], 251, 134, 0, false);
			im.DrawStr("30" + UIString[0], 413, 134, 0, false);
			im.DrawStr("20" + UIString[0], 93, 190, 0, false);
			im.DrawStr("10" + UIString[0], 251, 190, 0, false);

			im.SetFontColor(Color.rgb(200, 37, 37));
			im.DrawStr("-300" + UIString[0], 414, 190, 0, false);

		} else {
			im.DrawStr(UIString[14], 273, 90, 2, false);
			im.DrawStr(UIString[15], 273, 115, 2, false);
			im.DrawStr(UIString[16], 273, 250, 2, false);

			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[17], 273, 180, 2, false);
		}

		int x, y;

		// The button spans 189 to 357, centred at 273, half of the 546 box width, matching the
		// label below.
		x = 378 / 2;
		y = Button_y;

		// Highlighted image 32 only while ModeChange is on this screen (100) at step 2 or later.
		if (mGame.ModeChange[0] == 100 && mGame.ModeChange[1] >= 2) {
			DrawButton(x, y, 168, PImg, 32);
		} else {
			DrawButton(x, y, 168, PImg, 29);
		}

		mGame.SetTp(10, bx + x, by + y, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], 273, Button_y + 6, 2, false);

		im.ChangeFontSize(22);
		GLES11.glPopMatrix();

	}

	public void DrawMiniGameEnd() {
		int bw = 412;
		int bh = 223;
		final int bx = (mGame.mMain.RealWidth - bw) / 2;
		final int by = (mGame.mMain.RealHeight - bh) / 2;
		final int Button_y = 140;

		MakeBox(PImg, 55, bx, by, bw, bh, 235, 235, 235);

		GLES11.glPushMatrix();

		GLES11.glTranslatef(bx, by, 0);

		im.ChangeFontSize(36);
		im.SetFontColor(Color.rgb(216, 117, 0)); // 주황
		im.DrawStr(UIString[19], 206, 20, 2, false);
		im.ChangeFontSize(22); // 원래대로
		im.SetFontColor(Color.rgb(70, 70, 70)); // 회색

		uistr = UIString[20] + mGame.mg.totalpoint;
		im.DrawStr(uistr, 206, 80, 2, false);

		int x, y;

		// 122 + 168 / 2 = 206, half of the 412 box width.
		x = 244 / 2;
		y = Button_y;

		if (mGame.ModeChange[0] == 101 && mGame.ModeChange[1] >= 2) {
			DrawButton(x, y, 168, PImg, 32);
		} else {
			DrawButton(x, y, 168, PImg, 29);
		}

		mGame.SetTp(10, bx + x, by + y, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], 206, Button_y + 6, 2, false);

		im.ChangeFontSize(22);

		GLES11.glPopMatrix();
	}

	public void LoadGameHelp()
	{
		// Uppercased in place so the compares match any case. Languages other than KO and JA fall
		// back to English.
		mGame.mMain.Language = mGame.mMain.Language.toUpperCase();

		if (mGame.mMain.Language.compareTo("KO") == 0) {
			im.LoadTexture(HelpImg, R.raw.helpimg, 0, HelpImg.length, 0, false);
		} else if (mGame.mMain.Language.compareTo("JA") == 0) {
			im.LoadTexture(HelpImg, R.raw.helpimg_ja, 0, HelpImg.length, 0, false);
		} else {
			im.LoadTexture(HelpImg, R.raw.helpimg_en, 0, HelpImg.length, 0, false);
		}

		im.LoadTexture(H_Img, R.raw.logo, 5, 1, 0, false);

		pcur[2] = 0;
	}

	public void LoadExitGame() {
		// Holding thisGl makes the state switch, screen save and sound stop one step for code
		// locking the same object.
		synchronized (mGame.mMain.thisGl) {
			// The prior state is kept so the game can return to it.
			CombackExit = mGame.mMain.GameState;
			mGame.mMain.GameState = GameStateEnum.EXITGAME;
			im.SaveLCD(1);

			if (mGame.mp != null) {
				if (mGame.mp.isPlaying()) {
					mGame.mp.pause();
				}
			}

			mGame.StopSnd(false);

			if (mGame.mMain.nameBox.isShown()) // 이름 입력창 열렸는지 체크
			{
				mGame.mMain.SetNameEditBox(0);
				// Records that the name box was open when it was closed.
				keyshow = true;
			}
		}
	}
}
