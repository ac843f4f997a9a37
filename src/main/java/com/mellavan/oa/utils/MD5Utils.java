/*
 * Hashes a string with MD5 and returns the 32-character lowercase hex digest, or null for null
 * input.
 */
package com.mellavan.oa.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Utils {
    // md5加密32位
    public static String md5Decode32(String content) {
        if (content == null){
            return null;
        }
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");// 指定MD5方式
            md5.update(content.getBytes());// 实现签名或消息摘要的更新

            BigInteger hash = new BigInteger(1, md5.digest());// 二进制数据
            // The signum-1 constructor keeps the value non-negative, and %032x pads with leading
            // zeros, so a digest that starts with zero bytes still gives 32 characters.
            result = String.format("%032x", hash);// 二进制转换十六进制
        } catch (Exception e) {
        }
        return result;
    }
}
