package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

/**
 * Constant order fixes ordinal() and compareTo results, so inserting or reordering states changes
 * those values.
 */
public enum GameStateEnum {	
PLAYTITLE,				///////게임상태중 타이틀 입니다.	
PLAYGAME,				///////게임상태중 게임진행 입니다. 
PLAYPOPUP,				///////게임상태중 팝업창 처리하는 페이지 입니다.
PLAYMAP,					///////게임상태중 전체맵 처리하는 페이지 입니다. 
PLAYOUT,					///////게임상태중 게임결과반환하는 페이지 입니다. 
LOADING,					///////게임상태중 게임최초시작 로딩 입니다. 
MAPLOADING,			///////게임상태중 게임스테이지변경시 사용되는 로딩하는 페이지 입니다. 
MAPLOADINGTOSCENE,	///////게임상태중 맵이 변경되었을때 each로딩을 하는 페이지로 이동합니다. 
PLAYSCENE,			///////게임상태중 오프닝 , ending  시작  마지막 장면을 보여주는 페이지 입니다. 
PLAYMAINMENU,		///////게임상태중 메인메뉴의 화면입니다. 
EXITGAME,			///////게임상태중 게임종료
PAUSEGAME,			///////게임상태중 일시정지
SAVE_INQUIRY,		///////게임상태중 메인 저장 확인 페이지 입니다.  
LOGO,				///////게임상태중 회사 로고
}
