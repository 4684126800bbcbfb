// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateRange;
import lotus.domino.DateTime;
import lotus.domino.DbDirectory;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.RichTextStyle;
import lotus.domino.Session;

/** A user's session on a server. It hands out one Database handle per database, whose parent it is. */
public class LocalSession extends LocalBase implements Session {
	final LocalServer server;
	private final String user;
	private final Map<LocalStore, LocalDatabase> handles = new IdentityHashMap<>();

	LocalSession(LocalServer server, String user) {
		this.server = server;
		this.user = user;
	}

	LocalDatabase handle(LocalStore store) {
		return handles.computeIfAbsent(store, s -> new LocalDatabase(this, s));
	}

	/** Null or "" is this session's own server. */
	public DbDirectory getDbDirectory(String serverName) {
		return new LocalDbDirectory(this,
				serverName == null || serverName.trim().isEmpty() ? server : LocalServer.get(serverName));
	}

	public String getUserName() {
		return user;
	}

	public String getCommonUserName() {
		return LocalServer.commonName(user);
	}

	/** The public address book (names.nsf) of this server. */
	public Vector getAddressBooks() {
		Vector<Object> out = new Vector<>();
		out.add(handle(server.names));
		return out;
	}

	/** Only a bare item name is understood: a fresh copy of that item's values. */
	public Vector evaluate(String formula, Document doc) throws NotesException {
		String name = formula == null ? "" : formula.trim();
		// Any other formula throws here, and so does a missing document, where Domino evaluates
		// the full formula language and accepts null for doc.
		if (!name.matches("[A-Za-z$_][A-Za-z0-9$_.]*")) {
			throw error(4000, "Only a bare item name can be evaluated here: " + formula);
		}
		if (!(doc instanceof LocalDocument)) {
			throw error(4000, "No document to evaluate " + name + " on");
		}
		return doc.getItemValue(name);
	}

	public DateTime createDateTime(Date date) throws NotesException {
		if (date == null) {
			throw error(4000, "No date");
		}
		return new LocalDateTime(date.getTime());
	}

	public DateRange createDateRange(DateTime start, DateTime end) {
		return new LocalDateRange(start, end);
	}

	public RichTextStyle createRichTextStyle() {
		return new LocalRichTextStyle();
	}
}
