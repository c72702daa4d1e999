/*
 * Branch record that extends DatabaseObject with its merchant id, contact data, banned flag,
 * balance and the agents that belong to it. Strings start as "" and the agent list as an empty
 * ArrayList, so the getters return non-null values when the response leaves those keys out.
 */
package net.brineren.api.models.response;

import java.util.ArrayList;
import java.util.List;

public class Branch extends DatabaseObject {
    private long merchant_id;
    private String email = "";
    private String name = "";
    private String contact_number = "";
    private boolean banned = false;
    /**
     * getBranch_agents returns this list itself, so changes a caller makes to it show up in the
     * branch.
     */
    private List<Agent> branch_agents = new ArrayList<>();

    /**
     * This is a primitive double, so a missing balance reads as 0.0, unlike Agent's nullable
     * Double.
     */
    private double balance;

    public double getBalance() {
        return balance;
    }

    public List<Agent> getBranch_agents() {
        return branch_agents;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getEmail() {
        return email;
    }

    public long getMerchant_id() {
        return merchant_id;
    }

    public String getName() {
        return name;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    /**
     * Replaces the list reference, so passing null drops the empty-list default.
     */
    public void setBranch_agents(List<Agent> branch_agents) {
        this.branch_agents = branch_agents;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
