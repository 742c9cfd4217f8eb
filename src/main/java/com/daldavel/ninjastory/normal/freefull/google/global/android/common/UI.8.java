package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

public class UI {
	TextureEx 		[]PImg;
	String []UIString;
	int pcur[];
	String uistr,uistr1;
	int popx,popy;
	Game mGame;
	ImageProcess im;
	String []MenuMent;
	
	public void DrawPopup3(){
		MakeBox(PImg,21,popx+155,popy+81,386,306,226,226,226);
		for(int i=0;i<4;i++){
			int x = popx+56+155,y = popy+118+i*60;
			// Sprite 32 marks the pressed state: ModeChange[0] holds this button's id and
			// ModeChange[1] has reached 2.
			if(mGame.ModeChange[0] == 42+i && mGame.ModeChange[1] >= 2){
				DrawButtonTp(x,y,278,PImg,32,5+i);
			}else{
				DrawButtonTp(x,y,278,PImg,29,5+i);
			}
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133,153,0));
			// x+139 is the middle of the 278-wide button.
			im.DrawStr(MenuMent[i],x+139,y+6,2,false);
			im.ChangeFontSize(22);
		}
		
		switch(pcur[1]){
		case 0:{
				int x = popx+143,y = popy+122;
				MakeBox(PImg,55,x,y,411,222,235,235,235);
				im.ChangeFontSize(30);
				im.SetFontColor(Color.rgb(218,154,0));
				im.DrawStr(UIString[82],x+205,y+51,2,false);
				
				if(mGame.ModeChange[0] == 18 && mGame.ModeChange[1] >= 2)
					DrawButton(x+118,y+141,168,PImg,32);
				else
					DrawButton(x+118,y+141,168,PImg,29);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[18],x+118+84,y+147,2,false);
				im.ChangeFontSize(22);
			}break;
			
		case 1:
			DrawHelp();
			break;
		case 2:
			DrawOption();
			break;
		
		case 3:{
				int x = popx+103,y = popy+122;
				MakeBox(PImg,55,x,y,491,222,235,235,235);
				im.ChangeFontSize(30);
				im.SetFontColor(Color.rgb(218,154,0));
				im.DrawStr(UIString[83],x+245,y+51,2,false);
				// This works out to popx+150, so the two buttons sit 30 pixels either side of the
				// box centre at x+245.
				x = popx+103+245-30-168;
				y = popy+122+141;
				if(mGame.ModeChange[0] == 54 && mGame.ModeChange[1] >= 2)
					DrawButton(x-22,y,212,PImg,32);
				else
					DrawButton(x-22,y,212,PImg,29);
				// The touch area is 180 wide, narrower than the 212-wide sprite drawn 22 pixels
				// further left.
				mGame.SetTp(15,x,y,180,51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[84],x+85,y+6,2,false);
				
				x = popx+103+245+30;
				if(mGame.ModeChange[0] == 55 && mGame.ModeChange[1] >= 2)
					DrawButton(x-22,y,212,PImg,32);
				else
					DrawButton(x-22,y,212,PImg,29);
				mGame.SetTp(16,x,y,180,51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[44],x+85,y+6,2,false);
			}break;
		}
	}

	public void DrawBuyGoldPage()
	{
		int bw = 512;
		int bh = 413;
		int bx = (mGame.mMain.RealWidth-bw)/2;
		int by = (mGame.mMain.RealHeight-bh)/2;
		MakeBox(PImg,55,bx,by,bw,bh,0xeb,0xeb,0xeb);
		// Everything drawn until the pop is in box-local coordinates. For example, a RealWidth of
		// 1280 gives bx = (1280-512)/2 = 384.
		GLES11.glPushMatrix();
		GLES11.glTranslatef(bx,by,0);
				im.ChangeFontSize(32);
				im.SetFontColor(Color.rgb(70,70,70));
				im.ChangeFontSize(22);
				// CashGoldPrice needs at least 6 rows, and the five rows before the last map to
				// highlight ids 56..60 and touch ids 70..74.
				for(int i=0; i<6; i++){
					int x = 66,y = 30+i*52;
					if(i<5){
						if(mGame.ModeChange[0] == 56+i && mGame.ModeChange[1] >= 2)
							DrawButton(x,y,374,PImg,32);
						else
							DrawButton(x,y,374,PImg,29);
						// Touch regions ignore the GL translation, so they take screen coordinates
						// bx+x, by+y.
						mGame.SetTp(70+i,bx+x,by+y,374,51);
					}else{
						if(mGame.ModeChange[0] == 66 && mGame.ModeChange[1] >= 2)
							DrawButton(x,y,374,PImg,32);
						else
							DrawButton(x,y,374,PImg,29);
						// This row registers touch id 76 and highlights on ModeChange id 66.
						mGame.SetTp(75+1,bx+x,by+y,374,51);
					}
					im.DrawImg(PImg[71],82,y+11);
					
					im.SetFontColor(Color.rgb(0xd8,0x75,0));
					uistr = mGame.cUtil.SetMoneyNumber(mGame.itemdat.CashGoldPrice[i][0]);
					
					im.DrawStr(uistr,125,y+11,0,false);
					
					im.SetFontColor(Color.rgb(0xa9,0x19,0xbe));
					uistr = "$"+"$"+mGame.cUtil.SetMoneyNumber2(mGame.itemdat.CashGoldPrice[i][1]);
					im.DrawStr(uistr,423,y+11,1,false);
				}
				
				int x = 169,y = 346;
				if(mGame.ModeChange[0] == 61 && mGame.ModeChange[1] >= 2)
					DrawButton(x,y,168,PImg,32);
				else
					DrawButton(x,y,168,PImg,29);
				mGame.SetTp(75,bx+x,by+y,168,51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,153,0));
				im.DrawStr(UIString[18],253,352,2,false);
				im.ChangeFontSize(22);

		GLES11.glPopMatrix();
	}
	
}
