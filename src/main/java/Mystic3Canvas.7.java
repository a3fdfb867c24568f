import java.util.Random;

import javax.microedition.lcdui.Canvas;

class Mystic3Canvas extends Canvas implements Runnable
{
	private int movex = 0;			//direction of movement on x-axis (-1, 0, 1)
	private int movey = 0;			//direction of movement on y-axis (-1, 0, 1)
	private int pressed = 0;

	private int new_key_allowed;
	private final Random random = new Random();

	private int showstats;

    public byte[][] landkarte;				//Ebene, auf der sich Spieler bewegt

    public byte[][] kartenobject;		//zum Ebene gehörende Bewegungsobjekte

	private Mystic3Create mapcr;

	//Items
	private byte[][] items;			//type, subtype, amount (units), amount (hundreds)
	private byte[] equipped;				//weapon/armour
	private int start = 0;
	public boolean invertcontrols;		

	protected void keyRepeated(int keyCode) 
    {
		if(new_key_allowed == 1)
		{
			new_key_allowed = 0;
			int key = 0;
			int newkey = 0;
			key = getGameAction(keyCode);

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



			newkey = keyCode;

			}
		}//new key allowed
    }//keyrepeated
    

    protected void keyReleased(int keyCode) 
    {
		movex = 0;				
		movey = 0;	
		pressed = 0;
	}

//********************************************KLASSEN-METHODEN-DATEN-------------------------  
	private int zufall(int range)
	{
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
    

	private void copyCreateobjects()
	{
		int x = 0;
		int y = 0;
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
	
	private void copyCreatemaps()
	{
		int x = 0;
		int y = 0;
		int lev = 0;
		for (int g=0; g<50; g++)
		{
			for (int h=0; h<50; h++)
			{
				byte inhalt = mapcr.karte[g][h];
				landkarte[g][h] = (byte) inhalt;
			}
		}
	}
    

    
	private void additem(byte newitem1, byte newitem2, byte add1, byte add2)
	{
		int item=0;
		int add=0;
		boolean doneadding = false;

		boolean highering = true;
		while (highering)
		{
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
			
					while (items[item][2]>=100)
					{
						items[item][2] = (byte) (items[item][2] - 100);
						items[item][3] = (byte) (items[item][3] + 1);
					}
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
			for (int g=68; g>=item; g--)
			{
				items[g+1][0] = (byte) items[g][0];
				items[g+1][1] = (byte) items[g][1];
				items[g+1][2] = (byte) items[g][2];
				items[g+1][3] = (byte) items[g][3];
			}
			items[item][0] = (byte) newitem1;
			items[item][1] = (byte) newitem2;
			items[item][2] = (byte) add1;
			items[item][3] = (byte) add2;
			
			//zugehoerige actions zb auto-ammo muessen angepasst werden
			for (int g=0; g<10; g++)
			{
				if (equipped[g]>=item+10 && equipped[g] < 80)
					equipped[g]++;
			}
				
			if (newitem1>=70&&newitem1<=79)
			{
				autoammo();
			}
		
		}
	}


	
//*****************************************************************************hasitem
    
	private int hasitem(byte newitem1, byte newitem2, byte number)
	{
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
		int item = 0;
		while (items[item][0]!=0&&item<69)
		{
			item++;
		}
		return item;
	}

    
    
}//end class
