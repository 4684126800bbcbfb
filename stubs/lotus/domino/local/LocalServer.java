// Part of the in-memory stand-in of the Domino Java API (not the real thing).
package lotus.domino.local;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import lotus.domino.NotesException;
import lotus.domino.Session;

/**
 * One in-memory Domino server: its databases, the public address book (names.nsf), and mail
 * routing. Servers live for the JVM, one per server name, so every session on a name shares them.
 * Not thread-safe beyond looking a server up.
 */
public final class LocalServer {
	private static final Map<String, LocalServer> SERVERS = new HashMap<>();

	final String name;
	private final Map<String, LocalStore> stores = new LinkedHashMap<>();
	final LocalStore names;

	private LocalServer(String name) {
		this.name = name;
		names = LocalStore.addressBook(this);
		stores.put(key(names.path), names);
	}

	/** The server of that name (without case), made on first use; null or "" is the local one. */
	public static synchronized LocalServer get(String name) {
		String n = name == null ? "" : name.trim();
		return SERVERS.computeIfAbsent(n.toLowerCase(Locale.ROOT), k -> new LocalServer(n));
	}

	/** Any password is taken: sign-in is not rebuilt. */
	public Session openSession(String user) throws NotesException {
		if (user == null || user.trim().isEmpty()) {
			throw LocalBase.error(4000, "No user name");
		}
		return new LocalSession(this, user.trim());
	}

	/** File names compare without case, ".nsf" and either slash: "mail\\ann" is "mail/ann.nsf". */
	static String key(String path) {
		String k = path.trim().replace('\\', '/').toLowerCase(Locale.ROOT);
		while (k.startsWith("/")) {
			k = k.substring(1);
		}
		return k.endsWith(".nsf") ? k.substring(0, k.length() - 4) : k;
	}

	LocalStore find(String path) {
		return path == null || path.trim().isEmpty() ? null : stores.get(key(path));
	}

	/** The mail file at path, made from the mail template if it does not exist yet. */
	LocalStore mailFile(String path) {
		LocalStore s = find(path);
		if (s == null) {
			String shown = path.trim().replace('/', '\\');
			s = LocalStore.mailFile(this, shown.toLowerCase(Locale.ROOT).endsWith(".nsf") ? shown : shown + ".nsf");
			stores.put(key(path), s);
		}
		return s;
	}

	/** "CN=Ann Lee/O=Acme" and "Ann Lee/Acme" give "Ann Lee"; a name without "/" stays as it is. */
	static String commonName(String name) {
		String first = name.split("/", 2)[0];
		return first.regionMatches(true, 0, "CN=", 0, 3) ? first.substring(3) : first;
	}

	/** "CN=Ann Lee/O=Acme" gives "Ann Lee/Acme". */
	private static String abbreviated(String name) {
		List<String> parts = new ArrayList<>();
		for (String part : name.split("/")) {
			parts.add(part.substring(part.indexOf('=') + 1));
		}
		return String.join("/", parts);
	}

	/** The Person document that names address: a FullName value, its abbreviated or common form, or InternetAddress. */
	LocalNote person(String address) {
		for (LocalNote n : names.notes.values()) {
			if (!n.string("Form").equalsIgnoreCase("Person")) {
				continue;
			}
			for (String full : n.strings("FullName")) {
				if (address.equalsIgnoreCase(full) || address.equalsIgnoreCase(abbreviated(full))
						|| address.equalsIgnoreCase(commonName(full))) {
					return n;
				}
			}
			for (String mail : n.strings("InternetAddress")) {
				if (address.equalsIgnoreCase(mail)) {
					return n;
				}
			}
		}
		return null;
	}

	/**
	 * Mails the document without saving it: PostedDate (and From, if missing) go on the sender's
	 * document, each mail file named by a recipient gets one copy in its ($Inbox), and each
	 * recipient that no Person names gets a non-delivery report in the sender's ($Inbox).
	 */
	void send(LocalDocument doc, Vector given) throws NotesException {
		LocalNote note = doc.draft;
		String user = doc.db.session.getUserName();
		if (note.strings("SendTo").isEmpty() && given != null) {
			note.put(LocalItem.of("SendTo", given));
		}
		Set<String> seen = new LinkedHashSet<>();
		List<String> recipients = new ArrayList<>();
		for (String item : new String[] { "SendTo", "CopyTo", "BlindCopyTo" }) {
			for (String r : note.strings(item)) {
				if (seen.add(r.toLowerCase(Locale.ROOT))) {
					recipients.add(r);
				}
			}
		}
		if (recipients.isEmpty()) {
			throw LocalBase.error(4294, "No names found to send mail to");
		}
		if (note.strings("From").isEmpty()) {
			note.put(LocalItem.of("From", user));
		}
		String sender = note.strings("From").get(0);
		long now = System.currentTimeMillis();
		note.put(new LocalItem("PostedDate", listOf(new Date(now))));

		Set<LocalStore> delivered = new LinkedHashSet<>();
		for (String r : recipients) {
			LocalNote person = person(r);
			LocalStore mail = person == null ? null : find(person.string("MailFile"));
			if (mail == null) {
				String reason = person == null ? "User " + r + " not listed in Domino Directory"
						: "No mail file for " + r;
				nonDelivery(doc, sender, r, reason, now);
			} else if (delivered.add(mail)) {
				// Blind copies stay hidden from the recipients.
				LocalNote copy = note.copyInto(mail);
				copy.remove("BlindCopyTo");
				copy.put(new LocalItem("DeliveredDate", listOf(new Date(now))));
				mail.save(copy);
				mail.addToFolder(mail.design("($Inbox)"), copy);
			}
		}
	}

	/** The report goes to the sending document's own mail file, or else to the sender's. */
	private void nonDelivery(LocalDocument doc, String sender, String recipient, String reason, long now)
			throws NotesException {
		LocalStore home = doc.note.store;
		if (home.design("($Inbox)") == null) {
			LocalNote person = person(doc.db.session.getUserName());
			home = person == null ? null : find(person.string("MailFile"));
			if (home == null) {
				return;
			}
		}
		LocalNote report = home.newNote();
		report.put(LocalItem.of("Form", "NonDelivery Report"));
		report.put(LocalItem.of("From", "Mail Router"));
		report.put(LocalItem.of("SendTo", sender));
		report.put(LocalItem.of("Subject", doc.draft.string("Subject")));
		report.put(LocalItem.of("IntendedRecipient", recipient));
		report.put(LocalItem.of("FailureReason", reason));
		report.put(LocalItem.of("SMTPDSNDeliveryStatus", "5.1.1 Recipient " + recipient + " unknown"));
		report.put(new LocalItem("PostedDate", listOf(new Date(now))));
		report.put(new LocalItem("DeliveredDate", listOf(new Date(now))));
		home.save(report);
		home.addToFolder(home.design("($Inbox)"), report);
	}

	private static List<Object> listOf(Object v) {
		List<Object> out = new ArrayList<>();
		out.add(v);
		return out;
	}
}
