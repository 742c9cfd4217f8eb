package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

/**
 * Draws a character from separate head, body and two weapon images for one of eight directions. It
 * also updates the head collision box and draws the beam effect.
 */
public class ChProcess { //캐릭터 행동

	int savex, savey;
	int CY;

	Game mGame;
	ImageProcess im;
	ChData ch;
	ActionData[] act;
	BackgroundData bd;
	StageData sd;

	// 캐릭터 그림 출력
	public void DrawChImg(ChImage cimg, int cx, int cy, int actnum, int Dir, boolean DrawEff) { // 분산된 이미지를 이어서 출력, EyeDelay-눈깜빡임 딜레이
		// imgnum-[0]머리,[1]몸,[2]무기0,[3]무기1
		// Dir- 0:정면,1:반전,2~7:회전된 방향
		// 100,200-위치만 계산하고 출력하지 않음
		// DrawEff-이펙트 출력 여부
		int x = 0, y = 0;
		
		// The alpha set here is undone at 281 by the identical test. Both tests must stay the
		// same, or later drawing keeps alpha 90. Every part drawn between them, weapon1 through
		// weapon0, uses this alpha.
		if(DrawEff == true && ch.sq.kind == 104 && ch.sq.num == sd.num && ch.sq.cur == sd.cur){
			im.ImageAlpha = 90;
			im.SetAlpha(im.ImageAlpha);
		}

		// Parts are drawn in the order weapon1, head, body, weapon0. Later parts cover earlier
		// ones, so reordering the passes changes the layering.
		if(act[actnum].imgnum[3] >= 0 && ch.DrawWep1 == true){ // 무기1 출력
			y = (int) (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].h);
			// Dir 100 shares the math of Dir 1 but draws nothing. This switch has no case 200, so
			// x stays as it was for that value.
			switch (Dir) {
			case 0://정면
				x = (int) (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cx	- cimg.Wep1Img[act[actnum].imgnum[3]].w);
				im.DrawImg(cimg.Wep1Img[act[actnum].imgnum[3]], x, y);

				// 캐릭터 음영처리
				if( ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
					im.DrawImgFilter(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 1);
				}
				break;

			case 100:
			case 1: // 좌향//반전
				x = cx - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) - 30;
				if(Dir == 1) im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 1);
				break;

			case 2: // 위(오른) 캐릭터가 정면 바라보고 머리를 오른쪽으로 90도 틀었을때
				x = (int) (cx	- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = (int) (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0] + cy - cimg.Wep1Img[act[actnum].imgnum[3]].w - 15);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 2);
				break;

			case 3: // 오른쪽(위) 캐릭터를 머리쪽에서 봤을때
				x = (int) (cx - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) - 15 + cimg.Wep1Img[act[actnum].imgnum[3]].w);
				y = (int) (cy	- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 70);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 3);
				break;

			case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h	+ 28);
				y = (int) (cy - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) + cimg.Wep1Img[act[actnum].imgnum[3]].w - 40);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 4);
				break;

			case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1] + cx - cimg.Wep1Img[act[actnum].imgnum[3]].h	+ 20);
				y = cy + (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 5);
				break;

			case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
				x = cx + (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]);
				y = (int) (cy - (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 80);
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 6);
				break;

			case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
				x = (int) (cx	- (act[actnum].y[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][1]) + cimg.Wep1Img[act[actnum].imgnum[3]].h - 38);
				y = cy - (act[actnum].x[3] + cimg.Wep1Pos[act[actnum].imgnum[3]][0]) - 36;
				im.DrawImgDir(cimg.Wep1Img[act[actnum].imgnum[3]], x, y, 7);
				break;
			}
		}

		////////////////////////////////////////////////////////////////////////////////
		y = act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1] + cy - 60;
		// The head offsets use a fixed 60 where the other parts use the image height, so changing
		// a head image's height does not move it.
		switch (Dir) { // 머리
		case 0:
		case 200: // 정면
			x = (int) (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0] + cx - cimg.HeadImg[act[actnum].imgnum[0]].w);
			if(Dir == 0){
				// Only HeadImg[0] or [1] is drawn, and EyeDelay picks between them. For
				// imgnum[0]=0, EyeDelay 0..53 gives 0, 54..107 gives 1 and 108 gives 0 again. The
				// width used for x still comes from HeadImg[imgnum[0]], not from the drawn frame.
				im.DrawImg(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y);
				
				// 캐릭터 음영처리
				if(ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
					im.DrawImgFilter(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 1);
				}
			}
			break;

		case 100:
		case 1: // 좌향//반전
			x = cx	- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) - 30;
			if(Dir == 1) im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 1);
			break;

		case 2: // 위(오른)
			x = cx - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 38;
			y = (int) (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0] + cy	- cimg.HeadImg[act[actnum].imgnum[0]].w - 15);
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54)	% 2], x, y, 2);
			break;

		case 3: // 오른쪽(위) 캐릭터를 머리에서 봤을때
			x = (int) (cx - (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) - 15 + cimg.HeadImg[act[actnum].imgnum[0]].w);
			y = cy - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 70;
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54)	% 2], x, y, 3);
			break;

		case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
			x = act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1] + cx	- 60 + 28;
			y = (int) (cy	- (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) + cimg.HeadImg[act[actnum].imgnum[0]].w - 40);
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 4);
			break;

		case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
			x = act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1] + cx	- 60 + 20;
			y = cy + (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]);
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 5);
			break;

		case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
			x = cx + (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]);
			y = cy - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 80;
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 6);
			break;

		case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
			x = cx - (act[actnum].y[0] + cimg.HeadPos[act[actnum].imgnum[0]][1]) + 60 - 38;
			y = cy - (act[actnum].x[0] + cimg.HeadPos[act[actnum].imgnum[0]][0]) - 36;
			im.DrawImgDir(cimg.HeadImg[(act[actnum].imgnum[0] + ch.EyeDelay / 54) % 2], x, y, 7);
			break;
		}

		// 머리 위치를 기준으로 한 캐릭터 충돌 영역 갱신
		if ((ch.ActKind == 9) && (ch.ActFrameDelay < 2)) {  // 이 동작 중에는 충돌 영역을 끔(right = -1)
			mGame.chrect[1].right = -1;
		} else {
			// This uses the x and y left by the head switch. Dir 100 and 200 draw nothing but
			// still update this box and the saved position.
			mGame.chrect[1].left = (int) (x + mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 2.0f - 3);
			mGame.chrect[1].top = (int) (y + mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10);
			mGame.chrect[1].right = (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].w / 4.0f + 6);
			mGame.chrect[1].bottom = (int) (mGame.cimg.HeadImg[act[actnum].imgnum[0]].h / 2.0f + 10);
		}
		/////////////////////////////////////////////////////////////////////////////////

		y = (int) (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1] + cy - cimg.BodyImg[act[actnum].imgnum[1]].h);
		// The body switch has no case 200. For that Dir, x stays the head's x.
		switch (Dir) { // 몸
		case 0: // 정면
			x = (int) (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0] + cx - cimg.BodyImg[act[actnum].imgnum[1]].w);
			im.DrawImg(cimg.BodyImg[act[actnum].imgnum[1]], x, y);
			
			// 캐릭터 음영처리
			if(ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
				im.DrawImgFilter(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 1);
			}
			break;

		case 100:
		case 1: // 좌향//반전
			x = cx	- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) - 30;
			if(Dir == 1) im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 1);
			break;

		case 2: // 위(오른)
			x = (int) (cx - (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 38);
			y = (int) (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0] + cy	- cimg.BodyImg[act[actnum].imgnum[1]].w - 15);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 2);
			break;

		case 3: // 오른쪽(위) 캐릭터를 머리에서 봤을때
			x = (int) (cx - (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) - 15	+ cimg.BodyImg[act[actnum].imgnum[1]].w);
			y = (int) (cy - (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 70);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 3);
			break;

		case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
			x = (int) (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 28);
			y = (int) (cy	- (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) + cimg.BodyImg[act[actnum].imgnum[1]].w - 40);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 4);
			break;

		case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
			x = (int) (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1] + cx - cimg.BodyImg[act[actnum].imgnum[1]].h + 20);
			y = cy + (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 5);
			break;

		case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
			x = cx + (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]);
			y = (int) (cy - (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 80);
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 6);
			break;

		case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
			x = (int) (cx	- (act[actnum].y[1] + cimg.BodyPos[act[actnum].imgnum[1]][1]) + cimg.BodyImg[act[actnum].imgnum[1]].h - 38);
			y = cy - (act[actnum].x[1] + cimg.BodyPos[act[actnum].imgnum[1]][0]) - 36;
			im.DrawImgDir(cimg.BodyImg[act[actnum].imgnum[1]], x, y, 7);
			break;
		}

		// 동작 초반 프레임의 이펙트 출력
		if(DrawEff == true && ch.ActKind == 2 && ch.SkillNum == -1 && ch.ActFrame < 3){
			im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], x - 14 - (ch.ActFrame * 6), y + 15);
		}

		// This records the body position before the weapon0 pass overwrites x and y.
		savex = x;
		savey = y;

		// Index 2 is weapon0 and index 3 is weapon1. A negative imgnum skips that weapon.
		if(act[actnum].imgnum[2] >= 0 && ch.DrawWep == true){ // 무기0 출력
			y = (int) (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].h);
			switch (Dir) {
			case 0: // 정면
			case 200:
				x = (int) (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cx	- cimg.Wep0Img[act[actnum].imgnum[2]].w);
				if(Dir == 0 && ch.DrawWep == true){
					im.DrawImg(cimg.Wep0Img[act[actnum].imgnum[2]], x, y);
					
					// 캐릭터 음영처리
					if(ch.dat[5] > 40 && mGame.mMain.GameState == GameStateEnum.PLAYGAME && ch.Die == false){
						im.DrawImgFilter(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 1);
					}
				}
				break;

			case 100:
			case 1: // 좌향//반전
				x = cx	- (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]) - 30;
				if(Dir == 1 && ch.DrawWep == true){
					im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 1);
				}
				break;

			case 2: // 위(오른)
				x = (int) (cx	- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = (int) (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0] + cy - cimg.Wep0Img[act[actnum].imgnum[2]].w - 15);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 2);
				break;

			case 3: // 오른쪽(위) 캐릭터를 머리에서 봤을때
				x = (int) (cx - (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]) - 15	+ cimg.Wep0Img[act[actnum].imgnum[2]].w);
				y = (int) (cy	- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 70);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 3);
				break;

			case 4: // 위(오른) dir=2의 반대 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx	- cimg.Wep0Img[act[actnum].imgnum[2]].h + 28);
				y = (int) (cy - (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0])	+ cimg.Wep0Img[act[actnum].imgnum[2]].w - 40);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 4);
				break;

			case 5: // 왼쪽(밑) 캐릭터를 발쪽에서 봤을때
				x = (int) (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1] + cx	- cimg.Wep0Img[act[actnum].imgnum[2]].h + 20);
				y = cy + (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 5);
				break;

			case 6: // 밑(왼) 캐릭터를 발쪽에서 봤을때
				x = cx + (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]);
				y = (int) (cy -	(act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 80);
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 6);
				break;

			case 7: // 밑(왼) dir=6의 반대 캐릭터를 정면에서 봤을때
				x = (int) (cx	- (act[actnum].y[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][1]) + cimg.Wep0Img[act[actnum].imgnum[2]].h - 38);
				y = cy - (act[actnum].x[2] + cimg.Wep0Pos[act[actnum].imgnum[2]][0]) - 36;
				if(ch.DrawWep == true) im.DrawImgDir(cimg.Wep0Img[act[actnum].imgnum[2]], x, y, 7);
				break;
			}
		}

		// Alpha -1 ends the alpha set at 24 before the beam is drawn.
		if(DrawEff == true && ch.sq.kind == 104 && ch.sq.num == sd.num && ch.sq.cur == sd.cur){
			im.ImageAlpha = -1;
			im.SetAlpha(im.ImageAlpha);
		}

		// 캐릭터 광선 출력
		if(mGame.mMain.GameState == GameStateEnum.PLAYGAME && DrawEff == true && ch.dat[6] > 0){
			x = (int) (cx - 12);
			// The beam bottom comes from the CY field, ch.y and bd.scy, not from the cy argument.
			// Every rectangle runs from screen top 0 down to this y.
			y = (int) (CY + ch.y + bd.scy + 1);
			
			// Stages step by 2 as dat[6] falls. Any value above 18 keeps the narrow opaque beam, 7
			// wide at x-3..x+3, with edge lines at ±4 and ±5.
			if(ch.dat[6] > 18){ //가는 광선
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRect((int) (x - 3), 0, (int) 7, y);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRect((int) (x - 4), 0, (int) 1, y);
				im.FillRect((int) (x + 4), 0, (int) 1, y);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRect((int) (x - 5), 0, (int) 1, y);
				im.FillRect((int) (x + 5), 0, (int) 1, y);
			} else if(ch.dat[6] > 16){ //광선이 넓어지기 시작
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 25), 0, (int) 51, y, 90);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 26), 0, (int) 1, y, 90);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 26), 0, (int) 1, y, 90);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 27), 0, (int) 1, y, 90);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 27), 0, (int) 1, y, 90);

				// Going through the stages, the image rises from y-74 to y-118. Its alpha goes 25,
				// 50, 75 and then full. The rectangle alpha falls from 90 to 10.
				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 74, 25);
			} else if(ch.dat[6] > 14){ //남은 시간에 따라 점점 옅어짐
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 39), 0, (int) 79, y, 80);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 40), 0, (int) 1, y, 80);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 40), 0, (int) 1, y, 80);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 41), 0, (int) 1, y, 80);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 41), 0, (int) 1, y, 80);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 86, 50);
			} else if(ch.dat[6] > 12){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 70);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 70);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 70);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 70);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 70);

				im.DrawImgAlpha(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 99, 75);
			} else if(ch.dat[6] > 10){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 60);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 60);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 60);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 60);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 60);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 106);
			} else if(ch.dat[6] > 8){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 50);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 50);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 50);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 50);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 50);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 112);
			} else if(ch.dat[6] > 6){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 40);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 40);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 40);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 40);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 40);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 114);
			} else if(ch.dat[6] > 4){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 30);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 30);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 30);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 30);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 30);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 116);
			} else if(ch.dat[6] > 2){
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 20);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 20);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 20);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 20);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 20);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 117);
			} else { //마지막 단계
				im.SetColor(255.0f, 248.0f, 107.0f);
				im.FillRectAlpha((int) (x - 45), 0, (int) 91, y, 10);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x - 46), 0, (int) 1, y, 10);
				
				im.SetColor(247.0f, 224.0f, 92.0f);
				im.FillRectAlpha((int) (x + 46), 0, (int) 1, y, 10);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x - 47), 0, (int) 1, y, 10);

				im.SetColor(255.0f, 189.0f, 0.0f);
				im.FillRectAlpha((int) (x + 47), 0, (int) 1, y, 10);

				im.DrawImg(mGame.ui.EtcEffectImg[5], x - mGame.ui.EtcEffectImg[5].w / 2.0f, y - 118);
			}

			// dat[6] counts down once per call that reaches here, and only while BossKillDraw is
			// 0. A nonzero BossKillDraw holds the beam at its stage. Drawing with DrawEff twice in
			// a frame makes it run twice as fast. The beam stops once dat[6] reaches 0.
			if(ch.BossKillDraw == 0){
				ch.dat[6]--;
			}
		}
	}

}
