/*
 * Holds a result made of an integer success value and a list of Cooperation entries, each carrying
 * a list of Cooperation_Model records that pair two companies by name and logo with a type string.
 * The getters hand back the stored lists themselves, so edits made through them change this
 * object. Nothing is validated: unset lists stay null and an unset success stays 0.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

public class Cooperation_Response {

    int success;
    ArrayList<Cooperation> product;

    public ArrayList<Cooperation> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Cooperation> product) {
        this.product = product;
    }

    /**
     * This is a non-static inner class, so building one in code needs an enclosing
     * Cooperation_Response instance, as in response.new Cooperation().
     */
    public class Cooperation{

        ArrayList<Cooperation_Model> cooperating_companies_details;

        public ArrayList<Cooperation_Model> getCooperating_companies_details() {
            return cooperating_companies_details;
        }

        public void setCooperating_companies_details(ArrayList<Cooperation_Model> cooperating_companies_details) {
            this.cooperating_companies_details = cooperating_companies_details;
        }
    }
    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }





    /**
     * This is also a non-static inner class. Its five string fields stay null until set, and
     * nothing checks that the first and second company values belong together.
     */
    public class Cooperation_Model{
        String type,first_company_name,second_company_name,first_company_logo
                ,second_company_logo;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFirst_company_name() {
            return first_company_name;
        }

        public void setFirst_company_name(String first_company_name) {
            this.first_company_name = first_company_name;
        }

        public String getFirst_company_logo() {
            return first_company_logo;
        }

        public void setFirst_company_logo(String first_company_logo) {
            this.first_company_logo = first_company_logo;
        }

        public String getSecond_company_name() {
            return second_company_name;
        }

        public void setSecond_company_name(String second_company_name) {
            this.second_company_name = second_company_name;
        }

        public String getSecond_company_logo() {
            return second_company_logo;
        }

        public void setSecond_company_logo(String second_company_logo) {
            this.second_company_logo = second_company_logo;
        }
    }
}
