package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

public class MapProcess {
	Game mGame;
	ImageProcess im;
	StageData sd;
	CommonUtil cUtil;
	
	// Map
	TextureEx[] MapImg;
	TextureEx[] MapLevel;
	int[][] MapMobAni;		// 몹의 에니메이션에 대한 값
	TextureEx[][] MapMob;
	int TState; //특수 프로세스
	int TAni[];
	
	byte[][][] MobNumber;
	
	int[][][] imgpo;
	int[][][] lvpo;
	MobData mapmobdat[];
	String MapString[];
	String MapMobInfo[];
	TextureEx[] GoldTouch;
	
	int[][] insectpo;	// Map 벌레들
	
	String mapstr;

	/**
	 * Draws a stage's four mobs: 0-2 are normal, 3 is the boss. A mob stays dimmed and frozen on
	 * frame 1 until the one before it has been cleared. A negative stage number hands drawing to
	 * the trader screen.
	 */
	public void DrawMapMob(int num, int movex) {
		int n = GetStageNum(num);
		int px = 0, py = 0;
		int px1 = 0;
		int i, i1, ii, x, y;

		int popmobnum = 0;
		int popmobnum1 = 0;

		if (n >= 0) {
			for (i = 0; i < 4; i++) {
				i1 = n * 4 + i;
				
				// 대기 중이거나 선택된 몹일 때만 애니메이션한다.
				if (TState == 0 || (TState == 3 && TAni[1] == i)) {
					// Mob 54 loops frames 0,1,2 instead, wrapping its counter at 3.
					if (MobNumber[n][i][0] == 54) {
						if (MapMobAni[i][1] >= 3) {
							MapMobAni[i][1] = 0;
						}
						ii = MapMobAni[i][1];
					} else {
						// Other mobs ping-pong: counter 0,1,2,3 shows frames 0,1,2,1.
						switch (MapMobAni[i][1]) {
						case 0:
							ii = 0;
							break;
						case 1:
						case 3:
							ii = 1;
							break;

						default:
							ii = 2;
							break;
						}
					}
				} else {
					ii = 1;
				}

				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					ii = 1;
				}

				//DIR이 1인 경우 반전이다.
				if (MobNumber[n][i][1] == 1) {
					x = (int) (imgpo[n][i][0] - (MapMob[n * 4 + i][ii].w - mapmobdat[n * 4 + i].cpo[ii][3] - mapmobdat[n * 4 + i].cpo[ii][1]) + mapmobdat[n * 4 + i].x[ii]);
				} else {
					x = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[ii];
				}	
				
				x += movex;
				// Subtracting this frame's height and adding frame 1's keeps the mob's feet level
				// across frames.
				y = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[ii] - MapMob[n * 4 + i][ii].h + MapMob[n * 4 + i][1].h);
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					im.SetAlpha(40);
					im.ImageAlpha = 40;
				} else if (TState == 3) {
					if (TAni[1] != i) {
						im.SetAlpha(100);
					}
				}
				
				im.DrawImgDir(MapMob[n * 4 + i][ii], x, y, MobNumber[n][i][1]);
				
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					im.SetAlpha(-1);
				} else if (TState == 3) {
					if (TAni[1] != i) {
						im.SetAlpha(-1);
					}
				}

				mGame.SetTp(11 + i, x - 10, y - 10, (int) MapMob[n * 4 + i][ii].w + 20, (int) MapMob[n * 4 + i][ii].h + 50);
				
				
				// 레벨
				int tlv;
				int cy;
				tlv = GetStLv(num, i);
				cy = 0;
				// The second label image marks stages more than 10 levels above the player.
				if (tlv > mGame.ch.level + 10) {
					cy = 1;
				}
				cy = 29 + cy;

				// 레벨번호 x축 위치 지정
				x = (int) (MapImg[29].w + im.GetWidNum(tlv, MapLevel, -8, 0) - 4);
				if (i == 3) x += MapImg[31].w + 8;

				x = (int) (lvpo[n][i][0] + MapImg[29].w - x / 2 + movex);
				y = lvpo[n][i][1];

				// 레벨 라벨 이미지
				im.DrawImg(MapImg[cy], x, y);
				x = (int) (x + MapImg[29].w - 4);

				// 레벨번호 렌더
				x += im.DrawNum(x, y - 3, tlv, MapLevel, -8, -1, 0, 0) + 8;
				
				// BOSS 표시이미지 추가
				if (i == 3) {
					im.DrawImg(MapImg[31], x, y);
				}
				
				// ClearCount렌더
				if (mGame.ch.ClearCount[num][i] > 0) {
		
					y = (int) (lvpo[n][i][1] + 24);
					x = (int) (lvpo[n][i][0] + MapImg[29].w + movex);
		
					// 클리어 횟수가 5 초과일 때
					if (mGame.ch.ClearCount[num][i] > 5) {
						int temp = 0;
		
						//1줄 5개 렌더
						temp = 5 * 10;
						for (int j = 0; j < 5; j++) {
							
							im.DrawImg(MapImg[32], x - temp + j * 20, y);
						}
		
						// 2줄
						int count = mGame.ch.ClearCount[num][i] - 5;
						temp = count * 10;
						for (int j = 0; j < count; j++) {
							im.DrawImg(MapImg[32], x - temp + j * 20, y + 16);
						}
					} else {
		
						// 한 줄에 모두 표시한다.
						int count = mGame.ch.ClearCount[num][i];
						int temp = count * 10;
						for (int j = 0; j < count; j++) {
							im.DrawImg(MapImg[32], x - temp + j * 20, y);
						}
					}
				}

				//선택된 몹의 위치를 저장한다.
				if (TState == 3 && i == TAni[1]) {
					// px keeps the selected mob's index, py its x and px1 its y, for the info
					// panel drawn after the loop. px1 still holds the index while this line's
					// right side is evaluated.
					px1 = px = n * 4 + i;
					if (MobNumber[n][i][1] == 1) {
						py = (int) (imgpo[n][i][0] - (MapMob[n * 4 + i][1].w - mapmobdat[n * 4 + i].cpo[1][3] - mapmobdat[n * 4 + i].cpo[1][1]) + mapmobdat[n * 4 + i].x[1]);
					} else {
						py = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[1];
					}	
					px1 = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[1] - MapMob[px][1].h + MapMob[px1][1].h);
				}
				// The index is recorded inside the loop because the popup after the loop needs it.
				// TAni[14] >= 50 shows the bonus popup, below 50 the event popup.
				if (GetStageNum(num) == mGame.ch.BonusExp[1] && TAni[14] >= 50) {
					if (i == mGame.ch.BonusExp[2]) {
						popmobnum = n * 4 + i;
					}
				}

				// 이벤트 아이콘
				if (mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100) {
					if (TAni[14] < 50 && num == mGame.ch.sq.num) {
						if (i == mGame.ch.sq.cur) {
							popmobnum1 = n * 4 + i;
						}
					}
				}
				//반투명 설정을 초기화한다.
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					// Must follow the draw so the dim alpha does not leak into the next mob.
					im.ImageAlpha = -1;
				}
			}
			// 보너스 경험치 팝업
			if (GetStageNum(num) == mGame.ch.BonusExp[1] && TAni[14] >= 50) {
				i = mGame.ch.BonusExp[2];
				ii = 1;

				if (MobNumber[n][i][1] == 1) {
					x = (int) (imgpo[n][i][0] - (MapMob[popmobnum][ii].w - mapmobdat[n * 4 + i].cpo[ii][3] - mapmobdat[n * 4 + i].cpo[ii][1]) + mapmobdat[n * 4 + i].x[ii]);
				} else {
					x = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[ii];
				}	
				
				
				x += movex;
				y = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[ii] - MapMob[popmobnum][ii].h + MapMob[popmobnum][1].h);

				x = (int) (x + (MapMob[popmobnum][ii].w / 2.f - MapImg[34].w / 2.f));
				y = (int) (y + (10.f - MapImg[34].h + mapmobdat[n * 4 + i].cpo[1][0]));

				im.DrawImg(MapImg[34], x, y);
				im.SetFontColor(Color.rgb(185, 132, 24));
				im.ChangeFontSize(32);
				im.DrawStr(MapString[0], (int) (x + MapImg[34].w / 2.f), y + 13, 2, false);
				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(77, 77, 77));
				mapstr = mGame.ch.BonusExp[3] + MapString[1];
				im.DrawStr(mapstr, (int) (x + MapImg[34].w / 2.f), y + 50, 2, false);
			}

			//이벤트대화 팝업 이미지처리
			if (mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100) {
				if (TAni[14] < 50 && num == mGame.ch.sq.num) {
					i = mGame.ch.sq.cur;
					ii = 1;
					if (MobNumber[n][i][1] == 1) {
						x = (int) (imgpo[n][i][0] - (MapMob[popmobnum1][ii].w - mapmobdat[n * 4 + i].cpo[ii][3] - mapmobdat[n * 4 + i].cpo[ii][1]) + mapmobdat[n * 4 + i].x[ii]);
					} else {
						x = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[ii];
					}					
		
					x += movex;
					y = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[ii] - MapMob[popmobnum1][ii].h + MapMob[popmobnum1][1].h);
		
					x = (int) (x + (MapMob[popmobnum1][ii].w / 2.f - MapImg[33].w / 2.f));
					y = (int) (y + (10.f - MapImg[33].h + mapmobdat[n * 4 + i].cpo[1][0]));
		
					im.DrawImg(MapImg[33], x, y);
					im.SetFontColor(Color.rgb(81, 91, 0));
					im.ChangeFontSize(32);
					im.DrawStr(MapString[2], (int) (x + MapImg[33].w / 2.f), y + 13, 2, false);
					im.ChangeFontSize(22);
				}
			}

			//몹의 정보를 렌더한다.
			if (TState == 3) {
				x = 0;
				y = 0;
				// The info panel goes on whichever side of the mob has more room.
				if (py < mGame.WIDTH / 2) {
					//몬스터 오른쪽에 표시
					x = (int) (py + MapMob[px][1].w - 10);
				} else {
					//몬스터 왼쪽에 표시
					x = py - 3 - 123;
				}
				y = (int) (px1 + MapMob[px][1].h / 2 - 61 - 33);
				for (i = 0; i < 3; i++) {
					if (mGame.ModeChange[0] == i + 1) {
						im.DrawImg(mGame.ui.PImg[78], x, y + i * 61);
					} else {
						im.DrawImg(mGame.ui.PImg[77], x, y + i * 61);
					}
					mGame.SetTp(15 + i, x, y + i * 61, (int) mGame.ui.PImg[77].w, (int) mGame.ui.PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(MapMobInfo[i], x + 3 + 65, y + 8 + i * 61, 2, false);
					im.ChangeFontSize(22);
				}
			}

		} else {
			DrawMapTrader(num, movex);
		}
	}

	// 벌레
	public void DrawMapInsect(int movex) {
		// Positions are stored in hundredths of a pixel. Slot 4 is remaining life and slot 5
		// counts down to a direction flip. Type 0 moves 60 units per frame faster than type 2.
		for (int i = 0; i < 15; i++) {
			if (insectpo[i][4] <= 20) {
				// Fades out over the last 20 frames of life, e.g. 10 left gives alpha 127.
				im.DrawImgAlpha(MapImg[39 + insectpo[i][3]], insectpo[i][0] / 100 + movex, insectpo[i][1] / 100, insectpo[i][4] * 255 / 20);
			} else {
				im.DrawImg(MapImg[39 + insectpo[i][3]], insectpo[i][0] / 100 + movex, insectpo[i][1] / 100);
			}

			if (insectpo[i][2] == 0) {
				insectpo[i][0] -= 30 + cUtil.Random(40) + (2 - insectpo[i][3]) * 30;
			} else {
				insectpo[i][0] += 30 + cUtil.Random(40) + (2 - insectpo[i][3]) * 30;
			}
			insectpo[i][1] -= 30 + cUtil.Random(70) + (2 - insectpo[i][3]) * 30;

			insectpo[i][5]--;
			if (insectpo[i][5] <= 0) {
				insectpo[i][2] = (insectpo[i][2] + 1) % 2;
				insectpo[i][5] = 10 + cUtil.Random(10);
			}

			insectpo[i][4]--;
			if (insectpo[i][4] <= 0) {
				insectpo[i][0] = cUtil.Random(mGame.WIDTH) * 100;
				insectpo[i][1] = (mGame.HEIGHT - cUtil.Random(50)) * 100;
				// Any value but 0 moves right until the first flip maps it to 0 or 1.
				insectpo[i][2] = cUtil.Random(10);
				insectpo[i][3] = cUtil.Random(3);
				insectpo[i][4] = 200 + cUtil.Random(200);
				insectpo[i][5] = 10 + cUtil.Random(10);
			}
		}
	}

	// 넘버 탭
	public void DrawMapTab() {
		// Draws 11 stage tabs with touch ids 0-10, then the star, gold and gift buttons.
		int x, y;
		int num;

		// 스테이지 탭 그리기
		for (int i = 0; i < 11; i++) {
			x = 81 + i * 60;
			y = 14;

			mGame.SetTp(i, x - 5, 9, 52, 52);

			// Tab images come in banks of 9: 0 is the trader, stage+1 the rest. +9 is locked, +18
			// selected.
			num = GetStageNum(i); 
			if (num < 0) {
				num = 0;
			} else {
				num++;
			}

			if (mGame.ch.OpenStage[i] == false) {
				num += 9;
			} else if (sd.num == i) {
				num += 9 * 2;
				// The selected image is larger, so it is shifted by half the size difference to
				// stay centered.
				x = (int) (x - (MapImg[18].w - MapImg[0].w) / 2);
				y = (int) (y - (MapImg[18].h - MapImg[0].h) / 2);
			}
			im.DrawImg(MapImg[num], x, y);

			// 퀘스트 표시
			if (mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100) {
				if (mGame.ch.sq.num == i) {
					x = 81 + i * 60 - 4;
					y = 0;
					if (TAni[16] < 70) {
						im.DrawImg(MapImg[35], x, y - 1);
					}
					// Cycles 0-99, so the icon shows for 70 frames and hides for 30.
					TAni[16] = (TAni[16] + 1) % 100;
				}
			}
	
			// 보너스 경험치 표시
			if (mGame.ch.BonusExp[0] == 0 && mGame.ch.BonusExp[1] == GetStageNum(i)) {
				x = 81 + i * 60 + 16;
				y = 0;
				if (TAni[17] < 70) {
					im.DrawImg(MapImg[36], x, y - 1);
				}
				TAni[17] = (TAni[17] + 1) % 100;
			}
	
			// 스테이지 열림 애니메이션
			if (TState == 10000 && TAni[12] == i) {
				x -= 4;
				y -= 4;
	
				// Fade in over frames 0-9, flash over 10-12 (the stage opens at 12), fade out over
				// 13-22, and end at 25.
				if (TAni[13] < 10) {
					im.DrawImgAlpha(MapImg[27], x, y, TAni[13] * 25);
				} else if (TAni[13] < 13) {
					im.DrawImg(MapImg[27], x, y);
					im.DrawImg(MapImg[28], x, y);
					if (TAni[13] == 12) {
						mGame.ch.OpenStage[i] = true;
					}
				} else if (TAni[13] < 23) {
					im.DrawImgAlpha(MapImg[27], x, y, 255 - (TAni[13] - 13) * 25);
				}
	
				TAni[13]++;
				if (TAni[13] >= 25) {
					// A tab index divisible by 4 also opens the next tab.
					if (TAni[12] % 4 == 0) {
						TAni[12]++;
						TAni[13] = 0;
					} else {
						TState = 1;	//Finish Nomal
					}
				}
			}
		}

		int wid;
	
		// 총 별갯수 표시하는 부분.
		mapstr = "" + mGame.ch.TotalClear;	//number of Total Star.
	
		wid = im.GetFontWidth(mapstr);
		x = mGame.WIDTH - (32 + wid) - 20 - 10;
		y = mGame.HEIGHT - 31;

		mGame.ui.DrawButton(x, y, 20 + 32 + wid, mGame.ui.PImg, 73);
		im.DrawImg(mGame.ui.PImg[64], x + 8, y + 2);	//별
	
		im.SetFontColor(Color.rgb(255, 198, 0));
		im.DrawStr(mapstr, x + 32 + 6, y, 0, false);
	
		// 총 골드 표기하는 부분.
		mapstr = mGame.cUtil.SetMoneyNumber(mGame.ch.Money);	// Number of Money
	
		wid = im.GetFontWidth(mapstr);
		// The gold button sits 56 px left of the star button.
		x = x - 16 - (40 + wid) - 20 - 40;
		mGame.ui.DrawButton(x, y, 20 + 40 + wid, mGame.ui.PImg, 73);
		im.DrawImg(mGame.ui.PImg[71], x + 8, y - 2);		//골드 이미지
		
		
		im.DrawImg(GoldTouch[0], x - 20, y - 43);
		mGame.SetTp(60, x - 20, y - 43, 72, 72);

		
		im.SetFontColor(Color.rgb(242, 201, 20));
		im.DrawStr(mapstr, x + 40 + 8, y, 0, false);
		
		// Gift버튼
		if (mGame.ModeChange[0] == 18 && mGame.ModeChange[1] >= 2) {
			im.DrawImg(MapImg[59], mGame.WIDTH - 152, mGame.HEIGHT - 62);
		} else {
			im.DrawImg(MapImg[58], mGame.WIDTH - 152, mGame.HEIGHT - 62);
		}
		mGame.SetTp(51, mGame.WIDTH - 162, mGame.HEIGHT - 72, 162, 72);
	}
}
