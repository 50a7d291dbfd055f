/*
 * Stores and queries Language records in a Realm file named Dictionary.realm. Each method gets a
 * Realm instance from the same configuration; writes run inside a transaction and close the
 * instance, while the read methods leave it open so the returned live RealmResults stay usable.
 */
package com.jalnotia.dictionary.database;

import android.content.Context;

import com.jalnotia.dictionary.flow.entities.Language;
import com.jalnotia.dictionary.util.Contants;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class RealmLanguageHelper {
    private Context context;
    public RealmLanguageHelper(Context context) {
        this.context = context;
    }

    public void writeToDb(Language language){
        // Inserts the language or overwrites the stored one with the same primary key.
        Realm realm = Realm.getInstance(configuringRealm());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(language);
        realm.commitTransaction();
        realm.close();
    }

    public RealmResults<Language> readFromDb(){
        Realm realm = Realm.getInstance(configuringRealm());
        // The instance is not closed here; closing it would invalidate the results handed back.
        RealmResults<Language> result = realm.where(Language.class).findAll();
        return result;
    }

    public RealmResults<Language> getLanguageInstallers(){
        Realm realm = Realm.getInstance(configuringRealm());
        RealmResults<Language> result = realm.where(Language.class).equalTo("IsDownload", true).findAll();
        return result;
    }

    public RealmResults<Language> getLanguageNotInstalls(){
        Realm realm = Realm.getInstance(configuringRealm());
        RealmResults<Language> result = realm.where(Language.class).equalTo("IsDownload", false).findAll();
        return result;
    }

    public void deleteAllLanguage(){
        Realm realm = Realm.getInstance(configuringRealm());
        realm.beginTransaction();
        RealmResults<Language> realmResult = realm.where(Language.class).findAll();
        // realmResult is live inside the transaction, so each deletion drops element 0 and the
        // loop ends once the size reaches zero.
        while (realmResult.size() > 0) {
            Language languageRealmObject = realmResult.get(0);
            if (languageRealmObject != null) {
                languageRealmObject.deleteFromRealm();
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    public void updateIsDownLoadToDB(String languageId, boolean isDownLoad){
        Realm realm = Realm.getInstance(configuringRealm());
        // findFirst returns null when no Language has this LanguageId, so the id must already be
        // stored or the setter below throws NullPointerException.
        Language result = realm.where(Language.class).equalTo("LanguageId", languageId).findFirst();
        realm.beginTransaction();
            result.setIsDownload(isDownLoad);
        realm.commitTransaction();
        realm.close();
    }

    private RealmConfiguration configuringRealm(){
        // Init runs on every call before the config is built. deleteRealmIfMigrationNeeded makes
        // Realm discard the stored file, instead of migrating, when its schema differs from the
        // one for Contants.VERSION_REALM.
        Realm.init(context);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name("Dictionary.realm")
                .schemaVersion(Contants.VERSION_REALM)
                .deleteRealmIfMigrationNeeded()
                .build();
        return realmConfig;
    }
}
