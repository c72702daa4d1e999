/*
 * Agent record read from the API that extends DatabaseObject with identity fields, role and branch
 * ids, contact data, a banned flag, a balance and nested business info. Most fields use their own
 * names as JSON keys, and only agent_slug and business_info are mapped explicitly. A Branch holds
 * a list of these in branch_agents.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class Agent extends DatabaseObject {
    private String user_id;
    private String name;
    @SerializedName("agent_slug")
    private String agent_slug;
    private String branch_id;
    private String agent_role_id;
    private String distributor_code;
    private String contact_number;
    private String email;
    private String uuid;
    /**
     * This is a primitive, so it stays false when the key is absent.
     */
    private boolean banned;
    /**
     * This is boxed, so a missing balance reads as null rather than 0, and callers that unbox it
     * need a null check first.
     */
    private Double balance;
    @SerializedName("business_info")
    private BusinessInfo businessInfo = new BusinessInfo();

    public String getAgent_role_id() {
        return agent_role_id;
    }

    public String getAgent_slug() {
        return agent_slug;
    }

    public Double getBalance() {
        return balance;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getDistributor_code() {
        return distributor_code;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setAgent_role_id(String agent_role_id) {
        this.agent_role_id = agent_role_id;
    }

    public void setAgent_slug(String agent_slug) {
        this.agent_slug = agent_slug;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setDistributor_code(String distributor_code) {
        this.distributor_code = distributor_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
