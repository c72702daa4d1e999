/*
 * Holds one bill item from a school-bill lookup: its id, name, description, status, due date and
 * four nested amount objects. Every field starts with a non-null default. Strings start empty, the
 * due date starts at 0 and each nested object starts as a new instance. A freshly built bill
 * therefore never returns null from a getter. Setters store whatever they are given, null
 * included.
 */
package net.brineren.api.models.response.philsmile;

public class SchoolBill {

    private String item_id = "";
    private String item_name = "";
    private String item_description = "";
    private String status = "";
    private int due_date = 0;
    /**
     * Each bill gets its own nested instances, so changing the Fee of one bill never touches
     * another bill's Fee.
     */
    private Fee fee = new Fee();
    private FeeForex fee_forex = new FeeForex();
    private Remaining remaining = new Remaining();
    private RemainingForex remaining_forex = new RemainingForex();
    private String payment_fee = "";

    /**
     * Gson can use this no-argument constructor, so the field defaults are in place first and any
     * key missing from a response keeps its empty or zero value.
     */
    public SchoolBill() {
    }

    public int getDue_date() {
        return due_date;
    }

    public Fee getFee() {
        return fee;
    }

    public FeeForex getFee_forex() {
        return fee_forex;
    }

    public String getItem_description() {
        return item_description;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getPayment_fee() {
        return payment_fee;
    }

    public Remaining getRemaining() {
        return remaining;
    }

    public RemainingForex getRemaining_forex() {
        return remaining_forex;
    }

    public String getStatus() {
        return status;
    }

    public void setDue_date(int due_date) {
        this.due_date = due_date;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public void setFee_forex(FeeForex fee_forex) {
        this.fee_forex = fee_forex;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setPayment_fee(String payment_fee) {
        this.payment_fee = payment_fee;
    }

    public void setRemaining(Remaining remaining) {
        this.remaining = remaining;
    }

    public void setRemaining_forex(RemainingForex remaining_forex) {
        this.remaining_forex = remaining_forex;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
