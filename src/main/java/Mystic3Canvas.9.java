import javax.microedition.lcdui.Canvas;

// Mystic3Canvas: this part fills one trader's stock. It picks random items from the
// weapon and armor tables, filtered by a category bitmask and a value range, and
// writes them into the trader's item array.
class Mystic3Canvas extends Canvas implements Runnable {
	
		private Mystic3Create mapcr;

	private byte traderitems[][][];

	private int weapons[][];
	private int weapons_add[][];
	private int armors[][];
	private int armors_add[][];

	private void createTraderlist(int nummer, int start,int item, int von, int bis) {

		int artikelzahl=15;
		int valence=0;
		int art=0;
		int value=0;
		mapcr.randomizeF(nummer);

		// bit 256 reserves the last slot for a fixed extra item
		if ((item & 256) == 256) artikelzahl--;
		int zufallsart;
		for (int slot=0; slot < artikelzahl; slot++) {
			value=0;
			zufallsart=mapcr.zufallF(8);
			if (((zufallsart == 0) && ((item & 1) == 1)) ||
				((zufallsart == 1) && ((item & 2) == 2)) ||
				((zufallsart == 2) && ((item & 4) == 4)) ||
				((zufallsart == 3) && ((item & 8) == 8))) {
				int nummer2=mapcr.zufallF(6)+zufallsart*6+1;
				while ((weapons[nummer2][5]*5 < von) ||
				(weapons[nummer2][5] > bis))
				nummer2=mapcr.zufallF(6)+zufallsart*6+1;
				while ((value < von) || (value > bis)) {
					art=mapcr.zufallF(6);
					valence=mapcr.zufallF(3);
					value=(int)(weapons[nummer2][5]*weapons_add[art][2]/100);
					value=(int)(value*(100+valence*20)/100);
				}
				traderitems[start][slot][0]=(byte)(10+nummer2);
				traderitems[start][slot][1]=(byte)(art);
				if ((valence > 0)) traderitems[start][slot][2]=127;
				else traderitems[start][slot][2]=0;
				if (valence > 1) traderitems[start][slot][3]=127;
				else traderitems[start][slot][3]=0;
			} else {
				if (((zufallsart == 4) && ((item & 16) == 16)) ||
					((zufallsart == 5) && ((item & 32) == 32)) ||
					((zufallsart == 6) && ((item & 64) == 64)) ||
					((zufallsart == 7) && ((item & 128) == 128))) {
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
						if (zufallsart == 4) valence=mapcr.zufallF(3);
						if (zufallsart == 5) valence=mapcr.zufallF(2);
						if (zufallsart > 5) valence=0;
						value=(int)(armors[nummer2][3]*armors_add[art][2]/100);
						value=(int)(value*(100+valence*20)/100);
					}
					traderitems[start][slot][0]=(byte)(40+nummer2);
					traderitems[start][slot][1]=(byte)(art);
					if ((valence > 0)) traderitems[start][slot][2]=127;
					else traderitems[start][slot][2]=0;
					if (valence > 1) traderitems[start][slot][3]=127;
					else traderitems[start][slot][3]=0;

				} else slot--;
			}
		}
		if ((item & 256) == 256) {
			traderitems[start][artikelzahl][0]=70;
			traderitems[start][artikelzahl][1]=0;
			traderitems[start][artikelzahl][2]=0;
			traderitems[start][artikelzahl][3]=1;
		}
	}	

}
