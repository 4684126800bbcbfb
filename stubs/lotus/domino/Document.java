// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import java.util.Vector;

/**
 * Declares only some Domino Document methods; the library's interface also has others, such as
 * getCreated and a no-argument save.
 */
public interface Document extends Base {
	String getNoteID() throws NotesException;

	String getUniversalID() throws NotesException;

	Database getParentDatabase() throws NotesException;

	boolean hasItem(String name) throws NotesException;

	Item getFirstItem(String name) throws NotesException;

	Vector getItems() throws NotesException;

	Vector getItemValue(String name) throws NotesException;

	String getItemValueString(String name) throws NotesException;

	int getItemValueInteger(String name) throws NotesException;

	Item replaceItemValue(String name, Object value) throws NotesException;

	void removeItem(String name) throws NotesException;

	RichTextItem createRichTextItem(String name) throws NotesException;

	boolean save(boolean force) throws NotesException;

	boolean save(boolean force, boolean makeresponse) throws NotesException;

	boolean remove(boolean force) throws NotesException;

	void send(Vector recipients) throws NotesException;

	Document createReplyMessage(boolean toall) throws NotesException;
}
