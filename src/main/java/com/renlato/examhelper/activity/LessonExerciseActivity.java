/*
 * Shows the exercise home screen. It reads the course type from the application object to label
 * the header, puts an inflated list layout into the main panel, and binds a LessonExerciseAdapter
 * and an item-click listener to its ListView. The header back button and the hardware back key
 * both lead away from this screen; the key does so by starting NurseExamHelperActivity and
 * finishing this one.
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

import java.util.List;
import java.util.Map;

public class LessonExerciseActivity extends Activity
{
	private LinearLayout listContainer;
	private LayoutInflater inflater;
	private LessonExerciseAdapter adapter;
	private ListView listView;
	List<Map> items;
	private Button backButton;
	private LinearLayout panel;
	private MyApp app ;
    private int courseType;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lesson_exercise_main);
        app = (MyApp)getApplicationContext();
        	courseType = app.getCourse();
        	TextView top_course = (TextView) findViewById(R.id.top_course);
        	// Course types 1, 2 and 3 each get their own header label; any other value leaves
        	// whatever text the layout gives top_course.
        	if(courseType == 1) {
        		top_course.setText("练习包");
        	} else if(courseType == 2) {
        		top_course.setText("冲刺包");
        	} else if (courseType == 3){
        		top_course.setText("押题包");
        	}
        backButton = (Button) findViewById(R.id.top_back);
        backButton
                .setOnClickListener(new LessonExerciseHomeClickListener(this));

        panel = (LinearLayout) findViewById(R.id.lesson_exercise_main_panel);
        
        inflater = LayoutInflater.from(this);
        listContainer = (LinearLayout) inflater.inflate(R.layout.lesson_exercise_list, null);
        listView = (ListView) listContainer.findViewById(R.id.lesson_exercise_list);
        // The panel is cleared before the list is added, so the inflated list container is its
        // only child.
        panel.removeAllViews();
		panel.addView(listContainer);
        adapter = new LessonExerciseAdapter(this,this);
        // A transparent cache colour hint keeps the ListView from filling its background with a
        // solid colour while it scrolls.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LessonExerciseItemClickListener(this));
    }
    
    /**
     * 此方法重写系统的按键事件<br>
     * 主要是重写返回键<br>
     * 如果是返回键那么将跳转到首页
     * 
     * @param keyCode 当前按钮对应的code值
     * @param event 当前按键事件
     * @return 是否已处理本次事件
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of zero limits this to the first event of a press, so holding Back does
		// not start the home screen again and again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 是否触发按键为back键
			// / 跳转到护理执业头部
			Intent intent = new Intent(this, NurseExamHelperActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
