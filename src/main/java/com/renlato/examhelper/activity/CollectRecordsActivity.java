/*
 * Shows the favourites list. It inflates collect_record_list, puts it in the main panel in place
 * of that panel's previous content, and gives the ListView a CollectRecordsAdapter built from this
 * activity. Item taps go to CollectRecordsItemClickListener. The back button uses
 * CollectRecordsHomeClickListener, while the back key starts NurseExamHelperActivity and finishes
 * this screen.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

import java.util.List;
import java.util.Map;

/**
 * 收藏记录活动类
 */
public class CollectRecordsActivity extends Activity
{
    private LinearLayout mainPanel = null;
    private Button backButton = null;
    private ListView listView = null;
    private LayoutInflater inflater;
    private LinearLayout listHolder;
    private CollectRecordsAdapter adapter;
    List<Map> records;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_record_main);
        
        backButton = (Button)findViewById(R.id.top_back);
        mainPanel = (LinearLayout)findViewById(R.id.collect_record_main_panel);
        backButton.setOnClickListener(new CollectRecordsHomeClickListener(this));
        inflater = LayoutInflater.from(this);
        listHolder = (LinearLayout)inflater.inflate(R.layout.collect_record_list, null);
        listView = (ListView)listHolder.findViewById(R.id.collect_record_list);
        // Clearing the panel first leaves the inflated list holder as its only child.
        mainPanel.removeAllViews();
        mainPanel.addView(listHolder);
        // The activity is passed for both adapter arguments.
        adapter = new CollectRecordsAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CollectRecordsItemClickListener(this));
        // A transparent cache colour hint stops the list from painting a solid colour over its
        // background while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            Intent intent = new Intent(this, NurseExamHelperActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
