/*
 * Owns one recycle list per area of the session, all created with this object and never replaced.
 * Code working in an area asks for that area's list, adds the Domino objects it opens, and later
 * calls recycle on the same list. Since each getter always returns the same instance, lists from
 * different areas never mix.
 */
package com.lorrono.pim.lotus.recycle;

import com.lorrono.pim.lotus.LotusPimSession;

/**
 * The session's recycle lists, one per area. Each getter hands out the same list every time, so
 * everything of an area is released together.
 */
public class MasterRecycle {

  private LotusPimSession m_oPimSession;
  /**
   * The fields are initialised at construction, so no getter ever returns null.
   */
  private AddressBookRecycle m_oAddressBookRecycle = new AddressBookRecycle();
  private CalendarRecycle m_oCalendarRecycle = new CalendarRecycle();
  private DatabaseRecycle m_oDatabaseRecycle = new DatabaseRecycle();
  private DbDirectoryRecycle m_oDbDirectoryRecycle = new DbDirectoryRecycle();
  /**
   * This is the list type that LotusPimUtility.getAddressEntryItem requires.
   */
  private DefaultRecycle m_oDefaultRecycle = new DefaultRecycle();
  private DeletedRecycle m_oDeletedRecycle = new DeletedRecycle();
  private FolderRecycle m_oFolderRecycle = new FolderRecycle();
  private InboxRecycle m_oInboxRecycle = new InboxRecycle();
  private OutboxRecycle m_oOutboxRecycle = new OutboxRecycle();
  private PersonalAddressBookRecycle m_oPersonalAddressBookRecycle = new PersonalAddressBookRecycle();
  private SentRecycle m_oSentRecycle = new SentRecycle();
  private TaskRecycle m_oTaskRecycle = new TaskRecycle();

  public MasterRecycle(LotusPimSession oPimSession) {
    m_oPimSession = oPimSession;
  }

  public AddressBookRecycle getAddressBookRecycle() {
    return m_oAddressBookRecycle;
  }

  public CalendarRecycle getCalendarRecycle() {
    return m_oCalendarRecycle;
  }

  public DatabaseRecycle getDatabaseRecycle() {
    return m_oDatabaseRecycle;
  }

  public DbDirectoryRecycle getDbDirectoryRecycle() {
    return m_oDbDirectoryRecycle;
  }

  public DefaultRecycle getDefaultRecycle() {
    return m_oDefaultRecycle;
  }

  public DeletedRecycle getDeletedRecycle() {
    return m_oDeletedRecycle;
  }

  public FolderRecycle getFolderRecycle() {
    return m_oFolderRecycle;
  }

  public InboxRecycle getInboxRecycle() {
    return m_oInboxRecycle;
  }

  public OutboxRecycle getOutboxRecycle() {
    return m_oOutboxRecycle;
  }

  public PersonalAddressBookRecycle getPersonalAddressBookRecycle() {
    return m_oPersonalAddressBookRecycle;
  }

  public SentRecycle getSentRecycle() {
    return m_oSentRecycle;
  }

  public TaskRecycle getTaskRecycle() {
    // Recycling this list releases everything that the task code added to it.
    return m_oTaskRecycle;
  }
}
