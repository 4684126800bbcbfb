/*
 * Gives each test its own named server, registers users in its first address book and opens
 * sessions for them. A test typically calls register for each user before calling open, so the
 * Person documents exist when the session looks up its user.
 */
package com.lorrono.pim.lotus;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesFactory;
import lotus.domino.Session;

/**
 * A fresh in-memory stand-in server for one test: users are registered by saving Person
 * documents in its public address book, and sessions are opened as a caller would.
 */
public class DominoTestServer {

  /**
   * The counter is shared by all instances and only changed under the class lock, so no two
   * instances get the same name.
   */
  private static int s_iServers = 0;

  private final String m_szServer;

  public DominoTestServer() {
    synchronized (DominoTestServer.class) {
      // The first instance gets "test-server-1", the second "test-server-2".
      m_szServer = "test-server-" + (++s_iServers);
    }
  }

  /**
   * Saves a Person document with FullName, InternetAddress and MailFile, which creates the
   * user's mail file.
   */
  public Document register(String szFullName, String szEmail, String szMailFile) throws Exception {
    Document oPerson = getAddressBook().createDocument();
    oPerson.replaceItemValue("Form", "Person");
    oPerson.replaceItemValue("FullName", szFullName);
    oPerson.replaceItemValue("InternetAddress", szEmail);
    oPerson.replaceItemValue("MailFile", szMailFile);
    // Saving the Person document is what creates the mail file named by MailFile.
    oPerson.save(true);
    return oPerson;
  }

  public Database getAddressBook() throws Exception {
    // Each call opens a fresh session as "admin" and takes its first address book.
    return (Database) NotesFactory.createSession(m_szServer, "admin", "").getAddressBooks().firstElement();
  }

  public LotusPimSession open(String szUser) throws Exception {
    Session oSession = NotesFactory.createSession(m_szServer, szUser, "secret");
    // The password passed here is the same one held in the user info, so the session and the user
    // info agree.
    return new LotusPimSession(oSession, new LotusPimUserInfo(szUser, "secret", m_szServer));
  }
}
