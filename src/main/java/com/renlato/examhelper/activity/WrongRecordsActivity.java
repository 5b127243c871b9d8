/*
 * Builds the wrong-question list screen. It sets the title, hands the top back button to
 * WrongRecordsHomeListener, inflates the list layout into the main panel, and attaches
 * WrongRecordsAdapter and WrongRecordsItemClickListener to its ListView. The hardware back key
 * returns to NurseExamHelperActivity and finishes this activity.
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

import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

import java.util.List;

/**
 * 我的错题
 */
public class WrongRecordsActivity extends Activity {

    private Button backBtn;
    private TextView lblTitle;
    private LayoutInflater mInflater;
    private LinearLayout layoutContent;
    private LinearLayout mainLayout;
    private ListView lstPaper;
    private WrongRecordsAdapter adaptorPaper;
    List records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	     
		setContentView(R.layout.collect_record_main);
		
		// back and title
		backBtn = (Button)findViewById(R.id.top_back);
        lblTitle = (TextView) findViewById(R.id.top_title);
		lblTitle.setText("我的错题");

	    backBtn.setOnClickListener(new WrongRecordsHomeListener(this));
	    
	    // 列表内容
	    mainLayout = (LinearLayout) findViewById(R.id.collect_record_main_panel);
	    mInflater = LayoutInflater.from(this);
	    layoutContent = (LinearLayout) mInflater.inflate(
				R.layout.collect_record_list, null);
		// 读取列表内容
		lstPaper = (ListView) layoutContent
				.findViewById(R.id.collect_record_list);
	    
		// 关联控件
		mainLayout.removeAllViews();
		// The panel was emptied just before, so the inflated list is its only child.
		mainLayout.addView(layoutContent);
	    
		// Both arguments are this same activity instance.
		adaptorPaper = new WrongRecordsAdapter(this, WrongRecordsActivity.this);
		lstPaper.setAdapter(adaptorPaper);
		lstPaper.setOnItemClickListener(new WrongRecordsItemClickListener(this));
	             
	    // A transparent cache color hint stops the ListView from painting a solid color behind
	    // rows while scrolling.
	    lstPaper.setCacheColorHint(Color.TRANSPARENT);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat events are excluded, so holding back starts the main screen once; every event
		// still goes to super afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent it = new Intent(WrongRecordsActivity.this,
					NurseExamHelperActivity.class);
			startActivity(it);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
