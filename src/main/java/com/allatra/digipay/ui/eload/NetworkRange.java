/*
 * Empty class with no fields or methods.
 */
package com.allatra.digipay.ui.eload;

public class NetworkRange {
}
