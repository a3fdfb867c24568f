/*
 * Tests casting from the spell screen: learned() starts a game with skill slots 10, 12 and 13 set
 * to 1. Each test presses key code 51 (the character '3') to open the spells, picks entries by
 * number, and checks mana, hit points, shield time and the last spell used.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpellTest {
	static Game learned() throws Exception {
		Game game = new Game();
		game.newGame(721);
		int[] skills = (int[]) game.get("skills");
		skills[10] = 1;
		skills[12] = 1;
		skills[13] = 1;
		return game;
	}

	@Test
	public void threeOpensTheSpellsLearnedAndHealingTradesManaForLife() throws Exception {
		Game game = learned();
		game.set("hitpoints", 5);

		game.key(51);
		assertEquals("Zauber", game.canvas.ueberschrift);
		assertArrayEquals(new int[] {593, 592, 590, 1}, game.list());
		game.choose(593);

		// Mana is 20 before the cast and this spell costs 6 + 4, which leaves 10. The heal must
		// add between 25 and 32 to the 5 hit points set above.
		assertEquals(20 - (6 + 4), game.i("manapoints"));
		int healed = game.i("hitpoints") - 5;
		assertTrue(healed >= 12 + 10 + 3 && healed <= 14 + 12 + 6);
		assertEquals(13, game.i("last_spell_in_use"));
	}

	@Test
	public void theManaShieldHoldsForItsTime() throws Exception {
		Game game = learned();

		game.key(51);
		game.choose(592);
		assertEquals("Manaschild", game.canvas.ueberschrift);
		game.choose(601);

		assertEquals(1, game.i("manashield"));
		assertEquals(20 - (10 + 5), game.i("manapoints"));
		// After one second the shield counter must lie strictly between 250 and 300.
		Thread.sleep(1000);
		int left = game.i("manashieldanim");
		assertTrue(left > 250 && left < 300);
	}

	@Test
	public void theWhirlwindHitsTheEnemiesAround() throws Exception {
		Game game = learned();
		game.enter(33, 12, 31);
		int enemy = 12, full = game.health(enemy);
		game.placeBeside(enemy);

		game.key(51);
		game.choose(590);

		// Passes if the enemy's third entry is no longer 1 or its health fell below the full value
		// read before the cast.
		assertTrue(game.canvas.kartenobject[enemy][2] != 1 || game.health(enemy) < full);
		assertEquals(10, game.i("last_spell_in_use"));
	}
}
