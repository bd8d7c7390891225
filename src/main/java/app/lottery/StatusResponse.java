/*
 * Holds the fields of a status reply and converts it to and from JSON with Android's streaming
 * JsonReader and JsonWriter. parse needs the reader positioned at an object start and consumes the
 * whole object. toJson writes the same five keys, with an empty reference for a blank one and
 * false for a missing success.
 */
package app.lottery;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import app.StringUtils;

import java.io.IOException;
import java.io.StringWriter;

public final class StatusResponse
{
    public String message;
    public String lotteries;
    public String reference;
    public String latestUpdate;
    public Boolean success;

    public StatusResponse(){}

    public  String getReference(){
        // Returns "" whenever isBlank holds, so toJson never writes a null Reference.
        return !StringUtils.isBlank(reference) ? reference : "";
    }

    public static StatusResponse parse(JsonReader reader)throws IOException
    {
        String key;
        StatusResponse res = new StatusResponse();
        // Throws when the next token is not the start of an object.
        reader.beginObject();

        while (reader.hasNext()) {
            // Keys match case-sensitively: "LatestUpdate", "Lotteries" and "Reference" are
            // capitalised, "message" and "success" are not, and every other key, as well as a null
            // "Lotteries", is skipped.
            key = reader.nextName();

            // A JSON null for message, LatestUpdate or Reference makes nextString throw, and a
            // non-boolean success makes nextBoolean throw. Only Lotteries is checked for NULL.
            if (key.equals("message"))
                res.message = reader.nextString();
            else if (key.equals("success"))
                res.success = reader.nextBoolean();
                else if (key.equals("LatestUpdate"))
                res.latestUpdate = reader.nextString();
                else if (key.equals("Reference"))
                res.reference = reader.nextString();
                else if (key.equals("Lotteries") && reader.peek() != JsonToken.NULL)
                res.lotteries = reader.nextString();
            else
                reader.skipValue();
        }

        // Consumes the closing brace, leaving the caller's reader just past this object.
        reader.endObject();

        return res;
    }

    public String toJson()
    {
        // "{}" is returned when writing fails. Null latestUpdate, lotteries or message values are
        // written as JSON null.
        String json = "{}";
        try
        {
            StringWriter sw = new StringWriter();
            JsonWriter writer = new JsonWriter(sw);
            writer.beginObject();
            writer.name("LatestUpdate").value(latestUpdate);
            writer.name("Lotteries").value(lotteries);
            writer.name("message").value(message);
            writer.name("Reference").value(getReference());
            // A null success is written as false instead of causing a NullPointerException on
            // unboxing.
            writer.name("success").value(success != null ? success : false);
            writer.endObject();
            json = sw.toString();
        }
        catch (Exception ee)
        {
            AppUtils.logDebug ("com.example.drawapp", ee.getMessage());
        }
        return json;
    }
}
