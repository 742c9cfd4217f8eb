/*
 * Loads every localized string the game shows from Android string resources in one pass. Talk()
 * runs six loaders in a fixed order; each computes a resource id as a base id plus an offset and
 * reads it with Context.getString. Scene and etc text stay in this object's arrays, while map,
 * item, UI, help, trader and mob strings go straight into arrays owned by mMain.mGame. Those
 * arrays must already exist and be large enough before Talk() runs.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.content.Context;

public class TalkDat
{
	/**
	 * Used only for getString; a missing id makes getString throw Resources.NotFoundException.
	 */
	Context mContext;
	NinjaMain.MainThread mMain;
	
	/**
	 * Each array's row and column sizes match the loop bounds in SceneTalk exactly, so changing
	 * one means changing both.
	 */
	public String[][] SceneTalk_0 = new String[7][7];
	public String[][] SceneTalk_1 = new String[6][7];
	public String[][] SceneTalk_2 = new String[6][6];
	public String[][] SceneTalk_3 = new String[6][8];
	public String[][] SceneTalk_4 = new String[6][6];
	public String[][] SceneTalk_5 = new String[7][9];
	public String[][] SceneTalk_6 = new String[7][7];
	public String[][] SceneTalk_7 = new String[6][7];
	public String[][] SceneTalk_8 = new String[10][7];
	public String[][] SceneTalk_9 = new String[4][5];
	public String[] etcTalk = new String[85];
	public String[] useragree = new String[15];

	
	public TalkDat(NinjaMain.MainThread mainthread, Context con)
	{
		mMain = mainthread;
		mContext = con;
	}
	
	
	/**
	 * Must run after mMain.mGame and its map, itemdat, ui, cProc, tm and mProc objects exist,
	 * since five of the six loaders write into them.
	 */
	public void Talk()
	{
		SceneTalk();
		MapTalk();
		ItemStatDataTalk();
		UiTalk();
		EtcTalk();
		MobName();
	}
	
	
	public void SceneTalk()
	{
		// Row i column j reads base + k + j, with k growing by the row length; for SceneTalk_5,
		// row 2 column 3 gives base + 18 + 3 = base + 21. The strings must sit at consecutive ids
		// after each base.
		int k = 0;
		for(int i = 0; i < 7; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				int ID = R.string.cutscene0t0 + k + j;
				SceneTalk_0[i][j] = mContext.getString(ID);
			}
			k += 7;
		}
		
		k = 0;
		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				int ID = R.string.cutscene1t0 + k + j;
				SceneTalk_1[i][j] = mContext.getString(ID);
			}
			k += 7;
		}
		
		k = 0;
		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 6; j++)
			{
				int ID = R.string.cutscene2t0 + k + j;
				SceneTalk_2[i][j] =mContext.getString(ID);
			}
			k += 6;
		}
		
		k = 0;
		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 8; j++)
			{
				int ID = R.string.cutscene3t0 + k + j;
				SceneTalk_3[i][j] =mContext.getString(ID);
			}
			k += 8;
		}
		
		k = 0;
		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 6; j++)
			{
				int ID = R.string.cutscene4t0 + k + j;
				SceneTalk_4[i][j] = mContext.getString(ID);
			}
			k += 6;
		}
		
		// SceneTalk_5 has the widest rows here, nine lines each.
		k = 0;
		for(int i = 0; i < 7; i++)
		{
			for(int j = 0; j < 9; j++)
			{
				int ID = R.string.cutscene5t0 + k + j;
				SceneTalk_5[i][j] = mContext.getString(ID);
			}
			k += 9;
		}
		
		k = 0;
		for(int i = 0; i < 7; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				int ID = R.string.cutscene6t0 + k + j;
				SceneTalk_6[i][j] = mContext.getString(ID);
			}
			k += 7;
		}
		
		k = 0;
		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				int ID = R.string.cutscene7t0 + k + j;
				SceneTalk_7[i][j] = mContext.getString(ID);
			}
			k += 7;
		}
		
		k = 0;
		for(int i = 0; i < 10; i++)
		{
			for(int j = 0; j < 7; j++)
			{
				int ID = R.string.cutscene8t0 + k + j;
				SceneTalk_8[i][j] = mContext.getString(ID);
			}
			k += 7;
		}
		
		k = 0;
		// SceneTalk_9 is the smallest block: 4 rows of 5 lines, 20 ids in total.
		for(int i = 0; i < 4; i++)
		{
			for(int j = 0; j < 5; j++)
			{
				int ID = R.string.cutscene9t0 + k + j;
				SceneTalk_9[i][j] = mContext.getString(ID);
			}
			
			k += 5;
		}
	}
	
	
	/**
	 * Fills the map's name and message tables; each loop bound must not exceed the length of the
	 * array it writes.
	 */
	public void MapTalk()
	{
		for(int i = 0; i < 5; i++)
		{
			int ID = R.string.subquest0n + i;
			mMain.mGame.map.SubQuestName[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 9; i++)
		{
			int ID = R.string.npc0 + i;
			mMain.mGame.map.TalkNPCName[i] = mContext.getString(ID);
		}
		
		// NPCName is read as 2 rows of 5, so row 1 column 2 comes from npcname0t0 + 7.
		int k = 0;
		for(int i = 0; i < 2; i++)
		{
			for(int j = 0; j < 5; j++)
			{
				int ID = R.string.npcname0t0 + k + j;
				mMain.mGame.map.NPCName[i][j] = mContext.getString(ID);
			}
			k += 5;
		}

		for(int i = 0; i < 3; i++)
		{
			int ID = R.string.mobkatie + i;
			mMain.mGame.map.MapMobInfo[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 7; i++)
		{
			int ID = R.string.trader0_name + i;
			mMain.mGame.map.MapTraderInfo[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 4; i++)
		{
			int ID = R.string.shop_name0 + i;
			mMain.mGame.map.ShopInfo[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 8; i++)
		{
			int ID = R.string.mapname0 + i;
			mMain.mGame.map.MapNameStr[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 7; i++)
		{
			int ID = R.string.submission_clear0 + i;
			mMain.mGame.map.ClearSubQuest[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 7; i++)
		{
			int ID = R.string.submission_set0 + i;
			mMain.mGame.map.SetSubQuest[i] = mContext.getString(ID);
		}
		
		// 27 strings starting at item_name0 go into MapString, not into the item tables.
		for(int i = 0; i < 27; i++)
		{
			int ID = R.string.item_name0 + i;
			mMain.mGame.map.MapString[i] = mContext.getString(ID);
		}
		
	}
	
	
	/**
	 * Several loops fill two or three parallel arrays from separate bases with the same index, so
	 * entry i of each array describes the same skill or item.
	 */
	public void ItemStatDataTalk()
	{
		for(int i = 0; i < 24; i++)
		{
			int ID = R.string.skillname0 + i;
			mMain.mGame.itemdat.SkillName[i] = mContext.getString(ID);
			
			ID = R.string.skillinfo0 + i;
			mMain.mGame.itemdat.SkilInfo[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 88; i++)
		{
			int ID = R.string.itemname0 + i;
			mMain.mGame.itemdat.ItemName[i] = mContext.getString(ID);
			
			ID = R.string.itemexplan0 + i;
			mMain.mGame.itemdat.ItemExplan[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 10; i++)
		{
			int ID = R.string.skilopt0 + i;
			mMain.mGame.itemdat.SkillOpt[i] = mContext.getString(ID);
			
			ID = R.string.haprostring0 + i;
			mMain.mGame.itemdat.MuYakName[i] = mContext.getString(ID);
			
			ID = R.string.haproexplain0 + i;
			mMain.mGame.itemdat.MulYakExplan[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 18; i++)
		{
			int ID = R.string.userclass0 + i;
			mMain.mGame.itemdat.classname[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 3; i++)
		{
			int ID = R.string.stat_w + i;
			mMain.mGame.itemdat.statName[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 20; i++)
		{
			int ID = R.string.pandament0 + i;
			mMain.mGame.itemdat.PandaMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 70; i++)
		{
			int ID = R.string.usermeme0 + i;
			mMain.mGame.itemdat.UserMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 5; i++)
		{
			int ID = R.string.useraniment0 + i;
			mMain.mGame.itemdat.RunawayMent[i] = mContext.getString(ID);
		}
		
		// 56 rows of 3 lines: row 10 column 2 reads mobmetdat0 + 30 + 2 = + 32.
		int k = 0;
		for(int i = 0; i < 56; i++)
		{
			for(int j = 0; j < 3; j++)
			{
				int ID = R.string.mobmetdat0 + k + j;
				mMain.mGame.itemdat.MobMentDat[i][j] = mContext.getString(ID);
			}
			
			k += 3;
		}
		
		for(int i = 0; i < 32; i++)
		{
			int ID = R.string.bossdiementdat + i;
			mMain.mGame.itemdat.BossDieMent[i] = mContext.getString(ID);
		}
	}
	
	
	/**
	 * UIString takes 232 consecutive ids from uidat0, the largest single block loaded.
	 */
	public void UiTalk()
	{
		for(int i = 0; i < 4; i++)
		{
			int ID = R.string.opt0 + i;
			mMain.mGame.ui.optstr[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 4; i++)
		{
			int ID = R.string.char_skill0 + i;
			mMain.mGame.ui.SkillStatName[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 17; i++)
		{
			int ID = R.string.item_inventory0 + i;
			mMain.mGame.ui.ItemInvenMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 8; i++)
		{
			int ID = R.string.skill_inventory0 + i;
			mMain.mGame.ui.SkillInvenMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 4; i++)
		{
			int ID = R.string.menu0 + i;
			mMain.mGame.ui.MenuMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 232; i++)
		{
			int ID = R.string.uidat0 + i;
			mMain.mGame.ui.UIString[i] = mContext.getString(ID);
		}
	}
	
	
	/**
	 * etcTalk and useragree stay in this object; the help, start-tip and trader strings go to
	 * cProc and tm.
	 */
	public void EtcTalk()
	{
		// The count 85 matches the size of etcTalk.
		for(int i = 0; i < 85; i++)
		{
			int ID = R.string.poem0 + i;
			etcTalk[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 8; i++)
		{
			int ID = R.string.tiphelp00 + i;
			mMain.mGame.cProc.chHelpMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 10; i++)
		{
			int ID = R.string.starttip0 + i;
			mMain.mGame.cProc.StartMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 2; i++)
		{
			int ID = R.string.traderrini0 + i;
			mMain.mGame.tm.MenuMent[i] = mContext.getString(ID);
		}
		
		for(int i = 0; i < 15; i++)
		{
			int ID = R.string.useagree0 + i;
			useragree[i] = mContext.getString(ID);
		}
	}
	
	
	//몹 이름 추가
	public void MobName()
	{
		for(int i = 0; i < 56; i++)
		{
			int ID = R.string.mobname0 + i;
			mMain.mGame.mProc.mobnames[i] = mContext.getString(ID);
		}
	}
}
