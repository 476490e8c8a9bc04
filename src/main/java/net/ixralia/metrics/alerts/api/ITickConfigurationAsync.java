/*
 * Callback form of reconfigure; the handler gets a TaskRef or the failure.
 */
package net.ixralia.metrics.alerts.api;

import net.ixralia.core.api.AsyncHandler;
import net.ixralia.core.task.api.TaskRef;

public interface ITickConfigurationAsync {

	void reconfigure(AsyncHandler<TaskRef> handler);

}
