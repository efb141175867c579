/*
 * Wraps a single Successful_Companies record together with an integer success value. The getter
 * returns the stored object itself, and the fields read back as null and 0 if never set.
 */
package com.velleren.user.uniconcept.pojos;

public class Successful_Companies_Response {


    int success;
    Successful_Companies company_details;

    public Successful_Companies getCompany_details() {
        return company_details;
    }

    public void setCompany_details(Successful_Companies company_details) {
        this.company_details = company_details;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }




}
