package doc;

/**
  * The date and time at which the client was built, as the build wrote it into build.properties.
  */

public final class CompileDate {

	// The build's time stamp
	private static final String compileDate = Globals.load("build.properties").getProperty("compileDate");

	/**
	  * Get the build's date and time.
	  * @return	The time stamp
	  */
	public static String getCompileDate() {
		return compileDate;
	}
}
