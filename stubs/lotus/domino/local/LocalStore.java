// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import lotus.domino.NotesException;

/**
 * The content of one database on a server: saved notes, view and folder designs, and the dates
 * that refreshDatabase compares. Each session reaches it through its own LocalDatabase handle.
 */
final class LocalStore {
	/**
	 * A view or folder. A view selects saved notes with a predicate; a folder holds an explicit
	 * set. A non-null key gives the first sorted column (one entry per value when perValue).
	 */
	static final class Design {
		final String name;
		final String unid = newUnid();
		final boolean folder;
		final Predicate<LocalNote> selects;
		final Function<LocalNote, List<Object>> key;
		final boolean perValue;
		final Set<LocalNote> members = new LinkedHashSet<>();

		Design(String name, boolean folder, Predicate<LocalNote> selects, Function<LocalNote, List<Object>> key,
				boolean perValue) {
			this.name = name;
			this.folder = folder;
			this.selects = selects;
			this.key = key;
			this.perValue = perValue;
		}
	}

	final LocalServer server;
	final String path;
	final boolean publicAddressBook;
	final Map<String, LocalNote> notes = new LinkedHashMap<>();
	private final Map<String, LocalNote> byUnid = new LinkedHashMap<>();
	final List<Design> designs = new ArrayList<>();
	long lastModified = System.currentTimeMillis();
	/** Null while the database has no full-text index. */
	Long lastFTIndexed;
	private int nextNoteId = 0x8F6;

	private LocalStore(LocalServer server, String path, boolean publicAddressBook) {
		this.server = server;
		this.path = path;
		this.publicAddressBook = publicAddressBook;
	}

	static String newUnid() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	/** names.nsf: People (Form Person, by FullName) and Groups (Form Group, by ListName). */
	static LocalStore addressBook(LocalServer server) {
		LocalStore s = new LocalStore(server, "names.nsf", true);
		s.view("People", n -> isForm(n, "Person"), n -> first(n, "FullName"), false);
		s.view("Groups", n -> isForm(n, "Group"), n -> first(n, "ListName"), false);
		return s;
	}

	/** A mail file from the mail template. It starts full-text indexed, as mail files usually are. */
	static LocalStore mailFile(LocalServer server, String path) {
		LocalStore s = new LocalStore(server, path, false);
		s.designs.add(new Design("($Inbox)", true, null, null, false));
		s.designs.add(new Design("($Trash)", true, null, null, false));
		s.designs.add(new Design("(Rules)", true, null, null, false));
		s.view("($Drafts)", n -> (isForm(n, "Memo") || isForm(n, "Reply")) && !n.has("PostedDate")
				&& !n.has("DeliveredDate"), null, false);
		s.view("($Sent)", n -> n.has("PostedDate") && !n.has("DeliveredDate"), null, false);
		s.view("($Calendar)", n -> n.has("CalendarDateTime"), n -> dates(n, "CalendarDateTime"), true);
		s.view("($Contacts)", n -> isForm(n, "Person") || isForm(n, "Group"),
				n -> isForm(n, "Person") ? first(n, "FullName") : first(n, "ListName"), false);
		s.view("($Alarms)", n -> n.values("$Alarm").contains(1.0), null, false);
		s.lastFTIndexed = s.lastModified;
		return s;
	}

	private void view(String name, Predicate<LocalNote> selects, Function<LocalNote, List<Object>> key,
			boolean perValue) {
		designs.add(new Design(name, false, selects, key, perValue));
	}

	private static boolean isForm(LocalNote n, String form) {
		return n.string("Form").equalsIgnoreCase(form);
	}

	private static List<Object> first(LocalNote n, String item) {
		List<Object> v = n.values(item);
		return v.isEmpty() ? Collections.emptyList() : Collections.singletonList(v.get(0));
	}

	private static List<Object> dates(LocalNote n, String item) {
		List<Object> out = new ArrayList<>();
		for (Object v : n.values(item)) {
			if (v instanceof Date) {
				out.add(v);
			}
		}
		return out;
	}

	Design design(String name) {
		for (Design d : designs) {
			if (d.name.equalsIgnoreCase(name)) {
				return d;
			}
		}
		return null;
	}

	void enableFolder(String name) throws NotesException {
		if (name == null || name.isEmpty()) {
			throw LocalBase.error(4000, "No folder name");
		}
		if (design(name) == null) {
			designs.add(new Design(name, true, null, null, false));
			touch();
		}
	}

	/** A new, unsaved note; its note ID and UNID are fixed now and never change. */
	LocalNote newNote() {
		String id = Integer.toHexString(nextNoteId).toUpperCase();
		nextNoteId += 4;
		return new LocalNote(this, id, newUnid());
	}

	LocalNote byNoteId(String id) {
		return id == null ? null : notes.get(id.toUpperCase());
	}

	LocalNote byUnid(String unid) {
		return unid == null ? null : byUnid.get(unid.toUpperCase());
	}

	/** Persists the note; in the address book a Person with a MailFile gets its mail file, as registration does. */
	void save(LocalNote note) throws NotesException {
		if (note.deleted) {
			throw LocalBase.error(4000, "Document has been removed");
		}
		notes.put(note.noteId, note);
		byUnid.put(note.unid, note);
		note.saved = true;
		touch();
		String mailFile = note.string("MailFile").trim();
		if (publicAddressBook && isForm(note, "Person") && !mailFile.isEmpty()) {
			server.mailFile(mailFile);
		}
	}

	/** Deletes the note from the database and every folder; views and collections stop showing it. */
	void remove(LocalNote note) {
		note.deleted = true;
		if (notes.remove(note.noteId) != null) {
			byUnid.remove(note.unid);
			touch();
		}
		for (Design d : designs) {
			d.members.remove(note);
		}
	}

	/** Puts a saved note into a folder; adding it twice changes nothing. */
	void addToFolder(Design folder, LocalNote note) {
		if (folder.members.add(note)) {
			touch();
		}
	}

	void touch() {
		lastModified = Math.max(System.currentTimeMillis(), lastModified);
	}
}
