/*
 * Converts TaskRef to and from a JSON object holding one id string. Null or a non-object value
 * reads as null, and null writes as null.
 */
package net.ixralia.core.task.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.core.task.api.TaskRef;

/**
 * GWT serializer/deserializer for the TaskRef api class
 * 
 */
public class TaskRefGwtSerDer implements GwtSerDer<TaskRef>{

	@Override
	public TaskRef deserialize(JSONValue __value) {
		JSONObject __o = __value == null ? null : __value.isObject();
		if(__o == null) {
			return null;
		}
		TaskRef instance = new TaskRef();
		// An id that is missing or not a string, as in {"id": 7}, leaves id null instead of
		// failing.
		instance.id = GwtSerDerUtils.STRING.deserialize(__o.get("id"));
		return instance;
	}

	@Override
	public JSONValue serialize(TaskRef __value) {
		if(__value == null) {
			return null;
		}
		JSONObject __o = new JSONObject();
		__o.put("id", GwtSerDerUtils.STRING.serialize(__value.id));
		return __o;
	}

}
