package apache.rio.kluas_base.bean;

import com.google.gson.JsonObject;

/**
 * What the login reply carries and the app stores as "login_beans".
 */
public class LoginBeans {

    public String F_UserId;
    public String F_Token;
    public String F_Mobile;

    public String getF_UserId() {
        return F_UserId;
    }

    public void setF_UserId(String f_UserId) {
        F_UserId = f_UserId;
    }

    public String getF_Token() {
        return F_Token;
    }

    public void setF_Token(String f_Token) {
        F_Token = f_Token;
    }

    public String getF_Mobile() {
        return F_Mobile;
    }

    public void setF_Mobile(String f_Mobile) {
        F_Mobile = f_Mobile;
    }

    /**
     * The JSON of the user id and token that account deletion sends.
     */
    public String toUserIdStr() {
        JsonObject json = new JsonObject();
        json.addProperty("F_UserId", F_UserId);
        json.addProperty("F_Token", F_Token);
        return json.toString();
    }

    @Override
    public String toString() {
        return "{\"F_UserId\":\"" + F_UserId + "\",\"F_Token\":\"" + F_Token + "\",\"F_Mobile\":\"" + F_Mobile + "\"}";
    }
}
