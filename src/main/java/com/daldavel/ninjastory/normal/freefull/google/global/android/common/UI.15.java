package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class UI { 
	TextureEx[] PImg;

	int	pcur[];
	int pdart[][];		// 스킬창 사용한 다트

	boolean	buygold;
	int	GoldNum;
	ItemData uiitem;
	GameStateEnum Comback;		// Mode Change Messege용 기본 변수
	int	popx, popy;		// 윈도우 좌상단

	Game		mGame;
	ImageProcess im;

	public void CheckModeChange() {
		// ModeChange[0] picks the pending action and ModeChange[1] counts down once per call. The
		// action runs only when the count reaches 0 or below, and then both are reset to 0. Values
		// with no case leave the count untouched.
		switch( mGame.ModeChange[0] ) {
			case 1: // Windows Message
				// This image is drawn on every call until the countdown ends.
				im.DrawImg(PImg[9], popx+704-8-PImg[9].w, popy+8);
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
					DeletePopup();
					mGame.mMain.GameState = Comback;
					mGame.GameTouchSet();
				}
				break;
			case 2: case 3: case 4:		// 스탯, hp, mp 이미지
				// Rows are 58 apart, so mode 2 draws at popy+167, mode 3 at popy+225 and mode 4 at
				// popy+283.
				im.DrawImg(PImg[36], popx+17+231, popy+162+(mGame.ModeChange[0]-2)*58+5);
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// pcur[1] holds the stat index. Index 0 also adds 12 to hp[0], and index 1
					// adds 6 to mp[0].
					mGame.ch.stat[pcur[1]]++; mGame.ch.stat[3]--;	// 스탯 올려주고 보너스포인트를 1감소
					mGame.cProc.ChStatSet();
					if(pcur[1] == 0) mGame.ch.hp[0] += 12;
					else if(pcur[1] == 1) mGame.ch.mp[0] += 6;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 5:					// 교환창
				im.DrawImg(PImg[38], mGame.mMain.tpoint[11].left+10, mGame.mMain.tpoint[11].top+10);
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = 4; pcur[2] = pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 6:					// 상점 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1; pcur[2] = pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 7: 				// 아이템 소팅
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					mGame.check.SortItemInven();
					// The sort direction alternates. When itemsort is true the plain sort is
					// followed by ItemBackSort, and the flag flips on every sort.
					if(mGame.ch.itemsort) mGame.check.ItemBackSort();
					mGame.ch.itemsort = !mGame.ch.itemsort;
					pcur[2] = -1; pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 8: 				// 지도보기창 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;

			case 9:	case 10: case 11: case 12: case 13:		// 아이템 상점, 판매, 수리, 탑 권유, 오픈 권유
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 9:		// 사기
							pcur[1] = 1;
							break;
						case 10:	// 팔기
							// ItemStatData rows are kind*20+num; for example, kind 2 and num 5
							// give row 45. Column 2 is compared against TotalClear.
							if(mGame.itemdat.ItemStatData[mGame.ch.inven[pcur[2]].kind*20+mGame.ch.inven[pcur[2]].num][2] > mGame.ch.TotalClear) {
								pcur[1] = 7;	// 팔 수 없다 출력
							}
							else {
								// Swaps the costume slot of this kind with the inventory slot,
								// using uiitem as the temporary.
								uiitem = mGame.ch.costume[mGame.ch.inven[pcur[2]].kind];
								mGame.ch.costume[mGame.ch.inven[pcur[2]].kind] = mGame.ch.inven[pcur[2]];
								mGame.ch.inven[pcur[2]] = uiitem;

								mGame.cimg.LoadGameCh(true, true, true, true);
								mGame.cProc.ChStatSet();

								pcur[1] = -1;
							}
							break;
						case 11: // 수리
							pcur[1] = 100;
							break;
						case 12:	// 탑 권유
							mGame.ch.inven[pcur[2]].Set();
							pcur[1] = -1;
							break;
						case 13:	// 오픈 권유
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 14: 			// 금액 부족
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 15:		// 강화 확인
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// pcur[10] is compared against Random(10000), so it works as a chance out of
					// 10000.
					if(mGame.cUtil.Random(10000) < pcur[10]) {
						PlusItem();
						pcur[12] = 4;
						mGame.PlaySnd(40, false);
					}
					else {
						pcur[12] = 5;
						mGame.PlaySnd(41, false);
					}
					// The slot is Set() on both success and failure.
					mGame.ch.inven[pcur[2]].Set();
					mGame.SaveGame();
					pcur[1] = 3; pcur[11] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 16:		// 원소 구매
				// pcur[16] is set on every call, not only when the countdown ends. Case 61 returns
				// to the window stored here.
				pcur[16] = 2;
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {				
					// When money is short nothing is deducted, and the window switches to 14.
					if(mGame.ch.Money < pcur[18]) pcur[1] = 14;
					else {
						mGame.ch.Money -= pcur[18];
						PlusItem();
						pcur[12] = 4;
						mGame.ch.inven[pcur[2]].Set();
						mGame.SaveGame();
						mGame.PlaySnd(40, false);
						pcur[1] = 3; pcur[11] = 0;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 17:		// 강화 창닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 18:		// 원소 창닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 19:		// 기술 창 돌아가기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = 2;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 20:		// 스킬 돈 부족
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 21:		// 스킬 돈 속도 부족
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 22: case 23: case 24: case 25:	// 먹기, 장착, 버리기, 부수기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 22:
							mGame.check.UseMulYak(pcur[2], false);
							break;
						case 23:
							mGame.check.MountMulYak(pcur[2]);
							break;
						case 24:
							// Quick-use references to this slot are cleared before the slot itself
							// is Set().
							if(mGame.ch.MulYakNum[0] == pcur[2]) mGame.ch.MulYakNum[0] = -1;
							if(mGame.ch.MulYakNum[1] == pcur[2]) mGame.ch.MulYakNum[1] = -1;
							mGame.ch.inven[pcur[2]].Set();
							break;
						case 25:
							break;
					}
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 26: case 27:		// 사기, 수리 확인 창
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 26: mGame.ch.inven[pcur[2]].Set(); break;
						case 27: break;
					}
					pcur[1] = -1;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 28: case 29:		// 상자 열기, 열지 않기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						// OpenBox runs only when GetEmptyInven(0) reports a slot (>= 0); otherwise
						// window 12 is shown.
						case 28: if(mGame.check.GetEmptyInven(0) >= 0) {OpenBox(); pcur[1] = 11;} else pcur[1] = 12; break;
						case 29: pcur[1] = -1; break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 30: case 31: case 32: case 33: case 34: case 36: case 37: case 38:		// 스킬 잠금, 새로 얻기, 닫기, 판매하기, 시도, 판매
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 30:	// 스킬 잠금 전환
							// Skill entries in pcur[2] are offset by 100.
							mGame.ch.skilllock[mGame.itemdat.skillpos[1][pcur[2]-100]] = !mGame.ch.skilllock[mGame.itemdat.skillpos[1][pcur[2]-100]];
							pcur[1] = -1;
							break;
						case 31: case 33:	// 스킬 새로 얻기, 스킬도감 보고 새로 얻기
							pcur[1] = 100; pcur[7] = pcur[8] = pcur[10] = pcur[11] = 0;
							switch( mGame.itemdat.skillpos[1][pcur[2]-100] ) {		// 잔상
								case 7: pcur[7] = -90; break;
								case 14: pcur[7] = pcur[8] = -120; pdart[0][0] = 0; break;		// X자 닌표
							}
							break;
						case 32: case 34: case 38:	// 스킬 닫기
							pcur[1] = -1;
							break;
						case 36:		// 스킬 사기
							if(mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]] >= 99) {
								pcur[1] = 105;
							}
							else {
								pcur[1] = 4;
								pcur[7] = mGame.itemdat.skillpos[0][mGame.ch.skillinven[pcur[2]][0]]; 
								pcur[8] = 0;
								// Example: at skill level 5 the base is 8995-5*140 = 8295, and a
								// stat total of 10 adds 50, giving 8345 before the skill 23 and
								// class bonuses. Levels below 3 use a flat 8995.
								if(mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]] < 3) pcur[10] = 8995;
								else pcur[10] = 8995 - mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]*140;
								pcur[10] += (mGame.ch.stat[2]+mGame.ch.bonusstat[2])*5;
								pcur[10] += mGame.ch.skill[23]*mGame.cProc.SkillDatNum[23][0];
								if( mGame.ch.classnum >= 10 && mGame.ch.classchoice[10] == 2 )
									pcur[10] += mGame.itemdat.classbonus[10][2]; 
								// The chance is clamped to the range 100..10000.
								if(pcur[10] < 100) pcur[10] = 100;
								else if(pcur[10] > 10000) pcur[10] = 10000;
								// The cost grows with the missing chance; for example, 8345 gives
								// (10000-8345)*100 = 165500.
								pcur[18] = (10000-pcur[10])*100;
							}
							break;
						case 37:		// 스킬 버리기
							mGame.ch.skillinven[pcur[2]][1] = mGame.ch.skillinven[pcur[2]][0] = -1;
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 35: 				// 스킬 소팅
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					mGame.check.SortSkillInven();
					if(mGame.ch.skillsort) mGame.check.SortSkillInvenBack();
					mGame.ch.skillsort = !mGame.ch.skillsort;
					pcur[2] = -1; pcur[3] = 0;
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 39: case 40: case 41:		// 수련 성공, 수련 원소성공, 수련 실패
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 39: // 원소 수련 성공
							pcur[1] = 5;
							pcur[11] = 0;
							if(mGame.cUtil.Random(10000) < pcur[10]) {
								mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]++;
								pcur[12] = 6;
								mGame.PlaySnd(40, false);
								mGame.cProc.ChStatSet();
							}
							else {
								pcur[12] = 7;
								mGame.PlaySnd(41, false);
							}
							// The skill entry is consumed whether the attempt succeeds or fails.
							mGame.ch.skillinven[pcur[2]][0] = -1;
							mGame.SaveGame();
							break;
						case 40: // 골드 수련 성공
							// Window 4 is the return target, used by case 61 after the gold
							// window.
							pcur[16] = 4;
							if(mGame.ch.Money < pcur[18]) pcur[1] = 9;
							else {
								mGame.ch.Money -= pcur[18];
								mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]++;
								pcur[12] = 6;
								mGame.cProc.ChStatSet();
								// Here the entry is consumed only when the gold was paid.
								mGame.ch.skillinven[pcur[2]][0] = -1;
								mGame.SaveGame();
								mGame.PlaySnd(40, false);
								pcur[1] = 5;
								pcur[11] = 0;
							}
							break;
						case 41: // 수련창 닫기
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 42: case 43: case 44: case 45:		// 저장, 불러 오기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 42:
							mGame.SaveGame();
							pcur[1] = 0; 
							break;
						case 43:
							LoadGameHelp();
							pcur[1] = 1; pcur[2] = 0;
							break;
						case 44:
							pcur[1] = 2; pcur[2] = 0;
							break;
						case 45:
							pcur[1] = 3;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 46: case 47: case 48: case 49:		// 원소 구입, 원소 구입창 닫기, 원소 수련창, 원소 수련창 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 46: // 원소 구입 돈부족, 성공
							if(mGame.ch.Money < pcur[18]) pcur[1] = 14;
							else {
								mGame.ch.Money -= pcur[18];
								PlusItem();
								pcur[12] = 4;
								mGame.ch.inven[pcur[2]].Set();
								mGame.SaveGame();
								mGame.PlaySnd(40, false);
								pcur[1] = 3; pcur[11] = 0;
							}
							break;
						case 47:
							pcur[1] = -1;
							break;
						case 48: // 원소 구입후 원소 수련창 이동
							pcur[1] = 15;
							break;
						case 49:
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 50: case 51: case 52: case 53:		// 원소 수련 성공, 닫기, 구매창, 구매 창 닫기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 50: // 골드 수련 성공
							if(mGame.ch.Money < pcur[18]) pcur[1] = 9;
							else {
								mGame.ch.Money -= pcur[18];
								mGame.ch.skill[mGame.ch.skillinven[pcur[2]][0]]++;
								pcur[12] = 6;
								mGame.cProc.ChStatSet();
								mGame.ch.skillinven[pcur[2]][0] = -1;
								mGame.SaveGame();
								mGame.PlaySnd(40, false);
								pcur[1] = 5;
								pcur[11] = 0;
							}
							break;
						case 51:
							pcur[1] = -1;
							break;
						case 52:
							pcur[1] = 10;
							break;
						case 53:
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 54: case 55:		// 타이틀로 이동, 종료하기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					switch( mGame.ModeChange[0] ) {
						case 54:
							NinjaActivity.newsbanner.newsBannerShow();

							mGame.DeleteGameToMainMenu();
							mGame.tm.LoadMainMenu(true);
							break;
						case 55: // 종료
							pcur[1] = -1;
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
			case 56: case 57: case 58: case 59: case 60: case 61: case 66:		// 골드 요구창
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					// GoldNum runs from 0 for mode 56 to 5 for mode 61, and is 10 for mode 66.
					GoldNum = mGame.ModeChange[0]-56;
					switch( mGame.ModeChange[0] ) {
						case 56: mGame.bCache = 994; break;
						case 57: mGame.bCache = 2994; break;
						case 58: mGame.bCache = 4994; break;
						case 59: mGame.bCache = 9994; break;
						case 60: mGame.bCache = 29994; break;
						case 61: pcur[1] = pcur[16]; break;
						case 66: mGame.bCache = 49994;	// 유료 골드
							break;
					}
					buygold = false; 
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;

			case 62: case 63: case 64: case 65:		// 무기 강화 2단계 도전, 2단계 실패, 3단계 실패, 레벨 되돌리기
				mGame.ModeChange[1]--;
				if( mGame.ModeChange[1] <= 0 ) {
					pcur[1] = -1;
					switch( mGame.ModeChange[0] ) {
						case 62:		// 2단계 도전
							// && binds tighter than ||. A level-1 item needs at least 3 empty
							// slots; any item passes with 4 or more.
							if(mGame.ch.inven[pcur[2]].level == 1 && mGame.check.FindInvenEmptySlot() >= 3 || mGame.check.FindInvenEmptySlot() >= 4) {
								mGame.check.UndoSetItem(mGame.ch.inven[pcur[2]].kind-12);
								mGame.ch.inven[pcur[2]].level--;
								// At level 0 or below, the item slot is cleared.
								if(mGame.ch.inven[pcur[2]].level <= 0) mGame.ch.inven[pcur[2]].Set();
								mGame.SaveGame();
							}
							else pcur[1] = 12;		// 장비창 정리 요구
							break;
						case 64:		// 2단계 실패
							// 스텟 +1 제외하고
							mGame.ch.stat[3] += mGame.ch.stat[0]-1+(mGame.ch.stat[1]-1)+(mGame.ch.stat[2]-1);
							mGame.ch.stat[0] = mGame.ch.stat[1] = mGame.ch.stat[2] = 1;
							mGame.check.UndoSetItem(mGame.ch.inven[pcur[2]].kind-12);
							mGame.ch.inven[pcur[2]].level--;
							if(mGame.ch.inven[pcur[2]].level <= 0) mGame.ch.inven[pcur[2]].Set();
							mGame.cProc.ChStatSet();
							// This runs after ChStatSet, so hp and mp are refilled to the
							// recomputed hp[1] and mp[1].
							mGame.ch.hp[0] = mGame.ch.hp[1]; mGame.ch.mp[0] = mGame.ch.mp[1];
							mGame.SaveGame();
							break;
					}
					mGame.ModeChange[0] = mGame.ModeChange[1] = 0;
				}
				break;
		}
	}
}
