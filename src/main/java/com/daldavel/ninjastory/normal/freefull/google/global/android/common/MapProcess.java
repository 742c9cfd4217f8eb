package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class MapProcess {
	final int STAR_MONEY = 50000, STAR_MONEY_PLUS = 10000, SELL_PRICE = 5;
	int ShopTalk = -1;
	int ShopState;
	boolean goldbuypage = false;
	String[] SubQuestName = new String[5];
	String[] TalkNPCName = new String[9];
	String[][] NPCName = new String[2][5];
	String[] MapMobInfo = new String[3];
	String[] MapTraderInfo = new String[7];
	String[] ShopInfo = new String[4];

	byte[][][] MobNumber = { { { 2, 1 }, { 14, 0 }, { 6, 1 }, { 48, 0 } },
			{ { 1, 1 }, { 3, 0 }, { 5, 1 }, { 49, 0 } },
			{ { 18, 1 }, { 21, 1 }, { 22, 0 }, { 50, 0 } },
			{ { 7, 1 }, { 12, 1 }, { 10, 0 }, { 51, 0 } },
			{ { 25, 1 }, { 24, 1 }, { 16, 0 }, { 52, 0 } },
			{ { 4, 1 }, { 30, 1 }, { 34, 0 }, { 53, 0 } },
			{ { 26, 1 }, { 36, 1 }, { 33, 0 }, { 54, 0 } },
			{ { 42, 0 }, { 44, 1 }, { 46, 0 }, { 55, 0 } } };

	/**
	 * Same 8 by 4 shape as MobNumber and lvpo, with one x, y pair per entry.
	 */
	int[][][] imgpo = { { { 164, 142 }, { 429, 157 }, { 236, 268 }, { 562, 220 } }, { { 145, 264 }, { 348, 221 }, { 493, 274 }, { 654, 142 } },
			{ { 124, 186 }, { 298, 274 }, { 445, 138 }, { 608, 138 } }, { { 107, 184 }, { 289, 229 }, { 496, 265 }, { 595, 139 } },
			{ { 102, 243 }, { 249, 286 }, { 436, 185 }, { 590, 227 } }, { { 85, 276 }, { 249, 201 }, { 411, 251 }, { 566, 155 } },
			{ { 84, 183 }, { 205, 248 }, { 427, 178 }, { 569, 147 } }, { { 125, 282 }, { 268, 167 }, { 440, 359 }, { 581, 137 } } };

	int[][][] lvpo = { { { 157, 182 }, { 417, 223 }, { 246, 325 }, { 595, 348 } }, { { 141, 300 }, { 352, 262 }, { 501, 340 }, { 677, 225 } },
			{ { 129, 260 }, { 311, 335 }, { 453, 213 }, { 650, 280 } }, { { 121, 227 }, { 292, 288 }, { 498, 334 }, { 646, 274 } },
			{ { 100, 278 }, { 260, 341 }, { 454, 284 }, { 612, 356 } }, { { 88, 322 }, { 243, 258 }, { 423, 328 }, { 602, 277 } },
			{ { 78, 239 }, { 227, 324 }, { 436, 250 }, { 612, 266 } }, { { 127, 323 }, { 285, 263 }, { 456, 387 }, { 636, 269 } } };

	int[][][] maptraderpo = { { { 433, 188, 42, 1, 0 }, { 163, 322, 43, 1, 1 }, { 565, 370, 44, 1, 2 }, { 0, 0, 0, 0, 0 } },
			{ { 108, 145, 42, 0, 0 }, { 422, 359, 43, 0, 1 }, { 648, 218, 44, 0, 2 }, { 58, 333, 45, 0, 3 } },
			{ { 51, 195, 42, 0, 0 }, { 622, 320, 43, 0, 1 }, { 97, 348, 44, 1, 2 }, { 671, 137, 46, 1, 4 } } };

	/**
	 * Per shop: 6 tabs of 7 entries; -1 marks an empty cell, and tab 5 entry 0 is the
	 * BonusClear-priced item.
	 */
	int[][][] shopdat = { { { 2, 6, 0, 8, 15, 20, -1 }, { 0, 1, 2, 3, 4, -1, -1 }, { 0, 1, 2, 3, 4, -1, -1 }, { 0, 1, 2, 3, 4, -1, -1 },
			{ 0, 1, 2, 3, 4, -1, -1 }, { 10, 0, 1, 2, 0, 1, 2 } }, { { 4, 3, 9, 10, 11, 19, 21 }, { 5, 6, 7, 8, 9, -1, -1 },
			{ 5, 6, 7, 8, 9, -1, -1 }, { 5, 6, 7, 8, 9, -1, -1 }, { 5, 6, 7, 8, 9, -1, -1 }, { 10, 1, 2, 3, 1, 2, 3 } },
			{ { 1, 5, 7, 12, 14, 16, 17 }, { 11, 12, 13, 15, 16, 17, -1 }, { 11, 12, 13, 15, 16, 17, -1 }, { 11, 12, 13, 15, 16, 17, -1 },
					{ 11, 12, 13, 15, 16, 17, -1 }, { 10, 2, 3, 4, 2, 3, 4 } } };
	boolean buygold = false;
	int LastTState;
	int[][] ShopTopTab = { { 67, 19 }, { 160, 21 }, { 294, 21 }, { 424, 20 }, { 563, 25 } };

	String[] MapNameStr = new String[8];
	String[] ClearSubQuest = new String[7], SetSubQuest = new String[7];
	String[] MapString = new String[27];

	Game mGame;
	ImageProcess im;
	StageData sd;
	CommonUtil cUtil;
	MapTalkData mtd;

	int StageMobCount,
	TState,
	StageMobNum[],
	mapx,
	mapy,
	insectcount;
	MobData StageMob[];
	TextureEx StageMobImg[][];
	int StageMobInfo[][];
	int StageMobItem[][];
	int StageLevel[];
	String mapstr;
	TextureEx TabEdge[];
	TextureEx MapBackImg[];
	int TAni[];
	MobData mapmobdat[];
	TextureEx MapMob[][];
	int MapMobAni[][];
	TextureEx MapImg[];
	TextureEx GoldTouch[];
	TextureEx MapLevel[];
	TextureEx MapName[];
	int insectpo[][];
	ShopData shop[];
	ItemData mapitem;
	TextureEx MapTalkImg[];
	String talkdat[];

	boolean LB;
	boolean LB1;
	boolean CanScroll;
	boolean SaveGame = false;

	public MapProcess(Game game) {
		mGame = game;
		im = mGame.im;
		sd = mGame.sd;
		cUtil = mGame.cUtil;
		mtd = new MapTalkData();

		// StageMob, StageMobImg and StageMobNum hold 4 entries, matching the 4 entries per row of
		// MobNumber.
		StageMobNum = new int[4];
		StageMob = new MobData[4];
		for (int i = 0; i < 4; i++) {
			StageMob[i] = new MobData();
		}
		StageMobImg = new TextureEx[4][3];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				StageMobImg[i][j] = new TextureEx();
			}
		}
		StageMobInfo = new int[4][3];
		StageMobItem = new int[4][9];
		StageLevel = new int[2];

		mapstr = new String();
		TabEdge = new TextureEx[4];
		TextureEx.alloc(TabEdge);
		MapBackImg = new TextureEx[11];
		TextureEx.alloc(MapBackImg);
		TAni = new int[20];
		mapmobdat = new MobData[32];
		for (int i = 0; i < 32; i++) {
			mapmobdat[i] = new MobData();
		}
		MapMob = new TextureEx[32][3];
		for (int i = 0; i < 32; i++) {
			for (int j = 0; j < 3; j++) {
				MapMob[i][j] = new TextureEx();
			}
		}
		MapMobAni = new int[4][2];
		MapImg = new TextureEx[61];
		TextureEx.alloc(MapImg);
		GoldTouch = new TextureEx[1];
		TextureEx.alloc(GoldTouch);
		MapLevel = new TextureEx[10];
		TextureEx.alloc(MapLevel);
		MapName = new TextureEx[11];
		TextureEx.alloc(MapName);
		insectpo = new int[15][6];
		shop = new ShopData[3];
		for (int i = 0; i < 3; i++) {
			shop[i] = new ShopData();
		}
		mapitem = new ItemData();
		MapTalkImg = new TextureEx[1];
		TextureEx.alloc(MapTalkImg);
		talkdat = new String[3];
	}

	public void MapSet() {
		LoadMapMob();
	}

	/**
	 * Rebuilds all three shops; each shop is reset with Set() first so stock from an earlier call
	 * does not survive.
	 */
	public void SetShop() {
		shop[0].Set();
		shop[1].Set();
		shop[2].Set();
		int count;
		int sp = 0;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 6; j++) {
				// sp restarts per tab, so each tab's items are packed from slot 0.
				sp = 0;
				for (int k = 0; k < 7; k++) {
					// Tab 5 entry 0 gets exactly one copy; other tab 5 entries get Random(5) + 2
					// copies, and tabs 0 to 4 get Random(3) + 1.
					if (j == 5 && k == 0)
						count = 1;
					else if (j == 5)
						count = cUtil.Random(5) + 2;
					else
						count = cUtil.Random(3) + 1;
					for (int n = 0; n < count; n++) {
						// A negative shopdat entry marks an empty cell; skipping it before sp++
						// keeps the filled slots contiguous.
						if (shopdat[i][j][k] < 0)
							continue;
						shop[i].item[j][sp].num = (byte) shopdat[i][j][k];
						switch (j) {
						case 0:
							shop[i].item[j][sp].kind = 5;
							shop[i].item[j][sp].level = 1;
							shop[i].item[j][sp].opt[3] = mGame.check.GetSkillMoney(shop[i].item[j][sp].num, shop[i].item[j][sp].level);
							break;
						case 1:
						case 2:
						case 3:
						case 4:
							// Tabs 1 to 4 map to item kinds 0 to 3.
							shop[i].item[j][sp].kind = j - 1;
							shop[i].item[j][sp].level = 1;
							shop[i].item[j][sp].opt[3] = mGame.check.GetItemMoney(shop[i].item[j][sp]);
							break;
						case 5:
							if (k == 0) {
								// At 500 or more BonusClear the entry is marked kind -1 instead of
								// being priced.
								if (mGame.ch.BonusClear >= 500) {
									shop[i].item[j][sp].kind = -1;
									break;
								}
								shop[i].item[j][sp].kind = 10;
								shop[i].item[j][sp].level = 1;
								// Price grows with BonusClear, e.g. BonusClear 3 gives 50000 + 3 *
								// 10000 = 80000.
								shop[i].item[j][sp].opt[3] = STAR_MONEY + mGame.ch.BonusClear * STAR_MONEY_PLUS;
							} else {
								shop[i].item[j][sp].kind = k < 4 ? 7 : 8;
								// The level range widens with the shop index: shop 0 draws
								// Random(10) + 1 and shop 2 draws Random(20) + 1.
								shop[i].item[j][sp].level = cUtil.Random(5 * i + 10) + 1;
								shop[i].item[j][sp].opt[3] = mGame.check.GetItemMoney(shop[i].item[j][sp]);
							}
						}
						// Every entry except k == 6 gets its price jittered to price - price/10 +
						// Random(price/5), e.g. 1000 becomes 900 + Random(200).
						if (k != 6)
							shop[i].item[j][sp].opt[3] = shop[i].item[j][sp].opt[3] - shop[i].item[j][sp].opt[3] / 10 + cUtil.Random(shop[i].item[j][sp].opt[3] / 5);
						sp++;
					}
				}
			}
		}
		// Tab 6 of shop 0 is outside the random loop (j < 6) and is always filled with this fixed
		// list.
		shop[0].item[6][0].kind = 9;
		shop[0].item[6][0].num = 0;
		shop[0].item[6][0].level = 10;
		shop[0].item[6][0].opt[0] = 991;
		shop[0].item[6][1].kind = 9;
		shop[0].item[6][1].num = 0;
		shop[0].item[6][1].level = 33;
		shop[0].item[6][1].opt[0] = 2991;
		shop[0].item[6][2].kind = 9;
		shop[0].item[6][2].num = 0;
		shop[0].item[6][2].level = 60;
		shop[0].item[6][2].opt[0] = 4991;
		shop[0].item[6][3].kind = 11;
		shop[0].item[6][3].num = 0;
		shop[0].item[6][3].level = 5;
		shop[0].item[6][3].opt[0] = 992;
		shop[0].item[6][4].kind = 11;
		shop[0].item[6][4].num = 0;
		shop[0].item[6][4].level = 16;
		shop[0].item[6][4].opt[0] = 2992;
		shop[0].item[6][5].kind = 11;
		shop[0].item[6][5].num = 0;
		shop[0].item[6][5].level = 30;
		shop[0].item[6][5].opt[0] = 4992;
		shop[0].item[6][6].kind = 12;
		shop[0].item[6][6].num = 0;
		shop[0].item[6][6].level = 10;
		shop[0].item[6][6].opt[0] = 993;
		shop[0].item[6][7].kind = 13;
		shop[0].item[6][7].num = 0;
		shop[0].item[6][7].level = 10;
		shop[0].item[6][7].opt[0] = 2993;
		shop[0].item[6][8].kind = 14;
		shop[0].item[6][8].num = 0;
		shop[0].item[6][8].level = 10;
		shop[0].item[6][8].opt[0] = 4993;
		shop[0].item[6][9].kind = 15;
		shop[0].item[6][9].num = 0;
		shop[0].item[6][9].level = 10;
		shop[0].item[6][9].opt[0] = 9993;
		for (int i = 0; i < 6; i++) {
			// Slots 10 to 15 take kinds 16 to 21, but 21 is replaced by 22 here; kind 21 goes to
			// slot 16 below.
			shop[0].item[6][i + 10].kind = i + 16;
			if (shop[0].item[6][i + 10].kind == 21)
				shop[0].item[6][i + 10].kind = 22;
			shop[0].item[6][i + 10].num = 0;
			shop[0].item[6][i + 10].level = 1;
			// CashGoldPrice columns go in swapped order: column 1 into opt[0] and column 0 into
			// opt[1].
			shop[0].item[6][i + 10].opt[0] = mGame.itemdat.CashGoldPrice[i][1];
			shop[0].item[6][i + 10].opt[1] = mGame.itemdat.CashGoldPrice[i][0];
		}
		shop[0].item[6][16].kind = 21;
		shop[0].item[6][16].num = 0;
		shop[0].item[6][16].level = 1;
		shop[0].item[6][16].opt[0] = 1995;
	}

	/**
	 * The quest kind and message are set before SaveGame so the failed state is what gets stored.
	 */
	public void FailSubQuest() {
		mGame.ch.sq.kind = 300;
		mGame.cProc.SetUserMent(13, 0, 80);
		mGame.SaveGame();
	}

}
