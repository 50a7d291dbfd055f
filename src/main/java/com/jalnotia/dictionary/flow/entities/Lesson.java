package com.jalnotia.dictionary.flow.entities;

/**
 * One row of the lesson list: the lesson id (also the name of its page) and its title.
 */
public class Lesson {
    private String lessonId;
    private String lessonTitle;

    public Lesson() {
    }

    public Lesson(String lessonId, String lessonTitle) {
        this.lessonId = lessonId;
        this.lessonTitle = lessonTitle;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }
}
