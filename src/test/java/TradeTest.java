/*
 * Tests the trader: atTheTrader starts a game and presses the key code that placeBeside(2)
 * returns, which opens the buying screen. Entries are picked with choose. The price on offer is
 * read from goldcost_fix before confirming, so each test can compare gold before and after.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TradeTest {
	static Game atTheTrader() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.key(game.placeBeside(2));
		return game;
	}

	@Test
	public void buyingCostsGoldAndSellingPaysIt() throws Exception {
		Game game = atTheTrader();
		assertEquals("Kaufen", game.canvas.ueberschrift);
		assertEquals(1 + 1 + 15, game.canvas.outputlistlength);
		byte[][] wares = ((byte[][][]) game.get("traderitems"))[0];
		// Every ware the first trader offers has a first byte from 11 to 22.
		for (byte[] axeOrSword : wares) assertTrue(axeOrSword[0] >= 11 && axeOrSword[0] <= 22);
		byte[] ware = wares[0];
		int items = (Integer) game.call("numberofitems");
		game.set("gold", 10000);

		game.choose(200);
		int price = game.i("goldcost_fix");
		game.choose(8);

		assertTrue(price > 0);
		assertEquals(10000 - price, game.i("gold"));
		assertEquals(items + 1, game.call("numberofitems"));
		// hasitem gives the slot the bought ware went to. The selling screen numbers slots from
		// 110, so the test picks bought + 110.
		int bought = (Integer) game.call("hasitem", ware[0], ware[1], (byte) 1);
		assertTrue(bought < 100);

		game.choose(3);
		assertEquals("Verkaufen", game.canvas.ueberschrift);
		game.choose(bought + 110);
		int pays = game.i("goldcost_fix");
		game.choose(9);

		assertTrue(pays > 0 && pays < price);
		assertEquals(10000 - price + pays, game.i("gold"));
		assertEquals(items, game.call("numberofitems"));
	}

	@Test
	public void withoutTheGoldThereIsNoBuy() throws Exception {
		Game game = atTheTrader();
		game.set("gold", 0);

		game.choose(200);

		// With no gold, picking a ware leaves only entries 1 and 6.
		assertArrayEquals(new int[] {1, 6}, game.list());
	}

	@Test
	public void theTradingSkillLowersWhatTheTraderAsksAndRaisesWhatHePays() throws Exception {
		Game game = atTheTrader();
		game.set("gold", 10000);
		int[] skills = (int[]) game.get("skills");
		game.choose(200);
		int asked = game.i("goldcost_fix");
		game.choose(1);
		skills[9] = 5;
		game.choose(200);
		// Five points of skill 9 take 4% each off the price, so the new price is asked * 80 / 100.
		assertEquals(asked * (100 - 5 * 4) / 100, game.i("goldcost_fix"));

		game.choose(1);
		game.choose(3);
		game.choose(112);
		// Entry 112 is slot 2. With skill 5 the trader pays 50 * 35 / 100 = 17 in integer
		// division, and with skill 0 only 50 * 25 / 100 = 12.
		assertEquals(50 * (25 + 5 * 2) / 100, game.i("goldcost_fix"));
		game.choose(1);
		skills[9] = 0;
		game.choose(112);
		assertEquals(50 * 25 / 100, game.i("goldcost_fix"));
	}
}
