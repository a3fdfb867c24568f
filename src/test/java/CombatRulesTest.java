/*
 * Checks combat figures through the Game harness. It looks at an enemy's starting health and how
 * much of a 100-point hit gets through at two difficulties. It also checks the experience a kill
 * gives at three hero levels. Each hit goes through the canvas's area-damage method, aimed at one
 * object's field only.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CombatRulesTest {
	/** Hits object n alone for exactly this much, as the area spells do. */
	static void blast(Game game, int n, int damage) throws Exception {
		synchronized (game.canvas) {
			byte[] o = game.canvas.kartenobject[n];
			game.call("massenschaden", (int) o[0], (int) o[1], (int) o[0], (int) o[1], damage, damage);
		}
	}

	@Test
	public void theDifficultyRaisesTheEnemysHealthAndItsDefenceAgainstDamage() throws Exception {
		Game game = new Game();
		game.newGame(720);
		game.enter(5, 25, 25);
		assertEquals(192, game.health(2));
		blast(game, 2, 100);
		// After newGame(720), 7 and 16 are taken off the 100, so 77 is lost. At schwierigkeit 5
		// the first deduction is 20, so 64 is lost.
		assertEquals(192 - (100 - 7 - 16), game.health(2));

		game.set("schwierigkeit", 5);
		game.enter(5, 25, 25);
		assertEquals(284, game.health(2));
		blast(game, 2, 100);
		assertEquals(284 - (100 - 20 - 16), game.health(2));
	}

	@Test
	public void aKillGivesLessExperienceTheFurtherTheHeroHasOutgrownTheEnemy() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		// Each pair is a hero level and the experience the kill must add.
		int[][] levels = {{1, 3}, {10, 1}, {15, 0}};
		int[] enemies = {4, 6, 8};
		for (int n = 0; n < 3; n++) {
			game.set("level", levels[n][0]);
			int before = game.i("experience");
			blast(game, enemies[n], 100);
			assertEquals(31, game.canvas.kartenobject[enemies[n]][2]);
			assertEquals(levels[n][1], game.i("experience") - before);
		}
	}
}
