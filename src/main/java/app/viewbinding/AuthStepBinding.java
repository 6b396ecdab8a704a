/*
 * Holds typed references to the views of the login_auth_step_fragment layout, so callers use
 * fields instead of repeated id lookups. inflate builds the view tree and passes its root to bind.
 * bind looks up all fifteen child views by id in a fixed order and stops at the first one that is
 * absent. Only when every lookup succeeds does it call the constructor, which just stores the
 * references. getRoot then hands back the root view for the caller to attach or display.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.evmevo.android.ui.DrawableCompatEditText;
import com.evmevo.android.ui.DrawableCompatTextView;

import evmevo.wms.tortara.launcher.R;

public final class AuthStepBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException before any field is set.
   */
  public final ConstraintLayout rootView;

  public final Button btAuthStepSignIn;

  /**
   * Looked up under the snake_case id equipment_relative_layout, and the field name is its
   * camelCase form. Renaming the id in the layout therefore also means changing the R.id constant
   * used in bind.
   */
  public final TextInputLayout equipmentRelativeLayout;

  /**
   * The lookup in bind casts to DrawableCompatEditText. The layout must declare that class, or a
   * subclass, under this id, or binding throws a ClassCastException.
   */
  public final DrawableCompatEditText etAuthStepEquipment;

  public final DrawableCompatEditText etAuthStepPassword;

  public final DrawableCompatEditText etAuthStepUser;

  /**
   * bind requires both guidelines like any other view. Removing either guideline from the layout
   * makes every bind of this layout throw.
   */
  public final Guideline guidelineBegin;

  public final Guideline guidelineEnd;

  public final ImageView ivAuthStepLogo;

  public final TextInputLayout rlAuthStepUser;

  public final TextInputLayout rlChangePasswordStepPassword;

  public final Spinner spChangeServer;

  public final TextView tokenLoginButton;

  public final DrawableCompatTextView tvAuthStepConfiguration;

  public final TextView tvAuthStepForgotPassword;

  public final TextView tvAuthStepVersion;

  public AuthStepBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAuthStepSignIn,
      @NonNull TextInputLayout equipmentRelativeLayout,
      @NonNull DrawableCompatEditText etAuthStepEquipment,
      @NonNull DrawableCompatEditText etAuthStepPassword,
      @NonNull DrawableCompatEditText etAuthStepUser, @NonNull Guideline guidelineBegin,
      @NonNull Guideline guidelineEnd, @NonNull ImageView ivAuthStepLogo,
      @NonNull TextInputLayout rlAuthStepUser,
      @NonNull TextInputLayout rlChangePasswordStepPassword, @NonNull Spinner spChangeServer,
      @NonNull TextView tokenLoginButton,
      @NonNull DrawableCompatTextView tvAuthStepConfiguration,
      @NonNull TextView tvAuthStepForgotPassword, @NonNull TextView tvAuthStepVersion) {
    this.rootView = rootView;
    this.btAuthStepSignIn = btAuthStepSignIn;
    this.equipmentRelativeLayout = equipmentRelativeLayout;
    this.etAuthStepEquipment = etAuthStepEquipment;
    this.etAuthStepPassword = etAuthStepPassword;
    this.etAuthStepUser = etAuthStepUser;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.ivAuthStepLogo = ivAuthStepLogo;
    this.rlAuthStepUser = rlAuthStepUser;
    this.rlChangePasswordStepPassword = rlChangePasswordStepPassword;
    this.spChangeServer = spChangeServer;
    this.tokenLoginButton = tokenLoginButton;
    this.tvAuthStepConfiguration = tvAuthStepConfiguration;
    this.tvAuthStepForgotPassword = tvAuthStepForgotPassword;
    this.tvAuthStepVersion = tvAuthStepVersion;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. Otherwise LayoutInflater
   * returns the parent, and bind would search and cast the wrong view. The parent still supplies
   * LayoutParams for the root. Attaching is then done by addView, so passing true requires a
   * non-null parent.
   */
  @NonNull
  public static AuthStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_auth_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException that names the missing id. If two ids are absent, only
   * the earlier one in the order below is reported, so fixing one may reveal the next.
   */
  @NonNull
  public static AuthStepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The labeled block lets each failed lookup leave with a single break. At that point id still
    // holds the constant that was being searched, and that is what the error message reports.
    missingId: {
      id = R.id.btAuthStepSignIn;
      // findChildViewById returns a generic type, so this assignment inserts a cast. A view of a
      // different class under this id throws a ClassCastException here instead of yielding null.
      Button btAuthStepSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btAuthStepSignIn == null) {
        break missingId;
      }

      id = R.id.equipment_relative_layout;
      TextInputLayout equipmentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.etAuthStepEquipment;
      DrawableCompatEditText etAuthStepEquipment = ViewBindings.findChildViewById(rootView, id);
      if (etAuthStepEquipment == null) {
        break missingId;
      }

      id = R.id.etAuthStepPassword;
      DrawableCompatEditText etAuthStepPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAuthStepPassword == null) {
        break missingId;
      }

      id = R.id.etAuthStepUser;
      DrawableCompatEditText etAuthStepUser = ViewBindings.findChildViewById(rootView, id);
      if (etAuthStepUser == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.ivAuthStepLogo;
      ImageView ivAuthStepLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthStepLogo == null) {
        break missingId;
      }

      id = R.id.rlAuthStepUser;
      TextInputLayout rlAuthStepUser = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthStepUser == null) {
        break missingId;
      }

      id = R.id.rlChangePasswordStepPassword;
      TextInputLayout rlChangePasswordStepPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePasswordStepPassword == null) {
        break missingId;
      }

      id = R.id.spChangeServer;
      Spinner spChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (spChangeServer == null) {
        break missingId;
      }

      id = R.id.token_login_button;
      TextView tokenLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (tokenLoginButton == null) {
        break missingId;
      }

      id = R.id.tvAuthStepConfiguration;
      DrawableCompatTextView tvAuthStepConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStepConfiguration == null) {
        break missingId;
      }

      id = R.id.tvAuthStepForgotPassword;
      TextView tvAuthStepForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStepForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvAuthStepVersion;
      TextView tvAuthStepVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStepVersion == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The arguments must follow the
      // constructor's parameter order. Several share a type, such as the three TextInputLayout and
      // three DrawableCompatEditText views, so a swap would still compile.
      return new AuthStepBinding((ConstraintLayout) rootView, btAuthStepSignIn,
          equipmentRelativeLayout, etAuthStepEquipment, etAuthStepPassword, etAuthStepUser,
          guidelineBegin, guidelineEnd, ivAuthStepLogo, rlAuthStepUser,
          rlChangePasswordStepPassword, spChangeServer, tokenLoginButton, tvAuthStepConfiguration,
          tvAuthStepForgotPassword, tvAuthStepVersion);
    }
    // getResourceName gives the full package:type/entry form of the id. The message therefore
    // names the layout id, for example .../id/btAuthStepSignIn, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
