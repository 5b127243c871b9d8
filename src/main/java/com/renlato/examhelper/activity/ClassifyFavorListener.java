/*
 * Adds the current question to the collected questions on click. It builds an IntHolder from the
 * question's id and chapter plus the course held by MyApp. If isCollected already reports that key
 * it shows one toast; otherwise it calls addCollect, logs the id and shows another.
 */
package com.renlato.examhelper.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlato.examhelper.MyApp;
import com.renlato.examhelper.model.IntHolder;

import java.util.HashMap;

final class ClassifyFavorListener implements View.OnClickListener
{
    final ClassifyExercisePractiseActivity activity;

    ClassifyFavorListener(ClassifyExercisePractiseActivity classifyexercisepractiseactivity)
    {
        activity = classifyexercisepractiseactivity;
    }

    public final void onClick(View view)
    {
        IntHolder intholder = new IntHolder();
        // Both ids are parsed from the map values' string form, so a non-numeric value throws
        // NumberFormatException before the DAO opens.
        intholder.setQuestionId(Integer.parseInt(((HashMap)activity.questions.get(activity.currentIndex)).get("questionid").toString()));
        intholder.setChapterId(Integer.parseInt(((HashMap)activity.questions.get(activity.currentIndex)).get("chapter").toString()));
        intholder.setCourseId(((MyApp)activity.getApplicationContext()).getCourse());
        activity.dbHelper.open();
        if(activity.dbHelper.isCollected(intholder))
        {
            Toast.makeText(activity, "\u5DF2\u7ECF\u6536\u85CF\u8FC7\u4E86", Toast.LENGTH_SHORT).show();
        } else
        {
            activity.dbHelper.addCollect(intholder);
            Log.i("favor", (new StringBuilder("__")).append(intholder.getQuestionId()).toString());
            Toast.makeText(activity, "\u6536\u85CF\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        activity.dbHelper.close();
    }
}
