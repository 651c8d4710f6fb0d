package api;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to deleting a task.
 */
public class DeleteResponse {

    @SerializedName("success")
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
