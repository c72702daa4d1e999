package net.brineren.api.models.response;

/**
 * Reply of the OAuth token endpoints. No caller reads a member of it.
 */
public class Token {
}
