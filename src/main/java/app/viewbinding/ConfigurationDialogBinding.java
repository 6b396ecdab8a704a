/*
 * Holds typed references to the thirty-two child views of the login_configuration_dialog_fragment
 * layout, plus its ScrollView root. inflate creates the view tree and passes its root to bind.
 * bind resolves each id in a fixed sequence, leaves at the first absent one with a
 * NullPointerException naming it, and otherwise passes every view to the constructor in that same
 * order. The instance does no logic of its own: reading inputs, toggling switches and saving are
 * all left to whoever holds it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import evmevo.wms.tortara.launcher.R;

public final class ConfigurationDialogBinding {
  /**
   * The root is a ScrollView, not a ConstraintLayout as in the other login layouts. bind casts to
   * ScrollView, so changing the layout's root element requires changing this type, the
   * constructor, getRoot and that cast together.
   */
  public final ScrollView rootView;

  /**
   * Comes from the Material library. The layout must use that AppBarLayout class under this id for
   * the cast in bind to succeed.
   */
  public final AppBarLayout appBarLayout;

  public final Button btConfigurationDialogSave;

  /**
   * The three CardView fields are bound as containers only. bind checks that they exist but does
   * not check which inputs they hold, so moving a view between cards needs no change here.
   */
  public final CardView cvConfigurationKeyboard;

  public final CardView cvConfigurationServer;

  public final CardView cvUiMode;

  /**
   * A plain EditText, so the port reaches callers as text. Nothing in this class restricts it to
   * digits or a range.
   */
  public final EditText etConfigurationPort;

  /**
   * Like every field, this one is found whether or not it is visible. It must exist in the layout
   * even while hidden, or bind throws.
   */
  public final EditText etConfigurationSecondServerName;

  public final EditText etConfigurationServerName;

  /**
   * Uses the same R.id.guideline_end constant as the auth step layout. Ids share one namespace
   * across layouts, and the lookup is confined to the children of this root, so the two do not
   * collide.
   */
  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final ImageView ivConfigurationDialogDarkTheme;

  public final ImageView ivConfigurationDialogLightTheme;

  /**
   * The theme and keyboard radio buttons are four separate fields. This class neither groups them
   * nor sets which is checked, so exclusive selection depends on the layout or the caller.
   */
  public final RadioButton rbConfigurationDialogDarkTheme;

  public final RadioButton rbConfigurationDialogKeyboardAccessible;

  public final RadioButton rbConfigurationDialogKeyboardNormal;

  public final RadioButton rbConfigurationDialogLightTheme;

  /**
   * Declared as android.widget.Switch, not a compat or Material switch. The view under
   * tbConfigurationProtocolIsHTTPS must be that class or a subclass for the cast in bind to
   * succeed.
   */
  public final Switch tbConfigurationProtocolIsHTTPS;

  /**
   * textView, textView2, textView4 and textView5 are bound by the layout's own ids exactly like
   * named views. Renaming any of those ids changes both the field and the constant in bind.
   */
  public final TextView textView;

  public final TextView textView2;

  public final TextView textView4;

  public final TextView textView5;

  /**
   * The TextInputLayout fields and the EditText fields come from separate lookups. bind does not
   * check that one contains the other, so each must carry its own id in the layout.
   */
  public final TextInputLayout tilConfigurationPort;

  public final TextInputLayout tilConfigurationSecondServerName;

  public final TextInputLayout tilConfigurationServerName;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout declaring the
   * framework class under this id would fail the cast in bind.
   */
  public final Toolbar toolbarConfigurationDialog;

  public final TextView toolbarTitle;

  public final TextView tvConfigurationDialogKeyboardAccessibleLabel;

  public final TextView tvConfigurationDialogKeyboardNormalLabel;

  public final TextView tvConfigurationDialogKeyboardTitle;

  public final TextView tvConfigurationHttpLabel;

  public final TextView tvConfigurationHttpsLabel;

  public final TextView tvOpenSecondServerField;

  public ConfigurationDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btConfigurationDialogSave,
      @NonNull CardView cvConfigurationKeyboard, @NonNull CardView cvConfigurationServer,
      @NonNull CardView cvUiMode, @NonNull EditText etConfigurationPort,
      @NonNull EditText etConfigurationSecondServerName,
      @NonNull EditText etConfigurationServerName, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivConfigurationDialogDarkTheme,
      @NonNull ImageView ivConfigurationDialogLightTheme,
      @NonNull RadioButton rbConfigurationDialogDarkTheme,
      @NonNull RadioButton rbConfigurationDialogKeyboardAccessible,
      @NonNull RadioButton rbConfigurationDialogKeyboardNormal,
      @NonNull RadioButton rbConfigurationDialogLightTheme,
      @NonNull Switch tbConfigurationProtocolIsHTTPS, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextInputLayout tilConfigurationPort,
      @NonNull TextInputLayout tilConfigurationSecondServerName,
      @NonNull TextInputLayout tilConfigurationServerName,
      @NonNull Toolbar toolbarConfigurationDialog, @NonNull TextView toolbarTitle,
      @NonNull TextView tvConfigurationDialogKeyboardAccessibleLabel,
      @NonNull TextView tvConfigurationDialogKeyboardNormalLabel,
      @NonNull TextView tvConfigurationDialogKeyboardTitle,
      @NonNull TextView tvConfigurationHttpLabel, @NonNull TextView tvConfigurationHttpsLabel,
      @NonNull TextView tvOpenSecondServerField) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btConfigurationDialogSave = btConfigurationDialogSave;
    this.cvConfigurationKeyboard = cvConfigurationKeyboard;
    this.cvConfigurationServer = cvConfigurationServer;
    this.cvUiMode = cvUiMode;
    this.etConfigurationPort = etConfigurationPort;
    this.etConfigurationSecondServerName = etConfigurationSecondServerName;
    this.etConfigurationServerName = etConfigurationServerName;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivConfigurationDialogDarkTheme = ivConfigurationDialogDarkTheme;
    this.ivConfigurationDialogLightTheme = ivConfigurationDialogLightTheme;
    this.rbConfigurationDialogDarkTheme = rbConfigurationDialogDarkTheme;
    this.rbConfigurationDialogKeyboardAccessible = rbConfigurationDialogKeyboardAccessible;
    this.rbConfigurationDialogKeyboardNormal = rbConfigurationDialogKeyboardNormal;
    this.rbConfigurationDialogLightTheme = rbConfigurationDialogLightTheme;
    this.tbConfigurationProtocolIsHTTPS = tbConfigurationProtocolIsHTTPS;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tilConfigurationPort = tilConfigurationPort;
    this.tilConfigurationSecondServerName = tilConfigurationSecondServerName;
    this.tilConfigurationServerName = tilConfigurationServerName;
    this.toolbarConfigurationDialog = toolbarConfigurationDialog;
    this.toolbarTitle = toolbarTitle;
    this.tvConfigurationDialogKeyboardAccessibleLabel = tvConfigurationDialogKeyboardAccessibleLabel;
    this.tvConfigurationDialogKeyboardNormalLabel = tvConfigurationDialogKeyboardNormalLabel;
    this.tvConfigurationDialogKeyboardTitle = tvConfigurationDialogKeyboardTitle;
    this.tvConfigurationHttpLabel = tvConfigurationHttpLabel;
    this.tvConfigurationHttpsLabel = tvConfigurationHttpsLabel;
    this.tvOpenSecondServerField = tvOpenSecondServerField;
  }

  /**
   * Returns the same ScrollView that bind received, so callers get the scrolling container rather
   * than its content.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that bind receives the layout's own root, not the parent. It
   * then calls addView itself when attachToParent is true, which needs a non-null parent. With a
   * parent but attachToParent false, the parent only provides LayoutParams.
   */
  @NonNull
  public static ConfigurationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_configuration_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurationDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the constant being searched. The code
    // after the block can then name exactly that view.
    missingId: {
      id = R.id.appBarLayout;
      // The generic return of findChildViewById is cast to the assigned type here. A wrong class
      // under an id throws a ClassCastException, while an absent id gives null and takes the
      // break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btConfigurationDialogSave;
      Button btConfigurationDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (btConfigurationDialogSave == null) {
        break missingId;
      }

      id = R.id.cvConfigurationKeyboard;
      CardView cvConfigurationKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (cvConfigurationKeyboard == null) {
        break missingId;
      }

      id = R.id.cvConfigurationServer;
      CardView cvConfigurationServer = ViewBindings.findChildViewById(rootView, id);
      if (cvConfigurationServer == null) {
        break missingId;
      }

      id = R.id.cvUiMode;
      CardView cvUiMode = ViewBindings.findChildViewById(rootView, id);
      if (cvUiMode == null) {
        break missingId;
      }

      id = R.id.etConfigurationPort;
      EditText etConfigurationPort = ViewBindings.findChildViewById(rootView, id);
      if (etConfigurationPort == null) {
        break missingId;
      }

      id = R.id.etConfigurationSecondServerName;
      EditText etConfigurationSecondServerName = ViewBindings.findChildViewById(rootView, id);
      if (etConfigurationSecondServerName == null) {
        break missingId;
      }

      id = R.id.etConfigurationServerName;
      EditText etConfigurationServerName = ViewBindings.findChildViewById(rootView, id);
      if (etConfigurationServerName == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivConfigurationDialogDarkTheme;
      ImageView ivConfigurationDialogDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigurationDialogDarkTheme == null) {
        break missingId;
      }

      id = R.id.ivConfigurationDialogLightTheme;
      ImageView ivConfigurationDialogLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigurationDialogLightTheme == null) {
        break missingId;
      }

      id = R.id.rbConfigurationDialogDarkTheme;
      RadioButton rbConfigurationDialogDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (rbConfigurationDialogDarkTheme == null) {
        break missingId;
      }

      id = R.id.rbConfigurationDialogKeyboardAccessible;
      RadioButton rbConfigurationDialogKeyboardAccessible = ViewBindings.findChildViewById(rootView, id);
      if (rbConfigurationDialogKeyboardAccessible == null) {
        break missingId;
      }

      id = R.id.rbConfigurationDialogKeyboardNormal;
      RadioButton rbConfigurationDialogKeyboardNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbConfigurationDialogKeyboardNormal == null) {
        break missingId;
      }

      id = R.id.rbConfigurationDialogLightTheme;
      RadioButton rbConfigurationDialogLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (rbConfigurationDialogLightTheme == null) {
        break missingId;
      }

      // The Switch is checked at this point in the sequence. If both it and a later view are
      // absent, only tbConfigurationProtocolIsHTTPS is reported.
      id = R.id.tbConfigurationProtocolIsHTTPS;
      Switch tbConfigurationProtocolIsHTTPS = ViewBindings.findChildViewById(rootView, id);
      if (tbConfigurationProtocolIsHTTPS == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tilConfigurationPort;
      TextInputLayout tilConfigurationPort = ViewBindings.findChildViewById(rootView, id);
      if (tilConfigurationPort == null) {
        break missingId;
      }

      id = R.id.tilConfigurationSecondServerName;
      TextInputLayout tilConfigurationSecondServerName = ViewBindings.findChildViewById(rootView, id);
      if (tilConfigurationSecondServerName == null) {
        break missingId;
      }

      id = R.id.tilConfigurationServerName;
      TextInputLayout tilConfigurationServerName = ViewBindings.findChildViewById(rootView, id);
      if (tilConfigurationServerName == null) {
        break missingId;
      }

      id = R.id.toolbarConfigurationDialog;
      Toolbar toolbarConfigurationDialog = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfigurationDialog == null) {
        break missingId;
      }

      // The snake_case id toolbar_title maps to the camelCase field toolbarTitle. This is one of
      // the few ids in this layout that does not match its field name.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvConfigurationDialogKeyboardAccessibleLabel;
      TextView tvConfigurationDialogKeyboardAccessibleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationDialogKeyboardAccessibleLabel == null) {
        break missingId;
      }

      id = R.id.tvConfigurationDialogKeyboardNormalLabel;
      TextView tvConfigurationDialogKeyboardNormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationDialogKeyboardNormalLabel == null) {
        break missingId;
      }

      id = R.id.tvConfigurationDialogKeyboardTitle;
      TextView tvConfigurationDialogKeyboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationDialogKeyboardTitle == null) {
        break missingId;
      }

      id = R.id.tvConfigurationHttpLabel;
      TextView tvConfigurationHttpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationHttpLabel == null) {
        break missingId;
      }

      id = R.id.tvConfigurationHttpsLabel;
      TextView tvConfigurationHttpsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigurationHttpsLabel == null) {
        break missingId;
      }

      id = R.id.tvOpenSecondServerField;
      TextView tvOpenSecondServerField = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSecondServerField == null) {
        break missingId;
      }

      // Runs only after all thirty-two lookups succeed. Arguments are positional, and the last
      // seven are all TextView, so swapping two would compile yet bind labels to the wrong fields.
      return new ConfigurationDialogBinding((ScrollView) rootView, appBarLayout,
          btConfigurationDialogSave, cvConfigurationKeyboard, cvConfigurationServer, cvUiMode,
          etConfigurationPort, etConfigurationSecondServerName, etConfigurationServerName,
          guidelineEnd, guidelineStart, ivConfigurationDialogDarkTheme,
          ivConfigurationDialogLightTheme, rbConfigurationDialogDarkTheme,
          rbConfigurationDialogKeyboardAccessible, rbConfigurationDialogKeyboardNormal,
          rbConfigurationDialogLightTheme, tbConfigurationProtocolIsHTTPS, textView, textView2,
          textView4, textView5, tilConfigurationPort, tilConfigurationSecondServerName,
          tilConfigurationServerName, toolbarConfigurationDialog, toolbarTitle,
          tvConfigurationDialogKeyboardAccessibleLabel, tvConfigurationDialogKeyboardNormalLabel,
          tvConfigurationDialogKeyboardTitle, tvConfigurationHttpLabel, tvConfigurationHttpsLabel,
          tvOpenSecondServerField);
    }
    // The reported name is the full package:type/entry form. For example, a layout without
    // tvOpenSecondServerField, with all earlier ids present, produces a message ending in
    // id/tvOpenSecondServerField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
