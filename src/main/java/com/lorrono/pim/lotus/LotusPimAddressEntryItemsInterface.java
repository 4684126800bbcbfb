/*
 * The field order and sort type that a Lotus address list reports back.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;

/**
 * What the Lotus address entry lists record about their order.
 */
public interface LotusPimAddressEntryItemsInterface {

  PimFieldType[] getOrderBy();

  PimSortType getSortType() throws LotusPimException;
}
