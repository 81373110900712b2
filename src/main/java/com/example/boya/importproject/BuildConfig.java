package com.example.boya.importproject;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.welravio.shanghaihuateng.jnmetroapp";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 31;
    public static final String VERSION_NAME = "3.2.2";
    public static final String FACEPUBLICEKEY = "04058be049e7c215900896d26fb879a542ed82dfa3739dbcfa5977ac52d7793e91ae6060e5d216082b69e638d70da575b93040a9b50e4b11c285b10bee58cc63b6";
}
