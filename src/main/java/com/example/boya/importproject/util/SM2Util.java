/*
 * SM2 encryption, decryption and key generation over BouncyCastle. encrypt and encryptFace decode
 * a hex public point, initialize ZSM2Engine with true and a fresh SecureRandom, and return Base64;
 * the two decrypt overloads take Base64 text or raw bytes plus a hex private scalar. Both
 * directions use ecDomainParameters from the named curve sm2p256v1, while generateKeyPair draws
 * keys from ecc_bc_spec, built from the explicit constants at the bottom, and then tests the
 * public point with checkPublicKey. Encryption and decryption report failures as null rather than
 * throwing.
 */
package com.example.boya.importproject.util;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.ShortenedDigest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * SM2 加解密及密钥生成工具
 */
@SuppressWarnings("Duplicates")
public class SM2Util {
    /**
     * 简单的判断一个 BigInteger类型的数字n
     * 判断条件：lower<=n<upper
     *
     * @param n     数字n
     * @param lower 左边，包括
     * @param upper 右边，不包括
     */
    private static boolean between(BigInteger n, BigInteger lower, BigInteger upper) {
        // Half-open range test: with lower 0 and upper fieldPrime, 0 passes and fieldPrime itself
        // fails, which is how checkPublicKey keeps coordinates below the prime.
        return lower.compareTo(n) <= 0 && n.compareTo(upper) < 0;
    }

    /**
     * 字节数组转成十六进制String字符串
     * @param bytes 输入字节数组
     * @return 输出String字符串
     */
    public static String byteArrayToHexString(byte[] bytes) {
        // Two uppercase hex digits per byte; Formatter adds 256 to negative bytes, so {0x0A, -1}
        // becomes "0AFF".
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * 求r到公钥坐标的hash值
     * @param param1
     * @param msg
     * @param param2
     * @return hash值输出
     */
    private static byte[] calculateHash(BigInteger param1, byte[] msg, BigInteger param2) {
        // SHA-256 cut to its first 20 bytes. The BigIntegers enter in toByteArray two's-complement
        // form, which adds a leading zero byte when the top bit is set, so the input lengths vary
        // with the values.
        ShortenedDigest digest = new ShortenedDigest(new SHA256Digest(), 20);
        byte[] out = param1.toByteArray();
        digest.update(out, 0, out.length);
        digest.update(msg, 0, msg.length);
        out = param2.toByteArray();
        digest.update(out, 0, out.length);

        byte[] result = new byte[20];
        digest.doFinal(result, 0);
        return result;
    }

    /**
     * Every test must pass for true; the first failing one falls through to the single false
     * return, and the two sides of the equation are printed to stdout whenever that check is
     * reached.
     */
    private static boolean checkPublicKey(ECPoint publicKey) {
        //1.验证公钥是否不是无穷远点
        if (!publicKey.isInfinity()) {
            BigInteger x0 = publicKey.getAffineXCoord().toBigInteger();
            BigInteger y0 = publicKey.getAffineYCoord().toBigInteger();
            //2.验证x坐标/y坐标是否在素数域范围内
            if (between(x0, new BigInteger("0"), fieldPrime)
                    && between(y0, new BigInteger("0"), fieldPrime)) {
                //3.验证公钥是否在椭圆曲线上
                BigInteger xResult = (x0.pow(3).add(curveA.multiply(x0)).add(curveB)).mod(fieldPrime);
                System.out.println("xResult: " + xResult.toString());
                // Both sides are reduced mod fieldPrime before equals, because BigInteger.equals
                // compares exact values, not residues.
                BigInteger yResult = y0.pow(2).mod(fieldPrime);
                System.out.println("yResult: " + yResult.toString());
                if (yResult.equals(xResult)) {
                    //4.验证公钥乘以阶n是否为单位元（公钥的基本要求）
                    return publicKey.multiply(curveOrder).isInfinity();
                }
            }
        }
        return false;
    }

    /**
     * 加密用公钥（十六进制，非压缩点格式）; the system properties metro.sm2.publicKey and
     * metro.sm2.facePublicKey, where set, take the place of these two keys.
     */
    private static final String publicKeyStr = "048b000ccb4bf6e791fd9487e5e0318eefb88961dca94f42c8f3871e7a87e27636e9938d4832de467c77a89fc50f02055168c347d4f1245599c611259563bda13d";

    private static final String facePublicKeyStr = "04058be049e7c215900896d26fb879a542ed82dfa3739dbcfa5977ac52d7793e91ae6060e5d216082b69e638d70da575b93040a9b50e4b11c285b10bee58cc63b6";

    /**
     * Named-curve parameters used by decodePoint in both encrypt methods and, through
     * ecDomainParameters, for every encrypt and decrypt key.
     */
    private static X9ECParameters x9ECParameters = GMNamedCurves.getByName("sm2p256v1");
    private static ECDomainParameters ecDomainParameters = new ECDomainParameters(x9ECParameters.getCurve(),
            x9ECParameters.getG(), x9ECParameters.getN());
    private static ECParameterSpec ecParameterSpec = new ECParameterSpec(
            x9ECParameters.getCurve(), x9ECParameters.getG(), x9ECParameters.getN());

    //解密字节数组，私钥为十六进制字符串
    public static String decrypt(byte[] cipherBytes, String privateKeyStr){
        try {
            // The key is read as a hex integer, so leading zeros are optional, matching
            // generateKeyPair's toString(16). Non-hex text throws NumberFormatException, which the
            // outer catch turns into null.
            BigInteger userD = new BigInteger(privateKeyStr, 16);
            ECPrivateKeyParameters privateKey = new ECPrivateKeyParameters(userD, ecDomainParameters);
            ZSM2Engine engine = new ZSM2Engine();
            engine.init(false, privateKey);
            byte[] plaintext = null;
            try {
                plaintext = engine.processBlock(cipherBytes, 0, cipherBytes.length);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InvalidCipherTextException e) {
                e.printStackTrace();
            }
            // If processBlock failed, plaintext is still null and new String(null) throws
            // NullPointerException, which the outer catch turns into a null return. Bytes are
            // decoded with the platform default charset, matching text.getBytes() in encrypt, so a
            // round trip relies on both sides sharing that default.
            return new String(plaintext);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 开始解密，base64 模块
     **/
    public static String decrypt(String cipherText, String privateKeyStr){
        String res = null;
        try {
            // Base64 errors and anything thrown by the byte overload end in the empty catch,
            // leaving res null.
            res = decrypt(Base64.decode(cipherText), privateKeyStr);
        } catch (Exception e) {
        }
        return res;
    }



    /**
     * 加密
     * @param text 传入字符串
     * @return 返回加密字符串
     */
    public static String encrypt(String text){
        try
        {
            // Encrypts to publicKeyStr (or its setting) and returns Base64; any error returns null
            // instead of throwing.
            byte[] publicKeyData = Hex.decode(System.getProperty("metro.sm2.publicKey", publicKeyStr));

            // decodePoint rejects bytes that are not a valid point encoding on this curve; the
            // exception reaches the catch and the method returns null.
            ECPoint publicKey = x9ECParameters.getCurve().decodePoint(publicKeyData);
            ECPublicKeyParameters pubKeyParameters = new ECPublicKeyParameters(publicKey,ecDomainParameters);

            byte[] sourceData = text.getBytes();
            ZSM2Engine engine = new ZSM2Engine();
            ParametersWithRandom pwr = new ParametersWithRandom(pubKeyParameters, new SecureRandom());
            engine.init(true, pwr);
            byte[] out = engine.processBlock(sourceData, 0, sourceData.length);
            return new String(Base64.encode(out));
        }
        catch (Exception e)
        {

            return null;
        }
    }

    /**
     * 使用facePublicKeyStr公钥加密
     * @param text 传入字符串
     * @return 返回加密字符串
     */
    public static String encryptFace(String text){
        // Same steps as encrypt except the key, which is facePublicKeyStr or the
        // metro.sm2.facePublicKey property, so its output needs the private key matching that
        // point.
        try
        {
            byte[] publicKeyData = Hex.decode(System.getProperty("metro.sm2.facePublicKey", facePublicKeyStr));

            ECPoint publicKey = x9ECParameters.getCurve().decodePoint(publicKeyData);
            ECPublicKeyParameters pubKeyParameters = new ECPublicKeyParameters(publicKey,ecDomainParameters);

            byte[] sourceData = text.getBytes();
            ZSM2Engine engine = new ZSM2Engine();
            ParametersWithRandom pwr = new ParametersWithRandom(pubKeyParameters, new SecureRandom());
            engine.init(true, pwr);
            byte[] out = engine.processBlock(sourceData, 0, sourceData.length);
            return new String(Base64.encode(out));
        }
        catch (Exception e)
        {

            return null;
        }
    }

    /**
     * 产生密钥
     */
    public static SM2KeyPair generateKeyPair(){
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        try {
            // Keys come from ecc_bc_spec, not ecDomainParameters. If SHA1PRNG is unavailable, the
            // exception is only printed and generation continues without this init.
            generator.init(new ECKeyGenerationParameters(ecc_bc_spec, SecureRandom.getInstance("SHA1PRNG")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        AsymmetricCipherKeyPair keyPair = generator.generateKeyPair();
        BigInteger privateKey = ((ECPrivateKeyParameters) keyPair.getPrivate()).getD();
        ECPoint publicKey = ((ECPublicKeyParameters) keyPair.getPublic()).getQ();
        // toString(16) drops leading zeros, so the private hex can be shorter than the full scalar
        // width; decrypt accepts that form.
        String str256 = privateKey.toString(16);
        // Uncompressed point encoding, the form that decodePoint in encrypt reads back.
        String puk = Hex.toHexString(publicKey.getEncoded(false));
        SM2KeyPair key = new SM2KeyPair(puk, str256);

        // A point that fails checkPublicKey makes the method return null even though a pair was
        // generated.
        if (SM2Util.checkPublicKey(publicKey)) {
            System.out.println("generate key successfully");
            return key;
        } else {
            System.err.println("generate key failed");
            return null;
        }
    }

    /**
     * 椭圆曲线
     */
    private static final BigInteger fieldPrime = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
    private static final BigInteger curveA = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
    private static final BigInteger curveB = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
    private static final BigInteger basePointX = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16);
    private static final BigInteger basePointY = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16);
    /**
     * Serves as the order in ecc_bc_spec and as the multiplier that must send a valid public point
     * to infinity in checkPublicKey.
     */
    private static final BigInteger curveOrder = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);

    public static SecureRandom random = new SecureRandom();
    public static boolean debug = false;

    /**
     * Built after the constants above because static fields initialize in text order; declared
     * before them, it would read them as null.
     */
    public static ECCurve.Fp curve= new ECCurve.Fp(fieldPrime, curveA, curveB);
    public static ECPoint
            G = curve.createPoint(basePointX, basePointY);

    public static ECDomainParameters ecc_bc_spec = new ECDomainParameters(curve, G, curveOrder);

    public static void main(String[] args) {

    }


}
