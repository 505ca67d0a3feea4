/*
 * Feeds a RecyclerView of search results from a RealmResults list and can place one upsell row at
 * adapter position 0 when calls are available and the cached upsell data is eligible. Because of
 * that extra row, profile lookups subtract one from the adapter position whenever the same two
 * conditions hold. getItemCount, getItemViewType, onBindViewHolder and getProfilePosition must
 * therefore agree on those conditions. Row clicks post EventBus events, start activities or call
 * back through ProfileListener. On Latin American sites, a per-user SharedPreferences flag with a
 * 20-minute lifetime decides whether the upsell row is collapsed.
 */
package com.zentafen.matchlocal.flows.search;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.android.networklib.model.SearchProfile;
import com.zentafen.android.networklib.model.UpsellData;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.UpsellCache;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ApplyRenewalUpsellRequestEvent;
import com.zentafen.matchlocal.events.FlagsEvent;
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent;
import com.zentafen.matchlocal.events.messaging.ConversationState;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatus;
import com.zentafen.matchlocal.flows.onlinestatus.OnlineStatusKt;
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView;
import com.zentafen.matchlocal.flows.profile.ProfileG4Activity;
import com.zentafen.matchlocal.flows.upsell.UpsellDialog;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.zentafen.matchlocal.analytics.FabUtils;
import com.zentafen.matchlocal.analytics.PhotoLoader;
import com.zentafen.matchlocal.analytics.PictureLoader;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.ProfileImpressionTracker;
import com.zentafen.matchlocal.repository.MyFeaturesController;
import com.matchlatam.ourtimeapp.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SearchProfilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static String TAG = "SearchProfilesAdapter";

    /**
     * A Realm query whose size can change between binds, which is why the click handlers recheck
     * bounds before each get.
     */
    private RealmResults<SearchProfile> profiles;
    private final Context context;
    private final Animation beatAnimation;
    private ProfileListener profileListener;

    /**
     * These are the only values getItemViewType returns. Position 0 gets VIEW_TYPE_UPSELL only
     * while the upsell row is present.
     */
    private final int VIEW_TYPE_UPSELL = 0;
    private final int VIEW_TYPE_PROFILE = 1;

    private UpsellData upsellData;
    /**
     * Snapshot of upsellData.isEligible() taken in loadUpsellState. It keeps its previous value
     * when calls are unavailable, because that branch is then skipped.
     */
    private boolean upsellEligible;

    /**
     * Created only by SearchUpsellHolder.onClick on non-Latin-American sites. openUpsell relies on
     * that click having set both this field and upsellListener first, and closeUpsell relies on
     * upsellListener.
     */
    private UpsellDialog upsellDialog;

    /**
     * Reassigned on each load and bind to the preferences file of whichever user is current at
     * that moment.
     */
    private SharedPreferences cookiePrefs;

    private UpsellListener upsellListener;

    /**
     * Shared by all profile holders, so only one unhide prompt can be open at a time.
     */
    private AlertDialog unhideDialog;

    public SearchProfilesAdapter(final Context context, ProfileListener profileListener,
                                 final RealmResults<SearchProfile> profiles) {
        this.profiles = profiles;
        this.context = context;
        this.profileListener = profileListener;
        beatAnimation = AnimationUtils.loadAnimation(this.context, R.anim.beat_anim);
        // Reads the upsell state before the first layout, so getItemCount already reflects whether
        // the upsell row exists.
        loadUpsellState();
    }

    public void refresh() {
        loadUpsellState();
        // A full rebind is used because a change in eligibility alters the item count and shifts
        // every profile by one position.
        notifyDataSetChanged();
    }

    private void loadUpsellState() {
        if (MyFeaturesController.isCallAvailable()) {
            // A default Realm is opened only around the single cache read and closed right after.
            Realm realm = Realm.getDefaultInstance();
            upsellData = UpsellCache.getUpsellData(realm);
            // Null cache data counts as not eligible, which drops the upsell row.
            upsellEligible = upsellData != null && upsellData.isEligible();
            realm.close();
        }
        if (SiteUtils.isLatinAmerica() && CurrentUserHelper.getCurrentUser() != null) {
            // Expire the TAC cookie once it is older than 20 minutes.

            cookiePrefs = context.getSharedPreferences("tac_preferences_" + CurrentUserHelper.getCurrentUser().getUserId(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            boolean cookieExpired = cookiePrefs.getBoolean("cookieExpiredKey", false);    //Retorna falso, sino encuentra la clave
            Date currentDate = Calendar.getInstance().getTime();
            long cookieHour = cookiePrefs.getLong("hourCookieKey", 0);  //Retorna 0, si no encuentra la clave
            // With no stored hourCookieKey, the default of 0 makes timeDiff the whole current
            // epoch time, so the cookie counts as expired at once.
            long timeDiff = currentDate.getTime() - cookieHour;

            // Splits the age into whole hours and leftover minutes. For example, 25 minutes gives
            // hour 0 and min 25, which is expired. 1h05 gives hour 1, which is also expired
            // because any whole hour counts. Exactly 20 minutes stays alive.
            int hour = (int) (timeDiff / (1000 * 60 * 60));
            int min = (int) (timeDiff / (1000 * 60) % 60);
            if (hour > 0 || min > 20) {
                // Clears every key in the user's file, including hourCookieKey, and then writes
                // only the expired flag, so the next read of cookieExpiredKey returns true.
                editor = cookiePrefs.edit();
                editor.clear().commit();
                editor.putBoolean("cookieExpiredKey", true);
                editor.commit();
                Log.d("TAC", " Current Cookie Life Time:" + hour + ":" + min);
            }
            // cookieExpired was read before the reset above, so a pass that has just expired the
            // cookie still logs it as alive. The new flag is seen on the next call.
            if (cookieExpired == true) {
                Log.d("TAC", "Cookie expired");
            } else {
                Log.d("TAC", "Cookie is aliving to " + hour + "h" + min + "min");
            }
        }

    }

    /**
     * Assumes SearchUpsellHolder.onClick has already built upsellDialog and set upsellListener.
     * Before that click, both are still null.
     */
    public void openUpsell() {
        // FlagsEvent(false, false) is posted on both open and close, while the upsell row click
        // posts FlagsEvent(true, false).
        EventBus.getDefault().post(new FlagsEvent(false, false));
        upsellDialog.showSuccess();
        upsellDialog.show();
        upsellListener.onUpsellOpened();
    }

    public void closeUpsell() {
        EventBus.getDefault().post(new FlagsEvent(false, false));
        upsellListener.onUpsellClosed();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Log.d("LATAM", "Event CreateViewHolder Called <===========");
        // Repeats the conditions behind VIEW_TYPE_UPSELL, so any other combination inflates a
        // profile row.
        if (MyFeaturesController.isCallAvailable() && upsellEligible && viewType == VIEW_TYPE_UPSELL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_upsell_item, parent, false);
            holder = new SearchUpsellHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
            holder = new SearchProfilesHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_PROFILE) {
            if (MyFeaturesController.isCallAvailable() && upsellEligible) {
                // Shifts past the upsell row. For example, adapter position 3 with the upsell
                // shown binds profiles.get(2).
                position = position - 1;
            }
            SearchProfilesHolder holder = (SearchProfilesHolder)viewHolder;
            SearchProfile searchProfile = profiles.get(position);
            // A profile deleted from Realm since the query ran is invalid. The recycled row then
            // keeps whatever it showed before.
            if (!searchProfile.isValid()) {
                AppLogger.logInfo(TAG, "onBindViewHolder ignored since searchProfile is not valid");
                return;
            }
            ProfileImpressionTracker.INSTANCE.recordImpression(searchProfile.getUserId(), searchProfile.isTopSpot());

            holder.userName.setText(searchProfile.getHandle());

            // For example, age 34 and location Lima render as "34 • Lima".
            String ageLocationFormat = "%d \u2022 %s";
            String totalLabel = String.format(ageLocationFormat, searchProfile.getAge(),
                    searchProfile.getLocation());
            holder.ageAndLocationSummary.setText(totalLabel);
            final OnlineStatus onlineStatus = OnlineStatusKt.toOnlineStatus(searchProfile);
            holder.searchOnlineStatusImageView.setOnlineStatus(onlineStatus);
            // Shows ic_like while a like can still be sent and ic_like_f after the like handler
            // clears canSendUserLike.
            holder.photoLike.setImageResource(searchProfile.canSendUserLike() ? R.drawable.ic_like : R.drawable.ic_like_f);

            // Both this call and loadImage target holder.picture, the first with
            // getPrimaryPhotoUri and the second with getImageUrl.
            PhotoLoader.INSTANCE.loadWithHeight(profiles.get(position).getPrimaryPhotoUri(), holder.picture, DimensionUtils.dpToPx(8));

            if (holder.picture != null) {
                loadImage(holder, position);
            }

        } else if (getItemViewType(position) == VIEW_TYPE_UPSELL) {
            SearchUpsellHolder holder = (SearchUpsellHolder) viewHolder;
            if (!upsellEligible) {
                holder.hideUpsell();
            } else {
                holder.showUpsell();
            }
        }
        // Runs for every row type but acts only on upsell holders.
        if (SiteUtils.isLatinAmerica() && CurrentUserHelper.getCurrentUser() != null) {
            // Collapse the upsell row while the TAC cookie is still valid.

            cookiePrefs = context.getSharedPreferences("tac_preferences_" + CurrentUserHelper.getCurrentUser().getUserId(), Context.MODE_PRIVATE);
            boolean cookieExpired = cookiePrefs.getBoolean("cookieExpiredKey", false);    //Retorna falso, sino encuentra la clave
            // A missing flag reads as false, so the row is collapsed unless loadUpsellState has
            // marked the cookie expired.
            if (cookieExpired == false && viewHolder instanceof SearchUpsellHolder) {
                Log.d("TAC", "Cookie is still aliving...");
                SearchUpsellHolder holder = (SearchUpsellHolder) viewHolder;
                // Setting INVISIBLE together with zero height removes the row's space while
                // keeping it in the list.
                holder.upsellContainer.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = holder.upsellContainer.getLayoutParams();
                params.height = 0;
                holder.upsellContainer.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 profiles and the upsell shown, position 0 is the upsell and
        // positions 1 to 5 are profiles.
        if (!MyFeaturesController.isCallAvailable() || !upsellEligible || position != 0) {
            return VIEW_TYPE_PROFILE;
        } else {
            return VIEW_TYPE_UPSELL;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 profiles with the upsell row give 11. A null list gives 0 even when the
        // upsell is eligible.
        int upsellSpot = (MyFeaturesController.isCallAvailable() && upsellEligible) ? 1 : 0;
        return profiles != null ? profiles.size() + upsellSpot : 0;
    }

    /**
     * position is already a profile index, shifted past the upsell row by the caller.
     */
    private void loadImage(final SearchProfilesHolder holder, final int position) {
        String imageUrl = profiles.get(position).getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            AppLogger.logInfo(TAG, "loadImage failed for position: " + position );
        } else {
            // Values containing "http" are loaded as given, and anything else is converted by
            // PictureLoader.toPicturesUrl. A failed load shows the round avatar placeholder.
            if (imageUrl.contains("http")) {
                Picasso.get()
                        .load(imageUrl)
                        .error(R.drawable.ic_avatar_round_shadow)
                        .into(holder.picture);
            } else {
                Picasso.get()
                        .load(PictureLoader.toPicturesUrl(imageUrl))
                        .error(R.drawable.ic_avatar_round_shadow)
                        .into(holder.picture);
            }
        }
    }

    /**
     * One search-result row. Its handlers map the adapter position back to a profile index through
     * getProfilePosition.
     */
    public class SearchProfilesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.userName) TextView userName;
        @BindView(R.id.locationSummary) TextView ageAndLocationSummary;
        @BindView(R.id.picture) ImageView picture;
        @BindView(R.id.message) ImageView message;
        @BindView(R.id.photo_like) ImageView photoLike;
        @BindView(R.id.photo_like_animation_view) LottieAnimationView lottieAnimationView;
        @BindView(R.id.search_online_status_image_view) OnlineStatusImageView searchOnlineStatusImageView;

        public SearchProfilesHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Tapping anywhere else on the row opens the profile through onClick.
            v.setOnClickListener(this);
        }

        @OnClick(R.id.message)
        void onMessageIconClicked() {
            PageViewTracker.trackUserAction("_SearchScreen_messageClicked");
            // With template messages on, the conversation is handed off in a ConversationState
            // event that says whether the other user already sent a message. Otherwise the icon
            // animates and then the chat or subscription screen opens.
            if (AbTests.isTemplateMessages()) {
                int position = getProfilePosition();
                // Rejects a holder that is no longer attached, which gives a negative position,
                // and a list that has shrunk since binding.
                if (position < 0 || profiles == null || position >= profiles.size()) {
                    return;
                }
                SearchProfile searchProfile = profiles.get(position);
                EventBus.getDefault().post(
                        new ConversationState(
                                ConversationItem.fromSearchProfile(searchProfile),
                                searchProfile.isMessageReceived()));
            } else {
                animateMessageIcon();
            }
        }

        private void animateMessageIcon() {
            FabUtils.animate(message);
            // openMessages reads the position again after the delay, so a row that moves meanwhile
            // is still resolved correctly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMessages();
                }
            }, 100);
        }

        private void openMessages() {
            int position = getProfilePosition();
            boolean messageReceived = false;
            if (position >= 0 && profiles != null && position < profiles.size()) {
                messageReceived = profiles.get(position).isMessageReceived();
            }

            // Unverified users can only reply. Without a received message they are sent to the
            // subscription screen, which requires context to be a BaseActivity.
            if (!CurrentUserHelper.isUserVerified() && ! messageReceived){
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.openSubscription();
            } else {
                //chat screen
                if (position >= 0 && profiles != null && position < profiles.size()) {
                    MessagesActivity.start(context, ConversationItem.fromSearchProfile(
                            profiles.get(position)));
                }
            }
        }

        @OnClick(R.id.photo_like)
        void onPhotoLikeClicked(final View view) {
            // Returns early when onboarding starts instead of a like.
            if(OnboardingProfileFiles.startOnboardingIfNeverSubmitted(context))
                return;

            // Visibility 0 holds the like back behind the unhide dialog, whose positive button
            // sets visibility to 1 and calls this method again.
            if(AppPreferences.getUserVisibility() == 0) {
                showUnhideDialog(view);
                return;
            }
            int position = getProfilePosition();

            if (profiles != null && (position >= 0 && position < profiles.size())) {
                SearchProfile searchProfile = profiles.get(position);
                lottieAnimationView.setVisibility(View.VISIBLE);
                // Old listeners are removed first because holders are recycled, and a stale
                // listener would otherwise act on a previous row's profile.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lottieAnimationView.setVisibility(View.GONE);
                        // Checked when the animation ends, so tapping an already liked profile
                        // replays the animation without reporting another like.
                        if (searchProfile.canSendUserLike()) {
                            // The flag is written in a transaction on a freshly opened default
                            // Realm. Any exception is ignored, and the like is still reported.
                            try (Realm realm = Realm.getDefaultInstance()) {
                                realm.executeTransaction((realmObj) ->
                                        searchProfile.setCanSendUserLike(false));
                            } catch (Exception ignore){}
                            PageViewTracker.trackUserAction("_SearchScreen_photoLikeClicked");
                            profileListener.onProfileLiked(searchProfile);
                            // After a like, users without a photo are prompted to add one.
                            if (!AppPreferences.hasPhoto()){
                                DialogHelper.showMissingPhotoDialog(context);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                lottieAnimationView.playAnimation();
            }
        }

        private void showUnhideDialog(View view){
            // Quick taps on several rows therefore cannot stack prompts.
            if(unhideDialog != null && unhideDialog.isShowing()) {
                return;
            }

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.UnhideProfileAlert);
            DialogInterface.OnClickListener clickedListener = (dialog, id) -> {
                if (id == DialogInterface.BUTTON_NEGATIVE) {
                    PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED");
                } else if (id == DialogInterface.BUTTON_POSITIVE) {

                    PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED");
                    EventBus.getDefault().post(new ProfileVisibilityRequestEvent(AppPreferences.getCurrentUserProfile().getUserId(), false, 1));
                    AppPreferences.setUserVisibility(1);
                    // Retries the like, which now passes the visibility check because visibility
                    // is 1.
                    onPhotoLikeClicked(view);
                }
            };

            dialogBuilder.setTitle("");
            dialogBuilder.setMessage(context.getString(R.string.unhide_your_profile_message));
            dialogBuilder.setPositiveButton(context.getString(R.string.unhide), clickedListener);
            dialogBuilder.setNegativeButton(context.getString(R.string.not_now), clickedListener);
            dialogBuilder.setOnDismissListener(dialog -> {
            });

            unhideDialog = dialogBuilder.create();
            unhideDialog.show();
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED");
        }

        @OnClick(R.id.moreOptions)
        void onMoreOptionsClicked(View view) {
            PopupMenu popup = new PopupMenu(context, view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.search_popupmenu, popup.getMenu());
            popup.setOnMenuItemClickListener(this::handleMenuItem);
            popup.show();
        }

        private boolean handleMenuItem(MenuItem item) {
            // Items are matched by title text against localized strings, not by id, so menu titles
            // must equal these strings exactly.
            String itemAction = item.getTitle().toString();
            String viewProfile = context.getString(R.string.menu_action_view_profile);
            String deleteFromList = context.getString(R.string.menu_action_delete_from_list);
            if (viewProfile.equals(itemAction)) {
                openProfile();
            } else if (deleteFromList.equals(itemAction)) {
                int position = getProfilePosition();
                if (position >= 0 && profiles != null && position < profiles.size()) {
                    profileListener.onProfileDeleted(profiles.get(position));
                }
            }
            // Returns true for every item, including unmatched ones, so the click always counts as
            // handled.
            return true;
        }

        /**
         * Turns the adapter position into an index into profiles. For example, adapter position 1
         * with the upsell row becomes 0, and an unattached holder yields a negative value that
         * callers reject.
         */
        private int getProfilePosition() {
            int position = getAdapterPosition();
            if (MyFeaturesController.isCallAvailable() && upsellEligible) {
                position--;
            }
            return position;
        }

        @Override
        public void onClick(View v) {
            openProfile();
        }

        private void openProfile() {
            int position = getProfilePosition();
            if (position >= 0 && profiles != null && position < profiles.size()) {
                SearchProfile searchProfile = profiles.get(position);
                PageViewTracker.trackUserActionLeadingToProfileView("_SearchScreen_ProfileScreen",
                        searchProfile.getUserId());
                // The third argument is the inverse of canSendUserLike, telling the profile screen
                // whether a like was already sent.
                ProfileG4Activity.start(
                        context,
                        searchProfile.getUserId(),
                        !searchProfile.canSendUserLike(),
                        searchProfile.isMessageReceived(),
                        searchProfile.getHandle(),
                        searchProfile.getAge(),
                        searchProfile.getLocation(),
                        OnlineStatusKt.toOnlineStatus(searchProfile),
                        searchProfile.getLastActiveDate(),
                        searchProfile.getPrimaryPhotoUri());
            }
        }
    }

    /**
     * Its constructor needs a non-null upsellData. onCreateViewHolder creates it only while
     * upsellEligible is true, which loadUpsellState sets only when upsellData is non-null.
     */
    public class SearchUpsellHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.upsellText)
        View upsellText;
        @BindView(R.id.upsell_container)
        View upsellContainer;

        public SearchUpsellHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            // Fills the months and the rounded discount into an HTML string. For example, a
            // discount of 24.6 becomes "25%".
            String htmlString = context.getString(
                    R.string.upsell_text,
                    upsellData.getUpsellMonths(),
                    Math.round(upsellData.getUpsellPercentageDiscount()) + "%");
            Spanned string;
            // The flag-taking fromHtml is used from API 24 (N) on, and older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                string = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
            } else {
                string = Html.fromHtml(htmlString);
            }
            ((TextView) upsellText).setText(string);
        }

        @Override
        public void onClick(View v) {
            // Latin American sites go straight to the renewal flow. Elsewhere a dialog is built, a
            // renewal request is posted, and the dialog becomes the listener that openUpsell and
            // closeUpsell notify.
            if (SiteUtils.isLatinAmerica()) {
                MyFeaturesController.startRenewalTac(context);
            } else {
                upsellDialog = new UpsellDialog(context, R.style.TransparentDialog, upsellData);
                EventBus.getDefault().post(new ApplyRenewalUpsellRequestEvent());
                upsellListener = upsellDialog;
                EventBus.getDefault().post(new FlagsEvent(true, false));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }

        public void hideUpsell() {
            upsellContainer.setVisibility(View.GONE);
        }

        public void showUpsell() {
            upsellContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Notified by openUpsell and closeUpsell, and set to the UpsellDialog created by an upsell row
     * click.
     */
    public interface UpsellListener {
        void onUpsellOpened();
        void onUpsellClosed();
    }

    /**
     * Supplied by the adapter's creator. It receives likes after the like animation ends and
     * deletions from the row menu.
     */
    public interface ProfileListener {
        void onProfileLiked(SearchProfile searchProfile);
        void onProfileDeleted(SearchProfile searchProfile);
    }

}
