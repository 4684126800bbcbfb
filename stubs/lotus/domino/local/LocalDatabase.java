// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.Session;
import lotus.domino.View;

/** One session's handle on a database; the content itself is shared by all sessions. */
public class LocalDatabase extends LocalBase implements Database {
	final LocalSession session;
	final LocalStore store;
	private final Map<LocalStore.Design, LocalView> views = new IdentityHashMap<>();

	LocalDatabase(LocalSession session, LocalStore store) {
		this.session = session;
		this.store = store;
	}

	LocalView view(LocalStore.Design design) {
		return views.computeIfAbsent(design, d -> new LocalView(this, d));
	}

	public Session getParent() {
		return session;
	}

	public DateTime getLastModified() {
		return new LocalDateTime(store.lastModified);
	}

	/** Null while there is no full-text index. */
	public DateTime getLastFTIndexed() {
		return store.lastFTIndexed == null ? null : new LocalDateTime(store.lastFTIndexed);
	}

	/** Refreshes an existing index; makes one only when create is true. */
	public void updateFTIndex(boolean create) {
		if (store.lastFTIndexed != null || create) {
			store.lastFTIndexed = Math.max(System.currentTimeMillis(), store.lastModified);
		}
	}

	/** By name, without case; null when there is none. */
	public View getView(String name) {
		LocalStore.Design design = store.design(name);
		return design == null ? null : view(design);
	}

	/** A fresh Vector of every view and folder, which the caller may change. */
	public Vector getViews() {
		Vector<Object> out = new Vector<>();
		for (LocalStore.Design d : store.designs) {
			out.add(view(d));
		}
		return out;
	}

	public boolean isPublicAddressBook() {
		return store.publicAddressBook;
	}

	/** Nothing to open in memory. */
	public boolean open() {
		return true;
	}

	/** Makes the folder when there is none of that name; nested names use "\\". */
	public void enableFolder(String folder) throws NotesException {
		store.enableFolder(folder);
	}

	/** A new document, not in the database until it is saved. */
	public Document createDocument() {
		return new LocalDocument(this, store.newNote());
	}

	/** Null when no saved document has that note ID. */
	public Document getDocumentByID(String noteid) {
		LocalNote note = store.byNoteId(noteid);
		return note == null ? null : new LocalDocument(this, note);
	}

	/** Null when no saved document has that UNID. */
	public Document getDocumentByUNID(String unid) {
		// A missing UNID gives null here; in Domino, getDocumentByUNID throws a NotesException
		// instead.
		LocalNote note = store.byUnid(unid);
		return note == null ? null : new LocalDocument(this, note);
	}
}
