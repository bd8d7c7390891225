/*
 * IllegalArgumentException whose message is only the rejected parameter's name.
 */
package app.error;

public class ArgumentNameException extends IllegalArgumentException {

    public ArgumentNameException(final String paramName) {
        super(paramName);
    }

}
