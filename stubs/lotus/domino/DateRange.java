// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

public interface DateRange extends Base {
	DateTime getStartDateTime() throws NotesException;

	void setStartDateTime(DateTime start) throws NotesException;

	DateTime getEndDateTime() throws NotesException;

	void setEndDateTime(DateTime end) throws NotesException;
}
