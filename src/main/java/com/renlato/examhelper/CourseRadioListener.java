/*
 * Reacts to a new choice in the course radio group. For radio1 it always stores course 1 in the
 * Setting preferences and in MyApp. For radio2 and radio3 it stores 2 or 3 only when the app is
 * registered, and otherwise shows a toast and keeps the stored course. For each of the three
 * buttons, the description text switches to the matching entry of items.
 */
package com.renlato.examhelper;

import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

final class CourseRadioListener implements RadioGroup.OnCheckedChangeListener {
	final CourseSelectClickListener courseSelect;
	final SharedPreferences.Editor editor;
	final TextView courseDes;
	final int[] items;
	/**
	 * Captured once when the panel is built, so a registration made while the panel is open has no
	 * effect until the panel is rebuilt.
	 */
	final boolean isRegistered;
	CourseRadioListener(CourseSelectClickListener courseSelect, SharedPreferences.Editor editor, TextView courseDes, int[] items,boolean isRegistered){
		this.courseSelect = courseSelect;
		this.editor = editor;
		this.courseDes = courseDes;
		this.items = items;
		this.isRegistered = isRegistered;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio1) {
			// The course goes to preferences, which survive restarts, and to MyApp, which holds it
			// for the running process; commit writes synchronously.
			editor.putInt("COURSE", 1);
			((MyApp)courseSelect.activity.getApplicationContext()).setCourse(1);
			editor.commit();
			Toast.makeText(courseSelect.activity, "练习包设置为默认选包", Toast.LENGTH_SHORT).show();
			courseDes.setText(items[0]);
		} else if(checkedId == R.id.radio2) {
			// Set before the registration check, so the description follows the tapped button
			// whether or not the course is saved.
			courseDes.setText(items[1]);
			if(isRegistered){
				editor.putInt("COURSE", 2);
				((MyApp)courseSelect.activity.getApplicationContext()).setCourse(2);
				editor.commit();
				Toast.makeText(courseSelect.activity, "现在你选择的科目是冲刺包", Toast.LENGTH_SHORT).show();
				
			}else{
				Toast.makeText(courseSelect.activity, "未注册，只能使用练习包", 5).show();
			}
			
		} else if(checkedId == R.id.radio3) {
			courseDes.setText(items[2]);
			if(isRegistered){
				editor.putInt("COURSE", 3);
				((MyApp)courseSelect.activity.getApplicationContext()).setCourse(3);
				editor.commit();
				Toast.makeText(courseSelect.activity, "现在你选择的科目是押题包", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(courseSelect.activity, "未注册，只能使用练习包", 5).show();
			}
			
		}
		
	}

}
