/*
 * Walks the in-game menu, opened from the map with 5 and entry 700. It checks the headings and
 * screens its entries lead to. It also checks the control, speed and sound settings they switch,
 * and that the quit prompt can be left without ending the MIDlet.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.microemu.MIDletBridge;
import org.junit.Test;

public class GameMenuTest {
	/**
	 * Starts a new game and opens the menu, failing at once if the heading is not Menü, so each
	 * test begins from the same list.
	 */
	static Game inTheMenu() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.key(53);
		game.choose(700);
		assertEquals("Menü", game.canvas.ueberschrift);
		return game;
	}

	@Test
	public void statusAutomapAndWorldMapAreShown() throws Exception {
		Game game = inTheMenu();
		game.choose(701);
		assertEquals("Status", game.canvas.ueberschrift);
		assertEquals(900, game.canvas.outputlistitems[1]);
		// Entry 1 of the status list leads back to the menu.
		game.choose(1);
		assertEquals("Menü", game.canvas.ueberschrift);

		game.choose(702);
		// Entry 702 shows page 7, and a press of 5 ends it, clearing showstats.
		assertEquals(7, game.i("showpage"));
		game.key(53);
		assertEquals(0, game.i("showstats"));

		game.menu(731);
		assertEquals(8, game.i("showpage"));
	}

	@Test
	public void invertedControlsTurnTheKeysSpeedAndMusicAreSet() throws Exception {
		Game game = inTheMenu();
		game.choose(705);
		game.choose(737);
		assertTrue((Boolean) game.get("invertcontrols"));
		int x = 0, y = 0;
		// Searches for a free field whose neighbour above (y - 1) is also free. Key 6 normally
		// steps x + 1, so with inverted controls the hero must move up instead.
		for (int fx = 1; fx < 49 && x == 0; fx++)
			for (int fy = 1; fy < 49 && x == 0; fy++)
				if (game.free(fx, fy) && game.free(fx, fy - 1)) {
					x = fx;
					y = fy;
				}
		game.place(x, y);
		game.walk(54);
		assertEquals(x, game.i("x"));
		assertEquals(y - 1, game.i("y"));

		game.menu(735);
		game.choose(739);
		assertEquals(2, game.i("gamespeed"));

		Mystic3Sound sound = (Mystic3Sound) game.get("sound");
		game.menu(715);
		game.choose(717);
		// Entry 717 switches the sound off and 716 on again, seen on the same sound object.
		assertFalse(sound.sound_enabled);
		game.menu(715);
		game.choose(716);
		assertTrue(sound.sound_enabled);
	}

	@Test
	public void tipsAreShownAndQuitAsksFirst() throws Exception {
		Game game = inTheMenu();
		game.choose(730);
		assertTrue(game.page().startsWith("Tipps:"));
		game.play();

		game.menu(706);
		assertEquals("Spiel beenden", game.canvas.ueberschrift);
		assertArrayEquals(new int[] {1, 707}, game.list());
		game.choose(1);
		assertEquals("Menü", game.canvas.ueberschrift);
		// Choosing 1 returns to the menu, and the same MIDlet stays current.
		assertSame(game.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
