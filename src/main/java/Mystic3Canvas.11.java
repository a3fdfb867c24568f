import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class Mystic3Canvas extends Canvas implements Runnable {
   private Mystic3Text text;

   private Mystic3Sound sound;

   private RecordStore recordStore;

   private int w;
   private int x;
   private int y;
   private int xmap;
   private int ymap;
   private int showstats;
   private int showpage;
   private int schwierigkeit;
   private int hitpoints;
   private int maxhitpoints_nat;
   private int manapoints;
   private int maxmanapoints_nat;
   private int strength;
   private int dexterity;
   private int intelligence;
   private int endurance;
   private int charisma;
   private int skillpoints;
   private int[] skills;
   private byte[][] items;
   private byte[][][] traderitems;
   private byte[] equipped;
   private int level;

   private byte worldmap;

   private int experience;

   private int gold;
   private int xmapsize;
   private int ymapsize;
   public byte[][] landkarte;
   public byte[][] kartenobject;
   public int temperatur;
   public int mintemperatur;
   public int maxtemperatur;
   public int niederschlag_chance;
   public Font f;
   private String[] textoutput;
   private int lines_of_text;
   private int lines_of_text_remain;
   private byte[] bb;
   public byte[] enemylist;
   public byte[][] exits;
   public byte number_of_exits;
   public byte[] autopotion;
   public byte[] gtrigger;
   public int gamespeed;
   public boolean invertcontrols;
   public int loadprocess;


   private void showmystats() {
      if (showstats == 0) {
         showstats = 1;
         showpage = 0;
      } else {
         showstats = 0;
      }
   }

	private void autoammo() {
		//es wird eine Auswahl an Pfeilen getestet, ob sie geladen ist, falls nicht, wird geladen
		if (equipped[1] < 80 && equipped[1] > 0) {
			if (items[equipped[1] - 10][0] >= 29
				  && items[equipped[1] - 10][0] <= 34) { // wenn Bogen
				if (equipped[6] > 0) {
					if (items[equipped[6] - 10][0] != 70)
						for (int j = 0; j <= 69; j++)
							if (items[j][0] == 70) equipped[6] = (byte) (j + 10);
				} else
					for (int i = 0; i <= 69; i++)
						if (items[i][0] == 70) equipped[6] = (byte) (i + 10);
			}
			if (items[equipped[1] - 10][0] >= 35
				  && items[equipped[1] - 10][0] <= 35) { // wenn Armbrust
				if (equipped[6] > 0) {
					if (items[equipped[6] - 10][0] != 71)
						for (int j = 0; j <= 69; j++)
							if (items[j][0] == 71) equipped[6] = (byte) (j + 10);
				} else
					for (int i = 0; i <= 69; i++)
						if (items[i][0] == 71) equipped[6] = (byte) (i + 10);
			}

		}
	} // end of autoammo

   public void writemap(int x, int y, int object) {
      landkarte[x][y] = (byte) object;
   }

   public int readmap(int x, int y) {
      int object = 0;
      object = landkarte[x][y];
      return object;
   }

    public void prepareTextoutput(int stringnumber) {
	int j = 0;
	int span = 0;	//aktuelle Position im Text
	int start_of_text = 0;
	int spaceold = 0;
	char achar = ' ';
	String atext = text.getOutput(stringnumber);
	for (int p = 0;p<40;p++) textoutput[p] = "";
	while (span < atext.length() - 1) {
	    span++;
	    int width = f.stringWidth(atext.substring(start_of_text, span));
	    if (atext.charAt(span) == achar)
		spaceold = span + 1; // Hat ein Zeichen ein Leerzeichen!
   	    if (width >= w - 10 || span == atext.length() - 1) { // zeile mit Umbruch
		if (spaceold == start_of_text) spaceold = span;
		textoutput[j] = atext.substring(start_of_text, spaceold);//hole langen Text
		start_of_text = spaceold;
		span = spaceold;
		j++;

		if (j > 40 - 1) j = 40 - 1;
	    }
	}

	    lines_of_text =0;
	    lines_of_text_remain =j;
    }

	private void savegame(int savenumber) {
		String s;
		byte[] bb = new byte[901];
		int bbpos = 0;
		for (byte dd = 0; dd < 10; dd++) {
			bbpos = 0;
			showstats = 150 + dd;
			repaint(0, 0, getWidth(), getHeight());
			serviceRepaints();
			try {
				if (dd == 0) { // Hauptstats
					bb[0] = (byte) strength;
					bb[1] = (byte) dexterity;
					bb[2] = (byte) intelligence;
					bb[3] = (byte) endurance;
					bb[4] = (byte) (experience / 10000);
					bb[5] = (byte) (experience % 10000 / 100);
					bb[6] = (byte) (experience % 100);
					bb[7] = (byte) (maxmanapoints_nat / 100);
					bb[8] = (byte) (maxmanapoints_nat % 100);
					bb[9] = (byte) (manapoints / 100);
					bb[10] = (byte) (manapoints % 100);
					bb[11] = (byte) (maxhitpoints_nat / 100);
					bb[12] = (byte) (maxhitpoints_nat % 100);
					bb[13] = (byte) (hitpoints / 100);
					bb[14] = (byte) (hitpoints % 100);
					bb[15] = (byte) (skillpoints % 100);

					bb[16] = (byte) (gold / 10000);
					bb[17] = (byte) (gold % 10000 / 100);
					bb[18] = (byte) (gold % 100);
					bb[19] = (byte) charisma;

					for (int i = 0; i < 20; i++) bb[20 + i] = (byte) skills[i];//max 20 skills

					for (int i = 0; i < 10; i++) bb[40 + i] = autopotion[i];
					for (int i = 0; i < 7; i++) bb[50 + i] = (byte) equipped[i];
					bb[69] = (byte) (skillpoints / 100);
					bb[70] = worldmap;

					bb[77] = (byte) x;
					bb[78] = (byte) y;
					bb[79] = (byte) xmap;
					bb[80] = (byte) ymap;
					bb[82] = (byte) level;
					bb[83] = (byte) temperatur;
					bb[84] = (byte) mintemperatur;
					bb[85] = (byte) maxtemperatur;
					bb[86] = (byte) niederschlag_chance;
					bb[87] = (byte) xmapsize;
					bb[88] = (byte) ymapsize;
					bb[91] = (byte) schwierigkeit;
					bb[92] = number_of_exits;

					for (int i = 0; i < 70; i++) { //max 70 Slots
						bb[100 + i * 4] = (byte) items[i][0];
						bb[101 + i * 4] = (byte) items[i][1];
						bb[102 + i * 4] = (byte) items[i][2];
						bb[103 + i * 4] = (byte) items[i][3];
					}

					for (int i = 0; i < 50; i++) bb[400 + i] = gtrigger[i];//50 Boolean

					for (int i = 0; i < 10; i++) // Max. 10 worldmaps mit je 5 Exits
						for (int j = 0; j < 5; j++) bb[500 + i * 5 + j] = exits[i][j];

					bbpos = 600;
				} // end if dd==0


				if (dd >= 1 && dd <= 2) { // Enemies stats
					for (int i = 0; i < 750; i++) {
						bb[bbpos] = enemylist[i + (dd - 1) * 750];
						bbpos++;
					}
				}

				if (dd >= 3 && dd <= 7) {   // landkarte
					for (int y = 0 + (dd - 3) * 10; y < 10 + (dd - 3) * 10; y++)
						for (int x = 0; x < 50; x++) {
							bb[bbpos] = (byte) readmap(x, y);
							bbpos++;
						}
				}

				if (dd == 8)
					for (int i = 0; i < 60; i++)
						for (int j = 0; j < 7; j++) {
							bb[bbpos] = (byte) kartenobject[i][j];
							bbpos++;
						} //end: Kartenobjekte

                            if (dd == 9)
                                for (int i = 0; i < 4; i++)
                                    for (int j = 0; j < 15; j++) {
					bb[bbpos]     = traderitems[i][j][0];
					bb[bbpos + 1] = traderitems[i][j][1];
					bb[bbpos + 2] = traderitems[i][j][2];
					bb[bbpos + 3] = traderitems[i][j][3];
					bbpos += 4;
                                    } //end: Trader

				s = "mi4eversave" + (dd + savenumber * 10) + "";
				recordStore = RecordStore.openRecordStore(s, true);
				try {
					recordStore.setRecord(1, bb, 0, bbpos);
				} catch (RecordStoreException e) {
					recordStore.addRecord(bb, 0, bbpos);
				} // end catch

				recordStore.closeRecordStore();

				recordStore = null;
			} catch (RecordStoreException e) {
				hitpoints = 1;
			}
		}// end for dd
		bb = null;
		showstats = 0;
	}// end of savegame()


	private boolean loadgame(int savenumber) {
		String s;
		boolean noerr = true;
		byte[] bb = new byte[901];
		int bbpos = 0;

		for (byte dd = 0; dd < 10; dd++) {
			showstats = 150 + dd;
			repaint(0, 0, getWidth(), getHeight());
			serviceRepaints();

			bbpos = 0;
			try {
				s = "mi4eversave" + (dd + savenumber * 10) + "";
				recordStore = RecordStore.openRecordStore(s, true);
				recordStore.getRecord(1, bb, 0);
				recordStore.closeRecordStore();

				recordStore = null;

				if (dd == 0) { //Hauptstats
					strength = bb[0];
					dexterity = bb[1];
					intelligence = bb[2];
					endurance = bb[3];
					experience = bb[4] * 10000 + bb[5] * 100 + bb[6];
					maxmanapoints_nat = bb[7] * 100 + bb[8];

					manapoints = bb[9] * 100 + bb[10];
					maxhitpoints_nat = bb[11] * 100 + bb[12];
					hitpoints = bb[13] * 100 + bb[14];
					skillpoints = bb[15] + bb[69] * 100;
					gold = bb[16] * 10000 + bb[17] * 100 + bb[18];
					charisma = bb[19];
					for (int i = 0; i < 20; i++) skills[i] = bb[20 + i];

					for (int i = 0; i < 10; i++) autopotion[i] = bb[40 + i];
					for (int i = 0; i < 7; i++) equipped[i] = bb[50 + i];
					worldmap = bb[70];

					x = bb[77];
					y = bb[78];
					xmap = bb[79];
					ymap = bb[80];
					level = bb[82];
					temperatur = bb[83];
					mintemperatur = bb[84];
					maxtemperatur = bb[85];
					niederschlag_chance = bb[86];
					xmapsize = bb[87];
					ymapsize = bb[88];
					schwierigkeit = bb[91];
					number_of_exits=bb[92];

					for (int i = 0; i < 70; i++) {
						items[i][0] = bb[100 + i * 4];
						items[i][1] = bb[101 + i * 4];
						items[i][2] = bb[102 + i * 4];
						items[i][3] = bb[103 + i * 4];
					}
					for (int i = 0; i < 50; i++) gtrigger[i] = bb[400 + i];

					for (int i = 0; i < 10; i++)
						for (int j = 0; j < 5; j++)
							exits[i][j] = bb[500 + i * 5 + j];

					bbpos = 550;
				} // end if dd==0

				if (dd >= 1 && dd <= 2) {
					for (int i = 0; i < 750; i++) {
						enemylist[i + (dd - 1) * 750] = bb[bbpos];
						bbpos++;
					}
				} //end 2

				if (dd >= 3 && dd <= 7) {   // landkarte
					for (int y = 0 + (dd - 3) * 10; y < 10 + (dd - 3) * 10; y++)
						for (int x = 0; x < 50; x++) {
							writemap(x, y, bb[bbpos]);
							bbpos++;
						}
				}
				if (dd == 8)
					for (int i = 0; i < 60; i++)
						for (int j = 0; j < 7; j++) {
							kartenobject[i][j] = bb[bbpos];
							bbpos++;
						} //end 8
                        if (dd == 9)
                            for (int i = 0; i < 4; i++)
                                for (int j = 0; j < 15; j++) {
                        	    traderitems[i][j][0] = bb[bbpos];
	                            traderitems[i][j][1] = bb[bbpos+1];
        	                    traderitems[i][j][2] = bb[bbpos+2];
                	            traderitems[i][j][3] = bb[bbpos+3];
                                    bbpos += 4;
				    }

			} catch (RecordStoreException e) {
				dd = 19;
				noerr = false;
			}
		} // ende Load
		updatePlayerStats();

		bb = null;
		return noerr;
	}// end of function loadgame;


   /*input and output to record*/



    public void savesettings(){
 	bb[0]=(byte) gamespeed;
 	bb[1]=0;
	if (playmusic(-2)) bb[2] = 1; else bb[2] = 0;
	if (invertcontrols) bb[3] = 1; else bb[3] = 0;

	try{
	try{RecordStore.deleteRecordStore ("mi4everset");}catch(RecordStoreException e) { }
      	recordStore= RecordStore.openRecordStore("mi4everset",true);
      	try{
        recordStore.setRecord(1,bb,0,4);}
        catch(RecordStoreException e)
	{recordStore.addRecord(bb,0,4);} // end catch

	recordStore.closeRecordStore();} // try
	catch (RecordStoreException e){ } //catch

    }



    public boolean loadsettings(){
    boolean noerr=true;

    try{
	    recordStore= RecordStore.openRecordStore("mi4everset",true);
	    recordStore.getRecord(1,bb,0);
      recordStore.closeRecordStore();}
    catch (RecordStoreException e){noerr=false;}

    if (noerr){ gamespeed=(int) bb[0];
	        if (bb[2]==1) playmusic(99);
                else playmusic(-1);
                if (bb[3]==1) invertcontrols=true; else invertcontrols=false;
                }
    return noerr;

    }

    boolean playmusic(int value){
	boolean somount=true;
	if (value==-1){sound.stop();sound.sound_enabled=false;}
	else if (value==0){sound = new Mystic3Sound();}
	else if (value==99) sound.sound_enabled=true;
	else if (value > 0) sound.play(value);
	else if (value == -2) somount = sound.sound_enabled;
	return somount;

    }

   public void processload(){
    loadprocess++;
    repaint(0, 0, getWidth(), getHeight());
    serviceRepaints();
   }

}// end of Class
