/*
 * Future form of reconfigure; the future completes with a TaskRef or an error.
 */
package net.ixralia.metrics.alerts.api;

import java.util.concurrent.CompletableFuture;

import net.ixralia.core.task.api.TaskRef;

public interface ITickConfigurationPromise {

	CompletableFuture<TaskRef> reconfigure();

}
