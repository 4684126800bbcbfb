// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

public interface EmbeddedObject extends Base {
	int EMBED_ATTACHMENT = 1454;

	String getName() throws NotesException;

	int getType() throws NotesException;

	void remove() throws NotesException;
}
