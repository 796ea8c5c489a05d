/*
 * Resets static fields that an earlier test in the same JVM left behind: the default EventBus,
 * ButterKnife's debounce flag, and the AppDataManager and SPUtil singletons. It does this through
 * reflection, passing null as the instance because every field is static. If a library renames one
 * of these fields, getDeclaredField fails and setup aborts with IllegalStateException.
 */
package com.dallerio.xiamen;

import com.dallerio.xiamen.model.domain.AppDataManager;
import com.dallerio.xiamen.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Run by Robolectric before each test makes its BaseApplication (listed in META-INF/services). One JVM runs many
 * tests, while a device process runs the application once: BaseApplication.onCreate installs the default EventBus,
 * which may be installed only once, and a click's re-enabling of ButterKnife's static debouncer, posted to the
 * ended test's looper, never runs. The app's own singletons (session, preferences) start anew as in a new process.
 */
public class FreshAppStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            // With the field null, the next EventBus.getDefault or installDefaultEventBus call
            // starts from a fresh instance.
            instance.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            for (Field single : new Field[]{AppDataManager.class.getDeclaredField("inst"), SPUtil.class.getDeclaredField("spUtils")}) {
                single.setAccessible(true);
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
