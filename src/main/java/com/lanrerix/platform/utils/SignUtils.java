package com.lanrerix.platform.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import android.util.Base64;

/**
 * @ClassName: SignUtils
 * @Description: 支付宝订单 RSA 签名
 */
public class SignUtils {
	/**
	 * 用 PKCS8 格式的 base64 私钥对 content（UTF-8）做 SHA1WithRSA 签名
	 * @return base64 签名（不换行），失败返回 null
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
