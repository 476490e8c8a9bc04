package net.ixralia.core.api.date;

/**
 * A date-time held as its ISO-8601 text.
 */
public class BmDateTime {

	public String iso8601;

}
