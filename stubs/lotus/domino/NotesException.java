// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

/** The checked exception every Domino call may throw: an error number and its text. */
public class NotesException extends Exception {
	private static final long serialVersionUID = 1L;

	public int id;
	public String text;

	public NotesException(int id, String text) {
		super(text);
		this.id = id;
		this.text = text;
	}
}
