/*
 * Lists the question types of the current course with their question counts, and opens the chapter
 * list for the type the user taps. onCreate reads the course from the application object and sets
 * the title from it. It then fills the list from QuestionStatsDao.loadTypeCounts, opening and
 * closing the DAO around that single query. A tap reopens the DAO, runs the same query again to
 * find the row at the tapped position, and sends that row's type number to
 * ClassifyExerciseChapterActivity as the "type" extra. The back key starts NurseExamHelperActivity
 * and finishes this screen.
 */
package com.renlato.examhelper.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.NurseExamHelperActivity;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.QuestionStatsDao;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassifyExerciseActivity extends ListActivity
{
    private Button backButton= null;
    private QuestionStatsDao dbHelper = null;
    private MyApp app;
    private int courseType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classify_exercise_main);
        app=(MyApp)this.getApplicationContext();
        courseType=app.getCourse();
        TextView title=(TextView)findViewById(R.id.top_course);
        // Only course values 1, 2 and 3 set a title; any other value leaves the layout's own text
        // in place.
        if(courseType==1){
        	title.setText("练习包");
        }else if(courseType==2){
        	title.setText("冲刺包");
        }else if(courseType==3){
        	title.setText("押题包");
        }
        //获取UI元素
        backButton = (Button)findViewById(R.id.top_back);

        //创建事件处理器
        backButton.setOnClickListener(new ClassifyHomeListener(this));
        
        //尝试加载题目统计信息
        dbHelper = new QuestionStatsDao(this);
        dbHelper.open();
        
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list = dbHelper.loadTypeCounts(((MyApp)this.getApplicationContext()).getCourse());

        // Each row's "题型" value is shown in R.id.rankclass and its "题目数量" value in R.id.number.
        final SimpleAdapter srAdapter = new
            SimpleAdapter(this, list,R.layout.classify_exercise_item,
                          new String[]{"题型", "题目数量"},
                          new int[]   {R.id.rankclass, R.id.number});
        setListAdapter(srAdapter);
        
        dbHelper.close();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            Intent  intent = new Intent(this, NurseExamHelperActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        //尝试加载题目统计信息
        dbHelper.open();
        
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // The list from onCreate is not kept, so it is queried again here; position picks the
        // right row only if the query returns rows in the same order as before.
        list = dbHelper.loadTypeCounts(((MyApp)this.getApplicationContext()).getCourse());
        dbHelper.close();
        
        String type = ((String)((HashMap<String, Object>)list.get(position)).get("题型")).toString();
        // Only the last character of the type label is parsed, so a label ending in "3" yields 3
        // and a label ending in "12" yields 2. A non-digit last character makes valueOf throw
        // NumberFormatException.
        int typeNumber = Integer.valueOf(type.substring(type.length()-1, type.length()));
        
        Intent  intent = new Intent(this, ClassifyExerciseChapterActivity.class);
        intent.putExtra("type", typeNumber);
        
        startActivity(intent);
        finish();
    }
}
