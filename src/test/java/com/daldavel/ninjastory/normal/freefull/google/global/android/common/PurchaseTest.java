package com.daldavel.ninjastory.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.vending.billing.BillingDatabase;
import com.android.vending.billing.BillingService;
import com.android.vending.billing.Utility;
import com.android.vending.billing.VerifyServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The gold store on the map and the cash shop open the confirm popup (MakePopup(101)); its
 * buy hands the request through onSensorChanged and buyItem to the billing module and the
 * stand-in store. Unpaid unless the test calls BillingService.payNextPurchase().
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	VerifyServer server;
	HttpServer errorServer;

	@After
	public void tearDown() throws Exception
	{
		if( server != null )
			server.stop();
		if( errorServer != null )
			errorServer.stop(0);
		System.clearProperty(Utility.SERVER);
		NinjaActivity.useTestServer = false;
		java.lang.reflect.Field payNext = BillingService.class.getDeclaredField("payNext");
		payNext.setAccessible(true);
		payNext.setBoolean(null, false);
	}

	/** New game through the menus, the name and the opening scene to the map, its talk read. */
	static GameHost toMap() throws Exception
	{
		GameHost h = GameHost.launch("en", true);
		h.framesUntil(GameStateEnum.PLAYTITLE, 200);
		h.tap(400, 240);
		h.tapPoint(0);			// Start
		h.frames(20);
		h.tapPoint(1);			// New game
		h.frames(20);
		h.tapPoint(0);			// class card
		h.tapPoint(3);			// OK
		h.frames(20);
		h.type("abc");
		h.tapPoint(0);
		h.framesUntil(GameStateEnum.PLAYSCENE, 50);
		for( int i = 0 ; i < 200 && h.thread().GameState == GameStateEnum.PLAYSCENE ; i++ )
			h.tapPoint(1);
		assertTrue(h.framesUntil(GameStateEnum.PLAYMAP, 300));
		for( int i = 0 ; i < 100 && h.game().map.TState == 1000 ; i++ ) {
			h.tapPoint(15);
			h.frames(3);
		}
		assertEquals(0, h.game().map.TState);
		return h;
	}

	/** Opens the map's gold store and picks its first pack (1,000,000 gold for 0.99). */
	static void pickGold(GameHost h)
	{
		h.tapPoint(60);
		h.frames(3);
		assertTrue(h.game().map.buygold);
		h.tapPoint(0);
		h.frames(3);
		assertEquals(994, h.game().bCache);
		assertTrue(h.game().ui.obj.mAlive);
	}

	/** Taps a button of the confirm popup: 0 buys, 1 cancels. */
	static void confirm(GameHost h, int button)
	{
		h.tapPoint(button);
		h.frames(5);
	}

	static String[][] purchaseRows(GameHost h)
	{
		BillingDatabase db = new BillingDatabase(h.activity);
		try {
			return db.getPurchaseData();
		} finally {
			db.close();
		}
	}

	static String save(GameHost h)
	{
		return h.activity.getSharedPreferences("save", Context.MODE_PRIVATE).getString("data", "");
	}

	@Test
	public void cancelClearsTheRequestAndAnUnpaidBuyCreditsNothing() throws Exception
	{
		NinjaActivity.useTestServer = true;		// the game's test mode toasts each answer
		GameHost h = toMap();
		Game g = h.game();
		pickGold(h);
		confirm(h, 1);
		assertEquals(0, g.bCache);
		assertFalse(h.thread().buyCache);
		assertFalse(g.ui.obj.mAlive);
		assertFalse(ShadowToast.getTextOfLatestToast().startsWith("BUY_"));
		h.frames(5);
		assertFalse(g.ui.obj.mAlive);		// the popup does not come back

		h.tapPoint(0);
		h.frames(3);
		assertTrue(g.ui.obj.mAlive);
		confirm(h, 0);
		assertEquals("BUY_CANCELED : User canceled", ShadowToast.getTextOfLatestToast());
		assertEquals(0, g.bCache);
		assertFalse(g.ui.obj.mAlive);
		assertEquals(0, g.ch.Money);
		assertEquals(0, g.ch.CashCount);
		assertEquals(0, purchaseRows(h).length);
	}

	@Test
	public void paidPurchasesCreditWhatWasBoughtSaveAndClearTheRow() throws Exception
	{
		server = VerifyServer.start(0);
		GameHost h = toMap();
		Game g = h.game();
		String saved = save(h);
		pickGold(h);
		BillingService.payNextPurchase();
		confirm(h, 0);
		assertEquals(1000000, g.ch.Money);
		assertEquals(1, g.ch.CashCount);
		assertNotEquals(saved, save(h));
		assertEquals(0, purchaseRows(h).length);
		assertFalse(g.inAppCallback);
		h.frames(5);
		assertEquals(1000000, g.ch.Money);	// credited once
		h.tapPoint(6);				// close the gold store
		h.frames(5);

		// The cash shop: town map, trader 2 (its first tap starts its talk), shop, item 0.
		h.tapPoint(0);
		h.frames(5);
		h.tapPoint(13);
		for( int i = 0 ; i < 100 && g.map.TState == 1000 ; i++ ) {
			h.tapPoint(15);
			h.frames(3);
		}
		h.tapPoint(13);
		h.tapPoint(15);
		assertEquals(22, g.map.TState);
		h.tapPoint(20);
		h.tapPoint(20);
		h.tapPoint(15);
		assertEquals(991, g.bCache);
		int lives = g.ch.lifecount;
		saved = save(h);
		BillingService.payNextPurchase();
		confirm(h, 0);
		assertEquals(lives + 10, g.ch.lifecount);
		assertEquals(1000000, g.ch.Money);
		assertEquals(2, g.ch.CashCount);
		assertNotEquals(saved, save(h));
		assertEquals(0, purchaseRows(h).length);
	}

	@Test
	public void aServerAnswerOfThreeOrNoAnswerCreditsNothing() throws Exception
	{
		NinjaActivity.useTestServer = true;
		errorServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		errorServer.createContext("/", x -> {
			byte[] b = "{\"result\":3}".getBytes();
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		errorServer.start();
		System.setProperty(Utility.SERVER, "http://127.0.0.1:" + errorServer.getAddress().getPort());
		GameHost h = toMap();
		Game g = h.game();
		pickGold(h);
		BillingService.payNextPurchase();
		confirm(h, 0);
		assertEquals("BUY_FAILED : Error", ShadowToast.getTextOfLatestToast());
		assertEquals(0, g.ch.Money);
		assertEquals(0, g.ch.CashCount);
		assertEquals(0, purchaseRows(h).length);

		errorServer.stop(0);
		errorServer = null;
		h.tapPoint(0);
		h.frames(3);
		int toasts = ShadowToast.shownToastCount();
		BillingService.payNextPurchase();
		confirm(h, 0);
		assertEquals(toasts, ShadowToast.shownToastCount());	// no answer reaches the game
		assertEquals(0, g.ch.Money);
		assertEquals(0, g.ch.CashCount);
		assertEquals(0, purchaseRows(h).length);
	}
}
