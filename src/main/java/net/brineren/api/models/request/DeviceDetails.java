/*
 * Holds the phone OS and model strings that a top-up request sends under "mobile_details", and
 * getInstance hands out one shared instance for the whole process. Both strings start empty rather
 * than null, so they serialize as empty values until someone sets them.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceDetails implements Serializable {
    /**
     * This field is static, so Gson leaves it out by default and it never appears in the JSON.
     */
    private static DeviceDetails INSTANCE;

    @SerializedName("phone_os")
    private String phone_os = "";
    @SerializedName("phone_model")
    private String phone_model = "";

    /**
     * The first call creates the instance and every later call returns that same object, so a
     * setter called on it changes the value every caller sees.
     */
    public static DeviceDetails getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeviceDetails();
        }
        return INSTANCE;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getPhone_os() {
        return phone_os;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public void setPhone_os(String phone_os) {
        this.phone_os = phone_os;
    }
}
