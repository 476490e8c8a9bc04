/*
 * Turns the callback-style tick configuration API into one that returns a CompletableFuture. Each
 * call creates a new future, passes the delegate a handler that completes it normally on success
 * or exceptionally on failure, and returns the future right away.
 */
package net.ixralia.metrics.alerts.api.gwt.endpoint;

import java.util.concurrent.CompletableFuture;

import net.ixralia.core.api.AsyncHandler;
import net.ixralia.metrics.alerts.api.ITickConfigurationAsync;
import net.ixralia.metrics.alerts.api.ITickConfigurationPromise;

public class TickConfigurationEndpointPromise implements ITickConfigurationPromise {

	private ITickConfigurationAsync impl;

	public TickConfigurationEndpointPromise(ITickConfigurationAsync impl) {
		this.impl = impl;
	}

	public CompletableFuture<net.ixralia.core.task.api.TaskRef> reconfigure() {
		CompletableFuture<net.ixralia.core.task.api.TaskRef> ret = new CompletableFuture<net.ixralia.core.task.api.TaskRef>();
		AsyncHandler<net.ixralia.core.task.api.TaskRef> handler = new AsyncHandler<net.ixralia.core.task.api.TaskRef>() {

			@Override
			public void success(net.ixralia.core.task.api.TaskRef v) {
				ret.complete(v);
			}

			@Override
			public void failure(Throwable e) {
				ret.completeExceptionally(e);
			}
		};
		// If the delegate calls the handler before returning, the future is already complete when
		// it is returned.
		impl.reconfigure(handler);
		return ret;
	}

}
