package net.ixralia.metrics.alerts.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.metrics.alerts.api.AlertLevel;

/**
 * GWT serializer/deserializer for the AlertLevel api class
 * 
 */
public class AlertLevelGwtSerDer implements GwtSerDer<AlertLevel>{

	public AlertLevelGwtSerDer() {
	}

	/**
	 * Only a null value is short-circuited here. Mapping the JSON string back to a constant is
	 * left to deserializeEnum.
	 */
	@Override
	public AlertLevel deserialize(JSONValue __value) {
		if(__value == null) {
			return null;
		}
		return GwtSerDerUtils.deserializeEnum(AlertLevel.class, __value);
	}

	public void deserializeTo(AlertLevel __instance, JSONObject __o) {
		// enum values are written as plain strings, no fields to fill
	}

	@Override
	public JSONValue serialize(AlertLevel __value) {
		if(__value == null) {
			return null;
		}
		// The JSON form is the constant's name(), so renaming an AlertLevel constant changes what
		// is written.
		return new JSONString(__value.name());
	}

	public void serializeTo(AlertLevel __value, JSONObject __o) {
		// enum values are written as plain strings, no fields to copy
	}

}
