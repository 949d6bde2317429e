/*
 * Parses a reply that hands the client upload settings: an access key id, key secret and security
 * token, plus a bucket, an endpoint, a custom domain, a path prefix, limitObjectKey, a callback
 * url and extra headers. Gson fills each field by its key, and everything in data is a String
 * except headers, which becomes a map. This class only carries the values; it builds no client,
 * joins no paths and makes no upload itself.
 */
package net.belterio.jy.jyjy.entity;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class StsUploadEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * accessKeyId, accessKeySecret and securityToken are stored exactly as received; nothing
         * here checks, trims or expires them.
         */
        @SerializedName("accessKeyId")
        private String accessKeyId;
        @SerializedName("accessKeySecret")
        private String accessKeySecret;
        @SerializedName("securityToken")
        private String securityToken;
        @SerializedName("bucket")
        private String bucket;
        @SerializedName("endpoint")
        private String endpoint;
        /**
         * customDomain stays null when the reply omits it; this class does not choose between it
         * and endpoint.
         */
        @SerializedName("customDomain")
        private String customDomain;
        /**
         * pathPrefix and limitObjectKey are plain strings; no joining with a file name and no
         * checking against the limit happens in this class.
         */
        @SerializedName("pathPrefix")
        private String pathPrefix;
        @SerializedName("limitObjectKey")
        private String limitObjectKey;
        @SerializedName("uploadCallbackUrl")
        private String uploadCallbackUrl;
        /**
         * headers is read from a JSON object, one entry per key; a missing headers object leaves
         * it null rather than an empty map, so iterate only after a null check.
         */
        @SerializedName("headers")
        private Map<String, String> headers;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getCustomDomain() {
            return customDomain;
        }

        public void setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
        }

        public String getPathPrefix() {
            return pathPrefix;
        }

        public void setPathPrefix(String pathPrefix) {
            this.pathPrefix = pathPrefix;
        }

        public String getLimitObjectKey() {
            return limitObjectKey;
        }

        public void setLimitObjectKey(String limitObjectKey) {
            this.limitObjectKey = limitObjectKey;
        }

        public String getUploadCallbackUrl() {
            return uploadCallbackUrl;
        }

        public void setUploadCallbackUrl(String uploadCallbackUrl) {
            this.uploadCallbackUrl = uploadCallbackUrl;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }
    }
}
