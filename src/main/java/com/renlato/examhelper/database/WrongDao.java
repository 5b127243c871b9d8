/*
 * Builds the wrong-question review for a course. It lists the course's chapters from the chapter
 * table, finds the wrongrecord rows for a chapter and course, and expands each one into full
 * question data. loadWrongQuestions calls the private loadQuestion once per record; loadQuestion
 * reads the question row and decodes its encrypted GBK blobs as the other DAOs do. hasWrong tests
 * a chapter without loading anything, and removeWrong deletes a question's records. open() must
 * run before any query, and close() after.
 */
package com.renlato.examhelper.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renlato.examhelper.DatabaseHelper;
import com.renlato.examhelper.crypto.AesUtil;
import com.renlato.examhelper.model.IntHolder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WrongDao {
	public WrongDao (Context context) {
		this.context = context;
	}
	
	private Map loadQuestion(String questionId)	{
		// Returns an empty map rather than null when no question row has this id, so a wrong
		// record whose question is missing still contributes an entry.
		Cursor cursor = db.rawQuery("select * from  question where questionid = ?", new String[] {
                questionId
				});
		Map question = new HashMap();
		if (cursor.moveToNext()) {
            // Unlike the other DAOs, id, questiontype and isexampaper are stored as ints here, so
            // consumers must cast accordingly.
            question.put("id", cursor.getInt(0));
            question.put("course", cursor.getString(1));
            question.put("chapter", cursor.getInt(2));
            question.put("questionid", cursor.getInt(3));
            String questionText = null;
            String option1 = null;
            String option2 = null;
            String option3 = null;
            String option4 = null;
            String option5 = null;
            String explain = null;
            String item1 = null;
            // A failure stops the chain, keeping earlier fields and leaving later ones null or
            // undecrypted.
            try {
                questionText = new String(cursor.getBlob(cursor.getColumnIndex("question")), "GBK");
                questionText = AesUtil.decrypt("c", questionText);
                option1 = new String(cursor.getBlob(cursor.getColumnIndex("option1")), "GBK");
                option1 = AesUtil.decrypt("c", option1);
                option2 = new String(cursor.getBlob(cursor.getColumnIndex("option2")), "GBK");
                option2 = AesUtil.decrypt("c", option2);
                option3 = new String(cursor.getBlob(cursor.getColumnIndex("option3")), "GBK");
                option3 = AesUtil.decrypt("c", option3);
                option4 = new String(cursor.getBlob(cursor.getColumnIndex("option4")), "GBK");
                option4 = AesUtil.decrypt("c", option4);
                option5 = new String(cursor.getBlob(cursor.getColumnIndex("option5")), "GBK");
                option5 = AesUtil.decrypt("c", option5);
                explain = new String(cursor.getBlob(cursor.getColumnIndex("explain")), "GBK");
                explain = AesUtil.decrypt("c", explain);
                item1 = new String(cursor.getBlob(cursor.getColumnIndex("item1")), "GBK");
                item1 = AesUtil.decrypt("c", item1);
            } catch(Exception exception) {
                exception.printStackTrace();
            }
            try {
                question.put("question", questionText);
                question.put("option1", option1);
                question.put("option2", option2);
                question.put("option3", option3);
                question.put("option4", option4);
                question.put("option5", option5);
                question.put("explain", explain);
                question.put("item1", item1);
            } catch(Exception exception) {
                exception.printStackTrace();
            }
            question.put("answer", cursor.getString(10));
            question.put("questiontype", cursor.getInt(12));
            question.put("questionclass", cursor.getInt(13));
            question.put("isexampaper", cursor.getInt(14));
            question.put("item2", cursor.getString(16));
            question.put("item3", cursor.getString(17));
        }
		
        cursor.close();

		return question;
	}
	
	public final WrongDao open() {
		helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();

        return this;
	}
	
	public final List loadChapters(int course) {
		// Reads fields by column name, so only id at index 0 depends on column order.
		Cursor cursor = db.rawQuery("select * from chapter where courseid =" + course, null);
		List listChapter = new ArrayList();
	    while (cursor.moveToNext()) {
	    	Map map = new HashMap();
	    	map.put("id", String.valueOf(cursor.getInt(0)));
	    	map.put("courseid", cursor.getString(cursor.getColumnIndex("courseid")));
            map.put("chapterid", cursor.getString(cursor.getColumnIndex("chapterid")));
	    	String chaptername = null;
            // The chapter name is GBK-decoded but not decrypted; if the charset is unsupported,
            // the message is logged and chaptername stays null.
            try {
				chaptername = new String(cursor.getBlob(cursor.getColumnIndex("chaptername")), "GBK");
			} catch (UnsupportedEncodingException e) {
				Log.d("chapterName", e.getMessage());
			}
            map.put("chaptername", chaptername);
            listChapter.add(map);
	    }
	    
	    cursor.close();
		return listChapter;
	}
	
	public final List loadWrongQuestions(String chapterId, int course) {
		// Each matching record triggers a separate loadQuestion query while this cursor stays
		// open. Duplicate wrongrecord rows for one question give repeated entries in the list.
		Cursor cursor = db.rawQuery("select questionid from wrongrecord where chapterid= ? and courseid = ?", new String[] {
                chapterId, String.valueOf(course)
		});
		List list = new ArrayList();
		while (cursor.moveToNext()) {
			list.add(loadQuestion(cursor.getString(0)));
		}
		cursor.close();
		return list;
	}
	
	public final boolean removeWrong(IntHolder wrong) {
		// Deletes every wrongrecord row with this question id regardless of chapter or course. It
		// returns true when at least one row was removed, so an immediate second call returns
		// false.
		return db.delete("wrongrecord", "questionid = ?", new String[] {
                String.valueOf(wrong.getQuestionId())
		}) > 0;
	}
	
	public final void close() {
        db.close();
        helper.close();
	}
	
	public final boolean isWrong(IntHolder record) {
		// Any row with this question id gives true.
		Cursor cursor = db.rawQuery("select questionid from wrongrecord where questionid = ?", new String[] {
				String.valueOf(record.getQuestionId())
		});
		boolean flag;
		if (cursor.getCount() <= 0) {
			flag = false;
		} else {
			flag = true;
		}
		cursor.close();
		return flag;
	}
	
	public final boolean hasWrong(String chapter, int course) {
		// A count query always yields one row, so the result is whether the count is positive; for
		// example, 0 records gives false and 4 gives true.
		Cursor cursor = db.rawQuery("select count(questionid) from wrongrecord " +
				"where chapterid= ? and courseid = ?", new String[] {chapter, String.valueOf(course)});
		boolean flag;
		if (cursor.moveToNext()) {
			if (cursor.getInt(0) > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} else {
			flag = false;
		}
		cursor.close();
		return flag;
	}
		
	/**
	 * Kept from the constructor so open() can build the helper; helper and db stay null until
	 * open() runs.
	 */
	private Context context;
	private DatabaseHelper helper;
	private SQLiteDatabase db;
}
