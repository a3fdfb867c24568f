/*
 * Tests what the hero gets by pressing toward objects from a field beside them. A bag on map 33
 * gives gold or an item, and a bag on map 11 gives an item of kind 80. With 50 backpack items a
 * message shows and the bag stays. A chest's screen only yields after five hits once its skill is
 * raised.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LootTest {
	@Test
	public void aLootBagGivesGoldOrAnItem() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		int bag = 9;
		assertEquals(30, game.canvas.kartenobject[bag][2]);

		game.key(game.placeBeside(bag));

		// A bag that has been taken gets x 99.
		assertEquals(99, game.canvas.kartenobject[bag][0]);
		// Any of three outcomes passes: 6 gold on top of the starting 200, a fourth potion beside
		// the starting three, or a fifth backpack item.
		boolean gold = game.i("gold") == 200 + 6, potion = ((byte[][]) game.get("items"))[0][2] == 3 + 1;
		assertTrue(gold || potion || (Integer) game.call("numberofitems") == 5);
	}

	@Test
	public void theBagThatAMapKeepsAGlyphInGivesIt() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(11, 25, 25);
		int bag = 13;
		assertEquals(30, game.canvas.kartenobject[bag][2]);
		assertEquals(100, game.call("hasitem", (byte) 80, (byte) 1, (byte) 1));

		game.key(game.placeBeside(bag));

		assertTrue((Integer) game.call("hasitem", (byte) 80, (byte) 1, (byte) 1) < 100);
	}

	@Test
	public void aFullBackpackSaysSo() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		int enemy = 12;
		game.kill(enemy);
		assertEquals(31, game.canvas.kartenobject[enemy][2]);
		while ((Integer) game.call("numberofitems") < 50) game.give(11, 0, 0, 0);

		// With 50 items the bag keeps type 31, and only the message is shown.
		game.key(game.placeBeside(enemy));

		assertTrue(game.says("Rucksack voll"));
		assertEquals(31, game.canvas.kartenobject[enemy][2]);
	}

	@Test
	public void aLockedChestOpensWithFiveHitsOfTheLockpickingGameAndAMissEndsIt() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		int chest = 23;
		assertEquals(32, game.canvas.kartenobject[chest][2]);
		int key = game.placeBeside(chest);
		game.key(key);
		assertTrue(game.page().startsWith("Diese Truhe"));
		game.play();

		// The first press only showed the chest's text, and the second opens its screen with
		// showstats 20.
		game.key(key);
		assertEquals(20, game.i("showstats"));
		// With skills[8] as the new game left it, one press of 5 closes the screen and the chest
		// stays at 32.
		game.key(53);
		assertEquals(0, game.i("showstats"));
		assertEquals(32, game.canvas.kartenobject[chest][2]);

		((int[]) game.get("skills"))[8] = 4;
		// With skills[8] at 4, five presses of 5 keep the screen open until the last, and the
		// chest turns into type 30, like the bags above before they are taken.
		game.key(key);
		for (int hit = 1; hit <= 5; hit++) {
			assertEquals(20, game.i("showstats"));
			game.key(53);
		}
		assertEquals(0, game.i("showstats"));
		assertEquals(30, game.canvas.kartenobject[chest][2]);
	}
}
