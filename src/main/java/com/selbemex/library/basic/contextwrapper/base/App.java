package com.selbemex.library.basic.contextwrapper.base;

import android.app.Application;

/**
 * 全局的Application上下文
 */
public class App extends Application {

    public static App INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }
}
