// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import lotus.domino.Base;
import lotus.domino.NotesException;

/** Nothing here holds native memory, so recycling is a no-op and objects stay usable after it. */
abstract class LocalBase implements Base {
	/**
	 * Unlike in Domino, where an object may not be used once recycled, calls after this keep
	 * working.
	 */
	public void recycle() {
	}

	static NotesException error(int id, String text) {
		return new NotesException(id, text);
	}
}
