/*
 * Backs the chapter list. The constructor loads the chapter rows for activity.courseType from
 * ExamDao into activity.items, and every adapter method reads that shared list. getView turns one
 * row map into a new item view with the chapter name, a pass label, the question count and up to
 * five filled stars derived from the score.
 */
package com.renlato.examhelper.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlato.examhelper.R;
import com.renlato.examhelper.database.ExamDao;

import java.util.Map;

final class ChapterTricksAdapter extends BaseAdapter {
	private Context mContext;
    final ChapterTricksActivity activity;
	
	// 数据准备
	public ChapterTricksAdapter(ChapterTricksActivity activity,Context c) {
		this.activity = activity;
		// Sqlite 操作对象
		ExamDao dbHelper = new ExamDao(c);
		mContext = c;
		// The DAO is open only for this load. The returned list is kept in activity.items, not in
		// the adapter.
		dbHelper.open();
		activity.items=dbHelper.loadChapters(activity.courseType) ;
		dbHelper.close();
	}

	// 项目数
	public final int getCount() {
		return activity.items.size();
	}

	// 选项
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	// ID
	public final long getItemId(int position) {
		return position;
	}

	// item容器
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater=LayoutInflater.from(mContext);
		
		// Each call inflates a fresh row with no parent and returns its inner chapter_tricks_items
		// layout.
		RelativeLayout layout=(RelativeLayout)inflater.inflate(R.layout.chapter_tricks_item, null).findViewById(R.id.chapter_tricks_items);
		
		TextView title =(TextView)layout.findViewById(R.id.text_title);
		title.setText((String) ((Map) activity.items.get(position)).get("chaptername"));
		
		int star=0;
		TextView sub=(TextView)layout.findViewById(R.id.text_sub_title);
		// 成绩60分以上为通过，并按成绩计算星级
		int passOrNot=(Integer) ((Map) activity.items.get(position)).get("ispassed")/10;
		// The score is cut to tens, and from 60 up every two tens add a star above three: 60 gives
		// 6, then 0, so 3 stars; 85 gives 8, then 2, so 4; 100 gives 5. Star is at least 3 here,
		// so the pass text is always set.
		if(passOrNot>=6){
			passOrNot=passOrNot-6;
		star=passOrNot/2+3;
		if(star>=3){
			sub.setText("通过");
		}
		}else{
			 // Below 60, tens 0 to 5 divided by 20 give 0, so no star is filled.
			 star=passOrNot/20;
			sub.setText("未通过");
		}
		
		int count_num=(Integer) ((Map) activity.items.get(position)).get("chapternumber");
		
		TextView count_question=(TextView)layout
				.findViewById(R.id.text_question_number);
		count_question.setText("共"+count_num+"题");
		
		//星星
		activity.starIcon0 = (ImageView) layout.findViewById(R.id.question_star0);
		activity.starIcon1 = (ImageView) layout.findViewById(R.id.question_star1);
		activity.starIcon2 = (ImageView) layout.findViewById(R.id.question_star2);
		activity.starIcon3 = (ImageView) layout.findViewById(R.id.question_star3);
		activity.starIcon4 = (ImageView) layout.findViewById(R.id.question_star4);

		// Cases fall through, so star n fills the first n icons; 0 or a value above 5 fills none.
		// The activity's starIcon fields end up holding the last row built.
		switch(star){
		case 5:
			activity.starIcon4.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 4:
			activity.starIcon3.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 3:
			activity.starIcon2.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 2:
			activity.starIcon1.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		case 1:
			activity.starIcon0.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_difficulty_star_n));
		}
		
		return layout;
	}
}
