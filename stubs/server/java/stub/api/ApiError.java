/*
 * Part of the API replacement (see ApiServer): a refusal, answered with its code and message.
 */
package stub.api;

public class ApiError extends Exception {

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    /** The ordinary refusal of a request that breaks a rule. */
    public static ApiError refuse(String message) {
        return new ApiError("500", message);
    }
}
