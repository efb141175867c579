package com.velleren.user.uniconcept.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-services.php; Services is also the element of Home_response's services list and
 * Successful_Companies.service.
 */
public class Services_Model {
    int success;
    ArrayList<Services> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Services> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Services> product) {
        this.product = product;
    }

    /**
     * Serializable, as Service_Details gets it through a Bundle. Gson leaves the outer reference
     * null, so the outer class need not be Serializable.
     */
    public class Services implements Serializable{
        String title,image,content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
