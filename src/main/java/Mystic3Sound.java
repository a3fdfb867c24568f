/*
 * Loads six MIDI resources into MMAPI players, prefetched once at construction, and plays at most
 * one at a time. The field last_played connects play and stop: play halts the player it names
 * before starting the requested one, and stop uses it to halt the current one. release closes
 * every player and nulls the fields. Every media call swallows its exceptions, so a track that
 * fails to load or play stays silent.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/*------------------Sound System für javax.microedition.media Package ----------------------*/
public class Mystic3Sound
{
	/**
	 * The numbers match the tracks play accepts: 1 to 4, 6 and 7, with no player5. A player stays
	 * null if its creation failed.
	 */
	public Player player1,player2,player3,player4,player6,player7;

	InputStream istream1 = null;
	InputStream istream2 = null;

	InputStream istream3 = null;
	InputStream istream4 = null;
	InputStream istream6 = null;
	InputStream istream7 = null;

	/**
	 * Holds the track number of the player started last, or 0 before any play and after a
	 * successful stop.
	 */
	public int last_played = 0;

	/**
	 * When false, play does nothing and does not stop a track that is already playing.
	 */
	public boolean sound_enabled = true;

	Mystic3Sound()
	{
		istream1 = this.getClass().getResourceAsStream("/titel.mid");
		istream2 = this.getClass().getResourceAsStream("/stadt.mid");
		istream3 = this.getClass().getResourceAsStream("/wald.mid");
		istream4 = this.getClass().getResourceAsStream("/dungeon.mid");
		istream6 = this.getClass().getResourceAsStream("/fanfare.mid");
		istream7 = this.getClass().getResourceAsStream("/interaktion.mid");

		// Each player gets its own try, so one failing track does not keep the others from
		// loading.
		try {
		        player1 = Manager.createPlayer(istream1, "audio/midi");
			        player1.prefetch();
		} catch (Exception e)
		{
		};
		try {
		        player2 = Manager.createPlayer(istream2, "audio/midi");
			        player2.prefetch();
		} catch (Exception e)
		{
		};
		try {
		        player3 = Manager.createPlayer(istream3, "audio/midi");
			        player3.prefetch();
		} catch (Exception e)
		{
		};
		try {
		        player4 = Manager.createPlayer(istream4, "audio/midi");
			        player4.prefetch();
		} catch (Exception e)
		{
		};
		try {
		        player6 = Manager.createPlayer(istream6, "audio/midi");
			        player6.prefetch();
		} catch (Exception e)
		{
		};
		try {
		        player7 = Manager.createPlayer(istream7, "audio/midi");
			        player7.prefetch();
		} catch (Exception e)
		{
		};

	}

 // Sound Methods Release, Play and Stop

	void play(int track) 
	{
		if(sound_enabled)
		{
		// Deallocating the previous player frees its resources, so a later start on it has to
		// prefetch again.
		if(last_played==1){try{player1.stop(); player1.deallocate();}    catch (Exception e) {} ;}
		if(last_played==2){try{player2.stop(); player2.deallocate();}    catch (Exception e) {} ;}
		if(last_played==3){try{player3.stop(); player3.deallocate();}    catch (Exception e) {} ;}
		if(last_played==4){try{player4.stop(); player4.deallocate();}    catch (Exception e) {} ;}
		if(last_played==6){try{player6.stop(); player6.deallocate();}    catch (Exception e) {} ;}
		if(last_played==7){try{player7.stop(); player7.deallocate();}    catch (Exception e) {} ;}

		// A loop count of 1 plays the track once, and media time 0 rewinds it. For example,
		// play(3) called twice stops player3 and restarts it from the beginning. A number outside
		// 1 to 4, 6 and 7 still stops the previous track but leaves last_played unchanged.
		if(track==1){try{player1.setLoopCount(1); } catch (Exception e) {} ; try{ player1.setMediaTime(0); } catch (Exception e) {} ; try{player1.start();}catch(Exception e){}; last_played = 1;}
		if(track==2){try{player2.setLoopCount(1); } catch (Exception e) {} ; try{ player2.setMediaTime(0); } catch (Exception e) {} ; try{player2.start();}catch(Exception e){}; last_played = 2;}
		if(track==3){try{player3.setLoopCount(1); } catch (Exception e) {} ; try{ player3.setMediaTime(0); } catch (Exception e) {} ; try{player3.start();}catch(Exception e){}; last_played = 3;}
		if(track==4){try{player4.setLoopCount(1); } catch (Exception e) {} ; try{ player4.setMediaTime(0); } catch (Exception e) {} ; try{player4.start();}catch(Exception e){}; last_played = 4;}
		if(track==6){try{player6.setLoopCount(1); } catch (Exception e) {} ; try{ player6.setMediaTime(0); } catch (Exception e) {} ; try{player6.start();}catch(Exception e){}; last_played = 6;}
		if(track==7){try{player7.setLoopCount(1); } catch (Exception e) {} ; try{ player7.setMediaTime(0); } catch (Exception e) {} ; try{player7.start();}catch(Exception e){}; last_played = 7;}
		}
	}

	void stop()
	{
		// One try covers every branch, so if stop or deallocate throws, last_played keeps its
		// value.
		try{
		if(last_played==1){player1.stop(); player1.deallocate(); last_played = 0;}
		if(last_played==2){player2.stop(); player2.deallocate(); last_played = 0;}
		if(last_played==3){player3.stop(); player3.deallocate(); last_played = 0;}
		if(last_played==4){player4.stop(); player4.deallocate(); last_played = 0;}
		if(last_played==6){player6.stop(); player6.deallocate(); last_played = 0;}
		if(last_played==7){player7.stop(); player7.deallocate(); last_played = 0;}
		}catch(Exception e){}
	}

	void release()
	{
		// Later play or stop calls fail inside their try blocks and have no effect.
		try{player1.close();}catch(Exception e){}
		try{player2.close();}catch(Exception e){}
		try{player3.close();}catch(Exception e){}
		try{player4.close();}catch(Exception e){}
		try{player6.close();}catch(Exception e){}
		try{player7.close();}catch(Exception e){}
		player1 = null;
		player2 = null;
		player3 = null;
		player4 = null;
		player6 = null;
		player7 = null;
	}

}
