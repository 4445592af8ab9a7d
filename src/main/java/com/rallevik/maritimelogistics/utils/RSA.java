package com.rallevik.maritimelogistics.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密,登录、找回密码等请求的sign由此生成,服务端用私钥解密
 */
public class RSA {

    /** 服务端的1024位公钥(X.509, Base64) */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDLx/DmBRWuiqk0Gh8QhbielfTKBBoJBP+zABAmiOYPLyvYky7RvVCNOxXOwrP5trT02CqR2JjIIA5DXtVBB+pRb1PPHbDhseXKq7logr4b2ldxGy6jDL6lBERwFL/4/z5PH2yIRdpgjIhmzUYH2+JzNURF2pQi0/8drrpexD4KlQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 1024位密钥PKCS1填充时每块最多加密117字节 */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * 用公钥加密字符串(UTF-8),结果Base64(NO_WRAP);失败时返回""
     */
    public static String getEncryptByPublicKey(String str) {
        try {
            byte[] encrypted = encryptByPublicKey(str.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 用公钥分块加密
     */
    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
            int length = Math.min(MAX_ENCRYPT_BLOCK, data.length - offset);
            out.write(cipher.doFinal(data, offset, length));
        }
        return out.toByteArray();
    }
}
