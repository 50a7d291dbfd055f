package com.jalnotia.dictionary.flow.view;

/**
 * Callbacks for the result of downloading data and of checking data.
 */
public interface DownLoadDataView {
  void onDownLoadDataComplete(String filePath);

  void onDownLoadDataError();

  void onCheckDataComplete(Object object);
}
