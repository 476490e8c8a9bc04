// Stand-in: GWT super-source for java.util.concurrent.CompletableFuture, which GWT does not
// emulate; only the members that the library and its callers use.
package java.util.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class CompletableFuture<T> {

	private boolean done;
	private T value;
	private Throwable error;
	private final List<Runnable> waiting = new ArrayList<>();

	public boolean complete(T value) {
		return finish(value, null);
	}

	public boolean completeExceptionally(Throwable error) {
		return finish(null, error);
	}

	public CompletableFuture<T> whenComplete(BiConsumer<? super T, ? super Throwable> action) {
		CompletableFuture<T> next = new CompletableFuture<>();
		// Unlike the JDK, an exception from action escapes to the caller here and next is never
		// completed.
		Runnable run = () -> {
			action.accept(value, error);
			next.finish(value, error);
		};
		if (done) {
			run.run();
		} else {
			waiting.add(run);
		}
		return next;
	}

	private boolean finish(T value, Throwable error) {
		if (done) {
			return false;
		}
		done = true;
		this.value = value;
		this.error = error;
		for (Runnable run : waiting) {
			run.run();
		}
		waiting.clear();
		return true;
	}
}
