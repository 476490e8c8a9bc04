package net.ixralia.restbus.api.gwt;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.api.AsyncHandler;

/**
 * Takes a rest bus reply: a 2xx status gives the body, turned into T by handleResponse, to the
 * handler; any other status goes to its failure.
 */
public abstract class AsyncHandlerAdapter<T> {

	private final AsyncHandler<T> handler;

	public AsyncHandlerAdapter(AsyncHandler<T> handler) {
		this.handler = handler;
	}

	protected abstract T handleResponse(JSONValue response);

	void onReply(JSONObject reply) {
		int status = (int) reply.get("statusCode").isNumber().doubleValue();
		JSONValue body = reply.get("body");
		if(status < 200 || status >= 300) {
			failure(new Exception("status " + status + ": " + body));
			return;
		}
		T value;
		try {
			value = handleResponse(body);
		} catch (RuntimeException e) {
			failure(e);
			return;
		}
		handler.success(value);
	}

	void failure(Throwable e) {
		handler.failure(e);
	}

}
