/*
 * Gson fills success and product by matching each JSON key to the field of the same name; each
 * About_Model carries one title and content pair.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

/**
 * Reply of get-about-uniconcept.php; About_Model is also the element type of Home_response's about list.
 */
public class About_response {
    int success;
    ArrayList<About_Model> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<About_Model> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<About_Model> product) {
        this.product = product;
    }

    /**
     * Renaming title or content changes the JSON key that Gson looks for, and the field then stays
     * null.
     */
    public class About_Model{
        String title,content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
