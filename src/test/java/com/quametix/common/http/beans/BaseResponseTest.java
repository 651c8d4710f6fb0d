package com.quametix.common.http.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.junit.Test;

public class BaseResponseTest {

    private static final Type TYPE = new TypeToken<BaseResponse<String>>() {}.getType();

    @Test
    public void codeZeroIsSuccessAnyOtherCodeIsAnError() {
        Gson gson = new Gson();

        BaseResponse<String> ok = gson.fromJson("{\"code\":0,\"message\":\"ok\",\"data\":\"task-1\"}", TYPE);
        assertTrue(ok.isSuccess());
        assertEquals("task-1", ok.getData());

        BaseResponse<String> error = gson.fromJson("{\"code\":401,\"message\":\"denied\"}", TYPE);
        assertFalse(error.isSuccess());
        assertEquals(401, error.getCode());
        assertEquals("denied", error.getMessage());
        assertNull(error.getData());
    }
}
