// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.diagnostic;

/** Writes warnings and errors to standard error. */
public class EneterTrace {
    public static void warning(String message, Throwable err) {
        System.err.println("WARNING: " + message + " " + err);
    }

    public static void error(String message, Throwable err) {
        System.err.println("ERROR: " + message + " " + err);
    }
}
