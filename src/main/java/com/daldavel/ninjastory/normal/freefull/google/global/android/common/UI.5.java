package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import android.graphics.Color;

public class UI {
    GameStateEnum Comback;
    	ImageProcess im;
        Game mGame;
        TextureEx[] PImg;
        
        int poph, popw, popx, popy;

        int[] pcur;
        int [][] poptitlexy;
        
        String uistr;
        
        String[] UIString;
        
    /**
     * Draws a three-part bar exactly w wide from PImg[imgsp] (left cap), PImg[imgsp+1] (middle,
     * tiled) and PImg[imgsp+2] (right cap); w must be at least both caps' widths or the remainder
     * width goes negative.
     */
    public void DrawButton(int x, int y, int w, TextureEx[] tex, int imgsp) {
            // left cap, tiled middle, stretched remainder, right cap
            int xpos, drawpos;
            im.DrawImg(PImg[imgsp], x, y);
            
            xpos = (int)(x + PImg[imgsp].w);
            // Whole middle tiles stop one tile short of the right cap. E.g. caps 10, tile 20, w
            // 100: tiles land at x+10, x+30 and x+50, and the loop ends at x+70.
            for (drawpos = xpos; drawpos < xpos + w - PImg[imgsp].w - PImg[imgsp+1].w - PImg[imgsp+2].w;
                    drawpos = (int)(drawpos + PImg[imgsp+1].w)) 
                im.DrawImg(PImg[imgsp+1], drawpos, y);
            // Fills the gap up to the right cap with a cropped middle tile; in the example this is
            // 20 wide, from x+70 to x+90.
            im.DrawImgSize(PImg[imgsp+1], drawpos, y, 0, 0, 0, xpos - PImg[imgsp].w + w - PImg[imgsp+2].w - drawpos, PImg[imgsp+1].h);
            im.DrawImg(PImg[imgsp+2], xpos - PImg[imgsp].w + w - PImg[imgsp+2].w, y);
        }
        /**
         * The selected tab's title (PImg[14 + pcur[0]]) is drawn over the inactive titles from
         * PlayPopup, so this must run after them.
         */
        public void FillPopTitle() {
            // title tab background, padded by 23 on each side
            DrawButton(popx + poptitlexy[pcur[0]][0] - 23, popy + 1, (int)(PImg[pcur[0] +14].w + 46), PImg ,18);
            im.DrawImg(PImg[pcur[0] + 14], popx + poptitlexy[pcur[0]][0], popy + poptitlexy[pcur[0]][1]);            
        }
        /**
         * Order matters: black backdrop, the underlying UI, the frame, the tabs, the page content,
         * and CheckModeChange last.
         */
        public void PlayPopup() {
            im.SetColor(0, 0, 0);
            im.FillRect(0, 0, mGame.mMain.RealWidth, mGame.mMain.RealHeight);
            
            // Coming back from PLAYMAP leaves the screen black behind the popup instead of
            // redrawing the UI.
            if (Comback != GameStateEnum.PLAYMAP)
                DrawUI();
            
            MakeBox(PImg,0, popx, popy, popw, poph, 235, 235, 235);

            // Icon inset 8 from the popup's top-right corner.
            im.DrawImg(PImg[8], popx + popw - 8 - PImg[8].w, popy + 8);

            for (int i = 0 ; i < 4 ; i++) {
                im.DrawImg(PImg[10+i], popx + poptitlexy[i][0], popy + poptitlexy[i][1]);
            }
            FillPopTitle();

            // pcur[0] is the tab index; values outside 0..3 draw no page content.
            switch (pcur[0]) {
            case 0:
            	DrawPopup0();
        		break; 
            case 1:
            	DrawPopup1();
        		break; 
            case 2:
            	DrawPopup2();
        		break; 
            case 3:
            	DrawPopup3();
        		break; 
            }
        	CheckModeChange();        
        }
        public void DrawPopup0() {
            mGame.cProc.DrawChImg(mGame.cimg, popx + 134, popy + 161, 0, 0, false);
            
            for (int i = 0 ; i < 3 ; i++) {
                int x = popx + 17;
                int y = popy + 162 + i * 58;

                // pcur[1] picks the highlighted stat row; sprite set 32 marks it, set 29 the
                // others.
                if (pcur[1] == i) {
                    DrawButton(x, y, 278, PImg, 32);
                } else {
                    DrawButton(x, y, 278, PImg, 29);
                }

                im.ChangeFontSize(30);
                im.SetFontColor(Color.rgb(132, 147, 0));
                im.DrawStr(mGame.itemdat.statName[i], x + 18, y + 5, 0, false);
                im.ChangeFontSize(22); 

                uistr = ""+ mGame.ch.stat[i];

                if (mGame.ch.bonusstat[i] > 0) {
                    uistr = uistr + "$11+" + mGame.ch.bonusstat[i];
                }
                im.SetFontColor(Color.rgb(53, 53, 53));
                
                // KO and JA put the value column 50 further left.
                if (mGame.mMain.Language.compareTo("KO") == 0  || mGame.mMain.Language.compareTo("JA") == 0)
                	im.DrawStr(uistr, x + 89, y + 12, 0, false);                
                else
                	im.DrawStr(uistr, x + 139, y + 12, 0, false);

                // When stat[3] is positive this icon shows on all three rows.
                if (mGame.ch.stat[3] > 0) {
                    im.DrawImg(PImg[35], x + 231, y + 5);
                }
            }
            im.SetFontColor(Color.rgb(68, 120, 144));
            uistr = UIString[28] +
                    							mGame.ch.stat[3] ;
            
            im.DrawStr(uistr, (int)(popx + 289), (int)(popy + 332),  1, false);

            MakeBox(PImg, 21, popx + 297, popy + 62, 386, 306,226,226,226);
            
            uistr = "" + mGame.ch.TotalClear;
            // The badge's right edge is always popx+668: text 40 wide gives wid 72, bx = popx+576
            // and a bar 92 wide.
            int wid = im.GetFontWidth(uistr) + 32;
            int bx = popx + 675 - 7 - wid - 20;
            int by = popy + 115;

            DrawButton(bx, by, wid + 20, PImg, 73);
            im.DrawImg(PImg[64], bx + 8, by+2);
            im.SetFontColor(Color.rgb(255, 198, 0));
            im.DrawStr(uistr, bx + 38, by, 0, false);

            bx = popx + 296;
            by = popy + 63;
            
            // White fill for the highlight strips behind the lines tied to the selected stat row.
            im.SetColor(255, 255, 255);
            
            im.ChangeFontSize(32);
            im.SetFontColor(Color.rgb(53, 53, 53));
            uistr = mGame.ch.Name + " $20Lv." + mGame.ch.level ;
            im.DrawStr(uistr, bx + 17, by + 8, 0, false);

            im.ChangeFontSize(22);
            
            im.SetFontColor(Color.rgb(42, 133, 152));
            uistr = UIString[27] + " :" + mGame.itemdat.classname[mGame.ch.classnum];
            im.DrawStr(uistr, bx + 17, by + 52, 0, false);
            
            im.DrawImg(PImg[37], bx + 17 + im.GetFontWidth(uistr), by + 52);
            
            // HP
            im.SetFontColor(Color.rgb(174, 86, 86));
            // Row 0 is tied to HP and damage (bonusstat[0]), row 1 to MP and dart damage
            // (bonusstat[1]), row 2 to crit.
            if (mGame.ch.BonusCheck[4] || mGame.ch.bonusstat[0] > 0) {
                uistr = "HP: $11" + mGame.ch.hp[0] + "/" + mGame.ch.hp[1];
            } else {
                uistr = "HP: " + mGame.ch.hp[0] + "/" + mGame.ch.hp[1];
            }
            if(pcur[1] == 0) {
                im.FillRect(bx + 4, by + 97, im.GetFontWidth(uistr) + 26, 28);
            }
            im.DrawStr(uistr, bx + 17, by + 97, 0, false);
            // MP
            im.SetFontColor(Color.rgb(57, 98, 154));
            if (mGame.ch.BonusCheck[5] || mGame.ch.bonusstat[1] > 0) {
                uistr = "MP: $11" + mGame.ch.mp[0] + "/" + mGame.ch.mp[1];
                if(pcur[1] == 1) {
                    im.FillRect(bx + 4, by + 125, im.GetFontWidth(uistr) + 26, 28);
                }
                im.DrawStr(uistr, bx + 17, by + 125, 0, false);
            } else {
                uistr = "MP: " + mGame.ch.mp[0] + "/" + mGame.ch.mp[1];
                if(pcur[1] == 1) {
                    im.FillRect(bx + 4, by + 125, im.GetFontWidth(uistr) + 26, 28);
                }
                im.DrawStr(uistr, bx + 17, by + 125, 0, false);
            }
            im.SetFontColor(Color.rgb(104, 148, 78));
            uistr = "EXP: " + mGame.ch.ex[0] + "/" + mGame.ch.ex[1];
            im.DrawStr(uistr, bx + 17, by + 153, 0, false);
            im.SetFontColor(Color.rgb(70, 70, 70));
            if (mGame.ch.BonusCheck[0] || mGame.ch.bonusstat[0] > 0) { 
                // The range is min to min+spread: damage {12, 5} reads "12~17".
                uistr = UIString[29] + "$11" + mGame.ch.damage[0] + "~" + (mGame.ch.damage[0] + mGame.ch.damage[1]);
            } else {
                uistr = UIString[29] + mGame.ch.damage[0] + "~" + (mGame.ch.damage[0] + mGame.ch.damage[1]);
            }
            
	        // The font is shrunk before the highlight is measured, so the strip matches the text;
	        // it is set back to 22 after drawing.
	        if(im.GetFontWidth(uistr) >= 300) 
	         	  im.ChangeFontSize(20);
	         		
            if(pcur[1] == 0) { 
                im.FillRect(bx + 4, by + 188, im.GetFontWidth(uistr) + 26, 28);
            }
            im.DrawStr(uistr, bx + 17, by + 188, 0, false);
            im.ChangeFontSize(22); 
            im.SetFontColor(Color.rgb(70, 70, 70));
            if (mGame.ch.BonusCheck[1] || mGame.ch.bonusstat[1] > 0) {
                uistr = UIString[30] + "$11" + mGame.ch.damagedart[0] + "~" + (mGame.ch.damagedart[0] + mGame.ch.damagedart[1]);
            } else {
                uistr = UIString[30] + mGame.ch.damagedart[0] + "~" + (mGame.ch.damagedart[0] + mGame.ch.damagedart[1]);
            }

	        if(im.GetFontWidth(uistr) >= 300) 
	     	  im.ChangeFontSize(20);
	        
            if(pcur[1] == 1) {
                im.FillRect(bx + 4, by + 215, im.GetFontWidth(uistr) + 26, 28);
            }
            im.DrawStr(uistr, bx + 17, by + 215, 0, false);
            im.ChangeFontSize(22);
            im.SetFontColor(Color.rgb(70, 70, 70));
            if (mGame.ch.BonusCheck[2]) {
                uistr = UIString[31] + "$11" + mGame.ch.dep;
            } else {
                uistr = UIString[31] + mGame.ch.dep;
            }
            im.DrawStr(uistr, bx + 17, by + 242, 0, false);
            
            im.SetFontColor(Color.rgb(70, 70, 70));
            // cri is in hundredths of a percent: 1234 splits into 12 and 34 for "12.34%".
            if(mGame.ch.BonusCheck[3]) 
                uistr =  UIString[32] + "$11" 
                				+ ""+ (mGame.ch.cri / 100)+"."+ mGame.cUtil.Str02d((mGame.ch.cri % 100))+"%" ;  
            else 
                uistr =  UIString[32] 
                		+ ""+ (mGame.ch.cri / 100)+"."+ mGame.cUtil.Str02d(mGame.ch.cri % 100)+"%" ;
            if(pcur[1] == 2) 
                im.FillRect(bx + 4, by + 269, im.GetFontWidth(uistr) + 26, 28);
            im.DrawStr(uistr, bx + 17, by + 269, 0, false);
 
            // The description box shows only for stat rows; case 4 draws the class list over the
            // page instead.
            if (pcur[1] >= 0 && pcur[1] <= 2) {
                MakeBox(PImg, 39, popx + 19, popy + 385, 660, 42, 255, 255, 255);
            }

            im.SetFontColor(Color.rgb(53, 53, 53));
            switch ( pcur[1] ) {
            case 0:
            	im.DrawStr(UIString[33], popx + 30, popy + 390, 0, false);
                break;
            case 1:
            	im.DrawStr(UIString[34], popx + 30, popy + 390, 0, false);
                break;
            case 2:
            	im.DrawStr(UIString[35], popx + 30, popy + 390, 0, false);
                break;
            // pcur[2] is the selected class and pcur[3] the first of five visible rows. Classes up
            // to classnum are unlocked.
            case 4: {
                // class selection list
                int x = popx + 65;
                int y = popy + 10;
                MakeBox(PImg, 55, x, y, 578, 440, 235, 235, 235);
                im.SetFontColor(Color.rgb(72, 72, 72));
                im.ChangeFontSize(20);
                uistr = UIString[36] + mGame.itemdat.classname[mGame.ch.classnum];
                im.DrawStr(uistr, x + 25, y + 20, 0, false);
                im.ChangeFontSize(22);
                // uistr is re-measured after GetClassBonus, so the box is sized to its value at
                // that point.
                if (pcur[2] <= mGame.ch.classnum) {
                    GetClassBonus(pcur[2], mGame.ch.classchoice[pcur[2]]);
                    int w = im.GetFontWidth(uistr) + 26;
                    MakeBox(PImg, 39, x + 536 - w, y + 12, w, 41, 255, 255, 255);
                    im.DrawStr(uistr, x + 536 - w / 2, y + 16, 2, false);
                }
                im.SetColor(151, 151, 151);
                im.FillRect(x + 534, y + 57, 2, 286);
                if (pcur[3] == 0) {
                    im.DrawImg(PImg[63], x + 534 - 8, y + 52);
                } else {
                    // Thumb offset is pcur[3]*255/13 with integer division: pcur[3] 5 gives 98,
                    // and 13 gives the full 255.
                    im.DrawImg(PImg[63], x + 534 - 8, y + 52 + pcur[3] * 255 / 13);
                }
                if (mGame.ModeChange[0] == 6 && mGame.ModeChange[1] >= 2) {
                    DrawButton(x + 200, y + 356, 168, PImg, 32);
                } else {
                    DrawButton(x + 200, y + 356, 168, PImg, 29);
                }
                im.ChangeFontSize(28);
                im.SetFontColor(Color.rgb(133, 153, 0));
                im.DrawStr(UIString[18], x + 284, y + 362, 2, false);
                im.SetFontColor(Color.rgb(27, 27, 27));
                for (int i = 0 ; i < 5 ; i++) {
                    x = popx + 65 + 36;
                    y = popy + 10 + 56 + i * 60;
                    if (pcur[2] == pcur[3] + i) {
                        DrawButton(x, y, 485, PImg, 32);
                    } else {
                        DrawButton(x, y, 485, PImg, 29);
                    }
                    // Rows past classnum show "???", but their cost is still drawn.
                    if (pcur[3] + i <= mGame.ch.classnum) {
                        im.ChangeFontSize(20);
                        im.DrawStr(mGame.itemdat.classname[pcur[3] + i], x + 90, y + 13, 2, false);
                    } else {
                        im.ChangeFontSize(28);
                        im.DrawStr("???", x + 90, y + 5, 2, false);
                    }
                    im.ChangeFontSize(22);
                    im.DrawImg(PImg[64], x + 382, y + 14);
                    uistr = "" + mGame.itemdat.classcost[pcur[3] + i];
                    im.DrawStr(uistr, x + 430, y + 12, 2, false);
                    for (int j = 0 ; j < 3 ; j++) {
                        if (pcur[3] + i <= mGame.ch.classnum) {
                            // SkillIcon[48+j] marks the chosen option and [51+j] the others;
                            // locked classes show only [51+j].
                            if (j == mGame.ch.classchoice[pcur[3] + i]) {
                                im.DrawImg(mGame.SkillIcon[j + 48], x + 178 + j * 67, y + 4);
                            } else {
                                im.DrawImg(mGame.SkillIcon[j + 51], x + 178 + j * 67, y + 4);
                            }
                        } else {
                            im.DrawImg(mGame.SkillIcon[j + 51], x + 178 + j * 67, y + 4);
                        }
                    }
                }
                break;
            }
            }
        }
}
