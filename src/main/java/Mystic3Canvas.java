import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

class Mystic3Canvas extends Canvas implements Runnable
{

	private final MysticIslands3MIDlet midlet;
     
	Mystic3Canvas(MysticIslands3MIDlet midlet,Display display, String string)
	{
          setFullScreenMode(true);
          
		this.midlet=midlet;
          this.display=display;
          
          this.string="";
          
          h = getHeight();
          w = getWidth();
          fw=14;
          fh=14;

          f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
          show_x=w/16;
          show_y=h/16;          
          
          monster = new Image[10];
          
          landkarte = new byte[50][50];
          objectkarte = new byte[10][50];
          checkkarte = new int[10][10];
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
          enemylist = new byte[1500];
          exits = new byte[10][5];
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
          potenz[7]=-128;
          gtrigger = new byte[50];
          bow_attack_list = new byte[50];
          
          startAnimation();
	}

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
          worldmap=15;
          
          additem((byte)11,(byte)0,(byte)0,(byte)0);
          additem((byte)41,(byte)0,(byte)0,(byte)0);
          additem((byte)49,(byte)0,(byte)127,(byte)0);
          additem((byte)1,(byte)1,(byte)3,(byte)0);

          equipped[0]=11;
          equipped[2]=12;
          equipped[3]=13;
          
     }

	private void setGraphicsNull()
	{
	}

     private void loadGraphics() {
      if (hero==null){ 
       karte_g = createImage("/worldmap.png");
          
       schriftzug_g = createImage("/seclub.org");

       hero = createImage("/hero_01.png");
       
			hero_a = createImage("/hero_02.png");
      feuer_a = createImage("/feuer_01.png");
    	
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

     private void setExit(int ValueX, int ValueY, int ValueA, int ValueB, int ValueC, int ObjectLayer)
     {
          exits[number_of_exits][0] = (byte) ValueX;
          exits[number_of_exits][1] = (byte) ValueY;
          exits[number_of_exits][2] = (byte) ValueA;
          exits[number_of_exits][3] = (byte) ValueB;
          exits[number_of_exits][4] = (byte) ValueC;
          if (mapcr != null) {
		mapcr.writemap(ValueX,ValueY,ObjectLayer);
          }
          writemap(ValueX,ValueY,ObjectLayer);
          number_of_exits++;
     }

     
     public int loadprocess=0,debug,gamespeed=1;
     
     public boolean invertcontrols=false;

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

     private Image hero;

     private Image hero_a;

     private Image feuer_a;
     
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
     
	private int start = -99;

     private int movex=0,movey=0,pressed=0;
     
     private int must_wait=0;

     private int new_key_allowed=1;
   
      private volatile Thread animationThread = null;

	private final Random random = new Random();
     
     private RecordStore recordStore = null;
     
     private int w,h,show_x,show_y;
    
     private String string;
     
     private int x,y,x_a,y_a,xoffset,yoffset,xoffsetmap,yoffsetmap,xmap,ymap;
     
     private int showstats=0,showpage=3,showrunepage=0,showitempage=0,showitemcursor=0,last_showitempage=0,last_showitemcursor=0;

     private int maxlistitems=1,maxtextitems=1,goldcost=0,goldcost_fix=0,spcost=0,spcost_fix=0;

     private int req_str=0,req_int=0,req_dex=0,req_end=0,req_cha=0, schwierigkeit=1;

     private int hitpoints=40,maxhitpoints=40,maxhitpoints_nat=40,manapoints=10,maxmanapoints=10,maxmanapoints_nat=10;
     
     private int strength=10,dexterity=10,intelligence=10,endurance=10,charisma=10;

     private int manashield=0,manashieldanim=0,player_defense=0,player_absorbs=0,player_fire_absorbs=0,player_melee_min_damage=0,player_melee_max_damage=0,player_bow_min_damage=0,player_bow_max_damage=0,player_add_damage=0,player_add_undead_damage=0,player_add_daemon_damage=0,player_melee_atr=0,player_bow_atr=0;
     
     private int spell_in_use=0,last_spell_in_use=0;

     private int skillpoints=0;

     private int[] skills;
     private int[][] skillattribs;
     private int[][] spells;
     private String[] skillnames;
     private String[] runenames;
     private int[][] runeattribs;
     
     private byte[][] items;
     private byte[][][] traderitems;
     
     private byte[] equipped;
     
     private int startlevel=1,level=1;
     private byte worldmap, old_worldmap=0;
     private int experience=0,gold=100;
     
     private int engage=0, engagenr=0, damagemade=0, damagetaken=0;
     
     
     /* gameplay */
     private int xmapsize=50,ymapsize=50;

     private int strHeight=0;

     private int gox=0,goy=0,lastmove=0;

     private int startanim=0,monsteranim=0,truhenanim=0,truhenstelle=0;

     private int spellanim=0,spellanimkind=0,spellengagenr=0;
     
     public byte[][] landkarte;

     public byte[][] objectkarte;
     
     public int[][] checkkarte;
     
     public byte[][] kartenobject;
     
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
     
     private int fw,fh;

     private int[][] enemy;

     private int[][] weapons;
     private String[] weaponnames;

     private int[][] weapons_add;
     private String[] weaponnames_add;

     private int[][] armors;
     private String[] armornames;

     private int[][] armors_add;
     private String[] armornames_add;
     
     private String[] itemnames;
     
     public String ausgabestring;
     
     public String showmessage;
     
     public String ueberschrift;
     
     public String[] sMessage;
     public int[] sMessageColor;
     
     public byte[] sMessageDauer;
     public byte[] sMessageX;
     public byte[] sMessageY;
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
     
     public byte number_of_exits;
     
     public int[] outputlistitems;
     
     public int outputlistlength;
     
     public byte[] potenz;
     
     public byte[] autopotion;
     
     public byte[] gtrigger;
     
     public int infoshow;
     
     public int selectitem,previous_selectitem;
     
     public byte player_attacked;
     
     public byte player_use_bow;
     
     public byte[] bow_attack_list;
     
     public byte bow_attack_list_length;
     
}
