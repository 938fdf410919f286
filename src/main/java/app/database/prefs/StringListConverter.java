package app.database.prefs;

import androidx.room.TypeConverter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import r2.h_2;
import r2.n_2;
import r2.o_2;

import r3.j_2;

/**
 * Room type converter that stores ArrayList<String> columns as JSON text; both methods must stay
 * inverse to each other.
 */
public final class StringListConverter {

    /**
     * Never returns null: a null list still yields text.
     */
    @TypeConverter
    public final String listToJson(ArrayList<String> arrayList) {
        h_2 gson = new h_2();
        if (arrayList == null) {
            // A missing list is serialized as a JSON null value
            String str;
            o_2 nullValue = o_2.a;
            StringWriter stringWriter = new StringWriter();
            try {
                gson.g(nullValue, gson.e(stringWriter));
            } catch (IOException e) {
                // Wrapped in an unchecked exception because the method declares no checked
                // exceptions.
                throw new n_2(e, 0);
            }
            str = stringWriter.toString();

            return str.toString();
        } else {
            // The list is serialized by its runtime class.
            Class<?> cls = arrayList.getClass();
            String str;
            StringWriter stringWriter = new StringWriter();
            try {
                gson.f(arrayList, cls, gson.e(stringWriter));
            } catch (IOException e) {
                throw new n_2(e, 0);
            }
            str = stringWriter.toString();

            return str.toString();
        }
    }

    @TypeConverter
    public final ArrayList<String> jsonToList(String value) {
        ArrayList<String> arrayList = new ArrayList<>();
        h_2 gson = new h_2();


        // The stored text must be a JSON array of strings.
        String[] strArr = (String[]) gson.b(value, String[].class);

        // Copy the parsed array into a list: empty, single element or whole array
        List s = strArr.length != 0
                ? strArr.length != 1
                ? new ArrayList(new r3.a_2(strArr, false))
                : r3.c_2.j(strArr[0])
                : j_2.a;

        // Always returns a new mutable list, whichever branch built the contents.
        arrayList.addAll(s);

        return arrayList;
    }
}
