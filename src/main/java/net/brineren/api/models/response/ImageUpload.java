/*
 * Result of an image upload: a numeric id, temporary and S3 URLs, the id and type of the attached
 * record, timestamps and a nested Document. Keys match the field names, and the timestamps stay
 * raw strings with no parsing. The class holds only getters and setters.
 */
package net.brineren.api.models.response;

public class ImageUpload {
    /**
     * This is a primitive int, so a missing id reads as 0.
     */
    private int id;
    private String temp_url;
    /**
     * This id is kept as a String, while the upload's own id is an int.
     */
    private String attachable_id;
    private String updated_at;
    private String created_at;
    private String attachable_type;
    /**
     * The nested Document has its own "id" key and s3_url. These are read separately from this
     * object's own id and s3_url fields.
     */
    private Document document;
    private String s3_url;

    public String getAttachable_id() {
        return attachable_id;
    }

    public String getAttachable_type() {
        return attachable_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Document getDocument() {
        return document;
    }

    public int getId() {
        return id;
    }

    public String getS3_url() {
        return s3_url;
    }

    public String getTemp_url() {
        return temp_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAttachable_id(String attachable_id) {
        this.attachable_id = attachable_id;
    }

    public void setAttachable_type(String attachable_type) {
        this.attachable_type = attachable_type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setS3_url(String s3_url) {
        this.s3_url = s3_url;
    }

    public void setTemp_url(String temp_url) {
        this.temp_url = temp_url;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
