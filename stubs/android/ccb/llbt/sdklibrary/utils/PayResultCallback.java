// Stands in for the CCB LLBT cashier SDK's PayResultCallback (android.ccb.llbt.sdklibrary.utils).
package android.ccb.llbt.sdklibrary.utils;

public interface PayResultCallback {
    void getSDKResult(String result);
}
