/*
 * Binds the sso_login_dialog layout: a title, username and password fields with their
 * TextInputLayout wrappers, and a sign-in button. inflate creates the tree and passes its root to
 * bind. bind resolves the six children in order and fails on the first absent id. A one-argument
 * inflate covers the case of inflating with no parent, after which getRoot gives the view to
 * place.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import evmevo.wms.tortara.launcher.R;

public final class SsoLoginDialogBinding {
  public final ConstraintLayout rootView;

  public final Button btnSignIn;

  public final EditText edtPassword;

  public final EditText edtUsername;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilUsername;

  public final TextView tvTitleLogin;

  public SsoLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSignIn,
      @NonNull EditText edtPassword, @NonNull EditText edtUsername,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilUsername,
      @NonNull TextView tvTitleLogin) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvTitleLogin = tvTitleLogin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. Without a parent, LayoutInflater creates no
   * LayoutParams from the root's layout_ attributes, so whoever hosts the view decides its size.
   */
  @NonNull
  public static SsoLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that bind receives this layout's root. It then calls addView only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static SsoLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sso_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLoginDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run from btnSignIn to tvTitleLogin, and only the first absent id is reported.
    missingId: {
      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUsername;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilUsername;
      TextInputLayout tilUsername = ViewBindings.findChildViewById(rootView, id);
      if (tilUsername == null) {
        break missingId;
      }

      id = R.id.tvTitleLogin;
      TextView tvTitleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLogin == null) {
        break missingId;
      }

      // edtPassword and edtUsername share a type, as do tilPassword and tilUsername. Their
      // positions must match the constructor, because a swap would compile.
      return new SsoLoginDialogBinding((ConstraintLayout) rootView, btnSignIn, edtPassword,
          edtUsername, tilPassword, tilUsername, tvTitleLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
