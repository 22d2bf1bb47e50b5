package com.drarano.cloudmeeting.meeting.net;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MeetingApi2 {
    /**
     * 原始post请求，带Authorization头
     *
     * @param body 请求body内容
     * @param url  请求路径
     * @return Call<ResponseBody>
     */
    @Headers({"Authorization:*"})
    @POST
    Call<ResponseBody> postRaw(@Body RequestBody body, @Url String url);


    /**
     * 提交
     *
     * @param headerMap header
     * @param partList  请求参数中包含文件
     * @param url       请求路径
     * @return Call<ResponseBody>
     */
    @Multipart
    @POST
    Call<ResponseBody> postMultipartParts(@HeaderMap Map<String, String> headerMap, @Part List<MultipartBody.Part> partList, @Url String url);

    /**
     * 提交
     *
     * @param headerMap header
     * @param partMap   请求参数中包含文件
     * @param url       请求路径
     * @return Call<ResponseBody>
     */
    @Multipart
    @POST
    Call<ResponseBody> postMultipartFields(@HeaderMap Map<String, String> headerMap, @PartMap Map<String, RequestBody> partMap, @Url String url);


    /**
     * 提交
     *
     * @param headerMap header
     * @param params    请求参数
     * @param url       请求路径
     * @return Call<ResponseBody>
     */
    @POST
    Call<ResponseBody> postBody(@HeaderMap Map<String, String> headerMap, @Body RequestBody params, @Url String url);

    /**
     * 以multipart方式上传文件
     *
     * @param parts 请求参数
     * @param url   请求路径
     * @return Call<ResponseBody>
     */
    @Headers({"Authorization:*"})
    @Multipart
    @POST
    Call<ResponseBody> uploadMultipart(@PartMap Map<String, RequestBody> parts, @Url String url);

    /**
     * get 默认
     *
     * @param params 请求参数
     * @param url    请求路径
     * @return Call<ResponseBody>
     */
    @GET
    Call<ResponseBody> getUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * get 带header
     *
     * @param headerMap header
     * @param params    请求参数
     * @param url       请求路径
     * @return Call<ResponseBody>
     */
    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headerMap, @Url String url, @QueryMap Map<String, String> params);

    /**
     * @param headerMap header
     * @param url       url
     * @param params    请求参数
     * @return Call<ResponseBody>
     */
    @POST
    Call<ResponseBody> post(@HeaderMap Map<String, String> headerMap, @Url String url, @QueryMap Map<String, String> params);

}
