// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import lotus.domino.EmbeddedObject;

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

	/** Detaches it from its item. */
	public void remove() {
		owner.objects.remove(this);
	}
}
