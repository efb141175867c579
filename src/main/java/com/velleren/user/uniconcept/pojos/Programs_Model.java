package com.velleren.user.uniconcept.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-programs.php.
 */
public class Programs_Model {
    int success;
    ArrayList<Program> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Program> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Program> product) {
        this.product = product;
    }

    /**
     * Serializable, as Program_Details gets it through a Bundle. Gson leaves the outer reference
     * null, so the outer class need not be Serializable.
     */
    public class Program implements Serializable{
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
