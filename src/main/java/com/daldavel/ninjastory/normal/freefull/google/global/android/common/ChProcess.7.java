package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChProcess{
	Game mGame;
	CheckCh check;
	ChData ch;
	AIData panda;
	
	int CY;
	
	int[] LastKey;
	
	/**
	 * Cases that end with break clear the buffered keys at the bottom; cases that return keep
	 * LastKey for the next call.
	 */
	public void CheckActChange(int Mode, int Data)
	{
		switch(Mode)
		{
			case 1:
				if(ch.ActKind==2||ch.ActKind==0)
				{
				    ChangeAct((short) 1);
				}
				break;
			case 2:
				if(ch.SkillNum>=0)return;
				// dat[4] records which mode (2, 0 or 1) last triggered act 10, so the same
				// direction cannot trigger it twice in a row.
				if((ch.ActKind==3||ch.ActKind==4||ch.LastJumpMob==2)&&ch.dat[4]!=2&&ch.SkillNum==-1&&check.CanUseSkill(0))
				{
					ChangeAct((short) 10);
					if(mGame.MiniGamePlay==2)ch.mprecovery=0;
					ch.dat[4]=2;
					return;
				}
				if(ch.ActKind==1||ch.ActKind==0)
				{
				    if(ch.mp[0]>=1)
				    {
					    ChangeAct((short) 2);
					    // Mana cost grows with stat[1]; for example, stat[1]+bonusstat[1]=120
					    // costs 120/50+1=3.
					    if(mGame.MiniGamePlay!=2)CHUseManaPoint((ch.stat[1]+ch.bonusstat[1])/50+1);
					}
					else
					{
						mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
					}
				}
				break;
			case 3:
				if(ch.SkillNum==10)
				{
					ch.KeyDown=true;
					return;
				}
				if(ch.ActKind!=7&&ch.SkillNum!=4&&ch.SkillNum!=5&&ch.LastJumpMob!=2&&ch.SkillNum!=3&&ch.SkillNum!=7)
				{
					if(ch.AttackNum==-1&&ch.SkillNum==-1&&LastKey[0]==2&&mGame.mProc.mobjumpcount>0&&ch.ActKind==1&&check.CanUseSkill(11))
					{
						UseSkill(11);
						return;
					}
					else if(ch.AttackNum==-1&&ch.SkillNum==-1&&LastKey[0]==3&&ch.ActKind==1&&panda.state==-1&&check.CanUseSkill(14))
					{
						UseSkill(14);
						return;
					}
					else
					{
						if(ch.ActKind!=10&&ch.JumpDelay>0&&ch.dat[4]!=0&&ch.SkillNum==-1&&check.CanUseSkill(0))
						{
							ChangeAct((short) 10);
							if(mGame.MiniGamePlay==2)ch.mprecovery=0;
							ch.dat[4]=0;
							// Break rather than return so the keys are cleared and no jump
							// follows.
							break;
						}
					}
				    // JumpCount below 2 allows at most two jumps, and none straight after act 8.
				    if(ch.JumpCount<2&&ch.ActLastKind!=8)
					{
						ch.JumpCount++;
				    	ChangeAct((short) 3);
				    }
					break;
				}
				return;
			case 5:
				if(ch.SkillNum!=4&&ch.SkillNum!=5&&ch.LastJumpMob!=2&&ch.SkillNum!=10)
				{
					if(ch.AttackNum==-1&&ch.SkillNum==-1&&LastKey[0]==2&&check.CanUseSkill(12))
					{
						ch.AttackNum=3;	ch.AttackFrameDelay=ch.AttackFrame=0;
						UseSkill(12);
						return;
					}
					if((ch.ActKind==3||ch.ActKind==4)&&ch.dat[4]!=1&&ch.SkillNum==-1&&check.CanUseSkill(0)){
						ChangeAct((short) 10);
						if(mGame.MiniGamePlay==2)ch.mprecovery=0;
						ch.dat[4]=1;
						return;
					}
					else if(ch.ActKind!=1&&ch.ActKind!=2)
						return;
					if(ch.y<0&&check.FindUnderCheck())
						ChangeAct((short)5);
					break;
				}
				return;
			case 6:
				if(ch.SkillNum!=10&&ch.AttackNum<0 &&ch.ActKind!=10&&ch.LastJumpMob!=2)
				{
					if(ch.SkillNum==2 &&ch.ActKind==2)
				    {
					 	if(check.CanUseSkill(3))
					 		UseSkill(3);
					 	else
					 	{
					 		// SkillNum is cleared first so the mode 7 pass below does not take the
					 		// SkillNum==10 branch.
					 		ch.SkillNum=-1;
					 		CheckActChange(7, 0);
					 	}
					    return;
				    }
					if(ch.SkillNum==3||ch.SkillNum==4||ch.SkillNum==5||ch.SkillNum==6)
					{
						// While skill 3 to 6 runs, the request is stored in SkillChangeAct instead
						// of acting now.
						ch.SkillChangeAct=6;
						return;
					}
					if(ch.ActKind==7&&ch.SkillNum==-1&&check.CanUseSkill(4)){
						UseSkill(4);
					}
					if((ch.ActKind==4||ch.ActKind==3)&&ch.ActLastKind!=9){
						if (ch.SkillNum == -1 && check.CanUseSkill(1)) {
										UseSkill(1);
								}
					}else	if(ch.LastJumpMob==1&&ch.SkillNum==-1&&check.CanUseSkill(6)){
									UseSkill(6);
					}else	if((ch.ActKind==2||ch.LastWalkMode==2)&&ch.SkillNum==-1&&check.CanUseSkill(2)){
						UseSkill(2);
					}
					
					if(ch.SkillNum<0)
					{
						mGame.PlaySnd(ch.dat[2]+24, false);
						// dat[2] cycles 0, 1, 2, picking the attack number and sound 24 to 26 in
						// turn.
						ch.AttackNum=(short) (ch.dat[2]);	ch.AttackFrameDelay=ch.AttackFrame=0;
						ch.dat[2]=(ch.dat[2]+1)%3;
						if(ch.ActKind==4){
							ch.ActFrameDelay=0;ch.dat[3]=ch.y;
						}
						break;
					}
				}
				return;
			case 7:
				if(ch.SkillNum==10)
				{
					ch.YMove=0;
					ch.AttackNum=-1;
					ch.SkillNum=-1;
					ChangeAct((short) 1);
					ChangeAct((short) 3);
					ch.ActFrameDelay=2;
					// release only the first dart that is still flying or held
					for(int i=0;i<ch.dartcount;i++)
					{
						if(ch.dartdat[i].state==2||ch.dartdat[i].state==3)
						{
							ch.dartdat[i].state=4;
							ch.dartdat[i].power[3]=10;
							i=ch.dartcount;
						}
					}
					return;
				}
				if(LastKey[0]==2&&ch.ActKind==1&&ch.AttackNum==-1&&ch.SkillNum==-1&&check.CanUseSkill(13))
				{
					UseSkill(13);
					return;
				}
				// Only switches to act 7 when y sits on a multiple of 48.
				if(ch.ActKind==2&&ch.y%48==0){
					ch.SkillNum=-1;
					ChangeAct((short) 7);
					ch.LastWalkMode=1;
					break;
				}
				if(ch.ActKind==3||ch.ActKind==4)
				{
					if(ch.AttackNum<=-1&&ch.SkillNum<=-1)
					{
						if(check.CanUseSkill(9))
						{
							ch.AttackNum=3;	ch.AttackFrameDelay=ch.AttackFrame=0;
							UseSkill(9);
						}
						break;
					}
					return;
				}
				break;
			case 8:
				if(ch.SkillNum!=10)
				{
					ChangeAct((short) 3);
					ch.ActLastKind=8;
					mGame.PlaySnd(22, false);
					break;
				}
				return;
			case 9:
				if(ch.SkillNum!=10)
				{
					ChangeAct((short)9);
					ch.LastJumpMob=1;
					ch.y=(short) Data;
					if(mGame.MiniGamePlay==2)
					{
						// For example, BossCount 4 gives ((4-2)*50+500)*2 = 1200 points, taken off
						// totalpoint.
						mGame.mg.point=((mGame.md.BossCount-2)*50+500)*2;
						mGame.mg.totalpoint-=mGame.mg.point;
						mGame.ui.InsertDamage(mGame.CX+ch.x, CY+ch.y-95, mGame.mg.point, 0);
					}
					break;
				}
				return;
			case 11:
				if(ch.AttackNum<=-1&&ch.SkillNum<=-1)
				{
					if(LastKey[0]==3&&check.CanUseSkill(8))
						UseSkill(8);
					else if(LastKey[0]==2&&ch.x==0&&ch.ActKind!=3&&ch.ActKind!=4&&check.CanUseSkill(10))
						UseSkill(10);
					// Without a skill and with too little mana for the dart, show the message and
					// skip the attack.
					if( (ch.SkillNum < 0) && ch.mp[0] < mGame.itemdat.DartUseMp[ch.costume[3].num] ) {
						if ((ch.mp[0] < mGame.itemdat.DartUseMp[ch.costume[3].num]))
							mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
						break;
					}
					if( (ch.SkillNum == -1) )
					{
						CHUseManaPoint(mGame.itemdat.DartUseMp[ch.costume[3].num]);
					}
					ch.AttackNum=3;		ch.AttackFrameDelay=ch.AttackFrame=0;
					mGame.PlaySnd(27,false);
					break;
				}
				return;
			default:
				break;
		}
		// the buffered key input has been consumed
		LastKey[0] = LastKey[1] = -1;
	}
}
