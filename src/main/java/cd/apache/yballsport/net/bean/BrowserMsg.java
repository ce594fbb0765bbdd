/*
 * Carries no fields, so an instance conveys meaning only through its type.
 */
package cd.apache.yballsport.net.bean;

public class BrowserMsg {
    public BrowserMsg(){

    }
}
