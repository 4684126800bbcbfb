// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

public interface DateTime extends Base {
	java.util.Date toJavaDate() throws NotesException;

	void adjustYear(int n) throws NotesException;

	/** This minus dt, in seconds. */
	int timeDifference(DateTime dt) throws NotesException;
}
