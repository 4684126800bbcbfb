/*
 * Wraps one Domino session for a user and hands out PIM objects (inbox, sent, deleted, calendar,
 * tasks, folders, address books) built over views of the user's mail database or of the public
 * address book. Domino handles are opened lazily: the session when absent from the user info, then
 * the database directory, then the mail database, whose file name is found by matching the
 * session's common user name in the public address book's People view. Each view fetched here is
 * registered with one of the per-area recycle groups held by a MasterRecycle. recycle() releases
 * the held databases, directory and session and clears the cached objects, after which the next
 * accessor call reopens them in the same order.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimSession;
import com.lorrono.pim.lotus.recycle.AddressBookRecycle;
import com.lorrono.pim.lotus.recycle.CalendarRecycle;
import com.lorrono.pim.lotus.recycle.DatabaseRecycle;
import com.lorrono.pim.lotus.recycle.DbDirectoryRecycle;
import com.lorrono.pim.lotus.recycle.DefaultRecycle;
import com.lorrono.pim.lotus.recycle.DeletedRecycle;
import com.lorrono.pim.lotus.recycle.FolderRecycle;
import com.lorrono.pim.lotus.recycle.InboxRecycle;
import com.lorrono.pim.lotus.recycle.MasterRecycle;
import com.lorrono.pim.lotus.recycle.OutboxRecycle;
import com.lorrono.pim.lotus.recycle.PersonalAddressBookRecycle;
import com.lorrono.pim.lotus.recycle.Recycle;
import com.lorrono.pim.lotus.recycle.SentRecycle;
import com.lorrono.pim.lotus.recycle.TaskRecycle;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DbDirectory;
import lotus.domino.NotesFactory;
import lotus.domino.Session;
import lotus.domino.View;

public class LotusPimSession implements PimSession {

	// Objects...
	Session _oSession = null;
	/**
	 * Opened by refreshDatabase from the mail file name; null until first use and again after
	 * recycle().
	 */
	Database _oMailDatabase = null;
	/**
	 * Created once per session by getLotusDbDirectory and registered in the directory recycle
	 * group.
	 */
	DbDirectory _oDbDirectory = null;
	
	/**
	 * Public address book chosen and opened by getPublicAddressBookDatabase; both the People and
	 * Groups views come from it.
	 */
	Database _oAddressBookDatabase = null;

	// We need this to hand down to the Inbox.
	LotusPimCalendar m_oPimCalendar;
	
	// We keep a global list of recycle items for the various objects...
	MasterRecycle m_oMasterRecycle;
	/**
	 * Source of server, user name and password whenever the session has to be created again.
	 */
	LotusPimUserInfo m_oPimUserInfo;
	
	/**
	 * Cached separately from the database and cleared by recycle(), since both views belong to the
	 * address book database.
	 */
	private View m_oPublicAddressBookPeopleView;
	private View m_oPublicAddressBookGroupView;
	
	/**
	 * The session may be passed already open; if it is null, getLotusSession creates it on first
	 * use. The MasterRecycle gets this session so its groups exist before any accessor registers a
	 * view.
	 */
	public LotusPimSession(Session oSession, LotusPimUserInfo oPimUserInfo) {

		_oSession = oSession;
		m_oPimUserInfo = oPimUserInfo;
		
		// We keep a global list of recycle items for the various objects...
		this.m_oMasterRecycle = new MasterRecycle(this);
	}

	public Session getLotusSession() throws LotusPimException {
		// After recycle() the session is opened again from the user info it was built with.
		try {
			if (_oSession == null) {
				// A creation failure leaves _oSession null, so the next call tries again.
				_oSession = NotesFactory.createSession(m_oPimUserInfo.getServer(), m_oPimUserInfo.getUserName(), m_oPimUserInfo.getPassword());
			}
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
		return _oSession;
	}

	/**
	 * These accessors only delegate to the MasterRecycle built in the constructor; the methods
	 * below pick the group by the area a view serves, so the same Calendar view goes into the
	 * inbox, outbox, folder or calendar group depending on the caller.
	 */
	public OutboxRecycle getOutboxRecycle() {
		return m_oMasterRecycle.getOutboxRecycle();
	}
	public InboxRecycle getInboxRecycle() {
		return m_oMasterRecycle.getInboxRecycle();
	}
	public CalendarRecycle getCalendarRecycle() {
		return m_oMasterRecycle.getCalendarRecycle();
	}
	public DbDirectoryRecycle getDbDirectoryRecycle() {
		return m_oMasterRecycle.getDbDirectoryRecycle();
	}
	public DatabaseRecycle getDatabaseRecycle() {
		return m_oMasterRecycle.getDatabaseRecycle();
	}
	public DefaultRecycle getDefaultRecycle() {
		return m_oMasterRecycle.getDefaultRecycle();
	}
	public TaskRecycle getTaskRecycle() {
		return m_oMasterRecycle.getTaskRecycle();
	}
	public SentRecycle getSentRecycle() {
		return m_oMasterRecycle.getSentRecycle();
	}
	public DeletedRecycle getDeletedRecycle() {
		return m_oMasterRecycle.getDeletedRecycle();
	}
	public FolderRecycle getFolderRecycle() {
		return m_oMasterRecycle.getFolderRecycle();
	}
	public AddressBookRecycle getAddressBookRecycle() {
		return m_oMasterRecycle.getAddressBookRecycle();
	}
	public PersonalAddressBookRecycle getPersonalAddressBookRecycle() {
		return m_oMasterRecycle.getPersonalAddressBookRecycle();
	}


	// Recycles the held Domino objects and drops the cached PIM objects.
	public void recycle () throws LotusPimException {
		try {
			// Children are recycled before the session, which goes last because the databases and
			// directory were obtained through it.
			if (_oAddressBookDatabase != null) {
				_oAddressBookDatabase.recycle();
			}
			if (_oMailDatabase != null) {
				_oMailDatabase.recycle();
			}
			if (_oDbDirectory != null) {
				_oDbDirectory.recycle();
			}
			if (_oSession != null) {
				_oSession.recycle();
			}
			// Fields are nulled only after every recycle call returned; if one throws, the
			// remaining fields keep their references and the exception is wrapped.
			_oAddressBookDatabase = null;
			_oMailDatabase = null;
			_oDbDirectory = null;
			_oSession = null;
			// The address book views belong to the recycled database.
			m_oPublicAddressBookPeopleView = null;
			m_oPublicAddressBookGroupView = null;
			
			// Dropping the cached PIM objects makes each getter build a new one over reopened
			// views; m_szMailFileName is not cleared, so the mail file lookup is not repeated.
			m_oPimInbox = null;
			m_oPimCalendar = null;
			m_oPimGlobalAddressBook = null;
			m_oPimTask = null;
			m_oPimSent = null;
			m_oPimDeleted = null;
			m_oPimPersonalAddressBook = null;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	
	private DbDirectory getLotusDbDirectory() throws LotusPimException {
		try {
			if (_oDbDirectory == null) {
				// The directory is created and registered once; later calls return the cached
				// handle.
				_oDbDirectory = getLotusSession().getDbDirectory(null);
				getDbDirectoryRecycle().add(_oDbDirectory);
			}
			return _oDbDirectory;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	
	/**
	 * Mail file name cache, filled by getMailFileName on first use and kept across recycle().
	 */
	String m_szMailFileName = null;
	
	private String getMailFileName() throws LotusPimException {
		try {
			// Has it been cached?
			if (m_szMailFileName == null) {
				// No! lets go find it. 

				// Get the PimAddressEntryItem corrisponding to the current user...
				PimAddressEntryItems oPimAddressEntryItems = this.getGlobalPeopleAddressBook().getAddressEntryItems();
				// The filter narrows the People entries to the session's common user name before
				// the first entry is read.
				LotusPimAddressEntryItemFilter oPimAddressEntryItemFilter = (LotusPimAddressEntryItemFilter) oPimAddressEntryItems.getAddressEntryItemFilter();
				oPimAddressEntryItemFilter.setCommonUserNameForMailFile(getLotusSession().getCommonUserName());
				LotusPimAddressEntryItem oPimAddressEntryItem = (LotusPimAddressEntryItem) oPimAddressEntryItems.getFirstAddressEntryItem();
				// If the filtered read yields nothing, a fresh entry list is fetched and scanned
				// from its first entry, without the filter being set on that list.
				if (oPimAddressEntryItem == null) {
					oPimAddressEntryItems = this.getGlobalPeopleAddressBook().getAddressEntryItems();
					oPimAddressEntryItem = (LotusPimAddressEntryItem) oPimAddressEntryItems.getFirstAddressEntryItem();
				}
				// Walks until an entry whose name equals the common user name exactly
				// (case-sensitive); the first match wins, so with duplicates the earliest entry in
				// view order supplies the mail file.
				while (oPimAddressEntryItem != null) {
					if (oPimAddressEntryItem.getName().equals(this.getLotusSession().getCommonUserName())) {
						break;
					}
					oPimAddressEntryItem = (LotusPimAddressEntryItem) oPimAddressEntryItems.getNextAddressEntryItem();
				}
				if (oPimAddressEntryItem == null) {
					// No matching entry: the error is raised here, and the catch below wraps it in
					// a further LotusPimException.
					throw new LotusPimException(27L);
				}
				
				// Cache it.
				m_szMailFileName = oPimAddressEntryItem.getMailFileName();

			}
			return m_szMailFileName;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	

	public void refreshDatabase() throws LotusPimException {
		try {
			// Opens the mail file through the directory on every call and replaces the held
			// handle, so getLotusMailDatabase calls this only when no handle is held.
			_oMailDatabase = getLotusDbDirectory().openDatabase(getMailFileName(), false);
			
			// Update the full text index if the database changed since it was last indexed.
			Date _dLastMod = null;
			Date _dLastFTIndexed = null;

			// A failure reading either date is swallowed and leaves that date null, which skips
			// the index update below.
			try {
				_dLastMod = _oMailDatabase.getLastModified().toJavaDate();
				_dLastFTIndexed = _oMailDatabase.getLastFTIndexed().toJavaDate();
			} catch (Exception exp1){
			
			}

			// Example: last modified at 10:05 and last indexed at 10:00 give a positive
			// difference, so the index is updated; equal times give zero and no update. With
			// false, an existing index is updated but none is created.
			if  ((_dLastFTIndexed!= null) && (_dLastMod!= null)
					&& (((_dLastMod.getTime()-_dLastFTIndexed.getTime()))>0)){
				_oMailDatabase.updateFTIndex(false);
			}

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	public Database getLotusMailDatabase() throws LotusPimException {
		try {
			// Lazy open: the first caller triggers refreshDatabase, which also resolves the mail
			// file name through the public address book.
			if (_oMailDatabase == null) {
				refreshDatabase();
			}
			return _oMailDatabase;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
		
	public PimAddressEntryItem getCurrentUser() throws LotusPimException {
		try {
			// Get the PimAddressEntryItem corrisponding to the current user...
			PimAddressEntryItem oPimAddressEntryItem = LotusPimUtility.getAddressEntryItem(getLotusSession(), this, getDefaultRecycle());
			
			// And send it back.
			return oPimAddressEntryItem;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	
	

	
	public LotusPimInbox getOutbox() throws LotusPimException {
		try {
	
			// Reads the same ($Inbox) view as getInbox but registers it in the outbox group, pairs
			// it with an outbox calendar, and builds a new object on each call without caching it.
			View oLotusView = getLotusMailDatabase().getView("($Inbox)");
			if (oLotusView == null) {
				return null;
			}
			getOutboxRecycle().add(oLotusView);
			
			LotusPimCalendar oPimCalendar = getCalendarForOutbox();
			return new LotusPimInbox(oLotusView, oPimCalendar, this, getOutboxRecycle());
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	LotusPimInbox m_oPimInbox;
	public LotusPimInbox getInbox() throws LotusPimException {
		try {
	
			// A null view means the mail database has no such view; the method then returns null
			// rather than throwing.
			View oLotusView = getLotusMailDatabase().getView("($Inbox)");
			if (oLotusView == null) {
				return null;
			}
			getInboxRecycle().add(oLotusView);

			LotusPimCalendar oPimCalendar = getCalendarForInbox();
			// Both branches construct a new inbox over the freshly fetched view, so every call
			// replaces the cached object; the field keeps the latest one until recycle().
			if (m_oPimInbox == null) {
				m_oPimInbox = new LotusPimInbox(oLotusView, oPimCalendar, this, getInboxRecycle());
			} else {
				m_oPimInbox = null;
				m_oPimInbox = new LotusPimInbox(oLotusView, oPimCalendar, this, getInboxRecycle());
			}
			
			return m_oPimInbox;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	

	public LotusPimCalendar getCalendarForOutbox() throws LotusPimException {
		try {
	
			// Each calendar variant fetches its own ($Calendar) handle and registers it in a
			// different group, so it is released with the inbox, outbox or folder objects it
			// serves; none of these variants is cached.
			View oLotusView = getLotusMailDatabase().getView("($Calendar)");
			if (oLotusView == null) {
				return null;
			}
			getOutboxRecycle().add(oLotusView);
			return new LotusPimCalendar(oLotusView, this, getOutboxRecycle());
			
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	
	public LotusPimCalendar getCalendarForInbox() throws LotusPimException {
		try {
	
			View oLotusView = getLotusMailDatabase().getView("($Calendar)");
			if (oLotusView == null) {
				return null;
			}
			getInboxRecycle().add(oLotusView);
			return new LotusPimCalendar(oLotusView, this, getInboxRecycle());
			
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}	
	
	
	
	public LotusPimCalendar getCalendarForFolder() throws LotusPimException {
		try {
	
			View oLotusView = getLotusMailDatabase().getView("($Calendar)");
			if (oLotusView == null) {
				return null;
			}
			getFolderRecycle().add(oLotusView);
			return new LotusPimCalendar(oLotusView, this, getFolderRecycle());
			
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	
	
	
	
	
	
	
	
	public LotusPimCalendar getCalendar() throws LotusPimException {
		try {
	
			View oLotusView = getLotusMailDatabase().getView("($Calendar)");
			if (oLotusView == null) {
				return null;
			}
			getCalendarRecycle().add(oLotusView);
			// Each call builds a new calendar and stores it; getSent and getDeleted read this
			// field, so they get a calendar only after getCalendar has run since the last
			// recycle().
			if (m_oPimCalendar == null) {
				m_oPimCalendar = new LotusPimCalendar(oLotusView, this, getCalendarRecycle());
			} else {
				m_oPimCalendar = null;
				m_oPimCalendar = new LotusPimCalendar(oLotusView, this, getCalendarRecycle());
			}
			
			return m_oPimCalendar;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public View getLotusPersonalAddressBookView() throws LotusPimException {
		try {

			// Contacts are read from the user's mail database, not from the public address book;
			// the view is registered only when present.
			View oLotusView = getLotusMailDatabase().getView("($Contacts)");
			if (oLotusView != null) {
				getPersonalAddressBookRecycle().add(oLotusView);
			}
			return oLotusView;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	LotusPimPersonalAddressBook m_oPimPersonalAddressBook;
	public LotusPimPersonalAddressBook getPersonalAddressBook() throws LotusPimException {
		try {
	
			View oLotusView = getLotusPersonalAddressBookView();
			if (oLotusView == null) {
				return null;
			}
			// Same replace-on-every-call pattern as getInbox.
			if (m_oPimPersonalAddressBook == null) {
				m_oPimPersonalAddressBook = new LotusPimPersonalAddressBook(oLotusView, this, getPersonalAddressBookRecycle());
			} else {
				m_oPimPersonalAddressBook = null;
				m_oPimPersonalAddressBook = new LotusPimPersonalAddressBook(oLotusView, this, getPersonalAddressBookRecycle());
			}
			
			
			return m_oPimPersonalAddressBook;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	/**
	 * Picks the first address book that reports itself as public, opens it, and caches it. Returns
	 * null when the session lists none that is public.
	 */
	public Database getPublicAddressBookDatabase() throws LotusPimException {

		try {

			if (this._oAddressBookDatabase == null) {
				// Get all available address books...
				Vector oPimAddressBooks = this.getLotusSession().getAddressBooks();
				Enumeration oPimAddressBooksEnumerator = oPimAddressBooks.elements();

				// Our ideal candidate...
				Database oPimPublicAddressBook = null;
				
				// Lets go looking...
				while (oPimAddressBooksEnumerator.hasMoreElements()) {
					oPimPublicAddressBook = (Database)oPimAddressBooksEnumerator.nextElement();
					// Null entries are skipped; an empty list leaves the candidate null, which the
					// check below turns into a null result.
					if (oPimPublicAddressBook != null) {
						if (oPimPublicAddressBook.isPublicAddressBook()) {
							break;
						}
					}
				}
				// That it for the public address book; the loop ends on the last book when none is public.
				if (oPimPublicAddressBook == null || !oPimPublicAddressBook.isPublicAddressBook()) {
					return null;
				}
	
				// Cache.
				this._oAddressBookDatabase = oPimPublicAddressBook;
				
				// Open the database.
				this._oAddressBookDatabase.open();
				
				
			}
			
			return this._oAddressBookDatabase;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}

	}

	
	public View getLotusPublicAddressBookGroupView() throws LotusPimException {
		try {

			// The view is fetched and registered once; if the Groups view is missing, the field
			// stays null, so each later call looks it up again.
			if (m_oPublicAddressBookGroupView == null) {
				Database oPimPublicAddressBook = this.getPublicAddressBookDatabase();
				// Return if none.
				if (oPimPublicAddressBook==null) {
					return null;
				}
				m_oPublicAddressBookGroupView = oPimPublicAddressBook.getView("Groups");
				// That it for the public address book group view...
				if (m_oPublicAddressBookGroupView == null) {
					return null;
				}
				getAddressBookRecycle().add(m_oPublicAddressBookGroupView);
				
			}
			return m_oPublicAddressBookGroupView;
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public View getLotusPublicAddressBookPeopleView() throws LotusPimException {
		try {

			// Same once-only fetch as the Groups view, using the People view; getMailFileName
			// depends on this view.
			if (m_oPublicAddressBookPeopleView == null) {
				Database oPimPublicAddressBook = this.getPublicAddressBookDatabase();
				// Return if none.
				if (oPimPublicAddressBook==null) {
					return null;
				}
				m_oPublicAddressBookPeopleView = oPimPublicAddressBook.getView("People");
				// That it for the public address book people view...
				if (m_oPublicAddressBookPeopleView == null) {
					return null;
				}
				getAddressBookRecycle().add(m_oPublicAddressBookPeopleView);

			}
			return m_oPublicAddressBookPeopleView;
			
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	
	
	/**
	 * Body matches getGlobalPeopleAddressBook: a new people-only address book over the cached
	 * People view, never stored.
	 */
	public LotusPimAddressBook getGlobalAddressBookNoCache() throws LotusPimException {
		try {
	
			// People first...
			View oLotusPublicAddressBookPeopleView = getLotusPublicAddressBookPeopleView();
			if (oLotusPublicAddressBookPeopleView == null) {
				return null;
			}
			
			return new LotusPimAddressBook(oLotusPublicAddressBookPeopleView, this, getAddressBookRecycle());

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	public LotusPimAddressBook getGlobalPeopleAddressBook() throws LotusPimException {
		try {
	
			// People first...
			View oLotusPublicAddressBookPeopleView = getLotusPublicAddressBookPeopleView();
			if (oLotusPublicAddressBookPeopleView == null) {
				return null;
			}
			
			// Each call wraps the same cached People view in a new address book object.
			return new LotusPimAddressBook(oLotusPublicAddressBookPeopleView, this, getAddressBookRecycle());

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	LotusPimGlobalAddressBook m_oPimGlobalAddressBook;
	public LotusPimGlobalAddressBook getGlobalAddressBook() throws LotusPimException {
		try {
	
			// Groups first...
			View oLotusPublicAddressBookGroupView = getLotusPublicAddressBookGroupView();
			// Then people..
			View oLotusPublicAddressBookPeopleView = getLotusPublicAddressBookPeopleView();
			
			// Null is returned only when both views are missing; with one present, the global
			// address book is built with the other argument null.
			if (oLotusPublicAddressBookPeopleView==null && oLotusPublicAddressBookGroupView==null) {
				return null;
			}
			if (m_oPimGlobalAddressBook == null) {
				m_oPimGlobalAddressBook = new LotusPimGlobalAddressBook(oLotusPublicAddressBookPeopleView, oLotusPublicAddressBookGroupView, this, getAddressBookRecycle());
			} else {
				m_oPimGlobalAddressBook = null;
				m_oPimGlobalAddressBook = new LotusPimGlobalAddressBook(oLotusPublicAddressBookPeopleView, oLotusPublicAddressBookGroupView, this, getAddressBookRecycle());
			}
			
			return m_oPimGlobalAddressBook;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	LotusPimTask m_oPimTask;
	public LotusPimTask getTask() throws LotusPimException {
		try {
	
			// The task object reads the ($Calendar) view, registered in the task group.
			View oLotusView = getLotusMailDatabase().getView("($Calendar)");
			if (oLotusView == null) {
				return null;
			}
			getTaskRecycle().add(oLotusView);
			if (m_oPimTask == null) {
				m_oPimTask = new LotusPimTask(oLotusView, this, getTaskRecycle());
			} else {
				m_oPimTask = null;
				m_oPimTask = new LotusPimTask(oLotusView, this, getTaskRecycle());
			}
			
			return m_oPimTask;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	

	
	
	
	
	
	
	LotusPimInbox m_oPimSent;
	public LotusPimInbox getSent() throws LotusPimException {
		try {
	
			// The sent group is taken first and the view added through it; the inbox-style object
			// gets m_oPimCalendar, which may be null.
			Recycle oPimRecycle = getSentRecycle();
			
			View oLotusView = getLotusMailDatabase().getView("($Sent)");
			if (oLotusView == null) {
				return null;
			}
			oPimRecycle.add(oLotusView);
			if (m_oPimSent == null) {
				m_oPimSent = new LotusPimInbox(oLotusView, m_oPimCalendar, this, getSentRecycle());
			} else {
				m_oPimSent = null;
				m_oPimSent = new LotusPimInbox(oLotusView, m_oPimCalendar, this, getSentRecycle());
			}
			
			return m_oPimSent;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}
	
	LotusPimInbox m_oPimDeleted;
	public LotusPimInbox getDeleted() throws LotusPimException {
		try {
	
			Recycle oPimRecycle = getDeletedRecycle();

			// Deleted mail comes from ($Trash), handled like getSent with its own group.
			View oLotusView = getLotusMailDatabase().getView("($Trash)");
			if (oLotusView == null) {
				return null;
			}
			oPimRecycle.add(oLotusView);
			if (m_oPimDeleted == null) {
				m_oPimDeleted = new LotusPimInbox(oLotusView, m_oPimCalendar, this, getDeletedRecycle());
			} else {
				m_oPimDeleted = null;
				m_oPimDeleted = new LotusPimInbox(oLotusView, m_oPimCalendar, this, getDeletedRecycle());
			}
			
			return m_oPimDeleted;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
	}

	
	public LotusPimFolder getRootFolder() {
        // The root folder is built with no view (null) and registers under the folder group.
        return new LotusPimDummyFolder(null, this, getFolderRecycle());
    }
    
	/**
	 * Filters the mail database's view list in place by index; after a removal the index steps
	 * back so the element that slid into that slot is checked next. For a path other than "Root
	 * Folder\\", folders and the ($Drafts)/($Sent) views survive only when their name starts with
	 * the path (case-sensitive), while the root test ignores case. Example: path "Projects\\"
	 * keeps folder "Projects\\Alpha", drops folder "Archive" and drops ($Sent); path "Root
	 * Folder\\" keeps every folder except the three system ones, plus ($Drafts) and ($Sent).
	 */
	private Vector getViews (String szFolderPath) throws LotusPimException {

		try {

			Vector oPimViews = getLotusMailDatabase().getViews();
			
			for (int iViewCount=0; iViewCount < oPimViews.size(); iViewCount++) {
				View oPimView = (View)oPimViews.elementAt(iViewCount);
				if (oPimView.isFolder()) {
					// We have a folder!
					
					// If we looking for the root folder, or the starts the same as our view??
					// Otherwise is not related..
					if (!szFolderPath.equalsIgnoreCase("Root Folder\\")) {
						if (!oPimView.getName().startsWith(szFolderPath)) {
							oPimViews.removeElementAt(iViewCount);
							iViewCount--;
							continue;
						}
					}
					
					// Lets try filtering out some of the system folders....
					if (
						oPimView.getName().equalsIgnoreCase("($Alarms)")
						|| 
						oPimView.getName().equalsIgnoreCase("(Rules)")
						|| 
						oPimView.getName().equalsIgnoreCase("(Group Calendars)")
						){
						oPimViews.removeElementAt(iViewCount);
						iViewCount--;
						continue;
					
					}
				} else {

					// If it isn't the draft or sent view lets kill it.
					if (
						!oPimView.getName().equals("($Drafts)")
						&&
						!oPimView.getName().equals("($Sent)")
						) {
						oPimViews.removeElementAt(iViewCount);
						iViewCount--;
						continue;
					}
					
					// If we want it, is this the one??
					if (!szFolderPath.equalsIgnoreCase("Root Folder\\")) {
						if (!oPimView.getName().startsWith(szFolderPath)) {
							oPimViews.removeElementAt(iViewCount);
							iViewCount--;
							continue;
						}
						
					}
					
				}
				
			}

			return oPimViews;

		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}

	}

    public LotusPimFolders getFolders(String szFolderName) throws LotusPimException {
    	// A trailing backslash is appended, so "Root Folder" becomes the root marker getViews
    	// checks and any other name becomes a prefix.
    	String szFolderPath = szFolderName + "\\";
    	
		try {
			
			Recycle oFolderRecycle = getFolderRecycle();

			Vector oViews = getViews(szFolderPath);
			// The whole vector is registered with the folder group, and the folders get a calendar
			// from getCalendarForFolder.
			oFolderRecycle.add(oViews);
			
			return new LotusPimFolders(oViews, szFolderPath, getCalendarForFolder(), this, getFolderRecycle());
			
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
		
    }
	
    
    public View getView(String szFolderUniversalId, String szFolderPath) throws LotusPimException {
		try {
			
			Vector oPimViews = this.getViews(szFolderPath);
			// Registered as getFolders does, so the fetched views are released with the folders.
			getFolderRecycle().add(oPimViews);
			
			// Linear search by universal ID; null when no view under this path matches. The path
			// is used as given, with no trailing backslash appended here.
			for (int iViewCount=0; iViewCount < oPimViews.size(); iViewCount++) {
				View oPimView = (View)oPimViews.elementAt(iViewCount);

				if (oPimView.getUniversalID().equals(szFolderUniversalId)) {
					return oPimView;
				}
			}
			return null;
			
		} catch (Exception oException) {
			throw new LotusPimException(oException);
		}
    }




}
