package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

/**
 * Runs the character's skills one call at a time, using the state held in ch.
 */
public class ChProcess {
   Game mGame;
   CommonUtil cUtil;
   ChData ch;
   CheckCh check;
   int CX, CY;
   BackgroundData bd;

   // Draws the effect of the current skill and advances its frames,
   // moving the character and the background as the skill goes on.
   public void DrawSkillEffect( int drawx, int drawy ) {
      // SkillFrame[0] is the phase and SkillFrame[1] counts calls within it, and the count is
      // reset to 0 on every phase change. SkillNum -1 ends the skill. While BossKillDraw is
      // non-zero, effects are still drawn but counters and movement hold, so the skill stays on
      // its frame. Skill 6's ActKind and skill 7's phase 5 floor checks still run during that
      // time.
      switch( ch.SkillNum ) {
         // Four phases of 2 calls each, 8 calls before SkillNum goes to -1.
         case 1: {
            switch( ch.SkillFrame[0]) {
               case 0:
                  mGame.ui.DrawEffect( drawx - 39, drawy - 79, 20, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 1;
                     ch.SkillFrame[1] = 0;

                     // While ActKind is 4, every phase change sets ActFrameDelay to 3 and stores
                     // the current y in dat[3].
                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;

               case 1:
                  mGame.ui.DrawEffect( drawx - 18, drawy - 59, 21, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 2;
                     ch.SkillFrame[1] = 0;

                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 21, drawy - 75, 22, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;

                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 21, drawy - 75,23 , true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillNum = -1;

                     if( ch.ActKind == 4 ) {
                        ch.ActFrameDelay = 3;
                        ch.dat[3] = ch.y;
                     }
                  }
                  break;
            }
            break;
         }

         // Four phases of one call each repeat as a loop until the round end in phase 3.
         case 2: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  mGame.ui.DrawEffect( drawx - 21, drawy - 21, 24, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     ch.SkillFrame[0] = 1;
                     ch.SkillFrame[1] = 0;

                     // Vibrates once per round, on leaving phase 0, and only when MiniGamePlay is
                     // 0. The round cap in phase 3 applies in every mode except 1.
                     if (mGame.MiniGamePlay == 0) {
                        mGame.vib( 5, 100 );
                     }
                  }
                  break;

               case 1:
                  mGame.ui.DrawEffect( drawx + 2, drawy - 24, 25, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     ch.SkillFrame[0] = 2;
                     ch.SkillFrame[1] = 0;

                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 30, drawy - 67, 26, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 16, drawy - 45, 27, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 1 ) {
                     // This is checked before the round cap, so the loop ends once skill 2 can no
                     // longer be used, even in minigame mode 1. The break leaves SkillFrame as it
                     // is, because SkillNum -1 already ends the skill.
                     if( !check.CanUseSkill( 2 ) ) {
                        ch.SkillNum = -1;
                        break;
                     }

                     if( mGame.MiniGamePlay != 1 ) {
                        // dat[7] is never reset in this method. It counts finished rounds, so
                        // starting from 0 the effect plays 8 rounds. With MiniGamePlay 1 there is
                        // no cap, and only CanUseSkill(2) stops the loop.
                        ch.dat[7]++;
                        if( ch.dat[7] >= 8 ) {
                           ch.SkillNum = -1;
                           break;
                        }
                     }

                     ch.SkillFrame[0] = 0;
                     ch.SkillFrame[1] = 0;
                  }
                  break;
            }
            break;
         }

         // Phases 0 and 5 draw no effect. A full run takes 8 + 3 + 6 + 3 + 4 + 6 = 30 calls before
         // it ends or chains.
         case 3: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 8 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                        ch.x += 12;
                     }
                  }
                  break;

               case 1:
                  mGame.ui.DrawEffect( drawx - 54, drawy - 21, 37, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if( ch.BossKillDraw == 0 ) {
                     // The 3 calls of this phase move back 9 in all, after the 12 forward in phase
                     // 0.
                     ch.x -= 3;
                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 78, drawy - 30, 38, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 6 ) {
                        ch.SkillFrame[0] = 3;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ChangeAct( (short)1 );
                     ch.ActLastKind = (short)3;
                     ch.y -= 3;
                     // Each of the 6 calls sets act 1 and moves 18 right and 3 up, for 108 and 18
                     // in all. Phase 3 then adds 3 * 6 = 18 more to the right.
                     ch.x += 18;
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 87, drawy - 45, 39, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 4;
                        ch.SkillFrame[1] = 0;
                        ChangeAct( (short)4 );
                     }
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.ActLastKind = (short)3;
                     ch.x += 6;
                  }
                  break;

               case 4:
                  mGame.ui.DrawEffect( drawx - 66, drawy - 36, 40, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 4 ) {
                     ch.SkillFrame[0] = 5;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 5:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 6 ) {
                     // Chains into skill 7 when SkillChangeAct is 6. Skill 4 chains into 5, and
                     // skill 5 into 3, the same way.
                     if(ch.SkillChangeAct == 6 && check.CanUseSkill( 7 )) {
                        UseSkill( 7 );
                     } else {
                        ch.SkillNum = -1;
                     }
                  }
                  break;
            }
            break;
         }

         // A full run takes 3 + 8 + 2 + 2 + 2 + 2 = 19 calls.
         case 4: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if( ch.BossKillDraw == 0 ) {
                     ch.x += 3;
                     ch.y -= 3;
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 8 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                        ch.x += 24;
                        // The 8 calls before this moved 3 right and 3 up each, for 24 and 24. x
                        // gains another 24 here, and unless DropCheck holds, adding 24 to y
                        // returns it to the starting height. dat[0] keeps that 24.
                        ch.dat[0] = 24;

                        if( !check.DropCheck() ) {
                           ch.y += 24;
                        }
                     }
                  }
                  break;

               case 2:
                  mGame.ui.DrawEffect( drawx - 93, drawy - 261, 33, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 3:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 195, 34, true );

                  if(ch.BossKillDraw != 0) {
                        break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 4;
                     ch.SkillFrame[1] = 0;
                  }
                  if( ch.BossKillDraw == 0 ) {
                     // Scrolls the background 24 on each of the 2 calls, 48 in all.
                     bd.scy += 24;
                     mGame.vib( 10, 200 );
                  }
                  break;

               case 4:
                  mGame.ui.DrawEffect( drawx - 57, drawy - 141, 35, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     ch.SkillFrame[0] = 5;
                     ch.SkillFrame[1] = 0;
                  }
                  break;

               case 5:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 138, 36, true );

                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 2 ) {
                     if(ch.SkillChangeAct == 6 && check.CanUseSkill( 5 )) {
                        UseSkill( 5 );
                     } else {
                        ch.SkillNum = -1;
                     }
                  }
                  break;
            }
            break;
         }

         // A full run takes 3 + 3 + 3 + 1 + 2 + 2 + 2 + 2 = 18 calls.
         case 5: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 2:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 3;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 3:
                  if(ch.BossKillDraw == 0) {
                     ch.x += 3;
                     ch.y -= 5;
                  }

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 1 ) {
                        ch.SkillFrame[0] = 4;
                        ch.SkillFrame[1] = 0;
                        ch.x += 24;
                        // Works like skill 4 with bigger numbers. Ten calls of 3 right and 5 up
                        // move 30 and lift 50. Then x gains 24, and y drops the 50 back unless
                        // DropCheck holds.
                        ch.dat[0] = 50;

                        if( !check.DropCheck() ) {
                           ch.y += 50;
                        }
                     }
                  }
                  break;

               case 4:
                  mGame.ui.DrawEffect( drawx - 93, drawy - 261, 33, true );

                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 5;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 5:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 195, 34, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 6;
                        ch.SkillFrame[1] = 0;
                        ch.DownMob = true;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     // Each of the 2 calls scrolls 48, for 96 in all, with a stronger vibration
                     // than skill 4. DownMob is set when this phase ends.
                     bd.scy += 48;
                     mGame.vib( 30, 300 );
                  }
                  break;

               case 6:
                  mGame.ui.DrawEffect( drawx - 57, drawy - 151, 35, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 7;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 7:
                  mGame.ui.DrawEffect( drawx - 51, drawy - 138, 36, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        if(ch.SkillChangeAct == 6 && check.CanUseSkill( 3 )) {
                           UseSkill( 3 );
                        } else {
                           ch.SkillNum = -1;
                        }
                     }
                  }
                  break;
            }
            break;
         }

         case 6: {
            // ActKind is set from LastWalkMode on every call, even while BossKillDraw is non-zero.
            // On the last call this happens before ChangeAct(4).
            ch.ActKind = ch.LastWalkMode;
            switch(ch.SkillFrame[0]) {
               case 0:
                  if(ch.BossKillDraw == 0) {
                     // Phases 0 to 2 move down 6 on each of 6 calls, 36 in all. Phases 3 and 4
                     // move up 6 on each of 6 calls, so y returns to where it started.
                     ch.y += 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 1;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if(ch.BossKillDraw == 0) {
                     ch.y += 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 2:
                  if(ch.BossKillDraw == 0) {
                     ch.y += 6;
                  }

                  mGame.ui.DrawEffect( drawx - 42, drawy - 3, 32, true );

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0] = 3;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 3:
                  if(ch.BossKillDraw == 0) {
                     ch.y -= 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillFrame[0] = 4;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 4:
                  if(ch.BossKillDraw == 0) {
                     ch.y -= 6;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 3 ) {
                        ch.SkillNum = -1;
                        ChangeAct( (short)4 );
                        ch.LastJumpMob = 2;
                     }
                  }
                  break;
            }
            break;
         }

         // Takes 10, 7, 6, 5 and 7 calls through phases 0 to 4, then up to 20 in phase 5. The
         // floor checks can end it after phases 0, 2 and 3 or during phase 5.
         case 7: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 10 ) {
                     ch.SkillFrame[0] = 1;
                     ch.SkillFrame[1] = 0;

                     // This floor test is repeated in phases 2, 3 and 5. If FloorCheck with mode 0
                     // fails, the act becomes 4. If mode 1 succeeds, CheckActChange(8, 0) runs.
                     // The skill goes on only if ActKind is still 1 after both.
                     if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                              ChangeAct( (short)4 );
                     }


                     if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                        CheckActChange( 8, 0 );
                     }

                     if( ch.ActKind != 1 ) {
                        ch.SkillNum = -1;
                     }
                  }
                  break;

               case 1:
                  if(ch.SkillFrame[1] == 6) {
                     // Sweeps effect 41 from left to right. Its centre sits at WIDTH / 5 times the
                     // step, so with WIDTH 800 the steps 0 to 6 put it at 0, 160, ... 960, the
                     // last one past the right edge. Only step 6 passes false to DrawEffect.
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, false );
                  } else {
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, true );
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 7 ) {
                        ch.SkillFrame[0] = 2;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     // This runs on every call of the phase, including the one that ends it. The 7
                     // calls move the character 420 to the right, and phase 4 moves it 7 * 75 =
                     // 525 back, a net 105 to the left.
                     ch.x += 60;
                  }
                  break;

               case 2:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 6 ) {
                     ch.SkillFrame[0] = 3;
                     ch.SkillFrame[1] = 0;

                     if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                        ChangeAct( (short)4 );
                     }

                     if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                        CheckActChange( 8, 0 );
                     }

                     if( ch.ActKind != 1 ) {
                        ch.SkillNum = -1;
                     }
                  }
                  break;

               case 3:
                  if(ch.BossKillDraw != 0) {
                     break;
                  }

                  ch.SkillFrame[1]++;
                  if( ch.SkillFrame[1] >= 5 ) {
                     ch.SkillFrame[0] = 4;
                     ch.SkillFrame[1] = 0;

                     if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                        ChangeAct( (short)4 );
                     }

                     if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                        CheckActChange( 8, 0 );
                     }

                     if( ch.ActKind != 1 ) {
                        ch.SkillNum = -1;
                     }

                     // Sound 50 plays only when the floor checks above left the skill running.
                     if( ch.SkillNum != -1 ) {
                        mGame.PlaySnd( 50, false );
                     }
                  }
                  break;

               case 4:
                  if(ch.SkillFrame[1] == 6) {
                     // Mirrors phase 1 and sweeps from right to left, starting at WIDTH and going
                     // down by WIDTH / 5 per step.
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH - mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, false );
                  } else {
                     mGame.ui.DrawEffect( (int)(mGame.WIDTH - mGame.WIDTH / 5 * ch.SkillFrame[1] - mGame.ui.EffectImg[41].w / 2.0f), CY + ch.y + bd.scy - 20 - ch.SkillFrame[1] / 2, 41, true );
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 7 ) {
                        ch.SkillFrame[0] = 5;
                        ch.SkillFrame[1] = 0;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.x -= 75;
                  }
                  break;

               case 5:
                  // Unlike the other phases, these checks run even while BossKillDraw is non-zero,
                  // so the skill can end here during a boss kill draw.
                  if( !check.FloorCheck( CX + ch.x + 6, ch.y, 0 ) ) {
                     ChangeAct( (short)4 );
                  }

                  if(check.FloorCheck( CX + ch.x + 6, ch.y, 1 )) {
                     CheckActChange( 8, 0 );
                  }

                  if( ch.ActKind != 1 ) {
                     ch.SkillNum = -1;
                  }

                  if(ch.BossKillDraw == 0) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 20 ) {
                        ch.SkillNum = -1;
                     }
                  }

                  if(ch.BossKillDraw == 0) {
                     // Moves left by Spower + 1 on each call, which is at least 1 while Spower is
                     // not negative. All 20 calls with Spower 2 move it 60.
                     ch.x -= mGame.Spower + 1;
                  }
                  break;
            }
            break;
         }

         // A full run takes 2 + 2 + 14 = 18 calls.
         case 11: {
            switch( ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;

                        // Picks the target among the jumping mobs. SkillTargetMob stays set
                        // through the 14 calls of phase 2 and is cleared to -1 when the skill
                        // ends.
                        ch.SkillTargetMob = mGame.mProc.mobjump[cUtil.Random( mGame.mProc.mobjumpcount )].index;
                        mGame.vib( 5, 400 );
                     }
                  }
                  break;

               case 2:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 14 ) {
                        ch.SkillNum = -1;
                        ch.SkillTargetMob = -1;
                     }
                  }
                  break;
            }
            break;
         }

         // A full run takes 2 + 2 + 6 = 10 calls. The mob change happens once, when phase 1 ends.
         case 13: {
            switch(ch.SkillFrame[0]) {
               case 0:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;
                     }
                  }
                  break;

               case 1:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 2 ) {
                        ch.SkillFrame[0]++;
                        ch.SkillFrame[1] = 0;

                        // Puts every jumping mob into state 10 that is not in it yet
                        for( int ran = 0; ran < mGame.mProc.mobjumpcount; ran++ ) {
                           // Mobs already in state 10 are skipped, so a later pass neither
                           // restarts their frames nor lifts them another 9.
                           if(mGame.mProc.mob[mGame.mProc.mobjump[ran].index].state != 10) {
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].state = 10;
                              // frame[0] is taken from the old frame[1] before the next line
                              // overwrites it, so these two assignments must stay in this order.
                              // With frame[1] at 17, 17 % 6 is 5 and 5 / 2 gives frame[0] = 2.
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].frame[0] = mGame.mProc.mob[mGame.mProc.mobjump[ran].index].frame[1] % 6 / 2;
                              // Restarts frame[1] at 84 plus six times cUtil.Random(6). A draw of
                              // 3 gives 102.
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].frame[1] = 84 + cUtil.Random( 6 ) * 6;
                              mGame.mProc.mob[mGame.mProc.mobjump[ran].index].y -= 9;
                           }
                        }
                     }
                  }
                  break;

               case 2:
                  if( ch.BossKillDraw == 0 ) {
                     ch.SkillFrame[1]++;
                     if( ch.SkillFrame[1] >= 6 ) {
                        ch.SkillNum = -1;
                        ch.SkillTargetMob = -1;
                     }
                  }
                  break;
            }
            break;
         }
      }
   }
}
