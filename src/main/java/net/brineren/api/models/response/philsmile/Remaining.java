package net.brineren.api.models.response.philsmile;

/**
 * Part of a SchoolBill. No caller reads a member of it.
 */
public class Remaining {
}
