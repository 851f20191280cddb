/*
 * Turns a LinkDataAccount and a list of ServiceItemResult into JSON text with Gson, so Room can
 * store them in string columns, and parses that text back. Each call builds a new Gson instance,
 * so nothing is shared between calls.
 */
package com.platform.usercenter.vip.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.net.entity.home.ServiceItemResult;

import java.lang.reflect.Type;
import java.util.List;

public class LinkDataAccountConverter {
    @TypeConverter
    public static List<ServiceItemResult> revertServiceItemResult(String value) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the list's element type, so Gson builds
        // ServiceItemResult objects instead of untyped maps.
        Type type = new TypeToken<List<ServiceItemResult>>() {
        }.getType();
        // Gson returns null for a null string, so a NULL column comes back as a null list.
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public static String converterLinkDataAccount(LinkDataAccount value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    @TypeConverter
    public static String converterServiceItemResult(List<ServiceItemResult> value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }

    @TypeConverter
    public static LinkDataAccount revertLinkDataAccount(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, LinkDataAccount.class);
    }
}
