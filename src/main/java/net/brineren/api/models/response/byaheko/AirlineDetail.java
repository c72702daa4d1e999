/*
 * Holds airline contact details from JSON, wrapped one level deep: the outer object holds a single
 * Item under the key "Item". Item holds the airline's id, PNR, name, two address lines, city,
 * phone, fax and e-mail, all as Strings. Each PascalCase JSON key is bound through
 * @SerializedName, and @Expose keeps the field for Gson setups that only take exposed fields.
 * Every String starts as "" and the outer item starts as a new Item, so a freshly constructed
 * AirlineDetail returns no nulls until a setter passes one.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AirlineDetail implements Serializable
{

    /**
     * Item is an inner class, so this initialiser uses the AirlineDetail being constructed as the
     * outer instance; getItem therefore starts non-null.
     */
    @SerializedName("Item")
    @Expose
    private Item item = new Item();

    /**
     * 
     * @return
     *     The item
     */
    public Item getItem() {
        return item;
    }

    /**
     * 
     * @param item
     *     The Item
     */
    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * Item is a non-static inner class, so every Item holds a hidden reference to the
     * AirlineDetail that created it. Java serialisation of an Item also writes that outer object,
     * and code elsewhere must build one with outer.new Item().
     */
    public class Item implements Serializable
    {

        /**
         * Ids and numbers are kept as Strings, so values pass through as the exact text sent, with
         * "" meaning unset.
         */
        @SerializedName("AirlineId")
        @Expose
        private String airlineId = "";
        /**
         * The JSON key is "AirlinePNR", while the field and accessors use airlinePnr; renaming the
         * field leaves the key unchanged, but editing the annotation changes what is read.
         */
        @SerializedName("AirlinePNR")
        @Expose
        private String airlinePnr = "";
        @SerializedName("AirlineName")
        @Expose
        private String airlineName = "";
        @SerializedName("Address1")
        @Expose
        private String address1 = "";
        @SerializedName("Address2")
        @Expose
        private String address2 = "";
        @SerializedName("City")
        @Expose
        private String city = "";
        /**
         * ContactNumber and FaxNumber map to contactNo and faxNo, so searching for the JSON key
         * name will not find these accessors.
         */
        @SerializedName("ContactNumber")
        @Expose
        private String contactNo = "";
        @SerializedName("FaxNumber")
        @Expose
        private String faxNo = "";
        /**
         * The key is spelled "EMailId" with a capital M, unlike "EmailID" in CustomerDetail; Gson
         * matches keys case-sensitively, so any other spelling in the JSON leaves this field "".
         */
        @SerializedName("EMailId")
        @Expose
        private String emailId = "";

        /**
         * 
         * @return
         *     The address1
         */
        public String getAddress1() {
            return address1;
        }

        /**
         * 
         * @param address1
         *     The Address1
         */
        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        /**
         * 
         * @return
         *     The address2
         */
        public String getAddress2() {
            return address2;
        }

        /**
         * 
         * @param address2
         *     The Address2
         */
        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        /**
         * 
         * @return
         *     The airlineId
         */
        public String getAirlineId() {
            return airlineId;
        }

        /**
         * 
         * @param airlineId
         *     The AirlineId
         */
        public void setAirlineId(String airlineId) {
            this.airlineId = airlineId;
        }

        /**
         * 
         * @return
         *     The airlineName
         */
        public String getAirlineName() {
            return airlineName;
        }

        /**
         * 
         * @param airlineName
         *     The AirlineName
         */
        public void setAirlineName(String airlineName) {
            this.airlineName = airlineName;
        }

        /**
         * 
         * @return
         *     The airlinePnr
         */
        public String getAirlinePnr() {
            return airlinePnr;
        }

        /**
         * 
         * @param airlinePnr
         *     The AirlinePNR
         */
        public void setAirlinePnr(String airlinePnr) {
            this.airlinePnr = airlinePnr;
        }

        /**
         * 
         * @return
         *     The city
         */
        public String getCity() {
            return city;
        }

        /**
         * 
         * @param city
         *     The City
         */
        public void setCity(String city) {
            this.city = city;
        }

        /**
         * 
         * @return
         *     The contactNo
         */
        public String getContactNo() {
            return contactNo;
        }

        /**
         * 
         * @param contactNo
         *     The ContactNumber
         */
        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        /**
         * 
         * @return
         *     The emailId
         */
        public String getEmailId() {
            return emailId;
        }

        /**
         * 
         * @param emailId
         *     The EMailId
         */
        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        /**
         * 
         * @return
         *     The faxNo
         */
        public String getFaxNo() {
            return faxNo;
        }

        /**
         * 
         * @param faxNo
         *     The FaxNumber
         */
        public void setFaxNo(String faxNo) {
            this.faxNo = faxNo;
        }

    }

}
