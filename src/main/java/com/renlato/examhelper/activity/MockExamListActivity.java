/*
 * Shows the list of mock exams. After labelling the header by course type and wiring the header
 * back button, it inflates the list layout into the cleared main panel. It then binds a
 * MockExamListAdapter and an ExamListItemClickListener to that panel's ListView. The hardware back
 * key returns to NurseExamHelperActivity.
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
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MockExamListActivity extends Activity
{
	private LinearLayout listPanel;
	private LinearLayout panel;
	private ListView listView;
	
	List<Map> items = new ArrayList();
	
	private LayoutInflater inflater;
	private MockExamListAdapter adapter;
	private Button backButton;
	private MyApp app ;
    private int courseType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock_exam_main_base);
        backButton = (Button) findViewById(R.id.top_back);
        backButton
                .setOnClickListener(new ExamListHomeClickListener(this));
        app = (MyApp)getApplicationContext();
    	courseType = app.getCourse();
    	TextView top_course = (TextView) findViewById(R.id.top_course);
    	// Course types 1, 2 and 3 pick the header label; other values keep the layout's text.
    	if(courseType == 1) {
    		top_course.setText("练习包");
    	} else if(courseType == 2) {
    		top_course.setText("冲刺包");
    	} else if (courseType == 3){
    		top_course.setText("押题包");
    	}
        panel = (LinearLayout) findViewById(R.id.mock_exam_main_panel);

        inflater = LayoutInflater.from(this);
        listPanel = (LinearLayout) inflater.inflate(R.layout.mock_exam_list, null);
        listView = (ListView) listPanel.findViewById(R.id.mock_exam_list);
        // Clearing first leaves the inflated list as the panel's only child.
        panel.removeAllViews();
        panel.addView(listPanel);
        
        adapter = new MockExamListAdapter(MockExamListActivity.this,this);
        // A transparent cache colour hint stops the list from painting a solid colour behind its
        // rows while scrolling.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExamListItemClickListener(this));
        
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a Back press opens the home screen and finishes this activity;
		// the event then goes on to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 是否触发按键为back键
			// / 跳转到护理执业头部
			Intent intent = new Intent(this, NurseExamHelperActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
