import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Game canvas. It holds all game state, runs the game loop on its own thread at roughly one tick
 * per 100 ms, loads and saves through RMS, and draws the isometric map and every menu. Together,
 * the fields start and showstats decide which screen tick(), checkAction() and draw() handle.
 */
class Mystic3Canvas extends Canvas implements Runnable
{

	private final MysticIslands3MIDlet midlet;
     
	/**
	 * Only allocates the tables and starts the game thread. Text, item tables, settings and images
	 * are loaded by run() on its first pass, while start is still -99.
	 */
	Mystic3Canvas(MysticIslands3MIDlet midlet,Display display, String string)
	{
          setFullScreenMode(true);
          
		this.midlet=midlet;
          this.display=display;
          
          this.string="";
          
          // h and w are read once here; draw() reads them again on the title screen if the height
          // has changed.
          h = getHeight();
          w = getWidth();
          fw=14;
          fh=14;

          f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
          // One visible tile per 16 pixels, so a 176x208 screen gives show_x 11 and show_y 13.
          show_x=w/16;
          show_y=h/16;          
          
          monster = new Image[10];
          
          // Map tables are indexed [x][y], 50 by 50. objectkarte packs five x positions into each
          // byte, hence 10 columns.
          landkarte = new byte[50][50];
          objectkarte = new byte[10][50];
          checkkarte = new int[10][10];
          // 60 object slots of 12 bytes each. Slots 0-49 are filled from the map generator; slots
          // 50-59 hold the projectiles spawned by moveEnemys.
          kartenobject = new byte[60][12];
     
          
          enemy = new int[21][10];
          weapons = new int[31][7];
          weaponnames = new String[31];
          weapons_add = new int[6][5];
          weaponnames_add = new String[6];
          armors = new int[25][4];
          armornames = new String[25];
          armors_add = new int[6][5];
          armornames_add = new String[6];
          skills = new int[20];
          skillnames = new String[20];
          skillattribs = new int[20][4];
          spells = new int[8][7];
          runenames = new String[10];
          runeattribs = new int[10][2];
          // Three 2-bit enemy states per byte and 17 bytes per map, so 51 enemies per map. 1500
          // bytes cover maps 0 to 87.
          enemylist = new byte[1500];
          exits = new byte[10][5];
          // Only slots 0-9 are counted down and drawn. The free-slot searches return 10 when all
          // ten are busy, which the 15 entries keep in bounds.
          sMessage = new String[15];
          sMessageColor = new int[15];
          sMessageAnim = new byte[15];
          sMessageX = new byte[15];
          sMessageY = new byte[15];
          sMessageDauer = new byte[15];
          niederschlag = new int[40][3];
          textoutput= new String[40];

          bb = new byte[10];
          items = new byte[70][4];
          traderitems = new byte[4][15][4];
          
          equipped = new byte[10];
          itemnames = new String[30];

          outputlistitems = new int[100];
          
          // bit masks for the single bits of a byte
          potenz = new byte[8];
          autopotion = new byte[10];
          potenz[0]=1;
          potenz[1]=2;
          potenz[2]=4;
          potenz[3]=8;
          potenz[4]=16;
          potenz[5]=32;
          potenz[6]=64;
          // Bit 7 is -128 because Java bytes are signed; (byte)128 gives the same value.
          potenz[7]=-128;
          gtrigger = new byte[50];
          bow_attack_list = new byte[50];
          
          // Must come last, because the thread's first tick and repaint use the arrays allocated
          // above.
          startAnimation();
	}

     /**
      * Resets the character for a new game. Items go in through additem, so they land sorted by
      * type, and the equipped values below refer to the resulting slots.
      */
     private void initPlayer()
     {
          spell_in_use=0;
          
          for (int i=0;i<20;i++)
          {
               skills[i]=0;
          }
          for (int i=0;i<8;i++)
          {
               equipped[i]=0;
          }
          for (int i=0;i<10;i++)
          {
               autopotion[i]=0;
          }
          for (int i=0;i<50;i++)
          {
               gtrigger[i]=0;
          }

          for (int i=0;i<70;i++)
          {
               items[i][0]=0;
               items[i][1]=0;
               items[i][2]=0;
               items[i][3]=0;
          }
          
         // Every enemy on every map returns to state 1.
         setAllEnemys();
   
         
          hitpoints = 40;
          maxhitpoints = 40;
          maxhitpoints_nat = 40;
          manapoints = 20;
          maxmanapoints = 20;
          maxmanapoints_nat = 20;
          
          strength = 10;
          dexterity = 10;
          intelligence = 10;
          endurance = 10;
          charisma = 10;
          
          manashield = 0;
          manashieldanim = 0;
          player_defense = 0;
          player_absorbs = 0;
          player_fire_absorbs = 0;
          
          skillpoints = 10;
          level=1;
          experience=0;
          gold=200;
          // New games start on map 15; the new-game branch in checkAction enters it at 17,30.
          worldmap=15;
          
          // The four items sort into slots 0-3 as types 1, 11, 41 and 49. equipped holds slot+10,
          // so 11, 12 and 13 below select the weapon, the helmet and the neck item.
          additem((byte)11,(byte)0,(byte)0,(byte)0);
          additem((byte)41,(byte)0,(byte)0,(byte)0);
          // add1 of 127 marks an empty rune socket.
          additem((byte)49,(byte)0,(byte)127,(byte)0);
          // Potion type 1 with material 1 is a healing potion that restores 30 points; three of
          // them.
          additem((byte)1,(byte)1,(byte)3,(byte)0);

          equipped[0]=11;
          equipped[2]=12;
          equipped[3]=13;
          
     }

	/**
	 * Drops the image references so they can be collected before a new map is generated. Clearing
	 * hero also makes loadGraphics, which only loads while hero is null, load them again.
	 */
	private void setGraphicsNull()
	{
		// karte_g stays: the travel screen draws it while the map is built
		schriftzug_g = null;
		hero = null;
		hero_a = null;
		feuer_a = null;
		for (int i = 0; i < 9; i++) monster[i] = null;
		objects = null;
		icons_g = null;
		wand1_g = null;
		wand2_g = null;
		wand3_g = null;
		wand4_g = null;
		wand5_g = null;
		baum1_g = null;
		boden1_g = null;
		steine1_g = null;
		wasser1_g = null;
		wasser2_g = null;
		boden_var1_g = null;
		boden_var2_g = null;
		boden_var3_g = null;
		boden_var4_g = null;
		boden_var5_g = null;
		people_g = null;
		portal_g = null;
		detail1_g = null;
		detail2_g = null;
		detail3_g = null;
		detail4_g = null;
		detail5_g = null;
		boden_var11_g = null;
		boden_var12_g = null;
		boden2_g = null;
		potion_g = null;
		holz_g = null;
	}

     /**
      * Loads only while hero is null, so every path that has to reload images must go through
      * setGraphicsNull first.
      */
     private void loadGraphics() {
      if (hero==null){ 
       karte_g = createImage("/worldmap.png");
          
       schriftzug_g = createImage("/seclub.org");

       hero = createImage("/hero_01.png");
       
			hero_a = createImage("/hero_02.png");
      feuer_a = createImage("/feuer_01.png");
    	
       // Each processload advances the loading bar by one ninth; four calls happen in here and
       // five in run().
       processload();
			monster[0] = createImage("/enemy_01.png");
			monster[1] = createImage("/enemy_02.png");
			monster[2] = createImage("/enemy_03.png");
			monster[3] = createImage("/enemy_04.png");
			monster[4] = createImage("/enemy_05.png");
			monster[5] = createImage("/enemy_06.png");
			monster[6] = createImage("/enemy_07.png");
			monster[7] = createImage("/enemy_08.png");
			monster[8] = createImage("/enemy_09.png");
			processload();
			
       
       objects = createImage("/objects_1.png");
       icons_g = createImage("/icons_01.png");
              
       wand1_g = createImage("/object_wand1.png");
			wand2_g = createImage("/object_wand2.png");
			wand3_g = createImage("/object_wand3.png");
			wand4_g = createImage("/object_wand4.png");
			wand5_g = createImage("/object_wand5.png");
       baum1_g = createImage("/object_baum1.png");
       boden1_g = createImage("/object_boden1.png");
       steine1_g = createImage("/object_felsen1.png");
       wasser1_g = createImage("/object_wasser1.png");
       wasser2_g = createImage("/object_wasser2.png");
       processload();

       boden_var1_g = createImage("/boden_var1.png");
		boden_var2_g = createImage("/boden_var2.png");
		boden_var3_g = createImage("/boden_var3.png");
		boden_var4_g = createImage("/boden_var4.png");
		boden_var5_g = createImage("/boden_var5.png");
		people_g = createImage("/people_01.png");
		portal_g = createImage("/portal_01.png");
       processload();
		detail1_g = createImage("/detail_01.png");
		detail2_g = createImage("/detail_02.png");
		detail3_g = createImage("/detail_03.png");
		detail4_g = createImage("/detail_04.png");
		detail5_g = createImage("/detail_05.png");
		boden_var11_g = createImage("/boden_var11.png");
		boden_var12_g = createImage("/boden_var12.png");
		boden2_g = createImage("/object_boden2.png");
		potion_g = createImage("/potion.png");
		holz_g = createImage("/holzgrid.png");
      }
     }

     /**
      * Adds an exit at (exitx, exity) leading to map `map` at (mapx, mapy), and writes its tile.
      * The generator's map is written too while it exists, because copyCreatemaps later overwrites
      * landkarte from it. exits has 10 rows, so a map may have at most 10 exits.
      */
     private void setExit(int exitx, int exity, int map, int mapx, int mapy, int tile)
     {
          exits[number_of_exits][0] = (byte) exitx;
          exits[number_of_exits][1] = (byte) exity;
          exits[number_of_exits][2] = (byte) map;
          exits[number_of_exits][3] = (byte) mapx;
          exits[number_of_exits][4] = (byte) mapy;
          if (mapcr != null) {
		mapcr.writemap(exitx,exity,tile);
          }
          writemap(exitx,exity,tile);
          // Callers in checkGTrigger first check that the tile is still 40, so calling them again
          // does not add the same exit twice.
          number_of_exits++;
     }

     
     /**
      * loadprocess counts loading steps for the bar. gamespeed is 1 or 2 and has to divide 4, the
      * length of a move in offset units.
      */
     public int loadprocess=0,debug,gamespeed=1;
     
     public boolean invertcontrols=false;

     // is the sound option shown?
     public boolean soundversion = true;

	private final Display display;
	private Mystic3Text text;
	private Mystic3Create mapcr;
	private Mystic3Sound sound;
     
     private Image rounded;
     
     private Image background;
  
     private Image backfix;
     
     private Image objects;
  
     private Image objects2;
     
     private Image monster[];

     //normal+gekaempft
     private Image hero;

     private Image hero_a;

     //animierte Elemente
     private Image feuer_a;
     
     //Grafiken
     private Image portal_g;

     private Image people_g;
     
     private Image icons_g;
     
     
     private Image karte_g;
     private Image schriftzug_g;

     private Image wald1_g;
     private Image wasser1_g;
     private Image wasser2_g;
     
     private Image wand1_g;
     private Image wand2_g;
	private Image wand3_g;
	private Image wand4_g;
	private Image wand5_g;

     private Image steine1_g;
     private Image baum1_g;
     
     private Image boden1_g;
     private Image boden_var1_g;
     private Image boden_var2_g;
     private Image boden_var4_g;
     private Image boden_var3_g;
     private Image boden_var5_g;
     private Image detail1_g;
     private Image detail2_g;
     private Image detail3_g;
     private Image detail4_g;
     private Image detail5_g;
     private Image boden2_g;
     private Image boden_var11_g;
     private Image boden_var12_g;
     private Image potion_g;
     private Image holz_g;
     
	/**
	 * Game phase: -99 loading, 0 title, 1 playing, 3 travel screen while a map is built, 10 story
	 * text, 11 closing text followed by restart, 12 opening text.
	 */
	private int start = -99;

     // movex, movey: direction of movement on x-axis / y-axis (-1, 0, 1)
     private int movex=0,movey=0,pressed=0;
     
     // after a new animation begins, the maximum number of ticks to wait for the key to not be pressed
     private int must_wait=0;

     // to use only once per tick
     private int new_key_allowed=1;
   
      /**
       * volatile so that the game thread sees the null written by stopAnimation from another
       * thread.
       */
      private volatile Thread animationThread = null;

	private final Random random = new Random();
     
     private RecordStore recordStore = null;
     
     // show_x, show_y: size of the visible map area
     private int w,h,show_x,show_y;
    
     private String string;
     
     // x, y: player position (map coordinates); xoffset, yoffset: drawing offset (only important for movement)
     // xoffsetmap, yoffsetmap: map offset only important if it cannot move; xmap, ymap: drawing position of the map (also important for puzzles)
     private int x,y,x_a,y_a,xoffset,yoffset,xoffsetmap,yoffsetmap,xmap,ymap;
     
     // showstats: there is something to be shown
     private int showstats=0,showpage=3,showrunepage=0,showitempage=0,showitemcursor=0,last_showitempage=0,last_showitemcursor=0;

     // maxlistitems, maxtextitems: wieviel passt in Item- und Text-Listen; goldcost, spcost, req_*: cost of an item
     private int maxlistitems=1,maxtextitems=1,goldcost=0,goldcost_fix=0,spcost=0,spcost_fix=0;

     private int req_str=0,req_int=0,req_dex=0,req_end=0,req_cha=0, schwierigkeit=1;

     // stats: Spielstatistik; maxhitpoints_nat: natural limit
     private int hitpoints=40,maxhitpoints=40,maxhitpoints_nat=40,manapoints=10,maxmanapoints=10,maxmanapoints_nat=10;
     
     //Charakterstatistik
     private int strength=10,dexterity=10,intelligence=10,endurance=10,charisma=10;

     // manashieldanim: Anim von ManaShield
     private int manashield=0,manashieldanim=0,player_defense=0,player_absorbs=0,player_fire_absorbs=0,player_melee_min_damage=0,player_melee_max_damage=0,player_bow_min_damage=0,player_bow_max_damage=0,player_add_damage=0,player_add_undead_damage=0,player_add_daemon_damage=0,player_melee_atr=0,player_bow_atr=0;
     
     private int spell_in_use=0,last_spell_in_use=0;

     private int skillpoints=0;

     // All Skills
     private int[] skills;
     private int[][] skillattribs;
     private int[][] spells;
     private String[] skillnames;
     private String[] runenames;
     // All attributes of a Rune if socketed in item
     private int[][] runeattribs;
     
     //Items: type, subtype, amount (units), amount (hundreds) (Rucksack/Ausruestung/Haendlerinventar)
     private byte[][] items;
     private byte[][][] traderitems;
     
     //weapon/armour: mapping of weapons etc.
     private byte[] equipped;
     
     private int startlevel=1,level=1;
     /**
      * A byte, because it is saved and passed as one; map numbers stay below 128.
      */
     private byte worldmap, old_worldmap=0;
     private int experience=0,gold=100;
     
     //Gegner attackieren
     private int engage=0, engagenr=0, damagemade=0, damagetaken=0;
     
     
     /* gameplay */
     private int xmapsize=50,ymapsize=50;

     private int strHeight=0;

     // gox, goy: direction, not current position
     private int gox=0,goy=0,lastmove=0;

     /**
      * monsteranim is the tick counter behind all animations; it wraps at 1000.
      */
     private int startanim=0,monsteranim=0,truhenanim=0,truhenstelle=0;

     private int spellanim=0,spellanimkind=0,spellengagenr=0;
     
     //Ebene, auf der sich Spieler bewegt
     public byte[][] landkarte;

     // 10 x 50 zu 5 x 5 -> 50 x 50
     public byte[][] objectkarte;
     
     public int[][] checkkarte;
     
     //zum Ebene gehörende Bewegungsobjekte
     public byte[][] kartenobject;
     
     // Regen oder Schnee
     public int[][] niederschlag;
     
     public int niederschlag_add=0;
     
     public int is_niederschlag=0;
     
     public int niederschlag_summe=0;
     
     public int temperatur=20;
     
     public int mintemperatur=-5;
     
     public int maxtemperatur=5;
     
     public int niederschlag_chance=60;
     
     public int temperatur_wechsel=100;
     
     public int niederschlag_wechsel=50;
     
     public int temperatur_wechsel_zaehler=0;
     
     public int niederschlag_wechsel_zaehler=0;
     
     public int water_add1,water_add2;
     
     public int objectzaehler=0;
     
     //framesize
     private int fw,fh;

     private int[][] enemy;

     // minimum damage, maximum damage, attack pts (ATR)
     private int[][] weapons;
     private String[] weaponnames;

     // min/max damage in percent, attack pts (ATR) in percent
     private int[][] weapons_add;
     private String[] weaponnames_add;

     // defense points, absorb points
     private int[][] armors;
     private String[] armornames;

     // absorbtion in percent, defense points in percent
     private int[][] armors_add;
     private String[] armornames_add;
     
     private String[] itemnames;
     
     public String ausgabestring;
     
     public String showmessage;
     
     // Ueberschrift eines Paint Schritts
     public String ueberschrift;
     
     // stats: output
     public String[] sMessage;
     public int[] sMessageColor;
     
     // Dauer von Outputs
     public byte[] sMessageDauer;
     public byte[] sMessageX;
     public byte[] sMessageY;
     // Animation von Outputs
     public byte[] sMessageAnim;
     
     public int showkill=0;
     
     public int showwasser=0;
     
     public Font f;
     
     private byte[] testvar;

     private String[] textoutput;
     
     private int lines_of_text=0;
     
     private int lines_of_text_remain=0;
     
     private byte[] bb;
     
     public byte[] enemylist;
     
     public byte[][] exits;
     
     /**
      * Number of rows of exits in use; reset for each new map.
      */
     public byte number_of_exits;
     
     // position in outputtext that is displayed
     public int[] outputlistitems;
     
     // length of outputlist-array
     public int outputlistlength;
     
     public byte[] potenz;
     
     /**
      * One entry per potion kind: 0-4 are healing potions of strength 1-5, 5-9 mana potions. 0 is
      * off; 1, 2 and 3 trigger at 10%, 25% and 50% of the maximum.
      */
     public byte[] autopotion;
     
     /**
      * Quest progress counters, one byte each, saved with the game.
      */
     public byte[] gtrigger;
     
     /**
      * Timer for the info box in lists: 15-19 slides in, 20-49 shown, 50-54 slides out, 55 and
      * above hidden.
      */
     public int infoshow;
     
     // previous_selectitem: previously selected list entry
     public int selectitem,previous_selectitem;
     
     /**
      * Number of ticks the attack sprite stays up after a strike.
      */
     public byte player_attacked;
     
     // how long is the bow used?
     public byte player_use_bow;
     
     /**
      * Index 0 is unused; targets start at 1 and the list ends with the marker 126.
      */
     public byte[] bow_attack_list;
     
     public byte bow_attack_list_length;
     

    /**
     * Builds map `karte` with a fresh Mystic3Create and copies the result into landkarte and
     * kartenobject. showstats 201-204 drives the progress bar on the travel screen.
     */
    private void createWorld(int karte)
    {
        start = 3;
        showpage = 0;
        showstats = 201;
        repaint(0, 0, getWidth(), getHeight());
        serviceRepaints();
        number_of_exits = 0;
        // Images are freed before the generator allocates its tables.
        setGraphicsNull();
        mapcr = new Mystic3Create(schwierigkeit, (byte)karte);

        if(gtrigger[20] > 2)
            mapcr.daemon_respawn = 0;

        // The generator receives the enemy states so killed enemies stay gone; the copy back near
        // the end keeps any changes it made.
        for(int i = 0; i < 1500; i++)
            mapcr.enemylist[i] = enemylist[i];

        showstats = 202;
        repaint(0, 0, getWidth(), getHeight());
        serviceRepaints();
        // Rain changes every 50-159 frames and temperature every 300-699.
        niederschlag_wechsel = zufall(110) + 50;
        temperatur_wechsel = zufall(400) + 300;
        maxtemperatur = 10;
        mintemperatur = 1;

        // Maps 1-3 and 17-19 are cold, with temperatures from -11 to -2, so it always snows there.
        // Elsewhere the range is 1 to 9.
        if(karte < 4 && karte > 0 || karte < 20 && karte > 16)
        {
            maxtemperatur = -1;
            mintemperatur = -11;
        }

        niederschlag_chance = 50 + zufall(50);
        temperatur = zufall(maxtemperatur - mintemperatur) + mintemperatur;

        // Overland maps are 1-32 and 70-72. Maps n and n+16 share the same layout calls; the later
        // branches give them different enemies and people.
        if(karte < 33 || karte == 70 || karte == 71 || karte == 72)
        {
            if(karte == 1 || karte == 17)
            {
                mapcr.createmap(1122);
                mapcr.writemap(28, 25, 30);
            }

            if(karte == 2 || karte == 18)
            {
                mapcr.createmap(1377);
                mapcr.createdungeon(777, 24, 12, 4, 5, 0, 0, 4, 3, 0, 5);
            }

            if(karte == 3 || karte == 19)
            {
                mapcr.createmap(588);
                mapcr.createdungeon(224, 4, 22, 6, 4, 0, 0, 3, 5, 0, 5);
                mapcr.buildhouse(40, 5, 47, 10, 0);
                mapcr.writemap(22, 42, 10);
                mapcr.writemap(23, 42, 10);
            }

            if(karte == 4 || karte == 20)
            {
                mapcr.createmap(1155);
                mapcr.buildhouse(10, 11, 17, 16, 0);
                mapcr.writemap(34, 47, 10);
                mapcr.writemap(35, 47, 10);
            }

            if(karte == 5 || karte == 21)
            {
                mapcr.createmap(1198);
                mapcr.createdungeon(50, 4, 2, 4, 7, 0, 3, 6, 0, 0, 4);
                mapcr.createdungeon(53, 24, 2, 4, 7, 0, 0, 6, 3, 0, 4);
                mapcr.writemap(19, 40, 40);
            }

            if(karte == 6 || karte == 22)
            {
                mapcr.createmap(1890);
                mapcr.buildhouse(20, 23, 27, 28, 0);
            }

            if(karte == 7 || karte == 23 || karte == 72)
            {
                mapcr.createmap(469);
                mapcr.createcitymap(1521, 4, 4, 45, 38, 6, 1, 0);

                for(int i = 12; i <= 16; i++)
                    mapcr.writemap(i, 36, 10);

                mapcr.writemap(35, 47, 10);
                mapcr.writemap(36, 47, 10);

                for(int i = 14; i <= 18; i++)
                    mapcr.writemap(16, i, 10);

                for(int i = 3; i <= 7; i++)
                {
                    mapcr.writemap(23, i, 10);
                    mapcr.writemap(24, i, 10);
                    mapcr.writemap(25, i, 10);
                }

                if(karte != 72)
                    mapcr.writemap(19, 6, 40);

                mapcr.writemap(11, 25, 10);
                mapcr.writemap(12, 26, 10);
            }

            if(karte == 8 || karte == 24)
            {
                mapcr.createmap(939);
                mapcr.createdungeon(930, 12, 10, 6, 5, 0, 0, 4, 5, 0, 5);
            }

            if(karte == 9 || karte == 25)
            {
                mapcr.createmap(800);

                for(int i = 8; i <= 17; i++)
                {
                    for(int j = 40; j <= 48; j++)
                    {
                        mapcr.writemap(i, j, 5);

                        if(j < 46 && i > 11 && i < 15)
                            mapcr.writemap(i, j, 15);
                    }
                }

                mapcr.buildhouse(10, 24, 15, 29, 0);
            }

            if(karte == 10 || karte == 26)
            {
                mapcr.createmap(444);
                mapcr.writemap(39, 9, 40);
                mapcr.createNPC((byte)44, (byte)104, (byte)18, (byte)44);
                mapcr.writemap(35, 47, 10);
            }

            if(karte == 11 || karte == 27 || karte == 71)
            {
                mapcr.createmap(549);
                mapcr.buildhouse(23, 40, 28, 45, 0);
                mapcr.buildhouse(6, 7, 13, 12, 0);
            }

            if(karte == 12 || karte == 28)
            {
                mapcr.createmap(1821);
                mapcr.createNPC((byte)44, (byte)104, (byte)17, (byte)44);
            }

            if(karte == 13)
            {
                mapcr.createmap(344);
                mapcr.createdungeon(443, 15, 15, 4, 4, 0, 0, 3, 3, 0, 4);
                mapcr.createAllEnemys(166, 35, 10, 14, 4, 4, 5, 30, 15);
                mapcr.createNPC((byte)42, (byte)17, (byte)27, (byte)2);
                setExit(31, 17, 48, 5, 5, 42);
            }

            if(karte == 14 || karte == 30)
            {
                mapcr.createmap(256);
                mapcr.createdungeon(350, 10, 10, 5, 5, 0, 0, 4, 4, 0, 4);
                mapcr.buildhouse(12, 40, 17, 45, 0);

                for(int i = 14; i < 18; i++)
                    mapcr.writemap(i, 46, 10);

                mapcr.writemap(18, 5, 40);
                mapcr.createNPC((byte)40, (byte)1, (byte)14, (byte)42);
            }

            if(karte == 15 || karte == 31)
            {
                mapcr.createmap(817);
                mapcr.createcitymap(625, 4, 4, 45, 38, 5, 1, 0);
                mapcr.writemap(18, 34, 40);
                mapcr.writemap(22, 34, 40);
                mapcr.writemap(18, 30, 40);
                mapcr.writemap(22, 30, 40);
                mapcr.writemap(20, 32, 40);
                mapcr.writemap(48, 6, 10);
                mapcr.createNPC((byte)40, (byte)5, (byte)26, (byte)24);
                mapcr.createNPC((byte)43, (byte)6, (byte)16, (byte)24);
                mapcr.createNPC((byte)40, (byte)1, (byte)30, (byte)17);
                mapcr.createNPC((byte)44, (byte)2, (byte)32, (byte)17);
                mapcr.createNPC((byte)41, (byte)3, (byte)22, (byte)13);
                mapcr.createNPC((byte)41, (byte)4, (byte)24, (byte)13);

                if(karte == 15)
                {
                    // Trader stock is drawn while mapcr exists, because createTraderlist uses its
                    // generator.
                    createTraderlist(119, 0, 3, 50, 500);
                    createTraderlist(123, 1, 268, 50, 500);
                    createTraderlist(127, 2, 16, 50, 1500);
                    createTraderlist(111, 3, 224, 50, 500);
                }

                if(karte == 31)
                {
                    createTraderlist(119, 0, 3, 500, 3500);
                    createTraderlist(123, 1, 268, 500, 3500);
                    createTraderlist(127, 2, 16, 1000, 5000);
                    createTraderlist(111, 3, 224, 500, 2500);
                }
            }

            if(karte == 16 || karte == 32)
            {
                mapcr.createmap(1621);
                mapcr.createNPC((byte)44, (byte)104, (byte)4, (byte)18);
            }
        }

        if(karte == 1)
        {
            mapcr.createAllEnemys(288, 45, 30, 32, 8, 8, 8, 25, 25);
            setExit(26, 24, 67, 4, 4, 42);
        }

        if(karte == 2)
        {
            mapcr.createAllEnemys(591, 45, 16, 24, 3, 4, 5, 10, 10);
            setExit(38, 33, 47, 44, 43, 42);
        }

        if(karte == 3)
        {
            mapcr.createAllEnemys(1323, 45, 19, 21, 7, 7, 7, 25, 30);
            mapcr.createNPC((byte)43, (byte)106, (byte)37, (byte)10);
            setExit(42, 7, 57, 4, 4, 42);
        }

        if(karte == 4)
        {
            mapcr.createAllEnemys(1400, 20, 4, 9, 2, 2, 3, 25, 25);
            setExit(15, 12, 59, 4, 4, 42);
        }

        if(karte == 5)
        {
            mapcr.createAllEnemys(876,40,16, 22, 4, 5, 5, 5, 3);
            setExit(5, 5, 53, 3, 43, 42);
            setExit(29, 3, 51, 3, 43, 42);
            mapcr.writemap(20, 36, 3);
            mapcr.writemap(22, 36, 3);
            mapcr.createDoor(21, 36, 3);
        }

        if(karte == 6)
        {
            mapcr.createAllEnemys(200, 40, 13, 17, 3, 3, 3, 25, 28);
            mapcr.createNPC((byte)44, (byte)104, (byte)16, (byte)42);
            mapcr.createNPC((byte)44, (byte)18, (byte)18, (byte)32);
            mapcr.createNPC((byte)42, (byte)20, (byte)21, (byte)24);

            // The farm's traders appear as gtrigger[10] grows, at 1, 3 and 6.
            if(gtrigger[10] > 0)
            {
                mapcr.createNPC((byte)40, (byte)1, (byte)23, (byte)24);
                createTraderlist(444, 0, 255, 1500, 5000);
            }

            if(gtrigger[10] > 2)
            {
                mapcr.createNPC((byte)41, (byte)2, (byte)24, (byte)24);
                createTraderlist(544, 1, 255, 2000, 10000);
            }

            if(gtrigger[10] > 5)
            {
                mapcr.createNPC((byte)40, (byte)3, (byte)26, (byte)25);
                createTraderlist(644, 2, 255, 3000, 35000);
            }

            if(gtrigger[10] > 9)
                mapcr.createNPC((byte)42, (byte)21, (byte)26, (byte)24);
        }

        // Once gtrigger[22] reaches 2, map 7 changes: the enemies and both dungeon exits give way
        // to people and traders.
        if(karte == 7)
            if(gtrigger[22] < 2)
            {
                mapcr.createAllEnemys(1245, 45, 16, 20, 6, 6, 6, 9, 14);
                mapcr.createDoor(29, 25, 4);
                setExit(12, 31, 55, 5, 3, 42);
                setExit(27, 22, 56, 3, 3, 42);
            } else
            {
                mapcr.createNPC((byte)43, (byte)32, (byte)29, (byte)22);
                mapcr.createNPC((byte)43, (byte)6, (byte)21, (byte)31);
                mapcr.createNPC((byte)40, (byte)5, (byte)23, (byte)31);
                mapcr.createNPC((byte)41, (byte)1, (byte)18, (byte)16);
                createTraderlist(662, 0, 15, 10000, 30000);
                mapcr.createNPC((byte)40, (byte)2, (byte)18, (byte)18);
                createTraderlist(144, 1, 16, 10000, 35000);
            }

        if(karte == 8)
        {
            mapcr.createAllEnemys(222,30,25,31,7,8,9,36,11);
            setExit(38, 12, 68, 44, 44, 42);
        }

        if(karte == 9)
        {
            mapcr.createDoor(12, 29, 2);
            mapcr.createAllEnemys(111, 35, 10, 16, 3, 4, 5, 20, 30);
            mapcr.createNPC((byte)42, (byte)16, (byte)13, (byte)44);
            setExit(12, 26, 62, 4, 4, 42);
        }

        if(karte == 10)
        {
            mapcr.createAllEnemys(651, 47, 7, 11, 3, 3, 3, 20, 30);
            setExit(27, 18, 41, 5, 5, 42);
        }

        if(karte == 11)
        {
            mapcr.createAllEnemys(671, 45, 4, 12, 1, 2, 3, 30, 20);
            mapcr.createNPC((byte)42, (byte)15, (byte)8, (byte)8);
            setExit(24, 42, 40, 30, 5, 42);
            mapcr.createDoor(25, 45, 1);
        }

        if(karte == 12)
        {
            mapcr.createAllEnemys(651, 47, 8, 13, 2, 2, 2, 25, 25);
            setExit(16, 27, 39, 5, 5, 42);
        }

        if(karte == 14)
        {
            mapcr.createAllEnemys(1355, 46, 1, 4, 1, 1, 1, 32, 13);
            createTraderlist(255, 0, 15, 150, 1000);
            setExit(30, 11, 34, 44, 4, 42);
        }

        if(karte == 15)
        {
            mapcr.createNPC((byte)43, (byte)10, (byte)19, (byte)32);
            mapcr.createNPC((byte)41, (byte)11, (byte)33, (byte)32);
            mapcr.createNPC((byte)41, (byte)12, (byte)14, (byte)24);
            mapcr.createNPC((byte)42, (byte)13, (byte)24, (byte)26);
            mapcr.createNPC((byte)40, (byte)100, (byte)25, (byte)32);
            mapcr.createNPC((byte)40, (byte)101, (byte)7, (byte)34);
            mapcr.createNPC((byte)40, (byte)102, (byte)8, (byte)9);
            mapcr.createNPC((byte)40, (byte)103, (byte)17, (byte)7);
            mapcr.createDoor(12, 23, 0);
            mapcr.createEnemy(12, 22, 25, 2, 2, 2);
            mapcr.writemap(34, 31, 3);

            for(int i = 13; i <= 17; i++)
                mapcr.writemap(i, 23, 3);

            setExit(33, 31, 33, 12, 31, 42);
        }

        if(karte == 16)
        {
            mapcr.createAllEnemys(552, 40, 4, 7, 2, 2, 2, 25, 25);
            mapcr.createNPC((byte)44, (byte)14, (byte)7, (byte)23);
            setExit(13, 6, 36, 12, 2, 42);
            setExit(14, 23, 37, 5, 35, 42);
            setExit(37, 44, 38, 35, 35, 42);
        }

        if(karte == 17)
            mapcr.createAllEnemys(496, 45, 22, 28, 8, 8, 8, 25, 25);

        if(karte == 18)
        {
            mapcr.createAllEnemys(466, 45, 22, 28, 6, 6, 6, 25, 25);
            mapcr.writemap(25, 36, 3);
            mapcr.writemap(27, 36, 3);
            mapcr.createDoor(26, 36, 2);
            setExit(33, 18, 60, 4, 4, 42);
        }

        if(karte == 19)
        {
            mapcr.createAllEnemys(464, 45, 20, 26, 6, 6, 6, 25, 25);
            mapcr.writemap(5, 41, 3);
            mapcr.writemap(7, 41, 3);
            mapcr.createDoor(6, 41, 2);
            setExit(11, 29, 61, 4, 4, 42);
            setExit(8, 17, 66, 4, 4, 42);
        }

        if(karte == 21)
            mapcr.createAllEnemys(503, 40, 17, 27, 5, 7, 7, 25, 40);

        if(karte == 22)
        {
            mapcr.createAllEnemys(509, 40, 16, 24, 3, 6, 6, 7, 34);
            mapcr.createNPC((byte)42, (byte)31, (byte)21, (byte)24);
            mapcr.createNPC((byte)40, (byte)1, (byte)23, (byte)24);
            createTraderlist(444, 0, 3, 1500, 10000);
            mapcr.createNPC((byte)41, (byte)2, (byte)24, (byte)24);
            createTraderlist(544, 1, 12, 1500, 10000);
            mapcr.createNPC((byte)40, (byte)3, (byte)26, (byte)25);
            createTraderlist(644, 2, 15, 1500, 10000);
            setExit(7, 34, 65, 4, 4, 42);
        }

        if(karte == 23)
        {
            mapcr.createNPC((byte)40, (byte)33, (byte)13, (byte)31);
            mapcr.createNPC((byte)40, (byte)34, (byte)15, (byte)31);
            mapcr.createNPC((byte)43, (byte)32, (byte)29, (byte)22);
            mapcr.createNPC((byte)43, (byte)6, (byte)21, (byte)31);
            mapcr.createNPC((byte)41, (byte)5, (byte)23, (byte)31);
            mapcr.createNPC((byte)40, (byte)1, (byte)18, (byte)16);
            createTraderlist(142, 0, 15, 1500, 6000);
            mapcr.createNPC((byte)41, (byte)2, (byte)18, (byte)18);
            createTraderlist(742, 1, 240, 1500, 6000);
            mapcr.createDoor(14, 35, 3);
            mapcr.createDoor(11, 19, 4);

            // Ten loot sacks in rows 14 and 15, x 9 to 13. objectzaehler is the next free object
            // slot.
            for(int i = 9; i < 14; i++)
            {
                mapcr.createBeutesack(i, 14, mapcr.objectzaehler, 0, 100, 0);
                mapcr.objectzaehler++;
                mapcr.createBeutesack(i, 15, mapcr.objectzaehler, 0, 100, 0);
                mapcr.objectzaehler++;
            }

        }

        if(karte == 25)
        {
            mapcr.createAllEnemys(514, 45, 15, 24, 3, 5, 7, 25, 25);
            setExit(5, 27, 64, 4, 4, 42);
        }

        if(karte == 26)
            mapcr.createAllEnemys(544,45, 13,19,3,3,3,25,25);

        if(karte == 27)
        {
            mapcr.createAllEnemys(561, 45, 20, 25, 7, 7, 7, 20, 10);
            mapcr.createNPC((byte)42, (byte)15, (byte)8, (byte)8);
        }

        if(karte == 28)
            mapcr.createAllEnemys(601, 45, 11, 22, 2, 7, 7, 10, 20);

        if(karte == 30)
        {
            mapcr.createAllEnemys(607,45,17,23,4,4,7,20,20);
            createTraderlist(255, 0, 15, 1500, 3000);
            setExit(43, 8, 63, 4, 4, 42);
        }

        if(karte == 31)
        {
            mapcr.createNPC((byte)43, (byte)30, (byte)16, (byte)31);
            mapcr.createNPC((byte)40, (byte)110, (byte)25, (byte)30);
            mapcr.createNPC((byte)40, (byte)111, (byte)7, (byte)34);
        }

        if(karte == 32)
            mapcr.createAllEnemys(608,45, 9,20,2,2,7,20,20);

        if(karte == 33)
        {
            mapcr.createdungeon(350, 10, 10, 5, 5, 1, 0, 4, 4, 0, 5);
            mapcr.createAllEnemys(1319, 25, 1, 3, 1, 1, 1, 32, 13);
            mapcr.kartenobject[9][2] = 30;
            setExit(12, 31, 15, 33, 31, 41);
        }

        if(karte == 34)
        {
            mapcr.createdungeon(415, 2, 2, 9, 9, 1, 8, 0, 0, 8, 4);
            mapcr.createAllEnemys(1323, 45, 2, 5, 1, 1, 1, 4, 43);
            setExit(44, 4, 14, 30, 11, 41);
            setExit(4, 43, 35, 4, 43, 42);
        }

        if(karte == 35)
        {
            mapcr.createdungeon(422, 2, 2, 9, 9, 1, 0, 8, 8, 0, 4);
            mapcr.createAllEnemys(1327, 45, 4, 7, 1, 1, 1, 43, 4);
            setExit(4, 43, 34, 4, 43, 41);
        }

        if(karte == 36)
        {
            mapcr.createdungeon(450, 2, 2, 7, 7, 1, 0, 0, 6, 6, 1);
            mapcr.createAllEnemys(885, 35, 1, 6, 2, 2, 1, 28, 28);
            setExit(12, 2, 16, 13, 6, 41);
        }

        if(karte == 37)
        {
            mapcr.createdungeon(452, 2, 2, 7, 7, 1, 0, 6, 6, 0, 1);
            mapcr.createAllEnemys(885, 35, 4, 8, 2, 2, 2, 33, 3);
            setExit(5, 35, 16, 14, 23, 41);
        }

        if(karte == 38)
        {
            mapcr.createdungeon(454, 2, 2, 7, 7, 1, 6, 6, 0, 0, 1);
            mapcr.createAllEnemys(887, 35, 5, 10, 2, 2, 2, 3, 3);
            setExit(35, 35, 16, 37, 44, 41);
        }

        if(karte == 39)
        {
            mapcr.createdungeon(461, 2, 2, 8, 8, 1, 0, 0, 7, 7, 2);
            mapcr.createAllEnemys(887, 35, 6, 14, 2, 2, 4, 33, 37);
            setExit(5, 5, 12, 16, 27, 41);
        }

        if(karte == 40)
        {
            mapcr.createdungeon(712, 2, 2, 6, 6, 1, 0, 5, 5, 0, 5);
            mapcr.createAllEnemys(892, 35, 10, 16, 4, 4, 4, 17, 17);
            setExit(30, 5, 11, 24, 42, 41);

            for(int i = 22; i <= 26; i++)
                mapcr.writemap(22, i, 3);

            mapcr.writemap(23, 16, 3);
            mapcr.writemap(25, 16, 3);
            mapcr.createDoor(24, 16, 1);
        }

        if(karte == 41)
        {
            mapcr.createdungeon(520, 2, 2, 9, 9, 1, 0, 0, 8, 8, 0);
            mapcr.createAllEnemys(991, 45, 7, 9, 3, 3, 3, 42, 42);
            setExit(5, 5, 10, 27, 18, 41);
            setExit(44, 42, 42, 45, 45, 42);
        }

        if(karte == 42)
        {
            mapcr.createdungeon(525, 2, 2, 9, 9, 1, 8, 8, 0, 0, 0);
            mapcr.createAllEnemys(992, 45, 8, 11, 3, 3, 3, 2, 2);
            setExit(45, 45, 41, 44, 42, 41);
            setExit(4, 4, 43, 5, 5, 42);
        }

        if(karte == 43)
        {
            mapcr.createdungeon(530, 2, 2, 9, 9, 1, 0, 0, 8, 8, 2);
            mapcr.createAllEnemys(993, 45, 9, 13, 3, 3, 3, 42, 42);
            setExit(5, 5, 42, 4, 4, 41);
            setExit(43, 44, 44, 45, 45, 42);
        }

        if(karte == 44)
        {
            mapcr.createdungeon(535, 2, 2, 9, 9, 1, 8, 8, 0, 0, 2);
            mapcr.createAllEnemys(994, 45, 10, 14, 3, 3, 3, 2, 2);
            setExit(45, 45, 43, 43, 44, 41);
            setExit(3, 5, 45, 5, 5, 42);
        }

        if(karte == 45)
        {
            mapcr.createdungeon(540, 2, 2, 9, 9, 1, 0, 0, 8, 8, 4);
            mapcr.createAllEnemys(993, 45, 11, 14, 3, 3, 3, 42, 42);
            setExit(5, 5, 44, 3, 5, 41);
            setExit(43, 43, 46, 45, 45, 42);
        }

        if(karte == 46)
        {
            mapcr.createdungeon(545, 2, 2, 9, 9, 1, 8, 8, 0, 0, 5);
            mapcr.createAllEnemys(993, 45, 13, 15, 3, 3, 3, 2, 2);
            setExit(45, 45, 45, 43, 43, 41);
            setExit(14, 3, 10, 27, 18, 41);
            mapcr.writemap(11, 3, 3);
            mapcr.writemap(11, 5, 3);
            mapcr.createDoor(11, 4, 0);

            for(int i = 3; i < 6; i++)
                mapcr.writemap(17, i, 3);

        }

        if(karte == 47)
        {
            mapcr.createdungeon(545, 2, 2, 9, 9, 1, 8, 8, 0, 0, 5);
            mapcr.createAllEnemys(1441, 45, 17, 20, 3, 4, 7, 2, 2);
            setExit(44, 43, 2, 38, 33, 41);
        }

        if(karte == 48)
        {
            mapcr.createdungeon(581, 2, 2, 6, 6, 1, 0, 0, 5, 5, 5);
            mapcr.createAllEnemys(993, 45, 14, 16, 4, 4, 5, 30, 30);
            setExit(5, 5, 13, 31, 17, 41);
            setExit(28, 26, 49, 27, 28, 42);
        }

        if(karte == 49)
        {
            mapcr.createdungeon(581, 2, 2, 6, 6, 1, 5, 5, 0, 0, 4);
            mapcr.createAllEnemys(993, 45, 15, 18, 4, 5, 5, 1, 1);
            setExit(27, 28, 48, 28, 26, 41);

            for(int i = 0; i <= 1; i++)
            {
                mapcr.writemap(12, 10 + 2 * i, 3);
                mapcr.writemap(13, 10 + 2 * i, 3);
                mapcr.writemap(15, 10 + 2 * i, 3);
                mapcr.createDoor(14, 10 + 2 * i, 0);
            }

            for(int i = 0; i <= 2; i++)
                mapcr.writemap(8 + i, 12, 3);

        }

        if(karte == 51)
        {
            mapcr.createdungeon(337, 2, 2, 9, 9, 1, 0, 8, 8, 0, 5);
            mapcr.createAllEnemys(1101, 35, 13, 20, 4, 5, 5, 25, 25);
            setExit(3, 43, 5, 29, 3, 41);
            setExit(43, 4, 52, 43, 3, 42);
        }

        if(karte == 52)
        {
            mapcr.createdungeon(339, 2, 2, 9, 9, 1, 8, 0, 0, 8, 5);
            mapcr.createAllEnemys(1101, 45, 13, 20, 4, 5, 5, 2, 42);
            setExit(43, 3, 51, 43, 4, 41);
        }

        if(karte == 53)
        {
            mapcr.createdungeon(347, 2, 2, 9, 9, 1, 0, 8, 8, 0, 4);
            mapcr.createAllEnemys(1133, 40, 18, 20, 4, 5, 5, 15, 35);
            setExit(3, 43, 5, 5, 5, 41);
            setExit(43, 4, 54, 43, 2, 42);
        }

        if(karte == 54)
        {
            mapcr.createdungeon(339, 2, 2, 9, 9, 1, 8, 0, 4, 6, 2);
            mapcr.createAllEnemys(1101, 45, 20, 24, 5, 5, 5, 22, 22);
            setExit(43, 2, 53, 43, 4, 41);
        }

        if(karte == 55)
        {
            mapcr.createdungeon(822, 2, 2, 6, 6, 1, 0, 0, 5, 5, 5);
            mapcr.createAllEnemys(1111, 45, 19, 22, 6, 6, 6, 27, 27);
            setExit(5, 3, 7, 12, 31, 41);
        }

        if(karte == 56)
        {
            mapcr.createdungeon(836, 2, 2, 8, 5, 1, 0, 0, 7, 4, 4);
            mapcr.createAllEnemys(1137, 42, 17, 22, 6, 6, 6, 26, 16);
            setExit(3, 3, 7, 27, 22, 41);
            mapcr.writemap(32, 18, 3);
            mapcr.writemap(32, 20, 3);
            mapcr.createDoor(32, 19, 4);
            mapcr.createNPC((byte)40, (byte)19, (byte)34, (byte)23);
            mapcr.createNPC((byte)41, (byte)19, (byte)34, (byte)22);
            mapcr.createNPC((byte)40, (byte)19, (byte)37, (byte)23);
        }

        if(karte == 57)
        {
            mapcr.createdungeon(1020, 2, 2, 3, 9, 1, 0, 0, 2, 8, 5);
            mapcr.createAllEnemys(534, 35, 19, 24, 7, 7, 7, 12, 42);
            setExit(4, 4, 3, 42, 7, 41);
            setExit(14, 43, 58, 4, 4, 42);
        }

        if(karte == 58)
        {
            mapcr.createdungeon(1020, 2, 2, 9, 3, 1, 0, 0, 8, 2, 5);

            for(int i = 3; i <= 5; i++)
                mapcr.writemap(27, i, 3);

            for(int i = 0; i <= 1; i++)
            {
                mapcr.writemap(24 + 5 * i, 13, 3);
                mapcr.writemap(24 + 5 * i, 15, 3);
                mapcr.createDoor(24 + 5 * i, 14, 5);
            }

            mapcr.createAllEnemys(536, 35, 22, 27, 7, 7, 7, 22, 12);
            setExit(4, 4, 57, 14, 43, 41);
            setExit(44, 14, 59, 14, 43, 41);
        }

        if(karte == 59)
        {
            mapcr.createdungeon(1020, 2, 2, 3, 9, 1, 0, 0, 2, 8, 5);
            mapcr.createAllEnemys(534, 35, 24, 29, 7, 7, 9, 3, 3);
            setExit(4, 4, 4, 15, 12, 41);
            setExit(14, 43, 58, 44, 14, 42);
        }

        if(karte == 60)
        {
            mapcr.createdungeon(1414, 2, 2, 8, 6, 1, 0, 0, 7, 4, 5);
            mapcr.createAllEnemys(577, 45, 22, 26, 6, 6, 6, 37, 22);
            setExit(4, 4, 18, 33, 18, 41);
        }

        if(karte == 61)
        {
            mapcr.createdungeon(1416, 2, 2, 6, 9, 1, 0, 0, 3, 8, 3);
            mapcr.createAllEnemys(584, 45, 24, 27, 6, 6, 6, 17, 42);
            setExit(4, 4, 19, 11, 29, 41);
        }

        if(karte == 62)
        {
            mapcr.createdungeon(1122, 2, 2, 8, 8, 1, 0, 0, 7, 7, 4);
            mapcr.createAllEnemys(678, 45, 27, 30, 5, 7, 7, 37, 37);
            setExit(4, 4, 9, 12, 26, 41);
        }

        if(karte == 63)
        {
            mapcr.createdungeon(1466, 2, 2, 7, 7, 1, 0, 0, 5, 6, 2);
            mapcr.createAllEnemys(120, 40, 22, 24, 7, 8, 8, 27, 32);
            setExit(4, 4, 30, 43, 8, 41);
        }

        if(karte == 64)
        {
            mapcr.createdungeon(1506, 2, 2, 9, 9, 1, 0, 0, 8, 5, 2);
            mapcr.createAllEnemys(125, 40, 22, 25, 7, 8, 8, 42, 27);
            setExit(4, 4, 25, 5, 27, 41);
        }

        if(karte == 65)
        {
            mapcr.createdungeon(1516, 2, 2, 7, 7, 1, 0, 0, 6, 4, 3);
            mapcr.createAllEnemys(130, 40, 22, 26, 7, 8, 8, 32, 22);
            setExit(4, 4, 22, 7, 34, 41);
        }

        if(karte == 66)
        {
            mapcr.createdungeon(1526, 2, 2, 6, 6, 1, 0, 0, 4, 4, 4);
            mapcr.createAllEnemys(135, 40, 24, 28, 7, 8, 8, 22, 22);
            setExit(4, 4, 19, 8, 17, 41);
        }

        if(karte == 67)
        {
            mapcr.createdungeon(717, 2, 2, 9, 9, 1, 0, 0, 6, 8, 3);
            mapcr.createAllEnemys(334, 45, 26, 32, 7, 7, 8, 22, 22);
            setExit(4, 4, 1, 26, 24, 41);
        }

        if(karte == 68)
        {
            mapcr.createdungeon(666, 2, 2, 9, 9, 1, 8, 8, 0, 0, 5);
            mapcr.createAllEnemys(447, 45, 31, 37, 9, 9, 9, 3, 3);
            setExit(44, 44, 8, 38, 12, 41);
            setExit(4, 4, 69, 23, 44, 43);
        }

        if(karte == 69)
        {
            mapcr.createdungeon(676, 17, 2, 2, 9, 1, 1, 8, 1, 0, 4);

            for(int i = 20; i <= 22; i++)
            {
                mapcr.writemap(i, 6, 10);
                mapcr.writemap(i, 7, 10);
            }

            mapcr.createAllEnemys(427, 30, 35, 38, 9, 9, 9, 17, 3);
            mapcr.writemap(21, 8, 10);
            mapcr.writemap(21, 9, 10);
            mapcr.createDoor(21, 8, 4);
            mapcr.writemap(20, 8, 3);
            mapcr.writemap(20, 9, 3);
            mapcr.writemap(20, 10, 3);
            // Map 100 is not a real map; enterNewMap treats 100 and above as the end of the game.
            setExit(21, 9, 100, 0, 0, 43);
            mapcr.createNPC((byte)43, (byte)37, (byte)22, (byte)4);
        }

        if(karte == 70)
        {
            mapcr.createmap(817);
            mapcr.createcitymap(625, 4, 4, 45, 38, 5, 1, 0);
            mapcr.writemap(48, 6, 10);
            mapcr.createNPC((byte)45, (byte)5, (byte)26, (byte)24);
            mapcr.createNPC((byte)45, (byte)6, (byte)16, (byte)24);
            mapcr.createNPC((byte)45, (byte)107, (byte)22, (byte)13);
            mapcr.createNPC((byte)45, (byte)108, (byte)18, (byte)28);
            mapcr.createNPC((byte)45, (byte)36, (byte)20, (byte)32);
            setExit(23, 13, 73, 4, 4, 42);
            setExit(18, 32, 15, 18, 32, 43);

            for(int i = 18; i <= 20; i++)
                mapcr.writemap(i, 4, 10);

        }

        if(karte == 71)
        {
            mapcr.createAllEnemys(255,10,25,26,9,9,9,25,25);
        }

        if(karte == 72)
        {

            for(int i = 24; i <= 27; i++)
                mapcr.writemap(i, 47, 10);

            mapcr.writemap(22, 37, 10);
            mapcr.writemap(22, 36, 10);
            mapcr.createNPC((byte)45, (byte)109, (byte)28, (byte)21);
            setExit(29, 21, 74, 4, 4, 42);
        }

        if(karte == 73)
        {
            mapcr.createdungeon(402, 2, 2, 9, 9, 1, 0, 0, 8, 8, 5);
            mapcr.createAllEnemys(557, 25, 4, 6, 2, 2, 2, 42, 42);
            setExit(4, 4, 70, 23, 13, 41);
        }

        if(karte == 74)
        {
            mapcr.createdungeon(402, 2, 2, 9, 9, 1, 0, 0, 8, 8, 5);
            mapcr.createAllEnemys(900, 45, 25, 30, 9, 9, 9, 42, 42);
            setExit(4, 4, 72, 29, 21, 41);
        }

        showstats = 203;
        repaint(0, 0, getWidth(), getHeight());
        serviceRepaints();
        // Order matters. copyCreatemaps overwrites landkarte, so drawDetails and checkGTrigger,
        // which write into landkarte, have to come after it.
        copyCreatemaps();
        copyCreateobjects();
        drawDetails();
        checkGTrigger();
        niederschlag_summe = 0;
        niederschlag_add = 0;

        // Copies back the enemy states the generator may have changed.
        for(int i = 0; i < 1500; i++)
            enemylist[i] = mapcr.enemylist[i];

        // From here on mapcr is null, so setExit writes only landkarte.
        mapcr = null;
        // Images come back only after the generator is gone.
        loadGraphics();
        // 204 tells tick() the map is ready. The travel screen closes 30 ticks later, about three
        // seconds, or on fire; resetting monsteranim starts that count.
        showstats = 204;
        monsteranim = 0;
    }

    
    /**
     * Applies quest progress to the current map: it turns house doors (tile 40) into exits (tile
     * 43) and moves or removes people. It runs after a map is built and after every quest dialog,
     * so each new exit is guarded on its tile still being 40.
     */
    public void checkGTrigger() {
	// The exit from map 14 leads to 15, the one from 30 leads to 31: 15 + (30 - 14) = 31.
	if ((worldmap==14 || worldmap==30) && gtrigger[0] > 1 && readmap(18,5)  == 40) setExit(18,5, 15 + (worldmap - 14),18,34,43);
	if ((worldmap==10 || worldmap==26) && gtrigger[0] > 2 && readmap(39,9)  == 40) setExit(39,9, 15 + (worldmap - 10),18,30,43);
	if ((worldmap==5 || worldmap==21) && gtrigger[0] > 3 && readmap(19,40) == 40) setExit(19,40, 15 + (worldmap - 5),22,30,43);
	if ((worldmap==7 || worldmap==23) && gtrigger[0] > 4 && readmap(19,6)   == 40) setExit(19,6, 15 + (worldmap - 7),22,34,43);
	// Replaces the portal tile 30 that createWorld put at 28,25 with plain floor.
	if (worldmap==1 && gtrigger[20]>2) writemap(28,25,10);
	if (worldmap==15) {
	    if (gtrigger[0] > 1 && readmap(18,34)   == 40) setExit(18,34, 14,18,5,43);
	    if (gtrigger[0] > 2 && readmap(18,30)  == 40) setExit(18,30, 10,39,9,43);
	    if (gtrigger[0] > 3 && readmap(22,30) == 40) setExit(22,30, 5,19,40,43);
	    if (gtrigger[0] > 4 && readmap(22,34) == 40) setExit(22,34, 7,19,6,43);
	    if (gtrigger[0] > 4 && readmap(20,32) == 40) setExit(20,32, 31,20,32,43);
	    if (gtrigger[1] > 0) kartenobject[7][0] = 35;
	    // Here the tile check is on 43 instead of 40: after the first call, 18,32 is already 43.
	    if (gtrigger[20] == 5 && readmap(18,32)!=43) setExit(18,32,70,18,32,43);
	}
	if (worldmap == 17) { // raiders city
	    if (gtrigger[20]>2) writemap(28,25,10);
	    if (gtrigger[20]==2) {
		// [0] and [1] are x and y, [2] the object type, [3] its role; role 30 is a quest dialog in
		// checkAction.
		kartenobject[49][0] = 30;
		kartenobject[49][1] = 25;
		kartenobject[49][2] = 43; kartenobject[49][3] = 30;
	    }
	    if (gtrigger[20]==3) {
		kartenobject[49][0] = 28;
		kartenobject[49][1] = 25;
		kartenobject[49][2] = 43; kartenobject[49][3] = 30;
	    }
	    if (gtrigger[20]==4)  {
		// An x of 99 places the object outside the 50x50 map, and type 0 with [5] 0 clears it.
		// Looted and killed objects are removed the same way.
		kartenobject[49][0] = 99;
		kartenobject[49][2] = 0;
		kartenobject[49][5] = 0;
	    }
	}
	
	if (worldmap==31) {
	    if (readmap(18,34) == 40) setExit(18,34, 30,18,5,43);
	    if (readmap(18,30) == 40) setExit(18,30, 26,39,9,43);
	    if (readmap(22,30) == 40) setExit(22,30, 21,19,40,43);
	    if (readmap(22,34) == 40) setExit(22,34, 23,19,6,43);
	    if (readmap(20,32) == 40) setExit(20,32, 15,20,32,43);
	    if (gtrigger[20] == 2 || gtrigger[20]==3) {
		kartenobject[6][5] = 0;
		kartenobject[6][2] = 0;
		kartenobject[6][0] = 99;
	    }
	}
	
	if (worldmap==56) {
	    if (gtrigger[9] > 1 ) {
		// Removes the people in slots 43-45 once gtrigger[9] is past 1.
		for (int n= 43; n<=45; n++) {//friendly lock
		    kartenobject[n][5] = 0;
		    kartenobject[n][2] = 0;
		    kartenobject[n][0] = 99;
		}
	    }
	}
    }
    /**
     * Writes decoration tiles 31-35 and path tiles 17 directly into landkarte. It must run after
     * copyCreatemaps.
     */
    public void drawDetails() {
	
	if (worldmap == 3 || worldmap == 19) {
	    //huts of port harbour
	    writemap(41,6,34); writemap(41,7,34); writemap(41,8,34); writemap(41,9,34); writemap(45,7,33); writemap(45,8,31);
	}
	if (worldmap == 6 || worldmap == 22) {//onion farm
	    writemap(22,24,32); writemap(22,25,32); writemap(22,27,32); writemap(21,27,32);
	    writemap(24,26,33); writemap(24,27,31); writemap(26,26,33); writemap(26,27,31);
	}
	if (worldmap == 7 || worldmap == 23) {//village
	    writemap(12,30,34);  writemap(12,33,34);writemap(12,34,34); writemap(14,31,31);
	    writemap(14,30,33);  writemap(16,30,32); writemap(17,30,32); writemap(17,34,35);
	    writemap(20,30,33);  writemap(21,30,31); writemap(22,30,33); writemap(23,30,33);
	    writemap(20,32,34);  writemap(20,33,35); writemap(25,30,32);writemap(27,21,34);writemap(27,20,34);
	    writemap(29,20,35);
	    writemap(30,20,35);
	    writemap(31,22,33);
	    writemap(32,22,31);
	    writemap(32,21,33);
	    writemap(18,19,34);
	    writemap(18,17,34);
	    writemap(20,17,31);
	    writemap(21,17,31);
	    writemap(22,17,31);
	    writemap(23,16,32);
	    writemap(23,17,32);
	    writemap(9,16,32);
	    writemap(9,17,32);
	    writemap(9,18,32);
	    writemap(12,18,32);
	    writemap(13,18,32);
	    writemap(14,18,32);
	    writemap(14,14,32);
	    writemap(14,15,32);
	    writemap(18,20,34);
	    writemap(20,18,32);
	    writemap(21,18,32);
	    writemap(22,18,32);
	    writemap(23,18,32);
	    writemap(32,23,31);
	    writemap(32,24,31);
	}
	if (worldmap==9 || worldmap==25) {//gyzom harbour
	    writemap(14,25,32); writemap(14,26,32); writemap(11,28,32); writemap(12,41,32);
	    writemap(14,42,32);
	    writemap(12,45,32); writemap(14,45,32);
	}
	if (worldmap==11 || worldmap==27) {//gyzul caves
	    writemap(26, 42, 33); writemap(26, 43, 31); writemap(24, 44, 32);
	    if (worldmap==27 || gtrigger[5]>0) {// wenn cave of truth offen
		writemap(9, 9, 31);
		writemap(10, 9, 31);
		writemap(11, 9, 31);
		writemap(12, 9, 31);
		writemap(12, 8, 33);
		writemap(11, 8, 33);
		writemap(10, 8, 33);
		writemap(9, 8, 33);
		
		writemap(7, 8, 35);
		writemap(7, 9, 35);
		writemap(7, 10, 34);
		writemap(7, 11, 34);
		writemap(10, 11, 32);
		writemap(11, 11, 32);
		writemap(12, 11, 32);
	    }
	}
	if (worldmap==23 || (worldmap==7 && gtrigger[22]>=2)) {//rainbowbridge
	    writemap(12, 31, 34); writemap(27, 22, 35); // mountain pass
	    writemap(12, 32, 34); // windmill
	}
	if (worldmap==14 || worldmap==30 ) {//ruins
	    writemap(13, 44, 34);
	    writemap(13, 43, 34);
	    writemap(13, 42, 34);
	    writemap(13, 41, 34);
	    
	    writemap(15, 41, 35);
	    writemap(16, 41, 33);
	    writemap(16, 44, 32);
	    writemap(15, 44, 32);
	    
	    for (int n=47; n<=48; n++) writemap(n, 25, 17);
	}
	
	if (worldmap==15 || worldmap == 31 ) {// port towne
	    writemap (15, 24, 35);
	    writemap (17, 24, 32);
	    writemap (12, 26, 31); writemap (12, 25, 33);//houses
	    writemap (17, 22, 32); writemap (16, 22, 35);
	    
	    writemap (24, 24, 35); writemap (24, 27, 34); writemap (24, 28, 34);
	    writemap (28, 27, 31); writemap (28, 26, 33); writemap (27, 27, 33);
	    writemap (35, 31, 34); writemap (37, 31, 35); writemap (37, 33, 33); writemap (37, 34, 31);
	    writemap (33, 35, 32);
	    
	    //cliff
	    writemap (21, 16, 34); writemap (21, 15, 34); writemap (21, 14, 34); writemap (21, 13, 34);writemap (21, 12, 34);
	    writemap (24, 12, 32); writemap (25, 12, 32); writemap (26, 12, 32); writemap (26, 15, 33); writemap (26, 16, 31);
	    writemap (29, 20, 34); writemap (29, 19, 34); writemap (29, 18, 34); writemap (29, 17, 32); writemap (29, 16, 32);
	    writemap (30, 16, 32); writemap (32, 16, 32); writemap (34, 19, 33); writemap (33, 19, 32);
	    
	    for (int n=29; n<=31; n++) writemap (4, n, 10);
	    for (int n=19; n<=21; n++) writemap (45, n, 10);
	    for (int n=32; n<=40; n++) writemap (24, n, 17);
	    for (int n=24; n<=47; n++) writemap (n, 40, 17);
	    for (int n=15; n<=40; n++) writemap (47, n, 17);
	    writemap(48, 15, 17);
	    for (int n=11; n<=24; n++) writemap (n, 40, 17);
	    for (int n=2; n<=11; n++)  writemap (n, 39, 17);
	    for (int n=35; n<=39; n++)  writemap (2, n, 17);
	    writemap (1, 35, 17);
	    for (int n=2; n<=17; n++) writemap (n, 30, 17);
	    for (int n=21;n<=23;n++) writemap(n,32,17);
	    for (int n= 39; n<=46; n++) writemap(n,20, 17);
	    for (int n= 20; n<=28; n++) writemap(39, n, 17);
	    for (int n= 31; n<=39; n++) writemap(n, 28, 17);
	    for (int n= 28; n<=31; n++) writemap(31, n, 17);
	    for (int n= 24; n<=31; n++) writemap( n, 31, 17);
	    for (int n= 30; n<=35; n++) writemap( 2, n, 17);
	    //port
	    writemap( 26, 20, 17);
	    writemap( 14, 28, 17); writemap( 14, 29, 17);
	    for (int n= 19; n<=31; n++) writemap( 20, n, 17);
	    for (int n= 20; n<=26; n++) writemap( n, 19, 17);
	    writemap( 23, 18, 17);
	    for (int n= 19; n<=22; n++) writemap( 26, n, 17);
	    for (int n= 26; n<=31; n++) writemap( n, 22, 17);
	    for (int n= 25; n<=29; n++) writemap( n, 34, 17);
	    for (int n= 34; n<=37; n++) writemap( 29, n, 17);
	    for (int n= 29; n<=35; n++) writemap( n, 37, 17);
	    
	    writemap( 26, 30, 17); //cave
	    for (int n=19; n<=21; n++) writemap(n, 30, 17);
	    for (int n=31; n<=33; n++) writemap(22, n, 17);
	    for (int n=19; n<=21; n++) writemap(n, 34, 17);
	    for (int n=31; n<=33; n++) writemap(18, n, 17);
	    writemap(20, 33, 17);
	    writemap(19, 32, 17);
	}
	
	if (worldmap==31) {// harbour
	    writemap(12,22,33);writemap(13,22,31);writemap(14,22,33);writemap(15,22,31);
	    
	}
	
	if (worldmap==16 || worldmap==32 ) {//dragon caves right
	    for (int n=1; n<=2; n++) writemap(n, 25, 17);
	}
    }
    
    /**
     * Adds gold, capped at 179999, and shows a floating message at the player. The message takes
     * the first of ten slots whose duration is 0.
     */
    public void showAndAddGold(int g) {
	int n=0;
	while (n<10 && sMessageDauer[n]!=0) n++;
	sMessageColor[n] = 65535;
	sMessageX[n] = (byte)x;
	sMessageY[n] = (byte)y;
	gold += g;
	// Same cap as in the loot code. savegame stores gold as three base-100 bytes.
	if (gold > 179999) gold = 179999;
	sMessage[n] = "" + g + " Gold";
	
	sMessageAnim[n] = 0;
	sMessageDauer[n] = 15;
    }
    
    /**
     * Adds an item and shows a message. Types 125-127 are not items: they add `material` to
     * current hit points, mana points or skill points and are shown in a different color.
     */
    public void showAndAddItem(byte item, byte material, byte magic, byte curse) {
	int n=0;
	while (n<10 && sMessageDauer[n]!=0) n++;
	showmessage ="";
	sMessageColor[n] = 65535;
	sMessageX[n] = (byte)x;
	sMessageY[n] = (byte)y;
	if (item < 120) {
	    additem(item, material, magic, curse);
	    if (gold > 179999) gold = 179999;
	    if (item ==1 && material < 10) showmessage = itemnames[0];
	    if (item ==1 && material > 10) showmessage = itemnames[1];
	    if (item >9 && item < 40)  // weapons
		showmessage = weaponnames[item - 10] + "(" + weaponnames_add[material] + ")";
	    if (item >39 && item < 70)  // armor
		showmessage = armornames[item - 40] + "(" + armornames_add[material] + ")";
	    if (item == 70) showmessage = itemnames[3] + " (" + weaponnames_add[material] + ")";
	    if (item == 80) showmessage = itemnames[2] + " (" + weaponnames_add[material] + ")";
	    if (item >80 && item<91) showmessage = itemnames[4];
	    // Types above 90 use itemnames[item-80], so 91 maps to itemnames[11].
	    if (item >90) showmessage = itemnames[item-80];
	}
	else sMessageColor[n] = 0x00FF9664;
	if (item == 125) {
	    hitpoints +=material;
	    showmessage = "+" + material + " " +text.getOutput(616);
	}
	if (item == 126) {
	    manapoints +=material;
	    showmessage = "+" + material + " " +text.getOutput(617);
	}
	if (item == 127) {
	    skillpoints +=material;
	    showmessage = "+" + material + " " + text.getOutput(618);
	}
	sMessage[n] = showmessage;
	sMessageAnim[n] = 0;
	sMessageDauer[n] = 15;
	
    }
    
    /**
     * Switches to map `neu` at (x1, y1). Numbers 100 and above end the game: closing text 199
     * runs, then restart.
     */
    public void enterNewMap(byte neu, byte x1, byte y1) {
	if (neu < 100) {
	    showstats = 200;
	    // Music track 4 in dungeons (33-69 and 73 up), 2 in the towns, 3 elsewhere.
	    if (neu>=33 && (neu < 70 || neu>72)) playmusic(4);
	    else if (neu==15 || neu==7 || neu==31 || neu==23|| neu == 70 || neu==72) playmusic(2);
	    else playmusic(3);
	    old_worldmap = worldmap;
	    worldmap=neu;
	    pressed =0;
	    start = 3;
	    x = x1;
	    y = y1;
	    xoffset =0; yoffset = 0;
	    xmapsize = 50; ymapsize = 50;
	    xmap = x -(show_x / 2);
	    ymap = y -(show_y / 2);
	    yoffsetmap = 0; xoffsetmap = 0; movex =0; movey=0;
	    createWorld(worldmap);
	    // First-visit hint 278 shows once per game, on any map except 15.
	    if (gtrigger[46]==0 && worldmap!=15) {
		prepareTextoutput(278);
		gtrigger[46] = 1;
		start = 10;
	    }
	    if (worldmap==31 && old_worldmap==15) {
		prepareTextoutput(260);
		start = 10;
	    }
	    if (worldmap==15 && old_worldmap==31) {
		prepareTextoutput(261);
		start = 10;
	    }
	}
	else {
	    playmusic(2);
	    movex = 0; movey = 0; pressed = 0;
	    start = 11;
	    
	    prepareTextoutput(199);
	    
	}
    }
    /**
     * 21 is binary 010101, which sets all three 2-bit fields of every byte to state 1.
     */
    public void setAllEnemys() {
	for (int n= 0; n<1500; n++) enemylist[n] = 21;
    }
    // each enemylist byte packs three 2-bit enemy states
    public void setEnemy(byte map, byte index, byte stat){
	// Byte offset is map*17 + index/3, and index%3 selects the bit pair. For map 15, index 7 this
	// gives offset 257, bits 2-3. stat must be 0-3, or it spills into the next field. States used:
	// 1 alive, 2 killed but not looted, 0 gone.
	int offset = map * 17 + index / 3;
	if (index % 3 == 0) {
	    // 0x3c keeps bits 2-5 and clears bits 0-1 before stat is or-ed in.
	    enemylist[offset] = (byte)(enemylist[offset]&0x3c);enemylist[offset] = (byte)(enemylist[offset] | (stat));
	}
	if (index % 3 == 1) {
	    enemylist[offset] = (byte)(enemylist[offset]&0x33);enemylist[offset] = (byte)(enemylist[offset] | (stat * 4));
	}
	if (index % 3 == 2) {
	    enemylist[offset] = (byte)(enemylist[offset]&0x0f);enemylist[offset] = (byte)(enemylist[offset] | (stat * 16));
	}
    }
    /**
     * Reads back the 2-bit state that setEnemy wrote for this map and index.
     */
    public byte getEnemy(byte map, byte index){
	byte enem = 0;
	int offset = map * 17 + index / 3;
	if (index % 3 == 0) {
	    enem = (byte) (enemylist[offset]&3);
	}
	if (index % 3 == 1) {
	    enem = (byte) ((enemylist[offset]&0x0c) / 4);
	}
	if (index % 3 == 2) {
	    enem = (byte) ((enemylist[offset]&0x30) / 16);
	}
	return enem;
    }

	/**
	 * Fills outputlistitems with entry codes for list `liste`; draw() shows them and checkAction
	 * acts on the one under the cursor. Codes: 1 close, 2-9 buttons, 10-79 inventory slot+10,
	 * 80-99 skills and spells (skill = code-80), 100-104 and 500-504 attributes, 110-179 inventory
	 * for selling, 200-259 trader stock, 310-379 inventory for socketing, 480-499 skill training,
	 * 510-517 potion actions, 580-599 spell list, 601-603 mana shield modes, 700-799 menu texts,
	 * 800-819 save slots, 900-907 stats, 1700 and up main menu. A list must fit in 100 entries.
	 */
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
		// Inventory lists. The code is slot + 10 + liste*100, so the same slot appears as 10-79,
		// 110-179 or 310-379 depending on the list.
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
				// Quest items (type 90 and up) appear only in the player's own inventory.
				if (items[i][0] < 90 || liste == 0) {
					// Items are sorted by type, so the first slot with type 29 or more (or the
					// first empty slot) ends the melee weapons. The right-hand spells 95, 98 and
					// 94 are inserted there, and i-- examines the same slot again on the next
					// pass.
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
						// The socket list holds only weapons and armor with at least one empty
						// socket (127).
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
				// Trader liste-11 owns codes from 200+15*(liste-11): list 13 shows 230-244.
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
			// Skills 0-19 come as 480-499, after the five attributes 500-504.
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
			// Item menu for the inventory entry saved in previous_selectitem.
			if (previous_selectitem > 9 && previous_selectitem < 80) {
				if (items[previous_selectitem - 10][0] == 1) {
					outputlistitems[outputlistlength] = 510;
					outputlistlength++;
					outputlistitems[outputlistlength] = 511;
					outputlistlength++;
					// Each potion kind gets one group of three threshold entries: healing 512-514,
					// mana 515-517. Material 12 gives 515.
					outputlistitems[outputlistlength] = 512 + (items[previous_selectitem - 10][1] / 10) * 3;
					outputlistlength++;
					outputlistitems[outputlistlength] = 513 + (items[previous_selectitem - 10][1] / 10) * 3;
					outputlistlength++;
					outputlistitems[outputlistlength] = 514 + (items[previous_selectitem - 10][1] / 10) * 3;
					outputlistlength++;
				} // Trinken, Heiltrank, Stat, percent, full
				// req_* were set by draw() for the highlighted entry on the last paint, so "use"
				// appears only when those requirements are met.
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
			// Buying needs enough gold and fewer than 50 items in the inventory.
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
				// "Sell all" is offered only for stackable items, not for weapons or armor.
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
			// goldcost, spcost and req_* come from draw() for the entry chosen before this menu
			// opened.
			if (goldcost <= gold && spcost <= skillpoints && req_str <= strength && req_dex <= dexterity && req_end <= endurance && req_int <= intelligence && req_cha <= charisma)
				{
				outputlistitems[outputlistlength] = 4;
				outputlistlength++; //4=Increase Skill
			}
		}
		if (liste == 1000) {
			ueberschrift = text.getOutput(757);
			// No close entry at the top: the last used spell comes first, so one press repeats it.
			outputlistlength = 0;
			if (last_spell_in_use != 0) {
				// 580 + skill, the same scheme as codes 80-99.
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
			// Main menu codes are 1700 and up. draw() shows them with %1000, and checkAction uses
			// the 1000 to choose the way back.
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

		// equipped holds slot+10; 80-99 are spells, not slots, hence the range check. Damage
		// scales with the material's [0] and attack with its [1]: type 12 in material 2 gives
		// 7*140/100=9 to 12*140/100=16 damage and 40*150/100=60 attack.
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

		// All six worn slots can carry runes; only slots 2-5 add armor values.
		for (int i = 0; i <= 5; i++)
			if (equipped[i] > 9 && equipped[i] < 80) {
				// Shield/Armor/Helmet
				if (i >= 2 && i <= 5) {
					// Defense combines armors[..][0] with armors_add[..][1]; absorption combines
					// armors[..][1] with armors_add[..][0].
					player_defense += (armors[items[equipped[i] - 10][0] - 40][0] * armors_add[items[equipped[i] - 10][1]][1]) / 100;
					player_absorbs += (armors[items[equipped[i] - 10][0] - 40][1] * armors_add[items[equipped[i] - 10][1]][0]) / 100;
				}
				// Enhanced Items
				for (int r = 2; r <= 3; r++) {
					// Socket codes: 127 is empty, 1-108 a rune stored as (kind-1)*12 + strength,
					// with strength 1-12. Code 27 is kind 3 at strength 3: attack +15*3 = 45.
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

		// The maxima may have dropped with the unequipped item, so current values are clamped.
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

	/**
	 * Returns null when the resource cannot be read.
	 */
	private static Image createImage(String filename) {
		Image image = null;
		try {
			image = Image.createImage(filename);
		} catch (IOException e) {}
		return image;
	}

	/**
	 * run() ends at its next loop check once this field no longer holds its thread.
	 */
	void stopAnimation() {
		animationThread = null;
	}

	/**
	 * Game loop: one tick and one repaint per 100 ms. The first pass loads everything while start
	 * is -99, and the order matters: text must exist before setlists, which takes names from it,
	 * and the sound object before loadsettings, which switches it on or off.
	 */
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
					// These five calls plus the four in loadGraphics make the nine steps of the
					// loading bar.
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
				// Waits only for the rest of the 100 ms; a slow tick is not made up.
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

	/**
	 * Centers the view on the player, clamped so it never shows past the map edges. With x 48 and
	 * show_x 11, xmap 43 is clamped to 39.
	 */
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

	/**
	 * synchronized because keyPressed also calls tick() from the UI thread.
	 */
	private synchronized void tick() {
		monsteranim++;
		// 1000 is divisible by 2, 4, 8 and 25, so animations taken modulo those stay even across
		// the wrap.
		if (monsteranim == 1000) {
			monsteranim = 0;
		}

		// xoffset starts at -4 or 4 and moves by gox each tick: a step takes 4 ticks at gamespeed
		// 1 and 2 at gamespeed 2. A speed that does not divide 4 would jump past zero and never
		// stop.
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
		// Menus opened from the title screen (start 0, showpage 5) also go through checkAction.
		if (start == 1 || (start == 0 && showpage == 5)) {
			checkAction();

			for (int i = 0; i < 10; i++) {
				sMessageDauer[i]--;
				if (sMessageDauer[i] <= 0) {
					sMessageDauer[i] = 0;
				} else {
					// Running messages rise 3 pixels per tick.
					sMessageAnim[i] -= 3;
				}
			}
		}

		// Leaves the travel screen once the map is ready (204) and 30 ticks have passed or fire
		// was pressed.
		if (start == 3 && showstats == 204 && (monsteranim > 30 || pressed == 5)) {
			start = 1;
			showstats = 0;
			pressed = 0;
		}

		// Enemies wait while the player picks a bow target (1-59) and move again once the shot is
		// fired (60 and up) or targeting ends.
		if (showstats == 0 && start == 1 && (player_use_bow == 0 || player_use_bow >= 60)) {
			if (manashieldanim > 0) {
				manashieldanim--;
			}
			moveEnemys();
		}

		// Allows one key per tick; keyPressed clears this flag.
		new_key_allowed = 1;
	}

	public void checkStartup() {
		startanim++;
		// Wraps to 200, not 0, so the prompt that blinks from 50 on keeps blinking.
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

	/**
	 * mode is an inventory slot. In the potion's material, tens digit 0 heals and 1 restores mana;
	 * the unit digit times 30 is the amount. Material 13 restores 90 mana.
	 */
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

	
    public void checkAction() {
        int enemyLevel = 0;
    	        
        // The next level needs level*(level+1)*25 experience: 50 for level 2, 150 for 3, 300 for
        // 4. At most one level per tick.
        if (experience >= (level + 1) * level * 50 / 2) {
            level++;
            skillpoints += 10;
            // With all attributes at 10 this adds 6+2+1+1+0 = 10 hit points and 3+1+1 = 5 mana.
            // The level-up screen in draw() subtracts the same formulas to show the old values.
            maxhitpoints_nat += 6 + endurance / 4 + strength / 6 + dexterity / 10 + intelligence / 15;
            maxmanapoints_nat += 3 + intelligence / 8 + charisma / 8;
            updatePlayerStats();
            hitpoints = maxhitpoints;
            manapoints = maxmanapoints;
            engage = 0;
            engagenr = 0;            
            movex = 0;
        	movey = 0;            
        	showstats = 100;
        	
        	playmusic(6);
        }

    	// any input hides the kill display
		if (movex!=0||movey!=0||pressed!=0) {
			showkill = 0;
		}
    	
		// open the inventory menu
		if ((pressed == 5)&&(showstats==0) && (must_wait == 0) && (gox == 0) && (goy == 0) && (player_use_bow == 0)) {
			selectitem = 0;
			previous_selectitem = 0;
			createOutputlist(0);
			showstats = 1;
			showpage = 5;
			pressed = 0;
			infoshow = 0;
		}

        // Fire while a target is chosen: adding 60 marks the shot, and the target index becomes
        // player_use_bow-60.
        if (((pressed == 5)&&(showstats==0) && (must_wait == 0) && (gox == 0) && (goy == 0))&&(player_use_bow > 0)&&(player_use_bow < 60))
        {
        	// shoot at the selected target
        	player_use_bow +=60;
        	// The end marker 126 is part of the cycle and means "no target".
        	if(bow_attack_list[player_use_bow - 60] == 126)
        	{
        		//reset list
        		player_use_bow = 0;
        	}
        }
    	
        if (showstats==0)
        { 		
			//Auto potion	
			for (int slot = 0; slot < 10; slot++) {
				int hasit2;
				if (autopotion[slot] > 0) {
					// Slot to potion material: slots 0-4 look for 1-5, slots 5-9 for 11-15, so
					// slot 7 looks for 13. At most one potion per tick.
					hasit2 = hasitem((byte) 1, (byte) (slot % 5 + 1 + (slot / 5) * 10), (byte) 1);					
					if ((autopotion[slot] == 1) && (slot < 5) && (hitpoints <= maxhitpoints / 10) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}
					if ((autopotion[slot] == 2) && (slot < 5) && (hitpoints <= maxhitpoints / 4) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}
					if ((autopotion[slot] == 3) && (slot < 5) && (hitpoints <= maxhitpoints / 2) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}
										
					if ((autopotion[slot] == 1) && (slot > 4) && (manapoints <= maxmanapoints / 10) && (hasit2<100))
					{
						usePotion(hasit2);
						break;						
					}
					if ((autopotion[slot] == 2) && (slot > 4) && (manapoints <= maxmanapoints / 4) && (hasit2<100))
					{
						usePotion(hasit2);
						break;						
					}
					if ((autopotion[slot] == 3) && (slot > 4) && (manapoints <= maxmanapoints / 2) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}					
				}
								
			}	
			
			
			//self-healing
			if ((((hitpoints * 100) / maxhitpoints) < (50 + (skills[6] * 5))) && (zufall(20) < skills[6])) {
	    		// Regeneration with skill 6: below 50% plus 5% per level, with a chance of level
	    		// in 20, gain 1 to level+1. At level 4: below 70%, 4 in 20, 1-5 points.
	    		hitpoints += (zufall(skills[6]+1)+1);
	    		// maximal
				if (hitpoints > maxhitpoints) {
					hitpoints = maxhitpoints;
				}
			}
			
			//self-mana-healing			
			if ((((manapoints * 100) / maxmanapoints) < (50 + (skills[7] * 4))) && (zufall(25) < skills[7])) {
	    		manapoints += (zufall((skills[7]+1))/2)+1;
	    		// maximal
				if (manapoints > maxmanapoints) {
					manapoints = maxmanapoints;
				}
			}
				
			player_attacked--;
			
			if(player_attacked<0)
			{
				player_attacked = 0;
			}
        }
        // take action, if player stands around
        if (showstats==0 && gox == 0 && goy == 0 && must_wait == 0) {        	
            // aufstieg mit mystic staff
            if (pressed==3) {
            	selectitem = 0;
				previous_selectitem = 0;
				createOutputlist(1000);
				showstats = 1;
				showpage = 5;
				pressed = 0;
				infoshow = 0;
            }

        	if (pressed==1) {
    			showstats = 0;
    			pressed = 0;
    			
    			//Bow Attack?
    	        if ((player_use_bow!=0) && (player_use_bow<60) || (equipped[1]<=0))
    	        {
    	        	// Key 1 steps to the next target, or builds the list if no target is being
    	        	// chosen. With no ranged item equipped, no list is built.
    	        	if (player_use_bow > 0)
    	        	{
	    	        	player_use_bow++;
	    	        	if (player_use_bow >= bow_attack_list_length)
	    	        	{
	    	        		player_use_bow = 1;
	    	        	}
    	        	}
    	        }
    	        else
    	        {
    	        	// generate attack list
	        		player_use_bow = 1;
	        		bow_attack_list_length = 1;
	        		for (int i=0; i<=59; i++) {
					   	// Candidates are enemies (type 1-9) strictly within 4 tiles in x and in y.
					   	if (kartenobject[i][0] > x-5 && kartenobject[i][1] > y-5 && kartenobject[i][0] < x+5 && kartenobject[i][1] < y+5) {
					   		if (kartenobject[i][2] > 0 && kartenobject[i][2]<10) {
					   			int temp_x = kartenobject[i][0];
					   			int temp_y = kartenobject[i][1];
					   			
				   				// Walks from the enemy toward the player one tile at a time,
				   				// diagonally while both axes differ. The shot is possible only if
				   				// every tile on the way is water or floor (5-19).
				   				while ((temp_x!=x || temp_y!=y) && 
			    						readmap(temp_x,temp_y)>4 && readmap(temp_x,temp_y)<20) {         
				   					if (temp_x < x)   temp_x++;
			       					if (temp_x > x) temp_x--;
			       					if (temp_y < y)   temp_y++;
			       					if (temp_y > y)   temp_y--;
			    		        }
					   			if ((temp_x==x)&&(temp_y==y)) {
					   				bow_attack_list[bow_attack_list_length] = (byte)i;
					   				bow_attack_list_length++;
					   			}
					   		}
					   	}                            
	        		}
	        		
	        		bow_attack_list[bow_attack_list_length] = (byte)126;
	        		bow_attack_list_length++;
	        		// A length of 2 means only the end marker is present: no target.
	        		if(bow_attack_list_length<=2)
	        		{
	        			//No targets
	        			player_use_bow = 0;		        			
	        			int out=0;
		        		while(out<10&&sMessageDauer[out]!=0)
		        		{
		        			out++;
		        		}
	        			sMessageX[out]=(byte)x;
	            		sMessageY[out]=(byte)y;
	            		sMessageColor[out]= 0xFFFFFF;
	            		sMessageAnim[out] = 0;		        		
	            		sMessage[out] = text.getOutput(553);
	            		sMessageDauer[out] = 10;	    
	        		}
	        		
    	        }
    	        
    	        if (equipped[1]==0)
    	        {
    	        	int out=0;
	        		while(out<10&&sMessageDauer[out]!=0)
	        		{
	        			out++;
	        		}
        			sMessageX[out]=(byte)x;
            		sMessageY[out]=(byte)y;
            		sMessageColor[out]= 0xFFFFFF;
            		sMessageAnim[out] = 0;		        		
            		sMessage[out] = text.getOutput(555);
            		sMessageDauer[out] = 10;	    
        		}
    	        
        	}

    		// set player movement
    		// after bow shooting => no free movement
            if (movex != 0 || movey != 0) {
            	player_use_bow = 0;
            }
    		if (movex>0  ) lastmove = 0;
    		if (movex<0  ) lastmove = 1;
    		if (movey>0  ) lastmove = 2;
    		if (movey<0  ) lastmove = 3;
    		// Moves are clamped to the map before any readmap, because readmap does no bounds
    		// check.
    		if (y+movey>=ymapsize) movey = 0;
    		if (y+movey<0        ) movey = 0;
    		if (x+movex>=xmapsize) movex = 0;
    		if (x+movex<0        ) movex = 0;
    		
    		// map edge transitions
    		if (readmap(x+movex, y+movey)>45 && readmap(x+movex, y+movey)<50 && !(movex==0 && movey==0)) {
    	
    			if (readmap(x+movex, y+movey)==46) {
    				if (worldmap<70) {
    					// Tiles 46-49 lead to the neighboring map. Maps 1-16 (and 17-32) form a
    					// 4x4 grid: 46 goes up a row (-4), 47 down (+4), 48 left (-1), 49 right
    					// (+1). The entry point along the edge is 15, 25 or 35, computed from the
    					// map being left: map 1 gives 867%3 = 0 → 15, map 5 gives 935%3 = 2 → 35.
    					enterNewMap((byte)(worldmap-4), (byte)((((((worldmap-1)%16)+1)+50)*17)%3*10+15), (byte)47);
    				} else {
    					// Maps 70-72 form a vertical chain instead.
    					enterNewMap((byte)(worldmap+1), (byte)25, (byte)47);
    				}
    			}
    			if (readmap(x+movex, y+movey)==47) {
    				if (worldmap<70) {
    					enterNewMap((byte)(worldmap+4), (byte)((((((worldmap-1)%16)+1)+50)*17)%3*10+15), (byte)2);
    				} else {
    					enterNewMap((byte)(worldmap-1), (byte)20, (byte)2);
    				}
    			}
    			if (readmap(x+movex, y+movey)==48) {
    				enterNewMap((byte)(worldmap-1), (byte)47, (byte)((((((worldmap-1)%16)+1)+50)*17)%3*10+15));
    			}
    			if (readmap(x+movex, y+movey)==49) {
    				enterNewMap((byte)(worldmap+1), (byte)2, (byte)((((((worldmap-1)%16)+1)+50)*17)%3*10+15));
    			}    			
    		}
            
            // exits
            if (readmap(x + movex, y + movey) > 40 && readmap(x+movex, y+movey)<46) {
                if (!(movex == 0 && movey == 0)) {
                    
                	// Setting i to number_of_exits stops the search after the first matching exit.
                	for (int i = 0; i < number_of_exits; i++) {
                        if (exits[i][0] == (x + movex) && exits[i][1] == (y + movey)) {
                        	enterNewMap(exits[i][2], exits[i][3], exits[i][4]);
                            i = number_of_exits;
                            movex = 0;
                            movey = 0;
                        }                        
                    }
                }

            }
    		    		
    		// check action
    		if (   (readmap(x+movex, y+movey)>9 && readmap(x+movex, y+movey)<20 && !(movex==0 && movey==0))
                ||  player_use_bow >= 60) {
                // Reached when stepping onto floor (10-19) or when a bow shot is fired.
                int m;
                
                engage = 0;
                
                // check range
                if (player_use_bow == 0) {
                	// Finds the object on the target tile; if several match, the last one wins.
                	for (m=0; m<=59; m++) {
	        			if (kartenobject[m][0]==(x+movex) && kartenobject[m][1]==(y+movey)) {
	        				engage = kartenobject[m][2];
	        				engagenr=m;
	        				enemyLevel=kartenobject[m][3]-1;                        				                                                                                
	        			}	
                	}
                } else { 
                	// For a shot the target comes from the list. If it is no longer an enemy
                	// (corpse, removed), the shot is dropped.
                	if (kartenobject[bow_attack_list[player_use_bow-60]][2] < 30 && kartenobject[bow_attack_list[player_use_bow-60]][2] > 0) {
                		engage = kartenobject[bow_attack_list[player_use_bow-60]][2];
                		engagenr=bow_attack_list[player_use_bow-60];
        				enemyLevel=kartenobject[bow_attack_list[player_use_bow-60]][3]-1;                                                                                					
                	} else {
                		player_use_bow = 0;
                	} 	
    			}

                // The step is made here and taken back below if there is something to fight or
                // talk to.
                x = x + movex;
                y = y + movey;
                xoffset = -movex * 4;
                yoffset = -movey * 4;                
				gox = movex*gamespeed;
				goy = movey*gamespeed;

                if (engage > 0 && engage < 30) {
                	byte addBowDamage=0;
                	boolean rune=false;
                	
                    //engage anim
                    kartenobject[engagenr][5] |= 3;
                    
                    // Or-ing 3 into [5] just above puts the enemy into its widest pursuit range
                    // (see moveEnemys).
                    showmessage = text.getOutput(550);

                    int out=0;
	        		while(out<10&&sMessageDauer[out]!=0)
	        		{
	        			out++;
	        		}
                    sMessageX[out]=kartenobject[engagenr][0];
            		sMessageY[out]=kartenobject[engagenr][1];

            		sMessageAnim[out] = 0;
                    
                    if (player_use_bow == 0) {
                    	if ((equipped[0] < 80)&&(equipped[0] > 9)) {
                    	
	                        // axe
	                        if (weapons[(items[equipped[0]-10][0])-10][4] < 20) {
	                            // Recovery time comes from the weapon class in weapons[..][4]:
	                            // tens digit 1 adds 5 ticks, 2 adds 7, 3 adds 3, bows add 5,
	                            // crossbows 2.
	                            must_wait += 5;
	                        }
	                        // sword
	                        if (weapons[(items[equipped[0]-10][0])-10][4] >= 20 && weapons[(items[equipped[0]-10][0])-10][4] < 30) {
	                            must_wait += 7;
	                        }
	                        // dagger
	                        if (weapons[(items[equipped[0]-10][0])-10][4] >= 30 && weapons[(items[equipped[0]-10][0])-10][4] < 40) {
	                            must_wait += 3;
	                        }
                        }
                    } else {
                    	if ((equipped[1] < 80)&&(equipped[1] > 9)) {
                    	
	                        // bow
	                        if (weapons[(items[equipped[1]-10][0])-10][4] >= 40 && weapons[(items[equipped[1]-10][0])-10][4] < 50) {
	                            must_wait += 5;
	                        }                        
	                        // crossbow
	                        if (weapons[(items[equipped[1]-10][0])-10][4] >= 50 && weapons[(items[equipped[1]-10][0])-10][4] < 60) {
	                            // Crossbow hits ignore the enemy's armor: with rune set, the
	                            // damage is rolled again below without the deductions.
	                            must_wait += 2;
	                            rune=true;
	                        }
                        	
	                        // Slot 6 is the ammo. It fits when its type-70 equals the weapon
	                        // class/10-4: bows (40s) take type 70, crossbows (50s) type 71. Each
	                        // shot uses one and adds 2 per material level.
	                        if (equipped[6] > 0) {
	                        	//Right ammo
	                        	if ((items[equipped[6]-10][0]-70)==((weapons[(items[equipped[1]-10][0])-10][4]-40)/10)) {
	                        		addBowDamage = (byte)(2*items[equipped[6]-10][1]);
	                        		// use arrow
	                        		removeitem(equipped[6]-10,1);
	                        	} else {
	                        		// no suitable ammo available
	                        		addBowDamage = -99;
	                        		// addBowDamage of -99 makes the hit test below fail.
	                        		showmessage = text.getOutput(551);
	                        	}
	                        } else {
	                        	// no ammo available
	                        	addBowDamage = -99;
	                        	showmessage = text.getOutput(552);
	                        }                            	
                        }
                    }

                    // The attack sprite shows for half the recovery time.
                    player_attacked = (byte)(must_wait/2);
                    x -= movex;
                    y -= movey;
                    xoffset = 0;
                    yoffset = 0;
                    gox = 0;
                    goy = 0;
                    int dam = 0;
                    int dam2 = 0;
                    
                    // calculate player attack
                    // check weapon attribute first
                    if (player_use_bow==0) {
                    	dam = player_melee_atr;
                    } else {
                    	dam = player_bow_atr;
                    }
                    if (player_use_bow == 0 &&
                    		 equipped[0] < 80 && equipped[0]>9) {
                    	// Attack rating gains 15% per level of the weapon skill. The skill index
                    	// is class/10-1 (11 → 0, 21 → 1, 31 → 2); bows use skill 3.
                    	dam = (dam * ((skills[weapons[(items[equipped[0]-10][0])-10][4]/10-1]*15) + 100))/100;
                	} else {
                		if (player_use_bow > 59 &&
	                   		 equipped[1] < 80 && equipped[1]>9) {
                			dam = (dam * ((skills[3]*15) + 100))/100;
                		}
                	}                        
                    // monster
                    if (engage == 4  || engage == 5) {
                    	dam = (dam * (100 + player_add_undead_damage)) / 100;
                    }                        
                    if (engage == 8) {
                    	dam = (dam * (100 + player_add_daemon_damage)) / 100;
                    }                        
                    
                    // Random attack roll from 0 to dam-1.
                    if(dam>0)
                    	dam = zufall(dam);
                    else
                    	dam = 0;
                    
                    // Defense roll; enemies of type below 20 add 3*type*level to it.
                    int dam3 = zufall(enemy[engage][5]);
                    // defence roll grows with the enemy level
                    if (engage<20) {dam3 = zufall(enemy[engage][5]+(engage*enemyLevel*3));}
                    
                    // A hit needs the attack roll to beat the defense roll scaled by difficulty
                    // (75% at 0, 100% at 1, 200% at 5). Spells in either hand always hit; missing
                    // ammo never hits.
                    damagemade = 0;
                    // damage
                    if ((dam > (dam3 * (75 + (schwierigkeit * 25))/100) && addBowDamage >= 0)
                    		|| (player_use_bow>59 && equipped[1]>79)
                    		|| (player_use_bow==0 && equipped[0]>79)) {
                        
                    	//Normal Damage (melee)
                    	 if (player_use_bow==0 &&
    	                        		 equipped[0] < 80 && equipped[0]>9) {
                        	dam2 = zufall(player_melee_max_damage-player_melee_min_damage) + player_melee_min_damage;
	                	} else {
	                		//Normal Damage (bow)
	                		if (player_use_bow>59 &&
		                        		 equipped[1] < 80 && equipped[1]>9) {                        		
	                			dam2 = zufall(player_bow_max_damage-player_bow_min_damage)  + player_bow_min_damage;		                			
	                		}
	                	}
                    
                        dam2 += player_add_damage;
                        dam2 += addBowDamage;
                        if (player_use_bow==0 &&
                                equipped[0] < 80 && equipped[0]>9) {
                        	// The weapon skill adds 10% per level, then skill 4 another 10% per
                        	// level, applied one after the other.
                        	dam2 = (dam2 * ((skills[weapons[(items[equipped[0]-10][0])-10][4]/10-1]*10) + 100))/100;
	                	} else {
	                		if (player_use_bow>59 &&
	                            equipped[1] < 80 && equipped[1]>9) {
	                			dam2 = (dam2 * ((skills[3]*10) + 100))/100;
	                		}
	                	}
                        dam2 = (dam2 * (100 + (skills[4]*10)))/100;
                        // Critical hit with skill 5: chance (level+1) in 20, damage multiplied by
                        // (200+10*level)%.
                        if (zufall(20) < (skills[5] + 1)&&skills[5]>0) {
                            dam2 = (dam2 * (200 + (skills[5] * 10)))/100;
                        }
                        // Stun with skill 11: [8] pauses the enemy for level/2+5 ticks.
                        if (zufall(20) < (skills[11] + 1) && skills[11]>0) {
                            kartenobject[engagenr][8] = (byte)((skills[11]/2)+5);
                        }
   
                    	// Right-hand spells 94, 95 and 98 use spells[code-92] and skill code-80
                    	// (94 → spells[2], skill 14). Cost is [0]+level*[1]; damage runs from
                    	// [2]+[4]*level+(int+cha)/6 to [3]+[5]*level+(int+cha)/3. Skill 14 at
                    	// level 1 with int and cha 10: 7 mana, 33-45 damage.
                    	if (player_use_bow == 0 && equipped[0] > 79) {
                    		must_wait+=4;
                    		dam2 = 0;
                    		if (manapoints >= (spells[equipped[0]-92][0] + (skills[equipped[0]-80]*spells[equipped[0]-92][1]))) {
                    			manapoints -= (spells[equipped[0]-92][0] + (skills[equipped[0]-80]*spells[equipped[0]-92][1]));
                    			int dme1 = spells[equipped[0]-92][2] + (spells[equipped[0]-92][4] * skills[equipped[0]-80]) + ((intelligence+charisma) / 6);
                    			int dme2 = spells[equipped[0]-92][3] + (spells[equipped[0]-92][5] * skills[equipped[0]-80]) + ((intelligence+charisma) / 3);                        			

                    			dam2 = zufall(dme2-dme1)+dme1;
                    			spellanim = 4;                        			
                    			spellanimkind = equipped[0];
                    			
                        		// Spell 94 harms only undead (types 4 and 5).
                        		if (equipped[0]==94 && (engage!=4 && engage!=5)) {
                    				dam2 = 0; 
                    			}                    			
                        		// Fireball: area damage over 4 tiles in the facing direction; the
                        		// target itself takes half the direct damage on top.
                        		if (equipped[0] == 98) {
                        			//FireBall
                        			sMessageDauer[out] = 10;
                        			sMessageAnim[out] = -9;

                        			if (lastmove==0) {
                        				massenschaden(x, y, x+4, y, dme1, dme2);
                        			}
                        			if (lastmove==1) {
                        				massenschaden(x-4, y, x, y, dme1, dme2);
                        			}
                        			if (lastmove==2) {
                        				massenschaden(x, y, x, y+4, dme1, dme2);
                        			}
                        			if (lastmove==3) {
                        				massenschaden(x, y-4, x, y, dme1, dme2);
                        			}                         			
                        			
                        			dam2 = dam2/2;
                        		}
                    		}
                    	}
                    	
                    	// Left-hand spells 96 and 97 are cast from the ranged slot; without enough
                    	// mana the targeting ends.
                    	if (player_use_bow >= 59 && equipped[1]>79) {
                    		
                    		//BowAttack->Spell
                    		dam2 = 0;
                    		
                    		must_wait+=5;
                    		if (manapoints >= (spells[equipped[1]-92][0] + (skills[equipped[1]-80]*spells[equipped[1]-92][1]))) {
                    			manapoints -= (spells[equipped[1]-92][0] + (skills[equipped[1]-80]*spells[equipped[1]-92][1]));
                    			int dme1 = spells[equipped[1]-92][2] + (spells[equipped[1]-92][4] * skills[equipped[1]-80]) + ((intelligence+charisma) / 6);
                    			int dme2 = spells[equipped[1]-92][3] + (spells[equipped[1]-92][5] * skills[equipped[1]-80]) + ((intelligence+charisma) / 3);                        			
                    			
                    			dam2 = zufall(dme2-dme1)+dme1;

                    			spellanim = 4;                        			
                    			spellanimkind = equipped[1];
                    			                        			
                    			// Lavaball hits the 5x5 area around the target.
                    			if (equipped[1]==97) {
                    				//Lavaball
                    				sMessageDauer[out] = 10;
                        			sMessageAnim[out] = -9;
                        			massenschaden(kartenobject[engagenr][0]-2, kartenobject[engagenr][1]-2, kartenobject[engagenr][0]+2, kartenobject[engagenr][1]+2, dme1, dme2);
                        			
                        			dam2 = dam2/2;
                    				
                    			}
                    			
                    		} else {
                    			//Not enough mana -> cancel
                    			player_use_bow = 0;
                    		}
                    		
                    	}

                    	if (engage>=4 && engage<= 5) {
                    		//Undeads
                    		dam2 = dam2 * (100 + player_add_undead_damage) / 100;
                    	}                            		
                    	if (engage==8) {
                        	dam2 = (dam2 * (100 + player_add_daemon_damage)) / 100;
                    	}
                    	
                    	if (!rune) {
                            // Armor: enemy[..][3] scaled by difficulty, plus level*(type+3)/4 for
                            // types under 20, plus 10 per level for type 9.
                            dam2 -= (enemy[engage][3] * (75+(schwierigkeit*25)))/100;
                            if (engage<20) dam2 -= enemyLevel*(engage+3)/4;
                            if (engage==9) dam2 -= enemyLevel*10;
                        }
                        if (rune) dam2 = zufall(player_bow_max_damage-player_bow_min_damage) + player_bow_min_damage + player_add_damage;
                        if (manashieldanim > 0 && manashield == 3) {
        			    	// Mana shield mode 3 adds 3 damage per shield level.
        			    	dam2 += skills[12] * 3;
    			        }                            		
                        
                        if (dam2 < 0) dam2 = 0;
                        damagemade=dam2;
                        
                        showmessage = "+" + dam2;
                        
                        sMessageColor[out] = 0xFF;
                        
                    	if (kartenobject[engagenr][2]<30 &&
                    			kartenobject[engagenr][2]>0) {
                    		
                            // Health is split: [4] holds hp%100, while [5] keeps hp/100 in bits
                            // 2-7 and the pursuit state in bits 0-1. 287 health is stored as
                            // [4]=87, [5]=8+state.
                            int realhealth = ((kartenobject[engagenr][4]) + 
                            		(kartenobject[engagenr][5]/4)*100
                            		- dam2);
                            
                            if (realhealth<0) realhealth = 0;
                            
                            
                            kartenobject[engagenr][4] = (byte) (realhealth % 100);
                            
                            kartenobject[engagenr][5] = (byte) (
                            		(kartenobject[engagenr][5] & 3) 
                            		+ (realhealth/100)*4
                            		);

                            
                            if (kartenobject[engagenr][4] < 1 && kartenobject[engagenr][5] / 4 == 0) {
                            	enemydead(engage,engagenr,out);                            		
                            }   
                    	}
                    } else {
                    	sMessageColor[out] = 0x7F7F7F;
                    	//Bow damage->reset
                    	if(addBowDamage < 0 && player_use_bow > 0)
                    	{
                    		player_use_bow = 0;
                    	}
                    }
                    sMessage[out]=showmessage;
                    sMessageDauer[out] = 10;
                }

                // loot
                else if (engage == 30 || engage == 31)  {
                	
        	        byte j = 0; 
        	        int k = 0; 
        	        byte l = 0; 
        	        int ll = 0; 
        	        int out=0;
            		while(out<10&&sMessageDauer[out]!=0)
            		{
            			out++;
            		}
                	
            		showmessage = "";
                	sMessageColor[out]= 0xFF;
                	sMessageX[out]=kartenobject[engagenr][0];
        			sMessageY[out]=kartenobject[engagenr][1];
            		sMessageAnim[out] = 0;
                	 
            		boolean specialitem = false;
                	// Fixed loot by map and object slot. l is the item type, j the material; k and
                	// ll are the socket codes for weapons and armor, or units and hundreds for
                	// stackables. So l 70 with k 0 and ll 1 is 100 arrows.
                	if ((worldmap == 11 && engagenr == 13) 
                			|| (worldmap == 10  && engagenr == 7)) {
                		l = 80;
                		j = 1;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}
                	if (worldmap == 1 && engagenr == 0) {
                		l = 80;
                		j = 5;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}
                	if (worldmap == 7 && engagenr == 0) {
                		l = 80;
                		j = 4;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}                	
                	if (worldmap == 15 && engagenr == 25) {
                		l = 94;
                		j = 0;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}    
                	if (worldmap==33 && engagenr==12) {
                		l = 11;
                		j = 2;
                		k = 2;
                		ll = 26;
                		specialitem = true;                		
                	}
                	if ((worldmap==34 && (engagenr==16 || engagenr==21 || engagenr==23)) || ((worldmap==35 && (engagenr==19 || engagenr==44)))) {
                		l = 98;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}	
                	if ((worldmap==35 && engagenr==0)
                	 || (worldmap==46 && engagenr==0)
                	 || (worldmap==54 && engagenr==0)
                	 || (worldmap==56 && engagenr==0)) {
                		l = 91;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}
                	// Type 50 with sockets 10 and 22: a hit point rune at strength 10 and a mana
                	// rune at strength 10.
                	if (worldmap==36 && engagenr==0) {
                		l = 50;
                		j = 4;
                		k = 10;                		
                		ll = 22;
                		specialitem = true;                		                		
                	}	                	
                	if (worldmap==37 && engagenr==0) {
                		l = 54;
                		j = 3;
                		k = 12;                		
                		ll = 77;
                		specialitem = true;                		                		
                	}
                	if (worldmap==38 && engagenr==0) {
                		l = 20;
                		j = 2;
                		k = 12;                		
                		ll = 34;
                		specialitem = true;                		                		
                	}
                	if (worldmap==39 && engagenr==0) {
                		l = 14;
                		j = 3;
                		k = 44;                		
                		ll = 36;
                		specialitem = true;                		                		
                	}
                	if (worldmap==40 && engagenr==13) {
                		l = 26;
                		j = 4;
                		k = 48;                		
                		ll = 34;
                		specialitem = true;                		                		
                	}	                                	                	
                	if ((worldmap==46 && engagenr==1)
                		|| (worldmap==48 && engagenr==12)
                		|| (worldmap==49 && engagenr==22)) {
                		l = 80;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}
                	if (worldmap==47 && engagenr==0) {
                		l = 70;
                		j = 5;
                		k = 0;                		
                		ll = 1;
                		specialitem = true;                		                		
                	}
                	if (worldmap==47 && engagenr==30) {
                		l = 46;
                		j = 3;
                		k = 24;                		
                		ll = 70;
                		specialitem = true;                		                		
                	}
                	if (worldmap==49 && engagenr==0) {
                		l = 50;
                		j = 3;
                		k = 82;                		
                		ll = 24;
                		specialitem = true;                		                		
                	}
                	if (worldmap==49 && engagenr==1) {
                		l = 55;
                		j = 2;
                		k = 82;                		
                		ll = 12;
                		specialitem = true;                		                		
                	}
                	if (worldmap==49 && engagenr==2) {
                		l = 59;
                		j = 5;
                		k = 82;                		
                		ll = 55;
                		specialitem = true;                		                		
                	}	                	
                	if (worldmap==52 && engagenr==0) {
                		l = 80;
                		j = 3;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}                	
                	if (worldmap==54 && engagenr==32) {
                		l = 45;
                		j = 1;
                		k = 58;                		
                		ll = 84;
                		specialitem = true;                		                		
                	}
                	if (worldmap==55 && engagenr==1) {
                		l = 80;
                		j = 4;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}
                	if (worldmap==56 && engagenr==39) {
                		l = 70;
                		j = 3;
                		k = 0;                		
                		ll = 5;
                		specialitem = true;                		                		
                	}
                	if (worldmap==62 && engagenr==14) {
                		l = 70;
                		j = 5;
                		k = 0;                		
                		ll = 2;
                		specialitem = true;                		                		
                	}
                	if (worldmap==62 && engagenr==11) {
                		l = 21;
                		j = 5;
                		k = 36;                		
                		ll = 108;
                		specialitem = true;                		                		
                	}
                	if (worldmap==62 && engagenr==0) {
                		l = 33;
                		j = 5;
                		k = 84;                		
                		ll = 108;
                		specialitem = true;                		                		
                	}
                	if (worldmap==73 && engagenr==17) {
                		l = 71;
                		j = 0;
                		k = 0;                		
                		ll = 1;
                		specialitem = true;                		                		
                	}
                	if (worldmap==73 && engagenr==12) {
                		l = 35;
                		j = 0;
                		k = 86;                		
                		ll = 86;
                		specialitem = true;                		                		
                	}            	
                	if (worldmap==74 && (engagenr==16 || engagenr==17 || engagenr==23 || engagenr==30
                			|| engagenr==31 || engagenr==44)) {
                		l = 71;
                		j = 0;
                		k = 0;                		
                		ll = 1;
                		specialitem = true;                		                		
                	}
                	if (worldmap==74 && (engagenr==0 || engagenr==14
                			|| engagenr==19 || engagenr==33 || engagenr==42)) {
                		l = 104;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}	  
                	if (worldmap==8 && (engagenr==26)) {
                		l = 71;
                		j = 0;
                		k = 0;                		
                		ll = 1;
                		specialitem = true;                		                		
                	}	  
                	if ((worldmap==21 && (engagenr%5==0))
                		||(worldmap==25 && (engagenr%5==0))) {
                		l = 101;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}	
                	if ((worldmap==19 && (engagenr%9==0))
                		|| (worldmap==61 && (engagenr%6==0))) {
                		l = 102;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}	
                	if ((worldmap==18 && (engagenr%6==0))
                		||(worldmap==60 && (engagenr%4==0))) {
                		l = 103;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}	
                	if (worldmap==23 && (engagenr==10)) {
                		l = 52;
                		j = 5;
                		k = 84;                		
                		ll = 12;
                		specialitem = true;                		                		
                	}	
                	if (worldmap==23 && engagenr==13) {
                		l = 56;
                		j = 4;
                		k = 60;                		
                		ll = 72;
                		specialitem = true;                		                		
                	}
                	if (worldmap==23 && engagenr==16) {
                		l = 47;
                		j = 3; 
                		k = 24;                		
                		ll = 12;
                		specialitem = true;                		                		
                	}
                	if ((worldmap==60 || worldmap==61)&&(engagenr==0)) {
                		l = 89;
                		j = 10;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}
                	if (worldmap>=63 && worldmap<=66 && engagenr==0) {
                		l = 92;
                		j = 0;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}
                	if (worldmap==69 && engagenr==35) {
                		l = 80;
                		j = 4;
                		k = 1;                		
                		ll = 0;
                		specialitem = true;                		                		
                	}
                	
                	if (specialitem) {
                		playmusic(6);
                	}
                	
                	// random scrolls
                	if (engage == 31 && kartenobject[engagenr][4]==2 && 
                			kartenobject[engagenr][5]<5 && (!specialitem) && zufall(3)==0) {
                		// For a corpse, [4] holds the enemy type and [5] its level (set by
                		// enemydead). Types 2 and 3 can drop the scrolls 94-97.
                		l = 94;
                		j = 0;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}                    	
                	if (engage == 31 && kartenobject[engagenr][4]==2 && 
                			kartenobject[engagenr][5]>4 && (!specialitem) && zufall(4)==0) {
                		l = 95;
                		j = 0;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}
                	if (engage == 31 && kartenobject[engagenr][4]==3 && 
                			kartenobject[engagenr][5]<6 && (!specialitem) && zufall(4)==0) {
                		l = 96;
                		j = 0;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}
                	if (engage == 31 && kartenobject[engagenr][4]==3 && 
                			kartenobject[engagenr][5]>5 && (!specialitem) && zufall(5)==0) {
                		l = 97;
                		j = 0;
                		k = 1;
                		ll = 0;
                		specialitem = true;                		
                	}                    	
                	    	
                	if (specialitem) {
                		sMessageColor[out] = 0xFFFF00;
                	}
                	if (!specialitem) {
	                	// no special item: potion, rune or gold
	                    int enemygold;
	                    // Chests store their gold as [4] + [5]*100.
	                    if (engage == 30) {
	                    	enemygold = kartenobject[engagenr][4] + (kartenobject[engagenr][5]*100);
	                    } else {
	                    		// Corpse gold: a random amount in the enemy's gold range, scaled
	                    		// by 75% plus 25% per level.
	                    		enemygold = (enemy[kartenobject[engagenr][4]][7] + 
	                                      zufall(enemy[kartenobject[engagenr][4]][8] - enemy[kartenobject[engagenr][4]][7])) 
	                                	  * (75+(kartenobject[engagenr][5]*25))/100;
	                    }
	                	
	                	//Item or nothing?
	                	int itemrng = zufall(20+(level/10));
	                	
	                	// The roll runs over 20+level/10: 0-3 gives a potion, 4 a rune, anything
	                	// else gold. A full inventory forces gold.
	                	if(numberofitems()>49)
	                		itemrng = 19;
	                	
	                	if (itemrng < 4) {
	                		//Potion
	                		l = 1;
		                    // Potion strength is 1 per 40 gold, at most 5; with 100 gold it is 3.
		                    // There is a (2*int+cha) in 200 chance for a mana potion.
		                    j = (byte) (1 + (enemygold / 40));
		                    if (j > 5) j = 5;
		                    k = 1;
		                    if (zufall(200) < intelligence*2+charisma) {
		                    	j+=10;
		                    }
	                    }
	                	
	    				if (itemrng == 4 && enemygold > 5) {
	    					
	    					// Rune weighted rng
	    					int rng;
	    					// Picks a rune kind whose price [1] fits the gold but is at least a
	    					// tenth of it. Kind 9 is exempt from the lower bound, so large amounts
	    					// still end the loop. With 100 gold, kinds 3-9 qualify, and the
	    					// strength is 100/price capped at 7.
	    					do {
	    						rng = zufall(9)+1;
	    					} while (!(runeattribs[rng][1] <= enemygold
	    							&& !(runeattribs[rng][1]*10 < enemygold
	    								&& rng!=9)));
	    					
	    					l = (byte)(80+rng);
	    					j = (byte) (enemygold / runeattribs[rng][1]);
	    					if (j >7) j = 7;
	                    	k = 1;
	    				}
	    				
	                	// Gold path: pays out, removes the object and marks the enemy as gone.
	                	if (itemrng > 4 || (itemrng == 4 && enemygold <= 5)) {
	                		l=0;
		                    gold += enemygold;
		                    // max gold
		                    if (gold >179999) {gold = 179999;}
		                    showmessage = enemygold + " Gold";
		                    kartenobject[engagenr][0] = 99;
		                    kartenobject[engagenr][2] = 0;
		                    kartenobject[engagenr][5] = 0;

		                    setEnemy(worldmap,(byte)engagenr,(byte)0);
	                    }
                	}
                    if (l > 0) {
	                	// A full inventory blocks everything except glyphs (80) and quest items
	                	// (above 90).
	                	if ((numberofitems() >= 50)&&(l != 80&&l<=90)) 
		            		showmessage = text.getOutput(554);
	                	else {
		                    additem(l,j,(byte)k,(byte)ll);
		                    if (l == 1 && j < 10) showmessage = itemnames[0];
		                    if (l == 1 && j > 10) showmessage = itemnames[1];
		                    if (l>9 && l < 40) {
		                    	showmessage = weaponnames[l-10] + "(" + weaponnames_add[j] + ")";
		                    }
		                    if (l>39 && l < 70) {
		                    	showmessage = armornames[l-40] + "(" + armornames_add[j] + ")";
		                    }     
		                    if (l==70) {
			                   	showmessage = itemnames[3] + " (" + weaponnames_add[j] + ")"; 
		                    }
		                    if (l==71) {
			                   	showmessage = itemnames[5] + " (" + weaponnames_add[j] + ")"; 
		                    }		                    
		                    if (l==80) {
			                   	showmessage = itemnames[2] + " (" + weaponnames_add[j] + ")"; 
		                    }
		                    if (l>80 && l<91) {
			                   	showmessage = itemnames[4]; 
			                   	// The first rune found shows hint 277, once.
			                   	if (gtrigger[47] == 0) {
			            			gtrigger[47] = 1;
			                        prepareTextoutput(277);
			                        start = 10;	                        	
			                    }
		                    }
		                    if (l>90) {
			                   	showmessage = itemnames[l-80]; 
		                    }
		                    // delete enemy
		                    kartenobject[engagenr][0] = 99;
		                    kartenobject[engagenr][2] = 0;
		                    kartenobject[engagenr][5] = 0;

		                    setEnemy(worldmap,(byte)engagenr,(byte)0);
	                	}
                    }
                    
                    sMessage[out]=showmessage;
                    sMessageDauer[out] = 10;
                }

                // locked chest
                else if (engage == 32) {
                    x = x - movex;
                    y = y - movey;
                    xoffset = 0;
                    yoffset = 0;
                    gox = 0;
                    goy = 0;
                    // Without skill 8 the first locked chest shows hint 275 instead of the lock
                    // game.
                    if (gtrigger[49] == 0 && skills[8] == 0) {
                    	gtrigger[49] = 1;
                    	prepareTextoutput(275);
                    	start = 10;
                    } else {
                    	showstats = 20;
                    	truhenanim = 0;
                    	truhenstelle = 0;
                    }
                }
                
                // characters
                if (engage >= 40 && engage <= 49) {
                    x = x - movex;
                    y = y - movey;
                    movex = 0;
                    movey = 0;
                    xoffset = 0;
                    yoffset = 0;
                    gox = 0;
                    goy = 0;

                    showpage = 0;
                    // Role in [3]: 1-4 trader 0-3 (lists 11-14), 5 trainer, 6 healer, 10-99 quest
                    // dialogs, 100-127 plain text 200-227.
                    if (kartenobject[engagenr][3] < 10) {
                        if (kartenobject[engagenr][3] > 0 && kartenobject[engagenr][3] < 5) {
                            selectitem = 0;
                			previous_selectitem = 0;
                			createOutputlist(10+kartenobject[engagenr][3]);
                			showstats = 1;
                			showpage = 5;
                			pressed = 0;
                			infoshow = 0;
                        }
                        if (kartenobject[engagenr][3] == 5) {
                            selectitem = 0;
                			previous_selectitem = 0;
                			createOutputlist(20);
                			showstats = 1;
                			showpage = 5;
                			pressed = 0;
                			infoshow = 0;
                        }
                        if (kartenobject[engagenr][3] == 6) {
                            prepareTextoutput(205);
                			manapoints = maxmanapoints;
                    		hitpoints = maxhitpoints;
                            start = 10;
                            pressed = 0;
                        }
                    }
                    if (kartenobject[engagenr][3] > 99 && kartenobject[engagenr][3]<128) {
                        prepareTextoutput(kartenobject[engagenr][3]+100);
                        start = 10;
                        pressed = 0;
                    }

                    if (kartenobject[engagenr][3] > 9 && kartenobject[engagenr][3] < 100 && start == 1) {
                        int textNr = 90;
                                                
                        // 10: finish
                        if (kartenobject[engagenr][3] == 10) {
                        	// Main quest gtrigger[0]: each item 91 handed in advances it one
                        	// stage, and the text is 100+stage. Stages 2-5 open the house doors
                        	// through checkGTrigger.
                        	int hasit2 = hasitem((byte)91,(byte)0,(byte)1); 
                            if (hasit2<100 && gtrigger[0] > 0) {
                            	removeitem(hasit2,1);
                            	gtrigger[0]++;
                            }                            
                            textNr = 100+gtrigger[0];
                            // The checks run from high stages to low, so a stage set by one check
                            // is not acted on again during the same talk.
                            if (gtrigger[0] == 12) {
                            	textNr = 108;
                            }
                            if (gtrigger[0] == 11) {
                            	textNr = 107;
                            	hasit2 = hasitem((byte)35,(byte)0,(byte)1);
                            	if (hasit2<100) {
                            		hasit2 = hasitem((byte)80,(byte)5,(byte)2);
                            		if (hasit2>99) {
	                            		showAndAddItem((byte)80,(byte)5,(byte)1,(byte)0);
	                            	}
                            		textNr = 108;
                            		gtrigger[0] = 12;
                            	}
                            }
                            // Stage 10, or gtrigger[20] at 5 before that, jumps to stage 11.
                            if (gtrigger[0] == 10 || (gtrigger[0] <10 && gtrigger[20]==5)) {
                            	textNr = 106;
                            	gtrigger[0] = 11;
                            }
                            if (gtrigger[0] == 1) {textNr = 101;}
                            if (gtrigger[0] == 0) {
                            	textNr = 100;
                            	gtrigger[0]++;
                            }	
                        }
                        
                        // 11:
                        if (kartenobject[engagenr][3] == 11) {
                            if (gtrigger[1] == 1) {
                            	textNr = 110;
                            	// The reward needs enemy 0 of map 33 to be out of state 1.
                            	if (getEnemy((byte)33,(byte)0) != 1) {
                            		gtrigger[1] = 2;
	                            	textNr = 111;
	                            	showAndAddGold(100);
	                            }
                            }
                            if (gtrigger[1] == 0) {
                            	textNr = 110;
                            	gtrigger[1] = 1;
                            }	
                        }
                        // 12:
                        if (kartenobject[engagenr][3] == 12) {
                            if (gtrigger[2] == 1) {
                            	if (getEnemy((byte)15,(byte)25) != 1) {
                            		gtrigger[2]++;
	                            	textNr = 113;
	                            }
                            }
                            if (gtrigger[2] == 0) {
                            	gtrigger[2] = 1;
                            	textNr = 112;
                            	showAndAddItem((byte)80,(byte)0,(byte)1,(byte)0);
                            }	
                        }
                        // 13:
                        if (kartenobject[engagenr][3] == 13 && gtrigger[3] == 0) {
                        	int hasit2 = hasitem((byte)98,(byte)0,(byte)5); 
                            if (hasit2<100) {
                            	removeitem(hasit2,5);
                                gtrigger[3]++;
                                textNr = 115;
                                showAndAddGold(500);
	                            }
                            else {textNr = 114;}
                        }
                        // 14:
                        if (kartenobject[engagenr][3] == 14) {
                            if (gtrigger[4] < 3) {textNr = 116;}
                            if (gtrigger[4] > 2) {textNr = 119;}
                        	int hasit2 = hasitem((byte)94,(byte)0,(byte)10); 
                            if (hasit2<100) {
                            	removeitem(hasit2,10);
	                            if (gtrigger[4] < 2) {gtrigger[4]++;}
	                            if (gtrigger[4] == 2) {
	                            	textNr = 118;
	                            	showAndAddItem((byte)99,(byte)0,(byte)1,(byte)0);
	                            	gtrigger[4] = 3;
	                            }
	                            else {
	                            	textNr = 117;
	                            	showAndAddGold(200);
	                            	}
	                            }
                            else {
                            	int hasit3 = hasitem((byte)95,(byte)0,(byte)10); 
                            	if (hasit3<100)
                            		{
                            		if (gtrigger[4] > 2) {
		                            	removeitem(hasit3,10);
		                            	if (gtrigger[4] < 9) {gtrigger[4]++;}
		                            	if (gtrigger[4] == 5) {
		                            		showAndAddItem((byte)31,(byte)2,(byte)34,(byte)46);
		                            	}
		                            	else {
		                            		if (gtrigger[4] == 8) {
		                            			showAndAddItem((byte)87,(byte)10,(byte)1,(byte)0);
		                            		}
		                            		else {
						                    	showAndAddGold(400);
		                            		}
		                            	}
		                            	textNr = 120;
		                            	}
                            		}
                            }
                        }
                        
                        // 15:
                        if (kartenobject[engagenr][3] == 15) {
                            if (gtrigger[5] == 0 && worldmap == 11) {textNr = 121;}
                            if (gtrigger[5] == 0 && gtrigger[22] == 2) {gtrigger[5] = 1;}
                            if (gtrigger[5] > 0 && gtrigger[5] < 50 && worldmap == 11) {
                            	textNr = 123;
                            	if (zufall(5)==0) {
                                    showAndAddGold(10); 
                                    gtrigger[5]++;
                            	}
                            }
                            if (worldmap == 27) {textNr = 122;}
                        }
                        
                        // 16:
                        if (kartenobject[engagenr][3] == 16) {
                            if (gtrigger[6] == 1) {
                            	gtrigger[6] = 0;
                            	textNr = 127;
                            	enterNewMap((byte)13,(byte)25,(byte)2);
                            }
                            else {
                            	if (gtrigger[6] == 0) {
		                        	int hasit2 = hasitem((byte)99,(byte)0,(byte)1); 
		                            if (hasit2<100) {
		                            	gtrigger[6]++;
		                            	textNr = 125;
		                            	}
		                            else {
		                            	textNr = 124;
		                            }
                            	}
                            }
                        }
                        
                        // 17:
                        if (kartenobject[engagenr][3] == 17) {
                            if (gtrigger[7] == 1) {
                            	gtrigger[7] = 0;
                            	textNr = 127;
                            	enterNewMap((byte)9,(byte)14,(byte)44);
                            }
                            else {
                            	if (gtrigger[7] == 0) {
                            		gtrigger[7]++;
                            		textNr = 126;
                            	}
                            }
                        }                       

                        // 18:
                        if (kartenobject[engagenr][3] == 18) {
                            textNr = 128;
                            
                            if (gtrigger[8] > 11) {gtrigger[8] = 11;}
                            
                            if (gtrigger[8] > 0) {
                            	int hasit2 = hasitem((byte)96,(byte)0,(byte)10); 
                                if (hasit2<100) {
                                	removeitem(hasit2,10);
	                            	gtrigger[8]++;
	                            	showAndAddGold(250+gtrigger[8]*25);
	                            	textNr = 129;
                                }
                                else {
                                	hasit2 = hasitem((byte)97,(byte)0,(byte)10); 
                                    if (hasit2<100) {
                                    	removeitem(hasit2,10);
		                            	gtrigger[8]++;
		                            	showAndAddGold(350+gtrigger[8]*25);
		                            	textNr = 129;
                                    }                                	
                                }                            	
                            }
                            if (gtrigger[8] == 0) {
                            	gtrigger[8]++;
                            }
                        }                             

                        // 19:
                        if (kartenobject[engagenr][3] == 19) {
                            if (gtrigger[9] == 1) {
                            	gtrigger[9] = 2;
                            	textNr = 132;
                            }
                            if (gtrigger[9] == 0) {
                            	gtrigger[9]++;
                            	textNr = 131;
                            	showAndAddItem((byte)100,(byte)0,(byte)1,(byte)0);
                            }
                                                           
                        }

                        // 20:
                        if (kartenobject[engagenr][3] == 20) {
                            if (gtrigger[10] == 0) {textNr = 133;}
                            if (gtrigger[10] > 0 && gtrigger[10] < 10) {textNr = 134;}
                            if (gtrigger[10] > 9) {textNr = 135;}
                        }

                        // 21:
                        if (kartenobject[engagenr][3] == 21 && gtrigger[11] == 0) {
                        	gtrigger[11]++;
                        	textNr = 136;
                        	showAndAddItem((byte)80,(byte)2,(byte)1,(byte)0);                           
                        }

                        // 30:
                        if (kartenobject[engagenr][3] == 30) {
                        	// Checks for gtrigger[20] run from 5 down to 0, so each talk advances
                        	// it by one stage.
                        	if (gtrigger[20]==5) {                        		
                        		textNr = 156;
                        	}
                        	if (gtrigger[20]==4) {
                        		gtrigger[20] = 5;
                        		gtrigger[0] = 10;
                        		showAndAddItem((byte)80,(byte)5,(byte)1,(byte)0);
                        		textNr = 155;
                        	}
                        	if (gtrigger[20]==3) {
                        		gtrigger[20] = 4;
                        		textNr = 154;
                        	}
                        	if (gtrigger[20]==2) {
                        		gtrigger[20] = 3;
                        		int hasit2 = hasitem((byte)93,(byte)0,(byte)1); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,1);
                            	}                        		                        		
                        		textNr = 153;
                        	}                        	
                        	if (gtrigger[20]==1) {
                        		gtrigger[20] = 2;
                        		showAndAddItem((byte)93,(byte)0,(byte)1,(byte)0);
                        		textNr = 152;
                        	}
                        	
                        	if (gtrigger[20]==0) {
                        		int hasit2 = hasitem((byte)92,(byte)0,(byte)4);
                            	if (hasit2<100) {
                            		gtrigger[20] = 1;
                            		removeitem(hasit2,4);
                            		textNr = 151;
                            	} else {
                            		textNr = 150;	
                            	}
                        	}                                                        	
                        }

                        // 31:
                        if (kartenobject[engagenr][3] == 31) {
                        	if (gtrigger[21] > 0) {
                        		int hasit2 = hasitem((byte)101,(byte)0,(byte)1); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,1);
                            		gtrigger[10]++;
                            		showAndAddGold(100);
	                                textNr = 162;
                            	} else {
	                                textNr = 161;	
                            	}
                        	}
                        	if (gtrigger[21] == 0)
                        	{
                        		textNr = 160;
                        		gtrigger[21]++;
                        	}
                            
                        }
                        // 32:
                        if (kartenobject[engagenr][3] == 32) {
                        	int hasit2 = hasitem((byte)100,(byte)0,(byte)1); 
                        	if (gtrigger[22] == 1) {
                        		if (gtrigger[23]>1 && gtrigger[24]>1)
                        		{
                        			gtrigger[22] = 2;
                        			gtrigger[5] = 1;
                        			textNr = 167;
                        			showAndAddItem((byte)80,(byte)4,(byte)1,(byte)0);
                        		} else {
                        			textNr = 166;
                        		}
                        	}
                        	if (gtrigger[22] == 0 && hasit2<100) {
                        		gtrigger[22] = 1;
                        		textNr = 165;
                        		showAndAddItem((byte)80,(byte)3,(byte)1,(byte)0);
                        	}
                        }
                        
                        // 33:
                        if (kartenobject[engagenr][3] == 33) {
                        	if (gtrigger[23]>1) {
                        		int hasit2 = hasitem((byte)102,(byte)0,(byte)1); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,1);
                            		showAndAddGold(500);
	                                textNr = 169;
                            	} else {
	                                textNr = 170;	
                            	}
                        	}
                        	if (gtrigger[23]==1) {
                        		int hasit2 = hasitem((byte)102,(byte)0,(byte)5); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,5);
                            		gtrigger[23] = 2;
	                                textNr = 170;	
                            	}
                            	else
                            	{
                            		textNr = 168;
                            	}
                        	}                        	                        	
                        	if (gtrigger[23] == 0) {
                        		textNr = 168;
                        		gtrigger[23]++;
                        		showAndAddItem((byte)80,(byte)2,(byte)1,(byte)0);
                        	}                        	
                            
                        }
                        
                        // 34:
                        if (kartenobject[engagenr][3] == 34) {
                        	if (gtrigger[24]>1) {
                        		int hasit2 = hasitem((byte)103,(byte)0,(byte)1); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,1);
                            		showAndAddGold(250);
	                                textNr = 176;
                            	} else {
	                                textNr = 177;	
                            	}
                        	}
                        	if (gtrigger[24]==1) {
                        		int hasit2 = hasitem((byte)103,(byte)0,(byte)10); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,10);
                            		gtrigger[24] = 2;
	                                textNr = 177;	
                            	}
                            	else
                            	{
                            		textNr = 175;
                            	}
                        	}                        	                        	
                        	if (gtrigger[24] == 0) {
                        		textNr = 175;
                        		gtrigger[24]++;
                        		showAndAddItem((byte)80,(byte)2,(byte)1,(byte)0);
                        	}                        	
                            
                        }
                        
                        // 36:
                        if (kartenobject[engagenr][3] == 36) {
                        	int hasit2 = hasitem((byte)35,(byte)0,(byte)1); 
                            if (hasit2<100) {
                            	if (items[hasit2][2]==96) {
                            		textNr = 183;
	                            }
                            	else
                            	{
                            		textNr = 181;
                            	}
                            	if (hasitem((byte)104,(byte)0,(byte)1)<100) {
	                            	items[hasit2][2]+=2;
	                            	items[hasit2][3]+=2;
	                            	removeitem(hasitem((byte)104,(byte)0,(byte)1),1);
	                            	updatePlayerStats();
	                                textNr = 182;
                            	}
                            } else {
	                                textNr = 180;	
                            	}
                        }
                        
                        // 37: BOSS
                		if (kartenobject[engagenr][3] == 37) { 
                			// remove itself
                			kartenobject[engagenr][5] = 0;
                			kartenobject[engagenr][2] = 0;
	                        kartenobject[engagenr][0] = 0;                			                			                			
	                		// add dragons                		                			
                			kartenobject[35][0] = 18;
                			kartenobject[35][1] = 4;
                			
                			// The boss talker vanishes. Slot 35 becomes a type 7 enemy and slots
                			// 36-45 become ten type 9 enemies, all at level 9. Health follows the
                			// formula of the enemy health bar: enemy[7][0]*(21+2*difficulty)/6 =
                			// 75*23/6 = 287 at difficulty 1, stored as [4]=87 and [5]=2*4+3.
                			kartenobject[35][2] = 7;
                			kartenobject[35][3] = 9;
                			kartenobject[35][4] = (byte) ((enemy[7][0] * (21 + (schwierigkeit*2))/6) % 100);
                			kartenobject[35][5] = (byte) (((enemy[7][0] * (21 + (schwierigkeit*2))/6) / 100) * 4 + 3);
                			int q = 36;   
                			for (int i = 3; i <= 7; i++)
                			{
                				kartenobject[q][0] = 19;
                				kartenobject[q][1] = (byte)i;
                				
                				kartenobject[q][2] = 9;
		            			kartenobject[q][3] = 9;
		            			kartenobject[q][4] = (byte) ((enemy[9][0] * (21 + (schwierigkeit*2))/6) % 100);
		            			kartenobject[q][5] = (byte) (((enemy[9][0] * (21 + (schwierigkeit*2))/6) / 100) * 4 + 3);
                				q++;
                				kartenobject[q][0] = 20;
                				kartenobject[q][1] = (byte)i;
                				
                				kartenobject[q][2] = 9;
		            			kartenobject[q][3] = 9;
		            			kartenobject[q][4] = (byte) ((enemy[9][0] * (21 + (schwierigkeit*2))/6) % 100);
		            			kartenobject[q][5] = (byte) (((enemy[9][0] * (21 + (schwierigkeit*2))/6) / 100) * 4 + 3);                				
                				q++;
                			}                		
                			
                    		textNr = 185;
                        }
                		
                        if (textNr > 99) {
                        	playmusic(7);
                        }
                        
                        // Runs checkGTrigger right after the dialog so doors and people follow the
                        // new stages at once.
                        checkGTrigger();
                        prepareTextoutput(textNr);
                        start = 10;
                        pressed = 0;
                	}
                }
                // citizen
                if (engage == 50) {
	                 int out=0;
	         		while(out<10&&sMessageDauer[out]!=0)
	        		{
	        			out++;
	        		}
                     
         		showmessage = "";
                 	sMessageColor[out]= 0xFFFF;
                 	sMessageX[out]=(byte)x;
         			sMessageY[out]=(byte)y;
             		sMessageAnim[out] = 0;
             		
             		x = x - movex;
                    y = y - movey;
                    xoffset = 0;
                    yoffset = 0;
                    gox = 0;
                    goy = 0;
                    
                    //Quest glyph?
                    int hasit2 = hasitem((byte)80,kartenobject[engagenr][4],(byte)1); 
                    if (hasit2<100) {
                    	kartenobject[engagenr][0] = 99;
                        kartenobject[engagenr][2] = 0;
                        kartenobject[engagenr][5] = 0;
                        removeitem(hasit2,1);
                        setEnemy(worldmap,(byte)engagenr,(byte)0);
                        showmessage = text.getOutput(520);
                    }                
                    if (hasit2>99) {
                	
                    showmessage = text.getOutput(521) + " (" + weaponnames_add[kartenobject[engagenr][4]] + ")";
                	
                }
                	
                sMessage[out]=showmessage;
                sMessageDauer[out] = 10; 
                
                must_wait = 4;
                }
            }

        }
        
        // show a page
        if (showstats==1) {

            // exit x pages
            if (showpage<10 && showpage !=5) {
                if (pressed==5) {
                    showpage = 0;
                    pressed = 0;
                    start = 1;
                    showstats = 0;
                }
    		}
            
            // crafting menu
            if (showpage==5) {
            	// move up
            	if (movey==-1) {
            		infoshow = 0;
            		showitemcursor--;
            		// The cursor moves within the page, and showitempage scrolls when it would
            		// leave it. Neither passes the ends of the list.
            		if (showitemcursor+showitempage<0) {showitemcursor++;}
            		if (showitemcursor < 0) {showitemcursor++;showitempage--;}
            	}
				// move down
				if (movey==1) {
					infoshow = 0;
            		showitemcursor++;
            		if (showitemcursor+showitempage>=outputlistlength) {showitemcursor--;}
            		if (showitemcursor>=maxlistitems) {showitempage++;showitemcursor--;}
				}
				// Right hides a visible info box (50 starts the slide-out); left shows it at once
				// (20).
				if (movex==1&&infoshow>20) {infoshow=50;}
				if (movex==-1) {infoshow=20;}
            	if (infoshow<49) {infoshow++;}
            	
            	if (infoshow>49) {infoshow++;}
            	if (infoshow>99) {infoshow--;}
        		
            	// confirm
            	if (pressed==5) {
            		// selectitem was set in draw() from the entry under the cursor at the last
            		// paint.
            		showpage = 6;

            		// merchant, player item list
            		if (selectitem == 2) {
                	    previous_selectitem = 0;
                    	createOutputlist(10+kartenobject[engagenr][3]);                        	
            		}
            		
            		// merchant, buy item list
            		if (selectitem == 3) {
                	    previous_selectitem = 0;
                    	createOutputlist(1);                        	
            		}

            		// merchant, add attribute
            		if (selectitem == 4) {
            			//substract gold and sp points
            			gold -= goldcost_fix;
	            		skillpoints -= spcost_fix;
	            		
	            		//do so
	            		if (previous_selectitem == 500) {strength++;}
	            		if (previous_selectitem == 501) {dexterity++;}
	            		if (previous_selectitem == 502) {endurance++;}
	            		if (previous_selectitem == 503) {intelligence++;}
	            		if (previous_selectitem == 504) {charisma++;}
	            		
	            		if (previous_selectitem > 479 && previous_selectitem < 500) {
		            		skills[previous_selectitem-480]++;
		            	}
	            		
	            		updatePlayerStats();
	            		
	            		//return to trainings menu
	            		previous_selectitem = 0;
                    	createOutputlist(20);
                    	
                		//Get last values
                		showitemcursor = last_showitemcursor;
                		showitempage = last_showitempage;
	            		  
            		}
            		
            		// merchant, show skills
            		if (selectitem == 5) {
            			createOutputlist(3);                        	
            		}
            		
            		// merchant, show attributes
            		if (selectitem == 6) {
            			infoshow = 20;                        	
             		}            		
	               
                    // merchant, equip item
                    if (selectitem == 7) {
                        if (previous_selectitem > 9 && previous_selectitem < 80) {
                            // right shoulder
                            if (items[previous_selectitem - 10][0] > 9 && items[previous_selectitem - 10][0] < 29) {equipped[0] = (byte)previous_selectitem;}
                            // left shoulder
                            if (items[previous_selectitem - 10][0] > 28 && items[previous_selectitem - 10][0] < 40) {equipped[1] = (byte)previous_selectitem;
                            autoammo();
                            }
                            // head
                            if (items[previous_selectitem - 10][0] > 39 && items[previous_selectitem - 10][0] < 49) {equipped[2] = (byte)previous_selectitem;}
                            // neck
                            if (items[previous_selectitem - 10][0] > 48 && items[previous_selectitem - 10][0] < 53) {equipped[3] = (byte)previous_selectitem;}
                            // armor
                            if (items[previous_selectitem - 10][0] > 52 && items[previous_selectitem - 10][0] < 57) {equipped[4] = (byte)previous_selectitem;}
                            // gauntlets
                            if (items[previous_selectitem - 10][0] > 56 && items[previous_selectitem - 10][0] < 61) {equipped[5] = (byte)previous_selectitem;}
                            // ammo
                            if (items[previous_selectitem - 10][0] > 69 && items[previous_selectitem - 10][0] < 80) {equipped[6] = (byte)previous_selectitem;}
                        }
                        // Spell codes take the place of item slots in the hand slots;
                        // updatePlayerStats skips them.
                        if ((previous_selectitem > 79) && (previous_selectitem < 100))
                        {
                        	// spells
                        	if (previous_selectitem == 94) {equipped[0] = (byte)previous_selectitem;}
                        	if (previous_selectitem == 95) {equipped[0] = (byte)previous_selectitem;}
                        	if (previous_selectitem == 98) {equipped[0] = (byte)previous_selectitem;}
                        	if (previous_selectitem == 96) {equipped[1] = (byte)previous_selectitem;}
                        	if (previous_selectitem == 97) {equipped[1] = (byte)previous_selectitem;}
                        }
                        updatePlayerStats();                        

	            		previous_selectitem = 0;
	                	createOutputlist(0);
	                	
	                	//Get last values
	                	showitemcursor = last_showitemcursor;
                		showitempage = last_showitempage;	            		
	            	}

                    // merchant, buy item
                    if (selectitem == 8) {
                    	// Code 200+15*trader+slot: 233 is trader 2, slot 3.
                    	additem(traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][0],traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][1],traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][2],traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][3]);
                    	gold -= goldcost_fix;
                    	previous_selectitem = 0;
                    	createOutputlist(10+kartenobject[engagenr][3]);                        	
                    }

					// merchant, sell item
                    if (selectitem == 9) {
                    	// Weapons and armor sell one at a time. Stacks sell 100 if there are more
                    	// than 200, 10 if more than 20, otherwise 1; draw() shows the same amount.
                    	int sellItem = 1;                    	                    	

						// weapon?
						if (items[previous_selectitem - 110][0] > 9 && items[previous_selectitem - 110][0] < 70) {
						} else {
							// verify how many items have to be sold
							sellItem = items[previous_selectitem - 110][2] + items[previous_selectitem - 110][3] * 100;												
							if (sellItem > 200) sellItem = 100;
							else if(sellItem > 20) sellItem = 10;
							else sellItem = 1;
						}
						
                    	removeitem(previous_selectitem-110,sellItem);
                    	gold += goldcost_fix*sellItem;
                    	updatePlayerStats(); 
                    	previous_selectitem = 0;
                    	createOutputlist(1);                        	
                    }                    
                    	
					// exchange rune
					if (selectitem == 797) {
						// add item
						int value = runeattribs[items[previous_selectitem-10][0]-80][1] * items[previous_selectitem-10][1];
						if (value < 20)
						{
							showAndAddItem((byte)125,(byte)1,(byte)0,(byte)0);
						}
						if (value > 19 && value<40)
						{
							showAndAddItem((byte)125,(byte)2,(byte)0,(byte)0);
						}
						if (value > 39 && value<70)
						{
							showAndAddItem((byte)126,(byte)1,(byte)0,(byte)0);
						}
						if (value > 69 && value<110)
						{
							showAndAddItem((byte)125,(byte)3,(byte)0,(byte)0);
						}						
						if (value > 109 && value<150)
						{
							showAndAddItem((byte)126,(byte)2,(byte)0,(byte)0);
						}
						if (value > 149 && value<300)
						{
							showAndAddItem((byte)127,(byte)1,(byte)0,(byte)0);
						}
						if (value > 299 && value<500)
						{
							showAndAddItem((byte)127,(byte)2,(byte)0,(byte)0);
						}
						if (value > 499)
						{
							showAndAddItem((byte)127,(byte)3,(byte)0,(byte)0);
						}								
						removeitem(previous_selectitem-10,1);
                        pressed = 0;
	                	movex = 0;
	                	movey = 0;
	                	showstats = 0;						
					}					


					// sell
					if (selectitem == 799) {
						// Sells the whole stack at the unit price.
						int sellItem = 1;                    	                    	

						// weapon?
						if (items[previous_selectitem - 110][0] > 9 && items[previous_selectitem - 110][0] < 70) {
						} else {
							// verify how many items have to be sold
							sellItem = items[previous_selectitem - 110][2] + items[previous_selectitem - 110][3] * 100;												
						}								
						removeitem(previous_selectitem-110,sellItem);
						gold += goldcost_fix*sellItem;
						previous_selectitem = 0;
						createOutputlist(1);
					}
					
                    // merchant, select character page
                    if (selectitem > 9 && selectitem < 100) {
		        		//Backup values
		        		last_showitemcursor = showitemcursor;
		        		last_showitempage = showitempage;		        		            	                  
                    	previous_selectitem = selectitem;
                    	createOutputlist(30);
                    }
                    // merchant, sell page
                    if (selectitem > 199 && selectitem < 260) {
                    	// The price is frozen on entry, since draw() recomputes goldcost for
                    	// whatever is highlighted.
                    	goldcost_fix = goldcost;
                    	previous_selectitem = selectitem;
                    	createOutputlist(31);
                    }
                    // merchant, buy page
                    if (selectitem > 109 && selectitem < 180) {
                    	goldcost_fix = goldcost;
                    	previous_selectitem = selectitem;
                    	createOutputlist(32);
                    }
                    // crafting - mixer
                    if (selectitem > 309 && selectitem < 380) {              	
                		// Fills the first socket if it is empty (127), otherwise the second.
                		if (items[selectitem - 310][2]==127) {
                			// The rune code is (kind-1)*12 + strength with kind = type-80: type 83
                			// at strength 3 gives 27.
                			items[selectitem - 310][2]=(byte)(((items[previous_selectitem - 10][0]-81)*12)+items[previous_selectitem - 10][1]);
                			removeitem(previous_selectitem - 10,1);
                		} else {
                			items[selectitem - 310][3]=(byte)(((items[previous_selectitem - 10][0]-81)*12)+items[previous_selectitem - 10][1]);
                			removeitem(previous_selectitem - 10,1);
                		}
                		updatePlayerStats();
		        		previous_selectitem = 0;
		        		createOutputlist(0);
                    }                    
 
                   	//Train -> Menu
 	              	if (selectitem > 479 && selectitem <505) {
 	              		// Costs are frozen here because draw() keeps recomputing goldcost and
 	              		// spcost for the highlighted entry.
 	              		goldcost_fix=goldcost;
 	              		spcost_fix=spcost;
 	              		//Backup values
 	              		last_showitemcursor = showitemcursor;
 	                	last_showitempage = showitempage;	                	 	              		 
 	              		//Quantity selection
                       	previous_selectitem = selectitem;
                       	createOutputlist(33);
                       	
	            	}
                	
                	// potion drink
                	if (selectitem == 510) {
                		usePotion(previous_selectitem-10);
                		pressed = 0;
                		movex = 0;
                		movey = 0;
                		showstats = 0;
                	}
                	
                	//delete potion from auto potions
                	if (selectitem == 511) {
                		if (items[previous_selectitem-10][1] < 10)
                		{
                			// Healing materials 1-5 map to autopotion 0-4, mana materials 11-15 to
                			// 5-9.
                			autopotion[items[previous_selectitem-10][1] - 1] = 0;
                		}
                		if (items[previous_selectitem-10][1] > 9)
                		{
                			autopotion[items[previous_selectitem-10][1] - 1 - 10 + 5] = 0;
                		}
                		previous_selectitem = 0;
                		createOutputlist(0);
                	}

                	//add potion to auto potions
                	if (selectitem > 511 && selectitem < 518) {
                		if (items[previous_selectitem-10][1] < 10)
                		{
                			// Codes 512-517 give level (code-512)%3+1, so 516 gives 2.
                			autopotion[items[previous_selectitem-10][1] - 1] = (byte)(((selectitem - 512) % 3)+1);
                		}
                		if (items[previous_selectitem-10][1] > 9)
                		{
                			autopotion[items[previous_selectitem-10][1] - 1 - 10 + 5] = (byte)(((selectitem - 512) % 3)+1);
                		}
                		previous_selectitem = 0;
                		createOutputlist(0);
                	}                	
                    
                  	//Area attack around the player
                    if (selectitem == 590) {
		                pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;

		                int dme1;
		                int dme2;
                                
                        if ((equipped[0] < 80)&&(equipped[0] > 9)) {
		                        	
	                       	dme1 = player_melee_min_damage 
	                       	* ((skills[weapons[(items[equipped[0]-10][0])-10][4]/10-1]*10) + 100)/100;	                            		
	                       	dme2 = player_melee_max_damage 
	                       	* ((skills[weapons[(items[equipped[0]-10][0])-10][4]/10-1]*10) + 100)/100;	                            		                    	
	                    } else {
	                    	dme1 = 0;
	                    	dme2 = 2;
	                    }
						
			            dme1 = (dme1 * (100 + (skills[10]*20)))/100;
                        dme2 = (dme2 * (100 + (skills[10]*20)))/100;
		                
                        massenschaden(x-1, y-1, x+1, y+1, dme1, dme2);  	
                        
                        spellanim = 10;                            			
            			spellanimkind = 90;
                        player_attacked = 9;
                        
                        last_spell_in_use = 10;
                    	must_wait+=9;
                	}	
                	
            		// mystic staff flight page	
                	if (selectitem == 592) {
	                	pressed = 0;
	                    previous_selectitem = 1000;
	                    createOutputlist(1001);
	                }                	

                	// healing
                	if (selectitem == 593) {
		                // Heal with skill 13 at level 1, int and cha 10: costs 10 mana and heals
		                // 25-31.
		                if (manapoints >= (spells[1][0] + (skills[13]*spells[1][1]))) {
		                	manapoints -= (spells[1][0] + (skills[13]*spells[1][1]));
		                	int dme1 = spells[1][2] + (spells[1][4] * skills[13]) + ((intelligence+charisma) / 6);		                    			
		                	int dme2 = spells[1][3] + (spells[1][5] * skills[13]) + ((intelligence+charisma) / 3);
		                    dme2 = zufall(dme2-dme1)+dme1;
		                    hitpoints += dme2;		                    	
		                    if (hitpoints > maxhitpoints) {
			            		hitpoints = maxhitpoints;
			            	}
		                    spellanim = 4;			                    		
		        			spellanimkind = 93;
		        			last_spell_in_use = 13;
                        	must_wait+=4;
		                }
		                pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
                	}
                	
                	// pandora
                	if (selectitem == 599) {
		                // Pandora hits the 7x7 area around the player.
		                if (manapoints >= (spells[7][0] + (skills[19]*spells[7][1]))) {
		                	manapoints -= (spells[7][0] + (skills[19]*spells[7][1]));
		                	int dme1 = spells[7][2] + (spells[7][4] * skills[19]) + ((intelligence+charisma) / 6);		                    			
		                	int dme2 = spells[7][3] + (spells[7][5] * skills[19]) + ((intelligence+charisma) / 3);			            			
		                	massenschaden(x - 3, y - 3, x + 3, y + 3, dme1, dme2);
		                	spellanim = 8;                            			
		        			spellanimkind = 99;
		        			last_spell_in_use = 19;
                        	must_wait+=7; 
		                }
		                
		                pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
	                }
                	
            		// activate mana shield	
                	if ((selectitem >= 601) && (selectitem <= 603)) {
		                // Mana shield lasts 200+100*level ticks (300 at level 1, about 30 s). Mode
		                // 1 adds 20 defense per level, mode 2 absorbs 4 fire damage per level,
		                // mode 3 adds 3 damage per level. Starting it needs mana, but
		                // last_spell_in_use is set either way.
		                if (manapoints >= (spells[0][0] + (skills[12]*spells[0][1]))) {
		                	manashieldanim = 200+skills[12]*100;
		                	manashield = selectitem - 600;
		                	manapoints -= (spells[0][0] + (skills[12]*spells[0][1]));
		                }
		                last_spell_in_use = 12;
		                pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
		            }
                	
	            	// spell/skill detail
	            	if (selectitem == 700) {
	                    previous_selectitem = 0;
	                    createOutputlist(1010);
	                }
	            	
	            	// spell/skill detail
	            	if (selectitem == 701) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(1011);
	                }

            		// spell detail
	            	if (selectitem == 703 || selectitem==1703) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(521);
	                }
	            	if (selectitem == 704 || selectitem==1704) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(522);
	                }
	            	if (selectitem == 706 || selectitem==1706 ) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(523);
	                }	            	
	            	if (selectitem == 711 || selectitem==1711) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(501);
	                }
                	
            		// load game	
                	if (selectitem > 799 && selectitem < 810) {
	                	// A failed load stays in the menu; parts read before the failure remain
	                	// applied.
	                	if (loadgame(selectitem - 800)) {
	                		
	                		setGraphicsNull();
		                	
		                	showpage = 2;
	                		
		                	loadGraphics();		                		
	                		
	                		repaint(0, 0, getWidth(), getHeight());
	                		serviceRepaints();	                        	
		                		                		    	    
							//values
							updatePlayerStats();
														
							//on map
		                	start = 1;
	                        showstats = 0;
	                    } else {
	                    	 //didn't work
	                    	 showstats = 1;
	                    	 showpage = 5;
	                    }
	                	pressed = 0;
	                }
                	
            		// save game	
                	if (selectitem > 809 && selectitem < 820) {
	                	if (savegame(selectitem - 810)) {
	                    movex = 0;
	                    movey = 0;
	                    showstats = 0;
	                    } else {
	                    	 //didn't work
	                    	 showstats = 1;
	                    	 showpage = 5;
	                    }
	                }
                	

                	// new game
                	if (selectitem > 719 && selectitem < 725) {
                		// initPlayer comes before difficulty and map, and the difficulty before
                		// enterNewMap, which builds the map using schwierigkeit.
                		initPlayer();
	                	
	                	// 720-723 give difficulty 0-3; 724 gives 5. Enemy factors run
	                	// 75+25*difficulty percent, from 75% to 200%.
	                	schwierigkeit = selectitem - 720;
	                	if (selectitem == 724) {schwierigkeit = 5;}	                		    		                	                

	                	showpage = 2;
		
                		repaint(0, 0, getWidth(), getHeight());
                		serviceRepaints();	                        	
	                	
	                	//Start place
	                	enterNewMap(worldmap,(byte)17,(byte)30);		                    		
	                	
	                	updatePlayerStats();
	                    
	                	//show first text
		                prepareTextoutput(733);
		        		start = 12;                		
		                pressed = 0;	                	
	                }

                	// exit game
                	if (selectitem == 707) {
                		// Settings are saved before the thread stops and the MIDlet exits.
                		savesettings();
                		stopAnimation();
                		midlet.exitRequested();
                	}
                	
            		//skill info
                	if (selectitem == 705) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(1012);		                                    	
	                }
            		//crossbow info
                	if (selectitem == 735) {
	                    previous_selectitem = selectitem;
	                    createOutputlist(1013);		                                    	
	                }					
	                // invert controls off
                	if (selectitem == 736) {
                		invertcontrols = false;
                		pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
                	}                	
                	// invert controls on
                	if (selectitem == 737) {
                		invertcontrols = true;
                		pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
                	}
                	// gamespeed
                	if (selectitem == 738) {
                		gamespeed = 1;
                		pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
                	}
                	if (selectitem == 739) {
                		gamespeed = 2;
                		pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
                	}
                	if (selectitem == 715) {
                		previous_selectitem = selectitem;
                        createOutputlist(1014);		                    	
                	}
                	// allow sound
                	if (selectitem == 716) {
	                	playmusic(99);
	                	pressed = 0;
	            		movex = 0;
	            		movey = 0;
	            		showstats = 0;
	                }
                	// sound off
                	if (selectitem == 717) {
                		playmusic(-1);
                		pressed = 0;
		                movex = 0;
		                movey = 0;
		                showstats = 0;
                	}
                	
                	if (selectitem == 1715) {
                		previous_selectitem = selectitem;
                        createOutputlist(1015);		                    	
                	}
                	// Main Menu -> Sound on
                	if (selectitem == 1716) {
                		playmusic(99);
	                	pressed = 0;
		                movex = 0;
		                movey = 0;
		                previous_selectitem = 0;
		                createOutputlist(500);
                		playmusic(1);
                	}
                	// Main Menu -> Sound off
                	if (selectitem == 1717) {
                		playmusic(-1);
                		pressed = 0;
		                movex = 0;
		                movey = 0;		                
		                previous_selectitem = 0;
		                createOutputlist(500);
                	}

            		// return button
                	if (selectitem == 1) {
                		// return is special on main page
	                    if (previous_selectitem == 0) {
	                		pressed = 0;
		            		movex = 0;
		            		movey = 0;
		            		showstats = 0;
		            		
		            		if (gtrigger[48] == 0 && (skills[10] > 0 || skills[12] > 0 || skills[13] > 0 || skills[19] > 0)) {
		            			gtrigger[48] = 1;
		            			prepareTextoutput(276);
		            			start = 10;
	                        }
		            		if (gtrigger[44] == 0 && (skills[15] > 0 ||skills[18] > 0)) {
		            			gtrigger[44] = 1;
		            			prepareTextoutput(271);
		            			start = 10;
	                        }
	                        if (gtrigger[45] == 0 && (skills[16] > 0 || skills[17] > 0)) {
		            			gtrigger[45] = 1;
		            			prepareTextoutput(272);
		            			start = 10;
	                        }
	                    }
                		// skill -> equipment
	                	if (previous_selectitem > 9 && previous_selectitem < 100) {
                        	previous_selectitem = 0;
                        	createOutputlist(0);		                                    	
	                    }
                		// crossbow
	                	if (previous_selectitem > 109 && previous_selectitem < 180) {
                        	previous_selectitem = 0;
                        	createOutputlist(1);		                                    	
	                    }
                		// mixer
	                	if (previous_selectitem > 309 && previous_selectitem < 380) {
                        	previous_selectitem = 0;
                        	createOutputlist(3);		                                    	
	                    }
                		// training
                		if (previous_selectitem > 199 && previous_selectitem < 260) {
                        	previous_selectitem = 0;
                        	createOutputlist(10+kartenobject[engagenr][3]);		                                    	
	                    }
                		// training menu
                		if (previous_selectitem > 479 && previous_selectitem < 505) {
                        	previous_selectitem = 0;
                        	createOutputlist(20);		                                    	
	                    }
                		// spell - mage list
                		if (previous_selectitem == 1000) {
                        	previous_selectitem = 0;
                        	createOutputlist(1000);		                                    	
	                    }
                		// spell detail
	                	if (previous_selectitem == 1711 || previous_selectitem == 1715 || previous_selectitem==1703 || previous_selectitem==1704 || previous_selectitem==1706) {
                        	previous_selectitem = 0;
                        	createOutputlist(500);		                                    	
	                    }
                		// skill detail
	                	if (previous_selectitem == 711 || previous_selectitem == 701 || previous_selectitem ==  715 || previous_selectitem==703 || previous_selectitem==704|| previous_selectitem==705 || previous_selectitem==706 ||previous_selectitem==735 ) {
                        	previous_selectitem = 0;
                        	createOutputlist(1010);		                                    	
	                    }
                	}
                	showpage = 5;
                	pressed = 0;
                	// special buttons

                	//train attributes
                	if (selectitem == 798) {
                		// Code 798 shows the explanation text for skill previous_selectitem%100,
                		// text 200 + that.
                		prepareTextoutput(previous_selectitem%100+200);
                		start = 10;
                		previous_selectitem = 798;
                    	createOutputlist(20);                        	
            		}
                		
                	// activate skill
                	if (selectitem == 730) {
                		prepareTextoutput(732);
                		start = 10;
                		pressed = 0;
                		movex = 0;
                		movey = 0;
                		showstats = 0;
                	}
            		// spell
                	if (selectitem == 702) {
	                	pressed = 0;
	                	movex = 0;
	                	movey = 0;
	                	showpage = 7;		                	                	
	                }
                	// skill
                	if (selectitem == 731) {
	                	pressed = 0;
	                	movex = 0;
	                	movey = 0;
	                	showpage = 8;		                	                	
	                }
            	}

				// reset
				movex = 0;
                movey = 0;
            }
    		
            // MS flight page	
    		if (showpage == 10) {
            	if (pressed==1) {
            		showpage = 5;		    		
		            pressed = 0;
		        }
            	if (pressed==3) {		    		
            		showpage = 2;		                	
		            pressed = 0;
		        }
    		}
    		
    		// new game
        	if (showpage == 12) {
	        	if(pressed==1)
	        	{
	        		setGraphicsNull();
            		loadgame(0);
            		
            		loadGraphics();
	        	}
	        	if(pressed==2)
	        	{
	        		savegame(0);            		
	        	}
	        	if(pressed==9)
	        	{
	        		savesettings();
            		stopAnimation();
            		midlet.exitRequested();
	        	}
	        	if (pressed==3) {		    		
            		showpage = 0;
	        	}
	        	
	        	pressed = 0;
    		}      	         	
            // game over	
    		if (showpage == 15) {
    		}
        }
        

        // animate dead
        if (showstats > 0) {
            gox = 0;
            goy = 0;
            // exit ko screen
            if (pressed==5 && showstats == 100) {
                showstats = 0;

                if (level == 2) {
                    prepareTextoutput(279);
		            pressed = 0;
		            start = 10;
            	}	
                
                if (level == 3) {
                	int noskills = 1;
        	    	for (int i =0; i < 20; i++)
	                {
        	    		if (skills[i]>0)
        	    		{
	        	    		noskills = 0;
        	    		}
	                }
        	    	if (noskills==1) {
                    	prepareTextoutput(274);
    		            pressed = 0;
    		            start = 10;
        	    	}	
                }	            
                if (level == 4 && skillpoints == 40) {
                    prepareTextoutput(273);
		            pressed = 0;
		            start = 10;
                }
            }
            
            // treasure&boss chest opener
            if (showstats == 20) {
                truhenanim++;
                if (truhenanim > 9) {truhenanim = 0;}
                if (pressed==5) {
                	// Fire succeeds only while truhenanim (cycling 0-9) is above 9 + chest level
                	// [3] - 3*skill 8. Level 2 with skill 1 succeeds only at 9. With skill 0 the
                	// threshold is 9 or more and is never passed. Five successes open the chest; a
                	// miss closes the screen.
                	if(truhenanim > (9+kartenobject[engagenr][3])-(3 * skills[8])) {
	                    truhenstelle++;
	                    truhenanim = 0;
	                    if (truhenstelle == 5) {
	               			truhenstelle = 0;
	               			truhenanim = 0;
		                    // The opened chest becomes loot type 30, and its gold is read from [4]
		                    // and [5].
		                    kartenobject[engagenr][2] = 30;
		                    kartenobject[engagenr][3] = 0;
		                    showstats = 0;
		                    pressed = 0;
	                	}
                	} else
                	{
                		// missed: abort
                		pressed = 0;
                		showstats = 0;
                	}
					pressed = 0;
                }
            }
        }

        // game over
		if (showstats == 102) {
			// Any key after death returns to the title.
			if (pressed>0) {
				restart();
			}
		}
		
		//reset games
		must_wait--;
		if(must_wait<0) must_wait=0;
		pressed = 0;		
    }

   /**
    * Enemy turn, once per tick. Each object not in a move or a pause acts: enemies next to the
    * player (orthogonally) attack, the others pursue or shoot. Damage taken this tick is summed
    * and shown once.
    */
   public void moveEnemys() {
      int damage = 0;
      int shootheight = 0;
      int shootwidth = 0;
      this.damagetaken = 0;

      int n;
      for(int enemycounter = 0; enemycounter <= 59; ++enemycounter) {
         if (this.kartenobject[enemycounter][2] != 0) {
            // [6] and [7] hold the step direction during a move, [8] the pause counter; all three
            // at zero means ready to act.
            if (this.kartenobject[enemycounter][6] == 0 && this.kartenobject[enemycounter][7] == 0 && this.kartenobject[enemycounter][8] == 0) {
               // not standing next to the player: walk towards him or shoot
               if ((this.kartenobject[enemycounter][0] != this.x - 1 && this.kartenobject[enemycounter][0] != this.x + 1 || this.kartenobject[enemycounter][1] != this.y) && (this.kartenobject[enemycounter][1] != this.y - 1 && this.kartenobject[enemycounter][1] != this.y + 1 || this.kartenobject[enemycounter][0] != this.x)) {
                  if (this.kartenobject[enemycounter][2] < 21 && this.kartenobject[enemycounter][2] > 0) {
                     int pfeil = 0;
                     int shoot = 0;
                     int slot = 0;
                     // [5] bits 0-1 hold the pursuit state: 1, 2 and 3 set a chase box of 4x3, 5x5
                     // and 7x7 tiles; 0 is idle.
                     if ((this.kartenobject[enemycounter][5] & 3) == 1) {
                        shootwidth = 4;
                        shootheight = 3;
                     }

                     if ((this.kartenobject[enemycounter][5] & 3) == 2) {
                        shootwidth = 5;
                        shootheight = 5;
                     }

                     if ((this.kartenobject[enemycounter][5] & 3) == 3) {
                        shootwidth = 7;
                        shootheight = 7;
                     }

                     // Shooters: type 5 above level 5 fires type 16, type 7 fires 17, type 8 fires
                     // 18. Base chance 10, 15 or 20, halved while idle, plus level-1.
                     if (this.kartenobject[enemycounter][2] == 5 && this.kartenobject[enemycounter][3] > 5) {
                        pfeil = 16;
                        shoot = 10;
                     }

                     if (this.kartenobject[enemycounter][2] == 7) {
                        pfeil = 17;
                        shoot = 15;
                     }

                     if (this.kartenobject[enemycounter][2] == 8) {
                        pfeil = 18;
                        shoot = 20;
                     }

                     if (shoot > 0) {
                        if ((this.kartenobject[enemycounter][5] & 3) == 0) {
                           shoot /= 2;
                        }

                        shoot += this.kartenobject[enemycounter][3] - 1;
                     }

                     // chance runs 0 to (250-25*difficulty)-1, which is 0-224 at difficulty 1. An
                     // idle enemy acts only when chance is below its shoot value, so idle enemies
                     // that cannot shoot stay put.
                     int chance = this.zufall(250 - this.schwierigkeit * 25);
                     if ((this.kartenobject[enemycounter][5] & 3) < 1 || (this.kartenobject[enemycounter][5] & 3) > 3) {
                        if (chance >= shoot) {
                           continue;
                        }
                     }

                     int dx = this.x - this.kartenobject[enemycounter][0];
                     int dy = this.y - this.kartenobject[enemycounter][1];
                     int newx = this.kartenobject[enemycounter][0];
                     int newy = this.kartenobject[enemycounter][1];
                     // Moves when the player is inside the chase box, or within 4 tiles on a
                     // shooting roll. The x step is tried first; the y step only if x is blocked.
                     if(!((dx >= shootwidth || dx <= -shootwidth || dy >= shootheight || dy <= -shootheight) && (chance >= shoot || dx >= 5 || dy >= 5 || dx <= -5 || dy <= -5))) {
                        if (dx < 0) {
                           newx = this.kartenobject[enemycounter][0] - 1;
                        }

                        if (dx > 0) {
                           newx = this.kartenobject[enemycounter][0] + 1;
                        }

                        if (dy < 0) {
                           newy = this.kartenobject[enemycounter][1] - 1;
                        }

                        if (dy > 0) {
                           newy = this.kartenobject[enemycounter][1] + 1;
                        }

                        int xfree = 0;
                        int yfree = 0;
                        // The target tile must be floor (10-19) and free of objects.
                        if (this.readmap(newx, this.kartenobject[enemycounter][1]) > 9 && this.readmap(newx, this.kartenobject[enemycounter][1]) < 20) {
                           xfree = 1;

                           for(n = 0; n <= 59; ++n) {
                              if (this.kartenobject[n][0] == newx && this.kartenobject[n][1] == this.kartenobject[enemycounter][1]) {
                                 xfree = 0;
                              }
                           }

                           if (xfree == 1) {
                              if (chance >= shoot) {
                                 // Move animation: [6] = -step*gamespeed, and [9] starts at
                                 // step*4+[6] and moves by [6] each tick down to 0 (3, 2, 1, 0 at
                                 // gamespeed 1). Facing [11]: 0 right, 1 left, 2 down, 3 up.
                                 this.kartenobject[enemycounter][6] = (byte)(-(newx - this.kartenobject[enemycounter][0]) * this.gamespeed);
                                 this.kartenobject[enemycounter][7] = 0;
                                 this.kartenobject[enemycounter][8] = 0;
                                 this.kartenobject[enemycounter][9] = (byte)((newx - this.kartenobject[enemycounter][0]) * 4 + this.kartenobject[enemycounter][6]);
                                 this.kartenobject[enemycounter][10] = 0;
                                 if (newx - this.kartenobject[enemycounter][0] > 0) {
                                    this.kartenobject[enemycounter][11] = 0;
                                 } else {
                                    this.kartenobject[enemycounter][11] = 1;
                                 }

                                 this.kartenobject[enemycounter][0] = (byte)newx;
                              }

                              if (chance < shoot) {
                                 // Projectiles use slots 50-59; slot 59 is taken only when it is
                                 // free.
                                 for(slot = 50; this.kartenobject[slot][2] != 0 && slot < 59; ++slot) {
                                 }

                                 if (slot < 59 || this.kartenobject[slot][2] == 0) {
                                    this.kartenobject[slot][2] = (byte)pfeil;
                                    this.kartenobject[slot][3] = this.kartenobject[enemycounter][3];
                                    // Projectiles get health enemy[pfeil][0] and pursuit state 2.
                                    this.kartenobject[slot][4] = (byte)(this.enemy[pfeil][0] % 100);
                                    this.kartenobject[slot][5] = 2;
                                    this.kartenobject[slot][6] = (byte)(-(newx - this.kartenobject[enemycounter][0]) * this.gamespeed);
                                    this.kartenobject[slot][7] = 0;
                                    this.kartenobject[slot][8] = 0;
                                    this.kartenobject[slot][9] = (byte)((newx - this.kartenobject[enemycounter][0]) * 4 + this.kartenobject[enemycounter][6]);
                                    this.kartenobject[slot][10] = 0;
                                    this.kartenobject[slot][0] = (byte)newx;
                                    this.kartenobject[slot][1] = this.kartenobject[enemycounter][1];
                                 }
                              }
                           }
                        }

                        if (xfree == 0 && this.readmap(this.kartenobject[enemycounter][0], newy) > 9 && this.readmap(this.kartenobject[enemycounter][0], newy) < 20) {
                           yfree = 1;

                           for(n = 0; n <= 59; ++n) {
                              if (this.kartenobject[n][0] == this.kartenobject[enemycounter][0] && this.kartenobject[n][1] == newy) {
                                 yfree = 0;
                              }
                           }

                           if (yfree == 1) {
                              if (chance >= shoot) {
                                 this.kartenobject[enemycounter][7] = (byte)(-(newy - this.kartenobject[enemycounter][1]) * this.gamespeed);
                                 this.kartenobject[enemycounter][6] = 0;
                                 this.kartenobject[enemycounter][8] = 0;
                                 this.kartenobject[enemycounter][10] = (byte)((newy - this.kartenobject[enemycounter][1]) * 4 + this.kartenobject[enemycounter][7]);
                                 this.kartenobject[enemycounter][9] = 0;
                                 if (newy - this.kartenobject[enemycounter][1] > 0) {
                                    this.kartenobject[enemycounter][11] = 2;
                                 } else {
                                    this.kartenobject[enemycounter][11] = 3;
                                 }

                                 this.kartenobject[enemycounter][1] = (byte)newy;
                              }

                              if (chance < shoot) {
                                 for(slot = 50; this.kartenobject[slot][2] != 0 && slot < 59; ++slot) {
                                 }

                                 if (slot < 59 || this.kartenobject[slot][2] == 0) {
                                    this.kartenobject[slot][2] = (byte)pfeil;
                                    this.kartenobject[slot][3] = this.kartenobject[enemycounter][3];
                                    this.kartenobject[slot][4] = (byte)this.enemy[pfeil][0];
                                    this.kartenobject[slot][5] = 2;
                                    this.kartenobject[slot][7] = (byte)(-(newy - this.kartenobject[enemycounter][1]) * this.gamespeed);
                                    this.kartenobject[slot][6] = 0;
                                    this.kartenobject[slot][8] = 0;
                                    this.kartenobject[slot][10] = (byte)((newy - this.kartenobject[enemycounter][1]) * 4 + this.kartenobject[enemycounter][7]);
                                    this.kartenobject[slot][9] = 0;
                                    this.kartenobject[slot][1] = (byte)newy;
                                    this.kartenobject[slot][0] = this.kartenobject[enemycounter][0];
                                 }
                              }
                           }
                        }
                     }
                  }
               } else if (this.kartenobject[enemycounter][2] < 21 && this.kartenobject[enemycounter][2] > 0) {
                  // next to the player: attack
                  if (this.kartenobject[enemycounter][0] == this.x - 1) {
                     // Facing 8-11 is the attack pose toward the player; it falls back to facing&3
                     // after the pause.
                     this.kartenobject[enemycounter][11] = 8;
                  }

                  if (this.kartenobject[enemycounter][0] == this.x + 1) {
                     this.kartenobject[enemycounter][11] = 9;
                  }

                  if (this.kartenobject[enemycounter][1] == this.y - 1) {
                     this.kartenobject[enemycounter][11] = 10;
                  }

                  if (this.kartenobject[enemycounter][1] == this.y + 1) {
                     this.kartenobject[enemycounter][11] = 11;
                  }

                  // A 6-tick pause follows each attack.
                  this.kartenobject[enemycounter][8] = 6;
                  int level = this.kartenobject[enemycounter][3] - 1;
                  int type = this.kartenobject[enemycounter][2];
                  int attack = this.enemy[type][4];
                  if (type < 15) {
                     // Attack for types under 15 grows with level. Type 1 at [3] 1 (level 0) has
                     // 20.
                     attack += type * level + this.enemy[type][4] * level / 3;
                  }

                  int hitroll = this.zufall(attack * (75 + this.schwierigkeit * 25) / 100);
                  int shieldbonus = 0;
                  if (this.manashieldanim > 0 && this.manashield == 1) {
                     shieldbonus = this.skills[12] * 20;
                  }

                  // A hit needs a roll on the scaled attack to beat a roll on defense plus the
                  // shield bonus (mode 1: 20 per level).
                  if (hitroll > this.zufall(this.player_defense + shieldbonus)) {
                     if (type < 15) {
                        damage = this.enemy[type][1] + this.zufall(this.enemy[type][2] - this.enemy[type][1]) + level * (type + 2) / 3 + this.enemy[type][1] * level / 8;
                     }

                     if (type >= 15) {
                        damage = this.enemy[type][1] + this.zufall(this.enemy[type][2] - this.enemy[type][1]) + this.enemy[type][1] * level / 8;
                     }

                     // Damage is scaled by difficulty. Normal enemies lose the player's
                     // absorption; projectiles lose fire absorption and, with shield mode 2, 4 per
                     // level.
                     damage = damage * (75 + this.schwierigkeit * 25) / 100;
                     if (type < 15) {
                        damage -= this.player_absorbs;
                     }

                     if (type >= 15) {
                        damage -= this.player_fire_absorbs;
                        if (this.manashieldanim > 0 && this.manashield == 2) {
                           damage -= this.skills[12] * 4;
                        }
                     }

                     if (damage < 0) {
                        damage = 0;
                     }

                     this.damagetaken += damage;
                  }

                  // Projectiles vanish after their attack.
                  if (this.kartenobject[enemycounter][2] >= 15 && this.kartenobject[enemycounter][2] < 21) {
                     this.kartenobject[enemycounter][5] = 0;
                     this.kartenobject[enemycounter][2] = 0;
                     this.kartenobject[enemycounter][0] = 99;
                  }
               }
            } else if (this.kartenobject[enemycounter][8] > 0) {
               --this.kartenobject[enemycounter][8];
               this.kartenobject[enemycounter][11] = (byte)(this.kartenobject[enemycounter][11] & 3);
            } else {
               // Moving: the pixel offsets run toward 0, and when both reach 0 the move ends.
               this.kartenobject[enemycounter][9] += this.kartenobject[enemycounter][6];
               this.kartenobject[enemycounter][10] += this.kartenobject[enemycounter][7];
               if (this.kartenobject[enemycounter][9] == 0 && this.kartenobject[enemycounter][10] == 0) {
                  this.kartenobject[enemycounter][6] = 0;
                  this.kartenobject[enemycounter][7] = 0;
               }
            }
         }
      }

      this.hitpoints -= this.damagetaken;
      if (this.damagetaken > 0) {
         for(n = 0; n < 10 && this.sMessageDauer[n] != 0; ++n) {
         }

         this.sMessage[n] = "-" + this.damagetaken;
         this.sMessageX[n] = (byte)this.x;
         this.sMessageY[n] = (byte)this.y;
         this.sMessageColor[n] = 16711680;
         this.sMessageAnim[n] = 0;
         this.sMessageDauer[n] = 7;
      }

      if (this.hitpoints <= 0) {
         this.hitpoints = 0;
         this.showstats = 102;
         this.showpage = 0;
         // Set to 1, not 0, since several places divide by maxhitpoints.
         this.maxhitpoints = 1;
         this.level = 1;
         this.experience = 1;
      }

   }

   /**
    * Area damage to every object of type under 30 in the inclusive rectangle, with the same armor
    * rules as melee. Storing the health back sets the pursuit bits of [5] to 2.
    */
   private void massenschaden(int x1, int y1, int x2, int y2, int mindmg, int maxdmg) {
      for(int n = 0; n < 60; ++n) {
         if (this.kartenobject[n][0] >= x1 && this.kartenobject[n][0] <= x2 && this.kartenobject[n][1] >= y1 && this.kartenobject[n][1] <= y2 && this.kartenobject[n][2] < 30 && this.kartenobject[n][0] > 0) {
            this.showmessage = "---";
            this.kartenobject[n][5] = (byte)(this.kartenobject[n][5] | 3);

            int out;
            for(out = 0; out < 10 && this.sMessageDauer[out] != 0; ++out) {
            }

            this.sMessageX[out] = this.kartenobject[n][0];
            this.sMessageY[out] = this.kartenobject[n][1];
            int level = this.kartenobject[n][3] - 1;
            this.sMessageAnim[out] = 0;
            int damage = mindmg + this.zufall(maxdmg - mindmg) - this.enemy[this.kartenobject[n][2]][3] * (75 + this.schwierigkeit * 25) / 100;
            if (this.kartenobject[n][2] < 20) {
               damage -= level * (this.kartenobject[n][2] + 3) / 4;
            }

            if (this.kartenobject[n][2] == 9) {
               damage -= level * 10;
            }

            if (this.manashieldanim > 0 && this.manashield == 3) {
               damage += this.skills[12] * 3;
            }

            if (damage < 0) {
               damage = 0;
            }

            this.showmessage = "+" + damage;
            this.sMessageColor[out] = 255;
            // Recombines health from [4] and the upper bits of [5], as in the melee code.
            int enemylife = this.kartenobject[n][4] + this.kartenobject[n][5] / 4 * 100;
            enemylife -= damage;
            if (enemylife < 0) {
               enemylife = 0;
            }

            this.kartenobject[n][4] = (byte)(enemylife % 100);
            this.kartenobject[n][5] = (byte)(2 + enemylife / 100 * 4);
            if (this.kartenobject[n][4] < 1 && this.kartenobject[n][5] / 4 == 0) {
               this.enemydead(this.kartenobject[n][2], n, out);
            }

            this.sMessage[out] = this.showmessage;
            this.sMessageDauer[out] = 7;
         }
      }

   }

   /**
    * Awards experience and turns the enemy into a loot corpse. Experience is enemy[6]*([3]+1)/2,
    * halved once the player level exceeds ([3]+3*type-2)*2+5 and zero beyond +10. Type 1 at [3] 1
    * gives half from player level 10 and nothing from 15.
    */
   private void enemydead(int enemytype, int enemynr, int out) {
      int enemyexperience = this.enemy[enemytype][6] * (this.kartenobject[enemynr][3] + 1) / 2;
      if (this.level > (this.kartenobject[enemynr][3] + this.kartenobject[enemynr][2] * 3 - 2) * 2 + 5) {
         enemyexperience /= 2;
      }

      if (this.level > (this.kartenobject[enemynr][3] + this.kartenobject[enemynr][2] * 3 - 2) * 2 + 10) {
         enemyexperience = 0;
      }

      this.experience += enemyexperience;
      int enemygold;
      if (enemytype < 15) {
         enemygold = (this.enemy[enemytype][7] + this.zufall(this.enemy[enemytype][8] - this.enemy[enemytype][7])) * (this.kartenobject[enemynr][3] + 1) / 2;
         this.showmessage = enemyexperience + " " + this.text.getOutput(401);
         this.sMessageColor[out] = 65535;
         // The corpse keeps the enemy type in [4] and the level in [5] for the loot roll;
         // enemylist records state 2.
         this.kartenobject[enemynr][4] = this.kartenobject[enemynr][2];
         this.kartenobject[enemynr][5] = this.kartenobject[enemynr][3];
         this.kartenobject[enemynr][2] = 31;
         this.setEnemy(this.worldmap, (byte)enemynr, (byte)2);
      }

      // Projectiles and fire give no experience.
      if (enemytype >= 15 && enemytype < 21) {
         this.kartenobject[enemynr][5] = 0;
         this.kartenobject[enemynr][2] = 0;
         this.kartenobject[enemynr][0] = 99;
         this.showkill = 1;
         this.showmessage = "0 " + this.text.getOutput(401);
         this.sMessageColor[out] = 16777215;
      }

   }

   /**
    * Key handling. Codes 48-57 are the keys '0'-'9', 42 is '*', 35 '#'. Keys 2, 4, 6 and 8 move, 5
    * confirms, and 1, 3, 7 and 9 set pressed; other keys fall back to getGameAction.
    * new_key_allowed limits input to one key per tick.
    */
   public void keyPressed(int keyCode) {
      int realcode;
      if (this.new_key_allowed == 1) {
         this.new_key_allowed = 0;
         realcode = this.getGameAction(keyCode);
         if (keyCode != 35) {
            this.movex = 0;
            this.movey = 0;
            switch(keyCode) {
            case 42:
               break;
            case 48:
               break;
            case 49:
               this.pressed = 1;
               break;
            case 50:
               // Inverted controls rotate the four directions by a quarter turn to fit the
               // isometric view, and only while walking on the map.
               if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                  this.movex = -1;
               } else {
                  this.movey = -1;
               }

               this.pressed = 2;
               break;
            case 51:
               this.pressed = 3;
               break;
            case 52:
               if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                  this.movey = 1;
               } else {
                  this.movex = -1;
               }
               break;
            case 53:
               this.pressed = 5;
               break;
            case 54:
               if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                  this.movey = -1;
               } else {
                  this.movex = 1;
               }
               break;
            case 55:
               this.pressed = 7;
               break;
            case 56:
               if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                  this.movex = 1;
               } else {
                  this.movey = 1;
               }
               break;
            case 57:
               this.pressed = 9;
               break;
            default:
               switch(realcode) {
               case Canvas.UP:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movex = -1;
                  } else {
                     this.movey = -1;
                  }
                  break;
               case Canvas.LEFT:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movey = 1;
                  } else {
                     this.movex = -1;
                  }
                  break;
               default:
                  break;
               case Canvas.RIGHT:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movey = -1;
                  } else {
                     this.movex = 1;
                  }
                  break;
               case Canvas.DOWN:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movex = 1;
                  } else {
                     this.movey = 1;
                  }
                  break;
               case Canvas.FIRE:
                  this.pressed = 5;
               }
               break;
            }

            // While text pages are shown, 5 turns a page of maxtextitems lines. After the last
            // page the game returns to where the text came from: play, the travel screen (map
            // still at 204), the title after the ending, or the second opening text.
            if (this.lines_of_text_remain > 0 && this.pressed == 5) {
               this.lines_of_text_remain -= this.maxtextitems;
               this.lines_of_text += this.maxtextitems;
               if (this.lines_of_text_remain <= 0) {
                  this.lines_of_text_remain = 0;
                  if (this.start == 10) {
                     if (this.showstats != 204) {
                        this.start = 1;
                     } else {
                        // Back to the travel screen with its 30-tick count restarted.
                        this.start = 3;
                        this.monsteranim = 0;
                     }

                     if (this.previous_selectitem == 798) {
                        this.showitemcursor = this.last_showitemcursor;
                        this.showitempage = this.last_showitempage;
                        this.previous_selectitem = 0;
                     }
                  } else if (this.start == 1 && this.showstats > 0) {
                     this.showstats = 0;
                  } else if (this.start == 11) {
                     this.restart();
                  } else if (this.start == 12) {
                     this.prepareTextoutput(732);
                     this.start = 10;
                  }
               }

               this.pressed = 0;
            }

            // While text remains, all other keys are ignored.
            if (this.lines_of_text_remain > 0 && this.showstats != 99) {
               this.pressed = 0;
            }

            // Fire is handled at once through tick(), which is synchronized with the game thread.
            if (this.pressed == 5) {
               this.tick();
               this.pressed = 0;
            }

            // In menus every key is processed at once, then movement is cleared so it is not
            // applied a second time.
            if (this.showstats > 0 && this.start == 1) {
               this.tick();
               this.pressed = 0;
               this.movex = 0;
               this.movey = 0;
            }
         }
      }

   }

   /**
    * Back to the title screen.
    */
   private void restart() {
      this.start = 0;
      this.showstats = 0;
      this.showpage = 3;
      this.playmusic(1);
   }

	/**
	 * Same key mapping as keyPressed, but without text paging or the immediate tick; a held key
	 * acts at most once per tick.
	 */
	protected void keyRepeated(int keyCode) 
    {
		if(new_key_allowed == 1)
		{
			new_key_allowed = 0;
			int key = getGameAction(keyCode);

			if (keyCode!=35) //'#' is ignored
			{	
				movex = 0;				
				movey = 0;				
				switch (keyCode)
				{
					case 49:
						pressed = 1;
					break;

					case 50:
						if (start==1&&showstats==0&&invertcontrols)
							movex = -1;					
						else
							movey = -1;	
						pressed = 2;
					break;

					case 51:
						pressed = 3;
					break;

					case 52:
						if (start==1&&showstats==0&&invertcontrols)
							movey = 1;					
						else
							movex = -1;	
					break;

					case 53:
						pressed = 5;
					break;

					case 54:
						if (start==1&&showstats==0&&invertcontrols)
							movey = -1;					
						else
							movex = 1;	
					break;

					case 55:
						pressed = 7;
					break;

					case 56:
						if (start==1&&showstats==0&&invertcontrols)
							movex = 1;					
						else
							movey = 1;	
					break;

					case 57:
						pressed = 9;
					break;

					case 42:
					break;
					case 48:
					break;

					default:
						switch(key)
						{
							case Canvas.LEFT:
								if (start==1&&showstats==0&&invertcontrols)
									movey = 1;					
								else
									movex = -1;	
							break;

							case Canvas.RIGHT:
								if (start==1&&showstats==0&&invertcontrols)
									movey = -1;					
								else
									movex = 1;	
							break;

							case Canvas.UP:
								if (start==1&&showstats==0&&invertcontrols)
									movex = -1;					
								else
									movey = -1;	
							break;

							case Canvas.DOWN:
								if (start==1&&showstats==0&&invertcontrols)
									movex = 1;					
								else
									movey = 1;	
							break;

							case Canvas.FIRE:				
								pressed = 5;
							break;
						}//switch key
						
					break;
				}//switch keycode




			}
		}//new key allowed
    }//keyrepeated
    

    /**
     * Releasing any key stops movement.
     */
    protected void keyReleased(int keyCode) 
    {
		movex = 0;				
		movey = 0;	
		pressed = 0;
	}

//********************************************KLASSEN-METHODEN-DATEN-------------------------  
	private int zufall(int range)
	{
 		// Random integer from 0 to range-1. A range of 0 or below gives 0, so calls like
 		// zufall(max-min) need no check when max equals min.
 		int r=0;
  		r = random.nextInt();

  		if (r<0)
   			r *= -1;

  		if (range>0)
   		  r = r % range;
   		else
   		  r = 0;

  		return r;
	}
    

	/**
	 * Takes the generator's 50 objects (first 7 fields). Slots 50-59 start empty for projectiles,
	 * and fields 7-11 (pause, pixel offsets, facing) start at 0. The generator's copy is cleared.
	 */
	private void copyCreateobjects()
	{
		for (int g=0; g<60; g++)
		{
			for (int h=0; h<7; h++)
			{
				if (g<50)
				{
					kartenobject[g][h] = mapcr.kartenobject[g][h];
					mapcr.kartenobject[g][h] = 0;
				}
				else
					kartenobject[g][h] = 0;
			}
			for (int h=7; h<12; h++)
			{
				kartenobject[g][h] = 0;
			}
		}
	}
	
	/**
	 * Copies the generated 50x50 tile map into landkarte.
	 */
	private void copyCreatemaps()
	{
		for (int g=0; g<50; g++)
		{
			for (int h=0; h<50; h++)
			{
				landkarte[g][h] = mapcr.karte[g][h];
			}
		}
	}
    

    
	/**
	 * Inserts an item, keeping items sorted by type, then material. Weapons and armor (10-69)
	 * never stack. Other items merge into the last entry with the same type and material; the
	 * amount is [2] units plus [3] hundreds, up to 99 and 99 (9999).
	 */
	private void additem(byte newitem1, byte newitem2, byte add1, byte add2)
	{
		int item=0;
		boolean doneadding = false;

		boolean highering = true;
		while (highering)
		{
			// Finds the first slot whose (type, material) is not smaller; an empty slot (type 0)
			// ends the search.
			if (newitem1>items[item][0]||(newitem1>=items[item][0]&&newitem2>items[item][1]))
			{
				if ( items[item][0] != 0 )
				item++;
				else
				highering = false;
			}
			else
			{
				highering = false;
			}
		}

		//---------------------------------
		
		if (9<newitem1&&newitem1<70)
		{
			//weapons and armour cannot be combined
		}
		else
		{
			if (newitem1==items[item][0]&&newitem2==items[item][1])
			{
				//hier kann doppelt vorkommen; loop durch:
				while (newitem1==items[item+1][0]&&newitem2==items[item+1][1])
				{
					item++;
				}
				
				//vorhandener Gegenstand
				doneadding=true;
				if (items[item][2]==99&&items[item][3]==99)
				{
					doneadding=false;  //voll
				}
				else
				{
					items[item][2] = (byte) (items[item][2] + add1);
					items[item][3] = (byte) (items[item][3] + add2);
			
					// Carry into hundreds: 150 arrows ([2] 50, [3] 1) plus 70 gives [2] 120 → 20
					// and [3] 2, which is 220.
					while (items[item][2]>=100)
					{
						items[item][2] = (byte) (items[item][2] - 100);
						items[item][3] = (byte) (items[item][3] + 1);
					}
					// Past 9999 this entry is capped at 99/99, and the rest goes into a new entry
					// of the same kind.
					if (items[item][3]>99)
					{
						doneadding = false;  //voll
						//Rest kommt in einen neuen Eintrag
						byte overflow = (byte) (items[item][3] - 99);
						items[item][3] = (byte) 99;
						add1 = (byte) (items[item][2] + 1);
						items[item][2] = (byte) 99;
						add2 = (byte) (overflow + 1);
					}
				}
			}//item vorhanden
		}
			
		//kein gegenstandsknäuel
		if (!doneadding)
		{
			// Shifts everything from `item` down by one; whatever was in slot 69 is dropped.
			for (int g=68; g>=item; g--)
			{
				items[g+1][0] = items[g][0];
				items[g+1][1] = items[g][1];
				items[g+1][2] = items[g][2];
				items[g+1][3] = items[g][3];
			}
			items[item][0] = newitem1;
			items[item][1] = newitem2;
			items[item][2] = add1;
			items[item][3] = add2;
			
			//zugehoerige actions zb auto-ammo muessen angepasst werden
			for (int g=0; g<10; g++)
			{
				// Equipped references at or after the insertion point move with their items; spell
				// codes (80 and up) are not slots.
				if (equipped[g]>=item+10 && equipped[g] < 80)
					equipped[g]++;
			}
				
			// New ammo may fill an empty or unsuitable ammo slot.
			if (newitem1>=70&&newitem1<=79)
			{
				autoammo();
			}
		
		}
	}


	
//*****************************************************************************hasitem
    
	private int hasitem(byte newitem1, byte newitem2, byte number)
	{
		// Returns the slot of the first entry with this type and material, 100 if there is none,
		// and 101 if it holds fewer than `number` (not checked when number is 1). Callers treat
		// anything below 100 as present.
		int item=0;

		//---------------------------------
		
	    while (!(items[item][0]==newitem1&&items[item][1]==newitem2)&&item<69)
		{
			item++;
		}
		
		int returnitem = item;
		
		//---------------------------------
		
		if (items[item][0]==newitem1&&items[item][1]==newitem2)
		{
			if (number!=1 && items[item][2]+(items[item][3]*100)<number)
			{
				returnitem = 101;
			}
		}
		else
		{
			returnitem = 100;
		}
		
		//---------------------------------
		
		return returnitem;
		
	}
	
//*****************************************************************************removeitem
	private void removeitem(int item, int remove)
	{
		// Removes `remove` units from slot `item`, or the whole entry for weapons and armor. Later
		// slots move up one, so equipped references are cleared or shifted down.
		int check = 0;
		if (items[item][0]>9&&items[item][0]<70)  
		//weapon/armour
		{
			for (int g=item; g<69; g++)
			{
				items[g][0] = items[g+1][0];
				items[g][1] = items[g+1][1];
				items[g][2] = items[g+1][2];
				items[g][3] = items[g+1][3];
			}
			
			items[69][0] = (byte) 0;
			items[69][1] = (byte) 0;
			items[69][2] = (byte) 0;
			items[69][3] = (byte) 0;
			
			//equip-references must be altered
			for (int g=0; g<10; g++)
			{
				// The reference to the removed slot is zeroed first, so the shift below skips it.
				if (equipped[g]==item+10)
					equipped[g]=0;
				if (equipped[g]>9&&equipped[g]<80&&equipped[g]>=item+10)
					equipped[g]--;
			}
		}
		else
		//combinable items
		{
			check = items[item][2];
			check = (check - remove);
			// Borrows from the hundreds: 102 ([2] 2, [3] 1) minus 5 is -3, giving 97 and [3] 0.
			while (check<0&&items[item][3]>0)
			{
					check = (check + 100);
					items[item][3]--;
			}
			items[item][2] = (byte) check;
		

			if (items[item][2]<=0&&items[item][3]<=0)
			{
				for (int g=item; g<69; g++)
				{
					items[g][0] = items[g+1][0];
					items[g][1] = items[g+1][1];
					items[g][2] = items[g+1][2];
					items[g][3] = items[g+1][3];
		
				}
				items[69][0] = (byte) 0;
				items[69][1] = (byte) 0;
				items[69][2] = (byte) 0;
				items[69][3] = (byte) 0;

				//equip-references must be altered
				for (int g=0; g<10; g++)
				{
					if (equipped[g]==item+10)
						equipped[g]=0;
					if (equipped[g]>9&&equipped[g]<80&&equipped[g]>=item+10)
						equipped[g]--;
				}
			}
		}
	}
    
//*****************************************************************************numberofitems
	private int numberofitems()
	{
		// The inventory has no gaps, because additem and removeitem shift entries; counting up to
		// the first empty slot gives the total.
		int item = 0;
		while (items[item][0]!=0&&item<69)
		{
			item++;
		}
		return item;
	}

    /**
     * Fills the enemy, weapon, armor, skill, spell and rune tables; text must be loaded first for
     * the names.
     */
    private void setlists() {

        // Monsterattribs
        enemy[1][0] = 10;
        // Enemy columns: [0] base health, [1]-[2] damage range, [3] armor against player damage,
        // [4] attack, [5] defense, [6] experience, [7]-[8] gold range, [9] sprite height in
        // pixels.
        enemy[1][1] = 1;
        enemy[1][2] = 3;
        enemy[1][3] = 1;
        enemy[1][4] = 20;
        enemy[1][5] = 10;
        enemy[1][6] = 3;
        enemy[1][7] = 2;
        enemy[1][8] = 5;
        enemy[1][9] = 28;

        enemy[2][0] = 15;
        enemy[2][1] = 3;
        enemy[2][2] = 5;
        enemy[2][3] = 0;
        enemy[2][4] = 40;
        enemy[2][5] = 20;
        enemy[2][6] = 5;
        enemy[2][7] = 4;
        enemy[2][8] = 8;
        enemy[2][9] = 16;

        enemy[3][0] = 20;
        enemy[3][1] = 6;
        enemy[3][2] = 9;
        enemy[3][3] = 2;
        enemy[3][4] = 60;
        enemy[3][5] = 30;
        enemy[3][6] = 8;
        enemy[3][7] = 6;
        enemy[3][8] = 12;
        enemy[3][9] = 16;

        enemy[4][0] = 40;
        enemy[4][1] = 7;
        enemy[4][2] = 14;
        enemy[4][3] = 5;
        enemy[4][4] = 100;
        enemy[4][5] = 50;
        enemy[4][6] = 12;
        enemy[4][7] = 12;
        enemy[4][8] = 25;
        enemy[4][9] = 35;

        enemy[5][0] = 55;
        enemy[5][1] = 10;
        enemy[5][2] = 15;
        enemy[5][3] = 10;
        enemy[5][4] = 150;
        enemy[5][5] = 75;
        enemy[5][6] = 16;
        enemy[5][7] = 20;
        enemy[5][8] = 32;
        enemy[5][9] = 35;

        enemy[6][0] = 65;
        enemy[6][1] = 15;
        enemy[6][2] = 20;
        enemy[6][3] = 12;
        enemy[6][4] = 200;
        enemy[6][5] = 125;
        enemy[6][6] = 20;
        enemy[6][7] = 22;
        enemy[6][8] = 40;
        enemy[6][9] = 35;

        enemy[7][0] = 75;
        enemy[7][1] = 20;
        enemy[7][2] = 30;
        enemy[7][3] = 20;
        enemy[7][4] = 300;
        enemy[7][5] = 150;
        enemy[7][6] = 26;
        enemy[7][7] = 30;
        enemy[7][8] = 60;
        enemy[7][9] = 35;

        enemy[8][0] = 100;
        enemy[8][1] = 30;
        enemy[8][2] = 40;
        enemy[8][3] = 30;
        enemy[8][4] = 400;
        enemy[8][5] = 200;
        enemy[8][6] = 30;
        enemy[8][7] = 40;
        enemy[8][8] = 75;
        enemy[8][9] = 35;

        enemy[9][0] = 100;
        enemy[9][1] = 40;
        enemy[9][2] = 60;
        enemy[9][3] = 200;
        enemy[9][4] = 600;
        enemy[9][5] = 350;
        enemy[9][6] = 35;
        enemy[9][7] = 70;
        enemy[9][8] = 100;
        enemy[9][9] = 30;

        // Types 16-18 are the projectiles shot by types 5, 7 and 8; [4] is their attack, [0] their
        // health.
        enemy[16][0] = 5;
        enemy[16][1] = 15;
        enemy[16][2] = 25;
        enemy[16][3] = 0;
        enemy[16][4] = 250;
        enemy[16][5] = 1;
        enemy[16][6] = 0;
        enemy[16][7] = 1;
        enemy[16][8] = 2;

        enemy[17][0] = 5;
        enemy[17][1] = 20;
        enemy[17][2] = 30;
        enemy[17][3] = 0;
        enemy[17][4] = 400;
        enemy[17][5] = 1;
        enemy[17][6] = 0;
        enemy[17][7] = 1;
        enemy[17][8] = 2;

        enemy[18][0] = 5;
        enemy[18][1] = 30;
        enemy[18][2] = 45;
        enemy[18][3] = 0;
        enemy[18][4] = 550;
        enemy[18][5] = 1;
        enemy[18][6] = 0;
        enemy[18][7] = 1;
        enemy[18][8] = 2;


        // Waffennamen

        for (int i = 0; i <= 25; i++) {

            weaponnames[i] = text.getOutput(10 + i);
        }

        weaponnames[0] = "F\u00e4uste";

        // Waffen
        weapons[0][0] = 1;
        // Weapon rows are type-10. Columns: [0]-[1] damage, [2] attack rating, [3] base
        // requirement (strength for types 10-22, dexterity from 23; the material level adds to
        // it), [4] class (tens 1-3 melee, 4 bow, 5 crossbow; it also selects the skill and the
        // recovery time), [5] price.
        weapons[0][1] = 2;
        weapons[0][2] = 20;
        weapons[0][3] = 0;
        weapons[0][4] = 10;
        weapons[0][5] = 0;

        weapons[1][0] = 4;
        weapons[1][1] = 8;
        weapons[1][2] = 20;
        weapons[1][3] = 10;
        weapons[1][4] = 11;
        weapons[1][5] = 25;

        weapons[2][0] = 7;
        weapons[2][1] = 12;
        weapons[2][2] = 40;
        weapons[2][3] = 16;
        weapons[2][4] = 11;
        weapons[2][5] = 100;

        weapons[3][0] = 12;
        weapons[3][1] = 20;
        weapons[3][2] = 60;
        weapons[3][3] = 24;
        weapons[3][4] = 12;
        weapons[3][5] = 250;

        weapons[4][0] = 16;
        weapons[4][1] = 25;
        weapons[4][2] = 100;
        weapons[4][3] = 32;
        weapons[4][4] = 12;
        weapons[4][5] = 750;

        weapons[5][0] = 24;
        weapons[5][1] = 30;
        weapons[5][2] = 150;
        weapons[5][3] = 45;
        weapons[5][4] = 12;
        weapons[5][5] = 1500;

        weapons[6][0] = 30;
        weapons[6][1] = 45;
        weapons[6][2] = 200;
        weapons[6][3] = 55;
        weapons[6][4] = 12;
        weapons[6][5] = 4000;

        weapons[7][0] = 6;
        weapons[7][1] = 10;
        weapons[7][2] = 20;
        weapons[7][3] = 14;
        weapons[7][4] = 21;
        weapons[7][5] = 30;

        weapons[8][0] = 10;
        weapons[8][1] = 18;
        weapons[8][2] = 35;
        weapons[8][3] = 20;
        weapons[8][4] = 21;
        weapons[8][5] = 125;

        weapons[9][0] = 16;
        weapons[9][1] = 26;
        weapons[9][2] = 50;
        weapons[9][3] = 28;
        weapons[9][4] = 22;
        weapons[9][5] = 300;

        weapons[10][0] = 25;
        weapons[10][1] = 35;
        weapons[10][2] = 90;
        weapons[10][3] = 36;
        weapons[10][4] = 22;
        weapons[10][5] = 900;

        weapons[11][0] = 30;
        weapons[11][1] = 50;
        weapons[11][2] = 125;
        weapons[11][3] = 48;
        weapons[11][4] = 22;
        weapons[11][5] = 2000;

        weapons[12][0] = 40;
        weapons[12][1] = 70;
        weapons[12][2] = 175;
        weapons[12][3] = 60;
        weapons[12][4] = 22;
        weapons[12][5] = 5000;

        weapons[13][0] = 2;
        weapons[13][1] = 6;
        weapons[13][2] = 30;
        weapons[13][3] = 10;
        weapons[13][4] = 31;
        weapons[13][5] = 20;

        weapons[14][0] = 4;
        weapons[14][1] = 10;
        weapons[14][2] = 50;
        weapons[14][3] = 18;
        weapons[14][4] = 31;
        weapons[14][5] = 80;

        weapons[15][0] = 8;
        weapons[15][1] = 15;
        weapons[15][2] = 75;
        weapons[15][3] = 24;
        weapons[15][4] = 31;
        weapons[15][5] = 200;

        weapons[16][0] = 12;
        weapons[16][1] = 20;
        weapons[16][2] = 100;
        weapons[16][3] = 32;
        weapons[16][4] = 32;
        weapons[16][5] = 500;

        weapons[17][0] = 16;
        weapons[17][1] = 24;
        weapons[17][2] = 175;
        weapons[17][3] = 40;
        weapons[17][4] = 32;
        weapons[17][5] = 1200;

        weapons[18][0] = 22;
        weapons[18][1] = 30;
        weapons[18][2] = 250;
        weapons[18][3] = 50;
        weapons[18][4] = 32;
        weapons[18][5] = 3000;

        weapons[19][0] = 1;
        weapons[19][1] = 4;
        weapons[19][2] = 30;
        weapons[19][3] = 10;
        weapons[19][4] = 41;
        weapons[19][5] = 25;

        weapons[20][0] = 3;
        weapons[20][1] = 8;
        weapons[20][2] = 50;
        weapons[20][3] = 20;
        weapons[20][4] = 41;
        weapons[20][5] = 100;

        weapons[21][0] = 6;
        weapons[21][1] = 12;
        weapons[21][2] = 75;
        weapons[21][3] = 26;
        weapons[21][4] = 41;
        weapons[21][5] = 250;

        weapons[22][0] = 8;
        weapons[22][1] = 16;
        weapons[22][2] = 100;
        weapons[22][3] = 34;
        weapons[22][4] = 42;
        weapons[22][5] = 700;

        weapons[23][0] = 12;
        weapons[23][1] = 22;
        weapons[23][2] = 175;
        weapons[23][3] = 44;
        weapons[23][4] = 42;
        weapons[23][5] = 1500;

        weapons[24][0] = 18;
        weapons[24][1] = 30;
        weapons[24][2] = 250;
        weapons[24][3] = 56;
        weapons[24][4] = 42;
        weapons[24][5] = 3500;

        weapons[25][0] = 20;
        weapons[25][1] = 30;
        weapons[25][2] = 2000;
        weapons[25][3] = 10;
        weapons[25][4] = 51;
        weapons[25][5] = 10000;


        for (int i = 0; i <= 5; i++) {

            weaponnames_add[i] = text.getOutput(40 + i);
        }

        // weapons_add by material 0-5: [0] damage %, [1] attack %, [2] price %.
        weapons_add[0][0] = 100;
        weapons_add[0][1] = 100;
        weapons_add[0][2] = 100;

        weapons_add[1][0] = 125;
        weapons_add[1][1] = 120;
        weapons_add[1][2] = 150;

        weapons_add[2][0] = 140;
        weapons_add[2][1] = 150;
        weapons_add[2][2] = 200;

        weapons_add[3][0] = 175;
        weapons_add[3][1] = 175;
        weapons_add[3][2] = 300;

        weapons_add[4][0] = 200;
        weapons_add[4][1] = 225;
        weapons_add[4][2] = 450;

        weapons_add[5][0] = 225;
        weapons_add[5][1] = 300;
        weapons_add[5][2] = 700;


        // Rüstungsnamen

        for (int i = 0; i <= 20; i++) {

            armornames[i] = text.getOutput(50 + i);
        }

        // Armor rows are type-40. Columns: [0] defense, [1] absorption, [2] endurance requirement,
        // [3] price. Rows 1-8 are helmets, 9-12 neck items, 13-16 body armor, 17-20 gauntlets.
        armors[0][0] = 0;
        armors[0][1] = 0;
        armors[0][2] = 0;
        armors[0][3] = 0;

        armors[1][0] = 20;
        armors[1][1] = 1;
        armors[1][2] = 10;
        armors[1][3] = 50;

        armors[2][0] = 40;
        armors[2][1] = 2;
        armors[2][2] = 14;
        armors[2][3] = 150;

        armors[3][0] = 75;
        armors[3][1] = 4;
        armors[3][2] = 20;
        armors[3][3] = 300;

        armors[4][0] = 100;
        armors[4][1] = 7;
        armors[4][2] = 28;
        armors[4][3] = 500;

        armors[5][0] = 125;
        armors[5][1] = 12;
        armors[5][2] = 34;
        armors[5][3] = 1000;

        armors[6][0] = 175;
        armors[6][1] = 16;
        armors[6][2] = 38;
        armors[6][3] = 2000;

        armors[7][0] = 225;
        armors[7][1] = 20;
        armors[7][2] = 52;
        armors[7][3] = 3500;

        armors[8][0] = 275;
        armors[8][1] = 26;
        armors[8][2] = 60;
        armors[8][3] = 6000;

        armors[9][0] = 10;
        armors[9][1] = 0;
        armors[9][2] = 10;
        armors[9][3] = 50;

        armors[10][0] = 20;
        armors[10][1] = 1;
        armors[10][2] = 15;
        armors[10][3] = 100;

        armors[11][0] = 35;
        armors[11][1] = 3;
        armors[11][2] = 25;
        armors[11][3] = 300;

        armors[12][0] = 45;
        armors[12][1] = 5;
        armors[12][2] = 40;
        armors[12][3] = 1000;

        armors[13][0] = 10;
        armors[13][1] = 1;
        armors[13][2] = 12;
        armors[13][3] = 50;

        armors[14][0] = 20;
        armors[14][1] = 2;
        armors[14][2] = 16;
        armors[14][3] = 150;

        armors[15][0] = 30;
        armors[15][1] = 2;
        armors[15][2] = 22;
        armors[15][3] = 400;

        armors[16][0] = 40;
        armors[16][1] = 3;
        armors[16][2] = 34;
        armors[16][3] = 1200;

        armors[17][0] = 10;
        armors[17][1] = 1;
        armors[17][2] = 14;
        armors[17][3] = 50;

        armors[18][0] = 25;
        armors[18][1] = 2;
        armors[18][2] = 22;
        armors[18][3] = 200;

        armors[19][0] = 35;
        armors[19][1] = 4;
        armors[19][2] = 38;
        armors[19][3] = 500;

        armors[20][0] = 55;
        armors[20][1] = 6;
        armors[20][2] = 54;
        armors[20][3] = 1500;


        for (int i = 0; i <= 5; i++) {

            armornames_add[i] = text.getOutput(80 + i);
        }

        // armors_add by material: [0] absorption %, [1] defense %, [2] price %, [3] requirement %.
        armors_add[0][0] = 100;
        armors_add[0][1] = 100;
        armors_add[0][2] = 100;
        armors_add[0][3] = 100;

        armors_add[1][0] = 125;
        armors_add[1][1] = 100;
        armors_add[1][2] = 150;
        armors_add[1][3] = 100;

        armors_add[2][0] = 125;
        armors_add[2][1] = 125;
        armors_add[2][2] = 115;
        armors_add[2][3] = 150;

        armors_add[3][0] = 125;
        armors_add[3][1] = 125;
        armors_add[3][2] = 200;
        armors_add[3][3] = 75;

        armors_add[4][0] = 150;
        armors_add[4][1] = 150;
        armors_add[4][2] = 300;
        armors_add[4][3] = 125;

        armors_add[5][0] = 175;
        armors_add[5][1] = 175;
        armors_add[5][2] = 450;
        armors_add[5][3] = 100;


        // Skillnamen

        for (int i = 0; i <= 19; i++) {

            skillnames[i] = text.getOutput(900 + i);
        }


        //Skillattribute


        skillattribs[0][0] = 15;
        // Skill columns: [0] base requirement, [1] added per level, [2] attribute (1 strength, 2
        // dexterity, 3 intelligence, 4 charisma), [3] gold per level. Skill 4 at level 2 costs 3
        // skill points and 150 gold and needs strength 25+2*3 = 31.
        skillattribs[0][1] = 3;
        skillattribs[0][2] = 1;
        skillattribs[0][3] = 25;


        skillattribs[1][0] = 15;
        skillattribs[1][1] = 3;
        skillattribs[1][2] = 1;
        skillattribs[1][3] = 25;

        skillattribs[2][0] = 15;
        skillattribs[2][1] = 3;
        skillattribs[2][2] = 2;
        skillattribs[2][3] = 30;

        skillattribs[3][0] = 20;
        skillattribs[3][1] = 3;
        skillattribs[3][2] = 2;
        skillattribs[3][3] = 30;

        skillattribs[4][0] = 25;
        skillattribs[4][1] = 3;
        skillattribs[4][2] = 1;
        skillattribs[4][3] = 50;

        skillattribs[5][0] = 30;
        skillattribs[5][1] = 3;
        skillattribs[5][2] = 2;
        skillattribs[5][3] = 65;

        skillattribs[6][0] = 30;
        skillattribs[6][1] = 4;
        skillattribs[6][2] = 1;
        skillattribs[6][3] = 75;

        skillattribs[7][0] = 10;
        skillattribs[7][1] = 4;
        skillattribs[7][2] = 4;
        skillattribs[7][3] = 50;

        skillattribs[8][0] = 20;
        skillattribs[8][1] = 3;
        skillattribs[8][2] = 2;
        skillattribs[8][3] = 50;

        skillattribs[9][0] = 15;
        skillattribs[9][1] = 3;
        skillattribs[9][2] = 4;
        skillattribs[9][3] = 50;

        skillattribs[10][0] = 40;
        skillattribs[10][1] = 3;
        skillattribs[10][2] = 1;
        skillattribs[10][3] = 100;


        skillattribs[11][0] = 35;
        skillattribs[11][1] = 3;
        skillattribs[11][2] = 2;
        skillattribs[11][3] = 125;

        skillattribs[12][0] = 20;
        skillattribs[12][1] = 3;
        skillattribs[12][2] = 4;
        skillattribs[12][3] = 40;

        skillattribs[13][0] = 25;
        skillattribs[13][1] = 3;
        skillattribs[13][2] = 4;
        skillattribs[13][3] = 50;

        skillattribs[14][0] = 30;
        skillattribs[14][1] = 3;
        skillattribs[14][2] = 4;
        skillattribs[14][3] = 50;

        skillattribs[15][0] = 15;
        skillattribs[15][1] = 3;
        skillattribs[15][2] = 3;
        skillattribs[15][3] = 25;

        skillattribs[16][0] = 20;
        skillattribs[16][1] = 3;
        skillattribs[16][2] = 3;
        skillattribs[16][3] = 35;

        skillattribs[17][0] = 30;
        skillattribs[17][1] = 4;
        skillattribs[17][2] = 3;
        skillattribs[17][3] = 75;

        skillattribs[18][0] = 35;
        skillattribs[18][1] = 3;
        skillattribs[18][2] = 3;
        skillattribs[18][3] = 125;

        skillattribs[19][0] = 40;
        skillattribs[19][1] = 4;
        skillattribs[19][2] = 3;
        skillattribs[19][3] = 200;


        //Zauberspruchattribute

        spells[0][0] = 10;
        // Spell rows are skill-12: [0] base mana, [1] mana per level, [2]/[3] base effect range,
        // [4]/[5] range gain per level. Row 0 is the mana shield, 1 heal, 7 pandora.
        spells[0][1] = 5;
        spells[0][2] = 0;
        spells[0][3] = 0;
        spells[0][4] = 0;
        spells[0][5] = 0;

        spells[1][0] = 6;
        spells[1][1] = 4;
        spells[1][2] = 12;
        spells[1][3] = 14;
        spells[1][4] = 10;
        spells[1][5] = 12;

        spells[2][0] = 4;
        spells[2][1] = 3;
        spells[2][2] = 20;
        spells[2][3] = 26;
        spells[2][4] = 10;
        spells[2][5] = 14;

        spells[3][0] = 2;
        spells[3][1] = 2;
        spells[3][2] = 5;
        spells[3][3] = 8;
        spells[3][4] = 5;
        spells[3][5] = 6;

        spells[4][0] = 2;
        spells[4][1] = 3;
        spells[4][2] = 6;
        spells[4][3] = 10;
        spells[4][4] = 6;
        spells[4][5] = 8;

        spells[5][0] = 6;
        spells[5][1] = 6;
        spells[5][2] = 10;
        spells[5][3] = 15;
        spells[5][4] = 6;
        spells[5][5] = 10;

        spells[6][0] = 8;
        spells[6][1] = 6;
        spells[6][2] = 15;
        spells[6][3] = 25;
        spells[6][4] = 10;
        spells[6][5] = 25;

        spells[7][0] = 15;
        spells[7][1] = 10;
        spells[7][2] = 10;
        spells[7][3] = 20;
        spells[7][4] = 10;
        spells[7][5] = 20;


        // Runennamen

        for (int i = 1; i <= 9; i++) {

            runenames[i] = text.getOutput(920 + i);
        }

        // Rune kinds 1-9: [0] effect per strength step, [1] price per step. Kinds: 1 hit points, 2
        // mana, 3 attack, 4 undead damage, 5 defense, 6 absorption, 7 fire absorption, 8 damage, 9
        // demon damage.
        runeattribs[1][0] = 5;
        runeattribs[1][1] = 5;

        runeattribs[2][0] = 3;
        runeattribs[2][1] = 7;

        runeattribs[3][0] = 15;
        runeattribs[3][1] = 10;

        runeattribs[4][0] = 10;
        runeattribs[4][1] = 15;

        runeattribs[5][0] = 15;
        runeattribs[5][1] = 20;

        runeattribs[6][0] = 1;
        runeattribs[6][1] = 30;

        runeattribs[7][0] = 2;
        runeattribs[7][1] = 40;

        runeattribs[8][0] = 2;
        runeattribs[8][1] = 50;

        runeattribs[9][0] = 10;
        runeattribs[9][1] = 60;

        // Itemnamen

        for (int i = 0; i <= 24; i++) {

            itemnames[i] = text.getOutput(950 + i);
        }

    }

	// Fills one trader's stock. It picks random items from the
	// weapon and armor tables, filtered by a category bitmask and a value range, and
	// writes them into the trader's item array.
	private void createTraderlist(int seed, int trader,int categories, int von, int bis) {

		int artikelzahl=15;
		int sockets=0;
		int art=0;
		int value=0;
		// Draws from mapcr's generator after randomizeF(seed), so mapcr must exist. Bits 1-8
		// select weapon groups (rows 1-6, 7-12, 13-18, 19-24) and bits 16-128 armor groups (rows
		// 1-8, 9-12, 13-16, 17-20). At least one of these bits must be set, or slot-- keeps the
		// loop from ever filling a slot.
		mapcr.randomizeF(seed);

		// bit 256 reserves the last slot for a fixed extra categories
		if ((categories & 256) == 256) artikelzahl--;
		int zufallsart;
		for (int slot=0; slot < artikelzahl; slot++) {
			value=0;
			zufallsart=mapcr.zufallF(8);
			if (((zufallsart == 0) && ((categories & 1) == 1)) ||
				((zufallsart == 1) && ((categories & 2) == 2)) ||
				((zufallsart == 2) && ((categories & 4) == 4)) ||
				((zufallsart == 3) && ((categories & 8) == 8))) {
				int nummer2=mapcr.zufallF(6)+zufallsart*6+1;
				// The base item needs price*5 of at least von and a price of at most bis. Material
				// and sockets are then rolled until the final price falls in von..bis. Row 3 (250)
				// in material 2 (200%) with one socket comes to 500 → 600.
				while ((weapons[nummer2][5]*5 < von) ||
				(weapons[nummer2][5] > bis))
				nummer2=mapcr.zufallF(6)+zufallsart*6+1;
				while ((value < von) || (value > bis)) {
					art=mapcr.zufallF(6);
					sockets=mapcr.zufallF(3);
					value=weapons[nummer2][5]*weapons_add[art][2]/100;
					value=value*(100+sockets*20)/100;
				}
				traderitems[trader][slot][0]=(byte)(10+nummer2);
				traderitems[trader][slot][1]=(byte)(art);
				// Each rolled socket starts empty (127).
				if ((sockets > 0)) traderitems[trader][slot][2]=127;
				else traderitems[trader][slot][2]=0;
				if (sockets > 1) traderitems[trader][slot][3]=127;
				else traderitems[trader][slot][3]=0;
			} else {
				if (((zufallsart == 4) && ((categories & 16) == 16)) ||
					((zufallsart == 5) && ((categories & 32) == 32)) ||
					((zufallsart == 6) && ((categories & 64) == 64)) ||
					((zufallsart == 7) && ((categories & 128) == 128))) {
					int nummer2;
					if (zufallsart == 4) nummer2=mapcr.zufallF(8)+1;
					else nummer2=mapcr.zufallF(4)+1+(zufallsart-3)*4;
					while ((armors[nummer2][3]*4 < von) || 
					(armors[nummer2][3] > bis)) {
						if (zufallsart == 4)
							nummer2=mapcr.zufallF(8)+1;
						else
							nummer2=mapcr.zufallF(4)+1+(zufallsart-3)*4;
					}
					while ((value < von) || (value > bis)) {
						art=mapcr.zufallF(6);
						if (zufallsart == 4) sockets=mapcr.zufallF(3);
						if (zufallsart == 5) sockets=mapcr.zufallF(2);
						if (zufallsart > 5) sockets=0;
						value=armors[nummer2][3]*armors_add[art][2]/100;
						value=value*(100+sockets*20)/100;
					}
					traderitems[trader][slot][0]=(byte)(40+nummer2);
					traderitems[trader][slot][1]=(byte)(art);
					if ((sockets > 0)) traderitems[trader][slot][2]=127;
					else traderitems[trader][slot][2]=0;
					if (sockets > 1) traderitems[trader][slot][3]=127;
					else traderitems[trader][slot][3]=0;

				} else slot--;
			}
		}
		if ((categories & 256) == 256) {
			// Bit 256 puts type 70 with [3] 1, i.e. 100 arrows, into the last slot.
			traderitems[trader][artikelzahl][0]=70;
			traderitems[trader][artikelzahl][1]=0;
			traderitems[trader][artikelzahl][2]=0;
			traderitems[trader][artikelzahl][3]=1;
		}
	}

 /**
  * Draws the current screen. The map projects tile offset (i, j) from the view center to screen x
  * = (i-j)*fw and y = (i+j)*fw/2, with fw 14.
  */
 private void draw (Graphics g) {
  // Measured once. maxlistitems is the number of rows between header and footer: h 208 with a
  // 16-pixel font gives 10.
  if (strHeight<=0)
   {
    g.setFont(f);
   strHeight=f.getHeight();
   maxlistitems=(h-10-strHeight-5-strHeight)/strHeight;
   maxtextitems=maxlistitems;
   }
   showwasser++;if (showwasser>10) {showwasser=0;water_add1=-zufall(2);water_add2=-zufall(2);} 
  int i,pl;
  if (start>0 || (start==0 && showpage>4))
   {
  if (showstats==0) //normale anzeige
   {
    int dxoffset=0,dyoffset=0,obj_dx=0,obj_dy=0;
    fh=14;fw=14;
     // While the player moves, xoffset runs from ±4 to 0, shifting the map by fw*offset/4 in x and
     // half that in y.
     if (gox>0 && xoffset!=0) {dxoffset=-(fw*(-xoffset)/4);     dyoffset=-(fw*(-xoffset)/8);    }            
     if (gox<0 && xoffset!=0) {dxoffset=(fw*(xoffset)/4);       dyoffset=(fw*(xoffset)/8);    }            
     if (goy>0 && yoffset!=0) {dxoffset=-(fw*(yoffset)/4);      dyoffset=(fw*(yoffset)/8);   }            
     if (goy<0 && yoffset!=0) {dxoffset=(fw*(-yoffset)/4);     dyoffset=-(fw*(-yoffset)/8);   }            
    int x_alt=x,y_alt=y,x_corr=0,y_corr=0;
    int x_min=x_alt, x_max=x_alt, y_min=y_alt, y_max=y_alt;
      //mit Bogen: Ausschnitt um das Ziel, Blickrichtung zum Ziel; sonst Bereich der durchsichtig gezeichneten Waende
     if (player_use_bow>0 && player_use_bow<60)
  	 {       
  	 // While aiming, the view centers on the target and the player turns to face it.
  	 if (bow_attack_list[player_use_bow]!=126)
  	  {
  	   x_alt=kartenobject[bow_attack_list[player_use_bow]][0];
  	   y_alt=kartenobject[bow_attack_list[player_use_bow]][1];
  	   if (x_alt<=x && y_alt<y) { lastmove=3; } 
  	   if (x_alt>=x && y_alt>y) { lastmove=2; } 
  	   if (x_alt>x && y_alt>=y) { lastmove=0; } 
  	   if (x_alt<x && y_alt<=y) { lastmove=1; } 
  	  }
     }
      else
      {
       // Walls in the area ahead of the player use the see-through image. Facing left or up, the
       // area extends back over up to three wall tiles.
       if (lastmove==2) {x_min=x_alt;x_max=x_alt+3;y_min=y_alt;y_max=y_alt+3;}
       if (lastmove==0) {x_min=x_alt;y_min=y_alt;y_max=y_alt+3;x_max=x_alt+3;}
       if (lastmove==1) {if (gox<0) {x_corr=1;} x_min=x_alt;y_min=y_alt;y_max=y_alt+3;x_max=x_alt; if (x_alt>0 && readmap(x_alt-1,y_alt)>4) {x_min=x_alt-1; if (x_alt>1 && readmap(x_alt-2,y_alt)>4) {x_min=x_alt-2; if (x_alt>2 && readmap(x_alt-3,y_alt)>4) {x_min=x_alt-3;} }}} 
       if (lastmove==3) {if (goy<0) {y_corr=1;} x_min=x_alt;y_min=y_alt;x_max=x_alt+3;y_max=y_alt; if (y_alt>0 && readmap(x_alt,y_alt-1)>4) {y_min=y_alt-1; if (y_alt>1 && readmap(x_alt,y_alt-2)>4) {y_min=y_alt-2; if (y_alt>2 && readmap(x_alt,y_alt-3)>4) {y_min=y_alt-3;} }}} 
      }
    int menu_h=h,menu_w=w;
    int menu_x=5,menu_y=5;
    menu_w-=menu_x*2; menu_h-=40;
     // Small screens use the whole display for the map.
     if (menu_h<80) {menu_x=0;menu_y=0;menu_w=w;menu_h=h;}
     if (menu_w>128 && menu_h>128) {menu_x=10;menu_y=10;menu_w=w-menu_x*2;menu_h=h-55;}
    int xpos=menu_w/2-15,ypos=menu_h/2-7,dposi=0,dposj,dposii;
    int max_dx_halfsize=(menu_h-ypos)/fh*-1+(menu_w-xpos)/(fw*2)*1;
     int min_dx_halfsize=(menu_h-ypos)/fh*-1+(menu_w-xpos)/(fw*2)*-1;
     int min_dy_halfsize=(menu_h-ypos)/fh*1+(menu_w-xpos)/(fw*2)*1;
    g.setClip(0,0,w,h);
    for (pl=0;pl<=5;pl++) {g.setColor(0+pl*30,0+pl*25,0+pl*5);g.drawRect(menu_x-pl,menu_y-pl,menu_w+pl*2,menu_h+pl*2);}
    g.clipRect(menu_x,menu_y,menu_w,menu_h);
    if (worldmap<33)
     {
     if ((worldmap>0 && worldmap<4) || (worldmap>16 && worldmap<20)) {g.setColor(255,255,220);} 
     else if (worldmap==13) {g.setColor(255,255,0);} 
     else {g.setColor(0,255,0);}   
     }
    if (worldmap>32 && worldmap<70) {g.setColor(63,31,0);}
    if (worldmap>69 && worldmap<73) {g.setColor(60,80,0);}
    if (worldmap>72) {g.setColor(90,90,70);}
    g.fillRect(0,0,w,h);   
    for (i=0;i<50;i++) {
     for (pl=0;pl<10;pl++) {objectkarte[pl][i]=0;}
    }
    // Rebuilds the occupancy bitmap every frame: bit x%5 of objectkarte[x/5][y] marks a tile with
    // an object, so the tile loop searches kartenobject only where a bit is set. Objects at x 50
    // or more (99 = removed) are skipped.
    for (i=0;i<60;i++) {
     pl=kartenobject[i][0]/5;
     dposi=kartenobject[i][0]%5;
     dposii=kartenobject[i][1];
     if (pl<10 && dposii<50) {objectkarte[pl][dposii]|=potenz[dposi];}
    } 
   dposi=0;
    // Tiles are drawn in an order where each one follows its neighbors at i-1 and j-1, which sit
    // higher on screen, so taller images overlap correctly.
    for (dposj=min_dx_halfsize;dposj<=min_dy_halfsize+1;dposj++) {
      if (dposj>(min_dy_halfsize+1-min_dx_halfsize)/2) {dposi--;} else {dposi++;}
        for (dposii=0+max_dx_halfsize-dposi;dposii<=max_dx_halfsize+dposi;dposii++) 
     {
      if (0<=dposii+x_alt && 0<=dposj+y_alt && 50>dposii+x_alt  && 50>dposj+y_alt) 
      {
        if (-dposj*fw+dposii*fw-dxoffset+xpos<menu_w && -dposj*fw+dposii*fw-dxoffset+xpos>-28 && dposii*(fw/2)+dposj*7-dyoffset+ypos<menu_h+30 && dposii*(fw/2)+dposj*7-dyoffset+ypos>-14)
        {
       pl=readmap(dposii+x_alt,dposj+y_alt);
       if (pl>1 && pl<5)
        {
         if (dposii+x_alt>=x_min && dposii+x_alt<=x_max && dposj+y_alt>=y_min && dposj+y_alt<=y_max)
           {
          g.drawImage(wand5_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-31+ypos,Graphics.TOP | Graphics.LEFT);
            }
           else
           {
          if (pl==2) {g.drawImage(wand4_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-31+ypos,Graphics.TOP | Graphics.LEFT);}
           if (pl==3) {g.drawImage(wand1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-31+ypos,Graphics.TOP | Graphics.LEFT);}
           if (pl==4) {g.drawImage(wand2_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-31+ypos,Graphics.TOP | Graphics.LEFT);}   
           }
        } //Waende
       // Water animates only above freezing.
       if (pl>4 && pl<10) 
        {if (monsteranim%4>=2 && temperatur>0) { g.drawImage(wasser2_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);   }
           else {g.drawImage(wasser1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);  }
        } //Wasser
       if (pl>19 && pl<25)
        {
          g.drawImage(steine1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-27+ypos,Graphics.TOP | Graphics.LEFT);
        } //Steine                       
       if (pl>24 && pl<30)
        {
          g.drawImage(baum1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-36+ypos,Graphics.TOP | Graphics.LEFT);
        } //Baeume
       if (pl==11)
        {
         // Tile 11 is rolled again every frame; 2 frames in 3 use the first image.
         if (zufall(3)>0) {g.drawImage(boden_var1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);}
         else { g.drawImage(boden_var11_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset+ypos,Graphics.TOP | Graphics.LEFT); }
        } //Boden-Variationen
       if (pl==12) 
        {
          g.drawImage(boden_var2_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);
        } //Boden-Variationen
       if (pl==13) 
        {
          g.drawImage(boden_var3_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);
        } //Boden-Variationen
       if (pl==14) 
        {
          g.drawImage(boden_var4_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);
        } //Boden-Variationen
       if (pl==16 || pl==15) 
        {
          g.drawImage(boden_var5_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);
        } //Boden-Variationen
       if (pl==17) 
        {
          g.drawImage(boden_var12_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);
        } //Boden-Variationen
       if (pl==30) 
        {
          g.drawImage(portal_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-21+ypos,Graphics.TOP | Graphics.LEFT);
        } //Portal
       if (pl==31) 
        {
          g.drawImage(detail1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-12+ypos,Graphics.TOP | Graphics.LEFT);
        }
       if (pl==32) 
        {
         g.drawImage(detail2_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-16+ypos,Graphics.TOP | Graphics.LEFT);
        } 
       if (pl==33) 
        {
          g.drawImage(detail3_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-16+ypos,Graphics.TOP | Graphics.LEFT);
        } 
       if (pl==34) 
        {
          g.drawImage(detail4_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-31+ypos,Graphics.TOP | Graphics.LEFT);
        } 
       if (pl==35) 
        {
          g.drawImage(detail5_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-21+ypos,Graphics.TOP | Graphics.LEFT);
        } 
       // Tiles 40 and 43 are doors; an open door (43) shows a light beam for 5 of every 25 ticks.
       if (pl==40 || pl ==43) //Hausbogen
        {
          if (menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos + 16 > menu_x && menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos+19 > menu_y && menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos < menu_x+menu_w && menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos < menu_y+menu_h)
           {
           g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos,16,19);
           g.drawImage(objects,menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-68+ypos,Graphics.TOP | Graphics.LEFT);
          if (pl==43 && menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos + 16 > menu_x && menu_y+dposii*(fw/2)+dposj+fw/2-dyoffset-8-10+ypos + 16 > menu_y && menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos < menu_x+menu_w && menu_y+dposii*(fw/2)+dposj+fw/2-dyoffset-8-10+ypos < menu_y+menu_h)
           {
           g.setClip(menu_x,menu_y,menu_w,menu_h);
           g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-10+ypos,16,16);
           g.drawImage(objects,menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-10-87+ypos,Graphics.TOP | Graphics.LEFT);
          if (monsteranim%25<5)
           {
             g.setClip(menu_x,menu_y,menu_w,menu_h);
             for (int ray=0;ray<=5;ray++) {g.setColor(ray*16,ray*16,255-(monsteranim%25)*24);
             g.drawLine(menu_x-dposj*fw+dposii*fw-dxoffset+11+xpos+ray,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-10+ypos,menu_x-dposj*fw+dposii*fw-dxoffset+11+xpos+ray,menu_y);        
             }
           }   
           }
           } //hausbogen
        }
          
       if (pl==41) //Hoehlenbogen r
        {
          if (menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos + 16 > menu_x && menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-12+ypos+20 > menu_y && menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos < menu_x+menu_w && menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-12+ypos < menu_y+menu_h)
           {
           g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-12+ypos,16,20);
           g.drawImage(objects,menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8-12+ypos,Graphics.TOP | Graphics.LEFT);
           }
        }
        if (pl==42) //Hoehlenbogen l
        {
          if (menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos + 16 > menu_x && menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos+20 > menu_y && menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos < menu_x+menu_w && menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos < menu_y+menu_h)
           {
           if (readmap(x_alt+dposii,y_alt+dposj+1)==15) {g.drawImage(boden_var5_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);}
           g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos,16,20);
           g.drawImage(objects,menu_x-dposj*fw+dposii*fw-dxoffset+6+xpos,menu_y-20+dposii*(fw/2)+dposj*(fw/2)-dyoffset-8+ypos,Graphics.TOP | Graphics.LEFT);
           }  //im bogen
        }      
       
       // Edge tiles 46-49 blink: 4 ticks on, 4 off.
       if (pl>47 && pl<50 && monsteranim%8<4) {g.drawImage(boden1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);}        
       if (pl>45 && pl<48 && monsteranim%8<4) {g.drawImage(boden2_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);}        

       if (pl>30) {g.setClip(menu_x,menu_y,menu_w,menu_h);} //Clipping zuruecksetzen
       }
       
       //player
       if (dposj==this.y-y_alt+y_corr && dposii==this.x-x_alt+x_corr)
       {
         // The hero sheets hold facing columns at 0, -16, -32 and -48, with frames stacked 35
         // pixels apart; hero_a holds the attack poses.
         g.clipRect(menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos,16,35);
         int lhero;
         if (gox>=0 && (gox!=0 || goy!=0 || lastmove!=1))
          {
          if (goy<=0 && (gox!=0 || goy!=0 || lastmove!=2))
           {
           if (goy>=0 && (gox!=0 || goy!=0 || lastmove!=3))
            {
            if (gox>0 || (gox==0 && goy==0 && lastmove==0))
             {
            lhero=-(xoffset/gamespeed%2);
            if (((engage>0 && engage<10) || (spellanimkind==90 && spellanim>0)) && player_attacked>0) {
           if (player_use_bow==0)
               {
            g.setClip(menu_x,menu_y,menu_w,menu_h);
               g.clipRect(menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos+2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos+1,16,35);
               g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos+2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos+1,Graphics.TOP | Graphics.LEFT);
               }
               else
               {
                g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-35,Graphics.TOP | Graphics.LEFT);
               }
             }
              else    {g.drawImage(hero,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-lhero*35,Graphics.TOP | Graphics.LEFT);}          
             }
            }
            else
            {
            lhero=yoffset/gamespeed%2;
            if (((engage>0 && engage<10) || (spellanimkind==90 && spellanim>0)) && player_attacked>0) {
            if (player_use_bow==0)
            {
            g.setClip(menu_x,menu_y,menu_w,menu_h);
            g.clipRect(menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos+2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-1,16,35);
            g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-48+2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-1,Graphics.TOP | Graphics.LEFT);
            }
            else
            {
             g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-48,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-35,Graphics.TOP | Graphics.LEFT);
            }
             }
              else    {g.drawImage(hero,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-48,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-lhero*35,Graphics.TOP | Graphics.LEFT);}          
            }
           }
           else
           {
            lhero=-(yoffset/gamespeed%2);
            if (((engage>0 && engage<10) || (spellanimkind==90 && spellanim>0)) && player_attacked>0) {
               if (player_use_bow==0)
               {
            g.setClip(menu_x,menu_y,menu_w,menu_h);
            g.clipRect(menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos+1,16,35);
            g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-16-2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos+1,Graphics.TOP | Graphics.LEFT);
            }
            else
            {
             g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-16,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-35,Graphics.TOP | Graphics.LEFT);
            }
             }
              else    {g.drawImage(hero,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-16,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-lhero*35,Graphics.TOP | Graphics.LEFT);}          
           }
          }
          else
          {
            lhero=xoffset/gamespeed%2;
            if (((engage>0 && engage<10) || (spellanimkind==90 && spellanim>0)) && player_attacked>0) {
            if (player_use_bow==0)
            {
            g.setClip(menu_x,menu_y,menu_w,menu_h);
            g.clipRect(menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-1,16,35);
            g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-32-2,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-1,Graphics.TOP | Graphics.LEFT);
            }
            else
            {
             g.drawImage(hero_a,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-32,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-35,Graphics.TOP | Graphics.LEFT);
            }
             }    else    {g.drawImage(hero,menu_x-(dposj-y_corr)*fw+(dposii-x_corr)*fw+6+xpos-32,menu_y+(dposii-x_corr)*(fw/2)+(dposj-y_corr)*(fw/2)-20-5+ypos-lhero*35,Graphics.TOP | Graphics.LEFT);}             
          }
             
         g.setClip(menu_x,menu_y,menu_w,menu_h);         
       }
       //objekte
       if ((objectkarte[(dposii+x_alt)/5][dposj+y_alt] & potenz[(dposii+x_alt)%5])==potenz[(dposii+x_alt)%5])
        {
         // Finds the object on this tile. i stops at 59 when none matches, which the check below
         // covers.
         i=0; while ((kartenobject[i][0]!=dposii+x_alt || kartenobject[i][1]!=dposj+y_alt) && i<59) {i++;}
         obj_dx=0; obj_dy=0;
         if (kartenobject[i][0]==dposii+x_alt && kartenobject[i][1]==dposj+y_alt)
          {
           if (kartenobject[i][6]>0 && kartenobject[i][9]!=0) {obj_dx=-(fw*(-kartenobject[i][9])/4);     obj_dy=-(fw*(-kartenobject[i][9])/8);    }            
         if (kartenobject[i][6]<0 && kartenobject[i][9]!=0) {obj_dx=(fw*(kartenobject[i][9])/4);       obj_dy=(fw*(kartenobject[i][9])/8);    }            
         if (kartenobject[i][7]>0 && kartenobject[i][10]!=0) {obj_dx=-(fw*(kartenobject[i][10])/4);      obj_dy=(fw*(kartenobject[i][10])/8);   }            
         if (kartenobject[i][7]<0 && kartenobject[i][10]!=0) {obj_dx=(fw*(-kartenobject[i][10])/4);     obj_dy=-(fw*(-kartenobject[i][10])/8);   }            
           pl=kartenobject[i][2];           
           if (pl>0 && pl<10) //normaler gegner
            { 
            if ((menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos < menu_x+menu_w) && (menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos+16 > menu_x) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos < menu_y+menu_h) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10+ypos > menu_y))
             {
             // Attack facings 8-11 nudge the sprite 4 pixels toward the player.
             if (kartenobject[i][11]==8) {obj_dx+=4;obj_dy+=2;}
             if (kartenobject[i][11]==9) {obj_dx-=4;obj_dy-=2;}
             if (kartenobject[i][11]==10) {obj_dx+=4;obj_dy-=2;}
             if (kartenobject[i][11]==11) {obj_dx-=4;obj_dy+=2;}
              g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos,16,enemy[pl][9]);        
             // Types 3, 5, 8 and 9 have a single sprite column; 1, 2, 4, 6 and 7 have one per
             // facing.
             if ((pl!=1) && (pl!=2) && (pl!=4) && (pl!=6) && (pl!=7))
             {
            if ((pl==3) || (pl==5) || (pl==8) || (pl==9))
             {
            g.drawImage(monster[pl-1],menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos-((6+kartenobject[i][9]+kartenobject[i][10]+(kartenobject[i][11]/8))%(2*gamespeed))/gamespeed*enemy[pl][9],Graphics.TOP | Graphics.LEFT);
             }
             }
             else
             {
             if (kartenobject[i][11]%4==0) 
             {g.drawImage(monster[pl-1],menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos-((5+kartenobject[i][9]+kartenobject[i][10]+(kartenobject[i][11]/8))%(2*gamespeed))/gamespeed*enemy[pl][9],Graphics.TOP | Graphics.LEFT);}
             if (kartenobject[i][11]%4==1) 
             {g.drawImage(monster[pl-1],menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-32,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos-((5+kartenobject[i][9]+kartenobject[i][10]+(kartenobject[i][11]/8))%(2*gamespeed))/gamespeed*enemy[pl][9],Graphics.TOP | Graphics.LEFT);}
             if (kartenobject[i][11]%4==2) 
             {g.drawImage(monster[pl-1],menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-16,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos-((5+kartenobject[i][9]+kartenobject[i][10]+(kartenobject[i][11]/8))%(2*gamespeed))/gamespeed*enemy[pl][9],Graphics.TOP | Graphics.LEFT);}
             if (kartenobject[i][11]%4==3) 
             {g.drawImage(monster[pl-1],menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-48,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos-((5+kartenobject[i][9]+kartenobject[i][10]+(kartenobject[i][11]/8))%(2*gamespeed))/gamespeed*enemy[pl][9],Graphics.TOP | Graphics.LEFT);}
             }
             }
            } //Monster
           else if (pl>=15 && pl<21) //Feuer
            {
            if ((menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos < menu_x+menu_w) && (menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos+16 > menu_x) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-18+ypos < menu_y+menu_h) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-18+16+ypos > menu_y))
             {
            g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-16+ypos,16,16);       
            g.drawImage(feuer_a,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-16+ypos-(monsteranim%3)*16,Graphics.TOP | Graphics.LEFT);    
             } //Feuer       
            }
           else if (pl>29 && pl<32) //Statuen
            {
            if ((menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos < menu_x+menu_w) && (menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos+16 > menu_x) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+ypos < menu_y+menu_h) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+12+ypos > menu_y))
             {
            g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+0+ypos,16,12);        
            g.drawImage(objects,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-40+ypos,Graphics.TOP | Graphics.LEFT);
             } //Statuen
            }
           else if (pl==32) //Topf
            {
            if ((menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos < menu_x+menu_w) && (menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos+16 > menu_x) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-4+ypos < menu_y+menu_h) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-4+16+ypos > menu_y))
             {
            g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-4+ypos,16,16);        
            g.drawImage(objects,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-4-52+ypos,Graphics.TOP | Graphics.LEFT);
             } //Topf
            }
           else if (pl>39 && pl<50) //dynmenschen
            {
            if ((menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos + 16 > menu_x) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-25+ypos + 35 > menu_y) && (menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos < menu_x+menu_w) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-25+ypos < menu_y+menu_h))
             {
            g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-25+ypos,16,35);        
            g.drawImage(people_g,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-(pl-40)*16,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-25+ypos,Graphics.TOP | Graphics.LEFT);
            
            g.setClip(menu_x,menu_y,menu_w,menu_h);
            //nadel
         if ((menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10+xpos + 8 > menu_x) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37+ypos-monsteranim%3 +8 > menu_y) && (menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10+xpos < menu_x+menu_w) && (menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37+ypos-monsteranim%3 < menu_y+menu_h))
             {
            g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37+ypos-monsteranim%3,8,8);        
            if (kartenobject[i][3]>99 && kartenobject[i][3]<128) g.drawImage(icons_g,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10-24+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37-16+ypos-monsteranim%3,Graphics.TOP | Graphics.LEFT);
            if (kartenobject[i][3]>9 && kartenobject[i][3]<100)
            { 
             // The quest marker shows while the NPC's quest has steps left, judged by the same
             // gtrigger stages as the dialogs in checkAction. Changing stage numbers there means
             // changing this list too.
             if
             (
             (kartenobject[i][3]==10)||
             (kartenobject[i][3]==11) && gtrigger[1]<2|| 
             (kartenobject[i][3]==12) && gtrigger[2]<2||
             (kartenobject[i][3]==13) && gtrigger[3]<1||
             (kartenobject[i][3]==14)||
             (kartenobject[i][3]==15) && gtrigger[5]<50||
             (kartenobject[i][3]==16)||
             (kartenobject[i][3]==17)||
             (kartenobject[i][3]==18)||
             (kartenobject[i][3]==19) && gtrigger[9]<2
              ||
             (kartenobject[i][3]==20) && gtrigger[10]<10||
             (kartenobject[i][3]==21) && gtrigger[11]<1
             ||
             (kartenobject[i][3]==30)||
             (kartenobject[i][3]==31) && gtrigger[21]<12||
             (kartenobject[i][3]==32) && gtrigger[22]<2||
             (kartenobject[i][3]==33) && gtrigger[23]<2||
             (kartenobject[i][3]==34) && gtrigger[24]<2||
             (kartenobject[i][3]==36)
              ) g.drawImage(icons_g,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10-24+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37-24+ypos-monsteranim%3,Graphics.TOP | Graphics.LEFT);
             }
             if (kartenobject[i][3]>0 && kartenobject[i][3]<5) g.drawImage(icons_g,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10-24+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37-8+ypos-monsteranim%3,Graphics.TOP | Graphics.LEFT);
             if (kartenobject[i][3]==5) g.drawImage(icons_g,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10-8+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37-24+ypos-monsteranim%3,Graphics.TOP | Graphics.LEFT);
             if (kartenobject[i][3]==6) g.drawImage(icons_g,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+10-8+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy-37+ypos-monsteranim%3,Graphics.TOP | Graphics.LEFT);
             } //nadel
             
             }
            }//dynmensch           
           else if (pl==50)
            {            
              g.drawImage(wand3_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-31+ypos,Graphics.TOP | Graphics.LEFT);
            }
             
            g.setClip(menu_x,menu_y,menu_w,menu_h);
            
           if (pl>0 && pl<10) //gesundheitsbalken ueber dem gegner
            { 
            g.setColor(0,0,255);
            // Width 2*level+1 and one white dot per level: this bar shows kartenobject[i][3], not
            // the health.
            g.fillRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-kartenobject[i][3]+6,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos-4,kartenobject[i][3]*2+1,3);
            g.setColor(255,255,255);
            for (int dposiii=1;dposiii<=kartenobject[i][3];dposiii++) 
             {
              g.drawLine(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-kartenobject[i][3]+5+dposiii*2,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[kartenobject[i][2]][9]+ypos-4+1,menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos-kartenobject[i][3]+5+dposiii*2,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[kartenobject[i][2]][9]+ypos-4+1);
             }
            }
           }
        }
      }
     }
    }
    // Weather only on overland maps: rain above 0 degrees, snow at 0 and below. Snow builds up in
    // niederschlag_summe, capped at 5000.
    if (worldmap<33)
     {    
      if (temperatur>0) {g.setColor(0,0,255);}
      if (temperatur<=0) {g.setColor(255,255,255);
      if ((temperatur<=0) && (niederschlag_summe>500)) {showwasser=0;}      
      }
    // While it rains, up to 28 particles are added one per frame; after the rain stops they drop
    // one per frame.
    if (is_niederschlag==1) {niederschlag_add++;showwasser++;}
    if (is_niederschlag==0) {niederschlag_add--;}
    if (niederschlag_add>28) {niederschlag_add=28;}
    if (niederschlag_add<0) {niederschlag_add=0;}  
    if (temperatur<=0) {niederschlag_summe+=niederschlag_add;}
    if (temperatur>0) {niederschlag_summe-=30;}
    if (niederschlag_summe>5000) {niederschlag_summe=5000;}
    if (niederschlag_summe<0) {niederschlag_summe=0;} 
    niederschlag_wechsel_zaehler--;temperatur_wechsel_zaehler--;
    if (niederschlag_wechsel_zaehler<0)
     {
      int ll2=zufall(100);
      if (niederschlag_chance>ll2) {is_niederschlag=1;} else {is_niederschlag=0;}
       niederschlag_wechsel_zaehler=niederschlag_wechsel;
     }
    if (temperatur_wechsel_zaehler<0)
     {temperatur=zufall(maxtemperatur-mintemperatur)+mintemperatur;temperatur_wechsel_zaehler=temperatur_wechsel;
     }
    }
    if (this.worldmap<33 && niederschlag_add>0)
    {
     for (i=1;i<=niederschlag_add;i++)
     {
      if (niederschlag[i][2]==4) {niederschlag[i][2]=0;}
      if (niederschlag[i][2]==0) { niederschlag[i][0]=zufall(w)+0; niederschlag[i][1]=zufall(h-8)+0; niederschlag[i][2]=1;}
     if (niederschlag[i][2]<4) {niederschlag[i][2]++; niederschlag[i][1]++; if (temperatur>0) {niederschlag[i][1]+=3;} if (niederschlag[i][0]<2) {niederschlag[i][0]=2;} if (niederschlag[i][0]>w-4) {niederschlag[i][0]=w-4;} if (niederschlag[i][1]>h-7) {niederschlag[i][1]=h-7; niederschlag[i][2]=4;} } 
      if (temperatur>0) {g.drawLine(niederschlag[i][0],niederschlag[i][1],niederschlag[i][0],niederschlag[i][1]+4);}
      if (temperatur<=0) {g.drawRect(niederschlag[i][0],niederschlag[i][1],1,1);}
     }
    }
         
       if (player_use_bow<60 && player_use_bow>0) //Zielmarkierung
         {
        g.setColor(255,255,255);
        g.drawRect(menu_x+xpos+8-monsteranim%4,menu_y+ypos-16-monsteranim%4,10+(monsteranim%4)*2,16+(monsteranim%4)*2);
         }
         
       //attacke animiert         
       if (spellanim>0)
        {
         spellanim--;
         if (spellanimkind==97 && spellanim>0)
          {         
           for (dposii=kartenobject[engagenr][0]-1;dposii<=kartenobject[engagenr][0]+1;dposii++)
           for (dposj=kartenobject[engagenr][1]-1;dposj<=kartenobject[engagenr][1]+1;dposj++)
          {
          g.clipRect(menu_x-(kartenobject[engagenr][1]-y_alt)*fw+(kartenobject[engagenr][0]-x_alt)*fw-dxoffset-obj_dx+6+xpos+(dposii-kartenobject[engagenr][0])*((4-spellanim)*8)-(dposj-kartenobject[engagenr][1])*((4-spellanim)*8),menu_y+(kartenobject[engagenr][0]-x_alt)*(fw/2)+(kartenobject[engagenr][1]-y_alt)*(fw/2)-dyoffset-obj_dy-4+ypos+(dposii-kartenobject[engagenr][0])*((4-spellanim)*4)+(dposj-kartenobject[engagenr][1])*((4-spellanim)*4),16,16);
          g.drawImage(feuer_a,menu_x-(kartenobject[engagenr][1]-y_alt)*fw+(kartenobject[engagenr][0]-x_alt)*fw-dxoffset-obj_dx+6+xpos+(dposii-kartenobject[engagenr][0])*((4-spellanim)*8)-(dposj-kartenobject[engagenr][1])*((4-spellanim)*8),menu_y+(kartenobject[engagenr][0]-x_alt)*(fw/2)+(kartenobject[engagenr][1]-y_alt)*(fw/2)-dyoffset-obj_dy-4-(3-spellanim)*16+ypos+(dposii-kartenobject[engagenr][0])*((4-spellanim)*4)+(dposj-kartenobject[engagenr][1])*((4-spellanim)*4),Graphics.TOP | Graphics.LEFT);
          g.setClip(menu_x,menu_y,menu_w,menu_h);
          }
          }
         if ((spellanimkind==95||spellanimkind==96) && spellanim >0)
          {
         dposii=kartenobject[engagenr][0];  dposj=kartenobject[engagenr][1];
          g.clipRect(menu_x-(dposj-y_alt)*fw+(dposii-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(dposii-x_alt)*(fw/2)+(dposj-y_alt)*(fw/2)-dyoffset-obj_dy-9+ypos,16,16);
          g.drawImage(feuer_a,menu_x-(dposj-y_alt)*fw+(dposii-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(dposii-x_alt)*(fw/2)+(dposj-y_alt)*(fw/2)-dyoffset-obj_dy-9-(3-spellanim)*16+ypos,Graphics.TOP | Graphics.LEFT);
          g.setClip(menu_x,menu_y,menu_w,menu_h);  
          }
         if (spellanimkind==98 && spellanim>0)
          {
           for (i=1;i<5;i++)
           {
         dposii=this.x+i*(kartenobject[engagenr][0]-this.x);  dposj=this.y+i*(kartenobject[engagenr][1]-this.y);
         g.clipRect(menu_x-(dposj-y_alt)*fw+(dposii-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(dposii-x_alt)*(fw/2)+(dposj-y_alt)*(fw/2)-dyoffset-obj_dy-9+ypos,16,16);
         g.drawImage(feuer_a,menu_x-(dposj-y_alt)*fw+(dposii-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(dposii-x_alt)*(fw/2)+(dposj-y_alt)*(fw/2)-dyoffset-obj_dy-9-(3-spellanim%4)*16+ypos,Graphics.TOP | Graphics.LEFT);
         g.setClip(menu_x,menu_y,menu_w,menu_h);
           }
          }
         if (spellanimkind==99 && spellanim%4>0)
          {
           for (dposii=this.x-3;dposii<=this.x+3;dposii++)
           {
         dposj=this.y-3+spellanim;  
         g.clipRect(menu_x-(dposj-y_alt)*fw+(dposii-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(dposii-x_alt)*(fw/2)+(dposj-y_alt)*(fw/2)-dyoffset-obj_dy-9+ypos,16,16);
         g.drawImage(feuer_a,menu_x-(dposj-y_alt)*fw+(dposii-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(dposii-x_alt)*(fw/2)+(dposj-y_alt)*(fw/2)-dyoffset-obj_dy-9-(3-spellanim%4)*16+ypos,Graphics.TOP | Graphics.LEFT);
         g.setClip(menu_x,menu_y,menu_w,menu_h);
           }
          }
         if ((spellanimkind==93||spellanimkind==94) && spellanim>0)
          {
         int playx1=this.x,  playy1=this.y;
         if (spellanimkind==94) {playx1=kartenobject[engagenr][0];  playy1=kartenobject[engagenr][1];}
         for (i=0;i<9;i++)
         {
          g.setColor(i*30,i*30,255);
          g.drawLine(menu_x-(playy1-y_alt)*fw+(playx1-x_alt)*fw-dxoffset-obj_dx+6+xpos,menu_y+(playx1-x_alt)*(fw/2)+(playy1-y_alt)*(fw/2)-dyoffset-obj_dy+4-i*(4-spellanim)+ypos,menu_x-(playy1-y_alt)*fw+(playx1-x_alt)*fw-dxoffset-obj_dx+6+xpos+16,menu_y+(playx1-x_alt)*(fw/2)+(playy1-y_alt)*(fw/2)-dyoffset-obj_dy+4-i*(4-spellanim)+ypos);
         }
          }
         // The whirl attack turns the hero's facing every second frame.
         if (spellanimkind==90 && spellanim>0 && spellanim%2==0)
          {
          if (lastmove==0) {lastmove=2;}
          else if (lastmove==2) {lastmove=1;}
          else if (lastmove==1) {lastmove=3;}
          else if (lastmove==3) {lastmove=0;}
         }
        }
       //Sprechblasen
       for (pl=0;pl<10;pl++)
        {
          if (sMessageDauer[pl]>0)
           {
            g.setColor(sMessageColor[pl]);
            g.drawString(sMessage[pl],menu_x-(sMessageY[pl]-y_alt)*fw+(sMessageX[pl]-x_alt)*fw-dxoffset-2+xpos+16,menu_y+(sMessageX[pl]-x_alt)*(fw/2)+(sMessageY[pl]-y_alt)*(fw/2)+sMessageAnim[pl]-dyoffset-0+ypos, Graphics.TOP | Graphics.HCENTER);
           }
        }   
    g.setClip(0,0,w,h);
    //Statusleiste
    //lebensbalken
    g.setColor(92,0,0);
    g.fillRect(menu_x-2,h-27,30,25);
    g.fillRect(menu_x+10,h-47,6,20);
    // Each bar is 45 pixels: a 25-pixel base and a 20-pixel neck. 30 of 40 hit points is 33
    // pixels: the full base plus 8 of the neck.
    xpos=45*hitpoints/maxhitpoints;    
     g.setColor(255,0,0);
     if (xpos<=25)
      {
       g.fillRect(menu_x-2,h-27+(25-xpos),30,xpos);
      }
       else
      {
      g.fillRect(menu_x-2,h-27,30,25);
       g.fillRect(menu_x+10,h-47+(20-(xpos-25)),6,xpos);
      }
    //manabalken
    g.setColor(0,0,92);
    g.fillRect(menu_x+30,h-27,30,25);
    g.fillRect(menu_x+42,h-47,6,20);
      xpos=45*manapoints/maxmanapoints;    
    g.setColor(0,0,255);
     if (xpos<=25)
      {
       g.fillRect(menu_x+30,h-27+(25-xpos),30,xpos);
      }
       else
      {
      g.fillRect(menu_x+30,h-27,30,25);
       g.fillRect(menu_x+42,h-47+(20-(xpos-25)),6,xpos);
      }
    //expbar
    g.setColor(92,92,92);
    g.fillRect(menu_x+62,h-27,30,25);
    g.fillRect(menu_x+74,h-47,6,20);
      // Progress within the current level: level L runs from L*(L-1)*25 to L*(L+1)*25 experience,
      // a span of 50*L. Level 2 with 100 experience gives (100-50)*45/100 = 22 pixels.
      xpos=(experience-(level*(level-1)*50/2))*45/(level*50);    
    g.setColor(255,255,255);
     if (xpos<=25)
      {
       g.fillRect(menu_x+62,h-27+(25-xpos),30,xpos);
      }
       else
      {
      g.fillRect(menu_x+62,h-27,30,25);
       g.fillRect(menu_x+74,h-47+(20-(xpos-25)),6,xpos);
      }     
    g.drawImage(potion_g,menu_x-2,h-47,Graphics.TOP | Graphics.LEFT);
    g.drawImage(potion_g,menu_x+30,h-47,Graphics.TOP | Graphics.LEFT);    
    g.drawImage(potion_g,menu_x+62,h-47,Graphics.TOP | Graphics.LEFT);
   // The shield icon blinks during its last 100 ticks.
   if (manashieldanim>100 || (manashieldanim>0 && manashieldanim<100 && monsteranim%4<2))
   {
   g.setColor(0,0,0); g.fillRect(menu_x+menu_w-14,menu_y+2,12,12);   
    g.setColor(255,255,0); g.fillRect(menu_x+menu_w-13,menu_y+3,10,10); 
   g.clipRect(menu_x+menu_w-12,menu_y+4,8,8);
        if (manashield==1) g.drawImage(icons_g,menu_x+menu_w-12-16,menu_y+4,Graphics.TOP | Graphics.LEFT);
        if (manashield==2) g.drawImage(icons_g,menu_x+menu_w-12,menu_y+4-24,Graphics.TOP | Graphics.LEFT);
        if (manashield==3) g.drawImage(icons_g,menu_x+menu_w-12,menu_y+4,Graphics.TOP | Graphics.LEFT);
    
    g.setClip(0,0,w,h);
   }
    //gegner balken, wenn man mit gegner im nahkampf engaged
    if (kartenobject[engagenr][2]>0 && kartenobject[engagenr][2]<30 && engage>0 && engage<10)
     {
      //balken
            g.setColor(255,0,0);
            g.fillRect(menu_x+menu_w-30+20,h-3-35,12,35);
            g.setColor(31,0,0);
            g.fillRect(menu_x+menu_w-30+21,h-2-35,10,33);            
            // Maximum health is enemy[..][0]*(2*level+3+2*difficulty)/6, the same formula the boss
            // spawn uses with level 9.
            int dposjj=33*(kartenobject[engagenr][4]+(kartenobject[engagenr][5]/4*100))/(enemy[engage][0]*((2*kartenobject[engagenr][3]+3)+(schwierigkeit*2))/6);
            g.setColor(255,0,0);
            g.fillRect(menu_x+menu_w-30+21,h-2-35+(33-dposjj),10,dposjj);      
            g.clipRect(menu_x+menu_w-30+2,h-3-35+(35-enemy[engage][9]),16,enemy[engage][9]);
            g.drawImage(monster[engage-1],menu_x+menu_w-30+4,h-3-35+(35-enemy[engage][9]),Graphics.TOP | Graphics.LEFT);            
            g.setClip(0,0,w,h);
     }
    
   } //ende game         
  if (showstats==1)
   {engage=0;
    g.setColor(255,255,255);    
    if (showpage==5) //items
     {
        g.setClip(0,0,w,h);   
        g.clipRect(0,strHeight+10,w,maxlistitems*strHeight);
       for (int wx=0;wx<=w/90;wx++) { for (int wy=0;wy<=(strHeight*maxlistitems)/24;wy++) 
        g.drawImage(holz_g,wx*90,wy*24+strHeight+10,Graphics.TOP | Graphics.LEFT);  }                    
      g.setClip(0,0,w,h);   
      for (pl=0;pl<5;pl++)
      {
        g.setColor(140+pl*20,120+pl*17,30+pl*4);g.drawLine(0,strHeight+10-pl,w,strHeight+10-pl);
        g.drawLine(0,strHeight+10+maxlistitems*strHeight+pl,w,strHeight+10+maxlistitems*strHeight+pl);
      }
        g.setColor(255,255,255);
      g.drawString(ueberschrift,w/2,5,Graphics.TOP | Graphics.HCENTER);
      if (start==1)
      {
     g.drawString(text.getOutput(400)+": "+gold+" "+text.getOutput(618)+": "+skillpoints,w/2,h-2-strHeight,Graphics.TOP | Graphics.HCENTER);   
     } else {
     g.drawString("5: "+text.getOutput(752),w/2,h-2-strHeight,Graphics.TOP | Graphics.HCENTER);   
     }
     g.setColor(0,0,255);
     g.fillRect(0,strHeight+11+showitemcursor*strHeight,w,strHeight);   
       if (previous_selectitem==0) {lines_of_text=0;}
     // req_* and the costs are recomputed on every paint for the highlighted entry; checkAction
     // and createOutputlist read them.
     req_str=0;req_dex=0;req_int=0;req_end=0;req_cha=0;goldcost=0;spcost=0;
        // selectitem is taken from the entry under the cursor here, not in checkAction.
        selectitem=outputlistitems[showitemcursor+showitempage];    
     for (i=showitempage;i<showitempage+maxlistitems;i++)
      {
       int xpos3=(i-showitempage+1)*strHeight+11;
       if (outputlistitems[i]>9 && outputlistitems[i]<100 || outputlistitems[i]>109 && outputlistitems[i]<180)  // ausgeruestete items gruen hinterlegen
        {
          for (pl=0;pl<10;pl++)
          {
          if ((equipped[pl]==outputlistitems[i]) || (equipped[pl]==outputlistitems[i]-100))
           {
           g.setColor(0,180,0);
           g.fillRect(1,strHeight+2+(i-showitempage)*strHeight+10,w-2,strHeight-2);                        
           }
          }
        }
       if (outputlistitems[i]<10 && outputlistitems[i]>0)
      {
       if (outputlistitems[i]==1) g.setColor(200,200,200); else  g.setColor(225,225,225);     
       ausgabestring=text.getOutput(500+9+outputlistitems[i]);
       if (outputlistitems[i]==9 && (items[previous_selectitem-110][0]<10 || items[previous_selectitem-110][0]>69))
       {
         // Same amount rule as the sale in checkAction.
         ausgabestring+=" ("+(items[previous_selectitem-110][2]+items[previous_selectitem-110][3]*100>200 ? 100 : items[previous_selectitem-110][2]+items[previous_selectitem-110][3]*100>20 ? 10 : 1)+")";
       } 
       g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
      }
       if (outputlistitems[i]<600) {
       g.clipRect(1,xpos3+(strHeight-8)/2,8,8);
       if (outputlistitems[i]%100>79 && outputlistitems[i]%100<92) {   g.drawImage(icons_g,-7,xpos3+(strHeight-8)/2-24,Graphics.TOP | Graphics.LEFT);}         
       if (outputlistitems[i]%100>91 && outputlistitems[i]%100<100) {   g.drawImage(icons_g,1,xpos3+(strHeight-8)/2-24,Graphics.TOP | Graphics.LEFT);}         
       if (outputlistitems[i]%100==94||outputlistitems[i]%100==95||outputlistitems[i]%100==98) {   g.drawImage(icons_g,1,xpos3+(strHeight-8)/2,Graphics.TOP | Graphics.LEFT);}         
       if (outputlistitems[i]%100==96||outputlistitems[i]%100==97) {   g.drawImage(icons_g,1,xpos3+(strHeight-8)/2-8,Graphics.TOP | Graphics.LEFT);}                    
       if (outputlistitems[i]%100==96||outputlistitems[i]%100==97) {   g.drawImage(icons_g,1,xpos3+(strHeight-8)/2-8,Graphics.TOP | Graphics.LEFT);}           
       if ((outputlistitems[i]>99 && outputlistitems[i]<105)||(outputlistitems[i]>499 && outputlistitems[i]<505)) {   g.drawImage(icons_g,-23,xpos3+(strHeight-8)/2-16,Graphics.TOP | Graphics.LEFT);}                    
       g.setClip(0,0,w,h);
       }
       if ((outputlistitems[i]>9 && outputlistitems[i]<80) || (outputlistitems[i]>109 && outputlistitems[i]<180)|| (outputlistitems[i]>309 && outputlistitems[i]<380)|| (outputlistitems[i]>199 && outputlistitems[i]<260))
        {
        g.setColor(255,255,255);
         byte what,what2,a1,a2;
        if (outputlistitems[i]>=200 && outputlistitems[i]<=309)
        {
        what=traderitems[(outputlistitems[i]-200)/15][(outputlistitems[i]-200)%15][0];
        what2=traderitems[(outputlistitems[i]-200)/15][(outputlistitems[i]-200)%15][1];
        a1=traderitems[(outputlistitems[i]-200)/15][(outputlistitems[i]-200)%15][2];
        a2=traderitems[(outputlistitems[i]-200)/15][(outputlistitems[i]-200)%15][3];
        }
        else
        {
        // %100 folds 10-79, 110-179 and 310-379 onto the same slot.
        what=items[(outputlistitems[i]-10)%100][0];
        what2=items[(outputlistitems[i]-10)%100][1];
        a1=items[(outputlistitems[i]-10)%100][2];
        a2=items[(outputlistitems[i]-10)%100][3];
        }
        
         g.clipRect(1,xpos3+(strHeight-8)/2,8,8);
       if (what>0 && what<10) g.drawImage(icons_g,-7,xpos3+(strHeight-8)/2-what2/10*8,Graphics.TOP | Graphics.LEFT);         
       if (what>9 && what<29) g.drawImage(icons_g,1,xpos3+(strHeight-8)/2,Graphics.TOP | Graphics.LEFT);
       if (what>28 && what<40) g.drawImage(icons_g,1,xpos3+(strHeight-8)/2-8,Graphics.TOP | Graphics.LEFT);
       if (what>39 && what<49) g.drawImage(icons_g,-15,xpos3+(strHeight-8)/2,Graphics.TOP | Graphics.LEFT);
       if (what>48 && what<53) g.drawImage(icons_g,-15,xpos3+(strHeight-8)/2-8,Graphics.TOP | Graphics.LEFT);
       if (what>52 && what<57) g.drawImage(icons_g,-15,xpos3+(strHeight-8)/2-16,Graphics.TOP | Graphics.LEFT);
       if (what>56 && what<61) g.drawImage(icons_g,-15,xpos3+(strHeight-8)/2-24,Graphics.TOP | Graphics.LEFT);
       if (what>69 && what<80) g.drawImage(icons_g,1,xpos3+(strHeight-8)/2-16,Graphics.TOP | Graphics.LEFT);              
       if (what==80) g.drawImage(icons_g,-23,xpos3+(strHeight-8)/2,Graphics.TOP | Graphics.LEFT);
       if (what>80 && what<91) g.drawImage(icons_g,-7,xpos3+(strHeight-8)/2-16,Graphics.TOP | Graphics.LEFT);              
       if (what>90 && what<128) g.drawImage(icons_g,-23,xpos3+(strHeight-8)/2-24,Graphics.TOP | Graphics.LEFT);                                              
        g.setClip(0,0,w,h);
        
       if (what>0 && what<10)
        {
         // The name comes from the tens digit of the material; the unit digit times 30 is the
         // amount shown.
         ausgabestring=itemnames[what2/10]+" "+what2%10*30+"'"; 
         if (showitemcursor==i-showitempage) {textoutput[0]=text.getOutput(500+what2/10)+what2%10*30; lines_of_text=1; if (outputlistitems[i]>100){goldcost=what2%10*50;}}
         }       
       if (what>9 && what<40) //weapon
         {
          ausgabestring=weaponnames[what-10];
          if (what<23)
          {
          // Requirement is [3] plus the material level.
          if (strength<weapons[what-10][3]+what2) g.setColor(255,150,100); else g.setColor(255,255,255);
          }
          else if (what>22)
          {
          if (dexterity<weapons[what-10][3]+what2) g.setColor(255,150,100); else g.setColor(255,255,255);
          }
          if (showitemcursor==i-showitempage)
          {
          textoutput[0]=weaponnames_add[what2];
          textoutput[1]=weapons[what-10][0]*weapons_add[what2][0]/100+"-"+weapons[what-10][1]*weapons_add[what2][0]/100+", "+text.getOutput(606)+": "+weapons[what-10][2]*weapons_add[what2][1]/100;
          if (what<23)
          { req_str=weapons[what-10][3]+what2;}
          else if (what>22)
          { req_dex=weapons[what-10][3]+what2;}
          lines_of_text=2; if (outputlistitems[i]>100) {goldcost=weapons[what-10][5]*weapons_add[what2][2]/100;
          // a1/127 is 1 only for an empty socket, so each empty socket adds 20% to the price and a
          // socketed rune adds nothing.
          goldcost=goldcost*(100+(a1/127)*20+(a2/127)*20)/100;
          }
         }
         }
       if (what>39 && what<70) //armor
         {
         ausgabestring=armornames[what-40];
         if (endurance<(armors[what-40][2]*armors_add[what2][3]/100)) g.setColor(255,150,100); else g.setColor(255,255,255);
          if (showitemcursor==i-showitempage)
          { 
          textoutput[0]=armornames_add[what2];
          textoutput[1]=armors[what-40][1]*armors_add[what2][0]/100+", "+text.getOutput(607)+": "+armors[what-40][0]*armors_add[what2][1]/100;
          req_end=(armors[what-40][2]*armors_add[what2][3]/100);
          lines_of_text=2; if (outputlistitems[i]>100) {goldcost=armors[what-40][3]*armors_add[what2][2]/100;
          goldcost=goldcost*(100+(a1/127)*20+(a2/127)*20)/100;}
          }
         } 
        if (what>9 && what<70 && showitemcursor==i-showitempage)
         {
         if (a1==127) {textoutput[lines_of_text]=text.getOutput(605); lines_of_text++;}            
              // Rune text: kind (code-1)/12+1, strength (code-1)%12+1. Code 27 reads as +45 of
              // kind 3.
              if (a1>0 && a1<127)
          {textoutput[lines_of_text]="+ "+runeattribs[(a1-1)/12+1][0]*((a1-1)%12+1)+" "+runenames[(a1-1)/12+1]; lines_of_text++;
         }
         if (a2==127) {textoutput[lines_of_text]=text.getOutput(605); lines_of_text++;} 
         if (a2>0 && a2<127) 
              {textoutput[lines_of_text]="+ "+runeattribs[(a2-1)/12+1][0]*((a2-1)%12+1)+" "+runenames[(a2-1)/12+1];lines_of_text++;}
         }
       if (what>69 && what<80)
         {
         if (what==70) ausgabestring=itemnames[3]; if (what==71) ausgabestring=itemnames[5];
         if (showitemcursor==i-showitempage)
          {
        textoutput[0]=weaponnames_add[what2];
        textoutput[1]="+ "+what2*2+" "+text.getOutput(600);
        lines_of_text=2; if (outputlistitems[i]>100) {goldcost=what2;}
        }
         }           
       if (what==80)
         {
         ausgabestring=itemnames[2];
         if (showitemcursor==i-showitempage)
          { 
        textoutput[0]=weaponnames_add[what2];
        textoutput[1]=text.getOutput(601);
        lines_of_text=2;
        }        
         }            
       if (what>80 && what<91)
         {
         ausgabestring=itemnames[4];
         if (showitemcursor==i-showitempage)
          {
        textoutput[0]="+"+runeattribs[what-80][0]*what2+" "+runenames[what-80];
        textoutput[1]=text.getOutput(603);
        lines_of_text=2; if (outputlistitems[i]>100) {goldcost = runeattribs[what-80][1]*what2;}
        }        
         }            
       if (what>90 && what<128)
         {
         ausgabestring=itemnames[what-80];
         if (showitemcursor==i-showitempage)
          {textoutput[0]=text.getOutput(602); lines_of_text=1;}        
         }            
         if (what<10 || what>69) ausgabestring+=" ("+(a1+a2*100)+")";
         if ((req_str>strength)||(req_dex>dexterity)||(req_int>intelligence)||(req_end>endurance)||(req_cha>charisma)) {if (showitemcursor==i-showitempage) g.setColor(255,0,0);}
         g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
         g.setColor(255,255,255);
      }
       if ((outputlistitems[i]>79 && outputlistitems[i]<100) || (outputlistitems[i]>179 && outputlistitems[i]<200) || (outputlistitems[i]>479 && outputlistitems[i]<500) || (outputlistitems[i]>579 && outputlistitems[i]<600))
       {
        pl=outputlistitems[i]%100-80;
        // Skills 12 and up are spells and are shown in yellow.
        if (pl>11) {g.setColor(255,255,0);} else {g.setColor(255,255,255);}
        int bonus=0;
        if (outputlistitems[i]>479 && outputlistitems[i]<500) bonus=1;
        ausgabestring=skillnames[pl]+" ("+skills[pl]+")";
        if (outputlistitems[i]>479 && outputlistitems[i]<500)
         {
          if (
          (skillattribs[pl][2]==1 && strength>=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1])||
          (skillattribs[pl][2]==2 && dexterity>=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1])||
          (skillattribs[pl][2]==3 && intelligence>=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1])||
          (skillattribs[pl][2]==4 && charisma>=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1])
         ) {g.setColor(255,255,255);} else {g.setColor(255,150,100);}
         }
         if (showitemcursor==i-showitempage)
          {
                    if (pl==10) {textoutput[0]=text.getOutput(623);lines_of_text=1;}
                    if (pl==12) {textoutput[0]=text.getOutput(624);lines_of_text=1;} 
                if (pl>12)    
                 {
                 if (bonus>0)
                  {
                  textoutput[0]=text.getOutput(402)+" "+(skills[pl]+bonus)+": ";
                  } else textoutput[0]="";
                  textoutput[0]+= spells[pl-12][2]+spells[pl-12][4]*(skills[pl]+bonus)+"-"+(spells[pl-12][3]+spells[pl-12][5]*(skills[pl]+bonus));
                  textoutput[1]=(spells[pl-12][0]+spells[pl-12][1]*(skills[pl]+bonus))+ " "+text.getOutput(617);
                  lines_of_text=2; 
                if (pl==14||pl==15||pl==18||pl==19)
                  {
                 textoutput[lines_of_text]=text.getOutput(620); lines_of_text++;}
                 if (pl==16||pl==17)
                  {
                 textoutput[lines_of_text]=text.getOutput(621); lines_of_text++;
                }
                 if (pl==14||pl==15||pl==16) {textoutput[lines_of_text]=text.getOutput(622); lines_of_text++;}
                 if (pl==17||pl==18||pl==19) {textoutput[lines_of_text]=text.getOutput(623); lines_of_text++;}
                 }
              if (outputlistitems[i]>479 && outputlistitems[i]<500)
                {
                 // Training the next level costs (level+1) skill points and (level+1)*[3] gold.
                 goldcost=(skills[pl]+1)*skillattribs[pl][3]; spcost=skills[pl]+1;
                 if (skillattribs[pl][2]==1) {req_str=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1];}
                 if (skillattribs[pl][2]==2) {req_dex=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1];}
                 if (skillattribs[pl][2]==3) {req_int=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1];}
                 if (skillattribs[pl][2]==4) {req_cha=skillattribs[pl][0]+skills[pl]*skillattribs[pl][1];}
                }                                                
          }
          if ((req_str>strength)||(req_dex>dexterity)||(req_int>intelligence)||(req_end>endurance)||(req_cha>charisma)) {if (showitemcursor==i-showitempage) g.setColor(255,0,0);}
         g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
         g.setColor(255,255,255);        
       }
       if (outputlistitems[i]>600 && outputlistitems[i]<604)
       {
         if (outputlistitems[i]==601) {ausgabestring=text.getOutput(607);
         if (showitemcursor==i-showitempage)
          {
       textoutput[0]=text.getOutput(607);
       textoutput[1]="+ "+skills[12]*20;
       lines_of_text=2; 
        }          
        }
       if (outputlistitems[i]==602) {ausgabestring=text.getOutput(608);
         if (showitemcursor==i-showitempage)
          { 
        textoutput[0]=text.getOutput(608);
        textoutput[1]="+ "+skills[12]*4;
        lines_of_text=2; 
        }
        }
       if (outputlistitems[i]==603) {ausgabestring=text.getOutput(600);
        if (showitemcursor==i-showitempage)
          { 
        textoutput[0]=text.getOutput(600);
        textoutput[1]="+ "+skills[12]*3;
        lines_of_text=2; 
        }
        }
        g.setColor(255,255,255); 
        g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
       }
       if ((outputlistitems[i]>99 && outputlistitems[i]<105) || (outputlistitems[i]>499 && outputlistitems[i]<505))
       {
         pl=outputlistitems[i]%100;
         if (pl==0) ausgabestring=text.getOutput(611)+" ("+strength+")";
         if (pl==1) ausgabestring=text.getOutput(612)+" ("+dexterity+")";
         if (pl==2) ausgabestring=text.getOutput(613)+" ("+endurance+")";
         if (pl==3) ausgabestring=text.getOutput(614)+" ("+intelligence+")";
         if (pl==4) ausgabestring=text.getOutput(615)+" ("+charisma+")";
        if (showitemcursor==i-showitempage && outputlistitems[i]>499 && outputlistitems[i]<505)
        {                         
         // Attribute training costs 1 skill point and 10 gold per 10 points of the attribute: at
         // strength 25 that is 20 gold and 2 points.
         if (pl==0) {goldcost=strength/10*10; spcost=strength/10;}
         if (pl==1) {goldcost=dexterity/10*10; spcost=dexterity/10;}
         if (pl==2) {goldcost=endurance/10*10; spcost=endurance/10;}
         if (pl==3) {goldcost=intelligence/10*10; spcost=intelligence/10;}
         if (pl==4) {goldcost=charisma/10*10; spcost=charisma/10;}
        }
        g.setColor(255,255,255); 
        g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
       }
       
       if (outputlistitems[i]>509 && outputlistitems[i]<518)
       {
        ausgabestring=text.getOutput(120+outputlistitems[i]);
        g.setColor(255,255,255); 
        g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
       }
       if (outputlistitems[i]%1000>699 && outputlistitems[i]%1000<800)
       {
        ausgabestring=text.getOutput(outputlistitems[i]%1000);
        g.setColor(255,255,255); 
        g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
       }       
       if (outputlistitems[i]>799 && outputlistitems[i]<820)
       {
     ausgabestring=text.getOutput(710)+" "+(1+(outputlistitems[i]%10));
     g.setColor(255,255,255); g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
    } //ort  
    if (outputlistitems[i]>899 && outputlistitems[i]<910)
       {
     if (outputlistitems[i]==900)
      { if (schwierigkeit<4) {ausgabestring=text.getOutput(402)+" "+level+" ("+text.getOutput(720+schwierigkeit)+")";}
      else {ausgabestring=text.getOutput(402)+" "+level+" ("+text.getOutput(724)+")";}
      }
     if (outputlistitems[i]==901) ausgabestring=experience+" "+text.getOutput(401);
     if (outputlistitems[i]==902) ausgabestring=hitpoints+" / "+maxhitpoints+" "+text.getOutput(616);
     if (outputlistitems[i]==903) ausgabestring=manapoints+" / "+maxmanapoints+" "+text.getOutput(617);
     if (outputlistitems[i]==904) ausgabestring=skillpoints+" "+text.getOutput(619);
     if (outputlistitems[i]==905) ausgabestring=player_defense+" "+text.getOutput(607)+"";
     if (outputlistitems[i]==906) ausgabestring=player_absorbs+" "+text.getOutput(609)+"";
     if (outputlistitems[i]==907) ausgabestring=player_fire_absorbs+" "+text.getOutput(608)+"";
     g.setColor(255,255,255); g.drawString(ausgabestring,10,xpos3,Graphics.TOP | Graphics.LEFT);
       }                    
        }
       //scrollbar
       if (outputlistlength>maxlistitems)
        {
         g.setColor(240,180,70);
         g.fillRect(w-10,11+strHeight,11,maxlistitems*strHeight-1);
         g.setColor(200,160,40);
         int bar_h=maxlistitems*strHeight*maxlistitems/outputlistlength;
         g.fillRect(w-10,10+strHeight+(maxlistitems*strHeight-bar_h)*showitempage/(outputlistlength-maxlistitems),10,bar_h);
         g.setColor(0,0,0);
         g.drawRect(w-10,10+strHeight+(maxlistitems*strHeight-bar_h)*showitempage/(outputlistlength-maxlistitems),10,bar_h);                           
         }
      if (goldcost>0) 
      {
      // Selling (100-199) pays 25% plus 2% per level of skill 9. Codes 200 and up (trader stock,
      // training) cost 4% less per level.
      if (outputlistitems[showitemcursor+showitempage]<200 && outputlistitems[showitemcursor+showitempage]>99) 
       {goldcost=goldcost*(25+skills[9]*2)/100;}
       if (outputlistitems[showitemcursor+showitempage]>199) 
       {goldcost=goldcost*(100-skills[9]*4)/100;}
       textoutput[lines_of_text]=goldcost+" "+text.getOutput(400); 
       lines_of_text++;
      }
      if (spcost>0)
       {
         textoutput[lines_of_text-1]=textoutput[lines_of_text-1]+" + "+spcost+" "+text.getOutput(618);  
        }
        
         if (req_str>0) {textoutput[lines_of_text]=text.getOutput(610)+" "+text.getOutput(611)+" : "+req_str; lines_of_text++;}            
         if (req_dex>0) {textoutput[lines_of_text]=text.getOutput(610)+" "+text.getOutput(612)+" : "+req_dex; lines_of_text++;}            
         if (req_end>0) {textoutput[lines_of_text]=text.getOutput(610)+" "+text.getOutput(613)+" : "+req_end; lines_of_text++;}            
         if (req_int>0) {textoutput[lines_of_text]=text.getOutput(610)+" "+text.getOutput(614)+" : "+req_int; lines_of_text++;}            
         if (req_cha>0) {textoutput[lines_of_text]=text.getOutput(610)+" "+text.getOutput(615)+" : "+req_cha; lines_of_text++;}
                
      if (lines_of_text>0 && infoshow>14 && infoshow<55)  
       if (outputlistitems[showitempage+showitemcursor]>9 && outputlistitems[showitempage+showitemcursor]<605 || outputlistitems[showitempage+showitemcursor]==6)
      {
         i=0;
       // The box slides in from the right with offsets w, w/2 ... w/5 for 15-19, and back out for
       // 50-54.
       if (infoshow>14 && infoshow<20) i=(w/(infoshow-14));
       if (infoshow>49 && infoshow<55) i=(w/(55-infoshow));
         g.setColor(0,0,127);
         g.fillRect(0+i,h/2-((lines_of_text*strHeight-2)/2)-2,w,lines_of_text*strHeight+6);
         g.setColor(0,0,255);
         g.fillRect(2+i,h/2-((lines_of_text*strHeight-2)/2),w-4,lines_of_text*strHeight+2);
         g.setColor(255,255,255);
         for (pl=0;pl<lines_of_text;pl++)
         {
         g.drawString(textoutput[pl],4+i,h/2-((lines_of_text*strHeight-2)/2)+pl*strHeight,Graphics.TOP | Graphics.LEFT);
         }
      }
     } //item
    if (showpage==6)
    { }
    if (showpage==7) //automap
    {
     g.setColor(63,63,0);
     g.fillRect((w-100)/2,(h-100)/2,100,100);
    for (i=0;i<50;i++)
     {
     for (pl=0;pl<50;pl++) 
     {
       if (readmap(i,pl)==3 || readmap(i,pl)==2) {g.setColor(220,220,220);}
       if  (readmap(i,pl)==4) {g.setColor(192,150,50);}
        if (readmap(i,pl)>4 && readmap(i,pl)<10) {g.setColor(0,0,255);}
        if (readmap(i,pl)>9 && readmap(i,pl)<20 && (this.worldmap<33 || (this.worldmap>=70 && this.worldmap<=72))) {g.setColor(0,255,0);}
        if (readmap(i,pl)>9 && readmap(i,pl)<20 && ((this.worldmap>32 && this.worldmap<70)|| this.worldmap>72)) {g.setColor(63,63,63);}
        if (readmap(i,pl)==15 || readmap(i,pl)==16) {g.setColor(230,160,30);}
        if (readmap(i,pl)>19 && readmap(i,pl)<25) {g.setColor(127,127,127);}
        if (readmap(i,pl)>24 && readmap(i,pl)<30) {g.setColor(0,127,0);}
        if (readmap(i,pl)>29) {g.setColor(0,0,0);}                                                        
         g.fillRect((w-100)/2+i*2,(h-100)/2+pl*2,2,2);
      if (readmap(i,pl)>=41 && readmap(i,pl)<45) {g.setColor(255,0,0); g.fillRect((w-100)/2+i*2-2,(h-100)/2+pl*2-2,6,6);}
     }
     }
      g.setColor(255,0,0);
       for (i=0;i<50;i++)  
      if (kartenobject[i][0]<50 && kartenobject[i][1]<50 && kartenobject[i][2]>0)
       {
        g.fillRect((w-100)/2+kartenobject[i][0]*2,(h-100)/2+kartenobject[i][1]*2,2,2);          
       }
    g.setColor(255,255,255);
     g.fillRect((w-100)/2+this.x*2-2,(h-100)/2+this.y*2-2,6,6);          
    } //minimap
    
    // The world map image is a 4x4 grid of 32-pixel cells. Maps n and n+16 share a cell, and maps
    // 70-72 are shown as 15, 11 and 7.
    if (showpage==8) //weltkarte
     {
      g.setColor(9,5,171);
      g.fillRect(0,0,w,h);
      g.drawImage(karte_g,w/2-64,h/2-64,Graphics.TOP | Graphics.LEFT);
      pl=worldmap;
      if (worldmap==70) pl=15; if (worldmap==71) pl=11; if (worldmap==72) pl=7; 
      if (pl>0 && pl<33)
      {
       int map_x=(((pl-1)%16)%4)*32+w/2-64;
       int map_y=(((pl-1)%16)/4)*32+h/2-64;
            for (i=0;i<=2;i++) 
     {
           g.setColor(255-i*64,255-i*64,0);
           g.drawRect(map_x+i,map_y+i,31-i*2,31-i*2);
        }
      }              
     }
 } // statmode  
 if (showstats==20) //truhe oeffnen
   {        
    for (pl=0;pl<=h;pl++)
     {
      g.setColor((200*pl/h)+20,170*pl/h,50*pl/h);
      g.drawLine(0,h-pl,w,h-pl);
     }
    g.setColor(255,255,255);
    g.drawString(skillnames[8],w/2,5,Graphics.TOP | Graphics.HCENTER);
     g.drawString("5: "+text.getOutput(755),w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);
    g.setColor(190,110,20);
    g.fillRect(w/2-39-2,strHeight*2+12,79,30);
    g.setColor(0,0,0);
    g.drawRect(w/2-39-2,strHeight*2+12,79,30);
    g.fillRect(w/2-39-2,strHeight*2+2,80,10);
    g.setColor(0,0,0);
    g.fillRect(w/2-39-2,strHeight*2+45,strHeight,strHeight);
    g.fillRect(w/2-39-2,strHeight*3+47,strHeight,strHeight);                    
    g.setColor(0,255,0);
    g.fillRect(w/2-39-1,strHeight*2+46,strHeight-2,strHeight-2);    
    g.setColor(255,0,0);
    g.fillRect(w/2-39-1,strHeight*3+48,strHeight-2,strHeight-2);
    g.setColor(255,255,255);
    g.drawString(text.getOutput(754),w/2-39-1+strHeight+2,strHeight*2+46,Graphics.TOP | Graphics.LEFT);
    g.drawString(text.getOutput(753),w/2-39-1+strHeight+2,strHeight*3+48,Graphics.TOP | Graphics.LEFT);
    
    for (pl=0;pl<5;pl++)
    {
      g.setColor(200,200,200);
      g.fillRect(w/2-38+pl*15,strHeight*2+25,12,12);
      if (pl<truhenstelle) {g.setColor(0,255,0);}
      // The current dial turns green while a press would succeed.
      if (pl>truhenstelle) {g.setColor(70,70,70);} if (pl==truhenstelle && truhenanim>9+kartenobject[engagenr][3]-skills[8]*3) {g.setColor(0,255,0);} if (pl==truhenstelle && truhenanim<=9+kartenobject[engagenr][3]-skills[8]*3) {g.setColor(255,0,0);}
      g.fillRect(w/2-38+pl*15+1,strHeight*2+25+1,10,10);
    }    
   } //ende truhe
   
   if (showstats==100) //levelup
   {
    for (pl=0;pl<=h;pl++)
     {
      g.setColor(255*pl/h);
      g.drawLine(0,pl,w,pl);
     }
    g.setColor(255,255,0);
    g.drawString(text.getOutput(402)+" "+(level)+" !",w/2,5,Graphics.TOP | Graphics.HCENTER);
    // Old values are the new ones minus the gains added in checkAction; they match only while the
    // attributes are unchanged since the level-up.
    g.drawString(text.getOutput(616)+": "+(maxhitpoints_nat-((6+(endurance/4)+(strength/6)+(dexterity/10)+(intelligence/15))))+" -> "+maxhitpoints_nat,w/2,strHeight*1+10,Graphics.TOP | Graphics.HCENTER);
    g.drawString(text.getOutput(617)+": "+(maxmanapoints_nat-((3+(intelligence/8)+(charisma/8))))+" -> "+maxmanapoints_nat,w/2,strHeight*2+10,Graphics.TOP | Graphics.HCENTER);
    g.drawString(text.getOutput(619),w/2,strHeight*4+10,Graphics.TOP | Graphics.HCENTER);
    g.drawString(text.getOutput(618)+": "+(skillpoints-10)+" -> "+skillpoints,w/2,strHeight*5+15,Graphics.TOP | Graphics.HCENTER);
    g.setColor(255,255,255);
    g.drawLine(2,6+strHeight,w-2,6+strHeight);
    g.drawLine(2,11+strHeight*5,w-2,11+strHeight*5);
    g.drawString("5: "+text.getOutput(751),w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);
     
   } //ende levelup
   if (showstats==102)
   {
    for (pl=0;pl<=h;pl++)
     {
      g.setColor(255*pl/h,0,0);
      g.drawLine(0,pl,w,pl);
     }
    g.setColor(255,255,255);
    g.fillRect(w/4,h/4,w/2,h/8);
    g.fillRect(w/2-w/16,2,w/8,h-strHeight*3);
    g.drawString(text.getOutput(741),w/2,h-strHeight*2-2,Graphics.TOP | Graphics.HCENTER);
    g.drawString("5: "+text.getOutput(751),w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);
   }
   if (showstats>=150 && showstats<=170)
    {
    g.setColor(255-(showstats-150)*12,0,0);
    g.fillRect(0,0,w,h);
    g.setColor(((showstats-150)*12),0,0);
    g.drawString(text.getOutput(740),2+(showstats-150),h/2,Graphics.TOP | Graphics.LEFT);
    }
 } //stats?
 if ((start==0 || start ==2) && showpage<4 && showstats<100)
   {
      g.setColor(9,5,171);
      g.fillRect(0,0,w,h);
      g.drawImage(karte_g,w/2-64,h/2-64,Graphics.TOP | Graphics.LEFT);
      g.drawImage(schriftzug_g,w/2-64,2,Graphics.TOP | Graphics.LEFT);
      g.setColor(255,0,0);
      g.drawString("NorthGames & PixelHouse.example",w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);
      if (startanim>=50 && startanim%10<5) {g.setColor(0,0,255);g.fillRect(10,h/2-2,w-20,(strHeight+4)); g.setColor(255,255,255);g.drawString(text.getOutput(734),w/2,h/2,Graphics.TOP | Graphics.HCENTER);}      
      if (h!=getHeight())
      {h=getHeight();w=getWidth();}
    } //startinfo
   if (start==3)
   {
       g.setColor(9,5,171);
      g.fillRect(0,0,w,h);
    pl=worldmap; if (worldmap==70) pl=15; if (worldmap==71) pl=11; if (worldmap==72) pl=7;
    g.drawImage(karte_g,w/2-64,h/2-64,Graphics.TOP | Graphics.LEFT);
        if (pl>0 && pl<33)
      {
       int map_x=(((pl-1)%16)%4)*32+w/2-64;
       int map_y=(((pl-1)%16)/4)*32+h/2-64;
       for (i=0;i<=2;i++)
       {
         g.setColor(255-i*64,255-i*64,0);
         g.drawRect(map_x+i,map_y+i,31-i*2,31-i*2);
       }                 
       pl=old_worldmap; if (old_worldmap==70) pl=15; if (old_worldmap==71) pl=11; if (old_worldmap==72) pl=7;
       if (pl>0 && pl<33)
       {
       int line_x=(((pl-1)%16)%4)*32+w/2-64+16;
       int line_y=(((pl-1)%16)/4)*32+h/2-64+16;
       map_x+=16;
       map_y+=16;
       g.setColor(255,255,0);
       g.drawLine(map_x,map_y,line_x,line_y);
       }
      }
      // The progress bar is (w-2)/3 wide at 201, half at 202 and full at 203.
      if (showstats>199 && showstats<204)
      { 
       for (pl=0;pl<strHeight;pl++) { if (pl<16) {g.setColor(255-pl*16,0,0);} else {g.setColor(16,0,0);}
         g.drawLine(2,h-strHeight-2+pl,(w-2)/(204-showstats),h-strHeight-2+pl); }
         g.setColor(255,255,255);
       g.drawString(text.getOutput(740),w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);
      }
   }
   if (start==-99)
   {
    g.setColor(127,0,0);
    g.fillRect(0,h-10,w,10);
    g.setColor(255,0,0);
    // w/9 per loading step; nine steps fill the bar except for up to w%9 pixels.
    g.fillRect(1,h-10,w/9*loadprocess,8);
   }
   if (start==10 || start==11 || start==12)
   {
    for (pl=0;pl<=h;pl++)
     {
      g.setColor(255*pl/h);
      g.drawLine(0,pl,w,pl);
     }  
   }
   if (lines_of_text_remain>0)
    {         
     g.setColor(200,200,200);
     for (pl=lines_of_text;pl<lines_of_text+maxtextitems;pl++)
     {
     g.drawString(textoutput[pl],w/2,strHeight*(pl-lines_of_text+1),Graphics.TOP | Graphics.HCENTER);
     }
     g.setColor(255,255,255);
     if (lines_of_text_remain>maxtextitems) {g.drawString("5: "+text.getOutput(750),w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);}           
     else {g.drawString("5: "+text.getOutput(751),w/2,h-strHeight-2,Graphics.TOP | Graphics.HCENTER);}           
    }
    
  
  return;  
 }

   private void showmystats() {
      if (showstats == 0) {
         showstats = 1;
         showpage = 0;
      } else {
         showstats = 0;
      }
   }

	/**
	 * With a bow (types 29-34) equipped, loads arrows (type 70); with a crossbow (35), bolts (71).
	 * Fitting ammo already loaded is kept; otherwise the last matching stack in the inventory is
	 * taken.
	 */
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

   /**
    * No bounds check: x and y must be 0-49.
    */
   public void writemap(int x, int y, int value) {
      landkarte[x][y] = (byte) value;
   }

   public int readmap(int x, int y) {
      return landkarte[x][y];
   }

    /**
     * Wraps text `stringnumber` into textoutput lines no wider than w-10, breaking at the last
     * space; a line without a space breaks at the width. At most 40 lines, and further lines
     * overwrite the last one.
     */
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

	/**
	 * Saves into 10 RMS stores named "mi4eversave" + (part + slot*10), so slot 1 uses 10-19. Part
	 * 0 holds stats, inventory, quests and exits (600 bytes); parts 1-2 the enemy states, 750
	 * each; 3-7 the map, 10 rows each; 8 the first 7 fields of the 60 objects; 9 the trader stock.
	 */
	private boolean savegame(int savenumber) {
		String s;
		boolean noerr = true;
		byte[] bb = new byte[901];
		int bbpos = 0;
		for (byte dd = 0; dd < 10; dd++) {
			bbpos = 0;
			showstats = 150 + dd;
			repaint(0, 0, getWidth(), getHeight());
			serviceRepaints();
			try {
				if (dd == 0) { // Hauptstats
					// Single-byte values wrap above 127. Numbers that can grow are stored as
					// base-100 digits, so gold 179999 becomes 17, 99, 99.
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
					for (int i = 0; i < 7; i++) bb[50 + i] = equipped[i];
					// Hundreds of the skill points; the units are in byte 15.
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
						bb[100 + i * 4] = items[i][0];
						bb[101 + i * 4] = items[i][1];
						bb[102 + i * 4] = items[i][2];
						bb[103 + i * 4] = items[i][3];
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
							bb[bbpos] = kartenobject[i][j];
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
				// Record 1 is overwritten if present and added otherwise.
				recordStore = RecordStore.openRecordStore(s, true);
				try {
					recordStore.setRecord(1, bb, 0, bbpos);
				} catch (RecordStoreException e) {
					recordStore.addRecord(bb, 0, bbpos);
				} // end catch
				finally {
					recordStore.closeRecordStore();
				}

				recordStore = null;
			} catch (RecordStoreException e) {
				noerr = false;
			}
		}// end for dd
		bb = null;
		showstats = 0;
		return noerr;
	}// end of savegame()


	/**
	 * Reads the parts in the order savegame writes them. A missing store is created empty,
	 * getRecord then fails, and dd = 19 ends the loop; parts read before that stay applied.
	 */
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
				try {
					recordStore.getRecord(1, bb, 0);
				} finally {
					recordStore.closeRecordStore();
				}

				recordStore = null;

				if (dd == 0) { //Hauptstats
					strength = bb[0];
					dexterity = bb[1];
					intelligence = bb[2];
					endurance = bb[3];
					// Reassembles the base-100 digits written by savegame.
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
		// Derived values such as maximum hit and mana points and damage are not saved; they are
		// recomputed here.
		updatePlayerStats();

		bb = null;
		return noerr;
	}// end of function loadgame;


   /*input and output to record*/



    public void savesettings(){
 	// Settings use 4 bytes of the 10-byte field bb: speed, 0, sound on, inverted controls.
 	bb[0]=(byte) gamespeed;
 	bb[1]=0;
	if (playmusic(-2)) bb[2] = 1; else bb[2] = 0;
	if (invertcontrols) bb[3] = 1; else bb[3] = 0;

	try{
	// The store is deleted first, so a fresh record is added.
	try{RecordStore.deleteRecordStore ("mi4everset");}catch(RecordStoreException e) { }
      	recordStore= RecordStore.openRecordStore("mi4everset",true);
      	try{
        recordStore.setRecord(1,bb,0,4);}
        catch(RecordStoreException e)
	{recordStore.addRecord(bb,0,4);} // end catch
	finally{recordStore.closeRecordStore();}} // try
	catch (RecordStoreException e){ } //catch

    }



    /**
     * Needs the sound object created by playmusic(0), since it switches sound on or off.
     */
    public boolean loadsettings(){
    boolean noerr=true;

    try{
	    recordStore= RecordStore.openRecordStore("mi4everset",true);
	    try{recordStore.getRecord(1,bb,0);}
      finally{recordStore.closeRecordStore();}}
    catch (RecordStoreException e){noerr=false;}

    if (noerr){ gamespeed=bb[0];
	        if (bb[2]==1) playmusic(99);
                else playmusic(-1);
                if (bb[3]==1) invertcontrols=true; else invertcontrols=false;
                }
    return noerr;

    }

    /**
     * Codes: -1 stops and disables sound, 0 creates the player, 99 enables it, 1 and up play that
     * track, -2 reports whether sound is enabled. Returns true except for -2.
     */
    boolean playmusic(int value){
	boolean soundon=true;
	if (value==-1){sound.stop();sound.sound_enabled=false;}
	else if (value==0){sound = new Mystic3Sound();}
	else if (value==99) sound.sound_enabled=true;
	else if (value > 0) sound.play(value);
	else if (value == -2) soundon = sound.sound_enabled;
	return soundon;

    }

   /**
    * One step of the loading bar, drawn at once.
    */
   public void processload(){
    loadprocess++;
    repaint(0, 0, getWidth(), getHeight());
    serviceRepaints();
   }

}
