/*
 * Plain holder for one item's full record: eighteen public String fields whose getters and setters
 * only read or assign them. It includes all ten fields of SportBean and BrowserBean and adds eight
 * more, among them a customer id and name, coordinates and an image field. Values are kept exactly
 * as received, with no parsing, trimming or defaulting, so any field never set stays null.
 * toString renders every field in declaration order for inspection.
 */
package cd.apache.yballsport.net.bean;

public class SportDetailBean {
    public String F_Gjid ;
    public String F_Type;
    public String F_City;
    public String F_Title;
    public String F_Phone_num ;
    public String F_Address ;
    public String F_Showpic;
    public String F_custId;
    public String F_custName;
    /**
     * Longitude and latitude are kept as text, so any numeric use must parse them first;
     * Double.parseDouble throws on null, and on empty or non-numeric strings.
     */
    public String F_longitude;
    public String F_latitude;
    public String F_OpenTime;
    public String F_Suggest ;
    public String F_Feature;
    /**
     * Held as a single String; this class does not split or check its contents.
     */
    public String F_Dataimages ;
    public String F_Xinxi ;
    public String F_Sheshi;
    public String F_Jiaotong;

    /**
     * Accessors are ordered alphabetically rather than by field order, and each only returns or
     * assigns its field.
     */
    public String getF_Address() {
        return F_Address;
    }

    public String getF_City() {
        return F_City;
    }

    public String getF_Dataimages() {
        return F_Dataimages;
    }

    public String getF_Feature() {
        return F_Feature;
    }

    public String getF_Gjid() {
        return F_Gjid;
    }

    public String getF_Jiaotong() {
        return F_Jiaotong;
    }

    public String getF_OpenTime() {
        return F_OpenTime;
    }

    public String getF_Phone_num() {
        return F_Phone_num;
    }

    public String getF_Sheshi() {
        return F_Sheshi;
    }

    public String getF_Showpic() {
        return F_Showpic;
    }

    public String getF_Suggest() {
        return F_Suggest;
    }

    public String getF_Title() {
        return F_Title;
    }

    public String getF_Type() {
        return F_Type;
    }

    public String getF_Xinxi() {
        return F_Xinxi;
    }

    public String getF_custId() {
        return F_custId;
    }

    public String getF_custName() {
        return F_custName;
    }

    public String getF_latitude() {
        return F_latitude;
    }

    public String getF_longitude() {
        return F_longitude;
    }

    public void setF_Address(String f_Address) {
        F_Address = f_Address;
    }

    public void setF_City(String f_City) {
        F_City = f_City;
    }

    public void setF_Dataimages(String f_Dataimages) {
        F_Dataimages = f_Dataimages;
    }

    public void setF_Feature(String f_Feature) {
        F_Feature = f_Feature;
    }

    public void setF_Gjid(String f_Gjid) {
        F_Gjid = f_Gjid;
    }

    public void setF_Jiaotong(String f_Jiaotong) {
        F_Jiaotong = f_Jiaotong;
    }

    public void setF_OpenTime(String f_OpenTime) {
        F_OpenTime = f_OpenTime;
    }

    public void setF_Phone_num(String f_Phone_num) {
        F_Phone_num = f_Phone_num;
    }

    public void setF_Sheshi(String f_Sheshi) {
        F_Sheshi = f_Sheshi;
    }

    public void setF_Showpic(String f_Showpic) {
        F_Showpic = f_Showpic;
    }

    public void setF_Suggest(String f_Suggest) {
        F_Suggest = f_Suggest;
    }

    public void setF_Title(String f_Title) {
        F_Title = f_Title;
    }

    public void setF_Type(String f_Type) {
        F_Type = f_Type;
    }

    public void setF_Xinxi(String f_Xinxi) {
        F_Xinxi = f_Xinxi;
    }

    public void setF_custId(String f_custId) {
        F_custId = f_custId;
    }

    public void setF_custName(String f_custName) {
        F_custName = f_custName;
    }

    public void setF_latitude(String f_latitude) {
        F_latitude = f_latitude;
    }

    public void setF_longitude(String f_longitude) {
        F_longitude = f_longitude;
    }

    /**
     * Lists all eighteen fields in declaration order, joined without escaping, so null values
     * print as the word null and quotes in values pass through.
     */
    @Override
    public String toString() {
        return "{" +
                "\"F_Gjid\":" + F_Gjid +
                "\",\"F_Type\":" + F_Type +
                "\",\"F_City\":" + F_City +
                "\",\"F_Title\":" + F_Title +
                "\",\"F_Phone_num\":" + F_Phone_num +
                "\",\"F_Address\":" + F_Address +
                "\",\"F_Showpic\":" + F_Showpic +
                "\",\"F_custId\":" + F_custId +
                "\",\"F_custName\":" + F_custName +
                "\",\"F_longitude\":" + F_longitude +
                "\",\"F_latitude\":" + F_latitude +
                "\",\"F_OpenTime\":" + F_OpenTime +
                "\",\"F_Suggest\":" + F_Suggest +
                "\",\"F_Feature\":" + F_Feature +
                "\",\"F_Dataimages\":" + F_Dataimages +
                "\",\"F_Xinxi\":" + F_Xinxi +
                "\",\"F_Sheshi\":" + F_Sheshi +
                "\",\"F_Jiaotong\":" + F_Jiaotong +
                "\"}";
    }
}
