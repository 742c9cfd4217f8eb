package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

// This file is an excerpt of a larger class. It holds the drawing code for the inventory popup,
// choosing what to draw from the current page index in pcur[1]. Members used here but declared elsewhere:
//   public void MakeBox(TextureEx[] tex, int imgsp, int x, int y, int w, int h, int rr, int gg, int bb)
//   public void DrawButton(int x, int y, int w, TextureEx[] tex, int imgsp)
//   public void DrawBuyGoldPage()
//   public void DrawItemIcon(int x, int y, int kind, int num, int level, int alpha, int mode)
//   public String GetLensDat(int num, int level)
//   public void DrawItemExplan(int x, int y, ItemData item, int FontSize, int wid, int mode, int scsp)
public class UI {

ImageProcess 	im;
Game 	mGame;
TextureEx 	PImg[];

int popx, popy;
/**
 * Page state: [1] page shown, [2] cursor slot (100+i is costume slot i), [3] first visible
 * inventory slot, [4] combine target slot, [10] hundredths of a percent, [11] effect frame, [12]
 * page to return to, [17] present type, [18] amount shown as money.
 */
int pcur[];

String UIString[];
String ItemInvenMent[];

String uistr;
ItemData uiitem;

public void DrawPopup1()
 {
int i, x,y, wid, num;
// -1 means no equipped item to compare against.
int aDrawEquip=-1;
boolean aDrawNowItem=false;
		mGame.cProc.DrawChImg(mGame.cimg, popx+134, popy+161, 0, 0, false);

		// The alternate image is shown while ModeChange[0] names this button and ModeChange[1] is
		// at least 2. The same pattern picks button images 32/29 and menu images 78/77 below.
		if(mGame.ModeChange[0]==7 && mGame.ModeChange[1]>=2)	im.DrawImg(PImg[70], popx+576, popy+76);
		else								im.DrawImg(PImg[69], popx+576, popy+76);

		im.SetColor(151,151,151);
		im.FillRect(popx+669, popy+165, 2, 190);

		x=popx+661; y=popy+159;
		if(pcur[3]==0)	im.DrawImg(PImg[63], x, y);
		else			im.DrawImg(PImg[63], x, y+pcur[3]*160/(54));

		uistr=mGame.cUtil.SetMoneyNumber(mGame.ch.Money);
		// Width covers the text plus its 48 px left inset less 8. The button, being wid+20 wide,
		// ends exactly at popx+566. For example, a 60 px string gives wid=100 and x=popx+446.
		wid=im.GetFontWidth(uistr)+(48-8);
		x=popx+566-wid-20;	y=popy+132;
		DrawButton(x, y, wid+20, PImg, 73);
		im.DrawImg(PImg[71], x+8, y-2);
		im.SetFontColor(Color.rgb(242, 201, 20));
		im.DrawStr(uistr, x+48, y, 0, false);

		uistr=""+mGame.ch.TotalClear;
		wid=im.GetFontWidth(uistr)+32;
		// The clear-count button is laid out leftward from the money button with a 7 px gap, using
		// the same width rule.
		x=x-7-wid-20;
		DrawButton(x, y, wid+20, PImg, 73);
		im.DrawImg(PImg[64], x+8, y+2);
		im.SetFontColor(Color.rgb(255, 198, 0));
		im.DrawStr(uistr, x+38, y, 0, false);


		for(i=0;i<5;i++)
		{
			x=popx+239+i*68;	y=popy+71;
			if(pcur[2]-100==i)
			{
				im.DrawImg(PImg[67], x-6, y-6);
				if(mGame.ch.costume[i].kind>=0)   aDrawEquip=i;
			}
			else
			{
				if(mGame.check.isSum(pcur[1])==1 && mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.costume[i]))
					im.DrawImg(PImg[68], x-6, y-6);
			}
			// While combining in mode 1, costume slots not matching the selected item are dimmed.
			// In mode 2, every slot but the target pcur[4]-100 is dimmed.
			if((mGame.check.isSum(pcur[1])==1 && !mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.costume[i]))
				|| (mGame.check.isSum(pcur[1])==2 && pcur[4]-100!=i))
				{
					im.DrawImgAlpha(PImg[65], x, y, 30);
					DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, mGame.ch.costume[i].level, 30, 0);
				}
			else if(mGame.check.isSum(pcur[1])==2 && pcur[4]-100==i)
			{
				// The target is drawn at level 1, with the animated overlay on top.
				DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 0);
				// pcur[11] runs 0..27, advanced by page 3. Frames 0-15 give overlay modes 1,2,3,4
				// (four frames each), then 3 for 16-19, 2 for 20-23 and 1 from 24, so the effect
				// rises and falls back. Changing the 28 limit in page 3 means moving these
				// thresholds too.
				if(pcur[11]<16)				DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, pcur[11]/4+1);
				else if(pcur[11]<20)		DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 3);
				else if(pcur[11]<24)		DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 2);
				else						DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, 1, 100, 1);
			}
			else
			{
				im.DrawImg(PImg[65], x, y);
				DrawItemIcon(x+3, y+3, mGame.ch.costume[i].kind, mGame.ch.costume[i].num, mGame.ch.costume[i].level, 100, 0);
			}
		}

		for(i=0;i<27;i++)
		{
			// Nine columns by three rows at a 68 px pitch, shifted by the scroll offset pcur[3].
			x=popx+49+(i%9)*68;	y=popy+163+(i/9)*68;
			num=i+pcur[3];

			if(pcur[2]==num)
			{
				if(mGame.check.isSum(pcur[1])!=2)
					im.DrawImg(PImg[67], x-6, y-6);
				if(mGame.ch.inven[pcur[2]].kind>=0)
				{
					aDrawNowItem=true;
					// Item kinds 0..4 double as costume slot indices. The equipped item of the
					// same kind is picked for the comparison box.
					if(mGame.ch.inven[pcur[2]].kind<=4 && mGame.ch.costume[mGame.ch.inven[pcur[2]].kind].kind>=0)
						aDrawEquip=mGame.ch.inven[pcur[2]].kind;
				}
			}
			else if(mGame.check.isSum(pcur[1])==1 && mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[num]))
				im.DrawImg(PImg[68], x-6, y-6);
			// The >=1 test also covers mode 2. In mode 2 the frame is dimmed for every slot except
			// the cursor, while the icon below is dimmed for every slot except pcur[4].
			if((mGame.check.isSum(pcur[1])>=1 && !mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[num]))
				|| (mGame.check.isSum(pcur[1])==2 && pcur[2]!=num))
			{
				// Stat rows hold 20 entries per kind (row kind*20+num), and column 2 is compared
				// with TotalClear. When it exceeds TotalClear, frame 66 replaces 65. Only kinds
				// 0..4 are checked.
				if(mGame.ch.inven[num].kind>=0 && mGame.ch.inven[num].kind<=4 && 
					mGame.itemdat.ItemStatData[mGame.ch.inven[num].kind*20+mGame.ch.inven[num].num][2]>mGame.ch.TotalClear)
						im.DrawImgAlpha(PImg[66], x, y, 30);
				else	im.DrawImgAlpha(PImg[65], x, y, 30);
			}
			else if(mGame.check.isSum(pcur[1])==1 && pcur[2]==num)
			{
				if(mGame.ch.inven[num].kind>=0 && mGame.ch.inven[num].kind<=4 && 
					mGame.itemdat.ItemStatData[mGame.ch.inven[num].kind*20+mGame.ch.inven[num].num][2]>mGame.ch.TotalClear)
						im.DrawImgAlpha(PImg[66], x, y, 160);
				else	im.DrawImgAlpha(PImg[65], x, y, 160);
			}
			else	
			{
				if(mGame.ch.inven[num].kind>=0 && mGame.ch.inven[num].kind<=4 && 
					mGame.itemdat.ItemStatData[mGame.ch.inven[num].kind*20+mGame.ch.inven[num].num][2]>mGame.ch.TotalClear)
					im.DrawImg(PImg[66], x, y);
				else	im.DrawImg(PImg[65], x, y);
			}

			if((mGame.check.isSum(pcur[1])==1 && !mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[num]))
				|| (mGame.check.isSum(pcur[1])==2 && pcur[4]!=num))
			{
				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 30, 0);
			}
			else if(mGame.check.isSum(pcur[1])==1 && pcur[2]==num)
				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 160, 0);
			else if(mGame.check.isSum(pcur[1])==2 && pcur[4]==num)
			{
				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 0);
				if(pcur[11]<16)				DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, pcur[11]/4+1);
				else if(pcur[11]<20)		DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 3);
				else if(pcur[11]<24)		DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 2);
				else						DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, 1, 100, 1);
			}
			else	DrawItemIcon(x+3, y+3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 100, 0);


			// Either of the two MulYakNum slots gets a badge, faded while combining.
			if(num==mGame.ch.MulYakNum[0] || num==mGame.ch.MulYakNum[1])
			{
				if(mGame.check.isSum(pcur[1])>=1)
					im.DrawImgAlpha(PImg[76], x+33, y+30, 30);
				else	im.DrawImg(PImg[76], x+33, y+30);
			}
		}

		// Description boxes appear only outside combine modes.
		if(mGame.check.isSum(pcur[1])==0)
		{
			if(aDrawNowItem)
			{
				x=popx+49;	y=popy+364;
				MakeBox(PImg, 39, x, y, 340, 65, 255, 255, 255);
				DrawItemExplan(x+6, y, mGame.ch.inven[pcur[2]], 22, 330, 0, 0);

				// Kinds 5 and 6 get no second description line.
				if(mGame.ch.inven[pcur[2]].kind<=4)
					DrawItemExplan(x+6, y+28, mGame.ch.inven[pcur[2]], 18, 330, 2, 3);
				else if(mGame.ch.inven[pcur[2]].kind>=7 && mGame.ch.inven[pcur[2]].kind<=11)
					DrawItemExplan(x+6, y+28, mGame.ch.inven[pcur[2]], 18, 330, 3, 3);
			}

			if(aDrawEquip>=0)
			{
				x=popx+394;	y=popy+364;
				MakeBox(PImg, 47, x, y, 257, 65, 194, 194, 194);
				DrawItemExplan(x+6, y+2, mGame.ch.costume[aDrawEquip], 15, 246, 0, 6);
				DrawItemExplan(x+6, y+18, mGame.ch.costume[aDrawEquip], 13, 246, 1, 0);

				im.DrawImg(PImg[72], x+250-PImg[72].w, y+60-PImg[72].h);
			}
		}

		switch(pcur[1])
		{
			case 0:
				// Cursor position inside the visible 27-slot window. The menu opens right of slot
				// columns 0-4 (+56) and left of columns 5-8 (-136), so it stays on screen. For
				// example, column 7 gives x = popx+49+476-136.
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<5;i++)
				{
					y=popy+40+i*61;
					if (mGame.ModeChange[0]==i+9 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					// Menu entries register touch areas 39 and up. Pages 8, 9, 10, 16 and 17 reuse
					// the same ids, so only one menu page may be active at once.
					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i], x+68, y+8, 2, false);
					im.ChangeFontSize(22);
				}
				break;

			case 1:
				MakeBox(PImg, 39, popx+48, popy+386, 424, 42, 255, 255, 255);
				im.SetFontColor(Color.rgb(53, 53, 53));
				im.DrawStr(UIString[37], popx+64, popy+390, 0, false);

				x=popx+488;	y=popy+380;
				if(mGame.ModeChange[0]==14 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 											DrawButton(x, y, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[38], x+84, y+6, 2, false);
				im.ChangeFontSize(22);
				break;

			case 2:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[39], x+246, y+51, 2, false);

				im.ChangeFontSize(20);
				// pcur[10] is in hundredths of a percent: 1234 shows as 12 and 34 around the dot.
				uistr=UIString[40]+pcur[10]/100+"."+mGame.cUtil.Str02d(pcur[10]%100)+"%";
				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(87, 194, 255));
				im.DrawStr(uistr, x+246, y+102, 2, false);

				im.ChangeFontSize(18);
				uistr=UIString[41]+mGame.cUtil.SetMoneyNumber(pcur[18])+UIString[42];
				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(221, 52, 52));
				im.DrawStr(uistr, x+246, y+142, 2, false);

				if(mGame.ModeChange[0]==15 && mGame.ModeChange[1]>=2) 	DrawButton(x+28, y+195, 122, PImg, 32);
				else 											DrawButton(x+28, y+195, 122, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[43], x+28+61, y+195+6, 2, false);
				im.ChangeFontSize(22);

				if(mGame.ModeChange[0]==16 && mGame.ModeChange[1]>=2) 	DrawButton(x+156, y+195, 180, PImg, 32);
				else 											DrawButton(x+156, y+195, 180, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[63], x+156+90, y+195+6, 2, false);
				im.ChangeFontSize(22);

				if(mGame.ModeChange[0]==17 && mGame.ModeChange[1]>=2) 	DrawButton(x+342, y+195, 122, PImg, 32);
				else 											DrawButton(x+342, y+195, 122, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[44], x+342+61, y+195+6, 2, false);
				im.ChangeFontSize(22);
				break;

			case 3:
				// advance the effect animation, then return to the saved page
				if(++pcur[11]>=28)	pcur[1]=pcur[12];
				break;

			case 4:
			case 5:
				x=popx+143;	y=popy+122;
				MakeBox(PImg, 55, x, y, 411, 222, 235, 235, 235);

				im.ChangeFontSize(30);
				if(pcur[1]==4)
				{
					im.SetFontColor(Color.rgb(218, 154, 0));
					im.DrawStr(UIString[45], x+205, y+51, 2, false);
				}
				else
				{
					im.SetFontColor(Color.rgb(221, 52, 52));
					im.DrawStr(UIString[46], x+205, y+51, 2, false);
				}

				if(mGame.ModeChange[0]==18 && mGame.ModeChange[1]>=2) 	DrawButton(x+118, y+141, 168, PImg, 32);
				else 											DrawButton(x+118, y+141, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+118+84, y+147, 2, false);
				im.ChangeFontSize(22);
				break;

			case 6:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.DrawStrWid(UIString[47], x+246, y+25, 2, 380, false);
				im.DrawStr(UIString[67], x+246, y+157, 2, false);

				im.SetFontColor(Color.rgb(221, 52, 52));
				im.DrawStrWid(UIString[48], x+246, y+91, 2, 380, false);

				if(mGame.ModeChange[0]==19 && mGame.ModeChange[1]>=2) 	DrawButton(x+70, y+195, 166, PImg, 32);
				else 											DrawButton(x+70, y+195, 166, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[49], x+70+83, y+195+6, 2, false);
				im.ChangeFontSize(22);

				if(mGame.ModeChange[0]==20 && mGame.ModeChange[1]>=2) 	DrawButton(x+256, y+195, 166, PImg, 32);
				else 											DrawButton(x+256, y+195, 166, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[50], x+256+83, y+195+6, 2, false);
				im.ChangeFontSize(22);
				break;

			case 7:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(221, 52, 52));
				im.ChangeFontSize(30);
				im.DrawStrWid(UIString[51], x+246, y+25, 2, 380, false);

				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(53, 53, 53));
				uistr=UIString[52]+mGame.itemdat.ItemStatData[mGame.ch.inven[pcur[2]].kind*20+mGame.ch.inven[pcur[2]].num][2]+UIString[53];
				im.DrawStrWid(uistr, x+246, y+90, 2, 360, false);

				if(mGame.ModeChange[0]==21 && mGame.ModeChange[1]>=2) 	DrawButton(x+163, y+195, 166, PImg, 32);
				else 											DrawButton(x+163, y+195, 166, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+163+83, y+195+6, 2, false);
				im.ChangeFontSize(22);
				break;

			case 8:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<4;i++)
				{
					y=popy+70+i*61;
					if (mGame.ModeChange[0]==i+22 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+5], x+68, y+8, 2, false);
					im.ChangeFontSize(22);
				}
				break;

			case 9:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<2;i++)
				{
					// These two-entry menus follow the cursor row (56 px per row). Pages 0 and 8
					// use a fixed top.
					y=popy+(num/9)*56+131+i*61;
					if (mGame.ModeChange[0]==i+26 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+9], x+68, y+8, 2, false);
					im.ChangeFontSize(22);
				}
				break;

			case 10:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<2;i++)
				{
					y=popy+(num/9)*56+131+i*61;
					if (mGame.ModeChange[0]==i+28 && mGame.ModeChange[1]>=2)
					im.DrawImg(PImg[78], x, y);
					else	im.DrawImg(PImg[77], x, y);

					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+11], x+68, y+8, 2, false);
					im.ChangeFontSize(22);
				}
				break;

			case 11:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				// 0-2 show an item present, 3 a stat increase, 4 a money amount.
				switch(pcur[17])
				{
					case 0:
					case 1:
					case 2:
							DrawItemIcon(x+246-25, y+26, mGame.present[0].kind, mGame.present[0].num, mGame.present[0].level, 420, 0);
							DrawItemExplan(x+246, y+82, mGame.present[0], 20, 0, 5, 0);

							im.SetFontColor(Color.rgb(53, 53, 53));
							im.DrawStrWid(UIString[54], x+246, y+130, 2, 420, false);
					break;
					case 3:
								// Stat icons start at index 48. Only num 0..2 get their own text
								// colour.
								im.DrawImg(mGame.SkillIcon[mGame.present[0].num+48], x+246-25, y+26);
								switch(mGame.present[0].num)
								{
									case 0: im.SetFontColor(Color.rgb(222, 85, 57)); break;
									case 1: im.SetFontColor(Color.rgb(90, 199, 255)); break;
									case 2: im.SetFontColor(Color.rgb(147, 173, 75)); break;
								}

								uistr=mGame.itemdat.statName[mGame.present[0].num]+"+1";
								im.ChangeFontSize(20);
								im.DrawStr(uistr, x+246, y+82, 2, false);
								im.ChangeFontSize(22);

								im.SetFontColor(Color.rgb(53, 53, 53));
								im.DrawStrWid(UIString[55], x+246, y+130, 2, 420, false);
					break;
					case 4:
								im.DrawImg(mGame.EtcItemIcon[6], x+246-26, y+26);
								im.SetFontColor(Color.rgb(53, 53, 53));
								uistr=UIString[56]+mGame.cUtil.SetMoneyNumber(mGame.present[0].opt[0]);
								im.ChangeFontSize(20);
								im.DrawStr(uistr, x+246, y+82, 2, false);
								im.ChangeFontSize(22);

								im.SetFontColor(Color.rgb(53, 53, 53));
								im.DrawStrWid(UIString[57], x+246, y+130, 2, 440, false);
					break;
				}

				if(mGame.ModeChange[0]==8 && mGame.ModeChange[1]>=2) 	DrawButton(x+157, y+201, 168, PImg, 32);
				else 											DrawButton(x+157, y+201, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+157+84, y+207, 2, false);
				im.ChangeFontSize(22);
			break;

			case 12:
				x=popx+143;	y=popy+122;
				MakeBox(PImg, 55, x, y, 411, 222, 235, 235, 235);

				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(53, 53, 53));
				im.DrawStr(UIString[58], x+205, y+51, 2, false);

				if(mGame.ModeChange[0]==18 && mGame.ModeChange[1]>=2) 	DrawButton(x+118, y+141, 168, PImg, 32);
				else 											DrawButton(x+118, y+141, 168, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[18], x+118+84, y+147, 2, false);
				im.ChangeFontSize(22);
				break;

			case 13:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[59], x+246, y+21, 2, false);

				im.SetFontColor(Color.rgb(216, 117, 0));
				uistr=UIString[60]+pcur[18]+UIString[61];
				im.DrawStr(uistr, x+246, y+82, 2, false);

				im.SetFontColor(Color.rgb(221, 52, 52));
				uistr=UIString[62];
				im.DrawStr(uistr, x+246, y+132, 2, false);

				// Two 168-wide buttons sit 20 px either side of the box centre (popx+109+246). The
				// left one starts at centre-188, the right at centre+20.
				x=popx+109+246-20-168; y=popy+101+195;
				mGame.SetTp(53, x, y, 168, 51);

				if(mGame.ModeChange[0]==46 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 											DrawButton(x, y, 168, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[63], x+84, y+6, 2, false);
				im.ChangeFontSize(22);

				x=popx+109+246+20;
				if(mGame.ModeChange[0]==47 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 															DrawButton(x, y, 168, PImg, 29);
				mGame.SetTp(54, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[44], x+84, y+6, 2, false);
				im.ChangeFontSize(22);
				break;

			case 14:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[64], x+246, y+51, 2, false);

				im.SetFontColor(Color.rgb(221, 52, 52));
				// The shortfall is pcur[18] minus current money.
				uistr=UIString[65]+(pcur[18]-mGame.ch.Money)+UIString[61];
				im.DrawStr(uistr, x+246, y+112, 2, false);

				x=popx+109+246-20-168; y=popy+101+195;
				mGame.SetTp(53, x, y, 168, 51);

				if(mGame.ModeChange[0]==48 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 											DrawButton(x, y, 168, PImg, 29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[68], x+84, y+6, 2, false);
				im.ChangeFontSize(22);

				x=popx+109+246+20;
				if(mGame.ModeChange[0]==49 && mGame.ModeChange[1]>=2) 	DrawButton(x, y, 168, PImg, 32);
				else 															DrawButton(x, y, 168, PImg, 29);
				mGame.SetTp(54, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[44], x+84, y+6, 2, false);
				im.ChangeFontSize(22);
				break;

			case 15:
					DrawBuyGoldPage();
					break;

			case 16:
			case 17:
				num=pcur[2]-pcur[3];
				x=popx+49+(num%9)*68;
				if((num%9)<5)	x+=56;
				else			x-=136;

				for (i=0;i<2;i++)
				{
					y=popy+40+(num/9)*56+91+i*61;
					// Page 16 uses button ids 62-63 and texts 13-14. Page 17 uses ids 64-65 and
					// texts 15-16.
					if(mGame.ModeChange[0]==(pcur[1]==16 ? 62 : 64)+i && mGame.ModeChange[1]>=2)
					 	im.DrawImg(PImg[78], x, y);
					else 	im.DrawImg(PImg[77], x, y);
					mGame.SetTp(i+39, x, y, (int)PImg[77].w, (int)PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(ItemInvenMent[i+(pcur[1]==16 ? 13 : 15)], x+68, y+8, 2, false);
					im.ChangeFontSize(22);
				}
			break;

 			case 100:
					x=popx+109;	y=popy+64;
					MakeBox(PImg, 55, x, y, 492, 322, 235, 235, 235);

					// Cursor values from 100 up address costume slots, so 103 is costume[3]. Lower
					// values index the inventory directly.
					if(pcur[2]>=100)	uiitem=mGame.ch.costume[pcur[2]-100];
					else			uiitem=mGame.ch.inven[pcur[2]];

					DrawItemIcon(x+246-25, y+26, uiitem.kind, uiitem.num, uiitem.level, 100, 0);

					uistr="~ "+mGame.itemdat.ItemName[uiitem.kind*20+uiitem.num]+"("+uiitem.level+") ~";
					im.ChangeFontSize(30);
					im.SetFontColor(Color.rgb(216, 117, 0));
					im.DrawStr(uistr, x+246, y+80, 2, false);

					// Korean and Japanese text uses 22 pt, other languages 19 pt, so the
					// description fits 440 px.
					if(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0)
						im.ChangeFontSize(22);
					else
						im.ChangeFontSize(19);
					im.SetFontColor(Color.rgb(53, 53, 53));
					im.DrawStrWid(mGame.itemdat.ItemExplan[uiitem.kind*20+uiitem.num], x+246, y+132, 2, 440, false);
					im.ChangeFontSize(22);

					im.SetFontColor(Color.rgb(60, 155, 149));
					// Kinds below 2 show a single stat. Kinds 2-3 show a range
					// dat0..dat0+LastItemOpt. Other kinds show lens data.
					if(uiitem.kind<2)   	uistr=UIString[31]+mGame.cProc.GetItemStat(uiitem);
					else if(uiitem.kind<4)
						{
							int dat0=mGame.cProc.GetItemStat(uiitem);
							int dat1=dat0+mGame.cProc.LastItemOpt;

							if	(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0)
								uistr=UIString[69]+dat0+"~"+dat1;
							else	
							{
								if((uiitem.kind==3))
									uistr=mGame.itemdat.SkillOpt[4]+" "+dat0+"~"+dat1;
								else
									uistr=UIString[69]+dat0+"~"+dat1;
							}
						}
					else  				uistr=GetLensDat(uiitem.num, uiitem.level);
					im.DrawStr(uistr, x+246, y+183, 2, false);
				
					DrawItemExplan(x+246, y+210, uiitem, 18, 0, 4, 0);

					if(mGame.ModeChange[0]==8 && mGame.ModeChange[1]>=2) 	DrawButton(x+157, y+241, 168, PImg, 32);
					else 											DrawButton(x+157, y+241, 168, PImg, 29);

					im.ChangeFontSize(28);
			        im.SetFontColor(Color.rgb(133, 153, 0));
					im.DrawStr(UIString[18], x+157+84, y+247, 2, false);
					im.ChangeFontSize(22);
			break;

			case 105:
				x=popx+109;	y=popy+101;
				MakeBox(PImg, 55, x, y, 492, 277, 235, 235, 235);

				im.SetFontColor(Color.rgb(53, 53, 53));
				im.ChangeFontSize(30);
				im.DrawStr(UIString[66], x+246, y+71, 2, false);

				if(mGame.ModeChange[0]==17 && mGame.ModeChange[1]>=2) 	DrawButton(x+156, y+195, 180, PImg, 32);
				else 											DrawButton(x+156, y+195, 180, PImg, 29);

				im.ChangeFontSize(28);
		        im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(UIString[70], x+156+90, y+195+6, 2, false);
				im.ChangeFontSize(22);
				break;
		}

}

}
