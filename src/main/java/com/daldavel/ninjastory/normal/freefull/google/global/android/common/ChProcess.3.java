package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class ChProcess {
    Game mGame;
    CommonUtil cUtil;
    ChData ch;
    StageData sd;
    CheckCh check;
    ActionData[] act;

    /*************************************** 말풍선 *******************************************************/
    boolean SetUserMent(int num,int mode,int power){
        boolean ok = false;

        // A new line replaces the current one only when its power is at least the stored one, so
        // weaker calls never override a stronger line.
        if(power >= ch.mentdat[2]) {
            // The old line is cleared before the mini-game check, so a strong enough call blanks
            // the bubble and returns false while the mini-game delay is still running.
            ch.ment = "";

            if(mGame.MiniGamePlay == 0 || mGame.mg.mentdelay <= 0){
                ch.mentdat[0] = 100;
                ch.mentdat[1] = 300;
                // Stores this power so later calls need equal or higher power to replace this
                // line.
                ch.mentdat[2] =  power;

                // Returns true even when mode or num matches no case and the line stays empty.
                switch(mode) {
                    case  0: //공격
                        // Each attack num owns a block of five lines starting at num*5; num 3
                        // picks from 15 to 19.
                        switch(num) {
                            case  0: ch.ment = mGame.itemdat.UserMent[cUtil.Random(5)];break;
                            case  1: ch.ment = mGame.itemdat.UserMent[5+cUtil.Random(5)];break;
                            case  2: ch.ment = mGame.itemdat.UserMent[10+cUtil.Random(5)];break;
                            case  3: ch.ment = mGame.itemdat.UserMent[15+cUtil.Random(5)];break;
                            case  4: ch.ment = mGame.itemdat.UserMent[20+cUtil.Random(5)];break;
                            case  5: ch.ment = mGame.itemdat.UserMent[25+cUtil.Random(5)];break;
                            case  6: ch.ment = mGame.itemdat.UserMent[30+cUtil.Random(5)];break;
                            case  7: ch.ment = mGame.itemdat.UserMent[35+cUtil.Random(5)];break;
                            case  8: ch.ment = mGame.itemdat.UserMent[40+cUtil.Random(5)];break;
                            case  9: ch.ment = mGame.itemdat.UserMent[45+cUtil.Random(5)];break;
                            case 10: ch.ment = mGame.itemdat.UserMent[50+cUtil.Random(5)];break;
                            // Lines 11 to 13 set the first mentdat value to 50 instead of 100.
                            case 11: ch.ment = mGame.itemdat.UserMent[55+cUtil.Random(5)];ch.mentdat[0] = 50;break;
                            case 12: ch.ment = mGame.itemdat.UserMent[60+cUtil.Random(5)];ch.mentdat[0] = 50;break;
                            case 13: ch.ment = mGame.itemdat.UserMent[65+cUtil.Random(5)];ch.mentdat[0] = 50;break;
                        }
                        break;
                    case  1: //기타
                        switch(num) {
                            case  0: //보스 만남
                                // Uses the fixed lines 16 to 18 when the ch.sq entry matches this
                                // stage; otherwise the line quotes the boss name.
                                if(ch.sq.kind == 104 && ch.sq.num == sd.num && ch.sq.cur == sd.cur){
                                    switch(cUtil.Random(3)){
                                        case 0:ch.ment = mGame.mMain.ctalk.etcTalk[16];break;
                                        case 1:ch.ment = mGame.mMain.ctalk.etcTalk[17];break;
                                        case 2:ch.ment = mGame.mMain.ctalk.etcTalk[18];break;
                                    }
                                }
                                else {
                                    switch(cUtil.Random(5)){
                                        case 0:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[19];break;
                                        case 1:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[20];break;
                                        case 2:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[21];break;
                                        case 3:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[22];break;
                                        case 4:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[23];break;
                                    }
                                }
                                break;
                            case 1: //보스 격파
                                // Help 7 is triggered only the first time a boss is beaten.
                                if(!ch.helpcheck[7])check.CheckHelp(7);
                                switch(cUtil.Random(5)){
                                    case 0:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[24];break;
                                    case 1:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[25];break;
                                    case 2:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[26];break;
                                    case 3:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[27];break;
                                    case 4:ch.ment = "$11'"+mGame.md.BossName+"'"+mGame.mMain.ctalk.etcTalk[28];break;
                                }
                                break;
                        }
                        break;
                    case  2: //스킬(num은 스킬번호)
                        // num is used directly as the SkillName index.
                        ch.ment = "$16'"+mGame.itemdat.SkillName[num]+"'"+mGame.mMain.ctalk.etcTalk[29];
                        break;
                }
                ok = true;
            }
        }
        return ok;
    }

    /**************** 이펙트 ***************************************************************************/
    int GetSkillEffectX(int actnum,int cx){ //스킬 이펙트의 화면 x 좌표
        int x;
        // Uses frame 1 of the action; x[1] 200, body offset 10, cx 5 and width 40 give 175.
        x = (int)(act[actnum].x[1]+mGame.cimg.BodyPos[act[actnum].imgnum[1]][0]+cx-mGame.cimg.BodyImg[act[actnum].imgnum[1]].w);
        return x;
    }
    int GetSkillEffectY(int actnum,int cy){ //스킬 이펙트의 화면 y 좌표
        int y;
        y = (int)(act[actnum].y[1]+mGame.cimg.BodyPos[act[actnum].imgnum[1]][1]+cy-mGame.cimg.BodyImg[act[actnum].imgnum[1]].h);
        return y;
    }

}
