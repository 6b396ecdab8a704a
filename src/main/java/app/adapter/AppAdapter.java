/*
 * Shows DesktopApplicationModel items in rows inflated from DesktopApplicationItemGridBinding. The
 * base adapter starts with an empty list. onCreateViewHolder gives each holder its own binding,
 * and onBindViewHolder passes the model at a position to that holder's bind. bind writes the
 * title, the icon and a version label, and uses fallback resources when the icon or the version is
 * missing.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;

import app.viewbinding.DesktopApplicationItemGridBinding;

import evmevo.wms.tortara.launcher.R;

import app.model.DesktopApplicationModel;

import adapters.BaseListAdapter;
import adapters.BaseViewHolder;

import app.launcher.DrawableTintKt;

public final class AppAdapter extends BaseListAdapter<DesktopApplicationModel, AppAdapter.AppViewHolder> {
    
    public AppAdapter() {
        // default-argument constructor of the base adapter
        super(java.util.Collections.emptyList());
    }
    
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated with attachToRoot false, so it gets the parent's layout params but
        // is not added to the parent here.
        DesktopApplicationItemGridBinding binding = DesktopApplicationItemGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
    
    /**
     * Loads the app_not_found drawable and passes it with the colorPrimaryText colour to
     * DrawableTintKt.tint. It returns null if the resource cannot be resolved.
     */
    public final Drawable getDefaultIcon(Context context) {
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.app_not_found);
        if (drawable != null) {
            DrawableTintKt.tint(drawable, ContextCompat.getColor(context, R.color.colorPrimaryText));
        } else {
            drawable = null;
        }
        return drawable;
    }
    
    public final class AppViewHolder extends BaseViewHolder {
        public final DesktopApplicationItemGridBinding binding;
        
        public AppViewHolder(DesktopApplicationItemGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        public final void bind(DesktopApplicationModel desktopApplicationModel) {
            DesktopApplicationItemGridBinding binding = this.binding;
            Context context = binding.getRoot().getContext();
            binding.nameTextView.setText(desktopApplicationModel.getApplicationItem().getTitle());
            ImageView icon = binding.iconImageView;
            Drawable drawable = desktopApplicationModel.getIcon();
            // A missing icon falls back to getDefaultIcon. If that is also null,
            // setImageDrawable(null) leaves the icon view empty.
            if (drawable == null) {
                drawable = getDefaultIcon(context);
            }
            icon.setImageDrawable(drawable);
            String version = desktopApplicationModel.getVersion();
            // A null version shows default_version_value instead. The label is the version string,
            // a space, then the value: if R.string.version reads "Version" and the model gives
            // "2.0", the text is "Version 2.0".
            if (version == null) {
                version = context.getString(R.string.default_version_value);
            }
            String versionText = context.getString(R.string.version) + " " + version;
            binding.versionTextView.setText(versionText);
        }
    }
}
