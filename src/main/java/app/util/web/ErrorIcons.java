/*
 * Four static fields shared process-wide; any code can read or overwrite them directly, and
 * nothing here checks the values.
 */
package app.util.web;

/**
 * Iconos de error de la aplicación; cada valor queda en -1 hasta que se asigna.
 */
public final class ErrorIcons {
    public static int errorIcon = -1;
    public static int infoIcon = -1;
    public static int questionIcon = -1;
    public static int warningIcon = -1;
}
