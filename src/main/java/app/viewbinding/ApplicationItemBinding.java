/*
 * Binds the views of the application_item layout: a donut progress indicator and four text views
 * for name, version, download status and the view with id textView3. inflate builds the layout and
 * calls bind. bind checks the five ids in order and either constructs the binding or throws with
 * the name of the first missing id. Only the three-argument inflate exists, so every caller must
 * give a parent and say whether to attach.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;

import evmevo.wms.tortara.launcher.R;

public final class ApplicationItemBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DonutProgress progressDonut;

  /**
   * Looked up by the layout id textView3 and stored under this field name.
   */
  @NonNull
  public final TextView sideTextView;

  @NonNull
  public final TextView downloadStatusTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView versionTextView;

  public ApplicationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress progressDonut, @NonNull TextView sideTextView,
      @NonNull TextView downloadStatusTextView, @NonNull TextView nameTextView,
      @NonNull TextView versionTextView) {
    this.rootLayout = rootView;
    this.progressDonut = progressDonut;
    this.sideTextView = sideTextView;
    this.downloadStatusTextView = downloadStatusTextView;
    this.nameTextView = nameTextView;
    this.versionTextView = versionTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ApplicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the layout parameters parent
    // would give it, and attaches with addView only when asked. A true flag with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.application_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dpApplicationItemProgress;
      DonutProgress progressDonut = ViewBindings.findChildViewById(rootView, id);
      if (progressDonut == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView sideTextView = ViewBindings.findChildViewById(rootView, id);
      if (sideTextView == null) {
        break missingId;
      }

      id = R.id.tvApplicationItemDownloadStatus;
      TextView downloadStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusTextView == null) {
        break missingId;
      }

      id = R.id.tvApplicationItemName;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.tvApplicationItemVersion;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups pass. A root of the
      // wrong type therefore shows up as a ClassCastException rather than a missing-id error.
      return new ApplicationItemBinding((ConstraintLayout) rootView, progressDonut, sideTextView,
          downloadStatusTextView, nameTextView, versionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
