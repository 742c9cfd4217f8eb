package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TEMPORARY (data helper): runs the real readers on the generated raw data. Delete after use. */
@RunWith(RobolectricTestRunner.class)
public class DataCheckTmp
{
	@Test
	public void check() throws Exception
	{
		GameHost host = GameHost.launch("en", true);
		Game g = host.game();
		System.out.println("DC state " + host.state());
		InputStream is = g.mMain.mContext.getResources().openRawResource(R.raw.mobdat);
		byte[] dat = new byte[is.available()]; is.read(dat); is.close();
		for (int n = 0; n < 56; n++) {
			MobData m = new MobData();
			g.mProc.LoadMobDat(dat, 4 + 184 * n, m, n);
			System.out.println("DC mob " + n + " img=" + m.ImgNum + " cnt=" + m.imgcount + " att=" + m.Att[0] + "," + m.Att[1] + "," + m.Att[2]
				+ " hp=" + m.Hp[0] + "," + m.Hp[1] + " opt=" + m.opt[0] + m.opt[1] + m.opt[2] + " spd=" + m.MoveSpeed + " del=" + m.AttackDelay
				+ " cpo0=" + m.cpo[0][0] + "," + m.cpo[0][1] + "," + m.cpo[0][2] + "," + m.cpo[0][3] + " cpo5=" + m.cpo[5][3] + " apo=" + m.apo[1] + "," + m.apo[3] + " name=" + m.Name);
		}
		g.cProc.LoadAction();
		for (int i = 0; i <= 22; i++)
			System.out.println("DC act " + i + " " + g.cProc.act[i].imgnum[0] + "," + g.cProc.act[i].imgnum[1] + "," + g.cProc.act[i].imgnum[2] + "," + g.cProc.act[i].imgnum[3]
				+ " x=" + g.cProc.act[i].x[1] + " y=" + g.cProc.act[i].y[0]);
		for (int i = 0; i < 9; i++) {
			g.bg.BackGroundNum = i;
			for (int k = 0; k < 60; k++) for (int c = 0; c < 600; c++) g.bg.savemap[k][c] = 99;
			g.bg.SaveMapData();
			int bad = 0, used = 0;
			for (int k = 0; k < 60; k++) {
				if (g.bg.savemap[k][0] != 99) used++;
				if (g.bg.savemap[k][12 * 40 + 7] != 0 && g.bg.savemap[k][0] != 99) bad++;
			}
			g.bg.LoadTileOption(i);
			System.out.println("DC map " + i + " TileNum=" + g.md.TileNum + " layouts=" + used + " nofloorAtStart=" + bad
				+ " opt=" + g.md.opt[0] + g.md.opt[1] + g.md.opt[2] + g.md.opt[3] + g.md.opt[6] + g.md.opt[7]);
		}
		for (String lang : new String[] { "KO", "JA", "EN" }) {
			g.mMain.Language = lang;
			for (int n = 0; n < 110; n++) {
				g.map.SetMapTalk(n);
				MapTalkData m = g.map.mtd;
				StringBuilder acts = new StringBuilder();
				for (int a = 0; a < m.actcount; a++) acts.append("[" + m.nextact[a][0] + ":" + m.nextact[a][1] + "]");
				if (g.map.TState != 1000) System.out.println("DC TALKFAIL " + lang + " " + n);
				if (lang.equals("EN") || n < 3)
					System.out.println("DC talk " + lang + " " + n + " npc=" + m.npcnum + " name=" + m.name + " pages=" + m.maxpage + " delay=" + m.delay + " acts=" + acts + " text=" + m.talk[0]);
				m.delay = 0;
			}
		}
		// one story step through the real EndTalkProcess: talk 28 opens stage 2 and sets quest 10
		g.mMain.Language = "EN";
		g.map.SetMapTalk(28);
		g.map.EndTalkProcess();
		System.out.println("DC end28 Q=" + g.ch.QuestNum + " TState=" + g.map.TState + " TAni12=" + g.map.TAni[12]);
		g.map.SetMapTalk(0);
		g.map.EndTalkProcess();
		for (int st = 1; st <= 10; st++) {
			if (st % 4 == 0) continue;
			for (int cur = 0; cur < 4; cur++) {
				g.sd.num = st; g.sd.cur = cur; g.MiniGamePlay = 0;
				g.StageSet();
				StringBuilder sb = new StringBuilder();
				for (int k = 0; k < g.md.MobCount; k++) {
					MobInfo mo = g.mProc.mob[k];
					sb.append(" " + g.sd.mobnum[mo.kind] + (mo.Boss > 0 ? "B" + mo.Boss : "") + "@" + mo.x + "," + mo.y + ":" + mo.hp[0]);
				}
				System.out.println("DC stage " + st + "/" + cur + " lvl=" + g.sd.level + " mobs=" + g.md.MobCount + " kinds=" + g.sd.mobcount + " boss=" + g.md.BossNum + " bossname=" + g.md.BossName + " tile=" + g.md.TileNum + sb);
			}
		}
		System.out.println("DC end0 chains to npc=" + g.map.mtd.npcnum + " TState=" + g.map.TState);
	}
}
