/*
 * Reference to a document, holding its id, s3_url and url.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class Document {
    /**
     * The Java field name differs from the JSON key, which is "id" for both reading and writing.
     */
    @SerializedName("id")
    private int document_id;
    private String s3_url;
    private String url;

    public int getDocument_id() {
        return document_id;
    }

    public String getS3_url() {
        return s3_url;
    }

    public String getUrl() {
        return url;
    }

    public void setDocument_id(int document_id) {
        this.document_id = document_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * This no-arg constructor leaves every field unset. The int constructor sets only the id, and
     * that is the one TopUpRequest.generateRequest uses.
     */
    public Document() {

    }

    public Document(int document_id){
        this.document_id = document_id;
    }
}
