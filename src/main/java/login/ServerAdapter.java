package login;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The sign-in step's server spinner: one plain row per server name of the configuration.
 */
public final class ServerAdapter extends ArrayAdapter<String> {

    public ServerAdapter(FragmentActivity activity) {
        // Plain rows for the closed spinner, and the dropdown layout for its open list.
        super(activity, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public final void setServers(List<String> servers) {
        // Replaces the list instead of appending, so that reloading the servers never repeats
        // them.
        clear();
        addAll(servers);
    }
}
