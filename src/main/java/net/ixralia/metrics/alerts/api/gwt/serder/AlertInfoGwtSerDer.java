/*
 * Converts AlertInfo values to and from GWT JSONObject trees keyed by time, id, name,
 * datalocation, host, level, message and product. The serialize and deserialize entry points
 * screen out null or non-object input, then delegate to serializeTo and deserializeTo, which copy
 * each field in turn. Each field goes through its own codec: BmDateTimeGwtSerDer for time,
 * AlertLevelGwtSerDer for level, and GwtSerDerUtils.STRING for the rest. The overloads that take a
 * chunkedProperties set skip every field named in it. No state is kept between calls, and the date
 * and level codecs are created anew for each field.
 */
package net.ixralia.metrics.alerts.api.gwt.serder;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;

import java.util.HashSet;
import java.util.Set;

import net.ixralia.core.api.date.gwt.serder.BmDateTimeGwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDer;
import net.ixralia.core.commons.gwt.GwtSerDerUtils;
import net.ixralia.metrics.alerts.api.AlertInfo;

/**
 * GWT serializer/deserializer for the AlertInfo api class
 * 
 */
public class AlertInfoGwtSerDer implements GwtSerDer<AlertInfo>{

	public AlertInfoGwtSerDer() {
	}

	/**
	 * Returns null both for a null value and for any JSON value that is not an object, such as an
	 * array or a string; otherwise builds an empty AlertInfo and fills it through deserializeTo.
	 */
	@Override
	public AlertInfo deserialize(JSONValue __value) {
		if(__value == null) {
			return null;
		}
		JSONObject __o = __value.isObject();
		if(__o == null) {
			return null;
		}
		AlertInfo instance = new AlertInfo();
		deserializeTo(instance, __o);
		return instance;
	}

	/**
	 * Overwrites all eight fields of __instance, reading them in the same order serializeTo writes
	 * them; JSONObject.get returns null for a missing key, and whatever each codec yields for that
	 * becomes the field's value.
	 */
	public void deserializeTo(AlertInfo __instance, JSONObject __o) {
		JSONValue time = __o.get("time");
		__instance.time = new BmDateTimeGwtSerDer().deserialize(time);
		JSONValue id = __o.get("id");
		__instance.id = GwtSerDerUtils.STRING.deserialize(id);
		JSONValue name = __o.get("name");
		__instance.name = GwtSerDerUtils.STRING.deserialize(name);
		JSONValue datalocation = __o.get("datalocation");
		__instance.datalocation = GwtSerDerUtils.STRING.deserialize(datalocation);
		JSONValue host = __o.get("host");
		__instance.host = GwtSerDerUtils.STRING.deserialize(host);
		JSONValue level = __o.get("level");
		// Level arrives as the enum constant's name string; a missing key reaches
		// AlertLevelGwtSerDer as null and so yields a null level.
		__instance.level = new AlertLevelGwtSerDer().deserialize(level);
		JSONValue message = __o.get("message");
		__instance.message = GwtSerDerUtils.STRING.deserialize(message);
		JSONValue product = __o.get("product");
		__instance.product = GwtSerDerUtils.STRING.deserialize(product);
	}

	/**
	 * chunkedProperties must not be null, since contains is called on it directly; a listed field
	 * is left as __instance already holds it, e.g. with {"message"} the seven other fields are
	 * read and message keeps its prior value.
	 */
	public void deserializeTo(AlertInfo __instance, JSONObject __o, Set<String> chunkedProperties) {
		if(!chunkedProperties.contains("time")) {
			JSONValue time = __o.get("time");
			__instance.time = new BmDateTimeGwtSerDer().deserialize(time);
		}
		if(!chunkedProperties.contains("id")) {
			JSONValue id = __o.get("id");
			__instance.id = GwtSerDerUtils.STRING.deserialize(id);
		}
		if(!chunkedProperties.contains("name")) {
			JSONValue name = __o.get("name");
			__instance.name = GwtSerDerUtils.STRING.deserialize(name);
		}
		if(!chunkedProperties.contains("datalocation")) {
			JSONValue datalocation = __o.get("datalocation");
			__instance.datalocation = GwtSerDerUtils.STRING.deserialize(datalocation);
		}
		if(!chunkedProperties.contains("host")) {
			JSONValue host = __o.get("host");
			__instance.host = GwtSerDerUtils.STRING.deserialize(host);
		}
		if(!chunkedProperties.contains("level")) {
			JSONValue level = __o.get("level");
			__instance.level = new AlertLevelGwtSerDer().deserialize(level);
		}
		if(!chunkedProperties.contains("message")) {
			JSONValue message = __o.get("message");
			__instance.message = GwtSerDerUtils.STRING.deserialize(message);
		}
		if(!chunkedProperties.contains("product")) {
			JSONValue product = __o.get("product");
			__instance.product = GwtSerDerUtils.STRING.deserialize(product);
		}
	}

	/**
	 * A null AlertInfo yields a Java null rather than a JSON null; otherwise a new object receives
	 * all eight keys from serializeTo.
	 */
	@Override
	public JSONValue serialize(AlertInfo __value) {
		if(__value == null) {
			return null;
		}
		JSONObject __o = new JSONObject();
		serializeTo(__value, __o);
		return __o;
	}

	/**
	 * Level is stored as its constant's name() by AlertLevelGwtSerDer, which is the string
	 * deserializeTo later turns back into the enum.
	 */
	public void serializeTo(AlertInfo __value, JSONObject __o) {
		__o.put("time", new BmDateTimeGwtSerDer().serialize(__value.time));
		__o.put("id", GwtSerDerUtils.STRING.serialize(__value.id));
		__o.put("name", GwtSerDerUtils.STRING.serialize(__value.name));
		__o.put("datalocation", GwtSerDerUtils.STRING.serialize(__value.datalocation));
		__o.put("host", GwtSerDerUtils.STRING.serialize(__value.host));
		__o.put("level", new AlertLevelGwtSerDer().serialize(__value.level));
		__o.put("message", GwtSerDerUtils.STRING.serialize(__value.message));
		__o.put("product", GwtSerDerUtils.STRING.serialize(__value.product));
	}

	/**
	 * A name in chunkedProperties means that key is not put at all, so a fresh __o lacks it while
	 * an already filled __o keeps any earlier value under it.
	 */
	public void serializeTo(AlertInfo __value, JSONObject __o, Set<String> chunkedProperties) {
		if(!chunkedProperties.contains("time")) {
			__o.put("time", new BmDateTimeGwtSerDer().serialize(__value.time));
		}
		if(!chunkedProperties.contains("id")) {
			__o.put("id", GwtSerDerUtils.STRING.serialize(__value.id));
		}
		if(!chunkedProperties.contains("name")) {
			__o.put("name", GwtSerDerUtils.STRING.serialize(__value.name));
		}
		if(!chunkedProperties.contains("datalocation")) {
			__o.put("datalocation", GwtSerDerUtils.STRING.serialize(__value.datalocation));
		}
		if(!chunkedProperties.contains("host")) {
			__o.put("host", GwtSerDerUtils.STRING.serialize(__value.host));
		}
		if(!chunkedProperties.contains("level")) {
			__o.put("level", new AlertLevelGwtSerDer().serialize(__value.level));
		}
		if(!chunkedProperties.contains("message")) {
			__o.put("message", GwtSerDerUtils.STRING.serialize(__value.message));
		}
		if(!chunkedProperties.contains("product")) {
			__o.put("product", GwtSerDerUtils.STRING.serialize(__value.product));
		}
	}

	/**
	 * Returns a new empty set on every call, so no property is ignored, and a caller changing the
	 * set affects no later call.
	 */
	public Set<String> propertiesToIgnore() {
		return new HashSet<String>() ;
	}

}
