/*
 * One banner's image URL, name, display duration, enable flag and last-update time, each read from
 * the key with the same name as its field.
 */
package net.brineren.api.models.response;

public class BannersList {
    private String image_url;
    private String name;
    /**
     * This is a primitive long, so it is 0 when absent; this class does not set its unit.
     */
    private long duration;
    /**
     * This is a boxed Boolean, so it can be true, false, or null when the key is missing, and
     * unboxing a null throws.
     */
    private Boolean is_banner_enable;
    /**
     * This is kept as the raw string from the response, and no date parsing happens here.
     */
    private String updated_at;

    public long getDuration() {
        return duration;
    }

    public String getImage_url() {
        return image_url;
    }

    public Boolean getIs_banner_enable() {
        return is_banner_enable;
    }

    public String getName() {
        return name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_banner_enable(Boolean is_banner_enable) {
        this.is_banner_enable = is_banner_enable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
