/*
 * Browser tests for the alerts API cover round trips through the AlertInfo and CheckResult
 * serializers, including serializeTo and deserializeTo, which skip the named fields. They also
 * cover reconfigure calls over HTTP, over the rest bus and through the promise API. Each
 * asynchronous test arms delayTestFinish, through expect or directly, and ends with finishTest.
 * Nested calls start only inside the handler of the previous reply. Failure is expected for a path
 * with no API and for an empty session id.
 */
package net.ixralia.metrics.alerts.api.gwt;

import java.util.Collections;
import java.util.function.Consumer;

import com.google.gwt.core.client.GWT;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.junit.client.GWTTestCase;

import net.ixralia.core.api.AsyncHandler;
import net.ixralia.core.api.date.BmDateTime;
import net.ixralia.core.task.api.TaskRef;
import net.ixralia.metrics.alerts.api.AlertInfo;
import net.ixralia.metrics.alerts.api.AlertLevel;
import net.ixralia.metrics.alerts.api.CheckResult;
import net.ixralia.metrics.alerts.api.gwt.endpoint.TickConfigurationGwtEndpoint;
import net.ixralia.metrics.alerts.api.gwt.endpoint.TickConfigurationSockJsEndpoint;
import net.ixralia.metrics.alerts.api.gwt.serder.AlertInfoGwtSerDer;
import net.ixralia.metrics.alerts.api.gwt.serder.CheckResultGwtSerDer;

public class AlertsApiGwtTest extends GWTTestCase {

	@Override
	public String getModuleName() {
		return "net.ixralia.AlertsApiTest";
	}

	/**
	 * Built on the module base URL, so each run calls the server that serves the test module.
	 */
	private static String root() {
		return GWT.getModuleBaseURL() + "api";
	}

	/**
	 * Arms a 20-second timeout and checks that the outcome matches success. On success the test
	 * ends only when then calls finishTest; on failure it ends here. then may be null when success
	 * is false, because it is never called in that case.
	 */
	private AsyncHandler<TaskRef> expect(boolean success, Consumer<TaskRef> then) {
		delayTestFinish(20000);
		return new AsyncHandler<TaskRef>() {
			@Override
			public void success(TaskRef value) {
				assertTrue("unexpected success", success);
				then.accept(value);
			}

			@Override
			public void failure(Throwable e) {
				assertFalse("unexpected failure: " + e, success);
				finishTest();
			}
		};
	}

	public void testAlertInfo() {
		AlertInfo alert = new AlertInfo();
		alert.time = new BmDateTime();
		alert.time.iso8601 = "2026-12-17T10:00:00.000+01:00";
		alert.id = "a1";
		alert.name = "disk";
		alert.datalocation = "dl";
		alert.host = "h1";
		alert.level = AlertLevel.CRITICAL;
		alert.message = "full";
		alert.product = "p";
		AlertInfoGwtSerDer serder = new AlertInfoGwtSerDer();
		String text = serder.serialize(alert).toString();
		AlertInfo back = serder.deserialize(JSONParser.parseStrict(text));
		assertEquals(alert.time.iso8601, back.time.iso8601);
		assertEquals("a1", back.id);
		assertEquals("disk", back.name);
		assertEquals("dl", back.datalocation);
		assertEquals("h1", back.host);
		assertEquals(AlertLevel.CRITICAL, back.level);
		assertEquals("full", back.message);
		assertEquals("p", back.product);

		JSONObject chunked = new JSONObject();
		// With the skip set {host}, serializeTo writes every other field into chunked, so host
		// stays absent while level appears by name.
		serder.serializeTo(alert, chunked, Collections.singleton("host"));
		assertNull(chunked.get("host"));
		assertEquals("CRITICAL", chunked.get("level").isString().stringValue());
		AlertInfo kept = new AlertInfo();
		kept.name = "kept";
		// deserializeTo skips name, so the preset "kept" survives while message is filled from
		// chunked.
		serder.deserializeTo(kept, chunked, Collections.singleton("name"));
		assertEquals("kept", kept.name);
		assertEquals("full", kept.message);

		// A JSON string is not an object, so deserialize gives null rather than an empty
		// AlertInfo.
		assertNull(serder.deserialize(new JSONString("not an object")));
	}

	public void testCheckResult() {
		CheckResult check = new CheckResult();
		check.level = CheckResult.Level.WARN;
		check.message = "slow";
		CheckResultGwtSerDer serder = new CheckResultGwtSerDer();
		CheckResult back = serder.deserialize(JSONParser.parseStrict(serder.serialize(check).toString()));
		assertEquals(CheckResult.Level.WARN, back.level);
		assertEquals("slow", back.message);

		JSONObject chunked = new JSONObject();
		serder.serializeTo(check, chunked, Collections.singleton("message"));
		assertNull(chunked.get("message"));
		CheckResult kept = new CheckResult();
		kept.message = "kept";
		// message is skipped both ways: it was never written, and the preset value on kept stays,
		// while level still comes through.
		serder.deserializeTo(kept, chunked, Collections.singleton("message"));
		assertEquals(CheckResult.Level.WARN, kept.level);
		assertEquals("kept", kept.message);

		// A number where the level name belongs gives a null level rather than an exception.
		assertNull(serder.deserialize(JSONParser.parseStrict("{\"level\": 2, \"message\": 3}")).level);
	}

	public void testReconfigureOverHttp() {
		TickConfigurationGwtEndpoint endpoint = new TickConfigurationGwtEndpoint("sid").withRoot(root());
		// The second call starts only inside the first success handler and re-arms the timeout;
		// differing ids show that each reconfigure yields a new task.
		endpoint.reconfigure(expect(true, first -> endpoint.reconfigure(expect(true, second -> {
			assertNotNull(first.id);
			assertFalse(first.id.equals(second.id));
			finishTest();
		}))));
	}

	public void testReconfigureOverHttpErrorStatus() {
		// The path under missing is expected to answer with a non-2xx status, which must reach
		// failure; expect with false then finishes the test.
		new TickConfigurationGwtEndpoint("sid").withRoot(GWT.getModuleBaseURL() + "missing").reconfigure(expect(false, null));
	}

	public void testReconfigureOverRestBus() {
		new TickConfigurationSockJsEndpoint("sid").reconfigure(expect(true, task -> {
			assertNotNull(task.id);
			// An empty session id must be refused; running inside the first handler checks the
			// successful reply before this failure ends the test.
			new TickConfigurationSockJsEndpoint("").reconfigure(expect(false, null));
		}));
	}

	public void testPromise() {
		delayTestFinish(20000);
		// delayTestFinish is called directly because the promise path has no expect; the first
		// future must complete normally, since task.id would throw on a null task.
		new TickConfigurationGwtEndpoint("sid").withRoot(root()).promiseApi().reconfigure().whenComplete((task, e) -> {
			assertNotNull(task.id);
			// The empty-session refusal reaches whenComplete as a null value with a non-null
			// error.
			new TickConfigurationSockJsEndpoint("").promiseApi().reconfigure().whenComplete((none, refused) -> {
				assertNull(none);
				assertNotNull(refused);
				finishTest();
			});
		});
	}
}
