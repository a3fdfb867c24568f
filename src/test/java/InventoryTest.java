/*
 * Drives the backpack list from the map. It covers equipping a weapon and its damage range, and
 * drinking a potion or setting one to be drunk on its own at low life. It also covers fitting an
 * item into another one's socket and exchanging it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InventoryTest {
	@Test
	public void equippingAWeaponChangesTheDamage() throws Exception {
		Game game = new Game();
		game.newGame(721);
		// give returns the backpack place, and the list shows that item as place + 10, the same
		// value the equipped table stores.
		int dagger = game.give(23, 0, 0, 0) + 10;

		game.key(53);
		game.choose(dagger);
		game.choose(7);

		assertEquals(dagger, ((byte[]) game.get("equipped"))[0]);
		assertEquals(2, game.i("player_melee_min_damage"));
		assertEquals(6, game.i("player_melee_max_damage"));
	}

	@Test
	public void aPotionIsDrunkOrSetToBeDrunkAtLowLife() throws Exception {
		Game game = new Game();
		game.newGame(721);
		byte[] potions = ((byte[][]) game.get("items"))[0];
		game.set("hitpoints", 5);

		game.key(53);
		game.choose(10);
		game.choose(510);
		assertEquals(35, game.i("hitpoints"));
		// One of the three starting potions is gone, so the stack count in [2] drops from 3 to 2.
		assertEquals(2, potions[2]);

		game.waitFor("must_wait", 0);
		game.key(53);
		game.choose(10);
		game.choose(512);
		assertEquals(1, ((byte[]) game.get("autopotion"))[0]);
		game.choose(1);
		game.set("hitpoints", 3);
		// The game loop drinks on its own, so this polls up to 1 second for the count to drop
		// instead of pressing keys.
		for (int t = 0; t < 40 && potions[2] == 2; t++) Thread.sleep(25);
		assertEquals(1, potions[2]);
		assertTrue(game.i("hitpoints") >= 33);
	}

	@Test
	public void aRuneGoesIntoAFreeSocketOrIsExchanged() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.give(81, 2, 1, 0);
		game.give(87, 10, 1, 0);

		game.key(53);
		game.choose(14);
		game.choose(5);
		assertEquals("Rune einsetzen", game.canvas.ueberschrift);
		game.choose(313);
		assertEquals(2, ((byte[][]) game.get("items"))[3][2]);
		// Max life rises from 40 by 2 × 5, and hasitem answers 100 for the inserted item
		// afterwards.
		assertEquals(40 + 2 * 5, game.i("maxhitpoints"));
		assertEquals(100, game.call("hasitem", (byte) 81, (byte) 2, (byte) 1));

		game.choose(14);
		game.choose(797);
		assertEquals(12, game.i("skillpoints"));
		assertEquals(100, game.call("hasitem", (byte) 87, (byte) 10, (byte) 1));
	}
}
