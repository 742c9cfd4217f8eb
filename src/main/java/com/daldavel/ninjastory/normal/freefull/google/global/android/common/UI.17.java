package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.graphics.Rect;

public class UI {
	Game mGame;
	ImageProcess im;
	String[] UIString;
	PopObj obj = new PopObj();

	/**
	 * Only a press (Act 0) inside one of the active areas is handled; it returns true when the
	 * touch is consumed, otherwise false.
	 */
	public boolean PopupTouch3(int Act, int x, int y, int ID) {
		// pcur[1] selects which set of touch areas is active
		switch (pcur[1]) {
		case -1:
			for ( int i = 0; i < 4; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 5+i ], x, y) ){
					ActChange( 45+i );
					return true;
				}
			}
			break;
		case 0:
			if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 48 ], x, y) ){
				ActChange( 21 );
				return true;
			}
			break;
		case 1:
			for ( int i = 0; i < 3; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 90+i ], x, y) ){
					HelpChangeMode[0] = i;
					HelpChangeMode[1] = 3;
					return true;
				}
			}
			break;
		// Reuses the same tpoint 90+ areas as case 1, but maps them to HelpChangeMode[0] 3 to 7
		// instead of 0 to 2.
		case 2:
			for ( int i = 0; i < 5; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 90+i ], x, y) ){
					HelpChangeMode[0] = 3+i;
					HelpChangeMode[1] = 3;
					return true;
				}
			}
			break;
		case 3:
			for ( int i = 0; i < 2; i++ ){
				if ( Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[ 15+i ], x, y) ){
					ActChange( 57+i );
					return true;
				}
			}
			break;
		}
		return false;
	}

	public void MakePopup(int type) {

		if (type == 100) {
			mGame.startBox(obj, 
					600, 250, type);
		} else if (type == 101) {
			// The Korean box is 30 taller because Popup draws three extra lines there and moves
			// the buttons down.
			if(mGame.mMain.Language.compareTo("KO") == 0 ){
				mGame.startBox(obj, 
					650, 280, type);
			}else{
				mGame.startBox(obj, 
					650, 250, type);
			}
		} else if (type == 102) {
			mGame.startBox(obj, 
					400, 200, type);
		} else if (type == 103) {
			mGame.startBox(obj, 
					400, 200, type);
		} else if(type == 104){
			mGame.startBox(obj,
				650, 250, type);
		}
		// Runs for every type, even one that opens no box.
		errMent = "";
		obj.mType = type;
	}

	public void Popup() {
		im.SetColor(255.0F, 255.0F, 255.0F);
		if (obj.mAlive) {
			int bx, by, bw, bh;
			int x, y;

			switch (obj.mType) {
			case 101:
				mGame.tm.MenuAni[2] = 20;
				bw = obj.w;
				bh = obj.h;
				bx = (mGame.mMain.RealWidth - bw) / 2;
				by = (mGame.mMain.RealHeight - bh) / 2;
				MakeBox(mGame.ui.PImg, 
						55, 
						bx, 
						by,
						bw, bh, 235, 235, 235);
				im.SetFontColor(Color.rgb(70,
						70, 70));
				im.DrawStr(UIString[226],
						(bx + bw) / 2 + 45, by + 15,
						2, false);
				im.ChangeFontSize(18);
				im.DrawStr(UIString[227]+" $$"+ mGame.cUtil.SetMoneyNumber2(mGame.bCache)+UIString[228],
						(bx + bw) / 2 + 43, by + 55,
						2, false);
				im.DrawStr(UIString[230],
						(bx + bw) / 2 + 43, by + 80,
						2, false);
				im.DrawStr(UIString[231],
						(bx + bw) / 2 + 43, by + 100,
						2, false);
				if(mGame.mMain.Language.compareTo("KO") == 0 ){
					im.DrawStr(UIString[223],
						(bx + bw) / 2 + 43, by + 120,
						2, false);
					im.DrawStr(UIString[224],
						(bx + bw) / 2 + 43, by + 140,
						2, false);
					im.DrawStr(UIString[225],
						(bx + bw) / 2 + 43, by + 160,
						2, false);
				}
				// Both buttons sit 100 either side of the box centre; with bw 650 this gives bx +
				// 141 here and bx + 341 for the second.
				x = ((bw - 168) / 2)+ bx - 100;
				// This must match the box height chosen in MakePopup for type 101.
				if(mGame.mMain.Language.compareTo("KO") == 0 ){
					y = by + 185;
				}else{
					y = by + 145;
				}
				if (mGame.ui.HelpChangeMode[0] == 18 && mGame.ui.HelpChangeMode[1] >= 2) {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 29);
				}
				// Registers touch area 0 with the same 168 by 51 size as the drawn button.
				mGame.SetTp(0, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,
						153, 0));
				im.DrawStr(UIString[70],
						x + 84, y + 6,
						2, false);
				
				x = ((bw - 168) / 2)+ bx + 100;				
				if(mGame.mMain.Language.compareTo("KO") == 0 ){
					y = by + 185;
				}else{
					y = by + 145;
				}
				if (mGame.ui.HelpChangeMode[0] == 20 && mGame.ui.HelpChangeMode[1] >= 2) {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 32);
				} else {
					mGame.ui.DrawButton(x, y,
							168, mGame.ui.PImg, 29);
				}
				mGame.SetTp(1, x, y, 168, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133,
						153, 0));
				im.DrawStr(UIString[44],
						x + 84, y + 6,
						2, false);
				// Leaves the font size at 22 once this popup is drawn.
				im.ChangeFontSize(22);
				break;
			case 102:
				bw = obj.w;
				bh = obj.h;
				bx = (mGame.mMain.RealWidth - bw) / 2;
				by = (mGame.mMain.RealHeight - bh) / 2;
				MakeBox(mGame.ui.PImg, 
						55, 
						bx, 
						by,
						bw, bh, 235, 235, 235);
				im.SetFontColor(Color.rgb(70,
						70, 70));
				im.DrawStr(UIString[226],
						(bx + bw) / 2 + 45, by + 15,
						2, false);
				im.SetFontColor(Color.rgb(53,
						53, 53));
				im.DrawStr("구매 / 저장 중입니다.",
						(bx + bw) / 2 + 43, by + 55,
						2, false);
				
				break;
			}

			// Runs on every frame while the popup is alive, whatever its type.
			HelpChangeModeCheck();
		}
	}

	String errMent;
	
	class PopObj {
		int mType;
		boolean mAlive;
		Rect rect = new Rect();
		int w;
		int h;
	}
	int[] HelpChangeMode;
	int[] pcur;

}
