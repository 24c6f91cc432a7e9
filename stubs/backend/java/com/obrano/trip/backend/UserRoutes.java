package com.obrano.trip.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * The user endpoints of the backend replacement: login by mobile and password, SMS codes, register,
 * reset password, bind device, third-party (WeChat) login, the token check, the user's QR code
 * and orders (orders from user.json). Each answers in the shape its task
 * reads: {"code","msg"} and, for the sign-ins, the user with its token under "user" (UserParser).
 * <p>
 * Passwords arrive RSA-encrypted with the app's public key (src/main/assets/rsa_public_key.pem) and
 * are decrypted with the private key beside the data file; the "users" collection keeps them in
 * plain text, as backend.json does. Nothing leaves this machine: no SMS is sent (codes are kept in
 * the "smsCodes" collection and printed) and no third party is asked (a third-party code stands
 * for an account of its own).
 */
class UserRoutes {

    /** Code of a refused request; its message says why. */
    static final int FAILED = 1001;

    /** SMS code purposes (SmsCodeTask operationType). */
    static final int SMS_REGISTER = 1;
    static final int SMS_RESET_PASSWORD = 3;

    /** Third-party sign-in kinds (ThirdPartyLoginTask thirdParty). */
    static final int THIRD_PARTY_WECHAT = 1;

    /** How long an SMS code may be used. */
    private static final long SMS_CODE_LIFETIME_MS = 10 * 60 * 1000;

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** The app's rule (ValidateUtils): 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private static final SecureRandom RANDOM = new SecureRandom();

    /** What a user's QR code leads to: the user's card page, by userId. */
    private static final String QR_URL = "http://m.travel.example/user/card?userId=";

    private static PrivateKey privateKey;

    static void register(final Backend b) {
        try {
            b.load("/user.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // login (LoginTask): mobile and encrypted password
        b.route("/app/api/user/login", r -> login(b, r));
        // SMS code (SmsCodeTask): mobile and operationType
        b.route("/app/api/sms/code", r -> smsCode(b, r));
        // register (RegisterTask): mobile, encrypted password, captcha; signs the new user in
        b.route("/app/api/user/register", r -> register(b, r));
        // reset password (ForgetPasswordTask): mobile, encrypted newPassword and password, captcha
        b.route("/app/api/user/password/forget", r -> resetPassword(b, r));
        // bind device (BindDeviceTask): token, deviceId, deviceType
        b.route("/app/api/user/device/bind", r -> bindDevice(b, r));
        // third-party login (ThirdPartyLoginTask): thirdParty and code
        b.route("/app/api/user/third/login", r -> thirdPartyLogin(b, r));
        // is the token still valid (AuthTask: only the code is read)
        b.route("/app/api/user/auth", r -> b.user(r) == null ? Backend.notLoggedIn() : Backend.ok());
        // the text of the user's QR code (UserQrTask: "qrContent"); needs a token
        b.route("/app/api/user/qrcode", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            return Backend.ok("qrContent", QR_URL + user.optString("userId"));
        });
        // the user's orders, newest first (MyOrdersTask: "list" [{sn, title, total, createTime,
        // linkUrl}]), paged by page and rows; needs a token
        b.route("/app/api/user/order/list", r -> {
            JSONObject user = b.user(r);
            if (user == null) {
                return Backend.notLoggedIn();
            }
            JSONArray mine = b.filter(b.collection("orders"), "userId", user.optString("userId"));
            JSONArray newestFirst = new JSONArray();
            for (int i = mine.length() - 1; i >= 0; i--) {
                newestFirst.put(mine.get(i));
            }
            return Backend.ok("list", b.page(newestFirst, r));
        });
    }

    private static JSONObject login(Backend b, Backend.Request r) throws Exception {
        String mobile = r.get("mobile").trim();
        if (mobile.isEmpty()) {
            return Backend.answer(FAILED, "请输入手机号");
        }
        String password = decryptPassword(r.get("password"));
        if (password == null) {
            return Backend.answer(FAILED, "密码无法解密");
        }
        JSONObject user = b.find("users", "mobile", mobile);
        if (user == null || password.isEmpty() || !password.equals(user.optString("password"))) {
            return Backend.answer(FAILED, "手机号或密码错误");
        }
        if (user.optString("token").isEmpty()) {
            user.put("token", Backend.newToken());
        }
        return Backend.ok("user", publicUser(user));
    }

    private static JSONObject smsCode(Backend b, Backend.Request r) throws Exception {
        String mobile = r.get("mobile").trim();
        int type = r.getInt("operationType", 0);
        if (!MOBILE.matcher(mobile).matches()) {
            return Backend.answer(FAILED, "请输入正确的手机号");
        }
        JSONObject user = b.find("users", "mobile", mobile);
        if (type == SMS_REGISTER) {
            if (user != null) {
                return Backend.answer(FAILED, "该手机号已注册");
            }
        } else if (type == SMS_RESET_PASSWORD) {
            if (user == null) {
                return Backend.answer(FAILED, "该手机号未注册");
            }
        } else {
            return Backend.answer(FAILED, "不支持的验证码类型");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        removeSmsCode(b, mobile, type);
        b.insert("smsCodes", new JSONObject()
                .put("mobile", mobile)
                .put("operationType", type)
                .put("code", code)
                .put("time", System.currentTimeMillis()), "id");
        System.out.println("[backend] SMS code for " + mobile + " (operationType " + type + "): " + code);
        return Backend.ok();
    }

    private static JSONObject register(Backend b, Backend.Request r) throws Exception {
        String mobile = r.get("mobile").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            return Backend.answer(FAILED, "请输入正确的手机号");
        }
        String password = decryptPassword(r.get("password"));
        if (password == null) {
            return Backend.answer(FAILED, "密码无法解密");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Backend.answer(FAILED, "密码为6-16位字母或数字");
        }
        if (b.find("users", "mobile", mobile) != null) {
            return Backend.answer(FAILED, "该手机号已注册");
        }
        if (!useSmsCode(b, mobile, SMS_REGISTER, r.get("captcha").trim())) {
            return Backend.answer(FAILED, "验证码错误或已过期");
        }
        String name = "用户" + mobile.substring(mobile.length() - 4);
        JSONObject user = new JSONObject()
                .put("userId", nextUserId(b))
                .put("username", name)
                .put("mobile", mobile)
                .put("password", password)
                .put("token", Backend.newToken())
                .put("avatar", "")
                .put("nickname", name);
        b.insert("users", user, "userId");
        return Backend.ok("user", publicUser(user));
    }

    private static JSONObject resetPassword(Backend b, Backend.Request r) throws Exception {
        String mobile = r.get("mobile").trim();
        JSONObject user = b.find("users", "mobile", mobile);
        if (mobile.isEmpty() || user == null) {
            return Backend.answer(FAILED, "该手机号未注册");
        }
        String newPassword = decryptPassword(r.get("newPassword"));
        String confirmation = decryptPassword(r.get("password"));
        if (newPassword == null || confirmation == null) {
            return Backend.answer(FAILED, "密码无法解密");
        }
        if (!newPassword.equals(confirmation)) {
            return Backend.answer(FAILED, "两次输入的密码不一致");
        }
        if (!PASSWORD.matcher(newPassword).matches()) {
            return Backend.answer(FAILED, "密码为6-16位字母或数字");
        }
        if (!useSmsCode(b, mobile, SMS_RESET_PASSWORD, r.get("captcha").trim())) {
            return Backend.answer(FAILED, "验证码错误或已过期");
        }
        user.put("password", newPassword);
        return Backend.ok();
    }

    private static JSONObject bindDevice(Backend b, Backend.Request r) throws Exception {
        JSONObject user = b.user(r);
        if (user == null) {
            return Backend.notLoggedIn();
        }
        user.put("deviceId", r.get("deviceId"));
        user.put("deviceType", r.getInt("deviceType", 0));
        return Backend.ok();
    }

    private static JSONObject thirdPartyLogin(Backend b, Backend.Request r) throws Exception {
        if (r.getInt("thirdParty", 0) != THIRD_PARTY_WECHAT) {
            return Backend.answer(FAILED, "不支持的登录方式");
        }
        String code = r.get("code").trim();
        if (code.isEmpty()) {
            return Backend.answer(FAILED, "授权失败");
        }
        // WeChat is not asked: the code stands for one WeChat account, found by it or made for it.
        String openId = "wechat-" + code;
        JSONObject user = b.find("users", "wechatOpenId", openId);
        if (user == null) {
            String userId = nextUserId(b);
            String name = "微信用户" + userId;
            user = new JSONObject()
                    .put("userId", userId)
                    .put("username", name)
                    .put("mobile", "")
                    .put("password", "")
                    .put("token", Backend.newToken())
                    .put("avatar", "")
                    .put("nickname", name)
                    .put("wechatOpenId", openId);
            b.insert("users", user, "userId");
        }
        if (user.optString("token").isEmpty()) {
            user.put("token", Backend.newToken());
        }
        return Backend.ok("user", publicUser(user));
    }

    // ---- helpers ----

    /** The fields of a user that the app reads (UserParser), without the password. */
    private static JSONObject publicUser(JSONObject user) throws JSONException {
        return new JSONObject()
                .put("userId", user.optString("userId"))
                .put("token", user.optString("token"))
                .put("username", user.optString("username"))
                .put("mobile", user.optString("mobile"))
                .put("avatar", user.optString("avatar"));
    }

    /** One more than the largest userId, as text like the data file's ids. */
    private static String nextUserId(Backend b) throws JSONException {
        JSONArray users = b.collection("users");
        int max = 0;
        for (int i = 0; i < users.length(); i++) {
            max = Math.max(max, users.getJSONObject(i).optInt("userId"));
        }
        return String.valueOf(max + 1);
    }

    /** Whether the code is the one last sent to the mobile for the purpose and still valid; it is used up. */
    private static boolean useSmsCode(Backend b, String mobile, int type, String code) throws JSONException {
        if (code.isEmpty()) {
            return false;
        }
        JSONObject record = null;
        JSONArray codes = b.collection("smsCodes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject candidate = codes.getJSONObject(i);
            if (candidate.optString("mobile").equals(mobile) && candidate.optInt("operationType") == type) {
                record = candidate;
            }
        }
        if (record == null || !record.optString("code").equals(code)) {
            return false;
        }
        boolean fresh = System.currentTimeMillis() - record.optLong("time") <= SMS_CODE_LIFETIME_MS;
        removeSmsCode(b, mobile, type);
        return fresh;
    }

    private static void removeSmsCode(Backend b, String mobile, int type) throws JSONException {
        JSONArray codes = b.collection("smsCodes");
        for (int i = codes.length() - 1; i >= 0; i--) {
            JSONObject record = codes.getJSONObject(i);
            if (record.optString("mobile").equals(mobile) && record.optInt("operationType") == type) {
                codes.remove(i);
            }
        }
    }

    /**
     * The password that the app encrypted (RsaUtil: Base64, possibly wrapped, of PKCS#1 v1.5 blocks
     * laid end to end, one per key size), or null when it is missing or cannot be decrypted.
     */
    static String decryptPassword(String encrypted) {
        if (encrypted == null || encrypted.trim().isEmpty()) {
            return null;
        }
        try {
            byte[] data = Base64.getMimeDecoder().decode(encrypted);
            PrivateKey key = privateKey();
            int blockSize = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
            if (data.length == 0 || data.length % blockSize != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                cipher.init(Cipher.DECRYPT_MODE, key);
                plain.write(cipher.doFinal(data, offset, blockSize));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The private key of the app's RSA pair, read once from pkcs8_rsa_private_key.pem (PKCS#8 PEM). */
    private static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            try (InputStream in = UserRoutes.class.getResourceAsStream("/pkcs8_rsa_private_key.pem")) {
                if (in == null) {
                    throw new IOException("pkcs8_rsa_private_key.pem is not on the class path");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                String pem = new String(out.toByteArray(), StandardCharsets.US_ASCII);
                String base64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
                privateKey = KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
            }
        }
        return privateKey;
    }
}
