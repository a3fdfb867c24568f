/*
 * Talks to object 6 of the starting map twice, before and after an item of kind 91 is given. It
 * checks the texts, gtrigger[0] going 1 then 2, the item being taken, the tile at (18, 34) and the
 * newest exit. Then it pushes door object 14 without and with an item of kind 80.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuestTest {
	@Test
	public void theQuestGiverWantsTheSealPiecesAndEachOneOpensAPortal() throws Exception {
		Game game = new Game();
		game.newGame(721);
		int talk = game.placeBeside(6);

		game.key(talk);
		assertTrue(game.page().startsWith("Ah, ein Fremder!"));
		assertEquals(1, game.canvas.gtrigger[0]);
		game.play();

		game.give(91, 0, 1, 0);
		game.key(talk);
		assertTrue(game.page().startsWith("Das erste Siegelstück!"));
		assertEquals(2, game.canvas.gtrigger[0]);
		assertEquals(100, game.call("hasitem", (byte) 91, (byte) 0, (byte) 1));
		assertEquals(43, game.canvas.readmap(18, 34));
		// The exit added last sits at number_of_exits - 1.
		byte[] portal = game.canvas.exits[game.canvas.number_of_exits - 1];
		assertEquals(14, portal[2]);
	}

	@Test
	public void aGlyphDoorStaysShutWithoutItsGlyphAndOpensWithIt() throws Exception {
		Game game = new Game();
		game.newGame(721);
		int door = 14;
		assertEquals(50, game.canvas.kartenobject[door][2]);
		int push = game.placeBeside(door);

		game.key(push);
		assertTrue(game.says("Verschlossen (Eisen)"));
		// The shut door keeps x 12, and the opened one gets x 99, as taken bags do.
		assertEquals(12, game.canvas.kartenobject[door][0]);

		game.waitFor("must_wait", 0);
		game.give(80, 0, 1, 0);
		game.key(push);
		assertTrue(game.says("Die Tür geht auf"));
		assertEquals(99, game.canvas.kartenobject[door][0]);
		assertEquals(100, game.call("hasitem", (byte) 80, (byte) 0, (byte) 1));
	}
}
