/*
 * Gson target for the account answer. It maps the user_info and server_info objects by their
 * SerializedName keys, and each field is read through a getter of the same name.
 */
package h6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The panel's answer to player_api.php without an action. */
public class AccountResponse {
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo userInfo() {
        return userInfo;
    }

    public ServerInfo serverInfo() {
        return serverInfo;
    }

    /**
     * Fields without SerializedName use their own names as JSON keys. Every value is kept as a
     * string, so dates and flags must be parsed by whoever reads them.
     */
    public static class UserInfo {
        private String auth;
        private String status;
        private String username;
        private String password;
        private String message;
        @SerializedName("exp_date")
        private String expDate;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("is_trial")
        private String isTrial;
        /**
         * The output formats the panel allows in stream addresses; null when the key is missing.
         */
        @SerializedName("allowed_output_formats")
        private List<String> allowedOutputFormats;

        public String auth() {
            return auth;
        }

        public String status() {
            return status;
        }

        public String username() {
            return username;
        }

        public String password() {
            return password;
        }

        public String message() {
            return message;
        }

        public String expDate() {
            return expDate;
        }

        public String createdAt() {
            return createdAt;
        }

        public String isTrial() {
            return isTrial;
        }

        public List<String> allowedOutputFormats() {
            return allowedOutputFormats;
        }
    }

    /**
     * Only the time zone is read from server_info; Gson skips any key that has no matching field.
     */
    public static class ServerInfo {
        @SerializedName("timezone")
        private String timeZone;

        public String timeZone() {
            return timeZone;
        }
    }
}
