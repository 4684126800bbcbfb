// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Item;
import lotus.domino.NotesException;

/**
 * A named item of a note. Values are kept as String, Double or Date (copies), so nothing a caller
 * later changes reaches the stored note.
 */
public class LocalItem extends LocalBase implements Item {
	final String name;
	final List<Object> values;

	LocalItem(String name, List<Object> values) {
		this.name = name;
		this.values = values;
	}

	/** What replaceItemValue stores: String, Number (as Double), DateTime, a Vector of those, or null (no values). */
	static LocalItem of(String name, Object value) throws NotesException {
		List<Object> values = new ArrayList<>();
		if (value instanceof Collection) {
			for (Object v : (Collection<?>) value) {
				values.add(v == null ? "" : convert(v));
			}
		} else if (value != null) {
			values.add(convert(value));
		}
		return new LocalItem(name, values);
	}

	private static Object convert(Object v) throws NotesException {
		if (v instanceof String) {
			return v;
		}
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		if (v instanceof DateTime) {
			return new Date(LocalDateTime.millisOf((DateTime) v));
		}
		// DateRange and Item values end here with an error, though Domino's replaceItemValue
		// stores both.
		throw error(4000, "Unsupported item value type: " + v.getClass().getName());
	}

	/** A fresh Vector: String, Double, or a new DateTime per date. */
	public Vector getValues() {
		Vector<Object> out = new Vector<>();
		for (Object v : values) {
			out.add(v instanceof Date ? new LocalDateTime(((Date) v).getTime()) : v);
		}
		return out;
	}

	/** The first value when it is text, else "" (as for number and date items). */
	public String getValueString() {
		return !values.isEmpty() && values.get(0) instanceof String ? (String) values.get(0) : "";
	}

	/** Each value as text; what full-text search looks in. */
	List<String> texts() {
		List<String> out = new ArrayList<>();
		for (Object v : values) {
			out.add(text(v));
		}
		return out;
	}

	static String text(Object v) {
		if (v instanceof Date) {
			return LocalDateTime.format(((Date) v).getTime());
		}
		if (v instanceof Double) {
			double d = (Double) v;
			return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
		}
		return String.valueOf(v);
	}

	/** A deep copy, for a delivered message (Strings and Doubles are immutable; Dates are copied). */
	LocalItem copy() {
		List<Object> out = new ArrayList<>();
		for (Object v : values) {
			out.add(v instanceof Date ? new Date(((Date) v).getTime()) : v);
		}
		return new LocalItem(name, out);
	}
}
