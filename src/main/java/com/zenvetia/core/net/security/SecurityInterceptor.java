/*
 * Rewrites each outgoing request body and reworks each response on an OkHttp chain. intercept
 * first rebuilds the request through aesEncryptRequest: it takes the first value line of a
 * multipart body, AES-encrypts it with the portal key when needEncrypt allows, MD5-signs the
 * result, and builds a new multipart form. After proceed, aesDecryptResponse replaces an encrypted
 * resultMessage with its decrypted JSON, and saveUserAuth stores a returned user credential for
 * login-type URLs. The Context given at construction is the only shared state; it is used to read
 * and save account settings and to send feedback reports.
 */
package com.zenvetia.core.net.security;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenvetia.core.WXConstant;
import com.zenvetia.core.net.FeedBackUtil;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.SunAppInstance;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Encrypts and signs outgoing request bodies and decrypts the resultMessage field of responses.
 */
public class SecurityInterceptor implements Interceptor {

    /**
     * Read by AccountUtils for the encryption toggles, device id and stored credential, and passed
     * to FeedBackUtil for failure reports.
     */
    private Context mContext;

    /**
     * Form part names written by concatNewRequest; RESULTMESSAGE is also the response key that
     * aesDecryptResponse replaces.
     */
    private static final String DATA = "data";
    private static final String TOKEN = "token";
    private static final String VERSION = "version";
    private static final String RESULTMESSAGE = "resultMessage";
    private static final String DEVICEUUID = "deviceUUID";
    private static final String USERAUTH = "userAuth";

    private static final String TAG = SecurityInterceptor.class.getSimpleName();

    public SecurityInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request origin = chain.request();
        Log.d(TAG, "url : " + origin.url());

        // The rewrite happens before proceed, so the server receives only the rebuilt body; a
        // request without a body passes through unchanged.
        Request encryptedRequest = aesEncryptRequest(origin);

        Response originResponse = chain.proceed(encryptedRequest);

        StringBuilder resultMsgOutParameter = new StringBuilder("");
        Response decryptedResponse = aesDecryptResponse(originResponse, resultMsgOutParameter);
        Log.d(TAG, "url : " + decryptedResponse.request().url());

        // Runs on the decrypted response, so UserCenterResponse parsing sees resultMessage as JSON
        // rather than ciphertext.
        saveUserAuth(encryptedRequest, decryptedResponse);

        return decryptedResponse;
    }

    /**
     * Parses the body only for login, registration, password, safety-auth or WeChat lookup URLs.
     * When rs is 1, a non-empty userAuth is persisted. Feedback code -31 (HTTP failure) applies to
     * any extendUserAuth URL. Codes -33 (rs not 1) and -32 (parse error) can only be sent when
     * that URL also matches one of the parsed patterns.
     */
    private void saveUserAuth(Request request, Response response){
        if (request == null || response == null){
            return;
        }

        String url = response.request().url().toString();
        boolean isWeChat = url.contains("mobile_um/userManage/extendUserAuth.action");
        boolean isGetUserAuth = url.contains("/loginBind/getUserInfoByUnionId") || url.contains("/loginBind/getUserInfoByMobile");
        isGetUserAuth = isGetUserAuth
                || url.contains("/mobile_um/userManage/userLogin")
                || url.contains("/mobile_um/userManage/registeredUser")
                || url.contains("/mobile_um/userManage/forgetPassword.action")
                || url.contains("/mobile_um/userManage/changePassWord.action")
                || url.contains("/safetyAuth/doSafeAuth.action");
        boolean isApiWeChat = isApiWeChat(url);
        if (isWeChat){
            if (!response.isSuccessful()) {
                FeedBackUtil.feedBack(mContext, "-31", "saveUserAuth response.isNotSuccessful() , response code ：" + response.code()
                        + " , response : " + responseBodyToString(response)
                        + " , request url : " + request.url().toString()
                        + " , request body : " + requestBodyToString(request));
            }
        }
        if (isGetUserAuth || isApiWeChat){
            String result = responseBodyToString(response);
            try{
                // A body Gson cannot map, or one that maps to null, ends in the catch block below.
                UserCenterResponse userCenterResponse = new Gson().fromJson(result, UserCenterResponse.class);
                if (userCenterResponse.getRs() == 1){
                    String userAuth = userCenterResponse.getUserAuth();
                    // getUserAuth turns a missing field into "", so an absent credential is
                    // skipped rather than saved.
                    if (!"".equals(userAuth)){
                        AccountUtils.saveUserAuth(mContext, userAuth);
                    }
                }else if (isWeChat){
                    FeedBackUtil.feedBack(mContext, "-33", "saveUserAuth rs != 1 , response ：" + responseBodyToString(response)
                            + " , request url : " + request.url().toString()
                            + " , request body : " + requestBodyToString(request));
                }
            } catch (Exception e){
                Log.d(TAG, "saveUserAuth exception: " + e.getMessage());
                if (isWeChat) {
                    FeedBackUtil.feedBack(mContext, "-32", "saveUserAuth exception , response ：" + responseBodyToString(response)
                            + " , request url : " + request.url().toString()
                            + " , request body : " + requestBodyToString(request));
                }
            }
        }
    }

    /**
     * In debug builds the stored toggles decide. Tiku-host requests use the question toggle alone
     * and ignore the Unsafe header; other requests need the general toggle and no Unsafe header.
     * Release builds encrypt whenever no Unsafe header is present.
     */
    private boolean needEncrypt(Request request){
        if (SunAppInstance.getInstance().isDebug() ){
            if (request.url().toString().contains(NetEnv.getTikuHost()))
                return AccountUtils.getQuestionEncryptStatus(mContext);
            return AccountUtils.getEncryptStatus(mContext) && request.header("Unsafe") == null;
        }

        return request.header("Unsafe") == null;
    }


    /**
     * encrypt request
     * 
     * @param origin origin request
     * @return encrypted request
     */
    private Request aesEncryptRequest(Request origin) {
        Request encryptedRequest;

        RequestBody requestBody = origin.body();
        if (requestBody != null) {
            String dataBeforeEncrypt = getContentToEncrypt(origin);
            // The token is computed over data after encryption, so when encrypting, the signature
            // covers the ciphertext, not the plain text.
            String data = needEncrypt(origin) ? encryptData(dataBeforeEncrypt) : dataBeforeEncrypt;
            String token = signatureData(data);
            String version = "3.3.0";
            long deviceUUID = AccountUtils.getDeviceUUID(mContext);
            String userAuth = AccountUtils.getUserAuth(mContext);
            encryptedRequest = concatNewRequest(origin, data, token, version, deviceUUID, userAuth);
            return encryptedRequest;
        }

        return origin;
    }

    /**
     * decrypt response
     * 
     * @param origin origin response
     * @return decrypted response
     */
    private Response aesDecryptResponse(Response origin, StringBuilder resultMessageBuilder) {
        // Starts as the untouched response, so a body that is not JSON or a resultMessage that
        // fails to decrypt returns the response exactly as received.
        Response decryptedResponse = origin;

        try {
            String contentType = origin.header("Content-Type");
            if (TextUtils.isEmpty(contentType)) {
                contentType = "application/json";
            }

            // Reads a clone of the buffered source, so origin's body is still readable when origin
            // itself is returned.
            String content = responseBodyToString(origin);

            // deal with resultMessage field
            JSONObject root;
            try {
                root = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
                return decryptedResponse;
            }
            if (root.has("resultMessage")) {
                String resultMessage;
                try {
                    resultMessage = root.getString("resultMessage");
                    String decryptedContent;
                    try {
                        // A resultMessage that does not decrypt with the portal key is treated as
                        // plain and left as it is.
                        decryptedContent = AESEncryption.decrypt(resultMessage, AESEncryption.PORTAL_RAW_KEY);
                        resultMessageBuilder.append(decryptedContent);
                    } catch (Exception e) {
                        // resultMessage is not encrypted
                        return decryptedResponse;
                    }
                    // The decrypted text goes back in by the type of its first JSON token:
                    // "{\"a\":1}" becomes an object, "[1]" an array, and anything else, such as ok
                    // or 123, a string.
                    Object json = new JSONTokener(decryptedContent).nextValue();
                    if (json instanceof JSONObject) {
                        root.put(RESULTMESSAGE, new JSONObject(decryptedContent));
                    } else if (json instanceof JSONArray) {
                        root.put(RESULTMESSAGE, new JSONArray(decryptedContent));
                    } else {
                        root.put(RESULTMESSAGE, String.valueOf(decryptedContent));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return decryptedResponse;
                }
            }
            // Also reached when resultMessage is absent, so those bodies are re-serialized by
            // JSONObject and served with the original Content-Type or application/json.
            String rawContent = root.toString();

            ResponseBody warppedBody;
            Response.Builder builder = origin.newBuilder();
            warppedBody = ResponseBody.create(MediaType.parse(contentType), rawContent);
            builder.body(warppedBody);
            decryptedResponse = builder.build();
        } catch (Exception ignored) {
        }

        return decryptedResponse;
    }

    /**
     * Only multipart/form-data bodies yield content; anything else gives "". For a part added with
     * addFormDataPart(name, value), OkHttp writes a boundary line, Content-Disposition,
     * Content-Length and a blank line first, so index 4 is the first part's value. A value that
     * spans several lines keeps only its first line, and fewer than five lines gives "".
     */
    private String getContentToEncrypt(Request origin){
        String contentToEncrypt = "";
        RequestBody requestBody = origin.body();
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            String content = requestBodyToString(origin);
            if (mediaType.toString().contains("multipart/form-data")) {
                String[] contentParts = content.split("\\r?\\n");
                if (contentParts.length > 4) {
                    contentToEncrypt = contentParts[4];
                }
            }
        }
        return contentToEncrypt;
    }

    /**
     * On failure it returns "", and the request is still sent with an empty data part.
     */
    private String encryptData(String contentBeforeEncrypt){
        String contentAfterEncrypt = "";
        try {
            contentAfterEncrypt = AESEncryption.encrypt(contentBeforeEncrypt, AESEncryption.PORTAL_RAW_KEY);
        } catch (Exception e) {
            Log.d(TAG, "AES encryption exception: " + e.toString());
        }
        return contentAfterEncrypt;
    }

    /**
     * On failure it returns "", so the token part is sent empty.
     */
    private String signatureData(String dataBeforeSigned){
        String signature = "";
        try {
            signature = Md5Signature.genSignature(dataBeforeSigned);
        } catch (Exception e) {
            Log.d(TAG, "Md5 signature exception: " + e.toString());
        }
        return signature;
    }

    /**
     * A new body is built only when encryption applies or the URL is on the user-center domain;
     * otherwise the original request and body are returned. data is always added, token and
     * version only when encrypting, and deviceUUID and userAuth for user-center or WeChat URLs.
     * For user-center calls without encryption, data is the plain first value line.
     */
    private Request concatNewRequest(Request oldRequest, String data, String token, String version, long deviceUUID, String userAuth){
        Request wrappedRequest = oldRequest;
        boolean isEncrypted = needEncrypt(oldRequest);
        boolean isApiUcenter = isApiUcenter(oldRequest.url().toString());
        boolean isApiWeChat = isApiWeChat(oldRequest.url().toString());
        if (needEncrypt(oldRequest) || isApiUcenter){
            MultipartBody.Builder newMultiPartBody =
                    new MultipartBody.Builder().setType(MultipartBody.FORM);
            newMultiPartBody.addFormDataPart(DATA, data);
            if (isEncrypted) {
                newMultiPartBody.addFormDataPart(TOKEN, token);
                newMultiPartBody.addFormDataPart(VERSION, version);
            }
            if (isApiUcenter || isApiWeChat){
                newMultiPartBody.addFormDataPart(DEVICEUUID, String.valueOf(deviceUUID));
                newMultiPartBody.addFormDataPart(USERAUTH, userAuth);
            }
            MultipartBody multipartBody = newMultiPartBody.build();
            wrappedRequest = oldRequest.newBuilder().post(multipartBody).build();

            // compute the content-length
            long contentLength = getMultipartBodyLong(multipartBody);
            // reset the boundary
            String boundary = multipartBody.boundary();
            // Both headers are replaced so Content-Type carries the new body's boundary and
            // Content-Length matches the new body.
            wrappedRequest = wrappedRequest.newBuilder()
                    .removeHeader("Content-Type")
                    .removeHeader("Content-Length")
                    .addHeader("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .addHeader("Content-Length", "" + contentLength)
                    .build();
        }
        return wrappedRequest;
    }

    /**
     * Returns 0 if the length cannot be computed, and that 0 is then written as Content-Length.
     */
    private long getMultipartBodyLong(MultipartBody multipartBody){
        long result = 0l;
        try {
            result = multipartBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the body into a fresh Buffer and reads it as UTF-8. A null request or body, or any
     * error, returns a marker string instead of throwing, and that text then flows into feedback
     * messages or getContentToEncrypt.
     */
    private static String requestBodyToString(Request request) {
        if (request != null && request.body() != null) {
            try {
                final Request copy = request.newBuilder().build();
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "requestBodyToString throws IOException";
            } catch (Exception e) {
                return "requestBodyToString throws Exception";
            }
        }
        return "request or request.body() null";
    }

    @NonNull
    private String responseBodyToString(Response response) {
        if (response != null && response.body() != null) {
            try {
                final ResponseBody responseBody = response.body();
                final BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                final Buffer buffer = source.buffer();
                Charset UTF8 = Charset.forName("UTF-8");
                return buffer.clone().readString(UTF8);
            } catch (final IOException e) {
                return "responseBodyToString throws IOException";
            } catch (Exception e) {
                return "responseBodyToString throws Exception";
            }
        }
        return "request or request.body() null";
    }

    /**
     * True when the URL contains the user-center domain given by NetEnv; a null URL gives false.
     */
    private boolean isApiUcenter(String url){
        if (null == url){
            return false;
        }
        if (url.contains(NetEnv.getUserCenterDomain()))
            return true;
        else
            return false;
    }

    /**
     * True when the URL contains either WXConstant user-info path; a null URL gives false.
     */
    private boolean isApiWeChat(String url) {
        return (null != url && (url.contains(WXConstant.GET_USER_INFO_BY_UNIONID) || url.contains(WXConstant.GET_USER_INFO_BY_MOBILE)));
    }
}
