/*
 * Gson maps the reply into success, a product list of Packages wrappers and the packages array
 * inside each wrapper; every Package_ has an id and a name. This Package_ is not
 * Packages_model.Package_, which has a price and contents, so the import decides which one a
 * caller gets.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

/**
 * Reply of get-packages-type.php: the types sit in product.get(0).getPackages().
 */
public class Packeges_Response {
    int success;
    ArrayList<Packages> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Packages> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Packages> product) {
        this.product = product;
    }

    public class Packages{
        ArrayList<Package_> packages;

        public ArrayList<Package_> getPackages() {
            return packages;
        }

        public void setPackages(ArrayList<Package_> packages) {
            this.packages = packages;
        }
    }

    /**
     * check is the list's selection state (0 or 1), kept on the client; the server does not send it.
     */
    public class Package_{
        String id,name;
        /**
         * As an int field, check is 0 after parsing for every type.
         */
        int check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }
    }
}
