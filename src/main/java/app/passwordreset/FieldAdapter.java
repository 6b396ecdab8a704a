/*
 * Shows password rules in a RecyclerView, one row per rule, with the rule's description and an
 * icon for valid or invalid. The rules field holds the list that is displayed. updateRules
 * replaces that list, and getItemCount and onBindViewHolder then read positions from the new list.
 * Each row is inflated once through its view binding, and its holder repaints it from a rule in
 * bind.
 */
package app.passwordreset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.PasswordRuleBinding;

import evmevo.wms.tortara.launcher.R;

import java.util.List;

import app.model2.PasswordRuleModel;

import kotlin.collections.CollectionsKt;

public final class FieldAdapter extends RecyclerView.Adapter<FieldAdapter.RuleViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until the first update.
     */
    public List<PasswordRuleModel> rules = CollectionsKt.emptyList();

    @Override
    public FieldAdapter.RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        PasswordRuleBinding itemBinding = PasswordRuleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new RuleViewHolder(itemBinding);
    }

    public void updateRules(final List<PasswordRuleModel> updatedRules) {
        this.rules = updatedRules;
        // Triggers a full refresh with no diffing, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FieldAdapter.RuleViewHolder holder, int position) {
        holder.bind(rules.get(position));
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {
        public final PasswordRuleBinding binding;

        public RuleViewHolder(PasswordRuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PasswordRuleModel passwordRule) {
            final Context context = binding.getRoot().getContext();
            TextView textView = binding.tvRuleDescription;
            textView.setText(passwordRule.getDescription());
            // The icon depends only on isValid: true gives the valid-rule drawable and false gives
            // the invalid one.
            int drawable = passwordRule.isValid() ? R.drawable.ic_valid_password_rule : R.drawable.ic_invalid_password_rule;
            binding.icPasswordRuleIndicator.setImageDrawable(ContextCompat.getDrawable(context, drawable));
        }
    }
}
