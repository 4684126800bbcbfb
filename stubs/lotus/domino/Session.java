// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import java.util.Vector;

public interface Session extends Base {
	DbDirectory getDbDirectory(String server) throws NotesException;

	String getUserName() throws NotesException;

	String getCommonUserName() throws NotesException;

	Vector getAddressBooks() throws NotesException;

	Vector evaluate(String formula, Document doc) throws NotesException;

	DateTime createDateTime(java.util.Date date) throws NotesException;

	DateRange createDateRange(DateTime start, DateTime end) throws NotesException;

	RichTextStyle createRichTextStyle() throws NotesException;
}
