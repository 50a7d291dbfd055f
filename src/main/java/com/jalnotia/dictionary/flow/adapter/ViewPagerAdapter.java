/*
 * Builds one quiz page per WordGame, with a question, an answer text and four answer buttons. A
 * chosen answer is scored against a per-category score and a shared heart count, both kept in
 * shared preferences. A button tap stores its letter in chooseAnswer and calls
 * notifyDataSetChanged. Because getItemPosition reports every page as gone, pages are rebuilt, and
 * the first instantiateItem that sees a pending choice runs checkAnswer. That call scores the
 * choice, colours the buttons and clears it, after which the subclass gets the tapped position
 * through onClickButton. Tapping the question saves its text and starts SearchService.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.WordGame;
import com.jalnotia.dictionary.flow.service.SearchService;
import com.jalnotia.dictionary.util.SharedPreferencesControl;

import java.util.List;

public abstract class ViewPagerAdapter extends PagerAdapter {
    List<WordGame> wordGames;
    Context context;
    LayoutInflater inflater;
    /**
     * Each instantiateItem overwrites these, so they always point at the buttons of the last page
     * built, and checkAnswer colours those.
     */
    Button btnA, btnB, btnC, btnD;
    /**
     * Empty means no pending answer. clickButton sets it, and checkAnswer consumes it and resets
     * it.
     */
    private String chooseAnswer = "";
    /**
     * Passed to the score getter and setters, so each category keeps its own score while hearts
     * are shared.
     */
    private String category;

    public ViewPagerAdapter(Context context, List<WordGame> wordGames, String category) {
        this.context = context;
        this.wordGames = wordGames;
        this.category = category;
    }

    @Override
    public int getCount() {
        return wordGames != null ? wordGames.size() : 0;
    }
    public ViewPagerAdapter UpdateData(List<WordGame> wordGames){
        this.wordGames = wordGames;
        notifyDataSetChanged();
        // Returns this adapter so calls can be chained.
        return this;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // destroyItem's cast requires fragment_test_detail's root to be a LinearLayout, otherwise it
        // throws ClassCastException.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are only requested for positions below getCount, so the list is non-null here. A
        // null element leaves the layout's default texts.
        final WordGame wordGame = wordGames.get(position);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.fragment_test_detail, container, false);
        TextView tvQuestion = itemView.findViewById(R.id.tv_question);
        TextView tvAnswer = itemView.findViewById(R.id.tv_answer);
        btnA = itemView.findViewById(R.id.btn_a);
        btnB = itemView.findViewById(R.id.btn_b);
        btnC = itemView.findViewById(R.id.btn_c);
        btnD = itemView.findViewById(R.id.btn_d);

        if (wordGame != null) {
            tvQuestion.setText(wordGame.getQuestion());
            tvAnswer.setText(wordGame.getAnswer());
            btnA.setText(wordGame.getAnswerA());
            btnB.setText(wordGame.getAnswerB());
            btnC.setText(wordGame.getAnswerC());
            btnD.setText(wordGame.getAnswerD());
        }

        if (!TextUtils.isEmpty(chooseAnswer)){
            // The correct letter is read back from tvAnswer, which holds the WordGame's answer
            // when the WordGame is non-null.
            checkAnswer(chooseAnswer, tvAnswer.getText().toString());
        }

        btnA.setOnClickListener(v ->{
            // The position is captured when the page is built and is later passed to
            // onClickButton.
            clickButton("A", position);
        });
        btnB.setOnClickListener(v ->{
            clickButton("B", position);
        });
        btnC.setOnClickListener(v ->{
            clickButton("C", position);
        });
        btnD.setOnClickListener(v ->{
            clickButton("D", position);
        });

        tvQuestion.setOnClickListener(v-> {
            // The question text is stored in preferences before SearchService is started with an
            // explicit-class Intent.
            SharedPreferencesControl.setWordService(context, tvQuestion.getText().toString());
            Intent service = new Intent();
            service.setClass(context, SearchService.class);
            service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(service);
        });

        container.addView(itemView);
        return itemView;
    }

    // Forces pages to be rebuilt on notifyDataSetChanged so the chosen answer gets marked
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    protected abstract void onClickButton(int currentPosition);

    private void checkAnswer(String choose, String answer){
        // Score and hearts are read once, before any change. For a wrong pick, a score of 10
        // becomes 5 and hearts go from 3 to 2. With a score of 0 the score stays at 0, but a heart
        // is still lost. A right pick turns 10 into 20.
        int score = SharedPreferencesControl.getScore(context, category);
        int heart = SharedPreferencesControl.getHeart(context);

        switch (choose){
            case "A":
                // The comparison ignores case, so an answer of "a" counts as correct for A.
                if (!choose.equalsIgnoreCase(answer)){
                    btnA.setBackgroundResource(R.drawable.button_transparent_wrong);
                    if (score > 0){
                        SharedPreferencesControl.setScore(context, score - 5, category);
                    }
                    SharedPreferencesControl.setHeart(context, heart - 1);
                }else {
                    SharedPreferencesControl.setScore(context, score + 10, category);
                }
                break;
            case "B":
                if (!choose.equalsIgnoreCase(answer)){
                    btnB.setBackgroundResource(R.drawable.button_transparent_wrong);
                    if (score > 0){
                        SharedPreferencesControl.setScore(context, score - 5, category);
                    }
                    SharedPreferencesControl.setHeart(context, heart - 1);
                }else {
                    SharedPreferencesControl.setScore(context, score + 10, category);
                }
                break;
            case "C":
                if (!choose.equalsIgnoreCase(answer)){
                    btnC.setBackgroundResource(R.drawable.button_transparent_wrong);
                    if (score > 0){
                        SharedPreferencesControl.setScore(context, score - 5, category);
                    }
                    SharedPreferencesControl.setHeart(context, heart - 1);
                }else {
                    SharedPreferencesControl.setScore(context, score + 10, category);
                }
                break;
            case "D":
                if (!choose.equalsIgnoreCase(answer)){
                    btnD.setBackgroundResource(R.drawable.button_transparent_wrong);
                    if (score > 0){
                        SharedPreferencesControl.setScore(context, score - 5, category);
                    }
                    SharedPreferencesControl.setHeart(context, heart - 1);
                }else {
                    SharedPreferencesControl.setScore(context, score + 10, category);
                }
                break;
            default:break;
        }

        // The correct button is highlighted whatever was chosen, so a wrong pick shows one wrong
        // and one correct button. Only exact upper-case A to D map here; any other answer
        // highlights no button.
        int correctIndex = -1;
        switch (answer){
            case "A":
                correctIndex = 0;
                break;
            case "B":
                correctIndex = 1;
                break;
            case "C":
                correctIndex = 2;
                break;
            case "D":
                correctIndex = 3;
                break;
            default:break;
        }

        switch (correctIndex){
            case 0:
                btnA.setBackgroundResource(R.drawable.button_transparent_correct);
                break;
            case 1:
                btnB.setBackgroundResource(R.drawable.button_transparent_correct);
                break;
            case 2:
                btnC.setBackgroundResource(R.drawable.button_transparent_correct);
                break;
            case 3:
                btnD.setBackgroundResource(R.drawable.button_transparent_correct);
                break;
            default:break;
        }
        // Clearing it makes each choice score once, so pages built afterwards are drawn without
        // colours.
        chooseAnswer = "";
    }

    private void clickButton(String answer, int position){
        // The choice must be set before notifyDataSetChanged, because the rebuild it causes is
        // what reads and scores it.
        chooseAnswer = answer;
        notifyDataSetChanged();
        // The subclass hook runs after scoring has been requested, with the position of the page
        // whose button was tapped.
        onClickButton(position);
    }
}
