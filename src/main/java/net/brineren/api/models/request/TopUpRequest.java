/*
 * Top-up request body that combines a Topup, the agent id, a document reference, a source string
 * and the device details, each under its own JSON key.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

import net.brineren.api.models.response.Document;

public class TopUpRequest {

    @SerializedName("topup")
    private Topup topup;
    @SerializedName("agent_id")
    private String agent_id;

    @SerializedName("document")
    private Document document;

    @SerializedName("source")
    private String source;

    @SerializedName("mobile_details")
    private DeviceDetails deviceDetails;

    public TopUpRequest() {
    }

    /**
     * Wraps the numeric document id in a new Document that has only its id set, so under Gson's
     * default null skipping the "document" block carries just "id". The user_id argument is stored
     * as agent_id.
     */
    public static TopUpRequest generateRequest(Topup topup,String user_id,int document_id,String source,DeviceDetails deviceDetails){
        TopUpRequest topUpRequest = new TopUpRequest(topup,user_id,new Document(document_id),source,deviceDetails);
        return topUpRequest;
    }

    public TopUpRequest(Topup topup, String agent_id, Document document, String source, DeviceDetails deviceDetails) {
        this.topup = topup;
        this.agent_id = agent_id;
        this.document = document;
        this.source = source;
        this.deviceDetails = deviceDetails;
    }
}
