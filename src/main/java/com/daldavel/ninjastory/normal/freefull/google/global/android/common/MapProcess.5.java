package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;
import android.opengl.GLES11;

public class MapProcess {

	int TState;
	int[] TAni;

	ImageProcess im;
	int ShopState;

	TextureEx[] MapImg;

	Game mGame;
	StageData sd;
	String mapstr;

	String[] ShopInfo;

	String[] MapString;

	ShopData shop[];
	int[][] ShopTopTab;

	/**
	 * Draws the shop panel, a 704x462 box centred on screen. Drawing after the push is in panel
	 * coordinates, but every SetTp touch area is given in screen coordinates, so those calls add
	 * bx and by back.
	 */
	public void DrawShop() {
		int WW, HH, bx, by, sx, sy;
		WW = 704;
		HH = 462;
		// Centres the panel. For example, a WIDTH of 800 gives bx = (800 - 704) / 2 = 48.
		bx = (mGame.WIDTH - WW) / 2;
		by = (mGame.HEIGHT - HH) / 2;
		mGame.ui.MakeBox(mGame.ui.PImg , 0, bx, by, WW, HH, 235, 235, 235);

		GLES11.glPushMatrix();
		// Must stay paired with the glPopMatrix at the end; an early return between them would
		// leave this translation applied.
		GLES11.glTranslatef(bx, by, 0);

		if (mGame.ModeChange[0] == 7 && mGame.ModeChange[1] >= 2) {
			im.DrawImg(mGame.ui.PImg[9], 696 - mGame.ui.PImg[8].w, 8);
		} else
			im.DrawImg(mGame.ui.PImg[8], 696 - mGame.ui.PImg[8].w, 8);
		// The touch area for the close button (id 19) is the drawn image (x = 696 - w, y = 8)
		// grown by 10 px on every side.
		mGame.SetTp(19, bx + WW - (int) (8) - (int) (mGame.ui.PImg[8].w)
				- 10, by + (int) (8) - 10,
				(int) (mGame.ui.PImg[8].w) + 20, (int) (mGame.ui.PImg[8].h) + 20);

		switch (TState) {
		case 20:
			mGame.ui.DrawButton(39, 1, 117, mGame.ui.PImg, 18 );
			im.DrawImg(mGame.ui.PImg[87], 58, 19);
			mapstr = MapString[3];
			// Languages other than KO and JA use an 18 px title font; the default size of 22 is
			// restored right after drawing.
			if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) 
				im.ChangeFontSize(18);

			im.DrawStr(mapstr, 179, 20, 0, false);
			if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) 
				im.ChangeFontSize(22);
			break;
		case 21:
			for (int count = 0; count < 5; ++count) 
			{
				if (count == TAni[4]) {
					// The selected tab draws MapImg[52 + i] and the others draw MapImg[47 + i].
					// The touch width always uses the selected image's width, so tab hit areas do
					// not change with the selection.
					mGame.ui.DrawButton(ShopTopTab[TAni[4]][0] - 23, 1, (int) (MapImg[TAni[4] + 52].w + 46), mGame.ui.PImg, 18);
					im.DrawImg(MapImg[TAni[4] + 52], ShopTopTab[TAni[4]][0], ShopTopTab[TAni[4]][1]);
				} 
				else
					im.DrawImg(MapImg[count + 47], ShopTopTab[count][0], ShopTopTab[count][1]);
				mGame.SetTp(count + 40, ShopTopTab[count][0] + bx - 23, by + 1, (int) MapImg[count + 52].w + 46, 60);
			}
			break;
		case 22:
			mGame.ui.DrawButton(39, 1, 193, mGame.ui.PImg, 18 );
			im.DrawImg(mGame.ui.PImg[88], 58, 19);
			im.SetFontColor(Color.rgb(53, 53, 53));
			mapstr = MapString[4];
			im.DrawStr(mapstr, 245, 20, 0, false);
			break;
		case 30:
		case 31:
			mGame.ui.DrawButton(39, 1, 108, mGame.ui.PImg, 18 );
			im.DrawImg(mGame.ui.PImg[89], 58, 19);
			im.SetFontColor(Color.rgb(53, 53, 53));
			im.DrawStr(MapString[5], 179, 20, 0, false);
			break;
		default:
			break;
		}

		switch (TState) {
		case 20:
		case 21:
		case 22:
			im.SetColor(151f, 151f, 151f);
			im.FillRect(665, 80, 2, 250);

			if (TAni[3] == 0)
				im.DrawImg(mGame.ui.PImg[63], 657, 73);
			else
				im.DrawImg(mGame.ui.PImg[63], 657, 73 + TAni[3] * 222	/ 24);

			// The money button is laid out right to left so that it ends at x = 366. The
			// clear-count button goes 10 px to its left.
			mapstr = mGame.cUtil.SetMoneyNumber(mGame.ch.Money);
			WW = im.GetFontWidth(mapstr) + 40;
			sx = 366 - WW - 20;
			sy = 74;
			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[71], sx + 8, 72);
			im.SetFontColor(Color.rgb(242, 201, 20));
			im.DrawStr(mapstr, sx + 48, sy, 0, false);

			mapstr = "" + mGame.ch.TotalClear;
			WW = im.GetFontWidth(mapstr) + 32;
			sx = sx - WW - 20 - 10;
			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[64], sx + 8, 76);
			im.SetFontColor(Color.rgb(255, 198, 0));
			im.DrawStr(mapstr, sx + 38, sy, 0, false);

			mGame.ui.MakeBox(mGame.ui.PImg, 39, 37, 320, 340, 100, 255, 255, 255);
			mGame.cProc.DrawChImg(mGame.cimg, 151, 320, 0, 0, false);

			switch (TState) {
			case 20:
				im.DrawImgDir(MapImg[42], 219,
						321 - MapImg[42].h,
						1);
				// A negative TAni[2] means no slot is selected, and a negative kind means an empty
				// slot. Every four values of sd.num share one shop entry; sd.num 0 to 3 use
				// shop[0].
				if (TAni[2] >= 0
						&& shop[sd.num / 4].item[0][TAni[2]].kind >= 0) {
					int num = mGame.itemdat.skillpos[1][shop[sd.num / 4].item[0][TAni[2]].num];

					im.ChangeFontSize(22);
					mGame.ui.DrawSkillExplan(47, 324, num, 1, 330, 2);
					im.ChangeFontSize(22);
					mapstr = mGame.cUtil.SetMoneyNumber(shop[sd.num / 4].item[0][TAni[2]].opt[3]);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 380 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 384);
					if (shop[sd.num / 4].item[0][TAni[2]].opt[3] > mGame.ch.Money)
						im.SetFontColor(Color.RED);
					else
						im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 384, 0, false);
				}
				break;
			case 21:
				im.DrawImgDir(MapImg[43], 219, 321 - MapImg[43].h,
						0);

				// Row 0 of item holds the skill list from state 20, so tab TAni[4] reads row
				// TAni[4] + 1. State 22 always reads shop[0].item[6], whatever the stage.
				if (TAni[2] >= 0 && shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind >= 0) {
					byte num = shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].num;
					mGame.ui.DrawItemExplan(47, 324, shop[sd.num / 4].item[TAni[4] + 1][TAni[2]], 22, 330, 6, 6);
					if (shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind >= 7)
						mGame.ui.DrawItemExplan(47, 350, shop[sd.num / 4].item[TAni[4] + 1][TAni[2]], 22, 330, 3, 6);

					// ItemStatData is indexed as kind * 20 + num, and column 2 is compared with
					// TotalClear. When it is higher, the value is drawn in red. This check applies
					// only to tabs 0 to 3.
					if (TAni[4] <= 3 && mGame.itemdat.ItemStatData[shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind * 20 + shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].num][2] > mGame.ch.TotalClear) {
						mapstr = "" + mGame.itemdat.ItemStatData[shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind * 20 + shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].num][2];
						im.DrawImg(MapImg[32], 47,
								386);
						im.SetFontColor(Color.rgb(193, 0, 0));
						im.DrawStr(mapstr, 47 + (int) (MapImg[32].w + 3), 384,
								0, false);
					}
					mapstr = mGame.cUtil.SetMoneyNumber(shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].opt[3]);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 380 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 384);
					if (shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].opt[3] > mGame.ch.Money)
						im.SetFontColor(Color.RED);
					else
						im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 384, 0, false);
				}
				break;
			case 22:
				im.DrawImgDir(MapImg[44], 219, 321
						- MapImg[44].h, 0);

				if (TAni[2] >= 0 && shop[0].item[6][TAni[2]].kind >= 0) {
					byte num = shop[0].item[6][TAni[2]].num;
					mGame.ui.DrawItemExplan(47, 324, shop[0].item[6][TAni[2]], 22, 330, 6, 6);

					// This price comes from opt[0] through SetMoneyNumber2, not from opt[3] as on
					// the other tabs.
					mapstr = "cash $$ " + mGame.cUtil.SetMoneyNumber2(shop[0].item[6][TAni[2]].opt[0]);
					im.SetFontColor(Color.rgb(169, 25, 190));
					im.DrawStr(mapstr, 364, 384, 1, false);
				}
				break;
			}

			// The lower box describes what the character already has: the current level of the
			// skill (ch.skill), or the costume in the same kind slot.
			mGame.ui.MakeBox(mGame.ui.PImg , 47, 390, 355, 258, 65, 194, 194, 194);
			switch (TState) {
			case 20:
				if (TAni[2] >= 0 && shop[sd.num / 4].item[0][TAni[2]].kind >= 0) {
					int num = mGame.itemdat.skillpos[1][ shop[sd.num / 4].item[0][TAni[2]].num];
					im.ChangeFontSize(17);
					mGame.ui.DrawSkillExplan(397, 356, num, mGame.ch.skill[num], 250,2);
					im.ChangeFontSize(22);

				}
				break;
			case 21:
				if (TAni[4] <= 3 && TAni[2] >= 0&& shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind >= 0) {
					int num = shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind;
					mGame.ui.DrawItemExplan(397, 356, mGame.ch.costume[num], 19, 250, 0, 0);
					mGame.ui.DrawItemExplan(397, 376, mGame.ch.costume[num], 17, 250, 2 ,3);

				}
				break;
			}

			im.DrawImg(mGame.ui.PImg[72], 598, 400);

			// A 4x4 grid of 56 px cells on a 68 px pitch, with touch ids 20 to 35. For example,
			// count 5 is column 1, row 1, at (454, 142). Slot num = TAni[3] + count, so the item
			// rows must hold at least TAni[3] + 16 entries.
			for (int count = 0; count < 16; ++count) {
				sx = (count % 4) * 68 + 386;
				sy = (count / 4) * 68 + 74;
				int num = TAni[3] + count;
				// Items still locked by clear count get the PImg[66] slot background. While a slot
				// is selected, every other slot is dimmed to alpha 120.
				if (TState == 21 && TAni[4] <= 3 && shop[sd.num / 4].item[TAni[4] + 1][num].kind >= 0 && mGame.itemdat.ItemStatData[shop[sd.num / 4].item[TAni[4] + 1][num].kind * 20 + shop[sd.num / 4].item[TAni[4] + 1][num].num][2] > mGame.ch.TotalClear) {
					if (TAni[2] >= 0 && TAni[2] != num) {
						im.DrawImgAlpha(mGame.ui.PImg[66], sx, sy, 120);
					} else
						im.DrawImg(mGame.ui.PImg[66], sx, sy);

				}
				else {
					if (TAni[2] >= 0 && TAni[2] != num) {
						im.DrawImgAlpha(mGame.ui.PImg[65], sx, sy, 120);
					} else
						im.DrawImg(mGame.ui.PImg[65], sx, sy);
				}
				mGame.SetTp(count + 20, bx + sx, by + sy, 56, 56);
				switch (TState) {
				case 20:
					if (num == TAni[2]) {
						if (shop[sd.num / 4].item[0][TAni[2]].opt[3] > mGame.ch.Money) 

							im.DrawImg(mGame.ui.PImg[68], sx - 6, sy - 6);
						else
							im.DrawImg(mGame.ui.PImg[67], sx - 6, sy - 6);
					}
					if (shop[sd.num / 4].item[0][num].kind >= 0) {
						// While popup state 1 is open, icons other than the selected one are drawn
						// at alpha 50.
						if (ShopState == 1 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[sd.num / 4].item[0][num].kind, shop[sd.num / 4].item[0][num].num, 1, 50, 0);
						} else if (TAni[2] >= 0 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[sd.num / 4].item[0][num].kind, shop[sd.num / 4].item[0][num].num, 1, 120, 0);
						} else
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[sd.num / 4].item[0][num].kind, shop[sd.num / 4].item[0][num].num, 1, -1, 0);
					}
					break;
				case 21:

					if (num == TAni[2]) {
						if (shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].opt[3] > mGame.ch.Money)
							im.DrawImg(mGame.ui.PImg[68], sx - 6, sy - 6);
						else if (TState == 21 && TAni[4] <= 3 && shop[sd.num / 4].item[TAni[4] + 1][num].kind >= 0 && mGame.itemdat.ItemStatData[shop[sd.num / 4].item[TAni[4] + 1][num].kind * 20 + shop[sd.num / 4].item[TAni[4] + 1][num].num][2] > mGame.ch.TotalClear) {
							im.DrawImg(mGame.ui.PImg[68], sx - 6, sy - 6);
						} else 
							im.DrawImg(mGame.ui.PImg[67], sx - 6, sy - 6);
					}
					if (shop[sd.num / 4].item[TAni[4] + 1][num].kind >= 0) {
						if (ShopState == 1 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[sd.num / 4].item[TAni[4] + 1][num].kind, shop[sd.num / 4].item[TAni[4] + 1][num].num,shop[sd.num / 4].item[TAni[4] + 1][num].level, 50,0);
						} else if (TAni[2] >= 0 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[sd.num / 4].item[TAni[4] + 1][num].kind, shop[sd.num / 4].item[TAni[4] + 1][num].num,shop[sd.num / 4].item[TAni[4] + 1][num].level, 120,0);
						} else
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[sd.num / 4].item[TAni[4] + 1][num].kind, shop[sd.num / 4].item[TAni[4] + 1][num].num,shop[sd.num / 4].item[TAni[4] + 1][num].level, -1, 0);
					}
					break;
				case 22:
					if (num == TAni[2]) {
						if (shop[0].item[6][TAni[2]].opt[3] > mGame.ch.Money)
							im.DrawImg(mGame.ui.PImg[68], sx - 6, sy - 6);
						else if (TState == 21 && TAni[4] <= 3 && shop[0].item[6][num].kind >= 0 && mGame.itemdat.ItemStatData[shop[0].item[6][num].kind * 20 + shop[0].item[6][num].num][2] > mGame.ch.TotalClear) {
							im.DrawImg(mGame.ui.PImg[68], sx - 6, sy - 6);
						} else 
							im.DrawImg(mGame.ui.PImg[67], sx - 6, sy - 6);
					}
					if (shop[0].item[6][num].kind >= 0) {
						if (ShopState == 1 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[0].item[6][num].kind, shop[0].item[6][num].num, shop[0].item[6][num].level, 50, 0);
						} else if (TAni[2] >= 0 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[0].item[6][num].kind, shop[0].item[6][num].num, shop[0].item[6][num].level, 120, 0);
						} else
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, shop[0].item[6][num].kind, shop[0].item[6][num].num, shop[0].item[6][num].level, -1, 0);
					}
					break;
				}
			}
			break;

		case 30:
		case 31:
			im.SetColor(151f, 151f, 151f);
			im.FillRect(665, 176, 2, 192);

			if (mGame.ModeChange[0] == 13 && mGame.ModeChange[1] >= 2)
				im.DrawImg(mGame.ui.PImg[70], 579, 371);
			else
				im.DrawImg(mGame.ui.PImg[69], 579, 371);
			mGame.SetTp(50, bx + 579, by + 371, (int) (mGame.ui.PImg[69].w), (int) (mGame.ui.PImg[69].h));
			if (TAni[3] == 0)
				im.DrawImg(mGame.ui.PImg[63], 657, 170);
			else
				im.DrawImg(mGame.ui.PImg[63], 657, 170 + TAni[3] * 164/ 54);

			// These buttons are laid out left to right from x = 49, with the money button 7 px
			// right of the clear-count button.
			mapstr = "" + mGame.ch.TotalClear;
			WW = im.GetFontWidth(mapstr) + 32;
			sx = 49;
			sy = 391;
			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[64], sx + 8, 393);
			im.SetFontColor(Color.rgb(255, 198, 0));
			im.DrawStr(mapstr, sx + 38, sy, 0, false);

			sx = sx + WW + 20 + 7;
			mapstr = mGame.cUtil.SetMoneyNumber(mGame.ch.Money);
			WW = im.GetFontWidth(mapstr) + 40;

			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[71], sx + 8, 389);
			im.SetFontColor(Color.rgb(242, 201, 20));
			im.DrawStr(mapstr, sx + 48, sy, 0, false);



			mGame.cProc.DrawChImg(mGame.cimg, 491, 174, 0, 0, false);
			mGame.ui.DrawTalkPopup(0, MapString[6], 477, 86, -1);


			mGame.ui.MakeBox(mGame.ui.PImg, 39, 48, 69, 340, 100, 255, 255, 255);

			switch (TState) {
			case 30:
				im.DrawImgDir(MapImg[42], 588,
						175 - MapImg[42].h,
						1);

				if (TAni[2] >= 0 && mGame.ch.skillinven[TAni[2]][0] >= 0) {
					int num = mGame.ch.skillinven[TAni[2]][0];
					im.ChangeFontSize(22);
					mGame.ui.DrawSkillExplan(52, 76, num, 1, 330, 2);
					im.ChangeFontSize(22);
					// The sell price is 5% of the value, with integer division truncating. For
					// example, 2000 gives 100, and 19 gives 0.
					int Money = mGame.check.GetSkillMoney(mGame.itemdat.skillpos[0][mGame.ch.skillinven[TAni[2]][0]], mGame.ch.skillinven[TAni[2]][1]) * 5 / 100;
					mapstr = mGame.cUtil.SetMoneyNumber(Money);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 386 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 134);
					im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 134, 0, false);
				}
				break;
			case 31:
				im.DrawImgDir(MapImg[43], 588, 175			- MapImg[43].h, 0);

				if (TAni[2] >= 0 && mGame.ch.inven[TAni[2]].kind >= 0) {
					mGame.ui.DrawItemExplan(52, 76, mGame.ch.inven[TAni[2]], 22, 330, 0, 6);
					mGame.ui.DrawItemExplan(52, 102, mGame.ch.inven[TAni[2]], 20, 330, 2, 9);
					int Money = mGame.check.GetItemMoney(mGame.ch.inven[TAni[2]]) * 5 / 100;
					mapstr = mGame.cUtil.SetMoneyNumber(Money);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 386 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 134);
					im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 134, 0, false);
				}
				break;
			}

			// A 9x3 grid of 27 slots with touch ids 20 to 46, using the same cell size and pitch
			// as the buy grid.
			for (int count = 0; count < 27; ++count) {
				sx = (count % 9) * 68 + 49;
				sy = (count / 9) * 68 + 176;
				int num = TAni[3] + count;

				im.DrawImg(mGame.ui.PImg[65], sx, sy);
				mGame.SetTp(count + 20, bx + sx, by + sy, 56, 56);
				if (num == TAni[2]) 
					im.DrawImg(mGame.ui.PImg[67], sx - 6, sy - 6);

				switch (TState) {
				case 30:
					if (mGame.ch.skillinven[num][0] >= 0) {
						int imgnum = mGame.itemdat.skillpos[0][mGame.ch.skillinven[num][0]];
						if (ShopState == 2 && TAni[2] != num) {
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, 5, imgnum,1, 50, 0);
						} else
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, 5, imgnum,
									1, -1, 0);
					}
					break;
				case 31:
					if (mGame.ch.inven[num].kind >= 0)
					{
						if (ShopState == 2 && TAni[2] != num)
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, 50, 0);
						else
							mGame.ui.DrawItemIcon(sx + 2, sy + 3, mGame.ch.inven[num].kind, mGame.ch.inven[num].num, mGame.ch.inven[num].level, -1, 0);
					}
					break;
				}



			}
			break;
		}

		// These popups sit next to the selected slot, so they need TAni[2] >= TAni[3]. num is the
		// on-screen index of that slot.
		switch (ShopState) {
		case 1: 
			int num = TAni[2] - TAni[3];
			// For example, num 5 gives sx = 68 + 386 - 131 = 323 and sy = 68 + 74 + 28 - 61 = 109.
			// The two buttons are 61 px apart and use touch ids 15 and 16.
			sx = (num % 4) * 68 + 386 - 131;
			sy = (num / 4) * 68 + 74 + 28 - 61;
			for (int count = 0; count < 2; ++count) {
				if (mGame.ModeChange[0] == count + 8)
					im.DrawImg(mGame.ui.PImg[78], sx, sy + count * 61);
				else
					im.DrawImg(mGame.ui.PImg[77], sx, sy + count * 61);
				mGame.SetTp(count + 15, bx + sx, by + sy + count * 61, (int) (mGame.ui.PImg[77].w), (int) (mGame.ui.PImg[77].h));
				im.SetFontColor(Color.rgb(27, 27, 27));

				im.ChangeFontSize(32);
				im.DrawStr(ShopInfo[count], sx + 68, sy + 8 + count * 61, 2, false);
				im.ChangeFontSize(22);
			}
			break;
		case 2:
			num = TAni[2] - TAni[3];
			// Columns 0 to 4 open the popup to the right of the slot, and columns 5 to 8 open it
			// 131 px to the left, so it stays inside the panel. For example, num 6 gives 6 * 68 +
			// 49 - 131 = 326.
			if (num % 9 < 5)
				sx = (num % 9) * 68 + 49 + 68;
			else
				sx = (num % 9) * 68 + 49 - 131;
			sy = (num / 9) * 68 + 176 + 28 - 61;
			for (int count = 0; count < 2; ++count) {
				if (mGame.ModeChange[0] == count + 11)
					im.DrawImg(mGame.ui.PImg[78], sx, sy + count * 61);
				else
					im.DrawImg(mGame.ui.PImg[77], sx, sy + count * 61);
				mGame.SetTp(count + 15, bx + sx, by + sy + count * 61, (int) (mGame.ui.PImg[77].w), (int) (mGame.ui.PImg[77].h));
				im.SetFontColor(Color.rgb(27, 27, 27));

				im.ChangeFontSize(32);
				im.DrawStr(ShopInfo[count + 2], sx + 68, sy + 8 + count * 61, 2, false);
				im.ChangeFontSize(22);
			}
			break;
		// Message dialogs have a single confirm button. They reuse touch id 15 because they never
		// show at the same time as the popups.
		case 100 :
		case 101 :
		case 102 :
		case 200 :
			sx = 103;
			sy = 122;
			mGame.ui.MakeBox(mGame.ui.PImg, 55, sx, sy, 451, 222, 235, 235, 235);
			im.SetFontColor(Color.rgb(53, 53, 53));
			switch(ShopState)
			{
			case 100:
				im.ChangeFontSize(30);
				if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) 
					im.DrawStr(MapString[7], 328, 173,
							2, false);
				else
					im.DrawStr(MapString[7], 348, 173,
							2, false);
				break;
			case 101:
				im.ChangeFontSize(24);
				im.DrawStr(MapString[8], 348, 178,
						2, false);
				break;
			case 102:
				im.ChangeFontSize(22);
				im.DrawStr(MapString[9], 348, 178,
						2, false);
				break;
			case 200:
				im.ChangeFontSize(28);
				im.DrawStr(MapString[10], 348, 173,
						2, false);
				break;
			}
			if (mGame.ModeChange[0] == 10 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(261, 263, 168, mGame.ui.PImg, 32 );
			else
				mGame.ui.DrawButton(261, 263, 168, mGame.ui.PImg, 29 );
			// sx + 158 = 261 and sy + 141 = 263, so this area matches the button drawn at (261,
			// 263), shifted to screen coordinates.
			mGame.SetTp(15, bx + sx + 158,
					by + sy + 141, 168,
					51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[11], 345, 269,
					2, false);
			im.ChangeFontSize(22);


			break;
		}




		// This pop undoes the glTranslatef at the top, and every path through the method reaches
		// it.
		GLES11.glPopMatrix();
	}

}
