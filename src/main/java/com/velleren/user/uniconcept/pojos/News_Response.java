/*
 * Gson parses the reply into success and a product list. Each Product element carries two arrays
 * of the same News type, so one class serves both news and competent authorities. An array whose
 * key is absent from the reply stays null after parsing.
 */
package com.velleren.user.uniconcept.pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get-news.php and get-competent-authorities.php: the items sit in
 * product.get(0).getNews() or product.get(0).getCompetent_authorities().
 */
public class News_Response {
    int success;
    ArrayList<Product> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Product> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Product> product) {
        this.product = product;
    }

    public class Product{
        ArrayList<News> news;
        /**
         * This array has the same element type as news, so both lists share the getters of News.
         */
        ArrayList<News> competent_authorities;

        public ArrayList<News> getNews() {
            return news;
        }

        public void setNews(ArrayList<News> news) {
            this.news = news;
        }

        public ArrayList<News> getCompetent_authorities() {
            return competent_authorities;
        }

        public void setCompetent_authorities(ArrayList<News> competent_authorities) {
            this.competent_authorities = competent_authorities;
        }
    }

    /**
     * Serializable, as News_Details gets it through a Bundle. Gson leaves the outer reference null,
     * so the outer class need not be Serializable.
     */
    public class News implements Serializable{
        /**
         * All four values are kept as strings, exactly as received; date and image are not parsed
         * here.
         */
        String title,desc,date,image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
