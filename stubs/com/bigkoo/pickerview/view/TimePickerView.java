// Stands in for Android-PickerView 4.1 TimePickerView (com.contrarywind): a dialog with a DatePicker.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions options;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        DatePicker picker = new DatePicker(options.context);
        if (options.startDate != null && options.endDate != null) {
            picker.setMinDate(options.startDate.getTimeInMillis());
            picker.setMaxDate(options.endDate.getTimeInMillis());
        }
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setTitle(options.textContentTitle)
                .setView(picker)
                .setPositiveButton(options.textContentConfirm, (d, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    // Null stands where the library passes the clicked view.
                    options.timeSelectListener.onTimeSelect(chosen.getTime(), null);
                })
                .setNegativeButton(options.textContentCancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.show();
    }
}
