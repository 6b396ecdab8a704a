/*
 * Binds the login_download_step_fragment layout: a SwipeRefreshLayout, a RecyclerView and a footer
 * that is bound through its own ApplicationFooterBinding. inflate creates the tree and passes its
 * root to bind. bind resolves the three children in order, wraps the footer's view in its own
 * binding, and only then builds the instance.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import evmevo.wms.tortara.launcher.R;

public final class DownloadStepBinding {
  public final ConstraintLayout rootView;

  public final SwipeRefreshLayout mSwipeRefreshLayout;

  public final RecyclerView rvApplicationDownload;

  /**
   * A nested binding rather than a View. The footer's inner views are reached through this
   * object's fields, and its root is whatever view bind found under rvDesktopApplicationFooter.
   */
  public final ApplicationFooterBinding rvDesktopApplicationFooter;

  public DownloadStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RecyclerView rvApplicationDownload,
      @NonNull ApplicationFooterBinding rvDesktopApplicationFooter) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvApplicationDownload = rvApplicationDownload;
    this.rvDesktopApplicationFooter = rvDesktopApplicationFooter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so that bind gets this layout's root. It then calls addView only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DownloadStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_download_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadStepBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvApplicationDownload;
      RecyclerView rvApplicationDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvApplicationDownload == null) {
        break missingId;
      }

      id = R.id.rvDesktopApplicationFooter;
      // Fetched as a plain View because only its existence is checked here. Its structure is
      // handled by ApplicationFooterBinding.
      View rvDesktopApplicationFooter = ViewBindings.findChildViewById(rootView, id);
      if (rvDesktopApplicationFooter == null) {
        break missingId;
      }
      // Any exception raised inside ApplicationFooterBinding.bind propagates out of this bind
      // unchanged, since nothing here catches it.
      ApplicationFooterBinding binding_rvDesktopApplicationFooter = ApplicationFooterBinding.bind(rvDesktopApplicationFooter);

      return new DownloadStepBinding((ConstraintLayout) rootView, mSwipeRefreshLayout,
          rvApplicationDownload, binding_rvDesktopApplicationFooter);
    }
    // Reports the first absent id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
