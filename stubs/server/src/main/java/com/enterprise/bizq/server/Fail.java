// Part of the backend stand-in (stubs/server): a failure reply. The router answers it with the HTTP
// status and the JSON array [{code, subcode, message, ...}] that the app's error/ApiErrorHandler reads;
// code is an error group of error/ApiError.kt, subcode its 3-digit sub-code.
package com.enterprise.bizq.server;

public final class Fail extends RuntimeException {
    public final int status;
    public final String code;
    public final String subcode;

    public Fail(int status, String code, String subcode, String message) {
        super(message);
        this.status = status;
        this.code = code;
        this.subcode = subcode;
    }

    // Groups of error/ApiError.kt (only those the stand-in uses so far; add more as parts need them).
    public static final String AUTH = "1", USER = "2", PUBLICATION = "3", PRODUCT = "5", ORDER = "6", SHOP = "7",
            ACCESS_REQUEST = "8", AREA = "9", ADDRESS = "10", CART = "14", CLIENT = "15", CATEGORY = "16",
            CONTACT = "17", FOLLOW = "18", INDUSTRY = "20", NOTIFICATION = "21", OPERATOR = "22", FILE = "28",
            PAYMENT = "31", COUPON = "33", VERIFICATION_CODE = "27";

    /** 401 Authentication/001: no token, or a token the server does not know (the app logs out on it). */
    public static Fail noSession() {
        return new Fail(401, AUTH, "001", "Invalid or missing token");
    }

    /** 400 with a group's sub-code, e.g. bad(USER, "001", "Phone already registered"). */
    public static Fail bad(String code, String subcode, String message) {
        return new Fail(400, code, subcode, message);
    }

    /** 404 with a group's "000" style not-found sub-code. */
    public static Fail notFound(String code, String subcode, String message) {
        return new Fail(404, code, subcode, message);
    }

    /** 403: the session may not do this (e.g. editing another account). */
    public static Fail forbidden(String code, String subcode, String message) {
        return new Fail(403, code, subcode, message);
    }
}
