/*
 * Plays the start of a new game from the title screen by keypad. It checks the difficulty prompt
 * and the story and tips pages. It then checks the hero's starting state: map 15 at (17, 30), the
 * figures, the four backpack places, the equipped slots and melee damage.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void newGameTellsTheStoryAndTipsThenStartsInPortTowneWithTheStartingEquipment() throws Exception {
		Game game = new Game();
		game.key(53);
		game.choose(1711);
		assertEquals("Schwierigkeit wählen", game.canvas.ueberschrift);
		game.choose(722);

		assertTrue(game.page().startsWith("Die Mystischen Inseln"));
		game.readText();
		assertTrue(game.page().startsWith("Tipps:"));
		game.play();

		assertEquals(15, game.i("worldmap"));
		assertEquals(17, game.i("x"));
		assertEquals(30, game.i("y"));
		// Entry 722 is stored as schwierigkeit 2.
		assertEquals(2, game.i("schwierigkeit"));
		assertEquals(200, game.i("gold"));
		assertEquals(1, game.i("level"));
		assertEquals(10, game.i("skillpoints"));
		assertEquals(40, game.i("hitpoints"));
		assertEquals(20, game.i("manapoints"));
		byte[][] items = (byte[][]) game.get("items");
		// Place 0 holds 3 of kind 1, and equipped values 11, 12 and 13 point to places 1 to 3 as
		// place + 10.
		assertArrayEquals(new byte[] {1, 1, 3, 0}, items[0]);
		assertArrayEquals(new byte[] {11, 0, 0, 0}, items[1]);
		assertArrayEquals(new byte[] {41, 0, 0, 0}, items[2]);
		assertArrayEquals(new byte[] {49, 0, 127, 0}, items[3]);
		assertEquals(0, items[4][0]);
		byte[] equipped = (byte[]) game.get("equipped");
		assertEquals(11, equipped[0]);
		assertEquals(12, equipped[2]);
		assertEquals(13, equipped[3]);
		// The weapon in place 1 gives 4 to 8, against 2 to 6 for the item of kind 23 in
		// InventoryTest.
		assertEquals(4, game.i("player_melee_min_damage"));
		assertEquals(8, game.i("player_melee_max_damage"));
	}
}
