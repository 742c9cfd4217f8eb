package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

public class ChProcess {
	ImageProcess im;

	Game mGame;

	ChData ch;
	StageData sd;

	int boxx, boxy, boxw, boxh;

	int butx, buty, butw;

	String chstr;
	
	// Boss-kill banner animation followed by the reward box, driven by ch.StartAni
	public void DrawBossKill() {
		// Top of a 112 px band centred vertically. With RealHeight 480, ky is 184.
		int ky = (mGame.mMain.RealHeight - 112) / 2;
		
		if (ch.BossKill == 1) {
			ch.BossKillDraw = (ch.BossKillDraw + 1) % 4;
		}
		
		if (ch.StartAni == 1) {
			mGame.PlaySnd(34, false);
		}
		
		// Frames 5 to 45 run the banner: it slides in from the right, drifts, then exits left
		// while the dark band grows to 112 px and shrinks back. Frames 46 to 59 draw nothing here,
		// but the counter still advances.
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
				// Slow leftward drift of (StartAni-21)/2 px. Java division truncates toward zero,
				// so frame 20 gives 0 and frame 39 gives 9.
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
				
				// BossKill 2 stops the BossKillDraw cycle at line 24 once the banner has left the
				// screen.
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
			
			boxw = 700; boxh = 374;
			boxx = (mGame.mMain.RealWidth-boxw)/2; boxy = (mGame.mMain.RealHeight-boxh)/2;
			mGame.ui.MakeBox(mGame.ui.PImg, 55, boxx, boxy, boxw, boxh, 235, 235, 235);
			
			mGame.ui.MakeBox(mGame.ui.PImg, 21, boxx+103, boxy+182, 244, 96, 226, 226, 226);
			DrawChImg(mGame.cimg, boxx+240, boxy+182, 0, 0, false);
			
			mGame.ui.MakeBox(mGame.ui.PImg, 21, boxx+353, boxy+182, 244, 96, 226, 226, 226);
			mGame.mProc.DrawMobEtc(mGame.map.GetBossNum(), boxx+455, boxy+182, ((mGame.map.GetBossNum()/3)+1)%2);
			// Four entries per stage number, indexed by sd.cur.
			mGame.ui.DrawTalkPopup(0, mGame.itemdat.BossDieMent[(mGame.map.GetStageNum(sd.num)*4)+sd.cur], boxx+530, boxy+60, 200);
			
			if (ch.StartAni > 65) {
				int ix = boxx+103;
				int iy = boxy+182;
				
				if (ch.StartAni <= 67) {
					// A negative BossData slot is skipped. Each slot appears 2 frames after the
					// previous one, passing through styles 1, 2, then 0.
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
				im.DrawStr(chstr, boxx+353+122, boxy+182+14, 2, false);
				if (ch.BossData[5] < ch.BossData[4]) {
					// Count-up eases toward BossData[4] by a sixth of the gap, or by 1 once the
					// gap is under 6, so it lands exactly and never overshoots. For example, 0
					// toward 100 goes 16, 30, 41 and so on.
					if ((ch.BossData[4]-ch.BossData[5]) < 6) {
						ch.BossData[5]++;
					}
					else {
						ch.BossData[5] += (ch.BossData[4]-ch.BossData[5])/6;
					}
				}
				
				im.SetFontColor(Color.rgb(53, 53, 53));
				chstr = "" + (ch.BossData[7]);
				// Centres the icon, a 6 px gap and the text inside the 244 px panel that starts at
				// boxx+353.
				int cx_size = (int)(boxx+353+((244.0f-(mGame.EtcItemIcon[0].w+6.0f+im.GetFontWidth(chstr)))/2.0f));
				im.DrawImg(mGame.EtcItemIcon[0], cx_size, boxy+182+50);
				cx_size += mGame.EtcItemIcon[0].w+6;
				im.DrawStr(chstr, cx_size, boxy+182+51, 0, false);
				if (ch.BossData[7] < ch.BossData[6]) {
					if ((ch.BossData[6]-ch.BossData[7]) < 6) {
						ch.BossData[7]++;
					}
					else {
						ch.BossData[7] += (ch.BossData[6]-ch.BossData[7])/6;
					}
				}
			}
			
			if (ch.StartAni > 67) {
				if (ch.StartAni <= 75) {
					// Drops the images 4 px over frames 68 to 75. At frame 75 the offset is
					// (75-67)/2 = 4, which matches the resting y values of -33 and +16 in the
					// branch below.
					im.DrawImg(mGame.ui.EtcEffectImg[23], (int)(boxx+35), boxy-37+((ch.StartAni-67)/2));
					im.DrawImg(mGame.ui.EtcEffectImg[24], (int)(boxx+179), boxy+12+((ch.StartAni-67)/2));
				}
				else {
					im.DrawImg(mGame.ui.EtcEffectImg[23], (int)(boxx+35), boxy-33);
					im.DrawImg(mGame.ui.EtcEffectImg[24], (int)(boxx+179), boxy+16);
				}
			}
			
			if (ch.StartAni >= 80) {
				// A clear count of 1 or less shows one centred button. Otherwise two 180 px
				// buttons sit at centre-190 and centre+10, leaving a 20 px gap.
				if (ch.ClearCount[sd.num][sd.cur] <= 1) {
					butw = 180;
					butx = boxx+((boxw-butw)/2); buty = boxy+289;
					// Sprite 32 replaces 29 only while ModeChange targets this button (7 on the
					// left, 8 on the right) and ModeChange[1] is at least 2.
					if (mGame.ModeChange[0] == 7 && mGame.ModeChange[1] >= 2) {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 32, 10);
					}
					else {
						mGame.ui.DrawButtonTp(butx, buty, butw, mGame.ui.PImg, 29, 10);
					}
					im.ChangeFontSize(28);
					im.SetFontColor(Color.rgb(133, 153, 0));
					im.DrawStr(mGame.mMain.ctalk.etcTalk[31], butx+(butw/2), buty+6, 2, false);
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
					im.DrawStr(mGame.mMain.ctalk.etcTalk[31], butx+(butw/2), buty+6, 2, false);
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
					im.DrawStr(mGame.mMain.ctalk.etcTalk[32], butx+(butw/2), buty+6, 2, false);
					im.ChangeFontSize(22);
				}
			}
		}
		
		if (ch.StartAni < 80) {
			// StartAni stops at 80, so the box with its buttons stays on screen, and the sounds at
			// frames 1 and 60 play only once.
			ch.StartAni++;
		}
	}
	
	public void DrawStar(int sx, int sy, int Mode, int Alpha) {
		im.ImageAlpha = Alpha;
		
		int pox = (int)(sx-((((ch.ClearCount[sd.num][sd.cur]*mGame.ui.EtcEffectImg[25].w)-10.0f)/2.0f)));
		int Count;
		
		// With BossData[0] set, Modes 0 to 2 hold back the last star. Modes 1 and 2 draw it below
		// with EtcEffectImg[28] or [27], while Mode 0 leaves it out. Mode 3 draws every star the
		// same way.
		if (ch.BossData[0] != -1 && Mode != 3) {
			Count = ch.ClearCount[sd.num][sd.cur]-1;
		}
		else {
			Count = ch.ClearCount[sd.num][sd.cur];
		}
		for (int i = 0; i < Count; i++) {
			im.DrawImg(mGame.ui.EtcEffectImg[25],pox,sy);
			// Stars step w-10 apart, so neighbours overlap by 10 px.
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
		
		// Restores ImageAlpha to -1 so later draws are unaffected.
		im.ImageAlpha = -1;
	}
	
}
