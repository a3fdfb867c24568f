/*
 * Checks the MIDlet's life cycle. Entry 707 in the quit prompt clears the animation thread and
 * ends the MIDlet. pauseApp freezes the monsteranim counter, and startApp sets it running again.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.microemu.MIDletBridge;
import org.junit.Test;

public class QuitPauseTest {
	@Test
	public void quitYesEndsTheMidlet() throws Exception {
		Game game = new Game();
		game.newGame(721);
		game.menu(706);

		game.choose(707);

		assertNull(game.get("animationThread"));
		assertNotSame(game.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void pauseAppStopsTheGameLoopAndStartAppResumesIt() throws Exception {
		Game game = new Game();
		game.newGame(721);

		game.midlet.pauseApp();
		// Waits 200 ms before reading, so a step already under way is not taken for movement.
		Thread.sleep(200);
		int ticks = game.i("monsteranim");
		Thread.sleep(400);
		assertEquals(ticks, game.i("monsteranim"));

		game.midlet.startApp();
		Thread.sleep(400);
		assertTrue(game.i("monsteranim") != ticks);
	}
}
