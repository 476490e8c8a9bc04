/*
 * Holds the shared string converter and an enum reader built on it. Null and non-string JSON both
 * read as null, so deserializeEnum returns null for them too.
 */
package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONString;
import com.google.gwt.json.client.JSONValue;

public class GwtSerDerUtils {

	public static final GwtSerDer<String> STRING = new GwtSerDer<String>() {

		@Override
		public String deserialize(JSONValue __value) {
			if(__value == null || __value.isString() == null) {
				return null;
			}
			return __value.isString().stringValue();
		}

		@Override
		public JSONValue serialize(String __value) {
			if(__value == null) {
				return null;
			}
			return new JSONString(__value);
		}
	};

	/**
	 * A JSON string becomes the constant of that name; any other value gives null.
	 */
	public static <E extends Enum<E>> E deserializeEnum(Class<E> enumType, JSONValue __value) {
		String name = STRING.deserialize(__value);
		// Enum.valueOf throws IllegalArgumentException for a string naming no constant, e.g.
		// "warning" when the constant is WARNING.
		return name == null ? null : Enum.valueOf(enumType, name);
	}

}
