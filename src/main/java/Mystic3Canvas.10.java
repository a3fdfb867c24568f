import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Mystic3Canvas extends Canvas implements Runnable { 
  private Mystic3Text text;
  private Image objects;
  private Image monster[];
  private Image hero,hero_a; //normal+gekaempft
  private Image feuer_a; //animierte Elemente
  private Image portal_g,people_g,icons_g,karte_g,schriftzug_g; //Grafiken
  private Image wasser1_g,wasser2_g,wand1_g,wand2_g,wand3_g,wand4_g,wand5_g,steine1_g,baum1_g,boden1_g,boden_var1_g,boden_var2_g,boden_var4_g,boden_var3_g,boden_var5_g,detail1_g,detail2_g,detail3_g,detail4_g,detail5_g,boden2_g, boden_var11_g,boden_var12_g,potion_g,holz_g; //Grafiken
  private int start,w,h,x,y,xoffset,yoffset;
  private int showstats,showpage,showitempage;
  private int showitemcursor;
  private int maxlistitems, maxtextitems, goldcost, spcost, req_str,req_int,req_dex,req_end,req_cha; // wieviel passt in Item- und Text-Listen
  private int schwierigkeit;
  private int hitpoints,maxhitpoints,maxhitpoints_nat, manapoints,maxmanapoints,maxmanapoints_nat; //Spielstatistik
  private int strength,dexterity,intelligence,endurance,charisma, manashield, manashieldanim,player_defense,player_absorbs,player_fire_absorbs,skillpoints,skills[],skillattribs[][],spells[][]; //Charakterstatistik
  private String skillnames[],runenames[];
  private int runeattribs[][];
  private byte items[][],traderitems[][][],equipped[]; //Rucksack/Ausruestung/Haendlerinventar
  private int level;
  private byte worldmap, old_worldmap;
  private int experience,gold;
  private int engage,engagenr,strHeight; //Gegner attackieren
  private int gox,goy,lastmove,startanim,monsteranim,truhenanim,truhenstelle,spellanim,spellanimkind;
  public byte objectkarte[][]; // 10 x 50 zu 5 x 5 -> 50 x 50
  public byte kartenobject[][];
  public int niederschlag[][],niederschlag_add,is_niederschlag,niederschlag_summe,temperatur,mintemperatur,maxtemperatur,niederschlag_chance,temperatur_wechsel, niederschlag_wechsel, temperatur_wechsel_zaehler,niederschlag_wechsel_zaehler,water_add1,water_add2; // Regen oder Schnee
  private int fw, fh; //framesize
  private int enemy[][];
  private int weapons[][]; private String weaponnames[];
  private int weapons_add[][]; private String weaponnames_add[];
  private int armors[][]; private String armornames[];
  private int armors_add[][]; private String armornames_add[];
  private String itemnames[];
  public String ausgabestring,ueberschrift;
  public String sMessage[];
  public int sMessageColor[];
  public byte sMessageDauer[],sMessageX[],sMessageY[],sMessageAnim[];
  public int showwasser;
  public Font f;
   private String textoutput[];
   private int lines_of_text,lines_of_text_remain;
   public int outputlistitems[],outputlistlength;
   public byte potenz[],gtrigger[];
   public int infoshow,selectitem,previous_selectitem;
   public byte player_attacked, player_use_bow;
   public byte bow_attack_list[];
  public int gamespeed,loadprocess;

 private void draw (Graphics g) {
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
     if (gox>0 && xoffset!=0) {dxoffset=-(fw*(-xoffset)/4);     dyoffset=-(fw*(-xoffset)/8);    }            
     if (gox<0 && xoffset!=0) {dxoffset=(fw*(xoffset)/4);       dyoffset=(fw*(xoffset)/8);    }            
     if (goy>0 && yoffset!=0) {dxoffset=-(fw*(yoffset)/4);      dyoffset=(fw*(yoffset)/8);   }            
     if (goy<0 && yoffset!=0) {dxoffset=(fw*(-yoffset)/4);     dyoffset=-(fw*(-yoffset)/8);   }            
    int x_alt=x,y_alt=y,x_corr=0,y_corr=0;
    int x_min=x_alt, x_max=x_alt, y_min=y_alt, y_max=y_alt;
      //mit Bogen: Ausschnitt um das Ziel, Blickrichtung zum Ziel; sonst Bereich der durchsichtig gezeichneten Waende
     if (player_use_bow>0 && player_use_bow<60)
  	 {       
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
       if (lastmove==2) {x_min=x_alt;x_max=x_alt+3;y_min=y_alt;y_max=y_alt+3;}
       if (lastmove==0) {x_min=x_alt;y_min=y_alt;y_max=y_alt+3;x_max=x_alt+3;}
       if (lastmove==1) {if (gox<0) {x_corr=1;} x_min=x_alt;y_min=y_alt;y_max=y_alt+3;x_max=x_alt; if (x_alt>0 && readmap(x_alt-1,y_alt)>4) {x_min=x_alt-1; if (x_alt>1 && readmap(x_alt-2,y_alt)>4) {x_min=x_alt-2; if (x_alt>2 && readmap(x_alt-3,y_alt)>4) {x_min=x_alt-3;} }}} 
       if (lastmove==3) {if (goy<0) {y_corr=1;} x_min=x_alt;y_min=y_alt;x_max=x_alt+3;y_max=y_alt; if (y_alt>0 && readmap(x_alt,y_alt-1)>4) {y_min=y_alt-1; if (y_alt>1 && readmap(x_alt,y_alt-2)>4) {y_min=y_alt-2; if (y_alt>2 && readmap(x_alt,y_alt-3)>4) {y_min=y_alt-3;} }}} 
      }
    int menu_h=h,menu_w=w;
    int menu_x=5,menu_y=5;
    menu_w-=menu_x*2; menu_h-=40;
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
    for (i=0;i<60;i++) {
     pl=kartenobject[i][0]/5;
     dposi=kartenobject[i][0]%5;
     dposii=kartenobject[i][1];
     if (pl<10 && dposii<50) {objectkarte[pl][dposii]|=potenz[dposi];}
    } 
   dposi=0;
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
       
       if (pl>47 && pl<50 && monsteranim%8<4) {g.drawImage(boden1_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);}        
       if (pl>45 && pl<48 && monsteranim%8<4) {g.drawImage(boden2_g,menu_x-dposj*fw+dposii*fw-dxoffset-2+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-0+ypos,Graphics.TOP | Graphics.LEFT);}        

       if (pl>30) {g.setClip(menu_x,menu_y,menu_w,menu_h);} //Clipping zuruecksetzen
       }
       
       //player
       if (dposj==this.y-y_alt+y_corr && dposii==this.x-x_alt+x_corr)
       {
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
             if (kartenobject[i][11]==8) {obj_dx+=4;obj_dy+=2;}
             if (kartenobject[i][11]==9) {obj_dx-=4;obj_dy-=2;}
             if (kartenobject[i][11]==10) {obj_dx+=4;obj_dy-=2;}
             if (kartenobject[i][11]==11) {obj_dx-=4;obj_dy+=2;}
              g.clipRect(menu_x-dposj*fw+dposii*fw-dxoffset-obj_dx+6+xpos,menu_y+dposii*(fw/2)+dposj*(fw/2)-dyoffset-obj_dy+10-enemy[pl][9]+ypos,16,enemy[pl][9]);        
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
    if (worldmap<33)
     {    
      if (temperatur>0) {g.setColor(0,0,255);}
      if (temperatur<=0) {g.setColor(255,255,255);
      if ((temperatur<=0) && (niederschlag_summe>500)) {showwasser=0;}      
      }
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
     req_str=0;req_dex=0;req_int=0;req_end=0;req_cha=0;goldcost=0;spcost=0;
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
         ausgabestring=itemnames[what2/10]+" "+what2%10*30+"'"; 
         if (showitemcursor==i-showitempage) {textoutput[0]=text.getOutput(500+what2/10)+what2%10*30; lines_of_text=1; if (outputlistitems[i]>100){goldcost=what2%10*50;}}
         }       
       if (what>9 && what<40) //weapon
         {
          ausgabestring=weaponnames[what-10];
          if (what<23)
          {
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
 } //end of Draw
}
