/*
 * Lists the strings of an array resource, returns the tapped one to the caller and then finishes.
 * getItems, getResultCode and getResultKey are hooks read in onCreate and in the click handler. A
 * subclass such as AlarmTimeActivity changes the list and the result just by overriding them.
 */
package com.mellavan.smm.calendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellavan.smm.R;
import com.mellavan.smm.calendar.adapter.DatetimeAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 选择事件类型，以结果码 4 和 "type" 返回
 */
public class SelecttypeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        final List<String> items = Arrays.asList(getResources().getStringArray(getItems()));
        ListView listView = findViewById(R.id.lv_select);
        listView.setAdapter(new DatetimeAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the item text itself, not its index; the third entry of the array comes
                // back under the key as that entry's string.
                setResult(getResultCode(), new Intent().putExtra(getResultKey(), items.get(position)));
                finish();
            }
        });
    }

    protected int getItems() {
        return R.array.schedule_types;
    }

    protected int getResultCode() {
        return 4;
    }

    protected String getResultKey() {
        return "type";
    }
}
