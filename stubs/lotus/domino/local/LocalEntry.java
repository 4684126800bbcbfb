// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import lotus.domino.Document;
import lotus.domino.ViewEntry;

/** A document entry of a collection; its parent is that collection. */
public class LocalEntry extends LocalBase implements ViewEntry {
	private final LocalCollection collection;
	final LocalNote note;

	LocalEntry(LocalCollection collection, LocalNote note) {
		this.collection = collection;
		this.note = note;
	}

	public Object getParent() {
		return collection;
	}

	public String getNoteID() {
		return note.noteId;
	}

	public boolean isDocument() {
		// Always true here; Domino entries can also be categories or totals.
		return true;
	}

	/** The live document, through the collection's database handle. */
	public Document getDocument() {
		return new LocalDocument(collection.view().db(), note);
	}
}
