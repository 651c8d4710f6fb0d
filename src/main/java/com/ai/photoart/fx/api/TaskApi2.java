package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.TaskAskResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TaskApi2 {

    /**
     * Asks the state of a task at the address the task was created with.
     */
    @POST
    Observable<BaseResponse<TaskAskResponse>> askTask(@Url String taskUrl, @Body RequestBody body);
}
