/*
 * RSA helpers. encrypt and decrypt turn Base64 key strings into keys, split the data into
 * cipher-sized blocks and run each block through the PKCS#1-padded cipher. They return Base64
 * ciphertext or UTF-8 plaintext, and null on any exception. createPublicKey and createPrivateKey
 * instead build keys from decimal modulus and exponent strings and let exceptions propagate.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    /** 加密算法RSA */
    private static final String RSA_ALGORITHM = "RSA";

    /**
     * ECB with PKCS#1 v1.5 padding encrypts each block on its own, so encrypt and decrypt loop
     * over the blocks themselves.
     */
    private static final String RSA_TRANSFORMATION="RSA/ECB/PKCS1Padding";

    private static final String PROVIDER_BC = "BC";

    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 使用公钥加密明文
     *
     * @param content
     *            明文内容
     * @param base64StringPublicKey
     *            Base64字符串公钥
     */
    public static String encrypt(String content, String base64StringPublicKey) {

        try {
            // The key string must be Base64 of an X.509 SubjectPublicKeyInfo encoding; a failure
            // lands in the catch below.
            PublicKey pubKey = loadPublicKey(RSA_ALGORITHM, base64StringPublicKey);

            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            byte[] byteContent = content.getBytes(CHARSET_NAME);

            byte[] encryptedByteContent;

            // blockSize caps the plaintext passed to one doFinal; outputSize, taken for the whole
            // input, is the stride at which each encrypted block is written.
            int blockSize = cipher.getBlockSize();
            int outputSize = cipher.getOutputSize(byteContent.length);

            // Rounds up: for 250 bytes and a block size of 117, 250 % 117 = 16, so nBlocks = 250 /
            // 117 + 1 = 3.
            int nBlocks = byteContent.length % blockSize != 0 ? byteContent.length
                    / blockSize + 1 : byteContent.length / blockSize;
            encryptedByteContent = new byte[outputSize * nBlocks];
            // Same input: offsets 0 and 1 have 250 and 133 bytes left, both over 117, so each
            // encrypts a full block. Offset 2 has 16 left and encrypts just those; then 250 - 3 *
            // 117 is negative and the loop ends.
            for (int offSet = 0; (byteContent.length - offSet * blockSize) > 0; offSet++) {
                if (byteContent.length - offSet * blockSize > blockSize) {
                    // Each doFinal writes at offSet * outputSize, so the blocks sit back to back
                    // in the buffer.
                    cipher.doFinal(byteContent, offSet * blockSize, blockSize,
                            encryptedByteContent, offSet * outputSize);
                } else {
                    cipher.doFinal(byteContent, offSet * blockSize,
                            byteContent.length - offSet * blockSize,
                            encryptedByteContent, offSet * outputSize);
                }
            }
            // Base64.DEFAULT inserts line breaks into long output, so the returned string can span
            // several lines.
            String encodeContent = new String(Base64.encode(
                    encryptedByteContent, Base64.DEFAULT));
            return encodeContent;
        } catch (Exception e) {
            // Any failure, including null content or a key that cannot be parsed, is printed and
            // turns into a null result.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 使用私钥解密密文
     *
     * @param encryptedContent
     *            密文内容
     * @param base64StringPrivateKey
     *            Base64字符串私钥
     */
    public static String decrypt(String encryptedContent, String base64StringPrivateKey) {
        try {
            // The key string must be Base64 of a PKCS#8 encoding.
            PrivateKey priKey = loadPrivateKey(RSA_ALGORITHM, base64StringPrivateKey);

            Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, priKey);

            byte[] encryptedByteContent = Base64.decode(encryptedContent,
                    Base64.DEFAULT);
            byte[] decryptedByteContent;
            int blockSize = cipher.getBlockSize();

            ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream(
                    64);
            // Ciphertext is consumed in slices of blockSize bytes, and each slice's plaintext is
            // appended in order; for 256 bytes and a block size of 128 the loop runs at offsets 0
            // and 1.
            for (int offSet = 0; (encryptedByteContent.length - offSet
                    * blockSize) > 0; offSet++) {
                byte[] buffs = cipher.doFinal(encryptedByteContent,
                        offSet * blockSize, blockSize);
                bytesOutputStream.write(buffs);
            }

            decryptedByteContent = bytesOutputStream.toByteArray();
            // Decoded as UTF-8, the charset encrypt used.
            String decryptedContent = new String(decryptedByteContent,
                    CHARSET_NAME);

            return decryptedContent;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * 从公钥字符串加载公钥
     *
     * @param algorithm
     *            加密算法
     * @param base64StringpublicKey
     *            Base64字符串公钥
     */
    private static PublicKey loadPublicKey(String algorithm,
                                           String base64StringpublicKey) throws NoSuchAlgorithmException, Exception {

        byte[] bPublicKey = Base64.decode(base64StringpublicKey, Base64.DEFAULT);

        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(bPublicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec);

        return publicKey;

    }

    /**
     * 从私钥字符串加载私钥
     *
     * @param algorithm
     *            加密算法
     * @param base64StringPrivateKey
     *            Base64字符串私钥
     */
    private static PrivateKey loadPrivateKey(String algorithm,
                                             String base64StringPrivateKey) throws NoSuchAlgorithmException, Exception {

        byte[] bPrivateKey = Base64
                .decode(base64StringPrivateKey, Base64.DEFAULT);

        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(bPrivateKey);
        KeyFactory rsaFactory = KeyFactory.getInstance(algorithm);
        PrivateKey privateKey = rsaFactory.generatePrivate(pkcs8KeySpec);

        return privateKey;

    }


    /**
     * 构建公钥
     *
     * @param modulus
     *            N
     * @param pubExp
     *            E
     */
    public static PublicKey createPublicKey(String modulus, String pubExp) throws NoSuchAlgorithmException, InvalidKeySpecException {

        // BigInteger(String) parses base 10, so both arguments must be decimal digit strings;
        // anything else throws NumberFormatException, which is not caught here.
        BigInteger mod = new BigInteger(modulus);
        BigInteger expon = new BigInteger(pubExp);

        RSAPublicKeySpec pubKey = new RSAPublicKeySpec(mod, expon);
        KeyFactory fact =  KeyFactory.getInstance("RSA");

        return fact.generatePublic(pubKey);
    }

    /**
     * 构造私钥
     * @param modulus N值
     * @param priExp D值
     */
    public static PrivateKey createPrivateKey(String modulus, String priExp) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger mod = new BigInteger(modulus);
        BigInteger expon = new BigInteger(priExp);

        // The key holds only the modulus and the private exponent, with no CRT parameters.
        RSAPrivateKeySpec priKey = new RSAPrivateKeySpec(mod,expon);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        return fact.generatePrivate(priKey);
    }

}
