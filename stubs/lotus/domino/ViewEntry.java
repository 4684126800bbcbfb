// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

public interface ViewEntry extends Base {
	Object getParent() throws NotesException;

	String getNoteID() throws NotesException;

	boolean isDocument() throws NotesException;

	Document getDocument() throws NotesException;
}
