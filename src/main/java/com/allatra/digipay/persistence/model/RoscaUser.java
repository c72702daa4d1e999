package com.allatra.digipay.persistence.model;

/**
 * A ROSCA participant: the user id and the name, as kept in rosca_user_table.
 */
public class RoscaUser {
    private int user_id;
    private String name;

    public String getName() {
        return name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
