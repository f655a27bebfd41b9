package doc;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
  * The client's option store, read once from settings.properties beside this class.
  */

public final class Globals {

	// The option values by name
	private static final Properties options = load("settings.properties");

	/**
	  * Read a properties file shipped beside the classes of this package.
	  * @param name	The file name
	  * @return	The values it holds
	  */
	static Properties load(String name) {
		Properties values = new Properties();
		try (InputStream in = Globals.class.getResourceAsStream(name)) {
			values.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}

	/**
	  * Set or replace an option for the rest of the run.
	  * @param name	The option name
	  * @param value	The new value
	  */
	public static void setOptionValue(String name, String value) {
		options.setProperty(name,value);
	}

	/**
	  * Get an option.
	  * @param name	The option name
	  * @return	Its value
	  */
	public static String getOptionValueString(String name) {
		return options.getProperty(name);
	}

	/**
	  * Get an option as a number.
	  * @param name	The option name
	  * @return	Its value
	  */
	public static int getOptionValueInteger(String name) {
		return Integer.parseInt(getOptionValueString(name));
	}
}
