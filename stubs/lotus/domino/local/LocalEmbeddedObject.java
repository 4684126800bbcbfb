// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import lotus.domino.EmbeddedObject;
import lotus.domino.NotesException;

/** A file attachment held in memory by its rich text item. */
public class LocalEmbeddedObject extends LocalBase implements EmbeddedObject {
	private final LocalRichTextItem owner;
	final String name;
	final byte[] bytes;

	LocalEmbeddedObject(LocalRichTextItem owner, String name, byte[] bytes) {
		this.owner = owner;
		this.name = name;
		this.bytes = bytes;
	}

	public String getName() {
		return name;
	}

	/** Only file attachments exist here. */
	public int getType() {
		return EMBED_ATTACHMENT;
	}

	public int getFileSize() {
		return bytes.length;
	}

	public void extractFile(String path) throws NotesException {
		try {
			Files.write(Paths.get(path), bytes);
		} catch (IOException e) {
			throw error(4000, "Cannot write " + path + ": " + e.getMessage());
		}
	}

	/** Detaches it from its item. */
	public void remove() {
		owner.objects.remove(this);
	}
}
