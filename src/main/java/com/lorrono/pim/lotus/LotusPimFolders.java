package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.View;

/**
 * Folder list over the Domino views in _oViews. After construction the list is sorted by name, and
 * subfolders that follow their parent are dropped.
 */
public class LotusPimFolders extends LotusPimItems implements PimFolders
{
	String _oPath;
	Vector _oViews;
	LotusPimCalendar m_oPimCalendar;

	/**
	 * The caller's Vector is kept by reference, so sort and refineFodlers reorder and trim it in
	 * place. sort must run first, because refineFodlers only drops a child that comes after its
	 * parent.
	 */
	public LotusPimFolders(Vector views, String a_oPath, LotusPimCalendar a_oPimCalendar, LotusPimSession session, Recycle a_oRecycle)
	{
		super(session, a_oRecycle);
		_oViews = views;
		_oPath = a_oPath;
		m_oPimCalendar = a_oPimCalendar;
		sort();
		refineFodlers();
	}


	public int getCount() throws LotusPimException
	{

		return _oViews.size();
	}


	public void delete() throws LotusPimException
	{
	}


	public PimFolder addFolder() throws LotusPimException
	{
		return addFolder("Unknown");
	}


	public PimFolder addFolder(String a_oName) throws LotusPimException
	{
		return addFolder(a_oName, PimFolderItemsType.MAIL_ITEMS);
	}


	/**
	 * The folder is created as _oPath + a_oName, or as a_oName alone on the root list, whose pseudo
	 * path "Root Folder\" stands for no prefix. The new view is not added to _oViews, so getCount
	 * and the index and navigation methods on this object do not include it.
	 */
	public PimFolder addFolder(String a_oName, PimFolderItemsType a_oType) throws LotusPimException
	{
		try
		{
			String szName = _oPath.equalsIgnoreCase("Root Folder\\") ? a_oName : _oPath + a_oName;
			getLotusPimSession().getLotusMailDatabase().enableFolder(szName);
			View oView = getLotusPimSession().getLotusMailDatabase().getView(szName);
			return new LotusPimInbox(oView, m_oPimCalendar, getLotusPimSession(), getRecycle());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}


	public PimFolder getFolder(int a_oIndex) throws LotusPimException
	{
		// elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..getCount()-1,
		// and it is not wrapped in LotusPimException.
		return getRespectiveFolder((View)_oViews.elementAt(a_oIndex));
	}


	public PimFolder getFolder(String szID) throws LotusPimException
	{
		// Looked up by universal ID under _oPath through the session, not in _oViews. Returns null
		// when no view matches.
		View oView = getLotusPimSession().getView(szID , _oPath);
		if (oView == null)
			return null;
		return getRespectiveFolder(oView);
	}


	public PimFolder getFirstFolder() throws LotusPimException
	{
		int index = getFirstIndex();
		// An index at or past the end means the walk is over, and null is returned.
		if (index >= getCount()) return null;
		return getRespectiveFolder((View)_oViews.elementAt(index));
	}


	public PimFolder getNextFolder() throws LotusPimException
	{
		int index = getNextIndex();
		if (index >= getCount()) return null;
		return getRespectiveFolder((View)_oViews.elementAt(index));
	}


	public PimFolder getLastFolder() throws LotusPimException
	{
		int index = getLastIndex();
		// The backward walk ends at -1, before the first folder or on an empty list.
		if (index < 0 || index >= getCount()) return null;
		return getRespectiveFolder((View)_oViews.elementAt(index));
	}


	public PimFolder getPreviousFolder() throws LotusPimException
	{
		int index = getPreviousIndex();
		if (index < 0 || index >= getCount()) return null;
		return getRespectiveFolder((View)_oViews.elementAt(index));
	}


	/**
	 * The PimItems methods map straight onto the folder methods.
	 */
	public PimItem getItem(int index) throws LotusPimException
	{
		return getFolder(index);
	}


	public PimItem getItem(String szID) throws LotusPimException
	{
		return getFolder(szID);
	}


	public PimItem addItem() throws LotusPimException
	{
		return addFolder();
	}


	public PimItem getFirstItem() throws LotusPimException
	{
		return getFirstFolder();
	}


	public PimItem getNextItem() throws LotusPimException
	{
		return getNextFolder();
	}


	public PimItem getLastItem() throws LotusPimException
	{
		return getLastFolder();
	}


	public PimItem getPreviousItem() throws LotusPimException
	{
		return getPreviousFolder();
	}


	// drops subfolders ("parent\child") that follow their parent in the sorted list
	public void refineFodlers()
	{
		try
		{
			// Example: A, A1, A\B, A\B\C, B becomes A, A1, B. A sibling such as A1 sorts between A
			// and A\B, so every folder kept before a name is tried as its parent, not only the last.
			for (int intViewCount = 0; intViewCount < _oViews.size(); intViewCount++)
			{
				View oView = (View)_oViews.elementAt(intViewCount);
				boolean bIsSubfolder = false;
				for (int intParentCount = 0; intParentCount < intViewCount && !bIsSubfolder; intParentCount++)
					bIsSubfolder = oView.getName().startsWith(((View)_oViews.elementAt(intParentCount)).getName() + "\\");
				if (bIsSubfolder)
				{
					_oViews.removeElementAt(intViewCount);
					// Step back so the element that slid into the removed slot is checked next.
					intViewCount --;
				}
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}


	public void sort()
	{
		try
		{
			// Bubble sort by String.compareTo, so the order is case-sensitive by character code:
			// "Z" comes before "a".
			for (int intViewCount = 0; intViewCount < _oViews.size() - 1; intViewCount++)
			{
				for (int intViewCount1 = 0; intViewCount1 < _oViews.size() - 1; intViewCount1++)
				{
					if (((View)_oViews.get(intViewCount1)).getName().compareTo(((View)_oViews.get(intViewCount1 + 1)).getName()) > 0)
					{
						Object item1 = _oViews.get(intViewCount1);
						Object item2 = _oViews.get(intViewCount1 + 1);
						_oViews.set(intViewCount1,item2);
						_oViews.set(intViewCount1 + 1,item1);
					}
				}
			}
		}
		catch(Exception exception)
		{
		}
	}


	/**
	 * Only "($Drafts)" gets a LotusPimDraft. Every other view, including Sent and Trash, is
	 * wrapped as a LotusPimInbox.
	 */
	private PimFolder getRespectiveFolder(View a_oView) throws LotusPimException
	{
		try
		{
			String viewName = a_oView.getName();
			if (viewName.equals("($Inbox)"))
				return new LotusPimInbox(a_oView, m_oPimCalendar, getLotusPimSession(), getRecycle());
			else if (viewName.equals("($Drafts)"))
				return new LotusPimDraft(a_oView, m_oPimCalendar, getLotusPimSession(), getRecycle());
			else if (viewName.equals("($Sent)"))
				return new LotusPimInbox(a_oView, m_oPimCalendar, getLotusPimSession(), getRecycle());
			else if (viewName.equals("($Trash)"))
				return new LotusPimInbox(a_oView, m_oPimCalendar, getLotusPimSession(), getRecycle());
			else
				return new LotusPimInbox(a_oView, m_oPimCalendar, getLotusPimSession(), getRecycle());
		}
		catch (Exception a_oException)
		{
			throw new LotusPimException(a_oException);
		}
	}
}
