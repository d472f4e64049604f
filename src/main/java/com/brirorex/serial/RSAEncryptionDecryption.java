package com.brirorex.serial;

import com.brirorex.manager.PathManager;

import javax.crypto.Cipher;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Reads the licence issued by the vendor and decrypts it with the vendor's public key.
 * <p>
 * Both files sit in the test resources folder: the licence is the RSA-encrypted licence JSON in
 * Base64, and the public key is an X.509 key in Base64.
 */
public class RSAEncryptionDecryption {
    public static final String F_LICENSE = Paths.get(PathManager.D_TEST_RESOURCES, "License.lic").toString();
    public static final String F_PUBLIC_KEY = Paths.get(PathManager.D_TEST_RESOURCES, "PublicKey.key").toString();

    /**
     * @return the decrypted licence JSON
     * @throws Exception if either file is missing or the licence does not decrypt with the key
     */
    public String decrypt() throws Exception {
        byte[] license = Base64.getMimeDecoder().decode(Files.readAllBytes(Paths.get(F_LICENSE)));
        byte[] key = Base64.getMimeDecoder().decode(Files.readAllBytes(Paths.get(F_PUBLIC_KEY)));
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return new String(cipher.doFinal(license), StandardCharsets.UTF_8);
    }
}
