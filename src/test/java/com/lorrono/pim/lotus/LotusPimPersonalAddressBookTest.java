/*
 * Tests the personal address book kept in the user's mail database: person entries, distribution
 * lists and their members. setUp opens one user's session on a server where a second user is also
 * registered, so list members can resolve against the directory. The helpers add a person from
 * names and an address and add a list whose members carry only addresses. Another helper reads a
 * list's raw Members item, so tests can check what is stored and not only what the PIM objects
 * report.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;

import java.util.Arrays;

import lotus.domino.Document;

import org.junit.Before;
import org.junit.Test;

public class LotusPimPersonalAddressBookTest {

  private LotusPimSession oPimSession;

  @Before
  public void setUp() throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register("CN=Ann Lee/O=Acme", "ann.lee@acme.example", "mail\\alee");
    oServer.register("CN=Bob Stone/O=Acme", "bob.stone@acme.example", "mail\\bstone");
    oPimSession = oServer.open("CN=Ann Lee/O=Acme");
  }

  private PimAddressEntryItems items() throws Exception {
    return oPimSession.getPersonalAddressBook().getAddressEntryItems();
  }

  /**
   * The ID is read after update(), once the entry has been stored.
   */
  private String addPerson(String szFirstName, String szLastName, String szEmail) throws Exception {
    PimAddressEntryItem oItem = items().addAddressEntryItem();
    oItem.setFirstName(szFirstName);
    oItem.setLastName(szLastName);
    oItem.setEmailAddress(szEmail);
    oItem.update();
    return oItem.getID();
  }

  /**
   * Each member is saved on its own with update(). Every caller here then updates the owning list
   * afterwards, which writes the Members item.
   */
  private static void addMember(PimAddressEntryItems oMembers, String szName, String szEmail) throws Exception {
    PimAddressEntryItem oMember = oMembers.addAddressEntryItem();
    oMember.setName(szName);
    oMember.setEmailAddress(szEmail);
    oMember.update();
  }

  /** A list named "<szFirstName> <szLastName>" whose members have the strings as addresses. */
  private String addList(String szFirstName, String szLastName, String... szMembers) throws Exception {
    PimAddressEntryItem oList = items().addAddressEntryItem();
    oList.setFirstName(szFirstName);
    oList.setLastName(szLastName);
    // addMembers makes the new entry a distribution list. Members are added with an empty name, so
    // only their address identifies them.
    PimAddressEntryItems oMembers = oList.addMembers();
    for (String szMember : szMembers) {
      addMember(oMembers, "", szMember);
    }
    oList.update();
    return oList.getID();
  }

  /**
   * Reads Members straight off the stored document, bypassing member resolution, so tests see the
   * raw stored strings in stored order.
   */
  private Object storedMembers(String szListID) throws Exception {
    return ((LotusPimOldDistributionListItem) items().getAddressEntryItem(szListID)).getLotusDocument().getItemValue("Members");
  }

  /**
   * Entries come back in the order they were added, and getName joins first and last name with a
   * space. Index 3 is past the end and gives null, and an ID that no document has also gives null.
   */
  @Test
  public void listsTheEntries() throws Exception {
    addPerson("Carl", "Moe", "carl@home.example");
    String szID = addPerson("Dana", "Fox", "dana@home.example");
    addPerson("Eve", "Ray", "eve@home.example");

    PimAddressEntryItems oItems = items();
    assertEquals(3, oItems.getCount());
    PimAddressEntryItem oFirst = oItems.getFirstAddressEntryItem();
    assertTrue(oFirst instanceof LotusPimOldPersonalAddressEntryItem);
    assertEquals("Carl Moe", oFirst.getName());
    assertEquals("Dana Fox", oItems.getNextAddressEntryItem().getName());
    assertEquals("Eve Ray", oItems.getLastAddressEntryItem().getName());
    assertEquals("Dana Fox", oItems.getPreviousAddressEntryItem().getName());
    assertEquals("Eve Ray", oItems.getAddressEntryItem(2).getName());
    assertNull(oItems.getAddressEntryItem(3));
    assertEquals("dana@home.example", oItems.getAddressEntryItem(szID).getEmailAddress());
    assertNull(oItems.getAddressEntryItem("0123456789ABCDEF0123456789ABCDEF"));
  }

  /**
   * Each setter is called by reflection with its own field name as the value. A getter that reads
   * the wrong item therefore returns some other field's name and fails the check. getName gives
   * "FirstName LastName", built from the two name fields.
   */
  @Test
  public void aNewPersonIsListedWithEveryField() throws Exception {
    String[] szFields = {"BusinessCity", "BusinessCountry", "BusinessFaxNumber", "BusinessState",
      "BusinessStreet", "BusinessTelephoneNumber", "BusinessZip", "CompanyName", "EmailAddress",
      "FirstName", "HomeCity", "HomeCountry", "HomeState", "HomeStreet", "HomeTelephoneNumber",
      "HomeZip", "LastName", "MobileTelephoneNumber", "Title"};
    PimAddressEntryItem oItem = items().addAddressEntryItem();
    for (String szField : szFields) {
      // getMethod throws if a listed setter does not exist, which also fails the test.
      PimAddressEntryItem.class.getMethod("set" + szField, String.class).invoke(oItem, szField);
    }
    oItem.update();

    PimAddressEntryItem oStored = items().getFirstAddressEntryItem();
    assertEquals(oItem.getID(), oStored.getID());
    assertEquals("FirstName LastName", oStored.getName());
    for (String szField : szFields) {
      assertEquals(szField, PimAddressEntryItem.class.getMethod("get" + szField).invoke(oStored));
    }
  }

  /**
   * A Person document written straight to the mail database, without the PIM setters, exposes the
   * getters' fallbacks. MailAddress serves as the email, and BusinessAddress and HomeAddress serve
   * as the streets. Once MailAddress is removed, the email falls back to FullName.
   */
  @Test
  public void gettersFallBackToOtherItems() throws Exception {
    Document oDocument = oPimSession.getLotusMailDatabase().createDocument();
    oDocument.replaceItemValue("Form", "Person");
    oDocument.replaceItemValue("FullName", "Gus Low");
    oDocument.replaceItemValue("MailAddress", "gus@home.example");
    oDocument.replaceItemValue("BusinessAddress", "1 Main St");
    oDocument.replaceItemValue("HomeAddress", "2 Elm St");
    oDocument.save(true);

    PimAddressEntryItem oItem = items().getFirstAddressEntryItem();
    assertEquals("gus@home.example", oItem.getEmailAddress());
    assertEquals("1 Main St", oItem.getBusinessStreet());
    assertEquals("2 Elm St", oItem.getHomeStreet());
    oDocument.removeItem("MailAddress");
    oDocument.save(true);
    assertEquals("Gus Low", items().getFirstAddressEntryItem().getEmailAddress());
  }

  /**
   * Changes made on an entry read back from the list are written by update(). delete() removes the
   * entry, so its ID no longer resolves and the book is empty.
   */
  @Test
  public void changesAndDeletesAPerson() throws Exception {
    String szID = addPerson("Carl", "Moe", "carl@home.example");
    PimAddressEntryItem oItem = items().getFirstAddressEntryItem();
    oItem.setCompanyName("Acme");
    oItem.setEmailAddress("carl@acme.example");
    oItem.update();
    assertEquals("Acme", items().getAddressEntryItem(szID).getCompanyName());
    assertEquals("carl@acme.example", items().getAddressEntryItem(szID).getEmailAddress());

    items().getAddressEntryItem(szID).delete();
    assertNull(items().getAddressEntryItem(szID));
    assertEquals(0, items().getCount());
  }

  /**
   * Filter values match part of a field, so "work" hits two addresses. Fields combine with AND by
   * default, so adding first name "Eve" leaves one entry. Switching to OR gives 2, the union of
   * both matches, and a list fetched again from the book applies it, so the filter outlives the
   * list it came from.
   */
  @Test
  public void theFilterNarrowsTheEntries() throws Exception {
    addPerson("Carl", "Moe", "carl@home.example");
    addPerson("Dana", "Fox", "dana@work.example");
    addPerson("Eve", "Ray", "eve@work.example");
    PimAddressBook oBook = oPimSession.getPersonalAddressBook();
    PimAddressEntryItems oItems = oBook.getAddressEntryItems();
    PimAddressEntryItemFilter oFilter = oItems.getAddressEntryItemFilter();
    oFilter.setEmailAddress("work");
    oFilter.setFirstName("Eve");
    assertEquals(1, oItems.getCount());
    assertEquals("Eve Ray", oItems.getFirstAddressEntryItem().getName());

    oFilter.setOperand(PimFilterOperandType.OR);
    assertEquals(2, oBook.getAddressEntryItems().getCount());
  }

  /**
   * The title set on the list is read back. Stored Members holds each member's address, or its
   * name when the address is empty, in the order the members were added.
   */
  @Test
  public void createsADistributionList() throws Exception {
    PimAddressEntryItem oList = items().addAddressEntryItem();
    oList.setFirstName("Sales");
    oList.setLastName("Team");
    oList.setTitle("Sales people");
    PimAddressEntryItems oMembers = oList.addMembers();
    addMember(oMembers, "Bob", "bob.stone@acme.example");
    addMember(oMembers, "ghost", "");
    oList.update();

    PimAddressEntryItem oStored = items().getAddressEntryItem(oList.getID());
    assertTrue(oStored instanceof LotusPimOldDistributionListItem);
    assertEquals("Sales Team", oStored.getName());
    assertEquals("Sales people", oStored.getTitle());
    assertEquals(Arrays.asList("bob.stone@acme.example", "ghost"), storedMembers(oList.getID()));
  }

  /**
   * Members resolve by kind, in stored order. An address the directory knows becomes a global
   * member named from the directory, even though a personal entry has the same address here. A
   * personal entry's address becomes a personal member. Another personal list's name becomes a
   * list member whose ID is that name. An address nobody holds becomes a dummy member. The walk
   * gives null after the fourth.
   */
  @Test
  public void membersResolveInTheCodesOrder() throws Exception {
    addPerson("Bob", "Stone", "bob.stone@acme.example");
    addPerson("Carl", "Moe", "carl@home.example");
    addList("Friends", "Club");
    String szID = addList("Sales", "Team", "bob.stone@acme.example", "carl@home.example", "Friends Club", "ghost@nowhere.example");

    PimAddressEntryItems oMembers = items().getAddressEntryItem(szID).getMembers();
    assertEquals(4, oMembers.getCount());
    PimAddressEntryItem oMember = oMembers.getFirstAddressEntryItem();
    assertTrue(oMember instanceof LotusPimOldGlobalDistListMemberItem);
    assertEquals("Bob Stone", oMember.getName());
    assertTrue(oMembers.getNextAddressEntryItem() instanceof LotusPimOldPersonalDistListMemberItem);
    oMember = oMembers.getNextAddressEntryItem();
    assertTrue(oMember instanceof LotusPimOldDistributionListMemberItem);
    assertEquals("Friends Club", oMember.getID());
    assertTrue(oMembers.getNextAddressEntryItem() instanceof LotusPimOldDummyDistListMemberItem);
    assertNull(oMembers.getNextAddressEntryItem());
  }

  /**
   * A member added to a stored list is written when the list is updated, and the new address ends
   * up ahead of the existing one in Members.
   */
  @Test
  public void addsAMemberToAStoredList() throws Exception {
    String szID = addList("Sales", "Team", "ghost@nowhere.example");
    PimAddressEntryItem oList = items().getAddressEntryItem(szID);
    addMember(oList.getMembers(), "Dana", "dana@work.example");
    oList.update();

    assertEquals(Arrays.asList("dana@work.example", "ghost@nowhere.example"), storedMembers(szID));
    assertEquals(2, items().getAddressEntryItem(szID).getMembers().getCount());
  }

  /**
   * Deleting the member at index 0 rewrites Members with only the remaining address. Deleting the
   * list then empties the book, since the list was its only entry.
   */
  @Test
  public void removesAMemberAndDeletesTheList() throws Exception {
    String szID = addList("Sales", "Team", "bob.stone@acme.example", "ghost@nowhere.example");
    items().getAddressEntryItem(szID).getMembers().getAddressEntryItem(0).delete();
    assertEquals(Arrays.asList("ghost@nowhere.example"), storedMembers(szID));

    items().getAddressEntryItem(szID).delete();
    assertEquals(0, items().getCount());
  }
}
