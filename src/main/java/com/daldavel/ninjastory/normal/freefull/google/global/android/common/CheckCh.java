/*
 * Collision, landing and inventory helpers that read and update the shared Game object rather than
 * keeping state of their own. Pixel positions become tile cells 48 pixels wide, with row 12 at y =
 * 0 and the row index falling by one for each 48 pixels y goes negative. TileOptionCheck then
 * tests one bit of md.opt for the tile id found in md.dat, or in md.lastdat for up to two columns
 * left of the screen, or in md.nextdat for columns from 40 in GetRandomY. Inventory methods scan
 * the 81 slots of ch.inven and ch.skillinven, where kind -1 marks an empty slot and level acts as
 * the stack count for potions. GetBonusState and SetOptData fold costume options, cash and class
 * bonuses into the character's stats, and the scratch fields keep only the last call's values.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Rect;

public class CheckCh {	
	
	/**
	 * Game whose map, character, mob and item tables every check reads and writes.
	 */
	Game mGame;

	/**
	 * Tile row and column worked out by the last DropCheck, DropCheckMob, FloorCheck or
	 * FindUnderCheck call; they are only scratch values.
	 */
	int HeiCur;
	int WidCur;

	/**
	 * Candidate row buffer for GetRandomY, sized to the 15 tile rows of a column.
	 */
	int[] checktile;
	/**
	 * Pickup message built by GetMulYak before it goes to the UI.
	 */
	String checkstr;
	/**
	 * Holds one inventory entry while the item sorts exchange two slots.
	 */
	ItemData swapitem;
	/**
	 * Loop counters shared by several methods, so their values outside a loop mean nothing.
	 */
	int idx;
	int jdx;
	int kdx;


	/**
	 * Only stores the game and allocates the scratch buffers; no map data is read here.
	 */
	public CheckCh(Game mInputGame)	
	{
		mGame = mInputGame;

		checktile = new int[15];
		checkstr = new String();
		swapitem = new ItemData();
	}


//================================================================================================================================
// 캐릭터 착지 체크

	public boolean DropCheck()
	{
		// Landing test for the player. The column adds two separately truncated quotients, so with
		// CX = 96, ch.x = 40 and scx = 0 it is 96/48 + 24/48 = 2 + 0 = 2.
		boolean ReturnDat = false;

		WidCur = (mGame.CX / 48 + (mGame.ch.x + mGame.bd.scx - 16) / 48);
		HeiCur = 12;

    // Only positions at or above the ground line (y <= 0) can land; below it the method returns
    // false.
    if(mGame.ch.y <= 0)
    {

	     // Action kinds 1 and 2 use the dat[1] test in the else branch; all other kinds use the
	     // dat[0] tolerance tests.
	     if(mGame.ch.ActLastKind != 1 && mGame.ch.ActLastKind != 2)
        {

				// Rejects when y sits at least half a tile (24 px) past a tile boundary and the
				// offset also exceeds dat[0].
				if(Math.abs(mGame.ch.y % 48) >= 24 && Math.abs(mGame.ch.y % 48) > mGame.ch.dat[0])
					return ReturnDat;

				if(mGame.ch.ActLastKind != 3)
        {

					// For kinds other than 3 the offset must be smaller than dat[0]. With y = -50
					// and dat[0] = 5 the offset is 2, so 2 - 5 < 0 lets the landing test continue.
					if(Math.abs(mGame.ch.y) % 48 - mGame.ch.dat[0] >= 0)
						return ReturnDat;
				}

				// Integer division truncates toward zero: y = -50 gives -1, so the test row
				// becomes 11.
				HeiCur += (int)(mGame.ch.y / 48);

				if(mGame.ch.ActLastKind == 5 && mGame.ch.y > 0 && mGame.ch.dat[0] < 10)
        {

					HeiCur++;
        }
			}
        else
        {

				// Skips the landing while y is still less than 24 px away from dat[1].
				if(Math.abs(mGame.ch.y-mGame.ch.dat[1]) < 24)
          return ReturnDat;

				HeiCur += (int)(mGame.ch.y / 48);
        }

				// Only rows 0 to 14 exist; anything else leaves the result false.
				if(HeiCur >= 0 && HeiCur < 15)
        {

					if(WidCur < 0)
          {
             // Columns left of the screen read the previous screen's lastdat, mapping -1 to index
             // 1 and -2 to index 0; this branch reports the landing without snapping y.
             if(mGame.md.lastdat[2 - Math.abs(WidCur)][HeiCur] >= 0 && (TileOptionCheck(mGame.md.lastdat[2 - Math.abs(WidCur)][HeiCur], 0)))
             {
                 ReturnDat = true;
             }
					}
          else
					{

						// A negative tile id never lands, and bit 0 of its option flags marks a
						// surface to stand on.
						if(mGame.md.dat[WidCur][HeiCur] >= 0 && (TileOptionCheck(mGame.md.dat[WidCur][HeiCur], 0)))
						{

							// Snaps y onto the top of the row found, e.g. row 11 gives -(12 - 11)
							// * 48 = -48.
							mGame.ch.y = (short)(-(12 - HeiCur) * 48);
							ReturnDat = true;
						}
					}
				}
    }
		return ReturnDat;
	}

	/**
	 * Same landing test for the panda, with the column taken one past the front edge: right edge
	 * (tempcx + w) normally, left edge when panda.current is 1.
	 */
	public boolean DropCheckPanda(AIData panda, int tempcx , int w)
	{
		boolean returndat = false;

				int WidCur = ((tempcx + w + mGame.bd.scx)/48)+1;
		if(panda.current == 1)
				WidCur = ((tempcx + mGame.bd.scx)/48)+1;

				int HeiCur = 12;

				// Proceeds when the panda is less than half a tile past a boundary or within
				// dat[1] pixels of it.
				if((Math.abs(panda.y%48)<24||Math.abs(panda.y%48)<=panda.dat[1]))
		{

						HeiCur+=(panda.y+0)/48;


								// The row must lie in 0..14 before any map array is indexed.
								if(HeiCur >=0 && HeiCur < 15)
								{

										if(WidCur < 0)
                    {
                       // Only the two columns kept in lastdat can be tested; further left the
                       // result stays false.
                       if(WidCur >= -2)
                       {
                     			if(mGame.md.lastdat[2-Math.abs(WidCur)][HeiCur] >= 0  && ( TileOptionCheck(mGame.md.lastdat[2-Math.abs(WidCur)][HeiCur], 0 )))
                     			{
                      				 returndat = true;
                     			}
                       }
										}
										else
										{
												if(mGame.md.dat[WidCur][HeiCur] >= 0  && ( TileOptionCheck(mGame.md.dat[WidCur][HeiCur], 0 )))
												{
														// Puts the panda exactly on top of the landed row,
														// as in DropCheck.
														panda.y = -(12-HeiCur)*48;
														returndat = true;
												}
										}
								}

				}

		return returndat;
	}

	/**
	 * Landing test for ball[index], using frame[1] as the tolerance and the column under tempcx
	 * without the +1 used for the panda.
	 */
	public boolean DropCheckBall(int index , int tempcx)
	{
		boolean returndat = false;

				int WidCur = ((tempcx + mGame.bd.scx)/48);


				int HeiCur = 12;

				// A ball within half a tile of a boundary, or within frame[1] pixels of it, is
				// tested for landing.
				if((Math.abs(mGame.mg.ball[index].y%48)<24||Math.abs(mGame.mg.ball[index].y%48)<=mGame.mg.ball[index].frame[1]))
		{

						HeiCur+=(mGame.mg.ball[index].y+0)/48;


								if(HeiCur >=0 && HeiCur < 15)
								{

										if(WidCur < 0)
                    {
                       if(WidCur >= -2)
                       {
                     			if(mGame.md.lastdat[2-Math.abs(WidCur)][HeiCur] >= 0  && ( TileOptionCheck(mGame.md.lastdat[2-Math.abs(WidCur)][HeiCur], 0 )))
                     			{
                      				 returndat = true;
                     			}
                       }
										}
										else
										{
												if(mGame.md.dat[WidCur][HeiCur] >= 0  && ( TileOptionCheck(mGame.md.dat[WidCur][HeiCur], 0 )))
												{
														// Snaps the ball onto the landed row.
														mGame.mg.ball[index].y = -(12-HeiCur)*48;
														returndat = true;
												}
										}
								}

				}

		return returndat;
	}

	/**
	 * Mob landing test at the right edge tempcx + w; unlike the panda and ball variants it writes
	 * the shared WidCur and HeiCur fields.
	 */
	public boolean DropCheckMob(MobInfo info, int tempcx , int w)
	{
		boolean returndat = false;

				WidCur = ((tempcx + w + mGame.bd.scx)/48);


				HeiCur = 12;

				// Uses info.dat[1] as the tolerance past a tile boundary.
				if((Math.abs(info.y%48)<24||Math.abs(info.y%48)<=info.dat[1]))
		{

						HeiCur+=(info.y+0)/48;


								if(HeiCur >=0 && HeiCur < 15)
								{

										if(WidCur < 0)
                    {
                       if(WidCur >= -2)
                       {
                     			if(mGame.md.lastdat[2-Math.abs(WidCur)][HeiCur] >= 0  && ( TileOptionCheck(mGame.md.lastdat[2-Math.abs(WidCur)][HeiCur], 0 )))
                     			{
                      				 returndat = true;
                     			}
                       }
										}
										else
										{
												if(mGame.md.dat[WidCur][HeiCur] >= 0  && ( TileOptionCheck(mGame.md.dat[WidCur][HeiCur], 0 )))
												{
														// Places the mob on top of the landed row.
														info.y = -(12-HeiCur)*48;
														returndat = true;

												}
										}
								}

				}

		return returndat;
	}

	/**
	 * Stops at the first of the 81 slots whose kind matches.
	 */
	public boolean FindItemByKind(int kind)
  {
		boolean returndat = false;

		for(int i = 0; i < 81; i++)
			if(mGame.ch.inven[i].kind == kind)
      {
				returndat = true;
        break;
      }

		return returndat;
	}

	/**
	 * Returns how many slots are empty (kind -1), not the index of one; GetEmptyInven gives an
	 * index.
	 */
	public int FindInvenEmptySlot()
  {
		int returndat = 0;

		for(int i = 0; i < 81; i++)
			if(mGame.ch.inven[i].kind == -1)
				returndat++;

		return returndat;
	}

	/**
	 * Kind 0 searches the item slots and kind 1 the skill slots; the first slot holding a negative
	 * value is returned, or -1 when none is free or kind is anything else.
	 */
	public int GetEmptyInven(int kind)
	{
		int returndat = -1;

		switch(kind)
    {
		case 0:
			for(int i = 0; i < 81; i++)
				if(mGame.ch.inven[i].kind < 0)
        {
					returndat = i;
          break;
        }
			break;
		case 1:
			for(int i = 0; i < 81; i++)
				if(mGame.ch.skillinven[i][0] < 0)
        {
					returndat = i;
          break;
        }
			break;
    }

		return returndat;
	}

	/**
	 * Landing test for dropped item dropindex, whose y is kept in hundredths of a pixel. With y =
	 * -5000 the row is 12 + (-50 / 48) = 11, and a landing sets y to -4800.
	 */
	public boolean DropCheckItem(int dropindex , int tempcx, int index)
	{
		boolean returndat = false;

				// Half of index shifts the probe column; this variant has no lastdat branch for
				// negative columns.
				int WidCur = ((tempcx + (index/2)+ mGame.bd.scx)/48);

				int HeiCur = 12;

				HeiCur+=((mGame.md.ditem[dropindex].y/100)/48);


								if(HeiCur >=0 && HeiCur < 15)
								{

										if(mGame.md.dat[WidCur][HeiCur] >= 0  && (TileOptionCheck(mGame.md.dat[WidCur][HeiCur], 0)))
										{
                        mGame.md.ditem[dropindex].y = -(12-HeiCur)*48*100;
                        returndat = true;
										}
								}

		return returndat;
	}

	/**
	 * Circle test on the centres of two boxes. m carries x in left, y in top, width in right and
	 * height in bottom, so the centre is left + right/2, not the Rect midpoint.
	 */
	public boolean CheckCrashInRange(Rect m, int r, int p, int w, int h, int range)
	{
		boolean returndat = false;

       int ax, ay, bx, by;

				ax = m.left+ m.right/2;
				ay = r+ w /2;
				bx = m.top+ m.bottom/2;
				by = p+ h /2;

				// range is compared with the squared distance: centres 10 px apart horizontally
				// and level give 100, which passes only if range >= 100.
				if(((ax-ay)*(ax-ay))+((bx-by)*(bx-by))<=range)
         returndat = true;

		return returndat;
	}

	/**
	 * Reports whether the tile under screen point (r, p) has option bit behavior set; points
	 * outside the 40 x 15 grid give false.
	 */
	public boolean FloorCheck(int r, int p, int behavior) {
		boolean returndat = true;

		WidCur = ((mGame.bd.scx + r)/48);
		HeiCur = 12;

		HeiCur += (p / 48);
		// Because integer division truncates toward zero, scx + r from -1 to -47 still gives
		// column 0 and passes this bound.
		if(WidCur < 0 || HeiCur < 0 || WidCur >= 40 || HeiCur >= 15)
			return false;


		// Those slightly negative positions read lastdat instead, indexed from r/48 alone.
		if(mGame.bd.scx + r < 0)
			returndat = TileOptionCheck(mGame.md.lastdat[2 - Math.abs(r / 48)][HeiCur], behavior);
		else
		{
			if(mGame.md.dat[WidCur][HeiCur] >= 0 && (TileOptionCheck(mGame.md.dat[WidCur][HeiCur], behavior)))
				returndat = true;
			else
				returndat = false;
		}
		return returndat;
	}

	/**
	 * True when the character's column has a landing tile (bit 0) anywhere from its current row
	 * down to row 12.
	 */
	public boolean FindUnderCheck() {
		boolean returndat = false;

		WidCur = ((mGame.CX/48)+((mGame.ch.x+ mGame.bd.scx-16)/48));
		// The +1 moves a position lying exactly on a boundary into the row below: y = -48 gives
		// (-47)/48 = 0, so row 12 rather than 11.
		HeiCur = 12+((mGame.ch.y+1)/48);

		for(idx = HeiCur;idx < 13 ;idx++)
		{
			if((TileOptionCheck(mGame.md.dat[WidCur][idx], 0 )))
      {
         returndat = true;
        break;
      }
		}

		return returndat;
	}

	/**
	 * Tests bit optionnum of md.opt for a tile id; negative ids mean no tile and give false. With
	 * opt 5 (binary 101) bits 0 and 2 are set and bit 1 is not.
	 */
	public boolean TileOptionCheck(int selectnum, int optionnum) {
		boolean returndat = false;
		if(selectnum >= 0)
			returndat = ((mGame.md.opt[selectnum] >> optionnum) & 1) == 1;
		return returndat;
	}

	/**
	 * Picks a random standable row in column widnum and returns it as a height in rows above the
	 * ground, or -1 when none exists.
	 */
	public int GetRandomY(int widnum) {
		int returndat = -1;
		int tilecount = 0;

		mGame.cUtil.SetArray(checktile,0);

		for(this.idx = 0;idx < 15; idx++) {
			if(widnum >= 40) {
				// Columns from 40 belong to the next screen, so widnum 42 reads nextdat[2].
				if((TileOptionCheck(mGame.md.nextdat[widnum - 40][this.idx], 0))
					&& !(TileOptionCheck(mGame.md.nextdat[widnum - 40][this.idx], 1))) {
					checktile[tilecount] = this.idx;
					tilecount++;
				}
			}
			else
			{
				// A row qualifies when bit 0 is set and bit 1 is clear, the same rule used for
				// columns of the next screen.
				if((TileOptionCheck(mGame.md.dat[widnum][this.idx], 0)) && !(TileOptionCheck(mGame.md.dat[widnum][this.idx], 1)))
        {
					checktile[tilecount] = this.idx;
					tilecount++;
				}
			}
		}

		if(tilecount > 0)
    {
         // Converts the chosen row to a height: row 12 gives 0 and row 10 gives 2.
         returndat = 12 - checktile[mGame.cUtil.Random(tilecount)];
    }


		return returndat;
	}

	/**
	 * Probes the tile 24 px ahead of x in the facing direction (shape 1 faces right) and returns
	 * whether it has bit 0, the bit the landing checks stand on.
	 */
	public boolean CanMoveMob(int x, int y, int shape) {
		boolean returndat = false;
		int checkx;
		if(shape == 1)
			checkx = x + mGame.bd.scx + 24;
		else
			checkx = x + mGame.bd.scx - 24;


		int checkwid = (int)(checkx / 48);
		// The row is built from |y/48| and so assumes y is at or above the ground line.
		int checkhei = 12 - Math.abs(y / 48);

		if(checkx < 0)
    {
			// Only the two columns held in lastdat are tested; points from -1 to -47 divide to 0
			// and read index 2.
			if(Math.abs(checkx / 48) <= 2)
      {
        returndat = (TileOptionCheck(mGame.md.lastdat[2 - Math.abs(checkx / 48)][checkhei], 0));
      }

    }
    else if(checkwid >= 0 && checkhei >= 0)
    {
			returndat = (TileOptionCheck(mGame.md.dat[checkwid][checkhei], 0));
    }


		return returndat;
	}

	/**
	 * Box overlap test with m encoded as in CheckCrashInRange; edges that just touch count as a
	 * hit.
	 */
	public boolean CheckClash(Rect m, int r, int p, int w, int h)
	{
		boolean returndat = false;

		int ax, ay, bx, by, cx, cy;

		ax = m.left + m.right / 2;
		ay = r + w / 2;
		bx = m.top + m.bottom / 2;
		by = p + h / 2;
		// Half the summed widths: an m width of 20 and w of 30 give 25, so centres up to 25 px
		// apart horizontally overlap.
		cx = (m.right + w ) >> 1;
		cy = (m.bottom + h) >> 1;

		if(Math.abs(ax-ay) <= cx && Math.abs(bx-by) <= cy)
			returndat = true;

		return returndat;
	}

	/**
	 * Returns the index of the first of the character's darts overlapping the box (x, y, w, h), or
	 * -1.
	 */
	public int CheckDartCrash(int x, int y, int w, int h)
  {

		int returndat = -1;

		int ax, ay, bx, by, cx, cy;

		ay = x + w / 2;
		by = y + h / 2;

		for(this.idx = 0;idx < mGame.ch.dartcount; this.idx++)
    {

      // Dart positions are stored in hundredths of a pixel; po[0] and po[1] offset the hit box and
      // po[2], po[3] give its size, so the centre is position plus offset plus half size.
      ax = (int)(mGame.ch.dartdat[idx].x / 100);
      ax += mGame.ch.dartdat[idx].po[0];
      ax += (int)(mGame.ch.dartdat[idx].po[2] / 2);

      bx = (int)(mGame.ch.dartdat[idx].y / 100);
      bx += mGame.ch.dartdat[idx].po[1];
      // Adds the vertical scroll so the dart's y is compared in the same space as the target.
      bx += mGame.bd.scy;
      bx += (int)(mGame.ch.dartdat[idx].po[3] / 2);

			cx = (mGame.ch.dartdat[idx].po[2] + w) >> 1;
			cy = (mGame.ch.dartdat[idx].po[3] + h) >> 1;

      if(Math.abs(ax - ay) <= cx && Math.abs(bx - by) <= cy)
      {
        // Stores the hit dart's damage in LastDartDmg for the caller to apply.
        mGame.ch.LastDartDmg = mGame.ch.dartdat[this.idx].dmg[0];
        returndat = this.idx;

				if(mGame.ch.dartdat[this.idx].state == 0)
  			{
  				// Darts in state 0 are removed on the first hit; the loop breaks right after, so
  				// shifting dart indices cannot skip a later check.
  				mGame.cProc.DeleteDart(this.idx);
  			}

        break;
      }
		}

		return returndat;
	}

	// 캐릭터 도움말
	public void CheckHelp(int kind) {

		// 미니게임시에는 무시
		if((mGame.MiniGamePlay > 0) && mGame.ch.helpcheck[kind]) return;

		// 이미 디스플레이 되어 있을 때는 무시
		if(mGame.ch.helpment[0] >= 0) return;

		// In a mini-game only a help kind already shown is skipped; outside one, a kind can show
		// again once the current help has ended.
		mGame.ch.helpment[0] = kind;
		mGame.ch.helpment[1] = 100; //디스플레이 시간

		mGame.ch.helpcheck[kind] = true;
	}

	// 생명의 나무 갯수 알아내기
	public int GetLifeCount() {

		// Kind 9 is a stacked slot whose level holds the count; only the first one found is read,
		// and 0 means none is held.
		int returnval = 0;
		for(int i = 0; i < 81 ; i++) {

			if(mGame.ch.inven[i].kind == 9)
      {
				returnval = mGame.ch.inven[i].level;
        break;
      }
		}
		return returnval;
	}

	// 생명이 1 깍기
	void UseLife() {

		// Every kind-9 slot loses one level, and a slot reaching 0 is reset through Set().
		for(int i = 0; i < 81 ; i++) {

			// 생명의 나무인경우 레벨 빼기
			if(mGame.ch.inven[i].kind == 9) {

				mGame.ch.inven[i].level--;

				if(mGame.ch.inven[i].level <= 0) {
					mGame.ch.inven[i].Set();
				}
			}
		}
	}

	// 전체 클리어 갯수 얻어오기
	public int GetTotalClear() {

		// Sums the 11 x 4 ClearCount table and adds BonusClear, the value ReceivePresent raises
		// for kind-10 presents.
		int count = 0;

		for(idx = 0; idx < 11;idx++)
			for(jdx = 0; jdx < 4;jdx++)
				count += mGame.ch.ClearCount[idx][jdx];

		count += mGame.ch.BonusClear;

		return count;
	}

	/**
	 * Rolls the value for an option kind; kinds 3 and 4 are later divided by 10000 in SetOptData,
	 * while 0-2 and 5-8 are added as flat amounts, and kinds without a case give 1.
	 */
	public int GetOptData(int kind) {

		int data;

		switch(kind) {
		case 0: case 1: case 2: data = mGame.cUtil.Random(3) + 1; break;
		case 3: case 4: data = mGame.cUtil.Random(5) * 10 + 10 ; break;
		case 5: data = mGame.cUtil.Random(10) + 1 ;break;
		case 6: data = mGame.cUtil.Random(10) + 1 ;break;
		case 7: data = mGame.cUtil.Random(10) * 5 + 5; break;
		case 8: data = mGame.cUtil.Random(10) * 3 + 3; break;
		case 9: data = mGame.cUtil.Random(3) + 1; break;
		default: data = 1; break;
		}
		return data;
	}

	// 아이템에 옵션부여
	public void GetItemOption(ItemData item,int optcheck) {

		// optkind is cleared to -1 first so unused option slots match no kind in GetBonusState or
		// SetOptData.
		mGame.cUtil.SetArray(item.optkind,(short)-1);

		// 무기와 갑옷만 부여된다.
		if(item.kind < 4) {
			// Each option is rolled against optcheck out of 10000, with the bar dropping by 1000
			// per further option: optcheck 5000 gives thresholds 5000, 4000 and 3000.
			if(mGame.cUtil.Random(10000) <= optcheck) {
				// About 70 percent of rolls pick a stat or combat kind below 10; the rest pick
				// kinds from 10, which GetBonusState maps to bonusskill[kind - 10].
				if(mGame.cUtil.Random(1000) < 700) item.optkind[0] = (short)mGame.cUtil.Random(10);
				else item.optkind[0] = (short)(mGame.cUtil.Random(24)+10);

				item.opt[0] = GetOptData(item.optkind[0]);

				if(mGame.cUtil.Random(10000) <= optcheck-1000) {
					for(int i = 0; i < 1;i++) {
						if(mGame.cUtil.Random(1000) < 700) item.optkind[1] = (short)mGame.cUtil.Random(10);
						else item.optkind[1] = (short)(mGame.cUtil.Random(24)+10);
						// Decrementing i re-rolls until the second option differs from the first.
						if(item.optkind[1] == item.optkind[0]) i--;
					}
					item.opt[1] = GetOptData(item.optkind[1]);
					if(mGame.cUtil.Random(10000) <= optcheck-2000) {
						for(int i = 0; i < 1;i++) {
							if(mGame.cUtil.Random(1000) < 700) item.optkind[2] = (short)mGame.cUtil.Random(10);
							else item.optkind[2] = (short)(mGame.cUtil.Random(24)+10);
							// The third option is re-rolled until it differs from both earlier
							// ones.
							if(item.optkind[2] == item.optkind[0] || item.optkind[2] == item.optkind[1]) i--;
						}
						item.opt[2] = GetOptData(item.optkind[2]);
					}
				}
			}
		}
	}

	// 점프를해야하는 지 알아내기
	public boolean MobJumpCheck(int selectx, int selecty, int type) {

		// Scans the mob jump zones for one containing the probe point; the first match fills
		// mobjumpindex, moves the character to the zone's usery and returns true.
		boolean jumpcheck = false;

		// 충돌체를 돌면서
		for(idx = 0; idx < mGame.mProc.mobjumpcount;idx++) {

			// 위에서 뛰어내리는 경우만
			if(type == 1) {

				// 점프하려는 블럭의 Y값이 현재유저의 Y값보다 큰경우에는 패스
				if(mGame.mProc.mobjump[idx].jumpy > mGame.ch.y)
        {
					// With type 1 only zones whose jumpy is not below the character's y are
					// considered.
					continue;
        }
			}

			// 정중앙이 충돌했다면
			if(selectx >= mGame.mProc.mobjump[idx].r.left && selectx <= mGame.mProc.mobjump[idx].r.right
				&& selecty >= mGame.mProc.mobjump[idx].r.top && selecty <= mGame.mProc.mobjump[idx].r.bottom
				&& mGame.mProc.mob[mGame.mProc.mobjump[idx].index].y > mGame.ch.y) {

				// Slot 0 holds the zone index, slot 1 the mob index and slot 2 is reset to 0.
				mGame.mProc.mobjumpindex[0] = idx;
				mGame.mProc.mobjumpindex[1] = mGame.mProc.mobjump[idx].index;
				mGame.mProc.mobjumpindex[2] = 0;

				jumpcheck = true;
				mGame.ch.y = mGame.mProc.mobjump[idx].usery;
				// During quest kind 104 on the current stage the mob may speak, 40 percent of the
				// time, one of three lines held for 40 ticks.
				if(mGame.ch.sq.kind == 104 && mGame.ch.sq.num == mGame.sd.num && mGame.ch.sq.cur == mGame.sd.cur && mGame.cUtil.Random(100) < 40) {
					switch(mGame.cUtil.Random(3)) {
					case 0: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[8]; break;
					case 1: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[9]; break;
					case 2: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[10]; break;
					}
					mGame.mProc.mob[mGame.mProc.mobjumpindex[1]].mentdelay[0] = 40;
				}

				// The centre, right (+12) and left (-12) probes are tried in that order, and only
				// the first matching probe of the first matching zone acts.
				break;
			}

			// 오른쪽 충돌체크
			if(selectx + 12 >= mGame.mProc.mobjump[idx].r.left && selectx + 12 <= mGame.mProc.mobjump[idx].r.right
				&& selecty >= mGame.mProc.mobjump[idx].r.top && selecty <= mGame.mProc.mobjump[idx].r.bottom
				&& mGame.mProc.mob[mGame.mProc.mobjump[idx].index].y > mGame.ch.y) {

				mGame.mProc.mobjumpindex[0] = idx;
				mGame.mProc.mobjumpindex[1] = mGame.mProc.mobjump[idx].index;
				mGame.mProc.mobjumpindex[2] = 0;

				jumpcheck = true;
				mGame.ch.y = mGame.mProc.mobjump[idx].usery;
				if(mGame.ch.sq.kind == 104 && mGame.ch.sq.num == mGame.sd.num && mGame.ch.sq.cur == mGame.sd.cur && mGame.cUtil.Random(100) < 40) {
					switch(mGame.cUtil.Random(3)) {
					case 0: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[8]; break;
					case 1: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[9]; break;
					case 2: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[10]; break;
					}
					mGame.mProc.mob[mGame.mProc.mobjumpindex[1]].mentdelay[0] = 40;
				}
				break;
			}

			// 왼쪽 충돌체크
			if(selectx - 12 >= mGame.mProc.mobjump[idx].r.left && selectx - 12 <= mGame.mProc.mobjump[idx].r.right
				&& selecty >= mGame.mProc.mobjump[idx].r.top && selecty <= mGame.mProc.mobjump[idx].r.bottom
				&& mGame.mProc.mob[mGame.mProc.mobjump[idx].index].y > mGame.ch.y) {

				mGame.mProc.mobjumpindex[0] = idx;
				mGame.mProc.mobjumpindex[1] = mGame.mProc.mobjump[idx].index;
				mGame.mProc.mobjumpindex[2] = 0;

				jumpcheck = true;
				mGame.ch.y = mGame.mProc.mobjump[idx].usery;
				if(mGame.ch.sq.kind == 104 && mGame.ch.sq.num == mGame.sd.num && mGame.ch.sq.cur == mGame.sd.cur && mGame.cUtil.Random(100) < 40) {
					switch(mGame.cUtil.Random(3)) {
					case 0: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[8]; break;
					case 1: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[9]; break;
					case 2: mGame.mProc.mob[mGame.mProc.mobjump[idx].index].ment = mGame.mMain.ctalk.etcTalk[10]; break;
					}
					mGame.mProc.mob[mGame.mProc.mobjumpindex[1]].mentdelay[0] = 40;
				}
				break;
			}
		}

		return jumpcheck;
	}

	// 사용자 찾기
	public boolean FindUser(int x, int y, int hyun_gap, int YGap) {

		// The point counts as seeing the player when hyun_gap exceeds -300, the player stands at
		// least 48 px left of x, lies within YGap vertically, and the screen-adjusted distance
		// ch.x + CX to x is within hyun_gap.
		boolean findcheck = false;

		// 보이면
		if(hyun_gap > -300 && (mGame.ch.x+48) <= x) {
			if(Math.abs(mGame.ch.y-y) <= YGap) {
				if(Math.abs((mGame.ch.x + mGame.CX) - x) <= hyun_gap) {
					findcheck = true;
				}
			}
		}

		return findcheck;
	}

	// 판다 점프체크
	public boolean PandaJumpCheck(AIData panda) {

		// Facing right (current 0) the probe sits just ahead of the next step; facing left it
		// moves a further 96 px left, and the panda jumps when CanMoveMob finds no standable tile
		// there.
		boolean jumpcheck = false;
		int co_x;

		// 좌우에 따라서 충돌지점 설정
		if(panda.current == 0) {
			co_x = panda.x+panda.xpower-9;
			// The target == -1 test runs first, so mob[-1] is never read when there is no target.
			if(!CanMoveMob(co_x,panda.y,panda.current)) {
				// 타겟이 발견되지 않았거나, 타겟이 오른쪽에 있으면
				if((panda.target == -1) || (panda.x+48) < mGame.mProc.mob[panda.target].x)
          jumpcheck = true;
			}
		}
    else
    {
			// Left-facing jumps need panda.x >= 144 and an existing target more than 63 px to the
			// left.
			co_x = panda.x+panda.xpower-9-96;
			// 좌측끝쪽은 안됨
			if(panda.x >= 144 && !CanMoveMob(co_x,panda.y,panda.current)) {
				// 타겟이 좌측끝 근처에 있는것이 아니면
				if(panda.target >= 0 && (panda.x-48-15) > mGame.mProc.mob[panda.target].x)
					jumpcheck = true;
			}
		}

		return jumpcheck;
	}

	// 판다와 가장 가까운곳에 있는 적 알아보기
	public int FindPandaEnemy(AIData panda) {

		// Chooses the nearest live, on-screen mob by a distance score; starting at 999 means a mob
		// must score below 999 to be chosen.
		int bestindex = -1;
		int bestval2 = 999;
		int temp;
		int CheckIndex;

		for(int i = 0; i < mGame.mProc.CheckMobCount; i++) {

			CheckIndex = mGame.mProc.CheckMob[i];

			temp = 999;

			// Dead mobs (state 0) and mobs left of x = 48 or past the screen width are ignored.
			if(mGame.mProc.mob[CheckIndex].state == 0 ||
				mGame.mProc.mob[CheckIndex].x < 48 || mGame.mProc.mob[CheckIndex].x > mGame.WIDTH) continue;

			// 고저차가 1블럭미만인것
			if(Math.abs(Math.abs(panda.y)-Math.abs(mGame.mProc.mob[CheckIndex].y)) < 48) {
				// 자신의 뒤쪽이면 가산
				temp = Math.abs(panda.x-mGame.mProc.mob[CheckIndex].x);
				// At the same height band a mob behind the panda scores 24 more, so a mob 100 px
				// behind scores 124 and loses to one 110 px ahead.
				if(mGame.mProc.mob[CheckIndex].x < panda.x) temp += 24;
			}
			else if(panda.y < mGame.mProc.mob[CheckIndex].y)
			{
				// Across height bands the score is horizontal gap plus the difference of the
				// absolute y values.
				temp = Math.abs(panda.x-mGame.mProc.mob[CheckIndex].x)+Math.abs(Math.abs(mGame.mProc.mob[CheckIndex].y)-Math.abs(panda.y));
			}
			else if(panda.y > mGame.mProc.mob[CheckIndex].y)
      {
				temp = Math.abs(panda.x-mGame.mProc.mob[CheckIndex].x)+Math.abs(Math.abs(mGame.mProc.mob[CheckIndex].y)-Math.abs(panda.y));
			}

			// Strictly less keeps the earlier mob when scores tie.
			if(temp < bestval2)
      {
				bestindex = CheckIndex;
				bestval2 = temp;
			}
		}

		return bestindex;
	}

	// 판다 찾기
	public boolean FindPanda(int x, int y, int hyun_gap) {

		// The panda is found when alive (state >= 0), no more than 60 px right of x, within 48 px
		// vertically and within hyun_gap horizontally.
		boolean findcheck = false;

		// 사용자보다 뒤에 있는 판다를 찾아서
		if(hyun_gap > -300 && mGame.cProc.panda.x-60 <= x && mGame.cProc.panda.state >= 0) {
			if(Math.abs(mGame.cProc.panda.y-y) <= 48 && Math.abs(mGame.cProc.panda.x-x) <= hyun_gap) {
				findcheck = true;
			}
		}

		return findcheck;
	}

	/**
	 * Only mob types 1, 4 and 5 return true.
	 */
	public boolean isAttakMob(byte i)
	{
		boolean retVal = false;

		switch(i)
    {
		case 1: case 4: case 5:
			retVal = true;
		}

		return retVal;
	}

	/**
	 * Scales cur out of max onto 0..full; cur equal to max returns full exactly. With cur 30, max
	 * 120 and full 200 the result is 50.
	 */
	public int GetPersent(int cur, int max, int full)
	{
		int returndat;

		if(cur == max)
    {

			returndat = full;
    }
		else if(cur <= 0)
    {

			returndat = 0;
    }
		else
    {

			// The float product is truncated; a zero max with positive cur divides to infinity,
			// which the cast turns into Integer.MAX_VALUE.
			returndat = (int)((float)full * ((float)cur / (float)max));
    }

		return returndat;
	}

	// 캐쉬, 아이템 능력치 총 알아내기

	public void GetBonusState() {

		// Both bonus tables are rebuilt from scratch, so repeated calls do not stack.
		mGame.cUtil.SetArray(mGame.ch.bonusstat,0);
		mGame.cUtil.SetArray(mGame.ch.bonusskill,(short)0);

		// 코스튬 보너스

		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 0)
        {
					// Option kinds 0, 1 and 2 on the first four costume slots feed bonusstat[0..2]
					// directly.
					mGame.ch.bonusstat[0] += mGame.ch.costume[idx].opt[jdx];
        }
				else if(mGame.ch.costume[idx].optkind[jdx] == 1)
        {
					mGame.ch.bonusstat[1] += mGame.ch.costume[idx].opt[jdx];
        }
				else if(mGame.ch.costume[idx].optkind[jdx] == 2)
        {
					mGame.ch.bonusstat[2] += mGame.ch.costume[idx].opt[jdx];
        }
			}
		}

		// 현금 아이템에 의한 보너스

		for(idx = 0; idx < 3;idx++)
    {
			mGame.ch.bonusstat[idx] += mGame.ch.cashstat[idx];
    }

		// 유저 클래스 선택에 의한 능력치 보너스

		for(idx = 0; idx < 18; idx++) {

			// Classes from 0 up to classnum count; indices 2, 4, 6 and 10 fall through the switch
			// and add nothing.
			if(idx > mGame.ch.classnum) break; //플레이한 것 까지

			switch(idx) {
			case 0:case 1: case 3: case 5: case 7: case 9: case 11: case 13: case 15: case 16: case 17:
				// These classes add the bonus of the chosen stat to bonusstat at that same stat
				// index.
				mGame.ch.bonusstat[mGame.ch.classchoice[idx]] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
				break;

			case 8: case 12: case 14:
				// Classes 8, 12 and 14 add to skill groups instead: choice 0 to skills 1-7, choice
				// 1 to skills 0 and 8-14, choice 2 to skills 15-23.
				switch(mGame.ch.classchoice[idx]) {
				case 0:
					mGame.ch.bonusskill[1] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[2] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[3] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[4] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[5] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[6] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[7] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					break;
				case 1:
					mGame.ch.bonusskill[0] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[8] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[9] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[10] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[11] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[12] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[13] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[14] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					break;
				case 2:
					mGame.ch.bonusskill[15] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[16] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[17] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[18] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[19] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[20] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[21] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[22] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					mGame.ch.bonusskill[23] += mGame.itemdat.classbonus[idx][mGame.ch.classchoice[idx]];
					break;
				}
				break;
			}
		}

		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				for(kdx = 0; kdx < 24;kdx++) {
					// Option kinds 10..33 map to skill slots 0..23, the range GetItemOption rolls
					// for the upper kinds.
					if(mGame.ch.costume[idx].optkind[jdx] == kdx + 10) {
						mGame.ch.bonusskill[kdx] += mGame.ch.costume[idx].opt[jdx];
					}
				}
			}
		}

		// 특수코스튬
		if(mGame.ch.costume[4].kind == 4)
		{
			// Costume slot 4 of kind 4 adds its ItemStatData row times its level to one skill
			// group (num 3, 4, 5), to all three stats (num 6) or to all 24 skills (num 7).
			if(mGame.ch.costume[4].num == 3)
      {
				for(idx = 15; idx < 24; idx++)
        {
					mGame.ch.bonusskill[idx] += mGame.itemdat.ItemStatData[83][0] * mGame.ch.costume[4].level;
        }
      }
      else if(mGame.ch.costume[4].num == 4)
      {
        mGame.ch.bonusskill[0] += mGame.itemdat.ItemStatData[84][0] * mGame.ch.costume[4].level;
				for(idx = 8; idx < 15; idx++) //스킬력 보너스
          mGame.ch.bonusskill[idx] += mGame.itemdat.ItemStatData[84][0] * mGame.ch.costume[4].level;
			}
      else if(mGame.ch.costume[4].num == 5)
      {
				for(idx = 1; idx < 8; idx++) //스킬력 보너스
					mGame.ch.bonusskill[idx] += mGame.itemdat.ItemStatData[85][0] * mGame.ch.costume[4].level;
			}
      else if(mGame.ch.costume[4].num == 6)
      {
				for(idx = 0; idx < 3; idx++)
					mGame.ch.bonusstat[idx] += mGame.itemdat.ItemStatData[86][0] * mGame.ch.costume[4].level;
      }
			else if (mGame.ch.costume[4].num == 7)
			{
				// 스킬력 올리기
				for(idx = 0; idx < 24; idx++)
					mGame.ch.bonusskill[idx] += mGame.itemdat.ItemStatData[87][0] * mGame.ch.costume[4].level;
			}
		}
	}

	// 모든종류의 옵션 적용하기

	public void SetOptData() {

		// Applies option kinds 3 to 9 to the character's current values; each call adds on top, so
		// the values should be at their base before it runs.
		int tempdat = 0;

		mGame.cUtil.SetArray(mGame.ch.BonusCheck,false); //보너스 여부

		// 공격력

		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 3) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}
		if(tempdat > 0) {
			// Kind 3 totals are in ten-thousandths: damage 1000 with a total of 50 gains 1000 * 50
			// / 10000 = 5.
			mGame.ch.damage[0] += mGame.ch.damage[0] * tempdat / 10000;
			mGame.ch.damage[1] += mGame.ch.damage[1] * tempdat / 10000;
			mGame.ch.BonusCheck[0] = true;
		}

		// 표창 공격력

		tempdat = 0;
		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 4) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}
		if(tempdat > 0) {
			mGame.ch.damagedart[0] += mGame.ch.damagedart[0] * tempdat / 10000;
			mGame.ch.damagedart[1] += mGame.ch.damagedart[1] * tempdat / 10000;
			mGame.ch.BonusCheck[1] = true;
		}

		// 방어력

		tempdat = 0;
		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 5) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}
		if(tempdat > 0) {
			// Defence, critical, max HP and max MP options (kinds 5 to 8) are added as flat
			// amounts.
			mGame.ch.dep += tempdat;
			mGame.ch.BonusCheck[2] = true;
		}

		// 치명타

		tempdat = 0;
		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 6) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}

		if(tempdat > 0) {
			mGame.ch.cri += tempdat;
			mGame.ch.BonusCheck[3] = true;
		}

		// 체력증가

		tempdat = 0;
		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 7) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}

		if(tempdat > 0) {
			mGame.ch.hp[1] += tempdat;
			mGame.ch.BonusCheck[4] = true;
		}

		// 주술증가

		tempdat = 0;
		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 8) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}

		if(tempdat > 0) {
			mGame.ch.mp[1] += tempdat;
			mGame.ch.BonusCheck[5] = true;
		}

		tempdat = 0;
		for(idx = 0; idx < 4;idx++) {
			for(jdx = 0; jdx < 4;jdx++) {
				if(mGame.ch.costume[idx].optkind[jdx] == 9) {
					tempdat += mGame.ch.costume[idx].opt[jdx];
				}
			}
		}

		if(tempdat > 0) {
			// Kind 9 totals are assigned to bonusstat[3], replacing any earlier value.
			mGame.ch.bonusstat[3] = tempdat;
		}
	}

	// 판다의 공격과 충돌체크
	public int FindPandaAttack(AIData panda) {

		// Returns the first checked mob within 48 px vertically and 36 px of the panda's front
		// point, or -1.
		int CheckIndex;
		int selectx;

		// Facing left, the front point moves 60 px left of panda.x.
		if(panda.current == 0) selectx = panda.x;
		else selectx = panda.x - 60;

		for(int i = 0; i < mGame.mProc.CheckMobCount;i++) {

			CheckIndex = mGame.mProc.CheckMob[i];

			// y축의 차이가 1블럭미만인것
			if(Math.abs(panda.y - mGame.mProc.mob[CheckIndex].y) < 48) {
				// 좌우로 3/4이내일 경우 어택을 한다.
				if(mGame.mProc.mob[CheckIndex].x < 48) continue;
				if(Math.abs(selectx - mGame.mProc.mob[CheckIndex].x) < 36) {
					return CheckIndex;
				}
			}
		}

		return -1;
	}

	// 어디로 뛰어 내려야하는지 알아내기

	public int FindJumpUnderCheck(AIData panda, int basecount, int type) {

		// Looks for a landing tile in the column basecount steps ahead, scanning down (type 0) or
		// up (type 1) from the panda's row.
		int jumpwid;
		int startheight;

		// 좌우에 따라서 검사할 타일 열 설정
		if(panda.current == 0) jumpwid = (int)((panda.x + mGame.bd.scx) / 48) + basecount;
		else jumpwid = (int)((panda.x - 60 + mGame.bd.scx) / 48) - basecount;

		int targetheight = 12;

		// 점프
		if(type == 0) {
			startheight = targetheight + ((panda.y+1)/48);
			for(int i = startheight; i < 13; i++) {
				if(TileOptionCheck(mGame.md.dat[jumpwid][i], 0)) {
					// The value returned is the panda's own starting height (12 - startheight),
					// not the row where a tile was found; 999 means none was found.
					return (12 - startheight);
				}
			}
		}
    else
    {
			startheight = targetheight + (panda.y/48);
			for(int i = startheight; i >= 0; i--) {
				if(TileOptionCheck(mGame.md.dat[jumpwid][i], 0)) {
					return (12 - startheight);
				}
			}
		}

		return 999;
	}

	// 몬스터 중에 내 미싸일과 제일 가까운 몬스터를 찾는다.
	public int FindEnemyMissile(int x, int y) {

		// Picks the live mob nearest to (x, y) among those between x = 144 and the screen width.
		int bestindex = -1;
		int bestval2 = 999;
		int temp;
		int CheckIndex;

		for(int i = 0 ; i < mGame.mProc.CheckMobCount; i++) {

			CheckIndex = mGame.mProc.CheckMob[i];

			temp = 999;

			if(mGame.mProc.mob[CheckIndex].state == 0 ||
				mGame.mProc.mob[CheckIndex].x < 144 ||
				mGame.mProc.mob[CheckIndex].x > mGame.WIDTH) continue;

			// 일정높이 이하인경우만 추적한다.
			if(mGame.mProc.mob[CheckIndex].y <= 0) {
				// 메인화면 하단보다 높은 공중에 있는 놈들 가운데에서
				temp = Math.abs(x-mGame.mProc.mob[CheckIndex].x)+Math.abs(Math.abs(mGame.mProc.mob[CheckIndex].y+mGame.CY)-Math.abs(y));
			}

			if(temp < bestval2) {
				bestindex = CheckIndex;
				bestval2 = temp;
			}
		}

		return bestindex;
	}

	/**
	 * Adds level units of potion (kind, num), stacking onto a slot with the same kind and num or
	 * taking the first empty slot, and returns false only when a new slot is needed and none is
	 * free.
	 */
	public boolean GetMulYak(int kind, int num, int level, boolean ment) {

		boolean getcheck = false;
		int invenindex = -1;

		for(int i = 0; i < 81; i++) {
			if(mGame.ch.inven[i].kind == kind && mGame.ch.inven[i].num == num) {
				invenindex = i;
				// Setting i past 81 ends the search at the first matching stack.
				i = 100;
			}
		}

		if(invenindex == -1) {
			invenindex = GetEmptyInven(0);
			if(invenindex >= 0) {
				mGame.ch.inven[invenindex].kind = kind;
				mGame.ch.inven[invenindex].num = (byte)num;
				mGame.ch.inven[invenindex].level = level;
	    		getcheck = true;
	    		if(ment) {
	    			if(kind == 9) {
	    				mGame.ui.InsertEatMent("+$09" + mGame.mMain.ctalk.etcTalk[11]);
	    			} else {
	    				// Names are indexed five per kind starting at kind 7: kind 8 num 2 gives
	    				// (8 - 7) * 5 + 2 = 7.
	    				checkstr = ("+$09" + mGame.itemdat.MuYakName[(kind - 7) * 5 + num]);
	    				mGame.ui.InsertEatMent(checkstr);
	    			}
	    		}
			}
			else {
				getcheck = false;
	    		if(ment) mGame.ui.InsertEatMent("$02" + mGame.mMain.ctalk.etcTalk[4]);
			}
		} else {
			getcheck = true;
			if(ment) {
				if(kind == 9)
          mGame.ui.InsertEatMent("+$09" + mGame.mMain.ctalk.etcTalk[11]);
				else
				{
          checkstr = ("+$09" + mGame.itemdat.MuYakName[(kind - 7) * 5 + num]);
          mGame.ui.InsertEatMent(checkstr);
        }
			}

			// Stacking only raises level; the slot's other fields are left as they were.
			mGame.ch.inven[invenindex].level += level;
		}
		return getcheck;
	}

	// 보유아이템 정렬
	public void SortItemInven() {

		// 마을 아이템은 음수로 바꿔주고
		// 빈아이템은 큰값(500)으로 바꿔준다.
		// 제일 큰값을 찾아서 바꿔주고
		// 물약류의 주문번호를 조정한다.

		for(int i = 0; i < 81; i++) {
			// Potion and life kinds are shifted by -1000 so their keys sort first; the +1000 pass
			// below restores them.
			if(mGame.ch.inven[i].kind == 7 || mGame.ch.inven[i].kind == 8
			|| mGame.ch.inven[i].kind == 9 || mGame.ch.inven[i].kind == 11)
				mGame.ch.inven[i].kind -= 1000;
		}

		// Empty slots become 500 so they sort after every real kind.
		for(int i = 0; i < 81; i++)
			if(mGame.ch.inven[i].kind == -1)
				mGame.ch.inven[i].kind = 500;

		for(int i = 0; i < 81; i++) {
			for(int j = i; j < 81; j++) {
				// The key kind * 20 + num orders by kind then num, e.g. kind 2 num 3 gives 43;
				// equal keys are ordered by rising level.
				if(mGame.ch.inven[i].kind * 20 + mGame.ch.inven[i].num > mGame.ch.inven[j].kind * 20 + mGame.ch.inven[j].num) {
					swapitem = mGame.ch.inven[i];
					mGame.ch.inven[i] = mGame.ch.inven[j];
					mGame.ch.inven[j] = swapitem;
				}
				else
				{
					if(mGame.ch.inven[i].kind * 20 + mGame.ch.inven[i].num == mGame.ch.inven[j].kind * 20 + mGame.ch.inven[j].num) {
						if(mGame.ch.inven[i].level > mGame.ch.inven[j].level) {
							swapitem = mGame.ch.inven[i];
							mGame.ch.inven[i] = mGame.ch.inven[j];
							mGame.ch.inven[j] = swapitem;
						}
					}
				}
			}
		}

		// Empties were changed to 500 earlier, so the only negative kinds here are the shifted
		// potions, and adding 1000 restores exactly them.
		for(int i = 0; i < 81 ; i++)
			if(mGame.ch.inven[i].kind < 0)
				mGame.ch.inven[i].kind += 1000;

		for(int i = 0; i < 81 ; i++)
			if(mGame.ch.inven[i].kind == 500)
				mGame.ch.inven[i].kind = -1;

		// Slots moved during the sort, so MulYakNum is pointed again at the slots marked as
		// mounted (etc == 1).
		for(int i = 0; i < 81; i++) {
			if(mGame.ch.inven[i].etc == 1) {
				if(mGame.ch.inven[i].kind == 7) mGame.ch.MulYakNum[0] = (short)i;
				else if(mGame.ch.inven[i].kind == 8) mGame.ch.MulYakNum[1] = (short)i;
			}
		}
	}

	/**
	 * Reverse of SortItemInven: keys sort descending, so shifted potions come after normal items
	 * and empties, turned into -5000, come last.
	 */
	public void ItemBackSort() {
		for(int i = 0; i < 81; i++) {
			if(mGame.ch.inven[i].kind == 7 || mGame.ch.inven[i].kind == 8
			|| mGame.ch.inven[i].kind == 9 || mGame.ch.inven[i].kind == 11)
				mGame.ch.inven[i].kind -= 1000;
		}

		for(int i = 0; i < 81; i++)
			if(mGame.ch.inven[i].kind == -1)
				mGame.ch.inven[i].kind = -5000;

		for(int i = 0; i < 81; i++) {
			for(int j = i; j < 81; j++) {
				if(mGame.ch.inven[i].kind * 20 + mGame.ch.inven[i].num < mGame.ch.inven[j].kind * 20 + mGame.ch.inven[j].num) {
					swapitem = mGame.ch.inven[i];
					mGame.ch.inven[i] = mGame.ch.inven[j];
					mGame.ch.inven[j] = swapitem;
				}
				else
				{
					if(mGame.ch.inven[i].kind * 20 + mGame.ch.inven[i].num == mGame.ch.inven[j].kind * 20 + mGame.ch.inven[j].num) {
						if(mGame.ch.inven[i].level < mGame.ch.inven[j].level) {
							swapitem = mGame.ch.inven[i];
							mGame.ch.inven[i] = mGame.ch.inven[j];
							mGame.ch.inven[j] = swapitem;
						}
					}
				}
			}
		}

		for(int i = 0; i < 81; i++)
			if(mGame.ch.inven[i].kind < 0)
				mGame.ch.inven[i].kind += 1000;

		// Empties went from -5000 to -4000 in the pass above and are the only kinds still at or
		// below -1000, so they return to -1.
		for(int i = 0; i < 81; i++)
			if(mGame.ch.inven[i].kind <= -1000)
				mGame.ch.inven[i].kind = -1;

		// Re-links the mounted potion slots after the reorder.
		for(int i = 0; i < 81; i++) {
			if(mGame.ch.inven[i].etc == 1) {
				if(mGame.ch.inven[i].kind == 7) mGame.ch.MulYakNum[0] = (short)i;
				else if(mGame.ch.inven[i].kind == 8) mGame.ch.MulYakNum[1] = (short)i;
			}
		}
	}

	// 스킬 소팅 (배열위치 찾기)
	public int GetSPos(int num) {
		// Maps a skill number to its sort position; numbers 24 and up, including the 120 used for
		// empty slots, sort last.
		if(num < 24) return mGame.itemdat.skillpos[0][num];
		else return 120;
	}

	// 스킬 소팅
	public void SortSkillInven() {

		// 빈칸은 큰 값(120)으로 바꿔서 정렬한 뒤 다시 -1로 되돌린다.

		for(int i = 0; i < 81; i++)
			if(mGame.ch.skillinven[i][0] == -1)
				mGame.ch.skillinven[i][0] = 120;

		// Number and level are swapped together so each level stays with its skill; 120 fits the
		// byte cast.
		for(int i = 0; i < 81; i++) {
			for(int j = i; j < 81; j++) {
				if(GetSPos(mGame.ch.skillinven[i][0]) > GetSPos(mGame.ch.skillinven[j][0])) {
					int swapdat;
					// 스킬번호
					swapdat = mGame.ch.skillinven[i][0];
					mGame.ch.skillinven[i][0] = mGame.ch.skillinven[j][0];
					mGame.ch.skillinven[j][0] = (byte)swapdat;
					// 레벨
					swapdat = mGame.ch.skillinven[i][1];
					mGame.ch.skillinven[i][1] = mGame.ch.skillinven[j][1];
					mGame.ch.skillinven[j][1] = (byte)swapdat;
				}
			}
		}

		for(int i = 0; i < 81; i++)
			if(mGame.ch.skillinven[i][0] == 120)
				mGame.ch.skillinven[i][0] = -1;
	}


	// 스킬 거꾸로 소팅
	public void SortSkillInvenBack() {

		// Empty slots are marked 120 for the descending sort and put back to -1 afterward.
		for(int i = 0; i < 81; i++)
			if(mGame.ch.skillinven[i][0] == -1)
				mGame.ch.skillinven[i][0] = 120;

		for(int i = 0; i < 81; i++) {

			for(int j = i; j < 81; j++) {

				// Empty slots are never taken as the swap partner, so they are never pulled
				// forward.
				if(mGame.ch.skillinven[j][0] == 120) continue;

				if(GetSPos(mGame.ch.skillinven[i][0]) < GetSPos(mGame.ch.skillinven[j][0]))
        {
					int swapdat;
					// 스킬번호
					swapdat = mGame.ch.skillinven[i][0];
					mGame.ch.skillinven[i][0] = mGame.ch.skillinven[j][0];
					mGame.ch.skillinven[j][0] = (byte)swapdat;
					// 레벨
					swapdat = mGame.ch.skillinven[i][1];
					mGame.ch.skillinven[i][1] = mGame.ch.skillinven[j][1];
					mGame.ch.skillinven[j][1] = (byte)swapdat;
				}
			}
		}

		for(int i = 0; i < 81; i++)
			if(mGame.ch.skillinven[i][0] == 120)
				mGame.ch.skillinven[i][0] = -1;
	}

	/**
	 * Kinds 1 and 2 give 1, kind 3 gives 2, anything else 0.
	 */
	public int isSum(int kind)
	{
    int returndat = 0;

    switch(kind)
    {
    case 1: case 2: returndat = 1; break;
    case 3: returndat = 2; break;
    }

		return returndat;
	}

	/**
	 * Kinds 3, 4 and 5 give 1, 2 and 3; other kinds give 0.
	 */
	public int isSkillSum(int kind)
	{
		int returndat = 0;

		switch(kind)
    {
    case 3: returndat = 1; break;
    case 4: returndat = 2; break;
    case 5: returndat = 3; break;
    }

		return returndat;
	}

	/**
	 * Matches on kind and num only; level and options are ignored.
	 */
	public boolean SameItem(ItemData dat1, ItemData dat2)
	{
		boolean returndat = false;

		if(dat1.kind == dat2.kind && dat1.num == dat2.num)
    {
      returndat = true;
    }

		return returndat;
	}

	// 아이템의 가격 알아내기
	public int GetItemMoney(ItemData item)
	{
		// Gear price grows 20 percent of its base per level above 1: a base of 1000 at level 3
		// costs 1000 + 2000 / 5 = 1400.
		int costmoney = 0;

		if(item.kind < 5)
    {
			costmoney = mGame.itemdat.ItemStatData[item.kind * 20 + item.num][3] + ((mGame.itemdat.ItemStatData[item.kind * 20 + item.num][3] * (item.level-1)) / 5);
    }
    else if(item.kind < 9)
    {
			// For these kinds level is the stack count, so the price is per unit times count.
			costmoney = mGame.itemdat.MulYakPrice[item.num] * item.level;
    }
    else if(item.kind == 9)
    {
			costmoney = (5000 * item.level);
    }
    else if(item.kind == 11)
    {
			costmoney = (10000 * item.level);
    }
    else if(item.kind >= 12 && item.kind <= 15)
    {
			// Set kinds 12 to 15 cost the sum of the four pieces numbered 10, 14, 18 and 19 across
			// kinds 0 to 3, the same pieces UndoSetItem hands out, plus the same level markup.
			int index = 10;
			switch(item.kind)
      {
			case 13: index = 14; break;
			case 14: index = 18; break;
			case 15: index = 19; break;
      }
			costmoney = 0;
      for(int i = 0; i < 4; i++)
      {
				costmoney += mGame.itemdat.ItemStatData[i*20+index][3];
      }
			costmoney += ((item.level-1) * costmoney) / 5;
    }

		return costmoney;
	}

	// 스킬의 가격을 알아낸다.
	public int GetSkillMoney(int kind, int level) {
		// Uses the same base plus 20 percent per level above 1 rule as gear.
		return mGame.itemdat.SkillPrice[mGame.itemdat.skillpos[1][kind]]
			 + ((mGame.itemdat.SkillPrice[mGame.itemdat.skillpos[1][kind]] * (level-1)) / 5);
	}

	/**
	 * Marks the slot as the mounted potion of its kind, unmarking all other slots of that kind,
	 * and records it in MulYakNum (kind 7 at index 0, kind 8 at index 1).
	 */
	public void MountMulYak(int index) {
		for(int i = 0; i < 81;i++) {
			if(mGame.ch.inven[i].kind == mGame.ch.inven[index].kind) {
				mGame.ch.inven[i].etc = -1;
			}
		}
		mGame.ch.inven[index].etc = 1;
		mGame.ch.MulYakNum[mGame.ch.inven[index].kind - 7] = (short)index;
	}

	/**
	 * Uses the potion in slot invenum; a negative slot only plays a warning, and a full HP or MP
	 * bar refuses the use without consuming anything.
	 */
	public void UseMulYak(int invenum, boolean ment) {
		if(invenum < 0) {
			if(ment) mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[12]);
			mGame.PlaySnd(41,false);
		} else if(mGame.ch.inven[invenum].kind == 7 && mGame.ch.hp[0] == mGame.ch.hp[1]) {
			if(ment) mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[13]);
		} else if(mGame.ch.inven[invenum].kind == 8 && mGame.ch.mp[0] == mGame.ch.mp[1]) {
			if(ment) mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[14]);
		} else {
			if(mGame.ch.inven[invenum].kind == 7) {
				switch(mGame.ch.inven[invenum].num) {
				// Healing is done by passing negative damage; num 3 restores half the maximum and
				// num 4 all of it.
				case 0: mGame.cProc.ChDamage(-300); break;
				case 1: mGame.cProc.ChDamage(-1000); break;
				case 2: mGame.cProc.ChDamage(-3000); break;
				case 3: mGame.cProc.ChDamage(-(mGame.ch.hp[1]/2)); break;
				case 4: mGame.cProc.ChDamage(-mGame.ch.hp[1]); break;
				}

				// 물약 개수 줄이기
			  	mGame.ch.inven[invenum].level--;

			  	// An emptied slot becomes free, and if it was the mounted HP potion the mount is
			  	// cleared too.
			  	if(mGame.ch.inven[invenum].level <= 0) {
			  		mGame.ch.inven[invenum].kind = -1;

			  		if(invenum == mGame.ch.MulYakNum[0]) {
			  			mGame.ch.inven[invenum].etc = -1;
			  			mGame.ch.MulYakNum[0] = -1;
			  		}
			  	}
			}
      else if(mGame.ch.inven[invenum].kind == 8)
      {
				switch(mGame.ch.inven[invenum].num) {
				// Mana potions mirror the HP branch with negative mana use.
				case 0: mGame.cProc.CHUseManaPoint(-200); break;
				case 1: mGame.cProc.CHUseManaPoint(-800); break;
				case 2: mGame.cProc.CHUseManaPoint(-2000); break;
				case 3: mGame.cProc.CHUseManaPoint(-(mGame.ch.mp[1]/2)); break;
				case 4: mGame.cProc.CHUseManaPoint(-mGame.ch.mp[1]); break;
				}

				// 물약 개수 줄이기
			  	mGame.ch.inven[invenum].level--;
			  	if(mGame.ch.inven[invenum].level <= 0) {
			  		mGame.ch.inven[invenum].kind = -1;
			  		if(invenum == mGame.ch.MulYakNum[1]) {
		    			mGame.ch.inven[invenum].etc = -1;
		    			mGame.ch.MulYakNum[1] = -1;
		    		}
			  	}
			}

			// The use sound plays whenever the refusal checks pass.
			mGame.PlaySnd(36,false);
		}
	}

	/**
	 * Grants the four pieces (kinds 0 to 3) of set index at level 1, each in the first empty slot
	 * and rolled for options with optcheck 5000.
	 */
	public void UndoSetItem(int index)
	{
		switch (index)
		{
			case 0:
				for (int i = 0; i < 4; i++)
				{
					int invennum = GetEmptyInven(0);
					mGame.ch.inven[invennum].Set();
					mGame.ch.inven[invennum].kind = i;
					mGame.ch.inven[invennum].num = 10;
					mGame.ch.inven[invennum].level = 1;
					GetItemOption(mGame.ch.inven[invennum],5000);
				}
				break;
			case 1:
				for (int i = 0; i < 4; i++)
				{
					int invennum = GetEmptyInven(0);
					mGame.ch.inven[invennum].Set();
					mGame.ch.inven[invennum].kind = i;
					mGame.ch.inven[invennum].num = 14;
					mGame.ch.inven[invennum].level = 1;
					GetItemOption(mGame.ch.inven[invennum],5000);
				}

				break;
			case 2:
				for (int i = 0; i < 4; i++)
				{
					int invennum = GetEmptyInven(0);
					mGame.ch.inven[invennum].Set();
					mGame.ch.inven[invennum].kind = i;
					mGame.ch.inven[invennum].num = 18;
					mGame.ch.inven[invennum].level = 1;
					GetItemOption(mGame.ch.inven[invennum],5000);
				}

				break;
			case 3:
				for (int i = 0; i < 4; i++)
				{
					int invennum = GetEmptyInven(0);
					mGame.ch.inven[invennum].Set();
					mGame.ch.inven[invennum].kind = i;
					mGame.ch.inven[invennum].num = 19;
					mGame.ch.inven[invennum].level = 1;
					GetItemOption(mGame.ch.inven[invennum],5000);
				}

				break;
		}

	}

	/**
	 * Spends MP and returns true if skill index is learned, unlocked and not blocked; during
	 * mini-game 1 only skill 2 passes this gate.
	 */
	public boolean CanUseSkill(int index)
	{
		boolean returndat = false;

		if(mGame.ch.skill[index] > 0 && !mGame.ch.Start && (mGame.ch.skilllock[index] == false)
			&& (mGame.MiniGamePlay != 1 || index == 2))
    {
			int checkmp = -1;

			switch(index)
			{
			case 0:
				if(mGame.MiniGamePlay == 1) return returndat;

				// In mini-game 2 skill 0 costs a flat 100 MP.
				if(mGame.MiniGamePlay == 2)
            {
                checkmp = 100;
                break;
            }

				// Skill 0 is refused while sub-quest kind 104 (kind - 100 == 4) is active on the
				// current stage.
				if(mGame.mMain.GameState == GameStateEnum.PLAYGAME && mGame.ch.sq.kind >= 0 &&
					mGame.ch.sq.num == mGame.sd.num && mGame.ch.sq.cur == mGame.sd.cur &&
					mGame.ch.sq.kind - 100 == 4) return returndat;

				// Cost is base plus level times step: columns 3 and 4 of 10 and 2 at level 5 give
				// 20 MP. Skill 14 uses columns 5 and 6, and indices above 14 keep -1 and always
				// fail.
				checkmp = mGame.cProc.SkillDatNum[index][3] + mGame.ch.skill[index] * mGame.cProc.SkillDatNum[index][4];
				break;
			case 1: case 2: case 3: case 4: case 5: case 6: case 7:
			case 8: case 9: case 10: case 11: case 12: case 13:
				checkmp = mGame.cProc.SkillDatNum[index][3] + mGame.ch.skill[index] * mGame.cProc.SkillDatNum[index][4];
				break;
			case 14:
				checkmp = mGame.cProc.SkillDatNum[index][5] + mGame.ch.skill[index] * mGame.cProc.SkillDatNum[index][6];
				break;
			}

		      	// 스킬 사용
			if(checkmp >= 0)
            {

				if(mGame.ch.mp[0] >= checkmp)
                {

				mGame.cProc.CHUseManaPoint(checkmp);

				if(mGame.ch.sq.kind == 104 && mGame.ch.sq.num == mGame.sd.num && mGame.ch.sq.cur == mGame.sd.cur)
                {

					// Spending MP while quest 104 is active on this stage fails that sub-quest.
					mGame.map.FailSubQuest();
                }
					returndat = true;

				}
                else
                {

					mGame.ui.InsertEatMent(mGame.mMain.ctalk.etcTalk[15]);
                }
            }
	    }

		return returndat;
	}

	/**
	 * Puts a received present into the inventory by kind and returns false when it could not be
	 * stored or the kind is unknown.
	 */
	boolean ReceivePresent(ItemData item) {

		boolean returndat = true;
		int itemindex = -1;

		switch(item.kind) {
		case 0: case 1: case 2: case 3: case 4: //장비
				itemindex = GetEmptyInven(0);
						if(itemindex >= 0)
			    		{
						mGame.ch.inven[itemindex].Set(item);
			    	}
			    	else
			      {
			        returndat = false;
			      }
						break;
		case 5: //스킬
				itemindex = GetEmptyInven(1);
						if(itemindex >= 0)
						{
						// A skill present arrives at level 1 with item.num as the skill number.
						mGame.ch.skillinven[itemindex][0] = item.num;
						mGame.ch.skillinven[itemindex][1] = 1;
					}
			    	else
			      {
			        returndat = false;
			      }
			break;
		case 6: //돈
			// Money presents carry the amount in opt[0].
			mGame.ch.Money += item.opt[0];
			break;
		case 7: case 8: case 9: case 11: //물약
			// Potions stack through GetMulYak with no pickup message.
			returndat = GetMulYak(item.kind,item.num,item.level,false);
			break;
		case 10: // 보너스 클리어
			mGame.ch.BonusClear += item.level;
			break;
		default:
			returndat = false;
			break;
		}
		return returndat;
	}

}
