/*
 * Holds one user's id, name, email, contact number, authentication token, and the financed and
 * banned flags. The only constructor takes the name, so code that builds one by hand must supply a
 * name, and every other field starts as null, 0 or false until set.
 */
package net.brineren.api.models.response;

import java.io.Serializable;

/**
 * The "info" object of a User. Serializable because User travels in Intent extras.
 */
public class UserInfo implements Serializable {
    private int id;
    private String name;
    private String email;
    private String contact_number;
    private String authentication_token;
    private boolean financed;
    /**
     * The banned flag has a getter only, while financed can also be set.
     */
    private boolean banned;

    /**
     * Sets just the name. The id stays 0 and both flags stay false.
     */
    public UserInfo(String name) {
        this.name = name;
    }

    public String getAuthentication_token() {
        return authentication_token;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean isFinanced() {
        return financed;
    }

    public void setAuthentication_token(String authentication_token) {
        this.authentication_token = authentication_token;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFinanced(boolean financed) {
        this.financed = financed;
    }

    /**
     * The name has no setter, so after construction it changes only through deserialization.
     */
    public void setId(int id) {
        this.id = id;
    }
}
