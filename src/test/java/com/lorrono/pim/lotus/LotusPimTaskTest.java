/*
 * Checks the task folder of a LotusPimSession against a test Domino server. The helpers open a
 * fresh session for one user and add tasks through the PIM interfaces, or write calendar documents
 * straight through Domino. They read the listing back by walking the cursor of PimTaskItems. All
 * dates are offsets from the current time, so the range checks hold on any day the tests run. A
 * collection keeps its cursor and filter between calls, and some tests move them on purpose, for
 * example back from the last item.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorrono.pim.PimTaskStatusType;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.interfaces.PimTaskItemFilter;
import com.lorrono.pim.interfaces.PimTaskItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import lotus.domino.Document;

import org.junit.Test;

public class LotusPimTaskTest {

  private static final String ANN = "CN=Ann Lee/O=Acme";
  /**
   * One hour in milliseconds, as a long so that products with it are computed in long arithmetic.
   */
  private static final long HOUR = 60L * 60 * 1000;

  private static Date days(int iDays) {
    // iDays * 24 stays a small int, and only the multiplication by the long HOUR can grow large.
    // For 6 * 365 + 1 = 2191 days: 2191 * 24 = 52584 hours, times 3,600,000 gives 189,302,400,000
    // ms, which would overflow an int. The time of day is kept, so two calls a moment apart differ
    // by the milliseconds in between.
    return new Date(System.currentTimeMillis() + iDays * 24 * HOUR);
  }

  private static LotusPimSession open() throws Exception {
    DominoTestServer oServer = new DominoTestServer();
    oServer.register(ANN, "ann.lee@acme.example", "mail\\alee");
    // Only Ann is registered, and the session is hers.
    return oServer.open(ANN);
  }

  private static PimTaskItems tasks(LotusPimSession oPimSession) throws Exception {
    // getTask gives the task folder; its items are cast to the task collection type to reach the
    // task methods.
    return (PimTaskItems) oPimSession.getTask().getItems();
  }

  private static PimTaskItem addTask(LotusPimSession oPimSession, String szSubject, Date oStart, Date oDue) throws Exception {
    PimTaskItem oItem = tasks(oPimSession).addTaskItem();
    oItem.setSubject(szSubject);
    // The start is set before the due date because setDueDate without a start fails (see the due
    // date test below).
    oItem.setStartDate(oStart);
    oItem.setDueDate(oDue);
    // update writes the new task; without it the item would not appear in a later listing.
    oItem.update();
    return oItem;
  }

  /** A calendar document written through Domino: one occurrence per start, each due an hour later. */
  private static Document document(LotusPimSession oPimSession, String szForm, Date... aoStarts) throws Exception {
    // Each item gets one value per occurrence, so a single start gives a plain entry and several
    // starts give a list.
    Vector<Object> oStarts = new Vector<>();
    Vector<Object> oDues = new Vector<>();
    for (Date oStart : aoStarts) {
      oStarts.add(oPimSession.getLotusSession().createDateTime(oStart));
      // Each due time is its own start plus one hour, at the same position in the list.
      oDues.add(oPimSession.getLotusSession().createDateTime(new Date(oStart.getTime() + HOUR)));
    }
    Document oDocument = oPimSession.getLotusMailDatabase().createDocument();
    oDocument.replaceItemValue("Form", szForm);
    oDocument.replaceItemValue("StartDateTime", oStarts);
    oDocument.replaceItemValue("DueDateTime", oDues);
    oDocument.replaceItemValue("CalendarDateTime", oStarts);
    // The document is saved here without any repeat items; callers add such items and save again.
    oDocument.save(true);
    return oDocument;
  }

  private static List<String> subjects(PimTaskItems oItems) throws Exception {
    List<String> oSubjects = new ArrayList<>();
    // The walk restarts at getFirstTaskItem on every call, so it reflects the filter as it is at
    // that moment.
    for (PimTaskItem oItem = oItems.getFirstTaskItem(); oItem != null; oItem = oItems.getNextTaskItem()) {
      oSubjects.add(oItem.getSubject());
    }
    return oSubjects;
  }

  private static void assertFails(String szCode, Exception oException) {
    // The check matches a substring of the message, and the message is also the failure text.
    assertTrue(oException.getMessage(), oException.getMessage().contains(szCode));
  }

  @Test
  public void listsTheTasksOfTheDefaultRange() throws Exception {
    LotusPimSession oPimSession = open();
    // Alpha started two days ago, Bravo starts tomorrow, and Charlie starts about six years ahead,
    // outside the default range.
    addTask(oPimSession, "Alpha", days(-2), days(-1));
    addTask(oPimSession, "Bravo", days(1), days(2));
    String szID = addTask(oPimSession, "Charlie", days(6 * 365), days(6 * 365 + 1)).getID();

    PimTaskItems oItems = tasks(oPimSession);

    // Charlie is outside the default range, so only two tasks are counted.
    assertEquals(2, oItems.getCount());
    assertEquals(Arrays.asList("Alpha", "Bravo"), subjects(oItems));
    assertEquals("Bravo", oItems.getLastTaskItem().getSubject());
    // The cursor moves back from the last task, Bravo, to Alpha.
    assertEquals("Alpha", oItems.getPreviousTaskItem().getSubject());
    // Indexes start at 0, so index 1 is the second task.
    assertEquals("Bravo", oItems.getTaskItem(1).getSubject());
    // A lookup by ID is not limited to the range: Charlie is found although the listing leaves it
    // out.
    assertEquals("Charlie", oItems.getTaskItem(szID).getSubject());
  }

  @Test
  public void theFilterNarrowsByStartDueAndSubject() throws Exception {
    LotusPimSession oPimSession = open();
    addTask(oPimSession, "Alpha", days(-2), days(-1));
    addTask(oPimSession, "Bravo", days(1), days(2));
    addTask(oPimSession, "Charlie", days(6 * 365), days(6 * 365 + 1));
    PimTaskItems oItems = tasks(oPimSession);
    // The filter belongs to oItems, so changing it affects the next walk of the same collection.
    PimTaskItemFilter oFilter = oItems.getTaskItemFilter();

    // A start bound of today drops Alpha, which started two days ago; Charlie is still outside the
    // range.
    oFilter.setStartDate(days(0));
    assertEquals(Arrays.asList("Bravo"), subjects(oItems));
    // Moving the due bound to seven years ahead brings in Charlie (due in about six). The start
    // bound still applies, so Alpha stays out.
    oFilter.setDueDate(days(7 * 365));
    assertEquals(Arrays.asList("Bravo", "Charlie"), subjects(oItems));
    // Subjects match without regard to case, and the earlier date bounds still hold.
    oFilter.setSubject("charlie");
    assertEquals(Arrays.asList("Charlie"), subjects(oItems));
  }

  @Test
  public void skipsCalendarEntriesThatAreNotTasks() throws Exception {
    LotusPimSession oPimSession = open();
    // The appointments are written directly as calendar documents, one before Alpha and one after
    // it.
    document(oPimSession, "Appointment", days(-1));
    addTask(oPimSession, "Alpha", days(1), days(2));
    document(oPimSession, "Appointment", days(3));

    PimTaskItems oItems = tasks(oPimSession);

    // Only tasks are counted: index 2 would be the later appointment if the other entries were not
    // skipped, yet it gives null.
    assertEquals("Alpha", oItems.getTaskItem(0).getSubject());
    assertEquals("Alpha", oItems.getFirstTaskItem().getSubject());
    assertEquals("Alpha", oItems.getLastTaskItem().getSubject());
    assertNull(oItems.getTaskItem(2));
  }

  @Test
  public void addsATaskThatListsInRange() throws Exception {
    LotusPimSession oPimSession = open();
    Date oStart = days(1);
    Date oDue = days(2);
    PimTaskItem oItem = tasks(oPimSession).addTaskItem();
    // An item that has never been saved comes back as LotusPimNewTaskItem.
    assertTrue(oItem instanceof LotusPimNewTaskItem);
    oItem.setSubject("Budget");
    oItem.setText("Draft the budget");
    oItem.setStartDate(oStart);
    oItem.setDueDate(oDue);
    oItem.update();

    PimTaskItems oItems = tasks(oPimSession);

    assertEquals(1, oItems.getCount());
    LotusPimTaskItem oRead = (LotusPimTaskItem) oItems.getFirstTaskItem();
    assertEquals("Budget", oRead.getSubject());
    assertEquals("Draft the budget", oRead.getText());
    // Date.equals compares milliseconds, so the stored dates must come back exactly as they were
    // set.
    assertEquals(oStart, oRead.getStartDate());
    assertEquals(oDue, oRead.getDueDate());
    // The Chair and Principal items are expected to hold the session user's distinguished name.
    // They are read straight from the Domino document.
    assertEquals(ANN, oRead.getLotusDocument().getItemValueString("Chair"));
    assertEquals(ANN, oRead.getLotusDocument().getItemValueString("Principal"));
  }

  @Test
  public void aDueDateBeforeTheStartOrWithoutOneFailsAndALaterStartMovesIt() throws Exception {
    // The item is never saved; all the checks here happen inside the setters.
    PimTaskItem oItem = tasks(open()).addTaskItem();
    try {
      // No start date has been set yet, so the due date is refused.
      oItem.setDueDate(days(1));
      fail("a due date needs a start");
    }
    catch (LotusPimException oException) {
      assertFails("PIM error 13", oException);
    }
    oItem.setStartDate(days(1));
    try {
      // A due date of today lies before a start of tomorrow and is refused with the same code.
      oItem.setDueDate(days(0));
      fail("a due date before the start");
    }
    catch (LotusPimException oException) {
      assertFails("PIM error 13", oException);
    }
    oItem.setDueDate(days(2));
    Date oLaterStart = days(3);

    // A start three days ahead is later than the two-day due date. The due date moves to that
    // exact start, so the one-day gap is not kept.
    oItem.setStartDate(oLaterStart);

    assertEquals(oLaterStart, oItem.getDueDate());
  }

  @Test
  public void marksATaskCompleteAndNotComplete() throws Exception {
    LotusPimSession oPimSession = open();
    String szID = addTask(oPimSession, "Alpha", days(1), days(2)).getID();

    PimTaskItem oItem = tasks(oPimSession).getTaskItem(szID);
    oItem.setStatus(PimTaskStatusType.COMPLETE);
    oItem.update();
    // The task is read again from a new collection, so the status comes from the saved document
    // and not from the item in memory.
    oItem = tasks(oPimSession).getTaskItem(szID);
    assertEquals(PimTaskStatusType.COMPLETE, oItem.getStatus());
    oItem.setStatus(PimTaskStatusType.NOT_COMPLETE);
    oItem.update();
    assertEquals(PimTaskStatusType.NOT_COMPLETE, tasks(oPimSession).getTaskItem(szID).getStatus());
  }

  @Test
  public void listsARepeatingTaskOncePerOccurrenceInRange() throws Exception {
    LotusPimSession oPimSession = open();
    // One occurrence six years back, which the default range leaves out, and two in the coming
    // days.
    Date[] aoStarts = { days(-6 * 365), days(1), days(8) };
    Document oDocument = document(oPimSession, "Task", aoStarts);
    oDocument.replaceItemValue("OrgRepeat", "1");
    oDocument.replaceItemValue("Repeats", "1");
    // With these two items saved, the listing is expected to treat the document as repeating, one
    // item per occurrence.
    oDocument.save(true);

    PimTaskItems oItems = tasks(oPimSession);

    assertEquals(2, oItems.getCount());
    // The first item listed is tomorrow's occurrence, because the one six years back is out of
    // range.
    assertEquals(aoStarts[1], oItems.getFirstTaskItem().getStartDate());
    PimTaskItem oItem = oItems.getNextTaskItem();
    assertTrue(oItem instanceof LotusPimRecurringTaskItem);
    assertEquals(aoStarts[2], oItem.getStartDate());
    // Each occurrence's due time comes from the DueDateTime value at the same position, here its
    // start plus one hour.
    assertEquals(new Date(aoStarts[2].getTime() + HOUR), oItem.getDueDate());
    assertNull(oItems.getNextTaskItem());
    // The occurrence's ID leads back to that occurrence and its start, not to the first start of
    // the document.
    assertEquals(aoStarts[2], tasks(oPimSession).getTaskItem(oItem.getID()).getStartDate());
  }

  @Test
  public void aCompoundIDWithoutItsNumbersFails() throws Exception {
    LotusPimSession oPimSession = open();
    // A plain note ID names the whole document.
    String szNoteID = document(oPimSession, "Task", days(1)).getNoteID();
    PimTaskItems oItems = tasks(oPimSession);
    try {
      // A "+" with nothing after it is expected to be refused, not read as the plain note ID.
      oItems.getTaskItem(szNoteID + "+");
      fail("no start:stop after the +");
    }
    catch (LotusPimException oException) {
      // expected
    }
  }

  @Test
  public void addsAReminderToASavedTaskAndDeletesIt() throws Exception {
    LotusPimSession oPimSession = open();
    String szID = addTask(oPimSession, "Alpha", days(1), days(2)).getID();
    PimTaskItem oItem = tasks(oPimSession).getTaskItem(szID);

    // On a task that was already saved, the new reminder has the type for an existing entry.
    PimReminderItem oReminder = oItem.addReminderItem();
    assertTrue(oReminder instanceof LotusPimExistingApptNewReminderItem);
    oReminder.setNoOfMinutesBeforeStart(30);
    // The reminder is updated first, then the task, and only after that is it read back.
    oReminder.update();
    oItem.update();

    oReminder = tasks(oPimSession).getTaskItem(szID).getReminderItem();
    // Read back from the saved document, the reminder has the type for an existing reminder.
    assertTrue(oReminder instanceof LotusPimExistingApptExistingReminderItem);
    assertEquals(30, oReminder.getNoOfMinutesBeforeStart());
    // Deleting the reminder alone, with no task update after it, is enough for the next read to
    // find none.
    oReminder.delete();
    assertNull(tasks(oPimSession).getTaskItem(szID).getReminderItem());
  }

  @Test
  public void theUpdateOfANewTaskWritesItsReminder() throws Exception {
    LotusPimSession oPimSession = open();
    PimTaskItem oItem = tasks(oPimSession).addTaskItem();
    // Only a start date is set, no subject or due date, and the task is not saved yet.
    oItem.setStartDate(days(1));

    PimReminderItem oReminder = oItem.addReminderItem();
    // A reminder on a task that is not saved yet gets the type for a new entry. It is written when
    // the task's update runs.
    assertTrue(oReminder instanceof LotusPimNewApptNewReminderItem);
    oReminder.setNoOfMinutesBeforeStart(30);
    oReminder.update();
    oItem.update();

    // getID on the item just updated gives the ID of the saved document.
    oReminder = tasks(oPimSession).getTaskItem(oItem.getID()).getReminderItem();
    assertTrue(oReminder instanceof LotusPimExistingApptExistingReminderItem);
    assertEquals(30, oReminder.getNoOfMinutesBeforeStart());
  }

  @Test
  public void forwardsATask() throws Exception {
    PimTaskItem oItem = addTask(open(), "Alpha", days(1), days(2));

    // The forward carries a fixed subject, trailing space included, and not the task's subject
    // "Alpha".
    assertEquals("FW: Task Item forwarded ", ((PimTaskItem) oItem.forward()).getSubject());
  }

  @Test
  public void deletesOneTask() throws Exception {
    LotusPimSession oPimSession = open();
    addTask(oPimSession, "Alpha", days(1), days(2));
    addTask(oPimSession, "Bravo", days(3), days(4));

    // Alpha starts first, so it is the first item, and only it is removed.
    tasks(oPimSession).getFirstTaskItem().delete();

    assertEquals(Arrays.asList("Bravo"), subjects(tasks(oPimSession)));
  }

  @Test
  public void deletesAllTasksInTheFilteredRange() throws Exception {
    LotusPimSession oPimSession = open();
    addTask(oPimSession, "Alpha", days(1), days(2));
    addTask(oPimSession, "Bravo", days(3), days(4));
    PimTaskItems oItems = tasks(oPimSession);
    // The bound is taken after Alpha's due date was computed, so it is a few milliseconds later
    // and Alpha falls inside it. Bravo, due in four days, does not.
    oItems.getTaskItemFilter().setDueDate(days(2));

    // Only the tasks in the filtered range are deleted.
    oItems.delete();

    assertEquals(Arrays.asList("Bravo"), subjects(tasks(oPimSession)));
  }

  @Test
  public void theCalendarsAreTheCalendarViewOfTheMailFile() throws Exception {
    LotusPimSession oPimSession = open();
    // The universal ID of the mail file's calendar view, compared with each folder below.
    String szID = oPimSession.getLotusMailDatabase().getView("($Calendar)").getUniversalID();

    for (LotusPimFolder oFolder : new LotusPimFolder[] { oPimSession.getCalendar(), oPimSession.getCalendarForInbox(),
        oPimSession.getCalendarForOutbox(), oPimSession.getCalendarForFolder(), oPimSession.getTask() }) {
      // The calendar folders and the task folder are all expected to be that one view.
      assertEquals("($Calendar)", oFolder.getName());
      assertEquals(szID, oFolder.getID());
    }
  }
}
