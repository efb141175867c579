/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which DataManger and
 * FirebaseIDService implement by calling create on the client from Config.getClient(). Each method
 * only builds a Call, and nothing is sent until that Call is enqueued or executed. Most reads are
 * GET requests that carry a lang query parameter. The add and reserve methods POST a request body
 * and parse the reply into the declared model.
 */
package com.velleren.user.uniconcept;

import com.velleren.user.uniconcept.pojos.About_response;
import com.velleren.user.uniconcept.pojos.Consulting_Response;
import com.velleren.user.uniconcept.pojos.Contact;
import com.velleren.user.uniconcept.pojos.Cooperation_Response;
import com.velleren.user.uniconcept.pojos.Data_Post;
import com.velleren.user.uniconcept.pojos.Device_Token_Response;
import com.velleren.user.uniconcept.pojos.Home_response;
import com.velleren.user.uniconcept.pojos.News_Response;
import com.velleren.user.uniconcept.pojos.Notification_Response;
import com.velleren.user.uniconcept.pojos.Packages_model;
import com.velleren.user.uniconcept.pojos.Packeges_Response;
import com.velleren.user.uniconcept.pojos.Partener_Model;
import com.velleren.user.uniconcept.pojos.Programs_Model;
import com.velleren.user.uniconcept.pojos.Response;
import com.velleren.user.uniconcept.pojos.Services_Model;
import com.velleren.user.uniconcept.pojos.Start_up_Model;
import com.velleren.user.uniconcept.pojos.Successful_Companies_Response;
import com.velleren.user.uniconcept.pojos.Team_Response;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api_Service {


    /**
     * Each lang argument becomes a lang query parameter on the relative path, which Retrofit
     * resolves against the client's base URL; DataManger passes only "ar" or "en".
     */
    @GET("get-packages.php?")
    Call<Packages_model> getPackages(@Query("lang")String lang);

    @GET("get-home-page.php?")
    Call<Home_response> getHome(@Query("lang")String lang);

    @GET("get-services.php?")
    Call<Services_Model> getServices(@Query("lang")String lang);

    @GET("get-parteners.php")
    Call<Partener_Model> getparteners(@Query("lang")String lang);

    @GET("get-start-up.php?")
    Call<Start_up_Model> getStartUp(@Query("lang")String lang);

    @GET("get-programs.php?")
    Call<Programs_Model> getPrograms(@Query("lang")String lang);

    @GET("get-about-uniconcept.php?")
    Call<About_response> getAbout(@Query("lang")String lang);

    @GET("get-contact.php")
    Call<Contact> getContact(@Query("lang")String lang);

    /**
     * Competent authorities are parsed into the same News_Response model that getNews uses.
     */
    @GET("get-competent-authorities.php?")
    Call<News_Response> get_compete_Authorities(@Query("lang")String lang);

    @GET("get-consulting-type.php?")
    Call<Consulting_Response> get_consulting(@Query("lang")String lang);

    /**
     * Takes no lang argument, so the gallery request is sent without a language, and its reply
     * reuses the partner model.
     */
    @GET("get-photoes_and_videoes.php")
    Call<Partener_Model> getGallery();

    @GET("get-news.php?")
    Call<News_Response> getNews(@Query("lang")String lang);

    @GET("get-packages-type.php?")
    Call<Packeges_Response> get_Packages_Type(@Query("lang")String lang);

    @GET("get-cooperating-companies.php?")
    Call<Cooperation_Response> get_Cooperation(@Query("lang")String lang);

    @GET("get-team-work.php?")
    Call<Team_Response> getTeam(@Query("lang")String lang);

    /**
     * Sends both lang and company_id as query parameters, with the id passed as a string.
     */
    @GET("get-company-details.php?")
    Call<Successful_Companies_Response> get_Company_details(@Query("lang")String lang,@Query("company_id")String com_id);

    @GET("get-notifications.php")
    Call<Notification_Response> get_Notifications(@Query("lang")String lang);

    /**
     * Serializes the Device_Token object as the request body; FirebaseIDService calls this for
     * each new messaging token.
     */
    @POST("add-device-token.php")
    Call<Device_Token_Response> send_Token(@Body Device_Token_Response.Device_Token deviceToken);

    /**
     * This method and add_Consulting both post a raw JsonObject to the same add-consultation.php
     * endpoint.
     */
    @POST("add-consultation.php")
    Call<Response> add_Consultant(@Body JsonObject json);

    @POST("add-consultation.php")
    Call<Response> add_Consulting(@Body JsonObject json);

    /**
     * The training, meeting and message posts all send a Data_Post body and parse the reply as
     * Start_up_Model.
     */
    @POST("add-training.php?")
    Call<Start_up_Model> reserv_Training(@Body Data_Post json);

    @POST("add-meeting.php")
    Call<Start_up_Model> reserv_meeting(@Body Data_Post json);

    @POST("add-message.php")
    Call<Start_up_Model> add_message(@Body Data_Post json);

    @POST("add-join-request.php")
    Call<Response> join(@Body JsonObject json);

}
