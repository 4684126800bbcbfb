/*
 * Checks how the PIM folder layer over a Domino mail database lists, looks up and creates folders.
 * Each test builds a fresh DominoTestServer with one registered user and opens that user's
 * session. It enables named folders directly in the mail database, then works only through the
 * PimFolders interface. The helpers write a message through a folder's item list and read back the
 * single message a folder holds, so a folder counts as usable only when a write through one handle
 * can be read through another.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMessageItems;

import java.util.ArrayList;
import java.util.List;

import lotus.domino.Database;

import org.junit.Test;

public class LotusPimFoldersTest {

  /**
   * Folders are enabled straight on the Database, bypassing addFolder, so the listing tests see
   * folders the PIM layer did not create itself. A backslash in a name makes a nested path, so
   * "Work\\Projects" is a child of "Work".
   */
  private LotusPimSession open(String... aszFolders) throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    LotusPimSession oPimSession = oServer.open("CN=Ann Lee/O=Acme");
    Database oDatabase = oPimSession.getLotusMailDatabase();
    for (String szName : aszFolders) {
      oDatabase.enableFolder(szName);
    }
    return oPimSession;
  }

  /**
   * update() stores the new item, and firstSubject depends on that when it reads the folder's
   * items again.
   */
  private PimMailMessageItem addMessage(PimFolder oFolder, String szSubject) throws Exception {
    PimMailMessageItem oItem = (PimMailMessageItem) ((PimMessageItems) oFolder.getItems()).addMessageItem();
    oItem.setSubject(szSubject);
    oItem.update();
    return oItem;
  }

  private String firstSubject(PimFolder oFolder) throws Exception {
    PimMessageItems oItems = (PimMessageItems) oFolder.getItems();
    // Requiring exactly one message means the subject returned cannot come from some other item in
    // the folder.
    assertEquals(1, oItems.getCount());
    return ((PimMailMessageItem) oItems.getFirstMessageItem()).getSubject();
  }

  /**
   * The root lists the four built-in folders first and then the enabled top-level folders sorted
   * by name. "Work\\Projects" is dropped as a subfolder and "(Group Calendars)" is dropped too.
   * Index 2 is "($Sent)" yet is a LotusPimInbox, so the sent folder is served by the inbox class,
   * while index 0 is a LotusPimDraft.
   */
  @Test
  public void theRootListsMailFoldersDraftsAndSentByNameWithoutSubfoldersOrSystemFolders() throws Exception {
    // "Work2" sorts between "Work" and "Work\Projects".
    LotusPimSession oPimSession = open("Workshop", "Work\\Projects", "Work2", "Work", "(Group Calendars)");

    PimFolders oFolders = oPimSession.getRootFolder().getFolders();

    List<String> oNames = new ArrayList<>();
    // getFirstFolder starts the cursor and getNextFolder returns null past the end, which is what
    // ends the loop.
    for (PimFolder oFolder = oFolders.getFirstFolder(); oFolder != null; oFolder = oFolders.getNextFolder()) {
      oNames.add(oFolder.getName());
    }
    assertEquals("[($Drafts), ($Inbox), ($Sent), ($Trash), Work, Work2, Workshop]", oNames.toString());
    assertEquals(7, oFolders.getCount());
    List<String> oBackward = new ArrayList<>();
    // Walking from the last folder and prepending must rebuild the forward list, so
    // getPreviousFolder must step exactly opposite to getNextFolder.
    for (PimFolder oFolder = oFolders.getLastFolder(); oFolder != null; oFolder = oFolders.getPreviousFolder()) {
      oBackward.add(0, oFolder.getName());
    }
    assertEquals(oNames, oBackward);
    // A folder with no subfolders gives null from getLastFolder rather than throwing.
    assertNull(oPimSession.getFolders("Workshop").getLastFolder());
    assertEquals("($Sent)", oFolders.getFolder(2).getName());
    assertTrue(oFolders.getFolder(2) instanceof LotusPimInbox);
    PimFolder oDrafts = oFolders.getFolder(0);
    assertTrue(oDrafts instanceof LotusPimDraft);

    // Writing through the folder got by index and reading through getFirstFolder checks that both
    // return the same drafts folder.
    addMessage(oDrafts, "Plan");
    assertEquals("Plan", firstSubject(oFolders.getFirstFolder()));
  }

  /**
   * Root index 4 is "Work" because the four built-in folders come first. Only direct children are
   * listed: "Work" has one subfolder although a grandchild exists, and each child keeps its full
   * backslash path as its name. ID lookup only searches that list, so the parent's own ID gives
   * null.
   */
  @Test
  public void aFolderListsItsSubfoldersAndFindsThemByID() throws Exception {
    LotusPimSession oPimSession = open("Work", "Work\\Projects", "Work\\Projects\\2024", "Workshop");
    PimFolders oRoot = oPimSession.getRootFolder().getFolders();
    PimFolder oWork = oRoot.getFolder(4);
    assertEquals("Work", oWork.getName());

    PimFolders oFolders = oWork.getFolders();

    assertEquals(1, oFolders.getCount());
    PimFolder oProjects = oFolders.getFirstFolder();
    assertEquals("Work\\Projects", oProjects.getName());
    assertEquals("Work\\Projects", oFolders.getFolder(oProjects.getID()).getName());
    assertNull(oFolders.getFolder(oWork.getID()));
    assertEquals("Work\\Projects\\2024", oProjects.getFolders().getFirstFolder().getName());
    // ID lookup on the root list also returns the built-in drafts folder with its own class.
    assertTrue(oRoot.getFolder(oRoot.getFolder(0).getID()) instanceof LotusPimDraft);
  }

  /**
   * The last root folder is "Work", so addFolder on its subfolder list prefixes that path and
   * gives "Work\\Projects". On the root list the name stays bare, and "Archive" sorts to index 4,
   * ahead of "Work".
   */
  @Test
  public void addFolderCreatesItUnderTheListsPathAndTakesMessages() throws Exception {
    LotusPimSession oPimSession = open("Work");
    PimFolders oFolders = oPimSession.getRootFolder().getFolders().getLastFolder().getFolders();

    PimFolder oFolder = oFolders.addFolder("Projects");

    assertEquals("Work\\Projects", oFolder.getName());
    addMessage(oFolder, "Kickoff");
    // Looking the folder up again by its parent's path finds the same ID and the message written
    // through the first handle.
    PimFolder oFound = oPimSession.getFolders("Work").getFirstFolder();
    assertEquals(oFolder.getID(), oFound.getID());
    assertEquals("Kickoff", firstSubject(oFound));

    assertEquals("Archive", oPimSession.getRootFolder().getFolders().addFolder("Archive").getName());
    assertEquals("Archive", oPimSession.getRootFolder().getFolders().getFolder(4).getName());
  }
}
