/*
 * I/O exception that carries the parsed error reply in a public field.
 */
package net.brineren.api.exceptions;

import java.io.IOException;

import net.brineren.api.models.response.Response;

public class InvalidAmountException extends IOException {

    public Response response;

    public InvalidAmountException() {
    }

}
