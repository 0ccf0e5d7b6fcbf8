// Stand-in for com.facebook.login.LoginBehavior (Facebook SDK): which login screen to use.
package com.facebook.login;

public enum LoginBehavior {
    WEB_ONLY
}
