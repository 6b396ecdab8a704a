/*
 * Inflates the token sign-in layout and keeps its root and its four child views, found by id, so
 * callers can use them without looking them up again.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import evmevo.wms.tortara.launcher.R;

/**
 * Binds the token_login_activity layout with its token and e-mail fields and its sign-in and cancel
 * buttons.
 */
public final class TokenLoginBinding {
  public final ConstraintLayout rootView;

  public final EditText tokenInput;

  public final EditText emailInput;

  public final Button loginButton;

  public final Button cancelButton;

  public TokenLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText tokenInput,
      @NonNull EditText emailInput, @NonNull Button loginButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.tokenInput = tokenInput;
    this.emailInput = emailInput;
    this.loginButton = loginButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with a null parent and no attach, so it stays detached until the caller
    // sets it as content.
    View root = inflater.inflate(R.layout.token_login_activity, null, false);
    // The cast needs the layout's top element to be a ConstraintLayout, and each child is looked
    // up by its id under that root.
    return new TokenLoginBinding((ConstraintLayout) root,
        ViewBindings.findChildViewById(root, R.id.tokenInput),
        ViewBindings.findChildViewById(root, R.id.emailInput),
        ViewBindings.findChildViewById(root, R.id.loginButton),
        ViewBindings.findChildViewById(root, R.id.cancelButton));
  }
}
