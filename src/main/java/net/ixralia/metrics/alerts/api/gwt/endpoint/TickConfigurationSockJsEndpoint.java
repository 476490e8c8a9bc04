/*
 * Performs the same reconfigure call as a POST message over the shared RestBus instead of plain
 * HTTP. It builds a GwtRestRequest from the session id, an empty query map and no body, then
 * decodes the JSON reply into a TaskRef for the handler. withRoot sets the path prefix for later
 * calls, and promiseApi exposes the future-based wrapper.
 */
package net.ixralia.metrics.alerts.api.gwt.endpoint;

import com.google.gwt.json.client.JSONValue;

import java.util.HashMap;
import java.util.Map;

import net.ixralia.core.api.AsyncHandler;
import net.ixralia.metrics.alerts.api.ITickConfigurationAsync;
import net.ixralia.metrics.alerts.api.ITickConfigurationPromise;
import net.ixralia.restbus.api.gwt.AsyncHandlerAdapter;
import net.ixralia.restbus.api.gwt.GwtRestRequest;
import net.ixralia.restbus.api.gwt.RestBusImpl;

public class TickConfigurationSockJsEndpoint implements ITickConfigurationAsync {

	private String rootUri = "/api";
	private String baseUri;
	private String sessionId;

	public TickConfigurationSockJsEndpoint(String sessionId, String... params) {
		this.sessionId = sessionId;
		this.baseUri = "/tick/mgmt";
	}

	public TickConfigurationSockJsEndpoint withRoot(String rootUri) {
		this.rootUri = rootUri;
		return this;
	}

	public void reconfigure(AsyncHandler<net.ixralia.core.task.api.TaskRef> handler) {
		String url = baseUri + ("/_reconfigure");
		Map<String, String> queryParams = new HashMap<String, String>();
		// With the default root the path is /api/tick/mgmt/_reconfigure, and no "?" is appended,
		// unlike the HTTP endpoint.
		GwtRestRequest rq = GwtRestRequest.create(sessionId, "POST", rootUri + url, queryParams, null);
		rq.getHeaders().put("Accept", "application/json");
		RestBusImpl.get().sendMessage(rq, new AsyncHandlerAdapter<net.ixralia.core.task.api.TaskRef>(handler) {
			protected net.ixralia.core.task.api.TaskRef handleResponse(JSONValue response) {
				return new net.ixralia.core.task.api.gwt.serder.TaskRefGwtSerDer().deserialize(response);
			}
		});
	}

	public ITickConfigurationPromise promiseApi() {
		return new TickConfigurationEndpointPromise(this);
	}
}
