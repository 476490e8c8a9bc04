/*
 * Callback for one asynchronous result: success with the value, or failure with its cause.
 */
package net.ixralia.core.api;

public interface AsyncHandler<T> {

	void success(T value);

	void failure(Throwable e);

}
