// Part of the backend stand-in (stubs/server): the card-payment page (Url.BASE_PAYMENT_URL =
// url()/payment/realizarPago) that mvp/order/WebViewActivity posts the Redsys form to
// (Ds_SignatureVersion, Ds_MerchantParameters, Ds_Signature). The page checks the signature made by
// redsysForm(...) and answers "unpaid": a page that goes on to the KO address (contains "redsys-ko").
// Only a test's own setCardPaymentsPaid(true) makes it answer paid: the payment is recorded, the onPaid
// listeners run (the order part marks its order paid there) and the page goes on to the OK address
// (contains "redsys-ok").
package com.enterprise.bizq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Payments {
    public static final String SIGNATURE_VERSION = "HMAC_SHA256_V1";
    private final StubServer server;
    private final byte[] key;
    volatile boolean cardPaymentsPaid;
    /** Called (under the store's lock) with each paid payment record {order, amount, currency, payMethods, params...}. */
    public final List<Consumer<JsonObject>> onPaid = new ArrayList<>();

    Payments(StubServer server) {
        this.server = server;
        this.key = server.store.randomHex(32).getBytes(StandardCharsets.US_ASCII);
    }

    void routes(Router r) {
        r.raw("POST", "/payment/realizarPago", q -> {
            JsonObject form = q.body();
            String params = Json.str(form, "Ds_MerchantParameters"), signature = Json.str(form, "Ds_Signature");
            if (params == null || signature == null || !SIGNATURE_VERSION.equals(Json.str(form, "Ds_SignatureVersion")) || !sign(params).equals(signature))
                return page("Error SIS0042", "Los datos del pago no son válidos (firma incorrecta).", null);
            JsonObject p = decode(params);
            String order = field(p, "DS_MERCHANT_ORDER"), amount = field(p, "DS_MERCHANT_AMOUNT");
            boolean paid = cardPaymentsPaid;
            JsonObject rec = Json.obj("order", order, "amount", amount, "currency", field(p, "DS_MERCHANT_CURRENCY"),
                    "payMethods", field(p, "DS_MERCHANT_PAYMETHODS"), "status", paid ? "paid" : "unpaid", "params", p);
            server.store.insert("cardPayments", rec);
            if (paid) for (Consumer<JsonObject> l : onPaid) l.accept(rec);
            String next = paid ? or(field(p, "DS_MERCHANT_URLOK"), server.url() + "/payment/redsys-ok?order=" + order)
                    : or(field(p, "DS_MERCHANT_URLKO"), server.url() + "/payment/redsys-ko?order=" + order);
            return paid ? page("Pago realizado", "Pedido " + order + ": pago de " + euros(amount) + " autorizado.", next)
                    : page("Pago no realizado", "Pedido " + order + ": el pago de " + euros(amount) + " no se ha realizado.", next);
        });
        r.raw("GET", "/payment/redsys-ok", q -> page("Pago realizado", "Pedido " + q.q("order") + " pagado.", null));
        r.raw("GET", "/payment/redsys-ko", q -> page("Pago no realizado", "Pedido " + q.q("order") + " sin pagar.", null));
    }

    /**
     * The reply of POST payments/redsys (PayModel): Ds_MerchantParameters (Base64 JSON with
     * DS_MERCHANT_ORDER, DS_MERCHANT_AMOUNT in cents, currency 978, URLOK/URLKO on this server),
     * Ds_Signature and Ds_SignatureVersion, ready for the payment page.
     */
    public JsonObject redsysForm(String order, long amountCents, boolean bizum) {
        JsonObject p = Json.obj("DS_MERCHANT_ORDER", order, "DS_MERCHANT_AMOUNT", String.valueOf(amountCents),
                "DS_MERCHANT_CURRENCY", "978", "DS_MERCHANT_TRANSACTIONTYPE", "0", "DS_MERCHANT_TERMINAL", "1",
                "DS_MERCHANT_MERCHANTCODE", "999008881",
                "DS_MERCHANT_URLOK", server.url() + "/payment/redsys-ok?order=" + order,
                "DS_MERCHANT_URLKO", server.url() + "/payment/redsys-ko?order=" + order,
                "DS_MERCHANT_PAYMETHODS", bizum ? "z" : null);
        String params = Base64.getEncoder().encodeToString(Json.write(p).getBytes(StandardCharsets.UTF_8));
        return Json.obj("Ds_MerchantParameters", params, "Ds_Signature", sign(params), "Ds_SignatureVersion", SIGNATURE_VERSION);
    }

    /** The card payments posted to the page so far (paid and unpaid). */
    public List<JsonObject> payments() {
        return server.store.list("cardPayments");
    }

    String sign(String params) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(params.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject decode(String params) {
        try {
            JsonElement e = Json.parse(new String(Base64.getDecoder().decode(params.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A merchant field by name in any case (Redsys accepts DS_MERCHANT_URLOK and Ds_Merchant_UrlOK). */
    private static String field(JsonObject p, String name) {
        for (String k : p.keySet()) if (k.toUpperCase(Locale.ROOT).equals(name)) return Json.str(p, k);
        return null;
    }

    private static String or(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }

    private static String euros(String cents) {
        try { return String.format(Locale.ROOT, "%.2f EUR", Long.parseLong(cents) / 100.0); } catch (Exception e) { return cents + " (cents)"; }
    }

    private static Reply page(String title, String text, String next) {
        String esc = text.replace("&", "&amp;").replace("<", "&lt;");
        String go = next == null ? "" : next.replace("&", "&amp;").replace("\"", "&quot;");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + (next == null ? "" : "<meta http-equiv=\"refresh\" content=\"1;url=" + go + "\">")
                + "</head><body><h1>" + title + "</h1><p>" + esc + "</p>"
                + (next == null ? "" : "<p><a id=\"continue\" href=\"" + go + "\">Continuar</a></p>") + "</body></html>");
    }
}
