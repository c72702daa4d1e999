/*
 * Describes one entry of Payload's passenger list as flat strings: name and identity data,
 * passport details, flight and segment references, flyer fields, and chosen baggage and meal with
 * their amounts. Unlike most classes here it is not Serializable and has no Gson annotations. A
 * field-name serializer would use these snake_case names directly as keys.
 */
package net.brineren.api.models.response.byaheko;

public class Passenger {

    /**
     * Every field starts as an empty string, and the class defines only getters. Nothing in these
     * methods changes a value after construction, so the fields can only be filled from outside
     * them, for example by reflection.
     */
    private String passenger_type = "";
    private String title = "";
    private String fname = "";
    private String lname = "";
    private String gender = "";
    /**
     * age and dob are separate free strings, so nothing ties one to the other or checks a date
     * format.
     */
    private String age = "";
    private String dob = "";
    private String proof_id = "";
    private String pass_no = "";
    private String pass_exp_date = "";
    private String pass_issuing_country = "";
    private String nationality = "";
    /**
     * flight_id, rbd and segment_no are plain strings, and nothing here checks them against
     * FlightDetail or SegmentDetail.
     */
    private String flight_id = "";
    private String rbd = "";
    private String position = "";
    private String flyer_airline_id = "";
    private String flyer_no = "";
    private String segment_no = "";
    private String req_code = "";
    private String request_id = "";
    /**
     * Baggage and meal each carry a code, a description and an amount, all as strings. The amounts
     * are not parsed or summed anywhere in this class.
     */
    private String baggage_code = "";
    private String baggage_description = "";
    private String baggage_amount = "";
    private String meal_code = "";
    private String meal_description = "";
    private String meal_amount = "";

    public String getAge() {
        return age;
    }

    public String getBaggage_amount() {
        return baggage_amount;
    }

    public String getBaggage_code() {
        return baggage_code;
    }

    public String getBaggage_description() {
        return baggage_description;
    }

    public String getDob() {
        return dob;
    }

    public String getFlight_id() {
        return flight_id;
    }

    public String getFlyer_airline_id() {
        return flyer_airline_id;
    }

    public String getFlyer_no() {
        return flyer_no;
    }

    public String getFname() {
        return fname;
    }

    public String getGender() {
        return gender;
    }

    public String getLname() {
        return lname;
    }

    public String getMeal_amount() {
        return meal_amount;
    }

    public String getMeal_code() {
        return meal_code;
    }

    public String getMeal_description() {
        return meal_description;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPass_exp_date() {
        return pass_exp_date;
    }

    public String getPass_issuing_country() {
        return pass_issuing_country;
    }

    public String getPass_no() {
        return pass_no;
    }

    public String getPassenger_type() {
        return passenger_type;
    }

    public String getPosition() {
        return position;
    }

    public String getProof_id() {
        return proof_id;
    }

    public String getRbd() {
        return rbd;
    }

    public String getReq_code() {
        return req_code;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getSegment_no() {
        return segment_no;
    }

    public String getTitle() {
        return title;
    }
}
