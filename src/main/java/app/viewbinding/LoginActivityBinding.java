/*
 * Wraps the login_activity layout, whose root is a ViewFlipper, without looking up any child view
 * by id. inflate builds the layout and calls bind, which checks for null and casts the root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import evmevo.wms.tortara.launcher.R;

public final class LoginActivityBinding {
  @NonNull
  public final ViewFlipper rootFlipper;

  /**
   * Holds the same object as rootFlipper, because bind passes the cast root for both.
   */
  @NonNull
  public final ViewFlipper flipper;

  public LoginActivityBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipper) {
    this.rootFlipper = rootView;
    this.flipper = flipper;
  }

  @NonNull
  public ViewFlipper getRoot() {
    return rootFlipper;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null root that is not a ViewFlipper
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewFlipper flipper = (ViewFlipper) rootView;

    return new LoginActivityBinding((ViewFlipper) rootView, flipper);
  }
}
