/*
 * Fights enemy 12 on map 33 with repeated presses toward it. It checks that health drops, that
 * experience is gained, that a bag is left and that state 2 is stored for the map. Then it leaves
 * a hero with two slots emptied beside the enemy, and sets life to 0 to reach the end screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MeleeTest {
	@Test
	public void attacksLowerTheEnemysHealthAndAKillGivesExperienceAndALootBag() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		int enemy = 12, full = game.health(enemy);
		boolean lowered = false;
		for (int blow = 0; blow < 60 && game.canvas.kartenobject[enemy][2] == 1; blow++) {
			int key = game.placeBeside(enemy);
			// Life is refilled before each blow so the enemy's hits back cannot end the fight
			// early.
			game.set("hitpoints", 40);
			game.key(key);
			lowered |= game.canvas.kartenobject[enemy][2] == 1 && game.health(enemy) < full;
			game.waitFor("must_wait", 0);
		}

		assertTrue(lowered);
		assertEquals(31, game.canvas.kartenobject[enemy][2]);
		assertTrue(game.i("experience") > 0);
		assertEquals(2, game.canvas.getEnemy((byte) 33, (byte) enemy));
	}

	@Test
	public void enemiesHitBackAndAtNoLifeTheGameIsOver() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		byte[] equipped = (byte[]) game.get("equipped");
		equipped[2] = 0;
		equipped[3] = 0;
		game.call("updatePlayerStats");
		game.placeBeside(12);

		// Polls up to 5 seconds, 200 × 25 ms, for the enemy's first hit.
		for (int t = 0; t < 200 && game.i("hitpoints") == 40; t++) Thread.sleep(25);
		assertTrue(game.i("hitpoints") < 40);

		game.set("hitpoints", 0);
		// At 0 life screen 102 appears, and 5 then leads to start 0 with page 3.
		game.waitFor("showstats", 102);
		game.key(53);
		assertEquals(0, game.i("start"));
		assertEquals(3, game.i("showpage"));
	}
}
