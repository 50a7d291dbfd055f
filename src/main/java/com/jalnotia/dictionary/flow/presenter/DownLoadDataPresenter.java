/*
 * Downloads a zipped database archive into the database folder while a progress dialog is shown,
 * then unzips it on an io thread. It deletes the archive and reports success or failure to the
 * view. processDownAndUnZipFile drives the sequence: download, then unzip, then UnzipComplete,
 * with each callback dismissing and replacing the single shared mProgressDialog. processCheckData
 * separately reports whether the extracted database file is already present.
 */
package com.jalnotia.dictionary.flow.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.database.DatabaseHelper;
import com.jalnotia.dictionary.flow.view.DownLoadDataView;
import com.jalnotia.dictionary.util.FileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class DownLoadDataPresenter {
    Context context;
    DownLoadDataView downLoadDataView;
    /**
     * Holds whichever dialog belongs to the current step. It is nulled after each dismissal, which
     * is why every callback null-checks it first.
     */
    ProgressDialog mProgressDialog;

    /**
     * Suffixes appended to databaseName. The archive is stored as name plus ".zip", and the
     * extracted database is expected as name plus ".db".
     */
    private static final String TYPE_DATABASE = ".db";
    private static final String TYPE_FILE = ".zip";

    public DownLoadDataPresenter(Context context, DownLoadDataView downLoadDataView) {
        this.context = context;
        this.downLoadDataView = downLoadDataView;
    }

    public void processDownAndUnZipFile(String urlPath, String databaseName) {
        // Dialog setup failures are swallowed, so the download below starts whether or not the
        // dialog could be shown.
        try {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle(context.getResources().getString(R.string.please_wait));
            mProgressDialog.setMessage(context.getResources().getString(R.string.downloading));
            mProgressDialog.setIndeterminate(false);
            // The max stays 0 until the first progress callback supplies a size.
            mProgressDialog.setMax(0);
            // Progress and max are shown as whole megabytes, matching the division in the progress
            // listener.
            mProgressDialog.setProgressNumberFormat("%1d MB / %2d MB");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            // Cancel looks up the request by the same "downdatabase" tag set on the download, so
            // the two strings must stay identical.
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialogInterface, which) -> {
                AndroidNetworking.cancel("downdatabase");
                dialogInterface.dismiss();
            });
            mProgressDialog.show();
        } catch (Exception e) {
        }
        // The archive lands in the database folder; for databaseName "dict" the file is
        // "dict.zip".
        AndroidNetworking.download(urlPath, DatabaseHelper.getDatabaseFolder(), databaseName + TYPE_FILE)
                .setTag("downdatabase")
                .setPriority(Priority.HIGH)
                .build()
                .setDownloadProgressListener((bytesDownloaded, totalBytes) -> {
                    if (mProgressDialog != null) {
                        // Sizes are divided by 1,000,000 with integer division. For example,
                        // 25,600,000 total bytes gives a max of 25, and 12,345,678 downloaded
                        // bytes gives progress 12.
                        mProgressDialog.setMax(((int) totalBytes) / 1000000);
                        mProgressDialog.setProgress((int) bytesDownloaded / 1000000);
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The download dialog is closed first so the indeterminate unzip dialog
                        // can take its place in the shared field.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }

                        // Unzip file. As with the download dialog, a dialog that cannot be shown is
                        // skipped, so the unzip still runs and reports to the view.
                        try {
                            mProgressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.please_wait_unzip_file), "", true);
                        } catch (Exception e) {
                        }
                        // FileHelper.unZip runs on the io scheduler and its return value is
                        // emitted as the single item. A thrown exception becomes onError instead.
                        Observable.create(emitter -> {
                            try {
                                // This path is rebuilt exactly as the download destination, so
                                // both places must agree on folder, name and suffix.
                                String currentFileZip = DatabaseHelper.getDatabaseFolder() + databaseName + TYPE_FILE;
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(FileHelper.unZip(currentFileZip, DatabaseHelper.getDatabaseFolder()));
                                    emitter.onComplete();
                                }
                            } catch (final Exception e) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                    emitter.onComplete();
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> UnzipComplete(result, databaseName),
                                        error -> {
                                            // On an unzip failure, the dialog is cleaned up the
                                            // same way as in UnzipComplete before the view is told
                                            // of the error.
                                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                                mProgressDialog.dismiss();
                                                mProgressDialog = null;
                                            }
                                            if (downLoadDataView != null) {
                                                downLoadDataView.onDownLoadDataError();
                                            }
                                        });
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failed download closes the progress dialog and reports the error. No
                        // unzip is attempted.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                        if (downLoadDataView != null) {
                            downLoadDataView.onDownLoadDataError();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread with the unzip result. Only a value equal to Boolean true counts as
     * success; false or any other object goes to onDownLoadDataError. On success it shows a toast,
     * removes the archive and passes databaseName to the view.
     */
    final void UnzipComplete(Object result, String databaseName) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (result.equals(true)) {
            Toast.makeText(context, context.getResources().getString(R.string.unzip_success), Toast.LENGTH_LONG).show();
            File deleteFileZip = new File(DatabaseHelper.getDatabaseFolder() + databaseName + TYPE_FILE);
            // The zip is no longer needed once its contents are extracted into the same folder.
            deleteFileZip.delete();
            downLoadDataView.onDownLoadDataComplete(databaseName);
        } else {
            downLoadDataView.onDownLoadDataError();
        }
    }

    // Kiem tra ton tai hay chua
    public void processCheckData(String databaseName) {
        // Checks for databaseName plus ".db" on an io thread. An exception while checking is
        // reported as false, so the view always receives a boolean rather than an error.
        Observable.create(emitter -> {
            try {
                File newDB = new File(DatabaseHelper.getDatabaseFolder() + databaseName + TYPE_DATABASE);
                if (newDB.exists()) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                }

            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (downLoadDataView != null) {
                        downLoadDataView.onCheckDataComplete(result);
                    }
                });
    }
}
