/*
 * Shared network constants: the server base URL, which the api.base.url system property can
 * override, and the query-parameter names.
 */
package app.net;

public class ApiConstants {

    public static final String BASE_URL = System.getProperty("api.base.url", "http://203.0.113.10:8088");
    public static final String DEFAULT_IMAGE = "imagesnew/default.jpg";
    //查询参数KEY值
    public static final String KEY_CODE = "code";
    public static final String KEY_STRING_ENTITY = "stringEntity";
}
