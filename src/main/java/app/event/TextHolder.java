/*
 * Mutable box for a single String, initially null, with a getter and setter.
 */
package app.event;

public class TextHolder {
    public String value;
 
    public String getValue() {
        return value;
    }
 
    public void setValue(String value) {
        this.value = value;
    }
}
