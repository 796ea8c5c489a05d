/*
 * Calls BaseRefFunc1.call directly with hand-built BaseResult values. A success of "T" gives back
 * data. A failure with code 10005 throws AuthenticationException. Any other failure throws
 * BackendException carrying the server's message and code.
 */
package com.dallerio.xiamen.v3.net;

import android.app.Application;

import com.dallerio.xiamen.v3.model.bean.BaseResult;
import com.selbemex.library.exception.AuthenticationException;
import com.selbemex.library.exception.BackendException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * A plain Application replaces the manifest's, so the app's own start-up code does not run for
 * these unit checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRefFunc1Test {

    /**
     * data is always "payload", so the success test can compare it and the failure tests show it
     * is not returned.
     */
    private static BaseResult<String> result(String success, int code, String message) {
        BaseResult<String> r = new BaseResult<>();
        r.success = success;
        r.code = code;
        r.message = message;
        r.data = "payload";
        return r;
    }

    @Test
    public void successGivesData() {
        assertEquals("payload", new BaseRefFunc1<String>().call(result("T", 0, "")));
    }

    @Test(expected = AuthenticationException.class)
    public void code10005IsAuthentication() {
        new BaseRefFunc1<String>().call(result("F", 10005, "token expired"));
    }

    @Test
    public void failureCarriesMessageAndCode() {
        try {
            new BaseRefFunc1<String>().call(result("F", 1080156, "您有未支付的订单"));
            // fail() raises an AssertionError, which the catch below does not take, so a call that
            // returns normally fails the test.
            fail();
        } catch (BackendException e) {
            assertEquals("您有未支付的订单", e.getMessage());
            assertEquals(1080156, e.getErrorCode());
        }
    }
}
