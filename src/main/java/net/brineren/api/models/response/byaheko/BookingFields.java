package net.brineren.api.models.response.byaheko;

public class BookingFields {

    /**
     * Age is stored as its own text, separate from DateOfBirth. Nothing here keeps the two
     * consistent.
     */
    private String Age = "";
    private String DateOfBirth = "";
    private String IdProof = "";
    private String Nationality = "";
    /**
     * Stored in whatever text format the source sends. Nothing here parses or checks it.
     */
    private String PassportExpiryDate = "";
    private String PassportIssuingCountry = "";
    private String PassportNumber = "";
    private String Sex = "";

    /**
     * @return The age
     */
    public String getAge() {
        return Age;
    }

    /**
     * @param age The Age
     */
    public void setAge(String age) {
        this.Age = age;
    }

    /**
     * @return The dateOfBirth
     */
    public String getDateOfBirth() {
        return DateOfBirth;
    }

    /**
     * @param dateOfBirth The DateOfBirth
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.DateOfBirth = dateOfBirth;
    }

    /**
     * @return The idProof
     */
    public String getIdProof() {
        return IdProof;
    }

    /**
     * @param idProof The IdProof
     */
    public void setIdProof(String idProof) {
        this.IdProof = idProof;
    }

    /**
     * @return The nationality
     */
    public String getNationality() {
        return Nationality;
    }

    /**
     * @param nationality The Nationality
     */
    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    /**
     * @return The passportExpiryDate
     */
    public String getPassportExpiryDate() {
        return PassportExpiryDate;
    }

    /**
     * @param passportExpiryDate The PassportExpiryDate
     */
    public void setPassportExpiryDate(String passportExpiryDate) {
        this.PassportExpiryDate = passportExpiryDate;
    }

    /**
     * @return The passportIssuingCountry
     */
    public String getPassportIssuingCountry() {
        return PassportIssuingCountry;
    }

    /**
     * @param passportIssuingCountry The PassportIssuingCountry
     */
    public void setPassportIssuingCountry(String passportIssuingCountry) {
        this.PassportIssuingCountry = passportIssuingCountry;
    }

    /**
     * @return The passportNumber
     */
    public String getPassportNumber() {
        return PassportNumber;
    }

    /**
     * @param passportNumber The PassportNumber
     */
    public void setPassportNumber(String passportNumber) {
        this.PassportNumber = passportNumber;
    }

    /**
     * @return The sex
     */
    public String getSex() {
        return Sex;
    }

    /**
     * @param sex The Sex
     */
    public void setSex(String sex) {
        this.Sex = sex;
    }

}
