/*
 * Holds only the token string, which starts null until something assigns it.
 */
package mc.vo;

/**
 * The stored login, as AppApplication.getUserInfo returns it.
 */
public class UserInfoVO {
    public String token;
}
