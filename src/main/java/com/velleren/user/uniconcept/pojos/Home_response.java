/*
 * Carries a response with an integer success value, a message string and a list of Product
 * entries. Each Product bundles lists of company, about, services and slider records. Callers set
 * the lists and read them back through getters that return the same list references without
 * copying. Any list left unset reads back as null, and success reads as 0.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

public class Home_response {
    int success;
    String message;
    ArrayList<Product> product;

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

    public ArrayList<Product> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product> product) {
        this.product = product;
    }


    /**
     * This is a non-static inner class, so it can only be created through an existing
     * Home_response instance, as in response.new Product().
     */
    public class  Product{


        ArrayList<Successful_Companies> successful_companies;
        /**
         * This list uses the same Successful_Companies type as the list above, so both carry the
         * same fields. Either one can be passed wherever a Successful_Companies list is expected.
         */
        ArrayList<Successful_Companies> high_quality_companies;
        ArrayList<About_response.About_Model> about;
        ArrayList<Services_Model.Services> services;
        ArrayList<SliderModel.Slider> slider;

        public ArrayList<Successful_Companies> getHigh_quality_companies() {
            return high_quality_companies;
        }

        public void setHigh_quality_companies(ArrayList<Successful_Companies> high_quality_companies) {
            this.high_quality_companies = high_quality_companies;
        }

        public ArrayList<Successful_Companies> getSuccessful_companies() {
            return successful_companies;
        }

        public void setSuccessful_companies(ArrayList<Successful_Companies> successful_companies) {
            this.successful_companies = successful_companies;
        }

        public ArrayList<About_response.About_Model> getAbout() {
            return about;
        }

        public void setAbout(ArrayList<About_response.About_Model> about) {
            this.about = about;
        }

        public ArrayList<Services_Model.Services> getServices() {
            return services;
        }

        public void setServices(ArrayList<Services_Model.Services> services) {
            this.services = services;
        }

        public ArrayList<SliderModel.Slider> getSlider() {
            return slider;
        }

        public void setSlider(ArrayList<SliderModel.Slider> slider) {
            this.slider = slider;
        }
    }

}
