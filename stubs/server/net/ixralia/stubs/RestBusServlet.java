// Stand-in for the product's rest bus: a SockJS endpoint (Spring's, xhr-polling) that takes
// each request message, runs the reconfigure of ReconfigureServlet with its sessionId and
// replies with the same requestId.
package net.ixralia.stubs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.http.server.ServletServerHttpResponse;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;
import org.springframework.web.socket.sockjs.transport.TransportHandlingSockJsService;
import org.springframework.web.socket.sockjs.transport.handler.XhrPollingTransportHandler;
import org.springframework.web.socket.sockjs.transport.handler.XhrReceivingTransportHandler;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class RestBusServlet extends HttpServlet {

	private final ObjectMapper json = new ObjectMapper();
	private TransportHandlingSockJsService sockJs;

	private final TextWebSocketHandler handler = new TextWebSocketHandler() {
		@Override
		protected void handleTextMessage(WebSocketSession session, TextMessage message) throws IOException {
			JsonNode rq = json.readTree(message.getPayload());
			Map<String, Object> reply = new HashMap<>();
			reply.put("requestId", rq.path("requestId").asText());
			String id = null;
			int status = 404;
			if (rq.path("method").asText().equals("POST") && rq.path("path").asText().endsWith("/tick/mgmt/_reconfigure")) {
				id = ReconfigureServlet.reconfigure(rq.path("sessionId").asText());
				status = id == null ? 403 : 200;
			}
			reply.put("statusCode", status);
			reply.put("body", id == null ? null : Map.of("id", id));
			session.sendMessage(new TextMessage(json.writeValueAsString(reply)));
		}
	};

	@Override
	public void init() {
		ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
		scheduler.setDaemon(true);
		scheduler.initialize();
		sockJs = new TransportHandlingSockJsService(scheduler, new XhrPollingTransportHandler(),
				new XhrReceivingTransportHandler());
		sockJs.setWebSocketEnabled(false);
		// an open long-poll holds HtmlUnit's only thread, so it is answered early
		sockJs.setHeartbeatTime(2000);
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) {
		sockJs.handleRequest(new ServletServerHttpRequest(req), new ServletServerHttpResponse(resp), req.getPathInfo(),
				handler);
	}
}
