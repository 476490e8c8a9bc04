/*
 * Keeps one lazily created instance that owns a single SockJS socket. sendMessage numbers each
 * request and records its adapter under that number. It then sends at once, or, before the socket
 * opens, queues the text and opens the socket on first need. onOpen flushes the queue in order,
 * and onMessage routes each reply to its adapter by requestId. onClose fails every waiting adapter
 * and resets state so the next send reconnects.
 */
package net.ixralia.restbus.api.gwt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.TextResource;

/**
 * Sends REST calls as JSON messages over one SockJS connection to the page's "eventbus" and hands
 * each reply to the adapter that waits for its requestId.
 */
public class RestBusImpl {

	/**
	 * Compiles the SockJS client script into the module, so get can inject it without fetching it.
	 */
	interface Resources extends ClientBundle {
		@Source("META-INF/resources/webjars/sockjs-client/1.6.1/dist/sockjs.min.js")
		TextResource sockjs();
	}

	private static RestBusImpl instance;

	private final Map<String, AsyncHandlerAdapter<?>> waiting = new HashMap<String, AsyncHandlerAdapter<?>>();
	private final List<String> queued = new ArrayList<String>();
	private JavaScriptObject socket;
	private boolean open;
	private int lastRequestId;

	public static RestBusImpl get() {
		if(instance == null) {
			// Injected into the top window because connect looks up SockJS on $wnd; this runs
			// once, before the first instance exists.
			ScriptInjector.fromString(GWT.<Resources>create(Resources.class).sockjs().getText())
					.setWindow(ScriptInjector.TOP_WINDOW).inject();
			instance = new RestBusImpl();
		}
		return instance;
	}

	public void sendMessage(GwtRestRequest rq, AsyncHandlerAdapter<?> adapter) {
		// Pre-increment from 0 makes the first id "1"; ids keep growing for the page's lifetime,
		// so replies can be matched while several requests are in flight.
		String requestId = Integer.toString(++lastRequestId);
		JSONObject msg = new JSONObject();
		msg.put("requestId", new JSONString(requestId));
		msg.put("sessionId", new JSONString(rq.sessionId));
		msg.put("method", new JSONString(rq.method));
		msg.put("path", new JSONString(rq.path));
		msg.put("params", toJson(rq.params));
		msg.put("headers", toJson(rq.headers));
		msg.put("body", rq.body == null ? null : new JSONString(rq.body));
		waiting.put(requestId, adapter);
		if(open) {
			send(socket, msg.toString());
		} else {
			queued.add(msg.toString());
			// Only the first send while closed opens a socket; later ones just queue until onOpen.
			if(socket == null) {
				// Relative to the host page's directory, e.g. a page under /app/ connects to
				// /app/eventbus.
				socket = connect(GWT.getHostPageBaseURL() + "eventbus");
			}
		}
	}

	/**
	 * Every value is sent as a JSON string; a null map throws here.
	 */
	private static JSONObject toJson(Map<String, String> map) {
		JSONObject __o = new JSONObject();
		for(Map.Entry<String, String> e : map.entrySet()) {
			__o.put(e.getKey(), new JSONString(e.getValue()));
		}
		return __o;
	}

	private void onOpen() {
		open = true;
		for(String msg : queued) {
			send(socket, msg);
		}
		// Cleared after the loop, so queued messages go out once, in the order sendMessage added
		// them.
		queued.clear();
	}

	private void onMessage(String data) {
		JSONObject reply = JSONParser.parseStrict(data).isObject();
		// Removing the entry means a repeated reply with the same requestId finds no adapter and
		// is ignored; a reply without a string requestId throws.
		AsyncHandlerAdapter<?> adapter = waiting.remove(reply.get("requestId").isString().stringValue());
		if(adapter != null) {
			adapter.onReply(reply);
		}
	}

	private void onClose(String reason) {
		// With socket null, the next sendMessage opens a new connection.
		socket = null;
		open = false;
		// Queued messages are dropped here; their adapters are still in waiting and are failed
		// below.
		queued.clear();
		// Copied and cleared before any failure runs, so a handler that sends again starts from
		// empty state and its new adapter is not failed by this loop.
		List<AsyncHandlerAdapter<?>> lost = new ArrayList<AsyncHandlerAdapter<?>>(waiting.values());
		waiting.clear();
		for(AsyncHandlerAdapter<?> adapter : lost) {
			adapter.failure(new Exception("rest bus closed: " + reason));
		}
	}

	// xhr-polling works in every browser, HtmlUnit included.
	private native JavaScriptObject connect(String url) /*-{
		var self = this;
		var socket = new $wnd.SockJS(url, null, {transports: ['xhr-polling']});
		socket.onopen = $entry(function() {
			self.@net.ixralia.restbus.api.gwt.RestBusImpl::onOpen()();
		});
		socket.onmessage = $entry(function(e) {
			self.@net.ixralia.restbus.api.gwt.RestBusImpl::onMessage(Ljava/lang/String;)(e.data);
		});
		socket.onclose = $entry(function(e) {
			self.@net.ixralia.restbus.api.gwt.RestBusImpl::onClose(Ljava/lang/String;)(e.code + " " + e.reason);
		});
		return socket;
	}-*/;

	/**
	 * Called only while open is true; onOpen sets the flag before flushing.
	 */
	private static native void send(JavaScriptObject socket, String msg) /*-{
		socket.send(msg);
	}-*/;

}
