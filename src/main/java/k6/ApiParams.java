/*
 * Builds the query maps for player_api.php from the stored username and password.
 */
package k6;

import java.util.HashMap;
import java.util.Map;

/** Query parameters of the panel's player API, from the stored account. */
public class ApiParams {
    public static Map<String, String> auth() {
        Map<String, String> params = new HashMap<>();
        params.put("username", Prefs.get("username"));
        params.put("password", Prefs.get("password"));
        return params;
    }

    public static Map<String, String> action(String name) {
        // Builds a fresh map on each call, so adding the action never changes another caller's
        // map. For example, action("get_series") gives username, password and action=get_series.
        Map<String, String> params = auth();
        params.put("action", name);
        return params;
    }
}
