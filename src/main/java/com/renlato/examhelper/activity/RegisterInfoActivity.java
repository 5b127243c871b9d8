/*
 * Shows the register_info layout, hands the top back button to RegisterInfoHomeListener, and turns
 * the hardware back key into a return to NurseExamHelperActivity.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;

/**
 * 注册信息
 */
public class RegisterInfoActivity extends Activity {

    private Button backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		

       
        setContentView(R.layout.register_info);
        
        backBtn = (Button)findViewById(R.id.top_back);

        
        backBtn.setOnClickListener(new RegisterInfoHomeListener(this));
        
       }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, so holding the key does not start
		// the main activity again.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent it = new Intent(RegisterInfoActivity.this,
					NurseExamHelperActivity.class);
			startActivity(it);
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
