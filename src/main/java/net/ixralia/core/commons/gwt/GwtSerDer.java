/*
 * Converts values of T to and from GWT JSON values, one direction per method.
 */
package net.ixralia.core.commons.gwt;

import com.google.gwt.json.client.JSONValue;

public interface GwtSerDer<T> {

	T deserialize(JSONValue __value);

	JSONValue serialize(T __value);

}
