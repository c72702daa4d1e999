/*
 * Wraps one bill-lookup result: a transaction id, the list of bills and the student they belong
 * to. Each field defaults to an empty or new value rather than null.
 */
package net.brineren.api.models.response.philsmile;

import java.util.ArrayList;
import java.util.List;

public class SchoolBills {

    private String ps_txn_id = "";
    private List<SchoolBill> bills = new ArrayList<>();
    private Student student = new Student();

    public SchoolBills() {
    }

    public List<SchoolBill> getBills() {
        return bills;
    }

    public String getPs_txn_id() {
        return ps_txn_id;
    }

    public Student getStudent() {
        return student;
    }

    /**
     * Stores the caller's list itself and not a copy, so later changes to that list show through
     * getBills.
     */
    public void setBills(List<SchoolBill> bills) {
        this.bills = bills;
    }

    public void setPs_txn_id(String ps_txn_id) {
        this.ps_txn_id = ps_txn_id;
    }

    public void setStudent(Student student) {
        this.student = student;
    }
}
