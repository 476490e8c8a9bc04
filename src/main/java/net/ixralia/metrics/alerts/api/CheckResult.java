/*
 * Result of one check; its Level enum is separate from AlertLevel.
 */
package net.ixralia.metrics.alerts.api;

public class CheckResult {

	public enum Level {
		OK, WARN, FAILED
	}

	public Level level;
	public String message;

}
