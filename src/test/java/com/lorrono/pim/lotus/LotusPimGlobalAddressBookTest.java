/*
 * Exercises the merged global address book, which lists people from the server directory and then
 * groups. setUp registers two people and stores two Group documents directly in the directory. It
 * keeps one person's document and one group's universal ID, so tests can edit the stored document
 * or look entries up by ID. The tests cover walking order, lookup by index and ID, field
 * fallbacks, group members, name filtering, the read-only merged list and the people-only books.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import java.util.Arrays;
import java.util.Vector;

import lotus.domino.Document;

import org.junit.Before;
import org.junit.Test;

public class LotusPimGlobalAddressBookTest {

  private DominoTestServer oServer;
  private Document oBob;
  private String szSalesID;
  private LotusPimSession oPimSession;

  @Before
  public void setUp() throws Exception {
    oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    oBob = oServer.register("CN=Bob Stone/O=Acme", "bob.stone@acme.example", "mail\\bstone");
    // The Sales members mix an internet address and a short name, so member resolution must handle
    // both forms. The Staff group's only member is an address no registered person has.
    szSalesID = addGroup("Sales", "ann.lee@acme.example", "Bob Stone");
    addGroup("Staff", "ghost@nowhere.example");
    oPimSession = oServer.open("CN=Ann Lee/O=Acme");
  }

  /**
   * Builds a group the way the directory stores one: Form "Group", the group name in ListName, and
   * members as a multi-value Members item. save(true) forces the write, and the universal ID
   * returned is what ID lookups use.
   */
  private String addGroup(String szName, String... szMembers) throws Exception {
    Document oGroup = oServer.getAddressBook().createDocument();
    oGroup.replaceItemValue("Form", "Group");
    oGroup.replaceItemValue("ListName", szName);
    oGroup.replaceItemValue("Members", new Vector(Arrays.asList(szMembers)));
    oGroup.save(true);
    return oGroup.getUniversalID();
  }

  private PimAddressEntryItems items() throws Exception {
    return oPimSession.getGlobalAddressBook().getAddressEntryItems();
  }

  /**
   * The cap of ten steps ends the loop even if the cursor never returns null, so a broken walk
   * fails on the expected string instead of hanging. Four entries give four names, each followed
   * by a semicolon.
   */
  private static String walk(PimAddressEntryItems oItems, boolean bForward) throws Exception {
    StringBuffer oNames = new StringBuffer();
    PimAddressEntryItem oItem = bForward ? oItems.getFirstAddressEntryItem() : oItems.getLastAddressEntryItem();
    for (int i = 0; oItem != null && i < 10; i++) {
      oNames.append(oItem.getName()).append(';');
      oItem = bForward ? oItems.getNextAddressEntryItem() : oItems.getPreviousAddressEntryItem();
    }
    return oNames.toString();
  }

  /**
   * The count of 4 is two people plus two groups, with people first. The book's name is the fixed
   * GLOBAL_ADDRESS_BOOK.
   */
  @Test
  public void listsPeopleThenGroups() throws Exception {
    PimAddressBook oBook = oPimSession.getGlobalAddressBook();
    assertEquals("GLOBAL_ADDRESS_BOOK", oBook.getName());
    PimAddressEntryItems oItems = oBook.getAddressEntryItems();
    assertEquals(4, oItems.getCount());
    // Previous in the middle of a forward walk steps back through the people.
    oItems.getFirstAddressEntryItem();
    oItems.getNextAddressEntryItem();
    assertEquals("Ann Lee", oItems.getPreviousAddressEntryItem().getName());
    // Every walk gives the whole list, whatever walks came before on the same items.
    assertEquals("Staff;Sales;Bob Stone;Ann Lee;", walk(oItems, false));
    assertEquals("Ann Lee;Bob Stone;Sales;Staff;", walk(oItems, true));
    assertEquals("Ann Lee;Bob Stone;Sales;Staff;", walk(oItems, true));
    assertEquals("Staff;Sales;Bob Stone;Ann Lee;", walk(oItems, false));
    // Index lookup is zero-based across the merged list, so index 2 is the first group and index 4
    // is one past the end, giving null.
    assertEquals("Bob Stone", oItems.getAddressEntryItem(1).getName());
    assertEquals("Sales", oItems.getAddressEntryItem(2).getName());
    assertEquals("Staff", oItems.getAddressEntryItem(3).getName());
    assertNull(oItems.getAddressEntryItem(4));
  }

  /**
   * People and groups are both found by universal ID, and a group comes back as a
   * LotusPimOldDistributionListItem. An ID that no document has gives null rather than an
   * exception.
   */
  @Test
  public void findsPeopleAndGroupsByID() throws Exception {
    PimAddressEntryItem oPerson = items().getAddressEntryItem(oBob.getUniversalID());
    assertEquals("Bob Stone", oPerson.getName());
    assertTrue(items().getAddressEntryItem(szSalesID) instanceof LotusPimOldDistributionListItem);
    assertNull(items().getAddressEntryItem("0123456789ABCDEF0123456789ABCDEF"));
  }

  /**
   * The email getter falls back in steps: InternetAddress first, MailAddress once that is removed,
   * and the full hierarchical name when neither exists. Each change is saved and read through a
   * fresh items() call, so an earlier list cannot hide it. BusinessAddress is what
   * getBusinessStreet returns, and JobTitle is what getTitle returns.
   */
  @Test
  public void readsThePersonItems() throws Exception {
    oBob.replaceItemValue("CompanyName", "Acme");
    oBob.replaceItemValue("JobTitle", "Buyer");
    oBob.replaceItemValue("BusinessAddress", "1 Main St");
    oBob.replaceItemValue("MailAddress", "bob@mail.example");
    oBob.save(true);
    PimAddressEntryItem oPerson = items().getAddressEntryItem(oBob.getUniversalID());
    assertEquals("Acme", oPerson.getCompanyName());
    assertEquals("Buyer", oPerson.getTitle());
    assertEquals("1 Main St", oPerson.getBusinessStreet());
    assertEquals("bob.stone@acme.example", oPerson.getEmailAddress());
    oBob.removeItem("InternetAddress");
    oBob.save(true);
    assertEquals("bob@mail.example", items().getAddressEntryItem(oBob.getUniversalID()).getEmailAddress());
    oBob.removeItem("MailAddress");
    oBob.save(true);
    assertEquals("CN=Bob Stone/O=Acme", items().getAddressEntryItem(oBob.getUniversalID()).getEmailAddress());
  }

  /**
   * Group members are resolved against the directory. Both the internet address and the short name
   * become LotusPimOldGlobalDistListMemberItem entries named from the person's document, in the
   * order of Members.
   */
  @Test
  public void listsTheMembersOfAGroup() throws Exception {
    PimAddressEntryItems oMembers = items().getAddressEntryItem(szSalesID).getMembers();
    assertEquals(2, oMembers.getCount());
    PimAddressEntryItem oMember = oMembers.getFirstAddressEntryItem();
    assertTrue(oMember instanceof LotusPimOldGlobalDistListMemberItem);
    assertEquals("Ann Lee", oMember.getName());
    assertEquals("Bob Stone", oMembers.getNextAddressEntryItem().getName());
  }

  /**
   * The name filter matches part of a name, so "St" keeps one person and one group, still people
   * first.
   */
  @Test
  public void theFilterNarrowsPeopleAndGroups() throws Exception {
    PimAddressEntryItems oItems = items();
    oItems.getAddressEntryItemFilter().setName("St");
    assertEquals(2, oItems.getCount());
    assertEquals("Bob Stone", oItems.getFirstAddressEntryItem().getName());
    assertEquals("Staff", oItems.getNextAddressEntryItem().getName());
    // With no group left, a fresh list's last item is the last person.
    oItems = items();
    oItems.getAddressEntryItemFilter().setName("Bob");
    assertEquals("Bob Stone", oItems.getLastAddressEntryItem().getName());
  }

  /**
   * The merged list takes no new entries: adding throws a LotusPimException carrying PIM error 12.
   */
  @Test
  public void addingThroughTheMergedListFails() throws Exception {
    try {
      items().addAddressEntryItem();
      fail("the public directory takes no entries");
    }
    catch (LotusPimException oException) {
      assertTrue(oException.getMessage(), oException.getMessage().contains("PIM error 12"));
    }
  }

  /**
   * The people-only book drops both groups but still finds a person by universal ID. The no-cache
   * book's count of 2 shows that it also lists only people.
   */
  @Test
  public void thePeopleBookListsPeopleOnly() throws Exception {
    PimAddressEntryItems oItems = oPimSession.getGlobalPeopleAddressBook().getAddressEntryItems();
    assertEquals(2, oItems.getCount());
    assertEquals("Ann Lee", oItems.getFirstAddressEntryItem().getName());
    assertEquals("Bob Stone", oItems.getNextAddressEntryItem().getName());
    assertEquals("Bob Stone", oItems.getAddressEntryItem(oBob.getUniversalID()).getName());
    assertEquals(2, oPimSession.getGlobalAddressBookNoCache().getAddressEntryItems().getCount());
  }
}
