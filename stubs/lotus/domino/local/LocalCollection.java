// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.List;

import lotus.domino.NotesException;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * A snapshot of a view's entries with a cursor that starts before the first entry. Entries of
 * documents removed since are skipped, so counts and positions only see live documents.
 */
public class LocalCollection extends LocalBase implements ViewEntryCollection {
	private final LocalView view;
	final List<LocalEntry> entries = new ArrayList<>();
	/** Index in entries of the current entry; -1 before the first, entries.size() past the last. */
	private int pos = -1;

	LocalCollection(LocalView view) {
		this.view = view;
	}

	public View getParent() {
		return view;
	}

	LocalView view() {
		return view;
	}

	private static boolean live(LocalEntry e) {
		return !e.note.deleted;
	}

	public int getCount() {
		int n = 0;
		for (LocalEntry e : entries) {
			n += live(e) ? 1 : 0;
		}
		return n;
	}

	/** Moves to the first live entry at or after index i going by step; null (and past that end) when none. */
	private ViewEntry move(int i, int step) {
		for (; i >= 0 && i < entries.size(); i += step) {
			if (live(entries.get(i))) {
				pos = i;
				return entries.get(i);
			}
		}
		pos = step > 0 ? entries.size() : -1;
		return null;
	}

	public ViewEntry getFirstEntry() {
		return move(0, 1);
	}

	public ViewEntry getLastEntry() {
		return move(entries.size() - 1, -1);
	}

	public ViewEntry getNextEntry() {
		return move(Math.min(pos + 1, entries.size()), 1);
	}

	public ViewEntry getPrevEntry() {
		return move(Math.max(pos - 1, -1), -1);
	}

	/** 1-based; moves the cursor there. Null, with the cursor left alone, when out of range. */
	public ViewEntry getNthEntry(int n) {
		int seen = 0;
		for (int i = 0; i < entries.size(); i++) {
			if (live(entries.get(i)) && ++seen == n) {
				pos = i;
				return entries.get(i);
			}
		}
		return null;
	}

	/**
	 * Adds a saved document (or an entry's document) at the end; one already there is left alone.
	 * For a folder's collection the document also goes into the folder.
	 */
	public void addEntry(Object obj) throws NotesException {
		LocalNote note;
		if (obj instanceof LocalDocument) {
			note = ((LocalDocument) obj).note;
		} else if (obj instanceof LocalEntry) {
			note = ((LocalEntry) obj).note;
		} else {
			throw error(4000, "addEntry takes a Document or a ViewEntry");
		}
		if (!note.saved || note.deleted || note.store != view.db().store) {
			throw error(4000, "Only a saved document of this database can be added");
		}
		if (view.design.folder) {
			note.store.addToFolder(view.design, note);
		}
		for (LocalEntry e : entries) {
			if (e.note == note && live(e)) {
				return;
			}
		}
		entries.add(new LocalEntry(this, note));
	}

	/** Removes every document of the collection from the database; the collection is left empty. */
	public void removeAll(boolean force) {
		// force is ignored here: every document is removed. In Domino, false keeps a document that
		// another user changed after it was read.
		for (LocalEntry e : entries) {
			e.note.store.remove(e.note);
		}
		entries.clear();
		pos = -1;
	}

	/**
	 * Keeps the entries whose document matches the query and puts the cursor before the first.
	 * Clauses "FIELD item CONTAINS text" and plain words (in any item), joined by AND or OR (AND
	 * binds tighter; words side by side mean AND); text matches as a substring, without case.
	 */
	public int FTSearch(String query) throws NotesException {
		// Terms match as plain substrings, so "char" finds "Charlie". Domino's full-text search
		// matches whole words unless a wildcard is given.
		List<List<String[]>> anyOf = parse(query);
		List<LocalEntry> kept = new ArrayList<>();
		for (LocalEntry e : entries) {
			if (live(e) && (anyOf.isEmpty() || matches(e.note, anyOf))) {
				kept.add(e);
			}
		}
		entries.clear();
		entries.addAll(kept);
		pos = -1;
		return entries.size();
	}

	private static boolean matches(LocalNote note, List<List<String[]>> anyOf) {
		for (List<String[]> allOf : anyOf) {
			boolean all = true;
			for (String[] term : allOf) {
				all &= note.contains(term[0], term[1]);
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	/** The query as OR groups of AND terms; a term is {item or null for any, text}. */
	private static List<List<String[]>> parse(String query) throws NotesException {
		List<String> tokens = new ArrayList<>();
		List<Boolean> quoted = new ArrayList<>();
		String q = query == null ? "" : query;
		for (int i = 0; i < q.length();) {
			char c = q.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '"') {
				int end = q.indexOf('"', i + 1);
				end = end < 0 ? q.length() : end;
				tokens.add(q.substring(i + 1, end));
				quoted.add(true);
				i = end + 1;
			} else {
				int end = i;
				while (end < q.length() && !Character.isWhitespace(q.charAt(end)) && q.charAt(end) != '"') {
					end++;
				}
				tokens.add(q.substring(i, end));
				quoted.add(false);
				i = end;
			}
		}
		List<List<String[]>> anyOf = new ArrayList<>();
		List<String[]> allOf = new ArrayList<>();
		for (int i = 0; i < tokens.size();) {
			if (word(tokens, quoted, i, "AND")) {
				i++;
			} else if (word(tokens, quoted, i, "OR")) {
				if (!allOf.isEmpty()) {
					anyOf.add(allOf);
				}
				allOf = new ArrayList<>();
				i++;
			} else if (word(tokens, quoted, i, "FIELD")) {
				if (i + 2 >= tokens.size() || !word(tokens, quoted, i + 2, "CONTAINS")) {
					throw error(4000, "Query not understood: " + query);
				}
				String item = tokens.get(i + 1);
				StringBuilder text = new StringBuilder();
				for (i += 3; i < tokens.size() && !word(tokens, quoted, i, "AND") && !word(tokens, quoted, i, "OR"); i++) {
					text.append(text.length() == 0 ? "" : " ").append(tokens.get(i));
				}
				allOf.add(new String[] { item, stripWildcards(text.toString()) });
			} else {
				allOf.add(new String[] { null, stripWildcards(tokens.get(i)) });
				i++;
			}
		}
		if (!allOf.isEmpty()) {
			anyOf.add(allOf);
		}
		return anyOf;
	}

	private static boolean word(List<String> tokens, List<Boolean> quoted, int i, String word) {
		return !quoted.get(i) && tokens.get(i).equalsIgnoreCase(word);
	}

	/** A substring search already matches around the text, so "*" adds nothing. */
	private static String stripWildcards(String text) {
		return text.replaceAll("^\\*+|\\*+$", "");
	}
}
