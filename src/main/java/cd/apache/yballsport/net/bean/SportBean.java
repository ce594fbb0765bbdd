/*
 * Plain, non-persisted holder for one list item, with the same ten public F_ fields as BrowserBean
 * but without LitePal support, the key or the save time. Every accessor only reads or assigns its
 * field, so values arrive and leave unchanged, and anything unset stays null.
 */
package cd.apache.yballsport.net.bean;

public class SportBean {
    /**
     * Leaves every field null until a setter or direct field write fills it.
     */
    public SportBean() {
    }

    /**
     * Fields are public, so callers can bypass the accessors entirely; nothing keeps the values
     * consistent.
     */
    public String F_Gjid;
    public String F_Type;
    public String F_City;
    public String F_Title;
    public String F_Phone_num;
    public String F_Address;
    public String F_Showpic;
    public String F_OpenTime;
    public String F_Suggest;
    public String F_Jiaotong;

    public String getF_Address() {
        return F_Address;
    }

    public String getF_City() {
        return F_City;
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

    public void setF_Address(String f_Address) {
        F_Address = f_Address;
    }

    public void setF_City(String f_City) {
        F_City = f_City;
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

    public void setF_Showpic(String f_Showpic) {
        F_Showpic = f_Showpic;
    }

    public void setF_Suggest(String f_Suggest) {
        F_Suggest = f_Suggest;
    }

    public void setF_Title(String f_Title) {
        F_Title = f_Title;
    }

    /**
     * Prints all ten fields in declaration order by plain concatenation, so nulls show as the word
     * null and nothing is escaped.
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
                "\",\"F_OpenTime\":" + F_OpenTime +
                "\",\"F_Suggest\":" + F_Suggest +
                "\",\"F_Jiaotong\":" + F_Jiaotong +
                "\"}";
    }

    /**
     * Placed after toString but works like the other setters: a plain assignment with no check.
     */
    public void setF_Type(String f_Type) {
        F_Type = f_Type;
    }
}
