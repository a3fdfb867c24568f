/*
 * Fills the saved numbers and tables with distinct values, saves into slot 2, spoils some of them
 * and loads slot 2 back. It then compares each number, the nine tables in depth and the first
 * seven bytes of 60 map objects. Last, it opens mi4eversave20 directly and checks the 600-byte
 * record at fixed offsets.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveRecordTest {
	static final String[] NUMBERS = {"strength", "dexterity", "intelligence", "endurance", "charisma", "experience",
			"maxmanapoints_nat", "manapoints", "maxhitpoints_nat", "hitpoints", "skillpoints", "gold", "x", "y", "level", "schwierigkeit"};
	/**
	 * Each value belongs to the name at the same index of NUMBERS.
	 */
	static final int[] VALUES = {55, 44, 33, 22, 11, 98765, 170, 150, 260, 250, 123, 123456, 24, 26, 12, 3};
	static final String[] TABLES = {"skills", "autopotion", "equipped", "items", "gtrigger", "exits", "landkarte", "enemylist", "traderitems"};

	/**
	 * Deep-copies int and byte arrays and arrays of them, so the snapshot keeps its values when
	 * the game writes into the same tables later.
	 */
	static Object copy(Object table) {
		if (table instanceof int[]) return ((int[]) table).clone();
		if (table instanceof byte[]) return ((byte[]) table).clone();
		Object[] rows = ((Object[]) table).clone();
		for (int n = 0; n < rows.length; n++) rows[n] = copy(rows[n]);
		return rows;
	}

	@Test
	public void everythingSavedInASlotIsLoadedBackAndStandsWhereTheLayoutSays() throws Exception {
		Game game = new Game();
		game.newGame(723);
		game.enter(2, 25, 25);
		// Setup and save run under the canvas lock, as the harness does for its own changes to the
		// canvas.
		synchronized (game.canvas) {
			for (int n = 0; n < NUMBERS.length; n++) game.set(NUMBERS[n], VALUES[n]);
			((int[]) game.get("skills"))[19] = 3;
			((byte[]) game.get("autopotion"))[9] = 3;
			game.canvas.gtrigger[49] = 7;
			game.give(87, 10, 1, 0);
			game.call("savegame", 2);
		}
		Object[] tables = new Object[TABLES.length];
		for (int n = 0; n < TABLES.length; n++) tables[n] = copy(game.get(TABLES[n]));
		byte[][] objects = (byte[][]) copy(game.canvas.kartenobject);

		game.enter(33, 12, 31);
		game.set("gold", 0);
		game.call("removeitem", 4, 1);
		synchronized (game.canvas) {
			assertTrue((Boolean) game.call("loadgame", 2));
		}

		for (int n = 0; n < NUMBERS.length; n++) assertEquals(NUMBERS[n], VALUES[n], game.i(NUMBERS[n]));
		assertEquals(2, game.i("worldmap"));
		assertEquals(1, game.canvas.number_of_exits);
		// Wrapping both sides in one-element arrays lets deepEquals compare a table of any type,
		// flat or nested.
		for (int n = 0; n < TABLES.length; n++) assertTrue(TABLES[n], Arrays.deepEquals(new Object[] {tables[n]}, new Object[] {game.get(TABLES[n])}));
		for (int n = 0; n < 60; n++) assertArrayEquals(Arrays.copyOf(objects[n], 7), Arrays.copyOf(game.canvas.kartenobject[n], 7));

		RecordStore stats = RecordStore.openRecordStore("mi4eversave20", false);
		byte[] record = stats.getRecord(1);
		stats.closeRecordStore();
		assertEquals(600, record.length);
		assertArrayEquals(new byte[] {12, 34, 56}, Arrays.copyOfRange(record, 16, 19));
		assertEquals(23, record[15]);
		assertEquals(1, record[69]);
		assertEquals(2, record[70]);
	}
}
