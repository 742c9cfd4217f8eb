package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChProcess {
	byte WalkActData[];
	byte RunActData[];
	byte JumpFrame[];
	byte JumpFrame1[];
	byte JumpFrameSpring[];
	byte DropFrame[];
	byte MobJumpFrame[];
	byte AttackFrame[][];
	String StartMent[];
	short SkillDatNum[][];
	int CX, CY;
	Game mGame;
	CommonUtil cUtil;
	ImageProcess im;
	ChData ch;
	BackgroundData bd;
	StageData sd;
	CheckCh check;
	int savex, savey;
	ActionData act[];
	int LastKey[];
	
	// Per-frame update and drawing of the player character.
	public void DrawCh() {
		int actnum = 0;
		int Dir = 0;

		// While BossKillDraw is nonzero, only the act-10 sequence keeps updating. Every other pose
		// reuses lastactnum, which is saved at the end of this method.
		if(!ch.Die && (ch.BossKillDraw == 0 || ch.ActKind == 10)) {
			switch(ch.ActKind) {
			case 0: actnum = 0;
				break;

			case 1: 
				// The walk frame advances every (4 - ClearCount/3) frames, using integer division.
				// A ClearCount of 0 gives 4 frames, 3 gives 3 frames, and 9 or more advances every
				// frame. WalkActData needs at least 6 entries, since ActFrame cycles 0..5.
				if((++ch.ActFrameDelay) >= (4 - ch.ClearCount[sd.num][sd.cur] / 3)) {
					ch.ActFrame = (short)((ch.ActFrame + 1)%6);
					ch.ActFrameDelay = 0;
				}
				if((mGame.MiniGamePlay == 1) || (mGame.MiniGamePlay == 2)) {
					if(mGame.mg.State != 2)
						CheckActChange(2, 0);
				}
				actnum = WalkActData[ch.ActFrame];
				if((ch.y <= 144 && ch.SkillNum != 7 && ch.x > -96) || ch.y % 48 != 0) {
					if(check.FloorCheck((CX + ch.x - 6), (ch.y), 0) != true)
						ChangeAct((short)4);

					if(check.FloorCheck((CX + ch.x - 6), (ch.y), 1))
						CheckActChange(8, 0);
				}
				break;

			case 2: 
				if((++ch.ActFrameDelay) >= 2) {
					// Run advances every 2 frames through 4 poses, so RunActData needs at least 4
					// entries.
					ch.ActFrame = (short)((ch.ActFrame + 1)%4);
					ch.ActFrameDelay = 0;
				}
				actnum = RunActData[ch.ActFrame];

				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);

				if(ch.y <= 144) {
					if(check.FloorCheck((CX + ch.x + 6), ch.y, 0) != true)
						ChangeAct((short)4);

					if(check.FloorCheck((CX + ch.x + 6), ch.y, 1))
						CheckActChange(8, 0);
				}
				break;

			case 3: 
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);
				actnum = (ch.LastWalkMode == 2 ? 12 : 6);
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);
				if(ch.ActFrame == 0) {
					if(ch.ActLastKind == 8) {
						// A spring jump reads JumpFrameSpring[0..11], so the table needs 12
						// entries. At y >= 0 an extra quarter of the step is added, in integer
						// division: a step of 20 lifts y by 25.
						if(ch.y >= 0)
							ch.y -= JumpFrameSpring[ch.ActFrameDelay]/4;

						ch.y -= JumpFrameSpring[ch.ActFrameDelay];
						actnum = 12;
						if((++ch.ActFrameDelay) >= 12) {
							ch.ActFrame = 1;
							ch.ActFrameDelay = 0;
						}
					} else {
						// Normal jumps read indices 0..9, so JumpFrame and JumpFrame1 need 10
						// entries each.
						if(ch.LastWalkMode == 2)
							ch.y -= JumpFrame1[ch.ActFrameDelay];
						else
							ch.y -= JumpFrame[ch.ActFrameDelay];

						if((++ch.ActFrameDelay) >= 10) {
							ch.ActFrame = 1;
							ch.ActFrameDelay = 0;
						}
					}
				} else if(ch.ActFrame == 1) {
					// The top of the jump holds for 6 frames before falling starts.
					if((++ch.ActFrameDelay) >= 6) {
						ChangeAct((short)4);
					}
				}
				break;

			case 4: 
				actnum = 6;
				int power;

				// DropFrame is read only at indices 0..9. From the eleventh falling frame the
				// speed stays at 26 per frame.
				if(ch.ActFrameDelay < 10)
					power = DropFrame[ch.ActFrameDelay];
				else
					power = 26;

				ch.y += power;
				ch.ActFrameDelay++;

				if(ch.ActFrameDelay < 10)
					power = DropFrame[ch.ActFrameDelay];
				else
					power = 26;

				// dat[0] holds the fall step for the next frame, not the one just applied. The
				// mob-jump look-ahead in the vertical-fall branch adds it to y, so keep this after
				// the ActFrameDelay increment.
				ch.dat[0] = power;
				if(mGame.MiniGamePlay == 1 && ch.SkillNum == -1)
					UseSkill(2);

				if(check.DropCheck()) {
					if(ch.LastJumpMob != 2)
						ch.LastJumpMob = 0;
					if(check.MobJumpCheck((CX + ch.x + (act[actnum].x[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]) - 12), (CY + ch.y + 
							(act[actnum].y[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]) + bd.scy), 1) == true) {
						// When bouncing off a mob, y snaps to that mob's usery so the bounce
						// starts from a fixed height. JumpCount is set to 1.
						CheckActChange(9, mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].jumpy);
						ch.y = mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].usery;
						ch.JumpCount = 1;
					} else {
						if(!(check.FloorCheck(CX + ch.x, (ch.y + 6), 1)) && 
								!(check.FloorCheck((CX + ch.x - 21 + 6), ch.y, 1)) &&
								!(check.FloorCheck((CX + ch.x * 2 - 42 + 6), ch.y, 1))) {
							// Falling more than 288 below dat[3] ends in the act-7 landing with
							// user ment 10 instead of a plain walk.
							if(ch.y - 288 > ch.dat[3]) {
								ChangeAct((short)7);
								SetUserMent(10, 0, 0);
							} else {
								if(ch.LastJumpMob == 2) {
									if(!(check.FloorCheck(CX + ch.x, (ch.y + 6), 1)) && 
											!(check.FloorCheck((CX + ch.x - 21 + 6), ch.y, 1)) &&
											!(check.FloorCheck((CX + ch.x * 2 - 42 + 6), ch.y, 1)))
											{
										ChangeAct((short)7);
										check.DropCheck();
									} else {
										CheckActChange(8, 0);
										ch.JumpCount = 1;
									}
									
									// A landing with LastJumpMob == 2 shifts the view by 32 and
									// vibrates, whichever floor result came first.
									bd.scy += 32;
									mGame.vib(20, 200);
									
								} else 
									ChangeAct((short)ch.LastWalkMode);
								
								ch.JumpCount = 0;
								ch.LastJumpMob = 0;
							}
						} else {
							CheckActChange(8, 0);
							ch.JumpCount = 1;
						}
					}
				} else { // 수직으로 떨어지는 중
					// Fall damage is hp[1]/5 reduced by skill[21] times SkillDatNum[21][0]
					// percent. With hp[1]=500, skill level 2 and a table value of 10, that is 100
					// - 100*2*10/100 = 80. When hp[0] is below that amount, only hp[0]-1 is dealt,
					// so this fall leaves at least 1 HP. Damage is skipped while dat[5] is
					// nonzero, and dat[5]=50 then starts the blink window.
					if(ch.y > 288) {
						// fell below the stage: put back and take fall damage
						ch.y = 241;
						CheckActChange(8, 0);

						if(ch.dat[5] == 0) {
							if(ch.hp[0] < ch.hp[1]/5 - (ch.hp[1]/5 * ch.skill[21] * SkillDatNum[21][0])/100) {
								ChDamage(ch.hp[0] - 1);
								mGame.ui.InsertDamage(CX + ch.x + 24, CY, ch.hp[0] - 1, 0);
							} else {
								ChDamage(ch.hp[1]/5 - (ch.hp[1]/5 * ch.skill[21] * SkillDatNum[21][0])/100);
								mGame.ui.InsertDamage(CX + ch.x + 24, CY, ch.hp[1]/5 - (ch.hp[1]/5 * ch.skill[21] * SkillDatNum[21][0])/100, 0);
							}
							ch.dat[5] = 50;
						}
						ch.JumpCount = 1;
						ch.LastJumpMob = 0;
					} else {
						if(check.MobJumpCheck((CX + ch.x + (act[actnum].x[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]) - 12), (CY + ch.y + 
								(act[actnum].y[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]) + bd.scy + ch.dat[0]), 0) == true) {
							CheckActChange(9, mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].jumpy);
							ch.y = mGame.mProc.mobjump[mGame.mProc.mobjumpindex[0]].usery;
							ch.JumpCount = 1;
						}
					}
				}
				break;

			case 5: 
				actnum = 11;
				if((++ch.ActFrameDelay) >= 4) {
					ChangeAct((short)4);
					ch.y += 6;
					actnum = 6;
				}
				break;

			case 7: 
				actnum = 11;
				if((++ch.ActFrameDelay) >= 2) {
					ch.ActFrameDelay = 0;
					if(++ch.ActFrame >= 7) {
						ch.ScrollPower = 0;
						ChangeAct((short)ch.LastWalkMode);
					}
				}
				break;

			case 9: 
				actnum = 6;
				ch.y -= MobJumpFrame[ch.ActFrameDelay];

				if((++ch.ActFrameDelay) >= 8)
					ChangeAct((short)4);
				break;

			case 10: 
				switch(ch.ActFrame) {
				case 0:
					actnum = 6;
					Dir = 1;
					break;
				case 1: Dir = 100; break;

				case 2:
					Dir = 100;
					if(ch.BossKillDraw == 0) {
						if((++ch.ActFrameDelay) >= 3) {
							switch(ch.dat[4]) {
							case 0: 
								ch.y -= 144;
								// Each stage transition moves by a fixed amount. Moving up is
								// clamped at -624, moving down is clamped at 0, and a sideways
								// move has no clamp.
								if(ch.y <= -624) ch.y = -624;
								break;
							case 1: 
								ch.y += 240;
								if(ch.y > 0) ch.y = 0;
								break;
							case 2: 
								ch.x += 144;
								break;
							}
							ch.ActFrame = 3;
							ch.ActFrameDelay = 0;
						}
					}
					break;
				case 3: Dir = 100; break;
				case 4:
					if(ch.BossKillDraw == 0)
						ch.y -= 18;
					Dir = 1;
					actnum = 12;
					break;
				case 5: 
					if(ch.BossKillDraw == 0)
						ch.y -= 9;
					actnum = 12;
					break;
				case 6: 
					if(ch.BossKillDraw == 0)
						ch.y -= 6;
					Dir = 1;
					actnum = 12;
					break;
				case 7: 
					if(ch.BossKillDraw == 0) ch.y -= 3;
					actnum = 12;
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 4) {
						ch.JumpDelay = 9;
						ChangeAct((short)4);
						ch.SkillNum = -1;
					}
					break;
				}	
				break;
			}
		} else if(ch.BossKillDraw > 0)
			actnum = ch.lastactnum;

		// An attack pose overrides the movement pose, and a skill pose is used only when no attack
		// is running. AttackNum 0..2 index AttackFrame with AttackFrame 0..2.
		if(ch.AttackNum >= 0) {
			if(ch.AttackNum <= 2)
				actnum = AttackFrame[ch.AttackNum][ch.AttackFrame];
			else {
				switch(ch.AttackFrame) {
				case 0: actnum = 13 + 7; break;
				case 1: actnum = 13 + 8; break;
				case 2: actnum = 13 + 9; break;
				case 3: actnum = 13 + 7; break;
				case 4: actnum = 11; break;
				}
			}
		} else if(ch.SkillNum >= 0) {
			switch(ch.SkillNum) {
			case 1: 
				actnum = 13 + 3;
				switch(ch.SkillFrame[0]) {
				case 0: Dir = 0; break;
				case 1: Dir = 2; break;
				case 2: Dir = 3; break;
				case 3: Dir = 4; break;
				}
				break;
			case 2: actnum = 13 + ch.SkillFrame[0]; break;
			case 3: 
				switch(ch.SkillFrame[0]) {
				case 0: actnum = 11; break;
				case 1: case 4: case 5:
					actnum = 11;
					Dir = 1;
					break;
				case 2: actnum = 11 + 8; break;
				case 3: actnum = 11 + 6; break;
				}
				break;
			case 4: 
				switch(ch.SkillFrame[0]) {
				case 0: actnum = 18; break;
				case 1: actnum = 13; break;
				case 2: case 3: case 4: case 5:
					actnum = 11;
					break;
				}
				break;
			case 5: 
				switch(ch.SkillFrame[0]) {
				case 0: 
					actnum = 13;
					Dir = 2;
					break;
				case 1: 
					actnum = 13;
					Dir = 3;
					break;
				case 2: 
					actnum = 13;
					Dir = 4;
					break;
				case 3: actnum = 13; break;
				case 4: case 5: case 6: case 7:
					actnum = 11;
					break;
				}
				break;
			case 6: 
				actnum = 12;
				switch(ch.SkillFrame[0]) {
				case 0: Dir = 5; break;
				case 1: Dir = 6; break;
				case 2: Dir = 7; break;
				case 3: Dir = 1; break;
				}
				break;
			case 7: 
				switch(ch.SkillFrame[0]) {
				case 0: actnum = 13 - 2; break;
				case 1: case 2: actnum = 13 + 4; break;
				case 3: actnum = 13 - 2; Dir = 1; break;
				case 4: actnum = 13 + 4; Dir = 1; break;
				case 5: actnum = 13 - 2; Dir = 1; break;
				}
				break;
			case 11: case 13: actnum = 14 + ch.SkillFrame[0]; break;
			}
		}

		// blink while invulnerable
		if(!ch.Die && ch.dat[5] > 0) {
			ch.dat[5]--;
			// On even values of dat[5] the character is drawn with Dir 200, which gives the blink.
			if(ch.dat[5] % 2 == 0) Dir = 200;
		}

		DrawDart(mGame.cimg);
		if(ch.Die) {
			if(ch.ActFrame == 1) mGame.PlaySnd(33, false);
			if(ch.ActFrame <= 2) {
				im.DrawImgFilter(mGame.ui.EtcEffectImg[26], 
						CX + ch.x - 60, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f,
						0);
				im.DrawImg(mGame.ui.EffectImg[15], CX + ch.x - 90, CY + ch.y + bd.scy - 114);
			} else if(ch.ActFrame <= 4) im.DrawImgFilter(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 24, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 22.0f,
					0);
			else if(ch.ActFrame <= 6) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 48, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 8) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 72, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 15.0f);
			else if(ch.ActFrame <= 10) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 82, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 6.0f);
			else if(ch.ActFrame <= 12) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 114, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 14) im.DrawImg(mGame.ui.EtcEffectImg[26], CX + ch.x - 60 - 136, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 14.0f);
			else if(ch.ActFrame <= 16) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 152, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 8.0f);
			else if(ch.ActFrame <= 18) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 166, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 20) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 190, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 10.0f);
			else if(ch.ActFrame <= 22) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 204, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 5.0f);
			else if(ch.ActFrame <= 24) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 218, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 26) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 230, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 6.0f);
			else if(ch.ActFrame <= 28) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 242, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 3.0f);
			else if(ch.ActFrame <= 30) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 253, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 32) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 263, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 2.0f);
			else if(ch.ActFrame <= 34) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 272, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 1.0f);
			else if(ch.ActFrame <= 36) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 280, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);
			else if(ch.ActFrame <= 38) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 288, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h - 1.0f);
			else if(ch.ActFrame <= 40) im.DrawImg(mGame.ui.EtcEffectImg[26], 
					CX + ch.x - 60 - 296, CY + ch.y + bd.scy - mGame.ui.EtcEffectImg[26].h + 1.0f);

			// The death animation runs until ActFrame reaches 50, then shows the popup. In a mini
			// game ActFrame is held at 49, so the popup is never drawn from here.
			if(ch.ActFrame < 50) {
				if(++ch.ActFrame >= 50) {
					if(mGame.MiniGamePlay == 0) {
						ch.TotalClear = check.GetTotalClear();
						ch.lifecount = check.GetLiftCount();
					} else ch.ActFrame = 49;
				}
			} else
				DrawDiePopup();
		} else if(ch.Start) {
			DrawChImg(mGame.cimg, CX + ch.x, CY + ch.y + bd.scy, actnum, Dir, true);
			if(ch.StartAni >= 70)
				mGame.ui.DrawTalkPopup(0, StartMent[ch.StartMent], CX + ch.x - 15, CY + ch.y + bd.scy - 90, -1);
		} else {
			// Music volume fades by 0.002 per frame down to 0.4. Starting from 1.0, that takes 300
			// frames.
			if(ch.sndvolume > 0.4f) {
				ch.sndvolume -= 0.002f;
				if((mGame.mp != null) && (mGame.mp.isPlaying())) {
					mGame.mp.setVolume(ch.sndvolume, ch.sndvolume);
				}
			}
			if(mGame.MiniGamePlay != 0) {
				if(mGame.mg.State == 2) actnum = 0;
			}
			DrawChImg(mGame.cimg, CX + ch.x, CY + ch.y + bd.scy, actnum, Dir, true);

			if(mGame.MiniGamePlay > 0 && mGame.mg.mentdelay > 0) {if(--mGame.mg.mentdelay <= 0) mGame.mg.point = 0;
				mGame.ui.DrawTalkPopup(0, mGame.mg.ment, CX + ch.x - 15, CY + ch.y + bd.scy - 90, 200);
}
			if(ch.sq.kind == 102 && ch.sq.num == sd.num && ch.sq.cur == sd.cur) {
				// Sub quest kind 102 loses one count every 45 frames on its own stage, and the
				// quest fails when the count reaches 0.
				if((++ch.sq.nowcount) >= 45) {
					ch.sq.nowcount = 0;
					if(--ch.sq.count <= 0)
						mGame.map.FailSubQuest();
				} 
			}

			if(ch.BonusExp[0] == 1 && ch.BonusExp[1] == mGame.map.GetStageNum(sd.num) 
				&& ch.BonusExp[2] == sd.cur) {
				// The bonus-exp timer pauses after a boss kill once StartAni reaches 60. Otherwise
				// BonusExp[3] drops every 45 frames, and setting BonusExp[1] to -1 ends it.
				if(ch.BossKill > 0 && ch.StartAni >= 60) {
				} else {
					if((++ch.BonusExp[4]) >= 45) {
						ch.BonusExp[4] = 0;
						if(--ch.BonusExp[3] <= 0) {ch.BonusExp[1] = -1;
						}
					}

				}
			}

			// mentdat[0] counts down while the current line is shown. After it runs out,
			// mentdat[1] counts down to picking the next idle line.
			if(ch.mentdat[0] > 0) {if(--ch.mentdat[0] <= 0) ch.mentdat[2] = 0;
				mGame.ui.DrawTalkPopup(0, ch.ment, CX + ch.x - 15, CY + ch.y + bd.scy - 90, -1);
			} else if(--ch.mentdat[1] <= 0) SetUserMent(0, 0, 0);

			int x = savex;
			int y = savey;

			// running costs mana; fall back to walking when it runs out
			if(ch.LastWalkMode == 2 && (mGame.MiniGamePlay != 2)) {if((++ch.runmpdelay) >= 8) {
				CHUseManaPoint((ch.stat[1] + ch.bonusstat[1])/50 + 1);
				ch.runmpdelay = 0;
				if(ch.mp[0] <= 0) {
					if(ch.ActKind == 2) ChangeAct((short)1);
					ch.LastWalkMode = 1;
					mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
				}
			}
}
			if(ch.ActKind == 7 && ch.ActFrame < 3) {
				x = (int)(CX + ch.x + (act[11].x[1] + mGame.cimg.BodyPos[act[11].imgnum[1]][0]) - mGame.cimg.BodyImg[act[11].imgnum[1]].w);
				y = (int)(CY + ch.y + (act[11].y[1] + mGame.cimg.BodyPos[act[11].imgnum[1]][1]) - mGame.cimg.BodyImg[act[11].imgnum[1]].h + bd.scy);
				im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], 
						x + 2 - (ch.ActFrame * 5*3/2), y + 15 - (ch.ActFrame * 4*3/2));
				im.DrawImg(mGame.ui.EtcEffectImg[ch.ActFrame], 
						x + 42 + (ch.ActFrame * 5*3/2), y + 15 - (ch.ActFrame * 4*3/2));
			}

			if(ch.AttackEffect >= 0 ) {
				mGame.ui.DrawEffect(CX + ch.x + ch.AttackEffectXY[0], CY + ch.y + bd.scy + ch.AttackEffectXY[1], ch.AttackEffect, true);
			}
			if(ch.AttackEffect >= 0 && ch.BossKillDraw == 0) {
				// AttackEffect counts through a group of three values, n*3 to n*3+2, then becomes
				// -1. While effcount > 0 the decrement cancels the increment, so the frame holds.
				if(mGame.mProc.effcount > 0) ch.AttackEffect--;
				if((++ch.AttackEffect)%3 == 0) ch.AttackEffect = -1;
				
			} else if(ch.BossKillDraw == 0) {
				// atteff[0] is parked at -1000 whenever no attack effect is active.
				mGame.atteff[0].left = mGame.atteff[0].top = mGame.atteff[0].right = mGame.atteff[0].bottom = -1000;
			}

			if(ch.ActKind == 10) {
				switch (ch.ActFrame) {
				case 0:
					mGame.ui.DrawEffect(x - 28, y - 105, 13, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame = 1;
						ch.ActFrameDelay = 0;
					}
					break;
				case 1: case 3:
					mGame.ui.DrawEffect(x - 16, y - 60, 14, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
					}
					break;
				case 4:
					mGame.ui.DrawEffect(x - 35, y - 100, 15, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
					}
					break;
				case 5:
					mGame.ui.DrawEffect(x - 40, y - 69, 16, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
						mGame.vib(10, 100);
					}
					break;
				case 6:
					mGame.ui.DrawEffect(x - 40, y - 74, 17, false);
					if(ch.BossKillDraw == 0 && (++ch.ActFrameDelay) >= 2) {
						ch.ActFrame++;
						ch.ActFrameDelay = 0;
					}
					break;
				}
			}

			if(ch.AttackNum >= 0 && ch.BossKillDraw == 0) {
				if(ch.AttackNum <= 2) {
					// Basic attacks advance every 2 frames and end once AttackFrame reaches 3.
					if((++ch.AttackFrameDelay) >= 2) {
						ch.AttackFrameDelay = 0;
						if((++ch.AttackFrame) >= 3) {
							ch.AttackNum = -1;
							mGame.atteff[0].left = mGame.atteff[0].top = mGame.atteff[0].right = mGame.atteff[0].bottom = -1;
						}
					}
				}
				switch(ch.AttackNum) {
				case 0: 
					// The check on AttackFrameDelay == 0 makes the effect spawn only on the frame
					// the attack frame changed, not on every frame.
					if(ch.AttackFrame == 1 && ch.AttackFrameDelay == 0) {
						ch.AttackEffect = 0 * 3;
						ch.AttackEffectXY[0] = -57;
						ch.AttackEffectXY[1] = -97;
					}
					break;
				case 1: 
					if(ch.AttackFrame == 2 && ch.AttackFrameDelay == 0) {
						ch.AttackEffect = 1 * 3;
						ch.AttackEffectXY[0] = -80;
						ch.AttackEffectXY[1] = -57;
					}
					break;
				case 2: 
					if(ch.AttackFrame == 1 && ch.AttackFrameDelay == 0) {
						ch.AttackEffect = 2 * 3;
						ch.AttackEffectXY[0] = -60;
						ch.AttackEffectXY[1] = -50;
					}
					break;

				case 3:
					x = (int)(CX + ch.x + (act[actnum].x[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]) - mGame.cimg.BodyImg[act[actnum].imgnum[1]].w);
					y = (int)(CY + ch.y + (act[actnum].y[1] + mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]) - mGame.cimg.BodyImg[act[actnum].imgnum[1]].h + bd.scy);

					switch(ch.AttackFrame) {
					case 0: 
						if(ch.SkillNum != 12) mGame.ui.DrawEffect(x - 27, y - 25, 19 + 12, false);
						switch(ch.SkillNum) {
						case -1: case 10:
							if((++ch.AttackFrameDelay) >= 2) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;
							}
							break;
						case 8: case 12:
							if((++ch.AttackFrameDelay) >= 5) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;
							}
							break;
						case 9:
							if((++ch.AttackFrameDelay) >= 2) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;
							}
							break;
						}
						break;

					case 1: 
						if(ch.SkillNum != 12) mGame.ui.DrawEffect(x - 22, y - 30, 28, false);
						if((++ch.AttackFrameDelay) >= 2) {
							ch.AttackFrame++;
							ch.AttackFrameDelay = 0;
							// throw the darts of the current attack or skill
							switch(ch.SkillNum) {
							case -1: InsertDart(x + 21, y - bd.scy - 21, mGame.bg.StageSPower * 100 + 750, 0, ch.damagedart[0] + cUtil.Random(ch.damagedart[1]), 0); break;

							case 8:
								InsertDart(x + 36 - (int)mGame.cimg.Wep1Img[1].w / 2, (int)(y - bd.scy - 21 - mGame.cimg.Wep1Img[1].h / 2.0f), mGame.bg.StageSPower * 100 + 50, 0 , 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[8] + ch.bonusskill[8]) * SkillDatNum[ch.SkillNum][2])
										/100, 1); 
								break;

							case 9:
								// Skill 9 throws five darts in a fan with mirrored y speeds (-710,
								// -350, 0, 350, 710). Each dart gets its own random damage roll.
								InsertDart(x + 21, y - bd.scy - 21, 400, -710, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 710, -350, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 850, 0, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 710, 350, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								
								InsertDart(x + 21, y - bd.scy - 21, 400, 710, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[9] + ch.bonusskill[9])
										*SkillDatNum[ch.SkillNum][2])/100, 0);
								break;

							case 10:
								InsertDart(x + 21, y - bd.scy - 21, 0, 0 , 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[10] + ch.bonusskill[10]) * SkillDatNum[ch.SkillNum][2])/100, 2); ch.ActKind = 2; ch.ActFrame = 0;
								break;

							case 12:
								// Skill 12 throws three darts stacked 60 pixels apart, with y
								// speeds of -110, 0 and 110.
								InsertDart(x + 21, y - bd.scy - 66, 0, -110, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[12] + ch.bonusskill[12]) * SkillDatNum[ch.SkillNum][2])/100, 5); 
								InsertDart(x + 21, y - bd.scy - 6, 0, 0 , 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[12] + ch.bonusskill[12]) * SkillDatNum[ch.SkillNum][2])/100, 5); 
								InsertDart(x + 21, y - bd.scy + 54, 0, 110, 
										(ch.damagedart[0]+cUtil.Random(ch.damagedart[1])) 
										*(SkillDatNum[ch.SkillNum][1] + (ch.skill[12] + ch.bonusskill[12]) * SkillDatNum[ch.SkillNum][2])/100, 5); 
								break;

							}
						}
						break;
					case 2: 
						switch(ch.SkillNum) {
						case -1: 
							if((++ch.AttackFrameDelay) >= 5) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						case 8:
							if((++ch.AttackFrameDelay) >= 18) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						case 9: 
							if((++ch.AttackFrameDelay) >= 5) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						case 10:
							if((++ch.AttackFrameDelay) >= 2) {
								ch.AttackFrame++;
								ch.AttackFrameDelay = 0;	
							}
							break;

						case 12:
							if((++ch.AttackFrameDelay) >= 18) {
								ch.AttackNum = -1;
								ch.SkillNum = -1;	
							}
							break;

						}
						break;

					case 3: 
						// Over 10 frames y drops by 12,10,...,0,-2,-4,-6, which totals 30. Adding
						// 20 afterwards leaves a net rise of 10.
						ch.y -= (12 - ch.AttackFrameDelay * 2);
						if((++ch.AttackFrameDelay) >= 10) {
							ch.AttackFrame++;
							ch.AttackFrameDelay = 0;
							ch.y += 20;
						}
						break;

					case 4: 
						// YMove is in hundredths of a pixel per frame. Holding the key raises it
						// by 75 up to 900, which is 9 px up per frame. Releasing lowers it by 90
						// down to -1200, which is 12 px down per frame. y is then clamped to
						// [-540, 0] for 150 frames.
						if(ch.KeyDown) { //Y좌표 변화
							ch.YMove += 75;
							if(ch.YMove >= 900) ch.YMove = 900;
						} else {
							ch.YMove -= 90;
							if(ch.YMove < -1200) ch.YMove = -1200;
							if(ch.y == 0) ch.YMove = 0;
						}
						ch.y -= ch.YMove/100;
						if(ch.y > 0) {
							ch.y = 0;
						} else if(ch.y < -540) ch.y = -540;

						if((++ch.AttackFrameDelay) >= 150) {
							ch.AttackFrame++;
							ch.AttackFrameDelay = 0;
							ch.YMove = 0;
						}
						break;

					case 5: 
						ch.YMove = 0;
						ch.AttackNum = -1;
						ch.SkillNum = -1;
						ChangeAct((short)1);
						// ActFrameDelay = 2 starts the jump at its third table step.
						ChangeAct((short)3);
						ch.ActFrameDelay = 2;
						break;
					} 

					break;
				}
			}

			if(ch.SkillNum >= 0) 
				DrawSkillEffect(GetSkillEffectX(actnum, CX + ch.x), GetSkillEffectY(actnum, CY + ch.y + bd.scy));
			

			if(ch.BossKillDraw == 0) {
				// HP and MP regeneration
				if(mGame.MiniGamePlay == 0) {
					// HP regen adds (stat0 + bonus0)/3, at least 1, each frame and heals 1 per 400
					// collected. A stat of 30 heals 1 HP every 40 frames, and the remainder is
					// kept.
					if(((ch.stat[0] + ch.bonusstat[0])/3) < 1) ch.hprecovery++;
					else ch.hprecovery += (ch.stat[0] + ch.bonusstat[0])/3;
					if(ch.classnum >= 4 && ch.classchoice[4] == 0)
						ch.hprecovery += ((ch.stat[0] + ch.bonusstat[0]) * mGame.itemdat.classbonus[4][ch.classchoice[4]])/10000;
					if(ch.hprecovery >= 400) {ChDamage(-ch.hprecovery/400);
						ch.hprecovery %= 400;

					}

					if(((ch.stat[1] + ch.bonusstat[1])/3) < 1) ch.mprecovery++;
					else ch.mprecovery += (ch.stat[1] + ch.bonusstat[1])/3;
					if(ch.classnum >= 4 && ch.classchoice[4] == 1)
						ch.mprecovery += ((ch.stat[1] + ch.bonusstat[1]) * mGame.itemdat.classbonus[4][ch.classchoice[4]])/10000;
					if(ch.costume[4].kind == 4 && ch.costume[4].num == 1)
						ch.mprecovery += (ch.stat[1] + ch.bonusstat[1]) * 
								(mGame.itemdat.ItemStatData[81][0]*ch.costume[4].level)/100;

					// MP works the same way with a threshold of 300. Mini game 2 instead grants
					// 100 MP every 800 frames.
					if(ch.mprecovery >= 300) {CHUseManaPoint(-ch.mprecovery/300);
						ch.mprecovery %= 300;
					}
				} else if(mGame.MiniGamePlay == 2) {
					if((++ch.mprecovery) >= 800) {CHUseManaPoint(-100);
						ch.mprecovery = 0;
					}
				}

				if(ch.JumpDelay > 0) ch.JumpDelay--;
				// When the LastKey[1] countdown reaches 0, the whole LastKey array is reset to -1.
				if(LastKey[1] >= 0 && --LastKey[1] <= 0) cUtil.SetArray(LastKey, -1);
			}
			
			if(ch.BossKill > 0) ch.lastactnum = actnum;
		}
	}

}
