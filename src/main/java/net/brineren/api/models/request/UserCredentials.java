package net.brineren.api.models.request;

/**
 * Email and password typed at login. AuthParams sends it under "user".
 */
public class UserCredentials {
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
