/*
 * Login request holder whose public fields are only read or assigned through the getters and
 * setters, with no validation. Unset String fields stay null and the device type stays 0.
 */
package cd.apache.yballsport.net.bean;

/**
 * 登陆
 */

public class LoginParams {
    public String F_Package;
    public String F_Channel;
    public String F_Mobile;
    /**
     * This is the only int field, so left unset it reads 0 rather than null and toString prints it
     * as a bare number.
     */
    public int F_Device_type;
    public String F_Device_id;

    public String getF_Channel() {
        return F_Channel;
    }

    public String getF_Device_id() {
        return F_Device_id;
    }

    public int getF_Device_type() {
        return F_Device_type;
    }

    public String getF_Mobile() {
        return F_Mobile;
    }

    public String getF_Package() {
        return F_Package;
    }

    public void setF_Channel(String f_Channel) {
        F_Channel = f_Channel;
    }

    public void setF_Device_id(String f_Device_id) {
        F_Device_id = f_Device_id;
    }

    public void setF_Device_type(int f_Device_type) {
        F_Device_type = f_Device_type;
    }

    public void setF_Mobile(String f_Mobile) {
        F_Mobile = f_Mobile;
    }

    public void setF_Package(String f_Package) {
        F_Package = f_Package;
    }

    /**
     * Values are joined without escaping, so a mobile number or device id containing quotes passes
     * through unchanged.
     */
    @Override
    public String toString() {
        return "{" +
                "\"F_Package\":" + F_Package +
                "\",\"F_Channel\":" + F_Channel +
                "\",\"F_Mobile\":" + F_Mobile +
                "\",\"F_Device_type\":" + F_Device_type +
                "\",\"F_Device_id\":" + F_Device_id +
                "\"}";
    }
}
