package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Color;

public class MapProcess {

	Game mGame = null;

	ImageProcess im;

	String SubQuestName[];
	String[] MapString;
	TextureEx[] MapTalkImg;

	MapTalkData mtd;
		
	/**
	 * Draws the sub-quest reward dialog, with the NPC name, text, reward icon chosen by target,
	 * and one button registered as touch area 15.
	 */
	public void DrawSubQuestBosang() {
		int top = 266;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, -20, top, 850, 240, 235, 235, 235);

		im.SetFontColor(Color.rgb(142, 101, 13));
		im.ChangeFontSize(30);
		// npcnum must be a valid index into SubQuestName.
		im.DrawStr(SubQuestName[mGame.ch.sq.npcnum], 44, 276, 0, false);
		im.ChangeFontSize(22);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.DrawStrWid(mGame.ch.sq.ment, 44, 314, 0, 480, false);

		// Anchors the talk image to the bottom-right corner by subtracting its size from the
		// screen size.
		im.DrawImg(MapTalkImg[0],
				mGame.WIDTH - MapTalkImg[0].w,
				mGame.HEIGHT - MapTalkImg[0].h);

		// Target 2 shows no reward icon; the box, text and button are still drawn.
		if (mGame.ch.sq.target != 2) {
			
			final int px = 44;
			final int py = top + 84;

			// KO and JA keep the reward on the left, other languages draw it 410 px further right
			if (mGame.mMain.Language.compareTo("KO") == 0
					|| mGame.mMain.Language.compareTo("JA") == 0) {
				im.DrawImg(mGame.ui.PImg[65], px, py);
			} else {
				im.DrawImg(mGame.ui.PImg[65], px + (410), py);
			}

			final int px2 = 47;
			final int py2 = top + 87;

			switch (mGame.ch.sq.target) {
			case 0:
				if (mGame.mMain.Language.compareTo("KO") == 0
						|| mGame.mMain.Language.compareTo("JA") == 0) {
					mGame.ui.DrawItemIcon(px2, py2, 9, 0, 1, -1, 0);
				} else {
					mGame.ui.DrawItemIcon(px2 + (410), py2, 9, 0, 1, -1, 0);
				}

				break;
			case 1:
				final int px3 = 54;
				final int py3 = top + 94;
				final int bigIconX = 46;
				final int bigIconY = top + 88;

				// The count picks the icon: below 100 uses EtcItemIcon[0] at a smaller offset,
				// below 1000 uses [4], below 10000 uses [5], and anything larger uses [6].
				if (mGame.ch.sq.count < 100) {
					if (mGame.mMain.Language.compareTo("KO") == 0
							|| mGame.mMain.Language.compareTo("JA") == 0) {
						im.DrawImg(mGame.EtcItemIcon[0], px3, py3);
					} else {
						im.DrawImg(mGame.EtcItemIcon[0], px3 + (410),
								py3);
					}
				} else if (mGame.ch.sq.count < 1000) {
					if (mGame.mMain.Language.compareTo("KO") == 0
							|| mGame.mMain.Language.compareTo("JA") == 0) {
						im.DrawImg(mGame.EtcItemIcon[4], bigIconX, bigIconY);
					} else {
						im
								.DrawImg(mGame.EtcItemIcon[4], bigIconX + (410), bigIconY);
					}
				} else if (mGame.ch.sq.count < 10000) {
					if (mGame.mMain.Language.compareTo("KO") == 0
							|| mGame.mMain.Language.compareTo("JA") == 0) {
						im.DrawImg(mGame.EtcItemIcon[5], bigIconX, bigIconY);
					} else {
						im
								.DrawImg(mGame.EtcItemIcon[5], bigIconX + (410), bigIconY);
					}
				} else
				{
					if (mGame.mMain.Language.compareTo("KO") == 0
							|| mGame.mMain.Language.compareTo("JA") == 0) {
						im.DrawImg(mGame.EtcItemIcon[6], bigIconX, bigIconY);
					} else {
						im
								.DrawImg(mGame.EtcItemIcon[6], bigIconX + (410), bigIconY);
					}
				}

				break;
			case 3:

				if (mGame.mMain.Language.compareTo("KO") == 0
						|| mGame.mMain.Language.compareTo("JA") == 0) {
					// Icon indices come from count: count 5 gives 5/2+7 = 9 and 5%2+3 = 4, drawn
					// with nowcount as the quantity.
					mGame.ui.DrawItemIcon(px2, py2, (mGame.ch.sq.count / 2) + 7,
							(mGame.ch.sq.count % 2) + 3, mGame.ch.sq.nowcount, -1,
							0);
				}

				else {
					mGame.ui.DrawItemIcon(px2 + (410), py2,
							(mGame.ch.sq.count / 2) + 7,
							(mGame.ch.sq.count % 2) + 3, mGame.ch.sq.nowcount, -1,
							0);
				}

				break;
			case 4:
				final int px4 = 56;
				final int py4 = top + 96;
				if (mGame.mMain.Language.compareTo("KO") == 0
						|| mGame.mMain.Language.compareTo("JA") == 0) {
					im.DrawImg(mGame.EtcItemIcon[19], px4, py4);
				} else {
					im.DrawImg(mGame.EtcItemIcon[19], px4 + (410),
							py4);
				}
				break;
			}
		}
		
		// tmpY is 266 + 148 = 414. KO and JA draw the button there; other languages draw it at 422
		// with the label at 428.
		int tmpX = 16;
		int tmpY = top + 148;

		if (mGame.mMain.Language.compareTo("KO") != 0
				&& mGame.mMain.Language.compareTo("JA") != 0) {
			// Button image 32 is shown only while ModeChange[0] is 17 and ModeChange[1] has
			// reached 2; otherwise image 29 is shown.
			if (mGame.ModeChange[0] == 17 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, 422, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[12], tmpX + 84, 428,
					2, false);
		} else {
			if (mGame.ModeChange[0] == 17 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 414, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 414, 168, mGame.ui.PImg, 29);
			mGame.SetTp(15, tmpX, tmpY, 168, 51);

			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[12], tmpX + 84, 420,
					2, false);
		}
		// The method leaves the font at size 22 no matter which branch ran.
		im.ChangeFontSize(22);
	}

	/**
	 * Draws the sub-quest offer dialog with three buttons, registered as touch areas 15, 16 and
	 * 17.
	 */
	public void DrawSubQuest() {
		int top = 266;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, -20, top, 850, 240, 235, 235, 235);

		im.SetFontColor(Color.rgb(142, 101, 13));
		im.ChangeFontSize(30);
		im.DrawStr(SubQuestName[mGame.ch.sq.npcnum], 44, 276, 0, false);
		im.ChangeFontSize(22);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.DrawStrWid(mGame.ch.sq.ment, 44, 314, 0, 480, false);

		im.DrawImg(MapTalkImg[0],
				mGame.WIDTH - MapTalkImg[0].w,
				mGame.HEIGHT - MapTalkImg[0].h);

		int tmpX = 16;
		int tmpY = top + 148;

		if (mGame.mMain.Language.compareTo("KO") != 0
				&& mGame.mMain.Language.compareTo("JA") != 0) {
			// Modes 14, 15 and 16 each mark one of the three buttons; only the matching button
			// swaps to image 32.
			if (mGame.ModeChange[0] == 14 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, tmpY, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[13], tmpX + 84, 428,
					2, false);
			im.ChangeFontSize(22);

			// Each step adds 180, so the three buttons start at x 16, 196 and 376.
			tmpX += (280 - 100);
			if (mGame.ModeChange[0] == 15 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);
			mGame.SetTp(16, tmpX, tmpY, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[14], tmpX + 84, 428,
					2, false);
			im.ChangeFontSize(22);

			tmpX += (460 - 280);
			if (mGame.ModeChange[0] == 16 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);
			mGame.SetTp(17, tmpX, 422, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[15], tmpX + 84, 428,
					2, false);
		} else {
			if (mGame.ModeChange[0] == 14 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, tmpY, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[13], tmpX + 84, 420,
					2, false);
			im.ChangeFontSize(22);

			tmpX += (280 - 100);
			if (mGame.ModeChange[0] == 15 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg,
						29);
			mGame.SetTp(16, tmpX, tmpY, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[14], tmpX + 84, 420,
					2, false);
			im.ChangeFontSize(22);

			tmpX += (460 - 280);
			if (mGame.ModeChange[0] == 16 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg,
						29);
			mGame.SetTp(17, tmpX, tmpY, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[15], tmpX + 84, 420,
					2, false);
		}
		im.ChangeFontSize(22);
	}

	/**
	 * Draws the current page of the map talk, with one button whose label depends on whether this
	 * is the last page.
	 */
	public void DrawMapTalk() {
		// While delay is positive each call only counts it down by one and draws nothing, so the
		// talk box appears after that many calls.
		if (mtd.delay > 0) {
			mtd.delay--;
			return;
		}

		int top = 266;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, -20, top, 850, 240, 235, 235, 235);

		im.SetFontColor(Color.rgb(142, 101, 13));
		im.ChangeFontSize(30);
		im.DrawStr(mtd.name, 44, 276, 0, false);
		im.ChangeFontSize(22);
		im.SetFontColor(Color.rgb(70, 70, 70));
		// nowpage must be a valid index into talk. The last page is maxpage - 1.
		im.DrawStrWid(mtd.talk[mtd.nowpage], 44, 314, 0, 480, false);

		im.DrawImg(MapTalkImg[0],
				mGame.WIDTH - MapTalkImg[0].w,
				mGame.HEIGHT - MapTalkImg[0].h);

		int tmpX = 16;
		int tmpY = top + 148;

		if (mGame.mMain.Language.compareTo("KO") != 0
				&& mGame.mMain.Language.compareTo("JA") != 0) {
			// Mode 27 marks this button as pressed when ModeChange[1] is at least 2.
			if (mGame.ModeChange[0] == 27 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, 422, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));

			// the last page gets a different button label
			if (mtd.nowpage == mtd.maxpage - 1)
				im.DrawStr(MapString[12], tmpX + 84, 428,
						2, false);
			else
				im.DrawStr(MapString[16], tmpX + 84, 428,
						2, false);

			im.ChangeFontSize(22);
		} else {
			if (mGame.ModeChange[0] == 27 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, tmpY, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, tmpY, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));

			if (mtd.nowpage == mtd.maxpage - 1)
				im.DrawStr(MapString[12], tmpX + 84, 420,
						2, false);
			else
				im.DrawStr(MapString[16], tmpX + 84, 420,
						2, false);

			im.ChangeFontSize(22);
		}
	}
}
