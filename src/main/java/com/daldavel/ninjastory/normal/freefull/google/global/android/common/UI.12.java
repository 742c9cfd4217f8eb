package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Color;

public class UI {

	ImageProcess		im;
	
	String[]			UIString;
	int[]				scrolldat;
	TextureEx[]			SmallNum;
	String				uistr;
	String				SkillStatName[];
	
	Game				mGame;
	
	
	public void DrawBossItem(int itemnum,int usx,int usy,int mode){
		// itemnum below 100 indexes ItemIcon directly, so a negative value fails on the array
		// access.
		if(itemnum<100){
			if(mode==0){
				im.DrawImg(mGame.ItemIcon[itemnum],usx,usy);
			}else if(mode==1){
				im.DrawImgFilter(mGame.ItemIcon[itemnum],usx,usy,3);
			}else{
				im.DrawImgEdge(mGame.ItemIcon[itemnum],usx,usy,3);
			}
		}else if(itemnum<200){
			if(mode==0){
				im.DrawImg(mGame.SkillIcon[mGame.itemdat.skillpos[0][itemnum-100]],usx,usy);
			}else if(mode==1){
				im.DrawImgFilter(mGame.SkillIcon[mGame.itemdat.skillpos[0][itemnum-100]],usx,usy,3);
			}else{
				im.DrawImgEdge(mGame.SkillIcon[mGame.itemdat.skillpos[0][itemnum-100]],usx,usy,3);
			}
		}else{
			if(mode==0){
				im.DrawImg(mGame.EtcItemIcon[itemnum-200+7],usx,usy);
			}else if(mode==1){
				im.DrawImgFilter(mGame.EtcItemIcon[itemnum-200+7],usx,usy,3);
			}else{
				im.DrawImgEdge(mGame.EtcItemIcon[itemnum-200+7],usx,usy,3);
			}
		}
	}
	
	
	public void DrawSkillExplan(int usx,int usy,int statnum,int statlv,int passwid,int mode){
		if(mode==0){
			if(statlv>0){
				im.SetFontColor(Color.rgb(216,117,00));
				switch(statnum){
				case 14:
					// Unlike the other skills, the third figure adds (stat[1]+bonusstat[1])*50 on
					// top of the level-based value.
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][0]+mGame.cProc.SkillDatNum[statnum][1]*statlv)+"$21"
					+"/"+UIString[185]+" $22"+(mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
					+"/"+UIString[183]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv+(mGame.ch.stat[1]+mGame.ch.bonusstat[1])*50)+"$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][5]+mGame.cProc.SkillDatNum[statnum][6]*statlv);
					break;
				case 13:
					// Korean and Japanese text joins the stat name directly to UIString[180], with
					// no " $22" separator between them.
					if(mGame.mMain.Language.compareTo("KO")  == 0 || mGame.mMain.Language.compareTo("JA")  == 0){
						uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
							+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
							+"/"+UIString[182]+" $22"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"%$21"
							+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					}else{
						uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
							+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+" $22"+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
							+"/"+UIString[182]+" $22"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"%$21"
							+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					}
					break;
				case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+"$22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					break;
				default:
					// SkillDatNum[statnum][0]*statlv is in hundredths of a percent. For example,
					// 125*3=375 is shown as 3 and 75, giving "3.75%".
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+mGame.itemdat.SkilInfo[statnum]+"$21"
					+"/$22"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
					break;
			}
			}else{
				im.SetFontColor(Color.rgb(53,53,53));
				uistr=UIString[184];
			}
		}else if(mode==1){
			im.SetFontColor(Color.rgb(40,135,129));
			switch(statnum){
			case 14:
				uistr=UIString[180]+":"+(mGame.cProc.SkillDatNum[statnum][0]+mGame.cProc.SkillDatNum[statnum][1]*statlv)+"/"
				+UIString[185]+":"+(mGame.cProc.SkillDatNum[statnum][2]*statlv)+"/"
				+UIString[183]+":"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv+(mGame.ch.stat[1]+mGame.ch.bonusstat[1])*50)+"/"
				+UIString[181]+":"+(mGame.cProc.SkillDatNum[statnum][5]+mGame.cProc.SkillDatNum[statnum][6]*statlv)+"";
				break;
			case 13:
				uistr=SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+"x"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%/"
				+UIString[181]+":"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"/"
				+UIString[182]+":"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"";
				break;
			case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:
				uistr=SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+"x"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%/"
				+UIString[181]+" :"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
				break;
			default:
				// Skill 21 is the only one shown with a minus sign; every other default-case skill
				// gets a plus.
				if(statnum==21){
					uistr="$22-"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
				}else{
					uistr="$22+"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
				}
				break;
			}
			im.DrawStr(uistr,usx,usy,2,false);
			return;
		}else if(mode==2){
			if(statlv>0){
				im.SetFontColor(Color.rgb(216,117,00));
				switch(statnum){
				case 14:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][0]+mGame.cProc.SkillDatNum[statnum][1]*statlv)+"$21"
					+"/"+UIString[185]+" $22"+(mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
					+"/"+UIString[183]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv+(mGame.ch.stat[1]+mGame.ch.bonusstat[1])*50)+"$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][5]+mGame.cProc.SkillDatNum[statnum][6]*statlv);
					break;
				case 13:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"$21"
					+"/"+UIString[182]+" $22"+((mGame.ch.skill[statnum]+mGame.ch.bonusskill[statnum])*3)+"%$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					break;
				case 0:case 1:case 2:case 3:case 4:case 5:case 6:case 7:case 8:case 9:case 10:case 11:case 12:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+SkillStatName[mGame.cProc.SkillDatNum[statnum][0]]+UIString[180]+" $22"+(mGame.cProc.SkillDatNum[statnum][1]+mGame.cProc.SkillDatNum[statnum][2]*statlv)+"%$21"
					+"/"+UIString[181]+" $22"+(mGame.cProc.SkillDatNum[statnum][3]+mGame.cProc.SkillDatNum[statnum][4]*statlv)+"";
					break;
				default:
					uistr=mGame.itemdat.SkillName[statnum]+"+"+statlv+"$21"
					+"/"+mGame.itemdat.SkilInfo[statnum]+"$21"
					+"/$22"+((mGame.cProc.SkillDatNum[statnum][0]*statlv)/100)+"."+mGame.cUtil.Str02d((mGame.cProc.SkillDatNum[statnum][0]*statlv)%100)+"%";
					break;
				}
			}else{
				im.SetFontColor(Color.rgb(53,53,53));
				uistr=UIString[184];
			}
			im.DrawStrWid(uistr,usx,usy,0,passwid,false);
			return;
		}
		// Text wider than the area scrolls back and forth inside a clip, pausing at each end
		int max=im.GetFontWidth(uistr);
		if(max>=passwid){
			if(scrolldat[0]==0){
				scrolldat[1]--;
				// Stop scrolling left once the text's right end is inside the area. For example,
				// with max=300 and passwid=200, this happens when the offset drops below -100.
				if(scrolldat[1]+max<passwid){scrolldat[0]=3;}
			}else if(scrolldat[0]==1){
				scrolldat[1]++;
				if(scrolldat[1]>=0){scrolldat[0]=2;}
			}else if(scrolldat[0]>=2){
				scrolldat[2]++;
				// After 20 paused frames, state 3 becomes 1 (scroll right back to offset 0) and
				// state 2 becomes 0 (scroll left again), so the text ping-pongs.
				if(scrolldat[2]>=20){scrolldat[2]=0;scrolldat[0]=scrolldat[0]%2;}
			}
			// Only the horizontal clip bounds are set here; the scrolled text relies on them to
			// stay inside the passwid-wide band.
			im.setClip.left=usx-2;
			im.setClip.right=usx-2+passwid;im.DrawStr(uistr,usx+scrolldat[1],usy,0,true);
		}else{
			im.DrawStr(uistr,usx,usy,0,false);
		}
	}
	
	public void DrawItemIcon(int usx,int usy,int itemtype,int itemnum,int itemlv,int alpha,int mode){
		// The alpha is set before the switch and reset to 100 afterwards, even for types with no
		// case, such as 6 or above 22.
		im.ImageAlpha=alpha;
		switch(itemtype){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if(mode==0){
				// Each of types 0–4 owns 20 consecutive icons; for example, type 2, item 3 uses
				// slot 43.
				im.DrawImg(mGame.ItemIcon[itemtype*20+itemnum],usx,usy);
				if(itemlv>1){
					im.DrawImg(SmallNum[20],usx-10,usy-6);
					im.DrawNum(usx,usy-6,itemlv,SmallNum,0-8,-1,0,10);
				}
			}else if(mode==1){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,20);
			}else if(mode==2){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,60);
			}else if(mode==3){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,80);
			}else if(mode==4){
				im.DrawImgFilterAlpha(mGame.ItemIcon[itemtype*20+itemnum],usx,usy,-1);
			}
			break;
		case 5://忍術
			if(mode==0){
				im.DrawImg(mGame.SkillIcon[itemnum],usx,usy);
				if(itemlv>1){
					im.DrawImg(SmallNum[20],usx-10,usy-6);
					im.DrawNum(usx,usy-6,itemlv,SmallNum,0-8,-1,0,10);
				}
			}else if(mode==1){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,20);
			}else if(mode==2){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,60);
			}else if(mode==3){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,80);
			}else if(mode==4){
				im.DrawImgFilterAlpha(mGame.SkillIcon[itemnum],usx,usy,-1);
			}
			break;
		case 7:case 8:case 9:
			// Types 7–9 own 5 slots each starting at 7; for example, type 8, item 2 uses slot 14.
			im.DrawImg(mGame.EtcItemIcon[7+(itemtype-7)*5+itemnum],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 10:
			// This icon is centred in a 50x50 cell, using its own width and height.
			im.DrawImg(mGame.EtcItemIcon[19],usx+(50.0F-mGame.EtcItemIcon[19].w)/2.0F,usy+(50.0F-mGame.EtcItemIcon[19].h)/2.0F);
			break;
		case 11:
			im.DrawImg(mGame.EtcItemIcon[18],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 12:
		case 13:
		case 14:
		case 15:
			// Types 12–15 map to slots 25–28 and are drawn 2 pixels up and to the left.
			im.DrawImg(mGame.EtcItemIcon[itemtype-12+25],usx-2,usy-2);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			// Types 16–20 map to slots 20–24.
			im.DrawImg(mGame.EtcItemIcon[20+(itemtype-16)],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		case 21:
			im.DrawImg(mGame.EtcItemIcon[29],usx,usy);
			break;
		case 22:
			im.DrawImg(mGame.EtcItemIcon[30],usx,usy);
			if(itemlv>1){im.DrawNum(usx-5,usy+50-18,itemlv,SmallNum,0-8,-1,0,0);}
			break;
		}
		im.ImageAlpha=100;
	}
}
