/*
 * Checks that a fresh Game sits on page 3 with stats hidden, and that key code 53 (the character
 * '5') shows stats, moves to page 5 and lists four main-menu entries.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void loadingEndsOnTheTitleScreenAndFiveOpensTheMainMenu() throws Exception {
		Game game = new Game();
		assertEquals(3, game.i("showpage"));
		assertEquals(0, game.i("showstats"));

		game.key(53);

		assertEquals(1, game.i("showstats"));
		assertEquals(5, game.i("showpage"));
		assertEquals("Hauptmenü", game.canvas.ueberschrift);
		assertArrayEquals(new int[] {1711, 1703, 1715, 1706}, game.list());
	}
}
