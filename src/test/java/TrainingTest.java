/*
 * Tests levelling and training: setting experience to 50 must bring level 2 within the wait. At
 * the trainer, reached through the key code that placeBeside(0) returns, each purchase is picked
 * and then confirmed with entry 4.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TrainingTest {
	@Test
	public void enoughExperienceGivesTheLevelUpScreenAndTenSkillPoints() throws Exception {
		Game game = new Game();
		game.newGame(721);

		game.set("experience", 50);
		game.waitFor("showstats", 100);

		assertEquals(2, game.i("level"));
		assertEquals(20, game.i("skillpoints"));
		assertEquals(50, game.i("maxhitpoints"));
		assertEquals(50, game.i("hitpoints"));
		// Sound 6 must be the last one played once the level-up screen shows.
		assertEquals(6, ((Mystic3Sound) game.get("sound")).last_played);
		game.key(53);
		assertEquals(0, game.i("showstats"));
		assertTrue(game.page().startsWith("Du bist auf Stufe 2"));
	}

	@Test
	public void theTrainerRaisesWhatGoldAndSkillPointsPayForAndOffersNothingWhoseNeedsAreUnmet() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.key(game.placeBeside(0));
		assertEquals("Trainieren", game.canvas.ueberschrift);

		game.choose(500);
		// Strength rises from 10 to 11, which costs 10 gold and 1 skill point.
		game.choose(4);
		assertEquals(11, game.i("strength"));
		assertEquals(200 - 10, game.i("gold"));
		assertEquals(10 - 1, game.i("skillpoints"));

		game.choose(487);
		game.choose(4);
		assertEquals(1, ((int[]) game.get("skills"))[7]);
		assertEquals(190 - 50, game.i("gold"));
		assertEquals(9 - 1, game.i("skillpoints"));

		game.choose(480);
		// With entry 480 chosen, only entries 1, 6 and 798 are listed.
		assertArrayEquals(new int[] {1, 6, 798}, game.list());
	}
}
