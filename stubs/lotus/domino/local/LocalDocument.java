// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.Item;
import lotus.domino.NotesException;
import lotus.domino.RichTextItem;

/**
 * A handle on a note through one database handle. It works on its own copy of the items, which
 * save() writes back, so unsaved changes are not seen through other handles.
 */
public class LocalDocument extends LocalBase implements Document {
	final LocalDatabase db;
	final LocalNote note;
	final LocalNote draft;

	LocalDocument(LocalDatabase db, LocalNote note) {
		this.db = db;
		this.note = note;
		this.draft = note.draft();
	}

	public String getNoteID() {
		return note.noteId;
	}

	public String getUniversalID() {
		return note.unid;
	}

	public Database getParentDatabase() {
		return db;
	}

	/** True even when the item has no values. */
	public boolean hasItem(String name) {
		return draft.has(name);
	}

	/** The item, a RichTextItem for rich text; null when missing. */
	public Item getFirstItem(String name) {
		return draft.item(name);
	}

	public Vector getItems() {
		return new Vector<>(draft.items.values());
	}

	/** A fresh Vector (String, Double, DateTime; rich text as one String), empty when missing. */
	public Vector getItemValue(String name) {
		LocalItem item = draft.item(name);
		return item == null ? new Vector<>() : item.getValues();
	}

	/** The first text value; "" when missing, empty, a number or a date. */
	public String getItemValueString(String name) {
		return draft.string(name);
	}

	/** The first value rounded when it is a number, else 0. */
	public int getItemValueInteger(String name) {
		List<Object> v = draft.values(name);
		return !v.isEmpty() && v.get(0) instanceof Double ? (int) Math.round((Double) v.get(0)) : 0;
	}

	public Item replaceItemValue(String name, Object value) throws NotesException {
		LocalItem item = LocalItem.of(name, value);
		draft.put(item);
		return item;
	}

	public void removeItem(String name) {
		draft.remove(name);
	}

	/** A new, empty rich text item that replaces any item of that name. */
	public RichTextItem createRichTextItem(String name) {
		LocalRichTextItem item = new LocalRichTextItem(name);
		draft.put(item);
		return item;
	}

	public boolean save(boolean force) throws NotesException {
		// force is ignored and the result is always true; in Domino, with force false, a save can
		// fail and return false when another edit was saved meanwhile.
		note.commit(draft);
		note.store.save(note);
		return true;
	}

	public boolean save(boolean force, boolean makeresponse) throws NotesException {
		// makeresponse is ignored; in Domino, with force false, it turns a conflicting save into a
		// response.
		return save(force);
	}

	/** Removes it from the database and its folders; views and collections stop showing it. */
	public boolean remove(boolean force) {
		// force is ignored; in Domino, with force false, a document changed elsewhere is kept and
		// false returned.
		note.store.remove(note);
		return true;
	}

	/** Does not save this document; see LocalServer.send. */
	public void send(Vector recipients) throws NotesException {
		db.session.server.send(this, recipients);
	}

	/**
	 * A new, unsaved document in the same database with no Subject, addressed to From; for all,
	 * the original's other SendTo and CopyTo names (not From, not this user) go into CopyTo.
	 */
	public Document createReplyMessage(boolean toall) throws NotesException {
		LocalDocument reply = new LocalDocument(db, note.store.newNote());
		List<String> from = draft.strings("From");
		reply.replaceItemValue("SendTo", new Vector<>(from.isEmpty() ? from : from.subList(0, 1)));
		if (toall) {
			Set<String> skip = new LinkedHashSet<>();
			for (String name : new String[] { from.isEmpty() ? "" : from.get(0), db.session.getUserName(),
					db.session.getCommonUserName() }) {
				skip.add(name.toLowerCase(Locale.ROOT));
			}
			List<String> others = new ArrayList<>();
			for (String item : new String[] { "SendTo", "CopyTo" }) {
				for (String r : draft.strings(item)) {
					if (skip.add(r.toLowerCase(Locale.ROOT))) {
						others.add(r);
					}
				}
			}
			reply.replaceItemValue("CopyTo", new Vector<>(others));
		}
		return reply;
	}
}
