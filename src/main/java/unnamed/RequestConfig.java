/*
 * Holds the SDK identity (product, version, SDK name) and a common-parameter string for
 * route-planning requests. It can only be created through Builder, whose build checks the product
 * and the version first. All four fields are final, so a built config cannot change.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;

/**
 * 导航算路请求的SDK配置：产品名、版本、SDK名和公共参数
 */
public class RequestConfig {

    private final String product;
    private final String version;
    private final String sdkName;
    private final String params;

    /**
     * Copies the builder's values as they stand when build is called; a later setParams on the
     * same builder does not reach a config that was already built.
     */
    private RequestConfig(Builder builder) {
        product = builder.product;
        version = builder.version;
        sdkName = builder.sdkName;
        params = builder.params;
    }

    public String getProduct() {
        return product;
    }

    public String getVersion() {
        return version;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getParams() {
        return params;
    }

    public static class Builder {
        private final String product;
        private final String version;
        private final String sdkName;
        /**
         * The only optional value. It stays null unless setParams is called.
         */
        private String params;

        public Builder(String product, String version, String sdkName) {
            this.product = product;
            this.version = version;
            this.sdkName = sdkName;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        /**
         * @throws AMapException when the product or its version is missing
         */
        public RequestConfig build() throws AMapException {
            // sdkName is not checked here, so it may be null or empty. TextUtils.isEmpty treats
            // null and an empty string alike.
            if (TextUtils.isEmpty(product) || TextUtils.isEmpty(version)) {
                throw new AMapException("sdk info is incomplete");
            }
            return new RequestConfig(this);
        }
    }
}
