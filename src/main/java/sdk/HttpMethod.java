/*
 * The two HTTP verbs Request sends; each constant's name is used as the request method.
 */
package sdk;

public enum HttpMethod {
    GET,
    POST
}
