package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the app's list adapters: holds the shown items and lets each adapter build its view
 * holder from the parent alone (every list here has one row type).
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    public final T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Shows the given items in place of the current ones.
     */
    public final void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
