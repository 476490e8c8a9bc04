/*
 * Carries the fields RestBusImpl copies into each bus message. create fills all of them but
 * headers, which start empty and can be filled through the live map getHeaders returns.
 */
package net.ixralia.restbus.api.gwt;

import java.util.HashMap;
import java.util.Map;

/**
 * One REST call as it travels over the rest bus.
 */
public class GwtRestRequest {

	String sessionId;
	String method;
	String path;
	/**
	 * Not defaulted, so create must get a non-null map, because RestBusImpl iterates it.
	 */
	Map<String, String> params;
	Map<String, String> headers = new HashMap<String, String>();
	String body;

	public static GwtRestRequest create(String sessionId, String method, String path, Map<String, String> params,
			String body) {
		GwtRestRequest rq = new GwtRestRequest();
		rq.sessionId = sessionId;
		rq.method = method;
		rq.path = path;
		rq.params = params;
		rq.body = body;
		return rq;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

}
