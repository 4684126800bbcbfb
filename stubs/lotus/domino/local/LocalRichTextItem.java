// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import lotus.domino.EmbeddedObject;
import lotus.domino.NotesException;
import lotus.domino.RichTextItem;
import lotus.domino.RichTextStyle;

/** Rich text as plain text plus file attachments; styles are ignored. */
public class LocalRichTextItem extends LocalItem implements RichTextItem {
	private final StringBuilder text = new StringBuilder();
	final List<LocalEmbeddedObject> objects = new ArrayList<>();

	LocalRichTextItem(String name) {
		super(name, Collections.emptyList());
	}

	public void appendText(String s) {
		if (s != null) {
			text.append(s);
		}
	}

	/**
	 * Ignored; in Domino the style applies to text appended after it.
	 */
	public void appendStyle(RichTextStyle style) {
	}

	public Vector getEmbeddedObjects() {
		return new Vector<>(objects);
	}

	/** Only file attachments: the file's bytes are read now and kept. */
	public EmbeddedObject embedObject(int type, String cls, String source, String name) throws NotesException {
		if (type != EmbeddedObject.EMBED_ATTACHMENT) {
			throw error(4000, "Only EMBED_ATTACHMENT is supported");
		}
		if (source == null) {
			throw error(4000, "No file to attach");
		}
		Path path = Paths.get(source);
		byte[] bytes;
		try {
			bytes = Files.readAllBytes(path);
		} catch (IOException e) {
			throw error(4000, "Cannot read " + source + ": " + e.getMessage());
		}
		String shown = name == null || name.isEmpty() ? path.getFileName().toString() : name;
		LocalEmbeddedObject object = new LocalEmbeddedObject(this, shown, bytes);
		objects.add(object);
		return object;
	}

	@Override
	public Vector getValues() {
		Vector<Object> out = new Vector<>();
		out.add(text.toString());
		return out;
	}

	@Override
	public String getValueString() {
		return text.toString();
	}

	@Override
	List<String> texts() {
		return Collections.singletonList(text.toString());
	}

	@Override
	LocalItem copy() {
		LocalRichTextItem out = new LocalRichTextItem(name);
		out.text.append(text);
		for (LocalEmbeddedObject o : objects) {
			out.objects.add(new LocalEmbeddedObject(out, o.name, o.bytes));
		}
		return out;
	}
}
