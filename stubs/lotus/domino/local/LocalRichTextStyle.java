// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import lotus.domino.RichTextStyle;

/** Styles are accepted and ignored: rich text here is plain text plus attachments. */
public class LocalRichTextStyle extends LocalBase implements RichTextStyle {
	public void setFontSize(int size) {
	}
}
