package net.ixralia.metrics.alerts.api;

import net.ixralia.core.api.date.BmDateTime;

/**
 * An alert raised by the monitoring stack.
 */
public class AlertInfo {

	public BmDateTime time;
	public String id;
	public String name;
	public String datalocation;
	public String host;
	public AlertLevel level;
	public String message;
	public String product;

}
