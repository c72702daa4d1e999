/*
 * Holds micro-insurance form data on top of TransactionItem in two separate sets of fields:
 * snake_case member, beneficiary and trustee details, and camelCase fields such as firstname,
 * lastName and the insured group, plus purpose, hasTrustee and an int type. createHealthGuard is
 * the only builder shown and fills the product, the category and the snake_case set. No accessor
 * derives one set from the other, so code that reads getLastName or getMobileNumber sees only what
 * was written through the matching setter. Every accessor stores or returns its value unchanged,
 * with no checks.
 */
package com.allatra.digipay.persistence.model;

import net.brineren.api.models.response.ParentProduct;

/**
 * With no declared constructor, the implicit one calls TransactionItem's no-argument constructor,
 * which createHealthGuard relies on.
 */
public class MicroInsuranceTransactionItem extends TransactionItem {

    /**
     * parentProduct must not be null, because its product category id is read straight away. Every
     * other argument is a String, so swapping two of them still compiles and silently stores
     * values in the wrong fields. The parameter order differs from the field order: email_address
     * comes before address, and beneficiary_relationship and beneficiary_date_of_birth come before
     * trustee_relationship. hasTrustee, type and all camelCase fields have no parameter here. They
     * stay at null, false or 0 until set elsewhere.
     */
    public static MicroInsuranceTransactionItem createHealthGuard(ParentProduct parentProduct, boolean autofill_trustee, String first_name, String last_name,
                                                                  String middle_name, String member_type, String date_of_birth,
                                                                  String gender, String civil_status, String mobile_number,
                                                                  String email_address, String address, String beneficiary_first_name,
                                                                  String beneficiary_middle_name, String beneficiary_last_name, String beneficiary_gender,
                                                                  String beneficiary_address, String beneficiary_mobile,
                                                                  String beneficiary_relationship, String beneficiary_date_of_birth,
                                                                  String trustee_relationship, String trustee_first_name,
                                                                  String trustee_last_name, String trustee_middle_name,
                                                                  String trustee_member_type, String trustee_date_of_birth,
                                                                  String trustee_gender, String trustee_civil_status,
                                                                  String trustee_mobile_number, String trustee_email_address,
                                                                  String trustee_address, String purpose) {
        // Built with the no-argument constructor, so the values that TransactionItem's
        // five-argument constructor takes, such as recipient, amount and currency, are not
        // supplied by this builder.
        MicroInsuranceTransactionItem item = new MicroInsuranceTransactionItem();
        // The product is stored before the category is read from it; the category is never an
        // argument, so at creation it always equals the product's category id.
        item.setParentProduct(parentProduct);
        item.setCategory(parentProduct.getProduct_category_id());
        // The flag is only recorded; the trustee fields below are still filled from their own
        // arguments whatever its value.
        item.setAutofill_trustee(autofill_trustee);
        item.setFirst_name(first_name);
        item.setLast_name(last_name);
        item.setMiddle_name(middle_name);
        item.setMember_type(member_type);
        item.setDate_of_birth(date_of_birth);
        item.setGender(gender);
        item.setCivil_status(civil_status);
        item.setMobile_number(mobile_number);
        item.setEmail_address(email_address);
        item.setAddress(address);
        item.setBeneficiary_first_name(beneficiary_first_name);
        item.setBeneficiary_middle_name(beneficiary_middle_name);
        item.setBeneficiary_last_name(beneficiary_last_name);
        item.setBeneficiary_gender(beneficiary_gender);
        item.setBeneficiary_address(beneficiary_address);
        item.setBeneficiary_mobile(beneficiary_mobile);
        item.setBeneficiary_relationship(beneficiary_relationship);
        // HealthGuardTransactionItem has no field to hold this value; it exists only in this
        // class.
        item.setBeneficiary_date_of_birth(beneficiary_date_of_birth);
        item.setTrustee_relationship(trustee_relationship);
        item.setTrustee_first_name(trustee_first_name);
        item.setTrustee_last_name(trustee_last_name);
        item.setTrustee_middle_name(trustee_middle_name);
        item.setTrustee_member_type(trustee_member_type);
        item.setTrustee_date_of_birth(trustee_date_of_birth);
        item.setTrustee_gender(trustee_gender);
        item.setTrustee_civil_status(trustee_civil_status);
        item.setTrustee_mobile_number(trustee_mobile_number);
        item.setTrustee_email_address(trustee_email_address);
        item.setTrustee_address(trustee_address);
        // purpose is the last argument, after all the trustee values, and is another field that
        // HealthGuardTransactionItem lacks.
        item.setPurpose(purpose);
        return item;
    }

    /**
     * Free text filled by createHealthGuard.
     */
    private String purpose;
    /**
     * From here to trustee_relationship, the fields match HealthGuardTransactionItem's by name,
     * with beneficiary_date_of_birth added; these are the fields createHealthGuard fills.
     */
    private boolean autofill_trustee;
    private String first_name;
    private String last_name;
    private String middle_name;
    private String member_type;
    private String date_of_birth;
    private String gender;
    private String civil_status;
    private String mobile_number;
    private String address;
    private String beneficiary_first_name;
    private String beneficiary_middle_name;
    private String beneficiary_last_name;
    private String beneficiary_gender;
    private String beneficiary_address;
    private String beneficiary_mobile;
    private String beneficiary_date_of_birth;
    private String email_address;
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
    private String beneficiary_relationship;
    private String trustee_relationship;
    /**
     * Independent of autofill_trustee; nothing in this class sets one from the other.
     */
    private boolean hasTrustee;
    /**
     * From completeAddress to email is a second, camelCase set of person fields; several mirror
     * snake_case ones by name (firstname and first_name, midName and middle_name, mobileNumber and
     * mobile_number, email and email_address, birthDate and date_of_birth) but are stored
     * separately and never synced.
     */
    private String completeAddress;
    private String specify;
    private String firstname;
    private String lastName;
    private String midName;
    private String mobileNumber;
    /**
     * insuranceFor and the insured fields form their own group; insuredBdate is a separate string
     * from both birthDate and beneficiary_date_of_birth.
     */
    private String insuranceFor;
    private String insuredFirstName;
    private String insuredLastName;
    private String insuredMidName;
    private String insuredMobileNumber;
    private String insuredAddress;
    private String insuredGender;
    private String insuredRelationship;
    private String insuredBdate;
    /**
     * Kept as a string beside birthDate; nothing computes one from the other.
     */
    private String age;
    private String birthDate;
    private String email;
    /**
     * Starts at 0 and changes only through setType; no named values for it appear in this class.
     */
    private int type = 0;

    /**
     * After getPurpose, the accessors run in roughly alphabetical order by field name rather than
     * in declaration order, so look a field up by its name.
     */
    public String getPurpose() {
        return purpose;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getBeneficiary_address() {
        return beneficiary_address;
    }

    public String getBeneficiary_date_of_birth() {
        return beneficiary_date_of_birth;
    }

    public String getBeneficiary_first_name() {
        return beneficiary_first_name;
    }

    public String getBeneficiary_gender() {
        return beneficiary_gender;
    }

    public String getBeneficiary_last_name() {
        return beneficiary_last_name;
    }

    public String getBeneficiary_middle_name() {
        return beneficiary_middle_name;
    }

    public String getBeneficiary_mobile() {
        return beneficiary_mobile;
    }

    public String getBeneficiary_relationship() {
        return beneficiary_relationship;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCivil_status() {
        return civil_status;
    }

    public String getCompleteAddress() {
        return completeAddress;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_address() {
        return email_address;
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Reads the camelCase firstname; a value written with setFirst_name does not appear here.
     */
    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getInsuranceFor() {
        return insuranceFor;
    }

    public String getInsuredAddress() {
        return insuredAddress;
    }

    public String getInsuredBdate() {
        return insuredBdate;
    }

    public String getInsuredFirstName() {
        return insuredFirstName;
    }

    public String getInsuredGender() {
        return insuredGender;
    }

    public String getInsuredLastName() {
        return insuredLastName;
    }

    public String getInsuredMidName() {
        return insuredMidName;
    }

    public String getInsuredMobileNumber() {
        return insuredMobileNumber;
    }

    public String getInsuredRelationship() {
        return insuredRelationship;
    }

    /**
     * Overrides the superclass accessor but returns this class's own lastName, not last_name.
     * After createHealthGuard it reads null until setLastName is called, even though last_name was
     * filled.
     */
    @Override
    public String getLastName() {
        return lastName;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMember_type() {
        return member_type;
    }

    /**
     * midName and middle_name are separate fields; this returns the camelCase one.
     */
    public String getMidName() {
        return midName;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    /**
     * Same split as getLastName: callers of the overridden method get mobileNumber, while
     * createHealthGuard's value sits in mobile_number.
     */
    @Override
    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getSpecify() {
        return specify;
    }

    public String getTrustee_address() {
        return trustee_address;
    }

    public String getTrustee_civil_status() {
        return trustee_civil_status;
    }

    public String getTrustee_date_of_birth() {
        return trustee_date_of_birth;
    }

    public String getTrustee_email_address() {
        return trustee_email_address;
    }

    public String getTrustee_first_name() {
        return trustee_first_name;
    }

    public String getTrustee_gender() {
        return trustee_gender;
    }

    public String getTrustee_last_name() {
        return trustee_last_name;
    }

    public String getTrustee_member_type() {
        return trustee_member_type;
    }

    public String getTrustee_middle_name() {
        return trustee_middle_name;
    }

    public String getTrustee_mobile_number() {
        return trustee_mobile_number;
    }

    public String getTrustee_relationship() {
        return trustee_relationship;
    }

    /**
     * Returns 0 unless setType has been called.
     */
    public int getType() {
        return type;
    }

    public boolean isAutofill_trustee() {
        return autofill_trustee;
    }

    /**
     * Reads only the stored flag; it does not check whether any trustee field holds a value.
     */
    public boolean isHasTrustee() {
        return hasTrustee;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAutofill_trustee(boolean autofill_trustee) {
        this.autofill_trustee = autofill_trustee;
    }

    public void setBeneficiary_address(String beneficiary_address) {
        this.beneficiary_address = beneficiary_address;
    }

    public void setBeneficiary_date_of_birth(String beneficiary_date_of_birth) {
        this.beneficiary_date_of_birth = beneficiary_date_of_birth;
    }

    public void setBeneficiary_first_name(String beneficiary_first_name) {
        this.beneficiary_first_name = beneficiary_first_name;
    }

    public void setBeneficiary_gender(String beneficiary_gender) {
        this.beneficiary_gender = beneficiary_gender;
    }

    public void setBeneficiary_last_name(String beneficiary_last_name) {
        this.beneficiary_last_name = beneficiary_last_name;
    }

    public void setBeneficiary_middle_name(String beneficiary_middle_name) {
        this.beneficiary_middle_name = beneficiary_middle_name;
    }

    public void setBeneficiary_mobile(String beneficiary_mobile) {
        this.beneficiary_mobile = beneficiary_mobile;
    }

    public void setBeneficiary_relationship(String beneficiary_relationship) {
        this.beneficiary_relationship = beneficiary_relationship;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCivil_status(String civil_status) {
        this.civil_status = civil_status;
    }

    public void setCompleteAddress(String completeAddress) {
        this.completeAddress = completeAddress;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_address(String email_address) {
        this.email_address = email_address;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasTrustee(boolean hasTrustee) {
        this.hasTrustee = hasTrustee;
    }

    public void setInsuranceFor(String insuranceFor) {
        this.insuranceFor = insuranceFor;
    }

    public void setInsuredAddress(String insuredAddress) {
        this.insuredAddress = insuredAddress;
    }

    public void setInsuredBdate(String insuredBdate) {
        this.insuredBdate = insuredBdate;
    }

    public void setInsuredFirstName(String insuredFirstName) {
        this.insuredFirstName = insuredFirstName;
    }

    public void setInsuredGender(String insuredGender) {
        this.insuredGender = insuredGender;
    }

    public void setInsuredLastName(String insuredLastName) {
        this.insuredLastName = insuredLastName;
    }

    public void setInsuredMidName(String insuredMidName) {
        this.insuredMidName = insuredMidName;
    }

    public void setInsuredMobileNumber(String insuredMobileNumber) {
        this.insuredMobileNumber = insuredMobileNumber;
    }

    public void setInsuredRelationship(String insuredRelationship) {
        this.insuredRelationship = insuredRelationship;
    }

    /**
     * Writes only this class's lastName; last_name keeps its own value, so the two can differ.
     */
    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    /**
     * Writes only mobileNumber; mobile_number is unaffected.
     */
    @Override
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSpecify(String specify) {
        this.specify = specify;
    }

    public void setTrustee_address(String trustee_address) {
        this.trustee_address = trustee_address;
    }

    public void setTrustee_civil_status(String trustee_civil_status) {
        this.trustee_civil_status = trustee_civil_status;
    }

    public void setTrustee_date_of_birth(String trustee_date_of_birth) {
        this.trustee_date_of_birth = trustee_date_of_birth;
    }

    public void setTrustee_email_address(String trustee_email_address) {
        this.trustee_email_address = trustee_email_address;
    }

    public void setTrustee_first_name(String trustee_first_name) {
        this.trustee_first_name = trustee_first_name;
    }

    public void setTrustee_gender(String trustee_gender) {
        this.trustee_gender = trustee_gender;
    }

    public void setTrustee_last_name(String trustee_last_name) {
        this.trustee_last_name = trustee_last_name;
    }

    public void setTrustee_member_type(String trustee_member_type) {
        this.trustee_member_type = trustee_member_type;
    }

    public void setTrustee_middle_name(String trustee_middle_name) {
        this.trustee_middle_name = trustee_middle_name;
    }

    public void setTrustee_mobile_number(String trustee_mobile_number) {
        this.trustee_mobile_number = trustee_mobile_number;
    }

    public void setTrustee_relationship(String trustee_relationship) {
        this.trustee_relationship = trustee_relationship;
    }

    /**
     * Accepts any int, including negatives, with no range check.
     */
    public void setType(int type) {
        this.type = type;
    }

}
