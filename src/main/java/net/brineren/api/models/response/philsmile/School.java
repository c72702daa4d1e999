package net.brineren.api.models.response.philsmile;

/**
 * Item of the schools list. No caller reads a member of it.
 */
public class School {
}
