// Part of the in-memory stand-in of the Domino Java API (not the real thing): see stubs/lotus/domino/local.
package lotus.domino;

import lotus.domino.local.LocalServer;

/** Opens sessions on the in-memory servers. */
public class NotesFactory {
	private NotesFactory() {
	}

	/** A session for user on the named server. Any password is taken: sign-in is not rebuilt. */
	public static Session createSession(String server, String user, String password) throws NotesException {
		return LocalServer.get(server).openSession(user);
	}
}
