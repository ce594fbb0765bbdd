/*
 * Holds the values reported at app launch. They can be filled all at once through the six-argument
 * constructor, or one at a time through setters after the empty constructor. The setters and
 * getters add no logic, and every field starts as null. toString renders the values in a JSON-like
 * form.
 */
package cd.apache.yballsport.net.bean;

import androidx.annotation.NonNull;

public class LogParams {
    public String F_Package;//标志
    public String F_Channel;//渠道
    public String F_VersionCode;//版本号

    public String F_UserId;//用户ID
    public String F_Mac;//用户mac
    /**
     * Launch time is kept as text in whatever format the caller supplies; no parsing or check
     * happens here.
     */
    public String F_Times;//应用启动时间

    /**
     * Leaves every field null until the setters fill them.
     */
    public LogParams(){
    }

    /**
     * All six parameters are Strings in this fixed order, so swapping two, for example userId and
     * mac, still compiles and silently stores each value in the wrong field.
     */
    public LogParams(String f_Package, String f_Channel, String f_VersionCode, String f_UserId, String f_Mac, String f_Times){
        F_Package=f_Package;
        F_Channel=f_Channel;
        F_VersionCode=f_VersionCode;
        F_UserId=f_UserId;
        F_Mac=f_Mac;
        F_Times=f_Times;
    }

    public String getF_Channel() {
        return F_Channel;
    }

    public String getF_Mac() {
        return F_Mac;
    }

    public String getF_Package() {
        return F_Package;
    }

    public String getF_Times() {
        return F_Times;
    }

    public String getF_UserId() {
        return F_UserId;
    }

    public String getF_VersionCode() {
        return F_VersionCode;
    }

    public void setF_Channel(String f_Channel) {
        F_Channel = f_Channel;
    }

    public void setF_Mac(String f_Mac) {
        F_Mac = f_Mac;
    }

    public void setF_Package(String f_Package) {
        F_Package = f_Package;
    }

    public void setF_Times(String f_Times) {
        F_Times = f_Times;
    }

    public void setF_UserId(String f_UserId) {
        F_UserId = f_UserId;
    }

    public void setF_VersionCode(String f_VersionCode) {
        F_VersionCode = f_VersionCode;
    }

    /**
     * The result is never null because string concatenation always yields text; even with every
     * field null it gives a string such as {"F_Package":null… with each null printed as the word
     * null.
     */
    @NonNull
    @Override
    public String toString() {
        return "{" +
                "\"F_Package\":" + F_Package +
                "\",\"F_Channel\":\"" + F_Channel + '\"' +
                ",\"F_VersionCode\":\"" + F_VersionCode + '\"' +
                ",\"F_UserId\":\"" + F_UserId+ '\"' +
                ",\"F_Mac\":\"" + F_Mac+ '\"' +
                ",\"F_Times\":" + F_Times +
                "\"}";
    }
}
