/*
 * Gson fills success, message and a product list of Package_ entries, each with a name, a price
 * string and its package_contents. Only the content items can be put into a Bundle:
 * Package_content_model implements Parcelable by writing and reading its single string, while
 * Package_ does not implement it.
 */
package com.velleren.user.uniconcept.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reply of get-packages.php: one Package_ per package, each with its contents.
 */
public class Packages_model {
    int success;
    String message;
    ArrayList<Package_> product;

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

    public ArrayList<Package_> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Package_> product) {
        this.product = product;
    }

    public class Package_{
        /**
         * price stays a string exactly as sent; no arithmetic is done on it here.
         */
        String package_name,price;
        ArrayList<Package_content_model> package_contents;

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public ArrayList<Package_content_model> getPackage_contents() {
            return package_contents;
        }

        public void setPackage_contents(ArrayList<Package_content_model> package_contents) {
            this.package_contents = package_contents;
        }
    }

    /**
     * Static and Parcelable, as Packages hands the list to Packages_tab with putParcelableArrayList.
     */
    public static class Package_content_model implements Parcelable{
        String content;

        /**
         * Reads fields in the order that writeToParcel writes them. A field added to one must be
         * added at the same position in the other.
         */
        protected Package_content_model(Parcel in) {
            content = in.readString();
        }

        /**
         * The Parcelable mechanism looks up this public static field by the name CREATOR to
         * rebuild instances when the Bundle is read.
         */
        public static final Creator<Package_content_model> CREATOR = new Creator<Package_content_model>() {
            @Override
            public Package_content_model createFromParcel(Parcel in) {
                return new Package_content_model(in);
            }

            @Override
            public Package_content_model[] newArray(int size) {
                // The returned array's slots start as null.
                return new Package_content_model[size];
            }
        };

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null content is written, and read back, as null.
            dest.writeString(content);
        }
    }
}
