/*
 * Gson maps the reply into three levels: the outer success and product list, a Consulting wrapper
 * holding the consulting array, and one Consualt_type per type with its id and title.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

/**
 * Reply of get-consulting-type.php: the types sit in product.get(0).getConsulting().
 */
public class Consulting_Response {
    int success;
    ArrayList<Consulting> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Consulting> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Consulting> product) {
        this.product = product;
    }

    public class Consulting{
        /**
         * Gson leaves this null when the reply has no consulting key, so callers must check it
         * before iterating.
         */
        ArrayList<Consualt_type> consulting;

        public ArrayList<Consualt_type> getConsulting() {
            return consulting;
        }

        public void setConsulting(ArrayList<Consualt_type> consulting) {
            this.consulting = consulting;
        }
    }

    /**
     * check is the list's selection state (0 or 1), kept on the client; the server does not send it.
     */
    public class Consualt_type{
        String id,title;
        /**
         * As an int field, check is 0 after parsing, so every type starts unselected until the
         * list changes it.
         */
        int check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
