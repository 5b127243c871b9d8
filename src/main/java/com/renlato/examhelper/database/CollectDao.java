/*
 * Reads and edits the saved-question records in the collectrecord table. A caller builds the
 * object with a Context, calls open to get a writable database, runs queries, then calls close.
 * Every query method uses the database field that open sets, so calling one before open fails on a
 * null field. loadChapters lists a course's chapters. hasCollectedInChapter tells whether a
 * chapter has any saved rows. loadCollectedQuestions turns each saved row into a full question map
 * through findQuestion, which decodes GBK blobs and passes them through AesUtil.decrypt.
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

/**
 * 收藏信息处理工具类，提供收藏相关操作
 */
public final class CollectDao {
	/**
	 * 数据库操作工具
	 */
	private SQLiteDatabase database;
	/**
	 * 数据库连接辅助类
	 */
	private DatabaseHelper helper;
	/**
	 * 数据库连接上下文
	 */
	private Context context;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public CollectDao(Context context){
		this.context = context;
	}
	
	
	/**
	 * 打开数据库连接
	 * @return
	 */
	public CollectDao open(){
		// Each call builds a new helper and takes a writable handle from it. Returning this lets a
		// caller chain the constructor and open in one expression.
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}
	
	/**
	 * 关闭数据库连接
	 */
	public void close(){
		// The database handle is closed before the helper that produced it. Both fields must have
		// been set by open, or this throws a NullPointerException.
		database.close();
		helper.close();
	}
	
	/**
	 * 根据课程读取章节信息
	 * @param course
	 * @return
	 */
	public List loadChapters(int course){
		Cursor cursor = database.rawQuery("select * from chapter where courseid =" + course, null);
		List list = new ArrayList();
		while (cursor.moveToNext()) {
			Map map = new HashMap();
			// Column 0 is read by position as the row id and stored as a String. The other columns
			// are looked up by name.
			map.put("id", String.valueOf(cursor.getInt(0)));
			map.put("courseid", cursor.getString(cursor.getColumnIndex("courseid")));
			map.put("chapterid", cursor.getString(cursor.getColumnIndex("chapterid")));
			String chapterName = null;
			try {
				// The chapter name is stored as a blob of GBK bytes. If the charset is
				// unsupported, the exception is only logged and the map keeps a null name.
				chapterName = new String(cursor.getBlob(cursor.getColumnIndex("chaptername")), "GBK");
			} catch (UnsupportedEncodingException e) {
				Log.d("chapterName", e.getMessage());
			}
			map.put("chaptername", chapterName);
			list.add(map);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 读取对应章节收藏内容
	 * @param chapter
	 * @param course
	 * @return
	 */
	public List loadCollectedQuestions(String chapter,int course){
		// Runs one extra query per saved row, because each question id goes to findQuestion: a
		// chapter with 12 saved rows runs 13 queries. A saved id with no matching question row
		// still adds an empty map to the list.
		Cursor cursor = database.rawQuery("select questionid from collectrecord where chapterid= ? and courseid = ?",new String[]{chapter,String.valueOf(course)});
		List list = new ArrayList();
		while(cursor.moveToNext())
			list.add(findQuestion(cursor.getString(0)));
		
		cursor.close();
		return list;
	}
	
	/**
	 * 根据题目编号读取题目信息
	 * @param questionid
	 * @return
	 */
	private Map findQuestion(String questionid){
		Cursor cursor = database.rawQuery("select * from  question where questionid = ?", new String[]{questionid});
		Map map = new HashMap();
		// Only the first matching row is used. When no row matches, the map is returned empty.
		if(cursor.moveToNext()){
			// Columns 0 to 3 and 10 to 17 are read by position, so the map depends on the question
			// table keeping that column order. Positions 11 and 15 are not read.
			map.put("id", cursor.getInt(0));
			map.put("course", cursor.getString(1));
			map.put("chapter", cursor.getInt(2));
			map.put("questionid", cursor.getInt(3));
			String question = null;
			String option1 = null;
			String option2 = null;
			String option3 = null;
			String option4 = null;
			String option5 = null;
			String explain = null;
			String item1 = null;
			// Each text column goes from GBK bytes to a String and then through AesUtil.decrypt.
			// One try covers all eight fields, so if any step throws, that field keeps its last
			// value and every later field stays null. The map is still filled with them.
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
			map.put("answer", cursor.getString(10));
			map.put("questiontype", cursor.getInt(12));
			map.put("questionclass", cursor.getInt(13));
			map.put("isexampaper", cursor.getInt(14));
			map.put("item2", cursor.getString(16));
			map.put("item3", cursor.getString(17));
		}
		cursor.close();
		return map;
	}
	
	/**
	 * 判断收藏记录中是否已存在该题目的记录
	 * @param record
	 * @return
	 */
	public boolean isCollected(IntHolder record){
		boolean isExist = true;
		
		// getCount is the number of matching rows, so a question saved under several chapters
		// still gives true. Chapter and course are not part of the match.
		Cursor cursor = database.rawQuery("select questionid from collectrecord where questionid = ?", new String[]{record.getQuestionId()+""});
		if(cursor.getCount() <= 0)
			isExist = false;
		cursor.close();
		return isExist;
	}
	
	/**
	 * 移除已收藏的问题
	 * @param record
	 * @return
	 */
	public boolean removeCollect(IntHolder record){
		// Deletes every row with this question id, whatever its chapter or course. Returns true
		// when at least one row was removed.
		int result = database.delete("collectrecord", "questionid = ?", new String[]{record.getQuestionId()+""});
		return result > 0;
	}
	
	/**
	 * 判断当前章节是否有已收藏的题目
	 * @param chapter
	 * @param course
	 * @return
	 */
	public boolean hasCollectedInChapter(String chapter,int course){
		boolean isExist = true;
		
		// count() yields one row even when nothing matches, so a count of 0 is what gives false
		// here. The moveToNext guard covers a cursor with no row at all.
		Cursor cursor = database.rawQuery("select count(questionid) from collectrecord where chapterid= ? and courseid = ?",new String[]{chapter,String.valueOf(course)});
		if(!cursor.moveToNext() || cursor.getInt(0) <= 0)
			isExist = false;
		
		cursor.close();
		return isExist;
	}
}
