/*
 * Turns a PimImportanceType into the string code used for Lotus, from a static map filled once
 * when the class loads.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;

import java.util.HashMap;

public class  LotusPimImportanceTypeMapper {
  private static HashMap hm = new HashMap();

  static {
    hm.put( PimImportanceType.HIGH, new String("1") );
    hm.put( PimImportanceType.LOW, new String("2") );
    hm.put( PimImportanceType.NORMAL, new String("0") );
  }

  public static String getType(PimImportanceType type) {
    // Any type outside the three mapped values gives null.
    return (String) hm.get(type);
  }

}
