// Stands in for Android-PickerView 4.1 OnTimeSelectListener (com.contrarywind).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
