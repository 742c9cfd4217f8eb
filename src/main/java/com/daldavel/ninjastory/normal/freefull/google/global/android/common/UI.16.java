package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

public class UI {
	Game mGame;
	int[] pcur;
	int[] scrolldat;

	public void ActChange(int num) {
		switch (num) {
		case 0:
		case 1:
		case 2:
		case 3:
			// A tab switch is allowed only while no sub-popup blocks it: tab 0 while pcur[1] is 3
			// or less, tabs 1 and 2 only at -1, and tab 3 at 0 or below. Tab 4 below uses the same
			// guard.
			if(	(pcur[0] != 0 || pcur[1] <= 3) && 	(pcur[0] != 1 && pcur[0] != 2 || pcur[1] < 0) &&	(pcur[0] != 3 || pcur[1] <= 0)) {
				if(pcur[0] != num) {
					pcur[0] = num;
					// A new tab starts with no sub-popup and scrolls back to the top. Tabs 1 and 2
					// also start with no selection (-1), while other tabs select entry 0.
					pcur[1] = -1;
					if(pcur[0] == 1 || pcur[0] == 2) pcur[2] = -1;
					else pcur[2] = 0;
					pcur[3] = 0;
					PopupPageSet(pcur[0]);
				} else {
					// Tapping the tab that is already open only closes its sub-popup.
					pcur[1] = -1;
				}
			}
			break;
			
		case 4:
			if(	(pcur[0] != num) && ((pcur[0] != 0 || pcur[1] <= 3) && (pcur[0] != 1 && pcur[0] != 2 || pcur[1] < 0) && (pcur[0] != 3 || pcur[1] <= 0))) {
				    mGame.ModeChange[0] = 1;
					mGame.ModeChange[1] = 3;
			}
			break;			
			
		default:
			// Every num of 5 or more becomes a mode change, so ActChange(8) sets ModeChange[0] to
			// 5. The values of num are shared across all popups.
			mGame.ModeChange[0] = num-3;
			mGame.ModeChange[1] = 4;
			break;
		}
	}	
	public void PopTouch(int Act, int x, int y, int ID) {
		// A positive ModeChange[0] means a mode change is pending, so touches are ignored until it
		// is handled.
		if(mGame.ModeChange[0] > 0) return;
		// The press sound is skipped only when tab 3 shows sub-popup 2.
		if(Act == 0 &&!(pcur[0] == 3 && pcur[1] == 2)) mGame.PlaySnd(39,false);
			
		// The tab buttons tpoint[0..4] react only to a press (Act 0) and take priority over the
		// page contents.
		for(int i=0;i<4;i++) {
			if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[i], x, y)) {
					ActChange(i);
					return;
				}
		}
		if(Act == 0)
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[4], x, y)) {
				ActChange(4);
				return;
			}
		
		switch(pcur[0]) {
		case 0:
			if(PopupTouch0(Act, x, y, ID)) return;
			break;
	
		case 1:
			if(PopupTouch1(Act, x, y, ID)) return;
			break;
	
		case 2:
			if(PopupTouch2(Act, x, y, ID)) return;
			break;
	
		case 3:
			if(PopupTouch3(Act, x, y, ID)) return;
			break;
	
		}
		
	
		
	}		
	
	// ---------------------------------------
	// 팝업(주머니) 터치
	// ---------------------------------------
	public boolean PopupTouch0(int Act, int x, int y, int ID) {

		if(pcur[1]<4) {
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[11], x, y)) {
				if(Act == 0) ActChange(8);				
				return true;
			}
			
			// With stat[3] above 0, a second hit on the selected entry i goes to its confirm
			// button tpoint[8+i]. Otherwise the touch just selects entry i, on a press or a drag
			// but not a release.
			for(int i=0;i<3;i++) {
				if(mGame.ch.stat[3]>0 && pcur[1] == i && mGame.cUtil.InRect(mGame.mMain.tpoint[8+i], x, y)) {
					if(Act == 0) ActChange(5+i);
					return true;
				}else if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
					if(Act != 1) pcur[1] = i;
					return true;
				}
			}
		} else {
			if(Act == 0) {
				mGame.tsx = x;
				mGame.tsy = y;

				if(mGame.cUtil.InRect(mGame.mMain.tpoint[17], x, y)) {
					ActChange(9);				
					return true;
				}
				
				for(int i=0;i<5;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[12+i], x, y)) {
						pcur[2] = pcur[3]+i;
						// This forces the loop to end so only the first matching cell is selected.
						i = 100;
					}
				}
				
			} else if(Act==2) {
				// DragCheck reports a direction once the finger moves 30 px. Resetting tsx and tsy
				// below makes each further 30 px count as another step.
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					// pcur[3] is the first visible row and stays within 0..13.
					if(i == 1 && pcur[3] > 0) pcur[3]--;
					else if(i == 0 && pcur[3]<13) (pcur[3])++;
										
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}
		}
		return false;
	}
		
	public boolean PopupTouch1(int Act, int x, int y, int ID) {
		
		switch(pcur[1]) {
		case -1:
			if(Act == 0) {
				
				mGame.tsx = x;
				mGame.tsy = y;

				// 합성
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[37], x, y)) {
					ActChange(10);				
					return true;
				}					
				for(int i=0;i<5;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
						// pcur[2] values of 100 or more mean costume slot pcur[2]-100; lower
						// values are inventory indices. A second tap on an occupied, already
						// selected cell opens it instead of selecting it again.
						if(pcur[2] != 100+i || mGame.ch.costume[pcur[2]-100].kind < 0) {
							pcur[2] = 100+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							pcur[1] = 100;
							return true;
						}
						// Changing the selection zeroes scrolldat, and then elements 0, 3 and 6
						// are set to 2.
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}
					
				for(int i=0;i<27;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[10+i], x, y)) {
						if(pcur[2] != pcur[3]+i || mGame.ch.inven[pcur[2]].kind < 0 ) {
							pcur[2] = pcur[3]+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							// The item kind picks the sub-popup to open. A kind not listed here
							// leaves pcur[1] at -1, but the touch is still consumed.
							switch(mGame.ch.inven[pcur[2]].kind) {
							case 0:pcur[1] = 0;break;
							case 1:case 2:case 3:case 4:pcur[1] = 0;break;
							case 7:case 8:pcur[1] = 8;break;
							case 9:pcur[1] = 9;break;
							case 11:pcur[1] = 10;break;
							case 12:case 13:case 14:case 15:pcur[1] = 16;break;
							case 21:pcur[1] = 17;break;
							}
							return true;
						}
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}

			} else if(Act==2) {
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					// Inventory rows are 9 cells wide, so each drag step moves one row. pcur[3]
					// stays within 0..54, which puts at most index 80 (54+26) on screen.
					if(i == 1 && pcur[3] > 0) pcur[3] -= 9;
					else if(i == 0 && pcur[3]<54) pcur[3] += 9;
										
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}			
			break;
			
		case 0:
			// 증강
			for(int i=0;i<5;i++) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
					ActChange(12+i);
					return true;
				}
			}	
			
			if(Act == 0) pcur[1] = -1;
			break;

		// 아이템 조합
		case 1:
			if(Act == 0) {
				
				mGame.tsx = x;
				mGame.tsy = y;

				// 스크롤 재료 자동 합성
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[44], x, y)) {
					ActChange(17);				
					return true;
				}					
								
				for(int i=0;i<5;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
						if(mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.costume[i])) {
							if(mGame.ch.inven[pcur[2]].level < 99 && mGame.ch.costume[i].level < 99) {
							// pcur[4] holds the second item, using the same 100+ costume encoding
							// as pcur[2]. It must be set before GetItemPlusPersent runs.
							pcur[4] = 100+i;
							GetItemPlusPersent();
							// If the selected item has the higher level, sub-popup 6 opens;
							// otherwise 2 opens.
							if(mGame.ch.inven[pcur[2]].level > mGame.ch.costume[pcur[4]-100].level) pcur[1] = 6;
							else pcur[1] = 2;
							return true;
							} else {
								// A level of 99 or more on either item blocks combining and opens
								// sub-popup 105 instead.
								pcur[1] = 105;
								return true;
							}
						}
					}
				}
			
				for(int i=0;i<27;i++) {
					// This skips the selected item's own cell so it can never be combined with
					// itself.
					if(pcur[3]+i == pcur[2]) continue;
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[10+i], x, y)) {
						if(mGame.check.SameItem(mGame.ch.inven[pcur[2]], mGame.ch.inven[pcur[3]+i])) {
							if(mGame.ch.inven[pcur[2]].level < 99 && mGame.ch.inven[pcur[3]+i].level < 99) {
							pcur[4] = pcur[3]+i;
							GetItemPlusPersent();
							if(mGame.ch.inven[pcur[2]].level > mGame.ch.inven[pcur[4]].level) pcur[1] = 6;
							else pcur[1] = 2;
							return true;
							} else {
								pcur[1] = 105;
								return true;
							}
						}
					}
				}


			} else if(Act==2) {
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					if(i == 1 && pcur[3] > 0) pcur[3] -= 9;
					else if(i == 0 && pcur[3]<54) pcur[3] += 9;
										
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}			
			break;
			
		case 2:
			if(Act == 0) {
				for(int i=0;i<3;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[45+i], x, y)) {
						ActChange(18+i);				
						return true;
					}					
				}
			}
			break;
			
		case 4:
		case 5:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[48], x, y)) {
					ActChange(21);
					return true;
				}
			}
			break;
			
		case 12:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[48], x, y)) {
					ActChange(21);				
					return true;
				}
			}
			break;			

		case 6:
			if(Act == 0) {
				for(int i=0;i<2;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[49+i], x, y)) {
						ActChange(22+i);				
						return true;
					}					
				}						
			}
			break;
			
		case 7:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[51], x, y)) {
					ActChange(24);				
					return true;
				}					
			}
			break;
			
		case 8:
			for(int i=0;i<4;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(25+i);				
						return true;
					}
				}
			}					
			// A press outside every button closes the sub-popup.
			if(Act == 0) pcur[1] = -1;
			break;
			
		// 요리
		case 9:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(29+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		// 금속 정제
		case 10:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(31+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 11:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[52], x, y)) {
					ActChange(11);				
					return true;
				}					
			}
			break;
		
		// 성주
		case 13:
			for(int i=0;i<2;i++) {
				if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[53+i], x, y)) {
					ActChange(49+i);
					return true;
				}
			}
			break;
			
		// 배
		case 14:
			for(int i=0;i<2;i++) {
				if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[53+i], x, y)) {
					ActChange(51+i);
					return true;
				}
			}
			break;	
			
		case 15:
			if(Act == 0)
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[76], x, y)) {
				ActChange(69);
				return true;
			}
			for(int i=0;i<6;i++) {
				if(Act == 0)
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[70+i], x, y)) {
					ActChange(59+i);
					return true;
				}
			}
			break;
		// 모래시계
		case 16:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(65+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 17:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[39+i], x, y)) {
						ActChange(67+i);				
						return true;
					}
				}
			}					
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 100:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[38], x, y)) {
					ActChange(11);				
					return true;
				}	
				
			}
			break;
			
		case 105:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[0+102], x, y)) {
					ActChange(20);				
					return true;
				}	
				
			}			
			// Sub-popup 105 consumes every touch, hit or not.
			return true;
		}
		return false;
	}
	
	public boolean PopupTouch2(int Act, int x, int y, int ID) {
			
		switch(pcur[1]) {
		case -1:
			if(Act == 0) {
				mGame.tsx = x;
				mGame.tsy = y;

				// 마법
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[60], x, y)) {
					ActChange(38);				
					return true;
				}					
								
				for(int i=0;i<24;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[5+i], x, y)) {
						// A skill slot counts as empty when the skill it maps to through
						// skillpos[1] has a level of 0 or less.
						if(pcur[2] != 100+i || mGame.ch.skill[mGame.itemdat.skillpos[1][pcur[2]-100]] <= 0 ) {
							pcur[2] = 100+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							// A skillpos[1] value below 15 opens sub-popup 0; any other value
							// opens 1.
							if(mGame.itemdat.skillpos[1][pcur[2]-100] < 15) pcur[1] = 0;
							else pcur[1] = 1;
							return true;
						}
						
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}	
				
				
				for(int i=0;i<27;i++) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[29+i], x, y)) {						
						// A first column of -1 or less marks an empty skill inventory cell.
						if(pcur[2] != pcur[3]+i || mGame.ch.skillinven[pcur[2]][0] < 0) {	
							pcur[2] = (pcur[3])+i;
							mGame.cUtil.SetArray(scrolldat, 0);
						} else {
							pcur[1] = 2;
							return true;
						}
						scrolldat[0] = scrolldat[3] = scrolldat[6] = 2;
						return true;
					}
				}


			} else if(Act==2) {
				int i = mGame.cUtil.DragCheck(x, y, mGame.tsx, mGame.tsy, 30, true, true, false, false);
				if(i != -1) {
					if(i == 1 && pcur[3] > 0) pcur[3] -= 9;
					else if(i == 0 && pcur[3]<54) (pcur[3]) += 9;								
					mGame.tsx = x;
					mGame.tsy = y;					
				}
			}	
			break;
		case 0:
			for(int i=0;i<3;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[56+i], x, y)) {
						ActChange(33+i);				
						return true;
					}					
				}
			}
			
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 1:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[56+i], x, y)) {
						ActChange(36+i);				
						return true;
					}					
				}
			}
			
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 2:
			for(int i=0;i<3;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[56+i], x, y)) {
						ActChange(39+i);				
						return true;
					}					
				}
			}
			
			if(Act == 0) pcur[1] = -1;
			break;
			
		case 3:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[61], x, y)) {
					ActChange(17);					
					return true;
				} else {
					// Any press outside tpoint[61] advances to sub-popup 4.
					pcur[1] = 4;
				}
			}
			break;
		case 4:
			for(int i=0;i<3;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[62+i], x, y)) {
						ActChange(42+i);				
						return true;
					}					
				}
			}
			break;
	
		case 6:	
		case 7:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[0+65], x, y)) {
					ActChange(11);				
					return true;
				}	
				
			}
			break;
		case 8:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[66+i], x, y)) {
						ActChange(53+i);				
						return true;
					}					
				}
			}
			break;
			
		case 9:
			for(int i=0;i<2;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[66+i], x, y)) {
						ActChange(55+i);				
						return true;
					}					
				}
			}
			break;
			
		
		case 10:
			for(int i=0;i<6;i++) {
				if(Act == 0) {
					if(mGame.cUtil.InRect(mGame.mMain.tpoint[70+i], x, y)) {
						ActChange(59+i);				
						return true;
					}					
				}
			}
			if(Act == 0)
			if(mGame.cUtil.InRect(mGame.mMain.tpoint[76], x, y)) {
				ActChange(69);
				return true;
			}	
			
			break;
			
		case 100:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[59], x, y)) {
					ActChange(11);				
					return true;
				}					
			}
			break;
			
		case 105:
			if(Act == 0) {
				if(mGame.cUtil.InRect(mGame.mMain.tpoint[0+102], x, y)) {
					ActChange(20);				
					return true;
				}	
				
			}
			break;
		}
		return false;
	}
}
