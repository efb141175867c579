package com.velleren.user.uniconcept.pojos;

/**
 * Reply of get-contact.php. No code reads it yet, so it holds only the usual success and message.
 */
public class Contact {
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
