/*
 * Stand-in for the SMS verification SDK's event handler (cn.smssdk.EventHandler, a vendor SDK no
 * registry here serves), written from its caller, LoginActivity: SMSSDK calls afterEvent on every
 * registered handler when a request it was given is done.
 */
package cn.smssdk;

public abstract class EventHandler {

    /**
     * @param event  which request is done (SMSSDK.EVENT_*)
     * @param result SMSSDK.RESULT_COMPLETE, or SMSSDK.RESULT_ERROR with a Throwable as data
     */
    public abstract void afterEvent(int event, int result, Object data);
}
