/*
 * Holds health-guard form data on top of TransactionItem as plain strings plus an autofill_trustee
 * flag, grouped into the member's own details, a beneficiary and a trustee. Each field has one
 * getter and one setter that store and return the value as given, with no checks, trimming or
 * format rules, so null, empty strings and any date text pass through. No constructor is declared,
 * so every instance starts with all fields null or false. Unlike MicroInsuranceTransactionItem, it
 * has no purpose or beneficiary_date_of_birth.
 */
package com.allatra.digipay.persistence.model;

/**
 * The implicit constructor calls TransactionItem's no-argument constructor, so that constructor
 * must stay visible to this subclass.
 */
public class HealthGuardTransactionItem extends TransactionItem {
    /**
     * Only stored and returned; nothing in this class copies member values into the trustee fields
     * when it is true.
     */
    private boolean autofill_trustee;
    /**
     * The fields from first_name to address describe the member; each is free text, and
     * date_of_birth is never parsed or format-checked.
     */
    private String first_name;
    private String last_name;
    private String middle_name;
    private String member_type;
    private String date_of_birth;
    private String gender;
    private String civil_status;
    private String mobile_number;
    private String address;
    /**
     * Beneficiary fields; unlike the member and trustee groups, this group has no date of birth,
     * civil status, member type or email.
     */
    private String beneficiary_first_name;
    private String beneficiary_middle_name;
    private String beneficiary_last_name;
    private String beneficiary_gender;
    private String beneficiary_address;
    private String beneficiary_mobile;
    /**
     * Unprefixed like the member fields even though it is declared after the beneficiary block;
     * the trustee's email is kept separately in trustee_email_address.
     */
    private String email_address;
    /**
     * Trustee fields match the member fields one for one with a trustee_ prefix, including email;
     * nothing keeps them in step with the member values.
     */
    private String trustee_first_name;
    private String trustee_last_name;
    private String trustee_middle_name;
    private String trustee_member_type;
    private String trustee_date_of_birth;
    private String trustee_gender;
    private String trustee_civil_status;
    private String trustee_mobile_number;
    private String trustee_email_address;
    private String trustee_address;
    /**
     * Declared last, yet beneficiary_relationship's accessors sit with the other beneficiary
     * accessors, while trustee_relationship's come at the end of the trustee accessors.
     */
    private String beneficiary_relationship;
    private String trustee_relationship;

    /**
     * Getters return the stored reference directly; a field that was never set reads as null, or
     * as false for autofill_trustee.
     */
    public boolean isAutofill_trustee() {
        return autofill_trustee;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public String getMember_type() {
        return member_type;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getGender() {
        return gender;
    }

    public String getCivil_status() {
        return civil_status;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getAddress() {
        return address;
    }

    public String getBeneficiary_first_name() {
        return beneficiary_first_name;
    }

    public String getBeneficiary_middle_name() {
        return beneficiary_middle_name;
    }

    public String getBeneficiary_last_name() {
        return beneficiary_last_name;
    }

    public String getBeneficiary_gender() {
        return beneficiary_gender;
    }

    public String getBeneficiary_address() {
        return beneficiary_address;
    }

    public String getBeneficiary_mobile() {
        return beneficiary_mobile;
    }

    public String getBeneficiary_relationship() {
        return beneficiary_relationship;
    }

    public String getEmail_address() {
        return email_address;
    }

    public String getTrustee_first_name() {
        return trustee_first_name;
    }

    public String getTrustee_last_name() {
        return trustee_last_name;
    }

    public String getTrustee_middle_name() {
        return trustee_middle_name;
    }

    public String getTrustee_member_type() {
        return trustee_member_type;
    }

    public String getTrustee_date_of_birth() {
        return trustee_date_of_birth;
    }

    public String getTrustee_gender() {
        return trustee_gender;
    }

    public String getTrustee_civil_status() {
        return trustee_civil_status;
    }

    public String getTrustee_mobile_number() {
        return trustee_mobile_number;
    }

    public String getTrustee_email_address() {
        return trustee_email_address;
    }

    public String getTrustee_address() {
        return trustee_address;
    }

    public String getTrustee_relationship() {
        return trustee_relationship;
    }

    /**
     * Setters overwrite without comparing to the old value, so calling one twice keeps only the
     * last value, and passing null clears the field.
     */
    public void setAutofill_trustee(boolean autofill_trustee) {
        this.autofill_trustee = autofill_trustee;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCivil_status(String civil_status) {
        this.civil_status = civil_status;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeneficiary_first_name(String beneficiary_first_name) {
        this.beneficiary_first_name = beneficiary_first_name;
    }

    public void setBeneficiary_middle_name(String beneficiary_middle_name) {
        this.beneficiary_middle_name = beneficiary_middle_name;
    }

    public void setBeneficiary_last_name(String beneficiary_last_name) {
        this.beneficiary_last_name = beneficiary_last_name;
    }

    public void setBeneficiary_gender(String beneficiary_gender) {
        this.beneficiary_gender = beneficiary_gender;
    }

    public void setBeneficiary_address(String beneficiary_address) {
        this.beneficiary_address = beneficiary_address;
    }

    public void setBeneficiary_mobile(String beneficiary_mobile) {
        this.beneficiary_mobile = beneficiary_mobile;
    }

    public void setBeneficiary_relationship(String beneficiary_relationship) {
        this.beneficiary_relationship = beneficiary_relationship;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setTrustee_first_name(String trustee_first_name) {
        this.trustee_first_name = trustee_first_name;
    }

    public void setTrustee_last_name(String trustee_last_name) {
        this.trustee_last_name = trustee_last_name;
    }

    public void setTrustee_middle_name(String trustee_middle_name) {
        this.trustee_middle_name = trustee_middle_name;
    }

    public void setTrustee_member_type(String trustee_member_type) {
        this.trustee_member_type = trustee_member_type;
    }

    /**
     * Any string is accepted and stored exactly as given; no date conversion happens here.
     */
    public void setTrustee_date_of_birth(String trustee_date_of_birth) {
        this.trustee_date_of_birth = trustee_date_of_birth;
    }

    public void setTrustee_gender(String trustee_gender) {
        this.trustee_gender = trustee_gender;
    }

    public void setTrustee_civil_status(String trustee_civil_status) {
        this.trustee_civil_status = trustee_civil_status;
    }

    public void setTrustee_mobile_number(String trustee_mobile_number) {
        this.trustee_mobile_number = trustee_mobile_number;
    }

    public void setTrustee_email_address(String trustee_email_address) {
        this.trustee_email_address = trustee_email_address;
    }

    public void setTrustee_address(String trustee_address) {
        this.trustee_address = trustee_address;
    }

    public void setTrustee_relationship(String trustee_relationship) {
        this.trustee_relationship = trustee_relationship;
    }
}
