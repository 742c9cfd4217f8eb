package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChProcess {
   ImageProcess im;
   Game mGame;
   ActionData act[];
   BackgroundData bd;
   StageData sd;
   ChData ch;
   
   /**
    * Vertical base that is added to ch.y and bd.scy to place the lower end of the pillar.
    */
   int CY;
   
	/**
	 * Body layer position from the most recent DrawChImgSize call.
	 */
	int savex,savey;
	
	// Draws the character's second weapon, head, body and first weapon layers for the
	// given direction and action frame, then the optional effects on top.
	public void DrawChImgSize (	ChImage cimg , int cx ,int cy, int actnum , int Dir , boolean DrawEff)
	{
		int x = 0 , y = 0;

		// This test must stay identical to the one that restores alpha after the layers, or the
		// alpha of 90 stays set for whatever is drawn next.
		if (DrawEff && ch.sq.kind == 104 && ch.sq.num == sd.num
				&& ch.sq.cur == sd.cur) {
			im.ImageAlpha = 90;
			im.SetAlpha(90);
		}

		// A negative image index means the frame has no image in this slot. This layer is drawn
		// first so the head and body cover it.
		if (act[actnum].imgnum[3] >= 0 && ch.DrawWep1 == true) {
			y = (int) (act[actnum].y[3]
					+ cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].h);

			switch (Dir) {
			case 0:
				x = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].w);
				im.DrawImgClip(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 0);
				// The filter overlay on the clipped image appears only for Dir 0, only during
				// PLAYGAME with the character alive, and only while dat[5] is above 40.
				if (ch.dat[5] > 40
						&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
					im.DrawImgFilter(cimg.Wep1Img[act[actnum].imgnum[3]], x, y , 1);
				}					
				break;
			case 1: 
			case 100:   
				// Mirrored facing subtracts the offsets from cx and takes no image width off. Case
				// 100 computes x but draws nothing.
				x = (int) cx
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						- 30;
				if (Dir == 1)
					im.DrawImgDir(
							cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 1);
				break;
			// For Dir 2 to 7, each case swaps or negates the x and y offsets and adds its own
			// fixed shift. The same shifts repeat in the head, body and other weapon switches, so
			// change them together.
			case 2: 
				x = (int) (cx
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].w - 15);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 2);
				break;
			case 3: 
				x = (int) cx
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						- 15;

				y = (int) (cy
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 70);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 3);
				break;

			case 4: 
				x = (int) (act[actnum].y[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h + 28);
				y = (int) (cy
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].w - 40);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 4);
				break;
			case 5: 
				x = (int) (act[actnum].y[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h + 20);
				y = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].w * 2.0f - 23);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 5);
				break;
			case 6: 
				x = (int) (act[actnum].x[3]
						+ cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].w);
				y = (int) (cy
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 80);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 6);
				break;
			case 7: 
				x = (int) (cx
						- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1])
						+ cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = cy
						- (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0])
						- 36;
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]],
						x, y, 7);
				break;
			}

		}

		// Head offsets use a fixed 60 where the other layers use the image height.
		y = (int) (act[actnum].y[0]
				+ cimg.HeadPos[act[actnum].imgnum[0]][1] + cy - 60);

		// The head image alternates between two frames to make the eyes blink
		switch (Dir) {
		// Dir 100 and 200 only compute x and draw nothing, yet the hit box below is still built
		// from that position.
		case 100:   
			x = (int) cx
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(
						cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x,
						y, 1);
			break;
		case 200: 
		case 0: 
			x = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cx - cimg.HeadImg[act[actnum].imgnum[0]].w);
			if (Dir == 0) {
				im.DrawImgClip(
						cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x,
						y, 0);
				if (ch.dat[5] > 40
						&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
					im.DrawImgFilter(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x,
							y, 1);
				}
			}
			break;
		case 1: 
			x = (int) cx
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(
						cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
						1);
			break;

		case 2: 
			x = (int) (cx
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 38);
			y = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cy - cimg.HeadImg[act[actnum].imgnum[0]].w - 15);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					2);
			break;
		case 3: 
			x = (int) cx
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 15;

			y = (int) (cy
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 70);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					3);
			break;

		case 4: 
			x = (int) (act[actnum].y[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][1] + cx - 60 + 28);
			y = (int) (cy
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					+ cimg.HeadImg[act[actnum].imgnum[0]].w - 40);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					4);
			break;
		case 5: 
			x = (int) (act[actnum].y[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][1] + cx - 60 + 20);
			y = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cy - cimg.HeadImg[act[actnum].imgnum[0]].w * 2.0f - 23);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					5);
			break;
		case 6: 
			x = (int) (act[actnum].x[0]
					+ cimg.HeadPos[act[actnum].imgnum[0]][0] + cx - cimg.HeadImg[act[actnum].imgnum[0]].w);
			y = (int) (cy
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 80);
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					6);
			break;
		case 7:
			x = (int) (cx
					- (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1])
					+ 60 - 38);

			y = (int) cy
					- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0])
					- 36;
			im.DrawImgDir(
					cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y,
					7);
			break;

		}

		// Head hit box; a negative width disables it
		if (ch.ActKind == 9 && ch.ActFrameDelay < 2) {
			mGame.chrect[1].right = -1;
		} else {
			mGame.chrect[1].left = (int) (x
					+ mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 2.0f - 3);
					mGame.chrect[1].top = (int) (y + mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10) ;
					mGame.chrect[1].right
					= (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 4.0f + 6);
					mGame.chrect[1].bottom = (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10);
		}

		y = (int) (act[actnum].y[1]
				+ cimg.BodyPos[act[actnum].imgnum[1]][1] + cy - cimg.BodyImg[act[actnum].imgnum[1]].h);

		// No case 200 here, so for that direction x keeps the head's value.
		switch (Dir) {
		case 0: 
			x = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cx - cimg.BodyImg[act[actnum].imgnum[1]].w);
			im.DrawImgClip(cimg.BodyImg[act[actnum].imgnum[1]], x, y,
					0);
			if (ch.dat[5] > 40
					&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
				im.DrawImgFilter(cimg.BodyImg[act[actnum].imgnum[1]], x, y,
						1);
			}
			break;
		case 100: 
			x = (int) cx
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
						y, 1);
			break;

		case 1:   
			x = (int) cx
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 30;
			if (Dir == 1)
				im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
						y, 1);
			break;
		case 2: 
			x = (int) (cx
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 38);
			y = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cy - cimg.BodyImg[act[actnum].imgnum[1]].w - 15);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 2);
			break;
		case 3: 
			x = (int) cx
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 15;
			y = (int) (cy
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 70);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 3);
			break;

		case 4: 
			x = (int) (act[actnum].y[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 28);
			y = (int) (cy
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					+ cimg.BodyImg[act[actnum].imgnum[1]].w - 40);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 4);
			break;
		case 5: 
			x = (int) (act[actnum].y[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 20);
			y = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cy - cimg.BodyImg[act[actnum].imgnum[1]].w * 2.0f - 23);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 5);
			break;
		case 6: 
			x = (int) (act[actnum].x[1]
					+ cimg.BodyPos[act[actnum].imgnum[1]][0] + cx - cimg.BodyImg[act[actnum].imgnum[1]].w);
			y = (int) (cy
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 80);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 6);
			break;
		case 7:
			x = (int) (cx
					- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1])
					+ cimg.BodyImg[act[actnum].imgnum[1]].h - 38);

			y = cy
					- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0])
					- 36;
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x,
					y, 7);
			break;
		}

		// Only frames 0 to 2 are drawn, each 6 px further left of the body x: frame 0 at x - 14,
		// frame 1 at x - 20, frame 2 at x - 26. It must follow the body switch so x and y belong
		// to the body.
		if(DrawEff)
		if (ch.ActKind == 2 && ch.SkillNum == -1) {
			if (ch.ActFrame < 3)
				im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], x - 14
						- ch.ActFrame * 6, y + 15);
		}

		// Saved before the weapon switch below reuses x and y, so savex and savey hold the body
		// layer's position. For Dir 200 the body switch has no case, so x is still the head's x
		// there.
		savex = x;
		savey = y;

		// Drawn last so this weapon sits over the body. Dir 200 only computes x, and nothing is
		// drawn.
		if (act[actnum].imgnum[2] >= 0 && ch.DrawWep) {
			y = (int) (act[actnum].y[2]
					+ cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].h);

			switch (Dir) {
			case 0:
			case 200:
				x = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].w);
				if(Dir == 0)
				if (ch.DrawWep) {
					im.DrawImgClip(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 0);
					if (ch.dat[5] > 40
							&& mGame.mMain.GameState == GameStateEnum.PLAYGAME && !ch.Die) {
						im.DrawImgFilter(cimg.Wep0Img[act[actnum].imgnum[2]], x, y,
								1);
					}
				}

				break;
			case 100:  
			case 1:
				x = (int) cx
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						- 30;
				if (Dir == 1)
					if (ch.DrawWep) {
						im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
								y, 1);
					}
				break;

			case 2:
				x = (int) (cx
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].w - 15);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 2);
				}
				break;

			case 3:
				x = (int) cx
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						- 15;
				y = (int) (cy
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 70);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 3);
				}
				break;

			case 4:
				x = (int) (act[actnum].y[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].h + 28);
				y = (int) (cy
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].w - 40);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 4);
				}
				break;
			case 5:
				x = (int) (act[actnum].y[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].h + 20);
				y = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].w * 2.0f - 23);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 5);
				}
				break;
			case 6:
				x = (int) (act[actnum].x[2]
						+ cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cx - cimg.Wep0Img[act[actnum].imgnum[2]].w);
				y = (int) (cy
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 80);
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 6);
				}
				break;
			case 7:
				x = (int) (cx
						- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1])
						+ cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = cy
						- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])
						- 36;
				if (ch.DrawWep) {
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x,
							y, 7);
				}
				break;
			}
		}

		
		// Restores alpha only after all four layers, so every layer shares the faded look while
		// the pillar below keeps its own per-rectangle alpha.
		if (DrawEff && ch.sq.kind == 104 && ch.sq.num == sd.num
				&& ch.sq.cur == sd.cur) {
			im.ImageAlpha = -1;
			im.SetAlpha(-1);
		}
		
		// Light pillar effect that widens and fades as dat[6] counts down
		if (mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.dat[6] > 0&&DrawEff) {
			x = cx - 12;
			y = CY + ch.y + bd.scy + 1;
			if (ch.dat[6] > 18) {
				im.SetColor(255, 248, 107);
				im.FillRect(x - 3, 0, 7, y); 
				im.SetColor(247, 224, 92);
				im.FillRect(x - 4, 0, 1, y); 
				im.FillRect(x + 4, 0, 1, y); 
				im.SetColor(255, 189, 0);
				im.FillRect(x - 5, 0, 1, y);
				im.FillRect(x + 5, 0, 1, y);
			} else if (ch.dat[6] > 16) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 25, 0, 51, y, 90); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 26, 0, 1, y, 90); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 26, 0, 1, y, 90); 
				im.SetColor(255, 189, 0); 
				im.FillRectAlpha(x - 27, 0, 1, y, 90);
				im.SetColor(255, 189, 0); 
				im.FillRectAlpha(x + 27, 0, 1, y, 90);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 74, 25);

			} else if (ch.dat[6] > 14) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 39, 0, 79, y, 80); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 40, 0, 1, y, 80); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 40, 0, 1, y, 80); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 41, 0, 1, y, 80);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 41, 0, 1, y, 80);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 86, 50);

			} else if (ch.dat[6] > 12) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 70); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 70); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 70); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 70);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 70);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 99, 75);
			} else if (ch.dat[6] > 10) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 60); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 60); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 60); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 60);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 60);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 106);
			} else if (ch.dat[6] > 8) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 50); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 50); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 50); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 50);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 50);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 112);
			} else if (ch.dat[6] > 6) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 40); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 40); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 40); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 40);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 40);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 114);
			} else if (ch.dat[6] > 4) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 30); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 30); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 30); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 30);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 30);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 116);
			} else if (ch.dat[6] > 2) {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 20); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 20); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 20); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 20);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 20);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 117);
			} else {
				im.SetColor(255, 248, 107);
				im.FillRectAlpha(x - 45, 0, 91, y, 10); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x - 46, 0, 1, y, 10); 
				im.SetColor(247, 224, 92);
				im.FillRectAlpha(x + 46, 0, 1, y, 10); 
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x - 47, 0, 1, y, 10);
				im.SetColor(255, 189, 0);
				im.FillRectAlpha(x + 47, 0, 1, y, 10);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x
						- mGame.ui.EtcEffectImg[5].w / 2, y - 118);
			}
			// The countdown advances once per call, so its length is counted in drawn frames.
			// While BossKillDraw is nonzero, the pillar holds its current stage.
			if(ch.BossKillDraw==0)
				ch.dat[6]--;
		}
	}
}
