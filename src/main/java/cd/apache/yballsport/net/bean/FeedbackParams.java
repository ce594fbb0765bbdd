/*
 * Mutable holder for a feedback submission, made of public String fields whose getters and setters
 * only read or assign them. Nothing is validated or defaulted, so any field the caller leaves
 * unset stays null when the object is used.
 */
package cd.apache.yballsport.net.bean;

public class FeedbackParams {
    public String F_UserId;//用户ID
    public String F_Advice;//意见建议
    public String F_AppName;//APP名称
    public String F_Email;//邮件地址
    /**
     * Stored as a String, so any text is accepted; nothing here checks that it is numeric.
     */
    public String F_VersionCode;//版本号
    public String F_Description;//描述

    public String getF_Advice() {
        return F_Advice;
    }

    public String getF_AppName() {
        return F_AppName;
    }

    public String getF_Description() {
        return F_Description;
    }

    public String getF_Email() {
        return F_Email;
    }

    public String getF_UserId() {
        return F_UserId;
    }

    public String getF_VersionCode() {
        return F_VersionCode;
    }

    public void setF_Advice(String f_Advice) {
        F_Advice = f_Advice;
    }

    public void setF_AppName(String f_AppName) {
        F_AppName = f_AppName;
    }

    public void setF_Description(String f_Description) {
        F_Description = f_Description;
    }

    public void setF_Email(String f_Email) {
        F_Email = f_Email;
    }

    public void setF_UserId(String f_UserId) {
        F_UserId = f_UserId;
    }

    public void setF_VersionCode(String f_VersionCode) {
        F_VersionCode = f_VersionCode;
    }
}
