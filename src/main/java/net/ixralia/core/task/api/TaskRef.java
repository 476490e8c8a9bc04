package net.ixralia.core.task.api;

/**
 * Points at a task that the server runs in the background.
 */
public class TaskRef {

	public String id;

}
