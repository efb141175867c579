/*
 * Gson maps the reply into success, a product list of Notification wrappers and the notifications
 * array inside each wrapper. Every Notification_model holds a content text and a date string.
 */
package com.velleren.user.uniconcept.pojos;

import java.util.ArrayList;

/**
 * Reply of get-notifications.php: the items sit in product.get(0).getNotifications().
 */
public class Notification_Response {
    int success;
    ArrayList<Notification> product;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<Notification> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<Notification> product) {
        this.product = product;
    }

    public class Notification{
        /**
         * This is null after parsing when the wrapper has no notifications key, so readers must
         * check it before iterating.
         */
        ArrayList<Notification_model> notifications;

        public ArrayList<Notification_model> getNotifications() {
            return notifications;
        }

        public void setNotifications(ArrayList<Notification_model> notifications) {
            this.notifications = notifications;
        }
    }

    public class Notification_model{
        /**
         * date is kept as the server's string; nothing here parses or formats it.
         */
        String content,date;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
