/*
 * Walks the world breadth-first from maps 15 and 13, building each reachable map once with
 * enterNewMap and checking its exits and edge tiles. The targets of both are queued, and the walk
 * must end with 70 distinct maps built.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.TreeSet;

import org.junit.Test;

public class WorldTest {
	static boolean inside(int x, int y) {
		return x >= 0 && x < 50 && y >= 0 && y < 50;
	}

	/** Marks the floor (tiles 10 to 19) the hero can walk over from x, y. */
	static void walkFrom(Mystic3Canvas canvas, boolean[][] reached, int x, int y) {
		// Flood fill: it stops off the 50 by 50 map, on a tile already reached, or on a tile
		// outside 10 to 19, so each tile is marked at most once.
		if (!inside(x, y) || reached[x][y] || canvas.readmap(x, y) < 10 || canvas.readmap(x, y) > 19) return;
		reached[x][y] = true;
		for (int[] step : Game.STEPS) walkFrom(canvas, reached, x + step[0], y + step[1]);
	}

	@Test
	public void everyMapAnExitOrAMapEdgeLeadsToIsBuiltWithItsExitsInsideItAndJoinedByFloor() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.canvas.gtrigger[0] = 5;
		game.canvas.gtrigger[20] = 5;
		TreeSet<Integer> built = new TreeSet<Integer>();
		Deque<Integer> next = new ArrayDeque<Integer>();
		next.add(15);
		next.add(13); // the ferry of Gyzom harbour
		while (!next.isEmpty()) {
			int map = next.pop();
			// Targets of 100 or more are not maps to build, and TreeSet.add returns false for a
			// map seen before, so each map is built only once.
			if (map >= 100 || !built.add(map)) continue;
			// The map is rebuilt while holding the canvas monitor, so other code synchronized on
			// the canvas cannot run in between.
			synchronized (game.canvas) {
				game.canvas.enterNewMap((byte) map, (byte) 25, (byte) 25);
			}
			assertEquals(map, game.i("worldmap"));
			boolean[][] reached = new boolean[50][50];
			for (int n = 0; n < game.canvas.number_of_exits; n++) {
				byte[] exit = game.canvas.exits[n];
				assertTrue("exit of map " + map, inside(exit[0], exit[1]) && game.canvas.readmap(exit[0], exit[1]) > 40);
				boolean joined = false;
				for (int[] step : Game.STEPS) {
					// Only exit 0 floods the reached array, so every later exit must border floor
					// that can be walked to from exit 0.
					if (n == 0) walkFrom(game.canvas, reached, exit[0] + step[0], exit[1] + step[1]);
					joined |= inside(exit[0] + step[0], exit[1] + step[1]) && reached[exit[0] + step[0]][exit[1] + step[1]];
				}
				assertTrue("exit " + n + " of map " + map + " is walked to from exit 0", joined);
				assertTrue("arrival from map " + map, exit[2] >= 100 || inside(exit[3], exit[4]));
				next.add((int) exit[2]);
			}
			for (int x = 0; x < 50; x++)
				for (int y = 0; y < 50; y++) {
					int tile = game.canvas.readmap(x, y), to = 0;
					// Example: tile 46 on map 15 leads to 11, and on map 71 it leads to 72.
					if (tile == 46) to = map < 70 ? map - 4 : map + 1;
					if (tile == 47) to = map < 70 ? map + 4 : map - 1;
					if (tile == 48) to = map - 1;
					if (tile == 49) to = map + 1;
					if (to != 0) {
						assertTrue("edge of map " + map + " to " + to, to > 0 && to <= 32 || to >= 70 && to <= 72);
						next.add(to);
					}
				}
		}
		// On failure the message lists the maps that were built.
		assertEquals(built.toString(), 70, built.size());
	}
}
