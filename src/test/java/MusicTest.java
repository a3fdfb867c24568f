/*
 * Checks the track last played after entering maps 14, 33 and 15. With music switched off through
 * menu entries 715 and 717, entering a map must leave last_played as it was.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MusicTest {
	@Test
	public void eachKindOfMapStartsItsTrackAndWithMusicOffNothingPlays() throws Exception {
		Game game = new Game();
		game.newGame(721);
		Mystic3Sound sound = (Mystic3Sound) game.get("sound");

		game.enter(14, 18, 5);
		assertEquals(3, sound.last_played);
		game.enter(33, 12, 31);
		assertEquals(4, sound.last_played);
		game.enter(15, 17, 30);
		assertEquals(2, sound.last_played);

		game.menu(715);
		game.choose(717);
		assertFalse(sound.sound_enabled);
		int before = sound.last_played;
		game.enter(14, 18, 5);
		assertEquals(before, sound.last_played);
	}
}
