/*
 * Tests movement: floorBeside gives a position plus a direction index into Game.KEYS and
 * Game.STEPS. Each test places the hero there, presses that direction's key with walk, and
 * compares x and y with the expected step.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WalkTest {
	@Test
	public void theHeroWalksWhereThereIsFloor() throws Exception {
		Game game = new Game();
		game.newGame(721);
		int[] at = game.floorBeside(10, 19);
		game.place(at[0], at[1]);

		game.walk(Game.KEYS[at[2]]);

		assertEquals(at[0] + Game.STEPS[at[2]][0], game.i("x"));
		assertEquals(at[1] + Game.STEPS[at[2]][1], game.i("y"));
	}

	@Test
	public void wallsAndWaterStopTheHero() throws Exception {
		Game game = new Game();
		game.newGame(721);
		// For both tile ranges, 2 to 4 and 5 to 9, the walk must leave x and y unchanged.
		for (int[] tiles : new int[][] {{2, 4}, {5, 9}}) {
			int[] at = game.floorBeside(tiles[0], tiles[1]);
			game.place(at[0], at[1]);
			game.walk(Game.KEYS[at[2]]);
			assertEquals(at[0], game.i("x"));
			assertEquals(at[1], game.i("y"));
		}
	}

	@Test
	public void anExitLeadsIntoTheCellarUnderPortTowne() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.place(32, 31);

		// Key code 54 is the character '6'. From (32, 31) it leads onto map 33 at (12, 31), whose
		// first exit leads back to map 15.
		game.walk(54);

		assertEquals(33, game.i("worldmap"));
		assertEquals(12, game.i("x"));
		assertEquals(31, game.i("y"));
		assertEquals(15, game.canvas.exits[0][2]);
	}

	@Test
	public void theMapEdgeLeadsToTheNeighbouringIsland() throws Exception {
		Game game = new Game();
		game.newGame(721);
		int[] at = game.floorBeside(49, 49);
		game.place(at[0], at[1]);

		// Stepping onto the edge tile leads to map 16 with x set to 2.
		game.walk(Game.KEYS[at[2]]);

		assertEquals(16, game.i("worldmap"));
		assertEquals(2, game.i("x"));
		assertEquals(3, game.canvas.number_of_exits);
		assertEquals(36, game.canvas.exits[0][2]);
	}
}
