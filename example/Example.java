/*
 * Two users are saved as Person documents through register() before any PIM session is opened, so
 * their FullName, InternetAddress and MailFile items are already there when the
 * LotusPimAddressEntryItem getters read them. main then opens a LotusPimSession per user with
 * open(). It builds a message in the sender's inbox list, addresses it, sends it, and walks each
 * inbox with print().
 */
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.lotus.LotusPimSession;
import com.lorrono.pim.lotus.LotusPimUserInfo;

import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesFactory;
import lotus.domino.Session;

/**
 * Registers two users on an in-memory stand-in server, sends a message from one to the other
 * and to an unknown address, and prints what each of them then finds in the inbox.
 */
public class Example {

  /**
   * Both register and open pass this server name, so every session and the LotusPimUserInfo reach
   * the same server.
   */
  private static final String SERVER = "example";

  public static void main(String[] args) throws Exception {
    register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    register("CN=Bob Stone/O=Acme", "bob.stone@acme.example", "mail\\bstone");

    LotusPimSession oAnn = open("CN=Ann Lee/O=Acme");
    PimAddressEntryItem oCurrentUser = oAnn.getCurrentUser();
    // getName gives the common name taken from FullName, and getEmailAddress reads InternetAddress
    // before its fallbacks.
    System.out.println("Current user: " + oCurrentUser.getName() + " <" + oCurrentUser.getEmailAddress() + ">");

    // The cast is needed because addMessageItem is declared to return only PimMessageItem.
    PimMailMessageItem oMail = (PimMailMessageItem) oAnn.getInbox().getMailMessageItems().addMessageItem();
    oMail.setSubject("Lunch on Friday");
    oMail.setBody("Shall we meet at noon?");
    // A raw Vector of address strings, because setSendTo takes a Vector.
    Vector oSendTo = new Vector();
    oSendTo.add("bob.stone@acme.example");
    oSendTo.add("nobody@acme.example");
    oMail.getRecipientItems().setSendTo(oSendTo);
    // send() comes after subject, body and recipients are all set.
    oMail.send();
    System.out.println("Ann sent \"Lunch on Friday\" to " + oSendTo);

    System.out.println("Bob's inbox:");
    // A second session is opened for the recipient rather than reusing the sender's.
    print(open("CN=Bob Stone/O=Acme").getInbox().getMailMessageItems());
    System.out.println("Ann's inbox:");
    // The message list is fetched again after send() rather than reusing the one the message was
    // added to.
    print(oAnn.getInbox().getMailMessageItems());
  }

  // A user is registered by saving a Person document in the public address book.
  private static void register(String szFullName, String szEmail, String szMailFile) throws Exception {
    Session oSession = NotesFactory.createSession(SERVER, szFullName, "");
    // The first address book in the returned Vector is taken; firstElement throws
    // NoSuchElementException when the Vector is empty.
    Database oAddressBook = (Database) oSession.getAddressBooks().firstElement();
    Document oPerson = oAddressBook.createDocument();
    oPerson.replaceItemValue("Form", "Person");
    // FullName, InternetAddress and MailFile are the items read by getName, getEmailAddress and
    // getMailFileName.
    oPerson.replaceItemValue("FullName", szFullName);
    oPerson.replaceItemValue("InternetAddress", szEmail);
    oPerson.replaceItemValue("MailFile", szMailFile);
    // save(true) forces the save.
    oPerson.save(true);
  }

  private static LotusPimSession open(String szUser) throws Exception {
    Session oSession = NotesFactory.createSession(SERVER, szUser, "secret");
    // The user name and server go both to the Notes session and to the PimUserInfo that the PIM
    // session holds.
    return new LotusPimSession(oSession, new LotusPimUserInfo(szUser, "secret", SERVER));
  }

  private static void print(PimMailMessageItems oItems) throws Exception {
    // The loop ends when getNextMessageItem returns null; each body is trimmed and indented by two
    // spaces.
    for (PimMailMessageItem oItem = (PimMailMessageItem) oItems.getFirstMessageItem(); oItem != null;
         oItem = (PimMailMessageItem) oItems.getNextMessageItem()) {
      System.out.println("  " + oItem.getSubject() + ": " + oItem.getBody().trim());
    }
  }
}
