/*
 * Builds per-course statistics over the question table and loads the questions behind them.
 * loadTypeCounts groups a course's questions by type, loadChapterCounts groups one type by
 * chapter, and loadQuestions fetches the rows of one type and chapter. The first two return maps
 * of ready-made Chinese display labels; the third returns question maps with GBK-decoded,
 * decrypted text. The class also checks and records saved and wrong questions. open must run
 * before any of these methods and close after them.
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

/**
 * 统计信息处理工具类，提供统计相关操作
 */
public final class QuestionStatsDao {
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
	
	public QuestionStatsDao(Context context){
		this.context = context;
	}
	
	/**
	 * 对QuestionStatsDao的初始化
	 * @return 返回一个QuestionStatsDao的实例，在此实例中对数据库连接进行初始化
	 */
	public QuestionStatsDao open(){
		// Builds a new helper and writable handle that every query here relies on.
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}
	
	/**
	 * 关闭对数据库的连接
	 */
	public void close(){
		// Closes the handle, then the helper. It fails if open was not called.
		database.close();
		helper.close();
	}
	
	/**
	 * 根据课程读取题目中所有题型的分布统计信息
	 * @param course
	 * @return
	 */
	public ArrayList loadTypeCounts(int course){
		ArrayList list = new ArrayList();
		// Groups by questiontype, so each result row holds one type and its row count. The filter
		// keeps only values stored as integers that are not 0 and are below 5, so a type stored as
		// text is left out.
		Cursor cursor = database.query("question", new String[]{"distinct questiontype","count(questiontype)"}, 
				"typeof(questiontype)='integer' and questiontype != 0 and questiontype < 5 and course =" 
			    + course, null, "questiontype", null, null);
		while (cursor.moveToNext()) {
			HashMap map = new HashMap();
			// Example: type 2 with 37 rows gives the labels 题型 2 and 共有37题.
			map.put("题型", "题型 "+String.valueOf(cursor.getInt(0)));
			map.put("题目数量","共有"+String.valueOf(cursor.getInt(1))+"题");
			list.add(map);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 统计对应章节对应类型的题目数目
	 * @param questiontype
	 * @param course
	 * @return
	 */
	public ArrayList loadChapterCounts(int questiontype,int course){
		// Groups one type's rows in a course by chapter. Index 0 holds the count and index 1 the
		// chapter.
		Cursor cursor = database.query("question",new String[]{"count(chapter)","chapter"}, "questiontype='"+questiontype+"' and course = "+course, null, "chapter", null, null);
		ArrayList list = new ArrayList();
		while(cursor.moveToNext()){
			HashMap map = new HashMap();
			try {
				map.put("题目数量","共有"+String.valueOf(cursor.getInt(0))+"题");
				// The chapter is stored twice: once as a label such as 第3章, and once as the raw
				// string under the key chapter.
				map.put("章节","第"+String.valueOf(cursor.getInt(1))+"章");
				map.put("chapter", cursor.getString(1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			list.add(map);
		}
			
		cursor.close();
		return list;
	}
	
	/**
	 * 加载对应章节对应类型的题目集合
	 * @param questiontype
	 * @param chapter
	 * @param course
	 * @return
	 */
	public ArrayList loadQuestions(int questiontype,int chapter,int course){
		ArrayList list = new ArrayList();
		// Matches questions of one type and one chapter within a course. questiontype and chapter
		// are compared against quoted literals.
		Cursor cursor = database.rawQuery("select * from question where  questiontype='"+questiontype+"' and chapter='"+chapter+"' and course ="+course, null);
		
		
		String question = null;
		String option1=null;
		String option2=null;
		String option3=null;
		String option4=null;
		String option5=null;
		String explain=null;
		String item1=null;
		while(cursor.moveToNext()){
			HashMap map = new HashMap();
			// id, chapter and, further down, questiontype are stored as Strings here. Unlike the
			// question maps of the other DAOs, no item2 or item3 keys are added.
			map.put("id", cursor.getString(0));
			map.put("course", cursor.getString(1));
			map.put("chapter", cursor.getString(2));
			map.put("questionid", cursor.getInt(3));
			// The holders are declared outside the loop and reset on each row, so a failed decrypt
			// cannot carry the previous row's text over.
			question = null;
			option1 = null;
			option2 = null;
			option3 = null;
			option4 = null;
			option5 = null;
			explain = null;
			item1 = null;
			// All eight fields share one try. If a step throws, that field keeps its last value,
			// later fields stay null, and the row is still listed.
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
			// Positional reads assume answer at column 10, questiontype at 12, questionclass at 13
			// and isexampaper at 14.
			map.put("answer", cursor.getString(10));
			map.put("questiontype", cursor.getString(12));
			map.put("questionclass", cursor.getInt(13));
			map.put("isexampaper", cursor.getString(14));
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
		
		// True when at least one collectrecord row has this question id, in any chapter or course.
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

		// The same row-count test, run against wrongrecord.
		Cursor cursor = database.rawQuery("select questionid from wrongrecord where questionid = ?", new String[]{record.getQuestionId()+""});
		if(cursor.getCount() <= 0)
			isExist = false;
		cursor.close();
		return isExist;
	}
	
	/**
	 * 收藏对应问题
	 * @param record
	 */
	public void addCollect(IntHolder record){
		// Inserts a saved row without checking for an existing one; isCollected reports that.
		database.execSQL("insert into collectrecord(questionid,chapterid,courseid) values(?,?,?)", 
				new Object[]{record.getQuestionId(),record.getChapterId(),record.getCourseId()});
	}
	
	/**
	 * 添加对应的错题记录
	 * @param record
	 */
	public void addWrong(IntHolder record){
		// Inserts a wrong-answer row without checking for an existing one; isWrong reports that.
		database.execSQL("insert into wrongrecord(questionid,chapterid,courseid) values(?,?,?)", 
				new Object[]{record.getQuestionId(),record.getChapterId(),record.getCourseId()});
	}
}
