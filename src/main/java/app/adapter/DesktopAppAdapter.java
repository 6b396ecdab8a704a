/*
 * Shows DesktopApplicationModel items in rows inflated from DesktopApplicationItemBinding. The
 * base adapter is given an empty initial list. onCreateViewHolder inflates one binding per holder,
 * and onBindViewHolder hands the item at the position to the holder's bind. bind fills the name,
 * icon and version views and falls back to resources for a missing icon or version.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.content.res.AppCompatResources;

import app.viewbinding.DesktopApplicationItemBinding;

import evmevo.wms.tortara.launcher.R;

import app.model.DesktopApplicationModel;

import adapters.BaseListAdapter;
import adapters.BaseViewHolder;

import app.launcher.DrawableTintKt;

public final class DesktopAppAdapter extends BaseListAdapter<DesktopApplicationModel, DesktopAppAdapter.DesktopAppViewHolder> {
    
    public DesktopAppAdapter() {
        // default-argument constructor of the base adapter
        super(java.util.Collections.emptyList());
    }
    
    @Override
    public DesktopAppViewHolder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params, and adding the row to
        // the parent is left to the caller.
        DesktopApplicationItemBinding binding = DesktopApplicationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DesktopAppViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(DesktopAppViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
    
    /**
     * Resolves app_not_found through AppCompatResources and, when found, hands it to
     * DrawableTintKt.tint with the colorPrimaryText colour. A missing resource yields null.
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
    
    public final class DesktopAppViewHolder extends BaseViewHolder {
        public final DesktopApplicationItemBinding binding;
        
        public DesktopAppViewHolder(DesktopApplicationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        public final void bind(DesktopApplicationModel desktopApplicationModel) {
            DesktopApplicationItemBinding binding = this.binding;
            Context context = binding.getRoot().getContext();
            binding.nameTextView.setText(desktopApplicationModel.getApplicationItem().getTitle());
            ImageView icon = binding.iconImageView;
            Drawable drawable = desktopApplicationModel.getIcon();
            // When the model has no icon, the default icon is used. A null default then clears the
            // image view.
            if (drawable == null) {
                drawable = getDefaultIcon(context);
            }
            icon.setImageDrawable(drawable);
            String version = desktopApplicationModel.getVersion();
            // If the model has no version, default_version_value is used. The text is the version
            // label, one space, and the value, so a label of "Version" and a value of "1.4" show
            // "Version 1.4".
            if (version == null) {
                version = context.getString(R.string.default_version_value);
            }
            String versionText = context.getString(R.string.version) + " " + version;
            binding.versionTextView.setText(versionText);
        }
    }
}
