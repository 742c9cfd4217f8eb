package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.InputStream;

// Sub-quest generation and clearing, cash and item purchases in the shop, and
// looking up monster names and stage monster data from the mob data resource.
public class MapProcess {
	ShopData shop[];
	
	int StageLevel[];
	int StageMobNum[];
	int StageMobItem[][];
	StageData sd;
	int StageMobCount;
	MobData StageMob[];
	int StageMobInfo[][];
	ItemData mapitem;
	
	String SetSubQuest[];
	String ClearSubQuest[];
	
	int TState;
	
	int ShopState;
	
	int TAni[];
	TextureEx StageMobImg[][];

	Game mGame;
	ImageProcess im;
	CommonUtil cUtil;
	
	public void ClearSubQuest()
	{
		mGame.vib(10, 200);
		
		int per = 0;
		// Expects kind in 100..105. Any other value leaves per at 0 before the level bonus.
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
		
		// Each branch draws a fresh random number, so the thresholds are not plain shares.
		// Example: kind 100, lev 50 gives per 35, so target 4 needs a draw under 135 of 1000.
		// Target 4 is never picked once BonusClear reaches 500.
		if( mGame.cUtil.Random(1000) < per+100 && mGame.ch.BonusClear < 500 )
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
			mGame.ch.sq.count = 2000+mGame.ch.sq.lev*100;
			mGame.ch.sq.ment = ClearSubQuest[1]+mGame.ch.sq.count+ClearSubQuest[5];
			break;
		case 2:
			mGame.ch.sq.count = 500+mGame.ch.sq.lev*100;
			mGame.ch.sq.ment = ClearSubQuest[2]+mGame.ch.sq.count+ClearSubQuest[6];
			break;
		case 3:
			// count starts at 0 or 1 and gains 1 on a draw of 0..200 out of 10000, so it ends in
			// 0..2.
			mGame.ch.sq.count = mGame.cUtil.Random(2);
			if( mGame.cUtil.Random(10000) <= 200 )
				mGame.ch.sq.count++;
			mGame.ch.sq.nowcount = mGame.cUtil.Random(5)+1;
			// The index is 3 for count 0, 4 for count 1 and 8 for count 2.
			mGame.ch.sq.ment = ClearSubQuest[3]+mGame.itemdat.MuYakName[3+(mGame.ch.sq.count/2*5)+(mGame.ch.sq.count%2)]+" "+mGame.ch.sq.nowcount+ClearSubQuest[5];
			break;
		case 4:
			mGame.ch.sq.ment = ClearSubQuest[4];
			break;
		}
		// Shifts kind out of the 100..105 range that the switch above matches.
		mGame.ch.sq.kind += 100;
		mGame.cProc.SetUserMent(12,0,80);
	}
	
	public void SetSubQuest()
	{		
		int StageCount = 0;
		
		int completestage = mGame.check.GetTotalClear();
		if( completestage > 0 )
		{
			// Counts stages from 0 up to the first one that has no clear and is not a multiple of
			// 4. Multiples of 4 always count. Setting i to 100 ends the loop.
			for( int i=0; i<11; i++ )
			{
				if( mGame.ch.ClearCount[i][0]+mGame.ch.ClearCount[i][1]+mGame.ch.ClearCount[i][2]+mGame.ch.ClearCount[i][3] > 0 || i%4 == 0 )
					StageCount++;
				else
					i=100;
			}
			
			int num=0, cur=0;
			// Retry loop: i-- redraws until num is not a multiple of 4, since GetStageNum returns
			// -1 for those. The inner loop redraws cur until that slot has a clear, so it relies
			// on such a slot being reachable.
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
			// StageCount is at most 11, so the draw is at most 0..4 and every value has a case.
			// Example: StageCount 5 gives Random(4).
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
				int ran = mGame.cUtil.Random(3);
				// Columns 4 and up of StageMobData list the stage's mobs. ran 0..2 picks one of
				// the first three.
				mGame.ch.sq.target = mGame.itemdat.StageMobData[GetStageNum(mGame.ch.sq.num)][mGame.ch.sq.cur][3+ran+1];
				// ran 0 asks for 25..28 kills and ran 2 asks for 15..18.
				mGame.ch.sq.count = (3-ran)*5+10+mGame.cUtil.Random(4);
				mGame.ch.sq.mobname = GetMobName(mGame.ch.sq.target);
				mGame.ch.sq.ment = "$17"+mGame.ch.sq.mobname+" "+mGame.ch.sq.count+" "+SetSubQuest[0];
				break;
			case 1:
				mGame.ch.sq.count = mGame.itemdat.StageMobData[GetStageNum(mGame.ch.sq.num)][mGame.ch.sq.cur][1]*5+mGame.cUtil.Random(20);
				// Korean and Japanese text joins the number with no spaces. Other languages pad it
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
				// x*3*2/3 is exactly 2x in integer math, so count is 2x plus 0..9.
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
	
	public void BuyCashItem()
	{
		int cash = shop[0].item[6][TAni[2]].opt[0];
		boolean buy = false;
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
			// These items go into the inventory, so they need a free slot or an existing item of
			// the same kind.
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
		mGame.ch.lifecount = mGame.check.GetLiftCount();
		mGame.SaveGame();
	}
	
	public void BuyItem()
	{
		if( TState == 20 )
			mapitem = shop[sd.num/4].item[0][TAni[2]];		// 대장간의 아이템을 몇번째 구매 함.
		else 
			mapitem = shop[sd.num/4].item[TAni[4]+1][TAni[2]];

		// opt[3] holds the price. Setting kind to -1 below marks the shop entry as sold.
		if( mGame.ch.Money < mapitem.opt[3] )
			ShopState = 100;
		else
		{
			switch(mapitem.kind)
			{
			case 5:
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
				if( mGame.check.GetMulYak(mapitem.kind, mapitem.num, mapitem.level, false ) )
				{
					mGame.ch.Money -= mapitem.opt[3];
					mapitem.kind = -1;
				}
				else
					ShopState = 102;
				break;
									
			case 10:
				mGame.ch.Money -= mapitem.opt[3];
				mGame.ch.BonusClear++;
				// The price rises 10000 per bonus clear. Example: BonusClear 3 gives 80000.
				mapitem.opt[3] = 50000+10000*mGame.ch.BonusClear;
				
				mGame.ch.TotalClear = mGame.check.GetTotalClear();
				// At the 500 cap, kind-10 entries are removed from row 5 of all three shops,
				// matching the cap in ClearSubQuest.
				if( mGame.ch.BonusClear >= 500 )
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
				int p = mGame.check.GetEmptyInven(0);
				if( p >= 0 )
				{
					// 60% of buys roll an option. 70% of those are from 0..9 and the rest from
					// 10..33. The option is written before the item is copied into the inventory.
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
			// Error states are 100..102, so the sound and save happen only when no error was set.
			if( ShopState < 100 )
			{
				mGame.PlaySnd(42, false);
				mGame.SaveGame();
			}
		}
	}
	int GetBossNum()
	{
		return( mGame.itemdat.StageMobData[GetStageNum(mGame.sd.num)][mGame.sd.cur][2] );
	}
	/**
	 * Maps stage 1-3 to 0-2, 5-7 to 3-5 and 9-10 to 6-7. Multiples of 4 and other values give -1.
	 * Mini-game play always gives 8.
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
	 * Inverse of GetStageNum: 0-2 gives 1-3, 3-5 gives 5-7, and 6 and up gives 9 and up.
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
	int GetStLv(int num, int cur )
	{
		// Base level from column 3, plus 20 per clear, plus MobLevel. Example: base 12 with 2
		// clears and 0 MobLevel gives 52.
		return( mGame.itemdat.StageMobData[GetStageNum(num)][cur][3]+(mGame.ch.ClearCount[num][cur]*20)+mGame.ch.MobLevel[num][cur] );
	}
	
	public String GetBossName()
	{
		int num = GetStageNum(mGame.sd.num);
		
		String name = new String();
		// Mini-game play has no boss name.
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
	
	public String GetMobName( int target )
	{
		String name = new String();
		try {
			InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.mobdat);
			byte data[] = new byte[is.available()];
			is.read(data);
			is.close();
			// Mob records are 184 bytes after a 4-byte header. The name field starts 40 bytes into
			// a record and spans 20 bytes.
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
			StageLevel[1] = StageLevel[0]+4;
			// Stats are computed at the middle of the StageLevel range, which spans lv to lv+4.
			int avglv = StageLevel[0]+2;
			for( i=0; i<StageMobCount; i++ )
			{
				StageMobNum[i] = mGame.itemdat.StageMobData[sn][TAni[1]][4+i];
				int offset = 4+(StageMobNum[i]*184);

				mGame.mProc.LoadMobDat(data, offset, StageMob[i], StageMobNum[i] );
				im.MobImgLoad( StageMobImg[i], StageMobNum[i], StageMob[i].imgcount, 3, false);
				StageMobInfo[i][0] = (StageMob[i].Att[0]+(StageMob[i].Att[2]*avglv)+(StageMob[i].Att[1]/2));
				StageMobInfo[i][1] = (StageMob[i].Dep[0]+(StageMob[i].Dep[1]*avglv))/10;
				StageMobInfo[i][2] = StageMob[i].Hp[0]+(StageMob[i].Hp[1]*avglv);
				
				mGame.mProc.GetMobDropItem(StageMobNum[i], StageMobItem[i]);
			}
		} catch (Exception e) {
		}
	}
}
