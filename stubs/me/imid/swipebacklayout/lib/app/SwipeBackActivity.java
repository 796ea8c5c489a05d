// Stands in for SwipeBackLayout 1.1 SwipeBackActivity (me.imid.swipebacklayout.lib): a plain AppCompatActivity, no swipe gesture.
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {

    /**
     * The argument is ignored here, unlike the library, where this setter turns swipe-back on or
     * off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }
}
