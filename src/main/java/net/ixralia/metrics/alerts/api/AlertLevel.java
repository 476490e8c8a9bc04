/*
 * Levels an AlertInfo can carry; JSON holds them by name, e.g. "CRITICAL".
 */
package net.ixralia.metrics.alerts.api;

public enum AlertLevel {

	OK, INFO, WARNING, CRITICAL

}
