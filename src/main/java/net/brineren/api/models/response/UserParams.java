package net.brineren.api.models.response;

/**
 * Login credentials sent under "user" by LoginParams.
 */
public class UserParams {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
