package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLES11;

import com.daldavel.wrapper.WrapperUtility;

public class UI {
	Game mGame;
	ImageProcess im;
	
	PopObj obj = new PopObj();
	
	String[] MenuMent;
	String[] UIString;
	String[] optstr;
	
	TextureEx[] PImg;
	TextureEx[] HelpImg;
	
	int[] HelpChangeMode;
	int[] pcur;
	
	String uistr;
	
	public void DrawOption() {
		
		int x, y;
		
		int bw = 546;
		int bh = 403;
		
		// Centers the box; e.g. a width of 800 gives bx = (800 - 546) / 2 = 127.
		int bx = (mGame.mMain.RealWidth - bw)/2;
		int by = (mGame.mMain.RealHeight - bh)/2;
		
		
		MakeBox(PImg, 55, bx, by, bw, bh, 235, 235, 235);
		GLES11.glPushMatrix();
		// Drawing below is relative to the box corner, but SetTp takes screen coordinates, so bx
		// and by are added there.
		GLES11.glTranslatef(bx, by, 0);
		
		im.SetFontColor(Color.rgb(70, 70, 70));
		
		if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
			im.ChangeFontSize(32);
		else
			im.ChangeFontSize(26);
		im.DrawStr(MenuMent[2], 37, 15, 0, false);
		im.ChangeFontSize(22);
		
		int offset = 0;
		
		if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP) {
			offset = 0;
			
			// 팝업일시 일단 
			mGame.SetTp(93, -100, -100, 0, 0);
		}
			
		for (int i = 0; i < 3; i++) {
			x = 324/2;
			if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
				y = i*70 + 85 +offset;
			else
				y = i*60 + 65 +offset;
			
			// Sprite 32 is drawn while the press countdown is still 2 or more, so the button looks
			// pressed until its action runs.
			if (HelpChangeMode[0] == 3+i && HelpChangeMode[1] >= 2)
				mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 32);
			else
				mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 29);

			mGame.SetTp(90+i, bx+162, by+y, 222, 51);
			
			im.SetFontColor(Color.rgb(70, 70, 70));
			uistr = optstr[i];
			
			if (i < 3) {
				// In option[], 0 means ON and 1 means OFF.
				if (mGame.mMain.option[i] == 0)
					uistr += " ON";
				else
					uistr += " OFF";
			}
			
			im.DrawStr(uistr, 273, y+8, 2, false);

			if (mGame.mMain.GameState != GameStateEnum.PLAYPOPUP) {
				y += 60;
				if (HelpChangeMode[0] == 25 && HelpChangeMode[1] >= 2)
					mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 32);
				else
					mGame.ui.DrawButton(x, y, 222 , mGame.ui.PImg, 29);
				
				
				mGame.SetTp(95, bx+162, by+y, 222, 51);
				// 이용약관
				if (mGame.mMain.Language.compareTo("KO") == 0) {
					im.DrawStr("이용약관", 273, y+8, 2, false);
				}
				else if (mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawStr("利用規約", 273, y+8, 2, false);
				}
				else {
					im.DrawStr("User Agreement", 273, y+8, 2, false);
				}
			}
		}
		
		x = 168+20;
		y = 320;
		if (HelpChangeMode[0] == 7 && HelpChangeMode[1] >= 2)
			mGame.ui.DrawButton(x, y, 168 , mGame.ui.PImg, 32);
		else
			mGame.ui.DrawButton(x, y, 168 , mGame.ui.PImg, 29);

		mGame.SetTp(94, bx+x, by+y, 168, 51);
		
		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(UIString[18], 272, 326, 2, false);
		
		// Restores font size 22 before the matrix is popped.
		im.ChangeFontSize(22);
		
		GLES11.glPopMatrix();
		
		// Help Check
		HelpChangeModeCheck();
	}
	
	
	/**
	 * Runs a queued button action once its delay ends. HelpChangeMode[0] holds the action code,
	 * where a negative value means none, and HelpChangeMode[1] counts down by one per call. The
	 * action fires when the count reaches 0, then the code is cleared to -1 so each press acts
	 * only once.
	 */
	public void HelpChangeModeCheck() {
		if (HelpChangeMode[0] >= 0) {
			if (--HelpChangeMode[1] <= 0) {
				switch (HelpChangeMode[0]) {
				case 0:
					if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) {
						// Help pages wrap around: 19 pages for KO and JA, 18 for other languages,
						// so index 18 exists only for those two.
						if (--pcur[2] < 0)
							pcur[2] = 17;			
					}
					else {
						if (--pcur[2] < 0)
							pcur[2] = 18;
					}
					break;
				case 2:
					if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0)
						pcur[2] = (pcur[2] + 1) % 18;
					else
						pcur[2] = (pcur[2] + 1) % 19;
					break;
				case 3:
					// Flips between 0 and 1. Turning sound off stops the music, and turning it on
					// resumes the last background track.
					mGame.mMain.option[0] = (byte) ((mGame.mMain.option[0] + 1) % 2);
					if (mGame.mMain.option[0] == 1)
						mGame.StopSnd(true);
					else
						mGame.PlaySnd(mGame.LastBackNum, true);


					break;
				case 4:
					mGame.mMain.option[1] = (byte) ((mGame.mMain.option[1] + 1) % 2);
					if (mGame.mMain.option[1] == 0)
						mGame.PlaySnd(28, false);
					break;
				case 5:
					mGame.mMain.option[2] = (byte) ((mGame.mMain.option[2] + 1) % 2);
					if (mGame.mMain.option[2] == 0)
						mGame.vib(100, 200);
					break;
				case 6:
					pcur[2] = 1;		// 아니요
					break;
				case 1:
					
					// Frees the 11 help textures when help is closed.
					for (int i = 0; i < 11; i++) {
						im.DeleteTexture(HelpImg[i]);
					}
					
					if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
						pcur[1] = -1;
					else
						mGame.tm.MenuAni[2] = 0;
					break;
				case 7:
					mGame.SaveOption();
					
					if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
						pcur[1] = -1;
					else
						mGame.tm.MenuAni[2] = 0;
					break;
				case 8:
					if (mGame.mMain.isEnabled) {
						pcur[2] = 6;
					}
					else {
						pcur[2]++;
					}
					break;
				case 9:
					pcur[2] = 0;
					break;
				case 10:
					// Deletes the save file before exiting, so progress is lost.
					mGame.mMain.mContext.deleteFile("NinjaSave");
					System.exit(0);
					break;
				case 11:
					if (mGame.mMain.GameState == GameStateEnum.PLAYPOPUP)
						pcur[1] = -1;
					else {
						mGame.tm.MenuAni[2] = 0;
						for (int i = 0; i < 20; i++)
							mGame.tm.chimg[i].Delete();
					}
						
					mGame.tm.z = 0;
					break;
				case 13:
					mGame.tm.LoadTitle();
					break;
				case 14:
					// 시작하기
					if (!mGame.Lg.checkagree) {
						// 해당 페이지 아래로
						if (mGame.mMain.Language.compareTo("KO") == 0)
							mGame.Lg.TAni[0] = 4;
						else
							mGame.Lg.TAni[0] = 6;
					}
					else
						mGame.Lg.TAni[0] = 7;
					break;
				case 15:
					WrapperUtility.sendSMSAgreement((Activity)mGame.mMain.mContext, true, mGame.mMain.APPID);
					mGame.Lg.TAni[0] = 8;
					break;
				case 16:
					WrapperUtility.sendSMSAgreement((Activity)mGame.mMain.mContext, false, mGame.mMain.APPID);
					mGame.Lg.TAni[0] = 8;
					break;
				case 17:
					System.exit(0);
					break;
				case 18:
					mGame.mMain.buyCache = true;
					break;
				case 19:
					mGame.Lg.TAni[0] = 6;
					break;
				case 20:
					mGame.mMain.buyCache = false;
					mGame.bCache = 0;
					obj.mAlive = false;
					mGame.CACHEState = 1;
					System.err.println("CACHEState (20) : " + mGame.CACHEState);
					break;
				case 21:
					obj.mAlive = false;
					mGame.CACHEState = 2;
					System.err.println("CACHEState (21) : " + mGame.CACHEState);
					break;
				case 22:
					
					mGame.SaveOption();
					System.exit(0);
					break;
				case 23:
					mGame.Lg.TAni[0] = 8;
					break;
				case 25:
					Intent it;
					if (mGame.mMain.Language.compareTo("KO") == 0) {
						it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://www.publisher.example/kr/customer/agreement_mobile.asp"));
					}
					else if (mGame.mMain.Language.compareTo("JA") == 0) {
						it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://m.member.publisher.example/mobilepolicy?lang=jp"));
					}
					else {
						it = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://m.member.publisher.example/mobilepolicy?lang=en"));
					}
					
					mGame.mMain.mContext.startActivity(it);
					break;
				}
				
				HelpChangeMode[0] = -1;
			}
		}
	}	
}
