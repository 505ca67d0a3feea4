/*
 * Sends each persistence operation for a Realm database to the proxy class that handles one model
 * type. A fixed set of 45 model classes is built once in a static block and shared read-only. Each
 * overridden method compares a Class, either passed in or taken from an object, against that list
 * with an if/else chain. It then calls the matching proxy's static method, or its constructor in
 * newInstance. A class that matches no branch ends in getMissingProxyClassException. Schema info,
 * column info and simple names feed schema setup, while the copy, insert, JSON and detach methods
 * move object data through the same per-class routing.
 */
package io.realm;

import android.util.JsonReader;

import com.zentafen.android.networklib.model.AbTest;
import com.zentafen.android.networklib.model.Answer;
import com.zentafen.android.networklib.model.AppData;
import com.zentafen.android.networklib.model.Attribute;
import com.zentafen.android.networklib.model.EditProfileQuestion;
import com.zentafen.android.networklib.model.EditProfileSection;
import com.zentafen.android.networklib.model.EditProfileSurveyPayload;
import com.zentafen.android.networklib.model.EmailTemplate;
import com.zentafen.android.networklib.model.Essay;
import com.zentafen.android.networklib.model.FacebookAuthUser;
import com.zentafen.android.networklib.model.GenericIceBreakerRealm;
import com.zentafen.android.networklib.model.Group;
import com.zentafen.android.networklib.model.InterestIceBreakerRealm;
import com.zentafen.android.networklib.model.Location;
import com.zentafen.android.networklib.model.LocationWithoutZipCode;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.model.MatchTalkConnection;
import com.zentafen.android.networklib.model.MissedConnectionSettings;
import com.zentafen.android.networklib.model.NewEditProfileSurveyPayload;
import com.zentafen.android.networklib.model.NewEditProfileSurveyRealmObject;
import com.zentafen.android.networklib.model.NewOnboardingSeekHeightRealmObject;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayload;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayloadRealmObject;
import com.zentafen.android.networklib.model.NotiLikesReceivedList;
import com.zentafen.android.networklib.model.NotiLikesSentList;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.OnlineDiscount;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.android.networklib.model.RealmString;
import com.zentafen.android.networklib.model.SearchProfile;
import com.zentafen.android.networklib.model.Section;
import com.zentafen.android.networklib.model.SubSection;
import com.zentafen.android.networklib.model.SuperLike;
import com.zentafen.android.networklib.model.Test;
import com.zentafen.android.networklib.model.TopSpotImpression;
import com.zentafen.android.networklib.model.UpsellData;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.android.networklib.model.email.MessageUser;
import com.zentafen.android.networklib.model.interactions.Counts;
import com.zentafen.android.networklib.model.interactions.InteractionsResult;
import com.zentafen.android.networklib.model.response.AbTestResult;
import com.zentafen.android.networklib.model.response.IceBreakersResultRealm;
import com.zentafen.android.networklib.model.viewedme.ViewedMeProfile;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation marks the class as a Realm module, and each method below overrides an operation
 * declared by RealmProxyMediator. The class has no public modifier, so only code in the io.realm
 * package can name it directly. The only state its instance methods read is the static
 * MODEL_CLASSES set, so any two instances behave the same.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model classes this mediator serves. It is assigned once in the static initializer
     * below and never reassigned. getModelClasses hands out this same object, so every caller sees
     * one shared, read-only view.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 45 equals the number of add calls that follow. With HashSet's
        // default load factor of 0.75, the backing table rounds up to 64 buckets and only resizes
        // past 48 entries. All 45 classes therefore fit without a rehash; adding four more models
        // would cause one growth step during class initialization.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(45);
        // The order of the add calls has no effect on the set, because HashSet iteration order
        // does not follow insertion. The order matches the branch order used in every dispatch
        // chain below, which makes it easier to check that a class appears in all of them.
        modelClasses.add(SubSection.class);
        modelClasses.add(EditProfileQuestion.class);
        modelClasses.add(EditProfileSection.class);
        modelClasses.add(Essay.class);
        modelClasses.add(InterestIceBreakerRealm.class);
        // Each entry is a Class object, so the set compares classes by identity. Adding the same
        // class twice would leave the size unchanged, since a set ignores a repeated element.
        modelClasses.add(LocationWithoutZipCode.class);
        modelClasses.add(Answer.class);
        // Counts and InteractionsResult come from the interactions subpackage rather than the base
        // model package. This is why their proxies below carry an extra interactions segment in
        // their class names.
        modelClasses.add(Counts.class);
        modelClasses.add(InteractionsResult.class);
        modelClasses.add(FacebookAuthUser.class);
        modelClasses.add(SearchProfile.class);
        modelClasses.add(NewEditProfileSurveyRealmObject.class);
        modelClasses.add(IceBreakersResultRealm.class);
        // AbTestResult and IceBreakersResultRealm come from the response subpackage. The set keys
        // on the Class object, so the package is part of what makes each entry distinct here, even
        // though getSimpleClassNameImpl later reports names without a package.
        modelClasses.add(AbTestResult.class);
        modelClasses.add(Group.class);
        modelClasses.add(AppData.class);
        modelClasses.add(SuperLike.class);
        modelClasses.add(GenericIceBreakerRealm.class);
        modelClasses.add(NotiLikesSentList.class);
        modelClasses.add(AbTest.class);
        modelClasses.add(NewEditProfileSurveyPayload.class);
        // RealmString is listed like any other model. A class used only as a field inside other
        // models still needs an entry here, because the dispatch chains below can only reach
        // classes that are tested for explicitly.
        modelClasses.add(RealmString.class);
        modelClasses.add(OnlineDiscount.class);
        modelClasses.add(TopSpotImpression.class);
        modelClasses.add(Question.class);
        // ViewedMeProfile is the only entry from the viewedme subpackage, and its proxy name below
        // carries that extra segment.
        modelClasses.add(ViewedMeProfile.class);
        modelClasses.add(UpsellData.class);
        modelClasses.add(Test.class);
        modelClasses.add(NewOnboardingSeekHeightRealmObject.class);
        modelClasses.add(OnboardingProfile.class);
        modelClasses.add(MatchTalkConnection.class);
        modelClasses.add(Section.class);
        modelClasses.add(Location.class);
        // Location, MatchLocation and LocationWithoutZipCode are three separate classes. Each gets
        // its own branch and proxy in every method below, so none of them stands in for another.
        modelClasses.add(MatchLocation.class);
        modelClasses.add(NotiLikesReceivedList.class);
        modelClasses.add(Attribute.class);
        modelClasses.add(EmailTemplate.class);
        modelClasses.add(EditProfileSurveyPayload.class);
        modelClasses.add(NewOnboardingSurveyPayload.class);
        modelClasses.add(MissedConnectionSettings.class);
        // This line and the next three add the four models from the email subpackage: MessageItem,
        // ConnectionsCountStore, ConversationsListItem and MessageUser. The final entry after them
        // returns to the base model package.
        modelClasses.add(MessageItem.class);
        modelClasses.add(ConnectionsCountStore.class);
        modelClasses.add(ConversationsListItem.class);
        modelClasses.add(MessageUser.class);
        modelClasses.add(NewOnboardingSurveyPayloadRealmObject.class);
        // Wrapping the local set makes the published view reject add, remove and clear with
        // UnsupportedOperationException. The local modelClasses reference goes out of scope when
        // the static block ends, so no code can reach the modifiable set behind the wrapper
        // afterwards.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the object schema info its
     * proxy reports. Callers may change the returned map without touching shared state. The 45
     * keys match MODEL_CLASSES one for one, so the expected schema and the set of served classes
     * agree.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 45 again matches the number of put calls. As with the class set, a
        // 64-bucket table with a threshold of 48 holds every entry without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(45);
        // Each value comes from the proxy named after the model's full package path with dots
        // replaced by underscores. For example,
        // com.zentafen.android.networklib.model.email.MessageItem pairs with
        // com_zentafen_android_networklib_model_email_MessageItemRealmProxy. Moving a model to
        // another package changes which proxy class name it pairs with.
        infoMap.put(SubSection.class, com_zentafen_android_networklib_model_SubSectionRealmProxy.getExpectedObjectSchemaInfo());
        // Every key in this method is a different class, so no put overwrites an earlier one. If a
        // key were repeated, the later put would replace the earlier schema info and the map would
        // end up with fewer entries than MODEL_CLASSES.
        infoMap.put(EditProfileQuestion.class, com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EditProfileSection.class, com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Essay.class, com_zentafen_android_networklib_model_EssayRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InterestIceBreakerRealm.class, com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LocationWithoutZipCode.class, com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Answer.class, com_zentafen_android_networklib_model_AnswerRealmProxy.getExpectedObjectSchemaInfo());
        // The interactions proxy is used without an import and without a qualified name. That
        // compiles only because every proxy class lives in io.realm, the same package as this
        // mediator; a proxy in another package would need an import here.
        infoMap.put(Counts.class, com_zentafen_android_networklib_model_interactions_CountsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InteractionsResult.class, com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FacebookAuthUser.class, com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SearchProfile.class, com_zentafen_android_networklib_model_SearchProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewEditProfileSurveyRealmObject.class, com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.getExpectedObjectSchemaInfo());
        // The response-subpackage proxies follow the same rule as the others.
        // getExpectedObjectSchemaInfo is a static call on the proxy, so no proxy instance is
        // created while the map is built.
        infoMap.put(IceBreakersResultRealm.class, com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AbTestResult.class, com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Group.class, com_zentafen_android_networklib_model_GroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppData.class, com_zentafen_android_networklib_model_AppDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SuperLike.class, com_zentafen_android_networklib_model_SuperLikeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GenericIceBreakerRealm.class, com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotiLikesSentList.class, com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AbTest.class, com_zentafen_android_networklib_model_AbTestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewEditProfileSurveyPayload.class, com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmString.class, com_zentafen_android_networklib_model_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OnlineDiscount.class, com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TopSpotImpression.class, com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Question.class, com_zentafen_android_networklib_model_QuestionRealmProxy.getExpectedObjectSchemaInfo());
        // As with every entry, the schema info for ViewedMeProfile comes only from its proxy. This
        // method adds, renames and checks nothing; it only collects one value per class.
        infoMap.put(ViewedMeProfile.class, com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UpsellData.class, com_zentafen_android_networklib_model_UpsellDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Test.class, com_zentafen_android_networklib_model_TestRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewOnboardingSeekHeightRealmObject.class, com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OnboardingProfile.class, com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MatchTalkConnection.class, com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Section.class, com_zentafen_android_networklib_model_SectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Location.class, com_zentafen_android_networklib_model_LocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MatchLocation.class, com_zentafen_android_networklib_model_MatchLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotiLikesReceivedList.class, com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Attribute.class, com_zentafen_android_networklib_model_AttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EmailTemplate.class, com_zentafen_android_networklib_model_EmailTemplateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EditProfileSurveyPayload.class, com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewOnboardingSurveyPayload.class, com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MissedConnectionSettings.class, com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.getExpectedObjectSchemaInfo());
        // The four email-subpackage models are registered together here, each with the proxy whose
        // name carries the email segment.
        infoMap.put(MessageItem.class, com_zentafen_android_networklib_model_email_MessageItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConnectionsCountStore.class, com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ConversationsListItem.class, com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MessageUser.class, com_zentafen_android_networklib_model_email_MessageUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewOnboardingSurveyPayloadRealmObject.class, com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.getExpectedObjectSchemaInfo());
        // The returned HashMap is mutable and belongs to the caller. Its iteration order is set by
        // hashing, not by the order of the put calls above.
        return infoMap;
    }

    /**
     * Asks the proxy for the given model to build the ColumnInfo for that model from schemaInfo.
     * Dispatch uses exact class equality. The object returned has the proxy's own ColumnInfo
     * subtype, and copyOrUpdate's casts show that the column info read back from the schema is
     * expected to have that same subtype.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the chain, so whatever check it applies happens before any proxy
        // is touched. The final else still covers a class that passes that check but matches none
        // of the branches.
        checkClass(clazz);

        // Class.equals is identity for Class objects, so a subclass of SubSection or a proxy class
        // passed here would not match this branch. Callers must pass the model class itself. For
        // example, Essay.class fails the first three tests and is handled by the fourth branch.
        if (clazz.equals(SubSection.class)) {
            return com_zentafen_android_networklib_model_SubSectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EditProfileQuestion.class)) {
            return com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EditProfileSection.class)) {
            return com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Essay.class)) {
            return com_zentafen_android_networklib_model_EssayRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            return com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            return com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Answer.class)) {
            return com_zentafen_android_networklib_model_AnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Counts.class)) {
            // schemaInfo is passed on unchanged. This method adds nothing to it, so the column
            // layout returned for Counts comes entirely from the interactions proxy.
            return com_zentafen_android_networklib_model_interactions_CountsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InteractionsResult.class)) {
            return com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FacebookAuthUser.class)) {
            return com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SearchProfile.class)) {
            return com_zentafen_android_networklib_model_SearchProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            return com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            return com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AbTestResult.class)) {
            return com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Group.class)) {
            return com_zentafen_android_networklib_model_GroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppData.class)) {
            return com_zentafen_android_networklib_model_AppDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SuperLike.class)) {
            return com_zentafen_android_networklib_model_SuperLikeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            return com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotiLikesSentList.class)) {
            return com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AbTest.class)) {
            return com_zentafen_android_networklib_model_AbTestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            return com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            // The RealmString branch behaves like the others. Its ColumnInfo is built from the
            // same schemaInfo object that the caller passes to every branch, so all column info
            // for one call reads from one schema.
            return com_zentafen_android_networklib_model_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OnlineDiscount.class)) {
            return com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(TopSpotImpression.class)) {
            return com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Question.class)) {
            return com_zentafen_android_networklib_model_QuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ViewedMeProfile.class)) {
            return com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UpsellData.class)) {
            return com_zentafen_android_networklib_model_UpsellDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Test.class)) {
            return com_zentafen_android_networklib_model_TestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            return com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OnboardingProfile.class)) {
            return com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MatchTalkConnection.class)) {
            return com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Section.class)) {
            return com_zentafen_android_networklib_model_SectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Location.class)) {
            return com_zentafen_android_networklib_model_LocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MatchLocation.class)) {
            return com_zentafen_android_networklib_model_MatchLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            return com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Attribute.class)) {
            return com_zentafen_android_networklib_model_AttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EmailTemplate.class)) {
            return com_zentafen_android_networklib_model_EmailTemplateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            return com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            return com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            return com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MessageItem.class)) {
            return com_zentafen_android_networklib_model_email_MessageItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            return com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ConversationsListItem.class)) {
            return com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MessageUser.class)) {
            return com_zentafen_android_networklib_model_email_MessageUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            // The tests run in order, so this last class, NewOnboardingSurveyPayloadRealmObject,
            // goes through all 45 equals checks before its branch runs, while SubSection needs
            // one. The cost grows with position in the chain, but each check is only a reference
            // comparison.
            return com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the 45 listed classes. The exception object
            // comes from the base class and is thrown here, so this method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the model's name without its package, as a fixed string literal per branch rather
     * than through reflection. If a model class is renamed, its branch here keeps returning the
     * old literal until the string is edited to match.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(SubSection.class)) {
            // The literal equals the class's simple name, and every branch follows the same rule.
            // For example, the email-subpackage MessageItem yields "MessageItem", dropping both
            // the base package and the email segment.
            return "SubSection";
        } else if (clazz.equals(EditProfileQuestion.class)) {
            return "EditProfileQuestion";
        } else if (clazz.equals(EditProfileSection.class)) {
            return "EditProfileSection";
        } else if (clazz.equals(Essay.class)) {
            return "Essay";
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            return "InterestIceBreakerRealm";
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            return "LocationWithoutZipCode";
        } else if (clazz.equals(Answer.class)) {
            return "Answer";
        } else if (clazz.equals(Counts.class)) {
            // Counts lives in the interactions subpackage, yet the returned name is just "Counts".
            // Only the class name, never a package segment, appears in these literals.
            return "Counts";
        } else if (clazz.equals(InteractionsResult.class)) {
            return "InteractionsResult";
        } else if (clazz.equals(FacebookAuthUser.class)) {
            return "FacebookAuthUser";
        } else if (clazz.equals(SearchProfile.class)) {
            return "SearchProfile";
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            return "NewEditProfileSurveyRealmObject";
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            return "IceBreakersResultRealm";
        } else if (clazz.equals(AbTestResult.class)) {
            return "AbTestResult";
        } else if (clazz.equals(Group.class)) {
            return "Group";
        } else if (clazz.equals(AppData.class)) {
            return "AppData";
        } else if (clazz.equals(SuperLike.class)) {
            return "SuperLike";
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            return "GenericIceBreakerRealm";
        } else if (clazz.equals(NotiLikesSentList.class)) {
            return "NotiLikesSentList";
        } else if (clazz.equals(AbTest.class)) {
            return "AbTest";
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            return "NewEditProfileSurveyPayload";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(OnlineDiscount.class)) {
            return "OnlineDiscount";
        } else if (clazz.equals(TopSpotImpression.class)) {
            return "TopSpotImpression";
        } else if (clazz.equals(Question.class)) {
            return "Question";
        } else if (clazz.equals(ViewedMeProfile.class)) {
            // ViewedMeProfile is returned without its viewedme segment. The literal holds only the
            // class name, the same form every other branch uses.
            return "ViewedMeProfile";
        } else if (clazz.equals(UpsellData.class)) {
            return "UpsellData";
        } else if (clazz.equals(Test.class)) {
            return "Test";
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            return "NewOnboardingSeekHeightRealmObject";
        } else if (clazz.equals(OnboardingProfile.class)) {
            return "OnboardingProfile";
        } else if (clazz.equals(MatchTalkConnection.class)) {
            return "MatchTalkConnection";
        } else if (clazz.equals(Section.class)) {
            return "Section";
        } else if (clazz.equals(Location.class)) {
            return "Location";
        } else if (clazz.equals(MatchLocation.class)) {
            return "MatchLocation";
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            return "NotiLikesReceivedList";
        } else if (clazz.equals(Attribute.class)) {
            return "Attribute";
        } else if (clazz.equals(EmailTemplate.class)) {
            return "EmailTemplate";
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            return "EditProfileSurveyPayload";
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            return "NewOnboardingSurveyPayload";
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            return "MissedConnectionSettings";
        } else if (clazz.equals(MessageItem.class)) {
            // The four email-subpackage branches, starting here, return bare class names like
            // every other branch.
            return "MessageItem";
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            return "ConnectionsCountStore";
        } else if (clazz.equals(ConversationsListItem.class)) {
            return "ConversationsListItem";
        } else if (clazz.equals(MessageUser.class)) {
            return "MessageUser";
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            return "NewOnboardingSurveyPayloadRealmObject";
        } else {
            // An unlisted class ends here rather than getting a name built from reflection, so
            // this method returns only the 45 literal names above.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy for clazz that is bound to existing data. The realm, row, column
     * info, default-value flag and excluded field list are first stored in the context from
     * BaseRealm.objectContext. The proxy is then built with a no-argument constructor while that
     * context holds them. The context is cleared in finally whether construction succeeds or
     * throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once, before the try, so the same object is both filled and later
        // cleared. Fetching it inside the try would leave the finally block with no reference to
        // clear if the fetch itself failed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is declared as Object and cast to BaseRealm here. A non-BaseRealm argument
            // throws ClassCastException inside the try, and the finally block still runs. This
            // step must come before every constructor call below: the proxies take no arguments,
            // so the context is the only place this method hands on row and columnInfo.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, so a failure there also leaves the context cleared
            // on the way out.
            checkClass(clazz);

            if (clazz.equals(SubSection.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of clazz. It
                // succeeds because each proxy is a subclass of its model, the same relation
                // copyOrUpdate relies on when it reads getSuperclass.
                return clazz.cast(new com_zentafen_android_networklib_model_SubSectionRealmProxy());
            } else if (clazz.equals(EditProfileQuestion.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy());
            } else if (clazz.equals(EditProfileSection.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_EditProfileSectionRealmProxy());
            } else if (clazz.equals(Essay.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_EssayRealmProxy());
            } else if (clazz.equals(InterestIceBreakerRealm.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy());
            } else if (clazz.equals(LocationWithoutZipCode.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy());
            } else if (clazz.equals(Answer.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_AnswerRealmProxy());
            } else if (clazz.equals(Counts.class)) {
                // The interactions proxy is built the same way as the others. acceptDefaultValue
                // and excludeFields are not read in this method; they reach the proxy only through
                // the context set above.
                return clazz.cast(new com_zentafen_android_networklib_model_interactions_CountsRealmProxy());
            } else if (clazz.equals(InteractionsResult.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy());
            } else if (clazz.equals(FacebookAuthUser.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy());
            } else if (clazz.equals(SearchProfile.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_SearchProfileRealmProxy());
            } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy());
            } else if (clazz.equals(IceBreakersResultRealm.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy());
            } else if (clazz.equals(AbTestResult.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_response_AbTestResultRealmProxy());
            } else if (clazz.equals(Group.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_GroupRealmProxy());
            } else if (clazz.equals(AppData.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_AppDataRealmProxy());
            } else if (clazz.equals(SuperLike.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_SuperLikeRealmProxy());
            } else if (clazz.equals(GenericIceBreakerRealm.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy());
            } else if (clazz.equals(NotiLikesSentList.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy());
            } else if (clazz.equals(AbTest.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_AbTestRealmProxy());
            } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_RealmStringRealmProxy());
            } else if (clazz.equals(OnlineDiscount.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_OnlineDiscountRealmProxy());
            } else if (clazz.equals(TopSpotImpression.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy());
            } else if (clazz.equals(Question.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_QuestionRealmProxy());
            } else if (clazz.equals(ViewedMeProfile.class)) {
                // The ViewedMeProfile proxy is built with no arguments, so any value it needs from
                // row or columnInfo must come from the context filled before the chain.
                return clazz.cast(new com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy());
            } else if (clazz.equals(UpsellData.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_UpsellDataRealmProxy());
            } else if (clazz.equals(Test.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_TestRealmProxy());
            } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy());
            } else if (clazz.equals(OnboardingProfile.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_OnboardingProfileRealmProxy());
            } else if (clazz.equals(MatchTalkConnection.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy());
            } else if (clazz.equals(Section.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_SectionRealmProxy());
            } else if (clazz.equals(Location.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_LocationRealmProxy());
            } else if (clazz.equals(MatchLocation.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_MatchLocationRealmProxy());
            } else if (clazz.equals(NotiLikesReceivedList.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy());
            } else if (clazz.equals(Attribute.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_AttributeRealmProxy());
            } else if (clazz.equals(EmailTemplate.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_EmailTemplateRealmProxy());
            } else if (clazz.equals(EditProfileSurveyPayload.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy());
            } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy());
            } else if (clazz.equals(MissedConnectionSettings.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy());
            } else if (clazz.equals(MessageItem.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_email_MessageItemRealmProxy());
            } else if (clazz.equals(ConnectionsCountStore.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy());
            } else if (clazz.equals(ConversationsListItem.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy());
            } else if (clazz.equals(MessageUser.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_email_MessageUserRealmProxy());
            } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
                return clazz.cast(new com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy());
            } else {
                // This throw is inside the try, so the finally block clears the context before the
                // exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The same context object is fetched again on the next call. Without this line it
            // would still hold the previous call's realm, row, column info and field list.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy. Every call returns the same
     * instance, and callers cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes object to its proxy's static copyOrUpdate together with that model's column info from
     * the realm's schema, and returns the proxy's result cast to E. update, cache and flags pass
     * through unchanged; what update changes is decided inside the proxy. No checkClass runs here,
     * so a class that is not listed reaches the final else.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((object instanceof RealmObjectProxy)
            ? object.getClass().getSuperclass()
            : object.getClass());

        // For a managed object, which is an instance of a proxy whose superclass is the model,
        // clazz becomes the model class; for example, a SubSection proxy gives SubSection. An
        // unmanaged object keeps its own class. An object of a subclass of a model that is not
        // itself a proxy keeps the subclass and matches no branch.
        if (clazz.equals(SubSection.class)) {
            // Column info is looked up by the model class, then cast to the nested
            // SubSectionColumnInfo type of the SubSection proxy. If the schema held column info of
            // any other type for SubSection, this cast would throw ClassCastException before the
            // proxy is called.
            com_zentafen_android_networklib_model_SubSectionRealmProxy.SubSectionColumnInfo columnInfo = (com_zentafen_android_networklib_model_SubSectionRealmProxy.SubSectionColumnInfo) realm.getSchema().getColumnInfo(SubSection.class);
            // object is cast to SubSection to fit the proxy's parameter type. The returned value
            // is then cast back to E through clazz, which is SubSection in this branch, so the
            // caller receives its own static type.
            return clazz.cast(com_zentafen_android_networklib_model_SubSectionRealmProxy.copyOrUpdate(realm, columnInfo, (SubSection) object, update, cache, flags));
        } else if (clazz.equals(EditProfileQuestion.class)) {
            com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.EditProfileQuestionColumnInfo columnInfo = (com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.EditProfileQuestionColumnInfo) realm.getSchema().getColumnInfo(EditProfileQuestion.class);
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.copyOrUpdate(realm, columnInfo, (EditProfileQuestion) object, update, cache, flags));
        } else if (clazz.equals(EditProfileSection.class)) {
            com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.EditProfileSectionColumnInfo columnInfo = (com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.EditProfileSectionColumnInfo) realm.getSchema().getColumnInfo(EditProfileSection.class);
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.copyOrUpdate(realm, columnInfo, (EditProfileSection) object, update, cache, flags));
        } else if (clazz.equals(Essay.class)) {
            com_zentafen_android_networklib_model_EssayRealmProxy.EssayColumnInfo columnInfo = (com_zentafen_android_networklib_model_EssayRealmProxy.EssayColumnInfo) realm.getSchema().getColumnInfo(Essay.class);
            // Each branch reads column info with its own model class, here Essay. A branch that
            // looked up another class's column info would fail at the cast on the line above,
            // because the nested types differ.
            return clazz.cast(com_zentafen_android_networklib_model_EssayRealmProxy.copyOrUpdate(realm, columnInfo, (Essay) object, update, cache, flags));
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.InterestIceBreakerRealmColumnInfo columnInfo = (com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.InterestIceBreakerRealmColumnInfo) realm.getSchema().getColumnInfo(InterestIceBreakerRealm.class);
            return clazz.cast(com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.copyOrUpdate(realm, columnInfo, (InterestIceBreakerRealm) object, update, cache, flags));
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.LocationWithoutZipCodeColumnInfo columnInfo = (com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.LocationWithoutZipCodeColumnInfo) realm.getSchema().getColumnInfo(LocationWithoutZipCode.class);
            return clazz.cast(com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.copyOrUpdate(realm, columnInfo, (LocationWithoutZipCode) object, update, cache, flags));
        } else if (clazz.equals(Answer.class)) {
            com_zentafen_android_networklib_model_AnswerRealmProxy.AnswerColumnInfo columnInfo = (com_zentafen_android_networklib_model_AnswerRealmProxy.AnswerColumnInfo) realm.getSchema().getColumnInfo(Answer.class);
            return clazz.cast(com_zentafen_android_networklib_model_AnswerRealmProxy.copyOrUpdate(realm, columnInfo, (Answer) object, update, cache, flags));
        } else if (clazz.equals(Counts.class)) {
            com_zentafen_android_networklib_model_interactions_CountsRealmProxy.CountsColumnInfo columnInfo = (com_zentafen_android_networklib_model_interactions_CountsRealmProxy.CountsColumnInfo) realm.getSchema().getColumnInfo(Counts.class);
            // The nested type is named CountsColumnInfo, without the interactions segment, while
            // the outer proxy name keeps it. Both parts must be spelled this way for the cast
            // above to compile.
            return clazz.cast(com_zentafen_android_networklib_model_interactions_CountsRealmProxy.copyOrUpdate(realm, columnInfo, (Counts) object, update, cache, flags));
        } else if (clazz.equals(InteractionsResult.class)) {
            com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.InteractionsResultColumnInfo columnInfo = (com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.InteractionsResultColumnInfo) realm.getSchema().getColumnInfo(InteractionsResult.class);
            return clazz.cast(com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.copyOrUpdate(realm, columnInfo, (InteractionsResult) object, update, cache, flags));
        } else if (clazz.equals(FacebookAuthUser.class)) {
            com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.FacebookAuthUserColumnInfo columnInfo = (com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.FacebookAuthUserColumnInfo) realm.getSchema().getColumnInfo(FacebookAuthUser.class);
            return clazz.cast(com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.copyOrUpdate(realm, columnInfo, (FacebookAuthUser) object, update, cache, flags));
        } else if (clazz.equals(SearchProfile.class)) {
            com_zentafen_android_networklib_model_SearchProfileRealmProxy.SearchProfileColumnInfo columnInfo = (com_zentafen_android_networklib_model_SearchProfileRealmProxy.SearchProfileColumnInfo) realm.getSchema().getColumnInfo(SearchProfile.class);
            return clazz.cast(com_zentafen_android_networklib_model_SearchProfileRealmProxy.copyOrUpdate(realm, columnInfo, (SearchProfile) object, update, cache, flags));
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.NewEditProfileSurveyRealmObjectColumnInfo columnInfo = (com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.NewEditProfileSurveyRealmObjectColumnInfo) realm.getSchema().getColumnInfo(NewEditProfileSurveyRealmObject.class);
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.copyOrUpdate(realm, columnInfo, (NewEditProfileSurveyRealmObject) object, update, cache, flags));
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.IceBreakersResultRealmColumnInfo columnInfo = (com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.IceBreakersResultRealmColumnInfo) realm.getSchema().getColumnInfo(IceBreakersResultRealm.class);
            // IceBreakersResultRealm comes from the response subpackage, and its column info type
            // is nested in the response proxy. The cache map passed here is the caller's own, so
            // objects copied earlier in the same call tree stay visible to this proxy.
            return clazz.cast(com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.copyOrUpdate(realm, columnInfo, (IceBreakersResultRealm) object, update, cache, flags));
        } else if (clazz.equals(AbTestResult.class)) {
            com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.AbTestResultColumnInfo columnInfo = (com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.AbTestResultColumnInfo) realm.getSchema().getColumnInfo(AbTestResult.class);
            return clazz.cast(com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.copyOrUpdate(realm, columnInfo, (AbTestResult) object, update, cache, flags));
        } else if (clazz.equals(Group.class)) {
            com_zentafen_android_networklib_model_GroupRealmProxy.GroupColumnInfo columnInfo = (com_zentafen_android_networklib_model_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(Group.class);
            return clazz.cast(com_zentafen_android_networklib_model_GroupRealmProxy.copyOrUpdate(realm, columnInfo, (Group) object, update, cache, flags));
        } else if (clazz.equals(AppData.class)) {
            com_zentafen_android_networklib_model_AppDataRealmProxy.AppDataColumnInfo columnInfo = (com_zentafen_android_networklib_model_AppDataRealmProxy.AppDataColumnInfo) realm.getSchema().getColumnInfo(AppData.class);
            return clazz.cast(com_zentafen_android_networklib_model_AppDataRealmProxy.copyOrUpdate(realm, columnInfo, (AppData) object, update, cache, flags));
        } else if (clazz.equals(SuperLike.class)) {
            com_zentafen_android_networklib_model_SuperLikeRealmProxy.SuperLikeColumnInfo columnInfo = (com_zentafen_android_networklib_model_SuperLikeRealmProxy.SuperLikeColumnInfo) realm.getSchema().getColumnInfo(SuperLike.class);
            return clazz.cast(com_zentafen_android_networklib_model_SuperLikeRealmProxy.copyOrUpdate(realm, columnInfo, (SuperLike) object, update, cache, flags));
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.GenericIceBreakerRealmColumnInfo columnInfo = (com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.GenericIceBreakerRealmColumnInfo) realm.getSchema().getColumnInfo(GenericIceBreakerRealm.class);
            return clazz.cast(com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.copyOrUpdate(realm, columnInfo, (GenericIceBreakerRealm) object, update, cache, flags));
        } else if (clazz.equals(NotiLikesSentList.class)) {
            com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.NotiLikesSentListColumnInfo columnInfo = (com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.NotiLikesSentListColumnInfo) realm.getSchema().getColumnInfo(NotiLikesSentList.class);
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.copyOrUpdate(realm, columnInfo, (NotiLikesSentList) object, update, cache, flags));
        } else if (clazz.equals(AbTest.class)) {
            com_zentafen_android_networklib_model_AbTestRealmProxy.AbTestColumnInfo columnInfo = (com_zentafen_android_networklib_model_AbTestRealmProxy.AbTestColumnInfo) realm.getSchema().getColumnInfo(AbTest.class);
            return clazz.cast(com_zentafen_android_networklib_model_AbTestRealmProxy.copyOrUpdate(realm, columnInfo, (AbTest) object, update, cache, flags));
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.NewEditProfileSurveyPayloadColumnInfo columnInfo = (com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.NewEditProfileSurveyPayloadColumnInfo) realm.getSchema().getColumnInfo(NewEditProfileSurveyPayload.class);
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.copyOrUpdate(realm, columnInfo, (NewEditProfileSurveyPayload) object, update, cache, flags));
        } else if (clazz.equals(RealmString.class)) {
            com_zentafen_android_networklib_model_RealmStringRealmProxy.RealmStringColumnInfo columnInfo = (com_zentafen_android_networklib_model_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class);
            return clazz.cast(com_zentafen_android_networklib_model_RealmStringRealmProxy.copyOrUpdate(realm, columnInfo, (RealmString) object, update, cache, flags));
        } else if (clazz.equals(OnlineDiscount.class)) {
            com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.OnlineDiscountColumnInfo columnInfo = (com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.OnlineDiscountColumnInfo) realm.getSchema().getColumnInfo(OnlineDiscount.class);
            return clazz.cast(com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.copyOrUpdate(realm, columnInfo, (OnlineDiscount) object, update, cache, flags));
        } else if (clazz.equals(TopSpotImpression.class)) {
            com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.TopSpotImpressionColumnInfo columnInfo = (com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.TopSpotImpressionColumnInfo) realm.getSchema().getColumnInfo(TopSpotImpression.class);
            return clazz.cast(com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.copyOrUpdate(realm, columnInfo, (TopSpotImpression) object, update, cache, flags));
        } else if (clazz.equals(Question.class)) {
            com_zentafen_android_networklib_model_QuestionRealmProxy.QuestionColumnInfo columnInfo = (com_zentafen_android_networklib_model_QuestionRealmProxy.QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
            return clazz.cast(com_zentafen_android_networklib_model_QuestionRealmProxy.copyOrUpdate(realm, columnInfo, (Question) object, update, cache, flags));
        } else if (clazz.equals(ViewedMeProfile.class)) {
            com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.ViewedMeProfileColumnInfo columnInfo = (com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.ViewedMeProfileColumnInfo) realm.getSchema().getColumnInfo(ViewedMeProfile.class);
            // ViewedMeProfile is handled like every other model: its column info is fetched from
            // the realm's schema on each call rather than stored in this mediator, so a schema
            // change is picked up without any state here being reset.
            return clazz.cast(com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.copyOrUpdate(realm, columnInfo, (ViewedMeProfile) object, update, cache, flags));
        } else if (clazz.equals(UpsellData.class)) {
            com_zentafen_android_networklib_model_UpsellDataRealmProxy.UpsellDataColumnInfo columnInfo = (com_zentafen_android_networklib_model_UpsellDataRealmProxy.UpsellDataColumnInfo) realm.getSchema().getColumnInfo(UpsellData.class);
            return clazz.cast(com_zentafen_android_networklib_model_UpsellDataRealmProxy.copyOrUpdate(realm, columnInfo, (UpsellData) object, update, cache, flags));
        } else if (clazz.equals(Test.class)) {
            com_zentafen_android_networklib_model_TestRealmProxy.TestColumnInfo columnInfo = (com_zentafen_android_networklib_model_TestRealmProxy.TestColumnInfo) realm.getSchema().getColumnInfo(Test.class);
            return clazz.cast(com_zentafen_android_networklib_model_TestRealmProxy.copyOrUpdate(realm, columnInfo, (Test) object, update, cache, flags));
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.NewOnboardingSeekHeightRealmObjectColumnInfo columnInfo = (com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.NewOnboardingSeekHeightRealmObjectColumnInfo) realm.getSchema().getColumnInfo(NewOnboardingSeekHeightRealmObject.class);
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.copyOrUpdate(realm, columnInfo, (NewOnboardingSeekHeightRealmObject) object, update, cache, flags));
        } else if (clazz.equals(OnboardingProfile.class)) {
            com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.OnboardingProfileColumnInfo columnInfo = (com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.OnboardingProfileColumnInfo) realm.getSchema().getColumnInfo(OnboardingProfile.class);
            return clazz.cast(com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.copyOrUpdate(realm, columnInfo, (OnboardingProfile) object, update, cache, flags));
        } else if (clazz.equals(MatchTalkConnection.class)) {
            com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.MatchTalkConnectionColumnInfo columnInfo = (com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.MatchTalkConnectionColumnInfo) realm.getSchema().getColumnInfo(MatchTalkConnection.class);
            return clazz.cast(com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.copyOrUpdate(realm, columnInfo, (MatchTalkConnection) object, update, cache, flags));
        } else if (clazz.equals(Section.class)) {
            com_zentafen_android_networklib_model_SectionRealmProxy.SectionColumnInfo columnInfo = (com_zentafen_android_networklib_model_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class);
            return clazz.cast(com_zentafen_android_networklib_model_SectionRealmProxy.copyOrUpdate(realm, columnInfo, (Section) object, update, cache, flags));
        } else if (clazz.equals(Location.class)) {
            com_zentafen_android_networklib_model_LocationRealmProxy.LocationColumnInfo columnInfo = (com_zentafen_android_networklib_model_LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class);
            return clazz.cast(com_zentafen_android_networklib_model_LocationRealmProxy.copyOrUpdate(realm, columnInfo, (Location) object, update, cache, flags));
        } else if (clazz.equals(MatchLocation.class)) {
            com_zentafen_android_networklib_model_MatchLocationRealmProxy.MatchLocationColumnInfo columnInfo = (com_zentafen_android_networklib_model_MatchLocationRealmProxy.MatchLocationColumnInfo) realm.getSchema().getColumnInfo(MatchLocation.class);
            return clazz.cast(com_zentafen_android_networklib_model_MatchLocationRealmProxy.copyOrUpdate(realm, columnInfo, (MatchLocation) object, update, cache, flags));
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.NotiLikesReceivedListColumnInfo columnInfo = (com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.NotiLikesReceivedListColumnInfo) realm.getSchema().getColumnInfo(NotiLikesReceivedList.class);
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.copyOrUpdate(realm, columnInfo, (NotiLikesReceivedList) object, update, cache, flags));
        } else if (clazz.equals(Attribute.class)) {
            com_zentafen_android_networklib_model_AttributeRealmProxy.AttributeColumnInfo columnInfo = (com_zentafen_android_networklib_model_AttributeRealmProxy.AttributeColumnInfo) realm.getSchema().getColumnInfo(Attribute.class);
            return clazz.cast(com_zentafen_android_networklib_model_AttributeRealmProxy.copyOrUpdate(realm, columnInfo, (Attribute) object, update, cache, flags));
        } else if (clazz.equals(EmailTemplate.class)) {
            com_zentafen_android_networklib_model_EmailTemplateRealmProxy.EmailTemplateColumnInfo columnInfo = (com_zentafen_android_networklib_model_EmailTemplateRealmProxy.EmailTemplateColumnInfo) realm.getSchema().getColumnInfo(EmailTemplate.class);
            return clazz.cast(com_zentafen_android_networklib_model_EmailTemplateRealmProxy.copyOrUpdate(realm, columnInfo, (EmailTemplate) object, update, cache, flags));
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.EditProfileSurveyPayloadColumnInfo columnInfo = (com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.EditProfileSurveyPayloadColumnInfo) realm.getSchema().getColumnInfo(EditProfileSurveyPayload.class);
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.copyOrUpdate(realm, columnInfo, (EditProfileSurveyPayload) object, update, cache, flags));
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.NewOnboardingSurveyPayloadColumnInfo columnInfo = (com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.NewOnboardingSurveyPayloadColumnInfo) realm.getSchema().getColumnInfo(NewOnboardingSurveyPayload.class);
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.copyOrUpdate(realm, columnInfo, (NewOnboardingSurveyPayload) object, update, cache, flags));
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.MissedConnectionSettingsColumnInfo columnInfo = (com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.MissedConnectionSettingsColumnInfo) realm.getSchema().getColumnInfo(MissedConnectionSettings.class);
            return clazz.cast(com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.copyOrUpdate(realm, columnInfo, (MissedConnectionSettings) object, update, cache, flags));
        } else if (clazz.equals(MessageItem.class)) {
            com_zentafen_android_networklib_model_email_MessageItemRealmProxy.MessageItemColumnInfo columnInfo = (com_zentafen_android_networklib_model_email_MessageItemRealmProxy.MessageItemColumnInfo) realm.getSchema().getColumnInfo(MessageItem.class);
            // MessageItem, from the email subpackage, is copied through its proxy with the same
            // update flag and flag set the caller passed. This method never alters those values.
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageItemRealmProxy.copyOrUpdate(realm, columnInfo, (MessageItem) object, update, cache, flags));
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.ConnectionsCountStoreColumnInfo columnInfo = (com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.ConnectionsCountStoreColumnInfo) realm.getSchema().getColumnInfo(ConnectionsCountStore.class);
            return clazz.cast(com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.copyOrUpdate(realm, columnInfo, (ConnectionsCountStore) object, update, cache, flags));
        } else if (clazz.equals(ConversationsListItem.class)) {
            com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.ConversationsListItemColumnInfo columnInfo = (com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.ConversationsListItemColumnInfo) realm.getSchema().getColumnInfo(ConversationsListItem.class);
            return clazz.cast(com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.copyOrUpdate(realm, columnInfo, (ConversationsListItem) object, update, cache, flags));
        } else if (clazz.equals(MessageUser.class)) {
            com_zentafen_android_networklib_model_email_MessageUserRealmProxy.MessageUserColumnInfo columnInfo = (com_zentafen_android_networklib_model_email_MessageUserRealmProxy.MessageUserColumnInfo) realm.getSchema().getColumnInfo(MessageUser.class);
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageUserRealmProxy.copyOrUpdate(realm, columnInfo, (MessageUser) object, update, cache, flags));
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.NewOnboardingSurveyPayloadRealmObjectColumnInfo columnInfo = (com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.NewOnboardingSurveyPayloadRealmObjectColumnInfo) realm.getSchema().getColumnInfo(NewOnboardingSurveyPayloadRealmObject.class);
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.copyOrUpdate(realm, columnInfo, (NewOnboardingSurveyPayloadRealmObject) object, update, cache, flags));
        } else {
            // Reached when the derived class is none of the 45 models, for example an unmanaged
            // object whose class is a subclass of a model. Nothing has been written through any
            // proxy before this throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes object through its proxy's static insert and shares the caller's cache map with it.
     * Unlike copyOrUpdate it returns nothing and needs no column info at this level. The class is
     * derived the same way as in copyOrUpdate, and there is no checkClass.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
            ? object.getClass().getSuperclass()
            : object.getClass());

        // Example: an unmanaged AppData gives AppData from getClass, so the sixteenth branch runs.
        // A managed AppData proxy gives AppData from getSuperclass, so the same branch runs. Both
        // paths reach the same static insert.
        if (clazz.equals(SubSection.class)) {
            com_zentafen_android_networklib_model_SubSectionRealmProxy.insert(realm, (SubSection) object, cache);
        } else if (clazz.equals(EditProfileQuestion.class)) {
            com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.insert(realm, (EditProfileQuestion) object, cache);
        } else if (clazz.equals(EditProfileSection.class)) {
            com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.insert(realm, (EditProfileSection) object, cache);
        } else if (clazz.equals(Essay.class)) {
            com_zentafen_android_networklib_model_EssayRealmProxy.insert(realm, (Essay) object, cache);
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.insert(realm, (InterestIceBreakerRealm) object, cache);
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.insert(realm, (LocationWithoutZipCode) object, cache);
        } else if (clazz.equals(Answer.class)) {
            com_zentafen_android_networklib_model_AnswerRealmProxy.insert(realm, (Answer) object, cache);
        } else if (clazz.equals(Counts.class)) {
            // Counts goes to the interactions proxy's insert. The cache is the Map<RealmModel,
            // Long> from the caller, passed by reference, so the proxy works on the same map the
            // caller holds.
            com_zentafen_android_networklib_model_interactions_CountsRealmProxy.insert(realm, (Counts) object, cache);
        } else if (clazz.equals(InteractionsResult.class)) {
            com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.insert(realm, (InteractionsResult) object, cache);
        } else if (clazz.equals(FacebookAuthUser.class)) {
            com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.insert(realm, (FacebookAuthUser) object, cache);
        } else if (clazz.equals(SearchProfile.class)) {
            com_zentafen_android_networklib_model_SearchProfileRealmProxy.insert(realm, (SearchProfile) object, cache);
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.insert(realm, (NewEditProfileSurveyRealmObject) object, cache);
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.insert(realm, (IceBreakersResultRealm) object, cache);
        } else if (clazz.equals(AbTestResult.class)) {
            com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.insert(realm, (AbTestResult) object, cache);
        } else if (clazz.equals(Group.class)) {
            com_zentafen_android_networklib_model_GroupRealmProxy.insert(realm, (Group) object, cache);
        } else if (clazz.equals(AppData.class)) {
            com_zentafen_android_networklib_model_AppDataRealmProxy.insert(realm, (AppData) object, cache);
        } else if (clazz.equals(SuperLike.class)) {
            com_zentafen_android_networklib_model_SuperLikeRealmProxy.insert(realm, (SuperLike) object, cache);
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.insert(realm, (GenericIceBreakerRealm) object, cache);
        } else if (clazz.equals(NotiLikesSentList.class)) {
            com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.insert(realm, (NotiLikesSentList) object, cache);
        } else if (clazz.equals(AbTest.class)) {
            com_zentafen_android_networklib_model_AbTestRealmProxy.insert(realm, (AbTest) object, cache);
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.insert(realm, (NewEditProfileSurveyPayload) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_zentafen_android_networklib_model_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(OnlineDiscount.class)) {
            com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.insert(realm, (OnlineDiscount) object, cache);
        } else if (clazz.equals(TopSpotImpression.class)) {
            com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.insert(realm, (TopSpotImpression) object, cache);
        } else if (clazz.equals(Question.class)) {
            com_zentafen_android_networklib_model_QuestionRealmProxy.insert(realm, (Question) object, cache);
        } else if (clazz.equals(ViewedMeProfile.class)) {
            // The ViewedMeProfile insert receives the object cast to its model type. That cast
            // cannot fail here, because the branch was chosen by comparing the object's derived
            // class to ViewedMeProfile.
            com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.insert(realm, (ViewedMeProfile) object, cache);
        } else if (clazz.equals(UpsellData.class)) {
            com_zentafen_android_networklib_model_UpsellDataRealmProxy.insert(realm, (UpsellData) object, cache);
        } else if (clazz.equals(Test.class)) {
            com_zentafen_android_networklib_model_TestRealmProxy.insert(realm, (Test) object, cache);
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.insert(realm, (NewOnboardingSeekHeightRealmObject) object, cache);
        } else if (clazz.equals(OnboardingProfile.class)) {
            com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.insert(realm, (OnboardingProfile) object, cache);
        } else if (clazz.equals(MatchTalkConnection.class)) {
            com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.insert(realm, (MatchTalkConnection) object, cache);
        } else if (clazz.equals(Section.class)) {
            com_zentafen_android_networklib_model_SectionRealmProxy.insert(realm, (Section) object, cache);
        } else if (clazz.equals(Location.class)) {
            com_zentafen_android_networklib_model_LocationRealmProxy.insert(realm, (Location) object, cache);
        } else if (clazz.equals(MatchLocation.class)) {
            com_zentafen_android_networklib_model_MatchLocationRealmProxy.insert(realm, (MatchLocation) object, cache);
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.insert(realm, (NotiLikesReceivedList) object, cache);
        } else if (clazz.equals(Attribute.class)) {
            com_zentafen_android_networklib_model_AttributeRealmProxy.insert(realm, (Attribute) object, cache);
        } else if (clazz.equals(EmailTemplate.class)) {
            com_zentafen_android_networklib_model_EmailTemplateRealmProxy.insert(realm, (EmailTemplate) object, cache);
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.insert(realm, (EditProfileSurveyPayload) object, cache);
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.insert(realm, (NewOnboardingSurveyPayload) object, cache);
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.insert(realm, (MissedConnectionSettings) object, cache);
        } else if (clazz.equals(MessageItem.class)) {
            // MessageItem from the email subpackage follows the same route as the other models;
            // the subpackage affects only the proxy's class name.
            com_zentafen_android_networklib_model_email_MessageItemRealmProxy.insert(realm, (MessageItem) object, cache);
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.insert(realm, (ConnectionsCountStore) object, cache);
        } else if (clazz.equals(ConversationsListItem.class)) {
            com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.insert(realm, (ConversationsListItem) object, cache);
        } else if (clazz.equals(MessageUser.class)) {
            com_zentafen_android_networklib_model_email_MessageUserRealmProxy.insert(realm, (MessageUser) object, cache);
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.insert(realm, (NewOnboardingSurveyPayloadRealmObject) object, cache);
        } else {
            // The derived class matched none of the branches, so nothing has been inserted and the
            // caller's cache is unchanged by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of objects and routes all of them by the class of the first element.
     * The first element goes through the proxy's single-object insert. Any remaining elements are
     * passed to that same proxy's iterator-based insert. One cache map spans the whole batch.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared between the single-object step and the iterator-based step below.
        // Taking one element here is what leaves it positioned at the second element for that
        // later call.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null for an empty collection, and in that case none of the code below runs.
        RealmModel object = null;
        // The capacity hint comes from the collection size. An empty collection gives HashMap(0),
        // which is valid, and the map grows if more entries are added than the hint allows.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection this test fails and the method returns without touching the
        // realm or calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass());

            // Example: objects holds three Question instances q1, q2 and q3. q1 gives Question, so
            // the twenty-fifth branch inserts q1 alone. The iterator is then at q2, the check
            // after this chain succeeds, and the Question proxy's iterator-based insert takes q2
            // and q3 with the same cache.
            if (clazz.equals(SubSection.class)) {
                com_zentafen_android_networklib_model_SubSectionRealmProxy.insert(realm, (SubSection) object, cache);
            } else if (clazz.equals(EditProfileQuestion.class)) {
                com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.insert(realm, (EditProfileQuestion) object, cache);
            } else if (clazz.equals(EditProfileSection.class)) {
                com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.insert(realm, (EditProfileSection) object, cache);
            } else if (clazz.equals(Essay.class)) {
                com_zentafen_android_networklib_model_EssayRealmProxy.insert(realm, (Essay) object, cache);
            } else if (clazz.equals(InterestIceBreakerRealm.class)) {
                com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.insert(realm, (InterestIceBreakerRealm) object, cache);
            } else if (clazz.equals(LocationWithoutZipCode.class)) {
                com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.insert(realm, (LocationWithoutZipCode) object, cache);
            } else if (clazz.equals(Answer.class)) {
                com_zentafen_android_networklib_model_AnswerRealmProxy.insert(realm, (Answer) object, cache);
            } else if (clazz.equals(Counts.class)) {
                com_zentafen_android_networklib_model_interactions_CountsRealmProxy.insert(realm, (Counts) object, cache);
            } else if (clazz.equals(InteractionsResult.class)) {
                com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.insert(realm, (InteractionsResult) object, cache);
            } else if (clazz.equals(FacebookAuthUser.class)) {
                com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.insert(realm, (FacebookAuthUser) object, cache);
            } else if (clazz.equals(SearchProfile.class)) {
                // A SearchProfile first element is inserted here with the batch-wide cache, which
                // the iterator-based call below reuses for the remaining elements.
                com_zentafen_android_networklib_model_SearchProfileRealmProxy.insert(realm, (SearchProfile) object, cache);
            } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
                com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.insert(realm, (NewEditProfileSurveyRealmObject) object, cache);
            } else if (clazz.equals(IceBreakersResultRealm.class)) {
                com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.insert(realm, (IceBreakersResultRealm) object, cache);
            } else if (clazz.equals(AbTestResult.class)) {
                com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.insert(realm, (AbTestResult) object, cache);
            } else if (clazz.equals(Group.class)) {
                com_zentafen_android_networklib_model_GroupRealmProxy.insert(realm, (Group) object, cache);
            } else if (clazz.equals(AppData.class)) {
                com_zentafen_android_networklib_model_AppDataRealmProxy.insert(realm, (AppData) object, cache);
            } else if (clazz.equals(SuperLike.class)) {
                com_zentafen_android_networklib_model_SuperLikeRealmProxy.insert(realm, (SuperLike) object, cache);
            } else if (clazz.equals(GenericIceBreakerRealm.class)) {
                com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.insert(realm, (GenericIceBreakerRealm) object, cache);
            } else if (clazz.equals(NotiLikesSentList.class)) {
                com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.insert(realm, (NotiLikesSentList) object, cache);
            } else if (clazz.equals(AbTest.class)) {
                com_zentafen_android_networklib_model_AbTestRealmProxy.insert(realm, (AbTest) object, cache);
            } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
                com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.insert(realm, (NewEditProfileSurveyPayload) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                com_zentafen_android_networklib_model_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(OnlineDiscount.class)) {
                com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.insert(realm, (OnlineDiscount) object, cache);
            } else if (clazz.equals(TopSpotImpression.class)) {
                com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.insert(realm, (TopSpotImpression) object, cache);
            } else if (clazz.equals(Question.class)) {
                com_zentafen_android_networklib_model_QuestionRealmProxy.insert(realm, (Question) object, cache);
            } else if (clazz.equals(ViewedMeProfile.class)) {
                com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.insert(realm, (ViewedMeProfile) object, cache);
            } else if (clazz.equals(UpsellData.class)) {
                com_zentafen_android_networklib_model_UpsellDataRealmProxy.insert(realm, (UpsellData) object, cache);
            } else if (clazz.equals(Test.class)) {
                com_zentafen_android_networklib_model_TestRealmProxy.insert(realm, (Test) object, cache);
            } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
                com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.insert(realm, (NewOnboardingSeekHeightRealmObject) object, cache);
            } else if (clazz.equals(OnboardingProfile.class)) {
                com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.insert(realm, (OnboardingProfile) object, cache);
            } else if (clazz.equals(MatchTalkConnection.class)) {
                com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.insert(realm, (MatchTalkConnection) object, cache);
            } else if (clazz.equals(Section.class)) {
                com_zentafen_android_networklib_model_SectionRealmProxy.insert(realm, (Section) object, cache);
            } else if (clazz.equals(Location.class)) {
                com_zentafen_android_networklib_model_LocationRealmProxy.insert(realm, (Location) object, cache);
            } else if (clazz.equals(MatchLocation.class)) {
                com_zentafen_android_networklib_model_MatchLocationRealmProxy.insert(realm, (MatchLocation) object, cache);
            } else if (clazz.equals(NotiLikesReceivedList.class)) {
                com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.insert(realm, (NotiLikesReceivedList) object, cache);
            } else if (clazz.equals(Attribute.class)) {
                com_zentafen_android_networklib_model_AttributeRealmProxy.insert(realm, (Attribute) object, cache);
            } else if (clazz.equals(EmailTemplate.class)) {
                com_zentafen_android_networklib_model_EmailTemplateRealmProxy.insert(realm, (EmailTemplate) object, cache);
            } else if (clazz.equals(EditProfileSurveyPayload.class)) {
                com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.insert(realm, (EditProfileSurveyPayload) object, cache);
            } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
                com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.insert(realm, (NewOnboardingSurveyPayload) object, cache);
            } else if (clazz.equals(MissedConnectionSettings.class)) {
                com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.insert(realm, (MissedConnectionSettings) object, cache);
            } else if (clazz.equals(MessageItem.class)) {
                com_zentafen_android_networklib_model_email_MessageItemRealmProxy.insert(realm, (MessageItem) object, cache);
            } else if (clazz.equals(ConnectionsCountStore.class)) {
                com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.insert(realm, (ConnectionsCountStore) object, cache);
            } else if (clazz.equals(ConversationsListItem.class)) {
                com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.insert(realm, (ConversationsListItem) object, cache);
            } else if (clazz.equals(MessageUser.class)) {
                com_zentafen_android_networklib_model_email_MessageUserRealmProxy.insert(realm, (MessageUser) object, cache);
            } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
                com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.insert(realm, (NewOnboardingSurveyPayloadRealmObject) object, cache);
            } else {
                // If the first element's class is not listed, this throw ends the batch before any
                // element has been inserted.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is checked again because next() already consumed the first element. A
            // single-element collection ends here after one single-object insert.
            if (iterator.hasNext()) {
                // The clazz taken from the first element is reused. Later elements are not
                // inspected by this method; the chosen proxy's iterator-based insert receives them
                // as they are.
                if (clazz.equals(SubSection.class)) {
                    // The proxy reads the remaining elements from the iterator it is given, so
                    // this mediator never sees how many elements follow the first.
                    com_zentafen_android_networklib_model_SubSectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EditProfileQuestion.class)) {
                    com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EditProfileSection.class)) {
                    com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Essay.class)) {
                    com_zentafen_android_networklib_model_EssayRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InterestIceBreakerRealm.class)) {
                    com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocationWithoutZipCode.class)) {
                    com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Answer.class)) {
                    com_zentafen_android_networklib_model_AnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Counts.class)) {
                    com_zentafen_android_networklib_model_interactions_CountsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InteractionsResult.class)) {
                    com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FacebookAuthUser.class)) {
                    com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SearchProfile.class)) {
                    com_zentafen_android_networklib_model_SearchProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
                    com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(IceBreakersResultRealm.class)) {
                    com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AbTestResult.class)) {
                    com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Group.class)) {
                    com_zentafen_android_networklib_model_GroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppData.class)) {
                    com_zentafen_android_networklib_model_AppDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SuperLike.class)) {
                    com_zentafen_android_networklib_model_SuperLikeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GenericIceBreakerRealm.class)) {
                    com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotiLikesSentList.class)) {
                    // NotiLikesSentList batches continue through the iterator form of that proxy's
                    // insert, with the cache already holding whatever the first element's insert
                    // placed in it.
                    com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AbTest.class)) {
                    com_zentafen_android_networklib_model_AbTestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
                    com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_zentafen_android_networklib_model_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OnlineDiscount.class)) {
                    com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TopSpotImpression.class)) {
                    com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Question.class)) {
                    com_zentafen_android_networklib_model_QuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ViewedMeProfile.class)) {
                    com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UpsellData.class)) {
                    com_zentafen_android_networklib_model_UpsellDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Test.class)) {
                    com_zentafen_android_networklib_model_TestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
                    com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OnboardingProfile.class)) {
                    com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MatchTalkConnection.class)) {
                    com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    com_zentafen_android_networklib_model_SectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    com_zentafen_android_networklib_model_LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MatchLocation.class)) {
                    com_zentafen_android_networklib_model_MatchLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotiLikesReceivedList.class)) {
                    com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Attribute.class)) {
                    com_zentafen_android_networklib_model_AttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EmailTemplate.class)) {
                    com_zentafen_android_networklib_model_EmailTemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EditProfileSurveyPayload.class)) {
                    com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
                    com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MissedConnectionSettings.class)) {
                    com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageItem.class)) {
                    com_zentafen_android_networklib_model_email_MessageItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConnectionsCountStore.class)) {
                    com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConversationsListItem.class)) {
                    com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageUser.class)) {
                    com_zentafen_android_networklib_model_email_MessageUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
                    com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate. How this
     * differs from insert is decided inside each proxy; this method only chooses which static
     * method to call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
            ? object.getClass().getSuperclass()
            : object.getClass());

        // Example: a managed MessageUser proxy gives MessageUser from getSuperclass, so
        // forty-three tests fail before the forty-fourth branch calls the email proxy's
        // insertOrUpdate.
        if (clazz.equals(SubSection.class)) {
            com_zentafen_android_networklib_model_SubSectionRealmProxy.insertOrUpdate(realm, (SubSection) object, cache);
        } else if (clazz.equals(EditProfileQuestion.class)) {
            com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.insertOrUpdate(realm, (EditProfileQuestion) object, cache);
        } else if (clazz.equals(EditProfileSection.class)) {
            com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.insertOrUpdate(realm, (EditProfileSection) object, cache);
        } else if (clazz.equals(Essay.class)) {
            com_zentafen_android_networklib_model_EssayRealmProxy.insertOrUpdate(realm, (Essay) object, cache);
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.insertOrUpdate(realm, (InterestIceBreakerRealm) object, cache);
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.insertOrUpdate(realm, (LocationWithoutZipCode) object, cache);
        } else if (clazz.equals(Answer.class)) {
            com_zentafen_android_networklib_model_AnswerRealmProxy.insertOrUpdate(realm, (Answer) object, cache);
        } else if (clazz.equals(Counts.class)) {
            com_zentafen_android_networklib_model_interactions_CountsRealmProxy.insertOrUpdate(realm, (Counts) object, cache);
        } else if (clazz.equals(InteractionsResult.class)) {
            com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.insertOrUpdate(realm, (InteractionsResult) object, cache);
        } else if (clazz.equals(FacebookAuthUser.class)) {
            com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.insertOrUpdate(realm, (FacebookAuthUser) object, cache);
        } else if (clazz.equals(SearchProfile.class)) {
            com_zentafen_android_networklib_model_SearchProfileRealmProxy.insertOrUpdate(realm, (SearchProfile) object, cache);
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.insertOrUpdate(realm, (NewEditProfileSurveyRealmObject) object, cache);
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.insertOrUpdate(realm, (IceBreakersResultRealm) object, cache);
        } else if (clazz.equals(AbTestResult.class)) {
            // AbTestResult from the response subpackage is handed over with the caller's cache, as
            // in the plain insert path.
            com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.insertOrUpdate(realm, (AbTestResult) object, cache);
        } else if (clazz.equals(Group.class)) {
            com_zentafen_android_networklib_model_GroupRealmProxy.insertOrUpdate(realm, (Group) object, cache);
        } else if (clazz.equals(AppData.class)) {
            com_zentafen_android_networklib_model_AppDataRealmProxy.insertOrUpdate(realm, (AppData) object, cache);
        } else if (clazz.equals(SuperLike.class)) {
            com_zentafen_android_networklib_model_SuperLikeRealmProxy.insertOrUpdate(realm, (SuperLike) object, cache);
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.insertOrUpdate(realm, (GenericIceBreakerRealm) object, cache);
        } else if (clazz.equals(NotiLikesSentList.class)) {
            com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.insertOrUpdate(realm, (NotiLikesSentList) object, cache);
        } else if (clazz.equals(AbTest.class)) {
            com_zentafen_android_networklib_model_AbTestRealmProxy.insertOrUpdate(realm, (AbTest) object, cache);
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.insertOrUpdate(realm, (NewEditProfileSurveyPayload) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_zentafen_android_networklib_model_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
        } else if (clazz.equals(OnlineDiscount.class)) {
            com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.insertOrUpdate(realm, (OnlineDiscount) object, cache);
        } else if (clazz.equals(TopSpotImpression.class)) {
            com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.insertOrUpdate(realm, (TopSpotImpression) object, cache);
        } else if (clazz.equals(Question.class)) {
            com_zentafen_android_networklib_model_QuestionRealmProxy.insertOrUpdate(realm, (Question) object, cache);
        } else if (clazz.equals(ViewedMeProfile.class)) {
            com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.insertOrUpdate(realm, (ViewedMeProfile) object, cache);
        } else if (clazz.equals(UpsellData.class)) {
            com_zentafen_android_networklib_model_UpsellDataRealmProxy.insertOrUpdate(realm, (UpsellData) object, cache);
        } else if (clazz.equals(Test.class)) {
            com_zentafen_android_networklib_model_TestRealmProxy.insertOrUpdate(realm, (Test) object, cache);
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.insertOrUpdate(realm, (NewOnboardingSeekHeightRealmObject) object, cache);
        } else if (clazz.equals(OnboardingProfile.class)) {
            com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.insertOrUpdate(realm, (OnboardingProfile) object, cache);
        } else if (clazz.equals(MatchTalkConnection.class)) {
            com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.insertOrUpdate(realm, (MatchTalkConnection) object, cache);
        } else if (clazz.equals(Section.class)) {
            com_zentafen_android_networklib_model_SectionRealmProxy.insertOrUpdate(realm, (Section) object, cache);
        } else if (clazz.equals(Location.class)) {
            com_zentafen_android_networklib_model_LocationRealmProxy.insertOrUpdate(realm, (Location) object, cache);
        } else if (clazz.equals(MatchLocation.class)) {
            com_zentafen_android_networklib_model_MatchLocationRealmProxy.insertOrUpdate(realm, (MatchLocation) object, cache);
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.insertOrUpdate(realm, (NotiLikesReceivedList) object, cache);
        } else if (clazz.equals(Attribute.class)) {
            com_zentafen_android_networklib_model_AttributeRealmProxy.insertOrUpdate(realm, (Attribute) object, cache);
        } else if (clazz.equals(EmailTemplate.class)) {
            com_zentafen_android_networklib_model_EmailTemplateRealmProxy.insertOrUpdate(realm, (EmailTemplate) object, cache);
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.insertOrUpdate(realm, (EditProfileSurveyPayload) object, cache);
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.insertOrUpdate(realm, (NewOnboardingSurveyPayload) object, cache);
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.insertOrUpdate(realm, (MissedConnectionSettings) object, cache);
        } else if (clazz.equals(MessageItem.class)) {
            com_zentafen_android_networklib_model_email_MessageItemRealmProxy.insertOrUpdate(realm, (MessageItem) object, cache);
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.insertOrUpdate(realm, (ConnectionsCountStore) object, cache);
        } else if (clazz.equals(ConversationsListItem.class)) {
            com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.insertOrUpdate(realm, (ConversationsListItem) object, cache);
        } else if (clazz.equals(MessageUser.class)) {
            com_zentafen_android_networklib_model_email_MessageUserRealmProxy.insertOrUpdate(realm, (MessageUser) object, cache);
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.insertOrUpdate(realm, (NewOnboardingSurveyPayloadRealmObject) object, cache);
        } else {
            // An unlisted class stops here before any proxy is called, as in the other
            // object-based methods.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert: the first element picks the proxy, that element goes through
     * the single-object insertOrUpdate, and the rest go through the iterator-based insertOrUpdate
     * with one shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As in insert, the size of objects is only a starting capacity for the cache shared by
        // every element of this call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything and returns without calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass());

            // Example: for two Group objects, the first goes through the fifteenth branch's
            // single-object insertOrUpdate. The check after this chain finds the second element
            // and passes the iterator to the Group proxy.
            if (clazz.equals(SubSection.class)) {
                com_zentafen_android_networklib_model_SubSectionRealmProxy.insertOrUpdate(realm, (SubSection) object, cache);
            } else if (clazz.equals(EditProfileQuestion.class)) {
                com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.insertOrUpdate(realm, (EditProfileQuestion) object, cache);
            } else if (clazz.equals(EditProfileSection.class)) {
                com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.insertOrUpdate(realm, (EditProfileSection) object, cache);
            } else if (clazz.equals(Essay.class)) {
                com_zentafen_android_networklib_model_EssayRealmProxy.insertOrUpdate(realm, (Essay) object, cache);
            } else if (clazz.equals(InterestIceBreakerRealm.class)) {
                com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.insertOrUpdate(realm, (InterestIceBreakerRealm) object, cache);
            } else if (clazz.equals(LocationWithoutZipCode.class)) {
                com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.insertOrUpdate(realm, (LocationWithoutZipCode) object, cache);
            } else if (clazz.equals(Answer.class)) {
                com_zentafen_android_networklib_model_AnswerRealmProxy.insertOrUpdate(realm, (Answer) object, cache);
            } else if (clazz.equals(Counts.class)) {
                com_zentafen_android_networklib_model_interactions_CountsRealmProxy.insertOrUpdate(realm, (Counts) object, cache);
            } else if (clazz.equals(InteractionsResult.class)) {
                com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.insertOrUpdate(realm, (InteractionsResult) object, cache);
            } else if (clazz.equals(FacebookAuthUser.class)) {
                com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.insertOrUpdate(realm, (FacebookAuthUser) object, cache);
            } else if (clazz.equals(SearchProfile.class)) {
                com_zentafen_android_networklib_model_SearchProfileRealmProxy.insertOrUpdate(realm, (SearchProfile) object, cache);
            } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
                com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.insertOrUpdate(realm, (NewEditProfileSurveyRealmObject) object, cache);
            } else if (clazz.equals(IceBreakersResultRealm.class)) {
                com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.insertOrUpdate(realm, (IceBreakersResultRealm) object, cache);
            } else if (clazz.equals(AbTestResult.class)) {
                com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.insertOrUpdate(realm, (AbTestResult) object, cache);
            } else if (clazz.equals(Group.class)) {
                com_zentafen_android_networklib_model_GroupRealmProxy.insertOrUpdate(realm, (Group) object, cache);
            } else if (clazz.equals(AppData.class)) {
                com_zentafen_android_networklib_model_AppDataRealmProxy.insertOrUpdate(realm, (AppData) object, cache);
            } else if (clazz.equals(SuperLike.class)) {
                com_zentafen_android_networklib_model_SuperLikeRealmProxy.insertOrUpdate(realm, (SuperLike) object, cache);
            } else if (clazz.equals(GenericIceBreakerRealm.class)) {
                com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.insertOrUpdate(realm, (GenericIceBreakerRealm) object, cache);
            } else if (clazz.equals(NotiLikesSentList.class)) {
                com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.insertOrUpdate(realm, (NotiLikesSentList) object, cache);
            } else if (clazz.equals(AbTest.class)) {
                com_zentafen_android_networklib_model_AbTestRealmProxy.insertOrUpdate(realm, (AbTest) object, cache);
            } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
                com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.insertOrUpdate(realm, (NewEditProfileSurveyPayload) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                com_zentafen_android_networklib_model_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(OnlineDiscount.class)) {
                com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.insertOrUpdate(realm, (OnlineDiscount) object, cache);
            } else if (clazz.equals(TopSpotImpression.class)) {
                com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.insertOrUpdate(realm, (TopSpotImpression) object, cache);
            } else if (clazz.equals(Question.class)) {
                com_zentafen_android_networklib_model_QuestionRealmProxy.insertOrUpdate(realm, (Question) object, cache);
            } else if (clazz.equals(ViewedMeProfile.class)) {
                com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.insertOrUpdate(realm, (ViewedMeProfile) object, cache);
            } else if (clazz.equals(UpsellData.class)) {
                com_zentafen_android_networklib_model_UpsellDataRealmProxy.insertOrUpdate(realm, (UpsellData) object, cache);
            } else if (clazz.equals(Test.class)) {
                com_zentafen_android_networklib_model_TestRealmProxy.insertOrUpdate(realm, (Test) object, cache);
            } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
                com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.insertOrUpdate(realm, (NewOnboardingSeekHeightRealmObject) object, cache);
            } else if (clazz.equals(OnboardingProfile.class)) {
                com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.insertOrUpdate(realm, (OnboardingProfile) object, cache);
            } else if (clazz.equals(MatchTalkConnection.class)) {
                com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.insertOrUpdate(realm, (MatchTalkConnection) object, cache);
            } else if (clazz.equals(Section.class)) {
                com_zentafen_android_networklib_model_SectionRealmProxy.insertOrUpdate(realm, (Section) object, cache);
            } else if (clazz.equals(Location.class)) {
                com_zentafen_android_networklib_model_LocationRealmProxy.insertOrUpdate(realm, (Location) object, cache);
            } else if (clazz.equals(MatchLocation.class)) {
                com_zentafen_android_networklib_model_MatchLocationRealmProxy.insertOrUpdate(realm, (MatchLocation) object, cache);
            } else if (clazz.equals(NotiLikesReceivedList.class)) {
                com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.insertOrUpdate(realm, (NotiLikesReceivedList) object, cache);
            } else if (clazz.equals(Attribute.class)) {
                com_zentafen_android_networklib_model_AttributeRealmProxy.insertOrUpdate(realm, (Attribute) object, cache);
            } else if (clazz.equals(EmailTemplate.class)) {
                com_zentafen_android_networklib_model_EmailTemplateRealmProxy.insertOrUpdate(realm, (EmailTemplate) object, cache);
            } else if (clazz.equals(EditProfileSurveyPayload.class)) {
                com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.insertOrUpdate(realm, (EditProfileSurveyPayload) object, cache);
            } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
                com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.insertOrUpdate(realm, (NewOnboardingSurveyPayload) object, cache);
            } else if (clazz.equals(MissedConnectionSettings.class)) {
                com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.insertOrUpdate(realm, (MissedConnectionSettings) object, cache);
            } else if (clazz.equals(MessageItem.class)) {
                com_zentafen_android_networklib_model_email_MessageItemRealmProxy.insertOrUpdate(realm, (MessageItem) object, cache);
            } else if (clazz.equals(ConnectionsCountStore.class)) {
                com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.insertOrUpdate(realm, (ConnectionsCountStore) object, cache);
            } else if (clazz.equals(ConversationsListItem.class)) {
                com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.insertOrUpdate(realm, (ConversationsListItem) object, cache);
            } else if (clazz.equals(MessageUser.class)) {
                com_zentafen_android_networklib_model_email_MessageUserRealmProxy.insertOrUpdate(realm, (MessageUser) object, cache);
            } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
                com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.insertOrUpdate(realm, (NewOnboardingSurveyPayloadRealmObject) object, cache);
            } else {
                // An unknown first element stops the batch before any insertOrUpdate has run for
                // any element.
                throw getMissingProxyClassException(clazz);
            }
            // False for a single-element collection, which is then done after one call.
            if (iterator.hasNext()) {
                // Uses the clazz from the first element. Nothing in this method re-derives a class
                // for any later element.
                if (clazz.equals(SubSection.class)) {
                    com_zentafen_android_networklib_model_SubSectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EditProfileQuestion.class)) {
                    com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EditProfileSection.class)) {
                    com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Essay.class)) {
                    com_zentafen_android_networklib_model_EssayRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InterestIceBreakerRealm.class)) {
                    com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocationWithoutZipCode.class)) {
                    com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Answer.class)) {
                    com_zentafen_android_networklib_model_AnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Counts.class)) {
                    com_zentafen_android_networklib_model_interactions_CountsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InteractionsResult.class)) {
                    com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FacebookAuthUser.class)) {
                    com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SearchProfile.class)) {
                    com_zentafen_android_networklib_model_SearchProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
                    com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(IceBreakersResultRealm.class)) {
                    com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AbTestResult.class)) {
                    com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Group.class)) {
                    com_zentafen_android_networklib_model_GroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppData.class)) {
                    com_zentafen_android_networklib_model_AppDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SuperLike.class)) {
                    com_zentafen_android_networklib_model_SuperLikeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GenericIceBreakerRealm.class)) {
                    com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotiLikesSentList.class)) {
                    com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AbTest.class)) {
                    com_zentafen_android_networklib_model_AbTestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
                    com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_zentafen_android_networklib_model_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OnlineDiscount.class)) {
                    com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TopSpotImpression.class)) {
                    com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Question.class)) {
                    com_zentafen_android_networklib_model_QuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ViewedMeProfile.class)) {
                    com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UpsellData.class)) {
                    com_zentafen_android_networklib_model_UpsellDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Test.class)) {
                    com_zentafen_android_networklib_model_TestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
                    com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OnboardingProfile.class)) {
                    com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MatchTalkConnection.class)) {
                    com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    com_zentafen_android_networklib_model_SectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    com_zentafen_android_networklib_model_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MatchLocation.class)) {
                    com_zentafen_android_networklib_model_MatchLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotiLikesReceivedList.class)) {
                    com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Attribute.class)) {
                    com_zentafen_android_networklib_model_AttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EmailTemplate.class)) {
                    com_zentafen_android_networklib_model_EmailTemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EditProfileSurveyPayload.class)) {
                    com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
                    com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MissedConnectionSettings.class)) {
                    com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MessageItem.class)) {
                    com_zentafen_android_networklib_model_email_MessageItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConnectionsCountStore.class)) {
                    com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConversationsListItem.class)) {
                    com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MessageUser.class)) {
                    com_zentafen_android_networklib_model_email_MessageUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
                    com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Checks the class, then lets the matching proxy create or update an object from a JSONObject
     * and returns it cast to E. The update flag and the JSON are passed through unchanged. A
     * JSONException from the proxy propagates to the caller, since nothing here catches it.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate and insert, this entry point runs checkClass, because the caller
        // supplies the Class directly instead of an object to derive it from.
        checkClass(clazz);

        // Example: createOrUpdateUsingJsonObject(Answer.class, realm, json, false) fails six
        // tests, and the seventh branch returns the Answer proxy's result cast to Answer.
        if (clazz.equals(SubSection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SubSectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EditProfileQuestion.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EditProfileSection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Essay.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EssayRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Counts.class)) {
            // The interactions proxy receives the same realm, json and update values as every
            // other branch; the subpackage changes only which proxy class is named.
            return clazz.cast(com_zentafen_android_networklib_model_interactions_CountsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InteractionsResult.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FacebookAuthUser.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SearchProfile.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SearchProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AbTestResult.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_GroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppData.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AppDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SuperLike.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SuperLikeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotiLikesSentList.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AbTest.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AbTestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OnlineDiscount.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopSpotImpression.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Question.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ViewedMeProfile.class)) {
            // ViewedMeProfile JSON handling goes to its own proxy. The JSONObject is passed as is,
            // so any key lookup or parsing happens inside the proxy.
            return clazz.cast(com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UpsellData.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_UpsellDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Test.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_TestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OnboardingProfile.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MatchTalkConnection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MatchLocation.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MatchLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Attribute.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EmailTemplate.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EmailTemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessageItem.class)) {
            // MessageItem from the email subpackage is built from JSON by the email proxy.
            // Whatever it returns is cast to E, which matches because clazz equals MessageItem in
            // this branch.
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConversationsListItem.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessageUser.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached for a class that passes checkClass but is none of the 45 listed here; no
            // JSON has been read at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Checks the class, then lets the matching proxy build a new object by reading from an
     * android.util.JsonReader. Unlike the JSONObject variant there is no update flag. An
     * IOException from the proxy propagates unchanged. This method neither opens nor closes the
     * reader, so the caller keeps ownership of it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        // Example: passing SubSection.class matches the first branch and returns the SubSection
        // proxy's result, after one equals check.
        if (clazz.equals(SubSection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SubSectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EditProfileQuestion.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EditProfileSection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Essay.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EssayRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Counts.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_interactions_CountsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InteractionsResult.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FacebookAuthUser.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SearchProfile.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SearchProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            // NewEditProfileSurveyRealmObject is read through its own proxy, and the reader is
            // handed over in whatever position the caller left it.
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AbTestResult.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_GroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppData.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AppDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SuperLike.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SuperLikeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotiLikesSentList.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AbTest.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AbTestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OnlineDiscount.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopSpotImpression.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Question.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_QuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ViewedMeProfile.class)) {
            // The viewedme proxy reads ViewedMeProfile from the stream. Its result is cast through
            // clazz, so a mismatched return type would throw ClassCastException here instead of
            // reaching the caller.
            return clazz.cast(com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UpsellData.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_UpsellDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Test.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_TestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OnboardingProfile.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MatchTalkConnection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_LocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MatchLocation.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MatchLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Attribute.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EmailTemplate.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EmailTemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageItem.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConversationsListItem.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageUser.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // No token has been consumed from the reader by this method when this throw is
            // reached.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an unmanaged copy of realmObject through its proxy's static createDetachedCopy. It
     * passes 0 as the starting depth, the caller's maxDepth, and the cache that the proxy uses
     * across one copy tree. There is no checkClass; the class comes from the object.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is taken to be a generated RealmProxy, whose superclass is the model class
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: detaching a managed Location proxy gives Location from getSuperclass, so the
        // thirty-third branch runs. The object passed in counts as depth 0 against the caller's
        // maxDepth.
        if (clazz.equals(SubSection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SubSectionRealmProxy.createDetachedCopy((SubSection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EditProfileQuestion.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileQuestionRealmProxy.createDetachedCopy((EditProfileQuestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EditProfileSection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSectionRealmProxy.createDetachedCopy((EditProfileSection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Essay.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EssayRealmProxy.createDetachedCopy((Essay) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InterestIceBreakerRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_InterestIceBreakerRealmRealmProxy.createDetachedCopy((InterestIceBreakerRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocationWithoutZipCode.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_LocationWithoutZipCodeRealmProxy.createDetachedCopy((LocationWithoutZipCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AnswerRealmProxy.createDetachedCopy((Answer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Counts.class)) {
            // Counts is detached through the interactions proxy with the same starting depth of 0
            // as every other branch.
            return clazz.cast(com_zentafen_android_networklib_model_interactions_CountsRealmProxy.createDetachedCopy((Counts) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InteractionsResult.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_interactions_InteractionsResultRealmProxy.createDetachedCopy((InteractionsResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FacebookAuthUser.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_FacebookAuthUserRealmProxy.createDetachedCopy((FacebookAuthUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SearchProfile.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SearchProfileRealmProxy.createDetachedCopy((SearchProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewEditProfileSurveyRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyRealmObjectRealmProxy.createDetachedCopy((NewEditProfileSurveyRealmObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(IceBreakersResultRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_response_IceBreakersResultRealmRealmProxy.createDetachedCopy((IceBreakersResultRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AbTestResult.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_response_AbTestResultRealmProxy.createDetachedCopy((AbTestResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Group.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_GroupRealmProxy.createDetachedCopy((Group) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppData.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AppDataRealmProxy.createDetachedCopy((AppData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SuperLike.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SuperLikeRealmProxy.createDetachedCopy((SuperLike) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GenericIceBreakerRealm.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_GenericIceBreakerRealmRealmProxy.createDetachedCopy((GenericIceBreakerRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotiLikesSentList.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesSentListRealmProxy.createDetachedCopy((NotiLikesSentList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AbTest.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AbTestRealmProxy.createDetachedCopy((AbTest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewEditProfileSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewEditProfileSurveyPayloadRealmProxy.createDetachedCopy((NewEditProfileSurveyPayload) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OnlineDiscount.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_OnlineDiscountRealmProxy.createDetachedCopy((OnlineDiscount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TopSpotImpression.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_TopSpotImpressionRealmProxy.createDetachedCopy((TopSpotImpression) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Question.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_QuestionRealmProxy.createDetachedCopy((Question) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ViewedMeProfile.class)) {
            // ViewedMeProfile is copied with the caller's maxDepth unchanged; this method never
            // lowers or checks the value itself.
            return clazz.cast(com_zentafen_android_networklib_model_viewedme_ViewedMeProfileRealmProxy.createDetachedCopy((ViewedMeProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UpsellData.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_UpsellDataRealmProxy.createDetachedCopy((UpsellData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Test.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_TestRealmProxy.createDetachedCopy((Test) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewOnboardingSeekHeightRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSeekHeightRealmObjectRealmProxy.createDetachedCopy((NewOnboardingSeekHeightRealmObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OnboardingProfile.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_OnboardingProfileRealmProxy.createDetachedCopy((OnboardingProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MatchTalkConnection.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MatchTalkConnectionRealmProxy.createDetachedCopy((MatchTalkConnection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Section.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_SectionRealmProxy.createDetachedCopy((Section) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Location.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_LocationRealmProxy.createDetachedCopy((Location) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MatchLocation.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MatchLocationRealmProxy.createDetachedCopy((MatchLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotiLikesReceivedList.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NotiLikesReceivedListRealmProxy.createDetachedCopy((NotiLikesReceivedList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Attribute.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_AttributeRealmProxy.createDetachedCopy((Attribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EmailTemplate.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EmailTemplateRealmProxy.createDetachedCopy((EmailTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EditProfileSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_EditProfileSurveyPayloadRealmProxy.createDetachedCopy((EditProfileSurveyPayload) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewOnboardingSurveyPayload.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmProxy.createDetachedCopy((NewOnboardingSurveyPayload) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MissedConnectionSettings.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_MissedConnectionSettingsRealmProxy.createDetachedCopy((MissedConnectionSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageItem.class)) {
            // MessageItem from the email subpackage goes to the email proxy. The cache map passed
            // in is the caller's, so entries it holds are shared with this copy.
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageItemRealmProxy.createDetachedCopy((MessageItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConnectionsCountStore.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_ConnectionsCountStoreRealmProxy.createDetachedCopy((ConnectionsCountStore) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConversationsListItem.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_ConversationsListItemRealmProxy.createDetachedCopy((ConversationsListItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageUser.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_email_MessageUserRealmProxy.createDetachedCopy((MessageUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NewOnboardingSurveyPayloadRealmObject.class)) {
            return clazz.cast(com_zentafen_android_networklib_model_NewOnboardingSurveyPayloadRealmObjectRealmProxy.createDetachedCopy((NewOnboardingSurveyPayloadRealmObject) realmObject, 0, maxDepth, cache));
        } else {
            // Because the class is always read from getSuperclass, an unmanaged model object whose
            // superclass is RealmObject or Object matches no branch and ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true; nothing in this class changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
