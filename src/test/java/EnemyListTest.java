/*
 * Tests how the canvas keeps two-bit enemy states per map. setEnemy and getEnemy share a byte
 * between several enemies without disturbing each other. Entering a map then turns those stored
 * states into the map's objects.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnemyListTest {
	@Test
	public void eachByteHoldsThreeTwoBitStatesSetAndReadOnTheirOwn() throws Exception {
		Game game = new Game();
		Mystic3Canvas canvas = game.canvas;

		canvas.setEnemy((byte) 5, (byte) 0, (byte) 2);
		canvas.setEnemy((byte) 5, (byte) 1, (byte) 0);
		canvas.setEnemy((byte) 5, (byte) 2, (byte) 3);

		assertEquals(2, canvas.getEnemy((byte) 5, (byte) 0));
		assertEquals(0, canvas.getEnemy((byte) 5, (byte) 1));
		assertEquals(3, canvas.getEnemy((byte) 5, (byte) 2));
		// Enemies never set read 1, on this map and on others.
		assertEquals(1, canvas.getEnemy((byte) 5, (byte) 3));
		assertEquals(1, canvas.getEnemy((byte) 4, (byte) 50));
		assertEquals(1, canvas.getEnemy((byte) 6, (byte) 0));
		// Rewriting slot 2 leaves slot 0 of the same byte as it was.
		canvas.setEnemy((byte) 5, (byte) 2, (byte) 1);
		assertEquals(2, canvas.getEnemy((byte) 5, (byte) 0));
		assertEquals(1, canvas.getEnemy((byte) 5, (byte) 2));
	}

	@Test
	public void theMapBuilderReadsTheSameStatesAKilledEnemyLeavesItsBagThenNothing() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.canvas.setEnemy((byte) 33, (byte) 12, (byte) 2);
		game.canvas.setEnemy((byte) 33, (byte) 13, (byte) 0);

		game.enter(33, 12, 31);

		// State 2 gives object 12 type 31 with [4] at 1, state 0 empties object 13, and object 16,
		// never set, keeps 1.
		assertEquals(31, game.canvas.kartenobject[12][2]);
		assertEquals(1, game.canvas.kartenobject[12][4]);
		assertEquals(0, game.canvas.kartenobject[13][2]);
		assertEquals(1, game.canvas.kartenobject[16][2]);
	}
}
