/*
 * Converts between a list of strings and its JSON text with Gson, so Room can store lists in
 * single text columns. A null list becomes the text null, while parsing null, the text null, or an
 * empty array gives an empty list. A round trip from null therefore comes back as an empty
 * ArrayList.
 */
package app.database.prefs;

import androidx.room.TypeConverter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class StringListConverter {

    @TypeConverter
    public final String listToJson(ArrayList<String> arrayList) {
        // A new Gson instance is created on each call; no state is kept between conversions.
        Gson gson = new Gson();
        if (arrayList == null) {
            // A missing list is serialized as a JSON null value
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(stringWriter));
            } catch (IOException e) {
                // Gson's checked IOException is rethrown as the unchecked JsonIOException, so
                // callers need no try block.
                throw new JsonIOException(e);
            }
            return stringWriter.toString();
        } else {
            // Serializes using the runtime class; for example, a list of "a" and "b" becomes
            // ["a","b"].
            Class<?> cls = arrayList.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(arrayList, cls, gson.newJsonWriter(stringWriter));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            return stringWriter.toString();
        }
    }

    @TypeConverter
    public final ArrayList<String> jsonToList(String value) {
        ArrayList<String> arrayList = new ArrayList<>();
        Gson gson = new Gson();


        // Gson returns null for a null input and for the text null. Malformed JSON makes Gson
        // throw instead.
        String[] strArr = gson.fromJson(value, String[].class);

        // Copy the parsed array into a list: empty (also for a stored JSON null), single element or
        // whole array
        List<String> s = strArr != null && strArr.length != 0
                ? strArr.length != 1
                ? new ArrayList<>(ArraysKt.asList(strArr))
                : CollectionsKt.listOf(strArr[0])
                : CollectionsKt.emptyList();

        // The result is copied into a fresh ArrayList, so callers always get a mutable list even
        // when the parsed value was an immutable single-element or empty list.
        arrayList.addAll(s);

        return arrayList;
    }
}
