/*
 * Static helpers for building strings and unwrapping values. The join methods append parts to a
 * StringBuilder created with the given size as its initial capacity, which presizes the buffer but
 * never limits the result. The concat methods use + directly. The other helpers log and create a
 * RemoteException, read a strong binder from a Parcel, or append a parser's position to a prefix.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;

import e.c.b.a.b.k.d_2;

import org.xmlpull.v1.XmlPullParser;

public class MessageFormats {

    public static int offsetLength(String format, int tokenLength) {
        // String.valueOf turns a null format into "null", so (null, 3) gives 7 instead of
        // throwing.
        return String.valueOf(format).length() + tokenLength;
    }

    public static RemoteException toRemoteException(String message, Throwable e){
        d_2.m1(message,e);
        // The returned exception carries no message or cause; message and e go only to d_2.m1.
        return new RemoteException();
    }

    public static StringBuilder joinFour(int size,
                                          String a,
                                          String b,
                                          String c,
                                          String d
    ){
        // A null part is appended as "null", and a negative size throws
        // NegativeArraySizeException.
        return new StringBuilder(size).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderWith(String head)
    {
        return new StringBuilder().append( head );
    }

    public static e.c.b.a.c.a_2 readBinderInterface(Parcel parcel)
    {
        e.c.b.a.c.a_2 result =  e.c.b.a.c.a_2.a_3.s0(parcel.readStrongBinder());
        // The parcel is recycled after its binder is read, so the caller must not use it
        // afterwards.
        parcel.recycle();
        return result;
    }

    public static String joinStringInt(int size, String part1, int part2)
    {
        return new StringBuilder(size).append(part1).append(part2).toString();
    }

    public static String joinMixedFour(
            int size,
            String part1, int part2,
            String part3, int part4
    )
    {
        return new StringBuilder(size).append(part1).append(part2)
                .append(part3).append(part4)
                .toString();
    }

    public static String joinTwo(int size, String part1, String part2)
    {
        return new StringBuilder(size).append(part1).append(part2).toString();
    }

    public static String joinThree(int size, String part1,
                                    String part2, String part3)
    {
        return new StringBuilder(size).append(part1).append(part2).append(part3).toString();
    }

    public static String concatTwo(String part1, String part2)
    {
        // As with append, + renders a null part as "null".
        return part1 + part2;
    }

    public static String concatThree(String part1, String part2,
                                      String part3)
    {
        return part1 + part2 + part3;
    }

    public static String describeParser(XmlPullParser parser,
                                         StringBuilder prefix,
                                         String suffix)
    {
        String position = parser.getPositionDescription();
        // Appends into the caller's builder, so prefix itself is modified as well as used for the
        // result.
        return prefix.append(position).append(suffix).toString();
    }
}
