/*
 * Holds one group record with its id, creation date, current and maximum member counts, payout and
 * contribution amounts, and participant list, extending DatabaseObject with plain fields, getters
 * and setters. Values arrive either through the six-argument constructor or one setter at a time,
 * and nothing here computes or validates them.
 */
package com.allatra.digipay.persistence.model;

import java.util.List;

import net.brineren.api.models.response.DatabaseObject;

public class Rosca extends DatabaseObject {
    private long rosca_id;
    private String dateCreated;
    /**
     * Stored apart from maxMemberCount; no method here checks that it stays at or below the
     * maximum or that it matches the size of participants.
     */
    private int currentMemberCount;
    private int maxMemberCount;
    private double payout, contribution;
    /**
     * Neither constructor fills this, so it stays null until setParticipants is called, and the
     * getter hands back that same list rather than a copy.
     */
    private List<RoscaUser> participants;

    public Rosca() {

    }

    public double getContribution() {
        return contribution;
    }

    public int getCurrentMemberCount() {
        return currentMemberCount;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public List<RoscaUser> getParticipants() {
        return participants;
    }

    public double getPayout() {
        return payout;
    }

    public long getRosca_id() {
        return rosca_id;
    }

    public void setContribution(double contribution) {
        this.contribution = contribution;
    }

    public void setCurrentMemberCount(int currentMemberCount) {
        this.currentMemberCount = currentMemberCount;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public void setParticipants(List<RoscaUser> participants) {
        this.participants = participants;
    }

    public void setPayout(double payout) {
        this.payout = payout;
    }

    public void setRosca_id(long rosca_id) {
        this.rosca_id = rosca_id;
    }

    public Rosca(long rosca_id, String dateCreated, int currentMemberCount, int maxMemberCount, double payout, double contribution) {
        this.rosca_id = rosca_id;
        this.dateCreated = dateCreated;
        this.currentMemberCount = currentMemberCount;
        this.maxMemberCount = maxMemberCount;
        this.payout = payout;
        this.contribution = contribution;
    }
}
