/*
 * Gives the push service its disconnection error text as a resource id.
 */
package app.push;

import evmevo.wms.tortara.launcher.R;

/**
 * The push service's strings.
 */
public final class StringResources {

    public static final int disconnectedErrorMessage = R.string.disconnected_error_message;
}
