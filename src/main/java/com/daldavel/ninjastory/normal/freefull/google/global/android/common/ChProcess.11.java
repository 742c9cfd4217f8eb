package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

public class ChProcess {
	
	int boxx,boxy,boxw,boxh;
	int butx,buty,butw;
	CommonUtil cUtil;
	ImageProcess im;
	ChData ch;
	String chstr;
    
    Game mGame;

    /**
     * With no total clear there is one button. Otherwise three 168-wide buttons sit 180 apart,
     * leaving 12 pixels between them.
     */
    public void DrawDiePopup() {
    	
    	if( ch.TotalClear == 0 ){
            boxw = 470;
            boxh = 240;
            // Centres the box; a RealWidth of 800 with boxw 470 gives boxx 165.
            boxx = (mGame.mMain.RealWidth - boxw)/2;
            boxy = (mGame.mMain.RealHeight - boxh)/2;
            
            mGame.ui.MakeBox(mGame.ui.PImg,55,boxx,boxy,boxw,boxh,235,235,235);
            
            
            im.SetFontColor(Color.rgb(53,53,53));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[33],boxx+boxw/2, boxy+30,  1<<1, false);
            im.DrawStr(mGame.mMain.ctalk.etcTalk[34],boxx+boxw/2, boxy+60,  1<<1, false);
            im.DrawStr(mGame.mMain.ctalk.etcTalk[35],boxx+boxw/2, boxy+90,  1<<1, false);
            
            butw = 168;
            butx = boxx + (boxw - butw)/2;
            buty = boxy+145;
    		// ModeChange[0] picks the button and ModeChange[1] >= 2 swaps its sprite from 29 to
    		// 32; each button checks its own index.
    		if( mGame.ModeChange[0] == 3 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,10);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,10);
    		
    		im.ChangeFontSize(28);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[36],butx+butw/2, buty+6,  1<<1, false);
            // Labels are drawn at 26 or 28 and the size goes back to 22 each time, since the text
            // that follows assumes 22.
            im.ChangeFontSize(22);

    	}
    	else{

            boxw = 570;
            boxh = 290;
            boxx = (mGame.mMain.RealWidth - boxw)/2;
            boxy = (mGame.mMain.RealHeight - boxh)/2;
            
            mGame.ui.MakeBox(mGame.ui.PImg,55,boxx,boxy,boxw,boxh,235,235,235);
            
            
            im.SetFontColor(Color.rgb(53,53,53));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[33],boxx+boxw/2, boxy+30,  1<<1, false);
            
            im.SetFontColor(Color.RED);
            im.DrawStr(mGame.mMain.ctalk.etcTalk[37] + " -30%",boxx+boxw/2, boxy+60,  1<<1, false);
            
            im.SetFontColor(Color.rgb(53,53,53));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[38],boxx+boxw/2, boxy+90,  1<<1, false);
        	
        	// 부활석 수량
        	chstr = mGame.ui.UIString[197]+" x "+(ch.lifecount);
        	
        	// butw에는 아이템 길이 총합 길이 
        	butw = (int)(mGame.EtcItemIcon[17].w + 4.0f + im.GetFontWidth(chstr));
        	
        	butx = (mGame.mMain.RealWidth - butw)/2;
            im.DrawImg(mGame.EtcItemIcon[17], butx, boxy+130);

            butx += (4+mGame.EtcItemIcon[17].w);
            
            im.SetFontColor( Color.rgb(205, 124, 0) );
            im.DrawStr(chstr, butx, boxy+140, 0, false);
            
            butw = 168;
            butx = boxx + (boxw - butw)/2 - 180;
            buty = boxy+200;
    		if( mGame.ModeChange[0] == 4 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,10);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,10);
    		
    		im.ChangeFontSize(28);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[39],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);
            
            
            butw = 168;
            butx = boxx + (boxw - butw)/2;
            buty = boxy+200;
    		if( mGame.ModeChange[0] == 5 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,11);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,11);

    		im.ChangeFontSize(28);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[31],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);
            
            
            butw = 168;
            butx = boxx + (boxw - butw)/2 + 180;
            buty = boxy+200;
    		if( mGame.ModeChange[0] == 6 && mGame.ModeChange[1] >= 2 )
    			mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,12);
    		else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,12);
    		
    		im.ChangeFontSize(26);
    		im.SetFontColor(Color.rgb(133,153,0));
            im.DrawStr(mGame.mMain.ctalk.etcTalk[40],butx+butw/2, buty+6,  1<<1, false);
            im.ChangeFontSize(22);
            
            // This smaller box is drawn last so it covers the popup. It overwrites boxx, boxy,
            // boxw and boxh, so the button positions below are measured from this box.
            if( ch.ActFrameDelay == 1 ){
                boxw = 470;
                boxh = 240;
                boxx = (mGame.mMain.RealWidth - boxw)/2;
                boxy = (mGame.mMain.RealHeight - boxh)/2;
                
                mGame.ui.MakeBox(mGame.ui.PImg,55,boxx,boxy,boxw,boxh,235,235,235);
                
                
                im.DrawStr(mGame.mMain.ctalk.etcTalk[41],boxx+boxw/2, boxy+30,  1<<1, false);
                String cstr = "$05"+mGame.ui.UIString[227]+" $$"+mGame.cUtil.SetMoneyNumber2(991)+"$21";
                im.DrawStr(" "+cstr+" ",boxx+boxw/2, boxy+70,  1<<1, false);
                cstr = mGame.mMain.ctalk.etcTalk[42];
                im.DrawStr(" "+cstr+" ",boxx+boxw/2, boxy+100,  1<<1, false);
                
                butw = 110;
                butx = boxx + (boxw - butw)/2 - 90;
                buty = boxy+150;
                if( mGame.ModeChange[0] == 9 && mGame.ModeChange[1] >= 2 )
                	mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,100);
                else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,100);
                
                im.ChangeFontSize(26);
                im.SetFontColor(Color.rgb(133,153,0));
                im.DrawStr(mGame.map.MapTraderInfo[0],butx+butw/2, buty+6,  1<<1, false);
                im.ChangeFontSize(22);
                
                butx = boxx + (boxw - butw)/2 + 90;
                buty = boxy+150;
                if( mGame.ModeChange[0] == 10 && mGame.ModeChange[1] >= 2 )
                	mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,32,101);
                else mGame.ui.DrawButtonTp(butx,buty,butw,mGame.ui.PImg,29,101);
                
                im.ChangeFontSize(26);
                im.SetFontColor(Color.rgb(133,153,0));
                im.DrawStr(mGame.map.MapTraderInfo[2],butx+butw/2, buty+6,  1<<1, false);
                im.ChangeFontSize(22);
            }
    		
    	}
    	
    	
    }

    public void InsertDart(int x, int y, int xpow, int ypow, int dmg, int State) {
        // The dart table holds at most 100 entries; a call past that is dropped silently, with no
        // error to the caller.
        if (ch.dartcount >= 100) {
            return;
        }
        ch.dartdat[ch.dartcount].state = State;
        // Positions are stored at 100 times pixel scale, so x = 12 becomes 1200.
        ch.dartdat[ch.dartcount].x = x * 100;
        ch.dartdat[ch.dartcount].y = y * 100;
        // Launch power is raised by half with integer division, so xpow 5 gives 7 and -5 gives -7.
        ch.dartdat[ch.dartcount].power[0] = ((xpow * 3) / 2);
        ch.dartdat[ch.dartcount].power[1] = ((ypow * 3) / 2);
        ch.dartdat[ch.dartcount].power[2] = 0;
        ch.dartdat[ch.dartcount].power[3] = 0;
        ch.dartdat[ch.dartcount].dmg[0] = dmg;
        ch.dartdat[ch.dartcount].imgnum = 1;

        // Only States 0, 1, 2 and 5 set po and the offset; any other value keeps the common fields
        // set above and nothing else.
        if (State == 0) {
            ch.dartdat[ch.dartcount].po[0] = 16;
            ch.dartdat[ch.dartcount].po[1] = 12;
            ch.dartdat[ch.dartcount].po[2] = 39;
            ch.dartdat[ch.dartcount].po[3] = 39;

            // Centres the weapon image inside a 51-pixel cell at the same 100x scale; an image
            // height of 31 shifts by (51-31)/2 * 100 = 1000.
            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 100;
            ch.dartdat[ch.dartcount].y += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 100;
        } else if (State == 1) {
            ch.dartdat[ch.dartcount].po[0] = 16;
            ch.dartdat[ch.dartcount].po[1] = 12;
            ch.dartdat[ch.dartcount].po[2] = 78;
            ch.dartdat[ch.dartcount].po[3] = 78;

            ch.dartdat[ch.dartcount].power[3] = 50;

            // State 1 uses twice the centring offset (200 instead of 100), matching its doubled 78
            // extents in po.
            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 200;
            ch.dartdat[ch.dartcount].y += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 200;
        } else if (State == 2) {
            ch.dartdat[ch.dartcount].po[0] = 16;
            ch.dartdat[ch.dartcount].po[1] = 6;
            ch.dartdat[ch.dartcount].po[2] = 78;
            ch.dartdat[ch.dartcount].po[3] = 78;

            // State 2 shifts only x; y keeps the caller's position.
            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 100;
        } else if (State == 5) {
            ch.dartdat[ch.dartcount].po[0] = 3;
            ch.dartdat[ch.dartcount].po[1] = 3;
            ch.dartdat[ch.dartcount].po[2] = 18;
            ch.dartdat[ch.dartcount].po[3] = 18;

            ch.dartdat[ch.dartcount].guidestate = 0;
            ch.dartdat[ch.dartcount].target = -1;
            ch.dartdat[ch.dartcount].power[3] = 160;
            ch.dartdat[ch.dartcount].speed = cUtil.Random(450) + 750;

            // State 5 uses half the centring offset (50).
            ch.dartdat[ch.dartcount].x += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 50;
            ch.dartdat[ch.dartcount].y += ((51.0f-mGame.cimg.Wep1Img[1].h)/2.0f) * 50;
        }
        ch.dartcount++;
    }

    public void DeleteDart(int num) {
        // Later entries shift down one slot so the table stays packed and in order; num must be in
        // 0..dartcount-1. A caller looping forward must look at index num again after this call.
        for (int i = num; i < ch.dartcount-1; i++) {
            ch.dartdat[i].Set(ch.dartdat[i + 1]);
        }
        ch.dartcount--;
    }
}
