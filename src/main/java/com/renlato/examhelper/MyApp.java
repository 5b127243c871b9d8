/*
 * Holds the selected course number for the whole process; it starts at 1 until LoadingActivity or
 * a course change sets it.
 */
package com.renlato.examhelper;

import android.app.Application;

/*设置每个activity共享的数据*/
public class MyApp extends Application{
	private int course = 1;

	public final int getCourse() {
		return course;
	}

	public final void setCourse(int course) {
		this.course = course;
	}
	
	
}
