/*
 * Reports question counts per questionclass value for a course and loads questions filtered by
 * class, chapter and course. The three loaders narrow the same filter step by step. loadStarStats
 * lists the classes with counts, and loadChapterCounts lists the chapters for one class, including
 * a raw chapter value. loadQuestions then returns the questions for one class and chapter. Like
 * QuestionDao, it must be opened before use and closed after. It decodes question text the same
 * way and writes to the same collectrecord and wrongrecord tables.
 */
package com.renlato.examhelper.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlato.examhelper.DatabaseHelper;
import com.renlato.examhelper.crypto.AesUtil;
import com.renlato.examhelper.model.IntHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class StatDao {
	public StatDao (Context context) {
		this.context = context;
	}
	
	/**
	 * Returns this so the constructor and open() can be chained; each call builds a fresh helper
	 * and database handle.
	 */
	public final StatDao open() {
		helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();

        return this;
	}
	
	public final ArrayList loadStarStats(int course) {
		ArrayList stars;
		HashMap star;
		Cursor cursor;
		
		stars = new ArrayList();
        // Groups by questionclass and keeps only rows whose class is stored as an SQLite integer,
        // is not 0 and is below 5. The typeof test drops text, real and null values, which would
        // otherwise form their own groups.
        cursor = db.query("question", new String[] {
                "questionclass", "count(questionclass)"
                }, (new StringBuilder("typeof(questionclass)='integer' and questionclass != 0 and questionclass < 5 and course =")).append(course).toString(), null, "questionclass", null, null);
        do
        {
            if(!cursor.moveToNext())
                break;
            // Each group becomes a map with two display strings under fixed text keys: the class
            // number after a label, and the count wrapped in fixed text. For example, 12 questions
            // of class 3 give one map whose strings contain 3 and 12.
            star = new HashMap();
            star.put("\u661f\u7ea7", (new StringBuilder("\u661f\u7ea7 ")).append(String.valueOf(cursor.getInt(0))).toString());
            star.put("\u9898\u76ee\u6570\u91cf", (new StringBuilder("\u5171\u6709")).append(String.valueOf(cursor.getInt(1))).append("\u9898").toString());
            stars.add(star);
        } while(true);
        cursor.close();
        return stars;
	}
	
	public final ArrayList loadChapterCounts(int star, int course) {
		Cursor cursor;
		ArrayList chapters;
		HashMap chapter;
		
        // Counts questions per chapter for one class and course. star is written into the SQL as a
        // quoted literal, and unlike loadStarStats no type or range check is applied to it.
        cursor = db.query("question", new String[] {
        		"count(chapter)", "chapter"
			}, (new StringBuilder("questionclass='")).append(star).append("' and course =").append(course).toString(), null, "chapter", null, null);
        chapters = new ArrayList();

        do {
            if(!cursor.moveToNext())
                break;
            // The chapter column is read twice: as an int for the display label and as text under
            // the chapter key for callers to reuse as a filter. A getter failure prints the
            // exception and still adds the partial map.
            chapter = new HashMap();
            try {
                chapter.put("\u9898\u76ee\u6570\u91cf", (new StringBuilder("\u5171\u6709")).append(String.valueOf(cursor.getInt(0))).append("\u9898").toString());
                chapter.put("\u7ae0\u8282", (new StringBuilder("\u7b2c")).append(String.valueOf(cursor.getInt(1))).append("\u7ae0").toString());
                chapter.put("chapter", cursor.getString(1));
            } catch(Exception exception) {
                exception.printStackTrace();
            }
            chapters.add(chapter);
        } while(true);
        cursor.close();
        return chapters;
	}
	
	public final ArrayList loadQuestions(int star, int chapter, int course)	{
		ArrayList arraylist;
        HashMap hashmap;
        // Filters by class, chapter and course in one string-built query; class and chapter are
        // quoted literals and course is bare. Unlike QuestionDao.loadQuestions, every field here
        // is stored as a string, including chapter, questionid and questionclass, and no item2 or
        // item3 is read.
        Cursor cursor = db.rawQuery((new StringBuilder("select * from question where ")).append(" questionclass='").append(star).append("' and chapter='").append(chapter).append("' and course =").append(course).toString(), null);
        arraylist = new ArrayList();
        while(cursor.moveToNext())  {
            hashmap = new HashMap();
            hashmap.put("id", cursor.getString(0));
            hashmap.put("course", cursor.getString(1));
            hashmap.put("chapter", cursor.getString(2));
            hashmap.put("questionid", cursor.getString(3));
            String question = null;
            String option1 = null;
            String option2 = null;
            String option3 = null;
            String option4 = null;
            String option5 = null;
            String explain = null;
            String item1 = null;
            try
            {
                // Same decode-then-decrypt chain as QuestionDao: fields before the failing one are
                // kept and later ones stay null.
                question = new String(cursor.getBlob(cursor.getColumnIndex("question")), "GBK");
                question = AesUtil.decrypt("c", question);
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
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                hashmap.put("question", question);
                hashmap.put("option1", option1);
                hashmap.put("option2", option2);
                hashmap.put("option3", option3);
                hashmap.put("option4", option4);
                hashmap.put("option5", option5);
                hashmap.put("explain", explain);
                hashmap.put("item1", item1);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // Read by position, skipping index 11 and everything after 14, so these reads depend
            // on the question table's column order.
            hashmap.put("answer", cursor.getString(10));
            hashmap.put("questiontype", cursor.getString(12));
            hashmap.put("questionclass", cursor.getString(13));
            hashmap.put("isexampaper", cursor.getString(14));
            arraylist.add(hashmap);
        } 
        cursor.close();
        return arraylist;
	}

	/**
	 * Inserts unconditionally into collectrecord, so repeated calls add duplicate rows;
	 * isCollected still returns true once any exists.
	 */
	public final void addCollect(IntHolder collect) {
		db.execSQL("insert into collectrecord(questionid,chapterid,courseid) values(?,?,?)", new Object[] {
                collect.getQuestionId(), collect.getChapterId(), collect.getCourseId()
				});
	}
	
	/**
	 * Both fields come only from open(), so close() before open() throws a NullPointerException.
	 */
	public final void close() {
        db.close();
        helper.close();
	}

	/**
	 * Matches on the question id alone.
	 */
	public final boolean isCollected(IntHolder record) {
		Cursor cursor = db.rawQuery("select questionid from collectrecord where questionid = ?", new String[] {
                String.valueOf(record.getQuestionId())
				});
		boolean flag;
        if(cursor.getCount() <= 0)
            flag = false;
        else
            flag = true;
        cursor.close();
        return flag;
	}

	public final boolean isWrong(IntHolder record) {
		// True when any wrongrecord row carries this question id, whatever its chapter or course.
		Cursor cursor = db.rawQuery("select questionid from wrongrecord where questionid = ?", new String[] {
                String.valueOf(record.getQuestionId())
				});
		boolean flag;
        if(cursor.getCount() <= 0)
            flag = false;
        else
            flag = true;
        cursor.close();
        return flag;
	}

	public final void addWrong(IntHolder record) {
		// No existence check is made; a repeat call adds another row for the same question.
		db.execSQL("insert into wrongrecord(questionid,chapterid,courseid) values(?,?,?)", new Object[] {
                record.getQuestionId(), record.getChapterId(), record.getCourseId()
				});
	}


	/**
	 * Set by open() and used by every query and insert.
	 */
	private DatabaseHelper helper;
    private SQLiteDatabase db;
	private final Context context;
}
