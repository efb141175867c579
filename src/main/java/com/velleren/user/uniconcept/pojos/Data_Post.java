/*
 * Holds one request body that Gson serializes. The setters fill the fields, and each field's name
 * becomes its JSON key, so renaming a field changes what the server receives.
 */
package com.velleren.user.uniconcept.pojos;

/**
 * Body of add-meeting.php and add-training.php (the user_* fields) and of add-message.php
 * (name, email, phone, title, content and user_content). Gson leaves out the fields never set.
 */
public class Data_Post {
    /**
     * No getters are defined; Gson reads these fields directly when it writes the body, and fields
     * never set stay null.
     */
    String user_name,user_mail,user_company_name,user_phone,user_content,user_date1,user_time1,
    user_time2;
    /**
     * These five are the message form's own keys; the rest of its text goes in user_content.
     */
    String name,email,phone,title,content;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_mail(String user_mail) {
        this.user_mail = user_mail;
    }

    public void setUser_company_name(String user_company_name) {
        this.user_company_name = user_company_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUser_content(String user_content) {
        this.user_content = user_content;
    }

    public void setUser_date1(String user_date1) {
        this.user_date1 = user_date1;
    }

    public void setUser_time1(String user_time1) {
        this.user_time1 = user_time1;
    }

    public void setUser_time2(String user_time2) {
        this.user_time2 = user_time2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
