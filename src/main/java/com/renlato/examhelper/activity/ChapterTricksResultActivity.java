/*
 * Records and shows the outcome of a chapter practice. onCreate reads score, number and chapterId
 * from the intent, stores the percentage for that chapter and course through ExamDao, and shows a
 * toast saying whether saving worked. It then picks a pass or fail background and sound from the
 * score ratio and starts playback. The back key or either button leaves the screen, and onDestroy
 * releases the player.
 */
package com.renlato.examhelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.R;
import com.renlato.examhelper.database.ExamDao;

public class ChapterTricksResultActivity extends Activity {
	

	private RelativeLayout resultBackground;
	private TextView scoreText;
	private Button topBackButton;
	private Button exitButton;
	
	ExamDao database;
	
	MediaPlayer player;
	
	private int number;
	private int chapterId;
	
private MyApp app;
	
	private int courseType ;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_tricks_exam_result);
        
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
        
        Intent intent = getIntent();
        // Missing extras read as 0 for score, number and chapter id.
        Integer score = intent.getIntExtra("score", 0);
        number = intent.getIntExtra("number", 0);
        chapterId = intent.getIntExtra("chapterId", 0);
        
        database = new ExamDao(this);
        database.open();
        String cid = String.valueOf(chapterId);
        // Percentage truncated toward zero, e.g. score 7 of number 9 gives 77.7… and then 77.
        int rate = (int) (100 * (score * 1.0 / number));
        // Assigns the saved field declared further down; the result chooses which toast follows.
        saved = database.updateChapterPassed(cid, rate, ((MyApp)getApplicationContext()).getCourse());
        
        if (saved == true) {
			Toast.makeText(this, "记录成功", Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(this, "记录失败", Toast.LENGTH_SHORT).show();
		}
        // The database is opened for this one update and closed at once, before any views are set
        // up.
        database.close();
        
        resultBackground = (RelativeLayout)findViewById(R.id.exam_result_bg);
        
        scoreText = (TextView)findViewById(R.id.exam_result_mark);
        
        topBackButton = (Button)findViewById(R.id.top_result_back);
        exitButton = (Button)findViewById(R.id.btn_exit);
        
        // A ratio of at least 0.6 gets the passed background and success sound (the 0.9 branch
        // does the same); e.g. 5 of 10 = 0.5 falls through to failed_exam and the fail sound.
        if ((score*1.0/number) >= 0.9) {
			resultBackground.setBackgroundResource(R.drawable.passed_exam);
			player = MediaPlayer.create(this, R.raw.success);
		}else if((score*1.0/number) >= 0.6){
			resultBackground.setBackgroundResource(R.drawable.passed_exam);
			player = MediaPlayer.create(this, R.raw.success);
		}else {
			resultBackground.setBackgroundResource(R.drawable.failed_exam);
			player = MediaPlayer.create(this, R.raw.fail);
		}
        scoreText.setText(score.toString());
        
        topBackButton.setOnClickListener(new ResultBackClickListener(this));
        
        exitButton.setOnClickListener(new ResultBackClickListener(this));
        player.start();
    }
	//参照章节练习是否有过保存记录操作
	boolean saved = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0){
			Intent intent = new Intent(ChapterTricksResultActivity.this, ChapterTricksActivity.class);
			startActivity(intent);
			finish();
			// finish only schedules destruction, so the player is still usable here; onDestroy
			// releases it afterwards.
			player.stop();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}
	}
}
