// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import lotus.domino.Database;
import lotus.domino.DbDirectory;

/** The databases of one server, as seen by one session. */
public class LocalDbDirectory extends LocalBase implements DbDirectory {
	private final LocalSession session;
	private final LocalServer server;

	LocalDbDirectory(LocalSession session, LocalServer server) {
		this.session = session;
		this.server = server;
	}

	/** Null when there is no such file; "mail\\ann" and "mail/ann.nsf" name the same one. */
	public Database openDatabase(String dbfile, boolean failover) {
		// failover is ignored; in Domino, true lets it open a replica on another server of the
		// cluster when this server cannot open the file.
		LocalStore store = server.find(dbfile);
		return store == null ? null : session.handle(store);
	}
}
