// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The saved data of one document; each Document handle edits a draft copy of it until save.
 * Item names are kept without case, in the order they were added.
 */
final class LocalNote {
	final LocalStore store;
	final String noteId;
	final String unid;
	final Map<String, LocalItem> items = new LinkedHashMap<>();
	boolean saved;
	boolean deleted;

	LocalNote(LocalStore store, String noteId, String unid) {
		this.store = store;
		this.noteId = noteId;
		this.unid = unid;
	}

	private static String key(String name) {
		return name == null ? "" : name.toLowerCase(Locale.ROOT);
	}

	LocalItem item(String name) {
		return items.get(key(name));
	}

	boolean has(String name) {
		return items.containsKey(key(name));
	}

	/** Replaces every item of that name, keeping its place in the order. */
	void put(LocalItem item) {
		items.put(key(item.name), item);
	}

	void remove(String name) {
		items.remove(key(name));
	}

	/** getItemValueString: "" when missing or not text; rich text as its plain text. */
	String string(String name) {
		LocalItem item = item(name);
		return item == null ? "" : item.getValueString();
	}

	/** The raw stored values (String, Double, Date), empty when missing. */
	List<Object> values(String name) {
		LocalItem item = item(name);
		return item == null || item instanceof LocalRichTextItem ? Collections.emptyList() : item.values;
	}

	/** The non-blank text values of an item, e.g. the addresses in SendTo. */
	List<String> strings(String name) {
		List<String> out = new ArrayList<>();
		for (Object v : values(name)) {
			if (v instanceof String && !((String) v).trim().isEmpty()) {
				out.add(((String) v).trim());
			}
		}
		return out;
	}

	/** Full-text test: does the item (or, for a null name, any item) contain text, without case? */
	boolean contains(String itemName, String text) {
		String wanted = text.toLowerCase(Locale.ROOT);
		for (LocalItem item : itemName == null ? items.values() : Collections.singletonList(item(itemName))) {
			if (item == null) {
				continue;
			}
			for (String t : item.texts()) {
				if (t.toLowerCase(Locale.ROOT).contains(wanted)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A handle's own deep copy of the items, with this note's identity. */
	LocalNote draft() {
		LocalNote draft = new LocalNote(store, noteId, unid);
		for (LocalItem item : items.values()) {
			draft.put(item.copy());
		}
		return draft;
	}

	/** Takes over the items of a handle's draft on save. */
	void commit(LocalNote draft) {
		items.clear();
		for (LocalItem item : draft.items.values()) {
			put(item.copy());
		}
	}

	/** A new unsaved note in another store with deep copies of these items (attachments included). */
	LocalNote copyInto(LocalStore target) {
		LocalNote copy = target.newNote();
		for (LocalItem item : items.values()) {
			copy.put(item.copy());
		}
		return copy;
	}
}
