/*
 * Wraps the list Gson reads from the "prompts" key; the list is null when that key is absent.
 */
package api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromptListResponse {

    @SerializedName("prompts")
    private List<String> prompts;

    public List<String> getPrompts() {
        return prompts;
    }
}
