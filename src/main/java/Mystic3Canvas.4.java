import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Mystic3Canvas extends Canvas
    implements Runnable {
	private Mystic3Text text;

	private int start;
	private int pressed;
	private int must_wait = 0; // after a new animation begins, the maximum number of ticks to wait for the key to not be pressed
	private int new_key_allowed; // to use only once per tick
	private volatile Thread animationThread = null;

	private int show_x, show_y; // size of the visible map area
	private int x, y, xoffset, yoffset; // player position (map coordinates) and drawing offset (only important for movement)
	private int xoffsetmap, yoffsetmap; // map offset only important if it cannot move
	private int xmap, ymap; // drawing position of the map (also important for puzzles)

	private int showstats = 0; // there is something to be shown
	private int showpage = 0;
	private int showitempage = 0;
	private int showitemcursor = 0;
	private int goldcost, spcost, req_str, req_int, req_dex, req_end, req_cha; // cost of an item
	private int hitpoints;
	private int maxhitpoints;
	private int maxhitpoints_nat; // natural limit
	private int manapoints;
	private int maxmanapoints;
	private int maxmanapoints_nat;
	private int strength;
	private int dexterity;

	private int intelligence;

	private int endurance;

	private int charisma;
	private int manashieldanim; //Anim von ManaShield;
	private int player_defense, player_absorbs, player_fire_absorbs, player_melee_min_damage, player_melee_max_damage, player_bow_min_damage, player_bow_max_damage, player_add_damage, player_add_undead_damage, player_add_daemon_damage, player_melee_atr, player_bow_atr;
	private int last_spell_in_use;

	private int skillpoints;
	private int skills[]; // All Skills
	private int runeattribs[][]; // All attributes of a Rune if socketed in item
	private /* unsigned */ byte[][] items; // current items
	private /* unsigned */ byte[] equipped; // mapping of weapons etc.
	private int gold;

	private int xmapsize, ymapsize;

	private int gox, goy; // direction, not current position
	private int startanim;
	private int monsteranim;

	private int[][] weapons; // minimum damage, maximum damage, attack pts (ATR)
	private int[][] weapons_add; // min/max damage in percent, attack pts (ATR) in percent
	private int[][] armors; // defense points, absorb points
	private int[][] armors_add; // absorbtion in percent, defense points in percent

	public String ueberschrift; // Ueberschrift eines Paint Schritts
	public byte sMessageDauer[]; // Dauer von Outputs
	public byte sMessageAnim[]; // Animation von Outputs
	public int outputlistitems[]; // position in outputtext that is displayed
	public int outputlistlength; // length of outputlist-array
	public int previous_selectitem; // previously selected list entry
	public byte player_use_bow; // how long is the bow used?
	public boolean soundversion; // is the sound option shown?

	void createOutputlist(int liste) {
		// Menus built here:
		// 0 Player Inventory, 1 Weaponsstore, 2 Potionstore, 3 Items to socket
		// 11-14 Shops
		// 20 Tutorial Map
		// 30 Itemmenu
		// 31 Item kaufen
		// 32 Higher/Lower
		// 33 Increase Skills
		// 1000 Spells
		// 521 questionbox yes no?
		// 522 questionbox yes no2?
		// 523 questionbox just ok

		outputlistlength = 1;
		int getlisttyp = 0; // which group of items is being added to the list
		showitemcursor = 0;
		showitempage = 0;
		for (int i = 0; i < 100; i++) {
			outputlistitems[i] = 0;
		}
		outputlistitems[0] = 1; //Close
		if (liste < 5) {
			if (liste == 1) {
				outputlistitems[outputlistlength] = 2;
				outputlistlength++;
				ueberschrift = text.getOutput(518);
			}
			if (liste == 0) {
				outputlistitems[outputlistlength] = 700;
				outputlistlength++;
				ueberschrift = text.getOutput(756);
			}
			if (liste == 3) { //Items to Socket
				ueberschrift = text.getOutput(514);
			}
			for (int i = 0; i < 70; i++) {
				if (items[i][0] < 90 || liste == 0) {
					if (liste == 0 && getlisttyp == 0 && (items[i][0] > 28 || items[i][0] == 0)) {
						if (skills[15] > 0) {
							outputlistitems[outputlistlength] = 95;
							outputlistlength++;
						}
						if (skills[18] > 0) {
							outputlistitems[outputlistlength] = 98;
							outputlistlength++;
						}
						if (skills[14] > 0) {
							outputlistitems[outputlistlength] = 94;
							outputlistlength++;
						}
						getlisttyp++;
						i--;
					} else if (liste == 0 && getlisttyp == 1 && (items[i][0] > 39 || items[i][0] == 0)) {
						if (skills[16] > 0) {
							outputlistitems[outputlistlength] = 96;
							outputlistlength++;
						}
						if (skills[17] > 0) {
							outputlistitems[outputlistlength] = 97;
							outputlistlength++;
						}
						getlisttyp++;
						i--;
					} else if (items[i][0] != 0 && liste < 5) { // Nur augenscheinliche Items
						if (liste != 3 || (items[i][0] > 9 && items[i][0] < 70 && (items[i][2] == 127 || items[i][3] == 127))) { // Nur Runen in Items
							outputlistitems[outputlistlength] = i + 10 + (liste * 100);
							outputlistlength++;
						}
					}
				}
			}
		}

		if (liste > 10 && liste < 15) { // Shops only alt 11-14
			ueberschrift = text.getOutput(517);
			outputlistitems[outputlistlength] = 3;
			outputlistlength++;
			for (int i = 0; i < 15; i++) {
				outputlistitems[outputlistlength] = i + 200 + ((liste - 11) * 15);
				outputlistlength++;
			}
		}

		if (liste == 20) { // Tutorial
			ueberschrift = text.getOutput(513);
			for (int i = 0; i < 5; i++) {
				outputlistitems[outputlistlength] = i + 500;
				outputlistlength++;
			}
			for (int i = 0; i < 20; i++) {
				outputlistitems[outputlistlength] = i + 480;
				outputlistlength++;
			}
		}

		if (liste == 30)
			// Item Status Menu
			{
			ueberschrift = text.getOutput(756);
			outputlistitems[outputlistlength] = 6;
			outputlistlength++; //6=Return
			if (previous_selectitem > 9 && previous_selectitem < 80) {
				if (items[previous_selectitem - 10][0] == 1) {
					outputlistitems[outputlistlength] = 510;
					outputlistlength++;
					outputlistitems[outputlistlength] = 511;
					outputlistlength++;
					outputlistitems[outputlistlength] = 512 + (items[previous_selectitem - 10][1] / 10) * 3;
					outputlistlength++;
					outputlistitems[outputlistlength] = 513 + (items[previous_selectitem - 10][1] / 10) * 3;
					outputlistlength++;
					outputlistitems[outputlistlength] = 514 + (items[previous_selectitem - 10][1] / 10) * 3;
					outputlistlength++;
				} // Trinken, Heiltrank, Stat, percent, full
				if (items[previous_selectitem - 10][0] > 9 && items[previous_selectitem - 10][0] < 70 && (strength >= req_str && dexterity >= req_dex && intelligence >= req_int && endurance >= req_end && charisma >= req_cha)) // Wenn die Vorraussetzungen erfüllt sind
					{
					outputlistitems[outputlistlength] = 7;
					outputlistlength++; //7=Use
				}
				if (items[previous_selectitem - 10][0] > 69 && items[previous_selectitem - 10][0] < 80)
					{
					outputlistitems[outputlistlength] = 7;
					outputlistlength++; //7=Use
				}
				if (items[previous_selectitem - 10][0] > 80 && items[previous_selectitem - 10][0] < 91)
					{
					outputlistitems[outputlistlength] = 5;
					outputlistlength++;
					outputlistitems[outputlistlength] = 797;
					outputlistlength++;
				}
			}
			if (previous_selectitem > 79 && previous_selectitem < 100)
				{
				outputlistitems[outputlistlength] = 7;
				outputlistlength++; //7=Use
			}
		}

		if (liste == 31) { //Item Kaufen Menu
			outputlistitems[outputlistlength] = 6;
			outputlistlength++; //6=Return
			if (goldcost <= gold && numberofitems() < 50)
				{
				outputlistitems[outputlistlength] = 8;
				outputlistlength++; //8=Buy
			}
		}

		if (liste == 32) {
			outputlistitems[outputlistlength] = 6;
			outputlistlength++; //6=Return
			if (goldcost > 0)
				{
				outputlistitems[outputlistlength] = 9;
				outputlistlength++;
				if ((items[previous_selectitem - 110][0] < 10 || items[previous_selectitem - 110][0] > 69)) {
					outputlistitems[outputlistlength] = 799;
					outputlistlength++;
				}
			}
		}

		if (liste == 33)
			// Increase Skills Menu
			{
			ueberschrift = text.getOutput(513);
			outputlistitems[outputlistlength] = 6;
			outputlistlength++; //6=Return
			if (previous_selectitem % 100 > 79) {
				outputlistitems[outputlistlength] = 798;
				outputlistlength++;
			}
			if (goldcost <= gold && spcost <= skillpoints && req_str <= strength && req_dex <= dexterity && req_end <= endurance && req_int <= intelligence && req_cha <= charisma)
				{
				outputlistitems[outputlistlength] = 4;
				outputlistlength++; //4=Increase Skill
			}
		}
		if (liste == 1000) {
			ueberschrift = text.getOutput(757);
			outputlistlength = 0;
			if (last_spell_in_use != 0) {
				outputlistitems[outputlistlength] = 580 + last_spell_in_use;
				outputlistlength++;
			}
			if (last_spell_in_use != 13 && skills[13] > 0) {
				outputlistitems[outputlistlength] = 593;
				outputlistlength++;
			}
			if (last_spell_in_use != 12 && skills[12] > 0) {
				outputlistitems[outputlistlength] = 592;
				outputlistlength++;
			}
			if (last_spell_in_use != 19 && skills[19] > 0) {
				outputlistitems[outputlistlength] = 599;
				outputlistlength++;
			}
			if (last_spell_in_use != 10 && skills[10] > 0) {
				outputlistitems[outputlistlength] = 590;
				outputlistlength++;
			}
			outputlistitems[outputlistlength] = 1;
			outputlistlength++; //1=Close
		}
		if (liste == 1001) {
			ueberschrift = text.getOutput(624);
			for (int i = 1; i <= 3; i++) { // 3 Spells
				outputlistitems[outputlistlength] = i + 600;
				outputlistlength++;
			}
		}
		if (liste == 1010) {
			ueberschrift = text.getOutput(700);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			for (int i = 1; i <= 5; i++) { // Schwierigkeitsgrade
				outputlistitems[outputlistlength] = 700 + i;
				outputlistlength++;
			}
			outputlistitems[outputlistlength] = 735;
			outputlistlength++; //Coop or network
			if (soundversion == true) {
				outputlistitems[outputlistlength] = 715;
				outputlistlength++;
			}
			outputlistitems[outputlistlength] = 731;
			outputlistlength++; //Help
			outputlistitems[outputlistlength] = 730;
			outputlistlength++; //Tips
			outputlistitems[outputlistlength] = 706;
			outputlistlength++; //Quit
		}

		if (liste == 1011) {
			ueberschrift = text.getOutput(701);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			for (int i = 0; i <= 7; i++) { // Schwierigkeitsgrade
				outputlistitems[outputlistlength] = 900 + i;
				outputlistlength++;
			}
			for (int i = 0; i <= 4; i++) { // Number of coop players
				outputlistitems[outputlistlength] = 100 + i;
				outputlistlength++;
			}
			for (int i = 0; i < 20; i++) { // Level Names
				outputlistitems[outputlistlength] = 180 + i;
				outputlistlength++;
			}
		}
		if (liste == 1012) {
			ueberschrift = text.getOutput(705);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			outputlistitems[outputlistlength] = 736;
			outputlistlength++;
			outputlistitems[outputlistlength] = 737;
			outputlistlength++; //Umschalten
		}
		if (liste == 1013) {
			ueberschrift = text.getOutput(735);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			outputlistitems[outputlistlength] = 738;
			outputlistlength++; //Single
			outputlistitems[outputlistlength] = 739;
			outputlistlength++; //Network
		}
		if (liste == 1014) {
			ueberschrift = text.getOutput(715);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			outputlistitems[outputlistlength] = 716;
			outputlistlength++; //Music
			outputlistitems[outputlistlength] = 717;
			outputlistlength++; //Sound
		}
		if (liste == 1015) {
			ueberschrift = text.getOutput(715);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			outputlistitems[outputlistlength] = 1716;
			outputlistlength++; //Music
			outputlistitems[outputlistlength] = 1717;
			outputlistlength++; //Sound
		}

		if (liste == 500) {
			ueberschrift = text.getOutput(1);
			outputlistitems[0] = 1711; // Neues Spiel ?
			outputlistitems[1] = 1703; // Neues Spiel ?
			outputlistitems[2] = 1715; // Load Game
			outputlistitems[3] = 1706; // Quit
			outputlistlength = 4;
		}
		if (liste == 501) { // Saving
			ueberschrift = text.getOutput(725);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			for (int i = 0; i < 5; i++) {
				outputlistitems[outputlistlength] = 720 + i;
				outputlistlength++;
			}
		}
		if (liste == 521) { // Question box
			ueberschrift = text.getOutput(703);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			for (int i = 0; i < 3; i++) {
				outputlistitems[outputlistlength] = 800 + i;
				outputlistlength++;
			}
		}
		if (liste == 522) { // Question box Abortlevel?
			ueberschrift = text.getOutput(704);
			outputlistitems[0] = 1; //Close
			outputlistlength = 1;
			for (int i = 0; i < 3; i++) {
				outputlistitems[outputlistlength] = 810 + i;
				outputlistlength++;
			}
		}
		if (liste == 523) { //  just hint ok
			ueberschrift = text.getOutput(706);
			outputlistitems[0] = 1; //Close
			outputlistitems[1] = 707;
			outputlistlength = 2;
		}

	}

	// Recomputes maximum hit and mana points, damage, attack and defense values
	// from the equipped items and their socketed runes.
	void updatePlayerStats() {
		maxmanapoints = maxmanapoints_nat;
		maxhitpoints = maxhitpoints_nat;
		player_defense = 0;
		player_absorbs = 0;
		player_fire_absorbs = 0;
		player_add_damage = 0;
		player_add_undead_damage = 0;
		player_add_daemon_damage = 0;

		if (equipped[0] > 9 && equipped[0] < 80) { // Waffe
			player_melee_min_damage = (weapons[items[equipped[0] - 10][0] - 10][0] * weapons_add[items[equipped[0] - 10][1]][0]) / 100;
			player_melee_max_damage = (weapons[items[equipped[0] - 10][0] - 10][1] * weapons_add[items[equipped[0] - 10][1]][0]) / 100;
			player_melee_atr = (weapons[items[equipped[0] - 10][0] - 10][2] * weapons_add[items[equipped[0] - 10][1]][1]) / 100;
		} else {
			player_melee_min_damage = 0;
			player_melee_max_damage = 0;
			player_melee_atr = 0;
		}
		if (equipped[1] > 9 && equipped[1] < 80) { // Bogen
			player_bow_min_damage = (weapons[items[equipped[1] - 10][0] - 10][0] * weapons_add[items[equipped[1] - 10][1]][0]) / 100;
			player_bow_max_damage = (weapons[items[equipped[1] - 10][0] - 10][1] * weapons_add[items[equipped[1] - 10][1]][0]) / 100;
			player_bow_atr = (weapons[items[equipped[1] - 10][0] - 10][2] * weapons_add[items[equipped[1] - 10][1]][1]) / 100;
		} else {
			player_bow_min_damage = 0;
			player_bow_max_damage = 0;
			player_bow_atr = 0;
		}

		for (int i = 0; i <= 5; i++)
			if (equipped[i] > 9 && equipped[i] < 80) {
				// Shield/Armor/Helmet
				if (i >= 2 && i <= 5) {
					player_defense += (armors[items[equipped[i] - 10][0] - 40][0] * armors_add[items[equipped[i] - 10][1]][1]) / 100;
					player_absorbs += (armors[items[equipped[i] - 10][0] - 40][1] * armors_add[items[equipped[i] - 10][1]][0]) / 100;
				}
				// Enhanced Items
				for (int r = 2; r <= 3; r++) {
					byte rune = items[equipped[i] - 10][r];
					if (rune > 0 && rune <= 12) {
						maxhitpoints += runeattribs[1][0] * rune;
					}
					if (rune > 12 && rune <= 24) {
						maxmanapoints += runeattribs[2][0] * (rune - 12);
					}
					if (rune > 24 && rune <= 36) {
						player_melee_atr += runeattribs[3][0] * (rune - 24);
						player_bow_atr += runeattribs[3][0] * (rune - 24);
					}
					if (rune > 36 && rune <= 48) {
						player_add_undead_damage += runeattribs[4][0] * (rune - 36);
					}
					if (rune > 48 && rune <= 60) {
						player_defense += runeattribs[5][0] * (rune - 48);
					}
					if (rune > 60 && rune <= 72) {
						player_absorbs += runeattribs[6][0] * (rune - 60);
					}
					if (rune > 72 && rune <= 84) {
						player_fire_absorbs += runeattribs[7][0] * (rune - 72);
					}
					if (rune > 84 && rune <= 96) {
						player_add_damage += runeattribs[8][0] * (rune - 84);
					}
					if (rune > 96 && rune <= 108) {
						player_add_daemon_damage += runeattribs[9][0] * (rune - 96);
					}

				}
			}

		if (hitpoints > maxhitpoints) {
			hitpoints = maxhitpoints;
		}
		if (manapoints > maxmanapoints) {
			manapoints = maxmanapoints;
		}
	}

	void startAnimation() {
		animationThread = new Thread(this);
		animationThread.start();
	}

	private static Image createImage(String filename) {
		Image image = null;
		try {
			image = Image.createImage(filename);
		} catch (IOException e) {}
		return image;
	}

	void stopAnimation() {
		animationThread = null;
	}

	public void run() {
		int delay = 100;
		Thread currentThread = Thread.currentThread();
		try {
			while (currentThread == animationThread) {
				long sTime = System.currentTimeMillis();
				tick();
				repaint(0, 0, getWidth(), getHeight());
				serviceRepaints();

				if (start == -99) {
					processload();
					text = new Mystic3Text();
					processload();
					setAllEnemys();
					processload();
					playmusic(0);
					loadsettings();
					setlists();
					processload();
					loadGraphics();
					processload();
					playmusic(1);
					start = 0;
				}
				long sTime3 = System.currentTimeMillis() - sTime;
				if (sTime3 < delay) {
					synchronized (this) {
						wait((int) (delay - sTime3));
					}
				}

			}
		} catch (InterruptedException e) {
		}
	}

	public void paint(Graphics g) {

		g.setColor(150, 130, 20);

		if (start == -99) {
			g.setColor(0, 0, 255);
		}

		g.fillRect(0, 0, getWidth(), getHeight());

		draw(g);
	}

	public void updateMapPostion() {
		xmap = x - show_x / 2;
		ymap = y - show_y / 2;

		if (xmap > (xmapsize - show_x)) {
			xmap = (xmapsize - show_x);
		}
		if (ymap > (ymapsize - show_y)) {
			ymap = (ymapsize - show_y);
		}
		if (xmap < 0) {
			xmap = 0;
		}
		if (ymap < 0) {
			ymap = 0;
		}
		xoffsetmap = 0;
		yoffsetmap = 0;
	}

	private synchronized void tick() {
		monsteranim++;
		if (monsteranim == 1000) {
			monsteranim = 0;
		}

		if (gox != 0 || goy != 0) {
			xoffset += gox;
			yoffset += goy;
			if (xoffset == 0 && yoffset == 0) {
				gox = 0;
				goy = 0;
			}
		}
		if (start == 0 && showpage < 5) {
			checkStartup();
		}
		if (start == 1 || (start == 0 && showpage == 5)) {
			checkAction();

			for (int i = 0; i < 10; i++) {
				sMessageDauer[i]--;
				if (sMessageDauer[i] <= 0) {
					sMessageDauer[i] = 0;
				} else {
					sMessageAnim[i] -= 3;
				}
			}
		}

		if (start == 3 && showstats == 204 && (monsteranim > 30 || pressed == 5)) {
			start = 1;
			showstats = 0;
			pressed = 0;
		}

		if (showstats == 0 && start == 1 && (player_use_bow == 0 || player_use_bow >= 60)) {
			if (manashieldanim > 0) {
				manashieldanim--;
			}
			moveEnemys();
		}

		new_key_allowed = 1;
	}

	public void checkStartup() {
		startanim++;
		if (startanim > 999) {
			startanim = 200;
		}

		if (pressed == 5) {
			createOutputlist(500);
			showstats = 1;
			showpage = 5;
			pressed = 0;
		}

	}

	public void usePotion(int mode) // position in items
	{
		must_wait = 4;
		if (items[mode][1] / 10 == 0) {
			hitpoints += items[mode][1] % 10 * 30;
			if (hitpoints > maxhitpoints) {
				hitpoints = maxhitpoints;
			}
		} else {
			manapoints += items[mode][1] % 10 * 30;
			if (manapoints > maxmanapoints) {
				manapoints = maxmanapoints;
			}
		}
		removeitem(mode, 1);
	}

}
