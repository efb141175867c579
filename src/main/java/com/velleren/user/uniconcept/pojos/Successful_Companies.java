/*
 * Describes one company with ten string fields plus a service object and a list of projects, and
 * lets it travel between Android components as a Parcelable. The parcel constructor and
 * writeToParcel form a pair: writeToParcel writes the ten strings in a fixed order, and the
 * constructor, called by CREATOR when a parcel is unpacked, reads them back in that same order.
 * Any change to the field order or count on one side must be made on the other, or values land in
 * the wrong fields.
 */
package com.velleren.user.uniconcept.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Successful_Companies  implements Serializable , Parcelable{

    String id,company_name,word,company_number,projects_number,logo_image,person_image,company_email,
    company_phone,company_logo;
    Services_Model.Services service;
    ArrayList<Project_Model> projects;

    // Only the string fields are parcelled; service and projects are not.
    protected Successful_Companies(Parcel in) {
        // Being the only declared constructor, it removes Java's implicit no-argument constructor.
        // A null string written by writeString comes back here as null. Because service and
        // projects are never read, getService and getProjects return null on an object rebuilt
        // from a parcel.
        id = in.readString();
        company_name = in.readString();
        word = in.readString();
        company_number = in.readString();
        projects_number = in.readString();
        logo_image = in.readString();
        person_image = in.readString();
        company_email = in.readString();
        company_phone = in.readString();
        company_logo = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects. newArray returns an
     * array whose slots all start as null.
     */
    public static final Creator<Successful_Companies> CREATOR = new Creator<Successful_Companies>() {
        @Override
        public Successful_Companies createFromParcel(Parcel in) {
            return new Successful_Companies(in);
        }

        @Override
        public Successful_Companies[] newArray(int size) {
            return new Successful_Companies[size];
        }
    };

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public Services_Model.Services getService() {
        return service;
    }

    public void setService(Services_Model.Services service) {
        this.service = service;
    }

    public String getCompany_email() {
        return company_email;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }


    public ArrayList<Project_Model> getProjects() {
        return projects;
    }

    public void setProjects(ArrayList<Project_Model> projects) {
        this.projects = projects;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCompany_number() {
        return company_number;
    }

    public void setCompany_number(String company_number) {
        this.company_number = company_number;
    }

    public String getProjects_number() {
        return projects_number;
    }

    public void setProjects_number(String projects_number) {
        this.projects_number = projects_number;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public String getPerson_image() {
        return person_image;
    }

    public void setPerson_image(String person_image) {
        this.person_image = person_image;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors, which is true here since only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the parcel constructor exactly, with id first and
        // company_logo last. The flags argument is not used.
        dest.writeString(id);
        dest.writeString(company_name);
        dest.writeString(word);
        dest.writeString(company_number);
        dest.writeString(projects_number);
        dest.writeString(logo_image);
        dest.writeString(person_image);
        dest.writeString(company_email);
        dest.writeString(company_phone);
        dest.writeString(company_logo);
    }
}
