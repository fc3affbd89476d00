package com.lab.education.application;

import com.wangjiegulu.dal.request.XHttpManager;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's EduApplication as the test host runs it (robolectric.properties). ARouter and the HTTP
 * interceptors are kept in statics that outlive a test's Application (Robolectric makes a new one
 * per test, a device one per process): they are forgotten after each test, so that the next
 * test's EduApplication sets them up again on its own Application.
 */
public class TestEduApplication extends EduApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
            setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            XHttpManager.getInstance().getRequestInterceptors().clear();
            XHttpManager.getInstance().getResponseInterceptors().clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter statics", e);
        }
    }

    private static void setStatic(String type, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
