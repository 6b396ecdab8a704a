package metadata;

/**
 * Metadata attached to a {@link app.crashreport.CrashReport} (the device the report came from).
 * Callers only pass it around; it carries no fields of its own yet.
 */
public class ReportMetadata {
}
