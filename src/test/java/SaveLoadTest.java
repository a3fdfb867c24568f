/*
 * Saves a game through menu entries 704 and 811, spoils the gold, experience, an item and the map,
 * and loads through 703 and 801. It checks that all of them come back. It also loads through 802,
 * which leaves the menu open. Finally it quits with changed settings and reads them in a second
 * Game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveLoadTest {
	@Test
	public void aSavedGameIsLoadedBack() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.enter(33, 12, 31);
		game.give(29, 2, 127, 0);
		game.set("gold", 4321);
		game.set("experience", 40);
		game.menu(704);
		assertEquals("Spiel speichern", game.canvas.ueberschrift);
		game.choose(811);
		assertEquals(0, game.i("showstats"));

		game.set("gold", 1);
		game.set("experience", 0);
		game.call("removeitem", 2, 1);
		game.enter(15, 17, 30);
		game.menu(703);
		game.choose(801);

		// Loading closes the menu, start 1 and showstats 0, and puts the hero back on map 33 at
		// (12, 31).
		assertEquals(1, game.i("start"));
		assertEquals(0, game.i("showstats"));
		assertEquals(33, game.i("worldmap"));
		assertEquals(12, game.i("x"));
		assertEquals(31, game.i("y"));
		assertEquals(4321, game.i("gold"));
		assertEquals(40, game.i("experience"));
		assertEquals(2, game.call("hasitem", (byte) 29, (byte) 2, (byte) 1));
		assertEquals(15, game.canvas.exits[0][2]);
	}

	@Test
	public void loadingAnEmptySlotLeavesTheMenuOpen() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.menu(703);

		game.choose(802);

		// The screen stays at showstats 1 and page 5, and the hero stays on map 15.
		assertEquals(1, game.i("showstats"));
		assertEquals(5, game.i("showpage"));
		assertEquals(15, game.i("worldmap"));
	}

	@Test
	public void theSettingsAreSavedOnQuitAndReadAtStart() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.menu(735);
		game.choose(739);
		game.menu(705);
		game.choose(737);
		game.menu(715);
		game.choose(717);
		game.menu(706);
		game.choose(707);

		// Passing the old Game reuses its record store manager, so the settings written on quit
		// are there at start.
		Game again = new Game(game);

		assertEquals(2, again.i("gamespeed"));
		assertTrue((Boolean) again.get("invertcontrols"));
		assertFalse(((Mystic3Sound) again.get("sound")).sound_enabled);
	}
}
