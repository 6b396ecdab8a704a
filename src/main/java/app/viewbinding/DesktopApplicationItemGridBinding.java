/*
 * Binds the desktop_application_item_grid layout, whose card root holds an icon and text views for
 * name and version under the same ids as DesktopApplicationItemBinding. inflate builds it without
 * attaching, adds the root to parent if asked, then calls bind. bind throws a NullPointerException
 * naming the first missing id, or a ClassCastException if the root is not a CardView.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import evmevo.wms.tortara.launcher.R;

public final class DesktopApplicationItemGridBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView versionTextView;

  public DesktopApplicationItemGridBinding(@NonNull CardView rootView,
      @NonNull ImageView iconImageView, @NonNull TextView nameTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.versionTextView = versionTextView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DesktopApplicationItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout parameters for parent
    // but still returns the card itself rather than parent. Attaching then goes through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.desktop_application_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesktopApplicationItemGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order icon, name, version. When several views are missing, only the first
    // in that order is reported.
    missingId: {
      id = R.id.ivDesktopApplicationItemIcon;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tvDesktopApplicationItemName;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.tvDesktopApplicationItemVersion;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new DesktopApplicationItemGridBinding((CardView) rootView, iconImageView, nameTextView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
