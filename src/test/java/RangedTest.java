/*
 * Tests bow combat beside enemy 12 on map 33. Key 1 starts aiming, with player_use_bow 1 and the
 * enemy in the target list. Then 5 shoots, raising player_use_bow to 60 or more and using an
 * arrow. Without a bow, or without arrows, the same keys only show a message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangedTest {
	@Test
	public void oneTargetsTheEnemiesInRangeAndFiveShootsAnArrow() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		game.give(70, 0, 20, 0);
		byte[] equipped = (byte[]) game.get("equipped");
		// The bow is equipped by writing its list code, place + 10, into slot 1, and autoammo then
		// fills slot 6 used below.
		equipped[1] = (byte) (game.give(29, 0, 0, 0) + 10);
		game.call("autoammo");
		byte[] arrows = ((byte[][]) game.get("items"))[equipped[6] - 10];
		game.placeBeside(12);

		game.key(49);
		assertEquals(1, game.i("player_use_bow"));
		boolean listed = false;
		// Entries 0 and length - 1 are skipped, and only those between are searched for 12.
		for (int n = 1; n < game.i("bow_attack_list_length") - 1; n++) listed |= game.canvas.bow_attack_list[n] == 12;
		assertTrue(listed);

		game.key(53);
		assertTrue(game.i("player_use_bow") >= 60);
		assertTrue(arrows[2] < 20);
	}

	@Test
	public void withoutABowOrArrowsTheGameSaysSo() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		game.placeBeside(12);

		game.key(49);
		assertTrue(game.says("Kein Bogen angelegt"));
		assertEquals(0, game.i("player_use_bow"));

		byte[] equipped = (byte[]) game.get("equipped");
		equipped[1] = (byte) (game.give(29, 0, 0, 0) + 10);
		game.key(49);
		game.key(53);
		assertTrue(game.says("Keine Munition"));
	}
}
