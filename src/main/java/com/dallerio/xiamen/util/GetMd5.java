/*
 * Computes MD5 digests of strings as hex text in two formats. getMD5 returns lowercase hex without
 * leading zeros; md5Hex returns fixed-width 32-character uppercase hex of the UTF-8 bytes. Both
 * return null when hashing throws.
 */
package com.dallerio.xiamen.util;

import com.selbemex.library.util.logger.LogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class GetMd5 {
    /**
     * MD5加码 生成十六进制md5码（不补前导0）
     * @param inStr
     * @return
     */
    public static String getMD5(String inStr){
        MessageDigest md = null;
        String outStr = null;
        try {
            md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so non-ASCII input can hash differently here than
            // in md5Hex.
            byte[] digest = md.digest(inStr.getBytes());
            // 16是表示转换为16进制数
            outStr = new BigInteger(1, digest).toString(16);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return outStr;
    }
    //byte[]---->string
    private static String byteArray2HexStingr(byte[] b){
        StringBuffer md5str = new StringBuffer();

        for (int i = 0; i < b.length; i++) {
            md5str.append(byte2HexString(b[i]));
        }
        return md5str.toString();
    }
    private static String byte2HexString(byte b){
        int d = b;
        if(b<0){
            // Masking maps a negative byte into 0 to 255; for example, -1 becomes 255, which
            // splits into "f" and "f". Small values keep a leading zero, so 10 gives "0a".
            d = 0xff&b;
        }
        String one = Integer.toHexString(d / 16);
        String two = Integer.toHexString(d % 16);
        return one + two;
    }
    public static String md5Hex(String input) {
        String output = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5"); //此处，MD5可以更换成其他任何的加密类型
            byte[] srcBytes = null;
            srcBytes = digest.digest(input.getBytes("UTF-8")); //注意此处的编码，其他的类型也可以
            String md5_32_1 = byteArray2HexStingr(srcBytes);
            //MD5工具类密码算出来有可能性只有31位的，要在前面把它补齐了，有些MD5结果取大写
            output =  md5_32_1.toUpperCase();
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return output;
    }
}
