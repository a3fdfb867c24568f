import javax.microedition.lcdui.Canvas;

class Mystic3Canvas extends Canvas implements Runnable {

	private final MysticIslands3MIDlet midlet;
	private Mystic3Text text;
		
	private int start;
	private int movex;
	private int movey;
	private int pressed;	
	private int must_wait;
	private int x;
	private int y;	
	private int xoffset;
	private int yoffset;
	private int showstats;
	private int showpage;
	private int showitempage;
	private int showitemcursor;
	private int last_showitempage;
	private int last_showitemcursor;	
	private int maxlistitems;
	private int goldcost;
	private int goldcost_fix;
	private int spcost;
	private int spcost_fix;
	private int schwierigkeit;

    // stats
	private int hitpoints;
	private int maxhitpoints;
    private int maxhitpoints_nat;
	private int manapoints;
	private int maxmanapoints;
    private int maxmanapoints_nat;
	private int strength;
	private int dexterity;
	private int intelligence;
	private int endurance;
	private int charisma;
	private int manashield;
	private int manashieldanim;
    
    private int player_melee_min_damage;
    private int player_melee_max_damage;    
    private int player_bow_min_damage;
    private int player_bow_max_damage;
    private int player_add_damage;
    private int player_add_undead_damage;
    private int player_add_daemon_damage;
    private int player_melee_atr;
    private int player_bow_atr;       
	private int last_spell_in_use;
	
	private int skillpoints;
	private int[] skills;
	private int[][] spells;
	private int[][] runeattribs;
	private byte[][] items;
	private byte[][][] traderitems;		
	private byte[] equipped;
	private int level;
	private byte worldmap;
	private int experience;
	private int gold;
	private int engage;
	private int engagenr;
	private int damagemade;
	private int xmapsize;
	private int ymapsize;
	private int gox;
	private int goy;
	private int lastmove;	
	private int truhenanim;
	private int truhenstelle;
	private int spellanim;
	private int spellanimkind;
	public byte[][] kartenobject;
	private int[][] enemy;
	private int[][] weapons;	
	private String[] weaponnames;
	private String[] weaponnames_add;
	private String[] armornames;
	private String[] armornames_add;	
	private String[] itemnames;
	public String showmessage;

	// stats: output
	public String[]  sMessage;
	public int[] sMessageColor;
	public byte[] sMessageDauer;
	public byte[] sMessageX;
	public byte[] sMessageY;
	public byte[] sMessageAnim;

    public int showkill;		
	public byte[][] exits;
	public byte number_of_exits;
	public int outputlistlength;
    public byte[] autopotion;
    public byte[] gtrigger;
    public int infoshow;
	public int selectitem;
	public int previous_selectitem;
	public byte player_attacked;
	public byte player_use_bow;	
	public byte[] bow_attack_list;
	public byte bow_attack_list_length;	
	public int gamespeed;
	public boolean invertcontrols;
	
    public void checkAction() {
        int enemyLevel = 0;
    	        
        if (experience >= (level + 1) * level * 50 / 2) {
            level++;
            skillpoints += 10;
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

        if (((pressed == 5)&&(showstats==0) && (must_wait == 0) && (gox == 0) && (goy == 0))&&(player_use_bow > 0)&&(player_use_bow < 60))
        {
        	// shoot at the selected target
        	player_use_bow +=60;
        	if(bow_attack_list[player_use_bow - 60] == 126)
        	{
        		//reset list
        		player_use_bow = 0;
        	}
        }
    	
        if (showstats==0)
        { 		
			//Auto potion	
			int ivar = 0;			
			for (ivar = 0; ivar < 10; ivar++) {
				int hasit2;
				if (autopotion[ivar] > 0) {
					hasit2 = hasitem((byte) 1, (byte) (ivar % 5 + 1 + (ivar / 5) * 10), (byte) 1);					
					if ((autopotion[ivar] == 1) && (ivar < 5) && (hitpoints <= maxhitpoints / 10) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}
					if ((autopotion[ivar] == 2) && (ivar < 5) && (hitpoints <= maxhitpoints / 4) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}
					if ((autopotion[ivar] == 3) && (ivar < 5) && (hitpoints <= maxhitpoints / 2) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}
										
					if ((autopotion[ivar] == 1) && (ivar > 4) && (manapoints <= maxmanapoints / 10) && (hasit2<100))
					{
						usePotion(hasit2);
						break;						
					}
					if ((autopotion[ivar] == 2) && (ivar > 4) && (manapoints <= maxmanapoints / 4) && (hasit2<100))
					{
						usePotion(hasit2);
						break;						
					}
					if ((autopotion[ivar] == 3) && (ivar > 4) && (manapoints <= maxmanapoints / 2) && (hasit2<100))
					{
						usePotion(hasit2);
						break;
					}					
				}
								
			}	
			
			
			//self-healing
			if ((((hitpoints * 100) / maxhitpoints) < (50 + (skills[6] * 5))) && (zufall(20) < skills[6])) {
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
					   	if (kartenobject[i][0] > x-5 && kartenobject[i][1] > y-5 && kartenobject[i][0] < x+5 && kartenobject[i][1] < y+5) {
					   		if (kartenobject[i][2] > 0 && kartenobject[i][2]<10) {
					   			int temp_x = kartenobject[i][0];
					   			int temp_y = kartenobject[i][1];
					   			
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
    		if (y+movey>=ymapsize) movey = 0;
    		if (y+movey<0        ) movey = 0;
    		if (x+movex>=xmapsize) movex = 0;
    		if (x+movex<0        ) movex = 0;
    		
    		// map edge transitions
    		if (readmap(x+movex, y+movey)>45 && readmap(x+movex, y+movey)<50 && !(movex==0 && movey==0)) {
    	
    			if (readmap(x+movex, y+movey)==46) {
    				if (worldmap<70) {
    					enterNewMap((byte)(worldmap-4), (byte)((((((worldmap-1)%16)+1)+50)*17)%3*10+15), (byte)47);
    				} else {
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
                int m;
                
                engage = 0;
                
                // check range
                if (player_use_bow == 0) {
                	for (m=0; m<=59; m++) {
	        			if (kartenobject[m][0]==(x+movex) && kartenobject[m][1]==(y+movey)) {
	        				engage = kartenobject[m][2];
	        				engagenr=m;
	        				enemyLevel=kartenobject[m][3]-1;                        				                                                                                
	        			}	
                	}
                } else { 
                	if (kartenobject[bow_attack_list[player_use_bow-60]][2] < 30 && kartenobject[bow_attack_list[player_use_bow-60]][2] > 0) {
                		engage = kartenobject[bow_attack_list[player_use_bow-60]][2];
                		engagenr=bow_attack_list[player_use_bow-60];
        				enemyLevel=kartenobject[bow_attack_list[player_use_bow-60]][3]-1;                                                                                					
                	} else {
                		player_use_bow = 0;
                	} 	
    			}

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
	                            must_wait += 2;
	                            rune=true;
	                        }
                        	
	                        if (equipped[6] > 0) {
	                        	//Right ammo
	                        	if ((items[equipped[6]-10][0]-70)==((weapons[(items[equipped[1]-10][0])-10][4]-40)/10)) {
	                        		addBowDamage = (byte)(2*items[equipped[6]-10][1]);
	                        		// use arrow
	                        		removeitem(equipped[6]-10,1);
	                        	} else {
	                        		// no suitable ammo available
	                        		addBowDamage = -99;
	                        		showmessage = text.getOutput(551);
	                        	}
	                        } else {
	                        	// no ammo available
	                        	addBowDamage = -99;
	                        	showmessage = text.getOutput(552);
	                        }                            	
                        }
                    }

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
                    	dam = (dam * ((skills[(int) (weapons[(items[equipped[0]-10][0])-10][4]/10)-1]*15) + 100))/100;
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
                    
                    if(dam>0)
                    	dam = zufall(dam);
                    else
                    	dam = 0;
                    
                    int dam3 = zufall(enemy[engage][5]);
                    // defence roll grows with the enemy level
                    if (engage<20) {dam3 = zufall(enemy[engage][5]+(engage*enemyLevel*3));}
                    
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
                        	dam2 = (dam2 * ((skills[(int) (weapons[(items[equipped[0]-10][0])-10][4]/10)-1]*10) + 100))/100;
	                	} else {
	                		if (player_use_bow>59 &&
	                            equipped[1] < 80 && equipped[1]>9) {
	                			dam2 = (dam2 * ((skills[3]*10) + 100))/100;
	                		}
	                	}
                        dam2 = (dam2 * (100 + (skills[4]*10)))/100;
                        if (zufall(20) < (skills[5] + 1)&&skills[5]>0) {
                            dam2 = (dam2 * (200 + (skills[5] * 10)))/100;
                        }
                        if (zufall(20) < (skills[11] + 1) && skills[11]>0) {
                            kartenobject[engagenr][8] = (byte)((skills[11]/2)+5);
                        }
   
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
                    			
                        		if (equipped[0]==94 && (engage!=4 && engage!=5)) {
                    				dam2 = 0; 
                    			}                    			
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
                            dam2 -= (enemy[engage][3] * (75+(schwierigkeit*25)))/100;
                            if (engage<20) dam2 -= enemyLevel*(engage+3)/4;
                            if (engage==9) dam2 -= enemyLevel*10;
                        }
                        if (rune) dam2 = zufall(player_bow_max_damage-player_bow_min_damage) + player_bow_min_damage + player_add_damage;
                        if (manashieldanim > 0 && manashield == 3) {
        			    	dam2 += skills[12] * 3;
    			        }                            		
                        
                        if (dam2 < 0) dam2 = 0;
                        damagemade=dam2;
                        
                        showmessage = "+" + dam2;
                        
                        sMessageColor[out] = 0xFF;
                        
                    	if (kartenobject[engagenr][2]<30 &&
                    			kartenobject[engagenr][2]>0) {
                    		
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
	                    if (engage == 30) {
	                    	enemygold = kartenobject[engagenr][4] + (kartenobject[engagenr][5]*100);
	                    } else {
	                    		enemygold = (enemy[kartenobject[engagenr][4]][7] + 
	                                      zufall(enemy[kartenobject[engagenr][4]][8] - enemy[kartenobject[engagenr][4]][7])) 
	                                	  * (75+(kartenobject[engagenr][5]*25))/100;
	                    }
	                	
	                	//Item or nothing?
	                	int itemrng = zufall(20+(level/10));
	                	
	                	if(numberofitems()>49)
	                		itemrng = 19;
	                	
	                	if (itemrng < 4) {
	                		//Potion
	                		l = 1;
		                    j = (byte) (1 + ((int)enemygold / 40));
		                    if (j > 5) j = 5;
		                    k = 1;
		                    if (zufall(200) < intelligence*2+charisma) {
		                    	j+=10;
		                    }
	                    }
	                	
	    				if (itemrng == 4 && enemygold > 5) {
	    					
	    					// Rune weighted rng
	    					int rng;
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
                    if (kartenobject[engagenr][3] < 10) {
                        if (kartenobject[engagenr][3] > 0 && kartenobject[engagenr][3] < 5) {
                            selectitem = 0;
                			previous_selectitem = 0;
                			createOutputlist(10+(int)kartenobject[engagenr][3]);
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
                			manapoints = (int)(maxmanapoints);
                    		hitpoints = (int)(maxhitpoints);
                            start = 10;
                            pressed = 0;
                        }
                    }
                    if (kartenobject[engagenr][3] > 99 && kartenobject[engagenr][3]<128) {
                        prepareTextoutput((int)kartenobject[engagenr][3]+100);
                        start = 10;
                        pressed = 0;
                    }

                    if (kartenobject[engagenr][3] > 9 && kartenobject[engagenr][3] < 100 && start == 1) {
                        int itemNr = 90;
                                                
                        // 10: finish
                        if (kartenobject[engagenr][3] == 10) {
                        	int hasit2 = hasitem((byte)91,(byte)0,(byte)1); 
                            if (hasit2<100 && gtrigger[0] > 0) {
                            	removeitem(hasit2,1);
                            	gtrigger[0]++;
                            }                            
                            itemNr = 100+gtrigger[0];
                            if (gtrigger[0] == 12) {
                            	itemNr = 108;
                            }
                            if (gtrigger[0] == 11) {
                            	itemNr = 107;
                            	hasit2 = hasitem((byte)35,(byte)0,(byte)1);
                            	if (hasit2<100) {
                            		hasit2 = hasitem((byte)80,(byte)5,(byte)2);
                            		if (hasit2>99) {
	                            		showAndAddItem((byte)80,(byte)5,(byte)1,(byte)0);
	                            	}
                            		itemNr = 108;
                            		gtrigger[0] = 12;
                            	}
                            }
                            if (gtrigger[0] == 10 || (gtrigger[0] <10 && gtrigger[20]==5)) {
                            	itemNr = 106;
                            	gtrigger[0] = 11;
                            }
                            if (gtrigger[0] == 1) {itemNr = 101;}
                            if (gtrigger[0] == 0) {
                            	itemNr = 100;
                            	gtrigger[0]++;
                            }	
                        }
                        
                        // 11:
                        if (kartenobject[engagenr][3] == 11) {
                            if (gtrigger[1] == 1) {
                            	itemNr = 110;
                            	if (getEnemy((byte)33,(byte)0) != 1) {
                            		gtrigger[1] = 2;
	                            	itemNr = 111;
	                            	showAndAddGold(100);
	                            }
                            }
                            if (gtrigger[1] == 0) {
                            	itemNr = 110;
                            	gtrigger[1] = 1;
                            }	
                        }
                        // 12:
                        if (kartenobject[engagenr][3] == 12) {
                            if (gtrigger[2] == 1) {
                            	if (getEnemy((byte)15,(byte)25) != 1) {
                            		gtrigger[2]++;
	                            	itemNr = 113;
	                            }
                            }
                            if (gtrigger[2] == 0) {
                            	gtrigger[2] = 1;
                            	itemNr = 112;
                            	showAndAddItem((byte)80,(byte)0,(byte)1,(byte)0);
                            }	
                        }
                        // 13:
                        if (kartenobject[engagenr][3] == 13 && gtrigger[3] == 0) {
                        	int hasit2 = hasitem((byte)98,(byte)0,(byte)5); 
                            if (hasit2<100) {
                            	removeitem(hasit2,5);
                                gtrigger[3]++;
                                itemNr = 115;
                                showAndAddGold(500);
	                            }
                            else {itemNr = 114;}
                        }
                        // 14:
                        if (kartenobject[engagenr][3] == 14) {
                            if (gtrigger[4] < 3) {itemNr = 116;}
                            if (gtrigger[4] > 2) {itemNr = 119;}
                        	int hasit2 = hasitem((byte)94,(byte)0,(byte)10); 
                            if (hasit2<100) {
                            	removeitem(hasit2,10);
	                            if (gtrigger[4] < 2) {gtrigger[4]++;}
	                            if (gtrigger[4] == 2) {
	                            	itemNr = 118;
	                            	showAndAddItem((byte)99,(byte)0,(byte)1,(byte)0);
	                            	gtrigger[4] = 3;
	                            }
	                            else {
	                            	itemNr = 117;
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
		                            	itemNr = 120;
		                            	}
                            		}
                            }
                        }
                        
                        // 15:
                        if (kartenobject[engagenr][3] == 15) {
                            if (gtrigger[5] == 0 && worldmap == 11) {itemNr = 121;}
                            if (gtrigger[5] == 0 && gtrigger[22] == 2) {gtrigger[5] = 1;}
                            if (gtrigger[5] > 0 && gtrigger[5] < 50 && worldmap == 11) {
                            	itemNr = 123;
                            	if (zufall(5)==0) {
                                    showAndAddGold(10); 
                                    gtrigger[5]++;
                            	}
                            }
                            if (worldmap == 27) {itemNr = 122;}
                        }
                        
                        // 16:
                        if (kartenobject[engagenr][3] == 16) {
                            if (gtrigger[6] == 1) {
                            	gtrigger[6] = 0;
                            	itemNr = 127;
                            	enterNewMap((byte)13,(byte)25,(byte)2);
                            }
                            else {
                            	if (gtrigger[6] == 0) {
		                        	int hasit2 = hasitem((byte)99,(byte)0,(byte)1); 
		                            if (hasit2<100) {
		                            	gtrigger[6]++;
		                            	itemNr = 125;
		                            	}
		                            else {
		                            	itemNr = 124;
		                            }
                            	}
                            }
                        }
                        
                        // 17:
                        if (kartenobject[engagenr][3] == 17) {
                            if (gtrigger[7] == 1) {
                            	gtrigger[7] = 0;
                            	itemNr = 127;
                            	enterNewMap((byte)9,(byte)14,(byte)44);
                            }
                            else {
                            	if (gtrigger[7] == 0) {
                            		gtrigger[7]++;
                            		itemNr = 126;
                            	}
                            }
                        }                       

                        // 18:
                        if (kartenobject[engagenr][3] == 18) {
                            itemNr = 128;
                            
                            if (gtrigger[8] > 11) {gtrigger[8] = 11;}
                            
                            if (gtrigger[8] > 0) {
                            	int hasit2 = hasitem((byte)96,(byte)0,(byte)10); 
                                if (hasit2<100) {
                                	removeitem(hasit2,10);
	                            	gtrigger[8]++;
	                            	showAndAddGold(250+gtrigger[8]*25);
	                            	itemNr = 129;
                                }
                                else {
                                	hasit2 = hasitem((byte)97,(byte)0,(byte)10); 
                                    if (hasit2<100) {
                                    	removeitem(hasit2,10);
		                            	gtrigger[8]++;
		                            	showAndAddGold(350+gtrigger[8]*25);
		                            	itemNr = 129;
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
                            	itemNr = 132;
                            }
                            if (gtrigger[9] == 0) {
                            	gtrigger[9]++;
                            	itemNr = 131;
                            	showAndAddItem((byte)100,(byte)0,(byte)1,(byte)0);
                            }
                                                           
                        }

                        // 20:
                        if (kartenobject[engagenr][3] == 20) {
                            if (gtrigger[10] == 0) {itemNr = 133;}
                            if (gtrigger[10] > 0 && gtrigger[10] < 10) {itemNr = 134;}
                            if (gtrigger[10] > 9) {itemNr = 135;}
                        }

                        // 21:
                        if (kartenobject[engagenr][3] == 21 && gtrigger[11] == 0) {
                        	gtrigger[11]++;
                        	itemNr = 136;
                        	showAndAddItem((byte)80,(byte)2,(byte)1,(byte)0);                           
                        }

                        // 30:
                        if (kartenobject[engagenr][3] == 30) {
                        	if (gtrigger[20]==5) {                        		
                        		itemNr = 156;
                        	}
                        	if (gtrigger[20]==4) {
                        		gtrigger[20] = 5;
                        		gtrigger[0] = 10;
                        		showAndAddItem((byte)80,(byte)5,(byte)1,(byte)0);
                        		itemNr = 155;
                        	}
                        	if (gtrigger[20]==3) {
                        		gtrigger[20] = 4;
                        		itemNr = 154;
                        	}
                        	if (gtrigger[20]==2) {
                        		gtrigger[20] = 3;
                        		int hasit2 = hasitem((byte)93,(byte)0,(byte)1); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,1);
                            	}                        		                        		
                        		itemNr = 153;
                        	}                        	
                        	if (gtrigger[20]==1) {
                        		gtrigger[20] = 2;
                        		showAndAddItem((byte)93,(byte)0,(byte)1,(byte)0);
                        		itemNr = 152;
                        	}
                        	
                        	if (gtrigger[20]==0) {
                        		int hasit2 = hasitem((byte)92,(byte)0,(byte)4);
                            	if (hasit2<100) {
                            		gtrigger[20] = 1;
                            		removeitem(hasit2,4);
                            		itemNr = 151;
                            	} else {
                            		itemNr = 150;	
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
	                                itemNr = 162;
                            	} else {
	                                itemNr = 161;	
                            	}
                        	}
                        	if (gtrigger[21] == 0)
                        	{
                        		itemNr = 160;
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
                        			itemNr = 167;
                        			showAndAddItem((byte)80,(byte)4,(byte)1,(byte)0);
                        		} else {
                        			itemNr = 166;
                        		}
                        	}
                        	if (gtrigger[22] == 0 && hasit2<100) {
                        		gtrigger[22] = 1;
                        		itemNr = 165;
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
	                                itemNr = 169;
                            	} else {
	                                itemNr = 170;	
                            	}
                        	}
                        	if (gtrigger[23]==1) {
                        		int hasit2 = hasitem((byte)102,(byte)0,(byte)5); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,5);
                            		gtrigger[23] = 2;
	                                itemNr = 170;	
                            	}
                            	else
                            	{
                            		itemNr = 168;
                            	}
                        	}                        	                        	
                        	if (gtrigger[23] == 0) {
                        		itemNr = 168;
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
	                                itemNr = 176;
                            	} else {
	                                itemNr = 177;	
                            	}
                        	}
                        	if (gtrigger[24]==1) {
                        		int hasit2 = hasitem((byte)103,(byte)0,(byte)10); 
                            	if (hasit2<100) {
                            		removeitem(hasit2,10);
                            		gtrigger[24] = 2;
	                                itemNr = 177;	
                            	}
                            	else
                            	{
                            		itemNr = 175;
                            	}
                        	}                        	                        	
                        	if (gtrigger[24] == 0) {
                        		itemNr = 175;
                        		gtrigger[24]++;
                        		showAndAddItem((byte)80,(byte)2,(byte)1,(byte)0);
                        	}                        	
                            
                        }
                        
                        // 36:
                        if (kartenobject[engagenr][3] == 36) {
                        	int hasit2 = hasitem((byte)35,(byte)0,(byte)1); 
                            if (hasit2<100) {
                            	if (items[hasit2][2]==96) {
                            		itemNr = 183;
	                            }
                            	else
                            	{
                            		itemNr = 181;
                            	}
                            	if (hasitem((byte)104,(byte)0,(byte)1)<100) {
	                            	items[hasit2][2]+=2;
	                            	items[hasit2][3]+=2;
	                            	removeitem(hasitem((byte)104,(byte)0,(byte)1),1);
	                            	updatePlayerStats();
	                                itemNr = 182;
                            	}
                            } else {
	                                itemNr = 180;	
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
                			
                    		itemNr = 185;
                        }
                		
                        if (itemNr > 99) {
                        	playmusic(7);
                        }
                        
                        checkGTrigger();
                        prepareTextoutput(itemNr);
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
                    int hasit2 = hasitem((byte)80,(byte)(kartenobject[engagenr][4]),(byte)1); 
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
				if (movex==1&&infoshow>20) {infoshow=50;}
				if (movex==-1) {infoshow=20;}
            	if (infoshow<49) {infoshow++;}
            	
            	if (infoshow>49) {infoshow++;}
            	if (infoshow>99) {infoshow--;}
        		
            	// confirm
            	if (pressed==5) {
            		showpage = 6;

            		// merchant, player item list
            		if (selectitem == 2) {
                	    previous_selectitem = 0;
                    	createOutputlist(10+(int)kartenobject[engagenr][3]);                        	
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
                    	additem(traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][0],traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][1],traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][2],traderitems[(previous_selectitem-200)/15][(previous_selectitem-200)%15][3]);
                    	gold -= goldcost_fix;
                    	previous_selectitem = 0;
                    	createOutputlist(10+(int)kartenobject[engagenr][3]);                        	
                    }

					// merchant, sell item
                    if (selectitem == 9) {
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
						int hasit2 = 0;
						// add item
						hasit2 = runeattribs[items[previous_selectitem-10][0]-80][1] * items[previous_selectitem-10][1];
						if (hasit2 < 20)
						{
							showAndAddItem((byte)125,(byte)1,(byte)0,(byte)0);
						}
						if (hasit2 > 19 && hasit2<40)
						{
							showAndAddItem((byte)125,(byte)2,(byte)0,(byte)0);
						}
						if (hasit2 > 39 && hasit2<70)
						{
							showAndAddItem((byte)126,(byte)1,(byte)0,(byte)0);
						}
						if (hasit2 > 69 && hasit2<110)
						{
							showAndAddItem((byte)125,(byte)3,(byte)0,(byte)0);
						}						
						if (hasit2 > 109 && hasit2<150)
						{
							showAndAddItem((byte)126,(byte)2,(byte)0,(byte)0);
						}
						if (hasit2 > 149 && hasit2<300)
						{
							showAndAddItem((byte)127,(byte)1,(byte)0,(byte)0);
						}
						if (hasit2 > 299 && hasit2<500)
						{
							showAndAddItem((byte)127,(byte)2,(byte)0,(byte)0);
						}
						if (hasit2 > 499)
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
                		if (items[selectitem - 310][2]==127) {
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
	                       	* ((skills[(int) (weapons[(items[equipped[0]-10][0])-10][4]/10)-1]*10) + 100)/100;	                            		
	                       	dme2 = player_melee_max_damage 
	                       	* ((skills[(int) (weapons[(items[equipped[0]-10][0])-10][4]/10)-1]*10) + 100)/100;	                            		                    	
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
	                	savegame(selectitem - 810);
	                    movex = 0;
	                    movey = 0;
	                    showstats = 0;
	                }
                	

                	// new game
                	if (selectitem > 719 && selectitem < 725) {
                		initPlayer();
	                	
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
                        	createOutputlist(10+(int)kartenobject[engagenr][3]);		                                    	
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
            engagenr = engagenr;
            // exit ko screen
            if (pressed==5 && showstats == 100) {
                showstats = 0;

                if (level == 2) {
                    prepareTextoutput(279);
		            pressed = 0;
		            start = 10;
            	}	
                
                if (level == 3) {
                	int y2 = 1;
        	    	for (int y1 =0; y1 < 20; y1++)
	                {
        	    		if (skills[y1]>0)
        	    		{
	        	    		y2 = 0;
        	    		}
	                }
        	    	if (y2==1) {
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
                	if(truhenanim > (9+kartenobject[engagenr][3])-(3 * skills[8])) {
	                    truhenstelle++;
	                    truhenanim = 0;
	                    if (truhenstelle == 5) {
	               			truhenstelle = 0;
	               			truhenanim = 0;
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
			if (pressed>0) {
				restart();
			}
		}
		
		//reset games
		must_wait--;
		if(must_wait<0) must_wait=0;
		pressed = 0;		
    }
    
}
