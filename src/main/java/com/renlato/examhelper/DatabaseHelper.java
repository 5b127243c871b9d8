/*
 * Opens the question.db SQLite database at schema version 1. onCreate only logs a line and
 * onUpgrade does nothing, so any tables come from the file that LoadingActivity copies into place.
 */
package com.renlato.examhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context){
		this(context, "question.db");
	}
	private DatabaseHelper(Context context, String name){
		super(context, name, null, 1);
	}
	@Override
	public final void onCreate(SQLiteDatabase db) {
		System.out.println("create a Database");
	}
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
