/*
 * Binds the two text views of the application footer layout, one for a user name and one for a
 * version. The class has no inflate or getRoot, so instances come only from bind on a footer view
 * that is already inflated. ApplicationListActivityBinding.bind does this for its included footer.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import evmevo.wms.tortara.launcher.R;

public final class ApplicationFooterBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView versionTextView;

  public ApplicationFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userNameTextView, @NonNull TextView versionTextView) {
    this.rootLayout = rootView;
    this.userNameTextView = userNameTextView;
    this.versionTextView = versionTextView;
  }

  /**
   * Looks up tvFooterUserName and then tvFooterVersionName, and throws a NullPointerException
   * naming the first one missing. The root is cast to ConstraintLayout only after both lookups
   * succeed.
   */
  @NonNull
  public static ApplicationFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvFooterUserName;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.tvFooterVersionName;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new ApplicationFooterBinding((ConstraintLayout) rootView, userNameTextView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
