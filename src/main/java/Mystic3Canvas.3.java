import javax.microedition.lcdui.Canvas;

class Mystic3Canvas extends Canvas implements Runnable {
    private int start, movex, movey, pressed, show_x, show_y, x, y, xoffset, yoffset,
		xoffsetmap, yoffsetmap, xmap, ymap, showstats, hitpoints, manapoints, skillpoints;
    private byte worldmap, old_worldmap;
    private Mystic3Text text;
    private int gold, xmapsize, ymapsize;
    private String [] weaponnames;
    private String [] weaponnames_add;
    private String [] armornames;
    private String [] armornames_add;
    private String [] itemnames;
    public String showmessage;
    public byte  enemylist[];
    public int sMessageColor[];
    public byte kartenobject[][], sMessageDauer[], gtrigger[];
    public String sMessage[];
    public byte sMessageX[], sMessageY[], sMessageAnim[];
    
    public void checkGTrigger() {
	if ((worldmap==14 || worldmap==30) && gtrigger[0] > 1 && readmap(18,5)  == 40) setExit(18,5, 15 + (worldmap - 14),18,34,43);
	if ((worldmap==10 || worldmap==26) && gtrigger[0] > 2 && readmap(39,9)  == 40) setExit(39,9, 15 + (worldmap - 10),18,30,43);
	if ((worldmap==5 || worldmap==21) && gtrigger[0] > 3 && readmap(19,40) == 40) setExit(19,40, 15 + (worldmap - 5),22,30,43);
	if ((worldmap==7 || worldmap==23) && gtrigger[0] > 4 && readmap(19,6)   == 40) setExit(19,6, 15 + (worldmap - 7),22,34,43);
	if (worldmap==1 && gtrigger[20]>2) writemap(28,25,10);
	if (worldmap==15) {
	    if (gtrigger[0] > 1 && readmap(18,34)   == 40) setExit(18,34, 14,18,5,43);
	    if (gtrigger[0] > 2 && readmap(18,30)  == 40) setExit(18,30, 10,39,9,43);
	    if (gtrigger[0] > 3 && readmap(22,30) == 40) setExit(22,30, 5,19,40,43);
	    if (gtrigger[0] > 4 && readmap(22,34) == 40) setExit(22,34, 7,19,6,43);
	    if (gtrigger[0] > 4 && readmap(20,32) == 40) setExit(20,32, 31,20,32,43);
	    if (gtrigger[1] > 0) kartenobject[7][0] = 35;
	    if (gtrigger[20] == 5 && readmap(18,32)!=43) setExit(18,32,70,18,32,43);
	}
	if (worldmap == 17) { // raiders city
	    if (gtrigger[20]>2) writemap(28,25,10);
	    if (gtrigger[20]==2) {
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
		for (int n= 43; n<=45; n++) {//friendly lock
		    kartenobject[n][5] = 0;
		    kartenobject[n][2] = 0;
		    kartenobject[n][0] = 99;
		}
	    }
	}
    }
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
    
    public void showAndAddGold(int g) {
	int n=0, val;
	while (n<10 && sMessageDauer[n]!=0) n++;
	sMessageColor[n] = 65535;
	sMessageX[n] = (byte)x;
	sMessageY[n] = (byte)y;
	gold += g;
	if (gold > 179999) gold = 179999;
	val = g;
	sMessage[n] = "" + val + " Gold";
	
	sMessageAnim[n] = 0;
	sMessageDauer[n] = 15;
    }
    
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
    
    public void enterNewMap(byte neu, byte x1, byte y1) {
	if (neu < 100) {
	    showstats = 200;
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
    public void setAllEnemys() {
	for (int n= 0; n<1500; n++) enemylist[n] = 21;
    }
    // each enemylist byte packs three 2-bit enemy states
    public void setEnemy(byte n_x, byte n_y, byte stat){
	int offset = n_x * 17 + n_y / 3;
	if (n_y % 3 == 0) {
	    enemylist[offset] = (byte)(enemylist[offset]&0x3c);enemylist[offset] = (byte)(enemylist[offset] | (stat));
	}
	if (n_y % 3 == 1) {
	    enemylist[offset] = (byte)(enemylist[offset]&0x33);enemylist[offset] = (byte)(enemylist[offset] | (stat * 4));
	}
	if (n_y % 3 == 2) {
	    enemylist[offset] = (byte)(enemylist[offset]&0x0f);enemylist[offset] = (byte)(enemylist[offset] | (stat * 16));
	}
    }
    public byte getEnemy(byte n_x, byte n_y){
	byte enem = 0;
	int offset = n_x * 17 + n_y / 3;
	if (n_y % 3 == 0) {
	    enem = (byte) (enemylist[offset]&3);
	}
	if (n_y % 3 == 1) {
	    enem = (byte) ((enemylist[offset]&0x0c) / 4);
	}
	if (n_y % 3 == 2) {
	    enem = (byte) ((enemylist[offset]&0x30) / 16);
	}
	return enem;
    }
    
}
