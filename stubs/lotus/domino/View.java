// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import java.util.Vector;

public interface View extends Base {
	String getName() throws NotesException;

	String getUniversalID() throws NotesException;

	boolean isFolder() throws NotesException;

	Database getParent() throws NotesException;

	ViewEntryCollection getAllEntries() throws NotesException;

	ViewEntryCollection getAllEntriesByKey(Vector keys, boolean exact) throws NotesException;
}
