/*
 * Binds the password_rule layout, a ConstraintLayout holding one ImageView and one TextView.
 * inflate creates the tree and passes its root to bind. bind finds both children, failing with a
 * NullPointerException that names the first absent id, and stores them through the constructor.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import evmevo.wms.tortara.launcher.R;

public final class PasswordRuleBinding {
  public final ConstraintLayout rootView;

  public final ImageView icPasswordRuleIndicator;

  public final TextView tvRuleDescription;

  public PasswordRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icPasswordRuleIndicator, @NonNull TextView tvRuleDescription) {
    this.rootView = rootView;
    this.icPasswordRuleIndicator = icPasswordRuleIndicator;
    this.tvRuleDescription = tvRuleDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a fresh, independent copy of the layout. Calling it repeatedly with the
   * same parent and attachToParent true adds one more child each time.
   */
  @NonNull
  public static PasswordRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRuleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The indicator is looked up first, so if both views are absent, only icPasswordRuleIndicator
    // is named in the error.
    missingId: {
      id = R.id.icPasswordRuleIndicator;
      ImageView icPasswordRuleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (icPasswordRuleIndicator == null) {
        break missingId;
      }

      id = R.id.tvRuleDescription;
      TextView tvRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDescription == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the layout's root element to be that class.
      return new PasswordRuleBinding((ConstraintLayout) rootView, icPasswordRuleIndicator,
          tvRuleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
