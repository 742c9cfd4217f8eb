package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Color;

// Popup drawing: the skill, inventory and purchase panels and the switch that draws the selected page.
public class UI {
	int popx;
	int popy;
	String[] SkillInvenMent;
	String[] UIString;
	Game mGame;
	ImageProcess im;
	TextureEx[] PImg;
	/**
	 * Popup state shared with the input code: [1] page drawn by the switch below, [2] cursor (100
	 * and up is a skill-grid cell, below 100 an inventory slot, negative for none), [3] inventory
	 * scroll offset, [7] selected grid cell, [8] and [11] animation counters, [12] page to return
	 * to, [18] amount of money shown.
	 */
	int[] pcur;
	String uistr;
	String uistr1;

	/**
	 * Draws the skill page: the 24-cell skill grid, the scrolling 27-slot inventory, the info
	 * line, then whatever sub-popup pcur[1] selects. Some pages also advance pcur counters, so
	 * this must run once per frame.
	 */
	public void DrawPopup2() {
		int imgnum,x,y,i,num,level,x1,y1;

		im.SetColor(0, 0, 0);
		im.FillRectAlpha(popx+1, popy+66, 695, 114, 25);

		im.SetColor(151, 151, 151);
		im.FillRect(popx +669,popy+188,2, 190);
				x =  popx + 669 - 8;
				y = popy + 188 - 6;
				// Maps the scroll offset onto 160 px of track. Offset 54 puts the thumb at the
				// bottom, and 27 puts it 80 px down.
				if(pcur[3] == 0) im.DrawImg(PImg[63],x,y);
				else im.DrawImg(PImg[63],x,y + 160*pcur[3]/54);
		//ACCEPT
		if(mGame.ModeChange[0] == 35 && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[70],popx+7, popy+382);
		else im.DrawImg(PImg[69],popx+7, popy+382);
		for(i=0;i<24;i++) {
			imgnum = mGame.itemdat.skillpos[0][i];
			// The grid is 12 columns with a 56 px pitch. Cell 13 lands at popx+73, popy+125.
			x = popx+17 + imgnum%12*56;
			y = popy+69 + imgnum/12*56;	
			// Bonus levels count only once the base skill is learned; otherwise the skill is drawn
			// as locked-out.
			if(mGame.ch.skill[i] > 0) 	level  = mGame.ch.skill[i] + mGame.ch.bonusskill[i];
			else level = 0;

			//Skill Bg
			if(level > 0) {
				// While isSkillSum is non-zero, every cell except the selected one (pcur[7]) is
				// dimmed to alpha 30.
				if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[7] != imgnum ) DrawItemIcon(x,y,5,imgnum,level,30,0);
				else if(mGame.check.isSkillSum(pcur[1]) == 3) DrawItemIcon(x,y,5,imgnum,1,100,0);
				else DrawItemIcon(x,y,5,imgnum,level,100,0);

				//Skill Lock
				if(mGame.ch.skilllock[i]) {
					if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[7] != imgnum ) im.DrawImgAlpha(PImg[80],x,y+50-PImg[80].h,30);
					else im.DrawImg(PImg[80],x,y+50-PImg[80].h);
				}

			}
			else {
				// Unlearned skills use the second block of icons, offset by 24.
				if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[7] != imgnum ) im.DrawImgAlpha(mGame.SkillIcon[imgnum+24],x,y,30);
				else im.DrawImg(mGame.SkillIcon[imgnum+24],x,y);		
			}
		}
		// Skill LVup Mode
		if(mGame.check.isSkillSum(pcur[1]) == 1) {
			x = popx+17 + pcur[7]%12*56;
			y = popy+69 + pcur[7]/12*56;	
			// pcur[8] cycles 0..39 only on page 3. Frames 0..29 slide the icon in from +30 px, and
			// frames 30..39 draw nothing, giving a blink.
			if(pcur[8] < 30) {
				DrawItemIcon(x+30 - pcur[8],y+30 - pcur[8],5,pcur[7],1,180,0); 				
			}		
		}
		else if(mGame.check.isSkillSum(pcur[1]) == 3) {
			x = popx+17 + pcur[7]%12*56;
			y = popy+69 + pcur[7]/12*56;	
			// pcur[11] 0..15 gives frames 1..4, then 3, 2 and 1 play back down. Page 5 advances it
			// and leaves at 28.
			if(pcur[11] < 16) DrawItemIcon(x,y,5,pcur[7],1,100, pcur[11]/4+1); 		
			else if(pcur[11] < 20) DrawItemIcon(x,y,5,pcur[7],1,100, 3); 		
			else if(pcur[11] < 24) DrawItemIcon(x,y,5,pcur[7],1,100, 2); 
			else DrawItemIcon(x,y,5,pcur[7],1,100, 1); 		
		}
		//SHOW CURSOR
		if(pcur[2] >= 100) {
			// Cursor on a grid cell; the -8/-9 offset centres the larger frame on the 56 px cell.
			im.DrawImg(PImg[67],popx+17 + (pcur[2]-100)%12*56 -8, popy+69 + (pcur[2]-100)/12*56 -9);
		}
		//SHOW SCROLL IVEN
		for(i=0;i<27;i++) {
			// The inventory is 9 columns by 3 rows with a 68 px pitch. skillinven must hold at
			// least pcur[3]+27 entries.
			x = popx+49 + i%9*68;
			y = popy+187+ i/9*68;
			num = pcur[3] + i;
			if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] != num) im.DrawImgAlpha(PImg[65],x,y,30);
			else if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] == num) im.DrawImgAlpha(PImg[65],x,y,160);
			else im.DrawImg(PImg[65],x,y);
			if(num == pcur[2]) im.DrawImg(PImg[67],x-6,y-6);

			// A negative first entry marks an empty slot. Otherwise it holds a skill index, mapped
			// to its grid cell for the icon.
			if(mGame.ch.skillinven[num][0] >= 0) {
				imgnum = mGame.itemdat.skillpos[0][mGame.ch.skillinven[num][0]];
				if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] != num) DrawItemIcon(x+2,y+2,5,imgnum,1,30,0);
				else if(mGame.check.isSkillSum(pcur[1]) != 0 && pcur[2] == num) DrawItemIcon(x+2,y+2,5,imgnum,1,160,0);
				else DrawItemIcon(x+2,y+2,5,imgnum,1,100,0);
			}

		}
		// SHOW SKILL INFO 
		if(mGame.check.isSkillSum(pcur[1]) == 0 && pcur[2] >= 0) {
			MakeBox(PImg,39,popx+88,popy+394,591,42,255,255,255);
			if(pcur[2] >= 100) {
				// skillpos[1] turns a grid cell back into a skill index, the reverse of the
				// skillpos[0] lookup used above.
				num = mGame.itemdat.skillpos[1][pcur[2]-100];
				if(mGame.ch.skill[num] > 0) level = mGame.ch.skill[num] + mGame.ch.bonusskill[num];
				else level = 0;
			}
			else {
				if(mGame.ch.skillinven[pcur[2]][0] >= 0)	num = mGame.ch.skillinven[pcur[2]][0];
				else num = -1;
				// Inventory skills are always described at level 1.
				level = 1;
			}
			if(num >= 0) {
				// Korean and Japanese keep the current font size; other languages shrink to 19 so
				// the text fits 570 px.
				if(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0) ;
				else im.ChangeFontSize(19);
				DrawSkillExplan(popx + 99, popy + 399, num, level, 570, 0);
			}
		}	
		else if(mGame.check.isSkillSum(pcur[1]) == 1) {
			MakeBox(PImg,39,popx+88,popy+394,391,42,255,255,255);
			im.SetFontColor(Color.rgb(53,53,53));
			im.DrawStr(UIString[71],popx + 99, popy+399,0,false);
		}

		switch(pcur[1]) {
		case 0:
			num = pcur[2] - 100;
			x = popx+17 + num%12*56;
			// The menu opens to the right of cells in columns 0..5 and to the left for 6..11. Cell
			// 7 puts it at popx+17+392-131.
			if(num%12 < 6) x += 50;
			else x += -81 -50;
			for(i=0;i<3;i++) {
				y = popy+69  + num/12*56  + i*61;
				// A button shows its pressed image when ModeChange[0] matches its id and
				// ModeChange[1] has reached 2. Pages 0, 1 and 2 reuse touch slots 56 onward.
				if(mGame.ModeChange[0] == 30+i && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[78],x,y);
				else im.DrawImg(PImg[77],x,y);
				mGame.SetTp(i+56, x, y, (int)PImg[77].w, (int)PImg[77].h);
				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				// The first entry's text changes when the skill is locked.
				if(i == 0 && mGame.ch.skilllock[mGame.itemdat.skillpos[1][num]])  im.DrawStr(UIString[72], x+68, y+8,2,false);
				else im.DrawStr(SkillInvenMent[i], x+68, y+8,2,false);
				im.ChangeFontSize(22);

			}
			break;
		case 1:
			num = pcur[2] - 100;
			x = popx+17 + num%12*56;
			if(num%12 < 6) x += 50;
			else x += -81 -50;
			for(i=0;i<2;i++) {
				y = popy+69  + num/12*56  + i*61;
				if(mGame.ModeChange[0] == 33+i && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[78],x,y);
				else im.DrawImg(PImg[77],x,y);
				mGame.SetTp(i+56, x, y, (int)PImg[77].w, (int)PImg[77].h);
				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(SkillInvenMent[i+3], x+68, y+8,2,false);
				im.ChangeFontSize(22);

			}
			break;
		case 2:
			num = pcur[2] - pcur[3];
			x = popx+49 + num%9*68;
			// Inventory menus open right for columns 0..4 and shift 136 px left for 5..8.
			if(num%9 < 5) x += 50+6;
			else x -= 136;

			for(i=0;i<3;i++) {
				// Rows are pulled toward the middle: row 0 starts at popy+149, row 1 at popy+177,
				// and row 2 at popy+205.
				y = popy+69  + num/9*68 + i*61  + (2 - num/9)*80/2;
				if(mGame.ModeChange[0] == 36+i && mGame.ModeChange[1] >= 2) im.DrawImg(PImg[78],x,y);
				else im.DrawImg(PImg[77],x,y);
				mGame.SetTp(i+56, x, y, (int)PImg[77].w, (int)PImg[77].h);
				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(SkillInvenMent[i+5], x+68, y+8,2,false);
				im.ChangeFontSize(22);

			}
			break;
		case 3:
			pcur[8] ++;
			pcur[8] = pcur[8] % 40;

			x = popx+488;
			y = popy+386;
			if(mGame.ModeChange[0] == 14 && mGame.ModeChange[1] >= 2) DrawButton(x,y,168,PImg,32);
			else DrawButton(x,y,168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[38], x+84, y+6,2,false);
			im.ChangeFontSize(22);
			break;
		case 4:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//warning
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[39], x+246, y+51,2,false);

			im.ChangeFontSize(20);
			// pcur[10] is in hundredths of a percent, so 1234 shows 12 before the point and 34
			// after.
			uistr = UIString[40] + pcur[10]/100 + "." + mGame.cUtil.Str02d(pcur[10]%100) + "%";
			im.ChangeFontSize(22);
			im.SetFontColor(Color.rgb(87, 194, 255));
			im.DrawStr(uistr, x+246, y+102,2,false);
			// NEXT NEED MONEY
			im.ChangeFontSize(18);
			uistr = UIString[41] + mGame.cUtil.SetMoneyNumber(pcur[18]) + UIString[42];
			im.ChangeFontSize(22);
			im.SetFontColor(Color.rgb(221, 52, 52));
			im.DrawStr(uistr, x+246, y+142,2,false);
			if(mGame.ModeChange[0] == 39 && mGame.ModeChange[1] >= 2) DrawButton(x + 28, y + 195, 122,PImg, 32);
			else DrawButton(x + 28, y + 195, 122,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[43], x + 28 + 61, y + 195 + 6,2,false);
			im.ChangeFontSize(22);
			if(mGame.ModeChange[0] == 40 && mGame.ModeChange[1] >= 2) DrawButton(x + 156, y + 195, 180,PImg, 32);
			else DrawButton(x + 156, y + 195, 180,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[63], x + 156 + 90, y + 195 + 6,2,false);
			im.ChangeFontSize(22);
			// CLOSE
			if(mGame.ModeChange[0] == 41 && mGame.ModeChange[1] >= 2) DrawButton(x + 342, y + 195, 122,PImg, 32);
			else DrawButton(x + 342, y + 195, 122,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[44], x + 342 + 61, y + 195 + 6,2,false);
			im.ChangeFontSize(22);
			break;
		case 5:
			pcur[11] ++;
			// This page draws nothing itself. It only times the isSkillSum == 3 animation, then
			// returns to the page saved in pcur[12].
			if(pcur[11] >= 28) pcur[1] = pcur[12];
			break;
			//Action Notice
		case 6:
		case 7:
			x = popx+143;
			y = popy+122;
			MakeBox(PImg,55,x,y,411,222,235,235,235);
			im.ChangeFontSize(30);

			// Pages 6 and 7 share one box and differ only in title text and colour.
			if(pcur[1] == 6) {
				im.SetFontColor(Color.rgb(218,154,0));
				im.DrawStr(UIString[45], x+205, y+51,2,false);			
			}
			else {
				im.SetFontColor(Color.rgb(221,52,52));
				im.DrawStr(UIString[46], x+205, y+51,2,false);			
			}

			if(mGame.ModeChange[0] == 18 && mGame.ModeChange[1] >= 2) DrawButton(x+118, y+141,168, PImg,32);
			else DrawButton(x+118, y+141,168, PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[18], x+118 + 84, y+147,2,false);
			im.ChangeFontSize(22);

			break;
		case 8:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//SELLECT
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[59], x+246, y+21,2,false);

			im.SetFontColor(Color.rgb(216,117,0));
			uistr = UIString[60] + pcur[18]+ UIString[61];
			im.DrawStr(uistr, x+246, y+82,2,false);

			im.SetFontColor(Color.rgb(221,52,52));
			uistr = UIString[62];
			im.DrawStr(uistr, x+246, y+132,2,false);


			// The two 168 px buttons sit 20 px either side of the box centre x+246.
			x = popx + 109+246 -20 -168;
			y = popy + 101+195;
			mGame.SetTp(66, x, y, 168,51);
			if(mGame.ModeChange[0] == 50 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[63], x + 84, y + 6,2,false);
			im.ChangeFontSize(22);

			x = popx + 109+246 +20;
			if(mGame.ModeChange[0] == 51 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);

			mGame.SetTp(67, x, y, 168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[44], x + 84, y + 6,2,false);
			im.ChangeFontSize(22);

			break;
		case 9:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//SELLECT
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[64], x+246, y+51,2,false);

			im.SetFontColor(Color.rgb(221,52,52));
			// Shows the shortfall, the price minus the current money.
			uistr = UIString[65] + (pcur[18] - mGame.ch.Money) + UIString[61];
			im.DrawStr(uistr, x+246, y+112,2,false);

			// OK | CANCEL
			x = popx + 109+246 -20 -168;
			y = popy + 101+195;
			mGame.SetTp(66, x, y, 168,51);
			if(mGame.ModeChange[0] == 52 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[68], x + 84, y + 6,2,false);
			im.ChangeFontSize(22);


			x = popx + 109+246 +20;
			if(mGame.ModeChange[0] == 53 && mGame.ModeChange[1] >= 2) DrawButton(x,y, 168,PImg, 32);
			else DrawButton(x,y, 168,PImg,29);
			mGame.SetTp(67, x, y, 168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[44], x + 84, y + 6,2,false);
			im.ChangeFontSize(22);

			break;

		case 10:
			DrawBuyGoldPage();
			break;
			//BEFORE SKILL INFO
		case 100:
			x = popx+65;
			y = popy+10;
			MakeBox(PImg,55,x,y,578,440,235,235,235);

			if(mGame.ModeChange[0] == 8 && mGame.ModeChange[1] >= 2) DrawButton(x + 200,y + 356,168, PImg,32);
			else DrawButton(x + 200,y+ 356, 168,PImg,29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[18], x+284, y + 362,2,false);

			im.DrawImg(PImg[79],x+18,y+16);
			// The clip is set to the PImg[79] rectangle before DrawSkillInfo draws inside it.
			im.setClip.left = x+18;
			im.setClip.right = (int) (x+18+PImg[79].w);
			im.setClip.top = y+16;
			im.setClip.bottom = (int) (y+16+PImg[79].h);

			DrawSkillInfo(mGame.itemdat.skillpos[1][pcur[2]-100],x+289,(int)(y+16+PImg[79].h-1));

			num = mGame.itemdat.skillpos[1][pcur[2]-100];
			level  = mGame.ch.skill[num] + mGame.ch.bonusskill[num];
			y = (int) (popy+26+PImg[79].h);
			uistr = "~" + mGame.itemdat.SkillName[num] + "(" + level + ")~";
			im.ChangeFontSize(30);
			im.SetFontColor(Color.rgb(216,117,0));
			im.DrawStr(uistr, x+289, y + 8,2,false);
			im.ChangeFontSize(22);

			im.SetFontColor(Color.rgb(53,53,53));
			if(mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0);
			else {
				// Outside Korean and Japanese, the longer descriptions of skills 3, 4, 6, 11 and
				// 12 get a smaller font.
				if(num == 3 || num == 4 || num == 6 || num == 11) 	im.ChangeFontSize(21);			
				if(num == 12) 	im.ChangeFontSize(19);			
			}
			im.DrawStr(mGame.itemdat.SkilInfo[num], x+289, y + 45,2,false);

			im.ChangeFontSize(18);
			DrawSkillExplan(x + 289, y + 70,num,level,0,1);
			im.ChangeFontSize(22);

			im.SetFontColor(Color.rgb(53,53,53));

			// Requirement line per skill: a label, then 30 px icons, centred on x+289. The width
			// counts the last icon as 26 px. One-line cases sit at y+109, and two-line cases at
			// y+95 and y+123.
			switch(num) {
			case 0:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				// Six icons plus two "/ " separators; here all six icons are counted as 30 px
				// wide.
				i += 6*30 + 2*im.GetFontWidth("/ ");
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[81], x1,  y1 + 2); x1 += 30;
				im.DrawImg(PImg[81], x1,  y1 + 2); x1 += 30;
				im.DrawStr("/ ", x1, y1,0,false);
				x1 += im.GetFontWidth("/ ");
				im.DrawImg(PImg[84], x1,  y1 + 2); x1 += 30;
				im.DrawImg(PImg[84], x1,  y1 + 2); x1 += 30;
				im.DrawStr("/ ", x1, y1,0,false);
				x1 += im.GetFontWidth("/ ");
				im.DrawImg(PImg[82], x1,  y1 + 2); x1 += 30;
				im.DrawImg(PImg[82], x1,  y1 + 2); x1 += 30;

				break;
			case 1:
				uistr = UIString[74];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 2:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*2;
				x1 = x + 289 - i/2;
				y1 = y + 95;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;

				uistr = UIString[75];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 28;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 3:
				uistr = UIString[76] + mGame.itemdat.SkillName[2] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;

				uistr = UIString[76] + mGame.itemdat.SkillName[5] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 28;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 4:
				uistr = UIString[78];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 5:
				uistr = UIString[76] + mGame.itemdat.SkillName[4] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 6:
				uistr = UIString[79];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 7:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30;
				x1 = x + 289 - i/2;
				y1 = y + 95;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;

				uistr = UIString[76] + mGame.itemdat.SkillName[3] + UIString[77];
				i = im.GetFontWidth(uistr) + 4;
				i += 26;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 28;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[85], x1,  y1 + 2);x1 += 30;
				break;
			case 8:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[86], x1,  y1 + 2);x1 += 30;
				break;
			case 9:
				uistr = UIString[80];
				i = im.GetFontWidth(uistr) + 4;
				i += 26*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				break;
			case 10:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[86], x1,  y1 + 2);x1 += 30;
				break;
			case 11:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[81], x1,  y1 + 2);x1 += 30;
				break;
			case 12:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[82], x1,  y1 + 2);x1 += 30;
				break;
			case 13:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[83], x1,  y1 + 2);x1 += 30;
				break;
			case 14:
				uistr = UIString[73];
				i = im.GetFontWidth(uistr) + 4;
				i += 26 + 30*1;
				x1 = x + 289 - i/2;
				y1 = y + 95 + 14;
				im.DrawStr(uistr, x1, y1,0,false);
				x1 += im.GetFontWidth(uistr) + 4;
				im.DrawImg(PImg[84], x1,  y1 + 2);x1 += 30;
				im.DrawImg(PImg[81], x1,  y1 + 2);x1 += 30;
				break;
			default:
				im.DrawStr(UIString[81], x+289, y + 95 + 14,2,false);
			}	

			break;	
		case 105:
			x = popx+109;
			y = popy+101;
			MakeBox(PImg,55,x,y,492,277,235,235,235);
			//warning
			im.SetFontColor(Color.rgb(53,53,53));
			im.ChangeFontSize(30);
			im.DrawStr(UIString[66], x+246, y+71,2,false);
			//OK
			if(mGame.ModeChange[0] == 17 && mGame.ModeChange[1] >= 2) DrawButton(x + 156, y + 195, 180,PImg, 32);
			else DrawButton(x + 156, y + 195, 180,PImg, 29);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[70], x + 156 + 90, y + 195 + 6,2,false);
			im.ChangeFontSize(22);
			break;
		}
	}
}
