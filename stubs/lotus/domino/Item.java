// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import java.util.Vector;

public interface Item extends Base {
	String getName() throws NotesException;

	Vector getValues() throws NotesException;

	String getValueString() throws NotesException;

	String getText() throws NotesException;
}
