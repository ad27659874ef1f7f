package mellavan;

/** The service's running log: claim and createPrinter append their steps to Message. */
public class InternalLogMessages {
	/**
	 * Static, so one log is shared by every service instance in the process.
	 */
	public static String Message = "";
}
