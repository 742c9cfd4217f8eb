package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChProcess {
 Game                  mGame;
 CommonUtil            cUtil;
 ImageProcess          im;
 ChData                ch;
 BackgroundData        bd;
 StageData             sd;
 CheckCh               check;

 AIData                p;

 byte[]                PandaWalk;
 byte[]                JumpFrame;
 byte[]                JumpFrameSpring;
 byte[]                DropFrame;

 int                   CY;

 TextureEx             Panda[];
 AIData                panda;

 public void DrawPanda() {
  int x;
  int y;

  p = panda;
  x = (int) (p.x - Panda[p.imgnum].w + 9.0f);
  y = (int) (CY + p.y - Panda[p.imgnum].h + bd.scy);
  im.DrawImgDir(Panda[p.imgnum], x, y, p.current);
  if (panda.mentdelay > 0) {
   mGame.ui.DrawTalkPopup(0, panda.ment, (int) (x + (Panda[1].w / 2)), y, 0xffffffff);
   panda.mentdelay--;
  }
  // The panda drifts left by the scroll speed each frame, and line 100 adds xpower back, so the
  // net motion is xpower minus Spower. Spower + 3 moves it 3 right per frame.
  p.x -= mGame.Spower;
  // Steering is skipped during a boss kill and while the panda is airborne, attacking, entering or
  // dying.
  if (ch.BossKillDraw != 0 || p.state == 5 || p.state == 1 || p.state == 2 || p.state == 3 || p.state == 4
      || p.state == 6) {
  } else {
   int attwho = check.FindPandaAttack(p);
   if (attwho >= 0) {
    p.state = 3;
    cUtil.SetArray(p.frame, 0);
   } else {
    p.state = 0;
   }

   if (p.target >= 0) {
    if (mGame.mProc.mob[p.target].x > p.x - 15) {
     p.xpower = mGame.Spower + 3;
     p.current = 0;
    } else if (mGame.mProc.mob[p.target].x < (p.x - 60) && p.x > 48) {
     p.xpower = mGame.Spower - 6;
     p.current = 1;
    }

    // The target is lower and the floor gap is small, so the 2-pixel nudge starts a drop.
    if (p.y < 0 && p.y < mGame.mProc.mob[p.target].y && (check.FindJumpUnderCheck(p, 0, 0) <= 5) && (Math.abs(p.x - mGame.mProc.mob[p.target].x) <= 48)) {
     p.y += 2;
     p.state = 2;
    } else if (p.y > mGame.mProc.mob[p.target].y && Math.abs(p.x - mGame.mProc.mob[p.target].x) <= 48 && Math.abs(p.y - mGame.mProc.mob[p.target].y) >= 48
        && p.y - 144 >= mGame.mProc.mob[p.target].y && (check.FindJumpUnderCheck(p, 0, 1) < 5 || check.FindJumpUnderCheck(p, 1, 1) < 5)) {
     if (p.current == 0)
      p.xpower = mGame.Spower + 2;
     else
      p.xpower = mGame.Spower - 2;
     p.state = 1;
     cUtil.SetArray(p.frame, 0);
     p.dat[0] = 1;
    } else if (p.y > mGame.mProc.mob[p.target].y && Math.abs(p.x - mGame.mProc.mob[p.target].x) <= 48 && Math.abs(p.y - mGame.mProc.mob[p.target].y) >= 48
        && check.FindJumpUnderCheck(p, 0, 1) < 2) {
     if (p.current == 0)
      p.xpower = mGame.Spower + 2;
     else
      p.xpower = mGame.Spower - 2;
     p.state = 1;
     cUtil.SetArray(p.frame, 0);
    }
   } else {

    // With no target, the panda eases back into x 144 to 192.
    if (p.x < 144) {
     p.xpower = mGame.Spower + 2;
    } else if (p.x > 192) {
     p.xpower = mGame.Spower - 2;
    } else {
     p.xpower = mGame.Spower;
    }
    p.current = 0;
   }

   if (p.x < 0) {
    p.xpower = mGame.Spower + 5;
   }

  }

  if (ch.BossKillDraw != 0 || p.state == 5 || p.state == 6) {

  } else {
   p.x += p.xpower;

   if (p.state != 3) {
    // The target is kept fixed while an attack plays.
    p.target = check.FindPandaEnemy(p);
   }
  }

  if (p.state == 5 || p.state == 6) {
   // A right edge of -10000 takes the hit rect out of play.
   mGame.chrect[2].right = -10000;
  } else {
   int x1 = (int) (x + ((Panda[0].w - 44.0f) / 2));
   int y1 = CY + p.y + 5 + bd.scy;

   im.SetColor(52, 52, 52);
   im.FillRect(x1, y1, 44, 6);
   im.SetColor(117, 117, 117);
   im.FillRect(x1 + 1, y1 + 1, 42, 4);
   im.SetColor(255, 180, 0);
   // The bar fill scales hp into 42 px: 50 of 100 gives 21. hp[1] must not be 0.
   im.FillRect(x1 + 1, y1 + 1, p.hp[0] * 42 / p.hp[1], 4);

   mGame.chrect[2].left = x + 11;
   mGame.chrect[2].top = y + 12;
   // right and bottom hold width and height, not edges.
   mGame.chrect[2].right = (int) (Panda[0].w - 21);
   mGame.chrect[2].bottom = (int) (Panda[1].h - 18);
  }

  if (ch.BossKillDraw > 0) {

  } else {

   switch (p.state) {
   case 0:
    if (check.PandaJumpCheck(p)) {
     if (p.current == 0 && p.target == -1 && check.FindJumpUnderCheck(p, 0, 0) < 6) {
      x = p.x - 15;

      if (check.CanMoveMob(x, p.y, 0)) {
       if (++p.frame[1] >= 3) {
        p.frame[1] = 0;
        p.frame[0] = (p.frame[0] + 1) % 4;
       }
      } else {
       p.state = 2;
       cUtil.SetArray(p.frame, 0);
      }
      p.imgnum = PandaWalk[p.frame[0]];
     } else {

      p.state = 1;
      cUtil.SetArray(p.frame, 0);

      if (p.current == 0) {
       x = p.x + p.xpower - 9;
       if (p.target == -1) {
        if (check.CanMoveMob(x + 48, p.y, p.current) || check.CanMoveMob(x + 48, p.y - 48, p.current)
            || check.CanMoveMob(x + 48, p.y + 48, p.current)) {
         p.dat[0] = 0;
        } else {
         if (check.FindJumpUnderCheck(p, 1, 0) < 10)
          p.dat[0] = 0;
         else
          p.dat[0] = 1;

        }
       } else {
        // The panda is raised two tiles only while the landing spots ahead are probed, and line
        // 174 restores it.
        p.y -= 96;
        if (p.target < 0) {
         p.dat[0] = 0;
        } else {
         if (check.FindJumpUnderCheck(p, 1, 0) == 999 && check.FindJumpUnderCheck(p, 2, 0) == 999)
          p.dat[0] = 1;
         else
          p.dat[0] = 0;
        }
        p.y += 96;
       }
      }
     }
    } else {
     if (++p.frame[1] >= 3) {
      p.frame[1] = 0;
      p.frame[0] = (p.frame[0] + 1) % 4;
     }
     p.imgnum = PandaWalk[p.frame[0]];

     if ((!check.CanMoveMob(p.x - 15, p.y, 0)) && (!check.CanMoveMob(p.x - 7, p.y, 0))) {
      p.state = 1;
      cUtil.SetArray(p.frame, 0);
     }
    }
    break;
   case 1:
    p.imgnum = 1;
    if (p.frame[0] == 0) {
     // The panda rises for 10 ticks, then hangs for 6. It then jumps again while dat[0] > 0;
     // otherwise it falls.
     p.y -= JumpFrame[p.frame[1]];
     if (++p.frame[1] >= 10) {
      p.frame[0] = 1;
      p.frame[1] = 0;
     }
    } else if (p.frame[0] == 1) {
     if (++p.frame[1] >= 6) {

      if (p.dat[0] > 0) {
       p.dat[0]--;
       p.state = 1;
       cUtil.SetArray(p.frame, 0);
      } else {
       p.state = 2;
       cUtil.SetArray(p.frame, 0);
      }
     }
    }
    break;
   case 2:
    // After 10 ticks the drop is a steady 26 per tick. dat[1] holds the next tick's step.
    if (p.frame[1] < 10)
     p.y += DropFrame[p.frame[1]];
    else
     p.y += 26;
    p.frame[1]++;
    if (p.frame[1] < 10)
     p.dat[1] = DropFrame[p.frame[1]];
    else
     p.dat[1] = 26;

    if (check.DropCheckPanda(p, x - 72, 62)) {
     if (check.FloorCheck(p.x - 41, p.y, 1) || check.FloorCheck(p.x - 72, p.y, 1) || check.FloorCheck(p.x - 10, p.y, 1)) {
      cUtil.SetArray(p.frame, 0);
      p.state = 4;

     } else {
      cUtil.SetArray(p.frame, 0);
      p.state = 0;
     }
    } else if (p.y >= 240) {
     p.y = 240;
     cUtil.SetArray(p.frame, 0);
     p.state = 4;
     // Falling to the bottom at 240 bounces the panda and costs a fifth of its max hp: 20 when
     // hp[1] is 100.
     p.hp[0] -= p.hp[1] / 5;
    }
    break;
   case 3:
    if (check.PandaJumpCheck(p) || (!check.CanMoveMob(p.x - 7, p.y, 0) && p.current == 0)) {

     p.state = 1;
     cUtil.SetArray(p.frame, 0);

     if (Math.abs(p.xpower) < 4 && !check.CanMoveMob(x + 48, p.y, p.current))
      p.dat[0] = 1;
     else p.dat[0] = 0;

     break;
    }

    if (p.current == 1 && !check.CanMoveMob(p.x - 52, p.y, 0)) {
     p.current = (byte) ((p.current + 1) % 2);
     p.xpower = 0 - p.xpower;
    }

    if (++p.frame[1] >= 2) {
     p.frame[1] = 0;
     if (++p.frame[0] >= 3) {
      p.state = 0;
      cUtil.SetArray(p.frame, 0);
     }
    }
    p.imgnum = p.frame[0] + 4;

    if (p.current == 1) {
     mGame.atteff[1].left = p.x - 60;
    } else {
     mGame.atteff[1].left = p.x - 15;
    }
    mGame.atteff[1].top = CY + p.y - 22 + bd.scy;
    mGame.atteff[1].right = 15;
    mGame.atteff[1].bottom = 15;

    if (p.mentdelay <= 0) {
     // There is a 3% chance per tick of a remark taken from PandaMent[5..14].
     if (cUtil.Random(1000) < 30) {
      p.ment = mGame.itemdat.PandaMent[5 + cUtil.Random(10)];
      p.mentdelay = 60;
     }
    }

    break;
   case 4:
    p.imgnum = 1;
    if (p.frame[0] == 0) {
     if (p.y >= 0)
      p.y -= JumpFrameSpring[p.frame[1]] / 5;
     p.y -= JumpFrameSpring[p.frame[1]];
     if (++p.frame[1] >= 12) {
      p.frame[0] = 1;
      p.frame[1] = 0;
     }
    } else if (p.frame[0] == 1) {
     if (++p.frame[1] >= 6) {

      if (p.dat[0] > 0) {
       p.dat[0]--;
       p.state = 1;
       cUtil.SetArray(p.frame, 0);
      } else {
       p.state = 2;
       cUtil.SetArray(p.frame, 0);
      }
     }

    }
    break;
   case 5:
    switch (p.frame[0]) {
    case 0:
     p.y += p.frame[2];
     // The fall step doubles each tick up to 32 (1, 2, 4 … 32). frame[2] must start above 0, or
     // the panda never reaches frame[1].
     p.frame[2] *= 2;
     if (p.frame[2] >= 32)
      p.frame[2] = 32;
     if (p.y >= p.frame[1]) {
      p.y = p.frame[1];
      p.frame[0] = 1;
      p.imgnum = 0;
      p.frame[1] = 6;
     }

     break;
    case 1:

     // The rise shrinks from 6 to 1, 21 pixels in all, before the panda falls.
     if (p.frame[1] >= 3) {
      mGame.ui.DrawEffect(p.x - 96, CY + p.y - 127 + bd.scy - p.frame[1] * 2, 15, false);
     }
     p.y -= p.frame[1];

     p.frame[1]--;
     if (p.frame[1] <= 0) {
      p.state = 2;
      cUtil.SetArray(p.frame, 0);
      p.imgnum = 1;
      p.ment = mGame.itemdat.PandaMent[cUtil.Random(5)];
      p.mentdelay = 80;
     }
     break;

    }
    break;

   case 6:
    switch (p.frame[0]) {
    case 0:
     im.DrawImg(Panda[7], x + 9, y - 30);
     break;
    case 1:
     im.DrawImg(Panda[7], x + 16, y - 28);
     break;
    case 2:
     im.DrawImg(Panda[7], x + 22, y - 27);
     break;
    case 3:
     im.DrawImg(Panda[7], x + 28, y - 25);
     break;
    case 4:
     im.DrawImg(Panda[7], x + 33, y - 24);
     break;
    case 5:
     im.DrawImg(Panda[7], x + 36, y - 22);
     break;
    case 6:
     im.DrawImg(Panda[7], x + 37, y - 22);
     break;
    case 7:
     im.DrawImg(Panda[7], x + 36, y - 21);
     break;
    case 8:
     im.DrawImg(Panda[7], x + 33, y - 19);
     break;
    case 9:
     im.DrawImg(Panda[7], x + 28, y - 18);
     break;
    case 10:
     im.DrawImg(Panda[7], x + 22, y - 16);
     break;
    case 11:
     im.DrawImg(Panda[7], x + 18, y - 15);
     break;
    case 12:
     im.DrawImg(Panda[7], x + 15, y - 13);
     break;
    case 13:
     im.DrawImg(Panda[7], x + 13, y - 13);
     break;
    case 14:
     im.DrawImg(Panda[7], x + 15, y - 12);
     break;
    case 15:
     im.DrawImg(Panda[7], x + 18, y - 10);
     break;
    case 16:
     im.DrawImg(Panda[7], x + 22, y - 9);
     break;
    case 17:
     im.DrawImg(Panda[7], x + 25, y - 7);
     break;
    case 18:
     im.DrawImg(Panda[7], x + 24, y - 7);
     break;
    case 19:
     im.DrawImg(Panda[7], x + 22, y - 6);
     break;
    case 20:
     im.DrawImg(Panda[7], x + 21, y - 4);
     break;
    case 21:
     im.DrawImg(Panda[7], x + 22, y - 3);
     break;
    default:
     im.DrawImg(Panda[7], x + 22, y - 1);
     break;
    }

    p.frame[0]++;

    if (p.x < 0 - Panda[0].w) {

     p.state = -1;
    }
    break;
   }

   if (p.NoneDamage > 0)
    p.NoneDamage--;

   // Death only starts from state 0 or 3, so a panda at zero hp finishes its jump or fall first.
   if (p.hp[0] <= 0 && (p.state == 0 || p.state == 3)) {
    p.imgnum = 0;
    p.state = 6;
    cUtil.SetArray(p.frame, 0);
    p.ment = mGame.itemdat.PandaMent[15 + cUtil.Random(5)];
    p.mentdelay = 60;
   } else if (p.x < (-48 * 4)) {
    p.state = -1;
   }
  }
 }

 public void ChExpUp(int dat, int moblevel) {
  int test;

  // ex[2] keeps the value from before this gain.
  ch.ex[2] = ch.ex[0];

  if (mGame.MiniGamePlay == 0) {
   // 래벨 낮은 몹 잡았을때
   if (moblevel < ch.level) {
    test = ch.level - moblevel;
    dat -= test;
   }
   // With dat 10, mob level 3 and level 7: 10 - 4 - 2 = 4. Any result of 0 or below becomes 1.
   dat -= 2;
   if (dat <= 0)
    dat = 1;

   // 아이템 효과 쓰면 경험치 2배
   if (ch.BonusExp[1] == mGame.map.GetStageNum(sd.num) && ch.BonusExp[2] == sd.cur)
    ch.ex[0] += dat * 2;
   else
    ch.ex[0] += dat;

  }
  else
   ch.ex[0] += dat;

  // From level 999 on, experience is zeroed so no further level-up happens.
  if (ch.level >= 999) {
   ch.ex[0] = 0;
  }

  // The loop repeats a level-up for as long as ex[0] still reaches ex[1], because i-- undoes the
  // increment. One large gain can therefore raise several levels, and the loop stops only once
  // ex[0] falls below ex[1].
  for (int i = 0; i < 1; i++) {

   if (ch.ex[0] >= ch.ex[1]) {
    ch.level++;
    ch.ex[0] = ch.ex[0] - ch.ex[1];
    ChStatSet();
    SetEx1();
    ch.dat[6] = 20;
    SetUserMent(2, 0, 50);

    ch.ex[2] = ch.ex[1];

    ch.stat[3] += 3;

    ChDamage(-ch.hp[1]);

    // Passing the negated maximum refills mana: mp[0] -= -mp[1] adds the maximum, and the clamp
    // then caps it at mp[1].
    CHUseManaPoint(-ch.mp[1]);

    mGame.vib(10, 100);
    mGame.PlaySnd(37, false);

    i--;

    if (!ch.helpcheck[2])
     check.CheckHelp(2);
    else if (!ch.helpcheck[3])
     check.CheckHelp(3);
   }
  } // for

 }

 public void CHUseManaPoint(int dat) {
  // Mana is frozen during mini-game 1 and once BossKill reaches 2.
  if (mGame.MiniGamePlay != 1 && ch.BossKill < 2) {
   // mp[2] keeps the value from before this change.
   ch.mp[2] = ch.mp[0];

   ch.mp[0] -= dat;
   // mp[0] stays within 0 to mp[1].
   if (ch.mp[0] <= 0)
    ch.mp[0] = 0;
   else if (ch.mp[0] > ch.mp[1])
    ch.mp[0] = ch.mp[1];
  }

 }
}
