/*
 * Serves the exam screen. It lists a course's chapters with their pass state, loads every question
 * of one chapter, records saved and wrong questions, and marks a chapter as passed. open must run
 * before any query and close afterwards; both use the database and helper fields that open fills.
 * Question rows come back as maps whose text fields are GBK blobs run through AesUtil.decrypt. The
 * collectrecord and wrongrecord tables are written with the question, chapter and course ids taken
 * from an IntHolder.
 */
package com.renlato.examhelper.database;

import android.content.ContentValues;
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

public final class ExamDao {

	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private Context context;

	public ExamDao(Context context){
		this.context = context;
	}
	
	/**
	 * 打开数据库
	 * @return
	 */
	public ExamDao open(){
		// A new helper is built on each call. Every other method relies on the database field set
		// here.
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}
	
	/**
	 * 关闭数据库
	 */
	public void close(){
		// Closes the handle, then the helper. It throws if open was never called.
		database.close();
		helper.close();
	}
	
	/**
	 * 读取对应科目的章节信息
	 * @param course
	 * @return
	 */
	public List loadChapters(int course){
		Cursor cursor = database.rawQuery("select * from chapter where courseid = " + course, null);
		List list = new ArrayList();
		while (cursor.moveToNext()) {
			Map map = new HashMap();
			// id comes from column 0 by position and is kept as a String. ispassed and
			// chapternumber are read as ints, and item1 and item2 as strings, all by column name.
			map.put("id", String.valueOf(cursor.getInt(0)));
			map.put("courseid", cursor.getString(cursor.getColumnIndex("courseid")));
			map.put("chapterid", cursor.getString(cursor.getColumnIndex("chapterid")));
			String chapterName = null;
			try {
				// Chapter names are GBK-encoded blobs. On an unsupported charset the error is
				// logged and the name stays null.
				chapterName = new String(cursor.getBlob(cursor.getColumnIndex("chaptername")), "GBK");
			} catch (UnsupportedEncodingException e) {
				Log.d("chapterName", e.getMessage());
			}
			map.put("chaptername", chapterName);
			map.put("ispassed", cursor.getInt(cursor.getColumnIndex("ispassed")));
			map.put("item1", cursor.getString(cursor.getColumnIndex("item1")));
			map.put("item2", cursor.getString(cursor.getColumnIndex("item2")));
			map.put("chapternumber", cursor.getInt(cursor.getColumnIndex("chapternumber")));
			list.add(map);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 根据章节与课程读取问题信息
	 * @param chapter
	 * @param course
	 * @return
	 */
	public List loadQuestions(String chapter, int course){
		//从数据库中取出题目信息
		Cursor cursor = database.rawQuery("select * from  question where chapter = ? and course = ?", new String[]{chapter,String.valueOf(course)});
		
		// Rows come in the order SQLite returns them, with no limit, so every question of the
		// chapter is decoded and decrypted in one call.
		List list = new ArrayList();
		String question;
		String option1;
		String option2;
		String option3;
		String option4;
		String option5;
		String explain;
		String item1;
		while(cursor.moveToNext()){
			Map map = new HashMap();
			map.put("id", cursor.getInt(0));
			map.put("course", cursor.getString(1));
			map.put("chapter", cursor.getInt(2));
			map.put("questionid", cursor.getInt(3));
			// The eight text holders are reset on every row so that a failed decrypt cannot carry
			// a value over from the previous question.
			question = null;
			option1 = null;
			option2 = null;
			option3 = null;
			option4 = null;
			option5 = null;
			explain = null;
			item1 = null;
			// All eight decode-and-decrypt steps share one try. If a step throws, that field keeps
			// what it last held, the later fields stay null, and the row is still added.
			try {
				question = new String(cursor.getBlob(cursor.getColumnIndex("question")), "GBK");
				question = AesUtil.decrypt("c",question);
				option1 = new String(cursor.getBlob(cursor.getColumnIndex("option1")), "GBK");
				option1 = AesUtil.decrypt("c",option1);
				option2 = new String(cursor.getBlob(cursor.getColumnIndex("option2")), "GBK");
				option2 = AesUtil.decrypt("c",option2);
				option3 = new String(cursor.getBlob(cursor.getColumnIndex("option3")), "GBK");
				option3 = AesUtil.decrypt("c",option3);
				option4 = new String(cursor.getBlob(cursor.getColumnIndex("option4")), "GBK");
				option4 = AesUtil.decrypt("c",option4);
				option5 = new String(cursor.getBlob(cursor.getColumnIndex("option5")), "GBK");
				option5 = AesUtil.decrypt("c",option5);
				explain = new String(cursor.getBlob(cursor.getColumnIndex("explain")), "GBK");
				explain = AesUtil.decrypt("c",explain);
				item1 = new String(cursor.getBlob(cursor.getColumnIndex("item1")), "GBK");
				item1 = AesUtil.decrypt("c",item1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				map.put("question", question);
				map.put("option1",option1);
				map.put("option2", option2);
				map.put("option3", option3);
				map.put("option4", option4);
				map.put("option5", option5);
				map.put("explain", explain);
				map.put("item1", item1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// These positional reads assume the question table's column order: answer at 10,
			// questiontype at 12 and item3 at 17. isexampaper is stored as an int here.
			map.put("answer", cursor.getString(10));
			map.put("questiontype", cursor.getInt(12));
			map.put("questionclass", cursor.getInt(13));
			map.put("isexampaper", cursor.getInt(14));
			map.put("item2", cursor.getString(16));
			map.put("item3", cursor.getString(17));
			list.add(map);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 判断问题是否已收藏
	 * @param record
	 * @return
	 */
	public boolean isCollected(IntHolder record){
		boolean isExist = true;
		
		// True when at least one collectrecord row carries this question id, in any chapter or
		// course.
		Cursor cursor = database.rawQuery("select questionid from collectrecord where questionid = ?", new String[]{record.getQuestionId()+""});
		if(cursor.getCount() <= 0)
			isExist = false;
		cursor.close();
		return isExist;
	}
	
	/**
	 * 判断问题是否已存在于错题数据库
	 * @param record
	 * @return
	 */
	public boolean isWrong(IntHolder record){
		boolean isExist = true;

		// Same test as isCollected, run against wrongrecord.
		Cursor cursor = database.rawQuery("select questionid from wrongrecord where questionid = ?", new String[]{record.getQuestionId()+""});
		if(cursor.getCount() <= 0)
			isExist = false;
		cursor.close();
		return isExist;
	}
	
	/**
	 * 收藏问题
	 * @param record
	 */
	public void addCollect(IntHolder record){
		// Inserts one row without first checking for an existing one; isCollected is the method
		// that answers that.
		database.execSQL("insert into collectrecord(questionid,chapterid,courseid) values(?,?,?)", 
				new Object[]{record.getQuestionId(),record.getChapterId(),record.getCourseId()});
	}
	
	/**
	 * 添加错题记录
	 * @param record
	 */
	public void addWrong(IntHolder record){
		// Inserts into wrongrecord without checking for an existing row; isWrong answers that.
		database.execSQL("insert into wrongrecord(questionid,chapterid,courseid) values(?,?,?)", 
				new Object[]{record.getQuestionId(),record.getChapterId(),record.getCourseId()});
	}
	
	/**
	 * 更新某章节是否已答题状态
	 * @param chapter
	 * @param ispassed
	 * @param course
	 * @return
	 */
	public boolean updateChapterPassed(String chapter,int ispassed,int course){
		// Sets ispassed for the chapter and course pair. Returns true when at least one row
		// changed and false when no chapter matches, for example an unknown chapter id.
		ContentValues values = new ContentValues();
		values.put("ispassed", ispassed);
		int result = database.update("chapter",values, "chapterid = ? and courseid= ?", new String[]{chapter,String.valueOf(course)}); 
		return result > 0;
	}
	
}
