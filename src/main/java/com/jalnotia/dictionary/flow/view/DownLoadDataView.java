/*
 * Receives download outcomes: a database name on success, an error, or a check result.
 */
package com.jalnotia.dictionary.flow.view;

public interface DownLoadDataView {
  void onDownLoadDataComplete(String databaseName);

  void onDownLoadDataError();

  void onCheckDataComplete(Object object);
}
