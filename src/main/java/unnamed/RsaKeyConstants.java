package unnamed;

/**
 * rsa密钥和公钥
 */

public final class RsaKeyConstants {
    /**
     * 主公钥
     */
    public static final String PRIMARY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxGkJdVw6aqSP6qkY6aegCl/9MZpJgGwW0IIjukA9oZXNRa+UQ1mF2zy6mHnK3wFYuMCayeH8skPdwKcK8Z19ZHmr3VL4cZ8y6igMma5gh4BwFY3KBnPDyIOF+CByg/tgPezLYc98KTBUmOH4kHdyuxrPjYXGPmxKy0gABeA5/wQIDAQAB";

    /**
     * 私钥
     */
    public static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";

    /**
     * 次公钥
     */
    public static final String SECONDARY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDzOqfNunFxFtCZPlq7fO/jWwjqmTvAooVBB4y87BizSZ9dl/F7FpAxYc6MmX2TqivCvvORXgdlYdFWAhzXOnIUv9OGG///WPLe9TMs9kIwAZ/APUXauvC01oFLnYkzwPlAh0tQ1Au9arTE/OG1V1dKgf8BXHLPhKL4BmGBEUZBtQIDAQAB";
}
