/*
 * Selects how openStream encodes form parameters and where it puts them.
 */
package app.http;

/**
 * Modo en como se deben agregar los parametros a las peticiones HTTP
 */
public enum ParamMode {
    Api, Form, None
}
