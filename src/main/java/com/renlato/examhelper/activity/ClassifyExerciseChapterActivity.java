/*
 * Lists the chapters of one question type in the current course with their question counts, and
 * opens the practice screen for the chapter the user taps. The type arrives as the "type" extra
 * from ClassifyExerciseActivity, with 0 as the default. It is passed with the course to
 * QuestionStatsDao.loadChapterCounts. On a tap the same query runs again, the tapped row's
 * "chapter" value is parsed as an int, and both chapter and type go to
 * ClassifyExercisePractiseActivity. The back key returns to the type list.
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
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.QuestionStatsDao;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassifyExerciseChapterActivity extends ListActivity
{
    private Button backButton= null;
    
    private QuestionStatsDao dbHelper;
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
        if(courseType==1){
        	title.setText("练习包");
        }else if(courseType==2){
        	title.setText("冲刺包");
        }else if(courseType==3){
        	title.setText("押题包");
        }
        
        Intent intent = getIntent();
        // onListItemClick reads this extra again, so the list shown and the lookup on a tap both
        // use the same type.
        int type = intent.getIntExtra("type", 0);

        dbHelper = new QuestionStatsDao(this);
        dbHelper.open();
        
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        
        list = dbHelper.loadChapterCounts(type,((MyApp)this.getApplicationContext()).getCourse());

        // Rows display the "章节" key as their label, while the click handler reads a separate
        // "chapter" key, so each row needs both keys.
        final SimpleAdapter srAdapter = new
            SimpleAdapter(this, list,R.layout.classify_exercise_item,
                          new String[]{"章节", "题目数量"},
                          new int[]   {R.id.rankclass, R.id.number});
        setListAdapter(srAdapter);
        
        dbHelper.close();
        
        //获取UI元素
        backButton = (Button)findViewById(R.id.top_back);

        //创建事件处理器
        backButton.setOnClickListener(new ClassifyChapterBackListener(this));
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            // Back starts the type list explicitly, because the type screen finished itself after
            // opening this one.
            Intent  intent = new Intent(this, ClassifyExerciseActivity.class);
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
        
        Intent launchIntent = getIntent();
        int type = launchIntent.getIntExtra("type", 0);
        
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // position indexes the right row only if this repeated query returns the chapters in the
        // order shown.
        list = dbHelper.loadChapterCounts(type,((MyApp)this.getApplicationContext()).getCourse());
        dbHelper.close();
        
        // The "chapter" value is cast to String before parsing, for example "4" becomes chapter 4.
        // A non-String value there throws ClassCastException.
        int chapter = Integer.valueOf(((String)((HashMap<String, Object>)list.get(position)).get("chapter")).toString());
        
        Intent  intent = new Intent(this, ClassifyExercisePractiseActivity.class);

        intent.putExtra("chapter", chapter);
        intent.putExtra("type", type);
        
        startActivity(intent);
        
        finish();
    }

    
}
