// Part of the backend stand-in (stubs/server): the addresses of the signed-in account.
// GET addresses {count, currentPageHasMoreData, addresses: [AddressModel]}, POST addresses, PATCH and
// DELETE addresses/{id}. Setting isDefault / isDefaultInvoice clears it on the account's other
// addresses of the same type. Records: collection "addresses" with ownerType/ownerId.
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Addresses {
    static final String[] FIELDS = {"type", "recvName", "areaCode", "phone", "countryId", "provinceId", "city", "street", "NIF",
            "zipcode", "isDefault", "remark", "companyName", "isDefaultInvoice", "location"};
    private final StubServer server;
    private final Store store;

    Addresses(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.get("addresses", q -> {
            Store.Session s = q.session();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.find("addresses", a -> s.id().equals(Json.str(a, "ownerId")))) out.add(view(a));
            return q.page("addresses", out);
        });
        r.post("addresses", q -> {
            Store.Session s = q.session();
            JsonObject a = Json.obj("ownerType", s.type(), "ownerId", s.id(), "type", "normal", "isDefault", false);
            apply(a, q.body());
            store.insert("addresses", a);
            return new JsonObject();
        });
        r.patch("addresses/{id}", q -> {
            JsonObject a = own(q);
            apply(a, q.body());
            store.touch(a);
            return new JsonObject();
        });
        r.delete("addresses/{id}", q -> {
            store.softDelete(own(q));
            return new JsonObject();
        });
    }

    /** An AddressModel of a stored address, with country/province expanded. */
    public JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.add("v", a.get("__v"));
        JsonObject c = server.refData.area(Json.str(a, "countryId")), p = server.refData.area(Json.str(a, "provinceId"));
        if (c != null) v.add("country", c);
        if (p != null) v.add("province", p);
        return v;
    }

    private JsonObject own(Req q) {
        Store.Session s = q.session();
        JsonObject a = store.get("addresses", q.param("id"));
        if (a == null || !s.id().equals(Json.str(a, "ownerId"))) throw Fail.notFound(Fail.ADDRESS, "000", "No address " + q.param("id"));
        return a;
    }

    private void apply(JsonObject a, JsonObject b) {
        server.accounts.checkAreas(Json.str(b, "countryId"), Json.str(b, "provinceId"));
        Json.copy(b, a, FIELDS);
        for (String flag : new String[] {"isDefault", "isDefaultInvoice"})
            if (Boolean.TRUE.equals(Json.bool(b, flag)))
                for (JsonObject o : store.find("addresses", o -> o != a && Json.str(a, "ownerId").equals(Json.str(o, "ownerId"))
                        && Json.str(a, "type", "normal").equals(Json.str(o, "type", "normal"))))
                    o.addProperty(flag, false);
    }
}
