/*
 * Binds the desktop_application_item layout, a card holding an icon image and text views for name
 * and version. inflate builds the layout and calls bind, which looks up the three ids in order and
 * throws a NullPointerException naming the first one absent. The ids are the same as in
 * DesktopApplicationItemGridBinding; the two classes differ only in the layout they inflate.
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

public final class DesktopApplicationItemBinding {
  /**
   * Unlike the ConstraintLayout-rooted bindings, the root field here is named rootView. getRoot
   * returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView versionTextView;

  public DesktopApplicationItemBinding(@NonNull CardView rootView,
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
  public static DesktopApplicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the card itself, then adds it to
    // parent only when asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.desktop_application_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesktopApplicationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The root is cast to CardView only after all three lookups pass.
      return new DesktopApplicationItemBinding((CardView) rootView, iconImageView, nameTextView,
          versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
