/*
 * Runs the enemy mobs of a side-scrolling stage. MobSet reads per-kind stats from a raw resource
 * into mobdat and loads their textures, and MobMapSet uses those templates to place instances in
 * mob[]. DrawMob is the per-frame loop: it sorts mobs by y, settles hits from the player, darts,
 * skills and the panda, steps each mob's state machine, and then calls DrawMobMissile and
 * DrawMobHp. DeleteMobCheck compacts mob[] afterwards, and BossCheck keeps a surviving boss's HP
 * so the next spawn can restore it. The pools mob, misdat, effdat and mobhp are filled up to
 * md.MobCount, miscount, effcount and mobhpcount, and other subsystems reach all of them through
 * the shared Game object.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.graphics.Rect;

import java.io.InputStream;

public class MobProcess {
	/**
	 * Upper bound on live mob instances; mob, MobLayer, MobTable, CheckMob, mobjump, mobhp and
	 * misdat are all sized by it, and MobMapSet clamps its spawn target to it.
	 */
	final static int MOB_MAX=40;
	final static int MOB_MAKE=10;
	/**
	 * Values for MobInfo.state that DrawMob switches on; DrawMob and DeleteMobCheck also use state
	 * 100, which is not listed here, to mark a mob that struck a mini-game goal and must be
	 * removed.
	 */
	final int MOB_DIE=0;
	final int MOB_STAY=1;
	final int MOB_WALK=2;
	final int MOB_JUMP=3;
	final int MOB_DROP=4;
	final int MOB_COMEUSER=5;
	final int MOB_RUNAWAY=6;
	final int MOB_SPRING=7;
	final int MOB_THROW=8;
	final int MOB_ATTACK=9;
	final int MOB_WATER=10;
	
	final static int THROW_RANGE=7;

	/**
	 * Live entry counts for effdat and misdat; entries past the count are stale, and the Delete
	 * helpers shift later entries down to keep the lists packed.
	 */
	int effcount, miscount;
	/**
	 * Per-frame fill counts for mobhp and mobjump; DrawMob resets both to zero before it walks the
	 * mobs.
	 */
	int mobhpcount, mobjumpcount;
	
	/**
	 * References copied from the Game object in the constructor, so that object must already hold
	 * them when MobProcess is built.
	 */
	Game mGame;
	ImageProcess im;
	CommonUtil cUtil;
	CheckCh check;
	ChData ch;
	BackgroundData bd;
	MapData md;
	
	/**
	 * mobdat holds at most five kind templates, indexed by MobInfo.kind; mob holds the instances,
	 * with only the first md.MobCount in use.
	 */
	MobData mobdat[];
	MobInfo mob[];
	/**
	 * Textures per kind: slots 0-9 are frames in one facing and slots 10-19 the same frames
	 * mirrored, picked with imgnum+current*10.
	 */
	TextureEx[][] MobImg;
	/**
	 * Indices into mob (or into the mini-game balls) sorted by ascending y by GetLayer, so higher
	 * sprites are drawn first.
	 */
	int[] MobLayer;
	int[] BallLayer;
	/**
	 * Mobs placed per map column during MobMapSet; a column takes at most two, and a value of 100
	 * blocks a column that has no floor.
	 */
	int MobTable[];
	/**
	 * Screen-space body box (x, y, width, height) of the mob DrawMob is currently processing.
	 */
	int[] cpo;
	/**
	 * Attack box of the current mob; it is reset to 10000 for every mob so it cannot overlap the
	 * player unless an attack frame fills it.
	 */
	int[] apo;
	/**
	 * The mob DrawMob is working on; UserCheck also reads its x, which is the same mob it was
	 * called for.
	 */
	MobInfo mo;
	MiniGameBall mb;
	
	/**
	 * Indices of the mobs that were inside the draw margins in this frame.
	 */
	int[] CheckMob;
	int CheckMobCount;
	
	/**
	 * Maps the four-step walk counter to sprite frames 0,1,2,1 so the walk cycle swings back and
	 * forth.
	 */
	byte[] mobwalkframe = {0, 1, 2, 1};
	
	EffectData effdat[];	
	/**
	 * Body rectangles of living mobs at or ahead of the player in this frame, with their y data
	 * and indices, filled for stepping checks.
	 */
	MobJump[] mobjump;
	/**
	 * Element 1 names a mob drawn pushed down over three frames and element 2 counts those frames;
	 * all three are reset to -1 when the count ends.
	 */
	int[] mobjumpindex;
	MobHp[] mobhp;
	/**
	 * Option buffers passed to InsertDropItem; opt[0] carries the money amount for money drops.
	 */
	int[] opt;
	short[] optkind;
	MissileData[] misdat;
	/**
	 * Goal hit rectangles for mini-game 1; right and bottom hold the goal image width and height
	 * rather than edge coordinates, and -999 in every field disables a goal.
	 */
	Rect[] GoalCrash;
	
	/**
	 * LoadMobDat takes each kind's Name from this table by mob number instead of from the resource
	 * bytes.
	 */
	String[] mobnames=new String[56];
	/**
	 * Allocates every pool up front: 5 kind templates with 20 textures each, 40 mobs, jump and HP
	 * slots, 120 effects and 40 missiles, so per-frame code only reuses objects.
	 */
	public MobProcess(Game pg)
	{
		int i, j;
		mGame=pg;
		im=mGame.im;
		cUtil=mGame.cUtil;
		check=mGame.check;
		ch=mGame.ch;
		bd=mGame.bd;
		md=mGame.md;		
		
		mobdat=new MobData[5];
		for(i=0; i<5; i++)
			mobdat[i]=new MobData();
		mob=new MobInfo[MOB_MAX];
		for(i=0; i<MOB_MAX; i++)
			mob[i]=new MobInfo();
		MobImg=new TextureEx[5][20];
		for(i=0; i<5; i++)
			for(j=0; j<20; j++)
				MobImg[i][j]=new TextureEx();
		MobLayer=new int[MOB_MAX];
		BallLayer=new int[100];
		MobTable=new int[MOB_MAX];
		cpo=new int[4];
		apo=new int[4];
		
		CheckMob=new int[MOB_MAX];
		
		effdat=new EffectData[MOB_MAX*3];
		for(i=0; i<MOB_MAX*3; i++)
			effdat[i]=new EffectData();
		
		mobjump=new MobJump[MOB_MAX];
		for(i=0; i<MOB_MAX; i++)
			mobjump[i]=new MobJump();
		mobjumpindex=new int[3];
		
		mobhp=new MobHp[MOB_MAX];
		for(i=0; i<MOB_MAX; i++)
			mobhp[i]=new MobHp();
		
		opt=new int[4];
		optkind=new short[4];
		
		misdat=new MissileData[MOB_MAX];
		for(i=0; i<MOB_MAX; i++)
			misdat[i]=new MissileData();
		
		GoalCrash=new Rect[3];
	
		for(i=0; i<GoalCrash.length; i++) GoalCrash[i]=new Rect();
	}
	
	
	/**
	 * Lists what a mob can drop: dat[0] receives the count and dat[1..] the item ids, so dat needs
	 * room for up to nine values.
	 */
	public void GetMobDropItem(int mobnum, int[] dat)
	{
		int i, po;
		po=0;
		// Ordinary mobs (numbers below 48) read three drop-table rows; only item kinds 0-5 are
		// listed, encoded as kind*20+num, so kind 2 number 7 gives 47.
		if(mobnum<48)
		{
			for(i=0; i<3; i++)
			{
				switch(mGame.itemdat.MobDropDat[mobnum][i][1])
				{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					dat[po+1]=mGame.itemdat.MobDropDat[mobnum][i][1]*20+mGame.itemdat.MobDropDat[mobnum][i][2];
					po++;
					break;
				}
			}
		}
		else
		{
			for(i=0; i<8; i++)
			{
				// Numbers 48 and up are bosses and read row 3+(mobnum-48)*4 of BossDropItem
				// (mobnum 50 reads row 11); an entry counts when its chance field is positive.
				if(mGame.itemdat.BossDropItem[3+(mobnum-48)*4][i][0]>0)
				{
					dat[po+1]=mGame.itemdat.BossDropItem[3+(mobnum-48)*4][i][1];
					po++;
				}
			}
		}
		dat[0]=po;
	}
	/**
	 * Parses one 184-byte mob record starting at pos: 4+12+8+8+8 bytes of ints, 20 name bytes, 10
	 * image-number bytes, 3 opt, 10 x, 10 y, speed, delay, 1 pad byte, 80 bytes of body boxes and
	 * 8 of attack box.
	 */
	public void LoadMobDat(byte[] dat, int pos, MobData mob, int Num)
	{
		int i, j;
		mob.imgcount=cUtil.getInt(dat, pos);
		pos+=4;
		for(i=0; i<3; i++)
		{
			mob.Att[i]=cUtil.getInt(dat, pos);
			pos+=4;
		}
		for(i=0; i<2; i++)
		{
			mob.Dep[i]=cUtil.getInt(dat, pos);
			pos+=4;
		}
		
		for(i=0; i<2; i++)
		{
			mob.Hp[i]=cUtil.getInt(dat, pos);
			pos+=4;
		}
		
		for(i=0; i<2; i++)
		{
			mob.Exp[i]=cUtil.getInt(dat, pos);
			pos+=4;
		}
		
		try{
			// Both branches take the name from mobnames, so the 20 name bytes only decide whether
			// the assignment happens; the field is skipped either way.
			for(i=0; i<20; i++)
				if(dat[pos+i]==0)	
				{
					mob.Name=mGame.mProc.mobnames[Num];
					break;
				}
				else
					if(i==19)
					{
						mob.Name=mGame.mProc.mobnames[Num];
						break;
					}
			pos+=20;
			
			try{
				// The image number is stored as decimal text ending in a zero byte within 10
				// bytes; with no terminator, or if parsing fails, ImgNum keeps its previous value.
				for(i=0; i<10; i++)
					if(dat[pos+i]==0)
					{
						String str=new String(dat, pos, i, "MS949");
						mob.ImgNum=Integer.parseInt(str);
						break;
					}
			}catch(Exception e) { }
		}catch(Exception e) { }
		// This advance sits outside the try blocks so that a failed name or number field still
		// moves pos to the next field.
		pos+=10;
		
		System.arraycopy(dat, pos, mob.opt, 0, 3);
		pos+=3;
		
		System.arraycopy(dat, pos, mob.x, 0, 10);
		pos+=10;
		System.arraycopy(dat, pos, mob.y, 0, 10);
		pos+=10;
		
		mob.MoveSpeed=dat[pos++];
		mob.AttackDelay=dat[pos++];
		
		// Integer scaling to nine tenths, for example a stored speed of 25 becomes 22.
		mob.MoveSpeed=(byte)(mob.MoveSpeed*9/10);
		
		// Skips one padding byte before the box data.
		pos++;
		// Body boxes are stored per frame as four shorts: top, left, bottom, right.
		for(j=0; j<10; j++)
		{
			// Frames 0 and 4-9 are read from the file; frames 1-3 skip their stored bytes and copy
			// frame 0 moved by that frame's x offset distance.
			if(j==0 || j>=4)
			{
				for(i=0; i<4; i++)
				{
					mob.cpo[j][i]=cUtil.getShort(dat, pos);
					pos+=2;
				}
			}
			else
			{
				// Example: frame 0 box {10,4,50,30} with x[0]=2 and x[2]=5 gives offset 3, so
				// frame 2 becomes {13,7,53,33}.
				for(i=0; i<4; i++)
				{
					mob.cpo[j][i]=(short)(mob.cpo[0][i]+Math.abs(mob.x[0]-mob.x[j]));
					pos+=2;
				}
				
				mob.cpo[j][1]=(short)(mob.cpo[0][1]+Math.abs(mob.x[0]-mob.x[j]));
				mob.cpo[j][3]=(short)(mob.cpo[0][3]+Math.abs(mob.x[0]-mob.x[j]));
			}
		}
		
		// The attack box uses the same top, left, bottom, right order as the body boxes.
		for(i=0; i<4; i++)
		{
			mob.apo[i]=cUtil.getShort(dat, pos);
			pos+=2;
		}
	}
	
	/**
	 * Loads the templates for the stage's mob list (mGame.sd.mobnum/mobcount) and their textures;
	 * NewSet also clears the live mob, effect, missile and box state.
	 */
	public void MobSet(boolean NewSet)
	{
		int i, k;
		InputStream is;
		byte[] dat;
		try { 
			// The whole resource is read in one go into a buffer sized by available(), and records
			// are then parsed from that array.
			is=mGame.mMain.mContext.getResources().openRawResource(R.raw.mobdat);
			dat=new byte[is.available()];
			is.read(dat);
			is.close();
			
			int pos;
			for(i=0; i<mGame.sd.mobcount; i++)
			{
				// The resource starts with a 4-byte header, followed by fixed 184-byte records
				// indexed by mob number, so mob 3 starts at byte 556.
				pos=4+184*mGame.sd.mobnum[i];
				LoadMobDat(dat, pos, mobdat[i], mGame.sd.mobnum[i]);
				
				// Orders the attack box so top is not greater than bottom and left not greater
				// than right; DrawMob builds width and height from these differences.
				if(mobdat[i].apo[0]>mobdat[i].apo[2])
				{
					short imsi=mobdat[i].apo[2];
					mobdat[i].apo[2]=mobdat[i].apo[0];
					mobdat[i].apo[0]=imsi;
				}
				if(mobdat[i].apo[1]>mobdat[i].apo[3])
				{
					short imsi=mobdat[i].apo[3];
					mobdat[i].apo[3]=mobdat[i].apo[1];
					mobdat[i].apo[1]=imsi;
				}
				
				// Each clear of this stage shortens the attack delay by one; a delay of 12 with 5
				// clears becomes 7, and a result below zero is forced to 1.
				mobdat[i].AttackDelay-=ch.ClearCount[mGame.sd.num][mGame.sd.cur];
				if(mobdat[i].AttackDelay<0) mobdat[i].AttackDelay=1;
			}
			
			dat=null;
			
			for(k=0; k<mGame.sd.mobcount; k++)
				im.MobImgLoad(MobImg[k], mobdat[k].ImgNum, mobdat[k].imgcount, mobdat[k].imgcount, true);
			
			im.MobImgRelease();
			
			if(NewSet)
			{
				// Fresh-stage reset: no pending stomp, no mobs, effects or missiles, and both item
				// boxes empty (kind -1).
				mobjumpindex[0]=mobjumpindex[1]=-1;
				md.MobCount=0;
				effcount=0;
				miscount=0;
				md.box[0].kind=md.box[1].kind=-1;
			}
		}catch(Exception e) { }
	}
	
	/**
	 * Releases all 100 mob textures, whatever number of kinds was loaded.
	 */
	public void DeleteMob()
	{
		for(int i=0; i<5; i++)
			for(int j=0; j<20; j++)
				im.DeleteTexture(MobImg[i][j]);
	}
	
	/**
	 * Spawns mobs up to a target count and places an item box; NextMap spreads them over the next
	 * screen's columns 40-79, otherwise they go in columns 30-39 at a quarter of the count.
	 */
	public void MobMapSet(boolean NextMap)
	{
		int i, ThisMob, MaxMob;
		int mobnum, mobpox, mobpoy;
		int sx;
		cUtil.SetArray(MobTable, 0);
		
		// Each stage clear adds one mob; in normal play the target is the current count plus
		// 10+clears, and mini-game 2 grows by one for every five BossCount.
		ThisMob=10+ch.ClearCount[mGame.sd.num][mGame.sd.cur];
		if(mGame.MiniGamePlay==1) MaxMob=5;
		else if(mGame.MiniGamePlay==2) MaxMob=5+md.BossCount/5;
		else MaxMob=md.MobCount+ThisMob;
		
		if(NextMap)
		{
			sx=40;
		}
		else
		{
			sx=0;
			// Example: no mobs yet and 2 clears gives a target of 12, which becomes 3 when not
			// moving to the next map.
			MaxMob/=4;
			MaxMob*=1;
		}
		if(MaxMob>=MOB_MAX) MaxMob=MOB_MAX;
		
		// Slots from md.MobCount up are filled; a failed placement does i-- so the same slot is
		// tried again.
		for(i=md.MobCount; i<MaxMob; i++)
		{
			if(NextMap) mobpox=cUtil.Random(40);
			else mobpox=cUtil.Random(10)+30;
			// While a boss is due (BossCount 0), the first new slot is forced to column 0 so the
			// boss leads the group.
			if(md.BossCount==0 && i==md.MobCount)
			{
				mobpox=0;
			}
			if(MobTable[mobpox]<2)
			{
				mob[i].Set();
				
				MobTable[mobpox]++;
				
				// In normal play the boss takes kind BossNum; kinds 3 and up become Boss 2 (normal
				// size) and lower kinds Boss 1 (drawn at double size).
				if(md.BossCount==0 && i==md.MobCount && mGame.MiniGamePlay==0)
				{
					md.BossCount=-1;
					mobnum=md.BossNum;
					if(md.BossNum>=3)
						mob[i].Boss=2;
					else
						mob[i].Boss=1;
				}
				else
				{
					mob[i].Boss=0;
					mobnum=0;
					if(mGame.MiniGamePlay==0)
					{
						// Ordinary spawns choose kind 0, 1 or 2 at about 50/30/20 percent;
						// mini-game 1 always uses kind 0 and mini-game 2 uses kind 0 or 1.
						mobnum=cUtil.Random(100);
						if(mobnum<50) mobnum=0;
						else if(mobnum<80) mobnum=1;
						else mobnum=2;
					}
					else if(mGame.MiniGamePlay==1) mobnum=0;
					else if(mGame.MiniGamePlay==2) mobnum=cUtil.Random(200)/100;
				}
				mob[i].kind=mobnum;
				// Positions are pixels at 48 per tile; y is stored as a negative row offset, so
				// row 3 gives y = -144.
				mob[i].x=(sx+mobpox)*48;
				mobpoy=check.GetRandomY(sx+mobpox);
				
				// A negative row means the column has no floor, so the target shrinks, the slot is
				// retried and the column is blocked with 100.
				if(mobpoy<0)
				{
					MaxMob--;
					i--;
					MobTable[mobpox]=100;
				}
				else
				{
					mob[i].y=-(mobpoy*48);
					
					if(mobdat[mob[i].kind].opt[0]!=0 && mobdat[mob[i].kind].opt[0]!=2) mob[i].state=cUtil.Random(2)+1;
					else mob[i].state=1;
					
					// Facing is picked at random; the state is then set to idle, so the idle
					// counters in case 1 are the ones that get set.
					mob[i].current=cUtil.Random(20000)/10000;
					
					mob[i].state=1;
					
					switch(mob[i].state)
					{
					case 1:
						mob[i].frame[0]=0;
						mob[i].frame[1]=cUtil.Random(30)/10;
						mob[i].frame[2]=cUtil.Random(20);
						mob[i].imgnum=1;
						break;
					case 2:
						mob[i].frame[0]=cUtil.Random(400)/100;
						mob[i].frame[1]=cUtil.Random(30)/10;
						mob[i].frame[2]=cUtil.Random(15)+20;
						mob[i].imgnum=(int)mobwalkframe[mob[i].frame[0]];
						break;
					}
					
					if(mob[i].Boss==0)
					{
						// Ordinary mobs get a level 0-4 above the stage level and linear stats:
						// base plus level times growth for attack, defence, HP and exp.
						mob[i].level=mGame.sd.level+cUtil.Random(5);
						mob[i].att[0]=mobdat[mobnum].Att[0]+mob[i].level*mobdat[mobnum].Att[2];
						mob[i].att[1]=mobdat[mobnum].Att[1];
						mob[i].dep=mobdat[mobnum].Dep[0]+mob[i].level*mobdat[mobnum].Dep[1];
						mob[i].hp[0]=mob[i].hp[1]=mobdat[mobnum].Hp[0]+mob[i].level*mobdat[mobnum].Hp[1];
						// HP grows by a fifth per clear: 100 HP with 3 clears becomes 160.
						mob[i].hp[0]+=mob[i].hp[0]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
						mob[i].hp[1]+=mob[i].hp[1]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
						mob[i].ex=mobdat[mobnum].Exp[0]+mob[i].level*mobdat[mobnum].Exp[1];
					}
					else if(mob[i].Boss==1)
					{
						// Boss 1 fixes the level at stage+2, multiplies attack by 3/2, defence by
						// 5/3, HP by 6 and exp by 20, and restores HP saved by BossCheck when a
						// saved value exists.
						mob[i].level=mGame.sd.level+2;
						mob[i].att[0]=(mobdat[mobnum].Att[0]+mob[i].level*mobdat[mobnum].Att[2])*3/2;
						mob[i].att[1]=mobdat[mobnum].Att[1]*3/2;
						mob[i].dep=mobdat[mobnum].Dep[0]+mob[i].level*mobdat[mobnum].Dep[1];
						mob[i].dep+=mob[i].dep*2/3;
						if(md.BossHP[0]>0)
						{
							mob[i].hp[0]=md.BossHP[0];
							mob[i].hp[1]=md.BossHP[1];
						}
						else
						{
							mob[i].hp[0]=mob[i].hp[1]=(mobdat[mobnum].Hp[0]+mob[i].level*mobdat[mobnum].Hp[1])*6;
							mob[i].hp[0]+=mob[i].hp[0]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
							mob[i].hp[1]+=mob[i].hp[1]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
						}
						mob[i].ex=(mobdat[mobnum].Exp[0]+mob[i].level*mobdat[mobnum].Exp[1])*20;
					}
					else if(mob[i].Boss==2)
					{
						// Boss 2 uses the same level but base multipliers, and also restores saved
						// HP.
						mob[i].level=mGame.sd.level+2;
						mob[i].att[0]=(mobdat[mobnum].Att[0]+mob[i].level*mobdat[mobnum].Att[2])*1;
						mob[i].att[1]=mobdat[mobnum].Att[1]*1;
						mob[i].dep=(mobdat[mobnum].Dep[0]+mob[i].level*mobdat[mobnum].Dep[1])*1;
						if(md.BossHP[0]>0)
						{
							mob[i].hp[0]=md.BossHP[0];
							mob[i].hp[1]=md.BossHP[1];
						}
						else
						{
							mob[i].hp[0]=mob[i].hp[1]=(mobdat[mobnum].Hp[0]+mob[i].level*mobdat[mobnum].Hp[1])*1;
							mob[i].hp[0]+=mob[i].hp[0]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
							mob[i].hp[1]+=mob[i].hp[1]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
						}
						mob[i].ex=(mobdat[mobnum].Exp[0]+mob[i].level*mobdat[mobnum].Exp[1])*1;
					}
					
					// Defence is stored at a tenth of the formula; exp gains level percent, so
					// level 20 adds a fifth.
					mob[i].dep/=10;
					mob[i].ex+=mob[i].ex*mob[i].level/100;
					
					// Clear-count scaling for every kind: attack +20% per clear, defence and exp
					// +10% per clear.
					mob[i].att[0]+=mob[i].att[0]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
					mob[i].att[1]+=mob[i].att[1]*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/5;
					mob[i].dep+=mob[i].dep*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/10;
					mob[i].ex+=mob[i].ex*ch.ClearCount[mGame.sd.num][mGame.sd.cur]/10;
					
					mob[i].NoneDamageFrame=0;
					
					mob[i].mentdelay[0]=-1;
					// Balloon countdown in frames; it shortens as clears rise, because the random
					// span is 40 minus three per clear.
					mob[i].mentdelay[1]=cUtil.Random(40-ch.ClearCount[mGame.sd.num][mGame.sd.cur]*3)*20+30+cUtil.Random(40);
				}
			}
			else
				i--;
		}
		
		md.MobCount=MaxMob;
		
		// Mini-game 1 places a box only when BossCount is 20 or more, or odd between 10 and 19;
		// mini-game 2 never places one.
		if(mGame.MiniGamePlay==1 && (md.BossCount<10 || md.BossCount<20 && md.BossCount%2==0)) return;
		if(mGame.MiniGamePlay==2) return;
		
		int po;
		// Uses box slot 0 if it is empty, otherwise slot 1, replacing whatever box is there.
		if(mGame.md.box[0].kind==-1) po=0;
		else po=1;
		
		// Box kinds 0, 3 and 6 are the closed states of three box types; kind+1 is the matching
		// open state.
		mGame.md.box[po].kind=cUtil.Random(3)*3;
		if(mGame.MiniGamePlay==1) md.box[po].kind=6;
		
		mobpoy=mobpox=0;
		// Retries columns until one has a floor row, with no limit on attempts.
		for(i=0; i<1; i++)
		{
			mobpox=cUtil.Random(3800)/100;
			mobpoy=check.GetRandomY(sx+mobpox);
			if(mobpoy<0) i--;
		}
		md.box[po].y=-(mobpoy*48);
		md.box[po].x=(sx+mobpox)*48;
	}
	
	/**
	 * Sorts indices by ascending y with an exchange sort: mode 0 sorts mobs into MobLayer, and any
	 * other mode sorts mini-game balls into BallLayer.
	 */
	public void GetLayer(int mode)
	{
		int i, j;
		int c;
		if(mode==0)
		{
			for(i=0; i<md.MobCount; i++)
				MobLayer[i]=i;
			for(i=0; i<md.MobCount; i++)
				for(j=i; j<md.MobCount; j++)
				{
					if(mob[MobLayer[i]].y>mob[MobLayer[j]].y)
					{
						c=MobLayer[i];
						MobLayer[i]=MobLayer[j];
						MobLayer[j]=c;
					}
				}
		}
		else
		{
			for(i=0; i<mGame.mg.ballcount; i++)
				BallLayer[i]=i;
			for(i=0; i<mGame.mg.ballcount; i++)
				for(j=i; j<mGame.mg.ballcount; j++)
				{
					if(mGame.mg.ball[BallLayer[i]].y>mGame.mg.ball[BallLayer[j]].y)
					{
						c=BallLayer[i];
						BallLayer[i]=BallLayer[j];
						BallLayer[j]=c;
					}
				}
		}
	}
	/**
	 * Mini-game frame for the balls: draws, moves and scores each ball, draws and scrolls the
	 * goals, then removes finished balls.
	 */
	void DrawBall()
	{
		boolean NowSndPlay=false;
		int i;
		
		int x, y;
		
		GetLayer(1);
		
		for(i=0; i<3; i++)
		{
			// Goal rectangles are rebuilt each frame from the scrolling goal positions before any
			// ball is tested against them.
			if(mGame.mg.GoalState[i]==1)
			{
				GoalCrash[i].left=mGame.mg.Goalxy[i][0];
				GoalCrash[i].top=(int)(mGame.CY+mGame.mg.Goalxy[i][1]+bd.scy-mGame.MiniGameImg[5].h+1);
				GoalCrash[i].right=(int)mGame.MiniGameImg[5].w;
				GoalCrash[i].bottom=(int)mGame.MiniGameImg[5].h;
			}
			else
			{
				GoalCrash[i].bottom=GoalCrash[i].right=GoalCrash[i].top=GoalCrash[i].left=-999;
			}
		}
		
		for(i=0; i<mGame.mg.ballcount; i++)
		{
			mb=mGame.mg.ball[BallLayer[i]];
			
			x=(int)(mb.x);
			// Positions are bottom-based, so the image height is subtracted to get the top edge on
			// screen.
			y=(int)(mGame.CY+mb.y+bd.scy-mGame.MiniGameImg[mb.imgnum].h+1);
			
			// Balls outside the screen skip drawing, hits and physics but still count down their
			// hit cooldown and scroll.
			if(x+mGame.MiniGameImg[mb.imgnum].w<0 || x>mGame.mMain.RealWidth || y+mGame.MiniGameImg[mb.imgnum].h<0 || y>=mGame.mMain.RealHeight)
			{
				
			}
			else
			{
				// imgframe[0] picks one of four orientations; directions 2-4 draw from the
				// opposite corner so the turned image stays in place.
				switch(mb.imgframe[0])
				{
				case 0:
					im.DrawImg(mGame.MiniGameImg[mb.imgnum], x, y);
					break;
				case 1:
					im.DrawImgDir(mGame.MiniGameImg[mb.imgnum], x+mGame.MiniGameImg[mb.imgnum].w, y, 2);
					break;
				case 2:
					im.DrawImgDir(mGame.MiniGameImg[mb.imgnum], x+mGame.MiniGameImg[mb.imgnum].w, y+mGame.MiniGameImg[mb.imgnum].h, 3);
					break;
				case 3:
					im.DrawImgDir(mGame.MiniGameImg[mb.imgnum], x, y+mGame.MiniGameImg[mb.imgnum].h, 4);
					break;
				}
				
				// The orientation advances every second frame, so a full turn takes eight frames.
				if(++mb.imgframe[1]>=2)
				{
					mb.imgframe[1]=0;
					mb.imgframe[0]=(mb.imgframe[0]+1)%4;
				}
				
				
				// A player hit needs the ball not scored and its cooldown frame[4] at zero; the
				// hit sound plays at most once per frame through NowSndPlay.
				if(mb.state!=5 && mb.frame[4]<=0 && check.CheckClash(mGame.atteff[0], x+2, y+2, (int)mGame.MiniGameImg[mb.imgnum].w-2, (int)mGame.MiniGameImg[mb.imgnum].h-2))
				{
					if(!NowSndPlay)
					{
						if(cUtil.Random(3)==0) mGame.PlaySnd(28, false);
						else if(cUtil.Random(2)==0) mGame.PlaySnd(58, false);
						else mGame.PlaySnd(59, false);
						NowSndPlay=true;
					}
					
					InsertEffect(x-45+cUtil.Random(10), y-67-bd.scy+cUtil.Random(10));
					// Knockback state: x jumps by 1.5x the scroll speed plus 10, frame[2] sets a
					// decaying sideways push and frame[3] an upward push that halves each frame.
					mb.state=4;
					mb.x+=mGame.Spower*3/2+10;
					mb.frame[2]=cUtil.Random(5)+7;
					mb.frame[3]=cUtil.Random(5)+7;
					mb.frame[4]=3;
				}
				
				if(mb.state!=5 && (check.CheckClash(GoalCrash[0], x+2, y+2, (int)mGame.MiniGameImg[mb.imgnum].w-2, (int)mGame.MiniGameImg[mb.imgnum].h-2)||
						check.CheckClash(GoalCrash[1], x+2, y+2, (int)mGame.MiniGameImg[mb.imgnum].w-2, (int)mGame.MiniGameImg[mb.imgnum].h-2)||
						check.CheckClash(GoalCrash[2], x+2, y+2, (int)mGame.MiniGameImg[mb.imgnum].w-2, (int)mGame.MiniGameImg[mb.imgnum].h-2)
						))
				{
					// Scoring sets state 5 so the ball is not scored twice; for example imgnum 2
					// at BossCount 12 scores 30+30*10/10 = 60 points.
					mb.state=5;
					int dmg=(5-mb.imgnum)*10;
					dmg+=dmg*(md.BossCount-2)/10;
					mGame.ui.InsertDamage(x+30, y-22-bd.scy, dmg, 1);
					
					mGame.mg.point+=dmg;
					mGame.mg.totalpoint+=dmg;
				}
				
				// Ball physics: 0 rises along JumpFrame for 10 frames, 1 hovers, 2 falls along
				// DropFrame until DropCheckBall lands it, 3 springs for 12 frames and 4 is
				// knockback.
				switch(mb.state)
				{
				case 0:
					mb.y-=mGame.cProc.JumpFrame[mb.frame[0]]+(5-mb.imgframe[0]);
					if(++mb.frame[0]>=10)
					{
						mb.state=1;
						mb.frame[0]=4;
					}
					break;
				case 1:
					if(mb.frame[0]<=2) mb.y--;
					if(--mb.frame[0]<=0)
					{
						mb.state=2;
						mb.frame[0]=0;
					}
					break;
				case 2:
					mb.y+=mGame.cProc.DropFrame[mb.frame[0]];
					if(mb.frame[0]<9) mb.frame[0]++;
					mb.frame[1]=mGame.cProc.DropFrame[mb.frame[0]];
					if(check.DropCheckBall(BallLayer[i], (int)(mb.x+mGame.MiniGameImg[mb.imgnum].w/2)))
					{
						if(check.FloorCheck((int)(mb.x+mGame.MiniGameImg[mb.imgnum].w/2), mb.y, 1))
							mb.state=3;
						else
							mb.state=0;
						mb.frame[0]=0;
					}
					break;
				case 3:
					mb.y-=mGame.cProc.JumpFrameSpring[mb.frame[0]];
					if(++mb.frame[0]>=12)
					{
						mb.state=1;
						mb.frame[0]=4;
					}
					break;
				case 4:
					if(mb.frame[2]>0)
					{
						mb.x+=mb.frame[2];
						mb.frame[2]--;
					}
					mb.y-=mb.frame[3];
					mb.frame[3]>>=1;
					if(mb.frame[3]<=0 && mb.frame[2]<=0)
					{
						mb.state=2;
						mb.frame[0]=0;
					}
					break;
				}
			}
			
			if(mb.frame[4]>0) mb.frame[4]--;
			
			if(mGame.mg.State!=2) 
				mb.x-=mGame.Spower;
		}
		
		for(i=0; i<3; i++)
		{
			if(mGame.mg.GoalState[i]==1)
			{
				x=mGame.mg.Goalxy[i][0];
				y=(int)(mGame.CY+mGame.mg.Goalxy[i][1]+bd.scy-mGame.MiniGameImg[5].h+1);
				
				if(x+mGame.MiniGameImg[5].w<0 || x>=mGame.mMain.RealWidth || y+mGame.MiniGameImg[5].h<0 || y>=mGame.mMain.RealHeight)
				{
					
				}
				else
				{
					im.DrawImg(mGame.MiniGameImg[5], x, y);
				}
				
				if(mGame.mg.State!=2)
					mGame.mg.Goalxy[i][0]-=mGame.Spower;
				
				// A goal that has scrolled four tiles past the left edge closes, and a result
				// message is built from the points it earned.
				if(mGame.mg.Goalxy[i][0]<=-48*4)
				{
					mGame.mg.GoalState[i]=0;
					
					if(mGame.mg.point>0) mGame.mg.ment="$14"+mGame.mMain.ctalk.etcTalk[56]+" $07"+mGame.mg.point+mGame.ui.UIString[0]+"$14!";
					else if(mGame.mg.point==0) mGame.mg.ment="$14"+mGame.mMain.ctalk.etcTalk[57]+" $070"+mGame.ui.UIString[0]+"!$14\u3160\u3160";
					else mGame.mg.ment="$14"+mGame.mMain.ctalk.etcTalk[58]+" $07"+mGame.mg.point+mGame.ui.UIString[0]+"$14 "+mGame.mMain.ctalk.etcTalk[59];
					
					mGame.mg.mentdelay=50;
					
					ch.mentdat[0]=0;
				}
				
			}
		
		}
		
		// Removes balls that have left on the left side or were scored, shifting later balls down
		// and revisiting the same index.
		for(i=0; i<mGame.mg.ballcount; i++)
		{
			if(mGame.mg.ball[i].x<-48 || mGame.mg.ball[i].state==5)
			{
				for(int j=i; j<mGame.mg.ballcount-1; j++)
				{
					mGame.mg.ball[j].Set(mGame.mg.ball[j+1]);
				}
				i--;
				mGame.mg.ballcount--;
			}
		}
	}
	/**
	 * Main per-frame mob pass: handles item boxes, then for each mob in y order works out its
	 * boxes, takes damage, draws it and steps its AI, and finally draws missiles and HP bars.
	 */
	public void DrawMob()
	{
		int i;
		int testi;
		int px, py, mx, my, menty, x, y;
		int DmgMode;
		int dartnum;
		int power;
		int NowDep;
		
		for(i=0; i<2; i++)
		{
			// Box kind%3 gives 0 for closed and 1 for opened; hitting a closed box by attack or
			// dart opens it and drops loot for mob number 100+kind/3, so kind 3 becomes 4 and
			// drops as 101.
			if(md.box[i].kind>=0)
			{
				x=md.box[i].x;
				y=mGame.CY+md.box[i].y+bd.scy+1;
				
				switch(md.box[i].kind%3)
				{
				case 0:
					y-=mGame.ui.EtcEffectImg[md.box[i].kind+12].h;
					im.DrawImg(mGame.ui.EtcEffectImg[md.box[i].kind+12], x, y);
					
					if(check.CheckClash(mGame.atteff[0], x, y, (int)mGame.ui.EtcEffectImg[md.box[i].kind+12].w, (int)mGame.ui.EtcEffectImg[md.box[i].kind+12].h))
					{
						mGame.PlaySnd(60, false);
						md.box[i].kind++;
						md.box[i].frame=0;
						InsertMobDropItem(100+md.box[i].kind/3, mGame.sd.level, (int)(x+mGame.ui.EtcEffectImg[md.box[i].kind+12].w/3), md.box[i].y);
					}
					else if(ch.dartcount>0 && (dartnum=check.CheckDartCrash(x, y, (int)mGame.ui.EtcEffectImg[md.box[i].kind+12].w, (int)mGame.ui.EtcEffectImg[md.box[i].kind+12].h))>=0)
					{
						md.box[i].kind++;
						md.box[i].frame=0;
						InsertMobDropItem(100+md.box[i].kind/3, mGame.sd.level, (int)(x+mGame.ui.EtcEffectImg[md.box[i].kind+12].w/3), md.box[i].y);
					}
					break;
				case 1:
					im.DrawImg(mGame.ui.EtcEffectImg[md.box[i].kind+13], x, y-mGame.ui.EtcEffectImg[md.box[i].kind+13].h);
					// The opened box draws its lid for two frames, and the count pauses during the
					// boss-kill sequence.
					if(md.box[i].frame<2)
					{
						if(md.box[i].kind<3)
							im.DrawImg(mGame.ui.EtcEffectImg[md.box[i].kind+12], x+8, y-58);
						else if(md.box[i].kind<6)
							im.DrawImg(mGame.ui.EtcEffectImg[md.box[i].kind+12], x, y-59);
						else 
							im.DrawImg(mGame.ui.EtcEffectImg[md.box[i].kind+12], x, y-57);
						
						if(ch.BossKillDraw==0)md.box[i].frame++;
					}
					break;
				}
				
				// Boxes scroll with the stage unless the player is dead during a boss kill, and
				// are cleared two tiles past the left edge.
				if(!ch.Die || ch.BossKillDraw==0)
				{
					md.box[i].x-=mGame.Spower;
					
					if(x<-48*2) md.box[i].kind=-1;
				}
			}
		}
		
		if(mGame.MiniGamePlay==1)
		{
			for(i=0; i<3; i++)
			{
				if(mGame.mg.GoalState[i]==1)
				{
					GoalCrash[i].left=mGame.mg.Goalxy[i][0];
					GoalCrash[i].top=(int)(mGame.CY+mGame.mg.Goalxy[i][1]+bd.scy-mGame.MiniGameImg[5].h+1);
					GoalCrash[i].right=(int)mGame.MiniGameImg[5].w;
					GoalCrash[i].bottom=(int)mGame.MiniGameImg[5].h;
				}
				else
				{
					GoalCrash[i].bottom=GoalCrash[i].right=GoalCrash[i].top=GoalCrash[i].left=-999;
				}
			}
		}
		// Mobs are drawn in y order, and the per-frame lists are refilled from zero.
		GetLayer(0);
		mobjumpcount=0;
		
		CheckMobCount=0;
		mobhpcount=0;
		
		for(testi=0;testi<md.MobCount;testi++){
			mo=mob[MobLayer[testi]];
			DmgMode=0;
			
			// A rightward knockback speed in dat[0] shows hit frame 3.
			if(mo.dat[0]>0) mo.imgnum=3;
			
			// Screen x comes from the frame's x offset, mirrored when current is 1; lastx/lasty
			// are kept for DeleteMobCheck and the attack box, and menty anchors the talk balloon
			// to frame 1.
			if(mo.Boss!=1)
			{
				if(mo.current==1)mx=(mo.lastx=mo.x-mobdat[mo.kind].x[mo.imgnum]);
				else mx=(mo.lastx=mo.x+mobdat[mo.kind].x[mo.imgnum]);
				my=(mo.lasty=(int)(mGame.CY+mo.y+mobdat[mo.kind].y[mo.imgnum]-MobImg[mo.kind][mo.imgnum].h+bd.scy));
				

				menty=(int)(mGame.CY+mo.y+mobdat[mo.kind].y[1]-MobImg[mo.kind][1].h+bd.scy);
			}
			else
			{
				// Boss 1 is drawn at double size, so every image offset and size is doubled, and
				// the mirrored x is measured from the doubled right edge of the body box.
				if(mo.current==1)mx=(mo.lastx=(int)(mo.x-(MobImg[mo.kind][mo.imgnum].w*2-mobdat[mo.kind].cpo[mo.imgnum][3]*2-mobdat[mo.kind].cpo[mo.imgnum][1]*2)+mobdat[mo.kind].x[mo.imgnum]*2));
				else mx=(mo.lastx=mo.x+mobdat[mo.kind].x[mo.imgnum]*2);
				my=(mo.lasty=(int)(mGame.CY+mo.y+mobdat[mo.kind].y[mo.imgnum]*2-MobImg[mo.kind][mo.imgnum].h*2+bd.scy));
				

				menty=(int)(mGame.CY+mo.y+mobdat[mo.kind].y[1]*2-MobImg[mo.kind][1].h*2+bd.scy);
			}
			
			// Mobs far outside the screen only scroll; the margins are 4 tiles left and 288 px
			// right for a double-size boss, and 3 tiles and 144 px otherwise.
			if(mo.Boss==1 && (mx+MobImg[mo.kind][mo.imgnum].w*2<-4*48 || mx>mGame.mMain.RealWidth+288))
			{
				if(!ch.Die || ch.BossKillDraw==0) mo.x-=mGame.Spower;
			}
			else if(mo.Boss!=1 && (mx+MobImg[mo.kind][mo.imgnum].w<-3*48 || mx>mGame.mMain.RealWidth+144))
			{
				if(!ch.Die || ch.BossKillDraw==0) mo.x-=mGame.Spower;
			}
			else
			{
				// Image number 54 always faces direction 0.
				if(mobdat[mo.kind].ImgNum==54)
				{
					mo.current=0;
				}
				CheckMob[CheckMobCount]=MobLayer[testi];
				CheckMobCount++;
				// Body box in screen space: for a mirrored sprite the left edge is image width
				// minus the box's right column, so width 60, right 40, left 10 at mx 100 gives x
				// 120 and width 30.
				if(mo.Boss==1)
				{
					if(mo.current==1)
					{
						cpo[0]=(int)(mx+MobImg[mo.kind][mo.imgnum].w*2-((int)mobdat[mo.kind].cpo[mo.imgnum][3])*2);
						cpo[1]=mobdat[mo.kind].cpo[mo.imgnum][0]*2+my;
					}
					else
					{
						cpo[0]=mobdat[mo.kind].cpo[mo.imgnum][1]*2+mx;
						cpo[1]=mobdat[mo.kind].cpo[mo.imgnum][0]*2+my;
					}
					cpo[2]=(int)(mobdat[mo.kind].cpo[mo.imgnum][3]-mobdat[mo.kind].cpo[mo.imgnum][1])*2;
					cpo[3]=(int)(mobdat[mo.kind].cpo[mo.imgnum][2]-mobdat[mo.kind].cpo[mo.imgnum][0])*2;
				}
				else
				{
					if(mo.current==1)
					{
						cpo[0]=(int)(mx+MobImg[mo.kind][mo.imgnum].w-(int)mobdat[mo.kind].cpo[mo.imgnum][3]);
						cpo[1]=mobdat[mo.kind].cpo[mo.imgnum][0]+my;
					}
					else
					{
						cpo[0]=mobdat[mo.kind].cpo[mo.imgnum][1]+mx;
						cpo[1]=mobdat[mo.kind].cpo[mo.imgnum][0]+my;
					}
					cpo[2]=(int)(mobdat[mo.kind].cpo[mo.imgnum][3]-mobdat[mo.kind].cpo[mo.imgnum][1]);
					cpo[3]=(int)(mobdat[mo.kind].cpo[mo.imgnum][2]-mobdat[mo.kind].cpo[mo.imgnum][0]);
				}
				
				cUtil.SetArray(apo, 10000);
				
				// In mini-game 1, a mob touching a goal is marked state 100 once and costs
				// (BossCount-2)*30+300 points, for example 600 at BossCount 12.
				if(mGame.MiniGamePlay==1 && mGame.mg.State==0 && mo.state!=100 && (check.CheckClash(GoalCrash[0], cpo[0], cpo[1], cpo[2], cpo[3])
						||check.CheckClash(GoalCrash[1], cpo[0], cpo[1], cpo[2], cpo[3])
						||check.CheckClash(GoalCrash[2], cpo[0], cpo[1], cpo[2], cpo[3])
						))
				{
					mo.state=100;
					
					mGame.ui.InsertDamage(mx+30, my-22-bd.scy, (md.BossCount-2)*300/10+300, 0);
					mGame.mg.point-=(md.BossCount-2)*300/10+300;
					mGame.mg.totalpoint-=(md.BossCount-2)*300/10+300;
				}
				
				// Damage and scrolling run only while the player is alive, the stage is not
				// starting and no boss-kill sequence is playing.
				if(!ch.Die && !ch.Start && ch.BossKillDraw==0)
				{
					mo.x-=mGame.Spower;
				
					if(mo.state!=0)
					{
						{
							// Hit sources in priority order: melee swing (1) unless the mob's
							// melee grace is active, dart (2), targeted skill 11 (3), panda attack
							// (5); state 10 adds skill-13 damage (4) when nothing else hit.
							if(ch.dartcount>0 && mo.DartNoneDamage==0) 
								dartnum=check.CheckDartCrash(cpo[0], cpo[1], cpo[2], cpo[3]);
							else
								dartnum=-1;
							
							if(mo.NoneDamageFrame==0 && mGame.atteff[0].right>0 && check.CheckClash(mGame.atteff[0],cpo[0], cpo[1], cpo[2], cpo[3])) DmgMode=1;
							else if(dartnum>=0) DmgMode=2;
							else if(ch.SkillNum==11 && MobLayer[testi]==ch.SkillTargetMob) DmgMode=3;
							else if(mo.PandaNoneDamage==0 && mGame.cProc.panda.state==3 && check.CheckClash(mGame.atteff[1], cpo[0], cpo[1], cpo[2], cpo[3])) DmgMode=5;
							
							if(mo.state==10)
							{
								// State 10 lowers defence by three per point of skill 13.
								NowDep=mo.dep-(ch.skill[13]+ch.bonusskill[13])*3;
								
								if(DmgMode==0 && mo.SkillNoneDamage==0) DmgMode=4;
							}
							else
							{
								NowDep=mo.dep;
							}
							
							// A melee hit while a skill is active is scored with that skill's
							// formula (mode 6).
							if(DmgMode==1 && ch.SkillNum>=0) DmgMode=6;
							
							if(DmgMode>0)
							{
								if(cUtil.Random(3)==0) mGame.PlaySnd(28, false);
								else if(cUtil.Random(2)==0) mGame.PlaySnd(58, false);
								else mGame.PlaySnd(59, false);
								
								power=0;
								
								// Sub-quest kind 104 in this stage fails as soon as any mob takes
								// a hit.
								if(ch.sq.kind==104 && ch.sq.num==mGame.sd.num && ch.sq.cur==mGame.sd.cur)
								{
									mGame.map.FailSubQuest();
								}
								
								// The state before the hit is kept in laststate, with spring
								// stored as idle; a melee hit on a ground mob (opt[0] below 2)
								// launches it into a jump.
								if(mo.state!=10)
								{
									if(mo.state==MOB_SPRING) mo.laststate=1;
									else mo.laststate=mo.state;
									
									if((DmgMode==1 || DmgMode==6) && mobdat[mo.kind].opt[0]<2)
										mo.state=MOB_JUMP;
								}
								
								// Mobs closer than two tiles in front of the player are pushed one
								// tile back, except for skills 7 and 11, state-10 damage and panda
								// hits.
								if(mo.x<ch.x+96 && ch.SkillNum!=7 && ch.SkillNum!=11 && DmgMode!=4 && DmgMode!=5)
									mo.x+=48;
								
								
								
								mo.imgnum=3;
								
								if(DmgMode!=4) InsertEffect(cpo[0]-50+cUtil.Random(20), cpo[1]-90-bd.scy+cUtil.Random(20));

								// Skill damage is a percentage: base damage 100, skill values 120
								// and 10 per level, at level 3, gives 100*(120+30)/100 = 150 minus
								// defence.
								if(DmgMode==1)
									power=ch.damage[0]+cUtil.Random(ch.damage[1])-NowDep;
								else if(DmgMode==2)
									power=ch.LastDartDmg-NowDep;
								else if(DmgMode==3)
									power=(int)(ch.damagedart[0]+cUtil.Random(ch.damagedart[1]))*(mGame.cProc.SkillDatNum[ch.SkillNum][1]+(ch.skill[ch.SkillNum]+ch.bonusskill[ch.SkillNum])*mGame.cProc.SkillDatNum[ch.SkillNum][2])/100-NowDep;
								else if(DmgMode==4)
									power=(int)(ch.damagedart[0]+cUtil.Random(ch.damagedart[1]))*(mGame.cProc.SkillDatNum[13][1]+(ch.skill[13]+ch.bonusskill[13])*mGame.cProc.SkillDatNum[13][2])/100-NowDep;
								else if(DmgMode==5)
									power=(int)(mGame.cProc.SkillDatNum[14][0]+(ch.skill[14]+ch.bonusskill[14])*mGame.cProc.SkillDatNum[14][1])-5+cUtil.Random(10)-NowDep;
								else if(DmgMode==6)
								{
									switch(ch.SkillNum)
									{
									case 0:
										power=(int)(ch.damagedart[0]+cUtil.Random(ch.damagedart[1]))*(mGame.cProc.SkillDatNum[ch.SkillNum][1]+(ch.skill[ch.SkillNum]+ch.bonusskill[ch.SkillNum])*mGame.cProc.SkillDatNum[ch.SkillNum][2])/100-NowDep;
										break;
									case 1:
									case 2:
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
										power=(int)(ch.damage[0]+cUtil.Random(ch.damage[1]))*(mGame.cProc.SkillDatNum[ch.SkillNum][1]+(ch.skill[ch.SkillNum]+ch.bonusskill[ch.SkillNum])*mGame.cProc.SkillDatNum[ch.SkillNum][2])/100-NowDep;
										break;
									}
								}
								
								// This costume heals the player by a percentage of melee damage,
								// using the value before it is raised to the minimum of 1.
								if(ch.costume[4].kind==4 && ch.costume[4].num==2)
								{
									switch(DmgMode)
									{
									case 1:
									case 6:
										int recovery=mGame.itemdat.ItemStatData[82][0]*ch.costume[4].level*Math.max(power, 0)/100;
										mGame.cProc.ChDamage(-recovery);
										break;
									}
								}
								
								if(power<=0) power=1;

								// Damage and criticals apply only in normal play; in mini-games a
								// hit only knocks back. A critical multiplies power by 200 plus a
								// random amount, divided by 100, so it is at least doubled.
								if(mGame.MiniGamePlay==0)
								{
									if(cUtil.Random(10000)<=ch.cri)
									{
										power=(cUtil.Random(400)+200)*power/100;
										mGame.ui.InsertDamage(cpo[0]+cpo[2]/2+30, cpo[1]-24-bd.scy, power, 11);
									}
									else
									{
										mGame.ui.InsertDamage(cpo[0]+cpo[2]/2+30, cpo[1]-24-bd.scy, power, 1);
									}
									
									mo.hp[0]-=power;
								}
								
								// On death, frame[0] and frame[1] become the fall velocities used
								// by MOB_DIE; a frame[1] of 100 or more switches to the DropFrame
								// table, and 200 marks a skill-11 kill that is drawn filtered.
								if(mo.hp[0]<=0)
								{
									mo.state=0;
									
									InsertMobDropItem(mGame.sd.mobnum[mo.kind], mo.level, mo.lastx, mo.y);
									
									if(ch.SkillNum==7 || DmgMode==2 || DmgMode==4)
									{
										mo.frame[0]=0;
										mo.frame[1]=100;
										mo.y-=30;
									}
									else if(DmgMode==3)
									{
										mo.frame[0]=0;
										mo.frame[1]=200;
										mo.y-=20;
									}
									else
									{
										switch(ch.AttackNum)
										{
										case 0:
											mo.frame[0]=cUtil.Random(18)+12;
											mo.frame[1]=cUtil.Random(12)+27;
											break;
										case 1:
											mo.frame[0]=-24-cUtil.Random(9);
											mo.frame[1]=-18-cUtil.Random(9);
											break;
										case 2:
											mo.frame[0]=cUtil.Random(9)+24;
											mo.frame[1]=-6-cUtil.Random(9);
											break;
										default:
											switch(cUtil.Random(3))
											{
											case 0:
												mo.frame[0]=cUtil.Random(18)+12;
												mo.frame[1]=cUtil.Random(12)+27;
												break;
											case 1:
												mo.frame[0]=-24-cUtil.Random(9);
												mo.frame[1]=-16-cUtil.Random(9);
												break;
											case 2:
												mo.frame[0]=cUtil.Random(9)+24;
												mo.frame[1]=-6-cUtil.Random(9);
												break;
											}
											break;
										}
									}
									mo.hp[0]=0;
									
									mGame.cProc.ChExpUp(mo.ex, mo.level);
									
									// Sub-quest kind 100 counts kills of one mob image and kind
									// 101 counts any kill; both clear once the target count is
									// reached.
									if(ch.sq.kind>=0 && ch.sq.num==mGame.sd.num && ch.sq.cur==mGame.sd.cur)
									{
										switch(ch.sq.kind-100)
										{
										case 0:
											if(ch.sq.target==mobdat[mo.kind].ImgNum)
											{
												ch.sq.nowcount++;
												if(ch.sq.nowcount>=ch.sq.count)
												{
													mGame.map.ClearSubQuest();
												}
											}
											break;
										case 1:
											ch.sq.nowcount++;
											if(ch.sq.nowcount>=ch.sq.count)
											{
												mGame.map.ClearSubQuest();
											}
											break;
										}
									}
									// Boss kill: BossData[0] keeps the previous clear count, and
									// clears stop at 10, after which each kill adds 30 to MobLevel
									// and BossData[0] becomes -1.
									if(mo.Boss>0)
									{
										mo.frame[0]=8;
										mo.frame[1]=-8;
										
										ch.BossData[0]=ch.ClearCount[mGame.sd.num][mGame.sd.cur];
										ch.ClearCount[mGame.sd.num][mGame.sd.cur]++;
										if(ch.ClearCount[mGame.sd.num][mGame.sd.cur]>10)
										{
											ch.ClearCount[mGame.sd.num][mGame.sd.cur]=10;
											ch.MobLevel[mGame.sd.num][mGame.sd.cur]+=30;
											ch.BossData[0]=-1;
										}
										
										mGame.vib(10, 300);
										
										GetBossItem();
										
										ch.BossData[4]=mo.ex;
										ch.BossData[5]=0;
										// Boss money is base plus a tenth of base per earlier
										// clear, so base 1000 at 3 clears gives 1200.
										ch.BossData[6]=mGame.itemdat.BossMoney[mGame.map.GetStageNum(mGame.sd.num)*4+mGame.sd.cur]+(ch.ClearCount[mGame.sd.num][mGame.sd.cur]-1)*(mGame.itemdat.BossMoney[mGame.map.GetStageNum(mGame.sd.num)*4+mGame.sd.cur]/10);
										ch.BossData[7]=0;
										
										ch.Money+=ch.BossData[6];
										
										ch.LastMapPage[0]=mGame.sd.num;
										ch.LastMapPage[1]=mGame.sd.cur;
										ch.BossKill=1;
										
										mGame.cProc.SetUserMent(8, 0, 120);
										
										if((ch.sq.kind==102||ch.sq.kind==105) && ch.sq.num==mGame.sd.num && ch.sq.cur==mGame.sd.cur) mGame.map.ClearSubQuest();
										
										mGame.SaveGame();
									}
								}
								else
								{
									// A mob that survives gets knockback speeds in tenths of a
									// pixel in dat[0] (sideways) and dat[1] (up) plus a per-source
									// grace timer that blocks repeat hits.
									if(DmgMode==2)
									{
										if(ch.dartdat[dartnum].state==1)
										{
											mo.dat[0]=cUtil.Random(4)+3;
											mo.dat[1]=0;
											
											mo.DartNoneDamage=7;
										}
										else if(ch.dartdat[dartnum].state==5)
										{
											mo.dat[0]=cUtil.Random(3)+4;
											mo.dat[1]=0;
											
											mo.DartNoneDamage=6;
										}
										else
										{
											mo.dat[0]=cUtil.Random(4)+6;
											mo.dat[1]=0;
											mo.DartNoneDamage=6;
										}
									}
									else if(DmgMode==3)
									{
										mo.dat[0]=cUtil.Random(2)+2;
										mo.dat[1]=0;
										mo.DartNoneDamage=2;
									}
									else if(DmgMode==4)
									{
										mo.dat[0]=0;
										mo.dat[1]=0;
										mo.SkillNoneDamage=5;
									}
									else if(DmgMode==5)
									{
										if(mGame.cProc.panda.current==1)
											mo.dat[0]=-3-cUtil.Random(2);
										else
											mo.dat[0]=3+cUtil.Random(2);
										mo.dat[1]=0;
										mo.PandaNoneDamage=5;
									}
									else if(ch.SkillNum==2)
									{
										mo.dat[0]=cUtil.Random(2)+6;
										mo.dat[1]=cUtil.Random(2)+6;
										mo.NoneDamageFrame=3;
									}
									else if(ch.SkillNum==3)
									{
										mo.dat[0]=cUtil.Random(4)+8;
										mo.dat[1]=cUtil.Random(4)+11;
									}
									else if(ch.SkillNum==4 || ch.SkillNum==5)
									{
										mo.dat[0]=cUtil.Random(4)+8;
										mo.dat[1]=cUtil.Random(6)+10;
										mo.NoneDamageFrame=2;
									}
									else if(ch.SkillNum==6)
									{
										mo.dat[0]=cUtil.Random(6)+16;
										mo.dat[1]=cUtil.Random(6)+10;
									}
									else if(ch.SkillNum==7)
									{
										mo.state=MOB_STAY;
										mo.dat[0]=cUtil.Random(3)+6;
										mo.dat[1]=0;
										mo.NoneDamageFrame=2;
									}
									else
									{
										mo.dat[0]=cUtil.Random(6)+14;
										mo.dat[1]=cUtil.Random(4)+11;
										mo.NoneDamageFrame=10;
									}
									// Scaling by 15 matches the 15-per-frame decay below:
									// dat[0]=75 moves the mob 7,6,4,3,1 px over five frames and
									// then stops.
									mo.dat[0]*=15;
									mo.dat[1]*=12;
								}
							}
						}
					}
					
					
					
					// Living mobs at or ahead of the player are recorded in mobjump, and the mob
					// named by mobjumpindex[1] is drawn 12, 21 and 12 px lower over three frames.
					if(mo.state!=0)
					{
						if(cpo[0]+cpo[2]>=ch.x && cpo[0]<mGame.mMain.RealWidth)
						{
							mobjump[mobjumpcount].r.left=cpo[0];
							mobjump[mobjumpcount].r.top=cpo[1];
							mobjump[mobjumpcount].r.right=cpo[0]+cpo[2];
							mobjump[mobjumpcount].r.bottom=cpo[1]+cpo[3];
							mobjump[mobjumpcount].jumpy=(int)(mo.y-MobImg[mo.kind][mo.imgnum].h);
							if(mo.Boss==1) mobjump[mobjumpcount].usery=(int)(mo.y+mobdat[mo.kind].y[mo.imgnum]*2-MobImg[mo.kind][mo.imgnum].h*2);
							else mobjump[mobjumpcount].usery=(int)(mo.y+mobdat[mo.kind].y[mo.imgnum]-MobImg[mo.kind][mo.imgnum].h);
							mobjump[mobjumpcount].index=MobLayer[testi];
							mobjumpcount++;
							
							if(mobjumpindex[1]==MobLayer[testi])
							{
								switch(mobjumpindex[2])
								{
								case 0:
									my+=12;
									cpo[1]+=12;
									break;
								case 1:
									my+=21;
									cpo[1]+=21;
									break;
								case 2:
									my+=12;
									cpo[1]+=12;
									break;
								}
								if(++mobjumpindex[2]>=3)
								{
									mobjumpindex[1]=mobjumpindex[2]=mobjumpindex[0]=-1;
								}
							}
							
							if(mo.dat[0]!=0)
							{
								mo.x+=mo.dat[0]/10;
								if(mo.dat[0]>0) mo.dat[0]-=15;
								else mo.dat[0]+=15;
								// When knockback ends, a mob returns to idle unless its opt[1] is
								// 3 or 4 and it has a third of its HP or less, in which case it
								// runs away for 80 frames and shows a line about one time in ten.
								if(Math.abs(mo.dat[0])<15)
								{
									mo.dat[0]=0;
									if(mo.state!=10)
									{
										if((mobdat[mo.kind].opt[1]!=3 && mobdat[mo.kind].opt[1]!=4) || mo.hp[0]>mo.hp[1]/3)
										{
											if(mo.state!=MOB_DROP)
											{
												mo.state=MOB_STAY;
												mo.imgnum=1;
												mo.dat[3]=10;
											}
										}
										else
										{
											mo.state=MOB_RUNAWAY;
											cUtil.SetArray(mo.frame, 0);
											mo.rundelay=mo.frame[2]=80;
											mo.current=1;
											mo.dat[3]=100;
											if(cUtil.Random(1000)<=100)
											{
												mo.ment=mGame.itemdat.RunawayMent[cUtil.Random(5)];
												mo.mentdelay[0]=60;
												mo.mentdelay[1]=cUtil.Random(50)*20+50+cUtil.Random(80);
											}
										}
										
										// After knockback, a ground mob with no floor under its
										// centre starts falling.
										if(mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 0))
										{
											cUtil.SetArray(mo.frame, 0);
											mo.laststate=1;
											mo.state=MOB_DROP;
										}
									}
								}
							}
						}
					}
				}
				
				if(mo.Boss==0 || mo.Boss==2)
				{
					if(mx+MobImg[mo.kind][mo.imgnum].w>=0 && mx<=mGame.mMain.RealWidth || my+MobImg[mo.kind][mo.imgnum].h>=0 && my<=mGame.mMain.RealHeight)
					{
						// Dead mobs killed by skill 11 (frame[1] of 200 or more), and any mob hit
						// by skill 11 in this frame, are drawn with a filter; state 10 draws an
						// effect ring and the sprite at alpha 50.
						if(DmgMode!=3 && (mo.state!=0 || mo.frame[1]<200))
						{
							if(mo.state==10)
							{
								im.DrawImg(mGame.ui.EtcEffectImg[mo.frame[0]+9], cpo[0]-(mGame.ui.EtcEffectImg[9].w-cpo[2])/2, cpo[1]-(mGame.ui.EtcEffectImg[9].h-cpo[3])/2);
								{
									im.DrawImgAlpha(MobImg[mo.kind][mo.imgnum+mo.current*10], mx, my, 50);
								}
							}
							else
							{
								im.DrawImg(MobImg[mo.kind][mo.imgnum+mo.current*10], mx, my);
							}
						}
						else
						{
							im.DrawImgFilter(MobImg[mo.kind][mo.imgnum+mo.current*10], mx, my, 0);
						}
					}
				}
				else if(mo.Boss==1)
				{
					if(mx+MobImg[mo.kind][mo.imgnum].w*2>=0 && mx<=mGame.mMain.RealWidth || my+MobImg[mo.kind][mo.imgnum].h*2>=0 && my<=mGame.mMain.RealHeight)
					{
						im.DrawImgBig(MobImg[mo.kind][mo.imgnum+mo.current*10], mx, my, 2, 2);
					}
				}
				
				if(mo.Boss>0)
				{
					// The first boss to reach the screen triggers the player's boss line once,
					// guarded by mentdat[4].
					if(mo.x<=mGame.mMain.RealWidth && ch.mentdat[4]==0)
					{
						if(mGame.cProc.SetUserMent(1, 1, 110)) ch.mentdat[4]=1;
					}
				}
				
				// the mob's talk balloon is shown while its delay lasts, otherwise a new line is picked now and then
				if(mo.mentdelay[0]>0)
				{
					mo.mentdelay[0]--;
					mGame.ui.DrawTalkPopup(0, mo.ment, cpo[0]+cpo[2]/2, menty, -1);
				}
				else if(mo.state!=0 && mGame.ch.BossKillDraw==0 && --mo.mentdelay[1]<=0)
				{
					SetMobMent(MobLayer[testi], mobdat[mo.kind].ImgNum);
					mo.mentdelay[1]=cUtil.Random(50)*20+50+cUtil.Random(80);
				}
				
				// An alert icon shows above the mob for dat[2] frames, sliding as the counter
				// falls; UserCheck sets it to 10 when a mob starts to react.
				if(mo.dat[2]>0)
				{
					im.DrawImg(mGame.ui.EtcEffectImg[3], cpo[0]+(cpo[2]-mGame.ui.EtcEffectImg[3].w)/2, my-30+mo.dat[2]/2);
					mo.dat[2]--;
				}
				
				// HP bars are queued here and drawn after all mobs by DrawMobHp, which stacks bars
				// that overlap.
				if(mo.hp[0]>0)
				{
					if(mo.current==0) px=cpo[0]+cpo[2]/2-21;
					else px=cpo[0]+cpo[2]/2-21;
					py=(int)(mGame.CY+mo.y+8+bd.scy);
					
					mobhp[mobhpcount].x=px;
					mobhp[mobhpcount].y=py;
					mobhp[mobhpcount].level=mo.level;
					mobhp[mobhpcount].Boss=mo.Boss;
					mobhp[mobhpcount].hp[0]=mo.hp[0];
					mobhp[mobhpcount].hp[1]=mo.hp[1];
					mobhpcount++;
				}
				
				if(mo.Boss>0)
				{
					im.DrawImg(mGame.ui.UIImg[28], cpo[0]+cpo[2]/2-mGame.ui.UIImg[28].w/2, mGame.cProc.CY+mo.y-6+bd.scy-cpo[3]-mGame.ui.UIImg[28].h);
				}
				
				// AI, grace timers and contact damage are frozen during the stage start, the
				// boss-kill sequence and mini-game state 2.
				if(ch.Start || ch.BossKillDraw>0 || mGame.MiniGamePlay>0 && (mGame.mg.State==2)) continue;
				
				if(mo.NoneDamageFrame>0) mo.NoneDamageFrame--;
				if(mo.PandaNoneDamage>0) mo.PandaNoneDamage--;
				if(mo.DartNoneDamage>0) mo.DartNoneDamage--;
				if(mo.SkillNoneDamage>0) mo.SkillNoneDamage--;
				
				// A mob hit by skill 11 shows the skill effect and skips its AI for this frame.
				if(DmgMode==3)
				{
					mGame.ui.DrawEffect(cpo[0], cpo[1], 50, false);
					continue;
				}
				
				switch(mo.state)
				{
				// A dead mob flies along frame[0] sideways; vertically it falls by frame[1]
				// directly, or through DropFrame up to 26 px once frame[1] is 100 or more.
				case MOB_DIE:
					mo.x+=mo.frame[0];
					if(mo.frame[1]>=100)
					{
						if(mo.frame[1]%100<10) mo.y+=mGame.cProc.DropFrame[mo.frame[1]%100];
						else mo.y+=26;
						mo.frame[1]++;
					}
					else mo.y+=mo.frame[1];
					
					break;
				case MOB_STAY:														//idle
					// Idle behaviour by opt[0]: kinds 0 and 2 only cycle three frames, while kinds
					// 1 and 3 stand until frame[2] runs out and then walk in a random direction.
					switch(mobdat[mo.kind].opt[0])
					{
					case 0:
					case 2:
						if(++mo.frame[1]>=3)
						{
							mo.frame[0]=(mo.frame[0]+1)%3;
							mo.frame[1]=0;
						}
						mo.imgnum=mo.frame[0];
						break;
					case 1:
					case 3:
						mo.imgnum=1;
						
						if(--mo.frame[2]<=0)
						{
							mo.state=MOB_WALK;
							mo.frame[0]=mo.frame[1]=0;
							mo.frame[2]=cUtil.Random(15)+20;
							mo.current=cUtil.Random(2);
						}
						break;
					}
					// Ground mobs start to fall when there is no floor under their centre or they
					// are between tile rows; a double-size boss falls only when both its third
					// points lack floor.
					if(mo.Boss!=1 && mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && (!check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 0) || mo.y%48!=0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=1;
					}
					else if(mo.Boss==1 && mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && (!check.FloorCheck(cpo[0]+cpo[2]/3, mo.y, 0) && !check.FloorCheck(cpo[0]+cpo[2]/3*2, mo.y, 0) || mo.y%48!=0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=1;
					}
					else if(mobdat[mo.kind].opt[0]<2 && ((mo.Boss!=1 && (check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 1))) 
							|| (mo.Boss==1 && (check.FloorCheck(cpo[0]+cpo[2]/3, mo.y, 1) || check.FloorCheck(cpo[0]+cpo[2]/3*2, mo.y, 1) || check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 1))) ))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_SPRING;
						mo.dat[0]=0;
					}
					
					UserCheck(MobLayer[testi]);
					break;
				case MOB_WALK:
					// Walking moves every fourth frame by 1.5x MoveSpeed in tenths, carried in
					// MovePower: 15 moves 1 px and keeps 5, and the next step moves 2 px and keeps
					// 0.
					if(++mo.frame[1]>=4)
					{
						mo.frame[0]=(mo.frame[0]+1)%4;
						mo.frame[1]=0;
						mo.imgnum=(int)mobwalkframe[mo.frame[0]];
						int speed;
						if(mo.current==1) speed=mobdat[mo.kind].MoveSpeed*3/2;
						else speed=(-mobdat[mo.kind].MoveSpeed*3/2);
						
						// When blocked, the mob turns around, nudges 1 px in the new direction and
						// skips the rest of this frame's processing.
						if(!check.CanMoveMob(cpo[0]+cpo[2]/2+speed, mo.y, mo.current) && mo.dat[0]==0)
						{
							mo.current=(mo.current+1)%2;
							
							if(mo.current==1) mo.x++;
							else mo.x--;
							continue;
						}
						else
						{
							mo.MovePower+=speed;
							mo.x+=mo.MovePower/10;
							if(Math.abs(mo.MovePower)>=10) mo.MovePower%=10;
							
							if(--mo.frame[2]<=0)
							{
								mo.state=MOB_STAY;
								mo.frame[0]=0;
								mo.frame[2]=cUtil.Random(10)+20;
								mo.imgnum=1;
							}
						}
					}
					
					if(mo.Boss!=1 && mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=2;
					}
					else if(mo.Boss==1 && mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/3, mo.y, 0) && !check.FloorCheck(cpo[0]+cpo[2]/3*2, mo.y, 0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=2;
					}
					UserCheck(MobLayer[testi]);
					break;
				case MOB_JUMP:
					// The jump rises by dat[1]/10 px while dat[1] halves each frame, then the mob
					// falls.
					mo.y-=mo.dat[1]/10;
					mo.dat[1]>>=1;
					if(mo.dat[1]<=0)
					{
						mo.state=MOB_DROP;
						mo.frame[1]=0;
					}
					break;
				case MOB_DROP:
					int speed;
					// Fall speed follows DropFrame for the first 10 frames and then holds at 26
					// px; dat[1] keeps the next step's speed.
					if(mo.frame[1]<10) speed=mGame.cProc.DropFrame[mo.frame[1]];
					else speed=26;
					mo.y+=speed;
					mo.frame[1]++;
					if(mo.frame[1]<10) speed=mGame.cProc.DropFrame[mo.frame[1]];
					else speed=26;
					mo.dat[1]=speed;
					if( (mo.Boss!=1 && check.DropCheckMob(mo, cpo[0], cpo[2]/2)) || (mo.Boss==1 && (check.DropCheckMob(mo, cpo[0], cpo[2]/3) || check.DropCheckMob(mo, cpo[0], cpo[2]/3*2))) )
					{
						if(mobdat[mo.kind].opt[0]<2 && ((mo.Boss!=1 && (check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 1))) 
								|| (mo.Boss==1 && (check.FloorCheck(cpo[0]+cpo[2]/3, mo.y, 1) || check.FloorCheck(cpo[0]+cpo[2]/3*2, mo.y, 1) || check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 1))) ))
						{
							cUtil.SetArray(mo.frame, 0);
							mo.state=MOB_SPRING;
							mo.dat[0]=0;
						}
						else
						{
							// On landing, a mob whose run timer was left over resumes running,
							// otherwise it idles for a short random time.
							mo.frame[0]=0;
							if(mo.rundelay>0)
							{
								mo.state=MOB_RUNAWAY;
								mo.frame[2]=mo.rundelay;
							}
							else
							{
								mo.state=MOB_STAY;
								mo.frame[2]=cUtil.Random(10)+10;
							}
						}
						mo.imgnum=0;
					}
					break;
				case MOB_COMEUSER:
					int wid=-999;
					mo.frame[0]=(mo.frame[0]+1)%4;
					// Melee reach for opt[2] of 1 is the attack box's left edge plus frame 5's x
					// offset, plus 9 px; other values use -999.
					switch(mobdat[mo.kind].opt[2])
					{
					case 0: wid=-999; break;
					case 1: wid=Math.abs(mobdat[mo.kind].apo[1]+mobdat[mo.kind].x[5])+9; break;
					}
					if(check.isAttakMob(mobdat[mo.kind].opt[2]) && (check.FindUser(mo.x, mo.y, wid, 48) || check.FindPanda(mo.x, mo.y, wid+15)))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_ATTACK;
					}
					else
					{
						mo.imgnum=(int)mobwalkframe[mo.frame[0]];
						
						// Chasing the player (target 0) runs at twice the speed used for chasing
						// the panda; flying mobs (opt[0] of 2 or more) skip the wall check.
						if(mo.target==0)
						{
							if(mo.current==1) px=mobdat[mo.kind].MoveSpeed*2*3/2;
							else px=-mobdat[mo.kind].MoveSpeed*2*3/2;
						}
						else
						{
							if(mo.current==1) px=mobdat[mo.kind].MoveSpeed*3/2;
							else px=-mobdat[mo.kind].MoveSpeed*3/2;
						}
						
						if((mobdat[mo.kind].opt[0]>=2 || check.CanMoveMob(cpo[0]+cpo[2]/2+(mo.MovePower+px)/10, mo.y, mo.current)) && mo.dat[0]==0)
						{
							mo.MovePower+=px;
							mo.x+=mo.MovePower/10;
							if(Math.abs(mo.MovePower)>=10) mo.MovePower%=10;
						}
					}
					
					// opt[1] of 5 also tracks the player's height at a fifth of MoveSpeed per
					// frame.
					if(mobdat[mo.kind].opt[1]==5)
					{
						if(mo.y<ch.y) mo.y+=mobdat[mo.kind].MoveSpeed*2/10;
						else if(mo.y>ch.y) mo.y-=mobdat[mo.kind].MoveSpeed*2/10;
					}
					
					// Every 50 frames the chase is dropped if the player is beyond 144 px and no
					// panda is found, or if the mob has fallen a tile behind the player.
					if(++mo.frame[2]>=50)
					{
						if(!check.FindUser(mo.x, mo.y, 144, 48) && !check.FindPanda(mo.x, mo.y, wid+15) || mo.x<mGame.CX+ch.x-48)
						{
							mo.state=MOB_STAY;
							mo.frame[0]=0;
							mo.frame[2]=cUtil.Random(10)+20;
							mo.imgnum=1;
						}
						mo.frame[2]=0;
					}
					
					if(mo.Boss!=1 && mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=1;
					}
					else if(mo.Boss==1 && mo.state!=MOB_DROP && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/3, mo.y, 0) && !check.FloorCheck(cpo[0]+cpo[2]/3*2, mo.y, 0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=1;
					}
					break;
				case MOB_RUNAWAY:
					
					mo.frame[0]=(mo.frame[0]+1)%4;
					mo.imgnum=(int)mobwalkframe[mo.frame[0]];
					
					// Running away uses twice the walk speed; on a tile row, a blocked path or
					// active knockback clears the carried movement.
					if(mo.current==1) px=(mobdat[mo.kind].MoveSpeed<<1)*3/2;
					else px=(-(mobdat[mo.kind].MoveSpeed<<1)*3/2);
					mo.MovePower+=px;
					if(mobdat[mo.kind].opt[0]<2 && (!check.CanMoveMob(cpo[0]+cpo[2]/2+mo.MovePower/10, mo.y, mo.current) || mo.dat[0]!=0) && mo.y%48==0)
					{
						mo.MovePower=0;
					}
					else
					{
						mo.x+=mo.MovePower/10;
						if(Math.abs(mo.MovePower)>=10) mo.MovePower%=10;
					}
					
					mo.rundelay--;
					
					if(--mo.frame[2]<=0)
					{
						mo.state=MOB_STAY;
						mo.dat[0]=0;
						mo.frame[0]=0;
						mo.frame[2]=cUtil.Random(10)+20;
						mo.rundelay=0;
						mo.imgnum=1;
					}
					
					// A running mob flashes an effect image every other two frames of its cycle.
					if(mo.frame[0]<2) im.DrawImg(mGame.ui.EtcEffectImg[4], mx-12, my-5);
					
					// A runner leaves the floor or tile row and falls; laststate 6 records that it
					// was running.
					if(mo.Boss!=1 && mo.state==MOB_RUNAWAY && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/2, mo.y, 0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=6;
						mo.dat[0]=0;
					}
					else if(mo.Boss==1 && mo.state==MOB_RUNAWAY && mobdat[mo.kind].opt[0]<2 && !check.FloorCheck(cpo[0]+cpo[2]/3, mo.y, 0) && !check.FloorCheck(cpo[0]+cpo[2]/3*2, mo.y, 0))
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=6;
						mo.dat[0]=0;
					}
					else if(mo.y%48!=0)
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
						mo.laststate=6;
						mo.dat[0]=0;
					}
					break;
				case MOB_SPRING:
					// The spring rises along JumpFrameSpring for 12 frames and then falls.
					mo.y-=mGame.cProc.JumpFrameSpring[mo.frame[1]];
					if(++mo.frame[1]>=12)
					{
						mo.state=MOB_DROP;
						mo.frame[1]=0;
					}
					break;
				case MOB_THROW:
					// Throw phases in frame[0]: 0 winds up for AttackDelay frames and fires, 1
					// holds the throw pose for 8 frames, and 2 cools down and then returns to idle
					// on about half of the frames.
					switch(mo.frame[0])
					{
					case 0:
						mo.imgnum=4;
						if(++mo.frame[1]>=mobdat[mo.kind].AttackDelay)
						{
							// Image number 54 fires five shots, rewinding its wind-up by 7 frames
							// between shots, before moving to phase 1.
							if(mobdat[mo.kind].ImgNum==54)
							{
								mo.frame[1]-=7;
								if(++mo.frame[3]>=5)
								{
									mo.frame[0]=1;
									mo.frame[1]=0;
									mo.frame[3]=0;
								}
							}
							else
							{
								mo.frame[0]=1;
								mo.frame[1]=0;
							}
	
							px=0;
							
							// Missiles store positions in hundredths of a pixel, use the mob image
							// number as their flight type, and take the mob kind for their sprite;
							// po is the hit box offset and size inside the sprite.
							misdat[miscount].state=mobdat[mo.kind].ImgNum;
							misdat[miscount].po[2]=23;
							misdat[miscount].po[3]=23;
							
							switch(misdat[miscount].state)
							{
							case 17:
							case 41:
								misdat[miscount].x=(mx-20)*100;
								misdat[miscount].y=(mGame.CY+mo.y-35)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=480;
								misdat[miscount].power[1]=150;
								misdat[miscount].po[0]=misdat[miscount].po[1]=0;
								break;
							case 23:
								misdat[miscount].x=(mx-45)*100;
								misdat[miscount].y=(mGame.CY+mo.y-80)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=600;
								misdat[miscount].power[1]=px;
								misdat[miscount].po[0]=1;
								misdat[miscount].po[1]=10;
								misdat[miscount].po[2]=78;
								misdat[miscount].po[3]=60;
								break;
							case 29:
							case 35:
								misdat[miscount].x=(mx-45)*100;
								misdat[miscount].y=(mGame.CY+mo.y-23)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=450;
								misdat[miscount].power[1]=px;
								misdat[miscount].po[0]=0;
								misdat[miscount].po[1]=-4;
								misdat[miscount].po[3]=20;
								break;
							case 37:
								misdat[miscount].x=(mx-45)*100;
								misdat[miscount].y=(mGame.CY+mo.y-72)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=600;
								misdat[miscount].power[1]=30;
								misdat[miscount].po[0]=3;
								misdat[miscount].po[1]=16;
								break;
							case 47:
								misdat[miscount].x=(mx-45)*100;
								misdat[miscount].y=(mGame.CY+mo.y-42)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=600;
								misdat[miscount].power[1]=0;
								misdat[miscount].po[0]=3;
								misdat[miscount].po[1]=10;
								break;
							case 49:
								misdat[miscount].x=(mx-21)*100;
								misdat[miscount].y=(mGame.CY+mo.y-72)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=600;
								misdat[miscount].power[1]=0;
								misdat[miscount].po[0]=3;
								misdat[miscount].po[1]=10;
								break;
							case 54:
								misdat[miscount].x=(mx+23)*100;
								misdat[miscount].y=(mGame.CY+mo.y-64)*100;
								misdat[miscount].imgnum=(byte)mo.kind;
								misdat[miscount].power[0]=600;
								misdat[miscount].power[1]=0;
								misdat[miscount].po[0]=3;
								misdat[miscount].po[1]=10;
								break;
							}
							
							misdat[miscount].dmg[0]=mo.att[0];
							misdat[miscount].dmg[1]=mo.att[1];
							
							miscount++;
							
							break;
						}
						
						// During wind-up the throw continues only while the player is within 336
						// px (image 54 skips that test) and the mob is not behind the player's
						// left edge.
						if(mobdat[mo.kind].ImgNum==54 || check.FindUser(mo.x, mo.y, 336, 48))
						{
							if(mo.x>=mGame.chrect[1].left)
								break;
						}
						mo.state=MOB_STAY;
						mo.frame[0]=0;
						mo.frame[2]=cUtil.Random(10)+1;
						mo.imgnum=1;
						break;
					case 1:
						mo.imgnum=5;
						if(++mo.frame[1]>=8)
						{
							mo.frame[0]=2;
							mo.frame[1]=0;
						}
						break;
					case 2:
						mo.imgnum=1;
						if(++mo.frame[1]>=mobdat[mo.kind].AttackDelay)
						{
							if(cUtil.Random(100)<=50)
							{
								mo.state=MOB_STAY;
								mo.frame[0]=0;
								mo.frame[2]=cUtil.Random(10)+20;
								mo.imgnum=1;
								break;
							}
						}
						break;
					}
					break;
				case MOB_ATTACK:
					// Melee phases in frame[3]: wait AttackDelay frames, swing through frames 4
					// and 5 over eight ticks, then wait again; frame[4] is the tick count.
					switch(mo.frame[3])
					{
					case 0:
						if(++mo.frame[4]>=mobdat[mo.kind].AttackDelay)
						{
							mo.frame[3]=1;
							mo.frame[4]=0;
							mo.imgnum=1;
						}
						break;
					case 1:
						mo.imgnum=(int)(4+mo.frame[4]/4);
						if(mo.frame[4]>=8)
						{
							mo.frame[3]=2;
							mo.frame[4]=0;
							mo.imgnum=1;
						}
						mo.frame[4]++;
						break;
					case 2:
						if(++mo.frame[4]>=mobdat[mo.kind].AttackDelay)
						{
							mo.frame[3]=0;
							mo.frame[4]=0;
							mo.imgnum=1;
						}
						break;
					}
					
					// Only frame 5 carries a hit; the box is cut to its middle half horizontally,
					// so a 40 px wide box moves right 10 and shrinks to 20.
					if(mo.imgnum==5)
					{
						if(mo.Boss==1)
						{
							apo[0]=mo.lastx+mobdat[mo.kind].apo[1]*2;
							apo[1]=mo.lasty+mobdat[mo.kind].apo[0]*2;
							apo[2]=mo.lastx+mobdat[mo.kind].apo[3]*2-apo[0];
							apo[3]=mo.lasty+mobdat[mo.kind].apo[2]*2-apo[1];
						}
						else
						{
							apo[0]=mo.lastx+mobdat[mo.kind].apo[1];
							apo[1]=mo.lasty+mobdat[mo.kind].apo[0];
							apo[2]=mo.lastx+mobdat[mo.kind].apo[3]-apo[0];
							apo[3]=mo.lasty+mobdat[mo.kind].apo[2]-apo[1];
						}
						apo[0]+=apo[2]/4;
						apo[2]-=apo[2]/2;
					}
					
					// The attack ends when neither the player (144 px) nor the panda is in reach;
					// frame[2] is cleared each frame.
					if(!check.FindUser(mo.x, mo.y, 144, 48) && !check.FindPanda(mo.x, mo.y, 63))
					{
						mo.state=MOB_STAY;
						mo.frame[0]=0;
						mo.frame[2]=cUtil.Random(10)+20;
						mo.imgnum=1;
					}
					mo.frame[2]=0;
					break;
				case MOB_WATER:
					mo.imgnum=1;
					// In water the mob bobs 1 px up or down every four frames until frame[1] runs
					// out, then it falls.
					mo.frame[0]=(int)(mo.frame[1]%6/2);
					if(mo.frame[1]%8<4) mo.y--;
					else mo.y++;
					
					
					if(--mo.frame[1]<=0)
					{
						cUtil.SetArray(mo.frame, 0);
						mo.state=MOB_DROP;
					}
					break;
				}
				
				// Contact damage to the player needs no knockback on the mob, the player's
				// 50-frame hurt timer dat[5] to be clear and no active skill; the body box is
				// shrunk to its middle half before the test.
				if(mo.state!=0 && mo.dat[0]==0 && ch.dat[5]<=0 && ch.SkillNum==-1)
				{
					if(!ch.NoneDamage && check.CheckClash(mGame.chrect[1], cpo[0]+cpo[2]/4, cpo[1]+cpo[3]/4, cpo[2]/2, cpo[3]/2))
					{
						// Damage is attack plus a random bonus minus player defence, at least 1,
						// and the player is pushed back 60 px but not past -96.
						power=mo.att[0]+cUtil.Random(mo.att[1])-ch.dep;
						if(power<1) power=1;
						
						mGame.ui.InsertDamage(mGame.cProc.CX+ch.x+60, mGame.CY+ch.y-90, power, 0);
						ch.dat[5]=50;
						mGame.cProc.ChDamage(power);
						mGame.PlaySnd(cUtil.Random(3)+29, false);
						if(!ch.Die && ch.BossKillDraw==0)
						{
							ch.x-=60;
							if(ch.x<-48*2) ch.x=-48*2;
						}
					}
					else if(!ch.NoneDamage && check.CheckClash(mGame.chrect[1], apo[0], apo[1], apo[2], apo[3]))
					{
						power=mo.att[0]+cUtil.Random(mo.att[1])-ch.dep;
						if(power<1) power=1;

						mGame.ui.InsertDamage(mGame.cProc.CX+ch.x+60, mGame.CY+ch.y-90, power, 0);
						ch.dat[5]=50;
						mGame.cProc.ChDamage(power);
						mGame.PlaySnd(cUtil.Random(3)+29, false);
						if(!ch.Die && ch.BossKillDraw==0)
						{
							ch.x-=60;
							if(ch.x<-48*2) ch.x=-48*2;
						}
					}
				}
				
				// The panda takes the same contact and attack-box damage with its own defence and
				// a 22-frame grace period.
				if(mGame.cProc.panda.state>=0 && mGame.cProc.panda.state!=6 && mo.state!=0 && mo.dat[0]==0 && mGame.cProc.panda.NoneDamage==0)
				{
					if(check.CheckClash(mGame.chrect[2], cpo[0]+cpo[2]/4, cpo[1]+cpo[3]/4, cpo[2]/2, cpo[3]/2))
					{
						power=mo.att[0]+cUtil.Random(mo.att[1])-mGame.cProc.panda.dep;
						if(power<1) power=1;
						
						mGame.ui.InsertDamage(mGame.cProc.panda.x, mGame.CY+mGame.cProc.panda.y-75, power, 0);
						
						mGame.cProc.panda.hp[0]-=power;
						
						mGame.cProc.panda.NoneDamage=22;
					}
					else if(check.CheckClash(mGame.chrect[2], apo[0], apo[1], apo[2], apo[3]))
					{
						power=mo.att[0]+cUtil.Random(mo.att[1])-mGame.cProc.panda.dep;
						if(power<1) power=1;
						
						mGame.ui.InsertDamage(mGame.cProc.panda.x, mGame.CY+mGame.cProc.panda.y-70, power, 0);
						
						mGame.cProc.panda.hp[0]-=power;
						
						mGame.cProc.panda.NoneDamage=22;
					}
				}
								
				// A DownMob request makes every airborne mob (y below 0) drop 3 px and fall; the
				// flag is cleared after the pass.
				if(ch.DownMob && mo.state!=0 && mo.state!=MOB_DROP && mo.state!=MOB_SPRING && mo.y<0)
				{
					mo.y+=3;
					cUtil.SetArray(mo.frame, 0);
					mo.laststate=mo.state;
					mo.state=MOB_DROP;
				}
				
				// Flying mobs with target -1 sink 3 px per frame until they reach a tile row.
				if(mobdat[mo.kind].opt[0]>=2 && mo.target==-1 && mo.y%48!=0)
				{
					mo.y+=3;
				}
			}
		}
		
		ch.DownMob=false;
		
		DrawMobMissile();
		
		DrawMobHp();
	}
	
	/**
	 * Rolls the stage's boss loot table into BossData[1..3] and puts each item into the inventory
	 * or learns it as a skill, then may add a potion when fewer than two items dropped.
	 */
	public void GetBossItem()
	{
		int stagenum, num, i, po;
		int per, itemper;
		int totalClear=check.GetTotalClear();
		stagenum=mGame.map.GetStageNum(mGame.sd.num);
		po=0;
		// Drop bonus from skill 22, stat 2 and bonus stat 3, plus a class bonus; it is added to
		// each chance out of 10000.
		per=(ch.skill[22]+ch.bonusskill[22])*mGame.cProc.SkillDatNum[22][0]+(ch.stat[2]+ch.bonusstat[2])+ch.bonusstat[3];
		
		if(ch.classnum>=4 && ch.classchoice[4]==2) per+=mGame.itemdat.classbonus[4][ch.classchoice[4]];
		
		for(i=0; i<10; i++)
		{
			num=cUtil.Random(10000);
			if(mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1]>0)
			{
				itemper=mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][0]+per;
				// Chances shrink when the stage is below the player's level: 500 at stage level 20
				// for a level-40 player becomes 250.
				if(mGame.sd.level<ch.level) itemper=mGame.sd.level*itemper/ch.level;
				
				// Skill entries (100 and up) always pass; equipment passes when its clear
				// requirement is met, or when it is under 50 above the clear total and either
				// within 20 or a random roll succeeds.
				if(num<itemper && (mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1]>=100 || 
						mGame.itemdat.ItemStatData[mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1]][2]<=totalClear ||								   
						mGame.itemdat.ItemStatData[mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1]][2]-totalClear<50 && (Math.abs(mGame.itemdat.ItemStatData[mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1]][2]-totalClear)<20 || cUtil.Random(50)<=50-Math.abs(mGame.itemdat.ItemStatData[mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1]][2]-totalClear))))
				{
					num=mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1];
					int result=-1;
					// Equipment ids split into kind id/20 and number id%20 and get random options;
					// a skill id not yet learned is learned outright, leaving result at -1.
					if(num<100)
					{
						result=check.GetEmptyInven(0);
						if(result>=0)
						{
							ch.inven[result].kind=num/20;
							ch.inven[result].num=(byte)(num%20);
							ch.inven[result].level=1;
							ch.inven[result].etc=0;
							
							check.GetItemOption(ch.inven[result], 8000);
						}
					}
					else if(num<200)
					{
						if(ch.skill[num-100]>0)
						{
							result=check.GetEmptyInven(1);
							if(result>=0)
							{
								ch.skillinven[result][0]=(byte)(num-100);
								ch.skillinven[result][1]=1;						
							}
						}
						else
							ch.skill[num-100]=1;
					}
					// Items that were not placed (full inventory or a newly learned skill) are not
					// listed and do not use up one of the three slots.
					if(result<0) continue;
					
					ch.BossData[po+1]=mGame.itemdat.BossDropItem[stagenum*4+mGame.sd.cur][i][1];
					
					po++;
					if(po>=3) break;
				}
			} 
		}
		
		// With fewer than two listed items, a potion roll succeeds when 0-9999 lands above
		// 3000-bonus, giving id 200-202 or 205-207, or -1 if GetMulYak refuses it.
		if(po<2)
		{
			num=cUtil.Random(10000);
			if(num>3000-per)
			{
				if(cUtil.Random(2)==0)
				{
					ch.BossData[po+1]=cUtil.Random(3)+200;
					if(!check.GetMulYak(7, ch.BossData[po+1]-200, 1, false)) ch.BossData[po+1]=-1;
				}
				else
				{
					ch.BossData[po+1]=cUtil.Random(3)+205;
					if(!check.GetMulYak(8, ch.BossData[po+1]-205, 1, false)) ch.BossData[po+1]=-1;
				}
			}
		}
	}
	
	/**
	 * Removes a missile by shifting later ones down; callers must recheck the same index.
	 */
	void DeleteMissile(int num)
	{
		for(int i=num; i<miscount-1; i++)
		{
			misdat[i].Set(misdat[i+1]);
		}
		
		miscount--;
	}
	
	/**
	 * Moves, draws and collides mob missiles; coordinates are in hundredths, so x/100 is the pixel
	 * column.
	 */
	public void DrawMobMissile()
	{
		int x, y;
		for(int i=0; i<miscount; i++)
		{
			x=(int)(misdat[i].x/100);
			y=(int)(misdat[i].y/100+bd.scy);
			
			// power[2] cycles 0-3 so each of the two sprite frames shows for two frames.
			misdat[i].power[2]=(misdat[i].power[2]+1)%4;
			
			if(misdat[i].state==100) 
			{
				if(misdat[i].power[2]>=2) im.DrawImg(mGame.ui.EtcEffectImg[21], x, y);
				else im.DrawImg(mGame.ui.EtcEffectImg[22], x, y);
			}
			else 
			{
				if(misdat[i].power[2]>=2) im.DrawImg(MobImg[misdat[i].imgnum][7], x, y);
				else im.DrawImg(MobImg[misdat[i].imgnum][6], x, y);
			}

            // Every missile drifts with the scroll and then moves left by power[0]/100 px per
            // frame.
            misdat[i].x-=mGame.Spower*100;
			misdat[i].x-=misdat[i].power[0];
			
			// Arc shots 17, 37 and 41 rise by power[1] and lose 7 each frame; 150 rises 1.5 px
			// first and starts falling after about 21 frames. State 100 moves straight vertically.
			if(misdat[i].state==17 || misdat[i].state==37 || misdat[i].state==41)
			{
				misdat[i].y-=misdat[i].power[1];
				misdat[i].power[1]-=7;
			}
			else if(misdat[i].state==100) 
			{
				misdat[i].y+=misdat[i].power[1];
			}
			
			
			// Missiles are dropped once past the left edge or below the screen.
			if(x+MobImg[misdat[i].imgnum][6].w<0 || y>mGame.mMain.RealHeight)
			{
				DeleteMissile(i);
				i--;
			}
			else if(ch.dat[5]<=0 && (ch.SkillNum==-1 || ch.SkillNum==2))
			{
				if(!ch.NoneDamage && check.CheckClash(mGame.chrect[1], misdat[i].po[0]+x, misdat[i].po[1]+y, misdat[i].po[2], misdat[i].po[3]))
				{
					int power=misdat[i].dmg[0]+cUtil.Random(misdat[i].dmg[1])-ch.dep;
					if(power<1) power=1;
					
					mGame.ui.InsertDamage(mGame.CX+ch.x+60, mGame.CY+ch.y-90, power, 0);
					
					ch.dat[5]=50;
					mGame.cProc.ChDamage(power);
					mGame.PlaySnd(cUtil.Random(3)+29, false);
					if(!ch.Die && ch.BossKillDraw==0)
					{
						ch.x-=60;
						if(ch.x<-48*2) ch.x=-48*2;
					}
					
					DeleteMissile(i);
					i--;
				}
			}
			else if(mGame.cProc.panda.state>=0 && mGame.cProc.panda.state!=6 && check.CheckClash(mGame.chrect[2], misdat[i].po[0]+x, misdat[i].po[1]+y, misdat[i].po[2], misdat[i].po[3]))
			{
				int power=misdat[i].dmg[0]+cUtil.Random(misdat[i].dmg[1])-mGame.cProc.panda.dep;
				if(power<1) power=1;
				
				mGame.ui.InsertDamage(mGame.cProc.panda.x, mGame.CY+mGame.cProc.panda.y-75, power, 0);
				
				mGame.cProc.panda.hp[0]-=power;
				
				DeleteMissile(i);
				i--;
			}
		}
	}
	/**
	 * Lets an idle or walking mob react to the player or panda by its opt[1] move type and opt[2]
	 * attack type; knockback, a dead player, sub-quest 104 and the dat[3] cooldown block it.
	 */
	public void UserCheck(int i)
	{
		if(mob[i].dat[0]>0 || ch.Die) return;
		if(ch.sq.kind==104 && ch.sq.num==mGame.sd.num && ch.sq.cur==mGame.sd.cur) return;
		if(mob[i].dat[3]>0)
		{
			mob[i].dat[3]--;
			return;
		}
		if(mob[i].state!=MOB_WALK && mob[i].state!=MOB_STAY) return;
		
		switch(mobdat[mob[i].kind].opt[1])
		{
		// Types 1 and 4 chase a player within 264 px who is not behind the mob's current x, or
		// else a panda within 288 px; target records which one.
		case 1:
		case 4:
			if(check.FindUser(mob[i].x, mob[i].y, 264, 48) && mo.x>=mGame.CX+ch.x)
			{
				mob[i].state=MOB_COMEUSER;
				cUtil.SetArray(mob[i].frame, 0);
				mob[i].current=0;
				mob[i].dat[2]=10;
				mob[i].target=0;
			}
			else if(mGame.cProc.panda.state>=0 && mGame.cProc.panda.state!=6 && check.FindPanda(mob[i].x, mob[i].y, 288))
			{
				mob[i].state=MOB_COMEUSER;
				cUtil.SetArray(mob[i].frame, 0);
				mob[i].current=0;
				mob[i].dat[2]=10;
				mob[i].target=1;
			}
			break;
		case 2:
			// Type 2 flees a player within 240 px for 80 frames, unless the mob is left of the
			// player's box, and then ignores the player for 55 frames.
			if(mob[i].x<mGame.chrect[0].left) break;
			if(check.FindUser(mob[i].x, mob[i].y, 240, 48))
			{
				mob[i].state=MOB_RUNAWAY;
				cUtil.SetArray(mob[i].frame, 0);
				mob[i].rundelay=mob[i].frame[2]=80;
				mob[i].current=1;
				mob[i].dat[3]=55;
			}
			break;
		case 5:
			if(check.FindUser(mob[i].x, mob[i].y, 264, 96))
			{
				mob[i].state=MOB_COMEUSER;
				cUtil.SetArray(mob[i].frame, 0);
				mob[i].current=0;
				mob[i].dat[2]=10;
				mob[i].target=0;
			}
			break;
		}
				
		// The attack type is checked after the move type; melee checks that the mob is not already
		// chasing, running or falling, but a throw can override a chase that was just set.
		switch(mobdat[mob[i].kind].opt[2])
		{
		case 1:
			if(mob[i].state!=MOB_COMEUSER && mob[i].state!=MOB_RUNAWAY && mob[i].state!=MOB_DROP)
			{
				// Melee reach is the attack box edge plus frame 5's x offset, plus 14 px, with 96
				// px of vertical reach.
				int px=Math.abs(mobdat[mob[i].kind].apo[1]+mobdat[mob[i].kind].x[5])+14;
				if(check.FindUser(mob[i].x, mob[i].y, px, 96))
				{
					mob[i].state=MOB_ATTACK;
					mob[i].current=0;
					cUtil.SetArray(mob[i].frame, 0);
					mob[i].dat[2]=10;
				}
			}
			break;
		case 2:
			if(mob[i].x>=mGame.chrect[1].left && check.FindUser(mob[i].x, mob[i].y, 336, 48))
			{
				mob[i].state=MOB_THROW;
				cUtil.SetArray(mob[i].frame, 0);
				mob[i].current=0;
				mob[i].dat[2]=10;
				mob[i].target=0;
			}
			else if(mGame.cProc.panda.state>=0 && mGame.cProc.panda.state!=6)
			{
				if(check.FindPanda(mob[i].x, mob[i].y, 336))
				{
					mob[i].state=MOB_THROW;
					cUtil.SetArray(mob[i].frame, 0);
					mob[i].current=0;
					mob[i].dat[2]=10;
					mob[i].target=1;
				}
			}
			break;
		}
	}
	
	/**
	 * Shows one of three lines for the mob's image number for 200 frames.
	 */
	public void SetMobMent(int i, int num)
	{
		mob[i].mentdelay[0]=200;
		mob[i].ment="";
		mob[i].ment=mGame.itemdat.MobMentDat[num][cUtil.Random(3)];
	}
	
	/**
	 * When a boss leaves the field alive, its HP plus a twentieth of its maximum is saved (capped
	 * at the maximum) and BossCount is reset so MobMapSet spawns it again.
	 */
	public void BossCheck(int i)
	{
		if(mob[i].Boss>0 && mob[i].hp[0]>0)
		{
			md.BossCount=0;
			// Example: 1000 of 4000 HP is saved as 1200.
			md.BossHP[0]=mob[i].hp[0]+mob[i].hp[1]/20;
			md.BossHP[1]=mob[i].hp[1];
			if(md.BossHP[0]>md.BossHP[1]) md.BossHP[0]=md.BossHP[1];
			
			md.BossTileCount[0]=0;
			md.BossTileCount[1]=80-md.BossTileCount[2]-mGame.bg.MAX_TILE_WID;
			
			md.BossGap=30;
			
			// For sub-quest 104 a boss leaving the field clears the quest; otherwise the player
			// says a line.
			if(ch.sq.kind==104 && ch.sq.num==mGame.sd.num && ch.sq.cur==mGame.sd.cur) mGame.map.ClearSubQuest();
			else 
			{
				mGame.cProc.SetUserMent(7, 0, 160);
			}
		}
	}
	
	/**
	 * Queues a two-frame hit spark with a random image 0 or 1; mini-game 1 keeps at most five.
	 */
	public void InsertEffect(int x, int y)
	{
		if(mGame.MiniGamePlay==1 && effcount>=5) return;
		
		effdat[effcount].x=x;
		effdat[effcount].y=y;
		effdat[effcount].imgnum=cUtil.Random(2);
		effdat[effcount].frame=0;
		effcount++;
	}
	public void DeleteEffect(int num)
	{
		for(int i=num; i<effcount-1; i++)
		{
			effdat[i].Set(effdat[i+1]);
		}
		effcount--;
	}
	
	/**
	 * Each spark uses effect 9+imgnum*2+frame, so image 0 shows 9 then 10 and image 1 shows 11
	 * then 12, and is removed after two frames.
	 */
	public void DrawMobEffect()
	{
		for(int i=0; i<effcount; i++)
		{
			mGame.ui.DrawEffect(effdat[i].x, effdat[i].y+bd.scy, 9+effdat[i].imgnum*2+effdat[i].frame, false);	
			
			if(++effdat[i].frame>=2)
			{
				DeleteEffect(i);
				i--;
			}
		}
	}
	/**
	 * Removes a mob by shifting later instances down; MobLayer indices become stale, and GetLayer
	 * rebuilds them at the next DrawMob.
	 */
	void DeleteMob(int po)
	{
		for(int i=po; i<md.MobCount-1; i++)
		{
			mob[i].Set(mob[i+1]);
		}
		md.MobCount--;
	}
	/**
	 * Removes mobs that scrolled three tiles past the left edge or hit a goal, dead mobs whose
	 * last screen box left the screen, and mobs that fell to y 240 or below; each goes through
	 * BossCheck first.
	 */
	public void DeleteMobCheck()
	{
		int i;
		
		for(i=0; i<md.MobCount; i++)
		{
			if(mob[i].lastx+MobImg[mob[i].kind][mob[i].imgnum].w<-48*3 || mob[i].state==100) 
			{
				BossCheck(i);
				
				DeleteMob(i);
				i--;
			}
			else if(mob[i].state==0 &&  (mob[i].lastx>mGame.mMain.RealWidth || mob[i].lasty>mGame.mMain.RealHeight || mob[i].lasty+MobImg[mob[i].kind][mob[i].imgnum].h<0))
			{
				BossCheck(i);
				
				DeleteMob(i);
				i--;
			}
			else if(mob[i].y>=240)
			{
				// Sub-quest kind 103 counts ordinary living mobs that fell off the field while on
				// the positive-x side.
				if(mob[i].state!=0 && mob[i].x>0 && mob[i].Boss==0 && ch.sq.kind==103 && ch.sq.num==mGame.sd.num && ch.sq.cur==mGame.sd.cur)
				{
					if((++ch.sq.nowcount)>=ch.sq.count)
						mGame.map.ClearSubQuest();
				}
				BossCheck(i);
				
				DeleteMob(i);
				i--;
			}
		}
	}
	
	/**
	 * Draws the queued HP bars; a bar on the same row as an earlier one and within 21 px moves 9
	 * px down and is checked again.
	 */
	public void DrawMobHp()
	{
		int i, j;
		boolean Draw;
		int HPWid;
		
		for(i=0; i<mobhpcount; i++)
		{
			Draw=true;
			for(j=0; j<i; j++)
			{
				if(mobhp[i].y==mobhp[j].y && Math.abs(mobhp[i].x-mobhp[j].x)<=21)
				{
					mobhp[i].y+=9;
					i--;
					j=MOB_MAX;
					Draw=false;
				}
			}
			if(Draw)
			{
				// Boss bars are 84 px instead of 42 and shift 21 px left, so both widths stay
				// centred on the same point.
				if(mobhp[i].Boss==0) HPWid=42;
				else { HPWid=84; mobhp[i].x-=21; }
				
				im.SetColor(0f, 0f, 0f);
				// The black 8 px frame and gray 4 px track are drawn first, then the fill is
				// scaled by GetPersent to current over maximum HP, with the mob's level shown
				// beside it.
				im.FillRect(mobhp[i].x, mobhp[i].y, HPWid, 8f);
				im.SetColor(64f, 64f, 64f);
				im.FillRect(mobhp[i].x+2, mobhp[i].y+2, HPWid-4, 4f);
				
				if(mobhp[i].Boss>=1) im.SetColor(218, 87, 39);
				else im.SetColor(252, 217, 0);
				
				im.FillRect(mobhp[i].x+2, mobhp[i].y+2, check.GetPersent(mobhp[i].hp[0], mobhp[i].hp[1], HPWid-4), 4f);
				
				im.DrawNum(mobhp[i].x, (int)(mobhp[i].y-mGame.ui.SmallNum[0].h+16), mobhp[i].level, mGame.ui.SmallNum, -5, 0, 1, 0);
			}
		}
	}
	
	/**
	 * Draws frame 3 of a kind at x, y; mode 1 doubles offsets and size, modes 0 and 2 draw at
	 * normal size.
	 */
	public void DrawMobEtc(int imgnum, int x, int y, int mode)
	{
		int px=0, py=0;
		if(mode!=1)
		{
			px=x+mobdat[imgnum].x[3];
			py=(int)(mobdat[imgnum].y[3]+y-MobImg[imgnum][3].h);
		}
		else if(mode==1)
		{
			px=x+mobdat[imgnum].x[3]*2;
			py=(int)(mobdat[imgnum].y[3]*2+y-MobImg[imgnum][3].h*2);
		}

		switch(mode)
		{
		case 0:
		case 2:
			im.DrawImg(MobImg[imgnum][3], px, py);
			break;
		case 1:
			im.DrawImgBig(MobImg[imgnum][3], px, py, 2, 2);
			break;
		}
	}
	
	/**
	 * Adds the midpoint of the current frame box's left and right columns to the mob's x.
	 */
	int GetMobCenterX(int mobnum)
	{
		return mob[mobnum].x+(mobdat[mob[mobnum].kind].cpo[mob[mobnum].imgnum][1]+mobdat[mob[mobnum].kind].cpo[mob[mobnum].imgnum][3])/2;
	}
	/**
	 * Offsets the mob's y by the frame box's top value minus half its bottom value.
	 */
	int GetMobCenterY(int mobnum)
	{
		return mob[mobnum].y+mobdat[mob[mobnum].kind].cpo[mob[mobnum].imgnum][0]-mobdat[mob[mobnum].kind].cpo[mob[mobnum].imgnum][2]/2;
	}
	
	/**
	 * Costume kind 4 number 0 raises money by a percentage from item data times costume level; 200
	 * at 5 percent and level 3 becomes 230.
	 */
	public int MoneyBonus(int dat)
	{
		if(ch.costume[4].kind==4 && ch.costume[4].num==0)
			dat=dat+mGame.itemdat.ItemStatData[80][0]*ch.costume[4].level*dat/100;
		
		return dat;
	}
	
	/**
	 * Spawns loot: numbers 100-102 are opened boxes with fixed tables, numbers below 48 use the
	 * drop table, and both may add a potion; numbers 48-99 drop nothing here.
	 */
	public void InsertMobDropItem(int mobnum, int level, int x, int y)
	{
		int i, per, itemper;
		boolean DropMulYak=false;
		int totalClear=check.GetTotalClear();
		int mulchoice=-1;
		
		// The drop bonus matches GetBossItem but falls by 20 for each stage number.
		per=(ch.skill[22]+ch.bonusskill[22])*mGame.cProc.SkillDatNum[22][0]+(ch.stat[2]+ch.bonusstat[2])+ch.bonusstat[3]-mGame.map.GetStageNum(mGame.sd.num)*20;
		
		if(ch.classnum>=4 && ch.classchoice[4]==2) per+=mGame.itemdat.classbonus[4][ch.classchoice[4]];
		
		
		
		if(mobnum>=100)
		{
			i=cUtil.Random(10000);
			int classper;
			if(ch.classnum>=6 && ch.classchoice[6]==2) classper=mGame.itemdat.classbonus[6][ch.classchoice[6]];
			else classper=0;
			
			// Box 100 gives an item of kind 5 below 800 of 10000, an item of kind 0-3 from the
			// stage's pair of numbers below 1600, and otherwise money of level*10+65 plus a random
			// amount.
			switch(mobnum-100)
			{
			case 0:	
					if(i<800)
					{
						mGame.bg.InsertDropItem(x, y, 5, cUtil.Random(24), 1, opt, optkind);
					}
					else if(i<1600)
					{
						int po=mGame.map.GetStageNum(mGame.sd.num)*2;
						
						mGame.bg.InsertDropItem(x, y, cUtil.Random(4), po+cUtil.Random(300)/100, 1, opt, optkind);
					}
					else
					{
						opt[0]=level*10+70-5+cUtil.Random(10);
						opt[0]=MoneyBonus(opt[0]);
						mGame.bg.InsertDropItem(x, y, 6, 0, 1, opt, optkind);
					}
					
					// The class bonus adds a kind 9 drop when the same roll falls under
					// classper+100.
					if(i<classper+100)
					{						
						mGame.bg.InsertDropItem(x, y, 9, 0, 1, opt, optkind);
					}
					
					break;
			case 1:
					// Box 101 forces a potion 60% of the time and gives money otherwise.
					if(i<6000)
					{
						DropMulYak=true;
					}
					else
					{
						opt[0]=level*5+70-10+cUtil.Random(10);
						opt[0]=MoneyBonus(opt[0]);
						mGame.bg.InsertDropItem(x, y, 6, 0, 1, opt, optkind);
					}			
					
					if(i<classper+150)
					{						
						mGame.bg.InsertDropItem(x, y, 9, 0, 1, opt, optkind);
					}
					
					break;
			case 2:
					// Box 102 fires four bomb missiles (state 100) up, down, left and right at 9
					// px per frame, with damage growing with the stage level.
					for(i=0; i<4; i++)
					{
						misdat[miscount].state=100;
						misdat[miscount].x=(x-15)*100;
						misdat[miscount].y=(mGame.CY+y-42)*100;
						misdat[miscount].imgnum=0;
						
						switch(i)
						{
						case 0:
							misdat[miscount].power[0]=-900;
							misdat[miscount].power[1]=0; 
							break;
						case 1:
							misdat[miscount].power[0]=900;
							misdat[miscount].power[1]=0; 
							break;
						case 2:
							misdat[miscount].power[0]=0;
							misdat[miscount].power[1]=900;
							break;
						case 3:
							misdat[miscount].power[0]=0;
							misdat[miscount].power[1]=-900;
							break;
						}
						
						misdat[miscount].dmg[0]=mGame.sd.level*15+50;
						misdat[miscount].dmg[1]=cUtil.Random(mGame.sd.level+10);
						
						misdat[miscount].po[0]=3;
						misdat[miscount].po[1]=10;
						misdat[miscount].po[2]=13;
						misdat[miscount].po[3]=13;
						
						miscount++;
					}
					if(mGame.MiniGamePlay!=0) return;
					if(cUtil.Random(10000)<classper+200) 
						mGame.bg.InsertDropItem(x, y, 9, 0, 1, opt, optkind);
					break;
			}
		}
		
		// Drop-table rolls: each entry's chance out of 10000, plus the bonus, is scaled down by
		// level as in GetBossItem, and equipment kinds 0-3 keep 8/10 of it.
		if(mobnum<48 || mobnum>=100)
		{
			if(mobnum<100)
			{
				for(i=0; i<3; i++)
				{
					if(mGame.itemdat.MobDropDat[mobnum][i][0]>0)
					{
						itemper=mGame.itemdat.MobDropDat[mobnum][i][0]+per;
						
						if(level<ch.level) itemper=itemper*level/ch.level;
						
						if(mGame.itemdat.MobDropDat[mobnum][i][1]<=3) itemper=itemper*8/10;
						
						if(cUtil.Random(10000)<itemper)
						{
							cUtil.SetArray(opt, 0);
							switch(mGame.itemdat.MobDropDat[mobnum][i][1])
							{
							case 0:
							case 1:
							case 2:
							case 3:
								// equipment far above the player's clear total is usually skipped
								if(mGame.itemdat.ItemStatData[mGame.itemdat.MobDropDat[mobnum][i][1]*20+mGame.itemdat.MobDropDat[mobnum][i][2]][2]>totalClear && 
										(cUtil.Random(mGame.itemdat.ItemStatData[mGame.itemdat.MobDropDat[mobnum][i][1]*20+mGame.itemdat.MobDropDat[mobnum][i][2]][2])-(mGame.itemdat.ItemStatData[mGame.itemdat.MobDropDat[mobnum][i][1]*20+mGame.itemdat.MobDropDat[mobnum][i][2]][2]-totalClear)*7/10>totalClear || Math.abs(mGame.itemdat.ItemStatData[mGame.itemdat.MobDropDat[mobnum][i][1]*20+mGame.itemdat.MobDropDat[mobnum][i][2]][2]-totalClear)>=10 && cUtil.Random(50)>50-Math.abs(mGame.itemdat.ItemStatData[mGame.itemdat.MobDropDat[mobnum][i][1]*20+mGame.itemdat.MobDropDat[mobnum][i][2]][2]-totalClear))
										) continue;
								break;
							case 6:
								// Money is base plus base/10 per level plus 10, then varied by
								// ±20% and cut to 8/10; base 50 at level 10 gives 110, then 88
								// plus Random(44), times 8/10.
								opt[0]=mGame.itemdat.MobDropDat[mobnum][i][3]+mGame.itemdat.MobDropDat[mobnum][i][3]/10*level+10;
								
								opt[1]=opt[0]/5;
								opt[0]=opt[0]-opt[1]+cUtil.Random(opt[1]*2);
								opt[0]=opt[0]*8/10;
								
								opt[0]=MoneyBonus(opt[0]);
								
										
								break;
							}
											
							mGame.bg.InsertDropItem(x, y, mGame.itemdat.MobDropDat[mobnum][i][1], mGame.itemdat.MobDropDat[mobnum][i][2], 1, opt, optkind);
						}
					}
				} 
			}
			
			// Class 6 choices 0 and 1 can force a potion of a fixed type; otherwise a potion drops
			// at 600+bonus out of 10000.
			if(ch.classnum>=6 && ch.classchoice[6]==0 && cUtil.Random(10000)<mGame.itemdat.classbonus[6][ch.classchoice[6]])
			{
				DropMulYak=true;
				mulchoice=0;
			}
			else if(ch.classnum>=6 && ch.classchoice[6]==1 && cUtil.Random(10000)<mGame.itemdat.classbonus[6][ch.classchoice[6]])
			{
				DropMulYak=true;
				mulchoice=1;
			}
			
			if(DropMulYak || cUtil.Random(10000)<600+per)
			{
				int opttype;
				if(mulchoice<0) opttype=cUtil.Random(2);
				else if(mulchoice==0) opttype=0;
				else opttype=1;
				
				// The potion tier rises with level: mostly tier 0 below 80, 1 below 180 and 2
				// below 350, with tiers 3 and 4 becoming more common from 350 and again from 500.
				if(level<80)
				{
					if(cUtil.Random(1000)<800) mGame.bg.InsertDropItem(x, y, opttype+7, 0, 1, opt, optkind);
					else mGame.bg.InsertDropItem(x, y, opttype+7, 1, 1, opt, optkind);
				}
				else if(level<180)
				{
					if(cUtil.Random(1000)<800) mGame.bg.InsertDropItem(x, y, opttype+7, 1, 1, opt, optkind);
					else mGame.bg.InsertDropItem(x, y, opttype+7, 2, 1, opt, optkind);
				}
				else if(level<350)
				{
					if(cUtil.Random(1000)<800) mGame.bg.InsertDropItem(x, y, opttype+7, 2, 1, opt, optkind);
					else mGame.bg.InsertDropItem(x, y, opttype+7, 3, 1, opt, optkind);
				}
				else if(level<500)
				{
					i=cUtil.Random(1000);
					if(i<400) mGame.bg.InsertDropItem(x, y, opttype+7, 2, 1, opt, optkind);
					else if(i<900) mGame.bg.InsertDropItem(x, y, opttype+7, 3, 1, opt, optkind);
					else mGame.bg.InsertDropItem(x, y, opttype+7, 4, 1, opt, optkind);
				}
				else
				{
					i=cUtil.Random(1000);
					if(i<200) mGame.bg.InsertDropItem(x, y, opttype+7, 2, 1, opt, optkind);
					else if(i<700) mGame.bg.InsertDropItem(x, y, opttype+7, 3, 1, opt, optkind);
					else mGame.bg.InsertDropItem(x, y, opttype+7, 4, 1, opt, optkind);
				}
			}
		}
	}
}
