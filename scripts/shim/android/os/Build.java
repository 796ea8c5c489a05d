/*
 * Supplies only VERSION.SDK_INT, a mutable static that starts at 0 and needs no other
 * initialisation.
 */
package android.os;

/**
 * Stands in for android.os.Build outside Robolectric's sandbox only: RxJava 1 and Conscrypt ask the system class loader
 * for it, where android-all's own Build can't be initialised. Inside the sandbox the real Build is used.
 */
public class Build {
    public static class VERSION {
        public static int SDK_INT = 0;
    }
}
