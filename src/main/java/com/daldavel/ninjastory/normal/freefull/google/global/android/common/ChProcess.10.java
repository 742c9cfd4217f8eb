package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

/**
 * Draws the character's help message banner and its darts. Dart positions are kept in hundredths
 * of a pixel and divided by 100 only for drawing and hit tests.
 */
public class ChProcess {
	Game				mGame;
	ImageProcess 		im;
	ChData				ch;
	CommonUtil			cUtil;

	BackgroundData		bd;
	CheckCh				check;

	int CY;

	// Help Ment
	public void DrawHelpMent() {
		// helpment[0] picks the message and helpment[1] counts down one per call. Text is shown
		// only while the count is between 6 and 95; outside that band only the dark strip is
		// drawn.
		if (ch.helpment[1] > 95) {
			im.SetColor(0, 0, 0);
			im.FillRectAlpha(0, 120, mGame.mMain.RealWidth, 48, (125-ch.helpment[1])*25);
		} else if (ch.helpment[1] > 5) {
			im.SetColor(0, 0, 0);
			im.FillRectAlpha(0, 120, mGame.mMain.RealWidth, 48, 125);
			
			im.SetFontColor(Color.rgb(211, 211, 211));
			im.DrawStr(chHelpMent[ch.helpment[0]], mGame.mMain.RealWidth/2
					+ 14, 130, 2, false);
			
			
			im.DrawImg(mGame.ui.EtcEffectImg[3], (mGame.mMain.RealWidth
					- im.GetFontWidth(chHelpMent[ch.helpment[0]]))/2 - 10 + 12, 130);
			
			
			
		} else {
			// This alpha shrinks with the count, so at 5 it is 125, the same as the text band, and
			// at 1 it is 25.
			im.SetColor(0, 0, 0);
			im.FillRectAlpha(0, 120, mGame.mMain.RealWidth, 48, ch.helpment[1]*25);
		}
		ch.helpment[1]--;
		// -1 marks that no message is active once the countdown runs out.
		if (ch.helpment[1] <= 0) ch.helpment[0] = -1;
	}

	
	
	String[] chHelpMent;
	
	



	/**************************************************************************************
	 * Dart
	 **************************************************************************************/

	public void DrawDart(ChImage cimg) {
		for (int i = 0; i < ch.dartcount; i++ ) {
			int x = ch.dartdat[i].x / 100;

			if (ch.dartdat[i].state == 3) {
				// A dart in state 3 follows the character's height every frame instead of keeping
				// its own y.
				ch.dartdat[i].y = (CY + ch.y - 20) * 100;
			}
			int y = ch.dartdat[i].y / 100 + bd.scy;
			
			
			// power[2] cycles 0 to 3 at the end of each update, so the dart swaps between the two
			// images every two frames.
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

			// While BossKillDraw is set, darts are still drawn but stay where they are.
			if (ch.BossKillDraw == 0) {
				if (ch.dartdat[i].state == 1 || ch.dartdat[i].state == 4 || ch.dartdat[i].state == 5) {
					ch.dartdat[i].power[3]--;
					if (ch.dartdat[i].power[3] <= 0) {
						DeleteDart(i);
						// Step back so the next pass looks at this same index again.
						i--;
						continue;
					}
				} else if (ch.dartdat[i].state == 2) {
					// boomerang path, one step per frame
					switch (++ch.dartdat[i].power[3])
					{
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
						// Skips the spin counter and the off-screen check for this frame.
						continue;
					}					
				}

				if (ch.dartdat[i].state == 5) {
					switch (ch.dartdat[i].guidestate) {
					case 0 :
						// 칠 대상이 있나 점검
						ch.dartdat[i].x += ch.dartdat[i].power[0] - mGame.Spower * 100;
						ch.dartdat[i].y += ch.dartdat[i].power[1];
						// The +9 probes the dart's centre rather than its top-left corner.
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
		                    // Velocity is zeroed when the target is lost, so the dart waits in
		                    // place until state 0 finds a new one.
		                    ch.dartdat[i].power[0] = 0;
		                    ch.dartdat[i].power[1] = 0;
		                } else {
		                	int Angle;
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
		                		ch.dartdat[i].guidestate = 2;
		                		// Close in, the dart turns to a fixed speed of 1200 and keeps that
		                		// heading for 6 frames without steering.
		                		ch.dartdat[i].power[0] = cUtil.SIN(Angle) * 1200 / 10000;
		                		ch.dartdat[i].power[1] = -cUtil.COS(Angle) * 1200 / 10000;
		                		ch.dartdat[i].imgnum = 6;
		                	} else {
		                		ch.dartdat[i].power[0] = cUtil.SIN(Angle) * ch.dartdat[i].speed / 10000;
		                		ch.dartdat[i].power[1] = -cUtil.COS(Angle) * ch.dartdat[i].speed / 10000;
		                		// Spower * 100 turns the scroll speed into the same hundredths
		                		// units, so the dart drifts with the world.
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
					// The boomerang moves by its own table, and state 3 is held to the character,
					// so neither gets velocity or scroll.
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
				DeleteDart(i);
				i--;
			}
		}

	}

	
}
