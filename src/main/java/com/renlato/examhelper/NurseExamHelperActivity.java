/*
 * Main screen with a tab RadioGroup, a left button that opens course selection, a right button
 * that opens the password check, and a panel whose single child is swapped between the exercise
 * index, course selection and about views. The package-private fields are that shared state, read
 * and overwritten by TabCheckListener, CourseSelectClickListener and CourseStartClickListener.
 * onCreate also marks the device as registered in the Setting preferences when its device ID is in
 * a fixed map, storing a password derived from that ID.
 */
package com.renlato.examhelper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class NurseExamHelperActivity extends Activity {
	RelativeLayout panelList; // contain the list panel
	/**
	 * Current content of panelList; listeners replace it with a newly inflated layout.
	 */
	RelativeLayout indexView;
	LayoutInflater inflater;

	private RadioGroup tabGroup;

	private Button rightButton;
	private Button leftButton;
	Button classifyExerciseButton;
	Button lessonExerciseButton;
	Button chapterTricksButton;
	Button rankTestButton;
	Button mockExamButton;

	/**
	 * Set by the first Back press; the next Back press finishes the activity.
	 */
	private boolean exitPending = false;

	/*
	 * Derives the registration password from the device ID
	 */
	private static String derivePassword(String deviceId){
		String derivePassword = "";
		// Sampling stride: characters are taken at 0, step, 2*step and so on, below index 10; with
		// a 15-character ID, step is 1, so each of the first ten characters adds one digit.
		int step = deviceId.length() / 10;
		for (int i = 0; i < 10; i = i + step) {
			int index = (int) deviceId.charAt(i);
			// Uppercase letters A-Z (codes 65-90) add (code-60)%10; for example, 'A' is 65, so it
			// adds 5.
			if ((index >= 65) && (index <= 90)) {
				index = index - 60;
				derivePassword = derivePassword + (index%10);
			} else if ((index >= 48) && (index <= 53)) {
				// Digits '0'-'5' add ((code+i)*i)%10, which is always 0 at i=0; for example, '3'
				// (51) at i=2 gives (51+2)*2=106, so it adds 6.
				index = (index+i)*i;
				derivePassword = derivePassword + (index%10);
			} else if ((index > 53) && (index <= 57)) {
				// Digits '6'-'9' add ((code-i)/i)%10, with divisor 1 at i=0 to avoid dividing by
				// zero; for example, '9' (57) at i=3 gives (57-3)/3=18, so it adds 8.
				if (i == 0) {
					index = (index-i)/1;
				} else {
					index = (index-i)/i;
				}
				derivePassword = derivePassword + (index%10);
			} else {
				// Any other character, such as a symbol, adds 0.
				derivePassword = derivePassword + "0";
			}
		}
		return derivePassword;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		rightButton = (Button) findViewById(R.id.main_right);
		rightButton.setOnClickListener(new CheckPasswordClickListener(this));
		leftButton = (Button) findViewById(R.id.main_left);
		leftButton.setOnClickListener(new CourseSelectClickListener(this));

		panelList = (RelativeLayout) findViewById(R.id.main_panel_list);
		inflater = LayoutInflater.from(this);
		// Default panel content is the exercise index, whose five buttons are wired below.
		indexView = (RelativeLayout) inflater.inflate(R.layout.main_index, null).findViewById(R.id.main_index);

		/*
		 * set default interface : main_index.xml
		 */
		panelList.removeAllViews();
		panelList.addView(indexView);

		tabGroup = (RadioGroup) findViewById(R.id.rg);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

		mockExamButton = (Button) indexView.findViewById(R.id.btn_mnks);
		mockExamButton.setOnClickListener(new MockExamClickListener(this));
		rankTestButton = (Button) indexView.findViewById(R.id.btn_xjcs);
		rankTestButton.setOnClickListener(new RankTestClickListener(this));
		chapterTricksButton = (Button) indexView.findViewById(R.id.btn_zjgg);
		chapterTricksButton.setOnClickListener(new ChapterTricksClickListener(this));
		lessonExerciseButton = (Button) indexView.findViewById(R.id.btn_sjlx);
		lessonExerciseButton.setOnClickListener(new LessonExerciseClickListener(this));
		classifyExerciseButton = (Button) indexView.findViewById(R.id.btn_fllx);
		classifyExerciseButton.setOnClickListener(new ClassifyExerciseClickListener(this));

		/*
		 * Device IDs that are registered automatically
		 */
		Map<String, String> cellPhones = new HashMap<String, String>();
		cellPhones.put("350000000000001", "350000000000001");
		cellPhones.put("350000000000002", "350000000000002");

		TelephonyManager tm = (TelephonyManager) NurseExamHelperActivity.this.getSystemService(Activity.TELEPHONY_SERVICE);
		// The device ID is uppercased before lookup and derivation, so its letters take the A-Z
		// branch of derivePassword.
		String password = tm.getDeviceId().toUpperCase();
		
		SharedPreferences settings = getSharedPreferences("Setting", 0);
		// A device counts as a match only if its ID is a key with a non-empty value; on a match
		// the derived password goes under userPwd and REGISTERED becomes true, while other devices
		// leave the settings untouched.
		if(cellPhones.get(password)!=null&&!"".equals(cellPhones.get(password))){
			SharedPreferences.Editor passwordEditor = settings.edit();
			String derivePassword = derivePassword(password);
			passwordEditor.putString("userPwd", derivePassword);
			passwordEditor.putBoolean("REGISTERED", true);
			passwordEditor.commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a Back press counts, so holding the key down cannot pass both
		// steps.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (!exitPending) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				exitPending = true;
			} else {
				this.finish();
			}
		}
		return false;
	}
}
