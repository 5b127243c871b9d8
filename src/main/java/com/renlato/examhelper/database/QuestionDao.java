/*
 * Reads a question bank and per-question marking tables from an SQLite database, one course at a
 * time. A caller builds it with a Context, calls open() to create the helper and get a writable
 * database, uses the query and insert methods, and then calls close(). Every data method goes
 * through the db field, so calling one before open() throws a NullPointerException. Rows come back
 * as lists of HashMaps keyed by column-like names. Question text fields are stored as GBK-encoded
 * encrypted blobs that are decoded and passed through AesUtil.decrypt. Collect and wrong markings
 * are rows in collectrecord and wrongrecord, looked up by question id.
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

public final class QuestionDao {

    /**
     * Only stores the context; no database work happens until open().
     */
    public QuestionDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns this so construction and opening can be chained, as in new
	 * QuestionDao(context).open().
	 */
	public final QuestionDao open() {
		helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();

        return this;
	}
	
	public final ArrayList loadChapters(int course) {
		Cursor cursor = null;
		ArrayList arraylist;
		// Groups the course's question rows by chapter, giving one result row per chapter with its
		// question count; course is an int appended straight into the SQL text.
		cursor = db.rawQuery(new StringBuilder("select chapter,count(id) from question where course =").append(course).append(" group by chapter").toString(), null);
	    arraylist = new ArrayList();
	    HashMap hashmap;
	    
        do
        {
            if(!cursor.moveToNext())
                break;
            // The chapter column is read both as an int key and as text inside a label that wraps
            // the number in fixed prefix and suffix characters. For example, chapter 3 with 20
            // questions gives chapter=3, number=20 and a label around "3". If a getter throws, the
            // exception is printed and the partly filled map is still added.
            hashmap = new HashMap();
            try
            {
                hashmap.put("chapter", cursor.getInt(0));
                hashmap.put("chapterName", (new StringBuilder("\u7b2c")).append(cursor.getString(0)).append("\u7ae0").toString());
                hashmap.put("number", cursor.getInt(1));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            arraylist.add(hashmap);
        } while(true);
        cursor.close();
        return arraylist;
    }
	
	public final ArrayList loadQuestions(int chapter, int course)	{
		Cursor cursor;
		ArrayList arraylist;
        // Both filters are bound as string arguments; a chapter and course pair with no rows
        // yields an empty list.
        cursor = db.rawQuery("select * from question where chapter = ? and course = ?", new String[] {
        		String.valueOf(chapter), String.valueOf(course)
        		});
        
        arraylist = new ArrayList();
        HashMap hashmap;

        do
        {
            if(!cursor.moveToNext())
                break;
            hashmap = new HashMap();
            // These positional reads depend on the column order that select * returns from the
            // question table. id and course are kept as strings while chapter and questionid are
            // ints, so callers must cast to match.
            hashmap.put("id", cursor.getString(0));
            hashmap.put("course", cursor.getString(1));
            hashmap.put("chapter", cursor.getInt(2));
            hashmap.put("questionid", cursor.getInt(3));
            String question = null;
            String option1 = null;
            String option2 = null;
            String option3 = null;
            String option4 = null;
            String option5 = null;
            String explain = null;
            String item1 = null;
            // Each text field is decoded from GBK bytes into a string and then decrypted. All
            // eight share one try, so a failure while handling option3 keeps question, option1 and
            // option2 and leaves option4 onward null. option3 itself is either null or still
            // undecrypted, depending on which of its two steps threw.
            try
            {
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
            // Read by position, skipping index 11 and 15, so adding or reordering question columns
            // changes what lands under each key.
            hashmap.put("answer", cursor.getString(10));
            hashmap.put("questiontype", cursor.getString(12));
            hashmap.put("questionclass", cursor.getInt(13));
            hashmap.put("isexampaper", cursor.getString(14));
            hashmap.put("item2", cursor.getString(16));
            hashmap.put("item3", cursor.getString(17));
            arraylist.add(hashmap);
        } while(true);
		cursor.close();
		return arraylist;
    }

	/**
	 * Nothing here checks for an existing row, so calling twice inserts a duplicate.
	 */
	public final void addCollect(IntHolder record) {
		db.execSQL("insert into collectrecord(questionid,chapterid,courseid) values(?,?,?)", new Object[] {
                record.getQuestionId(), record.getChapterId(), record.getCourseId()
				});
	}

	/**
	 * Closes the database before its helper; both fields are set only by open(), so calling
	 * close() first throws a NullPointerException.
	 */
	public final void close() {
        db.close();
        helper.close();
	}

	/**
	 * Only the question id is matched. Chapter and course are ignored. Any number of
	 * matching rows counts as collected.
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
		// Checks wrongrecord the same way isCollected checks collectrecord: any row with the
		// question id gives true, whatever its chapter or course.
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

	/**
	 * Inserts unconditionally; a second call for the same question adds another row, and isWrong
	 * still reports it simply as true.
	 */
	public final void addWrong(IntHolder record) {
		db.execSQL("insert into wrongrecord(questionid,chapterid,courseid) values(?,?,?)", new Object[] {
                record.getQuestionId(), record.getChapterId(), record.getCourseId()
				});
	}

	/**
	 * Returns the chapter of the given question as text, or null when no question matches. The
	 * question id is unique across the bank, so the item number does not narrow the match.
	 */
	public final String loadChapterOfQuestion(int questionId, int itemNumber) {
		Cursor cursor = db.rawQuery("select chapter from question where questionid = ?", new String[] {
                String.valueOf(questionId)
				});
		String chapter = null;
        // Only the first matching row is read, and the chapter comes back in text form, so a
        // stored 3 is returned as "3".
        if(cursor.moveToNext())
            chapter = cursor.getString(0);
        cursor.close();
        return chapter;
	}

	/**
	 * Set by open() and null until then, like db below.
	 */
	private DatabaseHelper helper;
    private SQLiteDatabase db;
	/**
	 * Kept from the constructor so open() can build a helper from it.
	 */
	private final Context context;
}
