// Stands in for Android-PickerView 4.1 OptionsPickerView (com.contrarywind): a dialog with one NumberPicker per column.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> items1;
    private List<T> items2;
    private List<T> items3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(options.context);
        NumberPicker picker1 = addColumn(layout, items1, options.option1, options.cyclic1);
        NumberPicker picker2 = addColumn(layout, items2, options.option2, options.cyclic2);
        NumberPicker picker3 = addColumn(layout, items3, options.option3, options.cyclic3);
        // The listener gets null as its view, where the library passes the clicked one, and it
        // gets 0 for a column that has no items.
        AlertDialog dialog = new AlertDialog.Builder(options.context)
                .setTitle(options.textContentTitle)
                .setView(layout)
                .setPositiveButton(options.textContentConfirm, (d, which) -> options.optionsSelectListener.onOptionsSelect(
                        value(picker1), value(picker2), value(picker3), null))
                .setNegativeButton(options.textContentCancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.show();
    }

    private NumberPicker addColumn(LinearLayout layout, List<T> items, int selected, boolean cyclic) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        NumberPicker picker = new NumberPicker(options.context);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(cyclic);
        picker.setValue(selected);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static int value(NumberPicker picker) {
        return picker == null ? 0 : picker.getValue();
    }
}
