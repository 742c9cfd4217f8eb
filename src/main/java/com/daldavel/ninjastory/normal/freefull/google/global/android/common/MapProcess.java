/*
 * Runs the world-map screen: eleven pages indexed by sd.num, where pages with sd.num % 4 == 0 hold
 * traders and the others hold four monster slots each, plus the shops, NPC talks, sub-quests and
 * class upgrades reached from them. Each frame PlayMap draws the layers chosen by TState and then
 * calls MapModeChange. MapTouch rarely acts directly: it queues an action number with MapActChange
 * in mGame.ModeChange, and MapModeChange runs it a few frames later. TState, ShopState and the
 * TAni scratch array are the state that every draw and touch method shares. SetShop stocks the
 * shop arrays and LoadMapMob loads the map sprites that the draw methods read.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;
import java.io.InputStream;
import android.graphics.Color;
import android.opengl.GLES11;

public class MapProcess {
	/**
	 * The bonus star price is STAR_MONEY + BonusClear * STAR_MONEY_PLUS, so with 2 stars already
	 * bought the next one costs 70000. SELL_PRICE is a percentage, so a sale returns value * 5 /
	 * 100; for example, 20000 sells for 1000.
	 */
	final int STAR_MONEY = 50000, STAR_MONEY_PLUS = 10000, SELL_PRICE = 5;
	/**
	 * Holds the index of a trader whose first-visit talk is pending, or -1. MapTouch sets it, and
	 * on the next frame PlayMap maps 0..4 to talk scripts 8, 9, 10, 104 and 105 before resetting
	 * it.
	 */
	int ShopTalk = -1;
	/**
	 * Popup layer inside a shop. 0 is browsing, 1 is the buy confirm and 2 the sell confirm. The
	 * message boxes are 100 (money below the price), 101 (GetEmptyInven(1) found no slot), 102
	 * (purchase refused) and 200 (after BuyCashItemConfirm). Any value of 100 or more makes
	 * BuyItem skip its sound and save.
	 */
	int ShopState;
	boolean goldbuypage = false;
	/**
	 * Speaker name in the sub-quest windows, indexed by ch.sq.npcnum.
	 */
	String[] SubQuestName = new String[5];
	/**
	 * Speaker names for talk scripts. SetMapTalk maps the script's npc number to an index here;
	 * number 0 uses the player's own name instead.
	 */
	String[] TalkNPCName = new String[9];
	/**
	 * Two text lines per trader id (maptraderpo column 4): row 1 is drawn above in gold and row 0
	 * below it in white.
	 */
	String[][] NPCName = new String[2][5];
	/**
	 * Labels of the three buttons in the monster menu (TState 3), in the same order as actions 1
	 * to 3.
	 */
	String[] MapMobInfo = new String[3];
	/**
	 * Trader menu labels: entries 0..2 are used for TState 4, 3..4 for TState 5 and 5..6 for
	 * TState 6.
	 */
	String[] MapTraderInfo = new String[7];
	/**
	 * Entries 0..1 label the buy popup (ShopState 1) and entries 2..3 the sell popup (ShopState
	 * 2).
	 */
	String[] ShopInfo = new String[4];

	/**
	 * Holds {mob id, dir} per stage row n (from GetStageNum) and slot 0..3. Dir 1 draws the sprite
	 * mirrored. Mob id 54 uses a three-frame loop instead of the 0,1,2,1 cycle. Slot 3 is drawn
	 * with the boss badge.
	 */
	byte[][][] MobNumber = { { { 2, 1 }, { 14, 0 }, { 6, 1 }, { 48, 0 } },
			{ { 1, 1 }, { 3, 0 }, { 5, 1 }, { 49, 0 } },
			{ { 18, 1 }, { 21, 1 }, { 22, 0 }, { 50, 0 } },
			{ { 7, 1 }, { 12, 1 }, { 10, 0 }, { 51, 0 } },
			{ { 25, 1 }, { 24, 1 }, { 16, 0 }, { 52, 0 } },
			{ { 4, 1 }, { 30, 1 }, { 34, 0 }, { 53, 0 } },
			{ { 26, 1 }, { 36, 1 }, { 33, 0 }, { 54, 0 } },
			{ { 42, 0 }, { 44, 1 }, { 46, 0 }, { 55, 0 } } };

	/**
	 * Sprite anchor x,y per stage row and slot; DrawMapMob adds each frame's offsets from
	 * mapmobdat.
	 */
	int[][][] imgpo = { { { 164, 142 }, { 429, 157 }, { 236, 268 }, { 562, 220 } }, { { 145, 264 }, { 348, 221 }, { 493, 274 }, { 654, 142 } },
			{ { 124, 186 }, { 298, 274 }, { 445, 138 }, { 608, 138 } }, { { 107, 184 }, { 289, 229 }, { 496, 265 }, { 595, 139 } },
			{ { 102, 243 }, { 249, 286 }, { 436, 185 }, { 590, 227 } }, { { 85, 276 }, { 249, 201 }, { 411, 251 }, { 566, 155 } },
			{ { 84, 183 }, { 205, 248 }, { 427, 178 }, { 569, 147 } }, { { 125, 282 }, { 268, 167 }, { 440, 359 }, { 581, 137 } } };

	/**
	 * Anchor of each slot's level label and clear stars, using the same indexing as imgpo.
	 */
	int[][][] lvpo = { { { 157, 182 }, { 417, 223 }, { 246, 325 }, { 595, 348 } }, { { 141, 300 }, { 352, 262 }, { 501, 340 }, { 677, 225 } },
			{ { 129, 260 }, { 311, 335 }, { 453, 213 }, { 650, 280 } }, { { 121, 227 }, { 292, 288 }, { 498, 334 }, { 646, 274 } },
			{ { 100, 278 }, { 260, 341 }, { 454, 284 }, { 612, 356 } }, { { 88, 322 }, { 243, 258 }, { 423, 328 }, { 602, 277 } },
			{ { 78, 239 }, { 227, 324 }, { 436, 250 }, { 612, 266 } }, { { 127, 323 }, { 285, 263 }, { 456, 387 }, { 636, 269 } } };

	/**
	 * Per town (page / 4) and slot: {x, baseline y, MapImg index, dir, trader id}. A MapImg index
	 * of 0 marks an empty slot, and its hit area is moved off screen.
	 */
	int[][][] maptraderpo = { { { 433, 188, 42, 1, 0 }, { 163, 322, 43, 1, 1 }, { 565, 370, 44, 1, 2 }, { 0, 0, 0, 0, 0 } },
			{ { 108, 145, 42, 0, 0 }, { 422, 359, 43, 0, 1 }, { 648, 218, 44, 0, 2 }, { 58, 333, 45, 0, 3 } },
			{ { 51, 195, 42, 0, 0 }, { 622, 320, 43, 0, 1 }, { 97, 348, 44, 1, 2 }, { 671, 137, 46, 1, 4 } } };

	/**
	 * Shop stock template shopdat[shop][category][k], holding item numbers, with -1 for none.
	 * Category 0 is skills and categories 1..4 are equipment of kind category - 1. Category 5
	 * holds consumables: k = 0 is the bonus star, k 1..3 become kind 7 and k 4..6 become kind 8.
	 */
	int[][][] shopdat = { { { 2, 6, 0, 8, 15, 20, -1 }, { 0, 1, 2, 3, 4, -1, -1 }, { 0, 1, 2, 3, 4, -1, -1 }, { 0, 1, 2, 3, 4, -1, -1 },
			{ 0, 1, 2, 3, 4, -1, -1 }, { 10, 0, 1, 2, 0, 1, 2 } }, { { 4, 3, 9, 10, 11, 19, 21 }, { 5, 6, 7, 8, 9, -1, -1 },
			{ 5, 6, 7, 8, 9, -1, -1 }, { 5, 6, 7, 8, 9, -1, -1 }, { 5, 6, 7, 8, 9, -1, -1 }, { 10, 1, 2, 3, 1, 2, 3 } },
			{ { 1, 5, 7, 12, 14, 16, 17 }, { 11, 12, 13, 15, 16, 17, -1 }, { 11, 12, 13, 15, 16, 17, -1 }, { 11, 12, 13, 15, 16, 17, -1 },
					{ 11, 12, 13, 15, 16, 17, -1 }, { 10, 2, 3, 4, 2, 3, 4 } } };
	/**
	 * When true, PlayMap overlays DrawBuyGoldPage, and MapTouch in states 0..2 sends every tap to
	 * its seven buttons.
	 */
	boolean buygold = false;
	/**
	 * TState at the start of the current gesture. Release and drag handling act only if TState
	 * hasn't changed since then, so a tap that closes a menu doesn't also select something on
	 * release.
	 */
	int LastTState;
	/**
	 * x,y of the five category tabs drawn in TState 21, relative to the shop box.
	 */
	int[][] ShopTopTab = { { 67, 19 }, { 160, 21 }, { 294, 21 }, { 424, 20 }, { 563, 25 } };

	String[] MapNameStr = new String[8];
	String[] ClearSubQuest = new String[7], SetSubQuest = new String[7];
	/**
	 * Labels for the map screen, read by index 0..26 in the draw methods.
	 */
	String[] MapString = new String[27];

	Game mGame;
	ImageProcess im;
	StageData sd;
	CommonUtil cUtil;
	MapTalkData mtd;

	/**
	 * TState picks the map screen state. mapx/mapy hold the letterbox offset that PlayMap sets and
	 * MapTouch subtracts from touches.
	 */
	int StageMobCount,
	TState,
	StageMobNum[],
	mapx,
	mapy,
	insectcount;
	/**
	 * Data for the stage info panel (TState 40), loaded by GetStageMobName for the selected slot.
	 * It holds up to four mobs and their three frames, stats as {attack, defense, hp}, drop lists
	 * with the count in element 0, and the level range.
	 */
	MobData StageMob[];
	TextureEx StageMobImg[][];
	int StageMobInfo[][];
	int StageMobItem[][];
	int StageLevel[];
	String mapstr;
	/**
	 * Border images drawn around the play area when the real screen is larger than WIDTH x HEIGHT.
	 */
	TextureEx TabEdge[];
	TextureEx MapBackImg[];
	/**
	 * Shared counters and selections. [0] is the page scroll offset, [1] the selected slot and [2]
	 * the selected item or choice (-1 for none). [3] is the first visible grid slot and [4] the
	 * shop tab. [6]/[7] are the info panel mob and its frame, and [12]/[13] the page being
	 * unlocked and its frame. [14], [16] and [17] are blink timers cycling 0..99.
	 */
	int TAni[];
	/**
	 * Map sprites for 8 stage rows x 4 slots, indexed n * 4 + slot in both LoadMapMob and
	 * DrawMapMob.
	 */
	MobData mapmobdat[];
	TextureEx MapMob[][];
	/**
	 * Holds {tick, frame} per slot; PlayMap advances the frame through 0..3 every fifth tick.
	 */
	int MapMobAni[][];
	TextureEx MapImg[];
	TextureEx GoldTouch[];
	TextureEx MapLevel[];
	TextureEx MapName[];
	/**
	 * Fifteen insects, each {x * 100, y * 100, horizontal direction, type 0..2, life, frames until
	 * the direction flips}; scaling by 100 keeps sub-pixel motion in ints.
	 */
	int insectpo[][];
	/**
	 * One shop per town, picked by sd.num / 4; shop[0].item[6] also holds the cash slots and gold
	 * packs.
	 */
	ShopData shop[];
	/**
	 * BuyItem points this at the shop slot being bought, so setting kind = -1 through it marks
	 * that shop slot as sold.
	 */
	ItemData mapitem;
	TextureEx MapTalkImg[];
	/**
	 * Scratch space for SetMapTalk: [1] holds the raw script record and [2] its displayed text.
	 */
	String talkdat[];

	boolean LB;
	boolean LB1;
	/**
	 * Set on a touch-down over open map and cleared when a drag starts a page scroll, so one drag
	 * moves one page.
	 */
	boolean CanScroll;
	/**
	 * When set, LoadTotalMap saves the game once and clears the flag.
	 */
	boolean SaveGame = false;

	/**
	 * Takes the shared helpers from Game and allocates the object arrays, filling each element
	 * with an empty object so draw code can index them straight away. Image data is loaded into
	 * these holders later.
	 */
	public MapProcess(Game game) {
		mGame = game;
		im = mGame.im;
		sd = mGame.sd;
		cUtil = mGame.cUtil;
		mtd = new MapTalkData();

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

	/**
	 * Only loads the map sprites; the int overload seeds the insects instead.
	 */
	public void MapSet() {
		LoadMapMob();
	}

	/**
	 * Rebuilds all three shops from shopdat. For each shop i, category j and entry k, a number of
	 * copies is added: one bonus star, cUtil.Random(5)+2 for other consumables, and
	 * cUtil.Random(3)+1 for skills and equipment. sp restarts at 0 for each category, so a
	 * category's copies fill item[j] from slot 0 with no gaps. Slots past the last copy keep
	 * whatever shop[i].Set() left there.
	 */
	public void SetShop() {
		shop[0].Set();
		shop[1].Set();
		shop[2].Set();
		int count;
		int sp = 0;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 6; j++) {
				sp = 0;
				for (int k = 0; k < 7; k++) {
					if (j == 5 && k == 0)
						count = 1;
					else if (j == 5)
						count = cUtil.Random(5) + 2;
					else
						count = cUtil.Random(3) + 1;
					for (int n = 0; n < count; n++) {
						// Template entries of -1 are skipped without advancing sp.
						if (shopdat[i][j][k] < 0)
							continue;
						shop[i].item[j][sp].num = (byte) shopdat[i][j][k];
						// Skills become kind 5 at level 1, and equipment categories 1..4 become
						// kinds 0..3 at level 1. opt[3] holds the base price from the check
						// helpers.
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
							shop[i].item[j][sp].kind = j - 1;
							shop[i].item[j][sp].level = 1;
							shop[i].item[j][sp].opt[3] = mGame.check.GetItemMoney(shop[i].item[j][sp]);
							break;
						case 5:
							if (k == 0) {
								// Once all bonus stars are bought, the star slot is written as
								// kind -1, but sp still advances so the remaining consumables keep
								// their slots.
								if (mGame.ch.BonusClear >= mGame.MAX_BONUS_STAR) {
									shop[i].item[j][sp].kind = -1;
									break;
								}
								shop[i].item[j][sp].kind = 10;
								shop[i].item[j][sp].level = 1;
								shop[i].item[j][sp].opt[3] = STAR_MONEY + mGame.ch.BonusClear * STAR_MONEY_PLUS;
							} else {
								// Consumables get a random level that grows with the town:
								// cUtil.Random(5 * i + 10) + 1, which is Random(20) + 1 in the
								// third shop.
								shop[i].item[j][sp].kind = k < 4 ? 7 : 8;
								shop[i].item[j][sp].level = cUtil.Random(5 * i + 10) + 1;
								shop[i].item[j][sp].opt[3] = mGame.check.GetItemMoney(shop[i].item[j][sp]);
							}
						}
						// Applies price jitter to every entry except the last (k == 6): p - p/10 +
						// Random(p/5). For example, p = 1000 gives 900 plus Random(200). For a
						// bonus star, the break above leaves only the switch, so the star price is
						// jittered too.
						if (k != 6)
							shop[i].item[j][sp].opt[3] = shop[i].item[j][sp].opt[3] - shop[i].item[j][sp].opt[3] / 10 + cUtil.Random(shop[i].item[j][sp].opt[3] / 5);
						sp++;
					}
				}
			}
		}
		// Fixed cash slots in shop[0].item[6]. Slots 0..9 are goods with kind 9, 11 and 12..15 at
		// set levels. opt[0] holds the cash price that BuyCashItem charges and DrawShop shows.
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
		// Slots 10..15 are gold packs built from CashGoldPrice rows, with kinds 16..20 and 22.
		// Kind 21 is skipped here and placed in slot 16 instead.
		for (int i = 0; i < 6; i++) {
			shop[0].item[6][i + 10].kind = i + 16;
			if (shop[0].item[6][i + 10].kind == 21)
				shop[0].item[6][i + 10].kind = 22;
			shop[0].item[6][i + 10].num = 0;
			shop[0].item[6][i + 10].level = 1;
			// opt[0] takes column 1, which DrawBuyGoldPage shows with the $$ mark. opt[1] takes
			// column 0, the gold that BuyCashItemConfirm adds to Money.
			shop[0].item[6][i + 10].opt[0] = mGame.itemdat.CashGoldPrice[i][1];
			shop[0].item[6][i + 10].opt[1] = mGame.itemdat.CashGoldPrice[i][0];
		}
		shop[0].item[6][16].kind = 21;
		shop[0].item[6][16].num = 0;
		shop[0].item[6][16].level = 1;
		shop[0].item[6][16].opt[0] = 1995;
	}

	/**
	 * Marks the sub-quest as failed with kind 300. The next LoadTotalMap turns any kind of 100 or
	 * more outside 200..299 into a negative cooldown.
	 */
	public void FailSubQuest() {
		mGame.ch.sq.kind = 300;
		mGame.cProc.SetUserMent(13, 0, 80);
		mGame.SaveGame();
	}


// Sub-quest generation and clearing, cash and item purchases in the shop, and
// looking up monster names and stage monster data from the mob data resource.
	
	
	
	
	

	
	public void ClearSubQuest()
	{
		// Turns a finished sub-quest (kind 100..105) into a pending reward. It picks target and
		// ment, then adds 100 so kind lands in 200..205. LoadTotalMap opens that range as the
		// reward window (TState 3000), and MapModeChange action 17 later grants it.
		mGame.vib(10, 200);
		
		// Base per-mille bonus from the quest type, raised by one for every ten quest levels.
		int per = 0;
		switch(mGame.ch.sq.kind-100)
		{
		case 0:
			per = 30;
			break;
		case 1:
			per = 0;
			break;
		case 2:
			per = 50;
			break;
		case 3:
			per = 70;
			break;
		case 4:
			per = 90;
			break;
		case 5:
			per = 120;
			break;
		}
		per += mGame.ch.sq.lev/10;
		
		// Each test rolls a fresh Random(1000) and the thresholds rise by 100, so earlier targets
		// win. For example, kind 102 at lev 30 gives per 53, and a bonus star when the first roll
		// is under 153 and stars remain. Targets: 4 is a bonus star, 0 an item of kind 9, 1 money,
		// 2 experience and 3 consumables.
		if( mGame.cUtil.Random(1000) < per+100 && mGame.ch.BonusClear < mGame.MAX_BONUS_STAR )
			mGame.ch.sq.target = 4;
		else if( mGame.cUtil.Random(1000) < per+200 )
			mGame.ch.sq.target = 0;
		else if( mGame.cUtil.Random(1000) < per+300 )
			mGame.ch.sq.target = 1;
		else if( mGame.cUtil.Random(1000) < per+400 )
			mGame.ch.sq.target = 2;
		else
			mGame.ch.sq.target = 3;
		
		switch(mGame.ch.sq.target)
		{
		case 0:
			mGame.ch.sq.ment = ClearSubQuest[0];
			break;
		case 1:
			// Money reward; lev 15 gives 3500, which action 17 adds to Money.
			mGame.ch.sq.count = 2000+mGame.ch.sq.lev*100;
			mGame.ch.sq.ment = ClearSubQuest[1]+mGame.ch.sq.count+ClearSubQuest[5];
			break;
		case 2:
			// Experience reward, passed to ChExpUp by action 17.
			mGame.ch.sq.count = 500+mGame.ch.sq.lev*100;
			mGame.ch.sq.ment = ClearSubQuest[2]+mGame.ch.sq.count+ClearSubQuest[6];
			break;
		case 3:
			// count picks one of three consumables (0, 1, or 2 after the rare +1). The item is
			// kind 7 + count/2 and num 3 + count%2, with nowcount as the quantity. The name index
			// 3 + (count/2*5) + count%2 gives 3, 4 or 8.
			mGame.ch.sq.count = mGame.cUtil.Random(2);
			if( mGame.cUtil.Random(10000) <= 200 )
				mGame.ch.sq.count++;
			mGame.ch.sq.nowcount = mGame.cUtil.Random(5)+1;
			mGame.ch.sq.ment = ClearSubQuest[3]+mGame.itemdat.MuYakName[3+(mGame.ch.sq.count/2*5)+(mGame.ch.sq.count%2)]+" "+mGame.ch.sq.nowcount+ClearSubQuest[5];
			break;
		case 4:
			mGame.ch.sq.ment = ClearSubQuest[4];
			break;
		}
		mGame.ch.sq.kind += 100;
		mGame.cProc.SetUserMent(12,0,80);
	}
	
	/**
	 * Picks a new sub-quest for a cleared slot on a reachable page, or sets kind -1 when nothing
	 * has been cleared. num/cur select the slot, npcnum the giver and kind the type 0..5; count
	 * and ment hold the goal and its text.
	 */
	public void SetSubQuest()
	{		
		int StageCount = 0;
		
		int completestage = mGame.check.GetTotalClear();
		if( completestage > 0 )
		{
			// Counts pages from 0 up to the first non-town page with no clears; setting i = 100
			// ends the loop. For example, clears on pages 1 and 2 only give StageCount 3.
			for( int i=0; i<11; i++ )
			{
				if( mGame.ch.ClearCount[i][0]+mGame.ch.ClearCount[i][1]+mGame.ch.ClearCount[i][2]+mGame.ch.ClearCount[i][3] > 0 || i%4 == 0 )
					StageCount++;
				else
					i=100;
			}
			
			int num=0, cur=0;
			// These are retry loops: i-- redraws num while it lands on a town page, and j--
			// redraws cur until that slot has been cleared at least once.
			for( int i=0; i<1; i++ )
			{
				num = mGame.cUtil.Random(StageCount);

				if(num%4 == 0)
					i--;
				else
				{
					for( int j=0; j<1; j++ )
					{
						cur = mGame.cUtil.Random(4);
						if(mGame.ch.ClearCount[num][cur] <= 0 )
							j--;
					}
				}
			}
			mGame.ch.sq.num = num;
			mGame.ch.sq.cur = cur;
			// Givers unlock with progress: there are StageCount / 4 + 3 choices, each matched
			// below to a talk portrait.
			mGame.ch.sq.npcnum = mGame.cUtil.Random(StageCount/4+3);
			switch(mGame.ch.sq.npcnum)
			{
			case 0:
				mGame.ch.sq.npcimg = 2;
				mGame.ch.sq.npcdir = false;
				break;
			case 1:
				mGame.ch.sq.npcimg = 5;
				mGame.ch.sq.npcdir = false;
				break;
			case 2:
				mGame.ch.sq.npcimg = 4;
				mGame.ch.sq.npcdir = false;
				break;
			case 3:
				mGame.ch.sq.npcimg = 3;
				mGame.ch.sq.npcdir = false;
				break;
			case 4:
				mGame.ch.sq.npcimg = 6;
				mGame.ch.sq.npcdir = false;
				break;
			}
			mGame.ch.sq.kind = mGame.cUtil.Random(6);
			
			mGame.ch.sq.nowcount = 0;
			switch(mGame.ch.sq.kind)
			{
			case 0:
				// Hunt quest: target is one of the slot's mob ids (columns 5..7). count is larger
				// for earlier columns: (3 - ran) * 5 + 10 + Random(4), so ran 0 gives 25 plus
				// Random(4).
				int ran = mGame.cUtil.Random(3);
				mGame.ch.sq.target = mGame.itemdat.StageMobData[GetStageNum(mGame.ch.sq.num)][mGame.ch.sq.cur][3+ran+1];
				mGame.ch.sq.count = (3-ran)*5+10+mGame.cUtil.Random(4);
				mGame.ch.sq.mobname = GetMobName(mGame.ch.sq.target);
				mGame.ch.sq.ment = "$17"+mGame.ch.sq.mobname+" "+mGame.ch.sq.count+" "+SetSubQuest[0];
				break;
			case 1:
				// The counts in cases 1..3 derive from column 1 of the slot's stage data; here it
				// is base * 5 + Random(20).
				mGame.ch.sq.count = mGame.itemdat.StageMobData[GetStageNum(mGame.ch.sq.num)][mGame.ch.sq.cur][1]*5+mGame.cUtil.Random(20);
				// KO and JA texts join the number without spaces, while other languages pad it
				// with spaces.
				if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
					mGame.ch.sq.ment = "$17"+SetSubQuest[1]+mGame.ch.sq.count+SetSubQuest[0];
				else
					mGame.ch.sq.ment = "$17"+SetSubQuest[1]+" "+mGame.ch.sq.count+" "+SetSubQuest[0];

				break;
			case 2:
				mGame.ch.sq.count = 30+mGame.itemdat.StageMobData[GetStageNum(mGame.ch.sq.num)][mGame.ch.sq.cur][1]*10;
				if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
					mGame.ch.sq.ment = SetSubQuest[2]+mGame.ch.sq.count+SetSubQuest[3];
				else
					mGame.ch.sq.ment = SetSubQuest[2]+" "+mGame.ch.sq.count+" "+SetSubQuest[3];
				break;
			case 3:
				// base * 3 * 2 / 3 is exactly base * 2 in integer math, so 7 gives 14, plus
				// Random(10).
				mGame.ch.sq.count = mGame.itemdat.StageMobData[GetStageNum(mGame.ch.sq.num)][mGame.ch.sq.cur][1]*3*2/3+mGame.cUtil.Random(10);
				if( mGame.mMain.Language.compareTo("KO") == 0 || mGame.mMain.Language.compareTo("JA") == 0 )
					mGame.ch.sq.ment = SetSubQuest[1]+"$17"+mGame.ch.sq.count+SetSubQuest[4];
				else
					mGame.ch.sq.ment = SetSubQuest[1]+" "+"$17"+" "+mGame.ch.sq.count+SetSubQuest[4];

				break;
			case 4:
				mGame.ch.sq.ment = SetSubQuest[5];
				break;
			case 5:
				mGame.ch.sq.ment = SetSubQuest[6];
				break;
			}
		}
		else
			mGame.ch.sq.kind = -1;
	}
	
	/**
	 * Starts a cash purchase of cash slot TAni[2]. If the purchase is allowed, it sets
	 * mGame.bCache to the slot's cash price and mGame.Chindex to the matching purchase id. Nothing
	 * is granted here; BuyCashItemConfirm does that. A refused purchase shows ShopState 102.
	 */
	public void BuyCashItem()
	{
		int cash = shop[0].item[6][TAni[2]].opt[0];
		boolean buy = false;
		// Goods (slots 0..9 and 16) need FindInvenEmptySlot() above 0 or an item of the same kind
		// already held. Gold packs are accepted without a check.
		switch(TAni[2])
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 16:
			if( mGame.check.FindInvenEmptySlot() > 0 || mGame.check.FindItemByKind(shop[0].item[6][TAni[2]].kind) )
				buy = true;
			break;
		default:
			buy = true;
			break;
		}
		if( buy )
		{
			mGame.bCache = shop[0].item[6][TAni[2]].opt[0];
			// Maps the slot index to a purchase id; any slot without a case gets "initialization".
			switch(TAni[2])
			{
			case 0:
				mGame.Chindex = "life10";
				break;
			case 1:
				mGame.Chindex = "life33";
				break;
			case 2:
				mGame.Chindex = "life60";
				break;
			case 3:
				mGame.Chindex = "treasurechest5";
				break;
			case 4:
				mGame.Chindex = "treasurechest16";
				break;
			case 5:
				mGame.Chindex = "treasurechest30";
				break;
			case 6:
				mGame.Chindex = "ninjaset";
				break;
			case 7:
				mGame.Chindex = "boneset";
				break;
			case 8:
				mGame.Chindex = "koreaset";
				break;
			case 9:
				mGame.Chindex = "dragonset";
				break;
			case 10:
				mGame.Chindex = "coin1000000";
				break;
			case 11:
				mGame.Chindex = "coin3000000";
				break;
			case 12:
				mGame.Chindex = "coin5500000";
				break;
			case 13:
				mGame.Chindex = "coin12000000";
				break;
			case 14:
				mGame.Chindex = "coin40000000";
				break;
			case 15:
				mGame.Chindex = "coin75000000";
				break;
			default:
				mGame.Chindex = "initialization";
				break;
			}
		}
		else
			ShopState = 102;
	}
	
	/**
	 * Grants the cash purchase in TAni[2] and saves. A gold-page choice left in ui.GoldNum first
	 * switches TAni[2] to the matching gold-pack slot; GoldNum is then reset to -1 so the choice
	 * is used once. Goods go through GetMulYak with the slot's kind and level, while gold packs
	 * add opt[1] to Money. CashCount and lifecount are refreshed in both cases.
	 */
	public void BuyCashItemConfirm()
	{
		ShopState=200;
		switch(mGame.ui.GoldNum)
		{
		case 0:
			TAni[2] = 10;
			break;
		case 1:
			TAni[2] = 11;
			break;
		case 2:
			TAni[2] = 12;
			break;
		case 3:
			TAni[2] = 13;
			break;
		case 4:
			TAni[2] = 14;
			break;
		case 10:
			TAni[2] = 15;
			break;
		}
		mGame.ui.GoldNum = -1;
		
		switch(TAni[2])
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 16:
			mGame.check.GetMulYak(shop[0].item[6][TAni[2]].kind, 0, shop[0].item[6][TAni[2]].level, false);
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			mGame.ch.Money += shop[0].item[6][TAni[2]].opt[1];
			break;
		}
		mGame.ch.CashCount++;
		mGame.ch.lifecount = mGame.check.GetLifeCount();
		mGame.SaveGame();
	}
	
	/**
	 * Buys the selected shop slot for gold. TState 20 reads the skill category; the other shop
	 * states read category TAni[4] + 1. An unaffordable item sets ShopState 100 and changes
	 * nothing. A successful purchase deducts opt[3], marks the slot sold through mapitem, plays
	 * sound 42 and saves.
	 */
	public void BuyItem()
	{
		if( TState == 20 )
			mapitem = shop[sd.num/4].item[0][TAni[2]];		// 대장간의 아이템을 몇번째 구매 함.
		else 
			mapitem = shop[sd.num/4].item[TAni[4]+1][TAni[2]];

		if( mGame.ch.Money < mapitem.opt[3] )
			ShopState = 100;
		else
		{
			switch(mapitem.kind)
			{
			case 5:
				// An already-learned skill is added as a level 1 copy in the first free skill
				// inventory slot, or sets ShopState 101 if there is none. An unlearned skill is
				// learned directly and the character stats are recomputed.
				if( mGame.ch.skill[mGame.itemdat.skillpos[1][mapitem.num]] > 0 )
				{
					int p = mGame.check.GetEmptyInven(1);
					if( p >= 0 )
					{
						mGame.ch.skillinven[p][0] = mGame.itemdat.skillpos[1][mapitem.num];
						mGame.ch.skillinven[p][1] = 1;
						mGame.ch.Money -= mapitem.opt[3];
						mapitem.kind = -1;
					}
					else
						ShopState = 101;
				}
				else
				{
					mGame.ch.skill[mGame.itemdat.skillpos[1][mapitem.num]] = 1;
					mGame.ch.Money -= mapitem.opt[3];
					mapitem.kind = -1;
					
					mGame.cProc.ChStatSet();
				}
				break;
				
			case 7:
			case 8:
				// GetMulYak adds the consumable and reports whether it found room.
				if( mGame.check.GetMulYak(mapitem.kind, mapitem.num, mapitem.level, false ) )
				{
					mGame.ch.Money -= mapitem.opt[3];
					mapitem.kind = -1;
				}
				else
					ShopState = 102;
				break;
									
			case 10:
				// Bonus star: raises BonusClear, reprices this slot for the next star and
				// refreshes TotalClear. The slot stays on sale until the maximum is reached; then
				// every shop's star slot (category 5, first 36 slots) is withdrawn.
				mGame.ch.Money -= mapitem.opt[3];
				mGame.ch.BonusClear++;
				mapitem.opt[3] = STAR_MONEY + mGame.ch.BonusClear * STAR_MONEY_PLUS;
				
				mGame.ch.TotalClear = mGame.check.GetTotalClear();
				if( mGame.ch.BonusClear >= mGame.MAX_BONUS_STAR )
				{
					for( int j=0; j<3; j++ )
					{
						for( int i=0; i<36; i++ )
						{
							if( shop[j].item[5][i].kind == 10 )
								shop[j].item[5][i].kind = -1;
						}
					}
				}
				break;
									
			default:
				// Equipment needs a free inventory slot. When Random(100) < 60 it also gets one
				// option: kind Random(10) if Random(1000) < 700, otherwise 10 + Random(24), valued
				// by GetOptData. The option is written on the shop slot and then copied into the
				// inventory with Set.
				int p = mGame.check.GetEmptyInven(0);
				if( p >= 0 )
				{
					if( cUtil.Random(100) < 60 )
					{
						if( cUtil.Random(1000) < 700 )
							mapitem.optkind[0] = (short) cUtil.Random(10);
						else
							mapitem.optkind[0] = (short) (cUtil.Random(24)+10);
						mapitem.opt[0] = mGame.check.GetOptData(mapitem.optkind[0]);
					}
					
					mGame.ch.inven[p].Set(mapitem);
					mGame.ch.Money -= mapitem.opt[3];
					mapitem.kind = -1;	
				}
				else
					ShopState = 102;
				break;
			}
			// MapModeChange resets ShopState to 0 before calling this, so a value under 100 here
			// means no error box was raised.
			if( ShopState < 100 )
			{
				mGame.PlaySnd(42, false);
				mGame.SaveGame();
			}
		}
	}
	/**
	 * Returns the boss slot number from column 2 of the current stage's data.
	 */
	int GetBossNum()
	{
		return( mGame.itemdat.StageMobData[GetStageNum(mGame.sd.num)][mGame.sd.cur][2] );
	}
	/**
	 * Maps a page index to a stage data row: pages 1..3 give 0..2, 5..7 give 3..5 and 9..10 give
	 * 6..7. Towns (0, 4, 8) and any other value give -1. While a mini game runs, every page gives
	 * 8. For example, page 6 gives row 4.
	 */
	int GetStageNum( int num )
	{
		if(mGame.MiniGamePlay > 0)
			return 8;
		switch(num)
		{
		case 1:
		case 2:
		case 3:
			return (num-1);
		case 5:
		case 6:
		case 7:
			return (num-2);
		case 9:
		case 10:
			return (num-3);
		}
		return -1;
	}
	/**
	 * Inverse of GetStageNum for rows 0..7: 0..2 give 1..3, 3..5 give 5..7, and 6 and up give 9
	 * and up. For example, row 4 gives page 6.
	 */
	int GetStateNum1( int num )
	{
		if( num < 3 )
			return (num+1);
		else if( num < 6 )
			return (num+2);
		else
			return (num+3);
	}
	/**
	 * Slot level = base level from column 3 + 20 per clear of that slot + ch.MobLevel. For
	 * example, base 12, two clears and MobLevel 3 give 55.
	 */
	int GetStLv(int num, int cur )
	{
		return( mGame.itemdat.StageMobData[GetStageNum(num)][cur][3]+(mGame.ch.ClearCount[num][cur]*20)+mGame.ch.MobLevel[num][cur] );
	}
	
	/**
	 * Returns the current stage boss's name from mProc.mobnames, or "" during a mini game. The
	 * mobdat resource is read whole: records of 184 bytes after a 4-byte header, with the name
	 * field at +40. Any exception, such as a town page giving row -1, leaves the empty string.
	 */
	public String GetBossName()
	{
		int num = GetStageNum(mGame.sd.num);
		
		String name = new String();
		if(mGame.MiniGamePlay > 0)
			return "";
		try {
			InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.mobdat);
			byte data[] = new byte[is.available()];
			is.read(data);
			is.close();
			// the boss's slot is stored at index 2 of the stage's mob data
			int pos = (mGame.itemdat.StageMobData[num][mGame.sd.cur][mGame.itemdat.StageMobData[num][mGame.sd.cur][2]+4]*184)+4+40, i;
			for( i=0; i<20; i++ )
			{
				if( data[pos+i] == 0 )
				{
					name = null;
					name = mGame.mProc.mobnames[mGame.itemdat.StageMobData[num][mGame.sd.cur][mGame.itemdat.StageMobData[num][mGame.sd.cur][2]+4]];
					break;
				}
				else if( i == 19 )
				{
					name = null;
					name = mGame.mProc.mobnames[mGame.itemdat.StageMobData[num][mGame.sd.cur][mGame.itemdat.StageMobData[num][mGame.sd.cur][2]+4]];
					break;
				}
			}
		} catch (Exception e) {
		}
		return name;
	}
	
	/**
	 * Returns the name of mob id target from mProc.mobnames after reading its mobdat record; an
	 * exception leaves the empty string.
	 */
	public String GetMobName( int target )
	{
		String name = new String();
		try {
			InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.mobdat);
			byte data[] = new byte[is.available()];
			is.read(data);
			is.close();
			int pos = (target*184)+4+40, i;
			for( i=0; i<20; i++ )
			{
				if( data[pos+i] == 0 )
				{
					name = null;
					name = mGame.mProc.mobnames[target];
					break;
				}
				else if( i == 19 )
				{
					name = null;
					name = mGame.mProc.mobnames[target];
					break;
				}
			}
		} catch (Exception e) {
		}
		return name;
	}
	/**
	 * Loads the info panel data for slot TAni[1] of page sd.num. Mob ids come from columns 4
	 * onward, and each record is read from mobdat at 4 + id * 184. It then loads three frames per
	 * mob and computes stats and drop lists. An exception stops the loop and keeps the earlier
	 * values.
	 */
	void GetStageMobName()
	{
		int sn = GetStageNum(sd.num);
		try {
			InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.mobdat);
			byte data[] = new byte[is.available()];
			is.read(data);
			is.close();
			int i;
			StageMobCount = mGame.itemdat.StageMobData[sn][TAni[1]][0];
			StageLevel[0] = GetStLv(sd.num, TAni[1]);
			// The level range spans four levels starting at GetStLv, and stats are computed at its
			// middle; for example, 20..24 uses 22.
			StageLevel[1] = StageLevel[0]+4;
			int avglv = StageLevel[0]+2;
			for( i=0; i<StageMobCount; i++ )
			{
				StageMobNum[i] = mGame.itemdat.StageMobData[sn][TAni[1]][4+i];
				int offset = 4+(StageMobNum[i]*184);

				mGame.mProc.LoadMobDat(data, offset, StageMob[i], StageMobNum[i] );
				im.MobImgLoad( StageMobImg[i], StageMobNum[i], StageMob[i].imgcount, 3, false);
				// Attack = Att[0] + Att[2] * avglv + Att[1] / 2, and defense is scaled down by 10.
				// HP follows the same pattern: Hp {100, 20} at avglv 12 gives 340.
				StageMobInfo[i][0] = (StageMob[i].Att[0]+(StageMob[i].Att[2]*avglv)+(StageMob[i].Att[1]/2));
				StageMobInfo[i][1] = (StageMob[i].Dep[0]+(StageMob[i].Dep[1]*avglv))/10;
				StageMobInfo[i][2] = StageMob[i].Hp[0]+(StageMob[i].Hp[1]*avglv);
				
				mGame.mProc.GetMobDropItem(StageMobNum[i], StageMobItem[i]);
			}
		} catch (Exception e) {
		}
	}






	/**
	 * Loads three frames for each of the 32 map mobs into MapMob[i * 4 + j], using the ids in
	 * MobNumber, before calling MobImgRelease.
	 */
	public void LoadMapMob() {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 4; j++) {
				im.MobImgLoad(MapMob[i*4+j], MobNumber[i][j][0], mapmobdat[i*4+j].imgcount, 3, false);
			}
		}
		im.MobImgRelease();
	}

	/**
	 * Enters the map screen. It resets the mob animation and TAni, picks the opening overlay from
	 * the sub-quest state and refills HP and MP. It switches GameState to PLAYMAP, remembering the
	 * previous state, then seeds insects and clouds. MainQuestCheck runs only when CheckQuest is
	 * set.
	 */
	public void LoadTotalMap(boolean Last, boolean CheckQuest){
		mGame.ch.sndvolume = 0.8f;
		for(int i = 0; i < 4; i++) {
			MapMobAni[i][0] = MapMobAni[i][1] = 0;
		}
		ShopTalk = -1;

		cUtil.SetArray(TAni, 0);
		TState = 0;

		mGame.ch.TotalClear = mGame.check.GetTotalClear();

		// A kind of 200..299 is a sub-quest reward waiting to be shown, so the reward window opens
		// with the giver's portrait.
		if (mGame.ch.sq.kind < 300 && mGame.ch.sq.kind >= 200) {
			TState = 3000;
			im.LoadTexture(MapTalkImg, R.raw.talkchimg, mGame.ch.sq.npcimg, 1, 0, false);
		}
		else if (mGame.ch.sq.kind >= 100) {
			// Any other kind of 100 or more, whether finished or failed, becomes negative, so no
			// quest is active.
			mGame.ch.sq.kind = -(2+cUtil.Random(3));
		}
		// A bonus-experience flag of 1 becomes a negative cooldown, and its stage is cleared to
		// -1.
		if (mGame.ch.BonusExp[0] == 1) {
			mGame.ch.BonusExp[0] = -(3+mGame.cUtil.Random(5));
			mGame.ch.BonusExp[1] = -1;
		}

		mGame.ch.hp[0] = mGame.ch.hp[1];
		mGame.ch.mp[0] = mGame.ch.mp[1];

		if(mGame.ch.QuestNum >= 0) {
			mGame.PlaySnd(mGame.cUtil.Random(3)+1, true);

		}
		mGame.mMain.LastGameState = mGame.mMain.GameState;
		mGame.mMain.GameState = GameStateEnum.PLAYMAP;

		if(SaveGame) {
		 	mGame.SaveGame();
		 	SaveGame = false;
		}

		mGame.ch.dat[5] = 0;
		MapSet(sd.num);
		// Randomize cloud positions, type and speed
		for (int i = 0; i < 3; i++) {
			// Cloud x and y are kept in hundredths of a pixel. [2] picks one of two images and [3]
			// is the leftward speed per frame in hundredths, so 130 moves 1.3 px.
			mGame.tm.clouddat[i][0] = mGame.cUtil.Random(mGame.WIDTH)*100;
			mGame.tm.clouddat[i][1] = mGame.cUtil.Random(300)*100;
			mGame.tm.clouddat[i][2] = mGame.cUtil.Random(2);
			mGame.tm.clouddat[i][3] = mGame.cUtil.Random(130)+50;
		}

		if (CheckQuest){
			MainQuestCheck();
		}
	}

	public void DeleteMap()
	{
		// -1 matches no case in PlayMap's TState switches, so no page or overlay is drawn while
		// the stage loads.
		TState = -1;
	}


	/**
	 * Starts the main-quest talk for QuestNum. Step -1 plays the opening scene and advances to 0.
	 * Steps 1, 10, 20 and so on up to 70 show one talk per cleared slot of the current page,
	 * numbered base + sd.cur, and ClearTalk makes each one play once. For example, step 20 after
	 * clearing slot 2 plays talk 40.
	 */
	public void MainQuestCheck() {
		switch(mGame.ch.QuestNum) {
		case -1 : mGame.sProc.LoadScene(0); mGame.ch.QuestNum++;
			break;
		case 0 : SetMapTalk(0);break;
		case 1 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(11+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 2 : SetMapTalk(19);break;
		case 10 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(29+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 11 : SetMapTalk(34);break;
		case 20 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(38+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 21 : SetMapTalk(44);break;
		case 30 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(54+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 31 : SetMapTalk(62);break;
		case 40 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(70+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 50 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(84+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 51 : SetMapTalk(88);break;
		case 60 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(92+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 61 : SetMapTalk(96);break;
		case 70 : 
			if(!mGame.ch.ClearTalk[sd.num][sd.cur] && mGame.ch.ClearCount[sd.num][sd.cur] > 0) {
				SetMapTalk(99+sd.cur); mGame.ch.ClearTalk[sd.num][sd.cur] = true;
			}break;
		case 100 : 
			SetMapTalk(103);break;
		}
	}

	/**
	 * Runs every frame while PlayMap is idle (TState 0) and after a page scroll finishes. Each
	 * branch opens a talk (SetMapTalk sets TState 1000) or changes TState, which keeps it from
	 * firing again. Step 41 starts the unlock animation on page 7 and moves to step 42. The last
	 * branch raises the class when TotalClear reaches the next classcost and opens the class
	 * choice (TState 20000).
	 */
	public void CheckEtcAni() {
		if(mGame.ch.QuestNum == 3) { 
			SetMapTalk(20);
		}
		else if(mGame.ch.QuestNum == 12) { 
			SetMapTalk(35);
		}
		else if(mGame.ch.QuestNum == 22) { 
			SetMapTalk(45);
		}
		else if(mGame.ch.QuestNum == 23 && sd.num == 5) { 
			SetMapTalk(49);
		}
		else if(mGame.ch.QuestNum == 32) { 
			SetMapTalk(65);
		}
		else if(mGame.ch.QuestNum == 41) { 
			TAni[12] = 7; TAni[13] = 0; TState = 10000; mGame.ch.QuestNum = 42; 
		}
		else if(mGame.ch.QuestNum == 42) { 
			SetMapTalk(74);
		}
		else if(mGame.ch.QuestNum == 52) { 
			SetMapTalk(89);
		}
		else if(mGame.ch.QuestNum == 53 && sd.num == 9) { 
			SetMapTalk(90);
		}
		else if(mGame.ch.QuestNum == 62) { 
			SetMapTalk(97);
		}
		else if(mGame.ch.classnum < 17 && mGame.ch.TotalClear >= mGame.itemdat.classcost[mGame.ch.classnum+1]) { mGame.ch.classnum++;
			TState = 20000; TAni[2] = -1;
		}
	}	

	public void DrawTabEdge() {
		// The four images are the top, bottom, left and right bands; each is offset by the
		// thickness of the band drawn before it.
		if(mGame.mMain.RealWidth > mGame.WIDTH || mGame.mMain.RealHeight > mGame.HEIGHT) {
			im.DrawImg(TabEdge[0], 0.0F, 0.0F);
			im.DrawImg(TabEdge[1], 0.0F, mGame.HEIGHT+TabEdge[0].h);
			im.DrawImg(TabEdge[2], 0.0F, TabEdge[0].h);
			im.DrawImg(TabEdge[3], mGame.WIDTH+TabEdge[2].w, TabEdge[0].h);
		}
	}	

	/**
	 * Draws a town's traders (town = page / 4) with their name plates, and the trader menu for
	 * TState 4..6. Hit areas 11..14 cover the traders and 15 onward the menu buttons.
	 */
	public void DrawMapTrader(int page, int xmove) {
		int i;
		int x, y;

		int kk = page/4;
		for(i = 0; i < 4; i++) {
			// Empty slots get an off-screen hit area, so rectangles left over from stage pages
			// can't be tapped.
			if(maptraderpo[kk][i][2] <= 0) mGame.SetTp(11+i, -1000, -1000, 0, 0);
			else {
				x = maptraderpo[kk][i][0]+xmove;
				y = (int) (maptraderpo[kk][i][1]-MapImg[maptraderpo[kk][i][2]].h);
				// While a trader menu is open in TState 4, the other traders are dimmed;
				// SetAlpha(-1) restores normal drawing.
				if(TState == 4 && TAni[1] != i) im.SetAlpha(100);
				im.DrawImgDir(MapImg[maptraderpo[kk][i][2]], x, y, maptraderpo[kk][i][3]);
				if(TState == 4 && TAni[1] != i) im.SetAlpha(-1);
				// The hit area is padded 10 px on each side and 60 px below the baseline to
				// include the name plate.
				mGame.SetTp(11+i, x-10, y-10, (int)MapImg[maptraderpo[kk][i][2]].w+20, (int)MapImg[maptraderpo[kk][i][2]].h+60);

				// Name plate is sized to the longer of the two name lines
				int k = 0;
				// Centres the plate on the sprite; if both lines are equally wide, x stays at the
				// sprite's left edge.
				if(im.GetFontWidth(NPCName[1][maptraderpo[kk][i][4]]) > im.GetFontWidth(NPCName[0][maptraderpo[kk][i][4]])) {
					k = 1;
					x += (MapImg[maptraderpo[kk][i][2]].w/2.0f-(im.GetFontWidth(NPCName[1][maptraderpo[kk][i][4]])+25)/2);
				}
				else if(im.GetFontWidth(NPCName[1][maptraderpo[kk][i][4]]) < im.GetFontWidth(NPCName[0][maptraderpo[kk][i][4]])) {
					k = 0;
					x += (MapImg[maptraderpo[kk][i][2]].w/2.0f-(im.GetFontWidth(NPCName[0][maptraderpo[kk][i][4]])+25)/2);
				}
				y = maptraderpo[kk][i][1]+4;
				im.DrawImgS(MapImg[57], x, y, im.GetFontWidth(NPCName[k][maptraderpo[kk][i][4]])+25);
				im.SetFontColor(Color.rgb(255, 198, 0));
				im.DrawStr(NPCName[1][maptraderpo[kk][i][4]], x+(im.GetFontWidth(NPCName[k][maptraderpo[kk][i][4]])+25)/2, y-2, im.POS_CENTER, false);
				im.SetFontColor(Color.WHITE);
				im.DrawStr(NPCName[0][maptraderpo[kk][i][4]], x+(im.GetFontWidth(NPCName[k][maptraderpo[kk][i][4]])+25)/2, y + 22, im.POS_CENTER, false);
			}
		}

		switch(TState) {
		case 4 : 
			// Menus open to the right of a trader on the left half of the screen, and 126 px to
			// its left otherwise; y is kept at 65 or below the top.
			if(maptraderpo[kk][TAni[1]][0] < mGame.WIDTH/2) x = (int) (maptraderpo[kk][TAni[1]][0]+MapImg[maptraderpo[kk][TAni[1]][2]].w-10);
			else x = maptraderpo[kk][TAni[1]][0]-126;
			y = (int) (maptraderpo[kk][TAni[1]][1]-MapImg[maptraderpo[kk][TAni[1]][2]].h/2.0f-61-33);
			if(y <= 65) y = 65;

			for(i = 0; i < 3; i++) {
				// The highlight follows the queued action, because MapTouch queues action i + 4
				// for button i.
				if(mGame.ModeChange[0] == i+4) im.DrawImg(mGame.ui.PImg[78], x, y+i*61);
				else 				im.DrawImg(mGame.ui.PImg[77], x, y+i*61);
				mGame.SetTp(15+i, x, y+i*61, (int)mGame.ui.PImg[77].w, (int)mGame.ui.PImg[77].h);

				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(MapTraderInfo[i], x+68, y+8+i*61, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}break;
		case 5 : 
			if(maptraderpo[kk][TAni[1]][0] < mGame.WIDTH/2) x = (int) (maptraderpo[kk][TAni[1]][0]+MapImg[maptraderpo[kk][TAni[1]][2]].w-10);
			else x = maptraderpo[kk][TAni[1]][0]-126;
			y = (int) (maptraderpo[kk][TAni[1]][1]-MapImg[maptraderpo[kk][TAni[1]][2]].h/2.0f-61);
			if(y <= 65) y = 65;

			for(i = 0; i < 2; i++) {
				// TState 5 has two buttons queuing actions 4 and 6, so i*2 + 4 picks the
				// highlight.
				if(mGame.ModeChange[0] == 4+i*2) im.DrawImg(mGame.ui.PImg[78], x, y+i*61);
				else 				im.DrawImg(mGame.ui.PImg[77], x, y+i*61);
				mGame.SetTp(15+i, x, y+i*61, (int)mGame.ui.PImg[77].w, (int)mGame.ui.PImg[77].h);

				im.SetFontColor(Color.rgb(27, 27, 27));
				im.ChangeFontSize(32);
				im.DrawStr(MapTraderInfo[3+i], x+68, y+8+i*61, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}break;
		case 6 : 
			if(maptraderpo[kk][TAni[1]][0] < mGame.WIDTH/2) x = (int) (maptraderpo[kk][TAni[1]][0]+MapImg[maptraderpo[kk][TAni[1]][2]].w-10);
			else x = maptraderpo[kk][TAni[1]][0]-126;
			y = (int) (maptraderpo[kk][TAni[1]][1]-MapImg[maptraderpo[kk][TAni[1]][2]].h/2.0f-61);
			if(y <= 65) y = 65;

			for(i = 0; i < 2; i++) {
				// TState 6 buttons queue actions 25 (mini game entry) and 26 (close); their width
				// follows MapTraderInfo[5].
				if(mGame.ModeChange[0] == 25+i) im.DrawImgS(mGame.ui.PImg[78], x, y+i*61, im.GetFontWidth(MapTraderInfo[5])+100);
				else 				im.DrawImgS(mGame.ui.PImg[77], x, y+i*61, im.GetFontWidth(MapTraderInfo[5])+100);
				mGame.SetTp(15+i, x, y+i*61, (int)mGame.ui.PImg[77].w, (int)mGame.ui.PImg[77].h);

				im.SetFontColor(Color.rgb(27, 27, 27));
				if(i == 0) im.ChangeFontSize(28);
				else 		im.ChangeFontSize(28);
				im.DrawStr(MapTraderInfo[5+i], x+(im.GetFontWidth(MapTraderInfo[5])+80)/2, y+8+i*61+(32-im.Font_Width)/2, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}break;
		}
	}


	
	// Map
	
	
	
	

	public void DrawMapMob(int num, int movex) {
		// Draws a stage page's four mobs with level labels, clear stars, the bonus and quest
		// popups, and the TState 3 menu. Town pages (row -1) go to DrawMapTrader instead. movex
		// shifts everything during page scrolls.
		int n = GetStageNum(num);
		int px = 0, py = 0;
		int px1 = 0;
		int i, i1, ii, x, y;

		int popmobnum = 0;
		int popmobnum1 = 0;

		if (n >= 0) {
			for (i = 0; i < 4; i++) {
				i1 = n * 4 + i;
				
				// 대기 중이거나 선택된 몹일 때만 애니메이션한다.
				if (TState == 0 || (TState == 3 && TAni[1] == i)) {
					// Mob 54 steps through frames 0,1,2; the others map MapMobAni's 0..3 to frames
					// 0,1,2,1.
					if (MobNumber[n][i][0] == 54) {
						if (MapMobAni[i][1] >= 3) {
							MapMobAni[i][1] = 0;
						}
						ii = MapMobAni[i][1];
					} else {
						switch (MapMobAni[i][1]) {
						case 0:
							ii = 0;
							break;
						case 1:
						case 3:
							ii = 1;
							break;

						default:
							ii = 2;
							break;
						}
					}
				} else {
					ii = 1;
				}

				// A slot whose previous slot has no clear is locked: it is frozen on frame 1 and
				// drawn at alpha 40.
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					ii = 1;
				}

				//DIR이 1인 경우 반전이다.
				if (MobNumber[n][i][1] == 1) {
					// Mirrored sprites are placed from the right: the anchor minus (width -
					// cpo[ii][3] - cpo[ii][1]), plus the frame offset.
					x = (int) (imgpo[n][i][0] - (MapMob[n * 4 + i][ii].w - mapmobdat[n * 4 + i].cpo[ii][3] - mapmobdat[n * 4 + i].cpo[ii][1]) + mapmobdat[n * 4 + i].x[ii]);
				} else {
					x = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[ii];
				}	
				
				x += movex;
				// Frames are bottom-aligned to frame 1, so differing frame heights don't make the
				// mob bob.
				y = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[ii] - MapMob[n * 4 + i][ii].h + MapMob[n * 4 + i][1].h);
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					im.SetAlpha(40);
					im.ImageAlpha = 40;
				} else if (TState == 3) {
					if (TAni[1] != i) {
						im.SetAlpha(100);
					}
				}
				
				im.DrawImgDir(MapMob[n * 4 + i][ii], x, y, MobNumber[n][i][1]);
				
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					im.SetAlpha(-1);
				} else if (TState == 3) {
					if (TAni[1] != i) {
						im.SetAlpha(-1);
					}
				}

				// Hit area 11 + slot, padded 10 px and extended 50 px below to cover the label.
				mGame.SetTp(11 + i, x - 10, y - 10, (int) MapMob[n * 4 + i][ii].w + 20, (int) MapMob[n * 4 + i][ii].h + 50);
				
				
				// 레벨
				int tlv;
				int cy;
				tlv = GetStLv(num, i);
				cy = 0;
				// Slots more than 10 levels above the player use label image MapImg[30] instead of
				// [29].
				if (tlv > mGame.ch.level + 10) {
					cy = 1;
				}
				cy = 29 + cy;

				// 레벨번호 x축 위치 지정
				x = (int) (MapImg[29].w + im.GetWidNum(tlv, MapLevel, -8, 0) - 4);
				if (i == 3) x += MapImg[31].w + 8;

				// x first holds the label's total width (label plus digits, plus the boss badge on
				// slot 3); subtracting half of it centres the label on the anchor.
				x = (int) (lvpo[n][i][0] + MapImg[29].w - x / 2 + movex);
				y = lvpo[n][i][1];

				// 레벨 라벨 이미지
				im.DrawImg(MapImg[cy], x, y);
				x = (int) (x + MapImg[29].w - 4);

				// 레벨번호 렌더
				x += im.DrawNum(x, y - 3, tlv, MapLevel, -8, -1, 0, 0) + 8;
				
				// BOSS 표시이미지 추가
				if (i == 3) {
					im.DrawImg(MapImg[31], x, y);
				}
				
				// ClearCount렌더
				if (mGame.ch.ClearCount[num][i] > 0) {
		
					y = (int) (lvpo[n][i][1] + 24);
					x = (int) (lvpo[n][i][0] + MapImg[29].w + movex);
		
					// 클리어 횟수가 5 초과일 때
					if (mGame.ch.ClearCount[num][i] > 5) {
						int temp = 0;
		
						//1줄 5개 렌더
						temp = 5 * 10;
						for (int j = 0; j < 5; j++) {
							
							im.DrawImg(MapImg[32], x - temp + j * 20, y);
						}
		
						// 2줄
						int count = mGame.ch.ClearCount[num][i] - 5;
						temp = count * 10;
						for (int j = 0; j < count; j++) {
							im.DrawImg(MapImg[32], x - temp + j * 20, y + 16);
						}
					} else {
		
						// 한 줄에 모두 표시한다.
						int count = mGame.ch.ClearCount[num][i];
						int temp = count * 10;
						for (int j = 0; j < count; j++) {
							im.DrawImg(MapImg[32], x - temp + j * 20, y);
						}
					}
				}

				//선택된 몹의 위치를 저장한다.
				if (TState == 3 && i == TAni[1]) {
					// py holds the selected mob's x, px1 its y and px its sprite index; the menu
					// below is placed from them.
					px1 = px = n * 4 + i;
					if (MobNumber[n][i][1] == 1) {
						py = (int) (imgpo[n][i][0] - (MapMob[n * 4 + i][1].w - mapmobdat[n * 4 + i].cpo[1][3] - mapmobdat[n * 4 + i].cpo[1][1]) + mapmobdat[n * 4 + i].x[1]);
					} else {
						py = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[1];
					}	
					px1 = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[1] - MapMob[px][1].h + MapMob[px1][1].h);
				}
				// TAni[14] cycles 0..99, so the bonus popup shows in the second half of the cycle
				// and the quest popup in the first, alternating every 50 frames.
				if (GetStageNum(num) == mGame.ch.BonusExp[1] && TAni[14] >= 50) {
					if (i == mGame.ch.BonusExp[2]) {
						popmobnum = n * 4 + i;
					}
				}

				// 이벤트 아이콘
				if (mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100) {
					if (TAni[14] < 50 && num == mGame.ch.sq.num) {
						if (i == mGame.ch.sq.cur) {
							popmobnum1 = n * 4 + i;
						}
					}
				}
				//반투명 설정을 초기화한다.
				if (i > 0 && mGame.ch.ClearCount[num][i - 1] == 0) {
					im.ImageAlpha = -1;
				}
			}
			// 보너스 경험치 팝업
			if (GetStageNum(num) == mGame.ch.BonusExp[1] && TAni[14] >= 50) {
				// Popups are placed over frame 1 of their mob, centred on the sprite and lifted by
				// that frame's cpo[1][0].
				i = mGame.ch.BonusExp[2];
				ii = 1;

				if (MobNumber[n][i][1] == 1) {
					x = (int) (imgpo[n][i][0] - (MapMob[popmobnum][ii].w - mapmobdat[n * 4 + i].cpo[ii][3] - mapmobdat[n * 4 + i].cpo[ii][1]) + mapmobdat[n * 4 + i].x[ii]);
				} else {
					x = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[ii];
				}	
				
				
				x += movex;
				y = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[ii] - MapMob[popmobnum][ii].h + MapMob[popmobnum][1].h);

				x = (int) (x + (MapMob[popmobnum][ii].w / 2.f - MapImg[34].w / 2.f));
				y = (int) (y + (10.f - MapImg[34].h + mapmobdat[n * 4 + i].cpo[1][0]));

				im.DrawImg(MapImg[34], x, y);
				im.SetFontColor(Color.rgb(185, 132, 24));
				im.ChangeFontSize(32);
				im.DrawStr(MapString[0], (int) (x + MapImg[34].w / 2.f), y + 13, im.POS_CENTER, false);
				im.ChangeFontSize(22);
				im.SetFontColor(Color.rgb(77, 77, 77));
				mapstr = mGame.ch.BonusExp[3] + MapString[1];
				im.DrawStr(mapstr, (int) (x + MapImg[34].w / 2.f), y + 50, im.POS_CENTER, false);
			}

			//이벤트대화 팝업 이미지처리
			if (mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100) {
				if (TAni[14] < 50 && num == mGame.ch.sq.num) {
					i = mGame.ch.sq.cur;
					ii = 1;
					if (MobNumber[n][i][1] == 1) {
						x = (int) (imgpo[n][i][0] - (MapMob[popmobnum1][ii].w - mapmobdat[n * 4 + i].cpo[ii][3] - mapmobdat[n * 4 + i].cpo[ii][1]) + mapmobdat[n * 4 + i].x[ii]);
					} else {
						x = imgpo[n][i][0] + mapmobdat[n * 4 + i].x[ii];
					}					
		
					x += movex;
					y = (int) (imgpo[n][i][1] + mapmobdat[n * 4 + i].y[ii] - MapMob[popmobnum1][ii].h + MapMob[popmobnum1][1].h);
		
					x = (int) (x + (MapMob[popmobnum1][ii].w / 2.f - MapImg[33].w / 2.f));
					y = (int) (y + (10.f - MapImg[33].h + mapmobdat[n * 4 + i].cpo[1][0]));
		
					im.DrawImg(MapImg[33], x, y);
					im.SetFontColor(Color.rgb(81, 91, 0));
					im.ChangeFontSize(32);
					im.DrawStr(MapString[2], (int) (x + MapImg[33].w / 2.f), y + 13, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
			}

			//몹의 정보를 렌더한다.
			if (TState == 3) {
				x = 0;
				y = 0;
				// The menu opens to the right of a mob on the left half of the screen, otherwise
				// 126 px to its left; its three buttons queue actions 1..3.
				if (py < mGame.WIDTH / 2) {
					//몬스터 오른쪽에 표시
					x = (int) (py + MapMob[px][1].w - 10);
				} else {
					//몬스터 왼쪽에 표시
					x = py - 3 - 123;
				}
				y = (int) (px1 + MapMob[px][1].h / 2 - 61 - 33);
				for (i = 0; i < 3; i++) {
					if (mGame.ModeChange[0] == i + 1) {
						im.DrawImg(mGame.ui.PImg[78], x, y + i * 61);
					} else {
						im.DrawImg(mGame.ui.PImg[77], x, y + i * 61);
					}
					mGame.SetTp(15 + i, x, y + i * 61, (int) mGame.ui.PImg[77].w, (int) mGame.ui.PImg[77].h);
					im.SetFontColor(Color.rgb(27, 27, 27));
					im.ChangeFontSize(32);
					im.DrawStr(MapMobInfo[i], x + 3 + 65, y + 8 + i * 61, im.POS_CENTER, false);
					im.ChangeFontSize(22);
				}
			}

		} else {
			// For a town page, num is passed as the page, and DrawMapTrader divides it by 4.
			DrawMapTrader(num, movex);
		}
	}

	// 벌레
	public void DrawMapInsect(int movex) {
		// Moves and draws the fifteen town insects each frame; positions are stored in hundredths
		// of a pixel.
		for (int i = 0; i < 15; i++) {
			// Insects fade out over the last 20 frames of life, with alpha life * 255 / 20.
			if (insectpo[i][4] <= 20) {
				im.DrawImgAlpha(MapImg[39 + insectpo[i][3]], insectpo[i][0] / 100 + movex, insectpo[i][1] / 100, insectpo[i][4] * 255 / 20);
			} else {
				im.DrawImg(MapImg[39 + insectpo[i][3]], insectpo[i][0] / 100 + movex, insectpo[i][1] / 100);
			}

			// Direction 0 moves left and any other value moves right. Type 0 moves fastest, since
			// (2 - type) * 30 is added to its speed.
			if (insectpo[i][2] == 0) {
				insectpo[i][0] -= 30 + cUtil.Random(40) + (2 - insectpo[i][3]) * 30;
			} else {
				insectpo[i][0] += 30 + cUtil.Random(40) + (2 - insectpo[i][3]) * 30;
			}
			insectpo[i][1] -= 30 + cUtil.Random(70) + (2 - insectpo[i][3]) * 30;

			// The direction toggles when the timer runs out; after a toggle it is always 0 or 1.
			insectpo[i][5]--;
			if (insectpo[i][5] <= 0) {
				insectpo[i][2] = (insectpo[i][2] + 1) % 2;
				insectpo[i][5] = 10 + cUtil.Random(10);
			}

			insectpo[i][4]--;
			// An expired insect respawns near the bottom edge with a fresh life of 200 +
			// Random(200) frames.
			if (insectpo[i][4] <= 0) {
				insectpo[i][0] = cUtil.Random(mGame.WIDTH) * 100;
				insectpo[i][1] = (mGame.HEIGHT - cUtil.Random(50)) * 100;
				insectpo[i][2] = cUtil.Random(10);
				insectpo[i][3] = cUtil.Random(3);
				insectpo[i][4] = 200 + cUtil.Random(200);
				insectpo[i][5] = 10 + cUtil.Random(10);
			}
		}
	}

	// 넘버 탭
	public void DrawMapTab() {
		// Draws the page tabs, quest and bonus markers, the unlock animation, the star and money
		// counters and the gift button, every frame over all states.
		int x, y;
		int num;

		// 스테이지 탭 그리기
		for (int i = 0; i < 11; i++) {
			// Eleven page tabs are spaced 60 px apart, and tab i uses hit area i.
			x = 81 + i * 60;
			y = 14;

			mGame.SetTp(i, x - 5, 9, 52, 52);

			// The tab image is 0 for towns or row + 1 for stages. It is +9 when the page is locked
			// and +18 for the current page, which uses a larger image re-centred on the slot.
			num = GetStageNum(i); 
			if (num < 0) {
				num = 0;
			} else {
				num++;
			}

			if (mGame.ch.OpenStage[i] == false) {
				num += 9;
			} else if (sd.num == i) {
				num += 9 * 2;
				x = (int) (x - (MapImg[18].w - MapImg[0].w) / 2);
				y = (int) (y - (MapImg[18].h - MapImg[0].h) / 2);
			}
			im.DrawImg(MapImg[num], x, y);

			// 퀘스트 표시
			if (mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100) {
				if (mGame.ch.sq.num == i) {
					x = 81 + i * 60 - 4;
					y = 0;
					// The marker blinks: it is visible while the counter is under 70 of its 100
					// frames.
					if (TAni[16] < 70) {
						im.DrawImg(MapImg[35], x, y - 1);
					}
					TAni[16] = (TAni[16] + 1) % 100;
				}
			}
	
			// 보너스 경험치 표시
			if (mGame.ch.BonusExp[0] == 0 && mGame.ch.BonusExp[1] == GetStageNum(i)) {
				x = 81 + i * 60 + 16;
				y = 0;
				if (TAni[17] < 70) {
					im.DrawImg(MapImg[36], x, y - 1);
				}
				TAni[17] = (TAni[17] + 1) % 100;
			}
	
			// 스테이지 열림 애니메이션
			if (TState == 10000 && TAni[12] == i) {
				x -= 4;
				y -= 4;
	
				// Unlock animation: frames 0..9 fade the glow in by 25 alpha per frame. Frames
				// 10..12 show it with the overlay, opening the page at frame 12. Frames 13..22
				// fade it out.
				if (TAni[13] < 10) {
					im.DrawImgAlpha(MapImg[27], x, y, TAni[13] * 25);
				} else if (TAni[13] < 13) {
					im.DrawImg(MapImg[27], x, y);
					im.DrawImg(MapImg[28], x, y);
					if (TAni[13] == 12) {
						mGame.ch.OpenStage[i] = true;
					}
				} else if (TAni[13] < 23) {
					im.DrawImgAlpha(MapImg[27], x, y, 255 - (TAni[13] - 13) * 25);
				}
	
				TAni[13]++;
				if (TAni[13] >= 25) {
					// At frame 25 a town page chains on to the next page, so both open together;
					// any other page ends the animation with TState 1.
					if (TAni[12] % 4 == 0) {
						TAni[12]++;
						TAni[13] = 0;
					} else {
						TState = 1;	//Finish Nomal
					}
				}
			}
		}

		int wid;
	
		// 총 별갯수 표시하는 부분.
		mapstr = "" + mGame.ch.TotalClear;	//number of Total Star.
	
		// The star counter is right-aligned to the screen edge, and the money counter is placed to
		// its left, measured from the star box's x.
		wid = im.GetFontWidth(mapstr);
		x = mGame.WIDTH - (32 + wid) - 20 - 10;
		y = mGame.HEIGHT - 31;

		mGame.ui.DrawButton(x, y, 20 + 32 + wid, mGame.ui.PImg, 73);
		im.DrawImg(mGame.ui.PImg[64], x + 8, y + 2);	//별
	
		im.SetFontColor(Color.rgb(255, 198, 0));
		im.DrawStr(mapstr, x + 32 + 6, y, im.POS_LEFT, false);
	
		// 총 골드 표기하는 부분.
		mapstr = mGame.cUtil.SetMoneyNumber(mGame.ch.Money);	// Number of Money
	
		wid = im.GetFontWidth(mapstr);
		x = x - 16 - (40 + wid) - 20 - 40;
		mGame.ui.DrawButton(x, y, 20 + 40 + wid, mGame.ui.PImg, 73);
		im.DrawImg(mGame.ui.PImg[71], x + 8, y - 2);		//골드 이미지
		
		
		// GoldTouch sits above the money box; its hit area 60 queues action 28, which opens the
		// gold page.
		im.DrawImg(GoldTouch[0], x - 20, y - 43);
		mGame.SetTp(60, x - 20, y - 43, 72, 72);

		
		im.SetFontColor(Color.rgb(242, 201, 20));
		im.DrawStr(mapstr, x + 40 + 8, y, im.POS_LEFT, false);
		
		// Gift버튼
		if (mGame.ModeChange[0] == 18 && mGame.ModeChange[1] >= 2) {
			im.DrawImg(MapImg[59], mGame.WIDTH - 152, mGame.HEIGHT - 62);
		} else {
			im.DrawImg(MapImg[58], mGame.WIDTH - 152, mGame.HEIGHT - 62);
		}
		// Hit area 51 queues action 18, which opens the save popup.
		mGame.SetTp(51, mGame.WIDTH - 162, mGame.HEIGHT - 72, 162, 72);
	}









	/**
	 * Draws the shop window for TState 20..22 (buy) and 30..31 (sell), plus the ShopState popup.
	 * Drawing is translated to the box corner, but SetTp needs map coordinates, so every hit area
	 * adds bx and by back.
	 */
	public void DrawShop() {
		int WW, HH, bx, by, sx, sy;
		WW = 704;
		HH = 462;
		bx = (mGame.WIDTH - WW) / 2;
		by = (mGame.HEIGHT - HH) / 2;
		mGame.ui.MakeBox(mGame.ui.PImg , 0, bx, by, WW, HH, 235, 235, 235);

		GLES11.glPushMatrix();
		GLES11.glTranslatef(bx, by, 0);

		// The close button is shown pressed while action 7 is queued.
		if (mGame.ModeChange[0] == 7 && mGame.ModeChange[1] >= 2) {
			im.DrawImg(mGame.ui.PImg[9], 696 - mGame.ui.PImg[8].w, 8);
		} else
			im.DrawImg(mGame.ui.PImg[8], 696 - mGame.ui.PImg[8].w, 8);
		mGame.SetTp(19, bx + WW - (int) (8) - (int) (mGame.ui.PImg[8].w)
				- 10, by + (int) (8) - 10,
				(int) (mGame.ui.PImg[8].w) + 20, (int) (mGame.ui.PImg[8].h) + 20);

		switch (TState) {
		case 20:
			mGame.ui.DrawButton(39, 1, 117, mGame.ui.PImg, 18 );
			im.DrawImg(mGame.ui.PImg[87], 58, 19);
			mapstr = MapString[3];
			if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) 
				im.ChangeFontSize(18);

			im.DrawStr(mapstr, 179, 20, im.POS_LEFT, false);
			if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) 
				im.ChangeFontSize(22);
			break;
		case 21:
			for (int count = 0; count < 5; ++count) 
			{
				if (count == TAni[4]) {
					// The selected tab is drawn on a highlight button with MapImg[52 + tab], and
					// the others use MapImg[47 + tab]. Hit areas 40..44 cover the tabs.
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
			im.DrawStr(mapstr, 245, 20, im.POS_LEFT, false);
			break;
		case 30:
		case 31:
			mGame.ui.DrawButton(39, 1, 108, mGame.ui.PImg, 18 );
			im.DrawImg(mGame.ui.PImg[89], 58, 19);
			im.SetFontColor(Color.rgb(53, 53, 53));
			im.DrawStr(MapString[5], 179, 20, im.POS_LEFT, false);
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

			// The scroll knob follows TAni[3] over its 0..24 range at 73 + TAni[3] * 222 / 24; for
			// example, 12 gives 184.
			if (TAni[3] == 0)
				im.DrawImg(mGame.ui.PImg[63], 657, 73);
			else
				im.DrawImg(mGame.ui.PImg[63], 657, 73 + TAni[3] * 222	/ 24);

			// The money box is right-aligned at x 346, and the star box is placed to the left of
			// it.
			mapstr = mGame.cUtil.SetMoneyNumber(mGame.ch.Money);
			WW = im.GetFontWidth(mapstr) + 40;
			sx = 366 - WW - 20;
			sy = 74;
			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[71], sx + 8, 72);
			im.SetFontColor(Color.rgb(242, 201, 20));
			im.DrawStr(mapstr, sx + 48, sy, im.POS_LEFT, false);

			mapstr = "" + mGame.ch.TotalClear;
			WW = im.GetFontWidth(mapstr) + 32;
			sx = sx - WW - 20 - 10;
			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[64], sx + 8, 76);
			im.SetFontColor(Color.rgb(255, 198, 0));
			im.DrawStr(mapstr, sx + 38, sy, im.POS_LEFT, false);

			mGame.ui.MakeBox(mGame.ui.PImg, 39, 37, 320, 340, 100, 255, 255, 255);
			mGame.cProc.DrawChImg(mGame.cimg, 151, 320, 0, 0, false);

			switch (TState) {
			case 20:
				im.DrawImgDir(MapImg[42], 219,
						321 - MapImg[42].h,
						1);
				if (TAni[2] >= 0
						&& shop[sd.num / 4].item[0][TAni[2]].kind >= 0) {
					// skillpos[1] turns the shop's item number into a skill index.
					int num = mGame.itemdat.skillpos[1][shop[sd.num / 4].item[0][TAni[2]].num];

					im.ChangeFontSize(22);
					mGame.ui.DrawSkillExplan(47, 324, num, 1, 330, 2);
					im.ChangeFontSize(22);
					mapstr = mGame.cUtil.SetMoneyNumber(shop[sd.num / 4].item[0][TAni[2]].opt[3]);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 380 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 384);
					// The price turns red when it exceeds Money.
					if (shop[sd.num / 4].item[0][TAni[2]].opt[3] > mGame.ch.Money)
						im.SetFontColor(Color.RED);
					else
						im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 384, im.POS_LEFT, false);
				}
				break;
			case 21:
				im.DrawImgDir(MapImg[43], 219, 321 - MapImg[43].h,
						0);

				if (TAni[2] >= 0 && shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind >= 0) {
					byte num = shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].num;
					mGame.ui.DrawItemExplan(47, 324, shop[sd.num / 4].item[TAni[4] + 1][TAni[2]], 22, 330, 6, 6);
					if (shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind >= 7)
						mGame.ui.DrawItemExplan(47, 350, shop[sd.num / 4].item[TAni[4] + 1][TAni[2]], 22, 330, 3, 6);

					// On equipment tabs (0..3), an item whose required star total exceeds
					// TotalClear shows that total in red. The total is ItemStatData column 2 in
					// row kind * 20 + num.
					if (TAni[4] <= 3 && mGame.itemdat.ItemStatData[shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind * 20 + shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].num][2] > mGame.ch.TotalClear) {
						mapstr = "" + mGame.itemdat.ItemStatData[shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind * 20 + shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].num][2];
						im.DrawImg(MapImg[32], 47,
								386);
						im.SetFontColor(Color.rgb(193, 0, 0));
						im.DrawStr(mapstr, 47 + (int) (MapImg[32].w + 3), 384,
								im.POS_LEFT, false);
					}
					mapstr = mGame.cUtil.SetMoneyNumber(shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].opt[3]);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 380 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 384);
					if (shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].opt[3] > mGame.ch.Money)
						im.SetFontColor(Color.RED);
					else
						im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 384, im.POS_LEFT, false);
				}
				break;
			case 22:
				im.DrawImgDir(MapImg[44], 219, 321
						- MapImg[44].h, 0);

				if (TAni[2] >= 0 && shop[0].item[6][TAni[2]].kind >= 0) {
					byte num = shop[0].item[6][TAni[2]].num;
					mGame.ui.DrawItemExplan(47, 324, shop[0].item[6][TAni[2]], 22, 330, 6, 6);

					// Cash goods show opt[0] as a cash price rather than as gold.
					mapstr = "cash $$ " + mGame.cUtil.SetMoneyNumber2(shop[0].item[6][TAni[2]].opt[0]);
					im.SetFontColor(Color.rgb(169, 25, 190));
					im.DrawStr(mapstr, 364, 384, im.POS_RIGHT, false);
				}
				break;
			}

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
				// The right-hand box shows what the player already has for comparison: the current
				// skill level, or the equipped costume of the same kind.
				if (TAni[4] <= 3 && TAni[2] >= 0&& shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind >= 0) {
					int num = shop[sd.num / 4].item[TAni[4] + 1][TAni[2]].kind;
					mGame.ui.DrawItemExplan(397, 356, mGame.ch.costume[num], 19, 250, 0, 0);
					mGame.ui.DrawItemExplan(397, 376, mGame.ch.costume[num], 17, 250, 2 ,3);

				}
				break;
			}

			im.DrawImg(mGame.ui.PImg[72], 598, 400);

			// A 4 x 4 grid of 68 px cells starting at slot TAni[3], using hit areas 20..35. Locked
			// equipment uses the PImg[66] cell. Cells dim when a different slot is selected.
			for (int count = 0; count < 16; ++count) {
				sx = (count % 4) * 68 + 386;
				sy = (count / 4) * 68 + 74;
				int num = TAni[3] + count;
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
					// The selected slot's frame is red (PImg[68]) when the item is unaffordable,
					// and in TState 21 also when it is locked.
					if (num == TAni[2]) {
						if (shop[sd.num / 4].item[0][TAni[2]].opt[3] > mGame.ch.Money) 

							im.DrawImg(mGame.ui.PImg[68], sx - 6, sy - 6);
						else
							im.DrawImg(mGame.ui.PImg[67], sx - 6, sy - 6);
					}
					if (shop[sd.num / 4].item[0][num].kind >= 0) {
						// Icons dim to alpha 50 behind the buy popup, and to 120 when another slot
						// is selected.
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
			// Sell view: the sort button uses hit area 50 (action 13), and the knob tracks TAni[3]
			// over 0..54 at 170 + TAni[3] * 164 / 54.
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

			mapstr = "" + mGame.ch.TotalClear;
			WW = im.GetFontWidth(mapstr) + 32;
			sx = 49;
			sy = 391;
			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[64], sx + 8, 393);
			im.SetFontColor(Color.rgb(255, 198, 0));
			im.DrawStr(mapstr, sx + 38, sy, im.POS_LEFT, false);

			sx = sx + WW + 20 + 7;
			mapstr = mGame.cUtil.SetMoneyNumber(mGame.ch.Money);
			WW = im.GetFontWidth(mapstr) + 40;

			mGame.ui.DrawButton(sx, sy, WW + 20, mGame.ui.PImg, 73 );
			im.DrawImg(mGame.ui.PImg[71], sx + 8, 389);
			im.SetFontColor(Color.rgb(242, 201, 20));
			im.DrawStr(mapstr, sx + 48, sy, im.POS_LEFT, false);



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
					// The sale price is SELL_PRICE percent of the buy price, so 20000 sells for
					// 1000.
					int Money = mGame.check.GetSkillMoney(mGame.itemdat.skillpos[0][mGame.ch.skillinven[TAni[2]][0]], mGame.ch.skillinven[TAni[2]][1]) * SELL_PRICE / 100;
					mapstr = mGame.cUtil.SetMoneyNumber(Money);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 386 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 134);
					im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 134, im.POS_LEFT, false);
				}
				break;
			case 31:
				im.DrawImgDir(MapImg[43], 588, 175			- MapImg[43].h, 0);

				if (TAni[2] >= 0 && mGame.ch.inven[TAni[2]].kind >= 0) {
					mGame.ui.DrawItemExplan(52, 76, mGame.ch.inven[TAni[2]], 22, 330, 0, 6);
					mGame.ui.DrawItemExplan(52, 102, mGame.ch.inven[TAni[2]], 20, 330, 2, 9);
					int Money = mGame.check.GetItemMoney(mGame.ch.inven[TAni[2]]) * SELL_PRICE / 100;
					mapstr = mGame.cUtil.SetMoneyNumber(Money);
					WW = im.GetFontWidth(mapstr) + 37;
					sx = 386 - WW - 20;
					im.DrawImg(mGame.ui.PImg[71], sx + 8, 134);
					im.SetFontColor(Color.rgb(80, 80, 80));
					im.DrawStr(mapstr, sx + 45, 134, im.POS_LEFT, false);
				}
				break;
			}

			// A 9 x 3 grid of the player's skill inventory (TState 30) or item inventory (TState
			// 31), starting at slot TAni[3], using hit areas 20..46.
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

		switch (ShopState) {
		case 1: 
			// The popup position comes from the selected slot's place in the visible grid. Buy
			// popups sit 131 px left of the cell and 61 px above its middle; for example, grid
			// slot 5 (column 1, row 1) gives x 323 and y 109.
			int num = TAni[2] - TAni[3];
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
				im.DrawStr(ShopInfo[count], sx + 68, sy + 8 + count * 61, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}
			break;
		case 2:
			num = TAni[2] - TAni[3];
			// Sell popups open to the right of columns 0..4 and to the left of columns 5..8, so
			// they stay inside the box.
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
				im.DrawStr(ShopInfo[count + 2], sx + 68, sy + 8 + count * 61, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}
			break;
		case 100 :
		case 101 :
		case 102 :
		case 200 :
			sx = 103;
			sy = 122;
			// Message box for ShopState 100, 101, 102 and 200. Its OK button (hit area 15) queues
			// action 10, which returns to ShopState 0.
			mGame.ui.MakeBox(mGame.ui.PImg, 55, sx, sy, 451, 222, 235, 235, 235);
			im.SetFontColor(Color.rgb(53, 53, 53));
			switch(ShopState)
			{
			case 100:
				im.ChangeFontSize(30);
				if (mGame.mMain.Language.compareTo("KO") != 0 && mGame.mMain.Language.compareTo("JA") != 0) 
					im.DrawStr(MapString[7], 328, 173,
							im.POS_CENTER, false);
				else
					im.DrawStr(MapString[7], 348, 173,
							im.POS_CENTER, false);
				break;
			case 101:
				im.ChangeFontSize(24);
				im.DrawStr(MapString[8], 348, 178,
						im.POS_CENTER, false);
				break;
			case 102:
				im.ChangeFontSize(22);
				im.DrawStr(MapString[9], 348, 178,
						im.POS_CENTER, false);
				break;
			case 200:
				im.ChangeFontSize(28);
				im.DrawStr(MapString[10], 348, 173,
						im.POS_CENTER, false);
				break;
			}
			if (mGame.ModeChange[0] == 10 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(261, 263, 168, mGame.ui.PImg, 32 );
			else
				mGame.ui.DrawButton(261, 263, 168, mGame.ui.PImg, 29 );
			// The hit area is in map space: the box origin plus the button's offset inside the
			// message box.
			mGame.SetTp(15, bx + sx + 158,
					by + sy + 141, 168,
					51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[11], 345, 269,
					im.POS_CENTER, false);
			im.ChangeFontSize(22);


			break;
		}




		GLES11.glPopMatrix();
	}






		
	/**
	 * Sub-quest reward window (TState 3000): shows the giver's name, the ment text, the portrait
	 * and a reward icon chosen by sq.target. Its single button queues action 17, which grants the
	 * reward.
	 */
	public void DrawSubQuestBosang() {
		int top = 266;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, -20, top, 850, 240, 235, 235, 235);

		im.SetFontColor(Color.rgb(142, 101, 13));
		im.ChangeFontSize(30);
		im.DrawStr(SubQuestName[mGame.ch.sq.npcnum], 44, 276, im.POS_LEFT, false);
		im.ChangeFontSize(22);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.DrawStrWid(mGame.ch.sq.ment, 44, 314, im.POS_LEFT, 480, false);

		im.DrawImg(MapTalkImg[0],
				mGame.WIDTH - MapTalkImg[0].w,
				mGame.HEIGHT - MapTalkImg[0].h);

		// An experience reward (target 2) gets no icon cell.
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

				// The money icon is picked by amount: under 100, under 1000, under 10000, or the
				// largest icon otherwise.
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
					// The consumable icon's kind and number use the same count encoding as
					// ClearSubQuest, with nowcount as the quantity shown.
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
		
		int tmpX = 16;
		int tmpY = top + 148;

		// Non-KO/JA layouts put the button at y 422; KO and JA put it at 414, which equals tmpY.
		if (mGame.mMain.Language.compareTo("KO") != 0
				&& mGame.mMain.Language.compareTo("JA") != 0) {
			if (mGame.ModeChange[0] == 17 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, 422, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[12], tmpX + 84, 428,
					im.POS_CENTER, false);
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
					im.POS_CENTER, false);
		}
		im.ChangeFontSize(22);
	}

	/**
	 * Offer window for an active sub-quest (TState 2000), opened by action 1 on the quest's slot.
	 * Buttons on hit areas 15, 16 and 17 queue actions 14 (enter the stage), 15 (refuse with a
	 * cooldown) and 16 (close); they are 180 px apart.
	 */
	public void DrawSubQuest() {
		int top = 266;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, -20, top, 850, 240, 235, 235, 235);

		im.SetFontColor(Color.rgb(142, 101, 13));
		im.ChangeFontSize(30);
		im.DrawStr(SubQuestName[mGame.ch.sq.npcnum], 44, 276, im.POS_LEFT, false);
		im.ChangeFontSize(22);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.DrawStrWid(mGame.ch.sq.ment, 44, 314, im.POS_LEFT, 480, false);

		im.DrawImg(MapTalkImg[0],
				mGame.WIDTH - MapTalkImg[0].w,
				mGame.HEIGHT - MapTalkImg[0].h);

		int tmpX = 16;
		int tmpY = top + 148;

		if (mGame.mMain.Language.compareTo("KO") != 0
				&& mGame.mMain.Language.compareTo("JA") != 0) {
			if (mGame.ModeChange[0] == 14 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);

			mGame.SetTp(15, tmpX, 422, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[13], tmpX + 84, 428,
					im.POS_CENTER, false);
			im.ChangeFontSize(22);

			tmpX += (280 - 100);
			if (mGame.ModeChange[0] == 15 && mGame.ModeChange[1] >= 2)
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg,
						32);
			else
				mGame.ui.DrawButton(tmpX, 422, 168, mGame.ui.PImg, 29);
			mGame.SetTp(16, tmpX, 422, 168, 51);
			im.ChangeFontSize(28);
			im.SetFontColor(Color.rgb(133, 153, 0));
			im.DrawStr(MapString[14], tmpX + 84, 428,
					im.POS_CENTER, false);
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
					im.POS_CENTER, false);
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
					im.POS_CENTER, false);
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
					im.POS_CENTER, false);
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
					im.POS_CENTER, false);
		}
		im.ChangeFontSize(22);
	}

	/**
	 * Talk box for TState 1000. Its button queues action 27, which pages through the talk or ends
	 * it.
	 */
	public void DrawMapTalk() {
		// A #D script delay holds back the box for one frame per count, and MapTouch ignores taps
		// until it reaches 0.
		if (mtd.delay > 0) {
			mtd.delay--;
			return;
		}

		int top = 266;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, -20, top, 850, 240, 235, 235, 235);

		im.SetFontColor(Color.rgb(142, 101, 13));
		im.ChangeFontSize(30);
		im.DrawStr(mtd.name, 44, 276, im.POS_LEFT, false);
		im.ChangeFontSize(22);
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.DrawStrWid(mtd.talk[mtd.nowpage], 44, 314, im.POS_LEFT, 480, false);

		im.DrawImg(MapTalkImg[0],
				mGame.WIDTH - MapTalkImg[0].w,
				mGame.HEIGHT - MapTalkImg[0].h);

		int tmpX = 16;
		int tmpY = top + 148;

		// The button shows MapString[12] on the last page and MapString[16] on earlier pages.
		if (mGame.mMain.Language.compareTo("KO") != 0
				&& mGame.mMain.Language.compareTo("JA") != 0) {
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
						im.POS_CENTER, false);
			else
				im.DrawStr(MapString[16], tmpX + 84, 428,
						im.POS_CENTER, false);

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
						im.POS_CENTER, false);
			else
				im.DrawStr(MapString[16], tmpX + 84, 420,
						im.POS_CENTER, false);

			im.ChangeFontSize(22);
		}
	}

// Draws the map info panel, the class upgrade panel and the clouds, and loads and runs the map talk scripts.
	
	

	

	
	
	public void DrawMapInfo() {
		// Stage info panel (TState 40), filled by GetStageMobName. The right side has one button
		// per mob (hit areas 20..23, whose actions set TAni[6]). The left side shows the details
		// of the chosen mob.
		int w= 551;
		int h= 462;
		
		int ix = (mGame.WIDTH-w)/2;	
		int iy = (mGame.HEIGHT-h)/2;	

		mGame.ui.MakeBox(mGame.ui.PImg, 0, ix, iy, w, h, 235, 235, 235);
		
		GLES11.glPushMatrix();
		GLES11.glTranslatef(ix, iy,0);
		
		if(mGame.ModeChange[0] == 19 && mGame.ModeChange[1] >= 2) {
			im.DrawImg(mGame.ui.PImg[9], 484, 7);
		}else {
			im.DrawImg(mGame.ui.PImg[8], 484, 7);
		}
		mGame.SetTp(19, ix+484-10, iy+7-10, (int)mGame.ui.PImg[8].w+20, (int)mGame.ui.PImg[8].h+20);
		
		im.SetFontColor(Color.rgb(72, 72, 72));
		im.ChangeFontSize(34);
		im.DrawStr(MapString[17], 23, 16, im.POS_LEFT, false);
		im.ChangeFontSize(22);

		mGame.ui.MakeBox(mGame.ui.PImg, 21, 22, 69, 273, 363, 226, 226, 226);
		for(int i=0; i<4; i++) {
			// All four hit areas are parked off screen first, so stages with fewer mobs have no
			// stale buttons.
			mGame.SetTp(20 + i, -1000, -1000, 0, 0);
			if(i < StageMobCount) {
				int xmove = 26+273;
				int ymove = i*52+70;
				
				if(mGame.ModeChange[0] == 20 + i && mGame.ModeChange[1] >= 2) {
					mGame.ui.DrawButton(xmove, ymove, 226, mGame.ui.PImg, 32);
				}else {
					mGame.ui.DrawButton(xmove, ymove, 226, mGame.ui.PImg, 29);
				}
				mGame.SetTp(20 + i, ix+xmove, iy+ymove, 226, 51);
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(StageMob[i].Name, 412, ymove+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);				
			}
		}
		if(TAni[6] >= 0) {
			im.SetFontColor(Color.rgb(70, 70, 70));
			im.DrawStr(StageMob[TAni[6]].Name, 40, 90, im.POS_LEFT, false);
			// Slot 3 shows a single level, the middle of the range; the other slots show the whole
			// range.
			if(TAni[6] == 3){
				mapstr = "lv." + (StageLevel[0] + 2);
			}else{
				mapstr = "lv." + StageLevel[0] + " ~ lv." + StageLevel[1];	
			}
			im.DrawStr(mapstr, 40, 140, im.POS_LEFT, false);
			mapstr = MapString[18] + StageMobInfo[TAni[6]][0];
			im.DrawStr(mapstr, 40, 165, im.POS_LEFT, false);
			mapstr = MapString[19] + StageMobInfo[TAni[6]][1];
			im.DrawStr(mapstr, 40, 190, im.POS_LEFT, false);
			mapstr = MapString[20] + StageMobInfo[TAni[6]][2];
			im.DrawStr(mapstr, 40, 215, im.POS_LEFT, false);
			im.ChangeFontSize(16);		
			im.DrawStr(MapString[21], 40, 267, im.POS_LEFT, false);
			im.ChangeFontSize(22);		
			
			// Eight drop cells in two rows of four; StageMobItem[m][0] gives how many are filled.
			for(int i=0; i<8; i++) {
				int ix2 = (i%4)*60+39;
				int iy2 = (i/4)*70+291;
				im.DrawImg(mGame.ui.PImg[65], ix2, iy2);
				if(i < StageMobItem[TAni[6]][0]) {
					// ids below 100 are items, the rest are skills
					if(StageMobItem[TAni[6]][i+1] < 100) {
						// Items needing more than TotalClear + 50 stars are drawn with filter 2;
						// ids of 100 and up index SkillIcon after subtracting 100.
						if(mGame.ch.TotalClear+50 < mGame.itemdat.ItemStatData[StageMobItem[TAni[6]][i+1]][2]) {
							im.DrawImgFilter(mGame.ItemIcon[StageMobItem[TAni[6]][i+1]], ix2+3, iy2+3, 2);
						}else {
							im.DrawImg(mGame.ItemIcon[StageMobItem[TAni[6]][i+1]], ix2+3, iy2+3);
						}					
					}else {
						im.DrawImg(mGame.SkillIcon[StageMobItem[TAni[6]][i+1]-100], ix2+3, iy2+3);
					}
				}
			}
			
			int frame = 0;
			// Mob 54 cycles TAni[7] through 0..5 for frames 0,1,2; the others cycle 0..7 for
			// frames 1,2,1,0, at two ticks per frame.
			if(StageMobNum[TAni[6]] == 54) {
				TAni[7] = (TAni[7]+1)%6;
				frame = TAni[7]/2;	
			}else {
				switch(TAni[7]/2) {
				case 0:
					frame = 1;
					break;
				case 1:
					frame = 2;
					break;			
				case 2:
					frame = 1;
					break;			
				case 3:
					frame = 0;
					break;
				}
				TAni[7] = (TAni[7]+1)%8;
			}

			float imoveX = 335;
			float imoveW = 160;			
			
			// The mob is centred in a 160 px area at x 335 using frame 0's width, and
			// bottom-aligned at y 431.
			int posX = (int) (imoveX+(imoveW-StageMobImg[TAni[6]][0].w)/2+StageMob[TAni[6]].x[frame]);	
			int posY = (int) (StageMob[TAni[6]].y[frame]+431 -StageMobImg[TAni[6]][frame].h);	
			
			im.DrawImg(StageMobImg[TAni[6]][frame], posX, posY);			
		}
		GLES11.glPopMatrix();
	}
	/**
	 * Loads talk script num and opens it as TState 1000. The language's talk resource starts with
	 * a table of 8-byte entries from offset 4: the offset of record num is at 4 + num * 8 and its
	 * size at 8 + num * 8, and the record is decoded as UTF-8. A record is a three-digit npc
	 * number, the text, then #-commands. Any exception leaves TState unchanged.
	 */
	public void SetMapTalk(int num) {
		InputStream is = null;
		int pos, siz;
		boolean Script = false;
		talkdat[2] = talkdat[1] = talkdat[0] = null;
		try{
			mtd.Set();
			// The language code is upper-cased in place, so every later Language compare sees the
			// upper-cased value.
			mGame.mMain.Language = mGame.mMain.Language.toUpperCase();
			if(mGame.mMain.Language.compareTo("KO") ==0) {
				is = mGame.mMain.mContext.getResources().openRawResource(R.raw.talk_ko);
			}else if(mGame.mMain.Language.compareTo("JA") ==0) {
				is = mGame.mMain.mContext.getResources().openRawResource(R.raw.talk_ja);
			}else {
				is = mGame.mMain.mContext.getResources().openRawResource(R.raw.talk_en);
			}
			byte[] dat = new byte[is.available()];
			is.read(dat);
			is.close();
			
			pos = cUtil.getInt(dat, 4+num*8);
			siz = cUtil.getInt(dat, 8+num*8);
			talkdat[1] = new String(dat, pos, siz,"UTF8");
			dat = null;
			
			// the first 3 chars are the npc number, then the text, then '#' commands with a 3-digit argument
			for(int i=0; i<talkdat[1].length(); i++) {
				// For example, "001Hello#Q012#T005" gives npc 1, text "Hello" and actions {1, 12}
				// then {0, 5}; EndTalkProcess would then set QuestNum to 12 and open talk 5.
				if(talkdat[1].charAt(i) == '#') {
					if(Script== false) {
						talkdat[2] = talkdat[1].substring(3, i);
					}
					// Action types: T is 0 (next talk), Q is 1 (set quest step), P is 2, A is 3, S
					// is 5 (scene) and O is 6 (unlock page). Each reads the three digits after the
					// letter, except P.
					switch(talkdat[1].charAt(i+1)) {
					case 'T':
						mtd.nextact[mtd.actcount][0] = 0;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'Q':
						mtd.nextact[mtd.actcount][0] = 1;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'P':
						mtd.nextact[mtd.actcount][0] = 2;
						break;
					case 'A':
						mtd.nextact[mtd.actcount][0] = 3;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'S':
						mtd.nextact[mtd.actcount][0] = 5;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					case 'O':
						mtd.nextact[mtd.actcount][0] = 6;
						mtd.nextact[mtd.actcount][1] = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						break;
					// D sets the display delay and takes no action slot, because this decrement
					// cancels the increment below.
					case 'D':
						mtd.delay = Integer.parseInt(talkdat[1].substring(i+2, i+5));
						mtd.actcount--;
						break;
					}
					mtd.actcount++;
					Script = true;
				}
			}
			if(Script == false) talkdat[2] = talkdat[1].substring(3, talkdat[1].length());

			mtd.npcnum = Integer.parseInt(talkdat[1].substring(0, 3));
			// Maps the npc number to a speaker name and portrait. 0 is the player, and npc 1
			// switches to portrait 10 from talk 43 on.
			switch(mtd.npcnum) {
			case 0:
				mtd.name = mGame.ch.Name;
				mtd.npcimgnum = mtd.npcnum;
				break;
			case 1:
				mtd.name = TalkNPCName[0];		
				mtd.npcimgnum = mtd.npcnum;
				if(num>= 43) {
					mtd.npcimgnum = 10;
				}

				break;
			case 2:
				mtd.name = TalkNPCName[1];
				mtd.npcimgnum = mtd.npcnum;
				break;
			case 3:
				mtd.name = TalkNPCName[2];				
				mtd.npcimgnum = 4;
				break;
			case 4:	
				mtd.name = TalkNPCName[3];		
				mtd.npcimgnum = 5;
				break;
			case 5:	
				mtd.name = TalkNPCName[6];		
				mtd.npcimgnum = 9;
				break;
			case 6:	
				mtd.name = TalkNPCName[7];		
				mtd.npcimgnum = 7;
				break;
			case 7:	
				mtd.name = TalkNPCName[8];		
				mtd.npcimgnum = 8;
				break;
			case 8:
				mtd.name = TalkNPCName[4];		
				mtd.npcimgnum = 3;
				break;
			case 9:	
				mtd.name = TalkNPCName[5];		
				mtd.npcimgnum = 6;
				break;
			}
			im.LoadTexture(MapTalkImg, R.raw.talkchimg, mtd.npcimgnum, 1, 0, false);
			mtd.talk[0] = talkdat[2];
			TState = 1000;
			// The page count comes from splitting the text to a 480 px width.
			mtd.maxpage = im.GetTalkDevision(talkdat[2], mtd, 480, 3);
			
		}catch(Exception e){
		}
	}
	/**
	 * Closes the talk and runs its actions in order. Type 1 sets QuestNum, 5 loads a scene and 6
	 * starts the unlock animation on the page given as the argument. Type 0 opens the next talk
	 * and returns, so any actions after it don't run. Types 2 and 3 do nothing here.
	 */
	public void EndTalkProcess() {
		im.DeleteTexture(MapTalkImg[0]);
		TState = 0;
		for(int i=0; i<mtd.actcount; i++) {
			switch(mtd.nextact[i][0]) {
			case 0:
				SetMapTalk(mtd.nextact[i][1]);
				return;
			case 1:
				mGame.ch.QuestNum = mtd.nextact[i][1];
				break;
			case 5:
				mGame.sProc.LoadScene(mtd.nextact[i][1]);
				break;
			case 6:
				TState = 10000;

				TAni[12] = mtd.nextact[i][1];
				TAni[13] = 0;
				break;
			}
		}
	}
	/**
	 * Class choice window (TState 20000), opened by CheckEtcAni after classnum rises. The three
	 * choices (hit areas 15..17) set TAni[2], and the confirm button (action 24) appears once one
	 * is picked.
	 */
	public void DrawClassUpgrade() {
		int w= 576;
		int h= 438;
		
		int ix = (mGame.WIDTH-w)/2;	
		int iy = (mGame.HEIGHT-h)/2;	
		
		mGame.ui.MakeBox(mGame.ui.PImg, 55, ix, iy, w, h, 235, 235, 235);
		
		GLES11.glPushMatrix();
		GLES11.glTranslatef(ix, iy,0);
		
		w= 541;
		h= 182;
		
		mGame.ui.MakeBox(mGame.ui.PImg, 21, 15, 167, w, h, 226, 226, 226);

		
		im.SetFontColor(Color.rgb(70, 70, 70));
		im.ChangeFontSize(30);
		im.DrawStr(MapString[22], 288, 25, im.POS_CENTER, false);
		
		if(mGame.mMain.Language.compareTo("KO") ==0 || mGame.mMain.Language.compareTo("JA") ==0) {
			mapstr = MapString[23] + mGame.itemdat.classname[mGame.ch.classnum] + MapString[24];
			im.DrawStr(mapstr, 288, 55, im.POS_CENTER, false);
			im.DrawStr(MapString[25], 288, 85, im.POS_CENTER, false);
		}else {
			mapstr = MapString[23] + " " + mGame.itemdat.classname[mGame.ch.classnum];
			im.DrawStr(mapstr, 288, 55, im.POS_CENTER, false);
			
			// The non-KO/JA text names the previous class, classnum - 1.
			mapstr = MapString[24] + mGame.itemdat.classname[mGame.ch.classnum-1] +"]$14";
			im.DrawStr(mapstr, 288, 85, im.POS_CENTER, false);
		}
		im.DrawStr(MapString[26], 288, 115, im.POS_CENTER, false);
		
		im.SetFontColor(Color.rgb(216, 117, 0));
		im.DrawStr(mGame.itemdat.classname[mGame.ch.classnum], 288, 176, im.POS_CENTER, false);
		im.ChangeFontSize(22);

		for(int i=0; i<3; i++) {
			int ix2 = 88+i*175;
			int iy2 = 235;			
			mGame.SetTp(15+i, ix+ix2-62, iy+iy2-22+2, 128, 126);
			
			// With nothing picked, or for the picked choice, icon 48 + i is drawn with its bonus
			// text; the unpicked choices switch to icon 51 + i.
			if(TAni[2] == -1 || TAni[2] == i) {
				im.DrawImg(mGame.SkillIcon[48+i], ix2, iy2);
				
				ix2 = ix2-42;
				iy2 = iy2+64;
				w = 128;
				h = 42;
				
				mGame.ui.MakeBox(mGame.ui.PImg, 39, ix2, iy2, w, h, 255, 255, 255);
				mGame.ui.GetClassBonus(mGame.ch.classnum, i);
				im.SetFontColor(Color.rgb(53, 53, 53));

				// shrink the font until the bonus text fits in the box
				int j;
				// The font shrinks from 22 down to 5 until the bonus text fits 120 px, and the y
				// offset (24 - j) / 2 keeps smaller text centred.
				for(j=22; j>=5; j--) {
					im.ChangeFontSize(j);
					if(im.GetFontWidth(mGame.ui.uistr) <= 128-8) {
						break;
					}
				}
				im.DrawStr(mGame.ui.uistr, ix2+64, 303+(24-j)/2, im.POS_CENTER, false);
				
				im.ChangeFontSize(22);
			}else {
				im.DrawImg(mGame.SkillIcon[51+i], ix2, iy2);
			}
		}	
		if(TAni[2] >= 0) {
			int btimg = -1;
			int bx = 205;
			int by = 359;
			if(mGame.mMain.Language.compareTo("KO") ==0 || mGame.mMain.Language.compareTo("JA") ==0) {
				if(mGame.ModeChange[0] == 24 && mGame.ModeChange[1] >= 2) {
					btimg = 32;
				}else {
					btimg = 29;	
				}			
				
				mGame.ui.DrawButton(bx, by, 168, mGame.ui.PImg, btimg);
				mGame.SetTp(18, ix + bx, iy + by, 168, 51);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(MapString[12], 289, by+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}else {
				
				if(mGame.ModeChange[0] == 24 && mGame.ModeChange[1] >= 2) {
					btimg = 32;
				}else {
					btimg = 29;	
				}
				by += 8;	
				
				mGame.ui.DrawButton(bx, by, 168, mGame.ui.PImg, btimg);
				mGame.SetTp(18, ix + bx, iy + by, 168, 51);
				
				im.ChangeFontSize(28);
				im.SetFontColor(Color.rgb(133, 153, 0));
				im.DrawStr(MapString[12], 289, by+6, im.POS_CENTER, false);
				im.ChangeFontSize(22);
			}
		}
		
		GLES11.glPopMatrix();
	}
	/**
	 * Moves and draws the three clouds. An xmove of -10000 skips drawing but still moves them;
	 * PlayMap uses this on town pages.
	 */
	public void DrawCloud(int xmove) {
		for(int i=0; i<3; i++) {
			if(xmove > -10000) {
				im.DrawImg(MapImg[37+mGame.tm.clouddat[i][2]], xmove + mGame.tm.clouddat[i][0]/100, mGame.tm.clouddat[i][1]/100);
			}
			mGame.tm.clouddat[i][0] -= mGame.tm.clouddat[i][3];
			// Once a cloud passes -280 px off screen, it respawns just past the right edge with a
			// new height, image and speed.
			if(mGame.tm.clouddat[i][0] <= -28000) {
				mGame.tm.clouddat[i][0] = (mGame.WIDTH+mGame.cUtil.Random(50))*100;
				mGame.tm.clouddat[i][1] = mGame.cUtil.Random(300)*100;
				mGame.tm.clouddat[i][2] = mGame.cUtil.Random(2);
				mGame.tm.clouddat[i][3] = 50+mGame.cUtil.Random(130);
			}
		}
	}


	



	


	




	


	
	/*****************************/
	/**			맵 실행			**/
	/*****************************/
	
	public void PlayMap() {
		
		// Each call draws one frame of the map screen and then runs any queued action. A pending
		// first-visit trader talk is opened here instead of in MapTouch.
		switch(ShopTalk) {
			case 0: SetMapTalk(8); break;
			case 1: SetMapTalk(9); break;
			case 2: SetMapTalk(10); break;
			case 3: SetMapTalk(104); break;
			case 4: SetMapTalk(105); break;
		}
		
		ShopTalk = -1;
		
		// On a screen larger than WIDTH x HEIGHT the map is offset by the border bands, and the
		// clip limits drawing to the map's width.
		if(mGame.mMain.RealWidth > mGame.WIDTH || mGame.mMain.RealHeight > mGame.HEIGHT) {
			mapx = (int)TabEdge[2].w;
			mapy = (int)TabEdge[0].h;
		}
		else {
			mapx = mapy = 0;
		}
		
		im.setClip.left = mapx;
		im.setClip.right = mapx + mGame.WIDTH;
		
		GLES11.glPushMatrix();
		GLES11.glTranslatef(mapx, mapy, 0);

		// Every idle and overlay state draws the current page under its overlay; states 1 and 2
		// are the scroll animations.
		switch(TState) {
			case 0: case 3: case 4: case 5: case 6:
			case 20: case 21: case 22: case 30: case 31: case 40:
			case 1000: case 2000: case 3000: case 10000: case 20000:
				// 기본 맵 그리기
				im.DrawImg(MapBackImg[sd.num], 0, 0);
				DrawMapMob(sd.num, 0);
				im.DrawImg(MapName[sd.num], 11, mGame.HEIGHT - 4 - MapName[sd.num].h);
				
				// Town pages get insects but no clouds; passing -10000 still keeps the clouds
				// moving.
				if(sd.num % 4 == 0) {
					DrawMapInsect(0);
					DrawCloud(-10000);
				}
				else {
					DrawCloud(0);
				}
				
				if(TState == 0) CheckEtcAni();
				break;
				
			case 1: // 오른쪽으로
				// Scrolling right: the current page slides left by TAni[0], and the next page
				// follows WIDTH px behind it.
				im.DrawImg(MapBackImg[sd.num], -TAni[0], 0);
				im.DrawImg(MapBackImg[sd.num + 1], mGame.WIDTH - TAni[0], 0);
				DrawMapMob(sd.num, -TAni[0]);
				DrawMapMob(sd.num + 1, mGame.WIDTH - TAni[0]);
				
				// When one side is a town, the clouds are clipped to the visible part of the stage
				// page.
				if(sd.num % 4 == 0) {
					DrawMapInsect(-TAni[0]);
					
					mGame.im.setClip.left = mGame.WIDTH - TAni[0];
					mGame.im.setClip.right = mGame.WIDTH;
					DrawCloud(mGame.WIDTH - TAni[0]);
				}
				else if((sd.num+1) % 4 == 0) {
					DrawMapInsect(mGame.WIDTH - TAni[0]);
					
					mGame.im.setClip.left = 0;
					mGame.im.setClip.right = mGame.WIDTH + 0 - TAni[0];
					DrawCloud(-TAni[0]);
				}
				else {
					DrawCloud(0);
				}
				
				// The page names cross-fade with the scroll progress.
				im.DrawImgAlpha(MapName[sd.num],   11, mGame.HEIGHT - 4 - MapName[sd.num].h,   255 - (TAni[0] * 255 / mGame.WIDTH));
				im.DrawImgAlpha(MapName[sd.num+1], 11, mGame.HEIGHT - 4 - MapName[sd.num+1].h, TAni[0] * 255 / mGame.WIDTH);
				
				// Eases out: each frame moves a fifth of the remaining distance while at least 60
				// px remain, otherwise 5 px. With WIDTH 800, TAni[0] goes 0, 160, 288, 390 and so
				// on.
				if((mGame.WIDTH - TAni[0]) / 10 > 5) TAni[0] += (mGame.WIDTH - TAni[0]) / 5;
				else TAni[0] += 5;
				
				// When the slide reaches WIDTH, the next page becomes current and CheckEtcAni runs
				// for it.
				if(TAni[0] >= mGame.WIDTH) {
					TAni[0] = 0;
					TState = 0;
					sd.num++;
					CheckEtcAni();
				}
				break;
				
			case 2: // 왼쪽으로
				// Mirror of case 1 for scrolling left.
				im.DrawImg(MapBackImg[sd.num], TAni[0], 0);
				im.DrawImg(MapBackImg[sd.num - 1], -mGame.WIDTH + TAni[0], 0);
				DrawMapMob(sd.num, TAni[0]);
				DrawMapMob(sd.num - 1, -mGame.WIDTH + TAni[0]);
				
				if(sd.num % 4 == 0) {
					DrawMapInsect(TAni[0]);
					
					mGame.im.setClip.left = 0;
					mGame.im.setClip.right = TAni[0];
					DrawCloud(-mGame.WIDTH + TAni[0]);
				}
				else if((sd.num-1) % 4 == 0) {
					DrawMapInsect(-mGame.WIDTH + TAni[0]);
					
					mGame.im.setClip.left = TAni[0];
					mGame.im.setClip.right = mGame.WIDTH;
					DrawCloud(TAni[0]);
				}
				else {
					DrawCloud(0);
				}
				
				im.DrawImgAlpha(MapName[sd.num],   11, mGame.HEIGHT - 4 - MapName[sd.num].h,   255 - (TAni[0] * 255 / mGame.WIDTH));
				im.DrawImgAlpha(MapName[sd.num-1], 11, mGame.HEIGHT - 4 - MapName[sd.num-1].h, TAni[0] * 255 / mGame.WIDTH);

				if((mGame.WIDTH - TAni[0]) / 10 > 5) TAni[0] += (mGame.WIDTH - TAni[0]) / 5;
				else TAni[0] += 5;
				
				if(TAni[0] >= mGame.WIDTH) {
					TAni[0] = 0;
					TState = 0;
					sd.num--;
					CheckEtcAni();
				}
				break;
		}
		
		// The tabs and counters are drawn over every state, followed by the overlay for the
		// current TState.
		DrawMapTab();
		
		switch(TState) {
			case 20: case 21: case 22: case 30: case 31:
				DrawShop();
				break;
				
			case 40:
				DrawMapInfo();
				break;
				
			case 1000:
				DrawMapTalk();
				break;
				
			case 2000: // 진행 중인 퀘스트
				DrawSubQuest();
				break;
				
			case 3000: // 진행 중인 보상
				DrawSubQuestBosang();
				break;
				
			case 20000:
				DrawClassUpgrade();
				break;
		}
		
		// Map mob frames advance every fifth frame through 0..3.
		for(int i=0; i<4; i++) {
			MapMobAni[i][0]++;

			if(MapMobAni[i][0] > 4) {
				MapMobAni[i][1] = (MapMobAni[i][1] + 1) % 4;
				MapMobAni[i][0] = 0;
			}
		}
		
		TAni[14] = (TAni[14] + 1) % 100;
		
		// Queued actions run after drawing, so the pressed button image is seen before its action
		// takes effect.
		MapModeChange();

		if(mGame.mMain.GameState == GameStateEnum.PLAYMAP) {
			// An indicator image is drawn in states below 10 when ch.stat[3] is positive.
			if(TState < 10 && mGame.ch.stat[3] > 0) {
				im.DrawImg(MapImg[60], mGame.WIDTH - 31, mGame.HEIGHT - 69);
			}
		}
		
		// The gold page is drawn last, so it covers everything else.
		if(buygold == true) DrawBuyGoldPage();

		GLES11.glPopMatrix();
	}

	/**
	 * Gold-pack list: six rows (hit areas 0..5, actions 29..34) show the gold gained and the cash
	 * price from CashGoldPrice, plus a close button (hit area 6, action 35). It is centred on the
	 * real screen size rather than on WIDTH x HEIGHT.
	 */
	public void DrawBuyGoldPage() {

		int bw = 512, bh = 413, bx = (mGame.mMain.RealWidth - bw) / 2, by = (mGame.mMain.RealHeight - bh) / 2;

		mGame.ui.MakeBox(mGame.ui.PImg, 55, bx, by, bw, bh, 235, 235, 235);

		int i, xx, yy;

		GLES11.glPushMatrix();
		GLES11.glTranslatef(bx, by, 0);

		im.ChangeFontSize(32);
		im.SetFontColor(Color.rgb(70, 70, 70));

		im.ChangeFontSize(22);

		for(i=0; i<6; i++) {
			xx = 66;
			yy = 30 + i * 52;

			if(mGame.ModeChange[0] == 29 + i && mGame.ModeChange[1] >= 2) {
				mGame.ui.DrawButton(xx, yy, 374, mGame.ui.PImg, 32);
			}
			else {
				mGame.ui.DrawButton(xx, yy, 374, mGame.ui.PImg, 29);
			}
			
			mGame.SetTp(i, bx + xx, by + yy, 374, 51);

			im.DrawImg(mGame.ui.PImg[71], 82, yy + 11);

			im.SetFontColor(Color.rgb(216, 117, 0));
			mGame.ui.uistr = mGame.cUtil.SetMoneyNumber(mGame.itemdat.CashGoldPrice[i][0]);
			im.DrawStr(mGame.ui.uistr, 125, yy + 11, im.POS_LEFT, false);

			im.SetFontColor(Color.rgb(169, 25, 190));
			mGame.ui.uistr = "$$" + mGame.cUtil.SetMoneyNumber2(mGame.itemdat.CashGoldPrice[i][1]);
			im.DrawStr(mGame.ui.uistr, 423, yy + 11, im.POS_RIGHT, false);
		}

		xx = 169;
		yy = 346;

		if(mGame.ModeChange[0] == 35 && mGame.ModeChange[1] >= 2) {
			mGame.ui.DrawButton(xx, yy, 168, mGame.ui.PImg, 32);
		}
		else {
			mGame.ui.DrawButton(xx, yy, 168, mGame.ui.PImg, 29);
		}
		
		mGame.SetTp(6, bx + xx, by + yy, 168, 51);

		im.ChangeFontSize(28);
		im.SetFontColor(Color.rgb(133, 153, 0));
		im.DrawStr(mGame.ui.UIString[18], 253, 352, im.POS_CENTER, false);

		im.ChangeFontSize(22);

		GLES11.glPopMatrix();
	}
	
	/**
	 * Runs the action queued by MapActChange once its countdown ends. MapActChange sets the count
	 * to 3: the next two frames draw the button pressed (count >= 2) and the third frame runs the
	 * action. ModeChange[0] is cleared afterwards, so each action runs once.
	 */
	public void MapModeChange() {
		if(mGame.ModeChange[0] > 0) {
			mGame.ModeChange[1]--;

			if(mGame.ModeChange[1] <= 0) {
				switch(mGame.ModeChange[0]) {
					case 1: // 서브 퀘스트를 잡는다
						// A quest waiting on this slot shows its offer first; otherwise the stage
						// for slot TAni[1] starts.
						if(mGame.ch.sq.kind >= 0 && mGame.ch.sq.kind < 100 && mGame.ch.sq.num == sd.num && mGame.ch.sq.cur == TAni[1]) {
							TState = 2000;

							im.LoadTexture(MapTalkImg, R.raw.talkchimg, mGame.ch.sq.npcimg, 1, 0, false);
						}
						else {
							DeleteMap();

							mGame.sd.cur = TAni[1];
							mGame.LoadGame(true);
						}
						break;

					case 2: // 상태창
						// The panel data is loaded before switching to TState 40.
						GetStageMobName();

						TAni[6] = -1;
						TState = 40;
						break;

					case 3: case 6:
						TState = 0;
						break;

					case 4: // 장비 상점
						// Opening a shop clears the selection, scroll position and tab. The trader
						// slot in TAni[1] picks the view: 0 for skills (20), 1 for equipment (21)
						// and 2 for cash goods (22).
						TAni[2] = -1;
						TAni[3] = TAni[4] = 0;
						ShopState = 0;

						switch(TAni[1]) {
							case 0: TState = 20; break;
							case 1: TState = 21; break;
							case 2: TState = 22; break;
						}
						break;
						
					case 5: // 아이템 상점
						TAni[2] = -1;
						TAni[3] = TAni[4] = 0;
						ShopState = 0;

						switch(TAni[1]) {
							case 0: TState = 30; break;
							case 1: TState = 31; break;
						}
						break;

					case 7:
						TState = 0;
						break;

					case 8: // 아이템 구매
						ShopState = 0;

						// ShopState is reset before buying, so BuyItem and BuyCashItem can report
						// a fresh error.
						if(TState == 22) BuyCashItem();
						else BuyItem();
						break;

					case 9: case 10: case 12:
						ShopState = 0;
						break;

					case 11: // 판매
						// Selling pays SELL_PRICE percent of the value and empties the slot; any
						// MulYakNum entry that pointed at the sold slot is reset to -1.
						if(TState == 30) {
							mGame.ch.Money += mGame.check.GetSkillMoney(mGame.itemdat.skillpos[0][mGame.ch.skillinven[TAni[2]][0]], mGame.ch.skillinven[TAni[2]][1]) * SELL_PRICE / 100;

							mGame.ch.skillinven[TAni[2]][1] = mGame.ch.skillinven[TAni[2]][0] = -1;
						}
						else if(TState == 31) {
							mGame.ch.Money += mGame.check.GetItemMoney(mGame.ch.inven[TAni[2]]) * SELL_PRICE / 100;

							if(mGame.ch.MulYakNum[0] == TAni[2]) mGame.ch.MulYakNum[0] = -1;
							if(mGame.ch.MulYakNum[1] == TAni[2]) mGame.ch.MulYakNum[1] = -1;

							mGame.ch.inven[TAni[2]].Set();
						}

						mGame.SaveGame();

						ShopState = 0;
						break;

					case 13: // 소팅
						// Each press alternates between the sorted order and the back-sorted
						// order, tracked by skillsort or itemsort.
						if(TState == 30) {
							mGame.check.SortSkillInven();

							if(mGame.ch.skillsort) mGame.check.SortSkillInvenBack();

							mGame.ch.skillsort = !mGame.ch.skillsort;
						}
						else {
							mGame.check.SortItemInven();

							if(mGame.ch.itemsort ) mGame.check.ItemBackSort();

							mGame.ch.itemsort = !mGame.ch.itemsort;
						}

						ShopState = 0;
						break;
						
					case 14:
						// Accepting the offer enters the quest stage on slot TAni[1].
						im.DeleteTexture(MapTalkImg[0]);
						
						DeleteMap();

						mGame.sd.cur = TAni[1];
						mGame.LoadGame(true);
						break;

					case 15: // 서브 퀘스트 거절
						TState = 0;
						mGame.ch.sq.kind = -(2 + cUtil.Random(3));

						im.DeleteTexture(MapTalkImg[0]);
						break;

					case 16: // 그냥 닫기
						im.DeleteTexture(MapTalkImg[0]);

						TState = 0;
						break;
						
					case 17: // 그냥 닫기(보상 포함)
						im.DeleteTexture(MapTalkImg[0]);

						// Grants the reward chosen in ClearSubQuest. A bonus star also withdraws
						// the shops' star slots at the maximum, as BuyItem does. Afterwards the
						// quest goes into cooldown and the game is saved.
						switch(mGame.ch.sq.target) {
							case 0: mGame.check.GetMulYak(9, 0, 1, false); break;
							case 1: mGame.ch.Money += mGame.ch.sq.count; break;
							case 2: mGame.cProc.ChExpUp(mGame.ch.sq.count, mGame.ch.level); break;
							case 3: mGame.check.GetMulYak(7 + mGame.ch.sq.count / 2, 3 + mGame.ch.sq.count % 2, mGame.ch.sq.nowcount, false); break;
							case 4: mGame.ch.BonusClear++; mGame.ch.TotalClear = mGame.check.GetTotalClear();
								if(mGame.ch.BonusClear >= mGame.MAX_BONUS_STAR) {
									for(int i=0; i<3; i++) {
										for(int j=0; j<36; j++) {
											if(shop[i].item[5][j].kind == 10) shop[i].item[5][j].kind = -1;
										}
									}
								}
								break;
						}

						TState = 0;

						mGame.ch.sq.kind = -(2 + cUtil.Random(3));

						mGame.SaveGame();
						break;
						
					case 18: // 저장하기
						mGame.mMain.GoSaveLCD = true;
						mGame.ui.LoadGamePopupUI(mGame.mMain.GameState);
						break;

					case 19:
						// Closing the info panel frees the twelve textures that GetStageMobName
						// loaded.
						for(int i=0; i<4; i++) for(int j=0; j<3; j++) im.DeleteTexture(StageMobImg[i][j]);
						TState = 0;
						break;

					case 20: case 21: case 22: case 23:
						TAni[6] = mGame.ModeChange[0] - 20;
						TAni[7] = 0;
						break;

					case 24: // 클래스 업그레이드 결과
						mGame.ch.classchoice[mGame.ch.classnum] = TAni[2];
						TState = 0;
						mGame.SaveGame();
						break;

					case 25: // 미니게임 입장
						// Mini game entry: town 1 needs skill 2 learned and 10000 gold, and town 2
						// needs skill 0 and 30000 gold. If either is missing, talk 106..109 opens
						// instead.
						if(sd.num / 4 == 1) {
							if(mGame.ch.skill[2] <= 0) SetMapTalk(106);
							else if(mGame.ch.Money < 10000) SetMapTalk(107);
							else {
								mGame.ch.Money -= 10000;
								mGame.SaveGame();
								mGame.LoadMiniGame(sd.num / 4);
							}
						}
						else if(sd.num / 4 == 2) {
							if(mGame.ch.skill[0] <= 0) SetMapTalk(108);
							else if(mGame.ch.Money < 30000) SetMapTalk(109);
							else {
								mGame.ch.Money -= 30000;
								mGame.SaveGame();
								mGame.LoadMiniGame(sd.num / 4);
							}
						}
						break;

					case 26: // 그냥 닫기
						TState = 0;
						break;

					case 27: // 말풍선 넘기기
						if(mtd.nowpage < mtd.maxpage-1) mtd.nowpage++;
						else EndTalkProcess();
						break;
						
					case 28: // 고급 상점 들어가기
						buygold = true;
						break;

					case 29: case 30: case 31: case 32: case 33: case 34: case 35: // 구매 진행
						// GoldNum 0..5 names a gold pack for BuyCashItemConfirm, and action 35
						// closes the page. Both ModeChange entries are cleared here.
						mGame.ui.GoldNum = mGame.ModeChange[0] - 29;

						switch(mGame.ModeChange[0]) {
							case 29: mGame.bCache = 994; break;
							case 30: mGame.bCache = 2994; break;
							case 31: mGame.bCache = 4994; break;
							case 32: mGame.bCache = 9994; break;
							case 33: mGame.bCache = 29994; break;
							case 34: mGame.bCache = 49994; break;
							case 35: buygold = false;
								TState = 0;
								break;
						}
						
						mGame.ModeChange[1] = mGame.ModeChange[0] = 0;
						break;
				}

				mGame.ModeChange[0] = 0;
			}
		}
	}
	
	/**
	 * Queues action num with a 3-frame countdown; MapTouch ignores all touches until the action
	 * has run.
	 */
	public void MapActChange(int num) {
		mGame.ModeChange[0] = num;
		mGame.ModeChange[1] = 3;
	}

// Manages the map screen: map layout setup and the touch handling for the map, which
// switches between stages, shops, talks and other map states.


	public void MapSet(int num){
		// Only town pages draw insects, so other pages keep their old values without reseeding.
		if(num % 4 == 0){
			for(int i = 0;i < 15;i++){
				insectpo[i][0] = cUtil.Random(mGame.WIDTH)*100;
				insectpo[i][1] = (cUtil.Random(mGame.HEIGHT-100)+100)*100;
				insectpo[i][2] = cUtil.Random(2);
				insectpo[i][3] = cUtil.Random(3);
				insectpo[i][4] = cUtil.Random(200) + 100;
				insectpo[i][5] = cUtil.Random(10) + 10;
			}
		}
	}
	
	/**
	 * Handles touches for the map screen, moving coordinates into map space by the letterbox
	 * offset. Act 0 records the start point and LastTState; Act 1 and Act 2 act only when TState
	 * hasn't changed since Act 0. Most buttons go through MapActChange; selections, page jumps and
	 * popup dismissals change state directly.
	 */
	public void MapTouch(int Act,int x,int y,int ID){
		if(mGame.ModeChange[0] > 0)
			return;
		
		x-= mapx;
		y-= mapy;
		if(Act == 0)
			LastTState = TState;
		switch(TState){
		case 0:
		case 1:
		case 2:{
			if(Act == 0){
				// While the gold page is open it takes every tap; hit areas 0..6 queue actions
				// 29..35.
				if(buygold){
					for(int i = 0;i < 7;i++)
						if(Act == 0){
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y)) {
								MapActChange(i+29);
								break;
							}
						}	
				}else{
				mGame.tsx = x;
				mGame.tsy = y;
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[51],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(18);
				}else if(mGame.cUtil.InRect(mGame.mMain.tpoint[60],x,y)){
					MapActChange(28);
				}else{
					// Tapping an unlocked tab jumps straight to that page without scrolling.
					for(int i = 0;i < 11;i++)
						if(mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y)) {
							mGame.PlaySnd(39, false);
							if(sd.num != i && mGame.ch.OpenStage[i]){
							sd.num = i;
							MapSet(sd.num);
							TState = 0;
							TAni[0] = 0;
							}
							return;
						}
					// A touch-down on open map may turn into a drag scroll.
					CanScroll = true;
				}
				}
			}else if(Act == 1){
				if(LastTState == TState && TState == 0){
					if(sd.num % 4 == 0){
						for(int i = 0;i < 4;i++)
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+11], x, y)) {
								mGame.PlaySnd(39, false);
								// The first tap on a trader sets ShopTalk, so PlayMap opens its
								// intro talk; later taps open its menu. Slots 0 and 1 open menu 4,
								// slot 2 menu 5 and slot 3 menu 6.
								if(!mGame.ch.FirstTalkCheck[maptraderpo[sd.num/4][i][4]]){
								ShopTalk = maptraderpo[sd.num/4][i][4];
								mGame.ch.FirstTalkCheck[maptraderpo[sd.num/4][i][4]] = true;
								break;
								}
								if(i <= 1)
									TState = 4;
								else{
									if(i == 2)
										TState = 5;
									else
										TState = 6;
								}
								TAni[1] = i;
								break;
							}	
					}else{
						for(int i = 0;i < 4;i++)
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+11], x, y)) {
								mGame.PlaySnd(39, false);
								// Slot 0 is always selectable; later slots need the previous slot
								// cleared.
								if(i == 0 || mGame.ch.ClearCount[sd.num][i-1] > 0){
								TState = 3;
								TAni[1] = i;
								break;
								}
							}
					}
				}
			}else if(Act == 2){
				if(LastTState == TState && CanScroll){
					int i;
					// A DragCheck result of 2 moves to the next page and 3 to the previous one.
					if((i = mGame.cUtil.DragCheck(x, y,mGame.tsx, mGame.tsy, 30,false,false,true,true)) >= 0){
						mGame.tsx = x;
						mGame.tsy = y;
						switch(i){
						case 2:
							if(sd.num < 10){
								if(TState == 0){
									// From rest, a right scroll starts only if the next page is
									// unlocked.
									if(sd.num < 10 && mGame.ch.OpenStage[sd.num+1]){
										TState = 1;
										MapSet(sd.num+1);
									CanScroll = false;
									}
								}else if(TState == 1 && TAni[0] > mGame.WIDTH/5*4 && sd.num < 9){
										// Past four fifths of a right scroll, another drag skips
										// ahead one more page if that page is unlocked.
										if(sd.num < 9 && mGame.ch.OpenStage[sd.num+2]){
											sd.num++;
											TAni[0] = 0;
											TState = 1;
											MapSet(sd.num+1);
										CanScroll = false;
										}
								}else if(TState == 2){
										sd.num--;
										// Reversing a left scroll mirrors the offset so the
										// picture doesn't jump. For example, 600 of 800 becomes
										// 200 of a right scroll starting from the previous page.
										TAni[0] = mGame.WIDTH - TAni[0];
										TState = 1;
										MapSet(sd.num+1);
									CanScroll = false;
								}
							}
							break;
						case 3:
							if(sd.num > 0){
								if(TState == 0){
									TState = 2;
									MapSet(sd.num-1);
								CanScroll = false;
								}else if(TState == 1){
									sd.num++;
									// Reversing a right scroll mirrors the offset in the same way.
									TAni[0] = mGame.WIDTH - TAni[0];
									TState = 2;
									MapSet(sd.num-1);
								CanScroll = false;
								}else if(TState == 2){
									// Past four fifths of a left scroll, another drag skips one
									// more page back.
									if(TAni[0] > mGame.WIDTH/5*4 && sd.num > 1){
										sd.num--;
										TAni[0] = 0;
										TState = 2;
										MapSet(sd.num-1);
									CanScroll = false;
									}
								}
							}
							break;
						}
					}
				}
			}
		}break;
		// Menu taps queue actions 1..3; any other tap closes the menu.
		case 3:
			for(int i = 0;i < 3;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i+1);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 4:
			for(int i = 0;i < 3;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i+4);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 5:
			for(int i = 0;i < 2;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i*2+4);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 6:
			for(int i = 0;i < 2;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(i+25);
					return;
				}
			}
			if(Act == 0)
				TState = 0;
			break;
		case 20:
		case 21:
		case 22:
			switch(ShopState){
			case 0:{
				if(Act == 0){
					mGame.tsx = x;
					mGame.tsy = y;
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[19],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(7);
						}
					else{
					// Tabs change the category and reset the selection and scroll.
					if(TState == 21)
						for(int i = 0;i < 5;i++){
							if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+40],x,y)){
								mGame.PlaySnd(39, false);
							TAni[2] = -1;
							TAni[3] = 0;
							TAni[4] = i;
							return;
							}
						}
					for(int i = 0;i < 16;i++)
						if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+20],x,y)){
							mGame.PlaySnd(39, false);
							// A second tap on the selected slot opens the buy popup if the slot
							// still holds an item. A tap on another filled slot selects it and
							// resets the description scroll. A tap on an empty slot, or outside
							// the grid, clears the selection.
							if(TAni[2] == TAni[3]+i){
								if((TState == 20 && shop[sd.num/4].item[0][TAni[2]].kind >= 0)
									|| (TState == 21 && shop[sd.num/4].item[TAni[4]+1][TAni[2]].kind >= 0)
									|| (TState == 22 && shop[0].item[6][TAni[2]].kind >= 0))
									ShopState = 1;
								return;
								}
							if((TState == 20 && shop[sd.num/4].item[0][TAni[3]+i].kind >= 0)
									|| (TState == 21 && shop[sd.num/4].item[TAni[4]+1][TAni[3]+i].kind >= 0)
									|| (TState == 22 && shop[0].item[6][TAni[3]+i].kind >= 0)){
									TAni[2] = TAni[3]+i;
									cUtil.SetArray(mGame.ui.scrolldat, 0);
							return;
							}
							else{
							TAni[2] = -1;
							break;
							}
						}
					TAni[2] = -1;
					}
				}else if(Act == 2){
					int i;
					// Drags scroll the grid one row (4 slots) at a time within 0..24.
					if((i = mGame.cUtil.DragCheck(x, y,mGame.tsx, mGame.tsy, 30,true,true,false,false)) >= 0){
						if(i == 1){
							if(TAni[3] > 0)
								TAni[3]-=4;
						}else if(i == 0){
							if(TAni[3] < 24)
								TAni[3]+=4;
						}
						mGame.tsx = x;
						mGame.tsy = y;
						}
				}
			}break;
			// Buy popup: hit areas 15 and 16 queue actions 8 (buy) and 9 (cancel), and tapping
			// elsewhere closes it.
			case 1:
				for(int i = 0;i < 2;i++){
					if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(i+8);
						return;
					}
				}
				if(Act == 0)
					ShopState = 0;
				break;
			case 100:
			case 101:
			case 102:
			case 200:
				if(Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(10);
				}

				break;
			}
			break;
		case 30:
		case 31:
			switch(ShopState){
			case 0:{
				if(Act == 0){
					mGame.tsx = x;
					mGame.tsy = y;
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[19],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(7);
						}
					else if(mGame.cUtil.InRect(mGame.mMain.tpoint[50],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(13);
					}else{
					for(int i = 0;i < 27;i++)
						if(mGame.cUtil.InRect(mGame.mMain.tpoint[i+20],x,y)){
							mGame.PlaySnd(39, false);
							// Unlike the buy grid, any tapped cell becomes selected, even an empty
							// one; only a filled cell opens the sell popup.
							if(TAni[2] == TAni[3]+i){
								if((TState == 30 && mGame.ch.skillinven[TAni[2]][0] >= 0)
									|| (TState == 31 && mGame.ch.inven[TAni[2]].kind >= 0))
									ShopState = 2;
								return;
								}
							else{
								TAni[2] = TAni[3]+i;
									cUtil.SetArray(mGame.ui.scrolldat, 0);
							}
							return;
						}
					TAni[2] = -1;
					}
				}else if(Act == 2){
					int i;
					if((i = mGame.cUtil.DragCheck(x, y,mGame.tsx, mGame.tsy, 30,true,true,false,false)) >= 0){
						if(i == 1){
							if(TAni[3] > 0)
								TAni[3]-=9;
						}else if(i == 0){
							// The sell grid scrolls one row of 9 slots at a time within 0..54.
							if(TAni[3] < 54)
								TAni[3]+=9;
						}
						mGame.tsx = x;
						mGame.tsy = y;
						}
				}
			}break;
			case 2:
				for(int i = 0;i < 2;i++){
					if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)){
						mGame.PlaySnd(39, false);
						MapActChange(i+11);
						return;
					}
				}
				if(Act == 0)
					ShopState = 0;
				break;
			case 100:
			case 101:
			case 102:
				if(Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)){
					mGame.PlaySnd(39, false);
					MapActChange(10);
				}

				break;
			}
			break;
		case 40:{
			if(Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[19],x,y)){
				MapActChange(19);
				mGame.PlaySnd(39, false);
				break;
			}
			for(int i = 0;i < 4;i++)
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+20],x,y)) {
					MapActChange(i+20);
					mGame.PlaySnd(39, false);
					break;	
				}	
		}break;
		case 1000:
			// Taps are ignored while the talk's delay is still running.
			if(mtd.delay == 0){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)) {
					MapActChange(27);
					mGame.PlaySnd(39, false);
					}
			}
			break;
		// The offer buttons queue actions 14 (accept), 15 (refuse) and 16 (close).
		case 2000:{
			for(int i = 0;i < 3;i++)
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)) {
					MapActChange(i+14);
					mGame.PlaySnd(39, false);
					break;	
				}	
		}break;
		case 3000:
			if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[15],x,y)) {
				MapActChange(17);
				mGame.PlaySnd(39, false);
				}	
				
			break;
		case 20000:{
			// Confirm works only once a choice is picked. Tapping a choice selects it, and tapping
			// elsewhere clears the choice.
			if(TAni[2] >= 0 && Act == 0&& mGame.cUtil.InRect(mGame.mMain.tpoint[18],x,y)){
				MapActChange(24);
				mGame.PlaySnd(39, false);
				break;
			}
			for(int i = 0;i < 3;i++){
				if(Act == 0 && mGame.cUtil.InRect(mGame.mMain.tpoint[i+15],x,y)) {
					TAni[2] = i;
					mGame.PlaySnd(39, false);
					return;	
				}
			}
			if(Act == 0)
				TAni[2] = -1;
		}break;
		}
				
	}
	
}
