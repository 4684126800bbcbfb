// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

/** Supertype of every Domino object. Recycling frees nothing here. */
public interface Base {
	void recycle() throws NotesException;
}
