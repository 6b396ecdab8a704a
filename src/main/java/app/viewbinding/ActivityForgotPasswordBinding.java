/*
 * Holds typed references to the views of the activity_forgot_password layout that the screen uses,
 * so callers reach them through final fields instead of repeated lookups. inflate builds the view
 * tree and passes its root to bind. bind resolves each required view by id in a fixed order, then
 * either hands all of them to the constructor or throws with the name of the first id it could not
 * find. After construction the object only returns the references it was given and never reassigns
 * them.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evmevo.android.ui.DrawableCompatEditText;

import evmevo.wms.tortara.launcher.R;

/**
 * bind constructs an instance only after every lookup has returned a non-null view.
 */
public final class ActivityForgotPasswordBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object bind received as
   * rootView, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The edit text and input layout fields come in pairs, one pair for each entry field: birth
   * date, CPF, new password, retyped password, user name and the two warehouse codes. bind looks
   * up each member of a pair by its own id.
   */
  @NonNull
  public final DrawableCompatEditText birthDateEditText;

  @NonNull
  public final TextInputLayout birthDateInputLayout;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final Button finishButton;

  /**
   * Not found by id. bind assigns the root view itself here, so this field and rootLayout hold the
   * same object.
   */
  @NonNull
  public final ConstraintLayout cpfContainer;

  @NonNull
  public final DrawableCompatEditText cpfEditText;

  @NonNull
  public final TextInputLayout cpfInputLayout;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout newPasswordContainer;

  @NonNull
  public final DrawableCompatEditText newPasswordEditText;

  @NonNull
  public final DrawableCompatEditText newPasswordRetypeEditText;

  @NonNull
  public final TextInputLayout newPasswordRetypeInputLayout;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final MaterialRadioButton birthDateRadioButton;

  @NonNull
  public final MaterialRadioButton cpfRadioButton;

  @NonNull
  public final RadioGroup cpfOrBirthdateRadioGroup;

  /**
   * bind only finds this view; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView cpfOrBirthdateTextView;

  @NonNull
  public final TextView showRulesTextView;

  @NonNull
  public final TextView passwordRulesTextView;

  @NonNull
  public final ConstraintLayout userInformationContainer;

  @NonNull
  public final LinearLayout userInformationLayout;

  @NonNull
  public final DrawableCompatEditText userNameEditText;

  @NonNull
  public final TextInputLayout userNameInputLayout;

  @NonNull
  public final DrawableCompatEditText warehouseShortCodeEditText;

  @NonNull
  public final TextInputLayout warehouseShortCodeInputLayout;

  @NonNull
  public final DrawableCompatEditText warehouseUnbCodeEditText;

  @NonNull
  public final TextInputLayout warehouseUnbCodeInputLayout;

  public ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCompatEditText birthDateEditText, @NonNull TextInputLayout birthDateInputLayout,
      @NonNull Button changePasswordButton, @NonNull Button finishButton,
      @NonNull ConstraintLayout cpfContainer, @NonNull DrawableCompatEditText cpfEditText,
      @NonNull TextInputLayout cpfInputLayout, @NonNull Guideline beginGuideline,
      @NonNull Guideline endGuideline, @NonNull ConstraintLayout newPasswordContainer,
      @NonNull DrawableCompatEditText newPasswordEditText,
      @NonNull DrawableCompatEditText newPasswordRetypeEditText,
      @NonNull TextInputLayout newPasswordRetypeInputLayout,
      @NonNull TextInputLayout newPasswordInputLayout,
      @NonNull MaterialRadioButton birthDateRadioButton,
      @NonNull MaterialRadioButton cpfRadioButton, @NonNull RadioGroup cpfOrBirthdateRadioGroup,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView cpfOrBirthdateTextView, @NonNull TextView showRulesTextView,
      @NonNull TextView passwordRulesTextView,
      @NonNull ConstraintLayout userInformationContainer,
      @NonNull LinearLayout userInformationLayout, @NonNull DrawableCompatEditText userNameEditText,
      @NonNull TextInputLayout userNameInputLayout,
      @NonNull DrawableCompatEditText warehouseShortCodeEditText,
      @NonNull TextInputLayout warehouseShortCodeInputLayout,
      @NonNull DrawableCompatEditText warehouseUnbCodeEditText,
      @NonNull TextInputLayout warehouseUnbCodeInputLayout) {
    this.rootLayout = rootView;
    this.birthDateEditText = birthDateEditText;
    this.birthDateInputLayout = birthDateInputLayout;
    this.changePasswordButton = changePasswordButton;
    this.finishButton = finishButton;
    this.cpfContainer = cpfContainer;
    this.cpfEditText = cpfEditText;
    this.cpfInputLayout = cpfInputLayout;
    this.beginGuideline = beginGuideline;
    this.endGuideline = endGuideline;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordEditText = newPasswordEditText;
    this.newPasswordRetypeEditText = newPasswordRetypeEditText;
    this.newPasswordRetypeInputLayout = newPasswordRetypeInputLayout;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.birthDateRadioButton = birthDateRadioButton;
    this.cpfRadioButton = cpfRadioButton;
    this.cpfOrBirthdateRadioGroup = cpfOrBirthdateRadioGroup;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.cpfOrBirthdateTextView = cpfOrBirthdateTextView;
    this.showRulesTextView = showRulesTextView;
    this.passwordRulesTextView = passwordRulesTextView;
    this.userInformationContainer = userInformationContainer;
    this.userInformationLayout = userInformationLayout;
    this.userNameEditText = userNameEditText;
    this.userNameInputLayout = userNameInputLayout;
    this.warehouseShortCodeEditText = warehouseShortCodeEditText;
    this.warehouseShortCodeInputLayout = warehouseShortCodeInputLayout;
    this.warehouseUnbCodeEditText = warehouseUnbCodeEditText;
    this.warehouseUnbCodeInputLayout = warehouseUnbCodeInputLayout;
  }

  /**
   * Returns the root view that bind received, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflated root gets no layout
   * parameters generated from a parent.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. parent is passed only so the root receives layout
    // parameters for that parent, and the returned view stays the inflated root rather than the
    // parent. Attaching, if requested, is done next with addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so any
    // caller that attaches must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If it throws for a missing view, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast before the lookups finish and again at
   * construction. When several views are missing, the order of the lookups decides which id the
   * error reports.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break the variable still holds the id that
    // was not found. For example, if btnFinish were absent, the first three lookups succeed, id
    // becomes R.id.btnFinish, and the error names that resource.
    missingId: {
      id = R.id.birthDateTextField;
      // findChildViewById returns null when no view with this id exists under rootView. Its
      // generic result is cast to the local variable's type, so a view of another class under this
      // id throws ClassCastException instead of taking the break.
      DrawableCompatEditText birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.birthDateTextInputLayout;
      TextInputLayout birthDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInputLayout == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      // The cast happens here, after only four lookups. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, even when later views are also missing.
      ConstraintLayout cpfContainer = (ConstraintLayout) rootView;

      id = R.id.cpfTextField;
      DrawableCompatEditText cpfEditText = ViewBindings.findChildViewById(rootView, id);
      if (cpfEditText == null) {
        break missingId;
      }

      id = R.id.cpfTextInputLayout;
      TextInputLayout cpfInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpfInputLayout == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.newPasswordConstraint;
      ConstraintLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      DrawableCompatEditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordRetypeEditText;
      DrawableCompatEditText newPasswordRetypeEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordRetypeEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordRetypeTextInputLayout;
      TextInputLayout newPasswordRetypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordRetypeInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.radioButtonBirthDate;
      MaterialRadioButton birthDateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (birthDateRadioButton == null) {
        break missingId;
      }

      id = R.id.radioButtonCpf;
      MaterialRadioButton cpfRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cpfRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroupCpfOrBirthdate;
      RadioGroup cpfOrBirthdateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cpfOrBirthdateRadioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCpfOrBirthdate;
      TextView cpfOrBirthdateTextView = ViewBindings.findChildViewById(rootView, id);
      if (cpfOrBirthdateTextView == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordStepShowRules;
      TextView showRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (showRulesTextView == null) {
        break missingId;
      }

      id = R.id.tvPasswordRules;
      TextView passwordRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesTextView == null) {
        break missingId;
      }

      id = R.id.userInformationConstraint;
      ConstraintLayout userInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInformationContainer == null) {
        break missingId;
      }

      id = R.id.userInformationLayout;
      LinearLayout userInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInformationLayout == null) {
        break missingId;
      }

      id = R.id.userNameEditText;
      DrawableCompatEditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.userNameTextInputLayout;
      TextInputLayout userNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameInputLayout == null) {
        break missingId;
      }

      id = R.id.warehouseShortCodeTextField;
      DrawableCompatEditText warehouseShortCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (warehouseShortCodeEditText == null) {
        break missingId;
      }

      id = R.id.warehouseShortCodeTextInputLayout;
      TextInputLayout warehouseShortCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseShortCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.warehouseUnbCodeTextField;
      DrawableCompatEditText warehouseUnbCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (warehouseUnbCodeEditText == null) {
        break missingId;
      }

      id = R.id.warehouseUnbCodeTextInputLayout;
      TextInputLayout warehouseUnbCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (warehouseUnbCodeInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must follow the
      // constructor's parameter order. Many parameters share a type, such as
      // DrawableCompatEditText or TextInputLayout, so swapping two of them would still compile but
      // bind the wrong views to the fields.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, birthDateEditText,
          birthDateInputLayout, changePasswordButton, finishButton, cpfContainer, cpfEditText,
          cpfInputLayout, beginGuideline, endGuideline, newPasswordContainer, newPasswordEditText,
          newPasswordRetypeEditText, newPasswordRetypeInputLayout, newPasswordInputLayout,
          birthDateRadioButton, cpfRadioButton, cpfOrBirthdateRadioGroup, recyclerView, toolbar,
          cpfOrBirthdateTextView, showRulesTextView, passwordRulesTextView, userInformationContainer,
          userInformationLayout, userNameEditText, userNameInputLayout, warehouseShortCodeEditText,
          warehouseShortCodeInputLayout, warehouseUnbCodeEditText, warehouseUnbCodeInputLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate methods declare no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
