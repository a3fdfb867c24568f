/*
 * Reads the UTF-8 resource /text.txt once, at construction, into a table of 1000 strings. Each
 * line is indexed by the number it starts with, and getOutput returns a text by that number.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/*------------------Texte des Spiels: /text.txt, UTF-8, je Zeile "Nummer Text" ----------------------*/
public class Mystic3Text
{
	private String[] output = new String[1000];

	Mystic3Text()
	{
		try {
			InputStream istream = this.getClass().getResourceAsStream("/text.txt");
			InputStreamReader reader = new InputStreamReader(istream, "UTF-8");
			StringBuffer line = new StringBuffer();
			int c = 0;
			while (c != -1)
			{
				c = reader.read();
				if (c == '\n' || c == -1)
				{
					String s = line.toString();
					int space = s.indexOf(' ');
					// Lines with no space, or with a leading space, are skipped. For example, "12
					// Hallo" stores "Hallo" at index 12.
					if (space > 0) output[Integer.parseInt(s.substring(0, space))] = s.substring(space + 1);
					line.setLength(0);
				}
				else if (c != '\r') line.append((char) c);
			}
			reader.close();
		} catch (IOException e)
		{
		}
	}

	String getOutput(int number)
	{
		return output[number];
	}
}
