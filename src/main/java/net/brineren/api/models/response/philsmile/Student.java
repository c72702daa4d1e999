/*
 * Holds one student's identity and enrollment details as carried in a bill-lookup result. Text
 * fields default to empty strings and the three numeric fields default to 0. A newly built Student
 * therefore returns no null until a setter stores one.
 */
package net.brineren.api.models.response.philsmile;

public class Student {

    private String first_name = "";
    private String last_name = "";
    private String student_number = "";
    private String campus = "";
    /**
     * school_year, term and year_level are plain ints. A reader gets 0 when the value was never
     * set, which cannot be told apart from a real 0.
     */
    private int school_year = 0;
    private int term = 0;
    private int year_level = 0;
    private String program = "";
    private String school = "";

    /**
     * With this no-argument constructor, Gson builds the object with the defaults already
     * assigned, so keys missing from a response leave those defaults in place.
     */
    public Student() {
    }

    public String getCampus() {
        return campus;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getProgram() {
        return program;
    }

    public String getSchool() {
        return school;
    }

    public int getSchool_year() {
        return school_year;
    }

    public String getStudent_number() {
        return student_number;
    }

    public int getTerm() {
        return term;
    }

    public int getYear_level() {
        return year_level;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchool_year(int school_year) {
        this.school_year = school_year;
    }

    public void setStudent_number(String student_number) {
        this.student_number = student_number;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setYear_level(int year_level) {
        this.year_level = year_level;
    }
}
