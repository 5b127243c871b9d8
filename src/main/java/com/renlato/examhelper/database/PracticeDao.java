/*
 * Supplies the practice screen with chapters and a random draw of questions, and records saved and
 * wrong questions. loadRandomQuestions first reads the chapter's chapternumber and caps it at 100.
 * It uses that number as the row limit of a query ordered by random(), then decodes each drawn row
 * from GBK and passes its text fields through AesUtil.decrypt. A caller must call open before
 * these methods and close after them, since all of them use the database field that open fills.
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

public final class PracticeDao {

	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private Context context;

	public PracticeDao(Context context){
		this.context = context;
	}

	/**
	 * 打开数据库
	 * @return
	 */
	public PracticeDao open(){
		// Each call makes a new helper and writable handle. Returning this allows chaining after
		// the constructor.
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * 关闭数据库
	 */
	public void close(){
		// Closes the handle before its helper. It fails if open was not called first.
		database.close();
		helper.close();
	}
	
	/**
	 * 读取对应科目的章节信息
	 * @param course
	 * @return
	 */
	public List loadChapters(int course){
		Cursor cursor = database.rawQuery("select * from chapter where courseid =" + course, null);
		List list = new ArrayList();
		while (cursor.moveToNext()) {
			Map map = new HashMap();
			// id is read by position from column 0 and stored as a String. The other fields are
			// read by column name.
			map.put("id", String.valueOf(cursor.getInt(0)));
			map.put("courseid", cursor.getString(cursor.getColumnIndex("courseid")));
			map.put("chapterid", cursor.getString(cursor.getColumnIndex("chapterid")));
			String chapterName = null;
			try {
				// GBK decoding of the name blob. If the charset is unsupported, the error is
				// logged and a null name is stored.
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
	 * 根据章节与课程读取问题信息,并附加随机排序
	 * @param chapter
	 * @param course
	 * @return
	 */
	public List loadRandomQuestions(String chapter, int course){
		// The chapter's chapternumber becomes the size of the draw. With no matching chapter row
		// it stays 0, and a limit of 0 returns no questions.
		Cursor countCursor = database.rawQuery("select chapternumber from chapter where chapterid = ? and courseid = ?", new String[]{chapter,String.valueOf(course)});
		Log.d("COUNT","0");
		int questionNumber = 0;
		if(countCursor.moveToNext())
			questionNumber = countCursor.getInt(0);
		// Caps the draw at 100: a chapternumber of 250 gives 100 rows, and 40 gives 40.
		if(questionNumber > 100)
			questionNumber = 100;
		Log.d("COUNT",String.valueOf(questionNumber));
		//从数据库中取出题目信息
		Cursor cursor = database.rawQuery("select * from  question where chapter = ? and course = ? order by random() limit ? ", new String[]{chapter,String.valueOf(course),String.valueOf(questionNumber)});
		
		// The query above orders by random(). Each call gives a new order and, when the chapter
		// has more rows than the limit, a new subset.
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
			// The text holders are reset on each row so that a failed decrypt leaves null rather
			// than the previous question's text.
			question = null;
			option1 = null;
			option2 = null;
			option3 = null;
			option4 = null;
			option5 = null;
			explain = null;
			item1 = null;
			// One try covers all eight fields. A throw at any step keeps that field's last value,
			// leaves the later ones null, and still adds the row.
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
			// Positional reads rely on the question table's column order. Unlike ExamDao,
			// isexampaper is stored as a String here.
			map.put("answer", cursor.getString(10));
			map.put("questiontype", cursor.getInt(12));
			map.put("questionclass", cursor.getInt(13));
			map.put("isexampaper", cursor.getString(14));
			map.put("item2", cursor.getString(16));
			map.put("item3", cursor.getString(17));
			list.add(map);
		}
		cursor.close();
		// The count cursor stays open until here and is closed after the question cursor.
		countCursor.close();
		return list;
	}

	/**
	 * 判断问题是否已收藏
	 * @param record
	 * @return
	 */
	public boolean isCollected(IntHolder record){
		boolean isExist = true;
		
		// True when any collectrecord row has this question id. Chapter and course are not
		// compared.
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

		// Same row-count test against wrongrecord.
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
		// Adds one saved row without checking for a duplicate; use isCollected to check.
		database.execSQL("insert into collectrecord(questionid,chapterid,courseid) values(?,?,?)", 
				new Object[]{record.getQuestionId(),record.getChapterId(),record.getCourseId()});
	}

	/**
	 * 添加错题记录
	 * @param record
	 */
	public void addWrong(IntHolder record){
		// Adds one wrong-answer row without checking for a duplicate; use isWrong to check.
		database.execSQL("insert into wrongrecord(questionid,chapterid,courseid) values(?,?,?)", 
				new Object[]{record.getQuestionId(),record.getChapterId(),record.getCourseId()});
	}

}
