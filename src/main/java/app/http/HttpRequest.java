/*
 * Sends one HTTP request per openStream call and returns the response body stream. Callers first
 * set the public fields and call addHeader and addFormParam, which create their maps on first use.
 * openStream then drops any earlier connection and builds the parameter string according to
 * paramMode. It puts that string in the query or the body depending on the method, applies headers
 * and timeout, and keeps the new connection in connection with connected set. The connection stays
 * in that field until the next openStream call or finalize disconnects it, so an instance holds
 * one live connection at a time.
 */
package app.http;

import app.StringUtils;
import app.util.NetworkUtils;

import app.error.ArgumentNameException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Envio de peticiones GET y POST al servidor, con codificación de parametros para POST.
 */
public final class HttpRequest {

    /**
     * Peticiones GET o POST
     */
    public String method;
    /**
     * Modo en como agregar los parametros o datos del formulario a las peticiones
     */
    public ParamMode paramMode = ParamMode.None;
    /**
     * Control de conexión
     */
    public boolean connected = false;
    /**
     * Información de las cabeceras de la petición
     */
    public Map<String, String> headers;
    /**
     * Parametros para codificar en la petición si se utiliza el método HTTP POST.
     */
    public Map<String, String> formParams;
    /**
     * Objeto de conexión HTTP
     */
    public HttpURLConnection connection = null;
    /**
     * Tiempo máximo esperado establecer la conexión HTTP con el servidor
     */
    public int connectTimeout = 0;

    /**
     * Obtiene el método HTTP; si no se ha establecido regresa GET
     */
    public String getMethod(){
        // Outside openStream a blank method means GET. Inside openStream method has already been
        // defaulted to POST, so the same call yields POST there.
        return StringUtils.isBlank(method) ? "GET" : method;
    }

    /**
     * Sobreescritura del método para cerrar la conexión del url si el usuario no especificó cerrarla.
     * Se ejecuta durante el garbage collector
     * @throws Throwable Si el método finalize lanza un error
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Disconnect errors are ignored so that finalization never throws because of them.
        if (connected) {
            try {
                connection.disconnect();
            } catch (Exception ex) {
            }
        }
        connection = null;
    }

    /**
     * Añade una cabecera de petición HTTP
     * @param name Propiedad de las cabecera de peticion
     * @param value Valor de la propiedad
     */
    public void addHeader(String name, String value){
        if (StringUtils.isBlank(name)){
            throw new ArgumentNameException("name");
        }
        // A repeated name replaces the earlier value, and null values are accepted here, unlike
        // form parameters.
        if(NetworkUtils.isNull(this.headers)){
            this.headers = new HashMap<String, String>();
        }
        this.headers.put(name, value);
    }

    /**
     * Añade los parametros a enviar en la petición HTTP POST
     * @param name Nombre del parametro
     * @param value Valor del parametro
     */
    public void addFormParam(String name, String value){
        if (StringUtils.isBlank(name)){
            throw new ArgumentNameException("name");
        }
        // Null is rejected because openStream calls trim on every value while building the
        // parameter string.
        if(value == null){
            throw new ArgumentNameException("value");
        }
        if(NetworkUtils.isNull(this.formParams)){
            this.formParams = new HashMap<String, String>();
        }
        this.formParams.put(name, value);
    }

    /**
     * Establece la información necesaria para abrir el stream del recurso web
     * @param uri Dirección URI de servicio, con protocolo, host y path (no incluir parametros GET)
     * @return Flujo de datos listo para ser leído
     */
    public InputStream openStream(String uri) throws IOException {
        //Método configurado antes de la petición; se restaura al terminar
        final String previousMethod = method;
        // The same charset is used for URL-encoding the parameters and for turning the POST body
        // into bytes.
        final String charsEnc = "UTF-8";
        method = StringUtils.isBlank(method) ? "POST" : method;//Usar POST si no se configuró otro
        if (StringUtils.isBlank(uri)) {
            throw new ArgumentNameException("uri");
        }
        //Método de envio de datos HTTP: POST o GET
        final String httpMethodText = getMethod();
        // The comparison ignores case, so "post" also sends a body. Any other verb gets its
        // parameters placed like GET.
        final boolean isHttpPost = httpMethodText.equalsIgnoreCase("POST") ;
        //Si hay conexiones abiertas, se interrumpen
        if (connected) {
            try {
                connection.disconnect();
            } catch (Exception ex) {
            }
        }
        connection = null;
        //Codificación de parametros
        String params = null;
        if (!NetworkUtils.isNull(this.formParams)){
            //Construir la cadena de parametros
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                // Entries come in HashMap iteration order, not the order they were added. Outside
                // Api mode each pair is URL-encoded after trimming its value, so {q=" a b "} gives
                // "q=a+b", and later pairs are appended after "&". In Api mode only the trimmed
                // values are used, joined with no keys or separators, so values "x" and "y" give
                // "xy".
                if (StringUtils.isBlank(params)) {
                    params = (paramMode != ParamMode.Api) ?
                            String.format("%s=%s", URLEncoder.encode(entry.getKey(), charsEnc),
                                    URLEncoder.encode(entry.getValue().trim(), charsEnc)) :
                            entry.getValue().trim();
                } else {
                    params = new StringBuilder(params)
                            .append((paramMode != ParamMode.Api) ?
                                    String.format("&%s=%s", URLEncoder.encode(entry.getKey(), charsEnc),
                                            URLEncoder.encode(entry.getValue().trim(), charsEnc)) :
                                    entry.getValue().trim())
                            .toString();
                }
            }
        }
        URL url;
        boolean isUrlEncoded = false;
        // In Api mode the URI is used unchanged, so parameters reach the server only as a POST
        // body.
        if (paramMode == ParamMode.Api) {
            url = new URL(uri);
        } else {
            //Para peticiones POST
            if (isHttpPost){
                url = new URL(uri);
                //Codificación de formulario solo en modo Form
                isUrlEncoded = (paramMode == ParamMode.Form);
            } else {
                //Petición GET
                final String address = StringUtils.isBlank(params) ? uri : String.format("%s?%s", uri, params);
                // For a GET the encoded string is appended after "?", giving for example uri
                // followed by "?q=a+b". With no parameters the URI is used as given.
                url = new URL(address);
            }
        }
        //Abrir la conexión HTTP
        connection = (HttpURLConnection) url.openConnection();
        // Output is enabled only when a POST actually has a body. It must be enabled before
        // getOutputStream below, which fails on a connection without output.
        if (isHttpPost && !StringUtils.isBlank(params)){
            connection.setDoOutput(true);
        }
        // getMethod returns the defaulted value here, so an unset method is sent as POST.
        connection.setRequestMethod(getMethod());
        //Para aplicación y codificación de formulario HTML
        if (isUrlEncoded){
            //Transferir petición usando URL encoded
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }
        //Agregar cabeceras de propiedad
        if (!NetworkUtils.isNull(headers)){
            //Agregar cada una de las cabeceras
            for (Map.Entry<String, String> item : headers.entrySet()) {
                // Caller headers are set after Content-Type, so one with that name replaces it.
                // Content-Length, when set below, comes later and replaces a caller value.
                connection.setRequestProperty(item.getKey(), item.getValue());
            }
        }
        // Redirects are not followed, so a 3xx response is handed back instead of being fetched
        // from its new location.
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(false);
        // A value of zero or less keeps the connection's default connect timeout. No read timeout
        // is set.
        if (connectTimeout > 0) {
            connection.setConnectTimeout(connectTimeout);
        }
        if (isHttpPost && !StringUtils.isBlank(params)) {
            // getOutputStream connects implicitly, so every request property, including
            // Content-Length, must be set before it. The length is the byte count: 5 for "q=a+b".
            final byte[] buffer = params.getBytes(charsEnc);
            if (isUrlEncoded){
                connection.setRequestProperty(
                        "Content-Length", Integer.toString(buffer.length));
            }
            connection.getOutputStream().write(buffer);
        }
        //Abrir la conexión y solicitar el flujo (stream) de datos
        connection.connect();
        // Marks the connection as live so the next openStream call or finalize disconnects it.
        connected = true;
        //Run the request
        connection.getResponseCode();
        //Contenido del mensaje en forma de bytes
        final InputStream inputStream = connection.getInputStream();
        // Restores the caller's method so the POST default applied above does not stay in the
        // field.
        method = previousMethod;
        // The caller reads and closes this stream. For 4xx and 5xx statuses HttpURLConnection
        // throws an IOException from getInputStream before this point.
        return inputStream;
    }



}
