/*
 * Runs a tile-based side-scrolling level: SaveMapData decodes every layout of a background into
 * savemap, LoadMap copies one layout into md.dat (the map on screen) or md.nextdat (the map that
 * follows), and MakeTileBuff pre-renders the visible tiles into off-screen buffers. Each frame,
 * ScrollProcess advances bd.scx. Once a whole tile width has passed, PassTile shifts md.dat one
 * column and pulls in a column of md.nextdat, and ChangeTileBuff redraws the spare buffer pair.
 * DrawBackground composites the backdrop, the current buffers and the rightmost live columns, and
 * DrawBackDropItem moves, draws and collects the drops in md.ditem. SetGameBackground must run
 * before LoadMap so that savemap is filled, and MakeTileBuff draws whatever md.dat and tilevertex
 * hold at that moment.
 */
package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.opengl.GLES11;

import java.io.InputStream;

public class BackgroundProcess {
   Game mGame;
   CommonUtil cUtil;
   MapData md;
   BackgroundData bd;
   ImageProcess im;
   int wid;
   int hei;
   int MAP_WID;
   int MAP_HEI;
   int TILESIZE;
   /**
    * Slot 0 holds the backdrop loaded by SetGameBackground; slot 1 holds the tile sheet loaded by
    * LoadTileImg.
    */
   TextureEx BackImg[];
   /**
    * Four render targets: 0 and 1 are alternating full-screen tile layers, and 2 and 3 are
    * matching 240-pixel-high strips shown above them when the view is raised.
    */
   OffscreenBuffer TileBuff[];
   /**
    * Index 0 or 1 of the current lower buffer; its strip is TileBuffFlag+2.
    */
   int TileBuffFlag;
   /**
    * Texture coordinates for each tile of the sheet, indexed by tile number, so a sheet can hold
    * at most 100 tiles.
    */
   float [][] tilevertex;
   /**
    * Decoded layouts, one row per layout number below 60, each 40x15 bytes stored row by row
    * (index l+j*40), with -1 for an empty cell.
    */
   byte [][] savemap;
   /**
    * Scratch space for two columns while PassTile rotates md.lastdat.
    */
   byte [] imsimapdat;
   /**
    * Staging copy of the shifted columns in PassTile.
    */
   byte ImsiTile[][];
   /**
    * Tile columns and rows needed to cover the screen, plus two for partly visible tiles; e.g. a
    * width of 800 gives 800/48+2 = 18.
    */
   int MAX_TILE_WID, MAX_TILE_HEI;
   int BackGroundNum;
   /**
    * Scroll step of the stage alone, before ScrollProcess adds the character's action adjustments.
    */
   int StageSPower;
   /**
    * Holds the last pickup message built in DrawBackDropItem.
    */
   String bgstr;

   public BackgroundProcess(Game game) {
      mGame=game;
      cUtil=mGame.cUtil;
      md=mGame.md;
      bd=mGame.bd;
      im=mGame.im;
      
      wid=mGame.mMain.RealWidth;
      hei=mGame.mMain.RealHeight;

      MAP_WID=40;
      MAP_HEI=15;
      TILESIZE=48;

      BackImg=new TextureEx[2];
      TextureEx.alloc(BackImg);
      
      TileBuff=new OffscreenBuffer[4];
      // Null entries tell MakeTileBuff which buffers it still has to create.
      TileBuff[0]=TileBuff[1]=TileBuff[2]=TileBuff[3]=null;
      
      tilevertex=new float[100][8];
      savemap=new byte[60][MAP_WID*MAP_HEI];
      imsimapdat=new byte[MAP_HEI*2];
      ImsiTile=new byte[MAP_WID][MAP_HEI];
      
      MAX_TILE_WID=mGame.mMain.RealWidth/TILESIZE+2;
      MAX_TILE_HEI=mGame.mMain.RealHeight/TILESIZE+2;
      bgstr=new String();
   }

   /**
    * Sheet numbers below 4 come from the first tile resource and higher ones from the second at
    * num-4; the tile grid size is then derived and tilevertex is refilled.
    */
   public void LoadTileImg(int num) {
      if (num<4) mGame.im.LoadTexture(BackImg, R.raw.tileimg, num, 1,1, false);
      else mGame.im.LoadTexture(BackImg, R.raw.tileimg1, num-4, 1,1, false);
      
      // E.g. a 480x240 sheet gives tilewidth 10 and tileheight 5, so tile n sits at column n%10,
      // row n/10 of the sheet.
      md.tilewidth=(byte)(BackImg[1].w/TILESIZE);
      md.tileheight=(byte)(BackImg[1].h/TILESIZE);
      LoadTileOption(num);
      // Recording the sheet lets LoadMap skip the reload when the next layout uses the same one.
      md.LastTile=num;

      // count runs row by row, the same numbering that DrawTile's n%tilewidth and n/tilewidth use.
      int count=0;
      for (int i=0; i<md.tileheight; i++) {
         for (int j=0; j<md.tilewidth; j++) {
            im.insertVertices(tilevertex[count], j*TILESIZE/BackImg[1].texw, i*TILESIZE/BackImg[1].texh, TILESIZE/BackImg[1].texw, TILESIZE/BackImg[1].texh);
            count++;
         }
      }
   }
   
   /**
    * Loads backdrop num and decodes its layouts; with NewSet the map and background state are also
    * reset for a new stage.
    */
   public void SetGameBackground(int num, boolean NewSet) {
      mGame.im.LoadTexture(BackImg, R.raw.backimg, num, 1, 0, true);
      BackGroundNum=num;
      SaveMapData();
      if (NewSet==true) { 
         md.NewMapSet();
         md.LastTile=-1;
         bd.NewBackDataSet();
         // Only backgrounds below 8 fetch a boss name.
         if (num<8) md.BossName=mGame.map.GetBossName();
      }
      // Drops any leftover tenths of scroll speed from the previous stage.
      mGame.Spower_sub=0;
   }

   /**
    * Creates the buffers on the first call, then renders md.dat into buffer 0 and strip 2 and
    * restores the render target that was bound before.
    */
   public void MakeTileBuff() {
      // Saved so the caller's render target can be restored at the end.
      int LastBuffID=im.LastBufferID;
      
      for (int i=0; i<4; i++) {
         if (TileBuff[i]==null) {
            TileBuff[i]=new OffscreenBuffer();
            im.MakeOffBuff(TileBuff[i], mGame.WIDTH, mGame.HEIGHT);
            // Strips get a texture region cut to the screen width and 240 pixels, the size
            // DrawBackground places above the lower layer.
            if (i>=2) {
               im.insertVertices(TileBuff[i].Tex.tex, 0,0, (float)mGame.WIDTH/im.TextureImgSize(mGame.WIDTH), 240f/im.TextureImgSize(mGame.HEIGHT));
               TileBuff[i].Tex.resetTextureRegion();
               TileBuff[i].Tex.ww=TileBuff[i].wid=mGame.WIDTH;
               TileBuff[i].Tex.hh=TileBuff[i].hei=240;
            }
         }
      }
      // Only buffers 0 and 2 are drawn here, so the pair index restarts at 0.
      TileBuffFlag=0;

      im.SetBuffer(TileBuff[TileBuffFlag]);
      GLES11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);  
      GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT); 

      // Screen row i maps to map row MAP_HEI-i: i=0 gives 15 and is skipped, and i=1 draws row 14
      // at hei-48, so this layer holds rows 5 to 14.
      for (int j=0; j<MAX_TILE_WID; j++) {
        for (int i=0; i<=10; i++) {
            int x=(j)*TILESIZE, y=hei-(i)*TILESIZE;
            int tx=j, ty=MAP_HEI-(i);
            if (ty<0 || ty>=MAP_HEI) continue;

            // Negative entries are empty; the tile number picks both the source cell in the sheet
            // and its precomputed coordinates.
            if (md.dat[tx][ty]>=0) im.DrawTile(BackImg[1], x,y,(md.dat[tx][ty]%md.tilewidth)*TILESIZE,(md.dat[tx][ty]/md.tilewidth)*TILESIZE,TILESIZE,TILESIZE ,tilevertex[md.dat[tx][ty]]);
         }
      }
      
      im.SetBuffer(TileBuff[2]);
      GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT); 
      
      // The strip holds map rows 5 down to 1, drawn downward from the strip's top edge.
      for (int j=0; j<MAX_TILE_WID; j++) {
        for (int i=0; i<5; i++) {
            int x=(j)*TILESIZE, y=mGame.HEIGHT-(i)*TILESIZE;
            int tx=j, ty=5-(i);
            if (ty<0 || ty>=MAP_HEI) continue;

            if (md.dat[tx][ty]>=0) im.DrawTile(BackImg[1], x,y,(md.dat[tx][ty]%md.tilewidth)*TILESIZE,(md.dat[tx][ty]/md.tilewidth)*TILESIZE,TILESIZE,TILESIZE ,tilevertex[md.dat[tx][ty]]);
         }
      }

      im.SetBufferID(LastBuffID);
   } 
   
   public void DeleteBackGround() {
      im.DeleteTexture(BackImg);
   }
   
   /**
    * Reads the file format used here: an int count at offset 0, then 8-byte entries from offset 4
    * whose first int is a layout's offset, then the data. Each layout has width, height and packed
    * size at +0, +4 and +8 and packed bytes from +22.
    */
   public void SaveMapData() {
      int i=BackGroundNum;
         try {
            // raw resource id of the map file for this background
            int ID=2130968605+i;
            InputStream is = mGame.mMain.mContext.getResources().openRawResource(ID);
            byte [] dat = new byte[is.available()];
            is.read(dat);
            is.close();
            int FileCount;

            FileCount=cUtil.getInt(dat, 0);
            int pos=cUtil.getInt(dat, 4);
            // Offsets are relative to the end of the entry table; e.g. with 3 layouts the data
            // starts at 4+24 = 28.
            pos+=8*FileCount+4;
   
            int NumLen=cUtil.getInt(dat, pos+8);
            // The tile sheet number is stored as text, a length byte at pos+12 followed by its
            // characters, and it is read from the first layout only.
            String TileName=new String(dat, pos+13, dat[pos+12]);
            md.TileNum=Integer.parseInt(TileName);
            for (int k=0; k<FileCount; k++) {
               int pos1=cUtil.getInt(dat, 4+8*k);
               pos1+=8*FileCount+4;
               md.mapwid=cUtil.getInt(dat, pos1);
               md.maphei=cUtil.getInt(dat, pos1+4);
               int siz=cUtil.getInt(dat, pos1+8);

               byte [] ImsiDat;
               ImsiDat=new byte[md.mapwid*md.maphei];
               // Cells the packed data does not reach stay empty.
               cUtil.SetArray(ImsiDat, (byte)-1);
      
               int mpo;
               mpo=0;
               byte pre;
               pre=-1;
               // run-length decoding: values of 100 and above repeat the previous tile
               for (int p=pos1+22; p<pos1+22+siz; p++) {
                  // A byte b of 100 or more writes pre b-100 more times; e.g. the bytes 3, 105
                  // give six 3s. Since bytes are signed, one run adds at most 27 cells.
                  if (dat[p]>=100) {
                     for (int j=0; j<dat[p]-100; j++) ImsiDat[mpo+j]=pre;
                     mpo+=dat[p]-100;
                  } else {
                     pre=(byte)(dat[p]);
                     // The stored value -51 becomes the empty marker, so it is skipped when
                     // drawing.
                     if (pre==-51) pre=-1;
                     ImsiDat[mpo++]=pre;
                  }
               }
               
               // Only the first 40x15 cells are kept, whatever mapwid and maphei say, and layout k
               // goes to savemap row k, so a file can hold at most 60 layouts.
               for (int j=0; j<15; j++) {
                  for (int l=0; l<40; l++) {
                     savemap[k][l+j*40]=ImsiDat[l+j*40];
                  }
               }
            }
            dat=null;
         } catch (Exception e) {
            e.printStackTrace();
         }
      
      // Marking no sheet as loaded makes the next LoadMap load md.TileNum's sheet.
      md.LastTile=-1;
   }
   
   /**
    * Chooses a layout number and copies it into md.nextdat when NextMap is set, otherwise into
    * md.dat; in normal play the number is also stored in md.nextnum or md.num.
    */
   public void LoadMap(boolean NextMap) {
      int num=0;
      
      if (mGame.MiniGamePlay==0) {
         // Until a boss kill is recorded, and while BossCount is above 1 after one, ordinary
         // layouts are chosen: the first two maps of the count use Random(5), later ones sd.stmap
         // plus Random(mapcount-stmap).
         if ((mGame.ch.BossKill==-1)||(md.BossCount>1)) {
            md.Count++;
            if (md.Count<=2) {
               if (NextMap==true) md.nextnum=num=cUtil.Random(5);
               else md.num=num=cUtil.Random(5);
            } else {
               if (NextMap==true) md.nextnum=num=mGame.sd.stmap+cUtil.Random(mGame.sd.mapcount-mGame.sd.stmap);
               else md.num=num=mGame.sd.stmap+cUtil.Random(mGame.sd.mapcount-mGame.sd.stmap);
            }

            // After a boss kill each map lowers BossCount; once it reaches 1 the else branch moves
            // it to 0 and picks from layouts 50 upward.
            if (mGame.ch.BossKill>=0) md.BossCount--;
         } else {
            if (md.BossCount==1) md.BossCount--;

            if (NextMap==true) md.nextnum=num=50+cUtil.Random(7);
            else md.num=num=50+cUtil.Random(7);
         }
      } else {
         // In minigames BossCount counts maps played and sets the band: layout 15 before 10, then
         // Random(5) offset by 0, 5 or 10.
         if (md.BossCount<10) num=15;
         else if (md.BossCount<20) num=cUtil.Random(5);
         else if (md.BossCount<30) num=cUtil.Random(5)+5;
         else num=cUtil.Random(5)+10;
         
         // Each minigame has its own block of 16 layouts; e.g. minigame 2 with BossCount 12 uses
         // 16+Random(5).
         num+=(mGame.MiniGamePlay-1)*16;
         md.BossCount++;
      }

         // md.dat and md.nextdat are indexed [column][row], while savemap is stored row by row.
         if (NextMap==true) {
            for (int j=0; j<MAP_HEI; j++) {
               for (int l=0; l<MAP_WID; l++) {
                  md.nextdat[l][j]=savemap[num][l+j*MAP_WID];
               }
            }
         } else {
            for (int j=0; j<MAP_HEI; j++) {
               for (int l=0; l<MAP_WID; l++) {
                  md.dat[l][j]=savemap[num][l+j*MAP_WID];
               }
            }
         }
         
      // The tile sheet is reloaded only when the decoded file names a different sheet from the one
      // loaded.
      if (md.LastTile!=md.TileNum) LoadTileImg(md.TileNum);
      mGame.mProc.MobMapSet(NextMap);
      
      if (mGame.MiniGamePlay==1) mGame.SetMiniGameBall(NextMap);
   }
   
   /**
    * Copies sheet num's option bytes into md.opt, using the same count and entry-table layout as
    * the map files; on any failure md.opt keeps its previous contents.
    */
   public void LoadTileOption(int num) {
     try {
        InputStream is = mGame.mMain.mContext.getResources().openRawResource(R.raw.tileoption);
        byte [] dat = new byte[is.available()];
        is.read(dat);
        is.close();
        int FileCount;

        FileCount=cUtil.getInt(dat, 0);

        int so, si;
        // Entry num holds the data offset at 4+8*num and the byte count at 8+8*num.
        so=cUtil.getInt(dat,4+8*num);
        si=cUtil.getInt(dat,8+8*num);
        System.arraycopy(dat, 4+8*FileCount+so, md.opt, 0, si);
        dat=null;
     } catch (Exception e) {
     }
   
   }

   /**
    * Mode 0 advances the horizontal scroll and shifts the map when a full tile has passed; mode 1
    * eases the vertical camera toward the character.
    */
   void ScrollProcess(int mode) { // 0 : x축, 1 : y축
      if (mode==0) { 
         // While dying, during the boss-kill display or in minigame state 2, the scroll stops but
         // the leftover tenths are kept.
         if ((mGame.ch.Die==true)||((mGame.ch.BossKillDraw>0)||((mGame.MiniGamePlay>0)&&(mGame.mg.State==2)))) {
            mGame.Spower=0;
            return;
         }
         // Speed is counted in tenths of a pixel: 39 plus 5 per clear of this stage. E.g. with two
         // clears, 49 tenths give 4 pixels and 9 carry over, and the next frame's 58 give 5 with 8
         // carried.
         mGame.Spower_sub+=30+9+mGame.ch.ClearCount[mGame.sd.num][mGame.sd.cur]*5;

         if (mGame.MiniGamePlay>0) {
            if (mGame.mg.State==2) {
               mGame.Spower=0;
               return;
            }
            
            // Minigames speed up with BossCount; e.g. BossCount 20 adds 30 tenths.
            mGame.Spower_sub+=md.BossCount*3/2;
         }
         
         mGame.Spower=mGame.Spower_sub/10;
         mGame.Spower_sub%=10;
         StageSPower=mGame.Spower;

         // The character's action changes the step: 0 stops the scroll, 1 clears the character's
         // push, 2 sets it to 4, 3 adds one pixel, and 7 pulls back.
         switch (mGame.ch.ActKind) {
            case 0 : 
               mGame.Spower=mGame.ch.ScrollPower=0;
               break;
            case 1 :
               mGame.ch.ScrollPower=0;
               break;
            case 2 : 
               StageSPower+=4;
               mGame.ch.ScrollPower=4;
               break;
            case 3 :
               mGame.Spower++;
               break;
            case 7 :
               mGame.Spower=-mGame.ch.ScrollPower>>1;
               break;
         }
         mGame.Spower+=mGame.ch.ScrollPower;
         
         // A character right of its anchor is moved back at most 6 pixels a frame and that
         // distance is added to the scroll, so the view catches up; SkillNum 7 turns this off. A
         // character left of the anchor creeps back 3 or 2 pixels.
         if ((mGame.ch.x>0)&&(mGame.ch.SkillNum!=7)) {
            if (mGame.ch.x-6<0) {
               mGame.Spower+=mGame.ch.x;
               mGame.ch.x=0;
            } else {
               mGame.Spower+=6;
               mGame.ch.x-=6;
            }
         }
         else if (mGame.ch.x<0) {
            if (mGame.ch.Start==true) mGame.ch.x+=3;
            else mGame.ch.x+=2;
         }
         
         bd.scx+=mGame.Spower;
         // At most one tile passes per frame; e.g. scx 45 plus step 7 gives 52, which leaves 4 and
         // makes one PassTile call.
         if (bd.scx>=TILESIZE) {
            bd.scx%=TILESIZE;
            PassTile();
            // po counts the columns taken from md.nextdat; after 40 of them a fresh layout is
            // loaded into md.nextdat.
            md.po++;
            if (md.po>=MAP_WID) {
               md.po=0;
               LoadMap(true);
            }
         }
      }
      if (mode==1) {
         // The camera target is -movy, three fifths of the character's height, taken only when y
         // is negative.
         int movy=mGame.ch.y*3/5;
         if (movy<0) {
            // For action 3 the target rises by a third of the gap, dropping to -movy if scy is
            // already past it. Other actions halve the target's distance above -movy and never
            // leave it below.
            if ((mGame.ch.ActKind==3)) {
               if (bd.scytarget<-movy) {
                  bd.scytarget+=(-movy-bd.scytarget)/3;
               }
               if (bd.scy>-movy) {
                  bd.scytarget=-movy;
               }
            } else {
               if (bd.scytarget>-movy) bd.scytarget-=(bd.scytarget-(-movy))>>1;
               if (bd.scytarget<-movy) bd.scytarget=-movy;
            }
            // The rise is capped at 5 tiles, 240 pixels, the height of the upper strip.
            if (bd.scytarget>=TILESIZE*5) bd.scytarget=TILESIZE*5;
         } else {
            // With movy at or above 0 the target drops toward zero and is clamped there.
            if (bd.scytarget>0) bd.scytarget-=(bd.scytarget-(-movy))>>1;
            if (bd.scytarget<=0) bd.scytarget=0;
         }

         // scy closes half the gap each frame without overshooting; e.g. from 0 toward 100 it goes
         // 50, 75, 87.
         if (bd.scy<bd.scytarget) {
            bd.scy+=Math.abs(bd.scytarget-bd.scy)>>1;
            if (bd.scy>bd.scytarget) bd.scy=bd.scytarget;
         }
         else if (bd.scy>bd.scytarget) {
            bd.scy-=Math.abs(bd.scytarget-bd.scy)>>1;
            if (bd.scy<bd.scytarget) bd.scy=bd.scytarget;
         }
      }
   }
   
   /**
    * Moves the map left one column: the three-column history in md.lastdat is rotated, column 0 of
    * md.dat becomes its newest entry, and column po of md.nextdat enters on the right.
    */
   public void PassTile() {
      
      // After these copies lastdat[0] holds the old [1], [1] holds the old [2], and [2] holds the
      // column leaving the screen.
      System.arraycopy(md.lastdat[1], 0, imsimapdat, 0, MAP_HEI);
      System.arraycopy(md.lastdat[2], 0, imsimapdat, MAP_HEI, MAP_HEI);
      System.arraycopy(imsimapdat, 0, md.lastdat[0], 0, MAP_HEI);
      System.arraycopy(imsimapdat, MAP_HEI, md.lastdat[1], 0, MAP_HEI);
      System.arraycopy(md.dat[0], 0, md.lastdat[2], 0, MAP_HEI);
      
      // Columns go through ImsiTile so that values are copied and md.dat never shares a column
      // array with md.nextdat.
      for (int i=0; i<MAP_WID-1; i++) {
         System.arraycopy(md.dat[i+1], 0, ImsiTile[i], 0, MAP_HEI);
      }
      
      System.arraycopy(md.nextdat[md.po], 0, ImsiTile[MAP_WID-1], 0, MAP_HEI);

      for (int i=0; i<MAP_WID; i++) {
         System.arraycopy(ImsiTile[i], 0, md.dat[i], 0, MAP_HEI);
      }
      
      // BossTileCount[0] counts passed columns without limit, while [2] wraps every 40.
      md.BossTileCount[0]++; md.BossTileCount[2]=(md.BossTileCount[2]+1)%MAP_WID;
      if (mGame.MiniGamePlay==2) {
         int damage;
         // Minigame 2 awards points per passed column that grow with BossCount; e.g. BossCount 5
         // gives 26, shown 95 pixels above the character.
         mGame.mg.point=(md.BossCount-2)*2+20;
         mGame.mg.totalpoint+=mGame.mg.point;
         damage=mGame.mg.point;
         mGame.ui.InsertDamage(mGame.CX+mGame.ch.x,mGame.CY+mGame.ch.y-95,damage,1);
      }

      
      // Must follow the shift so that the rebuilt buffer includes the new right column.
      ChangeTileBuff();
   }

   /**
    * Draws the backdrop (one image in normal play, tiled over the screen in minigames), then the
    * current tile layer offset by the scroll, then the two rightmost columns straight from md.dat.
    */
   public void DrawBackground() {
      // Whole tiles the view is raised by, used to offset the rows of the live columns.
      int DrawSY=bd.scy/TILESIZE;
      
      if (mGame.MiniGamePlay==0) {
         im.DrawImg(BackImg[0], 0, 0);
      } else {
         for (int i=0; i<wid; i+=BackImg[0].w) {
            for (int j=0; j<hei; j+=BackImg[0].h) {
               im.DrawImg(BackImg[0], i, j);
            }
         }
      }
      
      // The strip is only needed when the view is raised, and it sits 240 pixels above the lower
      // layer.
      if (bd.scy<=0) {
         im.DrawBuffer(TileBuff[TileBuffFlag].Tex, -bd.scx,bd.scy);
      } else {
         im.DrawBuffer(TileBuff[TileBuffFlag+2].Tex, -bd.scx,bd.scy-240);
         im.DrawBuffer(TileBuff[TileBuffFlag].Tex, -bd.scx,bd.scy);
      }

      

     int i = MAX_TILE_WID-2;
     int j = 0;

     for (i=MAX_TILE_WID-2; i<MAX_TILE_WID; i++) {
        for (j=0; j<MAX_TILE_HEI; j++) {
            int x=i*TILESIZE-bd.scx, y=hei-(j+DrawSY)*TILESIZE+bd.scy;
            int tx=i, ty=MAP_HEI-(j+DrawSY);
            if (ty<0 || ty>=MAP_HEI) continue;

            // x < wid skips cells entirely to the right of the screen.
            if (md.dat[tx][ty]>=0 && x < wid) 
               im.DrawTile(BackImg[1], x,y,(md.dat[tx][ty]%md.tilewidth)*TILESIZE,(md.dat[tx][ty]/md.tilewidth)*TILESIZE, TILESIZE, TILESIZE ,tilevertex[md.dat[tx][ty]]);
         }
      }
   }   

   /**
    * Builds the spare pair from the current one shifted one tile left, redraws the last three
    * columns from md.dat, and only then flips TileBuffFlag so DrawBackground shows the finished
    * pair.
    */
   public void ChangeTileBuff() {
      int LastBuff=im.LastBufferID;
      im.SetBuffer(TileBuff[(TileBuffFlag+1)%2]);

      GLES11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);  
      GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);  

      // Reusing the shifted image means only three columns are drawn here, not the whole screen.
      im.DrawBuffer(TileBuff[TileBuffFlag].Tex, -TILESIZE,0);
      for (int j=MAX_TILE_WID-3; j<MAX_TILE_WID; j++) {
        for (int i=0; i<=10; i++) {
            int x=(j)*TILESIZE, y=hei-(i)*TILESIZE;
            int tx=j, ty=MAP_HEI-(i);
            if (ty<0 || ty>=MAP_HEI) continue;

            if (md.dat[tx][ty]>=0) im.DrawTile(BackImg[1], x,y,(md.dat[tx][ty]%md.tilewidth)*TILESIZE,(md.dat[tx][ty]/md.tilewidth)*TILESIZE,TILESIZE,TILESIZE ,tilevertex[md.dat[tx][ty]]);
         }
      }
      
      im.SetBuffer(TileBuff[(TileBuffFlag+1)%2 + 2]);
      GLES11.glClear(GLES11.GL_COLOR_BUFFER_BIT);  
      im.DrawBuffer(TileBuff[TileBuffFlag + 2].Tex, -TILESIZE,240);
      for (int j=MAX_TILE_WID-3; j<MAX_TILE_WID; j++) {
        for (int i=0; i<5; i++) {
            int x=(j)*TILESIZE, y=mGame.HEIGHT-(i)*TILESIZE;
            int tx=j, ty=5-(i);
            if (ty<0 || ty>=MAP_HEI) continue;

            if (md.dat[tx][ty]>=0) im.DrawTile(BackImg[1], x,y,(md.dat[tx][ty]%md.tilewidth)*TILESIZE,(md.dat[tx][ty]/md.tilewidth)*TILESIZE,TILESIZE,TILESIZE ,tilevertex[md.dat[tx][ty]]);
         }
      }

      im.SetBufferID(LastBuff);
      TileBuffFlag=(TileBuffFlag+1)%2;
   }

   
   /**
    * Appends a drop with position stored times 100, a random sideways speed and an upward speed,
    * in state 1 (rising). opt and optkind must be at least as long as the item's own arrays.
    */
   public void InsertDropItem(int x, int y, int kind, int num, int level, int [] opt,short [] optkind) {
      int c=md.ditemcount;
      md.ditem[c].item.kind=kind;
      md.ditem[c].item.num=(byte)num;
      md.ditem[c].item.level=level;
      System.arraycopy(optkind, 0, md.ditem[c].item.optkind, 0, md.ditem[c].item.optkind.length);
      System.arraycopy(opt, 0, md.ditem[c].item.opt, 0, md.ditem[c].item.opt.length);
      md.ditem[c].x=x*100;
      md.ditem[c].y=y*100;
      md.ditem[c].xpower=(cUtil.Random(6)-2)*3/2;
      md.ditem[c].ypower=(32+cUtil.Random(6))*3/2;
      md.ditem[c].state=1;
      cUtil.SetArray(md.ditem[c].frame, 0);
      // Item kinds below 4 also get options from GetItemOption.
      if (md.ditem[c].item.kind<4) mGame.check.GetItemOption(md.ditem[c].item, 5000);
      md.ditemcount++;
   }

   /**
    * Keeps the order by copying each later drop down one slot; callers walking the list must step
    * their index back.
    */
   void DeleteDropItem(int num) {
      for (int i=num; i<md.ditemcount-1; i++) {
         md.ditem[i].Set(md.ditem[i+1]);
      }
      md.ditemcount--;
   }
   
   /**
    * Each frame draws, moves and collects drops. States: 1 rising, 2 falling, 3 bouncing, 4 homing
    * on the character, 100 blocked by a full inventory, 0 resting.
    */
   void DrawBackDropItem() {
      for (int i=0; i<md.ditemcount; i++) {
         // Icons are drawn with their bottom edge at y, so each case subtracts the icon height.
         int x=md.ditem[i].x/100, y=mGame.CY+md.ditem[i].y/100+bd.scy+1;
         switch (md.ditem[i].item.kind) {
            case 0 : case 1 : case 2 : case 3 :
               // Equipment icons come 20 per kind.
               y-=mGame.ItemIcon[md.ditem[i].item.kind*20+md.ditem[i].item.num].h;
               im.DrawImg(mGame.ItemIcon[md.ditem[i].item.kind*20+md.ditem[i].item.num], x,y);
               break;
            case 5 :
               y-=mGame.SkillIcon[mGame.itemdat.skillpos[0][md.ditem[i].item.num]].h;
               im.DrawImg(mGame.SkillIcon[mGame.itemdat.skillpos[0][md.ditem[i].item.num]], x,y);
               break;
            case 6 : 
               // Money picks its icon by amount: under 100 it spins through four frames; under
               // 1000 or 10000 it bobs, with frame[0] going from 0 to 4 and frame[1] holding the
               // direction.
               if (md.ditem[i].item.opt[0]<100) {
                  y-=mGame.EtcItemIcon[md.ditem[i].frame[0]].h;
                  im.DrawImg(mGame.EtcItemIcon[md.ditem[i].frame[0]], x,y);
                  if (mGame.ch.BossKillDraw==0) md.ditem[i].frame[0]=(md.ditem[i].frame[0]+1)%4;
               } else if (md.ditem[i].item.opt[0]<1000) {
                  y-=(mGame.EtcItemIcon[4].h-md.ditem[i].frame[0]/2);
                  im.DrawImg(mGame.EtcItemIcon[4], x,y);
                  if (mGame.ch.BossKillDraw==0) {
                     if (md.ditem[i].frame[1]==0) {
                        md.ditem[i].frame[0]++;
                        if (md.ditem[i].frame[0]>=4) md.ditem[i].frame[1]=1;
                     } else {
                        md.ditem[i].frame[0]--;
                        if (md.ditem[i].frame[0]<=0) md.ditem[i].frame[1]=0;
                     }
                  }
               } else if (md.ditem[i].item.opt[0]<10000) {
                  y-=(mGame.EtcItemIcon[5].h-md.ditem[i].frame[0]/2);
                  im.DrawImg(mGame.EtcItemIcon[5], x,y);
                  if (mGame.ch.BossKillDraw==0) {
                     if (md.ditem[i].frame[1]==0) {
                     md.ditem[i].frame[0]++;
                     if (md.ditem[i].frame[0]>=4) md.ditem[i].frame[1]=1;
                     } else {
                        md.ditem[i].frame[0]--;
                        if (md.ditem[i].frame[0]<=0) md.ditem[i].frame[1]=0;
                     }
                  }
               } else {
                  y-=mGame.EtcItemIcon[6].h;
                  im.DrawImg(mGame.EtcItemIcon[6], x,y);
               }
               break;
            case 7 : 
               y-=mGame.EtcItemIcon[7+md.ditem[i].item.num].h;
               im.DrawImg(mGame.EtcItemIcon[7+md.ditem[i].item.num], x,y);
               break;
            case 8 :
               y-=mGame.EtcItemIcon[12+md.ditem[i].item.num].h;
               im.DrawImg(mGame.EtcItemIcon[12+md.ditem[i].item.num], x,y);
               break;
            case 9 :
               y-=mGame.EtcItemIcon[17].h;
               im.DrawImg(mGame.EtcItemIcon[17], x,y);
               break;
         }
         // Drops travel with the scrolling world.
         md.ditem[i].x-=mGame.Spower*100;
         if (mGame.ch.BossKillDraw==0) {
            if (md.ditem[i].state==1) {
               // E.g. ypower 48 rises 48, 24, 12, 6, 3 and 1, then the drop falls 1, 2, 4, 8, 16
               // and then 18 per frame.
               md.ditem[i].x+=md.ditem[i].xpower*100;
               md.ditem[i].y-=md.ditem[i].ypower*100;
               md.ditem[i].ypower/=2;
               if (md.ditem[i].ypower<=0) {
                  md.ditem[i].state=2;
                  md.ditem[i].ypower=1;
               }
            } else if (md.ditem[i].state==2) {
               md.ditem[i].x+=md.ditem[i].xpower*100;
               md.ditem[i].y+=md.ditem[i].ypower*100;
               md.ditem[i].ypower*=2;
               if (md.ditem[i].ypower>=18) md.ditem[i].ypower=18;
               // When DropCheckItem is true, a true FloorCheck starts a bounce with ypower 76;
               // otherwise the drop comes to rest in state 0.
               if (mGame.check.DropCheckItem(i, md.ditem[i].x/100, 50)) {
                  if (mGame.check.FloorCheck(md.ditem[i].x/100+25, md.ditem[i].y/100,1)) {
                     md.ditem[i].state=3;
                     md.ditem[i].xpower=0;
                     md.ditem[i].ypower=76;                     
                  } else {
                     md.ditem[i].state=0;
                  }
               }
            } else if (md.ditem[i].state==3) {
               md.ditem[i].y-=md.ditem[i].ypower*100;
               md.ditem[i].ypower/=2;
               if (md.ditem[i].ypower<=0) {
                  md.ditem[i].state=2;
                  md.ditem[i].ypower=1;
               }
            }

            if (md.ditem[i].state==4) {
               // Homing speed starts at 100 and grows by 105 a frame until it reaches 1360,
               // applied along the angle from GetAngle.
               int angle=cUtil.GetAngle((x+25)*100, (y+25)*100, (mGame.chrect[1].left+mGame.chrect[1].right/2)*100,(mGame.chrect[1].top+mGame.chrect[1].bottom/2)*100);
               md.ditem[i].x+=cUtil.SIN(angle)*md.ditem[i].xpower/10000;
               md.ditem[i].y+=-cUtil.COS(angle)*md.ditem[i].xpower/10000;
               if (md.ditem[i].xpower<15*90) md.ditem[i].xpower+=15*7;
            } else if ((md.ditem[i].state!=1)&&(md.ditem[i].state!=3)&&(md.ditem[i].state!=100)) {
               if (mGame.check.CheckCrashInRange(mGame.chrect[1], x, y,50,50, 80*100)) {
                  md.ditem[i].state=4;
                  md.ditem[i].xpower=100;
               }
            } else if (md.ditem[i].state==100) {
               if (md.ditem[i].item.kind==5) { if (mGame.check.GetEmptyInven(1)>=0) md.ditem[i].state=0; }
               else if (mGame.check.GetEmptyInven(0)>=0) md.ditem[i].state=0;
            }
         }
         
         // Drops that leave the screen to the left or sink below 4 tiles are removed.
         if ((x>-TILESIZE)&&((md.ditem[i].y/100<TILESIZE*4))) {
            if (md.ditem[i].state!=100&&mGame.check.CheckClash(mGame.chrect[1], x+5, y+5, 40, 40)) {
               int target=-1;
               mGame.PlaySnd(32, false);
               switch (md.ditem[i].item.kind) {
                  case 0 : case 1 : case 2 : case 3 :
                     target=mGame.check.GetEmptyInven(0);
                     if (target>=0) {
                        mGame.ch.inven[target].Set(md.ditem[i].item);
                        switch (md.ditem[i].item.kind) {
                           case 0 :
                              bgstr="+$05"+mGame.mMain.ctalk.etcTalk[0]+" $08["+mGame.itemdat.ItemName[md.ditem[i].item.kind*20+md.ditem[i].item.num]+"]";
                              break;
                           case 1 :
                              bgstr="+$05"+mGame.mMain.ctalk.etcTalk[1]+" $08["+mGame.itemdat.ItemName[md.ditem[i].item.kind*20+md.ditem[i].item.num]+"]";
                              break;
                           case 2 :
                              bgstr="+$05"+mGame.mMain.ctalk.etcTalk[2]+" $08["+mGame.itemdat.ItemName[md.ditem[i].item.kind*20+md.ditem[i].item.num]+"]";
                              break;
                           case 3 :
                              bgstr="+$05"+mGame.mMain.ctalk.etcTalk[3]+" $08["+mGame.itemdat.ItemName[md.ditem[i].item.kind*20+md.ditem[i].item.num]+"]";
                              break;
                        }
                        mGame.ui.InsertEatMent(bgstr);
                        mGame.cProc.SetUserMent(1, 0, 30);

                        if (mGame.ch.helpcheck[5]==false) mGame.check.CheckHelp(5);
                        else if (mGame.ch.helpcheck[6]==false) mGame.check.CheckHelp(6);
                        DeleteDropItem(i);
                        // Stepping back makes the next pass handle the drop that moved into this
                        // slot.
                        i--;
                     } else {
                        mGame.ui.InsertEatMent("$02"+mGame.mMain.ctalk.etcTalk[4]);
                        md.ditem[i].state=100;
                     }
                     break;
                  case 5 :
                     // A skill the character already has goes into the skill inventory with its
                     // level; an unknown skill is learned at level 1 instead.
                     if (mGame.ch.skill[md.ditem[i].item.num]>0) {
                        target=mGame.check.GetEmptyInven(1);
                        if (target>=0) {
                           mGame.ch.skillinven[target][0]=(byte)md.ditem[i].item.num;
                           mGame.ch.skillinven[target][1]=(byte)md.ditem[i].item.level;
                           bgstr="+$05"+mGame.mMain.ctalk.etcTalk[6]+" $08["+mGame.itemdat.SkillName[md.ditem[i].item.num]+"]";
                           mGame.ui.InsertEatMent(bgstr);
                           mGame.cProc.SetUserMent(6, 0, 0);
                           
                           if (mGame.ch.helpcheck[1]==false) mGame.check.CheckHelp(1);
                           else if (mGame.ch.helpcheck[4]==false) mGame.check.CheckHelp(4);
                           DeleteDropItem(i);
                           i--;
                        } else {
                           mGame.ui.InsertEatMent("$02"+mGame.mMain.ctalk.etcTalk[5]);
                           md.ditem[i].state=100;
                        }
                     } else {
                        mGame.ch.skill[md.ditem[i].item.num]=1;                        
                        bgstr="+$05"+mGame.mMain.ctalk.etcTalk[6]+" $08["+mGame.itemdat.SkillName[md.ditem[i].item.num]+"]";
                        mGame.ui.InsertEatMent(bgstr);
                        mGame.cProc.ChStatSet();
                        mGame.cProc.SetUserMent(md.ditem[i].item.num, 2, 5);
                        if (mGame.ch.helpcheck[1]==false) mGame.check.CheckHelp(1);
                        else if (mGame.ch.helpcheck[4]==false) mGame.check.CheckHelp(4);
                        DeleteDropItem(i);
                        i--;
                     }
                     break;
                  case 6 :
                        bgstr=mGame.mMain.ctalk.etcTalk[7]+" $08"+md.ditem[i].item.opt[0];
                        mGame.ui.InsertEatMent(bgstr);
                        // Money adds opt[0] to the character's total.
                        mGame.ch.Money+=md.ditem[i].item.opt[0];
                        DeleteDropItem(i);
                        i--;
                     break;
                  case 7 : case 8 : case 9 :
                     mGame.check.GetMulYak(md.ditem[i].item.kind, md.ditem[i].item.num, 1, true);
                     DeleteDropItem(i);
                     i--;
                     break;
               }
            }
         } else {
            DeleteDropItem(i);
            i--;
         }
      }
   }
}
