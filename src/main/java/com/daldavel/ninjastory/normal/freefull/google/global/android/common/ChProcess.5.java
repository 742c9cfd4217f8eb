package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

public class ChProcess {

	String chstr;
	int CX;


	public void ChangeAct(short Act)
	{
		// The previous action is saved before being overwritten. Frame counters restart for every
		// new action.
		ch.ActLastKind = ch.ActKind;
		ch.ActKind = Act;
		ch.ActFrame = ch.ActFrameDelay = 0;

		switch(Act)
		{
			case 1:
			case 2:
				// LastWalkMode records which of the two walk actions (1 or 2) was entered.
				ch.LastWalkMode = ch.ActKind; ch.dat[4] = -1; ch.runmpdelay = 0;
			break;
			case 3:
				ch.JumpDelay = 9; ch.dat[4] = -1;

				if(ch.JumpCount >= 2)
					mGame.PlaySnd(21, false);
				else
					mGame.PlaySnd(20, false);
			break;
			case 4:
				ch.dat[0] = 2; ch.dat[1] = ch.dat[3] = ch.y;

				// This overrides the ActKind just set, so ActLastKind still holds the action from
				// before the call.
				if(ch.SkillNum == 10)
					ch.ActKind = 2;
			break;
			case 5:
				ch.JumpCount = 1;
			break;
			case 7:
				ch.SkillNum = -1;
			break;
			case 9:
				ch.JumpDelay = 9; ch.dat[4] = -1;
				mGame.PlaySnd(23, false);
			break;
			case 10:
				ch.SkillNum = 0;
				ch.JumpCount = 2;
				mGame.PlaySnd(43, false);
			break;
		}
	}

	public void UseSkill(int skillnum)
    {
		// The skill number is stored and input history and skill frames are cleared before the
		// switch, so each case starts from a clean state. The sound at the end is always skillnum
		// + 43, so skill 14 plays sound 57.
		ch.SkillNum = (short)skillnum; ch.SkillChangeAct = -1; cUtil.SetArray(LastKey, -1); cUtil.SetArray(ch.SkillFrame, (short)0);

		switch(skillnum)
		{
			case 1:
				if(ch.ActKind == 4) {
					ch.ActFrameDelay = 0; ch.dat[3] = ch.y; }
			break;
			case 2:
				ch.dat[7] = 0;
			break;
			case 7:
				if(ch.ActKind == 2) {
					// When a skill starts from action 2, ChangeAct switches to action 1 and resets
					// its frames.
					ChangeAct((short)1); }
			break;
			case 3:
				if(ch.ActKind == 2) {
					ChangeAct((short)1); }
				else
					ch.LastWalkMode = 1;
			break;
			case 14:
				SetUserMent(11, 0, 40);

				// Skill 14 spawns the panda instead of keeping the character in a skill state, so
				// SkillNum is reset right away.
				ch.SkillNum = -1;
				panda.state = 5;
				panda.x = CX + ch.x; panda.y = ch.y - 360; panda.current = 0; panda.frame[0] = 0; panda.frame[1] = ch.y;
				panda.frame[2] = 4; panda.imgnum = 1; panda.mentdelay = 0;
				panda.dep = (ch.skill[14] + ch.bonusskill[14]) * SkillDatNum[14][2];

				// The summon's HP is a base value, plus the skill level (learned plus bonus) times
				// a per-level amount, plus stat 1 times 50. For example, base 100, level 3 at 20
				// per level and stat 4 gives 100 + 60 + 200 = 360.
				panda.hp[0] = panda.hp[1] = SkillDatNum[14][3] + (ch.skill[14] + ch.bonusskill[14]) * SkillDatNum[14][4] + (ch.stat[1] + ch.bonusstat[1]) * 50;
			break;
		}
		mGame.PlaySnd(skillnum + 43, false);
	}
	


	CommonUtil cUtil;
	Game mGame;
	
	ImageProcess im;	
	ChData ch;
	CheckCh check;
	AIData panda;

	StageData sd;	
	int LastKey[];
	short SkillDatNum[][];
	
	/**
	 * Draws the stage intro from the StartAni counter. The dark band grows over the first steps,
	 * then the title and band fade as the alpha values fall.
	 */
	public void DrawStart()
	{
		if(ch.StartAni >= 5)
		{
			if(ch.StartAni <= 7) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 67, mGame.mMain.RealWidth, 40, 0xc6);
			} else if(ch.StartAni <= 9) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 50, mGame.mMain.RealWidth, 74, 0xc6);
			} else if(ch.StartAni <= 11) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 28, mGame.mMain.RealWidth, 118, 0xc6);
			} else if(ch.StartAni <= 47) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0xc6);
				
				if(ch.StartAni <= 13) {
					im.SetAlpha(0x8c);
				} else if(ch.StartAni <= 15) {
					im.SetAlpha(0xcc);
				}
				
				im.DrawImg(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;

				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, 2, false);
				// Resetting the alpha keeps the fade from carrying over to later drawing.
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 49) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x7f);
				im.SetAlpha(0xe5);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, 2, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 51) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x66);
				im.SetAlpha(0xcc);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, 2, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 53) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x4c);
				im.SetAlpha(0xb2);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, 2, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 55) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x33);
				im.SetAlpha(0x99);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, 2, false);
				im.SetAlpha(-1);
			} else if(ch.StartAni <= 37) {
				im.SetColor(0.0f, 0.0f, 0.0f);
				im.FillRectAlpha(0, 26, mGame.mMain.RealWidth, 122, 0x19);
				im.SetAlpha(0x7f);
				im.DrawImgDir(mGame.map.MapName[sd.num], ((mGame.mMain.RealWidth-mGame.map.MapName[sd.num].w)/2.0f), 36, 0);

				im.SetFontColor(Color.rgb(221, 200, 96));
				chstr = mGame.map.MapNameStr[mGame.map.GetStageNum(sd.num)] + " " + (mGame.map.GetStageNum(sd.num) +1) + "-" + (sd.cur+1) + " " + "$13" + mGame.md.BossName;
				im.DrawStr(chstr, mGame.mMain.RealWidth/2, 106, 2, false);
				im.SetAlpha(-1);
			}
		}
		
		// The counter advances on every call, including before the banner appears. At 100 the
		// intro ends and the counter is reset for the next start.
		if(++ch.StartAni >= 100) {
			ch.Start=false; ch.mentdat[1]=300; ch.StartAni=0;
			
			if(ch.QuestNum == 1)
				check.CheckHelp(0);
		}
	}

}
