/*
 * Retrofit service in which each call returns an Observable emitting the wrapped server response,
 * and the request is only sent once that Observable is subscribed. Delete and credits post to
 * fixed paths with caller-supplied headers, while the query posts to a path given per call and
 * resolved against the base URL.
 */
package o;

import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.quametix.common.http.beans.BaseResponse;

import api.DeleteResponse;
import api.PollResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AiPhotoTaskApi {

    /**
     * Asks the state of a task at the path the task was created with.
     */
    @POST
    Observable<BaseResponse<PollResponse>> queryTask(@Url String taskUrlPath, @Body RequestBody body);

    @POST("v1/api/task/delete")
    Observable<BaseResponse<DeleteResponse>> deleteTask(@Body RequestBody body,
                                                       @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/task/credits")
    Observable<BaseResponse<TaskCreditsResponse>> queryCredits(@Body RequestBody body,
                                                             @HeaderMap Map<String, String> headerMap);
}
