/*
 * Receives lesson loading states: start, error, then the loaded lesson list.
 */
package com.jalnotia.dictionary.flow.view;

import com.jalnotia.dictionary.flow.entities.Lesson;

import java.util.List;

public interface LessonView {

  void showLessonPre();

  void showError();

  void showLessonComplete(List<Lesson> lessonList);
}
