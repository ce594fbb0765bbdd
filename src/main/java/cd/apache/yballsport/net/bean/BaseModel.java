/*
 * Generic response envelope pairing a numeric status and message with a typed payload; callers
 * read the payload only after isSuccess or isUnauthorized has classified the status.
 */
package cd.apache.yballsport.net.bean;

public class BaseModel<T> {

    public int error_code;
    public String msg;
    public T data;

    public int getCode() {
        return error_code;
    }

    public T getData() {
        return data;
    }

    public String getInfo() {
        return msg;
    }

    /**
     * Accepts two codes as success, so a body with error_code 0 passes just as 200 does.
     */
    public boolean isSuccess() {
        return error_code == 200 || error_code == 0;
    }

    public boolean isUnauthorized() {
        return error_code == 401 || error_code == 10001;
    }

    /**
     * Returns this so a code can be set and the object passed on in one expression.
     */
    public BaseModel<T> setCode(int code) {
        this.error_code = code;
        return this;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.msg = info;
    }

    @Override
    public String toString() {
        return "{" +
                "\"error_code\":" + error_code +
                ",\"msg\":\"" + msg + '\"' +
                ",\"data\":" + data + "\"}";
    }
}
