// Stands in for the CCB LLBT cashier SDK's LoadCheckDeskActivity (android.ccb.llbt.sdklibrary), billing: reports "B" (not paid) and closes.
package android.ccb.llbt.sdklibrary;

import android.app.Activity;
import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.os.Bundle;

public class LoadCheckDeskActivity extends Activity {
    private static PayResultCallback listener;
    private static String nextResult;

    public static void setListener(PayResultCallback callback) {
        listener = callback;
    }

    /** For tests only: the result (e.g. "Y", paid) that the next cashier screen reports. */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = nextResult != null ? nextResult : "B";
        nextResult = null;
        finish();
        if (listener != null) {
            listener.getSDKResult(result);
        }
    }
}
