/*
 * Lists Lesson entries by id and title, and opens LessonResultActivity for the tapped lesson,
 * passing the id and title it shows. notifyData replaces the list unconditionally and rebinds
 * every row.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.LessonResultActivity;
import com.jalnotia.dictionary.flow.entities.Lesson;
import com.jalnotia.dictionary.util.Contants;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {

    private Context context;
    private List<Lesson> lessons;

    public LessonAdapter(Context context, List<Lesson> lessons)
    {
        this.context = context;
        this.lessons = lessons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lesson, viewGroup, false);

        return new ViewHolder(view,this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Lesson lesson = lessons.get(i);
        // The id is shown in the row because the click handler reads it back from this TextView.
        viewHolder.tvLessonId.setText(lesson.getLessonId());
        viewHolder.tvLessonTitle.setText(lesson.getLessonTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so notifyData(null) clears the list instead of failing.
        return lessons != null ? lessons.size() : 0;
    }

    public void notifyData(List<Lesson> lessons) {
        // Unlike IdiomAdapter's notifyData, no content check is made, so an empty list clears the
        // rows.
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLessonId;
        private TextView tvLessonTitle;

        /**
         * Stored but not used here; clicks use the outer adapter's context directly.
         */
        LessonAdapter adapter;

        ViewHolder(View view, LessonAdapter adapter) {
            super(view);
            this.adapter = adapter;
            initView(view);
        }

        private void initView(View view) {
            tvLessonId = view.findViewById(R.id.tv_lesson_id);
            tvLessonTitle = view.findViewById(R.id.tv_lesson_name);


            // Both extras are read from the row's TextViews, so they match the last values
            // onBindViewHolder set for this holder.
            view.findViewById(R.id.itemCardLesson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intentDetailLesson =  new Intent(context , LessonResultActivity.class);
                    intentDetailLesson.putExtra(Contants.NameExtra.LESSONID , tvLessonId.getText().toString());
                    intentDetailLesson.putExtra(Contants.NameExtra.LESSONNAME , tvLessonTitle.getText().toString());

                    context.startActivity(intentDetailLesson);

                }
            });

        }
    }

}
