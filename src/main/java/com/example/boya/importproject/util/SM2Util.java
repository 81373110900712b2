package com.example.boya.importproject.util;

import e.a.a.a2.a_2;
import e.a.a.b2.b_2;
import e.a.b.h;
import e.a.b.j.d_2;
import e.a.b.l.f_2;
import e.a.b.l.g;
import e.a.b.l.j;
import e.a.b.l.k;
import e.a.d.a.e_2;
import e.a.d.a.i;
import e.a.e.h.c_2;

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
        // Half-open range: lower is included, upper is not.
        return lower.compareTo(n) <= 0 && n.compareTo(upper) < 0;
    }

    /**
     * 字节数组转成十六进制String字符串
     * @param bytes 输入字节数组
     * @return 输出String字符串
     */
    public static String byteArrayToHexString(byte[] bytes) {
        // Two uppercase digits per byte; negative bytes print unsigned, e.g. {0x0A, (byte)0xFF}
        // gives "0AFF".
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
        // Hashes param1, msg, then param2 in that order into 20 bytes; toByteArray gives minimal
        // two's complement, so each number's length depends on its value.
        d_2 digest = new d_2(new e.a.b.j.b_2(), 20);
        byte[] out = param1.toByteArray();
        digest.d(out, 0, out.length);
        digest.d(msg, 0, msg.length);
        out = param2.toByteArray();
        digest.d(out, 0, out.length);

        byte[] result = new byte[20];
        digest.b(result, 0);
        return result;
    }

    /**
     * True only if both coordinates lie in [0, fieldPrime), satisfy y² ≡ x³ + curveA·x + curveB
     * (mod fieldPrime), and the final check with curveOrder passes.
     */
    private static boolean checkPublicKey(i publicKey) {
        //1.验证公钥是否不是无穷远点
        if (!publicKey.s()) {
            BigInteger x0 = publicKey.o().p();
            BigInteger y0 = publicKey.p().p();
            //2.验证x坐标/y坐标是否在素数域范围内
            if (between(x0, new BigInteger("0"), fieldPrime)
                    && between(y0, new BigInteger("0"), fieldPrime)) {
                //3.验证公钥是否在椭圆曲线上
                BigInteger xResult = (x0.pow(3).add(curveA.multiply(x0)).add(curveB)).mod(fieldPrime);
                System.out.println("xResult: " + xResult.toString());
                BigInteger yResult = y0.pow(2).mod(fieldPrime);
                System.out.println("yResult: " + yResult.toString());
                if (yResult.equals(xResult)) {
                    //4.验证公钥乘以阶n是否为单位元（公钥的基本要求）
                    return publicKey.w(curveOrder).s();
                }
            }
        }
        return false;
    }

    /**
     * 加密用公钥（十六进制，非压缩点格式）
     */
    private static final String publicKeyStr = "048b000ccb4bf6e791fd9487e5e0318eefb88961dca94f42c8f3871e7a87e27636e9938d4832de467c77a89fc50f02055168c347d4f1245599c611259563bda13d";

    private static final String facePublicKeyStr = "04058be049e7c215900896d26fb879a542ed82dfa3739dbcfa5977ac52d7793e91ae6060e5d216082b69e638d70da575b93040a9b50e4b11c285b10bee58cc63b6";

    /**
     * Static fields initialise top to bottom; ecDomainParameters and ecParameterSpec rely on this
     * line running first.
     */
    private static b_2 x9ECParameters = a_2.h("sm2p256v1");
    private static f_2 ecDomainParameters = new f_2(x9ECParameters.h(),
            x9ECParameters.i(), x9ECParameters.j());
    private static e.a.c.a.a_2 ecParameterSpec = new e.a.c.a.a_2(
            x9ECParameters.h(), x9ECParameters.i(), x9ECParameters.j());

    //解密字节数组，私钥为十六进制字符串
    public static String decrypt(byte[] cipherBytes, String privateKeyStr){
        // The key is parsed as hex. If processBlock throws, plaintext stays null and new
        // String(null) throws, so every failure returns null.
        try {
            BigInteger userD = new BigInteger(privateKeyStr, 16);
            e.a.b.l.i privateKey = new e.a.b.l.i(userD, ecDomainParameters);
            ZSM2Engine engine = new ZSM2Engine();
            engine.init(false, privateKey);
            byte[] plaintext = null;
            try {
                plaintext = engine.processBlock(cipherBytes, 0, cipherBytes.length);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (h e) {
                e.printStackTrace();
            }
            // Uses the platform default charset, as text.getBytes() does in encrypt; both ends
            // must agree on it.
            return new String(plaintext);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 开始解密，base64 模块
     **/
    public static String decrypt(String cipherText, String privateKeyStr){
        // Expects Base64 text; malformed input also yields null.
        String res = null;
        try {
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
            // Always encrypts to the fixed publicKeyStr and returns Base64; any error returns null
            // instead of throwing.
            byte[] publicKeyData = c_2.a(publicKeyStr);

            i publicKey = x9ECParameters.h().h(publicKeyData);
            j pubKeyParameters = new j(publicKey,ecDomainParameters);

            byte[] sourceData = text.getBytes();
            ZSM2Engine engine = new ZSM2Engine();
            k pwr = new k(pubKeyParameters, new SecureRandom());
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
        // Identical to encrypt except for facePublicKeyStr; keep the two in step.
        try
        {
            byte[] publicKeyData = c_2.a(facePublicKeyStr);

            i publicKey = x9ECParameters.h().h(publicKeyData);
            j pubKeyParameters = new j(publicKey,ecDomainParameters);

            byte[] sourceData = text.getBytes();
            ZSM2Engine engine = new ZSM2Engine();
            k pwr = new k(pubKeyParameters, new SecureRandom());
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
        e.a.b.k.a_2 generator = new e.a.b.k.a_2();
        try {
            generator.c(new g(ecc_bc_spec, SecureRandom.getInstance("SHA1PRNG")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        e.a.b.a_2 keyPair = generator.b();
        BigInteger privateKey = ((e.a.b.l.i) keyPair.a()).b();
        i publicKey = ((j) keyPair.b()).b();
        // Hex without leading zeros, so the string can be shorter than 64 characters; decrypt
        // still accepts it because BigInteger parses it.
        String str256 = privateKey.toString(16);
        String puk = c_2.e(publicKey.j(false));
        SM2KeyPair key = new SM2KeyPair(puk, str256);

        // Returns null, not a pair, when the generated public key fails checkPublicKey.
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
    private static final BigInteger curveOrder = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);

    public static SecureRandom random = new SecureRandom();
    public static boolean debug = false;

    /**
     * These depend on the curve constants above; moving them earlier would read null fields during
     * static init.
     */
    public static e_2.c_2 curve= new e_2.c_2(fieldPrime, curveA, curveB);
    public static i
            G = curve.e(basePointX, basePointY);

    public static f_2 ecc_bc_spec = new f_2(curve, G, curveOrder);

    public static void main(String[] args) {

    }


}
