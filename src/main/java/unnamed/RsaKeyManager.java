/*
 * Singleton that loads a private key and a public key from two PEM asset files and passes them to
 * RsaUtil for encrypt and decrypt. loadKeys must run first, because both keys stay null until it
 * reads them.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * rsa的密钥/公钥管理器
 */

public class RsaKeyManager {

    private static RsaKeyManager instance = new RsaKeyManager();

    private String privateKey;
    private String publicKey;

    private RsaKeyManager() {
    }

    public static RsaKeyManager getInstance() {
        return instance;
    }

    public void loadKeys(Context context) {
        try {
            // The private key is read first. If opening or reading either file throws, the
            // exception is printed and any key not yet read keeps its previous value.
            privateKey = readKeyFile(context.getResources().getAssets().open("pkcs8_rsa_private_key.pem"));
            publicKey = readKeyFile(context.getResources().getAssets().open("rsa_public_key.pem"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String encrypt(String message) {
        // 公钥加密
        return RsaUtil.encrypt(message, publicKey);
    }

    public String decrypt(String sign) {
        // 密钥解密
        return RsaUtil.decrypt(sign, privateKey);
    }

    /**
     * Returns the key body: lines starting with '-' are dropped and the rest are joined, each
     * followed by '\r'. Closing the reader in finally also closes the asset stream, even when
     * reading fails.
     */
    private String readKeyFile(InputStream inputStream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        try {
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                // 跳过"-----BEGIN/END"行
                if (line.startsWith("-")) {
                    continue;
                }
                builder.append(line);
                builder.append('\r');
            }

            return builder.toString();
        } finally {
            br.close();
        }
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
