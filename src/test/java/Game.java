import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/** The real MysticIslands3MIDlet in MicroEmulator's headless host, played through the keypad. */
class Game {
	/** 6, 4, 8, 2 and the step each makes on the map. */
	static final int[] KEYS = {54, 52, 56, 50};
	/**
	 * STEPS[d] is the move for KEYS[d]. The codes are the characters '6', '4', '8', '2', so '6' is
	 * x + 1 and '8' is y + 1.
	 */
	static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

	final Common phone;
	final MysticIslands3MIDlet midlet;
	final Mystic3Canvas canvas;
	/** The host's keypad: it hands keys to the canvas on the event thread that also draws. */
	final DisplayAccess keypad;

	/** Starts the MIDlet and waits until the loading bar has ended on the title screen. */
	Game() throws Exception {
		this(null);
	}

	/** Starts the MIDlet as Headless.main does; after an earlier run the phone keeps its record stores. */
	Game(Game before) throws Exception {
		// Headless keeps its Common in the private field "emulator". It is read by reflection so
		// the test holds that host instead of running main.
		Field host = Headless.class.getDeclaredField("emulator");
		host.setAccessible(true);
		phone = (Common) host.get(new Headless());
		// "--rms memory" keeps record stores in memory, so each Game starts with none unless they
		// are handed over below.
		phone.initParams(new ArrayList<String>(Arrays.asList("--rms", "memory", "--usesystemclassloader", "MysticIslands3MIDlet")),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		// This must come before initMIDlet, so the MIDlet reads the earlier run's stores while it
		// starts.
		if (before != null) phone.setRecordStoreManager(before.phone.getRecordStoreManager());
		phone.initMIDlet(true);
		midlet = (MysticIslands3MIDlet) MIDletBridge.getCurrentMIDlet();
		Mystic3Canvas current = null;
		// Up to 100 × 50 ms = 5 s for the canvas to become current. Otherwise canvas stays null.
		for (int i = 0; i < 100 && current == null; i++) {
			Thread.sleep(50);
			current = (Mystic3Canvas) Display.getDisplay(midlet).getCurrent();
		}
		canvas = current;
		keypad = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// start 0 is the title screen.
		waitFor("start", 0);
	}

	/** From the title screen: New game, the difficulty, the story and tips pages, then Port Towne. */
	void newGame(int difficulty) throws Exception {
		// 53 is '5', the select key. 1711 is the New game entry.
		key(53);
		choose(1711);
		// The difficulty is a list code. For example, 722 gives schwierigkeit 2.
		choose(difficulty);
		readText();
		play();
	}

	/** Closes the texts on the screen and leaves the arrival screen of a map with 5. */
	void play() throws Exception {
		readText();
		// start 3 is the arrival screen that waits for 5, and start 1 is play.
		if (i("start") == 3) key(53);
		waitFor("start", 1);
	}

	/** Takes the hero to another map as an exit of the game does. */
	void enter(int map, int x, int y) throws Exception {
		synchronized (canvas) {
			canvas.enterNewMap((byte) map, (byte) x, (byte) y);
		}
		play();
	}

	/** Puts the hero on a field of the current map. */
	void place(int x, int y) throws Exception {
		synchronized (canvas) {
			set("x", x);
			set("y", y);
		}
	}

	/** A free floor field whose free neighbour in the direction of KEYS[d] lies in [low, high]; {x, y, d}. */
	int[] floorBeside(int low, int high) {
		// Only fields 1..48 are scanned, so the neighbour stays within 0..49.
		for (int x = 1; x < 49; x++)
			for (int y = 1; y < 49; y++)
				for (int d = 0; d < 4; d++) {
					int nx = x + STEPS[d][0], ny = y + STEPS[d][1], next = canvas.readmap(nx, ny);
					if (free(x, y) && next >= low && next <= high && !taken(nx, ny)) return new int[] {x, y, d};
				}
		throw new AssertionError("no such field");
	}

	boolean free(int x, int y) {
		int tile = canvas.readmap(x, y);
		// A free field has a floor tile code in [10, 20) and no live object on it.
		return tile >= 10 && tile < 20 && !taken(x, y);
	}

	boolean taken(int x, int y) {
		// An object whose [2] is 0 does not block its field.
		for (byte[] o : canvas.kartenobject) if (o[0] == x && o[1] == y && o[2] != 0) return true;
		return false;
	}

	/** Puts the hero on a free field beside object n of the map; returns the key that turns him to it. */
	int placeBeside(int n) throws Exception {
		synchronized (canvas) {
			byte[] o = canvas.kartenobject[n];
			for (int d = 0; d < 4; d++) {
				// The hero stands one step before the object, so KEYS[d] moves him into it.
				if (free(o[0] - STEPS[d][0], o[1] - STEPS[d][1])) {
					place(o[0] - STEPS[d][0], o[1] - STEPS[d][1]);
					return KEYS[d];
				}
			}
		}
		throw new AssertionError("no free field beside object " + n);
	}

	/** Life of object n: its [4] plus the hundreds kept in [5] / 4. */
	int health(int n) {
		byte[] o = canvas.kartenobject[n];
		// The division drops the low two bits of [5]. For example, [4] = 92 and [5] = 4 or 5 both
		// give 192.
		return o[4] + o[5] / 4 * 100;
	}

	/** Fights object n of the map in melee until it falls. */
	void kill(int n) throws Exception {
		// States 1..29 are alive and 30 and above are bags or chests, so the loop stops at the
		// fall or after 60 blows.
		for (int blow = 0; blow < 60 && canvas.kartenobject[n][2] > 0 && canvas.kartenobject[n][2] < 30; blow++) {
			int key = placeBeside(n);
			set("hitpoints", 40);
			key(key);
			// The next blow waits until must_wait is back at 0.
			waitFor("must_wait", 0);
		}
	}

	/** Whether a message over the hero or an enemy shows this text now. */
	boolean says(String text) {
		// Ten message slots. Only those with time left count.
		for (int n = 0; n < 10; n++) if (canvas.sMessageDauer[n] > 0 && text.equals(canvas.sMessage[n])) return true;
		return false;
	}

	/** Adds an item as the game does and returns its place in the backpack. */
	int give(int kind, int material, int add1, int add2) throws Exception {
		call("additem", (byte) kind, (byte) material, (byte) add1, (byte) add2);
		// The place is 100 when the item is missing. Backpack list codes are this place plus 10.
		return (Integer) call("hasitem", (byte) kind, (byte) material, (byte) 1);
	}

	/** Presses a key on the host's keypad once a frame is drawn since now and the loop takes keys; holds it until the loop has seen it. */
	void key(int code) throws Exception {
		// The key is pressed only when the loop takes keys, and held over a second frame so the
		// loop sees it before the release.
		frame();
		waitFor("new_key_allowed", 1);
		keypad.keyPressed(code);
		frame();
		waitFor("new_key_allowed", 1);
		keypad.keyReleased(code);
	}

	/** Holds a direction key until the hero has left his field or the game has stopped him. */
	void walk(int code) throws Exception {
		int x = i("x"), y = i("y"), map = i("worldmap");
		frame();
		waitFor("new_key_allowed", 1);
		keypad.keyPressed(code);
		// The key is held for up to 20 × 50 ms = 1 s.
		for (int t = 0; t < 20 && x == i("x") && y == i("y") && map == i("worldmap"); t++) Thread.sleep(50);
		keypad.keyReleased(code);
		frame();
		while (i("gox") != 0 || i("goy") != 0 || i("start") == 3) Thread.sleep(20);
	}

	/** Waits until the event thread has handled the keys handed on so far and drawn a frame since now, or the MIDlet has ended. */
	void frame() throws InterruptedException {
		final CountDownLatch drawn = new CountDownLatch(1);
		// callSerially runs after the pending repaint is served, so the latch falls only once a
		// frame has been drawn.
		canvas.repaint();
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				drawn.countDown();
			}
		});
		// Polls every 25 ms and fails after 400 tries (about 10 s), but returns quietly once the
		// MIDlet is no longer current, as after quitting.
		for (int t = 0; !drawn.await(25, TimeUnit.MILLISECONDS) && MIDletBridge.getCurrentMIDlet() == midlet; t++)
			if (t == 400) throw new AssertionError("no frame drawn");
	}

	/** Chooses the entry of the open list with this code: moves the cursor there and presses 5. */
	void choose(int entry) throws Exception {
		// n is the entry's place from the top. Cursor plus page gives the same absolute place.
		int[] list = canvas.outputlistitems;
		int n = 0;
		while (list[n] != entry) if (++n == list.length) throw new AssertionError("no entry " + entry + " in the open list");
		while (i("showitemcursor") + i("showitempage") < n) key(56);
		while (i("showitemcursor") + i("showitempage") > n) key(50);
		// Confirms the cursor has reached the entry before 5 is pressed.
		waitFor("selectitem", entry);
		key(53);
	}

	/** Opens the game menu from the map (5, then Menü) and chooses an entry of it. */
	void menu(int entry) throws Exception {
		key(53);
		// 700 is the Menü entry of the map's list.
		choose(700);
		choose(entry);
	}

	/** The first line of the text page on the screen. */
	String page() throws Exception {
		return ((String[]) get("textoutput"))[0];
	}

	/** The entries of the open list. */
	int[] list() {
		// The array is longer than the list, and only the first outputlistlength entries are live.
		return Arrays.copyOf(canvas.outputlistitems, canvas.outputlistlength);
	}

	/** Pages through the text on the screen with 5 until it is closed. */
	void readText() throws Exception {
		while (i("lines_of_text_remain") > 0) key(53);
	}

	void waitFor(String field, int value) throws Exception {
		// Waits up to 400 × 25 ms = 10 s.
		for (int t = 0; t < 400 && i(field) != value; t++) Thread.sleep(25);
		if (i(field) != value) throw new AssertionError(field + " = " + i(field) + ", waited for " + value);
	}

	Object get(String name) throws Exception {
		return field(name).get(canvas);
	}

	int i(String name) throws Exception {
		return ((Number) get(name)).intValue();
	}

	void set(String name, Object value) throws Exception {
		field(name).set(canvas, value);
	}

	Object call(String name, Object... args) throws Exception {
		// Takes the first method with this name and number of parameters, so overloads of equal
		// length are not told apart.
		for (Method m : Mystic3Canvas.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				// invoke widens a Byte to an int parameter but rejects an Integer for a byte one.
				// Hence the (byte) casts at the callers.
				return m.invoke(canvas, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Field field(String name) throws Exception {
		// Only fields declared in Mystic3Canvas itself are found.
		Field f = Mystic3Canvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
