package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

/**
 * Draws the help screen: one page picked by pcur[2], plus a row of three buttons along the bottom
 * of a fixed-size box.
 */
public class UI {
	ImageProcess im;
	Game mGame;
	int HelpChangeMode[];
	TextureEx PImg[];
	int pcur[];
	TextureEx H_Img[];
	TextureEx HelpImg[];
	String UIString[];
	/**
	 * Page content comes from fixed UIString and HelpImg indices. Changing the string or image
	 * tables means checking every case below.
	 */
	public void DrawHelp()
	{

		int BoxW = 546;
		int BoxH = 403;
		// Centres the 546x403 box on the real screen. With RealWidth 800, BoxX = (800 - 546) / 2 =
		// 127. Integer division drops any odd half pixel.
		int BoxX = (mGame.mMain.RealWidth - BoxW) / 2;
		int BoxY = (mGame.mMain.RealHeight - BoxH) / 2;

		MakeBox(PImg, 55, (int)BoxX, (int)BoxY, BoxW, BoxH, 235, 235, 235);

		// Every DrawStr and DrawImg up to the glPopMatrix is relative to the box's top-left
		// corner. This push must stay paired with the pop at the end.
		GLES11.glPushMatrix();
		GLES11.glTranslatef(BoxX,BoxY,0);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.ChangeFontSize(32);


		// Only 0 to 18 draw a page. Any other value leaves the box with just the buttons.
		switch(pcur[2])
		{

		case 0:
			im.DrawStr(UIString[87], 37, 15, 0, false);
			im.DrawImg(HelpImg[2], 200	,69	);
			im.ChangeFontSize(22);
			// KO and JA keep the text at x 62. Other languages start further left, and in some
			// pages also use a smaller font.
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[88], 62, 190, 0, false);
				im.DrawStr(UIString[89], 62, 220, 0, false);
				im.DrawStr(UIString[90], 62, 250, 0, false);
				im.DrawStr(UIString[91], 62, 280, 0, false);
			}
			else
			{
				im.DrawStr(UIString[88], 42, 190, 0, false);
				im.DrawStr(UIString[89], 42, 220, 0, false);
				im.DrawStr(UIString[90], 42, 250, 0, false);
				im.DrawStr(UIString[91], 42, 280, 0, false);
			}
			break;
		case 1:
			im.DrawStr(UIString[92], 37, 15, 0, false);

			im.DrawImg(HelpImg[3], 154	,49	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[93], 62, 160, 0, false);
			im.DrawStr(UIString[94], 62, 190, 0, false);
			im.DrawStr(UIString[95], 62, 220, 0, false);
			im.DrawStr(UIString[96], 62, 250, 0, false);
			im.DrawStr(UIString[97], 62, 280, 0, false);
			break;
		case 2:
			im.DrawStr(UIString[98], 37, 15, 0, false);

			im.DrawImg(HelpImg[6], 183	,23	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[99], 62, 190, 0, false);
			im.DrawStr(UIString[100], 62, 220, 0, false);
			im.DrawStr(UIString[101], 62, 250, 0, false);
			im.DrawStr(UIString[102], 62, 280, 0, false);
			break;
		case 3:
			im.DrawStr(UIString[103], 37, 15, 0, false);

			im.DrawImg(HelpImg[7], 140	,41	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[104], 62, 190, 0, false);
			im.DrawStr(UIString[105], 62, 220, 0, false);
			break;
		case 4:
			im.DrawStr(UIString[106], 37, 15, 0, false);

			im.DrawImg(HelpImg[8], 140	,92	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[107], 62, 190, 0, false);
			im.DrawStr(UIString[108], 62, 220, 0, false);
			im.DrawStr(UIString[109], 62, 250, 0, false);
			break;
		case 5:
			im.DrawStr(UIString[110], 37, 15, 0, false);

			im.DrawImg(HelpImg[4], 94	,62	);
			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[111], 62, 190, 0, false);
				im.DrawStr(UIString[112], 62, 220, 0, false);
			}
			else
			{
				im.DrawStr(UIString[111], 42, 190, 0, false);
				im.DrawStr(UIString[112], 42, 220, 0, false);
			}
			break;
		case 6:
			im.DrawStr(UIString[113], 37, 15, 0, false);

			im.DrawImg(HelpImg[5], 95	,80	);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[114], 62, 190, 0, false);
				im.DrawStr(UIString[115], 62, 220, 0, false);
			}
			else
			{
				im.ChangeFontSize(21);
				im.DrawStr(UIString[114], 42, 190, 0, false);
				im.DrawStr(UIString[115], 42, 220, 0, false);
			}
			
			break;
		case 7:
			im.DrawStr(UIString[116], 37, 15, 0, false);

			im.DrawImg(HelpImg[9], 176	,75	);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[117], 62, 160, 0, false);
				im.DrawStr(UIString[118], 62, 190, 0, false);
				im.DrawStr(UIString[119], 62, 220, 0, false);
				im.DrawStr(UIString[120], 62, 250, 0, false);
				im.DrawStr(UIString[121], 62, 280, 0, false);
				
			}
			else
			{
				im.ChangeFontSize(21);
				im.DrawStr(UIString[117], 52, 160, 0, false);
				im.DrawStr(UIString[118], 52, 190, 0, false);
				im.DrawStr(UIString[119], 52, 220, 0, false);
				im.DrawStr(UIString[120], 52, 250, 0, false);
				im.DrawStr(UIString[121], 52, 280, 0, false);
			}
			break;
		case 8:
			im.DrawStr(UIString[122], 37, 15, 0, false);

			im.DrawImg(HelpImg[10], 80	,80	);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[123], 62, 160, 0, false);
				im.DrawStr(UIString[124], 62, 190, 0, false);
				im.DrawStr(UIString[125], 62, 220, 0, false);
				im.DrawStr(UIString[126], 62, 250, 0, false);
				// This page's fifth line is UIString[229], outside the run of indices the other
				// pages use.
				im.DrawStr(UIString[229], 62, 280, 0, false);
			}
			else
			{
				im.ChangeFontSize(20);
				im.DrawStr(UIString[123], 47, 160, 0, false);
				im.DrawStr(UIString[124], 47, 190, 0, false);
				im.DrawStr(UIString[125], 47, 220, 0, false);
				im.DrawStr(UIString[126], 47, 250, 0, false);
				im.DrawStr(UIString[229], 47, 280, 0, false);
			}			
			

			break;
		case 9:
			im.DrawStr(UIString[127], 37, 15, 0, false);

			im.DrawImg(HelpImg[0], 164	,75	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[128], 62, 160, 0, false);
			im.DrawStr(UIString[129], 62, 190, 0, false);
			im.DrawStr(UIString[130], 62, 220, 0, false);
			im.DrawStr(UIString[131], 62, 250, 0, false);
			im.DrawStr(UIString[132], 62, 280, 0, false);
			break;
		case 10:
			im.DrawStr(UIString[133], 37, 15, 0, false);

			// Centres this image horizontally in the box. With an image width of 300, x = (546 -
			// 300) / 2 = 123.
			im.DrawImg(HelpImg[1], (BoxW - HelpImg[1].w)/2.0F		,90	);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[134], 62, 160, 0, false);
			im.DrawStr(UIString[135], 62, 190, 0, false);
			im.DrawStr(UIString[136], 62, 220, 0, false);
			im.DrawStr(UIString[137], 62, 250, 0, false);
			break;
		case 11:
			im.DrawStr(UIString[138], 37, 15, 0, false);
			im.ChangeFontSize(22);
			// Pages without an image start their text at y 100 instead of 160 or 190.
			im.DrawStr(UIString[139], 62, 100, 0, false);
			im.DrawStr(UIString[140], 62, 130, 0, false);
			im.DrawStr(UIString[141], 62, 160, 0, false);
			im.DrawStr(UIString[142], 62, 190, 0, false);

			break;
		case 12:
			im.DrawStr(UIString[143], 37, 15, 0, false);

			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[144], 62, 100, 0, false);
				im.DrawStr(UIString[145], 62, 130, 0, false);
				im.DrawStr(UIString[146], 62, 160, 0, false);
				im.DrawStr(UIString[147], 62, 190, 0, false);
			}
			else
			{
				im.DrawStr(UIString[144], 42, 100, 0, false);
				im.DrawStr(UIString[145], 42, 130, 0, false);
				im.DrawStr(UIString[146], 42, 160, 0, false);
				im.DrawStr(UIString[147], 42, 190, 0, false);
			}
			break;
		case 13:
			im.DrawStr(UIString[152], 37, 15, 0, false);

			im.ChangeFontSize(22);
			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.DrawStr(UIString[153], 62, 100, 0, false);
				im.DrawStr(UIString[154], 62, 130, 0, false);
				im.DrawStr(UIString[155], 62, 160, 0, false);
				im.DrawStr(UIString[156], 62, 190, 0, false);
				im.DrawStr(UIString[157], 62, 220, 0, false);
			}
			else
			{
				im.DrawStr(UIString[153], 42, 100, 0, false);
				im.DrawStr(UIString[154], 42, 130, 0, false);
				im.DrawStr(UIString[155], 42, 160, 0, false);
				im.DrawStr(UIString[156], 42, 190, 0, false);
				im.DrawStr(UIString[157], 42, 220, 0, false);
			}
			break;
		case 14:
			im.DrawStr(UIString[158], 37, 15, 0, false);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);
				im.DrawStr(UIString[159], 62, 100, 0, false);
				im.DrawStr(UIString[160], 62, 130, 0, false);
				im.DrawStr(UIString[161], 62, 160, 0, false);
			}
			else
			{
				im.ChangeFontSize(21);
				im.DrawStr(UIString[159], 32, 100, 0, false);
				im.DrawStr(UIString[160], 32, 130, 0, false);
				im.DrawStr(UIString[161], 32, 160, 0, false);
			}
			break;
		case 15:
			im.DrawStr(UIString[162], 37, 15, 0, false);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[163], 62, 100, 0, false);
			im.DrawStr(UIString[164], 62, 130, 0, false);
			im.DrawStr(UIString[165], 62, 160, 0, false);
			break;
		case 16:
			im.DrawStr(UIString[166], 37, 15, 0, false);

			if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
			{
				im.ChangeFontSize(22);

				im.DrawStr(UIString[167], 62, 100, 0, false);
				im.DrawStr(UIString[168], 62, 130, 0, false);
				im.DrawStr(UIString[169], 62, 160, 0, false);
				im.DrawStr(UIString[170], 62, 190, 0, false);
				im.DrawStr(UIString[171], 62, 220, 0, false);
				im.DrawStr(UIString[172], 62, 250, 0, false);
			}
			else
			{
				im.ChangeFontSize(20);
				im.DrawStr(UIString[167], 19, 100, 0, false);
				im.DrawStr(UIString[168], 19, 130, 0, false);
				im.DrawStr(UIString[169], 19, 160, 0, false);
				im.DrawStr(UIString[170], 19, 190, 0, false);
				im.DrawStr(UIString[171], 19, 220, 0, false);
				im.DrawStr(UIString[172], 19, 250, 0, false);
			}
			break;
		case 17:
			im.DrawStr(UIString[173], 37, 15, 0, false);

			im.ChangeFontSize(22);
			im.DrawStr(UIString[174], 62, 100, 0, false);
			im.DrawStr(UIString[175], 62, 130, 0, false);
			im.DrawStr(UIString[176], 62, 160, 0, false);
			im.DrawStr(UIString[177], 62, 190, 0, false);
			im.DrawStr(UIString[178], 62, 220, 0, false);
			break;
		case 18:
			im.DrawStr(UIString[179], 37, 15, 0, false);
			// This page draws only its title and an image, with no body text.
			im.DrawImg(H_Img[0], 70	,75	);
			im.ChangeFontSize(22);
			break;

		}
		
		// Buttons are 168 wide, each starting 172 to the right of the last (x 16, 188, 360). The
		// last one ends at 528, inside the 546-wide box.
		int TX = 15+1;
		int TY = 320;
		// Button sprite 32 is used only when HelpChangeMode[0] names this button (0, 1 or 2) and
		// HelpChangeMode[1] is at least 2. Otherwise sprite 29 is used.
		if( HelpChangeMode[0] == 0 && HelpChangeMode[1] >= 2)
			mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,32);
		else
			mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,29);
		// SetTp receives the box offset added back onto the button position, unlike the drawing
		// calls, which rely on the translation. Ids 90 to 92 go with the three buttons.
		mGame.SetTp(90,BoxX+TX,BoxY+TY,168,51);
		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		// Label x 100, 272 and 444 is each button's left edge plus 84, half its width. These must
		// move together with TX.
		im.DrawStr(UIString[85], 100,326,2,false);
		// Font size and colour carry over to later draws, so each label resets the size to 22. The
		// colour is reset to grey only at the top of the next call.
		im.ChangeFontSize(22);
		TX += 172;
		{
			if( HelpChangeMode[0] == 1 && HelpChangeMode[1] >= 2)
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,32);
			else
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,29);
			mGame.SetTp(91,BoxX+TX,BoxY+TY,168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[18], 272,326,2,false);
			im.ChangeFontSize(22);
		}
		TX += 172;
		{
			if( HelpChangeMode[0] == 2 && HelpChangeMode[1] >= 2)
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,32);
			else
				mGame.ui.DrawButton(TX,TY,168,mGame.ui.PImg,29);
			mGame.SetTp(92,BoxX+TX,BoxY+TY,168,51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(UIString[86], 444	,326,2,false);
			im.ChangeFontSize(22);
		}
		

		// Must come after all box-relative drawing. Anything drawn later would otherwise stay
		// shifted by the box offset.
		GLES11.glPopMatrix();

		// Runs after drawing and the matrix pop, once per call.
		HelpChangeModeCheck();
	}
}
