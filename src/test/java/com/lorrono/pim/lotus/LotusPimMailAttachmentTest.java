/*
 * Sends a message with file attachments from one registered user to another and checks how the
 * recipient's copy lists them. sendWithFiles writes each file into a JUnit temporary folder,
 * attaches it by path, addresses the message by short name and sends it. It then returns the first
 * message in the recipient's inbox. The tests check walking order, index bounds, replies and that
 * attachments cannot be looked up by ID.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.interfaces.PimMailAttachmentItem;
import com.lorrono.pim.interfaces.PimMailAttachmentItems;
import com.lorrono.pim.interfaces.PimMailMessageItem;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LotusPimMailAttachmentTest {

  @Rule
  public TemporaryFolder m_oFolder = new TemporaryFolder();

  /**
   * JUnit creates a new test instance for each test method, so each test gets its own server, and
   * sendWithFiles registers both users on it once.
   */
  private DominoTestServer m_oServer = new DominoTestServer();

  private PimMailMessageItem sendWithFiles(String... aszFiles) throws Exception {
    m_oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    m_oServer.register("CN=Bob Stone/O=Acme", "bob.stone@acme.example", "mail\\bstone");
    LotusPimSession oPimSession = m_oServer.open("CN=Ann Lee/O=Acme");
    PimMailMessageItem oMail = (PimMailMessageItem) oPimSession.getInbox().getMailMessageItems().addMessageItem();
    oMail.setSubject("Files");
    oMail.setBody("See the files.");
    for (String szFile : aszFiles) {
      File oFile = m_oFolder.newFile(szFile);
      Files.write(oFile.toPath(), ("content of " + szFile).getBytes());
      // Each attachment is saved with update() before the next one is added. The name read back
      // later is the file's base name, not the full temporary path set here.
      PimMailAttachmentItem oItem = oMail.getMailAttachmentItems().addMailAttachmentItem();
      oItem.setFileName(oFile.getPath());
      oItem.update();
    }
    Vector<String> oSendTo = new Vector<>();
    oSendTo.add("Bob Stone");
    oMail.getRecipientItems().setSendTo(oSendTo);
    oMail.send();
    LotusPimSession oBob = m_oServer.open("CN=Bob Stone/O=Acme");
    return (PimMailMessageItem) oBob.getInbox().getMailMessageItems().getFirstMessageItem();
  }

  /**
   * Attachments keep the order they were added in. After getLastMailAttachmentItem the cursor sits
   * on the third, so getPrevious returns the second. Index 2 is the third attachment because
   * positions start at 0.
   */
  @Test
  public void addedFilesReachTheRecipientWithTheBody() throws Exception {
    PimMailMessageItem oReceived = sendWithFiles("notes.txt", "plan.csv", "budget.xls");

    assertEquals("See the files.", oReceived.getBody());
    PimMailAttachmentItems oItems = oReceived.getMailAttachmentItems();
    assertEquals(3, oItems.getCount());
    assertEquals("notes.txt", oItems.getFirstMailAttachmentItem().getName());
    assertEquals("plan.csv", oItems.getNextMailAttachmentItem().getName());
    assertEquals("budget.xls", oItems.getLastMailAttachmentItem().getName());
    assertEquals("plan.csv", oItems.getPreviousMailAttachmentItem().getName());
    assertEquals("budget.xls", oItems.getMailAttachmentItem(2).getName());
  }

  /**
   * With one attachment, indexes 1 and -1 are both out of range and give null, and stepping past
   * either end of the walk also gives null. A reply carries no attachments. Lookup by ID throws a
   * LotusPimException with PIM error 48 instead of returning null.
   */
  @Test
  public void positionsOutOfRangeGiveNullAndLookupByIDFails() throws Exception {
    PimMailMessageItem oReceived = sendWithFiles("notes.txt");
    PimMailAttachmentItems oItems = oReceived.getMailAttachmentItems();

    assertNull(oItems.getMailAttachmentItem(1));
    assertNull(oItems.getMailAttachmentItem(-1));
    oItems.getFirstMailAttachmentItem();
    assertNull(oItems.getNextMailAttachmentItem());
    oItems.getFirstMailAttachmentItem();
    assertNull(oItems.getPreviousMailAttachmentItem());
    assertNull(oReceived.reply().getMailAttachmentItems().getFirstMailAttachmentItem());
    try {
      oItems.getMailAttachmentItem(oItems.getFirstMailAttachmentItem().getID());
      fail("attachments are not looked up by ID");
    }
    catch (LotusPimException oException) {
      assertTrue(oException.getMessage(), oException.getMessage().contains("PIM error 48"));
    }
  }
}
