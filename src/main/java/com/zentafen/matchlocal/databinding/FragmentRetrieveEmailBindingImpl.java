/*
 * Binds the retrieve-email form to two objects. The first is a RetrieveEmailViewModel, whose
 * observable colors, visibilities and enabled state, plus its text watchers, click targets and
 * birthday texts, drive most of the views. The second is a DobPasswordFormAdapter, used only for
 * clicks on the birthday panels. Setters and observable callbacks set bits in one dirtyFlags mask
 * and request a rebind. executeBindings then takes and clears the mask, reads only the values
 * whose bits are set, and writes only the views those bits cover. Each observable is registered in
 * a numbered slot (0–6), so onFieldChange can map a change back to its bit.
 */
package com.zentafen.matchlocal.databinding;

import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.zentafen.matchlocal.flows.login.viewmodel.RetrieveEmailViewModel;
import com.zentafen.matchlocal.flows.login.viewmodel.form.DobPasswordFormAdapter;
import com.zentafen.matchlocal.flows.registration.viewmodel.DrawableTinter;
import com.matchlatam.ourtimeapp.R;

public class FragmentRetrieveEmailBindingImpl extends FragmentRetrieveEmailBinding {

  private static final ViewDataBinding.IncludedLayouts NO_BINDING_CONFIG = null;

  /**
   * Lists the views that carry no bound expression, mapped to slots 13–19 of the bindings array.
   * The root and the bound views fill slots 0–12, as cast in the private constructor.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.titleView, 13);
    VIEW_IDS.put(R.id.header, 14);
    VIEW_IDS.put(R.id.emailSeparator, 15);
    VIEW_IDS.put(R.id.passwordSeparator, 16);
    VIEW_IDS.put(R.id.birthday_title, 17);
    VIEW_IDS.put(R.id.calendarPickerPanel, 18);
    VIEW_IDS.put(R.id.postal_codeSeparator, 19);
  }

  /**
   * Each listener object is created once and reused on every later rebind; only the object it
   * forwards to is replaced.
   */
  private EmailClickListener registrationViewModelOnEmailClickAndroidVi;
  private PasswordClickListener registrationViewModelOnContinueAndroidVie;
  private BirthdayClickListener loginViewModelOnBirthDayClickAndr;
  /**
   * Pending-change mask. 0x1 is the passwordInput tint, 0x2 the contactSupportText visibility, 0x4
   * the loadingAnimation visibility, 0x8 the emailInput tint and 0x10 the secondaryInput tint.
   * 0x20 means the registration view model was replaced or changed as a whole, and 0x40 covers
   * submit enabled. 0x80 means the login adapter was replaced. 0x100, 0x200, 0x400 and 0x800 cover
   * the passwordInput text, birth month, birth day and birth year. 0x1000 means everything. It
   * starts at -1, so every bit reads as set.
   */
  private long dirtyFlags = -1L;
  private final RelativeLayout rootView;
  // Watchers currently attached to the inputs, so they can be detached when replaced.
  private TextWatcher boundEmailTextWatcher;
  private TextWatcher boundSecondaryTextWatcher;
  private TextWatcher boundPasswordTextWatcher;

  public FragmentRetrieveEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twenty slots: the root at 0, bound views at 1–12 and the unbound ids at 13–19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, NO_BINDING_CONFIG, VIEW_IDS));
  }

  private FragmentRetrieveEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 7 is the number of observable slots that updateRegistration and onFieldChange use. Each
    // bindings index is cast to the parent constructor parameter at the same position.
    super(bindingComponent, root, 7, (TextView) bindings[17], (LinearLayout) bindings[18], (LinearLayout) bindings[6], (TextView) bindings[7], (View) bindings[15], (TextView) bindings[14], (TextView) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[5], (EditText) bindings[3]
        , (View) bindings[16], (EditText) bindings[10], (View) bindings[19], (LottieAnimationView) bindings[12], (Button) bindings[11], (TextView) bindings[13], (EditText) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[9]
        );
    // Clears the lookup tags once the views have been found.
    this.birthdayContainer.setTag(null);
    this.birthDayText.setTag(null);
    this.contactSupportText.setTag(null);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.birthdayPanelLayout.setTag(null);
    this.birthMonthText.setTag(null);
    this.emailInput.setTag(null);
    this.secondaryInput.setTag(null);
    this.loadingAnimation.setTag(null);
    this.submitButton.setTag(null);
    this.passwordInput.setTag(null);
    this.birthdayLayout.setTag(null);
    this.birthYearText.setTag(null);
    setRootTag(root);
    // Schedules the first full binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x1000 alone is enough, because every mask tested in executeBindings includes
        // it, so a full pass reads every value and writes every view.
        dirtyFlags = 0x1000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Dispatches on the numeric variable id. Any other id returns false, which tells the caller
    // the value was not used by this layout.
    boolean variableSet = true;
    if (16 == variableId) {
      setLoginViewModel((DobPasswordFormAdapter) variable);
    }
    else if (14 == variableId) {
      setRegistrationViewModel((RetrieveEmailViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLoginViewModel(DobPasswordFormAdapter loginViewModel) {
    this.loginViewModel = loginViewModel;
    // The adapter is never registered as an observable, so only replacing it (bit 0x80) refreshes
    // the birthday click listeners.
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setRegistrationViewModel(RetrieveEmailViewModel registrationViewModel) {
    // Registering in slot 5 before storing the field moves observation from the previous view
    // model to this one, so the new model's property changes reach onChangeRegistrationViewModel.
    this.updateRegistration(5, registrationViewModel);
    this.registrationViewModel = registrationViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0–4 and 6 are observables read from the
    // view model, and 5 is the view model itself.
    switch (localFieldId) {
      case 0 :
        return onChangePasswordColor((ObservableInt) object, fieldId);
      case 1 :
        return onChangeLoadingVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeResponseVisibility((ObservableInt) object, fieldId);
      case 3 :
        return onChangeEmailColor((ObservableInt) object, fieldId);
      case 4 :
        return onChangeSecondaryColor((ObservableInt) object, fieldId);
      case 5 :
        return onChangeRegistrationViewModel((RetrieveEmailViewModel) object, fieldId);
      case 6 :
        return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole observable changed. Any other id returns false and sets no bit; the
   * other single-observable handlers below follow the same rule.
   */
  private boolean onChangePasswordColor(ObservableInt ViewModelPasswordColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingVisibility(ObservableInt ViewModelLoadingVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeResponseVisibility(ObservableInt ViewModelResponseVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmailColor(ObservableInt ViewModelEmailColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondaryColor(ObservableInt ViewModelSecondaryColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Besides fieldId 0, four property ids get their own bits, so a change to one birthday part or
   * to the passwordInput text rewrites only that view. Example: id 12 sets 0x200, which passes the
   * outer 0x1f7f test and only the 0x1220 inner test, so only birthMonth is reread and written to
   * birthMonthText.
   */
  private boolean onChangeRegistrationViewModel(RetrieveEmailViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    // Takes and clears the mask under the lock. A change that arrives during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    int viewModelResponseVisibilityGet = 0;
    int viewModelEmailColorGet = 0;
    String viewModelPasswordText = null;
    String viewModelBirthYearGet = null;
    String viewModelBirthMonthGet = null;
    TextWatcher viewModelPasswordTextWatcher = null;
    boolean viewModelSubmitEnabledGet = false;
    TextWatcher viewModelEmailTextWatcher = null;
    SpannableString viewModelContactSupportTextGet = null;
    PasswordClickListener registrationViewModelOnContinueAndroid1ViewClick = null;
    int viewModelSecondaryColorGet = 0;
    TextWatcher viewModelSecondaryTextWatcher = null;
    ObservableBoolean viewModelSubmitEnabled = null;
    String viewModelBirthDayGet = null;
    EmailClickListener registrationViewModelOnEmailClickAndroid1ViewClick = null;
    int viewModelPasswordColorGet = 0;
    ObservableInt viewModelEmailColor = null;
    RetrieveEmailViewModel registrationViewModel = this.registrationViewModel;
    ObservableInt viewModelPasswordColor = null;
    ObservableInt viewModelResponseVisibility = null;
    BirthdayClickListener loginViewModelOnBirthDayClickAndroid1ViewClick = null;
    DobPasswordFormAdapter loginViewModel = this.loginViewModel;
    int viewModelLoadingVisibilityGet = 0;
    ObservableInt viewModelLoadingVisibility = null;
    ObservableInt viewModelSecondaryColor = null;

    // Runs on 0x80 or 0x1000. With a null adapter the listener stays null, and the three birthday
    // panels are left without a click handler.
    if ((dirtyFlagsLocal & 0x1080L) != 0) {

        if (loginViewModel != null) {
            // read loginViewModel::onBirthdayClick
            loginViewModelOnBirthDayClickAndroid1ViewClick = (((loginViewModelOnBirthDayClickAndr == null) ? (loginViewModelOnBirthDayClickAndr = new BirthdayClickListener()) : loginViewModelOnBirthDayClickAndr).setAdapter(loginViewModel));
        }
    }
    // 0x1f7f is every bit except 0x80, so this block runs for any change touching the registration
    // view model or its observables.
    if ((dirtyFlagsLocal & 0x1f7fL) != 0) {

        // On 0x1020, meaning a replaced view model or a full rebind, the watchers, support text
        // and both click listeners are read. A single property change never reaches this step.
        if (((dirtyFlagsLocal & 0x1020L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel::onEmailClick
                registrationViewModelOnEmailClickAndroid1ViewClick = (((registrationViewModelOnEmailClickAndroidVi == null) ? (registrationViewModelOnEmailClickAndroidVi = new EmailClickListener()) : registrationViewModelOnEmailClickAndroidVi).setViewModel(registrationViewModel));
                // read viewModel.passwordTextWatcher()
                viewModelPasswordTextWatcher = registrationViewModel.getTextWatcher();
                // read viewModel.contactSupportText
                viewModelContactSupportTextGet = registrationViewModel.getErrorMessage();
                // read viewModel.emailTextWatcher()
                viewModelEmailTextWatcher = registrationViewModel.getEmailWatcher();
                // read viewModel::onContinue
                registrationViewModelOnContinueAndroid1ViewClick = (((registrationViewModelOnContinueAndroidVie == null) ? (registrationViewModelOnContinueAndroidVie = new PasswordClickListener()) : registrationViewModelOnContinueAndroidVie).setViewModel(registrationViewModel));
                // read viewModel.secondaryTextWatcher()
                viewModelSecondaryTextWatcher = registrationViewModel.getSecondaryWatcher();
            }
        }
        if (((dirtyFlagsLocal & 0x1021L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.passwordColor
                viewModelPasswordColor = registrationViewModel.getEmailStatusColor();
            }
            // Re-registering on each read keeps slot 0 attached to whichever observable the view
            // model returns now. A null view model yields null here, which drops the old
            // registration.
            updateRegistration(0, viewModelPasswordColor);


            // When the observable is missing, the value stays 0 and is still applied below. The
            // later visibility reads work the same way, and 0 equals View.VISIBLE, so a missing
            // observable leaves that view visible.
            if (viewModelPasswordColor != null) {
                // read viewModel.passwordColor.get()
                viewModelPasswordColorGet = viewModelPasswordColor.get();
            }
        }
        if (((dirtyFlagsLocal & 0x1820L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.birthYear
                viewModelBirthYearGet = registrationViewModel.getBirthYear();
            }
        }
        if (((dirtyFlagsLocal & 0x1022L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.loadingVisibility
                viewModelLoadingVisibility = registrationViewModel.getLoadingVisibility();
            }
            // Slots 1–4 and 6 are re-registered on every pass in the same way as slot 0.
            updateRegistration(1, viewModelLoadingVisibility);


            if (viewModelLoadingVisibility != null) {
                // read viewModel.loadingVisibility.get()
                viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
            }
        }
        if (((dirtyFlagsLocal & 0x1024L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.responseVisibility
                viewModelResponseVisibility = registrationViewModel.getResponseVisibility();
            }
            updateRegistration(2, viewModelResponseVisibility);


            if (viewModelResponseVisibility != null) {
                // read viewModel.responseVisibility.get()
                viewModelResponseVisibilityGet = viewModelResponseVisibility.get();
            }
        }
        if (((dirtyFlagsLocal & 0x1420L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.birthDay
                viewModelBirthDayGet = registrationViewModel.getBirthDay();
            }
        }
        if (((dirtyFlagsLocal & 0x1220L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.birthMonth
                viewModelBirthMonthGet = registrationViewModel.getBirthMonth();
            }
        }
        if (((dirtyFlagsLocal & 0x1120L) != 0)) {

            // This value is later written into passwordInput under mask 0x1120.
            if (registrationViewModel != null) {
                // read viewModel.passwordText
                viewModelPasswordText = registrationViewModel.getEmail();
            }
        }
        if (((dirtyFlagsLocal & 0x1028L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.emailColor
                viewModelEmailColor = registrationViewModel.getEmailColor();
            }
            updateRegistration(3, viewModelEmailColor);


            if (viewModelEmailColor != null) {
                // read viewModel.emailColor.get()
                viewModelEmailColorGet = viewModelEmailColor.get();
            }
        }
        if (((dirtyFlagsLocal & 0x1030L) != 0)) {

            if (registrationViewModel != null) {
                // read viewModel.secondaryColor
                viewModelSecondaryColor = registrationViewModel.getSecondaryColor();
            }
            updateRegistration(4, viewModelSecondaryColor);


            if (viewModelSecondaryColor != null) {
                // read viewModel.secondaryColor.get()
                viewModelSecondaryColorGet = viewModelSecondaryColor.get();
            }
        }
        if (((dirtyFlagsLocal & 0x1060L) != 0)) {

            // The value read here enables or disables submitButton under mask 0x1060.
            if (registrationViewModel != null) {
                // read viewModel.submitEnabled
                viewModelSubmitEnabled = registrationViewModel.getLoadingState();
            }
            updateRegistration(6, viewModelSubmitEnabled);


            if (viewModelSubmitEnabled != null) {
                // read viewModel.submitEnabled.get()
                viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
            }
        }
    }
    if ((dirtyFlagsLocal & 0x1080L) != 0) {

        // The same listener instance, possibly null, goes to all three birthday panels.
        this.birthdayContainer.setOnClickListener(loginViewModelOnBirthDayClickAndroid1ViewClick);
        this.birthdayPanelLayout.setOnClickListener(loginViewModelOnBirthDayClickAndroid1ViewClick);
        this.birthdayLayout.setOnClickListener(loginViewModelOnBirthDayClickAndroid1ViewClick);
    }
    if ((dirtyFlagsLocal & 0x1420L) != 0) {

        TextViewBindingAdapter.setText(this.birthDayText, viewModelBirthDayGet);
    }
    if ((dirtyFlagsLocal & 0x1020L) != 0) {

        this.contactSupportText.setOnClickListener(registrationViewModelOnEmailClickAndroid1ViewClick);
        TextViewBindingAdapter.setText(this.contactSupportText, viewModelContactSupportTextGet);
        // The watcher remembered from the previous pass is removed before the new one is added and
        // stored, so repeated rebinds do not stack watchers on the same field. The same holds for
        // secondaryInput and passwordInput below.
        this.emailInput.removeTextChangedListener(boundEmailTextWatcher);
        this.emailInput.addTextChangedListener(viewModelEmailTextWatcher);
        boundEmailTextWatcher = viewModelEmailTextWatcher;
        this.secondaryInput.removeTextChangedListener(boundSecondaryTextWatcher);
        this.secondaryInput.addTextChangedListener(viewModelSecondaryTextWatcher);
        boundSecondaryTextWatcher = viewModelSecondaryTextWatcher;
        // Clicking submit reaches onRetrieveClick, and clicking contactSupportText reaches
        // onContactSupportClick.
        this.submitButton.setOnClickListener(registrationViewModelOnContinueAndroid1ViewClick);
        this.passwordInput.removeTextChangedListener(boundPasswordTextWatcher);
        this.passwordInput.addTextChangedListener(viewModelPasswordTextWatcher);
        boundPasswordTextWatcher = viewModelPasswordTextWatcher;
    }
    if ((dirtyFlagsLocal & 0x1022L) != 0) {

        // The loading-visibility value controls contactSupportText, while the response-visibility
        // value (0x1024) controls loadingAnimation.
        this.contactSupportText.setVisibility(viewModelLoadingVisibilityGet);
    }
    if ((dirtyFlagsLocal & 0x1220L) != 0) {

        TextViewBindingAdapter.setText(this.birthMonthText, viewModelBirthMonthGet);
    }
    if ((dirtyFlagsLocal & 0x1028L) != 0) {

        // Each input is tinted with its own color int, which stays 0 when the observable is
        // missing.
        DrawableTinter.tintCompoundDrawables(this.emailInput, viewModelEmailColorGet);
    }
    if ((dirtyFlagsLocal & 0x1030L) != 0) {

        DrawableTinter.tintCompoundDrawables(this.secondaryInput, viewModelSecondaryColorGet);
    }
    if ((dirtyFlagsLocal & 0x1024L) != 0) {

        this.loadingAnimation.setVisibility(viewModelResponseVisibilityGet);
    }
    if ((dirtyFlagsLocal & 0x1060L) != 0) {

        this.submitButton.setEnabled(viewModelSubmitEnabledGet);
    }
    if ((dirtyFlagsLocal & 0x1120L) != 0) {

        // A replaced view model (0x20) or property 18 (0x100) rewrites this text; other changes
        // leave what the user typed untouched.
        TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordText);
    }
    if ((dirtyFlagsLocal & 0x1021L) != 0) {

        DrawableTinter.tintCompoundDrawables(this.passwordInput, viewModelPasswordColorGet);
    }
    if ((dirtyFlagsLocal & 0x1820L) != 0) {

        TextViewBindingAdapter.setText(this.birthYearText, viewModelBirthYearGet);
    }
  }
    // Listener Stub Implementations
    public static class BirthdayClickListener implements View.OnClickListener{
        private DobPasswordFormAdapter adapter;
        /**
         * Returns null for a null adapter, so the views get no listener at all rather than one
         * whose onClick would dereference null.
         */
        public BirthdayClickListener setAdapter(DobPasswordFormAdapter adapter) {
            this.adapter = adapter;
            return adapter == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reachable only through views that received this instance while its adapter was
            // non-null.
            this.adapter.onSpinnerClick(arg0);
        }
    }
    public static class PasswordClickListener implements View.OnClickListener{
        private RetrieveEmailViewModel viewModel;
        /**
         * Uses the same null contract as setAdapter. This listener is attached to submitButton.
         */
        public PasswordClickListener setViewModel(RetrieveEmailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onRetrieveClick(arg0);
        }
    }
    public static class EmailClickListener implements View.OnClickListener{
        private RetrieveEmailViewModel viewModel;
        /**
         * Uses the same null contract. This listener is attached to contactSupportText.
         */
        public EmailClickListener setViewModel(RetrieveEmailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onContactSupportClick(arg0);
        }
    }
}
