package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

public class MapProcess {

	int mapx;
	int mapy;
	
	int TState;

	int ShopTalk;
	int ShopState;

	boolean buygold;

	Game mGame;
	
	CommonUtil cUtil;

	StageData sd;

	ShopData[] shop;
	MapTalkData mtd;
	
	ImageProcess im;

	TextureEx[] MapBackImg;
	TextureEx[][] StageMobImg;
	TextureEx[] MapImg;

	TextureEx[] MapName;

	TextureEx[] TabEdge;

	TextureEx[] MapTalkImg;
	
	int[] TAni;

	int[][] MapMobAni;

	
	/*****************************/
	/**			맵 실행			**/
	/*****************************/
	
	public void PlayMap() {
		
		switch(ShopTalk) {
			case 0: SetMapTalk(8); break;
			case 1: SetMapTalk(9); break;
			case 2: SetMapTalk(10); break;
			case 3: SetMapTalk(104); break;
			case 4: SetMapTalk(105); break;
		}
		
		// ShopTalk is consumed here so that its talk starts only once.
		ShopTalk = -1;
		
		// When the real screen is larger than the game area, the map is offset by the tab edge
		// sizes. The clip and the translation below use the same offset.
		if(mGame.mMain.RealWidth > mGame.WIDTH || mGame.mMain.RealHeight > mGame.HEIGHT) {
			mapx = (int)TabEdge[2].w;
			mapy = (int)TabEdge[0].h;
		}
		else {
			mapx = mapy = 0;
		}
		
		im.setClip.left = mapx;
		im.setClip.right = mapx + mGame.WIDTH;
		
		// Every path below must reach the matching glPopMatrix at the end.
		GLES11.glPushMatrix();
		GLES11.glTranslatef(mapx, mapy, 0);

		switch(TState) {
			case 0: case 3: case 4: case 5: case 6:
			case 20: case 21: case 22: case 30: case 31: case 40:
			case 1000: case 2000: case 3000: case 10000: case 20000:
				// 기본 맵 그리기
				im.DrawImg(MapBackImg[sd.num], 0, 0);
				DrawMapMob(sd.num, 0);
				im.DrawImg(MapName[sd.num], 11, mGame.HEIGHT - 4 - MapName[sd.num].h);
				
				if(sd.num % 4 == 0) {
					DrawMapInsect(0);
					DrawCloud(-10000);
				}
				else {
					DrawCloud(0);
				}
				
				if(TState == 0) CheckEtcAni();
				break;
				
			case 1: // 오른쪽으로
				// Needs sd.num + 1 to be a valid map index. Case 2 likewise needs sd.num - 1 to be
				// 0 or more.
				im.DrawImg(MapBackImg[sd.num], -TAni[0], 0);
				im.DrawImg(MapBackImg[sd.num + 1], mGame.WIDTH - TAni[0], 0);
				DrawMapMob(sd.num, -TAni[0]);
				DrawMapMob(sd.num + 1, mGame.WIDTH - TAni[0]);
				
				if(sd.num % 4 == 0) {
					DrawMapInsect(-TAni[0]);
					
					// Clouds belong only to maps where sd.num % 4 is 0, so the clip keeps them
					// inside that map's visible part while it slides.
					mGame.im.setClip.left = mGame.WIDTH - TAni[0];
					mGame.im.setClip.right = mGame.WIDTH;
					DrawCloud(mGame.WIDTH - TAni[0]);
				}
				else if((sd.num+1) % 4 == 0) {
					DrawMapInsect(mGame.WIDTH - TAni[0]);
					
					mGame.im.setClip.left = 0;
					mGame.im.setClip.right = mGame.WIDTH + 0 - TAni[0];
					DrawCloud(-TAni[0]);
				}
				else {
					DrawCloud(0);
				}
				
				// Cross-fades the two map names. At TAni[0] 400 of 800 the old name gets alpha 128
				// and the new one 127.
				im.DrawImgAlpha(MapName[sd.num],   11, mGame.HEIGHT - 4 - MapName[sd.num].h,   255 - (TAni[0] * 255 / mGame.WIDTH));
				im.DrawImgAlpha(MapName[sd.num+1], 11, mGame.HEIGHT - 4 - MapName[sd.num+1].h, TAni[0] * 255 / mGame.WIDTH);
				
				// The slide eases out: it moves a fifth of the remaining width while more than 59
				// pixels remain, then 5 per frame. With WIDTH 800 it goes 0, 160, 288, 390 and so
				// on.
				if((mGame.WIDTH - TAni[0]) / 10 > 5) TAni[0] += (mGame.WIDTH - TAni[0]) / 5;
				else TAni[0] += 5;
				
				// Only after the slide fully finishes does sd.num move to the new map and TState
				// return to 0.
				if(TAni[0] >= mGame.WIDTH) {
					TAni[0] = 0;
					TState = 0;
					sd.num++;
					CheckEtcAni();
				}
				break;
				
			case 2: // 왼쪽으로
				im.DrawImg(MapBackImg[sd.num], TAni[0], 0);
				im.DrawImg(MapBackImg[sd.num - 1], -mGame.WIDTH + TAni[0], 0);
				DrawMapMob(sd.num, TAni[0]);
				DrawMapMob(sd.num - 1, -mGame.WIDTH + TAni[0]);
				
				if(sd.num % 4 == 0) {
					DrawMapInsect(TAni[0]);
					
					mGame.im.setClip.left = 0;
					mGame.im.setClip.right = TAni[0];
					DrawCloud(-mGame.WIDTH + TAni[0]);
				}
				else if((sd.num-1) % 4 == 0) {
					DrawMapInsect(-mGame.WIDTH + TAni[0]);
					
					mGame.im.setClip.left = TAni[0];
					mGame.im.setClip.right = mGame.WIDTH;
					DrawCloud(TAni[0]);
				}
				else {
					DrawCloud(0);
				}
				
				im.DrawImgAlpha(MapName[sd.num],   11, mGame.HEIGHT - 4 - MapName[sd.num].h,   255 - (TAni[0] * 255 / mGame.WIDTH));
				im.DrawImgAlpha(MapName[sd.num-1], 11, mGame.HEIGHT - 4 - MapName[sd.num-1].h, TAni[0] * 255 / mGame.WIDTH);

				if((mGame.WIDTH - TAni[0]) / 10 > 5) TAni[0] += (mGame.WIDTH - TAni[0]) / 5;
				else TAni[0] += 5;
				
				if(TAni[0] >= mGame.WIDTH) {
					TAni[0] = 0;
					TState = 0;
					sd.num--;
					CheckEtcAni();
				}
				break;
		}
		
		DrawMapTab();
		
		switch(TState) {
			case 20: case 21: case 22: case 30: case 31:
				DrawShop();
				break;
				
			case 40:
				DrawMapInfo();
				break;
				
			case 1000:
				DrawMapTalk();
				break;
				
			case 2000: // 진행 중인 퀘스트
				DrawSubQuest();
				break;
				
			case 3000: // 진행 중인 보상
				DrawSubQuestBosang();
				break;
				
			case 20000:
				DrawClassUpgrade();
				break;
		}
		
		for(int i=0; i<4; i++) {
			// Each of the four mob animations advances a frame every fifth tick and cycles through
			// frames 0 to 3.
			MapMobAni[i][0]++;

			if(MapMobAni[i][0] > 4) {
				MapMobAni[i][1] = (MapMobAni[i][1] + 1) % 4;
				MapMobAni[i][0] = 0;
			}
		}
		
		// Loops 0 to 99.
		TAni[14] = (TAni[14] + 1) % 100;
		
		MapModeChange();

		if(mGame.mMain.GameState == GameStateEnum.PLAYMAP) {
			// Shown only in the plain map states below 10.
			if(TState < 10 && mGame.ch.stat[3] > 0) {
				im.DrawImg(MapImg[60], mGame.WIDTH - 31, mGame.HEIGHT - 69);
			}
		}
		
		if(buygold == true) DrawBuyGoldPage();

		GLES11.glPopMatrix();
	}

	public void DrawBuyGoldPage() {

		// Centred on the real screen, so a 1024 wide screen gives bx = 256.
		int bw = 512, bh = 413, bx = (mGame.mMain.RealWidth - bw) / 2, by = (mGame.mMain.RealHeight - bh) / 2;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, bx, by, bw, bh, 235, 235, 235);

		int i, xx, yy;

		GLES11.glPushMatrix();
		GLES11.glTranslatef(bx, by, 0);

		im.ChangeFontSize(32);
		im.SetFontColor(Color.rgb(70, 70, 70));

		im.ChangeFontSize(22);

		for(i=0; i<6; i++) {
			xx = 66;
			yy = 30 + i * 52;

			// A button draws pressed only while its action is queued and the countdown is still at
			// 2 or more.
			if(mGame.ModeChange[0] == 29 + i && mGame.ModeChange[1] >= 2) {
				mGame.ui.DrawButton(xx, yy, 374, mGame.ui.PImg, 32);
			}
			else {
				mGame.ui.DrawButton(xx, yy, 374, mGame.ui.PImg, 29);
			}
			
			// Touch areas are registered in screen coordinates, so bx and by are added back in.
			mGame.SetTp(i, bx + xx, by + yy, 374, 51);

			im.DrawImg(mGame.ui.PImg[71], 82, yy + 11);

			im.SetFontColor(Color.rgb(216, 117, 0));
			mGame.ui.uistr = mGame.cUtil.SetMoneyNumber(mGame.itemdat.CashGoldPrice[i][0]);
			im.DrawStr(mGame.ui.uistr, 125, yy + 11, 0, false);

			im.SetFontColor(Color.rgb(169, 25, 190));
			mGame.ui.uistr = "$$" + mGame.cUtil.SetMoneyNumber2(mGame.itemdat.CashGoldPrice[i][1]);
			im.DrawStr(mGame.ui.uistr, 423, yy + 11, 1, false);
		}

		xx = 169;
		yy = 346;

		if(mGame.ModeChange[0] == 35 && mGame.ModeChange[1] >= 2) {
			mGame.ui.DrawButton(xx, yy, 168, mGame.ui.PImg, 32);
		}
		else {
			mGame.ui.DrawButton(xx, yy, 168, mGame.ui.PImg, 29);
		}
		
		mGame.SetTp(6, bx + xx, by + yy, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(mGame.ui.UIString[18], 253, 352, 2, false);

		im.ChangeFontSize(22);

		GLES11.glPopMatrix();
	}
	
	public void MapModeChange() {
		if(mGame.ModeChange[0] > 0) {
			mGame.ModeChange[1]--;

			if(mGame.ModeChange[1] <= 0) {
				switch(mGame.ModeChange[0]) {
					case 1: // 서브 퀘스트를 잡는다
						// A quest opens only if its kind is in 0 to 99 and it matches this map and
						// slot. Otherwise the selected stage is loaded.
						if(mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100 && mGame.ch.sq.num == sd.num && mGame.ch.sq.cur == TAni[1]) {
							TState = 2000;

							im.LoadTexture(MapTalkImg, R.raw.talkchimg, mGame.ch.sq.npcimg, 1, 0, false);
						}
						else {
							DeleteMap();

							mGame.sd.cur = TAni[1];
							mGame.LoadGame(true);
						}
						break;

					case 2: // 상태창
						GetStageMobName();

						TAni[6] = -1;
						TState = 40;
						break;

					case 3: case 6:
						TState = 0;
						break;

					case 4: // 장비 상점
						TAni[2] = -1;
						TAni[3] = TAni[4] = 0;
						ShopState = 0;

						// Only tabs 0 to 2 change TState. Any other value leaves it as it is.
						switch(TAni[1]) {
							case 0: TState = 20; break;
							case 1: TState = 21; break;
							case 2: TState = 22; break;
						}
						break;
						
					case 5: // 아이템 상점
						TAni[2] = -1;
						TAni[3] = TAni[4] = 0;
						ShopState = 0;

						switch(TAni[1]) {
							case 0: TState = 30; break;
							case 1: TState = 31; break;
						}
						break;

					case 7:
						TState = 0;
						break;

					case 8: // 아이템 구매
						ShopState = 0;

						if(TState == 22) BuyCashItem();
						else BuyItem();
						break;

					case 9: case 10: case 12:
						ShopState = 0;
						break;

					case 11: // 판매
						if(TState == 30) {
							// A sale returns 5% of the value with integer division, so 1000 gives
							// 50.
							mGame.ch.Money += mGame.check.GetSkillMoney(mGame.ch.skillinven[TAni[2]][0], mGame.ch.skillinven[TAni[2]][1]) * 5 / 100;

							mGame.ch.skillinven[TAni[2]][1] = mGame.ch.skillinven[TAni[2]][0] = -1;
						}
						else if(TState == 31) {
							mGame.ch.Money += mGame.check.GetItemMoney(mGame.ch.inven[TAni[2]]) * 5 / 100;

							// Clears any quick-slot reference to the sold inventory slot.
							if(mGame.ch.MulYakNum[0] == TAni[2]) mGame.ch.MulYakNum[0] = -1;
							if(mGame.ch.MulYakNum[1] == TAni[2]) mGame.ch.MulYakNum[1] = -1;

							mGame.ch.inven[TAni[2]].Set();
						}

						mGame.SaveGame();

						ShopState = 0;
						break;

					case 13: // 소팅
						if(TState == 30) {
							mGame.check.SortSkillInven();

							if(mGame.ch.skillsort) mGame.check.SortSkillInvenBack();

							mGame.ch.skillsort = !mGame.ch.skillsort;
						}
						else {
							mGame.check.SortItemInven();

							if(mGame.ch.itemsort ) mGame.check.ItemBackSort();

							mGame.ch.itemsort = !mGame.ch.itemsort;
						}

						ShopState = 0;
						break;
						
					case 14:
						im.DeleteTexture(MapTalkImg[0]);
						
						DeleteMap();

						mGame.sd.cur = TAni[1];
						mGame.LoadGame(true);
						break;

					case 15: // 서브 퀘스트 거절
						TState = 0;
						// A refused quest gets a negative kind, so the check in case 1 fails until
						// the kind is changed again.
						mGame.ch.sq.kind = -(2 + cUtil.Random(3));

						im.DeleteTexture(MapTalkImg[0]);
						break;

					case 16: // 그냥 닫기
						im.DeleteTexture(MapTalkImg[0]);

						TState = 0;
						break;
						
					case 17: // 그냥 닫기(보상 포함)
						im.DeleteTexture(MapTalkImg[0]);

						switch(mGame.ch.sq.target) {
							case 0: mGame.check.GetMulYak(9, 0, 1, false); break;
							case 1: mGame.ch.Money += mGame.ch.sq.count; break;
							case 2: mGame.cProc.ChExpUp(mGame.ch.sq.count, mGame.ch.level); break;
							case 3: mGame.check.GetMulYak(7 + mGame.ch.sq.count / 2, 3 + mGame.ch.sq.count % 2, mGame.ch.sq.nowcount, false); break;
							case 4: mGame.ch.BonusClear++; mGame.ch.TotalClear = mGame.check.GetTotalClear();
								// At 500 bonus clears, every kind 10 item in the three shops is
								// removed.
								if(mGame.ch.BonusClear >= 500) {
									for(int i=0; i<3; i++) {
										for(int j=0; j<36; j++) {
											if(shop[i].item[5][j].kind == 10) shop[i].item[5][j].kind = -1;
										}
									}
								}
								break;
						}

						TState = 0;

						mGame.ch.sq.kind = -(2 + cUtil.Random(3));

						mGame.SaveGame();
						break;
						
					case 18: // 저장하기
						mGame.mMain.GoSaveLCD = true;
						mGame.ui.LoadGamePopupUI(mGame.mMain.GameState);
						break;

					case 19:
						for(int i=0; i<4; i++) for(int j=0; j<3; j++) im.DeleteTexture(StageMobImg[i][j]);
						TState = 0;
						break;

					case 20: case 21: case 22: case 23:
						TAni[6] = mGame.ModeChange[0] - 20;
						TAni[7] = 0;
						break;

					case 24: // 클래스 업그레이드 결과
						mGame.ch.classchoice[mGame.ch.classnum] = TAni[2];
						TState = 0;
						mGame.SaveGame();
						break;

					case 25: // 미니게임 입장
						if(sd.num / 4 == 1) {
							if(mGame.ch.skill[2] <= 0) SetMapTalk(106);
							else if(mGame.ch.Money < 10000) SetMapTalk(107);
							else {
								mGame.ch.Money -= 10000;
								mGame.SaveGame();
								mGame.LoadMiniGame(sd.num / 4);
							}
						}
						else if(sd.num / 4 == 2) {
							if(mGame.ch.skill[0] <= 0) SetMapTalk(108);
							else if(mGame.ch.Money < 30000) SetMapTalk(109);
							else {
								mGame.ch.Money -= 30000;
								mGame.SaveGame();
								mGame.LoadMiniGame(sd.num / 4);
							}
						}
						break;

					case 26: // 그냥 닫기
						TState = 0;
						break;

					case 27: // 말풍선 넘기기
						if(mtd.nowpage < mtd.maxpage-1) mtd.nowpage++;
						else EndTalkProcess();
						break;
						
					case 28: // 고급 상점 들어가기
						buygold = true;
						break;

					case 29: case 30: case 31: case 32: case 33: case 34: case 35: // 구매 진행
						// GoldNum runs from 0 to 6. Both ModeChange entries are cleared here, and
						// the clear after the switch repeats it.
						mGame.ui.GoldNum = mGame.ModeChange[0] - 29;

						switch(mGame.ModeChange[0]) {
							case 29: mGame.bCache = 994; break;
							case 30: mGame.bCache = 2994; break;
							case 31: mGame.bCache = 4994; break;
							case 32: mGame.bCache = 9994; break;
							case 33: mGame.bCache = 29994; break;
							case 34: mGame.bCache = 49994; break;
							case 35: buygold = false;
								TState = 0;
								break;
						}
						
						mGame.ModeChange[1] = mGame.ModeChange[0] = 0;
						break;
				}

				mGame.ModeChange[0] = 0;
			}
		}
	}
	
	public void MapActChange(int num) {
		// Arms a delayed action: MapModeChange decrements the count once per frame and runs the
		// action on the third call, so a pressed button shows its highlight for a couple of frames
		// first.
		mGame.ModeChange[0] = num;
		mGame.ModeChange[1] = 3;
	}
}
