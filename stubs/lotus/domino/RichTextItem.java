// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import java.util.Vector;

public interface RichTextItem extends Item {
	void appendText(String text) throws NotesException;

	void appendStyle(RichTextStyle style) throws NotesException;

	Vector getEmbeddedObjects() throws NotesException;

	EmbeddedObject embedObject(int type, String cls, String source, String name) throws NotesException;
}
