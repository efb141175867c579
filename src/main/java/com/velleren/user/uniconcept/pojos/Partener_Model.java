/*
 * Gson fills success and a product list in which each Partener carries only an image string, so
 * both replies this class reads are taken through the image key alone.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

/**
 * Reply of get-parteners.php and of get-photoes_and_videoes.php (the gallery).
 */
public class Partener_Model {
    int success;
    ArrayList<Partener> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Partener> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Partener> product) {
        this.product = product;
    }

    public class Partener{
        String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
