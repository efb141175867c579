/*
 * Holds a decoded team reply: a status code and a list of members, each with a name, position and
 * image string, which Gson fills by field name.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

/**
 * Reply of get-team-work.php.
 */
public class Team_Response {
    int success;
    /**
     * Null when the reply has no product key.
     */
    ArrayList<Team_Model> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Team_Model> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Team_Model> product) {
        this.product = product;
    }

    /**
     * Not Serializable, unlike Start_up and Services, so it cannot travel in a Bundle as a
     * Serializable extra.
     */
    public class Team_Model{
        String name,position,image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
