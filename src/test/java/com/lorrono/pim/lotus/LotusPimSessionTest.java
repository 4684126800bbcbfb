/*
 * Checks how LotusPimSession finds its user, mail file and address books on a test Domino server.
 * Each test builds its own DominoTestServer and registers users by distinguished name, address and
 * mail file. It then opens a session as one of them and asserts what the session's getters return.
 * One test sits a proxy between the session and the Domino session to change a single answer. The
 * last test checks only LotusPimUserInfo and needs no server.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimAddressEntryItem;

import java.lang.reflect.Proxy;
import java.util.Vector;

import lotus.domino.Session;
import lotus.domino.View;

import org.junit.Test;

public class LotusPimSessionTest {

  @Test
  public void opensTheMailFileOfTheSessionUser() throws Exception {
    // Each test builds its own server, so no test relies on users or documents that another one
    // registered.
    DominoTestServer oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    // Two users are registered, so getting Bob's data shows that the session follows its own user
    // and does not just take the first entry.
    oServer.register("CN=Bob Stone/O=Acme", "bob.stone@acme.example", "mail\\bstone");

    LotusPimSession oPimSession = oServer.open("CN=Bob Stone/O=Acme");

    PimAddressEntryItem oCurrentUser = oPimSession.getCurrentUser();
    // The common name is the CN part of the distinguished name passed to register.
    assertEquals("Bob Stone", oCurrentUser.getName());
    assertEquals("bob.stone@acme.example", oCurrentUser.getEmailAddress());
    // The mail file is read through LotusPimAddressEntryItem, so the test also expects
    // getCurrentUser to return that class; any other type fails with a ClassCastException.
    assertEquals("mail\\bstone", ((LotusPimAddressEntryItem) oCurrentUser).getMailFileName());
    assertEquals("($Inbox)", oPimSession.getInbox().getName());
    // Nothing has been written to the new mail file, so its inbox is expected to be empty.
    assertEquals(0, oPimSession.getInbox().getMailMessageItems().getCount());
  }

  @Test
  public void recycleReleasesAndTheGettersReopen() throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    LotusPimSession oPimSession = oServer.open("CN=Ann Lee/O=Acme");
    // The database and both views are fetched before recycle so there are objects to compare with
    // after it.
    assertNotNull(oPimSession.getLotusMailDatabase());
    View oPeopleView = oPimSession.getLotusPublicAddressBookPeopleView();
    View oGroupView = oPimSession.getLotusPublicAddressBookGroupView();

    // After recycle every getter below must still work, which means the session fetches what it
    // needs again.
    oPimSession.recycle();

    // The Domino session is expected to survive recycle, since the common name is still read
    // through it.
    assertEquals("Ann Lee", oPimSession.getLotusSession().getCommonUserName());
    // The address book views belonged to the recycled database, so they are opened again.
    assertNotSame(oPeopleView, oPimSession.getLotusPublicAddressBookPeopleView());
    assertNotSame(oGroupView, oPimSession.getLotusPublicAddressBookGroupView());
    // The current user and the inbox come back unchanged after reopening.
    assertEquals("mail\\alee", ((LotusPimAddressEntryItem) oPimSession.getCurrentUser()).getMailFileName());
    assertEquals("($Inbox)", oPimSession.getInbox().getName());
  }

  @Test
  public void aSessionListingNoPublicAddressBookHasNoGlobalAddressBook() throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    LotusPimSession oAnnSession = oServer.open("CN=Ann Lee/O=Acme");
    Session oSession = oAnnSession.getLotusSession();
    // A raw Vector, because Session.getAddressBooks is declared to return one.
    Vector oBooks = new Vector();
    // Ann's mail database is the only book in the list.
    oBooks.add(oAnnSession.getLotusMailDatabase());
    // As on a client, the session lists only a book that is not public.
    Session oClientSession = (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class[] {Session.class},
        (oProxy, oMethod, aoArgs) -> oMethod.getName().equals("getAddressBooks") ? oBooks : oMethod.invoke(oSession, aoArgs));
    // Every Session call except getAddressBooks goes through to Ann's session, so the book list is
    // the only difference from the other tests.
    LotusPimSession oPimSession = new LotusPimSession(oClientSession, new LotusPimUserInfo("CN=Ann Lee/O=Acme", "secret", "server"));

    // With no public book listed, both getters are expected to return null rather than throw.
    assertNull(oPimSession.getPublicAddressBookDatabase());
    assertNull(oPimSession.getGlobalAddressBook());
  }

  @Test
  public void aUserWithoutPersonDocumentFails() throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    // Carl was never registered, yet opening the session succeeds; the failure only shows when the
    // mail file is needed.
    LotusPimSession oPimSession = oServer.open("CN=Carl Nobody/O=Acme");
    try {
      oPimSession.getInbox();
      fail("a user with no Person document has no mail file");
    }
    catch (LotusPimException oException) {
      // The actual message is given as the assertion text, so a failed match shows what came back;
      // only the code substring has to match.
      assertTrue(oException.getMessage(), oException.getMessage().contains("PIM error 27"));
    }
  }

  @Test
  public void theUserInfoKeepsItsParametersAsItsCodeSays() {
    LotusPimUserInfo oUserInfo = new LotusPimUserInfo("CN=Ann Lee/O=Acme", "secret", "server");
    // Defaults of a fresh user info: the global address cache is on and HTTPS is off.
    assertTrue(oUserInfo.isGlobalAddressEntryItemsCacheTrue());
    assertFalse(oUserInfo.isHTTPSEnabled());

    // The String value "FALSE" turns the cache off.
    oUserInfo.set(PimUserInfoParameter.LOTUS_GLOBAL_ADDRESS_ITEMS_CACHE, "FALSE");
    // The cast picks the Object overload of set; as asserted below, a String "true" passed this
    // way leaves HTTPS off.
    oUserInfo.set(PimUserInfoParameter.LOTUS_ENABLE_HTTPS, (Object) "true");
    // Passing a parameter constant as the value stores its text, so getServer gives "DEBUG".
    oUserInfo.set(PimUserInfoParameter.LOTUS_SERVER, PimUserInfoParameter.DEBUG);

    assertFalse(oUserInfo.isGlobalAddressEntryItemsCacheTrue());
    assertFalse(oUserInfo.isHTTPSEnabled());
    assertEquals("DEBUG", oUserInfo.getServer());
  }
}
