/*
 * Covers mail between three registered users: composing in drafts, sending, reading inboxes,
 * replying, forwarding, deleting, filtering and checks made at send time. Each test builds its own
 * server, so no mail crosses between tests. compose creates a message in the drafts folder with a
 * subject, a body derived from the subject and a To list, and stores nothing until update() or
 * send(). subjects records message order with a first/next walk, and assertPimError looks for a
 * numeric code in a LotusPimException message.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItems;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class LotusPimMailTest {

  /**
   * Full hierarchical names used to register users and open sessions. Mail can also be addressed
   * by the short common name or by the internet address given at registration.
   */
  private static final String ANN = "CN=Ann Lee/O=Acme";
  private static final String BOB = "CN=Bob Stone/O=Acme";
  private static final String CARL = "CN=Carl Ray/O=Acme";

  private static DominoTestServer server() throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register(ANN, "ann.lee@acme.example", "mail\\alee");
    oServer.register(BOB, "bob.stone@acme.example", "mail\\bstone");
    oServer.register(CARL, "carl.ray@acme.example", "mail\\cray");
    return oServer;
  }

  private static Vector<String> list(String... aszValues) {
    return new Vector<>(Arrays.asList(aszValues));
  }

  /**
   * The drafts folder is taken by position, because the root list always puts it at index 0.
   */
  private static LotusPimDraft drafts(LotusPimSession oPimSession) throws Exception {
    return (LotusPimDraft) oPimSession.getRootFolder().getFolders().getFolder(0);
  }

  private static PimMailMessageItem compose(LotusPimSession oPimSession, String szSubject, String... aszSendTo) throws Exception {
    PimMailMessageItem oItem = (PimMailMessageItem) drafts(oPimSession).getMailMessageItems().addMessageItem();
    oItem.setSubject(szSubject);
    oItem.setBody("About " + szSubject);
    oItem.getRecipientItems().setSendTo(list(aszSendTo));
    return oItem;
  }

  private static List<String> subjects(PimMessageItems oItems) throws Exception {
    List<String> oSubjects = new ArrayList<>();
    for (PimMessageItem oItem = oItems.getFirstMessageItem(); oItem != null; oItem = oItems.getNextMessageItem()) {
      oSubjects.add(((PimMailMessageItem) oItem).getSubject());
    }
    return oSubjects;
  }

  /**
   * Passes when "PIM error " followed by the code appears anywhere in the exception message.
   */
  private static void assertPimError(long lCode, Exception oException) {
    assertTrue(oException.getMessage(), oException.getMessage().contains("PIM error " + lCode));
  }

  /**
   * Mail addressed by short name and by internet address both reaches the recipient, so the inbox
   * holds three messages in send order. HIGH importance is stored in the Importance item as "1".
   * The unknown address in the third message sends a LotusPimNonDeliveryMailItem back to the
   * sender, using the fixed failure-report subject and body, while the known recipient still gets
   * the message.
   */
  @Test
  public void listsAndReadsTheMessagesOfTheInboxAndTheNonDeliveryReports() throws Exception {
    DominoTestServer oServer = server();
    LotusPimSession oPimSession = oServer.open(ANN);
    compose(oPimSession, "One", "Bob Stone").send();
    compose(oPimSession, "Two", "bob.stone@acme.example").send();
    PimMailMessageItem oMail = compose(oPimSession, "Three", "Bob Stone", "nobody@acme.example");
    oMail.setImportance(PimImportanceType.HIGH);
    oMail.send();

    PimMessageItems oItems = (PimMessageItems) oServer.open(BOB).getInbox().getItems();

    assertEquals(3, oItems.getCount());
    assertEquals("One", ((PimMailMessageItem) oItems.getFirstMessageItem()).getSubject());
    assertEquals("Two", ((PimMailMessageItem) oItems.getNextMessageItem()).getSubject());
    // Previous after first and next returns to the first message, so the cursor moves one step
    // each way.
    assertEquals("One", ((PimMailMessageItem) oItems.getPreviousMessageItem()).getSubject());
    PimMailMessageItem oLast = (PimMailMessageItem) oItems.getLastMessageItem();
    assertEquals("About Three", oLast.getBody());
    assertEquals("1", ((LotusPimMailItem) oLast).getLotusDocument().getItemValueString("Importance"));
    assertEquals("Two", ((PimMailMessageItem) oItems.getMessageItem(1)).getSubject());
    // Index 3 is one past the last of three messages and gives null.
    assertNull(oItems.getMessageItem(3));
    assertEquals("Three", ((PimMailMessageItem) oItems.getMessageItem(oLast.getID())).getSubject());

    PimMessageItems oAnnItems = oPimSession.getInbox().getMailMessageItems();
    assertEquals(1, oAnnItems.getCount());
    PimMailMessageItem oReport = (PimMailMessageItem) oAnnItems.getFirstMessageItem();
    assertTrue(oReport instanceof LotusPimNonDeliveryMailItem);
    assertEquals("DELIVERY FAILURE: User nobody@acme.example not listed in Domino Directory", oReport.getSubject());
    assertEquals("Delivery Failure Report : Your document:Three was not delivered due to the following reason:"
        + "User nobody@acme.example not listed in Domino Directory\n"
        + "Detailed Description: 5.1.1 Recipient nobody@acme.example unknown", oReport.getBody());
  }

  /**
   * addItem on drafts returns a LotusPimMailItem. update() keeps the draft together with its
   * blind-copy list, and send() then moves it from drafts into sent. The duplicate To entry is
   * stored once in the sent copy. The blind-copy recipient gets the body, and the sender's own
   * inbox stays empty.
   */
  @Test
  public void composeSavesADraftAndSendsItToEveryRecipient() throws Exception {
    DominoTestServer oServer = server();
    LotusPimSession oPimSession = oServer.open(ANN);
    PimMailMessageItem oMail = (PimMailMessageItem) drafts(oPimSession).getItems().addItem();
    assertTrue(oMail instanceof LotusPimMailItem);
    oMail.setSubject("Plan");
    oMail.setBody("Text");
    PimRecipientItems oRecipients = oMail.getRecipientItems();
    oRecipients.setSendTo(list("Bob Stone", "Bob Stone"));
    oRecipients.setBlindCopyTo(list("carl.ray@acme.example"));

    oMail.update();
    PimMessageItems oDrafts = drafts(oPimSession).getMailMessageItems();
    assertEquals(list("Plan"), subjects(oDrafts));

    // Opened again, the saved draft keeps its recipients.
    oMail = (PimMailMessageItem) oDrafts.getFirstMessageItem();
    assertEquals(list("carl.ray@acme.example"), oMail.getRecipientItems().getBlindCopyToVector());
    oMail.send();
    // The update() after send() must not put the message back into drafts, as the zero count below
    // checks.
    oMail.update();

    assertEquals(0, drafts(oPimSession).getMailMessageItems().getCount());
    PimMessageItems oSent = oPimSession.getSent().getMailMessageItems();
    assertEquals(list("Plan"), subjects(oSent));
    // The saved copy keeps the address once, as send() left it.
    assertEquals(list("Bob Stone"), ((PimMailMessageItem) oSent.getFirstMessageItem()).getRecipientItems().getSendToVector());
    PimMailMessageItem oReceived = (PimMailMessageItem) oServer.open(CARL).getInbox().getMailMessageItems().getFirstMessageItem();
    assertEquals("Text", oReceived.getBody());
    assertEquals(list("Plan"), subjects(oServer.open(BOB).getInbox().getMailMessageItems()));
    assertEquals(0, oPimSession.getInbox().getMailMessageItems().getCount());
  }

  /**
   * Reply addresses only the sender and prefixes "RE: ". Reply-all puts the sender alone in To,
   * although ANN was also in the original To. Its CC is the original CC followed by the remaining
   * original To entry, which here is the replier's own short name. Forward prefixes "FW: " and
   * starts with an empty To, so it needs recipients before it can be sent.
   */
  @Test
  public void replyReplyAllAndForwardAddressTheNewMessages() throws Exception {
    DominoTestServer oServer = server();
    PimMailMessageItem oMail = compose(oServer.open(ANN), "Plan");
    PimRecipientItems oRecipients = oMail.getRecipientItems();
    oRecipients.setSendTo(list("Bob Stone", ANN));
    oRecipients.setCopyTo(list("Carl Ray"));
    oMail.send();
    LotusPimSession oPimSession = oServer.open(BOB);
    PimMailMessageItem oReceived = (PimMailMessageItem) oPimSession.getInbox().getMailMessageItems().getFirstMessageItem();

    PimMailMessageItem oReply = oReceived.reply();
    assertEquals("RE: Plan", oReply.getSubject());
    assertEquals(list(ANN), oReply.getRecipientItems().getSendToVector());

    PimRecipientItems oAll = oReceived.replyAll().getRecipientItems();
    assertEquals(list(ANN), oAll.getSendToVector());
    assertEquals(list("Carl Ray", "Bob Stone"), oAll.getCopyToVector());

    PimMailMessageItem oForward = (PimMailMessageItem) oReceived.forward();
    assertEquals("FW: Plan", oForward.getSubject());
    assertEquals(0, oForward.getRecipientItems().getSendToVector().size());

    oReply.send();
    oForward.getRecipientItems().setSendTo(list("Carl Ray"));
    oForward.send();
    // ANN was in the original To list, so that inbox holds the original message before the reply.
    assertEquals(list("Plan", "RE: Plan"), subjects(oServer.open(ANN).getInbox().getMailMessageItems()));
    assertEquals(list("Plan", "FW: Plan"), subjects(oServer.open(CARL).getInbox().getMailMessageItems()));
  }

  /**
   * Deleting the message at index 1 leaves the other two in order, and its ID no longer resolves.
   * delete() on the list then removes every message left in the inbox.
   */
  @Test
  public void deletesOneMessageAndThenAllOfAFolder() throws Exception {
    DominoTestServer oServer = server();
    LotusPimSession oAnn = oServer.open(ANN);
    compose(oAnn, "One", "Bob Stone").send();
    compose(oAnn, "Two", "Bob Stone").send();
    compose(oAnn, "Three", "Bob Stone").send();
    LotusPimSession oPimSession = oServer.open(BOB);
    PimMessageItem oItem = oPimSession.getInbox().getMailMessageItems().getMessageItem(1);
    String szID = oItem.getID();

    oItem.delete();

    PimMessageItems oItems = oPimSession.getInbox().getMailMessageItems();
    assertEquals(list("One", "Three"), subjects(oItems));
    assertNull(oItems.getMessageItem(szID));

    oItems.delete();

    assertEquals(0, oPimSession.getInbox().getMailMessageItems().getCount());
  }

  /**
   * Criteria are strings of the form FIELD name CONTAINS value, and CONTAINS ignores case, since
   * both "Budget 2024" and "budget review" pass. The filter belongs to the inbox rather than to
   * one list object: lists fetched later still apply it. Adding a Body criterion with OR brings
   * back "Lunch", and AND with both criteria leaves nothing. The timeout keeps a walk that never
   * reaches null from blocking the run.
   */
  @Test(timeout = 10000)
  public void theFilterNarrowsTheMessagesWithoutResettingAWalk() throws Exception {
    DominoTestServer oServer = server();
    LotusPimSession oAnn = oServer.open(ANN);
    compose(oAnn, "Budget 2024", "Bob Stone").send();
    compose(oAnn, "Lunch", "Bob Stone").send();
    compose(oAnn, "budget review", "Bob Stone").send();
    LotusPimInbox oInbox = oServer.open(BOB).getInbox();
    PimMessageItems oItems = oInbox.getMailMessageItems();
    LotusPimMessageItemFilter oFilter = (LotusPimMessageItemFilter) oItems.getMessageItemFilter();

    oFilter.getFilterCriteria().add("FIELD Subject CONTAINS budget");

    assertEquals(2, oItems.getCount());
    assertEquals(list("Budget 2024", "budget review"), subjects(oItems));

    oFilter.getFilterCriteria().add("FIELD Body CONTAINS lunch");
    oFilter.setOperand(PimFilterOperandType.OR);

    assertEquals(list("Budget 2024", "Lunch", "budget review"), subjects(oInbox.getMailMessageItems()));
    oFilter.setOperand(PimFilterOperandType.AND);
    assertEquals(0, oInbox.getMailMessageItems().getCount());
  }

  /**
   * Sending checks recipients in two stages. With no To list set at all, it fails with PIM error
   * 18. With a CC list but still no To, it fails with 19. Neither failure delivers anything, as
   * the empty inbox shows.
   */
  @Test
  public void sendingWithNobodyToSendToFails() throws Exception {
    DominoTestServer oServer = server();
    LotusPimSession oPimSession = oServer.open(ANN);
    PimMailMessageItem oMail = (PimMailMessageItem) drafts(oPimSession).getMailMessageItems().addMessageItem();
    oMail.setSubject("Nobody");
    try {
      oMail.send();
      fail("a message without SendTo is not sent");
    }
    catch (LotusPimException oException) {
      assertPimError(18, oException);
    }

    oMail.getRecipientItems().setCopyTo(list("Bob Stone"));
    try {
      oMail.send();
      fail("a message with an empty To list is not sent");
    }
    catch (LotusPimException oException) {
      assertPimError(19, oException);
    }
    assertEquals(0, oServer.open(BOB).getInbox().getMailMessageItems().getCount());
  }
}
