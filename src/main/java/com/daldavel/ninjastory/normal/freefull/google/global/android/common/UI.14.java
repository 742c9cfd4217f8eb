package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class UI
{
	ItemData			uiitem, uiitem1;
	String[]			UIString;
	int[]				pcur;
	
	String				uistr;
	Game				mGame;
	
	// Opens a box and grants one random reward, then uses up the box item
	public void OpenBox()
	{
		int ran = mGame.cUtil.Random(50000);
		mGame.present[0].Set();
		// Thresholds are cumulative against the 50000 roll: each branch takes the rolls above the
		// previous limit. pcur[17] records which branch paid out.
		if (ran <= 2500){
			mGame.present[0].kind = 4;	// 무기.
			mGame.present[0].num = (byte)mGame.cUtil.Random(8);
			mGame.present[0].level = 1;
			int po = mGame.check.GetEmptyInven(0);
			mGame.ch.inven[po].Set(mGame.present[0]);
			pcur[17] = 0;
		} else if (ran <= 10000){
			mGame.present[0].kind = 9;	// 스태미나물약.
			mGame.present[0].num = 0;
			mGame.present[0].level = mGame.cUtil.Random(2) + 2;
			mGame.check.GetMulYak(9, 0, mGame.present[0].level, false);
			pcur[17] = 1;
		} else if (ran <= 15000){
			mGame.present[0].kind = mGame.cUtil.Random(4);	// 옵션부여장비.
			mGame.present[0].num = (byte)mGame.cUtil.Random(20);
			mGame.present[0].level = 1;
			mGame.check.GetItemOption(mGame.present[0], 8000);
			
			int po = mGame.check.GetEmptyInven(0);
			mGame.ch.inven[po].Set(mGame.present[0]);
			pcur[17] = 2;
		} else if (ran <= 30000){
			mGame.present[0].kind = -1;	// 스탯아이템.
			mGame.present[0].num = (byte)mGame.cUtil.Random(3);
			mGame.ch.cashstat[mGame.present[0].num] ++;
			mGame.cProc.ChStatSet();
			pcur[17] = 3;
		} else {
			mGame.present[0].kind = 6;	// 돈.
			// A roll of 3 gives 3*2000+2000 = 8000.
			mGame.present[0].opt[0] = mGame.cUtil.Random(25)*2000+2000;
			mGame.ch.Money += mGame.present[0].opt[0];
			pcur[17] = 4;
		}
		// The box stack count is kept in level. When the last box is used, kind -1 marks the slot
		// empty.
		if(--mGame.ch.inven[pcur[2]].level<=0)mGame.ch.inven[pcur[2]].kind=-1;
		mGame.SaveGame();
	}
	
	public void GetItemPlusPersent()
	{
		// Slot numbers of 100 and up select costume[pcur[4]-100] instead of the inventory.
		if(pcur[4]>=100) uiitem=mGame.ch.costume[pcur[4]-100]; else
		uiitem=mGame.ch.inven[pcur[4]];
		uiitem1=mGame.ch.inven[pcur[2]];
		// The rate is out of 10000. For levels 3 and 5: 8995-2*130-4*60 = 8495.
		if(uiitem.level+uiitem1.level<=3) pcur[10]=8995; else pcur[10]=8995-Math.abs(uiitem.level-uiitem1.level)*130-(((uiitem.level+uiitem1.level)/2)*60);
		pcur[10]+=(mGame.ch.stat[2]+mGame.ch.bonusstat[2])*5;
		pcur[10]+=(mGame.ch.skill[22]+mGame.ch.bonusskill[22])*mGame.cProc.SkillDatNum[22][0];
		if(mGame.ch.classnum>=10) if(mGame.ch.classchoice[10]==2) pcur[10]+=mGame.itemdat.classbonus[10][2];
		// The rate is clamped to 100..10000, so a merge never drops below 1% and never goes past
		// certain.
		if(pcur[10]<100) pcur[10]=100; else if(pcur[10]>10000) pcur[10]=10000;
		
		// At rate 8495 this gives (10000-8495)*100 = 150500.
		pcur[18]=(10000-pcur[10])*100; 
	}
		
	public void PlusItem()
	{
		if(pcur[4]>=100) uiitem=mGame.ch.costume[pcur[4]-100]; else
		uiitem=mGame.ch.inven[pcur[4]];
		uiitem1=mGame.ch.inven[pcur[2]];
		// The result level is one above the higher of the two items.
		uiitem.level=Math.max(uiitem.level, uiitem1.level)+1;
		for(int i = 0; i < 4; i++)
		{
			if(uiitem1.optkind[i]<0) continue;
			boolean InsertOpt=false;
			for(int j = 0; j < 3; j++)
				if(uiitem1.optkind[i]==uiitem.optkind[j])
				{
					uiitem.opt[j]+=uiitem1.opt[i];
					InsertOpt=true;
					break;
				}
			// A new option kind takes the first free slot (optkind<0). If all three are taken,
			// that option is lost.
			if(InsertOpt==false) for(int j = 0; j < 3; j++)
				if(uiitem.optkind[j]<0)
				{
					uiitem.optkind[j]=uiitem1.optkind[i];
					uiitem.opt[j]=uiitem1.opt[i];
					break;
				}
		}
		mGame.cProc.ChStatSet();
	}
		
	public void GetClassBonus(int num, int choice)
	{
		if(num<=mGame.ch.classnum)
		{
			switch(num)
			{
			case 0:
			case 1:
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
			case 13:
			case 15:
			case 16:
			case 17:
				uistr=mGame.itemdat.statName[choice]+"$18+"+mGame.itemdat.classbonus[num][choice];
				break;
			case 2:
				switch(choice)
				{
				case 0:
				case 1:
					// These bonuses are stored in hundredths of a percent, so /100 truncates to
					// whole percent.
					uistr=mGame.itemdat.statName[choice]+UIString[208]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[209]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			case 4:
				switch(choice)
				{
				case 0:
					uistr=UIString[210]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 1:
					uistr=UIString[211]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[212]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			case 6:
				switch(choice)
				{
				case 0:
					uistr=UIString[213]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 1:
					uistr=UIString[214]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[215]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			case 8:
			case 12:
			case 14:
				switch(choice)
				{
				case 0:
					// Cases 8, 12 and 14 show the raw bonus with no scaling.
					uistr=UIString[216]+"$18+"+(mGame.itemdat.classbonus[num][choice]);
					break;
				case 1:
					uistr=UIString[217]+"$18+"+(mGame.itemdat.classbonus[num][choice]);
					break;
				case 2:
					uistr=UIString[218]+"$18+"+mGame.itemdat.classbonus[num][choice];
					break;
				}
				break;
			case 10:
				switch(choice)
				{
				case 0:
					uistr=UIString[219]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 1:
					uistr=UIString[220]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				case 2:
					uistr=UIString[221]+"$18+"+(mGame.itemdat.classbonus[num][choice]/100)+"%";
					break;
				}
				break;
			}
		} else uistr="?";
	}		
	
	
	
}
