// Stand-in for the product's server: answers POST {root}/tick/mgmt/_reconfigure with a new task
// number, as the real server does once it has started reconfiguring the monitoring stack.
package net.ixralia.stubs;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReconfigureServlet extends HttpServlet {

	private static final AtomicInteger lastTask = new AtomicInteger();

	/** The new task's id, or null when the session id is missing. */
	static String reconfigure(String sessionId) {
		return sessionId == null || sessionId.isEmpty() ? null : Integer.toString(lastTask.incrementAndGet());
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String id = reconfigure(req.getHeader("X-BM-ApiKey"));
		if (id == null) {
			resp.sendError(403, "no session");
			return;
		}
		resp.setContentType("application/json");
		resp.getWriter().write("{\"id\": \"" + id + "\"}");
	}
}
