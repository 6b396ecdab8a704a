/*
 * Binds the application_list_activity layout: an app bar, a toolbar with its title text, a
 * recycler view list and an included footer bound through ApplicationFooterBinding. inflate builds
 * the layout and passes its root to bind. bind resolves the views in order and runs the footer's
 * own bind in the middle of that sequence. A missing view in either bind ends in a
 * NullPointerException naming the missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import evmevo.wms.tortara.launcher.R;

public final class ApplicationListActivityBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding rather than a view. Its rootLayout is the view found under
   * rvDesktopApplicationFooter.
   */
  @NonNull
  public final ApplicationFooterBinding footer;

  @NonNull
  public final RecyclerView desktopApplicationList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitleTextView;

  public ApplicationListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ApplicationFooterBinding footer,
      @NonNull RecyclerView desktopApplicationList, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitleTextView) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.footer = footer;
    this.desktopApplicationList = desktopApplicationList;
    this.toolbar = toolbar;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ApplicationListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.application_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rvDesktopApplicationFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer view is bound only after it is found by the include's id, and before the list,
      // toolbar and title lookups run. If the footer lacks one of its own views, the exception
      // comes from inside this call with the footer's id, not through the outer label. A footer
      // root that is not a ConstraintLayout throws ClassCastException here.
      ApplicationFooterBinding binding_footer = ApplicationFooterBinding.bind(footer);

      id = R.id.rvDesktopApplicationList;
      RecyclerView desktopApplicationList = ViewBindings.findChildViewById(rootView, id);
      if (desktopApplicationList == null) {
        break missingId;
      }

      id = R.id.toolbarDesktopApplicationList;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // The stored value is binding_footer, not the raw footer view, so callers reach its views
      // through footer.userNameTextView and footer.versionTextView.
      return new ApplicationListActivityBinding((ConstraintLayout) rootView, appBarLayout,
          binding_footer, desktopApplicationList, toolbar, toolbarTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
