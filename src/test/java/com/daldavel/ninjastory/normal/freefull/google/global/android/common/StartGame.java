package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and plays it from a command file (-Dcommands=FILE; surefire's fork has no standard input),
 * printing the game state after each command:
 *   lang XX, firstrun    before the first other command: device language, no NinjaOption file
 *   tap X Y, down X Y, move X Y, up X Y, frames N, back, pause, resume, name TEXT
 * Not a test: surefire runs it only when named (-Dtest=StartGame), see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void play() throws Exception
	{
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("commands")));
		List<String> lines = new ArrayList<String>();
		for( String line ; (line = in.readLine()) != null ; )
			if( !line.trim().isEmpty() && !line.trim().startsWith("#") )
				lines.add(line.trim());
		String language = "en";
		boolean optionFile = true;
		GameHost host = null;
		try {
			for( String line : lines ) {
				String[] w = line.split("\\s+", 2);
				String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
				if( host == null ) {
					if( w[0].equals("lang") ) { language = a[0]; continue; }
					if( w[0].equals("firstrun") ) { optionFile = false; continue; }
					host = GameHost.launch(language, optionFile);
					System.out.println("> launch: " + host.state());
				}
				switch( w[0] ) {
				case "tap": host.tap(Integer.parseInt(a[0]), Integer.parseInt(a[1])); break;
				case "down": host.touch(MotionEvent.ACTION_DOWN, Integer.parseInt(a[0]), Integer.parseInt(a[1])); break;
				case "move": host.touch(MotionEvent.ACTION_MOVE, Integer.parseInt(a[0]), Integer.parseInt(a[1])); break;
				case "up": host.touch(MotionEvent.ACTION_UP, Integer.parseInt(a[0]), Integer.parseInt(a[1])); break;
				case "frames": host.frames(Integer.parseInt(a[0])); break;
				case "back": host.back(); break;
				case "pause": host.controller.pause(); break;
				case "resume": host.controller.resume(); break;
				case "name": host.type(w.length > 1 ? w[1] : ""); break;
				default: System.out.println("? unknown command: " + line); continue;
				}
				System.out.println("> " + line + ": " + host.state());
			}
		} catch( GameHost.ExitCalled e ) {
			System.out.println("> the game ended the program: " + e.getMessage());
		}
	}
}
