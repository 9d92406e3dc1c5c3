/* Stand-in for the game SDK's signed-in account (a sign-in and billing service, not served by any registry). */
package com.game.sdk.domain;

public class LogincallBack {
    public String userId;
    public String username;
    public String sign;
    public long logintime;
}
