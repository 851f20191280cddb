/*
 * Gives Gson the generic type for parsing JSON into string-to-string maps.
 */
package com.veldatia.credits;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class CreditConfigTypeToken extends TypeToken<HashMap<String, String>> {
}
