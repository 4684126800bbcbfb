// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import java.util.Vector;

public interface Database extends Base {
	Session getParent();

	DateTime getLastModified() throws NotesException;

	DateTime getLastFTIndexed() throws NotesException;

	void updateFTIndex(boolean create) throws NotesException;

	View getView(String name) throws NotesException;

	Vector getViews() throws NotesException;

	boolean isPublicAddressBook() throws NotesException;

	boolean open() throws NotesException;

	void enableFolder(String folder) throws NotesException;

	Document createDocument() throws NotesException;

	Document getDocumentByID(String noteid) throws NotesException;

	Document getDocumentByUNID(String unid) throws NotesException;
}
