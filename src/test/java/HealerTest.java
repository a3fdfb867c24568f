/*
 * Checks that pressing toward object 1 of the starting map refills life to 40 and mana to 20 and
 * opens its text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HealerTest {
	@Test
	public void talkingToTheHealerRestoresLifeAndMana() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.set("hitpoints", 3);
		game.set("manapoints", 1);

		game.key(game.placeBeside(1));

		assertEquals(40, game.i("hitpoints"));
		assertEquals(20, game.i("manapoints"));
		assertTrue(game.page().startsWith("Die Heilerin"));
	}
}
