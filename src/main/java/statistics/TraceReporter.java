package statistics;

/**
 * The same reporter under the name some files import; see trace.TraceReporter.
 */
public class TraceReporter extends trace.TraceReporter {
}
