/*
 * Holds the key strings for stored preferences: privacy consent, user identity and profile fields,
 * the client ID, and the access and refresh tokens with their code and time.
 */
package app.storage;

public class PrefKeys {
    public static String keyAgreePrivacy = "is_agree_privacy_protect";
    public static String keyUserId = "user_id";
    public static String keyLoginName = "login_name";
    public static String keyNickName = "nick_name";
    public static String keyHeadImg = "head_img";
    public static String keyClientId = "client_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACCESS_TOKEN_CODE = "access_token_code";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String TOKEN_TIME = "token_time";
}
