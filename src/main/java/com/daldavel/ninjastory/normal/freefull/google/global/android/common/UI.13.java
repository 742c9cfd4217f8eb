package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Color;

public class UI {

	TextureEx[] PImg;

	ImageProcess im;

	Game mGame;

	String[] UIString;

	String uistr, uistr1;

	int[] scrolldat;

	/**
	 * The value is ItemStatData[lnum+80][0] times level, e.g. 3 at level 4 shows 12. Only lnum 0
	 * to 2 get a "%". Korean and Japanese add no spaces around the number. Any lnum outside 0 to 7
	 * returns "".
	 */
	public String GetLensDat(int lnum, int level) {
		String s;
		if(lnum==0)                     // 치명타 관통
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[186]+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+UIString[194];
			else s = UIString[186]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%" + " " +UIString[194];
		else if(lnum==1)                // 반사
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[187]+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+UIString[194];
			else s = UIString[187]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%" + " " + UIString[194];
		else if(lnum==2)                // 파업
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[188]+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+UIString[195];
			else s = UIString[188]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level + "%"+" "+UIString[195];
		else if(lnum==3)                // STR
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[189]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[189]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==4)                // DEX
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[190]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[190]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==5)                // Int
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[191]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[191]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==6)                // Wis
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[192]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[192]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else if(lnum==7)                // Luck
			if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) s = UIString[193]+mGame.itemdat.ItemStatData[lnum+80][0] * level+UIString[194];
			else s = UIString[193]+" "+mGame.itemdat.ItemStatData[lnum+80][0] * level+" "+UIString[194];
		else s = "";

		return s;
	}

	public void DrawItemExplan(int x, int y, ItemData Dat, int FontSize, int wid, int Kind, int scsp) {

		// x,y:출력좌표
		// wid:폭이 지정값보다 넓을어가면 스크롤한다.
		// Kind:0:에디트창 1:아이템 창-기본옵션 2:아이템창-추가옵션1 4:아이템창-추가옵션2 3:아이템 설명	5:퀵슬롯 6: 결과창
		// scsp:스크롤값 받아오는 변수순서
		boolean stardraw = false;

		im.ChangeFontSize(FontSize);

		switch (Kind) {
		case 0: // 에디터
		case 5: // 퀵슬롯
		case 6: // 결과창 아이템
			im.SetFontColor(Color.rgb(216, 117, 0));
			switch (Dat.kind) {
			case 0:	// 무기
			case 1:	// 방어구
				// The item name index assumes at most 20 items per kind (kind * 20 + num).
				uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] + "+" + Dat.level + "$21/" + UIString[185] +"$22"+ 	mGame.cProc.GetItemStat(Dat);

				break;
			case 2:	// 스태프
			case 3:	// 로드
				int wid1 = mGame.cProc.GetItemStat(Dat);
				// Shown as a range, e.g. stat 40 with LastItemOpt 15 gives "40~55".
				int wid2 = wid1 + mGame.cProc.LastItemOpt;

				if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0) {
					uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/"
							+UIString[180]+"$22"+wid1+"~"+wid2;
				}
				else {
					if(Dat.kind==2)	// 스태프
						uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/"+
							mGame.itemdat.SkillOpt[0]+" "+UIString[180]+"$22"+wid1+"~"+wid2;
					else	// 로드
						uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/"+
								mGame.itemdat.SkillOpt[1]+" "+UIString[180]+"$22"+wid1+"~"+wid2;
				}
				break;
			case 4:	// 치명
				uistr = mGame.itemdat.ItemName[Dat.kind * 20 + Dat.num] +"+"+Dat.level +"$21/$22"+
				GetLensDat(Dat.num, Dat.level);	break;
			case 6:	// 돌
				uistr = "$"+UIString[196]+" $22"+Dat.opt[0]+"$21"+ UIString[61]; break;
			case 7:	// 무예행 물약
			case 8:	// 마법행 물약
				uistr = mGame.itemdat.MuYakName[(Dat.kind - 7) * 5 + Dat.num]+ " $22" + Dat.level+"$21" + UIString[61] ; break;
			case 9:	// 시공석
				uistr = UIString[197]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 10:	// 강화석
					uistr = UIString[198]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 11:	// 옵션석
					uistr = UIString[199]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 12:	// 기초석
					uistr = UIString[200]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 13:	// 연마석
					uistr = UIString[201]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 14:	// 특수석
					uistr = UIString[202]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
				case 15:	// 실버석
					uistr = UIString[203]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
			case 16: // 빨강
			case 17: // 파랑
			case 18: // 녹색
			case 19: // 검정
			case 20: // 흰색
			case 22: // 노랑
				uistr = UIString[196]+ " $22" + Dat.opt[1] +"$21"+ UIString[61] ; break;
			case 21: // 장신구 강탈석
				uistr = UIString[204]+ " $22" + Dat.level +"$21"+ UIString[61] ; break;
			}

			// If Dat.kind matches no case above, uistr keeps whatever text it held from the last
			// call.
			if (Kind==0){ // 에디트창의 타이틀은 특별처리합니다.
				int strwid = im.GetFontWidth(uistr);
				// realstrwid keeps the width of the title alone, because the star and its number
				// are placed right after the title text.
				int realstrwid = strwid;
				if(Dat.kind>=0 && Dat.kind<=4){
					// The star shows only while the item's required value in column 2 is greater
					// than TotalClear.
					if(mGame.itemdat.ItemStatData[Dat.kind*20+Dat.num][2] >mGame.ch.TotalClear )	// 레벨별 잠금 처리 스타
					{
						 uistr1 = "$02" + mGame.itemdat.ItemStatData[Dat.kind*20+Dat.num][2];
						strwid += im.GetFontWidth(uistr1);
						// The 36 pixels leave room for the star icon, so the lock number is
						// counted when deciding whether to scroll.
						strwid += 36;
						stardraw = true;
					}
				}
				// While the title is at least as wide as wid it scrolls, one pixel per call.
				// scrolldat[scsp] holds the state, scsp+1 the pixel offset and scsp+2 a pause
				// counter, so the array needs three slots from scsp on. State 0 moves left until
				// the right end is within wid - FontSize/2, then becomes 3. State 3 waits 20 calls
				// and becomes 1 (3 % 2). State 1 moves right until the offset is back to 0, then
				// becomes 2, which waits 20 calls and becomes 0.
				if (strwid >= wid) {
					if (scrolldat[scsp] == 0) {
							scrolldat[scsp+1] --;
						if (scrolldat[scsp+1]+strwid < wid -FontSize/2) scrolldat[scsp] = 3;
					} else if (scrolldat[scsp] == 1) {
							scrolldat[scsp+1] ++;
						if (scrolldat[scsp+1] >= 0)scrolldat[scsp] = 2;
					} else if (scrolldat[scsp] >= 2) {
							scrolldat[scsp + 2] ++;
						if (scrolldat[scsp + 2] >= 20) {
							scrolldat[scsp + 2] = 0;
							scrolldat[scsp] = scrolldat[scsp] % 2;
						}
					}
					// The clip must be set before the scrolled text is drawn with clipping on, or
					// it would spill past wid.
					im.setClip.left = x-2;
					im.setClip.right = x-2+wid;
					x += scrolldat[scsp + 1];
					im.DrawStr(uistr, x, y, 0,true);
				}else im.DrawStr(uistr, x, y, 0,false);

				if(stardraw){
					// x already includes the scroll offset here, so the star moves with the title.
					im.DrawImgClip3(PImg[64],x+realstrwid-45+7, y + 1, 0);
					im.DrawStr(uistr1,x+realstrwid-45+28+6,y , 1 ,true);
				}
			}
			else if (Kind==5) // trim off amount string
			{
				im.DrawStrWid(uistr, x, y, 2, wid, false );
			}
			else if( Kind==6 )
			{
				im.DrawStrWid(uistr,x,y,0,wid,false);
			}
			break;

		case 1: // 기본옵션
			uistr="";
			for(int i=0;i<3;i++)
			{
				// A negative optkind marks an empty option slot, which is skipped without taking a
				// line.
				if(Dat.optkind[i]>=0) {
					if(Dat.optkind[i]<10){
						switch(Dat.optkind[i]) {
							case 0:
							case 1:
							case 2:
							case 5:
							case 7:
							case 8:
								uistr="$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i];
								break;
							case 3:
							case 4:
							case 6:
							case 9:
								// These options are stored in hundredths, so 1250 prints as 12, a
								// dot, then Str02d(50), then "%".
								uistr="$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i]/100+"."+mGame.cUtil.Str02d(Dat.opt[i]%100)+"%";
								break;
						}
					}
					else{
						// optkind of 10 or more refers to a skill: SkillName[optkind - 10].
						uistr="$21" +mGame.itemdat.SkillName[ Dat.optkind[i]-10 ]+"+$23"+Dat.opt[i];
					}

					im.DrawStr(uistr, x, y, 0,false);
					y += FontSize;
				}
			}
			break;

		case 2: // 추가옵션1
		case 4: // 추가옵션2
			uistr="";
			for(int i=0;i<3;i++)
			{
				if(Dat.optkind[i]>=0) {
					// Options are joined with single spaces on one line here, not one line each as
					// in Kind 1.
					if(uistr.length()>0) uistr=uistr+" ";
					if(Dat.optkind[i]<10){
						switch(Dat.optkind[i]) {
							case 0:
							case 1:
							case 2:
							case 5:
							case 7:
							case 8:
								uistr=uistr+"$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i];
								break;
							case 3:
							case 4:
							case 6:
							case 9:
								uistr=uistr+"$21"+mGame.itemdat.SkillOpt[Dat.optkind[i]]+"+$23"+Dat.opt[i]/100+"."+mGame.cUtil.Str02d(Dat.opt[i]%100)+"%";
								break;
						}
					}
					else{
						uistr=uistr+"$21" +mGame.itemdat.SkillName[ Dat.optkind[i]-10 ]+"+$23"+Dat.opt[i];
					}
				}
			}

			if (Kind==2) {
				int strwid = im.GetFontWidth(uistr);

				// Same scroll state machine as the edit window title, with a clip 5 pixels
				// narrower.
				if (strwid >= wid) {
					if (scrolldat[scsp] == 0) {
							scrolldat[scsp+1] --;
						if (scrolldat[scsp+1]+strwid < wid -FontSize/2) scrolldat[scsp] = 3;
					} else if (scrolldat[scsp] == 1) {
							scrolldat[scsp+1] ++;
						if (scrolldat[scsp+1] >= 0)scrolldat[scsp] = 2;
					} else if (scrolldat[scsp] >= 2) {
							scrolldat[scsp + 2] ++;
						if (scrolldat[scsp + 2] >= 20) {
							scrolldat[scsp + 2] = 0;
							scrolldat[scsp] = scrolldat[scsp] % 2;
						}
					}

					im.setClip.left = x-2;
					im.setClip.right = x-2-5+wid;
					x += scrolldat[scsp + 1];
					im.DrawStr(uistr, x, y, 0,true);
				}else im.DrawStr(uistr, x, y, 0,false);
			}
			else if (Kind==4)	//Check effect option.
			{

				if(mGame.mMain.Language.compareTo("KO")==0 || mGame.mMain.Language.compareTo("JA")==0)
					im.DrawStr(uistr,x,y,2,false);
				else
				{
					// For other languages the line is shifted right more as the text gets longer.
					if(uistr.length()<30)
					{
						im.DrawStr(uistr,x+20,y,2,false);
					}
					else if(uistr.length()>30&&uistr.length()<45)
					{
						im.DrawStr(uistr,x+35,y,2,false);
					}
					else if(uistr.length()>45&&uistr.length()<60)
					{
						im.DrawStr(uistr,x+50,y,2,false);
					}
					else
					{
						im.DrawStr(uistr,x+56,y,2,false);
					}
				}
			}
			break;

		case 3: // 아이템 설명문
			im.SetFontColor(Color.rgb(53, 53, 53));
			switch (Dat.kind) {
			case 7: // 물약-무예
			case 8: // 물약-마법
				im.DrawStr(mGame.itemdat.MulYakExplan[(Dat.kind - 7) * 5 + Dat.num], x, y, 0, false);
				break;
			case 9:// 시공석
				im.DrawStr(UIString[205], x, y, 0, false);
				break;
				case 10:// 강화석
					im.DrawStr(UIString[206], x, y, 0, false);
					break;
				case 11:// 옵션석
					im.DrawStr(UIString[207], x, y, 0, false);
					break;
			}
			break;
		}
		// The font size always goes back to 22, not to the size in use before the call.
		im.ChangeFontSize(22);
	}

}
