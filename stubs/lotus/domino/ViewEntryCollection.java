// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

public interface ViewEntryCollection extends Base {
	View getParent() throws NotesException;

	int getCount() throws NotesException;

	ViewEntry getFirstEntry() throws NotesException;

	ViewEntry getLastEntry() throws NotesException;

	ViewEntry getNextEntry() throws NotesException;

	ViewEntry getPrevEntry() throws NotesException;

	ViewEntry getNthEntry(int n) throws NotesException;

	void addEntry(Object obj) throws NotesException;

	void removeAll(boolean force) throws NotesException;

	int FTSearch(String query) throws NotesException;
}
