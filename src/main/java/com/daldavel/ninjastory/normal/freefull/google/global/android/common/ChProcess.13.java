package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChProcess {

	Game mGame;
	CommonUtil cUtil;
	ChData ch;
	StageData sd;
	CheckCh check;
	AIData panda;

	int[] LastKey;

	public void ChDamage(int damage) {
		/*미니게임이 붙어 있다면 데미지 입는게 아니라 게임 종료다 */
		if (mGame.MiniGamePlay > 0) {
			// Taking max HP as damage empties HP from any value up to max, so this ends in death
			// unless BossKill is positive.
			damage = ch.hp[1]; // 100% 데미지 입고
			mGame.mg.State = 1;
		}
		
		/* 서브 퀘스트가 데미지를 입으면 무조건 동물을 놓치는 것이다 */
		if ((ch.sq.kind == 104 || ch.sq.kind == 105)
				&& ch.sq.num == sd.num
				&& ch.sq.cur == sd.cur && damage > 0) {
			mGame.map.FailSubQuest();
		}

		/* 데미지를 막 입었을 점은 HP를 기억해 놓는다 */
		ch.hp[2] = ch.hp[0];

		// Negative damage heals; ChangeMode passes -hp[1] for a full restore, and the else branch
		// below caps HP at hp[1].
		ch.hp[0] -= damage;
		if (ch.hp[0] <= 0) {
			/* 보스와 싸우는 중이 아니면 사망한다 */
			if (ch.BossKill <= 0) {
				mGame.vib(30, 500);
				ch.hp[0] = 0;
				ch.Die = true;
				ChangeAct((short) 1);
				ch.LastWalkMode = 1;
				ch.ActFrame = 0;
				ch.ActFrameDelay = 0;
				mGame.SaveGame();

				/* 사망했다는 것은 진저리가 같이 사망했다는 뜻이다 */
				if (panda.state >= 0)
					panda.hp[0] = 0;
			} else
				ch.hp[0] = 1;
		}
		/* 아닌 경우는 오버 스팩 제거 */
		else if (ch.hp[0] > ch.hp[1])
			ch.hp[0] = ch.hp[1];

		/* 멘트 대기 시간 리셋 */
		ch.mentdat[1] = 300;
	}

	/* section : 모드 전환 처리
	 * Input : 모드 */
	public void ChangeMode(int num) {
		switch (num) {
		/****************** 런치 한다 ************************/
		case 3:
			ChDamage(-ch.hp[1]);
			CHUseManaPoint(-ch.mp[1]);
			ch.Die = false;
			ch.y -= 4;
			ChangeAct((short) 4);
			ch.dat[5] = 40;
			ch.ActFrame = 0;
			ch.SkillNum = -1;
			mGame.SaveGame();
			SetUserMent(4, 0, 100);
			break;

		/****************** 다시 시작한다 *********************/
		case 4:
			/* 점수나 경험치를 감소시킨다 */
			ch.ex[2] = ch.ex[0];
			// For example, with ex[1] of 1000, ex[0] drops by 300, and ex[2] keeps the value from
			// before the cut.
			ch.ex[0] -= ch.ex[1] * 3 / 10;
			if (ch.ex[0] < 0)
				ch.ex[0] = 0;

			mGame.DeleteGame();

			/* 서브 퀘스트였다면 실패다 */
			if (ch.sq.kind >= 100 && ch.sq.kind < 200)
				mGame.map.FailSubQuest();
			mGame.LoadGame(true);
			mGame.SaveGame();
			SetUserMent(5, 0, 100);
			break;

		/****************** 시작화면으로 돌간다 *********************/
		case 5:
			/* 점수나 경험치를 감소시킨다 */
			ch.ex[2] = ch.ex[0];
			ch.ex[0] -= ch.ex[1] * 3 / 10;
			if (ch.ex[0] < 0)
				ch.ex[0] = 0;

			mGame.map.SetShop();
			// A negative kind counts up one per stage; from -1 it reaches 0 and the sub quest is
			// set, while -2 only becomes -1.
			if (ch.sq.kind < 0) {
				ch.sq.kind++;
				if (ch.sq.kind >= 0)
					mGame.map.SetSubQuest();
			}
			mGame.DeleteGame();
			mGame.SaveGame();
			mGame.map.LoadTotalMap(false, false);
			break;

		/************* 라이프를 이용해서 지금 위치에서 부활한다 *************/
		case 6:
			// With no lives left, ActFrameDelay becomes 1, so CheckChButton stops offering the
			// three-button menu and offers only tpoint[100] and tpoint[101] (modes 9 and 10).
			if (ch.lifecount > 0) {
				ChDamage(-ch.hp[1]);
				CHUseManaPoint(-ch.mp[1]);
				ch.Die = false;
				ch.y -= 4;
				ChangeAct((short) 4);
				ch.dat[5] = 40;
				ch.ActFrame = 0;
				ch.SkillNum = -1;

				check.UseLife();
				mGame.SaveGame();
				SetUserMent(3, 0, 100);
			} else
				ch.ActFrameDelay = 1;
			break;

		/************* 다음 스테이지로 넘어간다 *************/
		case 7:
			mGame.DeleteGame();
			
			/* 스토리 모드 중이라면 다음 스테이지로 넘어간다 */
			if (mGame.ch.sq.kind < 0) {
				mGame.ch.sq.kind++;
				if (mGame.ch.sq.kind >= 0)
					mGame.map.SetSubQuest();
			}
			/* 전 스토리에 보너스 경험치도 몽땅 먹는다 */
			if (mGame.ch.BonusExp[0] < 0)
				mGame.cProc.CheckBonusExp();
			mGame.map.LoadTotalMap(false, true);
			mGame.map.SetShop();
			break;

		/*************** 파멸의 검을 설게한다 *****************/
		case 8:
			// With BossKill set to -1, CheckChButton no longer shows the clear buttons and damage
			// can kill again.
			ch.BossKill = -1;
			ch.BossKillDraw = 0;
			mGame.map.SetShop();

			/* 멘트를 날리자 */
			SetUserMent(9, 0, 130);
			break;

		/***************** 게임을 로딩 한다 *******************/
		case 9:
			mGame.bCache = 991;
			ch.ActFrameDelay = 0;
			break;

		/***************** 아무일도 하지 않는다 *******************/
		case 10:
			ch.ActFrameDelay = 0;
			break;

		}

	}

	
	/* section : 터치 프로세스
	 *  Input :  num - 버튼 번호
	 *  			PressMode - 입력 상태
	 *  */
	public void ChTouchProcess(int num, int PressMode) {
		switch (PressMode) {
		// 버튼을 눌렀다가 뗀 경우 & 특정 액션을 못 하는 경우
		case 0:
			/* 멘트 대기 시간 리셋 */
			ch.mentdat[1] = 300;

			switch (num) {
			case 0:
				if (!ch.Start && ch.SkillNum != 6) {
					CheckActChange(3, 0);
				}
				break;
				
			case 1:
				CheckActChange(5, 0);
				break;
				
			case 2:
				if (mGame.MiniGamePlay > 0)
					break;
				/* 45도 위로 슛했을때 순간 이동을 할 수 있는지 실행	
				 * 	   * 조건 1 : 지금 점프 공격중이어야 한다
				 	* 조건 2 : 지금 유저가 폼에 변신중이지 않아야 한다
				 	* 조건 3 : 유저의 x 좌표가 0이어야 한다
				 	* 조건 4 : 지금 액션이 달리는 동작이었어야 한다
				 	* 조건 5 : 스킬 순간이동을 쓸수 있는 상태여야 한다
				 */
				if (LastKey[0] == 3 && ch.SkillNum == -1
						&& ch.x == 0
						&& (ch.ActKind == 1 || ch.ActKind == 2)) {
					if (check.CanUseSkill(7))
						UseSkill(7);
					else {
						CheckActChange(7, 0);
						if (ch.ActKind != 7 && LastKey[0] == -1) {
							LastKey[0] = 2;
							LastKey[1] = 10;
						}
					}
				} else {

					/* 커맨드 동작을 넣는다 */
					CheckActChange(7, 0);
					// If act 7 could not start and no key is pending, store key 2 in LastKey.
					if (ch.ActKind != 7 && LastKey[0] == -1) {
						LastKey[0] = 2;
						LastKey[1] = 10;
					}
				}
				break;
				
			case 3:
				if (ch.SkillNum == 6)
					break;
				/* 점프 동작을 넣는다 */
				if (LastKey[0] == -1) {
					// The first jump press is only stored; a second press while LastKey[0] is
					// still 3 triggers act 2.
					LastKey[0] = 3;
					LastKey[1] = 12;
				} else if (LastKey[0] == 3) {
					CheckActChange(2, 0);
				}
				break;

			case 4:
				if (mGame.MiniGamePlay > 0)
					break;
				if (!ch.Start)
					CheckActChange(11, 0);
				break;

			case 5:
				if (mGame.MiniGamePlay > 0)
					break;
				if (!ch.Start)
					CheckActChange(6, 0);
				break;

			case 6:
				if (mGame.MiniGamePlay != 0)
					break;
				if (!ch.Start)
					check.UseMulYak(ch.MulYakNum[0], true);
				break;

			case 7:
				if (mGame.MiniGamePlay != 0)
					break;
				if (!ch.Start)
					check.UseMulYak(ch.MulYakNum[1], true);
				break;
			}
			break;
			
		case 1:
			switch (num) {
			case 0:
				ch.KeyDown = false;
				break;
			case 1:
				break;

			}
			break;
		}
	}

	
	public void CheckChButton(int x, int y) {

		/* 씬이 변하지 않아야 할때는 데이터를 검사하지마라 */
		if (mGame.ModeChange[0] > 0)
			return;

		/* 사망한 경우의 조작을 검사한다 */
		if (ch.Die) {
			/* 사망후 일정 프레임이 지나야 한다 */
			if (ch.ActFrame >= 50) {
				/* 일반 사망의 경우 */
				if (ch.TotalClear == 0) {
					if (cUtil.InRect(mGame.mMain.tpoint[10], x, y)) {
						mGame.ModeChange[0] = 3;
						mGame.ModeChange[1] = 3;
					}
				}
				/* 게임을 클리어 한 경우의 사망 */
				else {
					switch (ch.ActFrameDelay) {
					case 0:
						for (int i = 0; i < 3; i++) {
							if (cUtil.InRect(mGame.mMain.tpoint[10 + i], x, y)) {
								// The three buttons tpoint[10] to tpoint[12] map in order to modes
								// 4, 5 and 6, the restart, title-screen and life-revive cases of
								// ChangeMode.
								mGame.ModeChange[0] = i + 4;
								mGame.ModeChange[1] = 3;
								break;
							}
						}
						break;
					case 1:
						if (cUtil
								.InRect(mGame.mMain.tpoint[100], x, y)) {
							mGame.ModeChange[0] = 9;
							mGame.ModeChange[1] = 3;
						}
						else if (cUtil.InRect(mGame.mMain.tpoint[101],
								x, y)) {
							mGame.ModeChange[0] = 10;
							mGame.ModeChange[1] = 3;
						}
						break;

					}
				}
			}
		}
		/* 아닌 경우의 조작을 검사한다 */
		else {
			/* 스테이지 클리어라면 */
			if (ch.BossKill > 0) {
				/* 완전히 보스가 사라져 있어야 한다 */
				if (ch.StartAni >= 80) {
					/* 클리어 단계 이상이라면 */
					if (ch.ClearCount[sd.num][sd.cur] > 1) {
						/* 다음 스테이지로 */
						if (cUtil
								.InRect(mGame.mMain.tpoint[10], x, y)) {
							mGame.ModeChange[0] = 7;
							mGame.ModeChange[1] = 3;
						}
						/* 파멸의 검 설계도면 */
						else if (cUtil.InRect(mGame.mMain.tpoint[11],
								x, y)) {
							mGame.ModeChange[0] = 8;
							mGame.ModeChange[1] = 3;
						}
					} else if (cUtil
							.InRect(mGame.mMain.tpoint[10], x, y)) {
						mGame.ModeChange[0] = 7;
						mGame.ModeChange[1] = 3;
					}
				}
			}

		}

	}
}
