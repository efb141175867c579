package com.velleren.user.uniconcept.pojos;

import java.io.Serializable;

/**
 * One of a company's projects (Successful_Companies.projects). Serializable like the company
 * that holds it.
 */
public class Project_Model implements Serializable {
    String title,desc;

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
}
