/*
 * Builds one TimeTableEntity from JSON with Gson, has TimeTableAdapter create and bind its own row
 * inside a real RecyclerView, and reads the three text views. classTime is in epoch milliseconds
 * and is expected back as a year.month.day string with dots; the start and end strings are joined
 * by a hyphen.
 */
package com.dallerio.xiamen.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.xiamen.R;
import com.dallerio.xiamen.model.entity.TimeTableEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A course's class schedule row: dotted date, time span, state. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableAdapterTest {

    @Test
    public void rowShowsDottedDateTimeSpanAndState() {
        TimeTableEntity lesson = new Gson().fromJson("{\"classTime\":1784116800000,\"classStartTime\":\"09:00\","
                + "\"classEndTime\":\"11:00\",\"stateStr\":\"未开始\"}", TimeTableEntity.class);
        // The list gets a layout manager and this adapter so that the row is inflated with a real
        // parent, as it would be on screen.
        TimeTableAdapter adapter = new TimeTableAdapter(Collections.singletonList(lesson));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // The view type is asked of position 0, not written as a constant, so the holder matches
        // whatever type the adapter gives that row.
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("2026.07.15", ((TextView) row.getView(R.id.tvDate)).getText().toString());
        assertEquals("09:00-11:00", ((TextView) row.getView(R.id.tvTime)).getText().toString());
        assertEquals("未开始", ((TextView) row.getView(R.id.tvType)).getText().toString());
    }
}
