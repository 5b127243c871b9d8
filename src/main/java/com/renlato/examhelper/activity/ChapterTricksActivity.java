/*
 * Shows the chapter list for the current course. It sets the top-bar label from the course number
 * held by the application object, then inflates a list panel into the main panel. The list gets an
 * adapter and an item listener, and the back button gets a click listener; each of these receives
 * this activity. The back key opens NurseExamHelperActivity and finishes this screen.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

import java.util.List;

public class ChapterTricksActivity extends Activity {
	
	private Button backButton;
	private LinearLayout mainPanel;
	private LinearLayout listPanel;
	private LayoutInflater inflater;
	private ListView listView;
	
	private ChapterTricksAdapter adapter;
	
	List items;
	
	ImageView starIcon0 = null;
    ImageView starIcon1 = null;
    ImageView starIcon2 = null;
    ImageView starIcon3 = null;
    ImageView starIcon4 = null;
    
    private MyApp app;
	/**
	 * Course number read from MyApp; only 1, 2 and 3 change the label, and any other value leaves
	 * the layout's own text in place.
	 */
	int courseType ;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_tricks_main);
        
        backButton = (Button)findViewById(R.id.top_back);
        
        app = (MyApp)getApplicationContext();
        courseType = app.getCourse() ;
        TextView courseLabel = (TextView) this.findViewById(R.id.top_course);
        if (courseType == 1) {
	   		courseLabel.setText("练习包");
	   	}else if(courseType == 2){
			 courseLabel.setText("冲刺包");
		}else if (courseType == 3) {
			 courseLabel.setText("押题包");
		}
        
        backButton.setOnClickListener(new ChapterTricksHomeClickListener(this));
        
        mainPanel = (LinearLayout)findViewById(R.id.chapter_tricks_main_panel);
        inflater = LayoutInflater.from(this);
        listPanel = (LinearLayout)inflater.inflate(R.layout.chapter_tricks_list, null);
        listView = (ListView)listPanel.findViewById(R.id.chapter_tricks_list);
        
        // Clearing first leaves the inflated list panel as the main panel's only child, whatever
        // the layout put there.
        mainPanel.removeAllViews();
        mainPanel.addView(listPanel);
        
        adapter = new ChapterTricksAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChapterTricksItemClickListener(this));
        // A transparent cache hint stops the list from painting a solid color behind its rows
        // while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press navigates (repeat count 0); held-key repeats skip the jump, and
		// every press still reaches the default handler.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0){
			Intent intent = new Intent(ChapterTricksActivity.this, NurseExamHelperActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
