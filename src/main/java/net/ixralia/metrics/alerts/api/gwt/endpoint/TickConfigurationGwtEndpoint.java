/*
 * Performs the reconfigure call as an HTTP POST built with GWT's RequestBuilder. The session id
 * goes in the X-BM-ApiKey header, and the JSON reply is decoded into a TaskRef that is passed to
 * the handler. withRoot changes the path prefix used by calls made after it, and promiseApi wraps
 * this endpoint for future-based use.
 */
package net.ixralia.metrics.alerts.api.gwt.endpoint;

import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.api.AsyncHandler;
import net.ixralia.core.commons.gwt.EndpointRequestCallback;
import net.ixralia.metrics.alerts.api.ITickConfigurationAsync;
import net.ixralia.metrics.alerts.api.ITickConfigurationPromise;

public class TickConfigurationGwtEndpoint implements ITickConfigurationAsync {

	private String baseUri;
	private String sessionId;
	private String root = "/api";

	public TickConfigurationGwtEndpoint(String sessionId, String... params) {
		this.sessionId = sessionId;
		this.baseUri = "/tick/mgmt";
	}
	
	public TickConfigurationGwtEndpoint withRoot(String root) {
		this.root = root;
		return this;
	}

	public void reconfigure(AsyncHandler<net.ixralia.core.task.api.TaskRef> handler) {
		String url = baseUri + ("/_reconfigure");
		// With the default root the target is /api/tick/mgmt/_reconfigure? with an empty query
		// string.
		RequestBuilder builder = new RequestBuilder(RequestBuilder.POST, root + url + "?");
		builder.setHeader("X-BM-ApiKey", sessionId);
		builder.setHeader("Accept", "application/json");
		builder.setRequestData(null);
		builder.setCallback(new EndpointRequestCallback<net.ixralia.core.task.api.TaskRef>(handler) {
			protected net.ixralia.core.task.api.TaskRef handleResponse(JSONValue response) {
				return new net.ixralia.core.task.api.gwt.serder.TaskRefGwtSerDer().deserialize(response);
			}
		});
		// A RequestException thrown while sending goes to the same handler, so callers get
		// failures through a single path.
		try {
			builder.send();
		} catch (RequestException e) {
			handler.failure(e);
		}
	}

	public ITickConfigurationPromise promiseApi() {
		return new TickConfigurationEndpointPromise(this);
	}
}
