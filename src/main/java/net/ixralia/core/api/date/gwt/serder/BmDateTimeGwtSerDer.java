/*
 * Converts BmDateTime to and from a JSON object with one iso8601 string member. Null serializes to
 * null, and a non-string iso8601 member reads as a null field.
 */
package net.ixralia.core.api.date.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import net.ixralia.core.api.date.BmDateTime;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;

/**
 * GWT serializer/deserializer for the BmDateTime api class
 * 
 */
public class BmDateTimeGwtSerDer implements GwtSerDer<BmDateTime>{

	@Override
	public BmDateTime deserialize(JSONValue __value) {
		// isObject gives null for arrays, strings and other non-object values, so those also come
		// back as null.
		JSONObject __o = __value == null ? null : __value.isObject();
		if(__o == null) {
			return null;
		}
		BmDateTime instance = new BmDateTime();
		instance.iso8601 = GwtSerDerUtils.STRING.deserialize(__o.get("iso8601"));
		return instance;
	}

	@Override
	public JSONValue serialize(BmDateTime __value) {
		if(__value == null) {
			return null;
		}
		JSONObject __o = new JSONObject();
		__o.put("iso8601", GwtSerDerUtils.STRING.serialize(__value.iso8601));
		return __o;
	}

}
