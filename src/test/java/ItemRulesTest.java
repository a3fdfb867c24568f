/*
 * Checks backpack rules by calling the canvas's item methods directly. Like items stack, and
 * hasitem answers with a place, 100 or 101. Each weapon takes a place of its own. The equipped
 * slots hold place + 10 and shift when an earlier place is removed.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ItemRulesTest {
	@Test
	public void likeItemsStackAndHasitemAnswersThePlaceOr100MissingOr101TooFew() throws Exception {
		Game game = new Game();
		game.newGame(721);
		byte[][] items = (byte[][]) game.get("items");

		game.call("additem", (byte) 1, (byte) 1, (byte) 99, (byte) 0);

		// Adding 99 to the 3 starting potions keeps 4 places and stores 102 as [3] hundreds plus
		// [2]: 1 × 100 + 2.
		assertEquals(4, game.call("numberofitems"));
		assertArrayEquals(new byte[] {1, 1, 2, 1}, items[0]);
		assertEquals(0, game.call("hasitem", (byte) 1, (byte) 1, (byte) 102));
		assertEquals(101, game.call("hasitem", (byte) 1, (byte) 1, (byte) 103));
		assertEquals(100, game.call("hasitem", (byte) 1, (byte) 2, (byte) 1));

		// Removing 3 from 102 leaves 99 in [2] and 0 hundreds in [3].
		game.call("removeitem", 0, 3);
		assertArrayEquals(new byte[] {1, 1, 99, 0}, items[0]);
	}

	@Test
	public void weaponsNeverStackAndTheEquippedSlotsFollowTheirItems() throws Exception {
		Game game = new Game();
		game.newGame(721);
		byte[] equipped = (byte[]) game.get("equipped");

		game.call("additem", (byte) 11, (byte) 1, (byte) 0, (byte) 0);
		assertEquals(5, game.call("numberofitems"));
		// The new weapon lands at place 2, pushing the items behind it, so slots 12 and 13 become
		// 13 and 14.
		assertEquals(2, game.call("hasitem", (byte) 11, (byte) 1, (byte) 1));
		assertArrayEquals(new byte[] {11, 0, 13, 14}, new byte[] {equipped[0], equipped[1], equipped[2], equipped[3]});

		// Removing place 1, the weapon in slot 0, clears that slot and moves slots 2 and 3 back
		// down by one.
		game.call("removeitem", 1, 1);
		assertArrayEquals(new byte[] {0, 0, 12, 13}, new byte[] {equipped[0], equipped[1], equipped[2], equipped[3]});
		game.call("removeitem", 0, 3);
		assertArrayEquals(new byte[] {0, 0, 11, 12}, new byte[] {equipped[0], equipped[1], equipped[2], equipped[3]});
		assertEquals(41, ((byte[][]) game.get("items"))[equipped[2] - 10][0]);
	}
}
