/*
 * Parses minimal replies with Gson and checks that BaseModel counts codes 200 and 0 as success and
 * 401 and 10001 as unauthorised. Code 401 is not a success, and 400 and 403 are neither.
 */
package cd.apache.yballsport.net.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class BaseModelTest {

    private static BaseModel<?> reply(int code) {
        return new Gson().fromJson("{\"error_code\":" + code + ",\"msg\":\"m\",\"data\":null}", BaseModel.class);
    }

    @Test
    public void successIs200Or0AndUnauthorisedIs401Or10001() {
        assertTrue(reply(200).isSuccess());
        assertTrue(reply(0).isSuccess());
        assertFalse(reply(400).isSuccess());
        assertFalse(reply(401).isSuccess());
        assertTrue(reply(401).isUnauthorized());
        assertTrue(reply(10001).isUnauthorized());
        assertFalse(reply(200).isUnauthorized());
        assertFalse(reply(403).isUnauthorized());
    }
}
