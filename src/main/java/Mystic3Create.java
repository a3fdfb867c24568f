/*
 * Builds the 50x50 tile grid karte for one map and fills kartenobject with enemies, loot sacks,
 * doors and NPCs. Randomness comes from a fixed 2500-entry table built in the constructor. The
 * top-level generators first call randomizeF(seed) to set the table position, so the same seed and
 * call order reproduce the same layout. zufall, which uses java.util.Random, serves only enemy
 * respawn. Terrain is written through writemap by createmap, createcitymap, createdungeon and
 * their helpers, and createAllEnemys then places objects on the tiles 10..19 they left. enemylist
 * holds a 2-bit state per object slot and map, which decides what createEnemy, createBeutesack and
 * createDoor write.
 */
import java.util.Random;

public class Mystic3Create {

	/**
	 * Indexed [x][y], each 0..49; createAllEnemys temporarily adds 50 to tiles it has used.
	 */
	public byte karte[][];
	/**
	 * Scratch grid that createmap and createdungeon each clear first: 0/1 coastal marks in
	 * createmap, per-room sums of exit codes (1 right, 10 left, 100 top, 1000 bottom) in
	 * createdungeon.
	 */
	private int checkkarte[][];
	
	/**
	 * Columns 4 and 5 are written too: hp or money split into low part and hundreds, door key and
	 * state, or enemy type and range, depending on column 2.
	 */
	public byte kartenobject[][]; //  0=x, 1=y, 2=typ, 3=modifier
	/**
	 * Only rows 1..9 and 15..18 are filled, the rest stay zero; createEnemy reads column 0 as base
	 * hp.
	 */
	public int enemy[][]; //hp, attack, physical defense, magic defense, health daemon, energy daemon, attack2, defense, magic
	
	/**
	 * Used only by zufall, so its draws never move randomFCounter.
	 */
	private final Random random       = new Random();

	/**
	 * Next object slot; createDoor, createNPC and createAllEnemys each use it and add one, so
	 * which enemylist state a slot reads depends on the order of these calls.
	 */
	public int objectzaehler;
	public int city_has_treasure;
	public int startlevel;
	public int anzahl_dungeons; 
	public int anzahl_caves; 
	public int cave1_locked;
	public int cave1_has_key;
	public int cave2_locked;
	public int cave2_has_key;
	public int cave3_locked;
	public int cave3_has_key;
	public int cave_has_item;
	public int city_has_cave_key;
	public int city_has_dungeon_key;
	public int dungeon1_locked;
	public int dungeon1_has_key;
	public int dungeon2_locked;
	public int dungeon1_has_item;
	public int dungeon2_has_item;
	/**
	 * Enters the hp multiplier twice, so each step adds a third of the base hp.
	 */
	public int schwierigkeit;
	public int randomF[];
	public int randomFCounter;
	/**
	 * Map m owns bytes m*17..m*17+16, three 2-bit slots per byte, 51 slots per map; state 1 means
	 * enemy or sack present, 2 a discovery monster.
	 */
	public byte enemylist[];
	public byte worldmap;
	
	public int debug;
	
	public int daemon_respawn=1;

	Mystic3Create(int schwierigkeit,byte map) {
	                                                            							   
		// Initialisierung                             
		worldmap=map;
		this.schwierigkeit = schwierigkeit;
		randomF= new int[2500];
		createRandomF();
		enemylist=new byte[1500];
		karte=new byte[50][50];
		checkkarte=new int[10][10];
		kartenobject=new byte[50][7];

		enemy=new int[30][9];
		objectzaehler=0;
		// enemy[0-9]  normale Gegner
		enemy[1][0]=10;   enemy[1][1]=1;   enemy[1][2]=3;   enemy[1][3]=1;  enemy[1][4]=20;    enemy[1][5]=10;  enemy[1][6]=3;    enemy[1][7]=2;    enemy[1][8]=5;
        enemy[2][0]=15;   enemy[2][1]=3;   enemy[2][2]=5;   enemy[2][3]=0;  enemy[2][4]=35;    enemy[2][5]=20;  enemy[2][6]=5;    enemy[2][7]=4;    enemy[2][8]=8;
        enemy[3][0]=20;   enemy[3][1]=6;   enemy[3][2]=9;   enemy[3][3]=2;  enemy[3][4]=50;    enemy[3][5]=30;  enemy[3][6]=8;    enemy[3][7]=6;    enemy[3][8]=12;
        enemy[4][0]=40;   enemy[4][1]=7;   enemy[4][2]=14;  enemy[4][3]=5;  enemy[4][4]=65;    enemy[4][5]=45;  enemy[4][6]=12;   enemy[4][7]=12;   enemy[4][8]=25;
        enemy[5][0]=55;   enemy[5][1]=10;	 enemy[5][2]=15;  enemy[5][3]=6;  enemy[5][4]=90;    enemy[5][5]=60;  enemy[5][6]=16;   enemy[5][7]=20;   enemy[5][8]=32;
        enemy[6][0]=65;   enemy[6][1]=15;	 enemy[6][2]=20;  enemy[6][3]=6;  enemy[6][4]=125;   enemy[6][5]=90;  enemy[6][6]=20;   enemy[6][7]=22;   enemy[6][8]=40;
        enemy[7][0]=75;   enemy[7][1]=20;	 enemy[7][2]=30;  enemy[7][3]=15; enemy[7][4]=160;   enemy[7][5]=130; enemy[7][6]=26;   enemy[7][7]=30;   enemy[7][8]=60;
        enemy[8][0]=100;  enemy[8][1]=30;	 enemy[8][2]=40;  enemy[8][3]=18; enemy[8][4]=200;   enemy[8][5]=160; enemy[8][6]=30;   enemy[8][7]=40;   enemy[8][8]=75;
        enemy[9][0]=100;  enemy[9][1]=40;	 enemy[9][2]=50;  enemy[9][3]=45; enemy[9][4]=260;   enemy[9][5]=50;  enemy[9][6]=35;   enemy[9][7]=70;   enemy[9][8]=100;
        // enemy[10-19] daemons
        enemy[15][0]=5;   enemy[15][1]=10;	 enemy[15][2]=15;  enemy[15][3]=0;  enemy[15][4]=150;   enemy[15][5]=1;  enemy[15][6]=0;    enemy[15][7]=1;    enemy[15][8]=2;
        enemy[16][0]=5;   enemy[16][1]=15;	 enemy[16][2]=25;  enemy[16][3]=0;  enemy[16][4]=175;   enemy[16][5]=1;  enemy[16][6]=0;    enemy[16][7]=1;    enemy[16][8]=2;
        enemy[17][0]=5;   enemy[17][1]=20;	 enemy[17][2]=35;  enemy[17][3]=0;  enemy[17][4]=250;   enemy[17][5]=1;  enemy[17][6]=0;    enemy[17][7]=1;    enemy[17][8]=2;
		enemy[18][0]=5;   enemy[18][1]=25;	 enemy[18][2]=45;  enemy[18][3]=0;  enemy[18][4]=400;   enemy[18][5]=1;  enemy[18][6]=0;    enemy[18][7]=1;    enemy[18][8]=2;
	}
	
	
	/**
	 * Returns |nextInt()| mod seed, or 0 for seed <= 0; unlike zufallF it differs from run to run.
	 */
	private int zufall(int seed) {

		int test=0,i=0;
		
		test=random.nextInt();
		if (test<0) test=test*(-1); // negative zahl??
		if (seed>0) i=test % seed;
		else i=0;
		return i;
	} 

	/**
	 * Returns the table value mod seed (0..seed-1), or 0 for seed <= 0, and advances the counter
	 * in every case. Example: at position 0 (value 739) zufallF(6) gives 1.
	 */
	public int zufallF(int seed) {

		int test=0,i=0;
		test=randomF[randomFCounter];
		
		if (seed>0) i=test % seed;
		else i=0;
		
		randomFCounter++; 
		if (randomFCounter>=2500) randomFCounter=0; // max 2500 felder
		
		return i;
	} 
	
	/**
	 * The value must lie in 0..2499, because zufallF reads randomF at it before any wrap.
	 */
	public void randomizeF(int seed) {
		randomFCounter=seed;
	}
	
	/**
	 * Fills randomF by a multiply-mod-add sequence. Three passes drop values into still-empty (-1)
	 * entries at strides of 1 to 4, and the fourth fills every remaining gap in order, so all 2500
	 * entries end positive.
	 */
	private void createRandomF() {

		int t,i,j;
		int number=739;

        for (i=0;i<2500;i++) {
        	randomF[i]=-1;
        }

        for (i=0;i<4;i++) { // 4 durchgaenge
        	j=0;
        	while (j<2500) {
        		if (randomF[j]==-1) {
        			randomF[j]=number;
        			// Example: 739*37 = 27343, under 31527, plus 11 = 27354; 27354 % 4 = 2, so the
        			// first pass jumps from index 0 to 3 and stores 27354 there.
        			number=number*37; number=number %31527;   
        			number=number+11;
        			if (i<3) {
        				t=number % 4; // bis zu 4 schritte gehen
        				j=j+t+1;
        			}
        			if (i==3) {     // elemente der reihe nach durchgehen
        				j++;
        			}
        		}
        		else j++;
        	}
        }

	}

	/**
	 * Reads byte map*17 + index/3 and the bit pair chosen by index%3. Example: map 2, index 7
	 * reads byte 36, and since 7%3 = 1 it returns (b & 12)/4.
	 */
	public byte getEnemy(byte map,byte index) {
		
		int ezaehler;
		byte enemy=0;
		
		ezaehler=(map*17)+(index/3);
		
		if ( (index % 3) ==0) {
			enemy=(byte)(enemylist[ezaehler] & 3);
		}
		if ( (index % 3) ==1) {
			enemy=(byte)((enemylist[ezaehler] & 12)/4);
		}
		if ( (index % 3) ==2) {
			enemy=(byte)((enemylist[ezaehler] & 48)/16);
		};
		
		return enemy;
	}


	/**
	 * Each branch masks out only its own pair (60 keeps bits 2..5, 51 keeps 0,1,4,5, 15 keeps
	 * 0..3), then ORs in value times 1, 4 or 16; value must be 0..3 to stay in its pair.
	 */
	public void setEnemy(byte map,byte index,byte value) {
		// value=1 wenn enemy da ist
		
		int ezaehler;
		
		ezaehler=(map*17)+(index/3);
		
		if ( (index % 3) ==0) {
			enemylist[ezaehler]=(byte)(enemylist[ezaehler] & 60);
			enemylist[ezaehler]=(byte)(enemylist[ezaehler] | value);
		}
		if ( (index % 3) ==1) {
			enemylist[ezaehler]=(byte)(enemylist[ezaehler] & 51);
			enemylist[ezaehler]=(byte)(enemylist[ezaehler] | value*4);
		}
		if ( (index % 3) ==2) {
			enemylist[ezaehler]=(byte)(enemylist[ezaehler] & 15);
			enemylist[ezaehler]=(byte)(enemylist[ezaehler] | value*16);
		};
		
	}

	/**
	 * All generators write through here, so from map 70 on, wall tile 3 from city walls, houses
	 * and dungeons is stored as 2.
	 */
	public void writemap(int x, int y,int value) {

		karte[x][y]=(byte)value;

		// ab worldmap 70 wird 3 zu 2
		if ((worldmap>69) && (value==3)) {
			karte[x][y]=2;
		}

	}

	
	public int readmap(int x, int y)  {

		return karte[x][y];
		
	}
	
	
	
	/**
	 * With mauer 1 it rings the rectangle with wall 3, turns tiles 20..24 inside to 10 and opens
	 * two gates, then places housenr 8x7 houses.
	 */
	public void createcitymap(int seed, int x1, int y1, int x2, int y2, int housenr, int mauer, int housetyp) {
		int i,j;

		  randomizeF(seed);

		  
		  if (mauer==1) {
			  //rand
			  for (i=y1;i<=y2;i++) {
				  writemap(x1,i,3);
				  for (j=x1;j<=x2;j++) {
					  if ((i==y1) || (i==y2))  writemap(j,i,3);
					  if ( (readmap(j,i)>19) && (readmap(j,i)<25) ) writemap(j,i,10);
				  }
				  writemap(x2,i,3);
			  } 
			  
			  // eingang
			  writemap((x1+x2)/2+1,y1,10);
			  writemap((x1+x2)/2+1,y2,10);
			  writemap((x1+x2)/2,y1,10);
			  writemap((x1+x2)/2,y2,10);
			  writemap((x1+x2)/2-1,y1,10);
			  writemap((x1+x2)/2-1,y2,10);
		  }

		  for (i=1;i<=housenr;i++) {
		     // Top-left x in x1..x2-9 and y in y1..y2-8 (x1 or y1 when that span is zero or less),
		     // so a house ending at j+7, k+6 stays two tiles inside.
		     j=zufallF(x2-x1-8)+x1;
		     int k=zufallF(y2-y1-7)+y1;  
		     // All four corners must hold 5 or more and not interior 15, so walls (3 or 2) reject
		     // a spot; i-- retries the same house, and the loop returns only after housenr houses
		     // fit.
		     if ( (readmap(j,k)>=5) && (readmap(j,k)!=15)
		     		&& (readmap(j+7,k+6)>=5) && (readmap(j+7,k+6)!=15) 
		     		&& (readmap(j+7,k)>=5) && (readmap(j+7,k)!=15) 
		     		&& (readmap(j,k+6)>=5) && (readmap(j,k+6)!=15) ) 
		        buildhouse(j,k,j+7,k+6,housetyp);
		     else i--;
		  }
		  
	}	

public void buildhouse(int x1, int y1, int x2, int y2, int housetyp) {
		
		int i,j,k;
		
		k=0;j=0;
		for (i=x1;i<=x2;i++) {
			for (j=y1;j<=y2;j++) {
				// Drawn for every tile even though the interior is 15 either way, so an 8x7 house
				// always consumes 56 table entries; border tiles become 20 on draws 3..4 when
				// housetyp is not 0.
				k=zufallF(5);
				if ( (i==x1) || (i==x2) || (j==y1) || (j==y2) )	{	// wall							
					if((k >= 3)  && (housetyp!=0))
						writemap(i,j,20);		
					else writemap(i,j,3);
				}
				else { //inside
					if((k >= 3) && (housetyp!=0))
						writemap(i,j,15);		
					else writemap(i,j,15);
				}
			} //for j
		} // for i
		writemap((x2-x1)/2+x1,y2,15); // tuer
	} // buildhouse
	
	
	/**
	 * Treats the map as a 5x5 grid of 10x10 fields. Grid cells marked by two random walks and four
	 * edge cells get coastal settings, the others land settings, and then the outer rows and
	 * columns become open tile 5 or boundary codes 46..49, depending on worldmap.
	 */
	public void createmap(int seed) {
		int i,j,k,t,a,b,c,d;

		int far_east=0;
		// Edge cells a, c, b, d lie in 1..3 and depend only on (worldmap-1)%16. Example worldmap
		// 1: a = (47*17)%3+1 = 2, c = (55*17)%3+1 = 3, b = 2, d = 3.
		a = ((((worldmap-1)%16)+1-4+50)*17)%3+1; // tuer a
		c = ((((worldmap-1)%16)+1+4+50)*17)%3+1;
		b = ((((worldmap-1)%16)+1-1+50)*17)%3+1; 
		d = ((((worldmap-1)%16)+1+1+50)*17)%3+1; 
		
		randomizeF(seed);
		if (seed>1500) far_east=1;

		for (i=0;i<10;i++) {
			for (j=0;j<10;j++) {
				checkkarte[i][j]=0;
			}
		}
		
		// Walks of five steps from cells (3,2) and (2,3); a step into a marked cell or off the
		// 0..4 grid is skipped, not retried, and the start cells stay unmarked.
		i=3;j=2; t=5;
		  for (k=0;k<t;k++) {
		     int zz=zufallF(3);
			  if ((zz==0) && (i>0) && (checkkarte[i-1][j]==0)) {i--;checkkarte[i][j]=1;} 
			  if ((zz==1) && (i<4) && (checkkarte[i+1][j]==0)) {i++;checkkarte[i][j]=1;} 
			  if ((zz==2) && (j>0) && (checkkarte[i][j-1]==0)) {j--;checkkarte[i][j]=1;} 
			  if ((zz==3) && (j<4) && (checkkarte[i][j+1]==0)) {j++;checkkarte[i][j]=1;} 
		  }
		  i=2;j=3; t=5;
		  for (k=0;k<t;k++) {
		     int zz=zufallF(4);
			  if ((zz==0) && (i>0) && (checkkarte[i-1][j]==0)) {i--;checkkarte[i][j]=1;} 
			  if ((zz==1) && (i<4) && (checkkarte[i+1][j]==0)) {i++;checkkarte[i][j]=1;} 
			  if ((zz==2) && (j>0) && (checkkarte[i][j-1]==0)) {j--;checkkarte[i][j]=1;} 
			  if ((zz==3) && (j<4) && (checkkarte[i][j+1]==0)) {j++;checkkarte[i][j]=1;} 
		  }

		  checkkarte[a][0]=1;  //tueren
		  checkkarte[c][4]=1;
		  checkkarte[0][b]=1;     
		  checkkarte[4][d]=1;     
		  

		  // Unmarked cells draw one of six land kinds, forest on two of them; marked cells draw
		  // one of three coastal kinds with area 1, which keeps stamps a tile off the field
		  // border.
		  for (i=0;i<5;i++) { 
			  for (j=0;j<5;j++) {
				  if (checkkarte[i][j]==0) {// checkkarte auf 0 oder 1 ?
					  int zz=zufallF(6);
					  if (zz==0) createstandardfield(i,j,0,4,10,0,2,0,4); // high ground
					  if (zz==1) createstandardfield(i,j,0,0,2,3,7,0,4); // village
					  if ((zz==2) | (zz==3)) createstandardfield(i,j,0,6,15,0,2,1,6); // forest
					  if (zz==4) {
						  if (far_east==0)	createstandardfield(i,j,0,1,3,8,12,2,5); // unpassierbares gebirge
						  if (far_east==1)	createstandardfield(i,j,0,1,3,0,2,10,18); // unpassierbares gebirge
					  }
					  if (zz==5) createstandardfield(i,j,1,0,6,0,2,4,12); // sea
				  }
				  if (checkkarte[i][j]==1) {
					  int zz=zufallF(4); 
					  if ((zz==0) | (zz==1)) createstandardfield(i,j,1,3,7,0,2,0,3); // coast
					  if (zz==2) createstandardfield(i,j,1,0,3,3,7,0,4); // beach
					  if (zz==3) createstandardfield(i,j,1,6,12,0,2,0,3); // shallow sea
				  }
			  }
		  }
		  
		  
		  
				  
		  // The four edges are handled together for each k, and the second-row zufallF(2) draw
		  // occurs only on open edges, so the table position after this loop depends on worldmap.
		  for (k=0;k<=49;k++) {

			  //Südrand  0 
			  if( (((worldmap>=1) && (worldmap<=4)) || (worldmap==5)
					  || (worldmap==21) || ((worldmap>=17) && (worldmap<=20)) 
					  || (worldmap==13) || (worldmap==29) 
					  || (worldmap==12) || (worldmap==28) || (worldmap==72) ) )  {
				  writemap(k,0,5);
				  if (zufallF(2)==0) writemap(k,1,5);
			  }
			  else {
				  if (readmap(k,0)!=1) writemap(k,0,46);
			  }

			  // Nordrand  49 
			  if( (((worldmap>=13) && (worldmap<=16)) || ((worldmap>=29) && (worldmap<=32))
					  || (worldmap==1) || (worldmap==17) 
					  || (worldmap==8) || (worldmap==24) 
					  || (worldmap==9) || (worldmap==25) || (worldmap==70) )  ) { 
				  writemap(k,49,5);
				  if (zufallF(2)==0) writemap(k,48,5);
			  }
			  else {
				  if (readmap(k,49)!=1) writemap(k,49,47);
			  }

			  // Ostrand  0
			  if( (worldmap==1) || (worldmap==5) || (worldmap==9)
			   || (worldmap==13) || (worldmap==14) 
			   || (worldmap==17) || (worldmap==21)
			   || (worldmap==25) || (worldmap==29) || (worldmap==30) 
			   || (worldmap==4) || (worldmap==20) || (worldmap==8)
			   || (worldmap==24) || (worldmap>69)) {
				  writemap(0,k,5);
				  if (zufallF(2)==0) writemap(1,k,5);
			  }
			  else {
				  if (readmap(0,k)!=1) writemap(0,k,48);
			  }

			  // Westrand 49
			  if( (worldmap==4) || (worldmap==8) || (worldmap==12)
			   || (worldmap==16) || (worldmap==20)
			   || (worldmap==24) || (worldmap==28) || (worldmap==32) 
			   || (worldmap==3) || (worldmap==19) || (worldmap==7)
			   || (worldmap==23) || (worldmap==13) || (worldmap==29) || (worldmap>69)) { 
				  writemap(49,k,5);
				  if (zufallF(2)==0) writemap(48,k,5);
			  }
			  else {
				  if (readmap(49,k)!=1) writemap(49,k,49);
			  }

		  }	
		  
	}

	/**
	 * Fills the 10x10 block with ground 10..12, then stamps paths (5), villages (20) and fields
	 * (25), with counts in f1..f2-1, c1..c2-1 and d1..d2-1; a range of zero or less gives the
	 * lower bound. Later stamps overwrite earlier ones.
	 */
	public void createstandardfield(int a, int b, int area, int f1, int f2, int c1, int c2, int d1, int d2) {
		int i,j,k,l;
		
		a=a*10;
		b=b*10;
		
		int rand1=0;int rand2=0;int rand3=0;int rand4=0;
		if (a==0) rand1=2;
		if (a==4) rand2=2;
		if (b==0) rand4=2;
		if (b==4) rand3=2;
		
		// ebene
		for (i=0;i<10;i++) { 
		  for (j=0;j<10;j++) {
			  // Draws 3 and 4 fold into 0, so tile 10 takes three of the five residues.
			  k = zufallF(5);
			  if (k>2) k=0;
			  writemap(i+a,j+b,(10+k));
		  }
		}
		
		// Path
		k=zufallF(f2-f1)+f1;

		if (k>0) {

		
		    for (l=0;l<k;l++) {
	        // A path stamp spans x offsets i..i+3 and y offsets j..j+2. Example with area 1 and no
	        // margin: i = zufallF(4)+1 gives 1..4, so x reaches at most offset 7.
	        i=zufallF(6-rand1-area*2-rand2)+area+rand1;
	        j=zufallF(7-rand4-area*2-rand3)+area+rand4;
	        writemap(i+a+1,j+b,5);
			writemap(i+a+2,j+b,5);
			writemap(i+a  ,j+b+1,5);
			writemap(i+a+1,j+b+1,5);
			writemap(i+a+2,j+b+1,5);
			writemap(i+a+3,j+b+1,5);
			writemap(i+a+1,j+b+2,5);
			writemap(i+a+2,j+b+2,5);
		  }
		}

			
		// dorf
		k = zufallF(c2-c1) + c1;
		// Village and field stamps are a 5-tile plus shape around (i+1, j+1).
		if (k>0) {
		for (l=0;l<k;l++) {
			i=zufallF(7-rand1-area*2-rand2)+area+rand1;
			j=zufallF(7-rand4-area*2-rand3)+area+rand4;
			writemap(a+i+1,b+j,20);
			writemap(a+i,b+j+1,20);
			writemap(a+i+1,b+j+1,20);
			writemap(a+i+2,b+j+1,20);
			writemap(a+i+1,b+j+2,20);
		 }	// for
		}
		

		// feld
		k = zufallF(d2-d1) + d1;
		if (k>0) {
		for (l=0;l<k;l++) {
			i=zufallF(7-rand1-area*2-rand2)+area+rand1;
			j=zufallF(7-rand4-area*2-rand3)+area+rand4;
			writemap(a+i+1,b+j,25);
			writemap(a+i,b+j+1,25);
			writemap(a+i+1,b+j+1,25);
			writemap(a+i+2,b+j+1,25);
			writemap(a+i+1,b+j+2,25);
		 } //for l
		} // if k
		

	}			

	
	
	/**
	 * Lays out a breite x laenge grid of 5x5 rooms from tile (a,b). It first builds a corridor
	 * from room (e,f) to room (c,d), then grows extra corridors from existing rooms, then draws
	 * each room with filter/2 as its style. With art 0 it opens an exit below room (c,d).
	 */
	public void createdungeon(int seed,int a, int b, int breite, int laenge, int art, int c, int d, int e, int f, int filter) {
		//DUNGEON	
		
		randomizeF(seed);
		int i,j,ee,r,x,y;

		// art > 0 clears the whole map to 4 first, so gaps in chaotic rooms show 4.
		if (art>0) {
			for (i=0;i<50;i++) {
				for (j=0;j<50;j++) {
					writemap(i,j,4); //empty
				}
			}
		}
		else {
			for (i=0;i<breite*5;i++) {
				for (j=0;j<laenge*5;j++) {
				}
			}			
		}
		
		for (i=0;i<10;i++) {
			for (j=0;j<10;j++) {
				checkkarte[i][j]=0;
			}
		}

	  // start-exit erstellen	
	  i=e;j=f;
	  // Steps only toward (c,d), skipping draws that point away, and writes matching exit codes
	  // into both rooms, so the walk ends on reaching (c,d).
	  while ((i!=c) || (j!=d)) {
		  ee=zufallF(4);
		  if ((ee==0) && (i>c)) {checkkarte[i][j]=checkkarte[i][j]+10; checkkarte[i-1][j]=1; i--;} // 1 10
		  if ((ee==1) && (j<d)) {checkkarte[i][j]=checkkarte[i][j]+1000; checkkarte[i][j+1]=100;j++;} // 100 1000
		  if ((ee==2) && (i<c)) {checkkarte[i][j]=checkkarte[i][j]+1; checkkarte[i+1][j]=10; i++;} //10 1
		  if ((ee==3) && (j>d)) {checkkarte[i][j]=checkkarte[i][j]+100; checkkarte[i][j-1]=1000;j--;} //1000 100
	  }

	  // checkkarte erstellen

	  x=0; y=0;
		// Growth attempts: 2 + breite*laenge/5, plus 5 for odd filter; breite 5, laenge 4, filter
		// 2 gives 6.
		for (ee=1;ee<=2+breite*laenge/5+(filter%2)*5;ee++) {
		  
			// hole örtliches tile
		     x=zufallF(breite);
		     y=zufallF(laenge);
		     r=20;  
		     // Up to 20 redraws to hit a room with exits; r keeps the remaining budget, and 0
		     // cancels this attempt.
		     while ( (checkkarte[x][y]==0) && (r>0)) { // hole im bestehenden netz ein zufälliges belegtes tile
		        x=zufallF(breite);
		        y=zufallF(laenge);
		        r--;
		    }

		    int check=0; int zuvor=99;
		    // teste ob nebenan raum frei
		    int richtung=99; 
		    // Later tests override earlier ones, so y-1 wins over y+1, x-1 and x+1; with no free
		    // neighbour the attempt is dropped.
		    if ((x<breite-1) && (checkkarte[x+1][y]==0)) richtung=1;
		    if ((x>0) && (checkkarte[x-1][y]==0))        richtung=0;
		    if ((y<laenge-1) && (checkkarte[x][y+1]==0)) richtung=2;
		    if ((y>0) && (checkkarte[x][y-1]==0))        richtung=3;
		    if (richtung==99) r=0;
		   
		    // Each step adds the exit code here and the opposite code next door, and check takes
		    // the neighbour's old value, so a corridor stops on entering a room already in the
		    // network; zuvor forbids stepping straight back.
		    while ( (check==0) && (r>0) ) {  
		       if ((richtung==0) && (x>0)        && (zuvor!=1))     {checkkarte[x][y]=checkkarte[x][y]+10; check=checkkarte[x-1][y]; checkkarte[x-1][y]=checkkarte[x-1][y]+1;   x--; zuvor=10;}
		       if ((richtung==1) && (x<breite-1) && (zuvor!=10))    {checkkarte[x][y]=checkkarte[x][y]+1; check=checkkarte[x+1][y]; checkkarte[x+1][y]=checkkarte[x+1][y]+10;   x++; zuvor=1;}
		       if ((richtung==2) && (y<laenge-1) && (zuvor!=100))   {checkkarte[x][y]=checkkarte[x][y]+1000; check=checkkarte[x][y+1]; checkkarte[x][y+1]=checkkarte[x][y+1]+100;y++; zuvor=1000;}
		       if ((richtung==3) && (y>0)        && (zuvor!=1000))  {checkkarte[x][y]=checkkarte[x][y]+100; check=checkkarte[x][y-1]; checkkarte[x][y-1]=checkkarte[x][y-1]+1000; y--; zuvor=100;}
		       richtung=zufallF(4);
		       
		    }
		}
	  
		
		for (j=0;j<laenge;j++) {
			for (i=0;i<breite;i++){
				// for each dungeon tile
			  drawdungeon(a+i*5,b+j*5,checkkarte[i][j],filter/2);					
			}
		}		

		// immer ein ausgang nach außen
		if (art==0) {
			// 3x3 block of tile 11 over columns 1..3 of room (c,d), from its bottom row to two
			// rows below it.
			for (i=0;i<3;i++) {
				for (j=1;j<4;j++) {
					writemap(j+a+c*5,i+b+d*5+4,11);
				}
			}
		}
	}		


	/**
	 * Decodes the summed exit code and draws the 5x5 room at (a,b); code 0 draws nothing. Example:
	 * 1011 gives bottom, left and right exits.
	 */
	void drawdungeon(int a, int b, int zahl, int filter) {
		//zenti-tausender
		int right=0; int left=0; int bottom=0; int top=0;
		int doors=0;
		int t=0;int wallmod=0;int g=10;
		// ausgaenge aus der checkkarte-zahl lesen
		if (zahl>0) {
			if (zahl>=1000) {
				bottom=1;
				zahl=zahl-1000;
				doors++;
			}
			if (zahl>=100) {
				top=1;
				zahl=zahl-100;
				doors++;
			}
			if (zahl>=10) {
				left=1;
				zahl=zahl-10;
				doors++;
			}
			if (zahl>=1) {
				right=1;
				zahl--;
				doors++;
			}
			
			zahl=9999;

			// tholos-zufall
			if (filter==0) wallmod=2;
			// Style 0 is chaotic, 2 regular, 1 picks either per room; other styles leave wallmod
			// 0, so only four-exit rooms are drawn.
			if (filter==1) wallmod=zufallF(2)+1;
			if (filter==2) wallmod=1;
			
			// wenn alle ausgänge da sind, andere wandmod
			if (doors==4) {
					wallmod=3;
			}
				
			if ((wallmod==1) || (wallmod==2)) {
				for (int i=0;i<5;i++) {
					for (int j=0;j<5;j++) {
						// Draws 0 and 1 give floor 13 and 14, draws 2..4 give 10.
						t=zufallF(5)+13; if (t>14) t=10; // pgnd
						if (wallmod==1) { // schön + regelmäßig
							if ((i>0) && (i<4) && (j>0) && (j<4))
								writemap(a+i,b+j,t); // inside
							else writemap(a+i,b+j,3); // wall
						}
						if (wallmod==2) { // chaotisch
							if ( (((i==0) && ((j==0) || (j==4))) || 
								 ((i==4) && ((j==0) || (j==4)))    ) ) 
									 {
										// Corners get floor only on a draw of 2 out of 0..2, other
										// cells unless the draw is 0 out of 0..14; skipped tiles
										// keep their old value.
										if (zufallF(3)>1)  // nur ecken
											writemap(a+i,b+j,t); // inside
								     } 
								else {
									if ( zufallF(15) > 0 )	writemap(a+i,b+j,t); // inside
								}
						}
					} //for j
				} // for i
			
				// doors nachbessern
				if (bottom==1) {writemap(a+1,b+4,t);writemap(a+2,b+4,t);writemap(a+3,b+4,t);}
				// Openings use t from the last cell drawn, three tiles in the middle of each open
				// side.
				if (top==1)    {writemap(a+1,b  ,t);writemap(a+2,b  ,t);writemap(a+3,b  ,t);}
				if (left==1)   {writemap(a  ,b+1,t);writemap(a  ,b+2,t);writemap(a  ,b+3,t);}
				if (right==1)  {writemap(a+4,b+1,t);writemap(a+4,b+2,t);writemap(a+4,b+3,t);}
			} 
			if  (wallmod==3) { 
				for (int i=0;i<5;i++) {
					for (int j=0;j<5;j++) {
						writemap(a+i,b+j,g);
					} //for j
				} // for i
			}
		}
	}

	/**
	 * Fills slot i as a sack only when its state is 1. For money (typ 0), a chance-percent draw
	 * may add a rucksack of size 1..wert/20 (1 when wert < 40), turning the type into 32 and
	 * raising the value by 25%.
	 */
	public void createBeutesack(int x, int y, int i, int typ, int wert, int chance) {

		// beutesack
		// 30 -> ,kartenobject, 32-> geld mit rucksack
		
		byte ruck=0;
		
		// Drawn before the state check, so the table position does not depend on enemylist.
		if (zufallF(100)<chance) {
			ruck=(byte)(zufallF(wert/20)+1);
		}
		
		// beutesack auslösen
		if (getEnemy(worldmap,(byte)i)==1) {
			kartenobject[i][0]=(byte)x;
			kartenobject[i][1]=(byte)y;
			kartenobject[i][2]=30;  // beutesack
			kartenobject[i][3]=0;   // beutesack=0
			if (typ==0) { // geld
				if (ruck>0) {
					kartenobject[i][2]=32;
					kartenobject[i][3]=ruck;
					wert=(wert*125)/100;
				}
				// Example: wert 120 with a rucksack becomes 150, stored as 50 and 1; other typ
				// values leave columns 4 and 5 unset.
				kartenobject[i][4]=(byte)(wert%100);kartenobject[i][5]=(byte)(wert/100);
			}
		}
	}
	
	public void createDoor(int x, int y, int a) {
		
		// tür
		
		// key muss nicht mehr gewonnen sein, dann ist dieselbe tür nochmal da;
		if (getEnemy(worldmap,(byte)objectzaehler)>0)
			{
			kartenobject[objectzaehler][0]=(byte)x;
			kartenobject[objectzaehler][1]=(byte)y;
			kartenobject[objectzaehler][2]=50;  // tür
			kartenobject[objectzaehler][4]=(byte)a;   // key - wechsel eigene zahl???
			kartenobject[objectzaehler][5]=(byte)0;   // off
		}	
		// Incremented whether or not a door is written (state not 0), so later slot numbers stay
		// fixed.
		objectzaehler++;
	}

	/**
	 * State 1 writes an enemy and state 2 a discovery monster (type 31) with type and range;
	 * states 0 and 3 write nothing.
	 */
	public void createEnemy(int x, int y, int i, int typ, int level,int attack) {
		
		// On the listed maps, an empty slot of type 2 or 3, or type 8 while daemon_respawn is 1,
		// revives on a coin flip from Random, without shifting the table.
		if ( ((worldmap==1) || (worldmap==6) || (worldmap==10) 
			  || (worldmap==12) || (worldmap==16) || (worldmap==17) 
			  ||    (worldmap==22) || (worldmap==26) 
			  || (worldmap==28) || (worldmap==32))
			   && ( ((typ==2) || (typ==3)) || ((typ==8) && (daemon_respawn==1)) ) 
			   && (zufall(2)==0) ) 
			if (getEnemy(worldmap,(byte)i)==0) {
				setEnemy(worldmap,(byte)i,(byte)1);
			}

		//monster
		if (getEnemy(worldmap,(byte)i)==1) {
			kartenobject[i][0]=(byte)x;
			kartenobject[i][1]=(byte)y;
			kartenobject[i][2]=(byte)typ;      // enemy
			kartenobject[i][3]=(byte)(level);	//level		
			// hp = base*(2*level+3+2*schwierigkeit)/6; column 4 keeps hp%100, column 5 hp/100*4
			// plus attack. Type 8, level 9, schwierigkeit 1: 2300/6 = 383, stored as 83 and
			// 12+attack.
			kartenobject[i][4]=(byte)((enemy[typ][0]*(2*level+3+schwierigkeit*2)/6)%100);   // hp
			kartenobject[i][5]=(byte)( (((enemy[typ][0]*(2*level+3+schwierigkeit*2)/6)/100)*4) ); // exp for kill
			kartenobject[i][5]=(byte)(kartenobject[i][5] + attack);
		}
		
		if (getEnemy(worldmap,(byte)i)==2) {
			//entdeckungsmonster
			kartenobject[i][0]=(byte)x;
			kartenobject[i][1]=(byte)y;
			kartenobject[i][2]=(byte)31;    // enemy
			kartenobject[i][4]=(byte)typ;   // enemytyp
			kartenobject[i][5]=(byte)level; // range
		}
	}

	/**
	 * Appends at the counter with no enemylist check.
	 */
	public void createNPC(byte typ, byte modifier, byte x, byte y) {
		kartenobject[objectzaehler][0]=x;
		kartenobject[objectzaehler][1]=y;
		kartenobject[objectzaehler][2]=typ;
		kartenobject[objectzaehler][3]=modifier;
		objectzaehler++;
	}

	/**
	 * Spends a budget of c objects. First come 2..c/7+1 groups of 3..5 in 5x5 zones, then the rest
	 * singly across the map, each an enemy of one of three types or a loot sack. Used tiles get
	 * +50 so none is reused, and enclosed code-4 tiles end as 0.
	 */
	public void createAllEnemys(int seed,int c, int d, int e, int enemy1, int enemy2, int enemy3, int da, int db) {

		int number,half,st, zone_x=0,zone_y=0,l;
		int chance_beutetier=0,chance_ruck=0;
		int art,pick,k,x,y;
		
        randomizeF(seed);

	   chance_beutetier=zufallF(40)+10;
	   chance_ruck=zufallF(40)+10;
	   
		//gruppen machen
	   st=c;
	   number=zufallF(st/7)+2; // anzahl gruppen

	   for (int i=0;i<number;i++) {
		  half=zufallF(3)+3;

		  // finde freie zone flood!!!
		  int ok=0;
		  // Retries zones with top-left 0..44 until at least 9 of 25 tiles are 10..19; only group
		  // 0's first try uses (da,db).
		  while (ok!=2) {
		     zone_x=zufallF(45);
		     zone_y=zufallF(45);
		     // situation start !
		     if ((i==0) && (ok==0)) {
		        zone_x=da;zone_y=db;
		     }
		     k=0;

		     for (int j=0;j<5;j++) {for (y=0;y<5;y++) {
		        if ( (readmap(zone_x+j,zone_y+y)>=10) && (readmap(zone_x+j,zone_y+y)<20) ) {
		           k++;
		    	  }
		     }}
		     if ( (k>=9) )
			  	ok=2;
			  else
				ok=1;
		  }

  	       for (int j=0;j<half;j++) {						
					pick=zufallF(3);
					if (pick==0) art=enemy1; // pick 1
					else if (pick==1) art=enemy2;    // pick 2
					else art=enemy3;                             // pick 3
	            
		            // Level d..e, then e-2 for each group's first member and e for all of group 0
		            // (this wins); minus 3 per type step above 1, clamped to 1..2 or 8..9.
		            // Example: e=6, type 2, group 0 gives 3.
		            l=zufallF(e-d+1)+d;
		            
		            // first 
		            if (j==0) l=e-2;
		            // leader
		            if (i==0) l=e;
		            l=l-((art-1)*3);
		            if (l<1) l=1+zufallF(2);
		            if (l>9) l=9-zufallF(2);
	            
		            x=zone_x+zufallF(5);
		            y=zone_y+zufallF(5);
		            // Used tiles hold 60..69 and fail this test.
		            while ( ( (readmap(x,y)<10) || (readmap(x,y)>19) ) ) {
		        	   x=zone_x+zufallF(5);
		        	   y=zone_y+zufallF(5);        	
		            }
		            
					// j != 0 keeps each group's first member an enemy; group enemies get attack
					// 1..2.
					if ( (zufallF(100)<=chance_beutetier) && (j!=0) ) {  // do not change !!!!
					// beutesack
			      	     createBeutesack(x,y,objectzaehler,0,l*10+(art-1)*30,chance_ruck);
					}
					else {
			      	     createEnemy(x,y,objectzaehler,art,l,zufallF(2)+1); //+Ag-Indikator
					}
		            objectzaehler++;
		            st--;
				    writemap(x,y,readmap(x,y)+50); // leere gelten nicht
					// karte f. gruppierung			
			}
	   	}
	   
	    // If the groups used more than c, nothing follows. Singles get level d..e-3 before the
	    // type adjustment (d=2, e=7 gives 2..4) and attack 0..2.
	    for (int i=0;i<st;i++) {			
			pick=zufallF(3);
			if (pick==0) art=enemy1;                // pick 1
			else if (pick==1) art=enemy2;                           // pick 2
			else art=enemy3;                             // pick 3
			
			l=zufallF(e-2-d)+d;
			l=l-((art-1)*3);
			if (l<1) l=1+zufallF(2);
			if (l>9) l=9-zufallF(2);
			
			x=zufallF(50);y=zufallF(50);
			while ( ( (readmap(x,y)<10) || (readmap(x,y)>19) ) ) {
			   x=zufallF(50);y=zufallF(50);        	
			}

			if (zufallF(100)<=chance_beutetier)
	   	    {  
				// beutesack
				createBeutesack(x,y,objectzaehler,0,l*5+(art-1)*20,chance_ruck);
		    }
			else {
		    		createEnemy(x,y,objectzaehler,art,l,zufallF(3));
			};

			objectzaehler++;
		    
		    k=readmap(x,y);
			writemap(x,y,k+50); // leere gelten nicht
			// karte f. gruppierung			
	    }
	    
	    
		// leere felder markieren, die rundum von leere umgeben sind
		for (y=1;y<49;y++) {
	   		// Over rows and columns 1..48, adds 50 to each code-4 tile whose eight neighbours are
	   		// also 4.
	   		for (int j=1;j<49;j++) {
	        	int test=readmap(j,y);
	        	test=test % 50;
	        	if (test==4) {
	               // %50 lets neighbours already marked (54) still count, so scan order does not
	               // change the result.
	               if ( (readmap(j+1,y)%50==4) && (readmap(j-1,y)%50==4) && (readmap(j,y+1)%50==4) && 
	                    (readmap(j,y-1)%50==4) && (readmap(j-1,y-1)%50==4) && (readmap(j+1,y-1)%50==4) && 
	                    (readmap(j-1,y+1)%50==4) && (readmap(j+1,y+1)%50==4))  {
							writemap(j,y,50+readmap(j,y));	// mark empty
			}
	               
	        }}}
	    
	    
	    // leere zurückverwandeln
		for (int j=1;j<49;j++) {  
	   		for (y=1;y<49;y++) {
	   			k=readmap(j,y);
	   			// Marked enclosed tiles (54) become 0, and every other lifted tile, such as used
	   			// 60..69, returns to its code.
	   			if (k==54) writemap(j,y,0);
	   			else if (k>50) writemap(j,y,k-50);
	        }}

	}				



}
