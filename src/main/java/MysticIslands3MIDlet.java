/*
 * Creates the game canvas on first start and shows it, then stops or restarts its animation as the
 * platform pauses, resumes or destroys the application.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MysticIslands3MIDlet extends MIDlet
{
	private Mystic3Canvas mysticCanvas = null;

	public void startApp()
	{
		Displayable displ = Display.getDisplay(this).getCurrent();

		// On resume, the earlier screen is restored, and animation restarts only if that screen is
		// the canvas.
		if(displ == null) // The first time
		{
			mysticCanvas = new Mystic3Canvas(this, Display.getDisplay(this), ""); 
			Display.getDisplay(this).setCurrent(mysticCanvas);
		}
		else // Resume from a pauseApp()
		{
			Display.getDisplay(this).setCurrent(displ);
			if (displ == mysticCanvas) mysticCanvas.startAnimation(); 
		}
	}

	public void pauseApp()
	{
		if (mysticCanvas != null) mysticCanvas.stopAnimation(); 
	}

	public void destroyApp(boolean unconditional)
	{
		if (mysticCanvas != null)
		{
			mysticCanvas.stopAnimation();
			mysticCanvas = null;
		}
	}

	void exitRequested()
	{
	  destroyApp(false);
	  notifyDestroyed();
	} 
}
