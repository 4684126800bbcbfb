// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateRange;
import lotus.domino.DateTime;
import lotus.domino.NotesException;
import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/** A view or folder of one database handle. Its entries are worked out each time they are asked for. */
public class LocalView extends LocalBase implements View {
	private final LocalDatabase db;
	final LocalStore.Design design;

	LocalView(LocalDatabase db, LocalStore.Design design) {
		this.db = db;
		this.design = design;
	}

	LocalDatabase db() {
		return db;
	}

	public String getName() {
		return design.name;
	}

	public String getUniversalID() {
		return design.unid;
	}

	public boolean isFolder() {
		return design.folder;
	}

	public Database getParent() {
		return db;
	}

	/** A new, independent collection of the view's entries in view order. */
	public ViewEntryCollection getAllEntries() {
		LocalCollection c = new LocalCollection(this);
		for (Row row : rows()) {
			c.entries.add(new LocalEntry(c, row.note));
		}
		return c;
	}

	/**
	 * The entries whose first sorted column matches the one key: text without case (equal when
	 * exact, else a prefix), a DateTime to the second, or a DateRange [start, end] read now.
	 */
	public ViewEntryCollection getAllEntriesByKey(Vector keys, boolean exact) throws NotesException {
		if (design.key == null) {
			throw error(4005, "View " + design.name + " has no sorted column");
		}
		// Domino's View accepts a vector of several keys that match the view's sorted columns in
		// turn, but this stub throws unless exactly one key is given, and it matches only the
		// first sorted column.
		if (keys == null || keys.size() != 1) {
			throw error(4000, "One key is supported, for the first sorted column");
		}
		Object key = keys.get(0);
		// Time bounds in milliseconds; a DateTime key is the whole second it falls in.
		long from = 0;
		long to = 0;
		if (key instanceof DateRange) {
			DateRange range = (DateRange) key;
			from = LocalDateTime.millisOf(range.getStartDateTime());
			to = LocalDateTime.millisOf(range.getEndDateTime());
		} else if (key instanceof DateTime) {
			from = LocalDateTime.millisOf((DateTime) key) / 1000 * 1000;
			to = from + 999;
		} else if (!(key instanceof String)) {
			throw error(4000, "Unsupported key type: " + (key == null ? "null" : key.getClass().getName()));
		}
		LocalCollection c = new LocalCollection(this);
		for (Row row : rows()) {
			Object v = row.key;
			boolean match;
			if (key instanceof String) {
				String s = (String) key;
				match = v instanceof String && (exact ? s.equalsIgnoreCase((String) v)
						: ((String) v).regionMatches(true, 0, s, 0, s.length()));
			} else {
				match = v instanceof Date && ((Date) v).getTime() >= from && ((Date) v).getTime() <= to;
			}
			if (match) {
				c.entries.add(new LocalEntry(c, row.note));
			}
		}
		return c;
	}

	/** One row per entry: the note and its value in the sorted column (null when unsorted). */
	private static final class Row {
		final LocalNote note;
		final Object key;

		Row(LocalNote note, Object key) {
			this.note = note;
			this.key = key;
		}
	}

	/** Folder members in the order they were added, or the selected notes sorted by the key column. */
	private List<Row> rows() {
		List<Row> rows = new ArrayList<>();
		if (design.folder) {
			for (LocalNote n : design.members) {
				rows.add(new Row(n, null));
			}
			return rows;
		}
		for (LocalNote n : db.store.notes.values()) {
			if (!design.selects.test(n)) {
				continue;
			}
			if (design.key == null) {
				rows.add(new Row(n, null));
				continue;
			}
			List<Object> keys = design.key.apply(n);
			if (design.perValue) {
				for (Object k : keys) {
					rows.add(new Row(n, k));
				}
			} else {
				rows.add(new Row(n, keys.isEmpty() ? null : keys.get(0)));
			}
		}
		if (design.key != null) {
			rows.sort(Comparator.comparing((Row r) -> r.key, LocalView::compareKeys));
		}
		return rows;
	}

	/** Empty first, then dates in time order, then text without case. */
	private static int compareKeys(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Date && b instanceof Date) {
			return ((Date) a).compareTo((Date) b);
		}
		if (a instanceof Date || b instanceof Date) {
			return a instanceof Date ? -1 : 1;
		}
		return LocalItem.text(a).compareToIgnoreCase(LocalItem.text(b));
	}
}
