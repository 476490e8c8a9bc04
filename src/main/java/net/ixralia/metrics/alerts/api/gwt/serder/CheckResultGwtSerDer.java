/*
 * Converts CheckResult values to and from GWT JSONObject trees with two keys, level and message.
 * serialize and deserialize screen out null or non-object input and delegate to serializeTo and
 * deserializeTo. Level goes through CheckResultLevelGwtSerDer as the enum constant's name string,
 * and message goes through GwtSerDerUtils.STRING. The overloads that take a chunkedProperties set
 * skip each key named in it.
 */
package net.ixralia.metrics.alerts.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.metrics.alerts.api.CheckResult;

/**
 * GWT serializer/deserializer for the CheckResult api class
 * 
 */
public class CheckResultGwtSerDer implements GwtSerDer<CheckResult>{

	public CheckResultGwtSerDer() {
	}

	/**
	 * Returns null for null or non-object JSON; otherwise a new CheckResult is filled by
	 * deserializeTo.
	 */
	@Override
	public CheckResult deserialize(JSONValue __value) {
		if(__value == null) {
			return null;
		}
		JSONObject __o = __value.isObject();
		if(__o == null) {
			return null;
		}
		CheckResult instance = new CheckResult();
		deserializeTo(instance, __o);
		return instance;
	}

	/**
	 * A key absent from __o gives null from JSONObject.get, which the level codec turns into a
	 * null level.
	 */
	public void deserializeTo(CheckResult __instance, JSONObject __o) {
		JSONValue level = __o.get("level");
		__instance.level = new CheckResultLevelGwtSerDer().deserialize(level);
		JSONValue message = __o.get("message");
		__instance.message = GwtSerDerUtils.STRING.deserialize(message);
	}

	/**
	 * The set must not be null; with {"level"} only message is read, and __instance.level keeps
	 * its prior value.
	 */
	public void deserializeTo(CheckResult __instance, JSONObject __o, Set<String> chunkedProperties) {
		if(!chunkedProperties.contains("level")) {
			JSONValue level = __o.get("level");
			__instance.level = new CheckResultLevelGwtSerDer().deserialize(level);
		}
		if(!chunkedProperties.contains("message")) {
			JSONValue message = __o.get("message");
			__instance.message = GwtSerDerUtils.STRING.deserialize(message);
		}
	}

	@Override
	public JSONValue serialize(CheckResult __value) {
		if(__value == null) {
			return null;
		}
		JSONObject __o = new JSONObject();
		serializeTo(__value, __o);
		return __o;
	}

	public void serializeTo(CheckResult __value, JSONObject __o) {
		__o.put("level", new CheckResultLevelGwtSerDer().serialize(__value.level));
		__o.put("message", GwtSerDerUtils.STRING.serialize(__value.message));
	}

	/**
	 * Named keys are not put, so with {"message"} a fresh object gets only level.
	 */
	public void serializeTo(CheckResult __value, JSONObject __o, Set<String> chunkedProperties) {
		if(!chunkedProperties.contains("level")) {
			__o.put("level", new CheckResultLevelGwtSerDer().serialize(__value.level));
		}
		if(!chunkedProperties.contains("message")) {
			__o.put("message", GwtSerDerUtils.STRING.serialize(__value.message));
		}
	}

	/**
	 * A fresh empty set on each call, so no property is ignored by default.
	 */
	public Set<String> propertiesToIgnore() {
		return new HashSet<String>() ;
	}

}
