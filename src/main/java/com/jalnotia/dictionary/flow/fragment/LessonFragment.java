/*
 * Shows the lesson list and switches among three panels: a waiting panel, a no-data panel and the
 * card holding the list. On start it downloads fresh lessons when the device is online; otherwise
 * it asks the presenter for stored ones. The presenter reports back through showLessonPre,
 * showLessonComplete and showError, and each of these picks one panel. The retry button repeats
 * the download, but only while online.
 */
package com.jalnotia.dictionary.flow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.adapter.LessonAdapter;
import com.jalnotia.dictionary.flow.entities.Lesson;
import com.jalnotia.dictionary.flow.presenter.LessonPresenter;
import com.jalnotia.dictionary.flow.view.LessonView;
import com.jalnotia.dictionary.util.UtilNetwork;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends Fragment implements View.OnClickListener, LessonView
{
    /**
     * Panel codes for showControl; any other value leaves all three panels as they are.
     */
    private static int LAYOUT_WAIT = 1;
    private int LAYOUT_NOT_DATA = 2;
    private static int LAYOUT_LESSON_RESULT = 3;
    private RecyclerView rvLesson;
    private CardView cardLesson;
    private LinearLayout layoutNotData;
    private LinearLayout layoutLessonWait;
    private Button btnRetry;
    private LessonAdapter lessonAdapter;
    private LessonPresenter lessonPresenter;
    private List<Lesson> lessons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_lesson, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before listening runs, because listening uses it for the first
        // load.
        this.lessonPresenter = new LessonPresenter(getActivity(),this);
        listening();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_retry_lesson:
                boolean isConnectInternet = UtilNetwork.isConnected(getActivity());
                // Offline, the tap does nothing and whichever panel is showing stays.
                if (isConnectInternet)
                {
                    // The waiting panel appears at once rather than waiting for the presenter's
                    // showLessonPre.
                    showControl(LAYOUT_WAIT);
                    if (this.lessonPresenter != null)
                        this.lessonPresenter.downloadLessonNew();
                }
                break;
            default:
                break;
        }
    }

    private void initView(View v)
    {
        this.rvLesson = v.findViewById(R.id.rv_lesson);
        this.cardLesson = v.findViewById(R.id.cardLesson);
        this.layoutNotData = v.findViewById(R.id.layout_lesson_not_data);
        this.layoutLessonWait = v.findViewById(R.id.layout_lesson_wait);
        this.btnRetry = v.findViewById(R.id.btn_retry_lesson);
    }

    private void listening()
    {
        this.btnRetry.setOnClickListener(this);
        this.rvLesson.setHasFixedSize(true);
        this.rvLesson.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts from an empty list; lessons arrive later through notifyData.
        this.lessons = new ArrayList<>();
        this.lessonAdapter = new LessonAdapter(getActivity(), this.lessons);
        this.rvLesson.setAdapter(this.lessonAdapter);
        // Online means a fresh download; offline falls back to the presenter's getLessons.
        boolean isConnectInternet = UtilNetwork.isConnected(getActivity());
        if (isConnectInternet)
        {
            if (this.lessonPresenter != null)
                this.lessonPresenter.downloadLessonNew();
        }
        else
        {
            if (this.lessonPresenter != null)
                this.lessonPresenter.getLessons();
        }
    }

    @Override
    public void showLessonComplete(List<Lesson> lessons)
    {
        // The list card is made visible before its data is replaced, so the result shows even if
        // the list is empty.
        showControl(LAYOUT_LESSON_RESULT);
        this.lessonAdapter.notifyData(lessons);
    }

    @Override
    public void showError()
    {
        showControl(LAYOUT_NOT_DATA);
    }

    @Override
    public void showLessonPre()
    {
        showControl(LAYOUT_WAIT);
    }

    private void showControl(int controlType)
    {
        // After each known code exactly one panel is visible; for example, code 2 hides the wait
        // panel and the card and shows only the no-data panel.
        if (controlType == LAYOUT_WAIT)
        {
            this.layoutLessonWait.setVisibility(View.VISIBLE);
            this.layoutNotData.setVisibility(View.GONE);
            this.cardLesson.setVisibility(View.GONE);
        }
        else if (controlType == LAYOUT_NOT_DATA)
        {
            this.layoutLessonWait.setVisibility(View.GONE);
            this.layoutNotData.setVisibility(View.VISIBLE);
            this.cardLesson.setVisibility(View.GONE);
        }
        else if (controlType == LAYOUT_LESSON_RESULT)
        {
            this.layoutLessonWait.setVisibility(View.GONE);
            this.layoutNotData.setVisibility(View.GONE);
            this.cardLesson.setVisibility(View.VISIBLE);
        }
    }
}
