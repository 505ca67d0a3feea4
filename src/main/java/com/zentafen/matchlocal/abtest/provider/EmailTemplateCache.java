/*
 * Replaces the stored email templates as a whole and reads them back through a Realm the caller
 * supplies.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.EmailTemplate;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class EmailTemplateCache {

    public static void  saveEmailTemplates(List<EmailTemplate> emailTemplates){

        checkEmailTemplates(emailTemplates);
        Realm realm= Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting before copying in the same transaction leaves only the templates just passed,
        // so ones absent from the new list disappear.
        realm.delete(EmailTemplate.class);
        realm.copyToRealmOrUpdate(emailTemplates);
        realm.commitTransaction();
        realm.close();
    }

    public static List<EmailTemplate> getEmailTemplates(Realm realm) {
        RealmResults<EmailTemplate> realmResult = realm.where(EmailTemplate.class).findAll();
        // The caller owns the Realm passed in and keeps it open while using the returned list.
        return realmResult.subList(0, realmResult.size());
    }

    private static void checkEmailTemplates(List<EmailTemplate> emailTemplates) {
    }

}
