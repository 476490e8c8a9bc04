package net.ixralia.metrics.alerts.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.metrics.alerts.api.CheckResult;

/**
 * GWT serializer/deserializer for the CheckResultLevel api class
 * 
 */
public class CheckResultLevelGwtSerDer implements GwtSerDer<CheckResult.Level>{

	public CheckResultLevelGwtSerDer() {
	}

	@Override
	public CheckResult.Level deserialize(JSONValue __value) {
		// Only null is short-circuited here. The string-to-constant mapping is left to
		// deserializeEnum.
		if(__value == null) {
			return null;
		}
		return GwtSerDerUtils.deserializeEnum(CheckResult.Level.class, __value);
	}

	public void deserializeTo(CheckResult.Level __instance, JSONObject __o) {
		// enum values are written as plain strings, no fields to fill
	}

	@Override
	public JSONValue serialize(CheckResult.Level __value) {
		if(__value == null) {
			return null;
		}
		// The JSON form is the constant's name(), so renaming a CheckResult.Level constant changes
		// what is written.
		return new JSONString(__value.name());
	}

	public void serializeTo(CheckResult.Level __value, JSONObject __o) {
		// enum values are written as plain strings, no fields to copy
	}

}
