/*
 * String helpers for capitalizing words and for detecting blank values; the rest of the code
 * relies on the blank check to validate arguments and fields.
 */
package app;

import app.util.NetworkUtils;

public final class StringUtils {

    /**
     * Capitaliza cada palabra en una cadena de entrada.
     * @param value Valor que se desea capitalizar.
     * @return Cadena de caracteres con cada primer caracter de palabra en mayusculas.
     */
    public static String capitalizeWords(String value) {
        // Only the space character separates words, so tabs stay inside a word. A null value
        // throws NullPointerException here.
        final String[] words = value.split(" ");
        final StringBuilder stringBuilder = new StringBuilder();
        for (String word : words) {
            //Omite las palabras vacias producidas por espacios consecutivos
            if (word.isEmpty()) {
                continue;
            }
            stringBuilder
                    .append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1).toLowerCase())
                    .append(" "); //Agrega un espacio al final de cada palabra.
        }
        // trim removes the space added after the last word, so "  hELLO   wORLD" becomes "Hello
        // World".
        return stringBuilder.toString().trim();
    }

    /**
     * Determina si la cadena de caracteres un valor null, vacio o con espacios solamente.
     *
     * @param value Cadena de caracteres a evaluar.
     * @return {@code true} si la cadena de caracteres es null, vacia o con espacios solamente.
     */
    public static boolean isBlank(String value) {
        // trim strips every character up to U+0020, so tabs and newlines alone also count as
        // blank.
        return NetworkUtils.isNull(value) || value.trim().isEmpty();
    }

}
