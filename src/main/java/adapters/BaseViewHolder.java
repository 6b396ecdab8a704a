package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the view holders of {@link BaseListAdapter}: one row's view.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
