import javax.microedition.lcdui.Canvas;

class Mystic3Canvas extends Canvas implements Runnable {
   private Mystic3Text text;
   private int start;
   private int movex;
   private int movey;
   private int pressed;
   private int new_key_allowed;
   private int x;
   private int y;
   private int showstats;
   private int showpage;
   private int showitempage;
   private int showitemcursor;
   private int last_showitempage;
   private int last_showitemcursor;
   private int maxtextitems;
   private int schwierigkeit;
   private int hitpoints;
   private int maxhitpoints;
   private int manashield;
   private int manashieldanim;
   private int player_defense;
   private int player_absorbs;
   private int player_fire_absorbs;
   private int[] skills;
   private int level;
   private byte worldmap;
   private int experience;
   private int engage;
   private int damagetaken;
   private int monsteranim;
   public byte[][] kartenobject;
   private int[][] enemy;
   public String showmessage;
   public String[] sMessage;
   public int[] sMessageColor;
   public byte[] sMessageDauer;
   public byte[] sMessageX;
   public byte[] sMessageY;
   public byte[] sMessageAnim;
   public int showkill;
   private int lines_of_text;
   private int lines_of_text_remain;
   public int previous_selectitem;
   public int gamespeed;
   public boolean invertcontrols;

   public void moveEnemys() {
      int movehit = 0;
      int shootheight = 0;
      int shootwidth = 0;
      this.damagetaken = 0;

      int housecounter;
      for(int enemycounter = 0; enemycounter <= 59; ++enemycounter) {
         if (this.kartenobject[enemycounter][2] != 0) {
            int shoot;
            int enemytype;
            if (this.kartenobject[enemycounter][6] == 0 && this.kartenobject[enemycounter][7] == 0 && this.kartenobject[enemycounter][8] == 0) {
               // not standing next to the player: walk towards him or shoot
               if ((this.kartenobject[enemycounter][0] != this.x - 1 && this.kartenobject[enemycounter][0] != this.x + 1 || this.kartenobject[enemycounter][1] != this.y) && (this.kartenobject[enemycounter][1] != this.y - 1 && this.kartenobject[enemycounter][1] != this.y + 1 || this.kartenobject[enemycounter][0] != this.x)) {
                  if (this.kartenobject[enemycounter][2] < 21 && this.kartenobject[enemycounter][2] > 0) {
                     int pfeil = 0;
                     shoot = 0;
                     int gegenschlag = 0;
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

                     int chance = this.zufall(250 - this.schwierigkeit * 25);
                     if ((this.kartenobject[enemycounter][5] & 3) < 1 || (this.kartenobject[enemycounter][5] & 3) > 3) {
                        if (chance >= shoot) {
                           continue;
                        }
                     }

                     enemytype = this.x - this.kartenobject[enemycounter][0];
                     int intelligence = this.y - this.kartenobject[enemycounter][1];
                     int housetype = this.kartenobject[enemycounter][0];
                     int houseline = this.kartenobject[enemycounter][1];
                     if(!((enemytype >= shootwidth || enemytype <= -shootwidth || intelligence >= shootheight || intelligence <= -shootheight) && (chance >= shoot || enemytype >= 5 || intelligence >= 5 || enemytype <= -5 || intelligence <= -5))) {
                        if (enemytype < 0) {
                           housetype = this.kartenobject[enemycounter][0] - 1;
                        }

                        if (enemytype > 0) {
                           housetype = this.kartenobject[enemycounter][0] + 1;
                        }

                        if (intelligence < 0) {
                           houseline = this.kartenobject[enemycounter][1] - 1;
                        }

                        if (intelligence > 0) {
                           houseline = this.kartenobject[enemycounter][1] + 1;
                        }

                        int hittest = 0;
                        int househeight = 0;
                        if (this.readmap(housetype, this.kartenobject[enemycounter][1]) > 9 && this.readmap(housetype, this.kartenobject[enemycounter][1]) < 20) {
                           hittest = 1;

                           for(housecounter = 0; housecounter <= 59; ++housecounter) {
                              if (this.kartenobject[housecounter][0] == housetype && this.kartenobject[housecounter][1] == this.kartenobject[enemycounter][1]) {
                                 hittest = 0;
                              }
                           }

                           if (hittest == 1) {
                              if (chance >= shoot) {
                                 this.kartenobject[enemycounter][6] = (byte)(-(housetype - this.kartenobject[enemycounter][0]) * this.gamespeed);
                                 this.kartenobject[enemycounter][7] = 0;
                                 this.kartenobject[enemycounter][8] = 0;
                                 this.kartenobject[enemycounter][9] = (byte)((housetype - this.kartenobject[enemycounter][0]) * 4 + this.kartenobject[enemycounter][6]);
                                 this.kartenobject[enemycounter][10] = 0;
                                 if (housetype - this.kartenobject[enemycounter][0] > 0) {
                                    this.kartenobject[enemycounter][11] = 0;
                                 } else {
                                    this.kartenobject[enemycounter][11] = 1;
                                 }

                                 this.kartenobject[enemycounter][0] = (byte)housetype;
                              }

                              if (chance < shoot) {
                                 for(gegenschlag = 50; this.kartenobject[gegenschlag][2] != 0 && gegenschlag < 59; ++gegenschlag) {
                                 }

                                 if (gegenschlag < 59 || this.kartenobject[gegenschlag][2] == 0) {
                                    this.kartenobject[gegenschlag][2] = (byte)pfeil;
                                    this.kartenobject[gegenschlag][3] = this.kartenobject[enemycounter][3];
                                    this.kartenobject[gegenschlag][4] = (byte)(this.enemy[pfeil][0] % 100);
                                    this.kartenobject[gegenschlag][5] = 2;
                                    this.kartenobject[gegenschlag][6] = (byte)(-(housetype - this.kartenobject[enemycounter][0]) * this.gamespeed);
                                    this.kartenobject[gegenschlag][7] = 0;
                                    this.kartenobject[gegenschlag][8] = 0;
                                    this.kartenobject[gegenschlag][9] = (byte)((housetype - this.kartenobject[enemycounter][0]) * 4 + this.kartenobject[enemycounter][6]);
                                    this.kartenobject[gegenschlag][10] = 0;
                                    this.kartenobject[gegenschlag][0] = (byte)housetype;
                                    this.kartenobject[gegenschlag][1] = this.kartenobject[enemycounter][1];
                                 }
                              }
                           }
                        }

                        if (hittest == 0 && this.readmap(this.kartenobject[enemycounter][0], houseline) > 9 && this.readmap(this.kartenobject[enemycounter][0], houseline) < 20) {
                           househeight = 1;

                           for(housecounter = 0; housecounter <= 59; ++housecounter) {
                              if (this.kartenobject[housecounter][0] == this.kartenobject[enemycounter][0] && this.kartenobject[housecounter][1] == houseline) {
                                 househeight = 0;
                              }
                           }

                           if (househeight == 1) {
                              if (chance >= shoot) {
                                 this.kartenobject[enemycounter][7] = (byte)(-(houseline - this.kartenobject[enemycounter][1]) * this.gamespeed);
                                 this.kartenobject[enemycounter][6] = 0;
                                 this.kartenobject[enemycounter][8] = 0;
                                 this.kartenobject[enemycounter][10] = (byte)((houseline - this.kartenobject[enemycounter][1]) * 4 + this.kartenobject[enemycounter][7]);
                                 this.kartenobject[enemycounter][9] = 0;
                                 if (houseline - this.kartenobject[enemycounter][1] > 0) {
                                    this.kartenobject[enemycounter][11] = 2;
                                 } else {
                                    this.kartenobject[enemycounter][11] = 3;
                                 }

                                 this.kartenobject[enemycounter][1] = (byte)houseline;
                              }

                              if (chance < shoot) {
                                 for(gegenschlag = 50; this.kartenobject[gegenschlag][2] != 0 && gegenschlag < 59; ++gegenschlag) {
                                 }

                                 if (gegenschlag < 59 || this.kartenobject[gegenschlag][2] == 0) {
                                    this.kartenobject[gegenschlag][2] = (byte)pfeil;
                                    this.kartenobject[gegenschlag][3] = this.kartenobject[enemycounter][3];
                                    this.kartenobject[gegenschlag][4] = (byte)this.enemy[pfeil][0];
                                    this.kartenobject[gegenschlag][5] = 2;
                                    this.kartenobject[gegenschlag][7] = (byte)(-(houseline - this.kartenobject[enemycounter][1]) * this.gamespeed);
                                    this.kartenobject[gegenschlag][6] = 0;
                                    this.kartenobject[gegenschlag][8] = 0;
                                    this.kartenobject[gegenschlag][10] = (byte)((houseline - this.kartenobject[enemycounter][1]) * 4 + this.kartenobject[enemycounter][7]);
                                    this.kartenobject[gegenschlag][9] = 0;
                                    this.kartenobject[gegenschlag][1] = (byte)houseline;
                                    this.kartenobject[gegenschlag][0] = this.kartenobject[enemycounter][0];
                                 }
                              }
                           }
                        }
                     }
                  }
               } else if (this.kartenobject[enemycounter][2] < 21 && this.kartenobject[enemycounter][2] > 0) {
                  // next to the player: attack
                  if (this.kartenobject[enemycounter][0] == this.x - 1) {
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

                  this.kartenobject[enemycounter][8] = 6;
                  enemytype = this.kartenobject[enemycounter][3] - 1;
                  shoot = this.kartenobject[enemycounter][2];
                  int attack = this.enemy[shoot][4];
                  if (shoot < 15) {
                     attack += shoot * enemytype + this.enemy[shoot][4] * enemytype / 3;
                  }

                  int hitroll = this.zufall(attack * (75 + this.schwierigkeit * 25) / 100);
                  int shieldbonus = 0;
                  if (this.manashieldanim > 0 && this.manashield == 1) {
                     shieldbonus = this.skills[12] * 20;
                  }

                  if (hitroll > this.zufall(this.player_defense + shieldbonus)) {
                     if (shoot < 15) {
                        movehit = this.enemy[shoot][1] + this.zufall(this.enemy[shoot][2] - this.enemy[shoot][1]) + enemytype * (shoot + 2) / 3 + this.enemy[shoot][1] * enemytype / 8;
                     }

                     if (shoot >= 15) {
                        movehit = this.enemy[shoot][1] + this.zufall(this.enemy[shoot][2] - this.enemy[shoot][1]) + this.enemy[shoot][1] * enemytype / 8;
                     }

                     movehit = movehit * (75 + this.schwierigkeit * 25) / 100;
                     if (shoot < 15) {
                        movehit -= this.player_absorbs;
                     }

                     if (shoot >= 15) {
                        movehit -= this.player_fire_absorbs;
                        if (this.manashieldanim > 0 && this.manashield == 2) {
                           movehit -= this.skills[12] * 4;
                        }
                     }

                     if (movehit < 0) {
                        movehit = 0;
                     }

                     this.damagetaken += movehit;
                  }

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
         for(housecounter = 0; housecounter < 10 && this.sMessageDauer[housecounter] != 0; ++housecounter) {
         }

         this.sMessage[housecounter] = new StringBuffer().append("-").append(this.damagetaken).toString();
         this.sMessageX[housecounter] = (byte)this.x;
         this.sMessageY[housecounter] = (byte)this.y;
         this.sMessageColor[housecounter] = 16711680;
         this.sMessageAnim[housecounter] = 0;
         this.sMessageDauer[housecounter] = 7;
      }

      if (this.hitpoints < 0) {
         this.hitpoints = 0;
         this.showstats = 102;
         this.showpage = 0;
         this.maxhitpoints = 1;
         this.level = 1;
         this.experience = 1;
      }

   }

   private void massenschaden(int x1, int y1, int x2, int y2, int mindmg, int maxdmg) {
      int monstercounter = x1;
      int monsterlength = y1;
      int monsterwidth = x2;
      int monsterheight = y2;

      for(int monsteranzahl = 0; monsteranzahl < 60; ++monsteranzahl) {
         if (this.kartenobject[monsteranzahl][0] >= monstercounter && this.kartenobject[monsteranzahl][0] <= monsterwidth && this.kartenobject[monsteranzahl][1] >= monsterlength && this.kartenobject[monsteranzahl][1] <= monsterheight && this.kartenobject[monsteranzahl][2] < 30 && this.kartenobject[monsteranzahl][0] > 0) {
            this.showmessage = "---";
            this.kartenobject[monsteranzahl][5] = (byte)(this.kartenobject[monsteranzahl][5] | 3);

            int anim;
            for(anim = 0; anim < 10 && this.sMessageDauer[anim] != 0; ++anim) {
            }

            this.sMessageX[anim] = this.kartenobject[monsteranzahl][0];
            this.sMessageY[anim] = this.kartenobject[monsteranzahl][1];
            int enemytype = this.kartenobject[monsteranzahl][3] - 1;
            this.sMessageAnim[anim] = 0;
            int enemyspell = mindmg + this.zufall(maxdmg - mindmg) - this.enemy[this.kartenobject[monsteranzahl][2]][3] * (75 + this.schwierigkeit * 25) / 100;
            if (this.engage < 20) {
               enemyspell -= enemytype * (this.kartenobject[monsteranzahl][2] + 3) / 4;
            }

            if (this.engage == 9) {
               enemyspell -= enemytype * 10;
            }

            if (this.manashieldanim > 0 && this.manashield == 3) {
               enemyspell += this.skills[12] * 3;
            }

            if (enemyspell < 0) {
               enemyspell = 0;
            }

            this.showmessage = new StringBuffer().append("+").append(enemyspell).toString();
            this.sMessageColor[anim] = 255;
            int enemylife = this.kartenobject[monsteranzahl][4] + this.kartenobject[monsteranzahl][5] / 4 * 100;
            enemylife -= enemyspell;
            if (enemylife < 0) {
               enemylife = 0;
            }

            this.kartenobject[monsteranzahl][4] = (byte)(enemylife % 100);
            this.kartenobject[monsteranzahl][5] = (byte)(2 + enemylife / 100 * 4);
            if (this.kartenobject[monsteranzahl][4] < 1 && this.kartenobject[monsteranzahl][5] / 4 == 0) {
               this.enemydead(this.kartenobject[monsteranzahl][2], monsteranzahl, anim);
            }

            this.sMessage[anim] = this.showmessage;
            this.sMessageDauer[anim] = 7;
         }
      }

   }

   private void enemydead(int enemytype, int currenthouse, int currentanim) {
      int enemyexperience = this.enemy[enemytype][6] * (this.kartenobject[currenthouse][3] + 1) / 2;
      if (this.level > (this.kartenobject[currenthouse][3] + this.kartenobject[currenthouse][2] * 3 - 2) * 2 + 5) {
         enemyexperience /= 2;
      }

      if (this.level > (this.kartenobject[currenthouse][3] + this.kartenobject[currenthouse][2] * 3 - 2) * 2 + 10) {
         enemyexperience = 0;
      }

      this.experience += enemyexperience;
      int enemycounter;
      if (enemytype < 15) {
         enemycounter = (this.enemy[enemytype][7] + this.zufall(this.enemy[enemytype][8] - this.enemy[enemytype][7])) * (this.kartenobject[currenthouse][3] + 1) / 2;
         this.showmessage = new StringBuffer().append(enemyexperience).append(" ").append(this.text.getOutput(401)).toString();
         this.sMessageColor[currentanim] = 65535;
         this.kartenobject[currenthouse][4] = this.kartenobject[currenthouse][2];
         this.kartenobject[currenthouse][5] = this.kartenobject[currenthouse][3];
         this.kartenobject[currenthouse][2] = 31;
         this.setEnemy(this.worldmap, (byte)currenthouse, (byte)2);
      }

      if (enemytype >= 15 && enemytype < 21) {
         this.kartenobject[currenthouse][5] = 0;
         this.kartenobject[currenthouse][2] = 0;
         this.kartenobject[currenthouse][0] = 99;
         this.showkill = 1;
         this.showmessage = new StringBuffer().append("0 ").append(this.text.getOutput(401)).toString();
         this.sMessageColor[currentanim] = 16777215;
      }

      enemycounter = 0;
      int horcounter = 0;
   }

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
               case 1:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movex = -1;
                  } else {
                     this.movey = -1;
                  }
                  break;
               case 2:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movey = 1;
                  } else {
                     this.movex = -1;
                  }
                  break;
               case 3:
               case 4:
               case 7:
               default:
                  break;
               case 5:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movey = -1;
                  } else {
                     this.movex = 1;
                  }
                  break;
               case 6:
                  if (this.start == 1 && this.showstats == 0 && this.invertcontrols) {
                     this.movex = 1;
                  } else {
                     this.movey = 1;
                  }
                  break;
               case 8:
                  this.pressed = 5;
               }
               break;
            }

            int lastkey = keyCode;
            if (this.lines_of_text_remain > 0 && this.pressed == 5) {
               this.lines_of_text_remain -= this.maxtextitems;
               this.lines_of_text += this.maxtextitems;
               if (this.lines_of_text_remain <= 0) {
                  this.lines_of_text_remain = 0;
                  {
                     c1: if (this.start == 10) {
                        if (this.showstats != 204) {
                           this.start = 1;
                        } else {
                           this.start = 3;
                           this.monsteranim = 0;
                        }

                        if (this.previous_selectitem == 798) {
                           this.showitemcursor = this.last_showitemcursor;
                           this.showitempage = this.last_showitempage;
                           this.previous_selectitem = 0;
                        }
                     }
                     else {
                        if (this.start == 1 && this.showstats > 0) {
                           this.showstats = 0;
                           break c1;
                        }

                        if (this.start == 11) {
                           this.restart();
                           break c1;
                        }

                        if (this.start == 12) {
                           this.prepareTextoutput(732);
                           this.start = 10;
                           break c1;
                        }
                     }
                  }
               }

               this.pressed = 0;
            }

            if (this.lines_of_text_remain > 0 && this.showstats != 99) {
               this.pressed = 0;
            }

            if (this.pressed == 5) {
               this.tick();
               this.pressed = 0;
            }

            if (this.showstats > 0 && this.start == 1) {
               this.tick();
               this.pressed = 0;
               this.movex = 0;
               this.movey = 0;
            }
         }
      }

   }

   private void restart() {
      this.start = 0;
      this.showstats = 0;
      this.showpage = 3;
      this.playmusic(1);
   }
}
