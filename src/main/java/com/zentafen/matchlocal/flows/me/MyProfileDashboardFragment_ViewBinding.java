/*
 * Looks up the dashboard's views under a source view, stores them in the fragment's fields and
 * wires debounced click listeners that call the fragment's handler methods. The constructor does
 * all the binding in one pass, using required lookups that raise an error naming the field or
 * method when an id is absent from the layout. A private copy of every clickable view is kept so
 * that unbind can detach its listener later. The calls must run in order: construct once, then
 * call unbind at most once. A second unbind throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.me;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MyProfileDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind detects a
   * repeated call.
   */
  private MyProfileDashboardFragment target;

  /**
   * Each private View field below holds a view that has a click listener, so unbind can remove
   * that listener. Settings, edit, seeking, add photo, nearby and help have no field on the
   * fragment, so these fields are their only reference.
   */
  private View profileImageView;

  private View upgradeToPremiumItem;

  private View getBoostItem;

  private View profileProItem;

  private View profileViewsItem;

  private View subBenefitsRow;

  private View matchPhoneItem;

  private View outTimeBrPhoneItem;

  private View eventsItem;

  private View settingsRow;

  private View editFab;

  private View editTextView;

  private View seekingFab;

  private View seekingTextView;

  private View addPhotoFab;

  private View addPhotoTextView;

  private View meNearbyRow;

  private View helpRow;

  /**
   * Source must be the inflated root that contains every id used here. Lookups run top to bottom,
   * so if one is missing, the binding stops at that point and the fields assigned before it are
   * already set on the target.
   */
  public MyProfileDashboardFragment_ViewBinding(final MyProfileDashboardFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable id: the raw View is found once, and then serves both the cast for
    // the typed field and the listener registration.
    View view;
    target.premium = Utils.findRequiredViewAsType(source, R.id.premium, "field 'premium'", TextView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onMyProfileClicked'");
    // The cast fails if the view with this id is not an AppCompatImageView. Each MeListItem cast
    // below fails the same way if the layout uses another type.
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", AppCompatImageView.class);
    profileImageView = view;
    // A debouncing listener suppresses repeated taps in quick succession, so a double tap does not
    // run the handler twice.
    profileImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onMyProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeToPremium, "field 'upgradeToPremium' and method 'onUpgradeToPremiumClicked'");
    target.upgradeToPremium = Utils.castView(view, R.id.upgradeToPremium, "field 'upgradeToPremium'", MeListItem.class);
    upgradeToPremiumItem = view;
    upgradeToPremiumItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onUpgradeToPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.getBoost, "field 'getBoost' and method 'onClick'");
    target.getBoost = Utils.castView(view, R.id.getBoost, "field 'getBoost'", MeListItem.class);
    getBoostItem = view;
    getBoostItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        // Unlike the other rows, this row passes the clicked view on, so the fragment's onClick
        // receives the getBoost view as its argument.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.profilePro, "field 'profilePro' and method 'onProfileProClicked'");
    target.profilePro = Utils.castView(view, R.id.profilePro, "field 'profilePro'", MeListItem.class);
    profileProItem = view;
    profileProItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onProfileProClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileViews, "field 'profileViews' and method 'onProfileViewsClicked'");
    target.profileViews = Utils.castView(view, R.id.profileViews, "field 'profileViews'", MeListItem.class);
    profileViewsItem = view;
    profileViewsItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onProfileViewsClicked();
      }
    });
    // The layout id subscription_benefits maps to the field subBenefitsItem. A rename has to
    // change the id, the field and these description strings together.
    view = Utils.findRequiredView(source, R.id.subscription_benefits, "field 'subBenefitsItem' and method 'onSubscriptionBenefitsClicked'");
    target.subBenefitsItem = Utils.castView(view, R.id.subscription_benefits, "field 'subBenefitsItem'", MeListItem.class);
    subBenefitsRow = view;
    subBenefitsRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onSubscriptionBenefitsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.matchPhone, "field 'matchPhone' and method 'onMatchPhoneClicked'");
    target.matchPhone = Utils.castView(view, R.id.matchPhone, "field 'matchPhone'", MeListItem.class);
    matchPhoneItem = view;
    matchPhoneItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onMatchPhoneClicked();
      }
    });
    // The handler name is used exactly as the fragment declares it. The description string only
    // feeds the error message, while the call below is what must compile.
    view = Utils.findRequiredView(source, R.id.outTimeBrPhone, "field 'outTimeBrPhone' and method 'onOurtTimePhoneClicked'");
    target.outTimeBrPhone = Utils.castView(view, R.id.outTimeBrPhone, "field 'outTimeBrPhone'", MeListItem.class);
    outTimeBrPhoneItem = view;
    outTimeBrPhoneItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onOurtTimePhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.events, "field 'events' and method 'onEventsClicked'");
    target.events = Utils.castView(view, R.id.events, "field 'events'", MeListItem.class);
    eventsItem = view;
    eventsItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onEventsClicked();
      }
    });
    // The layout container and the Group views get no listeners, so unbind only has to null their
    // fields on the target.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintParent, "field 'constraintLayout'", ConstraintLayout.class);
    target.premiumGroup = Utils.findRequiredViewAsType(source, R.id.premiumGroup, "field 'premiumGroup'", Group.class);
    target.profileProGroup = Utils.findRequiredViewAsType(source, R.id.profileProGroup, "field 'profileProGroup'", Group.class);
    target.nearbyGroup = Utils.findRequiredViewAsType(source, R.id.nearbyGroup, "field 'nearbyGroup'", Group.class);
    target.boostGroup = Utils.findRequiredViewAsType(source, R.id.boostGroup, "field 'boostGroup'", Group.class);
    target.matchPhoneGroup = Utils.findRequiredViewAsType(source, R.id.matchPhoneGroup, "field 'matchPhoneGroup'", Group.class);
    target.outTimeBrPhoneGroup = Utils.findRequiredViewAsType(source, R.id.outTimeBrPhoneGroup, "field 'outTimeBrPhoneGroup'", Group.class);
    target.addPhotoGroup = Utils.findRequiredViewAsType(source, R.id.addPhotoGroup, "field 'addPhotoGroup'", Group.class);
    target.matchSubBenefitsGroup = Utils.findRequiredViewAsType(source, R.id.matchSubBenefitsGroup, "field 'matchSubBenefitsGroup'", Group.class);
    // Bound for its click only. No fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettingsClicked'");
    settingsRow = view;
    settingsRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.editFab, "method 'onEditProfileClicked'");
    editFab = view;
    editFab.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onEditProfileClicked();
      }
    });
    // The edit text and editFab both call onEditProfileClicked, so tapping either one does the
    // same thing. The seeking and add-photo pairs below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.editTextView, "method 'onEditProfileClicked'");
    editTextView = view;
    editTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.seekingFab, "method 'onSeekingEditProfileClicked'");
    seekingFab = view;
    seekingFab.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onSeekingEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.seekingTextView, "method 'onSeekingEditProfileClicked'");
    seekingTextView = view;
    seekingTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onSeekingEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.addPhotoFab, "method 'onAddPhotoClicked'");
    addPhotoFab = view;
    addPhotoFab.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onAddPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.addPhotoTextView, "method 'onAddPhotoClicked'");
    addPhotoTextView = view;
    addPhotoTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onAddPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.meNearby, "method 'onNearbyClicked'");
    meNearbyRow = view;
    meNearbyRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onNearbyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onHelpClicked'");
    helpRow = view;
    helpRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onHelpClicked();
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then removes every listener and drops the private
   * references. The views can then be released with the fragment's view hierarchy.
   */
  @Override
  public void unbind() {
    MyProfileDashboardFragment target = this.target;
    // Guards against a second call. After the first unbind, this.target is null, so the next call
    // throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.premium = null;
    target.handle = null;
    target.profileImage = null;
    target.upgradeToPremium = null;
    target.getBoost = null;
    target.profilePro = null;
    target.profileViews = null;
    target.subBenefitsItem = null;
    target.matchPhone = null;
    target.outTimeBrPhone = null;
    target.events = null;
    target.constraintLayout = null;
    target.premiumGroup = null;
    target.profileProGroup = null;
    target.nearbyGroup = null;
    target.boostGroup = null;
    target.matchPhoneGroup = null;
    target.outTimeBrPhoneGroup = null;
    target.addPhotoGroup = null;
    target.matchSubBenefitsGroup = null;
    // Detaching the listeners matters because each one captured the fragment. Without this, a late
    // tap would call a handler whose view fields have just been set to null.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    upgradeToPremiumItem.setOnClickListener(null);
    upgradeToPremiumItem = null;
    getBoostItem.setOnClickListener(null);
    getBoostItem = null;
    profileProItem.setOnClickListener(null);
    profileProItem = null;
    profileViewsItem.setOnClickListener(null);
    profileViewsItem = null;
    subBenefitsRow.setOnClickListener(null);
    subBenefitsRow = null;
    matchPhoneItem.setOnClickListener(null);
    matchPhoneItem = null;
    outTimeBrPhoneItem.setOnClickListener(null);
    outTimeBrPhoneItem = null;
    eventsItem.setOnClickListener(null);
    eventsItem = null;
    settingsRow.setOnClickListener(null);
    settingsRow = null;
    editFab.setOnClickListener(null);
    editFab = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    seekingFab.setOnClickListener(null);
    seekingFab = null;
    seekingTextView.setOnClickListener(null);
    seekingTextView = null;
    addPhotoFab.setOnClickListener(null);
    addPhotoFab = null;
    addPhotoTextView.setOnClickListener(null);
    addPhotoTextView = null;
    meNearbyRow.setOnClickListener(null);
    meNearbyRow = null;
    helpRow.setOnClickListener(null);
    helpRow = null;
  }
}
