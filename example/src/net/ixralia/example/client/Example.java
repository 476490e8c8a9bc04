/*
 * Runs five jobs when the GWT module loads, each with its own label: two JSON round trips through
 * serializers and three reconfigure calls. show adds the label before it runs the job, so the
 * label shows "..." until the job reports through the handler that rewrites it. task turns a
 * TaskRef result into the text "task <id>" for that handler. Both reconfigure endpoints take the
 * session id from the page query.
 */
package net.ixralia.example.client;

import java.util.function.Consumer;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;

import net.ixralia.core.api.AsyncHandler;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.task.api.TaskRef;
import net.ixralia.metrics.alerts.api.gwt.endpoint.TickConfigurationGwtEndpoint;
import net.ixralia.metrics.alerts.api.gwt.endpoint.TickConfigurationSockJsEndpoint;
import net.ixralia.metrics.alerts.api.gwt.serder.AlertInfoGwtSerDer;
import net.ixralia.metrics.alerts.api.gwt.serder.CheckResultGwtSerDer;

/**
 * Runs each job of the library once and writes one line per job, from the page's query:
 * session (the session id), alert (an AlertInfo as JSON), check (a CheckResult as JSON).
 */
public class Example implements EntryPoint {

	@Override
	public void onModuleLoad() {
		// Null when the page has no session parameter; it is passed on unchecked to both
		// endpoints.
		String session = Window.Location.getParameter("session");
		// Jobs 3 and 5 share this HTTP endpoint, while job 4 builds its own SockJS endpoint.
		TickConfigurationGwtEndpoint http = new TickConfigurationGwtEndpoint(session);
		show("1. alert", line -> line.success(json(new AlertInfoGwtSerDer(), "alert")));
		show("2. check result", line -> line.success(json(new CheckResultGwtSerDer(), "check")));
		show("3. reconfigure over HTTP", line -> http.reconfigure(task(line)));
		show("4. reconfigure over the rest bus",
				line -> new TickConfigurationSockJsEndpoint(session).reconfigure(task(line)));
		// Completion arrives as a (value, error) pair; a successful TaskRef goes through task so
		// the label reads the same as in jobs 3 and 4.
		show("5. reconfigure, promise API", line -> http.promiseApi().reconfigure().whenComplete((t, e) -> {
			if(e == null) {
				task(line).success(t);
			} else {
				line.failure(e);
			}
		}));
	}

	private static <T> String json(GwtSerDer<T> serder, String param) {
		// parseStrict throws on malformed JSON, and show catches that and marks the job failed.
		T value = serder.deserialize(JSONParser.parseStrict(Window.Location.getParameter(param)));
		// String.valueOf turns a null serializer result into the text "null" instead of throwing.
		return String.valueOf(serder.serialize(value));
	}

	private static AsyncHandler<TaskRef> task(AsyncHandler<String> line) {
		return new AsyncHandler<TaskRef>() {
			@Override
			public void success(TaskRef value) {
				// A null id shows as "task null".
				line.success("task " + value.id);
			}

			@Override
			public void failure(Throwable e) {
				line.failure(e);
			}
		};
	}

	private static void show(String job, Consumer<AsyncHandler<String>> run) {
		Label label = new Label(job + ": ...");
		RootPanel.get().add(label);
		AsyncHandler<String> line = new AsyncHandler<String>() {
			@Override
			public void success(String value) {
				label.setText(job + ": " + value);
			}

			@Override
			public void failure(Throwable e) {
				label.setText(job + ": failed: " + e);
			}
		};
		// Only exceptions thrown before run returns land here; later errors must arrive through
		// line.failure.
		try {
			run.accept(line);
		} catch (RuntimeException e) {
			line.failure(e);
		}
	}
}
