package com.velleren.user.uniconcept.pojos;

/**
 * Reply of add-device-token.php; its body is the nested Device_Token.
 */
public class Device_Token_Response {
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

    /**
     * Static, so code can build it with new Device_Token_Response.Device_Token().
     */
    public static class Device_Token{
        String token;

        public Device_Token() {
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
