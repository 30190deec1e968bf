/*
 * Stand-in for the device runtime, which is not to be had here: only what the generated code
 * calls, so that it and the user's classes compile and can be tried.
 */
package ohos.data;

public class IllegalPredicateException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
