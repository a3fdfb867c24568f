import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The real MysticIslands3MIDlet in MicroEmulator's headless host, played through the keypad. */
class Game {
	final MysticIslands3MIDlet midlet;
	final Mystic3Canvas canvas;

	/** Starts the MIDlet and waits until the loading bar has ended on the title screen. */
	Game() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "MysticIslands3MIDlet"});
		midlet = (MysticIslands3MIDlet) MIDletBridge.getCurrentMIDlet();
		Mystic3Canvas current = null;
		for (int i = 0; i < 100 && current == null; i++) {
			Thread.sleep(50);
			current = (Mystic3Canvas) Display.getDisplay(midlet).getCurrent();
		}
		canvas = current;
		waitFor("start", 0);
	}

	/** Presses and releases a key once the game loop takes keys again. */
	void key(int code) throws Exception {
		waitFor("new_key_allowed", 1);
		canvas.keyPressed(code);
		canvas.keyReleased(code);
	}

	/** Holds a direction key until the hero has left his field or the game has stopped him. */
	void walk(int code) throws Exception {
		int x = i("x"), y = i("y"), map = i("worldmap");
		waitFor("new_key_allowed", 1);
		canvas.keyPressed(code);
		for (int t = 0; t < 20 && x == i("x") && y == i("y") && map == i("worldmap"); t++) Thread.sleep(50);
		canvas.keyReleased(code);
		while (i("gox") != 0 || i("goy") != 0 || i("start") == 3) Thread.sleep(20);
	}

	/** Chooses the entry of the open list with this code: moves the cursor there and presses 5. */
	void choose(int entry) throws Exception {
		int[] list = canvas.outputlistitems;
		int n = 0;
		while (list[n] != entry) n++;
		while (i("showitemcursor") + i("showitempage") < n) key(56);
		while (i("showitemcursor") + i("showitempage") > n) key(50);
		waitFor("selectitem", entry);
		key(53);
	}

	/** Pages through the text on the screen with 5 until it is closed. */
	void readText() throws Exception {
		while (i("lines_of_text_remain") > 0) key(53);
	}

	void waitFor(String field, int value) throws Exception {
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
		for (Method m : Mystic3Canvas.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				return m.invoke(canvas, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Field field(String name) throws Exception {
		Field f = Mystic3Canvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
