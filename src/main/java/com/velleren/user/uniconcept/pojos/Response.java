package com.velleren.user.uniconcept.pojos;

/**
 * Reply of add-consultation.php and add-join-request.php. Callers write retrofit2.Response in full
 * beside it.
 */
public class Response {
    int success;
    String message;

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
}
