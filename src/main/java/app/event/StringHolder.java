/*
 * Mutable container for one String value, null until setValue is called.
 */
package app.event;

public class StringHolder {
    public String value;
 
    public String getValue() {
        return value;
    }
 
    public void setValue(String value) {
        this.value = value;
    }
}
