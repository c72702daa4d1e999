/*
 * Declares one callback through which implementers reload their data.
 */
package com.allatra.digipay.common.utility;

public interface Restorable {
  void restoreData();
}
