/*
 * Response subclass whose constructor stores the given Data in the data field it inherits from
 * Response.
 */
package net.brineren.api.models.response;

public class DigiPadalaValidationResponse extends Response {

    public DigiPadalaValidationResponse(Data data){
        this.data = data;
    }
}
