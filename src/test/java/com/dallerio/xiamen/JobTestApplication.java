package com.dallerio.xiamen;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The tests' application (robolectric.properties): BaseApplication itself. Robolectric keeps static state between the
 * tests of one JVM, so the EventBus default instance that the previous test's BaseApplication installed is dropped
 * before this one installs its own, as a new process would have none.
 */
public class JobTestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
