/*
 * Holds a decoded reply: a status code, a message and a list of startup entries, each with a
 * company's name, email, phone, image, website and activity as plain strings. Gson fills the
 * fields by name, so each field name must match its JSON key, and a key missing from the reply
 * leaves its field at the Java default.
 */
package com.velleren.user.uniconcept.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-start-up.php, and of the three Data_Post posts, which read only success and message.
 */
public class Start_up_Model {
    /**
     * 0 when the reply carries no success key.
     */
    int success;
    String message;
    /**
     * Null, not empty, when the reply has no product key, so check it before looping over it.
     */
    ArrayList<Start_up> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Start_up> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Start_up> product) {
        this.product = product;
    }

    /**
     * Serializable, as Start_Up_Details gets it through a Bundle. Gson leaves the outer reference
     * null, so the outer class need not be Serializable.
     */
    public class Start_up implements Serializable{
        /**
         * Kept as sent; nothing here checks the email, phone or website format.
         */
        String company_name,email,phone,image,website,activity;

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }
    }
}
