/*
 * I/O exception raised for authorization failures, carrying only a message.
 */
package net.brineren.api.exceptions;

import java.io.IOException;

public class UnauthorizedException extends IOException {
    public UnauthorizedException(String message) {
        super(message);
    }
}
